/*
 * Process-wide holder for a breadcrumb trail kept in a BreadcrumbStore. init builds the single
 * instance and returns its Snapshot, and the static helpers route messages and exception stack
 * traces into the store. A snapshot returns the collected report and then empties the store. init
 * must run before any other static helper, because getInstance throws IllegalStateException while
 * no instance exists.
 */
package crash.reporter;

import android.content.Context;
import android.util.Log;

/**
 * Tracks breadcrumbs and extracts a crash report from them.
 * Breadcrumbs are stored in preferences.
 */
public class CrashReporter {

    /**
     * Replaced on every init call, so a second init starts over with a new, cleared store.
     */
    public static CrashReporter instance = null;

    public BreadcrumbStore breadcrumbs = null;

    public String userId;

    /** Produces crash report snapshots from the stored breadcrumbs. */
    public class Snapshot {
        public String takeSnapshot() {
            // The report is read before clearing, so the returned text holds every crumb gathered
            // since the last clear.
            String report = getBreadcrumbs(CrashReporter.this).getReport();
            getBreadcrumbs(CrashReporter.this).clear();
            return report;
        }
    }
    public Snapshot snapshotter = null;

    public static CrashReporter getInstance(){
        if (instance == null) {
            throw new IllegalStateException("Class not initialized. Call initialize() first with a context.");
        }
        return instance;
    }

    public static Snapshot init(Context ctx, int breadcrumbsCapacity){
        instance = new CrashReporter(ctx, breadcrumbsCapacity);
        return instance.snapshotter;
    }
    public static void setUserId(String userId){ getInstance().userId = userId; }
    public static void clearBreadcrumbs(){
        getInstance().breadcrumbs.clear();
    }
    public static BreadcrumbStore getBreadcrumbs(CrashReporter instance){ return instance.breadcrumbs; }

    public static void leaveBreadcrumb(String msg){
        getInstance().breadcrumbs.add(msg);
    }
    public static void logException(Exception e){
        getInstance().breadcrumbs.add(Log.getStackTraceString(e));
    }

    public CrashReporter(Context ctx, int breadcrumbsCapacity) {
        snapshotter = new Snapshot();
        breadcrumbs = new BreadcrumbStore(ctx, breadcrumbsCapacity);
        // The store lives in SharedPreferences, which survive restarts, so clearing here drops
        // crumbs left over from earlier runs.
        breadcrumbs.clear();  // start with an empty trail
    }
}
