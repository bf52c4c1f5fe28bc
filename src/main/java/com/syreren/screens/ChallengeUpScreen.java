/*
 * Shows the end-of-round results after a classic or time round. The constructor saves the result
 * to Prefs when it beats the lowest stored entry. Each frame, the score and combo counters count
 * up toward their final values and are drawn digit by digit from sprite arrays. Touches are tested
 * against menu and replay rectangles. Menu opens OptionsScreen. Replay and the back key both start
 * a new round of the mode recorded in SMASH.previousPlayMode. Round results, button bounds,
 * sprites and the loading-overlay flag all live in shared static SMASH fields.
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
import com.syreren.legacy.Prefs;
import com.syreren.legacy.SMASH;

public class ChallengeUpScreen extends Screen {
    ClassicMode classicMode;
    TimeMode timeMode;
    SpriteBatch batcher;
    OrthographicCamera camera;
    Assets assets;
    final Vector3 touch;
    /**
     * Holds the wall-clock time of the last score step. Starting at 0 means the first step happens
     * on the first drawn frame. timeDiffCombo works the same way for combos.
     */
    long timeDiffScore;
    /**
     * Counts up toward SMASH.finalScore in steps of 100, so the total appears to roll up.
     * displayedCombos climbs toward SMASH.totalNumberOfCombos one at a time.
     */
    int displayedScore = 0;
    long timeDiffCombo;
    int displayedCombos = 0;

    public ChallengeUpScreen (Game game, SpriteBatch batcher, OrthographicCamera camera, Assets assets) {
        super(game);
        game.fruitAndroid.showAds(true);
        this.batcher = batcher;
        this.camera = camera;
        this.assets = assets;
        if (SMASH.previousPlayMode == SMASH.PLAY_TIME) {
            // Slot 4 is the last of the five slots (0 to 4) that HighScoreScreen reads. A record
            // is saved only when SMASH.score beats that entry. The saved record carries
            // finalScore, the combo total, the smashed fruit count and the name.
            if (SMASH.score > Prefs.getScoreTime(4)) {
                Prefs.setScoreTime(SMASH.finalScore, SMASH.totalNumberOfCombos, SMASH.smashedFruits, SMASH.name);
            }
        } else {
            if (SMASH.score > Prefs.getScoreClassic(4)) {
                Prefs.setScoreClassic(SMASH.finalScore, SMASH.totalNumberOfCombos, SMASH.smashedFruits, SMASH.name);
            }
        }
        SMASH.declareAssets = true;
        touch = new Vector3();
    }

    @Override
    public void update (float deltaTime) {
        // justTouched fires once per touch. The screen coordinates are unprojected through the
        // camera into the world space the button rectangles use, and only then tested.
        if (Gdx.input.justTouched()) {
            camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            processCheckBounds();
        }
        processBackKeyPressed();
    }

    private void processBackKeyPressed () {
        if (Gdx.input.isKeyPressed(Keys.BACK)) {
            // isKeyPressed reports a held key on every frame, so the shared SMASH.backKeyPressed
            // timestamp limits handling to once per 500 ms. Because the timestamp is shared, a
            // press that has just left another screen is not handled again here.
            if (System.currentTimeMillis() - SMASH.backKeyPressed > 500) {
                assets.soundAssets.playClick();
                SMASH.backKeyPressed = System.currentTimeMillis();
                // Back, like the replay button, restarts the mode that produced these results. Any
                // mode other than PLAY_TIME starts a classic round.
                if (SMASH.previousPlayMode == SMASH.PLAY_TIME) {
                    timeMode = new TimeMode(game, batcher, camera, assets);
                    game.setScreen(timeMode);
                } else {
                    classicMode = new ClassicMode(game, batcher, camera, assets);
                    game.setScreen(classicMode);
                }

            }
        }
    }

    private void processCheckBounds () {
        // The menu rectangle is tested first, so a touch inside both rectangles opens
        // OptionsScreen.
        if (SMASH.MENU_BOUNDS.contains(touch.x, touch.y)) {
            assets.soundAssets.playClick();
            setNewScreen();
        } else if (SMASH.REPLAY_CHALLENGE_UP_BOUNDS.contains(touch.x, touch.y)) {
            assets.soundAssets.playClick();
            if (SMASH.previousPlayMode == SMASH.PLAY_TIME) {
                timeMode = new TimeMode(game, batcher, camera, assets);
                game.setScreen(timeMode);
            } else {
                classicMode = new ClassicMode(game, batcher, camera, assets);
                game.setScreen(classicMode);
            }

        }
    }

    private void setNewScreen () {
        Screen newScreen = new OptionsScreen(game, batcher, camera, assets);
        game.setScreen(newScreen);
    }

    /**
     * Scratch state for the two digit loops in render. These fields are overwritten on every
     * frame.
     */
    private int digit;
    private String text;
    private int textLength;
    private int position;

    @Override
    public void render (float deltaTime) {
        camera.update();
        batcher.setProjectionMatrix(camera.combined);
        // Results are drawn only when no loading overlay is pending and AssetManager.update()
        // reports that all queued assets have loaded. Otherwise this frame draws at most the
        // overlay below.
        if (!SMASH.renderLoadingScreen && assets.manager.update()) {
            assets.declare();
            batcher.enableBlending();
            batcher.begin();
            batcher.draw(SMASH.background, SMASH.BACKGROUND_POS.x, SMASH.BACKGROUND_POS.y, SMASH.BACKGROUND_SIZEX, SMASH.BACKGROUND_SIZEY);
            batcher.draw(SMASH.carpet, SMASH.CARPET_POS.x, SMASH.CARPET_POS.y, SMASH.CARPET_SIZEX, SMASH.CARPET_SIZEY);
            batcher.draw(SMASH.backScreen, SMASH.BACKSCREEN_POS.x, SMASH.BACKSCREEN_POS.y, SMASH.BACKSCREEN_SIZEX, SMASH.BACKSCREEN_SIZEY);

            batcher.draw(SMASH.menu, SMASH.MENU_POS.x, SMASH.MENU_POS.y, SMASH.MENU_SIZEX, SMASH.MENU_SIZEY);
            batcher.draw(SMASH.replay, SMASH.REPLAY_CHALLENGE_UP_POS.x, SMASH.REPLAY_CHALLENGE_UP_POS.y, SMASH.REPLAY_CHALLENGE_UP_SIZEX, SMASH.REPLAY_CHALLENGE_UP_SIZEY);
            batcher.draw(SMASH.yourScore, SMASH.YOURSCORE_POS.x, SMASH.YOURSCORE_POS.y + game.p.getY(), SMASH.YOURSCORE_SIZEX, SMASH.YOURSCORE_SIZEY);
            batcher.draw(SMASH.combos, SMASH.COMBOS_POS.x, SMASH.COMBOS_POS.y + game.p.getY(), SMASH.COMBOS_SIZEX, SMASH.COMBOS_SIZEY);
            // Final Score
            if (System.currentTimeMillis() - timeDiffScore > 20 && displayedScore < SMASH.finalScore) {
                displayedScore += 100;
                timeDiffScore = System.currentTimeMillis();
            }

            text = String.valueOf(displayedScore);
            textLength = text.length();
            for (position = 0; position < textLength; position++) {
                // Subtracting 48, the char code of '0', turns each decimal character into 0 to 9.
                // That number is the index of the digit's sprite in SMASH.totalScore.
                digit = text.charAt(position) - 48;
                batcher.draw(SMASH.totalScore[digit], SMASH.FINAL_SCORE_POS_START + SMASH.finalScorePosX, SMASH.FINAL_SCORE_POSY + game.p.getY(), SMASH.FINAL_SCORE_SIZEX, SMASH.FINAL_SCORE_SIZEY);
                // Each digit moves the shared x offset right by FINAL_SCORE_POS_DIFF. For "300"
                // the digits land at POS_START, POS_START + DIFF and POS_START + 2·DIFF.
                SMASH.finalScorePosX += SMASH.FINAL_SCORE_POS_DIFF;
            }

            // Total combos
            if (System.currentTimeMillis() - timeDiffCombo > 200 && displayedCombos < SMASH.totalNumberOfCombos) {
                displayedCombos++;
                timeDiffCombo = System.currentTimeMillis();
            }
            text = String.valueOf(displayedCombos);
            textLength = text.length();
            for (position = 0; position < textLength; position++) {
                digit = text.charAt(position) - 48;
                batcher.draw(SMASH.totalCombos[digit], SMASH.TOTAL_COMBOS_POS_START + SMASH.totalCombosPosX, SMASH.TOTAL_COMBOS_POSY + game.p.getY(), SMASH.TOTAL_COMBOS_SIZEX, SMASH.TOTAL_COMBOS_SIZEY);
                SMASH.totalCombosPosX += SMASH.TOTAL_COMBOS_POS_DIFF;
            }

            // Both offsets are reset after the loops so each number starts at its POS_START on the
            // next frame. Without the reset, the digits would drift further right every frame.
            SMASH.finalScorePosX = 0;
            SMASH.totalCombosPosX = 0;
            batcher.end();
        }
        // The overlay is drawn when the loading flag is set or the game state is anything other
        // than CHALLENGE_UP. It goes over anything drawn above.
        if (!(SMASH.gameState == SMASH.CHALLENGE_UP && !SMASH.renderLoadingScreen)) {
            if (assets.manager.update()) {
                batcher.enableBlending();
                batcher.begin();
                batcher.draw(assets.loadingScreen, 0, 0, 640, 400);
                batcher.draw(assets.loading, assets.posLoading.x, assets.posLoading.y);
                batcher.draw(assets.tips[assets.index], assets.posTips.x, assets.posTips.y, assets.tips[assets.index].getRegionWidth(),
                        assets.tips[assets.index].getRegionHeight());
                batcher.draw(assets.dot, assets.posDot.x, assets.posDot.y);
                // The first dot is always drawn, the second appears after 500 ms and the third
                // after 1000 ms. The cycle restarts at 1500 ms.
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
                // Once 3000 ms have passed since loadScreenTime, the flag clears and later frames
                // draw the results again.
                if (System.currentTimeMillis() - assets.loadScreenTime > 3000) {
                    SMASH.renderLoadingScreen = false;
                }
            }
        }
    }

    @Override
    public void dispose () {
        // Assets are unloaded only when the game state is PLAY_OPTIONS at disposal.
        if (SMASH.gameState == SMASH.PLAY_OPTIONS) {
            assets.unload();
        }
    }

    @Override
    public void pause () {
        assets.homeKey();

    }

    @Override
    public void resume () {
        assets.updateLoadingScreen();
        assets.update();
        assets.soundAssets.updateMusic();
        assets.soundAssets.updateSound();
        SMASH.declareAssets = true;
        assets.loadScreenTime = System.currentTimeMillis();
        SMASH.renderLoadingScreen = true;
        // Resuming restarts the overlay with a fresh timer and a random tip. MathUtils.random(0,
        // 4) includes 4, so tips needs at least five entries.
        assets.index = MathUtils.random(0, 4);

    }
}
