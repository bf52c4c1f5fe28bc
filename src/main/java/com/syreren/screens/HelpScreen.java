/*
 * Shows two help pages in turn, with a single button near the bottom-right corner. On the first
 * page the button advances; on the second it returns to MainMenuScreen. The once flag is the page
 * state shared by touch handling and render. The back key goes straight to the main menu from
 * either page. While the shared loading flag is set, a loading overlay replaces the pages.
 */
package com.syreren.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.syreren.base.Game;
import com.syreren.base.Screen;
import com.syreren.legacy.Assets;
import com.syreren.legacy.SMASH;

public class HelpScreen extends Screen {
    SpriteBatch batcher;
    OrthographicCamera camera;
    Assets assets;
    final Vector3 touch;
    MainMenuScreen mainMenu;
    /**
     * True while page one is shown. It only ever changes from true to false, so the pages never go
     * backward.
     */
    boolean once;

    final Rectangle bounds;

    public HelpScreen (Game game, SpriteBatch batcher, OrthographicCamera camera, Assets assets) {
        super(game);
        game.fruitAndroid.showAds(false);
        game.fruitAndroid.showOrLoadInterstital();
        this.batcher = batcher;
        this.camera = camera;
        this.assets = assets;
        SMASH.declareAssets = true;
        assets.update();
        touch = new Vector3();
        once = true;
        // Fixed hit rectangle at (530, 10), sized like the back button. It serves as the next
        // button on page one and the back button on page two.
        bounds = new Rectangle(530, 10, SMASH.BACK_SIZEX, SMASH.BACK_SIZEY);

    }

    @Override
    public void update (float deltaTime) {
        if (Gdx.input.justTouched()) {
            camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            processCheckBounds();
        }
        processBackKeyPressed();
    }

    private void processBackKeyPressed () {
        if (Gdx.input.isKeyPressed(Keys.BACK)) {
            // The shared 500 ms timestamp keeps a held back key from being handled on every frame,
            // and across screen switches.
            if (System.currentTimeMillis() - SMASH.backKeyPressed > 500) {
                assets.soundAssets.playClick();
                SMASH.backKeyPressed = System.currentTimeMillis();
                mainMenu = new MainMenuScreen(game, batcher, camera, assets);
                game.setScreen(mainMenu);
            }
        }
    }

    private void processCheckBounds () {
        // Because of the else-if, one tap advances only one page. The first branch clears once,
        // and the second test is not reached in the same call.
        if (bounds.contains(touch.x, touch.y) && once) {
            assets.soundAssets.playClick();
            once = false;
        } else if (bounds.contains(touch.x, touch.y) && !once) {
            assets.soundAssets.playClick();
            mainMenu = new MainMenuScreen(game, batcher, camera, assets);
            game.setScreen(mainMenu);
        }
    }

    @Override
    public void render (float deltaTime) {
        camera.update();
        batcher.setProjectionMatrix(camera.combined);
        // The pages are drawn only when no overlay is pending and the asset manager reports
        // loading finished.
        if (!SMASH.renderLoadingScreen && assets.manager.update()) {
            assets.declare();
            batcher.enableBlending();
            batcher.begin();
            if (once) {
                batcher.draw(SMASH.helpScreenOne, 0, 0, 640, 400);
                batcher.draw(SMASH.next, 530 + game.p.getX(), 10, SMASH.BACK_SIZEX, SMASH.BACK_SIZEY);
            } else {
                batcher.draw(SMASH.helpScreenTwo, 0, 0, 640, 400);
                batcher.draw(SMASH.back, 530 + game.p.getX(), 10, SMASH.BACK_SIZEX, SMASH.BACK_SIZEY);
            }
            batcher.end();
        } else if (SMASH.renderLoadingScreen) {
            if (assets.manager.update()) {
                // While the overlay is showing, assets.update() runs on every frame in which the
                // manager reports loading finished.
                assets.update();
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
        // Unloads unconditionally, unlike ClassicMode and ChallengeUpScreen, which unload only in
        // PLAY_OPTIONS.
        assets.unload();
    }

    @Override
    public void pause () {
        assets.homeKey();

    }

    @Override
    public void resume () {
        assets.updateLoadingScreen();
        assets.soundAssets.updateMusic();
        assets.soundAssets.updateSound();
        SMASH.declareAssets = true;
        assets.loadScreenTime = System.currentTimeMillis();
        // Re-raises the loading flag with a fresh timer and picks a random tip from 0 to 4
        // inclusive, so the pages are hidden for about three seconds.
        SMASH.renderLoadingScreen = true;
        assets.index = MathUtils.random(0, 4);
    }

}
