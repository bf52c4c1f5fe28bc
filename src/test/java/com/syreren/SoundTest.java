/*
 * Toggles sound and music from the main menu and the pause menu. It checks SoundAssets' flags,
 * whether the music track plays, and that both choices survive a fresh Device.
 */
package com.syreren;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.syreren.legacy.Prefs;
import com.syreren.legacy.SMASH;

import phone.Device;

/** Sound and music, from the main menu and the pause menu, kept over a restart. */
public class SoundTest extends OnPhone {
	@Test
	public void soundToggleIsKeptAfterRestart() {
		waitForLoading();
		assertTrue(phone.sound().isVolumeOn);
		tap(SMASH.VOLUME_BOUNDS);
		assertFalse(phone.sound().isVolumeOn);
		// Pausing the app saves the setting to Prefs, and the new Device below reads it back.
		phone.pause();
		assertFalse(Prefs.getSound());
		phone.stop();
		phone = new Device();
		assertFalse(phone.sound().isVolumeOn);
	}

	@Test
	public void musicPlaysOnlyWhileOnAndIsKeptAfterRestart() {
		waitForLoading();
		assertTrue(phone.musicPlaying());
		tap(SMASH.MUSIC_BOUNDS);
		assertFalse(phone.sound().isMusicOn);
		assertFalse(phone.musicPlaying());
		phone.pause();
		phone.stop();
		phone = new Device();
		assertFalse(phone.sound().isMusicOn);
		assertFalse(phone.musicPlaying());
		waitForLoading();
		tap(SMASH.MUSIC_BOUNDS);
		assertTrue(phone.musicPlaying());
	}

	@Test
	public void musicPlaysWhenTurnedOnAgainAfterTheMenuWasShownTwice() {
		waitForLoading();
		tap(SMASH.HELP_BOUNDS);
		phone.back();
		tap(SMASH.MUSIC_BOUNDS);
		// Turning music off and on again after the menu was shown a second time must start the
		// track again.
		tap(SMASH.MUSIC_BOUNDS);
		assertTrue(phone.musicPlaying());
	}

	@Test
	public void pauseMenuTogglesSoundAndMusic() {
		startClassic();
		tap(SMASH.PAUSE_BOUNDS);
		// The pause menu uses the same VOLUME and MUSIC bounds as the main menu.
		tap(SMASH.VOLUME_BOUNDS);
		tap(SMASH.MUSIC_BOUNDS);
		assertFalse(phone.sound().isVolumeOn);
		assertFalse(phone.musicPlaying());
		tap(SMASH.MUSIC_BOUNDS);
		assertTrue(phone.musicPlaying());
	}
}
