/*
 * Gson serializer and deserializer for VeltazoDocumentType. Writing emits the constant's lowercase
 * value string; reading upper-cases the JSON string and looks it up by constant name, which works
 * because each value is its constant's name in lowercase.
 */
package com.zenlavo.zenrazo.backend.services;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Locale;

public final class VeltazoDocumentTypeAdapter implements JsonSerializer<VeltazoDocumentType>, JsonDeserializer<VeltazoDocumentType> {

    @Override
    public VeltazoDocumentType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        VeltazoDocumentType veltazoDocumentType = null;
        if (!json.isJsonNull()) {
            try {
                String asString = json.getAsString();
                // locale-independent so that constant names match on every device
                Locale locale = Locale.ROOT;
                String upperCase = asString.toUpperCase(locale);
                // Matching ignores case, so "file", "File" and "FILE" all become FILE; a name like
                // "pdf" turns into "PDF", valueOf throws IllegalArgumentException, and the catch
                // rethrows it as JsonParseException.
                veltazoDocumentType = VeltazoDocumentType.valueOf(upperCase);
            } catch (IllegalArgumentException e) {
                throw new JsonParseException(json.getAsString()+" isn't a valid VeltazoDocumentType value",e);
            }

        }
        return veltazoDocumentType;
    }

    @Override
    public JsonElement serialize(VeltazoDocumentType src, Type typeOfSrc, JsonSerializationContext context) {
        JsonElement jsonElement = null;
        if (context != null) {
            // A null src is passed to the context as null, so the context decides its JSON form.
            jsonElement = context.serialize(src != null ? src.getValue() : null);
        }
        return jsonElement;
    }


}
