package app.data;

import android.content.Context;
import android.nfc.NfcAdapter;

import com.zenlavo.zenrazo.R;

/**
 * Util class containing methods for getting information about the user's device.
 */
public class DeviceUtils {
    /**
     * Check if a device is a tablet.
     */
    static public boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * Check if a device has the NFC feature enabled.
     */
    static public boolean isNfcEnabled(NfcAdapter adapter) {
        boolean nfcEnabled = false;
        if (adapter != null){
            try {
                adapter.isEnabled();
            } catch (Exception ex) { }
            try {
                nfcEnabled = adapter.isEnabled();
            }
            catch (Exception ex) { }
        }
        return nfcEnabled;
    }
}
