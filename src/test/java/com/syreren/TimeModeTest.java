package com.syreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.syreren.handlers.Items;
import com.syreren.legacy.SMASH;
import com.syreren.screens.ChallengeUpScreen;
import com.syreren.screens.TimeMode;

/** Time mode: the 60-second clock, the clocks that change it, and the time out. */
public class TimeModeTest extends OnPhone {
	@Test
	public void clockRunsDownAndTimeOutEndsTheGame() {
		startTime();
		assertTrue(screen() instanceof TimeMode);
		assertEquals(60, SMASH.timer);
		phone.waitMs(2100);
		assertTrue(SMASH.timer < 60);
		SMASH.timer = 0;
		until(() -> SMASH.message);
		until(() -> screen() instanceof ChallengeUpScreen);
		assertEquals(SMASH.PLAY_TIME, SMASH.previousPlayMode);
	}

	@Test
	public void clocksAddAndTakeFiveSeconds() {
		startTime();
		Items clock = await(id -> id == SMASH.ADD_CLOCK);
		int timer = SMASH.timer;
		smashAlone(clock);
		// a second of the clock may tick while the finger is down
		assertEquals(5, SMASH.timer - timer, 1);
		clock = await(id -> id == SMASH.SUB_CLOCK);
		timer = SMASH.timer;
		smashAlone(clock);
		assertEquals(-5, SMASH.timer - timer, 1);
		assertEquals(0, SMASH.score);
	}
}
