/*
 * Runs one frame of play for the classic and timed modes: it spawns items in waves, advances and
 * prunes them, reads the back key and touches, scores smashes and combos, and plays the
 * end-of-round animations. Most state is shared through static fields of SMASH, which this class
 * both reads and writes, alongside timestamps held here. Every timed gate compares
 * System.currentTimeMillis() with a stored timestamp rather than counting frames. The constructor
 * finishes asset loading and resets per-round flags before update() is called.
 */
package com.syreren.handlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.syreren.base.Game;
import com.syreren.legacy.Assets;
import com.syreren.legacy.Prefs;
import com.syreren.legacy.SMASH;

import java.util.ArrayList;
import java.util.Iterator;

public class Update {
	
	Assets assets;
	Game game;
	Iterator<Items> iterItems;
	Items item;
	
	ArrayList<Items> items;
	/**
	 * Shared by the constructor loops, generate() as the spawn count within a wave, and burst() as
	 * the smash count, which resets it to 0.
	 */
	int counter;
	int k, j;

	int burstComboTimeCounter = 0;
	/**
	 * One camera-space point per pointer, up to four pointers.
	 */
	Vector3[] touch = new Vector3[4];
	/**
	 * Ring buffer of the last four fruit-smash times, indexed by burstComboTimeCounter; a 0 entry
	 * means the slot is unused.
	 */
	long[] burstComboTime = new long[4];
	/**
	 * Region width of each of the 12 item textures, indexed by item id and applied to item bounds
	 * in burst().
	 */
	float[] width = new float[12];
	
	OrthographicCamera camera;
	
	/**
	 * generateTimeGap marks the start of the pause after a wave; generateTimeDiff marks the last
	 * single spawn.
	 */
	long generateTimeGap, generateTimeDiff;
	
	boolean onceNotifyHighScore;
	
	long highScoreCheck, comboCheck;
	long hitKnifeTime;
	
	boolean ouch;
	boolean multiTouch;
	
	public static float speedVaryFactor;
	public static long itemSpeedTime;
	public static long addClockTime;
	
	long pauseTime;
	
	long playTime;
	int timerLeft;
	boolean timeLeft;
	
	public Update(OrthographicCamera camera, Assets assets, Game game) {
		this.camera = camera;
		this.assets = assets;
		this.game = game;
		
		// The asset manager must finish loading before the SMASH.items regions are read below.
		assets.manager.finishLoading();
		assets.declare();
		
		for (counter = 0; counter < 12; counter++) {
			width[counter] = SMASH.items[counter].getRegionWidth();
		}
		
		assets.soundAssets.updateSound();
		
		speedVaryFactor = 0;
		itemSpeedTime = System.currentTimeMillis();
		
		items = new ArrayList<Items>();

		for (counter = 0; counter < 4; counter++) {
			touch[counter] = new Vector3();
		}
		
		ouch = false;
		onceNotifyHighScore = true;
		multiTouch = false;
		
		SMASH.combo = false;
		SMASH.highScoreBeat = false;
		SMASH.smashedFruits = 0;
		SMASH.name = "UserName";
		
		// 4: classic mode, otherwise time mode
		if (SMASH.gameState == SMASH.PLAY_CLASSIC) {
			SMASH.highestScore = Prefs.getScoreClassic(0);
			// In classic mode the first extra life comes at 5000 points.
			nextLifeScore = 5000;
		}
		else {
			SMASH.highestScore = Prefs.getScoreTime(0);
			// Putting playTime one second ahead makes the first timer tick fall about 2000 ms
			// after start, because timerUpdate() waits for more than 1000 ms past playTime.
			playTime = System.currentTimeMillis() + 1000;
			timeLeft = true;
			// Backdating the gap by 2500 ms clears generate()'s 1500 ms pause, so spawning starts
			// at once.
			generateTimeGap = System.currentTimeMillis() - 2500;
		}
	}

	public void update() {
		
		// Play logic freezes while paused or over, but the back key and touches are still read so
		// the pause menu keeps working.
		if (!SMASH.hitPause && !SMASH.gameOver) {
			
			// While the loading screen shows, both timestamps are pinned to now, so neither a
			// spawn nor a timer tick can fire.
			if (SMASH.renderLoadingScreen) {
				generateTimeGap = System.currentTimeMillis();
				playTime = System.currentTimeMillis();
			}
			
			generate();
			itemUpdate();
			combo();
			highScoreFlash();
			
			if (SMASH.gameState == SMASH.PLAY_TIME) {
				timerUpdate();
				hitKnife();
			}
			else {
				if (SMASH.lifeCount <= 0)
					SMASH.gameOver = true;
				if (SMASH.score > nextLifeScore)
					nextLifeScore += 5000;
				incLife();
			}
		}
		
		backKey();
		touch();
		
		if (SMASH.gameOver) 
			over();
		if (SMASH.message)
			timeOut();
	}

		
	/**
	 * Spawns waves of five items 500 ms apart, then waits 1500 ms: the fifth spawn resets counter
	 * and restarts the gap.
	 */
	private void generate() {
		if (System.currentTimeMillis() - generateTimeGap > 1500)
			if (System.currentTimeMillis() - generateTimeDiff > 500) {
				items.add(new Items());
				generateTimeDiff = System.currentTimeMillis();
				counter++;
				if (counter == 5) {
					generateTimeGap = System.currentTimeMillis();
					counter = 0;
				}
			}
	}

