package crash.reporter;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Persists breadcrumbs to preferences.  Uses a rotating window of
 * breadcrumbs whose content can be accessed to supply crash snapshot content.
 */
public class BreadcrumbStore {
    public SharedPreferences prefs = null;
    public IndexWindow indexes;
    public DateFormat timestampFormat = null;

    public String getReport(){
        List<String> crumbs = this.getBreadcrumbs();

        StringBuilder bldr = new StringBuilder();
        bldr.append("<breadcrumbs>\n");
        for(String crumb: crumbs){
            bldr.append(crumb);
        }
        bldr.append("</breadcrumbs>\n");
        return bldr.toString();
    }

    /** Removes all stored breadcrumbs and resets the index window. */
    public void clear() {
        // Get a SharedPreferences editor
        SharedPreferences.Editor editor = prefs.edit();
        // Erase saved preferences
        editor.clear();
        // This clears the whole preference file, not just breadcrumb keys. The window reset makes
        // the next add write key 1 again.
        editor.apply();
        synchronized (prefs) {
            indexes.reset();
        }
    }

    /** Return a list of the known breadcrumbs. */
    public List<String> getBreadcrumbs() {
        Map<String, ?> crumbStrings = prefs.getAll();
        if (crumbStrings == null) {
            return null;
        }
        // The bounds are read under the same lock add uses, so they never mix values from before
        // and after one add.
        long oldest, newest;

        // get a reference to the allowable range of the preference keys
        synchronized (prefs) {
            oldest = indexes.getOldest();
            newest = indexes.getNewest();
        }

        // loop through the range of numeric keys -- this happens to
        // retrieve the breadcrumbs in capture order
        List<String> stringsList = new ArrayList<>();
        // Keys missing from the map are skipped, such as the oldest index, which add always
        // removes.
        for (long i = oldest; i <= newest; i++) {
            String key = keyFor(i);

            Object o = crumbStrings.get(key);
            if (o != null) {
                stringsList.add(o.toString());
            }
        }
        return stringsList;
    }

    /**
     * add -- add a breadcrumb to the store.
     **/
    public void add(String _s) {
        // A null message is dropped without advancing the window.
        if (_s == null) {
            return;
        }
        String currTimeStamp;

        // add the breadcrumb to the preference store
        String newKey, oldKey;

        synchronized (prefs) {
            currTimeStamp = timestampFormat.format(new Date());
            indexes.advance();
            // Example with capacity 3: the fourth add gives oldest 1 and newest 4, writes key 4
            // and removes key 1, leaving keys 2 to 4. At most capacity crumbs stay stored.
            newKey = keyFor(indexes.getNewest());
            oldKey = keyFor(indexes.getOldest());
        }

        String s = String.format("  <breadcrumb key=\"%s\" timestamp=\"%s\">%s</breadcrumb>\n", newKey, currTimeStamp, _s);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(newKey, s);
        editor.remove(oldKey);
        editor.apply();
    }

    public String keyFor(long l) {
        // Keys are decimal index strings. getBreadcrumbs rebuilds them from the window because the
        // preference map has no order.
        return Long.toString(l);
    }

    public BreadcrumbStore() {}

    public BreadcrumbStore(Context c, int size) {
        indexes = new IndexWindow(size, 0);
        prefs = c.getSharedPreferences("CrashReporter.breadcrumbs", Context.MODE_PRIVATE);
        timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
        timestampFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
}
