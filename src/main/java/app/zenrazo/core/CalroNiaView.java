/*
 * Joins the lead search, lead field list and same-named app.lead.ui view contracts into one view
 * type, and adds callbacks for an added lead and for refreshing lead fields.
 */
package app.zenrazo.core;

import app.lead.ui.LeadFieldListView;
import app.lead.ui.LeadSearchView;
import app.model2.Lead;

public interface CalroNiaView extends LeadSearchView, LeadFieldListView, app.lead.ui.CalroNiaView {

  void onLeadAdded(Lead lead);

  //TODO move to LeadFieldListView?
  void refreshLeadFields();
}
