/*
 * Callback contract for a logout screen: it sets a logging-out state, takes restart-sync and
 * logout requests, and receives finish and cancel notices, alongside the overlay and configuration
 * callbacks it inherits. DefaultImpls lets callers omit syncOnly.
 */
package com.zenlavo.zenrazo.ui.logout;

import app.zenrazo.core.ConfigListener;
import app.zenrazo.core.OverlayCallbacks;

public interface LogoutView extends OverlayCallbacks, ConfigListener {
    void setLoggingOut(boolean loggingOut);

    void onRestartSyncRequested(boolean syncOnly);

    void onLogoutRequested();

    void onLogoutFinished();

    void onLogoutCancelled();

    final class DefaultImpls {
        // Bit 0 of the mask selects the default value false for syncOnly
        public static void onRestartSyncRequested$default(LogoutView view, boolean syncOnly, int mask, Object superCall) {
            // A non-null superCall is rejected rather than dispatched.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onRestartSyncRequested");
            }
            view.onRestartSyncRequested((mask & 1) != 0 ? false : syncOnly);
        }
    }
}
