/*
 * Contract for scanners that turn barcode strings or NFC tags into results for a
 * ScanResultListener, and that list the accepted barcode types.
 */
package app.calronia;

import android.nfc.Tag;

public interface LeadScanner {
    String[] getBarcodeTypes();

    void scanString(ScanResultListener scanResultListener, String str);

    void scanStringWithOptions(ScanResultListener scanResultListener, String str, boolean isOffline, boolean allowMecard);

    void scanTag(ScanResultListener scanResultListener, Tag tag);
}
