package com.dalmevia.google.beachlite;

public final class BuildConfig {
	public final static boolean DEBUG=true;
}
