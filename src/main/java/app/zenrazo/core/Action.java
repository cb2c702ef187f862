package app.zenrazo.core;

/**
 * A step the host asks a screen about before it goes on (closing, leaving, qualifying).
 * Returns true when the host may proceed.
 */
@FunctionalInterface
public interface Action {
    boolean proceed();
}
