/*
 * Callback that receives a result as plain text.
 */
package app.zenrazo.core;

public interface TextResultListener {
    void onResult(String text);
}
