/*
 * Drives the menus from launch: the loading screen, share, help, high scores, options and ads.
 * Taps hit the middle of SMASH's button bounds or of the rectangles declared here, which are given
 * in the 640x400 world with its origin at the bottom left. Screens are checked by type or by
 * private fields read through Device.field.
 */
package com.syreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.math.Rectangle;
import com.syreren.legacy.Assets;
import com.syreren.legacy.Prefs;
import com.syreren.legacy.SMASH;
import com.syreren.screens.ClassicMode;
import com.syreren.screens.HelpScreen;
import com.syreren.screens.HighScoreScreen;
import com.syreren.screens.MainMenuScreen;
import com.syreren.screens.OptionsScreen;

import phone.Device;

/** The start and the screens around the main menu. */
public class MenuTest extends OnPhone {
	/**
	 * World-space hit areas for buttons that SMASH does not name: the cup opens the high scores,
	 * HELP_BUTTON turns the help page, and the two tables pick a high-score view.
	 */
	static final Rectangle CUP = new Rectangle(570, 100, 70, 70), HELP_BUTTON = new Rectangle(530, 10, 90, 38),
			SCORES_BACK = new Rectangle(270, 7, 90, 38), CLASSIC_TABLE = new Rectangle(95, 105, 190, 120),
			TIME_TABLE = new Rectangle(390, 105, 150, 120);

	@Test
	public void loadingScreenShowsATipThenTheMainMenu() {
		Assets assets = (Assets) Device.field(phone.game, "assets");
		// This holds right after launch, before any waiting, and a tip is already picked for the
		// current index.
		assertTrue(SMASH.renderLoadingScreen);
		assertNotNull(assets.tips[assets.index]);
		waitForLoading();
		assertFalse(SMASH.renderLoadingScreen);
		assertTrue(screen() instanceof MainMenuScreen);
		assertNotNull(SMASH.start);
	}

	@Test
	public void shareSendsPlainTextThroughAChooser() {
		waitForLoading();
		tap(SMASH.SHARE_BOUNDS);
		// Device records the chooser action, the wrapped action and the text, so this prefix shows
		// that a SEND of the text went through a chooser.
		assertTrue(phone.lastIntent, phone.lastIntent.startsWith("android.intent.action.CHOOSER android.intent.action.SEND \"I am"));
	}

	@Test
	public void helpTurnsItsPageThenReturnsToTheMenu() {
		waitForLoading();
		tap(SMASH.HELP_BOUNDS);
		assertTrue(screen() instanceof HelpScreen);
		tap(HELP_BUTTON);
		// The first tap only turns the page, which clears once; the second tap returns to the
		// menu.
		assertEquals(false, Device.field(screen(), "once"));
		tap(HELP_BUTTON);
		assertTrue(screen() instanceof MainMenuScreen);
		tap(SMASH.HELP_BOUNDS);
		// The back key leaves help just as the button does.
		phone.back();
		assertTrue(screen() instanceof MainMenuScreen);
	}

	@Test
	public void highScoresShowBothTablesAndGoBack() {
		waitForLoading();
		// A score stored before the screen opens shows as the first row of the time table.
		Prefs.setScoreTime(300, 2, 9, "Ann");
		tap(CUP);
		assertTrue(screen() instanceof HighScoreScreen);
		tap(TIME_TABLE);
		// selected is 2 for the time table and 1 for the classic one. One SCORES_BACK returns to
		// the button view, and a second one goes from there to the menu.
		assertEquals(2, Device.field(screen(), "selected"));
		assertEquals("Ann", ((String[]) Device.field(screen(), "timeNames"))[0]);
		assertEquals(300, ((int[]) Device.field(screen(), "timeScores"))[0]);
		tap(SCORES_BACK);
		tap(CLASSIC_TABLE);
		assertEquals(1, Device.field(screen(), "selected"));
		tap(SCORES_BACK);
		tap(SCORES_BACK);
		assertTrue(screen() instanceof MainMenuScreen);
		tap(CUP);
		phone.back();
		assertTrue(screen() instanceof MainMenuScreen);
	}

	@Test
	public void optionsGoBackByButtonOrKeyOrStartClassic() {
		waitForLoading();
		tap(SMASH.START_BOUNDS);
		assertTrue(screen() instanceof OptionsScreen);
		tap(SMASH.BACK_BOUNDS);
		assertTrue(screen() instanceof MainMenuScreen);
		tap(SMASH.START_BOUNDS);
		phone.back();
		assertTrue(screen() instanceof MainMenuScreen);
		tap(SMASH.START_BOUNDS);
		tap(SMASH.CLASSICMODE_BOUNDS);
		assertTrue(screen() instanceof ClassicMode);
		assertEquals(3, SMASH.lifeCount);
	}

	@Test
	public void bannerShowsOnMenusAndInterstitialIsShownWhenLoaded() {
		waitForLoading();
		assertTrue(phone.activity.banner.isShown());
		// One load so far, the one made in onCreate.
		assertEquals(1, phone.activity.interstitial.loads);
		tap(SMASH.HELP_BOUNDS);
		assertFalse(phone.activity.banner.isShown());
		// Opening help hides the banner and shows the loaded interstitial, which uses it up.
		assertEquals(1, phone.activity.interstitial.shows);
		phone.back();
		tap(SMASH.HELP_BOUNDS);
		// With no ad loaded, the next opening only loads one and shows nothing.
		assertEquals(2, phone.activity.interstitial.loads);
		assertEquals(1, phone.activity.interstitial.shows);
		phone.waitMs(500);
		phone.back();
		tap(SMASH.START_BOUNDS);
		tap(SMASH.BACK_BOUNDS);
		// Leaving options shows the ad loaded by the earlier help visit.
		assertEquals(2, phone.activity.interstitial.shows);
		tap(SMASH.START_BOUNDS);
		tap(SMASH.CLASSICMODE_BOUNDS);
		// The banner stays hidden during a game.
		assertFalse(phone.activity.banner.isShown());
	}
}
