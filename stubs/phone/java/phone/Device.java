/*
 * Phone stand-in: does a phone's part for FruitAndroid under Robolectric. It creates the
 * activity, gives libGDX's view an 800x480 landscape surface, draws frames on a GL thread of its
 * own at about 60 a second while a command runs (between commands the game stands still, so a
 * printed item can be aimed at), runs the main looper, and turns taps in the 640x400 world, the
 * back key, pausing and typing into the name prompt into Android events. It also reads out what
 * the game holds, for the phone's status line and the tests.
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.infinity.studio.fruit.smasher.FruitAndroid;
import com.syreren.base.FruitSmasher;
import com.syreren.base.Screen;
import com.syreren.handlers.Items;
import com.syreren.legacy.Assets;
import com.syreren.legacy.Prefs;
import com.syreren.legacy.SMASH;
import com.syreren.legacy.SoundAssets;
import com.syreren.screens.ChallengeUpScreen;
import com.syreren.screens.ClassicMode;
import com.syreren.screens.HelpScreen;
import com.syreren.screens.HighScoreScreen;
import com.syreren.screens.TimeMode;

public class Device {
	public static final int WIDTH = 800, HEIGHT = 480;
	public final ActivityController<FruitAndroid> controller;
	public final FruitAndroid activity;
	public final FruitSmasher game;
	public String lastIntent = "";
	private final AndroidGraphics graphics;
	private final GL10 gl = Gpu.gl10();
	private volatile boolean running = true;
	private volatile long drawUntil;
	private final Object frameLock = new Object();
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
				synchronized (frameLock) {
					if (System.currentTimeMillis() < drawUntil)
						graphics.onDrawFrame(gl);
				}
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
					return;
				}
			}
		}, "GLThread");
		frames.setDaemon(true);
		frames.start();
		waitMs(100);
	}

	/** Real time passes while the main looper runs and frames are drawn; returns between frames. */
	public void waitMs(long ms) {
		long end = System.currentTimeMillis() + ms;
		drawUntil = end;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while (System.currentTimeMillis() < end);
		synchronized (frameLock) {
			shadowOf(Looper.getMainLooper()).idle();
		}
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
		drawUntil = System.currentTimeMillis() + 5000;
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

	/** A field of the game's own, read as the phone's status line and the tests need it. */
	public static Object field(Object owner, String name) {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}

	public SoundAssets sound() {
		return ((Assets) field(game, "assets")).soundAssets;
	}

	public boolean musicPlaying() {
		Music music = (Music) field(sound(), "music");
		return music != null && music.isPlaying();
	}

	/** The items of a game in play, live or smashed; none on other screens. */
	@SuppressWarnings("unchecked")
	public List<Items> items() {
		Screen screen = game.getScreen();
		if (!(screen instanceof ClassicMode || screen instanceof TimeMode))
			return new ArrayList<Items>();
		return new ArrayList<Items>((List<Items>) field(field(screen, "update"), "items"));
	}

	/**
	 * Where a tap smashes this live item: the middle of its outline as the next frame moves and
	 * scales it (the game tests a tap after moving its items a step).
	 */
	public static float[] aim(Items item) {
		float angle = (Float) field(item, "angle");
		boolean right = (Boolean) field(item, "directionRight");
		float x = (Float) field(item, "originX") + (Float) field(item, "xIntercept") * MathUtils.cos(angle);
		float y = (Float) field(item, "yIntercept") * MathUtils.sin(angle);
		Polygon outline = new Polygon(SMASH.BOUNDS[item.id]);
		float width = SMASH.items[item.id].getRegionWidth();
		outline.setScale(width, width);
		outline.setRotation(item.bounds.getRotation() + (right ? -0.7f : 0.7f));
		outline.setPosition(x, y);
		float[] v = outline.getTransformedVertices();
		float sx = 0, sy = 0;
		for (int i = 0; i < v.length; i += 2) {
			sx += v[i];
			sy += v[i + 1];
		}
		return new float[] {sx * 2 / v.length, sy * 2 / v.length};
	}

	public String status() {
		Screen screen = game.getScreen();
		StringBuilder line = new StringBuilder();
		line.append("screen=").append(screen.getClass().getSimpleName()).append(view(screen))
				.append(" loading=").append(SMASH.renderLoadingScreen ? "shown" : "done").append(" state=").append(SMASH.gameState)
				.append(" score=").append(SMASH.score).append(" lives=").append(SMASH.lifeCount)
				.append(" timer=").append(SMASH.timer).append(" combos=").append(SMASH.totalNumberOfCombos)
				.append(" pauseMenu=").append(SMASH.hitPause ? "shown" : "hidden")
				.append(" sound=").append(sound().isVolumeOn ? "on" : "off")
				.append(" music=").append(sound().isMusicOn ? "on" : "off").append(musicPlaying() ? "(playing)" : "")
				.append(" banner=").append(activity.banner.getVisibility() == View.VISIBLE ? "shown" : "hidden")
				.append(" interstitial=").append(activity.interstitial.loads).append(" loaded/")
				.append(activity.interstitial.shows).append(" shown")
				.append(" dialog=\"").append(dialogTitle()).append("\" intent=").append(lastIntent.isEmpty() ? "none" : lastIntent)
				.append(" items=[");
		for (Items item : items()) {
			if (item.itemAlive) {
				float[] at = aim(item);
				line.append(" ").append(item.id).append("@").append(Math.round(at[0])).append(",").append(Math.round(at[1]));
			}
		}
		return line.append(" ]").toString();
	}

	/** What a menu screen shows of its own: the help page, the high-score view, the counted-up results. */
	static String view(Screen screen) {
		if (screen instanceof HelpScreen)
			return " page=" + ((Boolean) field(screen, "once") ? 1 : 2);
		if (screen instanceof HighScoreScreen)
			return " view=" + new String[] { "buttons", "classic", "time" }[(Integer) field(screen, "selected")];
		if (screen instanceof ChallengeUpScreen)
			return " counted=" + field(screen, "displayedScore") + "/" + field(screen, "displayedCombos");
		return "";
	}

	/** The stored top-5 tables, as Prefs holds them. */
	public static String tables() {
		StringBuilder text = new StringBuilder("high scores");
		for (int i = 0; i < 5; i++)
			text.append(String.format("%n  classic %d. %-12s %6d    time %d. %-12s %6d", i + 1, Prefs.getNameClassic(i),
					Prefs.getScoreClassic(i), i + 1, Prefs.getNameTime(i), Prefs.getScoreTime(i)));
		return text.toString();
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
