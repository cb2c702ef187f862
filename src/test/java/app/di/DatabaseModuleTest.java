/*
 * Checks that DatabaseModule hands out the same database password on a later start, and that the
 * copy kept under "encrypted_password" in the "lc_app_module" preferences does not hold that
 * password as plain text.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.zenlavo.zenrazo.CalroNiaApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.keystore.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class DatabaseModuleTest {
    /**
     * Runs once for the whole class, so the keystore provider is in place before the first
     * password is requested.
     */
    @BeforeClass
    public static void installKeystore() {
        AndroidKeyStoreProvider.install();
    }

    @Test
    public void databasePasswordIsKeptEncryptedAcrossStarts() {
        CalroNiaApp app = (CalroNiaApp) RuntimeEnvironment.getApplication();
        String first = new DatabaseModule().providePassword(app);
        String stored = app.getSharedPreferences("lc_app_module", Context.MODE_PRIVATE).getString("encrypted_password", null);

        // a later start reads the stored password back instead of making a new one
        assertEquals(first, new DatabaseModule().providePassword(app));
        assertNotNull(stored);
        // Compares against the trimmed password, so the check fails whenever the stored value
        // carries the password text itself.
        assertFalse(stored.contains(first.trim()));
    }
}
