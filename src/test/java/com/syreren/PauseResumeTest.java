/*
 * Sends the app to the background during classic play and brings it back. It checks that the sound
 * setting is saved, that the texture pack is unloaded and then loaded again, and that the game
 * comes back paused and still scores.
 */
package com.syreren;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.syreren.legacy.Assets;
import com.syreren.legacy.Prefs;
import com.syreren.legacy.SMASH;
import com.syreren.screens.ClassicMode;

import phone.Device;

/** The app paused and resumed in a game: settings saved, assets loaded again, the game goes on. */
public class PauseResumeTest extends OnPhone {
	@Test
	public void gameGoesOnAfterTheAppIsResumed() {
		startClassic();
		tap(SMASH.PAUSE_BOUNDS);
		tap(SMASH.VOLUME_BOUNDS);
		tap(SMASH.RESUME_BOUNDS);
		phone.pause();
		assertFalse(Prefs.getSound());
		Assets assets = (Assets) Device.field(phone.game, "assets");
		// Pausing the app unloads this texture pack, and resume loads it again.
		assertFalse(assets.manager.isLoaded("assets/texturePackers/packThree"));
		phone.resume();
		assertTrue(screen() instanceof ClassicMode);
		// After the app resumes, the game waits behind the open pause menu until RESUME is tapped.
		assertTrue(SMASH.hitPause);
		assertTrue(assets.manager.isLoaded("assets/texturePackers/packThree"));
		assertNotNull(SMASH.items[0]);
		tap(SMASH.RESUME_BOUNDS);
		smash(await(id -> id < 9));
		assertTrue(SMASH.score >= 100);
	}
}