	/**
	 * Items with smash set stay in the list even when no longer alive, so their smash state is
	 * kept until item.update() clears it.
	 */
	private void itemUpdate() {
		iterItems = items.iterator();
		while (iterItems.hasNext()) {
			item = iterItems.next();
			item.update();
			if (!item.itemAlive && !item.smash) {
				iterItems.remove();
			}
		}
	}
	
	/**
	 * Keeps the combo flag up for 500 ms after the last combo recorded by burst().
	 */
	private void combo() {
		if (System.currentTimeMillis() - comboCheck < 500) {
			SMASH.combo = true;
		}
		else SMASH.combo = false;
	}

	private void highScoreFlash() {
		if (System.currentTimeMillis() - highScoreCheck < 1000) {
			SMASH.highScoreBeat = true;
		}
		else SMASH.highScoreBeat = false;
	}
	
	/**
	 * Takes one second off the timer each time more than 1000 ms pass. Once it reaches -1, the
	 * items are cleared and message is set, which makes update() call timeOut() every frame.
	 */
	private void timerUpdate() {
		if (System.currentTimeMillis() - playTime > 1000) {
			SMASH.timer--;
			playTime = System.currentTimeMillis();
		}
		if (SMASH.timer <= -1) {
			destroyList();
			SMASH.message = true;	
		}
	}
	
	/**
	 * Grows and spins the message by fixed steps per frame; scaleX from 0 reaches 1 after about 91
	 * frames. setTimeout() then clears message, which stops these calls.
	 */
	private void timeOut() {
		
		if (SMASH.scaleX < 1) {
			SMASH.scaleX += 0.011f;
			SMASH.scaleY += 0.0051f;
			SMASH.rot += 3.9f;
		}
		else {
			SMASH.askName = true;
			assets.loadScreenTime = System.currentTimeMillis();
			SMASH.previousPlayMode = SMASH.gameState;
			SMASH.gameState = SMASH.CHALLENGE_UP;
			SMASH.finalScore = SMASH.score;
			setTimeout();
			game.fruitAndroid.showOrLoadInterstital();
		}
	}
	
	/**
	 * In timed mode a knife ends the round 300 ms after it is hit.
	 */
	private void hitKnife () {
		if (ouch) {
			if (System.currentTimeMillis() - hitKnifeTime > 300) {
				SMASH.previousPlayMode = SMASH.gameState;
				SMASH.gameState = SMASH.CHALLENGE_UP;
				SMASH.finalScore = SMASH.score;
				setTimeout();
			}	
		}	
	}
	
	int nextLifeScore;
	/**
	 * Adds one life below MAX_LIVES once the score reaches the threshold and raises the threshold
	 * by 5000; this can revive a game that was just marked over.
	 */
	private void incLife() {
		if (SMASH.lifeCount < SMASH.MAX_LIVES && SMASH.score >= nextLifeScore) {
			SMASH.lifeCount++;
			nextLifeScore += 5000;
			if (SMASH.gameOver) SMASH.gameOver = false;
		}
	}
	
	public void destroyList() {
		iterItems = items.iterator();
		while (iterItems.hasNext()) {
			iterItems.next();
			iterItems.remove();
		}
	}
	
	/**
	 * SMASH.backKeyPressed debounces the key to once per 500 ms. The key only pauses the game; it
	 * never resumes it.
	 */
	private void backKey() {
		if (Gdx.input.isKeyPressed(Keys.BACK)) {
			if (System.currentTimeMillis() - SMASH.backKeyPressed > 500) {
				assets.soundAssets.playClick();
				SMASH.backKeyPressed = System.currentTimeMillis();
				if (!SMASH.hitPause) {
					SMASH.hitPause = true;
					SMASH.askName = true;
					SMASH.finalScore = SMASH.score;
					assets.soundAssets.playClick();
					pauseTime = System.currentTimeMillis();
				}
			}
		}
	}
	
