/*
 * Six lead sort orders: first name, last name, or creation date, each in either direction. Each
 * carries the id of the radio button that selects it. all() returns a fresh array in declaration
 * order.
 */
package com.zenlavo.zenrazo.ui.leads;

import com.zenlavo.zenrazo.R;

public enum LeadSortOrder {
    FIRST_NAME_A_TO_Z(R.id.radioButtonSortFirstNameAtoZ),
    FIRST_NAME_Z_TO_A(R.id.radioButtonSortFirstNameZtoA),
    LAST_NAME_A_TO_Z(R.id.radioButtonSortLastNameAtoZ),
    LAST_NAME_Z_TO_A(R.id.radioButtonSortLastNameZtoA),
    CREATION_DATE_NEWEST(R.id.radioButtonSortCreationDateNewest),
    CREATION_DATE_OLDEST(R.id.radioButtonSortCreationDateOldest);

    public final int resId;

    LeadSortOrder(int resId) {
        this.resId = resId;
    }

    public final int getResId() {
        return resId;
    }

    public static final LeadSortOrder[] all() {
        return new LeadSortOrder[] {
            FIRST_NAME_A_TO_Z, FIRST_NAME_Z_TO_A, LAST_NAME_A_TO_Z, LAST_NAME_Z_TO_A, CREATION_DATE_NEWEST, CREATION_DATE_OLDEST
        };
    }
}
