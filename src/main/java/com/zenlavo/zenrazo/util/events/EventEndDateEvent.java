/*
 * Holds two flags fixed at construction: whether the event has ended and whether a snackbar should
 * be dismissed.
 */
package com.zenlavo.zenrazo.util.events;

public final class EventEndDateEvent {
    private final boolean eventEnded;
    private final boolean dismissSnackbar;

    public EventEndDateEvent(boolean eventEnded, boolean dismissSnackbar) {
        this.eventEnded = eventEnded;
        this.dismissSnackbar = dismissSnackbar;
    }

    public final boolean getDismissSnackbar() {
        return dismissSnackbar;
    }

    public final boolean getEventEnded() {
        return eventEnded;
    }
}
