/*
 * Checks FreeVerDialog's alert. Its positive button opens the full edition's page and finishes the
 * activity, and its negative button and back finish it too.
 */
package com.dalmevia.google.beachlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FreeVerDialogTest {
	/**
	 * Clicks a button on the latest shown alert, then idles the main looper so anything the click
	 * posted has run before the checks.
	 */
	private AlertDialog click(FreeVerDialog activity, int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void buyOpensTheFullEditionAndCloses() {
		FreeVerDialog activity = Robolectric.setupActivity(FreeVerDialog.class);
		AlertDialog dialog = click(activity, DialogInterface.BUTTON_POSITIVE);
		// The dialog's message view must hold dialog_message, and the click must start an
		// ACTION_VIEW of trial_url.
		assertEquals(activity.getString(R.string.dialog_message), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(activity.getString(R.string.trial_url), view.getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancelAndBackClose() {
		FreeVerDialog cancelled = Robolectric.setupActivity(FreeVerDialog.class);
		click(cancelled, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(cancelled.isFinishing());

		FreeVerDialog back = Robolectric.setupActivity(FreeVerDialog.class);
		// Back goes to the dialog itself rather than to the activity, and it must still finish the
		// activity.
		ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(back.isFinishing());
	}
}
