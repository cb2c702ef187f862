/*
 * Checks that the HTTP logging level from NetworkModule follows how loggable the "Syncer" tag is:
 * NONE by default, BASIC at DEBUG and BODY at VERBOSE.
 */
package app.di;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import okhttp3.logging.HttpLoggingInterceptor;

@RunWith(RobolectricTestRunner.class)
public class NetworkModuleTest {
    @Test
    public void httpTrafficIsLoggedAsFarAsTheSyncerTagAllows() {
        NetworkModule module = new NetworkModule();
        assertEquals(HttpLoggingInterceptor.Level.NONE, module.provideHttpLoggingInterceptor().getLevel());
        // The same module instance is asked again after each change, so
        // provideHttpLoggingInterceptor must read the tag's level on every call.
        ShadowLog.setLoggable("Syncer", Log.DEBUG);
        assertEquals(HttpLoggingInterceptor.Level.BASIC, module.provideHttpLoggingInterceptor().getLevel());
        ShadowLog.setLoggable("Syncer", Log.VERBOSE);
        assertEquals(HttpLoggingInterceptor.Level.BODY, module.provideHttpLoggingInterceptor().getLevel());
    }
}
