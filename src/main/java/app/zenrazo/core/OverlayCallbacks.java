package app.zenrazo.core;

/**
 * Scan callbacks plus a setter for whether the host is interactive.
 */
public interface OverlayCallbacks extends ScanCallbacks {
    void setInteractive(boolean interactive);
}
