package app.lead.ui;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.w_2;

public final class LeadSearchViewModel extends d0_2 {

    private final w_2<String> searchText = new w_2<>();
    private final w_2<Boolean> busy      = new w_2<>();
    private final w_2<Boolean> error     = new w_2<>();

    /**
     * Only busy and error are given Boolean.FALSE at construction. searchText gets no starting
     * value.
     */
    public LeadSearchViewModel() {
        busy .n(Boolean.FALSE);
        error.n(Boolean.FALSE);
    }

    public final w_2<String> getSearchText() { return searchText; }

    public final w_2<Boolean> getBusy() { return busy; }

    public final w_2<Boolean> getError() { return error; }
}
