// Stand-in for Zebra's EMDK (com.symbol.emdk), a device library that is not served. See EMDKManager.
package com.symbol.emdk.barcode;

public class ScannerInfo {
    public enum DeviceType { IMAGER }

    private final String friendlyName;
    private final DeviceType deviceType;

    public ScannerInfo(String friendlyName, DeviceType deviceType) {
        this.friendlyName = friendlyName;
        this.deviceType = deviceType;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    /** A scanner in BarcodeManager.deviceScanners is built in, so always connected. */
    public boolean isConnected() {
        return true;
    }
}
