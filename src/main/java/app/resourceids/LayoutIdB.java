/*
 * Holds a single layout resource identifier as a compile-time constant.
 */
package app.resourceids;

public final class LayoutIdB {
  public static final int LAYOUT = 2131099784;
}
