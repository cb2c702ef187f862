/*
 * Checks that SecureStore turns a string into ciphertext that does not contain it, under a key
 * created by name. The test also checks that a separately constructed SecureStore decrypts it back
 * exactly, so decryption does not depend on state kept by the instance that encrypted.
 */
package storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.keystore.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class SecureStoreTest {
    @BeforeClass
    public static void installKeystore() {
        // Runs once before any test in the class, so the provider is installed before createKey
        // first needs it.
        AndroidKeyStoreProvider.install();
    }

    @Test
    public void databasePasswordIsEncryptedWithAKeystoreKey() throws Exception {
        SecureStore store = new SecureStore(RuntimeEnvironment.getApplication());
        store.createKey("encrypted_password");
        // The trailing newline makes the round trip also prove that whitespace survives byte for
        // byte.
        String encrypted = store.encrypt("encrypted_password", "secret\n");
        assertFalse(encrypted.contains("secret"));
        assertEquals("secret\n", new SecureStore(RuntimeEnvironment.getApplication()).decrypt("encrypted_password", encrypted));
    }
}
