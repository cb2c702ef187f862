/*
 * Converts dates between Java and JSON for Gson, with each conversion going through one shared
 * formatter set to UTC. A JSON string is parsed with a pattern that has milliseconds and a literal
 * trailing Z, and a JSON number is taken as milliseconds since the epoch. JSON null, objects and
 * arrays all yield null. Serializing always writes the formatted string, so new Date(0) becomes
 * "1970-01-01T00:00:00.000Z", and a null Date becomes JSON null.
 */
package com.zenlavo.oss.android.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class ISO8601DateTypeAdapter implements JsonDeserializer<Date>, JsonSerializer<Date> {
    public final SimpleDateFormat dateFormat;

    public ISO8601DateTypeAdapter() {
        // The trailing Z is literal text, and the zone is set to UTC so that times are read and
        // written in UTC.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Date date = null;
        // A JSON null skips every branch, so the method returns null.
        if (!json.isJsonNull()) {
            if (json.isJsonPrimitive()) {
                JsonPrimitive primitive = json.getAsJsonPrimitive();

                if (primitive.isString()) {
                    try {
                        // The text must match the whole pattern, milliseconds included, or parsing
                        // fails.
                        date = dateFormat.parse(json.getAsString());
                    } catch (ParseException e) {
                        // The parse error is wrapped so that Gson reports it as a JSON failure.
                        throw new JsonParseException("Failed to parse date from json ", e);
                    }
                } else if (primitive.isNumber()) {
                    // Numbers are epoch milliseconds, so 1500 gives 1.5 seconds after the epoch.
                    date = new Date(json.getAsLong());
                }
            }
        }
        return date;
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        return src == null ? JsonNull.INSTANCE : new JsonPrimitive(dateFormat.format(src));
    }
}
