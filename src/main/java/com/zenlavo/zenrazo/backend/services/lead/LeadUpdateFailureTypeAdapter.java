/*
 * Builds a LeadUpdateFailure from one failure entry in a server response, reading an optional
 * "error" value and an optional "lead" object. The error may come as a plain string, as an array
 * whose first entry is used, or as an object handed to Gson as LeadErrorInfo; the lead goes to
 * Gson as RemoteLead.
 */
package com.zenlavo.zenrazo.backend.services.lead;

import model.LeadErrorInfo;
import model.LeadUpdateFailure;
import model.RemoteLead;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class LeadUpdateFailureTypeAdapter implements JsonDeserializer<LeadUpdateFailure> {
    private static final String ERROR_KEY = "error";
    private static final String ERROR_LEAD_KEY = "lead";

    @Override
    public LeadUpdateFailure deserialize(final JsonElement json,
                                         final Type type,
                                         final JsonDeserializationContext jsonDeserializationContext)
            throws JsonParseException {
        final LeadUpdateFailure failure = new LeadUpdateFailure();
        // Input that is not a JSON object, such as null or a bare string, yields a failure with
        // neither error nor lead set.
        if (json.isJsonObject()) {
            final JsonObject jsonObject = json.getAsJsonObject();
            if (jsonObject.has(ERROR_KEY)) {
                LeadErrorInfo error = new LeadErrorInfo();
                final JsonElement errorElement = jsonObject.get(ERROR_KEY);
                // A string such as "duplicate" becomes the message of a fresh LeadErrorInfo.
                if (errorElement.isJsonPrimitive()) {
                    error.setMessage(errorElement.getAsString());
                } else if (errorElement.isJsonArray()) {
                    // Only the first entry is read; for ["a", "b"] the message is "a".
                    final JsonElement firstElement = errorElement.getAsJsonArray().get(0);
                    if (firstElement.isJsonPrimitive()) {
                        error.setMessage(firstElement.getAsString());
                    } else {
                        // If the first entry is not a plain value, that entry goes to Gson.
                        error = jsonDeserializationContext.deserialize(firstElement, LeadErrorInfo.class);
                    }
                } else {
                    error = jsonDeserializationContext.deserialize(errorElement, LeadErrorInfo.class);
                }
                failure.setError(error);
            }
            if (jsonObject.has(ERROR_LEAD_KEY)) {
                // The lead value must be a JSON object; getAsJsonObject throws otherwise.
                failure.setLead(jsonDeserializationContext.deserialize(jsonObject.get(ERROR_LEAD_KEY).getAsJsonObject(), RemoteLead.class));
            }
        }
        return failure;
    }
}
