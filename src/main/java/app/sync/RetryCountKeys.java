/*
 * Builds one constant key, the SyncAdapter simple name plus ".RETRY_COUNT", and exposes it.
 */
package app.sync;

import com.zenlavo.zenrazo.backend.services.sync.SyncAdapter;

public final class RetryCountKeys {

    public static final String retryCountKey = SyncAdapter.class.getSimpleName() + ".RETRY_COUNT";

    public static String getRetryCountKey() { return retryCountKey; }
}
