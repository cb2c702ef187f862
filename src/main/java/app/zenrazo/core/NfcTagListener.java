/*
 * Callback that receives an Android NFC Tag when one is discovered.
 */
package app.zenrazo.core;

import android.nfc.Tag;

public interface NfcTagListener {
    void onTagDiscovered(Tag tag);
}
