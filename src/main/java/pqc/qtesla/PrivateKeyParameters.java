/*
 * Holds a private key's bytes with its security category. The constructor checks that the length
 * matches the size SecurityCategories gives for that category, and an unknown category throws from
 * that lookup.
 */
package pqc.qtesla;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.util.Arrays;

public final class PrivateKeyParameters
  extends AsymmetricKeyParameter
{
  public int category;
  public byte[] key;
  
  public PrivateKeyParameters(int category, byte[] keyBytes)
  {
    super(true);
    // Example: category 5 requires exactly 5224 bytes. A null array fails on .length before this
    // check runs.
    if (keyBytes.length != SecurityCategories.getPrivateKeySize(category)) {
      throw new IllegalArgumentException("invalid key size for security category");
    }
    this.category = category;
    // Copies are made on the way in and on the way out, so neither the caller's array nor the
    // array getKey returns shares storage with the held bytes.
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
