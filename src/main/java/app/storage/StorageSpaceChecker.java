package app.storage;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import com.facebook.common.internal.Throwables;

/**
 * Helper class for determining available storage bytes aka space.
 *
 * Statistics are cached for {@value #CACHE_INTERVAL_MILLIS} milliseconds.
 *
 */
public class StorageSpaceChecker {

    /**
     * How long to cache statistics between refreshes with {@link StatFs#restat(String)}.
     */
    public static final long CACHE_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(2);

    /**
     * Volatile so that values written under the lock are seen by threads that read without it.
     */
    public volatile File dataDir;
    public volatile File externalDir;

    public volatile StatFs internalStats = null;
    public volatile StatFs externalStats = null;

    /**
     * Checked without the lock; set only after the first stats load finishes.
     */
    public volatile boolean refreshed = false;

    public static StorageSpaceChecker instance;

    public final Lock lock = new ReentrantLock();

    /**
     * The last time stats were updated, uptimeMillis.  Set to zero to force refresh.
     */
    public long lastRefreshMillis;

    /**
     * Which storage location to check.
     */
    public enum StorageLocation {
        INTERNAL,
        EXTERNAL;
    }

    static public StatFs createStatFs(String path) {
        return new StatFs(path);
    }

    /**
     * Gets the singleton
     */
    public static synchronized  StorageSpaceChecker getInstance() {
        // Synchronized so that two first callers cannot create two instances.
        if (instance == null) {
            instance = new StorageSpaceChecker();
        }
        return  instance;
    }

    /**
     * Initializes stats data. This is called implicitly by methods that need it, but may also be called explicitly so that the cost of loading stats can be invoked.
     */
    public final void ensureInitialized() {
        // The first check skips the lock once loaded; the second stops a thread that waited on the
        // lock from loading again.
        if (!refreshed) {
            lock.lock();
            try {
                if (!refreshed) {
                    dataDir = Environment.getDataDirectory();
                    externalDir = Environment.getExternalStorageDirectory();
                    refreshStats();
                    // If refreshStats throws, this stays false and the next call tries again.
                    refreshed = true;
                }
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * Gets the available bytes for the storage location.
     *
     * @return Available bytes for the storage location or 0 if it could not be reported.
     */
    @SuppressLint("DeprecatedMethod")
    public long getAvailableBytes(StorageLocation location) {

        ensureInitialized();

        // refresh only when the cached stats are stale
        refreshIfStale();

        // Any location other than INTERNAL reads the external stats.
        StatFs stats = location == StorageLocation.INTERNAL ? internalStats : externalStats;
        long available = 0;
        if (null != stats) {
            if (Build.VERSION.SDK_INT >= 18) {
                available = stats.getBlockSizeLong() * stats.getAvailableBlocksLong();
            } else {
                // Both values are cast before multiplying so the product cannot overflow int, e.g.
                // 4096 × 1,000,000 = 4,096,000,000.
                available = (long)stats.getBlockSize() * (long)stats.getAvailableBlocks();
            }
        }
        return available;
    }

    /**
     * Refreshes all stats if they are stale according to the cache delay of {@value #CACHE_INTERVAL_MILLIS} milliseconds.  Returns immediately if
     * the lock is already held.
     */
    public final void refreshIfStale() {
        // If another thread holds the lock, this returns at once and the caller reads the current
        // cached stats, which may be stale.
        if (lock.tryLock()) {
            try {
                // Uptime is not moved by wall-clock changes; a zero timestamp forces a refresh
                // only once uptime exceeds 120000 ms.
                if ((SystemClock.uptimeMillis() - lastRefreshMillis) > CACHE_INTERVAL_MILLIS) {
                    refreshStats();
                }
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * Determines if available space is less than minimumSpace.  This will initialize the statistics first if the {@link #ensureInitialized()} method hasn't been called.
     */
    public boolean isLowOnSpace(StorageLocation location, long minimumSpace) {

        ensureInitialized();
        long available = getAvailableBytes(location);
        // Zero means unknown or no space and always counts as low, even when minimumSpace is 0.
        return available <= 0 || available < minimumSpace;
    }

    /**
     * Refreshes all stats.
     */
    public final void refreshStats() {
        internalStats = updateStat(internalStats, dataDir);
        externalStats = updateStat(externalStats, externalDir);
        // The time is recorded even when a stat became null, so a missing directory is checked
        // again only after the interval.
        lastRefreshMillis = SystemClock.uptimeMillis();
    }

    /**
     * Updates a statistic object and gracefully returns null if the directory doesn't exist or {@link IllegalArgumentException} is thrown.
     */
    public final StatFs updateStat(StatFs stats, File dir) {
        // A null or missing directory yields null, which getAvailableBytes reports as 0 bytes.
        if (dir != null && dir.exists()) {
            try {
                if (stats == null) {
                    stats = createStatFs(dir.getAbsolutePath());
                } else {
                    // An existing StatFs is reused through restat instead of creating a new one.
                    stats.restat(dir.getAbsolutePath());
                }

            } catch(IllegalArgumentException e) {
                stats = null;
            } catch (Throwable e) {
                // Any other Throwable is passed to Throwables.propagate and what it returns is thrown.
                throw Throwables.propagate(e);
            }
        } else {
            stats = null;
        }
        return stats;
    }
}
