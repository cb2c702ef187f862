/*
 * Exposes a single int constant, themeId, assigned once in a static initializer.
 */
package ui.resources;

public final class ResourceIds {
	public final static int themeId;

	static {
		themeId = 2131886136;
	}
}
