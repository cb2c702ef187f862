/*
 * Writes a RemoteLead as a JSON object field by field, so outgoing key names and null handling are
 * set here rather than by field annotations. Plain values go in through addProperty, badge and
 * address objects through the caller's serialization context, and the entry type and dates through
 * this class's own Gson. Fields held as raw JSON text are parsed and embedded as trees, so the
 * server receives them as nested JSON rather than as quoted strings.
 */
package com.zenlavo.zenrazo.backend.services.lead;

import android.text.TextUtils;

import api.ApiResponse;
import address.Address;
import model.RemoteLead;

import com.zenlavo.zenrazo.backend.services.ulc.BadgeCall;
import com.zenlavo.oss.android.gson.TimestampTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class RemoteLeadTypeAdapter implements JsonSerializer<RemoteLead> {
    /**
     * Separate Gson used for source and the three date fields, so EntryTypeAdapter and
     * TimestampTypeAdapter apply however the calling Gson is set up; only Expose-marked fields are
     * written and characters such as < and = are left unescaped.
     */
    public final Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .disableHtmlEscaping()
            .registerTypeAdapter(Date.class, new TimestampTypeAdapter())
            .registerTypeAdapter(EntryType.class, new EntryTypeAdapter())
            .create();

    @Override
    public JsonElement serialize(final RemoteLead src, final Type typeOfSrc,
                                 final JsonSerializationContext context) {

        JsonObject obj = new JsonObject();
        // addProperty with a null value stores a JSON null, so these keys are always present; a
        // null notes value is sent as "notes": null.
        obj.addProperty("id", src.getId());
        obj.addProperty("localId", src.getLocalId());
        obj.addProperty("firstName", src.getFirstName());
        obj.addProperty("lastName", src.getLastName());
        // An empty string is sent as null too, so "" and null look the same to the server.
        obj.addProperty("email", TextUtils.isEmpty(src.getEmail()) ? null : src.getEmail());
        obj.addProperty("title", TextUtils.isEmpty(src.getTitle()) ? null : src.getTitle());
        obj.addProperty("company", TextUtils.isEmpty(src.getCompany()) ? null : src.getCompany());
        obj.addProperty("rating", src.getRating());
        obj.addProperty("notes", src.getNotes());
        obj.addProperty("rawScannedBadgeText", src.getRawScannedBadgeText());
        obj.addProperty("referenceId", src.getReferenceId());
        obj.addProperty("referenceIdHash", src.getReferenceIdHash());
        obj.addProperty("appointmentId", src.getAppointmentId());
        obj.addProperty("deviceName", src.getDeviceName());
        obj.addProperty("deviceCode", src.getDeviceCode());
        obj.addProperty("unmatchedCount", src.getUnmatchedCount());
        obj.addProperty("transcriptionStatus", src.getTranscriptionStatus());
        obj.addProperty("transcriptionFrontFileId", src.getTranscriptionFrontFileId());
        obj.addProperty("unmatched", src.isUnmatched());
        obj.addProperty("qualified", src.isQualified());

        final String cqqRespondentJson = src.getCqqRespondent();
        if (cqqRespondentJson != null) {
            // The respondent is held as JSON text and parsed so it nests as an object or array;
            // the key is left out when the text is null, and text that is not valid JSON makes
            // parsing throw.
            obj.add("cqqRespondent", new JsonParser().parse(cqqRespondentJson));
        }

        final BadgeCall.Badge badge = src.getBadge();
        if (badge != null) {
            obj.add("badge", context.serialize(badge, BadgeCall.Badge.class));
        }
        // empty phone numbers are sent as null
        final String homePhone = src.getHomePhone();
        obj.addProperty("homePhone", TextUtils.isEmpty(homePhone) ? null : homePhone);
        final String workPhone = src.getWorkPhone();
        obj.addProperty("workPhone", TextUtils.isEmpty(workPhone) ? null : workPhone);
        final String mobilePhone = src.getMobilePhone();
        obj.addProperty("mobilePhone", TextUtils.isEmpty(mobilePhone) ? null : mobilePhone);
        final Address home = src.getHomeAddress();
        if (home != null) {
            obj.add("homeAddress", context.serialize(home, Address.class));
        }
        final Address work = src.getWorkAddress();
        if (work != null) {
            obj.add("workAddress", context.serialize(work, Address.class));
        }
        obj.addProperty("consentGiven", src.isConsentGiven());

        final ApiResponse customFields = src.getThirdPartyCustomFields();
        if (customFields != null) {
            // A present holder with a null value sends an explicit null, while a missing holder
            // omits the key. The stored text must be a JSON object, e.g. {"booth":"A1"}, or
            // getAsJsonObject throws.
            JsonElement fields = JsonNull.INSTANCE;
            final String customFieldsObject = customFields.getValue();
            if (customFieldsObject != null) {
                fields = new JsonParser().parse(customFieldsObject).getAsJsonObject();
            }
            obj.add("thirdPartyCustomFields", fields);
        }
        // The source is written as its lowercase name, e.g. "manual", by EntryTypeAdapter.
        obj.add("source", gson.toJsonTree(src.getSource(), EntryType.class));
        // Both dates are written by the TimestampTypeAdapter registered above, not by the calling
        // Gson's date handling.
        obj.add("updatedAtTimestamp", gson.toJsonTree(src.getUpdatedAtTimestamp(), Date.class));
        obj.add("localCreatedAt", gson.toJsonTree(src.getLocalCreatedAt(), Date.class));
        final ApiResponse literatureRequests = src.getVeltaZoRequests();
        if (literatureRequests != null) {
            JsonElement requests = JsonNull.INSTANCE;
            final String literatureRequestJson = literatureRequests.getValue();
            if (literatureRequestJson != null) {
                // Same rule as the custom fields, except the stored text must be a JSON array,
                // e.g. [] for no requests.
                requests = new JsonParser().parse(literatureRequestJson).getAsJsonArray();
            }
            obj.add("veltaZoRequests", requests);
        }
        return obj;
    }
}
