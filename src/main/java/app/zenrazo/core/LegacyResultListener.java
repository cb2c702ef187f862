/*
 * Deprecated callback that receives a string value together with a LegacyValueListener.
 */
package app.zenrazo.core;

@Deprecated
public interface LegacyResultListener {

  @Deprecated
  void onResultReceived(LegacyValueListener listener, String value);
}
