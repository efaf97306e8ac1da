/*
 * Launches the system live wallpaper picker and closes at once. If that picker activity is not
 * installed, it instead shows a dialog explaining how to set a live wallpaper by hand, and OK
 * closes the activity.
 */
package com.dalmevia.google.beachlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import java.util.Locale;

public class Start extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent i_intent = new Intent(Intent.ACTION_MAIN);

		//LiveWallpaperピッカーがないときの対策
		try {
			i_intent.setClassName("com.android.wallpaper.livepicker", "com.android.wallpaper.livepicker.LiveWallpaperListActivity");
			startActivity(i_intent);
			finish();
		} catch (ActivityNotFoundException e) {
			// LiveWallPaperPickerがない状況
			AlertDialog.Builder dialog=new AlertDialog.Builder(this);
			dialog.setTitle(R.string.app_name);

			// Only a Japanese locale gets the Japanese text, and every other language falls back
			// to English.
			String locLang = Locale.getDefault().getLanguage();
			if(locLang.equals("ja")){
				dialog.setMessage("このアプリケーションはライブ壁紙です。\r\nホーム画面長押し⇒「壁紙」⇒「ライブ壁紙」から設定可能です。");
			}else{
				dialog.setMessage("This application is livewallpaper.\r\nHome screen long tap > [Wallpapers] > [Live wallpapers]" );
			}

			dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int which) {
					finish();
				}
			});
			dialog.create().show();
		}
	}
}
