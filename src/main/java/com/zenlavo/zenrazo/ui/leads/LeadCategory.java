/*
 * Defines three lead categories. all() returns a new array in declaration order.
 */
package com.zenlavo.zenrazo.ui.leads;

public enum LeadCategory {
    QUALIFICATION,
    VELTAZO,
    APPOINTMENTS;

    public static final LeadCategory[] all() {
        return new LeadCategory[] {
            QUALIFICATION, VELTAZO, APPOINTMENTS
        };
    }
}
