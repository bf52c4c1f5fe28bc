/*
 * Shows the stored high scores. The constructor reads five classic-mode entries and five time-mode
 * entries, each a score and a name, from Prefs once. The selected field is the view state shared
 * by touch handling and render: 0 shows two mode buttons, 1 the classic table and 2 the time
 * table. The on-screen back button leaves a table for the chooser, and leaves the chooser for
 * MainMenuScreen. The device back key always goes to the main menu. A loading overlay replaces the
 * view while the shared loading flag is set.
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
import com.syreren.legacy.Prefs;
import com.syreren.legacy.SMASH;

public class HighScoreScreen extends Screen {
    SpriteBatch batcher;
    OrthographicCamera camera;
    Assets assets;
    final Vector3 touch;
    MainMenuScreen mainMenu;
    /**
     * The score and name arrays run in parallel: index i in each refers to the same entry. Index 0
     * is read from slot 0 and drawn on the top row.
     */
    int[] classicScores = new int[5];
    int[] timeScores = new int[5];
    String[] classicNames = new String[5];
    String[] timeNames = new String[5];
    /**
     * index and rowY are loop scratch shared by the constructor and render, and overwritten each
     * time they are used.
     */
    int index;
    int rowY;
    int selected;
    Rectangle bounds;
    Rectangle classicBounds;
    Rectangle timeBounds;

    public HighScoreScreen (Game game, SpriteBatch batcher, OrthographicCamera camera, Assets assets) {
        super(game);
        game.fruitAndroid.showAds(true);
        game.fruitAndroid.showOrLoadInterstital();
        this.batcher = batcher;
        this.camera = camera;
        this.assets = assets;
        SMASH.declareAssets = true;
        assets.update();
        touch = new Vector3();
        // The values are a snapshot. Prefs changes made after construction do not show until a new
        // HighScoreScreen is built.
        for (index = 0; index < 5; index++) {
            classicScores[index] = Prefs.getScoreClassic(index);
            classicNames[index] = Prefs.getNameClassic(index);
        }
        for (index = 0; index < 5; index++) {
            timeScores[index] = Prefs.getScoreTime(index);
            timeNames[index] = Prefs.getNameTime(index);
        }
        selected = 0;
        // The hit rectangles use the same -30 and -70 y offsets as the places where render draws
        // the back and mode buttons.
        bounds = new Rectangle(SMASH.BACK_POS.x, SMASH.BACK_POS.y - 30, SMASH.BACK_SIZEX, SMASH.BACK_SIZEY);
        classicBounds = new Rectangle(SMASH.CLASSICMODE_POS.x, SMASH.CLASSICMODE_POS.y - 70, SMASH.CLASSICMODE_SIZEX, SMASH.CLASSICMODE_SIZEY);
        timeBounds = new Rectangle(SMASH.TIMEMODE_POS.x, SMASH.TIMEMODE_POS.y - 70, SMASH.TIMEMODE_SIZEX, SMASH.TIMEMODE_SIZEY);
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
            if (System.currentTimeMillis() - SMASH.backKeyPressed > 500) {
                assets.soundAssets.playClick();
                SMASH.backKeyPressed = System.currentTimeMillis();
                mainMenu = new MainMenuScreen(game, batcher, camera, assets);
                game.setScreen(mainMenu);
            }
        }
    }

    private void processCheckBounds () {
        if (bounds.contains(touch.x, touch.y)) {
            // In the chooser, the back button plays a click and opens the main menu. In a table
            // view it only returns to the chooser, with no sound.
            switch (selected) {
                case 0:
                    assets.soundAssets.playClick();
                    mainMenu = new MainMenuScreen(game, batcher, camera, assets);
                    game.setScreen(mainMenu);
                    break;
                case 1:
                case 2:
                    selected = 0;
                    break;
            }
        } else if (classicBounds.contains(touch.x, touch.y) && selected == 0) {
            selected = 1;
        } else if (timeBounds.contains(touch.x, touch.y) && selected == 0) {
            selected = 2;
        }
    }

    @Override
    public void render (float deltaTime) {
        camera.update();
        batcher.setProjectionMatrix(camera.combined);
        if (!SMASH.renderLoadingScreen && assets.manager.update()) {
            assets.declare();
            batcher.enableBlending();
            batcher.begin();
            batcher.draw(SMASH.background, 0, 0, SMASH.BACKGROUND_SIZEX, SMASH.BACKGROUND_SIZEY);
            batcher.draw(SMASH.carpet, 0, 0, SMASH.CARPET_SIZEX, SMASH.CARPET_SIZEY);
            // The title is drawn at (170, 300) at its natural region size.
            batcher.draw(SMASH.highScore, 170, 300);
            batcher.draw(SMASH.back, SMASH.BACK_POS.x, SMASH.BACK_POS.y - 30, SMASH.BACK_SIZEX, SMASH.BACK_SIZEY);
            switch (selected) {
                case 0:
                    batcher.draw(SMASH.timeMode, SMASH.TIMEMODE_POS.x, SMASH.TIMEMODE_POS.y - 70 + game.p.getY(), SMASH.TIMEMODE_SIZEX, SMASH.TIMEMODE_SIZEY);
                    batcher.draw(SMASH.classicMode, SMASH.CLASSICMODE_POS.x, SMASH.CLASSICMODE_POS.y - 70 + game.p.getY(), SMASH.CLASSICMODE_SIZEX, SMASH.CLASSICMODE_SIZEY);
                    break;
                case 1:
                    // Rows start at y 250 and step down 40 each, giving 250, 210, 170, 130 and 90.
                    // The name sits at x 100 and the score at x 450 on the same baseline.
                    rowY = 250;
                    for (index = 0; index < 5; index++) {
                        assets.scoreFont.draw(batcher, String.valueOf(classicScores[index]), 450, rowY);
                        assets.scoreFont.draw(batcher, classicNames[index], 100, rowY);
                        rowY -= 40;
                    }
                    break;
                case 2:
                    rowY = 250;
                    for (index = 0; index < 5; index++) {
                        assets.scoreFont.draw(batcher, String.valueOf(timeScores[index]), 450, rowY);
                        assets.scoreFont.draw(batcher, timeNames[index], 100, rowY);
                        rowY -= 40;
                    }
                    break;
            }
            batcher.end();
        } else if (SMASH.renderLoadingScreen) {
            if (assets.manager.update()) {
                // As in HelpScreen, assets.update() runs on every overlay frame in which the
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
        // Unloads unconditionally, as HelpScreen does.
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
        // Re-raises the loading flag with a fresh timer, so the score view is hidden for about
        // three seconds after resume.
        SMASH.renderLoadingScreen = true;
        assets.index = MathUtils.random(0, 4);
    }

}
