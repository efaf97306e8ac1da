/*
 * Replaces the outside library jp.co.fieldsystem.livewallpaper_lib, which no registry serves:
 * a small working version written from its callers, with only the members that they use.
 */
package jp.co.fieldsystem.livewallpaper_lib;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** A wallpaper's settings screen, kept in the shared preferences of the given name. */
public class MySetting extends PreferenceActivity {
	protected void onCreate(Bundle savedInstanceState, String prefsName) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(prefsName);
	}
}
