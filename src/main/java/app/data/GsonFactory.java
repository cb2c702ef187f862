/*
 * Builds a Gson instance in which byte arrays travel as Base64 text and EntryType and RemoteLead
 * use custom adapters. HTML characters are left unescaped, and fields serialized as "id" are
 * ignored when reading JSON.
 */
package app.data;

import model.RemoteLead;

import com.zenlavo.zenrazo.backend.services.lead.EntryType;
import com.zenlavo.zenrazo.backend.services.lead.EntryTypeAdapter;
import com.zenlavo.zenrazo.backend.services.lead.RemoteLeadTypeAdapter;
import com.zenlavo.oss.android.gson.ByteArrayToBase64TypeAdapter;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class GsonFactory {

    public static Gson createGson() {
        return new GsonBuilder()
            .disableHtmlEscaping() // disables html escaping like '=' to \u003d
            .registerTypeHierarchyAdapter(byte[].class, new ByteArrayToBase64TypeAdapter())
            .registerTypeAdapter(EntryType.class, new EntryTypeAdapter())
            .registerTypeAdapter(RemoteLead.class, new RemoteLeadTypeAdapter())
            .addDeserializationExclusionStrategy(new ExclusionStrategy() {

                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    SerializedName name = f.getAnnotation(SerializedName.class);
                    // Any field whose @SerializedName value is "id" keeps its default value when
                    // parsing but is still written out, because this strategy applies only to
                    // deserialization.
                    return name != null && "id".equals(name.value());
                }

                @Override
                public boolean shouldSkipClass(Class<?> c) {
                    // No whole class is excluded.
                    return false;
                }
            })
            .create();
    }
}
