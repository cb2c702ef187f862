package crypto;

import java.math.BigInteger;

/**
 * Holds a defensive copy of an array of big integers.
 */
public class BigIntegerArrayHolder {

  public BigInteger[] values;

  public BigInteger[] getValues() {
    return values.clone();
  }

  /**
   * A null array throws NullPointerException; later caller edits aren't seen.
   */
  public void setValues(final BigInteger[] values) {
    this.values = values.clone();
  }
}
