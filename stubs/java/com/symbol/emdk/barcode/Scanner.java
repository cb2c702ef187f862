// Stand-in for Zebra's EMDK (com.symbol.emdk), a device library that is not served. See EMDKManager.
// Listeners are called on the thread that changes the scanner's state.
package com.symbol.emdk.barcode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Works as a small state machine: enable switches it on and reports IDLE, read needs it on and
 * arms one pending read with WAITING, and feed spends that read by reporting SCANNING, handing all
 * given barcodes to every data listener as one collection, then IDLE. disable and release drop any
 * pending read; release also forgets every listener.
 */
public class Scanner {
    public enum TriggerType { HARD, SOFT_ONCE }

    public interface DataListener {
        void onData(ScanDataCollection scanDataCollection);
    }

    public interface StatusListener {
        void onStatus(StatusData statusData);
    }

    public TriggerType triggerType = TriggerType.HARD;

    private final ScannerInfo scannerInfo;
    private final List<DataListener> dataListeners = new CopyOnWriteArrayList<>();
    private final List<StatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private boolean enabled;
    private boolean readPending;

    public Scanner(ScannerInfo scannerInfo) {
        this.scannerInfo = scannerInfo;
    }

    public ScannerInfo getScannerInfo() {
        return scannerInfo;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isReadPending() {
        return readPending;
    }

    public void enable() throws ScannerException {
        enabled = true;
        notifyStatus(StatusData.ScannerStates.IDLE);
    }

    public void disable() throws ScannerException {
        enabled = false;
        readPending = false;
        notifyStatus(StatusData.ScannerStates.DISABLED);
    }

    /** Waits for the trigger: the next feed is delivered. */
    public void read() throws ScannerException {
        if (!enabled) {
            throw new ScannerException("Scanner is not enabled");
        }
        readPending = true;
        notifyStatus(StatusData.ScannerStates.WAITING);
    }

    public void cancelRead() throws ScannerException {
        readPending = false;
    }

    public void release() throws ScannerException {
        enabled = false;
        readPending = false;
        dataListeners.clear();
        statusListeners.clear();
    }

    public void addDataListener(DataListener listener) {
        dataListeners.add(listener);
    }

    public void removeDataListener(DataListener listener) {
        dataListeners.remove(listener);
    }

    public void addStatusListener(StatusListener listener) {
        statusListeners.add(listener);
    }

    public void removeStatusListener(StatusListener listener) {
        statusListeners.remove(listener);
    }

    /**
     * Test hook: the trigger is pressed and these barcodes are decoded. They reach the data
     * listeners only while a read is pending, as on the device; returns whether they did.
     */
    public boolean feed(String... barcodes) {
        if (!enabled || !readPending) {
            return false;
        }
        readPending = false;
        notifyStatus(StatusData.ScannerStates.SCANNING);
        List<ScanDataCollection.ScanData> items = new ArrayList<>();
        for (String barcode : barcodes) {
            items.add(new ScanDataCollection.ScanData(barcode));
        }
        ScanDataCollection collection = new ScanDataCollection(items);
        for (DataListener listener : dataListeners) {
            listener.onData(collection);
        }
        notifyStatus(StatusData.ScannerStates.IDLE);
        return true;
    }

    private void notifyStatus(StatusData.ScannerStates state) {
        StatusData statusData = new StatusData(state);
        for (StatusListener listener : statusListeners) {
            listener.onStatus(statusData);
        }
    }
}
