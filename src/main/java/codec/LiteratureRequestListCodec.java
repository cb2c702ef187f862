package codec;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenlavo.oss.android.gson.TimestampTypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;

import model.Attachment;

/**
 * Text form of a lead's literature requests (leads.veltaZoRequests, the lead parcel and the
 * upload JSON): a JSON array. Dates are written as the API writes them (epoch milliseconds).
 */
public final class LiteratureRequestListCodec {
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, new TimestampTypeAdapter()).create();

    private LiteratureRequestListCodec() {
    }

    public static String encode(ArrayList<Attachment> list) {
        return GSON.toJson(list);
    }

    public static ArrayList<Attachment> decode(String value) {
        return GSON.fromJson(value, new TypeToken<ArrayList<Attachment>>() { }.getType());
    }
}
