/*
 * Gson adapter that writes a byte[] as one Base64 string with no line breaks and reads that form
 * back; a JSON null becomes a null array, and a null array is written as null.
 */
package com.zenlavo.oss.android.gson;

import android.util.Base64;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads and writes byte arrays as Base64 strings instead of JSON arrays of numbers.
 */
public final class ByteArrayToBase64TypeAdapter extends TypeAdapter<byte[]> {

    @Override
    public byte[] read(JsonReader in) throws IOException {
        // A null token is consumed so the reader moves past it.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return Base64.decode(in.nextString(), Base64.NO_WRAP);
    }

    @Override
    public void write(JsonWriter out, byte[] value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(Base64.encodeToString(value, Base64.NO_WRAP));
    }
}
