/*
 * Keeps app state in a private SharedPreferences file named "applicationState": last backgrounded
 * time, last leads sync time, skip-sync timer, verify-apps flag, and selected environment and pod.
 * getInstance lazily builds one shared instance, and each setter writes a single key through
 * apply(). reset wipes the file but writes back the pod, environment and verify-apps flag so those
 * three survive.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavo.zenrazo.CalroNiaApp;

import java.util.concurrent.TimeUnit;

public class AppPreferences {
    public static final Long defaultBackgroundedTime = 0L;
    public static final Long defaultLeadsSyncTime = 0L;
    /**
     * Fallback for an unset skipSyncTimer key: two days in milliseconds, 172,800,000.
     */
    public static final long defaultSkipSyncTimer = TimeUnit.DAYS.toMillis(2);
    public static AppPreferences instance = null;
    public final SharedPreferences prefs;

    static {
        TimeUnit.MINUTES.toMillis(5);
    }

    public AppPreferences(Context context) {
        this.prefs = context.getSharedPreferences("applicationState", Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        AppPreferences appPreferences;
        synchronized (AppPreferences.class) {
            if (instance == null) {
                instance = new AppPreferences(context);
            }
            appPreferences = instance;
        }
        return appPreferences;
    }

    /**
     * The three kept values must be read before clear(), because afterwards the getters would
     * return only defaults.
     */
    public void reset() {
        String selectedPod = getSelectedPod();
        String selectedEnv = getSelectedEnv();
        boolean isVerifyAppsIgnored = isVerifyAppsIgnored();
        this.prefs.edit().clear().apply();
        setVerifyAppsIgnored(isVerifyAppsIgnored);
        setSelectedPod(selectedPod);
        setSelectedEnv(selectedEnv);
    }

    public Long getLastBackgrounded() {
        return Long.valueOf(this.prefs.getLong("applicationLastBackgrounded", defaultBackgroundedTime.longValue()));
    }

    public Long getLastLeadsSyncTime() {
        return Long.valueOf(this.prefs.getLong("applicationLastLeadsSyncTime", defaultLeadsSyncTime.longValue()));
    }

    public boolean isVerifyAppsIgnored() {
        return this.prefs.getBoolean("verifyAppsIgnored", false);
    }

    public String getSelectedEnv() {
        // With no stored value the default depends on test mode: "alpha" in test mode, otherwise
        // "production".
        return this.prefs.getString("selectedEnv", CalroNiaApp.isTestMode() ? "alpha" : "production");
    }

    public String getSelectedPod() {
        return this.prefs.getString("selectedPod", Pod.US.name());
    }

    public Long getSkipSyncTimer() {
        return Long.valueOf(this.prefs.getLong("skipSyncTimer", defaultSkipSyncTimer));
    }

    public boolean isSandbox() {
        // Uses the same fallback as getSelectedEnv, so an unset key is never "sandbox".
        return getSelectedEnv().equals("sandbox");
    }

    public void setLastBackgrounded(Long l) {
        this.prefs.edit().putLong("applicationLastBackgrounded", l.longValue()).apply();
    }

    public void setLastLeadsSyncTime(Long l) {
        this.prefs.edit().putLong("applicationLastLeadsSyncTime", l.longValue()).apply();
    }

    public void setVerifyAppsIgnored(boolean ignored) {
        this.prefs.edit().putBoolean("verifyAppsIgnored", ignored).apply();
    }

    public void setSelectedEnv(String env) {
        // A null env stores the same default the getter would return, so the key always holds a
        // string after this call.
        if (env == null) {
            env = CalroNiaApp.isTestMode() ? "alpha" : "production";
        }
        this.prefs.edit().putString("selectedEnv", env).apply();
    }

    public void setSelectedPod(String pod) {
        if (pod == null) {
            pod = Pod.US.name();
        }
        this.prefs.edit().putString("selectedPod", pod).apply();
    }
}
