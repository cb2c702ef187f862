/*
 * Receives a pending action for an attendee's reference hash and appointment.
 */
package app.appointments;

public interface PendingActionView {
    void onPendingAction(String referenceIdHash, String appointmentId);
}
