package com.zenlavo.oss.android.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import api.ApiResponse;

/**
 * Keeps a JSON value as its compact text instead of binding it to fields.
 */
public final class RawJsonTypeAdapter extends TypeAdapter<ApiResponse> {

    public final JsonParser parser;

    public RawJsonTypeAdapter() {
        parser = new JsonParser();
    }

    @Override
    public ApiResponse read(JsonReader in) throws IOException {
        String rawJson = null;
        // A JSON null still yields an ApiResponse, holding null instead of text.
        if (JsonToken.NULL != in.peek()) {
            JsonElement element = parser.parse(in);
            // The text is re-serialized from the parsed tree, so the input's whitespace and
            // formatting are not kept.
            rawJson = element.toString();
        } else {
            in.nextNull();
        }
        return new ApiResponse(rawJson);
    }

    @Override
    public void write(JsonWriter out, ApiResponse value) throws IOException {
        // The stored text is written verbatim, so it must itself be valid JSON. A missing value
        // is written as JSON null.
        out.jsonValue(value == null ? null : value.getValue());
    }
}
