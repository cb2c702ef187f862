package lead.scan;

import androidx.fragment.app.Fragment;

import app.zenrazo.core.LegacyValueListener;
import app.zenrazo.core.ScanResult;

/**
 * What ScanFragment asks of its host: where a decoded badge goes, the NFC and hardware-scanner
 * snackbars, and the animation events the host forwards to it.
 */
public interface AnimationController {
    void setNfcSnackbarDismissed(boolean dismissed);

    void setScannerSnackbarDismissed(boolean dismissed);

    boolean shouldShowNfcSnackbar();

    boolean shouldShowHardwareScannerSnackbar();

    void checkInWithScan(ScanResult result, String referenceIdHash, String appointmentId);

    void processScanResult(ScanResult result, boolean accepted);

    boolean isNfcAvailable();

    void trackScreen(Fragment fragment, String screenName);

    /**
     * The host forwards the start and end of its fragment animations to the listener registered
     * under the fragment's simple class name.
     */
    void registerListener(LegacyValueListener listener, String tag);
}
