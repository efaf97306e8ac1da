/*
 * Holds the helpers the other tests share, plus a run test that walks the app as a user would and
 * prints each step's result. startEngine must come first. It sets the preview flag that
 * ShadowEngine reads, then calls onCreate, onSurfaceChanged at 480 x 800 and
 * onVisibilityChanged(true) in the system's order, and the last call posts the first frame to the
 * main looper. frames, tap and frame then act on that engine.
 */
package com.dalmevia.google.beachlite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import jp.co.fieldsystem.livewallpaper_lib.MyWallpaperService.MyEngine;

/**
 * The start of the app with Robolectric as its host (the README's start command): the launcher,
 * the wallpaper in the picker's preview and on the home screen, a tap on the sea and the settings.
 * It prints what the app did and writes the last frame to target/beachlite.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEngine.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Host {
	/**
	 * Surface size in pixels, used for the engine's surface, for the bitmaps frame draws into and
	 * by tests that restart the surface.
	 */
	static final int WIDTH = 480, HEIGHT = 800;

	/** Binds the wallpaper service and starts its engine as the system does. */
	static MyEngine startEngine(boolean preview) {
		ShadowEngine.preview = preview;
		Action service = Robolectric.setupService(Action.class);
		MyEngine engine = (MyEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, WIDTH, HEIGHT);
		engine.onVisibilityChanged(true);
		return engine;
	}

	/** Lets the main looper run n frames of 40 ms. */
	static void frames(int n) {
		// The engine reposts its frame every 40 ms while visible, so idling n × 40 ms runs about n
		// frames; an engine's first frame sees 0 ms elapsed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40L * n));
	}

	static void tap(MyEngine engine, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Sends a single ACTION_DOWN at screen pixels, with no matching ACTION_UP; the engine
		// converts it to scene units.
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	static Bitmap frame(MyEngine engine) {
		// Renders off-screen through the engine's draw rather than the surface, so tests can read
		// pixels.
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		engine.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void run() throws IOException {
		Context app = RuntimeEnvironment.getApplication();
		ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		Robolectric.setupActivity(Start.class);
		System.out.println("launcher Start -> " + host.getNextStartedActivity());

		// The preview engine is hidden at once so its frames stop before the home-screen engine
		// starts.
		startEngine(true).onVisibilityChanged(false);
		System.out.println("picker preview -> " + host.getNextStartedActivity());

		MyEngine engine = startEngine(false);
		frames(100);
		System.out.println("home screen -> " + host.getNextStartedActivity());
		for (Notification n : shadowOf(notifications).getAllNotifications()) {
			System.out.println("notification: " + shadowOf(n).getContentTitle() + " / " + shadowOf(n).getContentText()
					+ " -> " + shadowOf(n.contentIntent).getSavedIntent());
		}
		tap(engine, 100, 450);
		frames(10);
		for (String name : new String[] {"airplane", "ship", "yacht", "para1", "cloud_day1", "bird0", "dolp"}) {
			System.out.println(name + " at " + engine.get(name).nowX + ", " + engine.get(name).nowY
					+ (engine.get(name).visible ? "" : " (hidden)"));
		}
		// The path is relative to the working directory; if target does not exist,
		// FileOutputStream throws.
		try (OutputStream out = new FileOutputStream("target/beachlite.png")) {
			frame(engine).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("frame written to target/beachlite.png");

		Setting setting = Robolectric.setupActivity(Setting.class);
		System.out.println("Setting opened on the preferences " + setting.getPreferenceManager().getSharedPreferencesName());
	}
}
