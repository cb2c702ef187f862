/*
 * Holds one integer layout resource identifier as a compile-time constant.
 */
package app.resourceids;

public final class LayoutIdA {
  public static final int LAYOUT = 2130903396;
}
