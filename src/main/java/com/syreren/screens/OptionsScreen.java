/*
 * Shows the mode-selection screen: a background, a back button, and the classic and time mode
 * buttons. It moves to ClassicMode, TimeMode or a new MainMenuScreen on a tap or on the Android
 * back key. update pins SMASH.gameState to PLAY_OPTIONS on every call, handles a tap, then checks
 * the back key. Every screen it creates receives the same batcher, camera and assets. render draws
 * only while renderLoadingScreen is clear and assets.manager.update() returns true. resume sets
 * renderLoadingScreen and picks a new tip.
 */
package com.syreren.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.syreren.base.Game;
import com.syreren.base.Screen;
import com.syreren.legacy.Assets;
import com.syreren.legacy.SMASH;

public class OptionsScreen  extends Screen {
	ClassicMode classicMode;
	MainMenuScreen mainMenu;
	TimeMode timeMode;
	SpriteBatch batcher;
	OrthographicCamera camera;
	
	Assets assets;
	final Vector3 touch;
	
	public OptionsScreen(Game game, SpriteBatch batcher, OrthographicCamera cam, Assets assets) {
		super(game);
		game.fruitAndroid.showAds(true);
		this.batcher = batcher;
		this.camera = cam;
		this.assets = assets;
		
		SMASH.gameState = SMASH.PLAY_OPTIONS;
		SMASH.declareAssets = true;
		
		assets.update();
		touch = new Vector3();
	}

	@Override
	public void update(float deltaTime) {
		// Reasserted on every update, so gameState reads PLAY_OPTIONS while this screen handles
		// input, even if other code changed it.
		SMASH.gameState = SMASH.PLAY_OPTIONS;
		if (Gdx.input.justTouched()) {
			camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			processCheckBounds();
		}
	    processBackKeyPressed();
	}
	
	private void processBackKeyPressed() {
		// isKeyPressed stays true for every frame the key is held, so the shared
		// SMASH.backKeyPressed stamp enforces a 500 ms gap. A press at time t blocks presses until
		// after t+500.
		if (Gdx.input.isKeyPressed(Keys.BACK) 
			 && (System.currentTimeMillis() - SMASH.backKeyPressed > 500)) {
			assets.soundAssets.playClick();
			SMASH.backKeyPressed = System.currentTimeMillis();
			mainMenu = new MainMenuScreen(game, batcher, camera, assets);
			game.setScreen(mainMenu);
			game.fruitAndroid.adHandler();
		}
	}

	private void processCheckBounds() {
		// The first matching rectangle wins, so each tap triggers at most one transition.
		if (SMASH.CLASSICMODE_BOUNDS.contains(touch.x, touch.y)) {
			assets.soundAssets.playClick();
			classicMode = new ClassicMode(game, batcher, camera, assets);
			game.setScreen(classicMode);
		} else if (SMASH.TIMEMODE_BOUNDS.contains(touch.x, touch.y)) {
			assets.soundAssets.playClick();
			timeMode = new TimeMode(game, batcher, camera, assets);
			game.setScreen(timeMode);
		} else if (SMASH.BACK_BOUNDS.contains(touch.x, touch.y)) {
			game.fruitAndroid.adHandler();
			assets.soundAssets.playClick();
			mainMenu = new MainMenuScreen(game, batcher, camera, assets);
			game.setScreen(mainMenu);
		} 
	}

	@Override
	public void render(float deltaTime) {
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		
		if (!SMASH.renderLoadingScreen && assets.manager.update()) {
			assets.declare();
			batcher.enableBlending();
			batcher.begin();
			
			batcher.draw(SMASH.background, SMASH.BACKGROUND_POS.x, SMASH.BACKGROUND_POS.y, SMASH.BACKGROUND_SIZEX, SMASH.BACKGROUND_SIZEY);
			batcher.draw(SMASH.backScreen, SMASH.BACKSCREEN_POS.x, SMASH.BACKSCREEN_POS.y, SMASH.BACKSCREEN_SIZEX, SMASH.BACKSCREEN_SIZEY);
			batcher.draw(SMASH.back, SMASH.BACK_POS.x, SMASH.BACK_POS.y, SMASH.BACK_SIZEX, SMASH.BACK_SIZEY);
			// Both mode buttons move vertically by game.p.getY(), while their tap bounds stay
			// fixed.
			batcher.draw(SMASH.timeMode, SMASH.TIMEMODE_POS.x, SMASH.TIMEMODE_POS.y + game.p.getY(), SMASH.TIMEMODE_SIZEX, SMASH.TIMEMODE_SIZEY);
			batcher.draw(SMASH.classicMode, SMASH.CLASSICMODE_POS.x, SMASH.CLASSICMODE_POS.y + game.p.getY(), SMASH.CLASSICMODE_SIZEX, SMASH.CLASSICMODE_SIZEY);
			
			batcher.end();
		}
	}

	@Override
	public void dispose() {
		// Each target screen's constructor runs before game.setScreen and sets gameState:
		// MainMenuScreen sets MAIN_MENU and TimeMode sets PLAY_TIME. As a result, only the
		// MAIN_MENU case unloads assets here.
		if (SMASH.gameState == SMASH.MAIN_MENU) {
			assets.unload();
		}
	}

	@Override
	public void pause() {
		assets.homeKey();
	}

	@Override
	public void resume() {
		// Restarts the loading overlay with a fresh loadScreenTime and a random tip index from 0
		// to 4 inclusive.
		assets.updateLoadingScreen();
		assets.soundAssets.updateMusic();
		assets.soundAssets.updateSound();
		SMASH.declareAssets = true;
		assets.loadScreenTime = System.currentTimeMillis();
		
		SMASH.renderLoadingScreen = true;
		assets.index = MathUtils.random(0, 4);
	}
	
}
