/*
 * Lists how a lead was entered, each with a fixed integer code. byCode is filled once when the
 * enum loads, so fromCode(2) gives BUSINESS_CARD_SCANNED and an unknown code gives null.
 */
package com.zenlavo.zenrazo.backend.services.lead;

import java.util.HashMap;
import java.util.Map;

public enum EntryType {
    SCANNED(0), MANUAL(1), BUSINESS_CARD_SCANNED(2), ULC_SCANNED(3);

    public static final Map<Integer, EntryType> byCode = new HashMap<Integer, EntryType>();

    static {
        for (EntryType entryType : EntryType.values()) {
            byCode.put(entryType.code, entryType);
        }
    }

    public final int code;

    EntryType(int code) {
        this.code = code;
    }

    public static EntryType fromCode(int code) {
        return byCode.get(code);
    }
}
