package app.zenrazo.core;

/** Callback interface for editor field changes.
 */
@Deprecated
public interface LegacyValueListener {

  /**
   * @param key name of the column field
   * @param value new value of the column field
   */
  void onFieldChanged(String key, String value);

  /**
   * @param key name of the column field
   * @param value new value of the column field
   */
  void onValueSet(String key, String value);
}
