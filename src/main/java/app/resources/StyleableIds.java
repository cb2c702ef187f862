/*
 * Holds fixed attribute id arrays plus index constants for reading styled attributes by position.
 */
package app.resources;

public final class StyleableIds {
  public static final int firstAttrIndex;

  public static final int secondAttrIndex;

  public static final int indexZero;

  public static final int indexOne;

  public static final int indexTwo;

  public static final int indexThree;

  public static final int indexFour;

  public static final int indexFive;

  public static final int indexSix;

  /**
   * Two entries, read at firstAttrIndex and secondAttrIndex.
   */
  public static final int[] pairAttrIds;

  /**
   * Seven entries, read at indexZero through indexSix, so their order must match those constants.
   */
  public static final int[] attrIds;

  static {
    firstAttrIndex = 0;
    secondAttrIndex = 1;
    indexZero = 0;
    indexOne = 1;
    indexTwo = 2;
    indexThree = 3;
    indexFour = 4;
    indexFive = 5;
    indexSix = 6;
    pairAttrIds = new int[]{2130903592, 2130903989};
    attrIds = new int[]{16842931, 2130903603, 2130903604, 2130903606, 2130903655, 2130903666, 2130903667};
  }
}
