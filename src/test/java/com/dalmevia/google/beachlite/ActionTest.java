/*
 * Checks the wallpaper's engine under Robolectric through Host's helpers. startEngine brings an
 * engine up, and frames idles the main looper 40 ms per frame so the engine's self-reposting frame
 * runs. tap feeds a touch and frame renders a bitmap. Elements are read back by name, and
 * startEngine(true) plays the picker's preview while false plays the home screen.
 */
package com.dalmevia.google.beachlite;

import static com.dalmevia.google.beachlite.Host.frame;
import static com.dalmevia.google.beachlite.Host.frames;
import static com.dalmevia.google.beachlite.Host.startEngine;
import static com.dalmevia.google.beachlite.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSystemClock;

import jp.co.fieldsystem.livewallpaper_lib.MyContent;
import jp.co.fieldsystem.livewallpaper_lib.MyWallpaperService.MyEngine;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEngine.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActionTest {
	/**
	 * host's getNextStartedActivity takes the next started intent off a queue and returns null
	 * when none is left.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private final ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());

	@Test
	public void framesMoveTheSceneWhileVisibleAndEachRestartShowsOneChair() {
		MyEngine engine = startEngine(false);
		String[] moving = {"airplane", "cloud_day1", "cloud_day4", "cloud_day7"};
		float[] x = new float[moving.length];
		// Each mover's starting x; after 30 frames (1200 ms) each must differ from it by more than
		// 0.01.
		for (int i = 0; i < moving.length; i++) x[i] = engine.get(moving[i]).nowX;
		frames(30);
		for (int i = 0; i < moving.length; i++) assertNotEquals(moving[i], x[i], engine.get(moving[i]).nowX, 0.01);
		assertTrue(engine.get("sea_light0").nowAlpha > 0);
		assertTrue(engine.get("sea2").nowAlpha > 0);
		for (int i = 0; i <= 7; i++) {
			float leaf = engine.get("treeL_leaf_day_" + i).nowDegrees;
			assertTrue(leaf != 16 && leaf > 14.8 && leaf < 29.2);
		}

		// Hiding removes the pending frame and posts none, so over 10 frames the airplane's x must
		// not change at all.
		engine.onVisibilityChanged(false);
		float hidden = engine.get("airplane").nowX;
		frames(10);
		assertEquals(hidden, engine.get("airplane").nowX, 0);

		for (int restart = 0; restart < 8; restart++) {
			// Each call reruns reStartAction, and after every one of 8 restarts exactly one chair
			// must be shown.
			engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, Host.WIDTH, Host.HEIGHT);
			int chairs = 0;
			for (int i = 1; i <= 4; i++) if (engine.get("chair" + i).visible) chairs++;
			assertEquals(1, chairs);
		}
	}

	@Test
	public void aTapOnTheSeaBandStartsAJumpWhereItIsDrawn() {
		MyEngine engine = startEngine(false);
		// onTouchEvent maps screen pixels into scene units by the surface's scale and left offset;
		// a tap at screen y 100 must start no leap.
		tap(engine, 100, 100);
		assertFalse(engine.get("dolp").visible || engine.get("dolp_2").visible);

		tap(engine, 100, 450);
		assertTrue(engine.get("dolp").visible);
		// The jump's cover is drawn just right of and above the tapped pixel.
		assertEquals(0xFF0277BD, frame(engine).getPixel(102, 448));
	}

	@Test
	public void theLeapTurnsDownWithCoverAndSplashesThenThePopUpFollows() {
		MyEngine engine = startEngine(false);
		MyContent dolp = engine.get("dolp");
		tap(engine, 100, 450);
		float lowest = dolp.nowDegrees;
		boolean splashes = false;
		// Runs at most 150 frames (6 s) while the leap or its second splash shows. It keeps the
		// lowest angle and whether both splashes and the second cover were ever shown in the same
		// frame.
		for (int i = 0; i < 150 && (dolp.visible || engine.get("dolp_splash2").visible); i++) {
			frames(1);
			lowest = Math.min(lowest, dolp.nowDegrees);
			splashes |= engine.get("dolp_splash1").visible && engine.get("dolp_splash2").visible
					&& engine.get("dolp_cover2").visible;
		}
		assertTrue(lowest <= -66);
		assertTrue(splashes);
		assertFalse(dolp.visible || engine.get("dolp_splash1").visible || engine.get("dolp_splash2").visible);

		// With the leap over, the same tap shows dolp_2 instead. Smaller y is higher, so the
		// minimum y must be 55 above the start before the pop-up hides.
		MyContent popUp = engine.get("dolp_2");
		tap(engine, 100, 450);
		assertTrue(popUp.visible);
		float start = popUp.nowY, highest = start;
		for (int i = 0; i < 60 && popUp.visible; i++) {
			frames(1);
			highest = Math.min(highest, popUp.nowY);
		}
		assertEquals(start - 55, highest, 0.01);
		assertFalse(popUp.visible);
		assertTrue(engine.get("dolp_2_splash1").visible);
	}

	@Test
	public void aClockwiseCircleTurnsDownToItsGoalAngle() {
		MyContent dolp = startEngine(false).get("dolp");
		// Each startCircle call that returns true is one step; from (100, 100) the path takes 3
		// steps and ends 36 to the right at the same y.
		Circle circle = new Circle(36, 90, -30, 0);
		circle.xySet(100, 100);
		int steps = 0;
		while (circle.startCircle(dolp)) steps++;
		assertEquals(3, steps);
		assertEquals(136, dolp.nowX, 0);
		assertEquals(100, dolp.nowY, 0);
	}

	@Test
	public void theNagIsPostedAgainADayAfterItIsDismissedAndThePreviewOpensTheDialogOnce() throws Exception {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		MyEngine home = startEngine(false);
		// The home-screen start must open no activity, set m2day and post exactly one notice that
		// opens trial_url.
		assertNull(host.getNextStartedActivity());
		assertTrue(app.getSharedPreferences(Action.SHARED_PREFS_NAME, 0).getBoolean("m2day", false));
		List<Notification> posted = shadowOf(manager).getAllNotifications();
		assertEquals(1, posted.size());
		Notification nag = posted.get(0);
		assertEquals(app.getString(R.string.trial_message), shadowOf(nag).getContentText());
		Intent view = shadowOf(nag.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(app.getString(R.string.trial_url), view.getDataString());

		// Cancelling and sending the delete intent plays a dismissal. 23 hours later nothing is
		// posted, and at 24 hours one notice is back. The home engine is then hidden so its frames
		// stop.
		manager.cancelAll();
		nag.deleteIntent.send();
		frames(5);
		ShadowSystemClock.advanceBy(Duration.ofHours(23));
		frames(1);
		assertEquals(0, shadowOf(manager).getAllNotifications().size());
		ShadowSystemClock.advanceBy(Duration.ofHours(1));
		frames(1);
		assertEquals(1, shadowOf(manager).getAllNotifications().size());
		home.onVisibilityChanged(false);

		// The preview must start FreeVerDialog as a new task, which Android needs when an activity
		// is started from outside an activity; a second trialFunc call must start nothing.
		MyEngine preview = startEngine(true);
		Intent dialog = host.getNextStartedActivity();
		assertEquals(FreeVerDialog.class.getName(), dialog.getComponent().getClassName());
		assertEquals(Intent.ACTION_VIEW, dialog.getAction());
		assertTrue((dialog.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		preview.trialFunc();
		assertNull(host.getNextStartedActivity());
	}
}
