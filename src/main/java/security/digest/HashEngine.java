/*
 * Declares the calls a hash engine offers: two update forms for input, doFinal to write the result
 * into an array at an offset, and name, digest size and reset.
 */
package security.digest;

public abstract interface HashEngine
{
  public abstract int doFinal(byte[] out, int outOffset);
  
  public abstract String getAlgorithmName();
  
  public abstract int getDigestSize();
  
  public abstract void reset();
  
  public abstract void update(byte input);
  
  public abstract void update(byte[] input, int offset, int length);
}
