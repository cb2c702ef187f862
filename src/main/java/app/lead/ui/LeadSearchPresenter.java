/*
 * Contract for the search presenter: paging state, loading and sync flags, lead lookup and loading
 * through a callback, reload and query search returning appointments.
 */
package app.lead.ui;

import com.zenlavo.zenrazo.ui.common.FormHost;

import java.util.List;

import app.data.dao.LeadAppointment;
import app.model2.Lead;
import app.storage2.ResultCallback;
import survey.lead.LcqController;

public interface LeadSearchPresenter extends FormHost {

  int getPageIndex();

  /**
   * Sets the current page; canLoadMore tells whether a further page exists.
   */
  void setPageIndex(int count);

  boolean isLoading();

  Lead findLead(String leadId);

  LcqController getSearchModel();

  void destroy();

  boolean isEmpty();

  boolean isSyncing();

  void setRefreshing(boolean show);

  void setLoadingVisible(boolean visible);

  void loadLead(ResultCallback<Lead> callback, Lead lead);

  void reload();

  boolean isSearchActive();

  boolean canLoadMore();

  List<LeadAppointment> searchLeads(String query);
}
