/*
 * Phone stand-in: does a phone's part for FruitAndroid under Robolectric. It creates the
 * activity, gives libGDX's view an 800x480 landscape surface, draws frames on a GL thread of its
 * own at about 60 a second, runs the main looper, and turns taps in the 640x400 world, the back
 * key, pausing and typing into the name prompt into Android events.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.infinity.studio.fruit.smasher.FruitAndroid;
import com.syreren.base.FruitSmasher;

public class Device {
	public static final int WIDTH = 800, HEIGHT = 480;
	public final ActivityController<FruitAndroid> controller;
	public final FruitAndroid activity;
	public final FruitSmasher game;
	public String lastIntent = "";
	private final AndroidGraphics graphics;
	private final GL10 gl = Gpu.gl10();
	private volatile boolean running = true;
	private final Thread frames;

	public Device() {
		// every sound and the music track last ten minutes
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		controller = Robolectric.buildActivity(FruitAndroid.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		game = (FruitSmasher) activity.getApplicationListener();
		graphics.onSurfaceCreated(gl, null);
		graphics.setGL20(Gpu.gl20());
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
		frames = new Thread(() -> {
			while (running) {
				graphics.onDrawFrame(gl);
				SystemClock.sleep(16);
			}
		}, "GLThread");
		frames.setDaemon(true);
		frames.start();
		waitMs(100);
	}

	/** Real time passes while the main looper runs and frames are drawn. */
	public void waitMs(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while (System.currentTimeMillis() < end);
		Intent next = shadowOf(activity).getNextStartedActivity();
		if (next != null) {
			Intent sent = next.getParcelableExtra(Intent.EXTRA_INTENT);
			Intent shown = sent != null ? sent : next;
			lastIntent = next.getAction() + " " + shown.getAction() + " \"" + shown.getStringExtra(Intent.EXTRA_TEXT) + "\"";
		}
	}

	/** A finger down for a few frames, then up, at a point of the 640x400 world (origin bottom left). */
	public void tap(float x, float y) {
		float sx = x * WIDTH / 640f, sy = HEIGHT - y * HEIGHT / 400f;
		View view = graphics.getView();
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, sx, sy, 0));
		waitMs(70);
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, sx, sy, 0));
		waitMs(50);
	}

	public void back() {
		View view = graphics.getView();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitMs(70);
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		waitMs(50);
	}

	public void pause() {
		controller.pause();
		waitMs(50);
	}

	public void resume() {
		controller.resume();
		waitMs(50);
	}

	/** Types text into the open name prompt and presses OK; false when no prompt is open. */
	public boolean name(String text) {
		AlertDialog dialog = openDialog();
		if (dialog == null)
			return false;
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitMs(50);
		return true;
	}

	public AlertDialog openDialog() {
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
	}

	public String dialogTitle() {
		AlertDialog dialog = openDialog();
		return dialog == null ? "" : String.valueOf(shadowOf(dialog).getTitle());
	}

	public void stop() {
		running = false;
		try {
			frames.join();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
