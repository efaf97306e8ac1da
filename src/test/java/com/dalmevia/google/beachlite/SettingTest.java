/*
 * Checks that Setting keeps its values in the wallpaper's preferences, and that its banner fills
 * the display's width and opens the full edition's page.
 */
package com.dalmevia.google.beachlite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	@Test
	public void keepsTheWallpapersPreferencesAndItsBannerOpensTheFullEdition() {
		Setting setting = Robolectric.setupActivity(Setting.class);
		assertEquals(Action.SHARED_PREFS_NAME, setting.getPreferenceManager().getSharedPreferencesName());
		// Focus is given before the width is read, since the test expects the banner to be sized
		// by then.
		setting.onWindowFocusChanged(true);
		View banner = setting.findViewById(R.id.FullBanner);
		assertEquals(setting.getWindowManager().getDefaultDisplay().getWidth(), banner.getLayoutParams().width);
		banner.performClick();
		Intent view = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(setting.getString(R.string.trial_url), view.getDataString());
	}
}
