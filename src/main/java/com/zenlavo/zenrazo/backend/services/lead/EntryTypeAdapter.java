/*
 * Converts EntryType to and from JSON by constant name rather than by numeric code: writing gives
 * the lowercase name, e.g. BUSINESS_CARD_SCANNED becomes "business_card_scanned", and reading
 * turns that back into the constant.
 */
package com.zenlavo.zenrazo.backend.services.lead;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Locale;

public class EntryTypeAdapter implements JsonSerializer<EntryType>, JsonDeserializer<EntryType> {

    @Override
    public EntryType deserialize(final JsonElement json, final Type typeOfT,
                                 final JsonDeserializationContext context)
            throws JsonParseException {
        // A JSON null maps to a null EntryType instead of an error.
        if (json.isJsonNull()) {
            return null;
        }

        try {
            // Matching ignores case: "scanned" and "SCANNED" both give SCANNED. The root
            // locale is used.
            return EntryType.valueOf(json.getAsString().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            // An unknown name such as "typed" surfaces as a JsonParseException that keeps the
            // original exception as its cause.
            throw new JsonParseException(json.getAsString() + " isn't a valid EntryType value", e);
        }
    }

    @Override
    public JsonElement serialize(EntryType src, final Type typeOfSrc,
                                 final JsonSerializationContext context) {
        // A null source becomes a JSON null; the root locale keeps lowercasing the same on every
        // device.
        return context.serialize(src == null ? null : src.name().toLowerCase(Locale.ROOT));
    }
}
