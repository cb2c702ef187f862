// Stand-in for Zebra's EMDK (com.symbol.emdk), a device library that is not served: the members the
// app calls. It behaves as a device without a Zebra hardware scanner (BarcodeManager lists none)
// unless a test attaches one through BarcodeManager.deviceScanners and feeds it scan data.
package com.symbol.emdk;

import android.content.Context;

import com.symbol.emdk.barcode.BarcodeManager;

public class EMDKManager {
    public enum FEATURE_TYPE { BARCODE }

    public interface EMDKListener {
        void onOpened(EMDKManager manager);

        void onClosed();
    }

    private BarcodeManager barcodeManager;

    /** Opens the manager at once and hands it to the listener. */
    public static EMDKResults getEMDKManager(Context context, EMDKListener listener) {
        if (context == null || listener == null) {
            return new EMDKResults(EMDKResults.STATUS_CODE.NULL_POINTER);
        }
        listener.onOpened(new EMDKManager());
        return new EMDKResults(EMDKResults.STATUS_CODE.SUCCESS);
    }

    public Object getInstance(FEATURE_TYPE type) {
        if (barcodeManager == null) {
            barcodeManager = new BarcodeManager();
        }
        return barcodeManager;
    }

    public void release() {
        barcodeManager = null;
    }
}
