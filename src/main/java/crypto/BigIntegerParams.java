/*
 * Bundles a modulus, generator, order and integer size, assigned once in the constructor and
 * readable through the public final fields or the matching getters.
 */
package crypto;

import java.math.BigInteger;

public class BigIntegerParams {

  public final BigInteger modulus;
  public final BigInteger order;
  public final BigInteger generator;
  public final int size;

  /**
   * Parameter order is modulus, generator, order, size, which differs from the field order, so
   * callers must pass generator before order.
   */
  public BigIntegerParams(final BigInteger modulus, final BigInteger generator, final BigInteger order, final int size) {
    this.modulus = modulus;
    this.order = order;
    this.generator = generator;
    this.size = size;
  }

  public BigInteger getOrder() {
    return order;
  }

  public int getSize() {
    return size;
  }

  public BigInteger getModulus() {
    return modulus;
  }

  public BigInteger getGenerator() {
    return generator;
  }
}
