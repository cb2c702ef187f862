package com.zenlavo.zenrazo;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import analytics.DialogListener;
import app.data.EnvConfig;
import app.data.EnvironmentResolver;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

/**
 * The application: the static instance, the build flags, the environment config read from
 * R.raw.native_props, the analytics tracker and the dispatching injectors through which
 * AndroidInjection reaches each activity, fragment and service.
 */
public class CalroNiaApp extends Application implements HasAndroidInjector {
    public static CalroNiaApp instance;

    /**
     * Debug switch: set, some screens throw a test crash instead of closing normally.
     */
    public static boolean whiteRabbitLoggable = false;

    @Inject
    public DispatchingAndroidInjector<Activity> activityInjector;
    @Inject
    public DispatchingAndroidInjector<Fragment> fragmentInjector;
    @Inject
    public DispatchingAndroidInjector<Service> serviceInjector;

    private volatile boolean needToInject = true;

    private EnvConfig environmentConfig;

    private DialogListener tracker;

    public static CalroNiaApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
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
    }

    /**
     * Called by the component's injection of this app.
     */
    @Inject
    public void markInjected() {
        needToInject = false;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return target -> {
            if (target instanceof Activity) {
                activityInjector.inject((Activity) target);
            } else if (target instanceof Service) {
                serviceInjector.inject((Service) target);
            } else {
                fragmentInjector.inject((Fragment) target);
            }
        };
    }

    public DialogListener getMixpanelTracker() {
        synchronized (this) {
            if (tracker == null) {
                tracker = new DialogListener();
            }
        }
        return tracker;
    }

    public DialogListener getLcTracking() {
        return getMixpanelTracker();
    }

    public EnvConfig getEnvironmentConfig() {
        if (environmentConfig == null) {
            environmentConfig = new Gson().fromJson(EnvironmentResolver.readNativeProps(getResources()), EnvConfig.class);
        }
        return environmentConfig;
    }
}
