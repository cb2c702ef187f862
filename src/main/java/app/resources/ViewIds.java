/*
 * Holds one fixed resource id, assigned once in a static initializer.
 */
package app.resources;

public final class ViewIds {
  public static final int resourceId;

  static {
    resourceId = 2130903325;
  }
}
