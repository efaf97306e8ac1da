/*
 * Preference screen opened through MySetting under the Action shared preferences name, with its
 * entries loaded from the settings XML. It logs analytics events on opening and on the buy click,
 * and when window focus changes it resizes the FullBanner view to fill the screen below its own
 * top edge.
 */
package com.dalmevia.google.beachlite;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;

import jp.co.fieldsystem.livewallpaper_lib.MySetting;

public class Setting extends MySetting {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, Action.SHARED_PREFS_NAME);
			//以下解析情報送信コード
		FlurryAgent.logEvent("BTN_CLICK_SETTINGS");
		addPreferencesFromResource(R.xml.settings);
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
	    int ww = display.getWidth();

	    Rect fullRect = new Rect();
	    if(findViewById(R.id.FullBanner)!=null)
	    	findViewById(R.id.FullBanner).getGlobalVisibleRect(fullRect);
	    // The height runs from the banner's top to the display bottom, so a 1280-pixel display
	    // with the banner at 900 gives 380. Without the banner, the rect stays zeroed and nothing
	    // is applied.
	    int hh = display.getHeight() - fullRect.top;

	    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ww, hh);
	    if(findViewById(R.id.FullBanner)!=null)
	    	findViewById(R.id.FullBanner).setLayoutParams(lp);
	}

	public void onClick(View v) {
        FlurryAgent.logEvent("BTN_CLICK_BUY_FULL_VERSION");
        Uri uri = Uri.parse(getResources().getString(R.string.trial_url));
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

}
