/*
 * Deserializes dates for Gson from either a UTC timestamp string with milliseconds and a literal
 * Z, or a number of epoch milliseconds. Serializing writes the epoch-milliseconds number and never
 * the string, so new Date(1500) becomes 1500. That number reads back through the numeric branch.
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
import java.util.TimeZone;

public class TimestampTypeAdapter implements JsonDeserializer<Date>, JsonSerializer<Date> {

    public final SimpleDateFormat dateFormat;
    public TimestampTypeAdapter() {
        // No locale is passed, so the device's default locale supplies the format symbols.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Date parsedDate = null;

        // A null reference, JSON null, an object or an array each skip parsing and yield null.
        if (json != null && !json.isJsonNull() && json.isJsonPrimitive()) {
            JsonPrimitive jsonAsJsonPrimitive = json.getAsJsonPrimitive();
            if (jsonAsJsonPrimitive.isString()) {
                try {
                    parsedDate = dateFormat.parse(jsonAsJsonPrimitive.getAsString());
                } catch (ParseException e) {
                    // Text that does not match the pattern fails here and is wrapped for Gson.
                    throw new JsonParseException("Failed to parse date from json ", e);
                }
            } else if (jsonAsJsonPrimitive.isNumber()) {
                parsedDate = new Date(jsonAsJsonPrimitive.getAsLong());
            }
        }
        return parsedDate;
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        // getTime gives epoch milliseconds, the same form the numeric branch reads back.
        return src == null ? JsonNull.INSTANCE : new JsonPrimitive(src.getTime());
    }
}
