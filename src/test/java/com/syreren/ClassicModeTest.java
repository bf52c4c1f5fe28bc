/*
 * Plays classic mode through the phone with real taps and checks the score, combos and lives that
 * SMASH holds. Where other items could take a tap, smashAlone first keeps only the target in play.
 */
package com.syreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.function.Predicate;

import org.junit.Test;

import com.syreren.handlers.Items;
import com.syreren.legacy.SMASH;
import com.syreren.screens.ChallengeUpScreen;

/** Classic mode: smashing, combos, and the lives. */
public class ClassicModeTest extends OnPhone {
	@Test
	public void tapSmashesAFruitForAHundred() {
		startClassic();
		// These tests take ids below 9 as fruits and id 9 as the knife.
		Items fruit = await(id -> id < 9);
		smashAlone(fruit);
		assertEquals(100, SMASH.score);
		assertEquals(1, SMASH.smashedFruits);
		assertTrue(fruit.smash);
		assertNotNull(fruit.splashes);
		assertNotNull(fruit.pieces);
	}

	@Test
	public void twoSmashesWithin300msMakeACombo() {
		startClassic();
		// Waits until two fruits are in reach at the same moment, then removes every other item,
		// so each of the two taps hits one of them.
		Predicate<Items> fruitInReach = item -> item.itemAlive && item.id < 9 && inReach(item);
		until(() -> phone.items().stream().filter(fruitInReach).count() >= 2);
		keepOnly(phone.items().stream().filter(fruitInReach).toArray(Items[]::new));
		smash(await(id -> id < 9));
		smash(await(id -> id < 9));
		// Worked: 100 for each fruit plus 100 for the combo gives 300, and comboNumber is back to
		// 0 once the combo has been counted.
		assertEquals(300, SMASH.score);
		assertEquals(1, SMASH.totalNumberOfCombos);
		assertEquals(0, SMASH.comboNumber);
		// Waiting past the 300 ms window means the next smash scores a plain 100 and adds no
		// combo.
		phone.waitMs(400);
		smashAlone(await(id -> id < 9));
		assertEquals(400, SMASH.score);
		assertEquals(1, SMASH.totalNumberOfCombos);
	}

	@Test
	public void knifeCostsALife() {
		startClassic();
		// enough lives to wait for a knife while fruits fall
		SMASH.lifeCount = 100;
		Items knife = await(id -> id == 9);
		int lives = SMASH.lifeCount;
		smashAlone(knife);
		assertEquals(lives - 1, SMASH.lifeCount);
		assertEquals(0, SMASH.score);
	}

	@Test
	public void missedFruitsCostLivesAndThreeEndTheGame() {
		startClassic();
		// Nothing is tapped, so only missed fruits can take lives; the first loss leaves 2.
		until(() -> SMASH.lifeCount < 3);
		assertEquals(2, SMASH.lifeCount);
		until(() -> screen() instanceof ChallengeUpScreen);
		assertEquals(SMASH.PLAY_CLASSIC, SMASH.previousPlayMode);
		// no score beats the table, so no name is asked
		assertNull(phone.openDialog());
	}

	@Test
	public void extraLifeAtEachFiveThousandUpToThree() {
		startClassic();
		// With 5000 reached, the game restores a third life within a few frames.
		SMASH.lifeCount = 2;
		SMASH.score = 5000;
		phone.waitMs(50);
		assertEquals(3, SMASH.lifeCount);
		// A second check at the same 5000 gives no life. At 10000 the next step gives one again,
		// and at 15000 the count is already at the cap of 3.
		SMASH.lifeCount = 2;
		phone.waitMs(50);
		assertEquals(2, SMASH.lifeCount);
		SMASH.score = 10000;
		phone.waitMs(50);
		assertEquals(3, SMASH.lifeCount);
		SMASH.score = 15000;
		phone.waitMs(50);
		assertEquals(3, SMASH.lifeCount);
	}
}
