package app.zenrazo.core;

/** Callback interface for view configuration changes.
 */
public interface ConfigListener {

    /**
     * Called when the configuration has been updated.
     *
     * @param handler the {@link BackPressHandler}
     */
    void onConfigured(BackPressHandler handler);
}
