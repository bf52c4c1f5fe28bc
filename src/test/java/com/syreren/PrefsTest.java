/*
 * Feeds scores into the stored top-5 tables through Prefs. The table helper reads all five rows
 * back by applying a getter to the indexes 0 to 4.
 */
package com.syreren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.function.IntFunction;

import org.junit.Test;

import com.syreren.legacy.Prefs;

/** The top-5 tables: a new score takes its place in descending order. */
public class PrefsTest extends OnPhone {
	private static Object[] table(IntFunction<Object> entry) {
		Object[] rows = new Object[5];
		for (int i = 0; i < 5; i++)
			rows[i] = entry.apply(i);
		return rows;
	}

	@Test
	public void classicScoreBetweenTwoShiftsTheLowerAndDropsTheFifth() {
		for (int score = 10; score <= 50; score += 10)
			Prefs.setScoreClassic(score, 0, 0, "P" + score);
		// Worked: 35 goes in between 40 and 30 with its name, 30 and 20 move down one row, and 10
		// drops off.
		Prefs.setScoreClassic(35, 0, 0, "New");
		assertArrayEquals(new Object[] {50, 40, 35, 30, 20}, table(Prefs::getScoreClassic));
		assertArrayEquals(new Object[] {"P50", "P40", "New", "P30", "P20"}, table(Prefs::getNameClassic));
		// A score below the lowest row leaves the table as it was.
		Prefs.setScoreClassic(5, 0, 0, "Low");
		assertArrayEquals(new Object[] {50, 40, 35, 30, 20}, table(Prefs::getScoreClassic));
		// Each setScoreClassic call counts a game, whether it is stored or not: five calls plus
		// two make seven.
		assertEquals(7, Prefs.mPrefs.getInteger("games"));
	}

	@Test
	public void timeScoreTakesTheTopOrNothing() {
		for (int score = 10; score <= 50; score += 10)
			Prefs.setScoreTime(score, 0, 0, "P" + score);
		Prefs.setScoreTime(60, 0, 0, "Top");
		// After 60 pushed 10 out, the lowest row is 20, so 15 is dropped.
		Prefs.setScoreTime(15, 0, 0, "Low");
		assertArrayEquals(new Object[] {60, 50, 40, 30, 20}, table(Prefs::getScoreTime));
		assertArrayEquals(new Object[] {"Top", "P50", "P40", "P30", "P20"}, table(Prefs::getNameTime));
		// Time scores never change the classic table.
		assertArrayEquals(new Object[] {0, 0, 0, 0, 0}, table(Prefs::getScoreClassic));
	}
}
