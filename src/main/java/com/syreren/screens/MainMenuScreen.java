/*
 * Runs the main menu: it draws the title UI, the sound toggles and the menu buttons, and sends
 * each tap to a sound toggle, to sharing, or to the help, high-score or mode-selection screen. The
 * constructor sets the global SMASH.gameState to MAIN_MENU and refreshes assets. When game.once is
 * set, it also seeds the tip index and the timers for the loading screen. render draws either the
 * menu or, while SMASH.renderLoadingScreen is set, a loading overlay with animated dots that turns
 * itself off after 3000 ms. update turns a tap into world coordinates in touch, and
 * processCheckBounds matches it against the button rectangles. setNewScreen then picks the next
 * screen from gameState.
 */
package com.syreren.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.syreren.base.Game;
import com.syreren.base.Screen;
import com.syreren.legacy.Assets;
import com.syreren.legacy.SMASH;

public class MainMenuScreen extends Screen{
	/**
	 * Holds the screen most recently passed to game.setScreen by setNewScreen.
	 */
	private Screen next;
	SpriteBatch batcher;
	OrthographicCamera camera;
	
	Assets assets;
	/**
	 * Reused for every tap, it holds the unprojected world point that processCheckBounds tests.
	 */
	final Vector3 touch;
	final Rectangle cupBounds;

	public MainMenuScreen(Game game, SpriteBatch batcher, OrthographicCamera cam, Assets assets) {
		super(game);
		
		game.fruitAndroid.showAds(true);
		this.batcher = batcher;
		this.camera = cam;
		this.assets = assets;
		
		// Start taps depend on this: they leave gameState untouched, so setNewScreen falls through
		// to OptionsScreen.
		SMASH.gameState = SMASH.MAIN_MENU;
		SMASH.declareAssets = true;
		
		assets.update();
		assets.soundAssets.updateMusic();
		assets.soundAssets.updateSound();
		
		// MathUtils.random includes both bounds, so the tip index is 0 to 4. If game.once is
		// clear, the overlay is switched off and the menu draws straight away.
		if (game.once) {
	     	assets.index = MathUtils.random(0, 4);
	     	assets.loadScreenTime = System.currentTimeMillis();
	     	assets.dotTimeDiff = System.currentTimeMillis();
		} else {
			SMASH.renderLoadingScreen = false;
		}
		
		touch = new Vector3();
		// Placed relative to the music button and used for both drawing and hit tests. With
		// MUSIC_POS at (580, 200) it covers x 570..640 and y 100..170.
		cupBounds = new Rectangle(SMASH.MUSIC_POS.x - 10, SMASH.MUSIC_POS.y - 100, 70, 70);

	}
	
	@Override
	public void render(float delta) {
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		// The menu and the overlay never draw on the same frame. The overlay also draws only on
		// frames where assets.manager.update() returns true.
		if (!SMASH.renderLoadingScreen) {
			assets.declare();
	
			batcher.enableBlending();
			batcher.begin();
			
			batcher.draw(SMASH.ui, SMASH.UI_POS.x, SMASH.UI_POS.y, SMASH.UI_SIZEX, SMASH.UI_SIZEY);
			
			if (assets.soundAssets.isVolumeOn) {
				batcher.draw(SMASH.volume, SMASH.VOLUME_POS.x, SMASH.VOLUME_POS.y,
						60, 60);
			} else {
				batcher.draw(SMASH.volumeOff, SMASH.VOLUME_POS.x, SMASH.VOLUME_POS.y,
						60, 60);
			}
			
			if (assets.soundAssets.isMusicOn) {
				batcher.draw(SMASH.music, SMASH.MUSIC_POS.x, SMASH.MUSIC_POS.y,
						50, 60);
			} else {
				batcher.draw(SMASH.musicOff, SMASH.MUSIC_POS.x, SMASH.MUSIC_POS.y, 
						50, 60);
			}
			
			// The start button moves vertically by game.p.getY() each frame, while its tap area
			// START_BOUNDS stays fixed.
			batcher.draw(SMASH.start, SMASH.START_POS.x, SMASH.START_POS.y + game.p.getY(), SMASH.START_SIZEX, SMASH.START_SIZEY);
			batcher.draw(SMASH.help, SMASH.HELP_POS.x, SMASH.HELP_POS.y, SMASH.HELP_SIZEX, SMASH.HELP_SIZEY);
			batcher.draw(SMASH.share, SMASH.SHARE_POS.x, SMASH.SHARE_POS.y, SMASH.SHARE_SIZEX, SMASH.SHARE_SIZEY);
			// The cup is drawn from cupBounds, so the drawn button and its tap area always match.
			batcher.draw(SMASH.HighScoreButton, 
					 cupBounds.x, cupBounds.y, cupBounds.width, cupBounds.height);
	
			batcher.end();
		} else if (SMASH.renderLoadingScreen 
				&& assets.manager.update()) {
			batcher.enableBlending();
			batcher.begin();
			
			batcher.draw(assets.loadingScreen, 0, 0, 640, 400);
			batcher.draw(assets.loading, assets.posLoading.x, assets.posLoading.y);
			batcher.draw(assets.tips[assets.index], assets.posTips.x, assets.posTips.y, 
					 	 assets.tips[assets.index].getRegionWidth(), 
					 	 assets.tips[assets.index].getRegionHeight());
	    
			// The first dot is always drawn. The second appears after 500 ms and the third after
			// 1000 ms. Past 1500 ms dotTimeDiff resets, so at 1600 ms all three dots draw and the
			// next frame starts again with one.
			batcher.draw(assets.dot, assets.posDot.x, assets.posDot.y);
	    
			if (System.currentTimeMillis() - assets.dotTimeDiff > 500) {
				batcher.draw(assets.dot, assets.posDot.x + 30, assets.posDot.y);
			}
			
			if (System.currentTimeMillis() - assets.dotTimeDiff > 1000) {
				batcher.draw(assets.dot, assets.posDot.x + 60, assets.posDot.y);
			}
			
			if (System.currentTimeMillis() - assets.dotTimeDiff > 1500) {
				assets.dotTimeDiff = System.currentTimeMillis();
			}
			
			batcher.end();
			
			// The 3000 ms is counted from loadScreenTime and is checked only on frames where the
			// overlay was drawn.
			if (System.currentTimeMillis() - assets.loadScreenTime > 3000) {
	    		SMASH.renderLoadingScreen = false;
	    	}
		}
	}

