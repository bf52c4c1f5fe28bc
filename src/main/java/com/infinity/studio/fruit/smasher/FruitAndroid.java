/*
 * Launches FruitSmasher in a libGDX view inside a RelativeLayout, with a banner ad stacked at the
 * bottom. It also gives the game callbacks for the high-score name prompt, a share chooser, banner
 * visibility and interstitial ads. The prompt, banner and interstitial work is posted to the UI
 * thread, since Android views may only be touched there. The prompt reports back only through
 * SMASH's static fields: nameDialog stays true from the call until the dialog closes, and name is
 * set only by OK. The interstitial is loaded once at creation; each later show-or-load call shows
 * it when it is loaded, and otherwise starts a new load.
 */
package com.infinity.studio.fruit.smasher;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.syreren.base.FruitSmasher;
import com.syreren.legacy.SMASH;

import stubs.ads.BannerAd;
import stubs.ads.InterstitialAd;

/**
 * The Android launcher: starts FruitSmasher in a libGDX view with the banner below it, and
 * serves the game's calls for the name prompt, sharing and ads.
 */
public class FruitAndroid extends AndroidApplication {

	public BannerAd banner;
	public InterstitialAd interstitial;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Bound to the main looper, so adHandler's posts run on the UI thread whatever thread
		// calls it.
		handler = new Handler(Looper.getMainLooper());
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		RelativeLayout layout = new RelativeLayout(this);
		// initializeForView gives back the game's surface view instead of taking over the content
		// view, so the game can share the layout with the banner.
		View gameView = initializeForView(new FruitSmasher(this), cfg);
		layout.addView(gameView);
		banner = new BannerAd(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Pins the banner to the bottom centre. A RelativeLayout draws later children above
		// earlier ones, so the banner sits over the game view.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(banner, params);
		interstitial = new InterstitialAd();
		// The first load happens here, so the first show-or-load call can show an ad at once.
		interstitial.load();
		setContentView(layout);
		// Catching BACK hands the key to the game's input instead of letting Android finish the
		// activity; the game uses it to pause and to leave screens.
		Gdx.input.setCatchKey(Keys.BACK, true);
	}

	/**
	 * Called on the render thread. The flag is set at once, so the game waits for the prompt.
	 */
	public void enterName() {
		// Set before posting, so the game treats the prompt as open from this frame on, even
		// though the dialog only appears later on the UI thread.
		SMASH.nameDialog = true;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final EditText input = new EditText(FruitAndroid.this);
				AlertDialog dialog = new AlertDialog.Builder(FruitAndroid.this)
						.setTitle("New high score! Enter your name")
						.setView(input)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface d, int which) {
								// Only OK stores a name; a cancelled prompt leaves SMASH.name as
								// it was.
								SMASH.name = input.getText().toString();
							}
						})
						.create();
				// Dismiss fires after OK and after a cancel alike, so the flag is cleared
				// whichever way the prompt closes.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface d) {
						SMASH.nameDialog = false;
					}
				});
				dialog.show();
			}
		});
	}

	/**
	 * Sends the fixed text as plain text through the system chooser, so the user picks the app
	 * that receives it.
	 */
	public void share() {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, "I am smashing fruits! Can you beat my high score?");
		startActivity(Intent.createChooser(send, "Share"));
	}

	public void showAds(final boolean show) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// GONE rather than INVISIBLE, so the hidden banner also takes no layout space.
				banner.setVisibility(show ? View.VISIBLE : View.GONE);
			}
		});
	}

	public void showOrLoadInterstital() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// When no ad is ready, this call only starts a load and shows nothing; a later
				// call can then show it.
				if (interstitial.isLoaded()) {
					interstitial.show();
				} else {
					interstitial.load();
				}
			}
		});
	}

	/**
	 * The same as showOrLoadInterstital, posted to the UI thread through a Handler.
	 */
	public void adHandler() {
		// A Handler post runs on the UI thread like runOnUiThread, but it always queues the work,
		// even when the caller is already on the UI thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (interstitial.isLoaded()) {
					interstitial.show();
				} else {
					interstitial.load();
				}
			}
		});
	}
}
