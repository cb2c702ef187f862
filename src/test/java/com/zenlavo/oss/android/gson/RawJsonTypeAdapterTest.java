/*
 * Checks a Gson adapter for ApiResponse in both directions, through a BadgeCall whose
 * clientIntegrationContext field holds an ApiResponse. On output, the stored text is embedded as a
 * JSON value. On input, a JSON null becomes an ApiResponse whose value is null.
 */
package com.zenlavo.oss.android.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlavo.zenrazo.backend.services.ulc.BadgeCall;

import org.junit.Test;

import api.ApiResponse;

/**
 * Raw JSON fields go out as they were stored, and a missing one as JSON null (a single-fetch call
 * without a ULC integration context).
 */
public class RawJsonTypeAdapterTest {
    /**
     * serializeNulls keeps a null field in the output as an explicit JSON null. Without it Gson
     * drops the key, and the first test's get would return no element to test.
     */
    private final Gson gson = new GsonBuilder().serializeNulls()
            .registerTypeAdapter(ApiResponse.class, new RawJsonTypeAdapter()).create();

    private BadgeCall.Badge badge() {
        return new BadgeCall.Badge("R-1", "raw", "B-1", "Ada", "Lovelace", null, null, null, null, null, null, null, null, null, "A-1");
    }

    @Test
    public void storedJsonIsEmbeddedAndMissingJsonIsNull() {
        JsonObject withContext = JsonParser.parseString(gson.toJson(new BadgeCall(badge(), new ApiResponse("{\"exhibitorId\":\"EX-1\"}")))).getAsJsonObject();
        // Reading exhibitorId as a nested member only works if the stored text was written as an
        // object rather than as a quoted string.
        assertEquals("EX-1", withContext.getAsJsonObject("clientIntegrationContext").get("exhibitorId").getAsString());

        JsonObject withoutContext = JsonParser.parseString(gson.toJson(new BadgeCall(badge(), null))).getAsJsonObject();
        assertEquals(true, withoutContext.get("clientIntegrationContext").isJsonNull());
    }

    @Test
    public void aNullFieldIsReadAndTheFieldsAfterItStillParse() {
        // The null comes before "badge", so the adapter must consume the null token. Otherwise the
        // reader is left out of step and the badge that follows does not parse.
        BadgeCall call = gson.fromJson("{\"clientIntegrationContext\":null,\"badge\":{\"badgeId\":\"B-1\"}}", BadgeCall.class);
        assertNull(call.mClientIntegrationContext.getValue());
        assertEquals("B-1", call.mBadge.mBadgeId);
    }
}
