/*
 * Keeps two app-rating integers in the private "device_prefs" preferences file: a status that
 * reads as -1 until first set, and a count that reads as 0 until first set. Each setter writes
 * with apply(), so the next getter in this process sees the new value at once while the disk write
 * happens later.
 */
package app.storage2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores locally the app rating feedback.
 */
public final class AppRatingStore {
    /**
     * Obtained once in the constructor and shared by all four accessors.
     */
    public final SharedPreferences prefs;
    public final Context context;


    public AppRatingStore(Context cntxt) {
        context = cntxt;
        SharedPreferences sharedPreferences = context.getSharedPreferences("device_prefs", Context.MODE_PRIVATE);
        prefs = sharedPreferences;
    }

    //app rating status (-1 when not set)
    private static final java.lang.String APP_RATING_STATUS = "app_rating_status";
    private static final java.lang.String APP_RATING_COUNT = "app_rating_count";


    public final int getRatingStatus() {
        return prefs.getInt(APP_RATING_STATUS, -1);
    }

    public final void setRatingStatus(int ratingStatus) {
        prefs.edit().putInt(APP_RATING_STATUS, ratingStatus).apply();
    }

    public final int getRatingCount() {
        return prefs.getInt(APP_RATING_COUNT, 0);
    }

    public final void setRatingCount(int ratingCount) {
        prefs.edit().putInt(APP_RATING_COUNT, ratingCount).apply();
    }
}
