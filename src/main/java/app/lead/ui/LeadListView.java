/*
 * Contract for a lead list screen: set sort order and category, open, save and refresh leads, and
 * report a bottom inset.
 */
package app.lead.ui;

import com.zenlavo.zenrazo.ui.leads.LeadCategory;
import com.zenlavo.zenrazo.ui.leads.LeadSortOrder;

import app.zenrazo.core.ConfigListener;
import app.zenrazo.core.OfflineStatus;
import app.zenrazo.core.KeyboardHost;
import app.zenrazo.core.OverlayCallbacks;
import app.zenrazo.core.ToggleListener;
import app.model2.Lead;

public interface LeadListView extends OverlayCallbacks, ConfigListener, KeyboardHost,
    ToggleListener, OfflineStatus {

  void setFilter(LeadSortOrder filter);

  void setController(LeadCategory category);

  /**
   * Tells callers whether a bottom inset applies; getBottomInset gives its size.
   */
  boolean hasBottomInset();

  void openLead(String leadId);

  void saveLeadItem(Lead lead);

  void refresh();

  int getBottomInset();

}
