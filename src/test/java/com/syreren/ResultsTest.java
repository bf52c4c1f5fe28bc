/*
 * Ends games by forcing SMASH's state and checks what follows: the high-score name prompt, the
 * stored tables, and the results screen with its counted-up totals and buttons. endClassicWith
 * starts classic play, sets the score and combo count, takes every life, and then waits for the
 * prompt or for the results screen.
 */
package com.syreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.syreren.legacy.Prefs;
import com.syreren.legacy.SMASH;
import com.syreren.screens.ChallengeUpScreen;
import com.syreren.screens.ClassicMode;
import com.syreren.screens.OptionsScreen;
import com.syreren.screens.TimeMode;

import phone.Device;

/** The end of a game: the name prompt for a new high score, then the results screen. */
public class ResultsTest extends OnPhone {
	private void endClassicWith(int score) {
		startClassic();
		SMASH.score = score;
		SMASH.totalNumberOfCombos = 2;
		SMASH.lifeCount = 0;
		// Either one may come first: a score that beats the table opens the prompt, and the prompt
		// holds back the results screen.
		until(() -> SMASH.nameDialog || screen() instanceof ChallengeUpScreen);
	}

	@Test
	public void newHighScoreIsStoredUnderTheTypedName() {
		endClassicWith(700);
		assertEquals("New high score! Enter your name", phone.dialogTitle());
		// the prompt holds the results screen until it closes
		phone.waitMs(500);
		assertTrue(screen() instanceof ClassicMode);
		assertTrue(phone.name("Bo"));
		until(() -> screen() instanceof ChallengeUpScreen);
		assertEquals("Bo", Prefs.getNameClassic(0));
		assertEquals(700, Prefs.getScoreClassic(0));
		assertEquals("UserName", Prefs.getNameClassic(1));
	}

	@Test
	public void closedPromptStoresTheScoreUnnamed() {
		endClassicWith(700);
		phone.openDialog().cancel();
		until(() -> screen() instanceof ChallengeUpScreen);
		// Cancelling never reaches OK, so no typed name is stored and the row shows UserName.
		assertEquals("UserName", Prefs.getNameClassic(0));
		assertEquals(700, Prefs.getScoreClassic(0));
	}

	@Test
	public void resultsCountUpThenMenuOrReplay() {
		endClassicWith(700);
		phone.name("Bo");
		// Gives the results screen time to finish counting up to the final score and combos.
		waitForLoading();
		assertEquals(700, Device.field(screen(), "displayedScore"));
		assertEquals(2, Device.field(screen(), "displayedCombos"));
		tap(SMASH.REPLAY_CHALLENGE_UP_BOUNDS);
		assertTrue(screen() instanceof ClassicMode);
		// Taking every life ends the replayed game at once.
		SMASH.lifeCount = 0;
		until(() -> screen() instanceof ChallengeUpScreen);
		tap(SMASH.MENU_BOUNDS);
		assertTrue(screen() instanceof OptionsScreen);
	}

	@Test
	public void backKeyOnResultsReplaysTheMode() {
		startTime();
		SMASH.timer = 0;
		until(() -> screen() instanceof ChallengeUpScreen);
		// Back on the results screen replays the mode just played.
		phone.back();
		assertTrue(screen() instanceof TimeMode);
	}
}
