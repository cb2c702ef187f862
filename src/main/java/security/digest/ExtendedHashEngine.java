/*
 * Adds digest to HashEngine, taking an output array, an offset and a length.
 */
package security.digest;

public abstract interface ExtendedHashEngine
  extends HashEngine
{
  public abstract int digest(byte[] out, int outOffset, int length);
}
