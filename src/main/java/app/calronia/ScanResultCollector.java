/*
 * Holds the outcome fields a scan task sets while it works, and turns them into one ScanResult for
 * the ScanResultListener on success or error. The result type stays 1 until a task sets another
 * value.
 */
package app.calronia;

import app.zenrazo.core.ScanResult;

import app.model2.Lead;

import app.storage2.ResultCallback;

public class ScanResultCollector implements ResultCallback<Lead> {
    public final ScanResultListener listener;
    public String scannedValue = null;
    public int resultType = 1;
    public String rawValue = null;

    public ScanResultCollector(ScanResultListener scanResultListener) {
        this.listener = scanResultListener;
    }

    @Override
    public void onError(String message, Exception exc) {
        // Errors report the current result type, put the message where the raw value goes, and
        // carry no lead or scanned value.
        this.listener.onResult(ScanResult.createWithReference(this.resultType, null, null, message));
    }

    @Override
    public void onSuccess(Lead lead) {
        // Success reports whatever the task last stored in the three fields, together with the
        // lead.
        this.listener.onResult(ScanResult.createWithReference(this.resultType, this.scannedValue, lead, this.rawValue));
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setRawValue(String rawValue) {
        this.rawValue = rawValue;
    }

    public void setScannedValue(String scannedValue) {
        this.scannedValue = scannedValue;
    }
}
