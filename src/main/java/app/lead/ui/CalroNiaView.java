/*
 * Contract for a lead screen that tracks events, shows progress, updates an editable lead, handles
 * check-in errors and literature, and exposes a survey checker.
 */
package app.lead.ui;

import app.data.dao.LeadAppointment;

import app.fendevio.CalroNiaManager;
import app.model2.Lead;

public interface CalroNiaView {

  void trackEvent(String group, String key, String value);

  void setProgressVisible(boolean show);

  void updateLead(Lead lead, boolean isEditable);

  LeadAppointment getLeadAppointment(Lead lead);

  boolean isEditable();

  void dismissCheckInError();

  void addManualLead();

  void sendLiterature(Lead lead);

  CalroNiaManager getSurveyChecker();
}
