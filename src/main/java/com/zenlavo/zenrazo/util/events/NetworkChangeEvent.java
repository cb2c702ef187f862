/*
 * Holds an integer network type in a public final field, printed by toString.
 */
package com.zenlavo.zenrazo.util.events;

public class NetworkChangeEvent {
    public final int type;

    public NetworkChangeEvent(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "NetworkChangeEvent{" + "type=" + type + '}';
    }
}
