/*
 * Runs the timed game mode. The constructor resets score, combo count, pause flag and timer (to
 * SMASH.MAX_PLAY_TIME), then builds an Update handler and a Render handler that takes it. Each
 * update either advances the game through update.update() or leaves the screen. It leaves for
 * ChallengeUpScreen once gameState is CHALLENGE_UP and both name flags are clear, or for
 * OptionsScreen when returnToMenu is set. render draws the game through render.render() and then a
 * loading overlay while renderLoadingScreen is set or gameState is PLAY_OPTIONS.
 */
package com.syreren.screens;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.syreren.base.Game;
import com.syreren.base.Screen;
import com.syreren.handlers.Render;
import com.syreren.handlers.Update;
import com.syreren.legacy.Assets;
import com.syreren.legacy.SMASH;

public class TimeMode extends Screen {
	SpriteBatch batcher;
	OrthographicCamera camera;
	Assets assets;
	Update update;
	Render render;

	public TimeMode(Game game, SpriteBatch batcher, OrthographicCamera cam, Assets assets) {
		super(game);
		this.batcher = batcher;
		this.camera = cam;
		this.assets = assets;
		game.fruitAndroid.showAds(false);
		
		SMASH.gameState = SMASH.PLAY_TIME;
		SMASH.declareAssets = true;
		SMASH.score = 0;
		SMASH.totalNumberOfCombos = 0;
		SMASH.hitPause = false;
		SMASH.timer = SMASH.MAX_PLAY_TIME;
		
		assets.update();
		assets.loadScreenTime = System.currentTimeMillis();
		assets.index = MathUtils.random(0, 4);
		update = new Update(camera, assets, game);
		render = new Render(update, batcher);
	}

	@Override
	public void update(float deltaTime) {
		if (SMASH.gameState == SMASH.CHALLENGE_UP) {
			// The screen stays in place until both askName and nameDialog are clear, so a pending
			// name prompt finishes here first.
			if (!SMASH.askName && !SMASH.nameDialog) {
				setNewScreen();
			}
		} else if (SMASH.returnToMenu) {
			setNewScreen();
			// Cleared after the switch so the return to the menu fires only once.
			SMASH.returnToMenu = false;
		} else {
			update.update();
		}
	}

	private void setNewScreen() {
		Screen next;
		
		// Every state other than CHALLENGE_UP, including the returnToMenu path, leads to
		// OptionsScreen.
		if (SMASH.gameState == SMASH.CHALLENGE_UP) {
			next = new ChallengeUpScreen(game, batcher, camera, assets);
		} else {
			next = new OptionsScreen(game, batcher, camera, assets);
		}

		game.setScreen(next);
	}

	@Override
	public void render(float deltaTime) {
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		
		render.render();
		
		// The overlay is drawn over the game frame just rendered, using the same dot timing and
		// 3000 ms cutoff as the menu's loading screen.
		if (SMASH.renderLoadingScreen || SMASH.gameState == SMASH.PLAY_OPTIONS) {
			if (assets.manager.update()) { 
				batcher.enableBlending();
				batcher.begin();
				batcher.draw(assets.loadingScreen, 0, 0, 640, 400);
				batcher.draw(assets.loading, assets.posLoading.x, assets.posLoading.y);
				batcher.draw(assets.tips[assets.index], assets.posTips.x, assets.posTips.y, 
						 assets.tips[assets.index].getRegionWidth(), 
					 	 assets.tips[assets.index].getRegionHeight());
		    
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
				
				if (System.currentTimeMillis() - assets.loadScreenTime > 3000) {
		    		SMASH.renderLoadingScreen = false;
		    	}
			}
		}
	}

	@Override
	public void dispose() {
		// OptionsScreen's constructor sets PLAY_OPTIONS before game.setScreen, so assets are
		// unloaded when leaving for the options screen and kept for any other gameState.
		if (SMASH.gameState == SMASH.PLAY_OPTIONS) {
			assets.unload();
		}
	}

	@Override
	public void pause() {
		assets.homeKey();
		// Marks the game as paused. The constructor clears this flag for each new run.
		SMASH.hitPause = true;
	}

	@Override
	public void resume() {
		assets.updateLoadingScreen();
		assets.update();
		assets.soundAssets.updateMusic();
		assets.soundAssets.updateSound();
		SMASH.declareAssets = true;
		assets.loadScreenTime = System.currentTimeMillis();
		// declare runs here because this screen's render never calls it, unlike the menu screens.
		assets.declare();
	}
}
