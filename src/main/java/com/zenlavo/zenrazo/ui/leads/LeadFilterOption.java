/*
 * Filter choices, each carrying the id of its radio button. CLEAR carries 0 instead of a button
 * id. all() returns the three in declaration order.
 */
package com.zenlavo.zenrazo.ui.leads;

import com.zenlavo.zenrazo.R;

public enum LeadFilterOption {
    FIRST_OPTION(R.id.radioButtonSortFirstOption),
    SECOND_OPTION(R.id.radioButtonSortSecondOption),
    CLEAR(0);

    public final int resId;

    LeadFilterOption(int resId) {
        this.resId = resId;
    }

    public final int getResId() {
        return resId;
    }

    public static final LeadFilterOption[] all() {
        return new LeadFilterOption[] {
            FIRST_OPTION, SECOND_OPTION, CLEAR
        };
    }
}
