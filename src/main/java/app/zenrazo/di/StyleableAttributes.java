/*
 * Holds three constant arrays of attribute resource ids: one entry for themes, twelve for lists
 * and ten for cards. Within each array the ids are in ascending order, and a position is fixed by
 * where it is written here.
 */
package app.zenrazo.di;

public final class StyleableAttributes {
    public static final int[] themeAttributes = new int[] { 2130903556 };
    public static final int[] listAttributes = new int[] {
            2130903084,
            2130903085,
            2130903372,
            2130903373,
            2130903374,
            2130903589,
            2130903761,
            2130903944,
            2130903945,
            2130903946,
            2130904207,
            2130904208
    };
    public static final int[] cardAttributes = new int[] {
            2130903602,
            2130903676,
            2130903677,
            2130903678,
            2130903679,
            2130903681,
            2130903686,
            2130903687,
            2130903689,
            2130903690
    };
}
