/*
 * Holds sync account settings in static fields, loaded from GathererPrefs by loadAccountInfo and
 * cleared by reset, plus a helper that prefixes data with random bytes. loadAccountInfo copies the
 * values and sets the initialized flag only when the hash algorithm name is recognised; after
 * that, calls do nothing until reset clears the flag. Because the fields are static, the getters
 * of every instance read the same values.
 */
package app.sync;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;

import app.storage2.GathererPrefs;

import com.zenlavo.zenrazo.backend.services.sync.HashAlgorithm;

import java.nio.charset.StandardCharsets;

import kotlin.jvm.internal.Intrinsics;

public final class SyncAccountConfig {
    public static final SyncAccountConfig INSTANCE = new SyncAccountConfig();

    public static String accountKey;
    public static HashAlgorithm hashAlgorithm;

    public static int iterations;
    public static int keySize;

    public static String clientId;
    public static String sharedSecret;

    public static boolean initialized;

    // ───────────────────────────────────────────────
    // Initialization
    // ───────────────────────────────────────────────

    public void loadAccountInfo(GathererPrefs accountInfo) {
        Intrinsics.checkNotNullParameter(accountInfo, "accountInfo");

        // Once loaded, later calls keep the stored values even if the prefs have changed; call
        // reset first to reload.
        if (initialized) {
            return;
        }

        String algo = accountInfo.getTicketsHashAlgo();
        // Only the exact lowercase names "sha256" and "sha1" are accepted; anything else, null
        // included, returns without setting initialized, so the other fields keep their earlier
        // values and a later call tries again.
        if ("sha256".equals(algo)) {
            hashAlgorithm = HashAlgorithm.SHA256;
        } else if ("sha1".equals(algo)) {
            hashAlgorithm = HashAlgorithm.SHA1;
        } else {
            return;
        }

        accountKey      = accountInfo.getTicketsEncryptionSalt();
        clientId        = accountInfo.getTicketsIv();
        sharedSecret    = accountInfo.getTicketsHashingSalt();
        iterations      = accountInfo.getTicketsKeyExpansionRounds();
        keySize         = accountInfo.getTicketsHashingRounds();

        // Set only after all five values above have been copied in this call.
        initialized = true;
    }

    // ───────────────────────────────────────────────
    // Utilities
    // ───────────────────────────────────────────────

    /**
     * Returns 24 random bytes followed by the encoded data, or null if writing fails.
     */
    public static byte[] encodeWithSalt(String data) {
        Intrinsics.checkNotNullParameter(data, "data");

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The 24-byte prefix comes from a new SecureRandom on each call, so encoding "ab" gives 26
        // bytes whose first 24 differ from call to call.
        byte[] salt = new byte[24];
        new SecureRandom().nextBytes(salt);

        try {
            stream.write(salt);
            byte[] rawData = data.getBytes(StandardCharsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(rawData, "this as java.lang.String).getBytes(charset)");
            stream.write(rawData);
        } catch (IOException e) {
            // An IOException from either write drops the partial output, so callers must check for
            // null.
            return null;
        }

        return stream.toByteArray();
    }

    // ───────────────────────────────────────────────
    // Getters / Mutations
    // ───────────────────────────────────────────────

    public String getClientId() {
        return clientId;
    }

    public int getIterations() {
        return iterations;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public HashAlgorithm getHashAlgorithm() {
        return hashAlgorithm;
    }

    public int getKeySize() {
        return keySize;
    }

    public String getSharedSecret() {
        return sharedSecret;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Resets all fields so the account info can be loaded again
     */
    public static void reset() {
        // Clearing the flag with the values lets the next loadAccountInfo call copy the prefs
        // instead of returning early.
        initialized     = false;
        clientId        = null;
        accountKey      = null;
        sharedSecret    = null;
        iterations      = 0;
        keySize         = 0;
        hashAlgorithm   = null;
    }
}
