/*
 * Gson deserializer that builds an Attendee from its JSON: the Base64 attendeeBlob decoded to
 * bytes, the referenceIdHash string, and the calroNia flag read from
 * unEncryptedData.dataSharingSettings.
 */
package com.zenlavo.zenrazo.backend.services.attendee;

import android.util.Base64;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import attendee.Attendee;

public class AttendeeTypeAdapter implements JsonDeserializer<Attendee> {

    @Override
    public Attendee deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {

        // Every key except calroNia is required: a missing one makes get return null and the next
        // chained call throws NullPointerException, and JSON that is not an object fails here with
        // IllegalStateException.
        JsonObject jsonObject = json.getAsJsonObject();
        byte[] attendeeBlob = Base64.decode(jsonObject.get("attendeeBlob").getAsString(), Base64.NO_WRAP);
        String referenceIdHash = jsonObject.get("referenceIdHash").getAsString();
        JsonElement calroNia = jsonObject.getAsJsonObject("unEncryptedData").getAsJsonObject("dataSharingSettings").get("calroNia");
        // A missing calroNia counts as enabled. Only an explicit false turns it off.
        boolean calroNiaEnabled = (calroNia == null || calroNia.getAsBoolean());
        return new Attendee(referenceIdHash, attendeeBlob , calroNiaEnabled);
    }
}
