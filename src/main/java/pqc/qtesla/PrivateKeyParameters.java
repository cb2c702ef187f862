package pqc.qtesla;

public final class PrivateKeyParameters
  extends gf.a_2
{
  public int category;
  public byte[] key;
  
  /**
   * The key length must equal the category's private key size, for example 5224 bytes for category
   * 5. Any other length throws.
   */
  public PrivateKeyParameters(int category, byte[] keyBytes)
  {
    super(true);
    if (keyBytes.length != SecurityCategories.getPrivateKeySize(category)) {
      throw new IllegalArgumentException("invalid key size for security category");
    }
    this.category = category;
    key = ah.a_2.h(keyBytes);
  }
  
  public byte[] getKey()
  {
    return ah.a_2.h(key);
  }
  
  public int getCategory()
  {
    return category;
  }
}
