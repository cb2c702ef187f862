/*
 * Stores two NFC-related boolean flags in the private "inputMethods" preferences file; both read
 * false until set, and clear() removes both. Each setter uses apply(), so readers in the same
 * process see the new value at once while the disk write happens later.
 */
package app.storage2;

import android.content.Context;
import android.content.SharedPreferences;

public class InputMethodPrefs {
    private static final String KEY_HANDLE_NFC_TAGS = "handleNfcTags";
    private static final String KEY_DISMISS_NFC_SNACKBAR = "dismissNfcSnackbar";

    /**
     * Obtained once in the constructor; every accessor here shares it.
     */
    public final SharedPreferences prefs;

    public InputMethodPrefs(Context context) {
        prefs = context.getSharedPreferences("inputMethods", Context.MODE_PRIVATE);
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    public boolean isHandleNfcTags() {
        return prefs.getBoolean(KEY_HANDLE_NFC_TAGS, false);
    }

    public void setHandleNfcTags(boolean handleNfcTags) {
        prefs.edit().putBoolean(KEY_HANDLE_NFC_TAGS, handleNfcTags).apply();
    }

    public boolean isDismissNfcSnackbar() {
        return prefs.getBoolean(KEY_DISMISS_NFC_SNACKBAR, false);
    }

    public void setDismissNfcSnackbar(boolean isDismissNfcSnackbar) {
        prefs.edit().putBoolean(KEY_DISMISS_NFC_SNACKBAR, isDismissNfcSnackbar).apply();
    }
}
