/*
 * Replaces the outside library jp.co.fieldsystem.livewallpaper_lib, which no registry serves:
 * a small working version written from its callers, with only the members that they use.
 */
package jp.co.fieldsystem.livewallpaper_lib;

/** Helpers that the engine hands to the wallpaper as its myCommon. */
public class MyCommon {
	/** The current time in ms. */
	public long miriTime() {
		return System.currentTimeMillis();
	}

	/** The int value of the named static field of c, such as a drawable's id by its name. */
	public int getClassMember(Class<?> c, String name) {
		try {
			return c.getField(name).getInt(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(name, e);
		}
	}
}
