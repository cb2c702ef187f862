/*
 * Screen contract adding close, open-appointment-by-id, appointments-tab and progress show/hide
 * calls to four inherited callback interfaces.
 */
package ui.contract;

import app.zenrazo.core.OverlayCallbacks;
import app.zenrazo.core.TimeZoneProvider;
import app.zenrazo.core.ToggleListener;

import store.LeadStore;

public interface DetailView extends OverlayCallbacks, LeadStore, TimeZoneProvider, ToggleListener {

	void close();

	void openAppointment( String appointmentId );

	void showProgress();
	void showAppointmentsTab();
	void hideProgress();

}
