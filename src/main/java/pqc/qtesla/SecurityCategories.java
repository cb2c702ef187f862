/*
 * Maps the two supported security categories, 5 and 6, to a parameter set name and to private and
 * public key sizes in bytes. Every other value makes each method throw IllegalArgumentException.
 */
package pqc.qtesla;

public class SecurityCategories
{
  public static String getParameterSetName(int category)
  {
    switch (category)
    {
    default: 
      throw new IllegalArgumentException("unknown security category: " + category);
    case 6: 
      return "qTESLA-p-III";
    case 5: 
      return "qTESLA-p-I";
    }
  }
  
  /**
   * Category 5 gives 5224 and category 6 gives 12392. PrivateKeyParameters requires key lengths to
   * equal these values exactly.
   */
  public static int getPrivateKeySize(int category)
  {
    switch (category)
    {
    default: 
      throw new IllegalArgumentException("unknown security category: " + category);
    case 6: 
      return 12392;
    case 5: 
      return 5224;
    }
  }
  
  /**
   * Category 5 gives 14880 and category 6 gives 38432, which PublicKeyParameters compares against
   * the key length.
   */
  public static int getPublicKeySize(int category)
  {
    switch (category)
    {
    default: 
      throw new IllegalArgumentException("unknown security category: " + category);
    case 6: 
      return 38432;
    case 5: 
      return 14880;
    }
  }
}
