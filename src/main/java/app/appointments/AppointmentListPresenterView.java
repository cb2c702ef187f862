/*
 * Scan callback host that also hands its LeadScanner to fragments.
 */
package app.appointments;

import app.calronia.LeadScanner;

import app.zenrazo.core.ScanCallbacks;

public interface AppointmentListPresenterView extends ScanCallbacks {
    LeadScanner getListPresenter();
}
