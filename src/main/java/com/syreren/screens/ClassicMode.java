/*
 * Runs a classic-mode round. The constructor resets the shared SMASH round state (score, combos,
 * lives, pause flag) and builds an Update handler plus a Render handler that draws from it. Each
 * frame, the screen either delegates to Update or, once the shared state asks for it, hands over
 * to ChallengeUpScreen or OptionsScreen. Rendering draws the game first, then a loading overlay on
 * top while it is needed.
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

public class ClassicMode extends Screen {
    SpriteBatch batcher;
    OrthographicCamera camera;
    Assets assets;
    Update update;
    Render render;

    public ClassicMode (Game game, SpriteBatch batcher, OrthographicCamera camera, Assets assets) {
        super(game);
        this.batcher = batcher;
        this.camera = camera;
        this.assets = assets;
        game.fruitAndroid.showAds(false);
        SMASH.gameState = SMASH.PLAY_CLASSIC;
        SMASH.declareAssets = true;
        SMASH.score = 0;
        SMASH.totalNumberOfCombos = 0;
        // Lives restart at MAX_LIVES for every new round, including replays started from
        // ChallengeUpScreen.
        SMASH.lifeCount = SMASH.MAX_LIVES;
        SMASH.hitPause = false;
        assets.update();
        assets.index = MathUtils.random(0, 4);
        assets.loadScreenTime = System.currentTimeMillis();
        update = new Update(camera, assets, game);
        // Render receives this same Update instance, so it draws the state that this screen's
        // update steps.
        render = new Render(update, batcher);
    }

    @Override
    public void update (float deltaTime) {
        // Once the state reads CHALLENGE_UP, Update is no longer stepped. The switch waits until
        // both askName and nameDialog are false, so the results screen opens only after any name
        // entry is done.
        if (SMASH.gameState == SMASH.CHALLENGE_UP) {
            if (!SMASH.askName && !SMASH.nameDialog) {
                setNewScreen();
            }
        } else if (SMASH.returnToMenu) {
            setNewScreen();
            // The static flag is cleared after the switch. Otherwise the next ClassicMode would
            // return to the menu on its first update.
            SMASH.returnToMenu = false;
        } else {
            update.update();
        }
    }

    private void setNewScreen () {
        Screen newScreen;
        if (SMASH.gameState == SMASH.CHALLENGE_UP) {
            newScreen = new ChallengeUpScreen(game, batcher, camera, assets);
        } else {
            newScreen = new OptionsScreen(game, batcher, camera, assets);
        }
        game.setScreen(newScreen);
    }

    @Override
    public void render (float deltaTime) {
        camera.update();
        batcher.setProjectionMatrix(camera.combined);
        render.render();
        // The overlay is drawn over the game frame while the loading flag is set or the state is
        // PLAY_OPTIONS. It uses the same dot cycle and 3000 ms timeout as the other screens.
        if (SMASH.renderLoadingScreen || SMASH.gameState == SMASH.PLAY_OPTIONS) {
            if (assets.manager.update()) {
                batcher.enableBlending();
                batcher.begin();
                batcher.draw(assets.loadingScreen, 0, 0, 640, 400);
                batcher.draw(assets.loading, assets.posLoading.x, assets.posLoading.y);
                batcher.draw(assets.tips[assets.index], assets.posTips.x, assets.posTips.y, assets.tips[assets.index].getRegionWidth(),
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
    public void dispose () {
        if (SMASH.gameState == SMASH.PLAY_OPTIONS) {
            assets.unload();
        }
    }

    @Override
    public void pause () {
        assets.homeKey();
        // Within this screen, hitPause is set here and cleared only by the constructor.
        SMASH.hitPause = true;

    }

    @Override
    public void resume () {
        assets.updateLoadingScreen();
        assets.update();
        assets.soundAssets.updateMusic();
        assets.soundAssets.updateSound();
        SMASH.declareAssets = true;
        assets.loadScreenTime = System.currentTimeMillis();
        // Unlike the other screens, resume does not raise renderLoadingScreen. It declares the
        // assets at once and only restarts loadScreenTime.
        assets.declare();
    }
}
