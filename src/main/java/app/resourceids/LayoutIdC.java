/*
 * Holds an attribute array with one entry and the index of that entry.
 */
package app.resourceids;

public final class LayoutIdC {
  public static final int INDEX = 0;

  public static final int[] ATTRS;

  static {
    ATTRS = new int[]{2130903404};
  }
}
