// Stand-in for Zebra's EMDK (com.symbol.emdk), a device library that is not served. See EMDKManager.
package com.symbol.emdk.barcode;

public class ScannerException extends Exception {
    public ScannerException(String message) {
        super(message);
    }
}