	private void touch() {
		if (Gdx.input.justTouched()) {
			// Converts screen pixels into camera world coordinates, the space used by the button
			// bounds.
			camera.unproject(touch[0].set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (SMASH.hitPause) {
				pauseTouch();
			}			
			else playTouch();
		}
	}
	
	private void setTimeout () { 
		SMASH.rot = 0; SMASH.scaleX = 0; SMASH.scaleY = 0;
		SMASH.message = false;
	}
	
	/**
	 * Buttons are tested in a fixed order: resume, replay, quit, volume, music. Replay and quit
	 * save the score only if it beats the stored entry at index 4.
	 */
	private void pauseTouch() {
		itemSpeedTime = pauseTime;
		if (SMASH.RESUME_BOUNDS.contains(touch[0].x, touch[0].y)) {
			assets.soundAssets.playClick();
			SMASH.hitPause = false;
			// Delays the next timer tick after resuming, and restarts a pending knife's 300 ms
			// delay.
			playTime = System.currentTimeMillis() + 1000;
			if (ouch) hitKnifeTime = System.currentTimeMillis();
		}
		else if (SMASH.REPLAY_PAUSE_BOUNDS.contains(touch[0].x, touch[0].y)) {
			assets.soundAssets.playClick();
			generateTimeGap = System.currentTimeMillis();
			SMASH.hitPause = false;
			SMASH.finalScore = SMASH.score;
			speedVaryFactor = 0;
			if (SMASH.gameState == SMASH.PLAY_TIME) {
				setTimeout();
				SMASH.timer = SMASH.MAX_PLAY_TIME;
				playTime = System.currentTimeMillis() + 1000;
				if (SMASH.score > Prefs.getScoreTime(4)) 
					Prefs.setScoreTime(SMASH.score, SMASH.totalNumberOfCombos, SMASH.smashedFruits, SMASH.name);
			}
			else {
				SMASH.lifeCount = SMASH.MAX_LIVES;
				if (SMASH.score > Prefs.getScoreClassic(4))
					Prefs.setScoreClassic(SMASH.score, SMASH.totalNumberOfCombos, SMASH.smashedFruits, SMASH.name);
			}
			SMASH.score = 0;
			SMASH.totalNumberOfCombos = 0;
			onceNotifyHighScore = true;
			destroyList();
		}
		else if (SMASH.QUIT_BOUNDS.contains(touch[0].x, touch[0].y)) {
			assets.soundAssets.playClick();
			destroyList();
			SMASH.returnToMenu = true;
			speedVaryFactor = 0;
			if (SMASH.gameState == SMASH.PLAY_TIME) {
				setTimeout();
				if (SMASH.score > Prefs.getScoreTime(4)) 
					Prefs.setScoreTime(SMASH.score, SMASH.totalNumberOfCombos, SMASH.smashedFruits, SMASH.name);
			}
			else if (SMASH.score > Prefs.getScoreClassic(4)) {
				Prefs.setScoreClassic(SMASH.score, SMASH.totalNumberOfCombos, SMASH.smashedFruits, SMASH.name);
			}		
		}
		else if (SMASH.VOLUME_BOUNDS.contains(touch[0].x, touch[0].y)) {
			assets.soundAssets.setVolume();
			assets.soundAssets.playClick();
		}
		else if (SMASH.MUSIC_BOUNDS.contains(touch[0].x, touch[0].y)) {
			assets.soundAssets.playClick();
			assets.soundAssets.setMusic();
		}
	}
	
	/**
	 * A pointer is only read while every lower-numbered pointer is down. justTouched() covers the
	 * whole frame, so any new touch reprocesses every held pointer.
	 */
	private void playTouch() {
		
		if (Gdx.input.isTouched()) {
			if (Gdx.input.justTouched()) {
				camera.unproject(touch[0].set(Gdx.input.getX(), Gdx.input.getY(), 0));
				burst(0);
				hitPause(0);
			}
			if (Gdx.input.isTouched(1)) {
				if (Gdx.input.justTouched()) {
					camera.unproject(touch[1].set(Gdx.input.getX(1), Gdx.input.getY(1), 0));
					burst(1);
					hitPause(1);
				}
				if (Gdx.input.isTouched(2)) {
					if (Gdx.input.justTouched()) {
						camera.unproject(touch[2].set(Gdx.input.getX(2), Gdx.input.getY(2), 0));
						burst(2);
						hitPause(2);
					}
					if (Gdx.input.isTouched(3) && Gdx.input.justTouched()) {
						camera.unproject(touch[3].set(Gdx.input.getX(3), Gdx.input.getY(3), 0));
						burst(3);
						hitPause(3);
					}
				}
			}
		}
	}
	
	
	private void hitPause(int touchIndex) {
		if (SMASH.PAUSE_BOUNDS.contains(touch[touchIndex].x, touch[touchIndex].y)) {	
			SMASH.hitPause = true;
			SMASH.askName = true;
			SMASH.finalScore = SMASH.score;
			assets.soundAssets.playClick();
			pauseTime = System.currentTimeMillis();
		}
	}
	
	
	/**
	 * Smashes each live item whose bounds or rectangle holds the point. Clocks add or remove five
	 * seconds, knives cost a classic life and set ouch, and fruit scores 100 and logs its time in
	 * the ring buffer.
	 */
	private void burst(int touchIndex) {
		counter = 0;
		iterItems = items.iterator();
		while (iterItems.hasNext()) {
			item = iterItems.next();
			item.bounds.setScale(width[item.id], width[item.id]);
			if (item.itemAlive) {
				if (item.bounds.contains(touch[touchIndex].x, touch[touchIndex].y) ||
						item.rectangle.contains(touch[touchIndex].x, touch[touchIndex].y)) {
					item.bounds.setPosition(-100, 0);
					item.itemAlive = false;
					item.smash = true;
					item.splashes = new Splashes();
					if (item.id == SMASH.ADD_CLOCK) {
						SMASH.timer += 5;
						setTimeout();
					}
					else if (item.id == SMASH.SUB_CLOCK) {
						SMASH.timer -= 5;
					}
					else if (item.id == SMASH.KNIVES) {
						assets.soundAssets.playOuch();
						Gdx.input.vibrate(500);
						ouch = true;
						hitKnifeTime = System.currentTimeMillis();
						
						if (SMASH.gameState == SMASH.PLAY_CLASSIC) {
							SMASH.lifeCount--;
						}
					}
					else {
						assets.soundAssets.playBurst();
						item.pieces = new Pieces(item.id);
						SMASH.score += 100;
						counter++;
						SMASH.smashedFruits++;
						burstComboTime[burstComboTimeCounter] = System.currentTimeMillis();
						multiTouch = true;
					}
				}
			}
		}
		
		// look back over the three previous smash times in the ring buffer
		for (j = burstComboTimeCounter; multiTouch == true && j > burstComboTimeCounter - 3; j--) {
			switch (j - 1) {
				case -3: k = 1; break;
				case -2: k = 2; break;
				case -1: k = 3; break;
			default: k = j - 1;	break;
			}
			
			if (burstComboTime[burstComboTimeCounter] - burstComboTime[k] < 300 
					&& burstComboTime[k] > 0) {
				counter = counter + 1;
			}
		}
		
		// Two hits together with one recent smash give a counter of 3, for a bonus of 200. A
		// counter of 5 or more earns no bonus and no combo.
		switch (counter) {
		case 2: SMASH.score += 100; break;
		case 3: SMASH.score += 200; break;
		case 4: SMASH.score += 300; break;		
		}
		if (counter > 1 && counter < 5) {
			SMASH.totalNumberOfCombos++;
			comboCheck = System.currentTimeMillis();
			// This gives comboNumber a range of 0 to 2.
			SMASH.comboNumber = (counter - 2);
		}
		
		// The high-score flash fires once per round; replay sets the flag again.
		if (onceNotifyHighScore) {
			if (SMASH.score > 1000 && SMASH.score > SMASH.highestScore) {
				highScoreCheck = System.currentTimeMillis();
				onceNotifyHighScore = false;
			}
		}
		
		// The ring index moves on only after a fruit was smashed, wrapping from 3 back to 0.
		if (multiTouch) {
			burstComboTimeCounter = burstComboTimeCounter + 1;
			if (burstComboTimeCounter == 4) 
				burstComboTimeCounter = 0;
			multiTouch = false;
		}
	}
	
	/**
	 * Starting from the reset position (x 320, y 60), OVER moves down 2 per frame for 45 frames,
	 * then left 2 per frame until x reaches 0. It then switches to CHALLENGE_UP and restores the
	 * start values.
	 */
	private void over() {
		if (SMASH.gameOver) {
			destroyList();
			if (SMASH.OVER.y < 150) {
				SMASH.OVER.y += 2;
				SMASH.OVER.x -= 1;
				SMASH.scaleX += 2;
				SMASH.scaleY += 0.6f;
			}
			else if (SMASH.OVER.x > 0) {
				SMASH.OVER.x -= 2;
				SMASH.scaleX += 4;
				SMASH.scaleY += 0.6f;
			}
			else {	
				SMASH.askName = true;
				SMASH.gameOver = false;
				SMASH.previousPlayMode = SMASH.gameState;
				SMASH.gameState = SMASH.CHALLENGE_UP;
				SMASH.finalScore = SMASH.score;
				assets.loadScreenTime = System.currentTimeMillis();
				SMASH.OVER.y = 60;
				SMASH.OVER.x = 320;
				SMASH.scaleX = 0;
				SMASH.scaleY = 0;
				game.fruitAndroid.adHandler();
			}
		}
	}
}
