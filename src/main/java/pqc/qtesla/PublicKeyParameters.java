/*
 * Holds a public key's bytes with its security category, passing false to the parent so the key
 * counts as public. The constructor checks the length against the size SecurityCategories gives
 * for that category.
 */
package pqc.qtesla;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.util.Arrays;

public final class PublicKeyParameters
  extends AsymmetricKeyParameter
{
  public int category;
  public byte[] key;
  
  public PublicKeyParameters(int category, byte[] keyBytes)
  {
    super(false);
    // Example: category 6 requires exactly 38432 bytes. Any other category throws from the size
    // lookup itself.
    if (keyBytes.length != SecurityCategories.getPublicKeySize(category)) {
      throw new IllegalArgumentException("invalid key size for security category");
    }
    this.category = category;
    // The array is copied here, and getKey returns another copy, so callers never share the stored
    // array.
    key = Arrays.clone(keyBytes);
  }
  
  public byte[] getKey()
  {
    return Arrays.clone(key);
  }
  
  public int getCategory()
  {
    return category;
  }
}
