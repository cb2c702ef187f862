/*
 * Contract for objects that accept an Action as their data listener.
 */
package app.zenrazo.core;

public interface ListenerSetter {
    void setDataListener(Action callback);
}
