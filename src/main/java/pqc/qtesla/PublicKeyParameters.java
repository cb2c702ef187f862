package pqc.qtesla;

public final class PublicKeyParameters
  extends gf.a_2
{
  public int category;
  public byte[] key;
  
  /**
   * The length must equal the category's public key size, for example 14880 bytes for category 5.
   * Any other length throws.
   */
  public PublicKeyParameters(int category, byte[] keyBytes)
  {
    super(false);
    if (keyBytes.length != SecurityCategories.getPublicKeySize(category)) {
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
