/*
 * Signals a device name change; it carries no data.
 */
package com.zenlavo.zenrazo.util.events;

public class DeviceNameChangeEvent {
    public DeviceNameChangeEvent() {
        super();
    }
}
