/*
 * Maps an Android SparseArray to and from a JSON object whose member names are the integer keys
 * written in decimal. The values go through the Gson context, using the element type held in the
 * token. For example, keys 3 and 7 holding "a" and "b" serialize to {"3":"a","7":"b"}, and reading
 * that object back puts each value under Integer.parseInt of its name.
 */
package com.zenlavo.oss.android.gson;

import android.util.SparseArray;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

public class SparseArrayTypeAdapter<EntryType> implements JsonSerializer<SparseArray<EntryType>>, JsonDeserializer<SparseArray<EntryType>> {
    /**
     * The element type is held here because the generic type argument is erased at runtime. Both
     * directions pass it to the context.
     */
    public final TypeToken<EntryType> entryTypeToken;

    public SparseArrayTypeAdapter(TypeToken<EntryType> elementTypeToken) {
        entryTypeToken = elementTypeToken;
    }

    /**
     * deserialize allocates through this method, with capacity equal to the number of JSON
     * members.
     */
    public SparseArray<EntryType> newSparseArray(int size) {
        return new SparseArray<>(size);
    }

    @Override
    public SparseArray<EntryType> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // getAsJsonObject throws if the element is not a JSON object, so an array or a primitive
        // is rejected here.
        JsonObject jsonObject = json.getAsJsonObject();
        Set<Entry<String, JsonElement>> entries = jsonObject.entrySet();
        SparseArray<EntryType> sarry = newSparseArray(entries.size());

        for (Iterator<Entry<String, JsonElement>> i = entries.iterator(); i.hasNext(); ) {
            Entry<String, JsonElement> entry = i.next();
            EntryType deserializeEntry = context.deserialize(entry.getValue(), entryTypeToken.getType());
            // A member name that is not a decimal int makes parseInt throw NumberFormatException,
            // for example "a" or "99999999999".
            sarry.put(Integer.parseInt(entry.getKey()), deserializeEntry);
        }

        return sarry;
    }

    @Override
    public JsonElement serialize(SparseArray<EntryType> src, Type typeOfSrc, JsonSerializationContext context) {

        JsonObject jObject = new JsonObject();

        int size = src.size();
        // SparseArray keeps its keys sorted ascending, so members are added in ascending key
        // order.
        for (int i = 0; i < size; i++) {
            int key = src.keyAt(i);
            JsonElement serListElement = context.serialize(src.valueAt(i), entryTypeToken.getType());
            jObject.add(String.valueOf(key), serListElement);

        }

        return jObject;
    }
}
