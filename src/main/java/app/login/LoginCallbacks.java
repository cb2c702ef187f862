package app.login;

import app.zenrazo.core.OverlayCallbacks;

/**
 * What the login fragments ask of their host, LoginActivity.
 */
public interface LoginCallbacks extends OverlayCallbacks {

    /**
     * A login fragment has been detached from the host.
     */
    void onFragmentDetached();
}
