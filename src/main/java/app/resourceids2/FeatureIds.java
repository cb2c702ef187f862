/*
 * Holds three fixed resource id constants, assigned once in the static initializer.
 */
package app.resourceids2;

public final class FeatureIds {
    public static final int firstResourceId;
    public static final int secondResourceId;
    public static final int thirdResourceId;

    static {
        firstResourceId = 0x7f03002f;
        secondResourceId = 0x7f030229;
        thirdResourceId = 0x7f030309;
    }
}
