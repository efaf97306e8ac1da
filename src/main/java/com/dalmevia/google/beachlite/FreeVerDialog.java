/*
 * Shows an alert dialog built around an inflated custom view as soon as the activity starts. The
 * positive button opens the trial_url resource with an ACTION_VIEW intent, and each way out
 * (either button or cancelling) finishes the activity, which has no content of its own.
 */
package com.dalmevia.google.beachlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class FreeVerDialog extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View rootView = LayoutInflater.from(this).inflate(R.layout.freeverdialog, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		String positiveBtn = getString(R.string.dialog_paid);
		String negativeBtn = getString(R.string.dialog_cancel);

		alertDialogBuilder.setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Uri uri = Uri.parse(getString(R.string.trial_url));
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				finish();
			}
		});

		alertDialogBuilder.setNegativeButton(negativeBtn, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});

		// Cancelling must also finish, or dismissing the dialog with back would leave the empty
		// activity running.
		alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});

		alertDialogBuilder.setView(rootView);

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
}
