/*
 * Contract for the lead search screen: show, find and add leads, report list and selection state,
 * and react to saved or deleted leads.
 */
package app.lead.ui;

import app.appointments.AppointmentApi;
import app.appointments.PendingActionView;
import app.zenrazo.core.ConfigListener;
import app.zenrazo.core.KeyboardHost;
import app.zenrazo.core.ListenerSetter;
import app.zenrazo.core.OverlayCallbacks;
import app.zenrazo.core.TimeZoneProvider;
import app.model2.Lead;
import lead.scan.LeadDialogHost;
import ui.contract.BaseScreen;

public interface LeadSearchView extends OverlayCallbacks, ListenerSetter, PendingActionView,
        AppointmentApi, ConfigListener, TimeZoneProvider, LeadDialogHost, KeyboardHost, BaseScreen {

  void showLead(Lead lead);

  Lead findLead(String leadId);

  void addLead(Lead lead);

  boolean hasLeads();

  boolean isSearching();

  boolean hasSelection();

  void showLoading();

  /**
   * Called after a lead is saved; onLeadDeleted covers deletion.
   */
  void onLeadSaved(Lead update);

  void onLeadDeleted(Lead deleted);

}
