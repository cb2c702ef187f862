package com.zenlavo.zenrazo;

import android.app.Application;

import com.google.gson.Gson;

import app.data.AppPreferences;
import app.data.EnvConfig;
import app.data.Environment2;
import app.data.EnvironmentResolver;
import common.Endpoint;
import crash.reporter.CrashReporter;

/**
 * The application. So far it holds what the data layer asks of it: the static instance, the build
 * flags and the environment config read from R.raw.native_props.
 */
public class CalroNiaApp extends Application {
    public static CalroNiaApp instance;

    private EnvConfig environmentConfig;

    public static CalroNiaApp getInstance() {
        return instance;
    }

    /**
     * Test builds start in the "alpha" environment instead of "production".
     */
    public static boolean isTestMode() {
        return false;
    }

    /**
     * Stage builds fall back to the stage environment for unknown access codes.
     */
    public static boolean isStageBuild() {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Breadcrumbs and crash snapshots throw until the reporter has a store.
        CrashReporter.init(this, 100);
    }

    /**
     * The selected environment's selected pod (AppPreferences, set from the access code at login).
     */
    public Endpoint getCurrentEndpoint() {
        AppPreferences preferences = AppPreferences.getInstance(this);
        Environment2 environment = getEnvironmentConfig().getEnvironments().get(preferences.getSelectedEnv());
        return new Endpoint(preferences.getSelectedEnv(), environment == null ? null : environment.getPods().get(preferences.getSelectedPod()));
    }

    public EnvConfig getEnvironmentConfig() {
        if (environmentConfig == null) {
            environmentConfig = new Gson().fromJson(EnvironmentResolver.readNativeProps(getResources()), EnvConfig.class);
        }
        return environmentConfig;
    }
}
