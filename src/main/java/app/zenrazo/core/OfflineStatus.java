package app.zenrazo.core;

/**
 * Tells whether the device has no network connection at the moment.
 */
public interface OfflineStatus {

    /**
     * @return <b>true</b> when the device is offline and <b>false</b> otherwise
     */
    boolean isDeviceOffline();
}
