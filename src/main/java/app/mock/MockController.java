/*
 * Reads a mocked reference id from preferences, but the constructor always throws
 * IllegalAccessError, so no instance is ever created.
 */
package app.mock;

import android.content.Context;
import android.content.SharedPreferences;

public class MockController {
    public SharedPreferences preferences;

    public MockController(Context context) {
        throw new IllegalAccessError("This Controller is not supposed to be used in production");
    }

    public String getReferenceId() {
        return preferences.getString("PREFS_MOCKED_REFERENCE_ID", null);
    }
}
