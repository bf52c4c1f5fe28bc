package com.syreren;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntPredicate;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.math.Rectangle;
import com.syreren.base.Screen;
import com.syreren.handlers.Items;
import com.syreren.legacy.SMASH;

import phone.Device;

/**
 * The game started as its launcher starts it, on the phone stand-in. Each test begins as a fresh
 * process would: the game's static state at its defaults.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class OnPhone {
	protected Device phone;

	@Before
	public void start() throws IllegalAccessException {
		for (Field field : SMASH.class.getFields()) {
			if (Modifier.isFinal(field.getModifiers()))
				continue;
			if (field.getType() == boolean.class)
				field.set(null, false);
			else if (field.getType() == int.class)
				field.set(null, 0);
			else if (field.getType() == long.class)
				field.set(null, 0L);
			else if (field.getType() == float.class)
				field.set(null, 0f);
		}
		phone = new Device();
	}

	@After
	public void stop() {
		phone.stop();
	}

	protected Screen screen() {
		return phone.game.getScreen();
	}

	/** The loading screen stays for three seconds. */
	protected void waitForLoading() {
		phone.waitMs(3300);
	}

	protected void tap(Rectangle button) {
		phone.tap(button.x + button.width / 2, button.y + button.height / 2);
	}

	protected void startClassic() {
		waitForLoading();
		tap(SMASH.START_BOUNDS);
		tap(SMASH.CLASSICMODE_BOUNDS);
		waitForLoading();
	}

	protected void startTime() {
		waitForLoading();
		tap(SMASH.START_BOUNDS);
		tap(SMASH.TIMEMODE_BOUNDS);
		waitForLoading();
	}

	/** Waits for a live item whose id passes to fly where a finger can reach it. */
	protected Items await(IntPredicate ids) {
		for (long end = System.currentTimeMillis() + 40000; System.currentTimeMillis() < end; phone.waitMs(30)) {
			for (Items item : phone.items())
				if (item.itemAlive && ids.test(item.id) && inReach(item))
					return item;
		}
		fail("no such item came");
		return null;
	}

	/** On screen, and clear of the pause button. */
	protected static boolean inReach(Items item) {
		float[] at = Device.aim(item);
		return at[0] > 20 && at[0] < 620 && at[1] > 70 && at[1] < 380;
	}

	/** Takes every other item out of play, so that the next taps reach only these. */
	@SuppressWarnings("unchecked")
	protected void keepOnly(Items... kept) {
		((List<Items>) Device.field(Device.field(screen(), "update"), "items")).retainAll(Arrays.asList(kept));
	}

	protected void smashAlone(Items item) {
		keepOnly(item);
		smash(item);
	}

	protected void smash(Items item) {
		float[] at = Device.aim(item);
		phone.tap(at[0], at[1]);
	}

	/** Waits while the game runs until the condition holds. */
	protected void until(java.util.function.BooleanSupplier condition) {
		for (long end = System.currentTimeMillis() + 40000; !condition.getAsBoolean(); phone.waitMs(30))
			if (System.currentTimeMillis() > end)
				fail("the game never got there");
	}
}
