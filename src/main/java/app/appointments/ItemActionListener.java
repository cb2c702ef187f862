/*
 * Callback for edit, delete and share actions on a guest item, each carrying a filter string.
 */
package app.appointments;

import app.data.dao.AppointmentDetailGuest;

public interface ItemActionListener {
    void onEdit(AppointmentDetailGuest item, String pdmTypeFilter);
    void onDelete(AppointmentDetailGuest item, String pdmTypeFilter);
    void onShare(AppointmentDetailGuest item, String pdmTypeFilter);
}
