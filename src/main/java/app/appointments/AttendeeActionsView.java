/*
 * Scan callback host that receives either an attendee selection by reference hash and appointment,
 * or a scan request.
 */
package app.appointments;

import app.zenrazo.core.ScanCallbacks;

public interface AttendeeActionsView extends ScanCallbacks {
    void onAttendeeSelected(String referenceIdHash, String appointmentId);
    void onScanRequested();
}
