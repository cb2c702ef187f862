package app.zenrazo.core;

/**
 * Callback for toggle state changes.
 */
public interface ToggleListener {

    /**
     * Called when the toggle state is changed.
     *
     * @param pressed the new toggle state
     */
    void onToggled(boolean pressed);
}
