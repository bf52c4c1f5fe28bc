/*
 * Loads, plays and frees the game's sound effects and looping music according to two on/off
 * switches. The switches are read from Prefs at construction and written back in dispose. Effects
 * are created directly through Gdx.audio, with burst and ouch added only while gameState is a play
 * mode, whereas the music track goes through the shared AssetManager. Each toggle flips its switch
 * and then reapplies it through updateSound or updateMusic.
 */
package com.syreren.legacy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SoundAssets {
	AssetManager manager;
	/**
	 * on records that click was created and play that burst and ouch were, so the off branch of
	 * updateSound and dispose free only what exists.
	 */
	public boolean isVolumeOn, isMusicOn, play, on;
	Sound click, burst, ouch;
	Music music;

	/**
	 * Only reads the saved switches; nothing is loaded until updateSound or updateMusic runs.
	 */
	public SoundAssets(AssetManager manager){
		this.manager = manager;
		isVolumeOn = Prefs.getSound();
		isMusicOn = Prefs.getMusic();
		play = false; on = false;
	}

	public void updateSound(){

		if(isVolumeOn) {
			click = Gdx.audio.newSound(Gdx.files.internal("assets/soundAssets/click.mp3"));
			on = true;
			switch (SMASH.gameState) {
				case SMASH.PLAY_TIME:
				case SMASH.PLAY_CLASSIC:
					burst = Gdx.audio.newSound(Gdx.files.internal("assets/soundAssets/burst.mp3"));
					ouch = Gdx.audio.newSound(Gdx.files.internal("assets/soundAssets/ouch.mp3"));
					play = true;
			}
		} else {
			if(on) {
				click.dispose(); on = false;
				if(play) { play = false;
					burst.dispose();
					ouch.dispose();
				}
			}
		}
	}

	public void playClick(){
		if(isVolumeOn)
			click.play();
	}

	public void setVolume(){
		if(isVolumeOn)
			isVolumeOn = false;
		else
			isVolumeOn = true;
		updateSound();
	}

	public void updateMusic(){
		if(isMusicOn){
			// As in Assets.update, a load of a loaded track would add a reference that the single
			// unload below does not remove.
			if(!manager.isLoaded("assets/soundAssets/music.mp3")){
				manager.load("assets/soundAssets/music.mp3", Music.class);
			}
			// finishLoading blocks until the queued track is loaded, so the get below finds it.
			manager.finishLoading();
			music = manager.get("assets/soundAssets/music.mp3");
			playMusic();
		} else {
			if(manager.isLoaded("assets/soundAssets/music.mp3")){
				// The manager disposes the track when it unloads it.
				manager.unload("assets/soundAssets/music.mp3");
			}
		}

	}

	private void playMusic(){
		if(music != null) {
			music.play();
			music.setLooping(true);
		}
	}

	public void setMusic(){
		// The track is stopped before updateMusic unloads it.
		if(isMusicOn) { isMusicOn = false; music.stop();}
		else isMusicOn = true;
		updateMusic();
	}

	public void playBurst(){
		if(isVolumeOn)
			burst.play();
	}

	public void playOuch(){
		if(isVolumeOn)
			ouch.play();
	}

	public void dispose(){
		Prefs.setMusic(isMusicOn);
		Prefs.setSound(isVolumeOn);
		if(isMusicOn)
		{
			music.stop();
			music.dispose();
		}

		if(isVolumeOn) {
			click.dispose();
			if(play){
			burst.dispose();
			ouch.dispose();
			}
		}
	}
}
