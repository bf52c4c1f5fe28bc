/*
 * Bootstraps the game and carries state from play into the platform layer. getStartScreen builds
 * the shared camera, sprite batch and assets and passes them to the main menu. pause saves the
 * music and sound switches to Prefs. After each frame, render may ask the platform layer to prompt
 * for a player name.
 */
package com.syreren.base;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.syreren.legacy.Assets;
import com.syreren.legacy.Prefs;
import com.syreren.legacy.SMASH;
import com.syreren.screens.MainMenuScreen;
import com.infinity.studio.fruit.smasher.FruitAndroid;

public class FruitSmasher extends Game {
	
	OrthographicCamera camera;
	SpriteBatch batcher;
	Assets assets;
	MainMenuScreen mainMenu;
	
	/**
	 * Stores the platform object in the fields inherited from Game, which render uses to ask for a
	 * name.
	 */
	public FruitSmasher(FruitAndroid fruitAndroid){
		this.fruitAndroid = fruitAndroid;
	}
	
	@Override
	public void pause(){
		super.pause();
		Prefs.setMusic(assets.soundAssets.isMusicOn);
		Prefs.setSound(assets.soundAssets.isVolumeOn);
	}
	
	@Override
	public void resume(){
		super.resume();
		assets.update();
	}
	
	@Override
	public void dispose(){
		batcher.dispose();
		assets.dispose();
	}

	@Override
	public Screen getStartScreen() {
		// initialise resources
		camera = new OrthographicCamera(SMASH.CAMERA_WIDTH,SMASH.CAMERA_HEIGHT);
		// Centres the camera on its own viewport, so world coordinates run from zero to the
		// camera's width and height.
		camera.position.set(SMASH.CAMERA_WIDTH_HALF,SMASH.CAMERA_HEIGHT_HALF,0);
		batcher = new SpriteBatch();
		assets = new Assets();
		
		// declare screen
		mainMenu = new MainMenuScreen(this,batcher,camera,assets);
		return mainMenu;
	}
	
	@Override
	public void render(){
		super.render();
		// Checks the mode being played, or the previous one. If finalScore beats the stored score
		// at index 4, it asks the platform for a name. The flag is then cleared whatever the
		// result, so each request prompts at most once.
		if(SMASH.askName){
			if((SMASH.gameState == SMASH.PLAY_CLASSIC || SMASH.previousPlayMode == SMASH.PLAY_CLASSIC)
					&& Prefs.getScoreClassic(4) < SMASH.finalScore){
				fruitAndroid.enterName();
			}
			else if((SMASH.gameState == SMASH.PLAY_TIME || SMASH.previousPlayMode == SMASH.PLAY_TIME)
					&& Prefs.getScoreTime(4) < SMASH.finalScore){
				fruitAndroid.enterName();
			}
			SMASH.askName = false;			
		}
	}
	
}
