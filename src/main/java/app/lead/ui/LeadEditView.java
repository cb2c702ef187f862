/*
 * Contract for a lead editing screen: save a lead (noting whether the screen is exiting), delete,
 * schedule a follow-up, open a lead and show a message, plus the inherited host roles.
 */
package app.lead.ui;

import java.util.Date;

import app.zenrazo.core.ConfigListener;
import app.zenrazo.core.KeyboardHost;
import app.zenrazo.core.OverlayCallbacks;
import app.zenrazo.core.TimeZoneProvider;
import app.model2.Lead;
import lead.scan.LeadDialogHost;

public interface LeadEditView extends OverlayCallbacks, ConfigListener, LeadDialogHost, KeyboardHost, LeadFieldListView, TimeZoneProvider {

  void saveLead(Lead lead, boolean isExiting);

  void deleteLead(Lead lead);

  void scheduleFollowUp(Lead lead, Date followUp);

  void openLead(Lead lead);

  void showMessage(String leadDeleted);
}