	@Override
	public void update(float deltaTime) {
		// checks if the user has touched on the screen
		// and processes the check bounds if true
		if (Gdx.input.justTouched()) {
			// unproject converts the y-down screen pixel into the camera's world coordinates,
			// which are the space the SMASH bounds use.
			camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			processCheckBounds();
		}
	}

	/**
	 * The first rectangle that matches wins, so each tap triggers at most one action, and where
	 * regions overlap the earlier test takes the tap.
	 */
	private void processCheckBounds() {
		if (SMASH.VOLUME_BOUNDS.contains(touch.x, touch.y)) {
			assets.soundAssets.setVolume();
			assets.soundAssets.playClick();
		} else if (SMASH.MUSIC_BOUNDS.contains(touch.x, touch.y)) {
			assets.soundAssets.playClick();
			assets.soundAssets.setMusic();
		} else if (SMASH.SHARE_BOUNDS.contains(touch.x, touch.y)) {
			assets.soundAssets.playClick();
			game.fruitAndroid.share();
		} else if (SMASH.HELP_BOUNDS.contains(touch.x, touch.y)) {
			assets.soundAssets.playClick();
			SMASH.gameState = SMASH.HELP_SCREEN;
			setNewScreen();
		} else if (SMASH.START_BOUNDS.contains(touch.x, touch.y)) {
			assets.soundAssets.playClick();
			setNewScreen();
		} else if (cupBounds.contains(touch.x, touch.y)) {
			assets.soundAssets.playClick();
			SMASH.gameState = SMASH.HIGH_SCORE;
			setNewScreen();
		}
	}

	/**
	 * The choice comes only from gameState, so callers must set it first, as the help and
	 * high-score branches do.
	 */
	private void setNewScreen() {
		if (SMASH.gameState == SMASH.HELP_SCREEN) {
			next = new HelpScreen(game, batcher, camera, assets);
		} else if (SMASH.gameState == SMASH.HIGH_SCORE) {
		    next = new HighScoreScreen(game, batcher, camera, assets);
		} else {
			next = new OptionsScreen(game, batcher, camera, assets);
		}
		
		game.setScreen(next);
	}
	
	@Override
	public void dispose() {
		// Assets are unloaded unconditionally here, whereas the other screens check gameState
		// first.
		assets.unload();
	}

	@Override
	public void pause() {
		assets.homeKey();
	}

	@Override
	public void resume() {
		// Restores menu state and restarts loadScreenTime, so an active overlay runs its full 3000
		// ms again.
		SMASH.gameState = SMASH.MAIN_MENU;
		assets.updateLoadingScreen();
		assets.update();
		assets.soundAssets.updateMusic();
		assets.soundAssets.updateSound();
		SMASH.declareAssets = true;
		assets.loadScreenTime = System.currentTimeMillis();
	}

}
