/*
 * Phone stand-in, its start: runs FruitAndroid on the Device under Robolectric and reads a
 * user's commands, one a line, from standard input until it ends. After each command it prints
 * what the game holds, and the high-score tables when they change. The app's preferences are
 * kept in target/phone-prefs.properties between runs, as a phone keeps them between starts.
 */
package phone;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.syreren.legacy.Prefs;

/**
 * main runs Session as a single Robolectric test through JUnit and exits with 1 if it fails.
 * Session copies the saved properties into the app's SharedPreferences before building the Device,
 * then writes them back after each command. Values are stored with a type prefix (i: for int, b:
 * for boolean, s: otherwise), which load strips. An unknown or malformed command only reprints the
 * usage.
 */
public class Phone {
	static final File PREFS = new File("target/phone-prefs.properties");
	static final String USAGE = "usage: tap X Y | back | wait MS | pause | resume | name TEXT";

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Session.class);
		for (Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Session {
		@Test
		public void run() throws IOException {
			SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences(Prefs.prefsName, Context.MODE_PRIVATE);
			load(stored);
			Device device = new Device();
			System.out.println(USAGE);
			System.out.println(device.status());
			String tables = Device.tables();
			System.out.println(tables);
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			String line;
			while ((line = in.readLine()) != null) {
				String[] word = line.trim().split("\\s+", 2);
				try {
					switch (word[0]) {
						case "tap":
							String[] at = word[1].split("\\s+");
							device.tap(Float.parseFloat(at[0]), Float.parseFloat(at[1]));
							break;
						case "back":
							device.back();
							break;
						case "wait":
							device.waitMs(Long.parseLong(word[1]));
							break;
						case "pause":
							device.pause();
							break;
						case "resume":
							device.resume();
							break;
						case "name":
							if (!device.name(word.length > 1 ? word[1] : ""))
								System.out.println("no name prompt is open");
							break;
						default:
							System.out.println(USAGE);
							continue;
					}
				} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
					System.out.println(USAGE);
					continue;
				}
				System.out.println(device.status());
				String now = Device.tables();
				if (!now.equals(tables)) {
					tables = now;
					System.out.println(tables);
				}
				save(stored);
			}
			// the user leaves the app, which saves its settings
			device.pause();
			save(stored);
			device.stop();
		}
	}

	static void load(SharedPreferences stored) throws IOException {
		if (!PREFS.exists())
			return;
		Properties saved = new Properties();
		try (FileReader reader = new FileReader(PREFS)) {
			saved.load(reader);
		}
		SharedPreferences.Editor editor = stored.edit();
		for (String key : saved.stringPropertyNames()) {
			String value = saved.getProperty(key);
			if (value.startsWith("i:"))
				editor.putInt(key, Integer.parseInt(value.substring(2)));
			else if (value.startsWith("b:"))
				editor.putBoolean(key, Boolean.parseBoolean(value.substring(2)));
			else
				editor.putString(key, value.substring(2));
		}
		editor.commit();
	}

	static void save(SharedPreferences stored) throws IOException {
		Properties saved = new Properties();
		for (Map.Entry<String, ?> entry : stored.getAll().entrySet()) {
			Object value = entry.getValue();
			saved.setProperty(entry.getKey(), (value instanceof Integer ? "i:" : value instanceof Boolean ? "b:" : "s:") + value);
		}
		PREFS.getParentFile().mkdirs();
		try (FileWriter writer = new FileWriter(PREFS)) {
			saved.store(writer, "Fruit Smasher's preferences on the phone stand-in");
		}
	}
}
