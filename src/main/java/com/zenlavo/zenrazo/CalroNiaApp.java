package com.zenlavo.zenrazo;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.List;

import analytics.DialogListener;
import app.data.AppPreferences;
import app.data.CountryConfig;
import app.data.DeviceId;
import app.data.EnvConfig;
import app.data.Environment;
import app.data.EnvironmentResolver;
import app.data.HttpExtensionsKt;
import app.data.StateConfig;
import app.di.CalroNiaAppComponent;
import app.di.DaggerCalroNiaAppComponent;
import common.Endpoint;
import crash.reporter.CrashReporter;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

/**
 * The application: the static instance, the build flags, the environment config read from
 * R.raw.native_props, the analytics tracker and the object graph. The graph is built on first
 * need (onCreate, or an injection that comes earlier) and injects the app's dispatching injectors,
 * through which AndroidInjection reaches each activity, fragment and service.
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

    private CalroNiaAppComponent appInjector;

    private EnvConfig environmentConfig;

    private DialogListener tracker;

    private List<CountryConfig> countriesConfig;

    private List<StateConfig> statesConfig;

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
        // The device id the auth headers and activation send is read through this singleton.
        DeviceId.initWithContext(this);
        // Breadcrumbs and crash snapshots throw until the reporter has a store.
        CrashReporter.init(this, 100);
        injectIfNecessary();
    }

    /**
     * Builds the component once and lets it inject this app. The component's module reads the
     * app through getInstance(), so instance is set first.
     */
    private void injectIfNecessary() {
        if (needToInject) {
            synchronized (this) {
                if (needToInject) {
                    instance = this;
                    appInjector = DaggerCalroNiaAppComponent.factory().create();
                    appInjector.inject(this);
                    if (needToInject) {
                        throw new IllegalStateException("The app component did not inject CalroNiaApp");
                    }
                }
            }
        }
    }

    /**
     * Called by the component's injection of this app.
     */
    @Inject
    public void markInjected() {
        needToInject = false;
    }

    public CalroNiaAppComponent getAppInjector() {
        return appInjector;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        injectIfNecessary();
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

    /**
     * The selected environment's selected pod (AppPreferences, set from the access code at login).
     */
    public Endpoint getCurrentEndpoint() {
        AppPreferences preferences = AppPreferences.getInstance(this);
        Environment environment = getEnvironmentConfig().getEnvironments().get(preferences.getSelectedEnv());
        return new Endpoint(preferences.getSelectedEnv(), environment == null ? null : environment.getPods().get(preferences.getSelectedPod()));
    }

    public EnvConfig getEnvironmentConfig() {
        if (environmentConfig == null) {
            environmentConfig = new Gson().fromJson(EnvironmentResolver.readNativeProps(getResources()), EnvConfig.class);
        }
        return environmentConfig;
    }

    /**
     * The countries a lead's address offers (R.raw.countries): ISO code, English name, other names.
     */
    public List<CountryConfig> getCountriesConfig() {
        if (countriesConfig == null) {
            countriesConfig = new Gson().fromJson(HttpExtensionsKt.readText(getResources().openRawResource(R.raw.countries), StandardCharsets.UTF_8),
                    new TypeToken<List<CountryConfig>>() {}.getType());
        }
        return countriesConfig;
    }

    /**
     * The states and provinces a lead's address offers (R.raw.states), each with its country.
     */
    public List<StateConfig> getStatesConfig() {
        if (statesConfig == null) {
            statesConfig = new Gson().fromJson(HttpExtensionsKt.readText(getResources().openRawResource(R.raw.states), StandardCharsets.UTF_8),
                    new TypeToken<List<StateConfig>>() {}.getType());
        }
        return statesConfig;
    }
}
