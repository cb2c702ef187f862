/*
 * Receives the single ScanResult that ScanResultCollector builds for each scan.
 */
package app.calronia;

import app.zenrazo.core.ScanResult;

public interface ScanResultListener {
    void onResult(ScanResult scanResult);
}
