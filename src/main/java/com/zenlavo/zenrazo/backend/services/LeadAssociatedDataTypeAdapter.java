/*
 * Converts BcsImageType to and from the integer that stands for it in JSON, for use as a Gson
 * serializer and deserializer. Writing sends getValue() through the context; reading scans the
 * constants for the one whose value equals the JSON number.
 */
package com.zenlavo.zenrazo.backend.services;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import app.model2.BcsImageType;

public final class LeadAssociatedDataTypeAdapter implements JsonSerializer<BcsImageType>, JsonDeserializer<BcsImageType> {

    @Override
    public BcsImageType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        BcsImageType result = null;
        if (!json.isJsonNull()) {
            try {
                // A number that matches no constant ends the loop with result still null, so
                // unknown codes read as null rather than failing.
                for (BcsImageType imageType : BcsImageType.values()) {
                    boolean z = true;
                    if (imageType.getValue() != json.getAsInt()) {
                        z = false;
                    }
                    if (z) {
                        result = imageType;
                        break;
                    }
                }
            } catch (IllegalArgumentException e) {
                // Reached when getAsInt cannot parse the element, such as the string "abc",
                // because its NumberFormatException is an IllegalArgumentException.
                throw new JsonParseException(json.toString()+" isn't a valid LeadAssociatedDataType value",e);
            }
        }
        return result;
    }

    @Override
    public JsonElement serialize(BcsImageType src, Type typeOfSrc, JsonSerializationContext context) {
        JsonElement jsonElement = null;
        if (context != null) {
            jsonElement = context.serialize(src != null ? src.getValue() : null);
        }
        return jsonElement;
    }
}
