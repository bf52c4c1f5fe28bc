/*
 * Checks the in-game pause menu, opened by its button or by the back key, and its resume, replay
 * and quit buttons, through SMASH's flags and the current screen.
 */
package com.syreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.syreren.handlers.Items;
import com.syreren.legacy.Prefs;
import com.syreren.legacy.SMASH;
import com.syreren.screens.ClassicMode;
import com.syreren.screens.OptionsScreen;
import com.syreren.screens.TimeMode;

/** The pause menu in a game: by its button or the back key; resume, replay and quit. */
public class PauseMenuTest extends OnPhone {
	@Test
	public void pauseButtonHoldsTheGameUntilResume() {
		startClassic();
		Items item = await(id -> true);
		tap(SMASH.PAUSE_BOUNDS);
		assertTrue(SMASH.hitPause);
		// A copy is taken because item.pos is the vector the game moves; an unchanged position
		// after 300 ms means the game held still.
		Vector2 at = item.pos.cpy();
		phone.waitMs(300);
		assertEquals(at, item.pos);
		tap(SMASH.RESUME_BOUNDS);
		assertFalse(SMASH.hitPause);
		phone.waitMs(100);
		// After resume, the item has either moved or been smashed, and either one shows that the
		// game runs again.
		assertTrue(item.smash || !item.pos.equals(at));
	}

	@Test
	public void backKeyPausesOncePerHalfSecond() {
		startClassic();
		phone.back();
		assertTrue(SMASH.hitPause);
		tap(SMASH.RESUME_BOUNDS);
		// Back pressed within half a second of the last press is ignored, so the menu stays
		// closed.
		phone.back();
		assertFalse(SMASH.hitPause);
		phone.waitMs(500);
		phone.back();
		assertTrue(SMASH.hitPause);
	}

	@Test
	public void replayStoresTheScoreAndStartsAgain() {
		startTime();
		SMASH.score = 400;
		tap(SMASH.PAUSE_BOUNDS);
		// a score that beats the table asks for a name when the game pauses
		assertTrue(phone.name("Cy"));
		tap(SMASH.REPLAY_PAUSE_BOUNDS);
		assertFalse(SMASH.hitPause);
		assertEquals(0, SMASH.score);
		// Replay restarts time mode with a zero score and the full 60-second clock, after storing
		// 400 under the typed name.
		assertEquals(60, SMASH.timer);
		assertTrue(screen() instanceof TimeMode);
		assertEquals("Cy", Prefs.getNameTime(0));
		assertEquals(400, Prefs.getScoreTime(0));
	}

	@Test
	public void quitGoesToTheOptions() {
		startClassic();
		assertTrue(screen() instanceof ClassicMode);
		phone.back();
		tap(SMASH.QUIT_BOUNDS);
		assertTrue(screen() instanceof OptionsScreen);
		// Quitting stores no score in the classic table.
		assertEquals(0, Prefs.getScoreClassic(0));
	}
}
