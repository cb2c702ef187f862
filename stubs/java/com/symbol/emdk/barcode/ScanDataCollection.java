// Stand-in for Zebra's EMDK (com.symbol.emdk), a device library that is not served. See EMDKManager.
package com.symbol.emdk.barcode;

import java.util.List;

public class ScanDataCollection {
    public static class ScanData {
        private final String data;

        public ScanData(String data) {
            this.data = data;
        }

        public String getData() {
            return data;
        }
    }

    private final List<ScanData> scanData;

    public ScanDataCollection(List<ScanData> scanData) {
        this.scanData = scanData;
    }

    public List<ScanData> getScanData() {
        return scanData;
    }
}
