// Stand-in for Zebra's EMDK (com.symbol.emdk), a device library that is not served. See EMDKManager.
package com.symbol.emdk.barcode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BarcodeManager {
    /**
     * The hardware scanners of this device: empty, as on a device without a Zebra scanner. A test
     * adds a Scanner here and then calls Scanner.feed to press its trigger.
     */
    public static final List<Scanner> deviceScanners = new CopyOnWriteArrayList<>();

    public List<ScannerInfo> getSupportedDevicesInfo() {
        List<ScannerInfo> infos = new ArrayList<>();
        for (Scanner scanner : deviceScanners) {
            infos.add(scanner.getScannerInfo());
        }
        return infos;
    }

    /** The scanner described by info, or null when this device has none such. */
    public Scanner getDevice(ScannerInfo info) {
        for (Scanner scanner : deviceScanners) {
            if (scanner.getScannerInfo() == info) {
                return scanner;
            }
        }
        return null;
    }
}
