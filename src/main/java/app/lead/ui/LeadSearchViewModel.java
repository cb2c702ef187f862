/*
 * Holds the search screen's observable state: the query text, a busy flag and an empty-result
 * flag.
 */
package app.lead.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class LeadSearchViewModel extends ViewModel {

    private final MutableLiveData<String> searchText = new MutableLiveData<>();
    // true while a search runs
    private final MutableLiveData<Boolean> busy      = new MutableLiveData<>();
    // true when a finished search found nothing
    private final MutableLiveData<Boolean> error     = new MutableLiveData<>();

    public LeadSearchViewModel() {
        // Both flags start false so that observers receive a defined value at once; searchText has
        // no value until one is set.
        busy .setValue(Boolean.FALSE);
        error.setValue(Boolean.FALSE);
    }

    public final MutableLiveData<String> getSearchText() { return searchText; }

    public final MutableLiveData<Boolean> getBusy() { return busy; }

    public final MutableLiveData<Boolean> getError() { return error; }
}
