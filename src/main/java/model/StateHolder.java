package model;

import com.zenlavo.nucleus.lcquestions.ManagerState;

/**
 * The survey manager's current {@link ManagerState}; set from the UI thread and the engine's thread.
 */
public class StateHolder {

    private volatile ManagerState state = ManagerState.Initializing;

    public void setState(ManagerState state) {
        this.state = state;
    }

    public boolean isReady() {
        return state == ManagerState.Ready;
    }

    /** True once the manager has loaded its data, until it is reset (a page may be open). */
    public boolean isInitialized() {
        return state != ManagerState.Unknown && state != ManagerState.Initializing && state != ManagerState.Reset;
    }
}
