package app.zenrazo.core;

/**
 * Host contract for scanning: it delivers results, registers and removes NFC tag listeners, and
 * reports whether a scan is running.
 */
public interface ScanCallbacks {
    void deliverResult(ScanResult result, boolean allowStamping);

    void addTagListener(NfcTagListener listener);

    boolean isScanning();

    void removeTagListener(NfcTagListener listener);
}
