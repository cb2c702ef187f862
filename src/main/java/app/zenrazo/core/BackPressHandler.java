package app.zenrazo.core;

/**
 * What the host runs on Back in place of its default handling, set through ConfigListener.
 */
@FunctionalInterface
public interface BackPressHandler {
    void handleBackPress();
}
