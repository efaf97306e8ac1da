package com.dalmevia.google.beachlite;

import android.service.wallpaper.WallpaperService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stands in for the system's attach of a wallpaper engine, which Robolectric 4.18.1 cannot do on
 * SDK 35: isPreview() answers what the host (a test or the driver) sets, the picker's preview or
 * the home screen.
 */
@Implements(WallpaperService.Engine.class)
public class ShadowEngine {
	/**
	 * Static, so it applies to every engine. startEngine sets it before the service is created.
	 */
	public static boolean preview;

	@Implementation
	protected boolean isPreview() {
		return preview;
	}

	/**
	 * Robolectric calls this between tests, so a preview test does not carry over into the next.
	 */
	@Resetter
	public static void reset() {
		preview = false;
	}
}
