/*
 * Checks the launcher activity Start. With a live wallpaper picker it opens the picker and
 * finishes. Without one it shows an alert in the default locale's language, and the alert's button
 * finishes the activity.
 */
package com.dalmevia.google.beachlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void opensThePicker() {
		Start start = Robolectric.setupActivity(Start.class);
		assertEquals("com.android.wallpaper.livepicker.LiveWallpaperListActivity",
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertTrue(start.isFinishing());
	}

	@Test
	public void withoutThePickerTellsHowToSetTheWallpaperInTheUsersLanguage() {
		// checkActivities(true) makes Robolectric fail starts it cannot resolve, so the picker
		// cannot open and the alert is shown instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Start start = Robolectric.setupActivity(Start.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(start.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("This application is livewallpaper."));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(start.isFinishing());

		// After the default locale changes, a fresh Start must show the Japanese message.
		Locale.setDefault(Locale.JAPAN);
		Robolectric.setupActivity(Start.class);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("このアプリケーションはライブ壁紙です。"));
	}
}
