/*
 * Holds two fixed view id constants, assigned in the static initializer.
 */
package app.viewids;

public final class ViewIds {
    public static final int primaryViewId;
    public static final int secondaryViewId;

    static {
        primaryViewId = 0x7f0a0193;
        secondaryViewId = 0x7f0a03c9;
    }
}
