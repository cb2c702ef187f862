package app.sync;

import java.util.concurrent.TimeUnit;

public final class SyncTimeouts {

    /**
     * In milliseconds: 5 minutes is 300000, 30 seconds is 30000, and 1 minute is 60000.
     */
    public static final long longTimeoutMillis = TimeUnit.MINUTES.toMillis(5);
    public static final long shortTimeoutMillis = TimeUnit.SECONDS.toMillis(30);
    public static final long retryIntervalMillis = TimeUnit.MINUTES.toMillis(1);

    /** SyncLifecycleManager: time between periodic sync requests, between registration-window
     * checks, and between looks at whether the app has come to the foreground. */
    public static final long SyncIntervalMessage = longTimeoutMillis;
    public static final long ApiPollIntervalMessage = retryIntervalMillis;
    public static final long AppForegroundTimeoutMessage = shortTimeoutMillis;

    public static long getRetryIntervalMillis() { return retryIntervalMillis; }

    public static long getLongTimeoutMillis() { return longTimeoutMillis; }

    public static long getShortTimeoutMillis() { return shortTimeoutMillis; }
}
