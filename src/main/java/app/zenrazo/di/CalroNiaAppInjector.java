/*
 * Dagger members injector for the application class. injectMembers stores the activity, fragment
 * and service dispatching injectors into the app's fields, then calls markInjected. markInjected
 * comes last, so it runs only after all three fields are set. Each static method writes a single
 * field, or makes the single call, and can be used separately.
 */
package app.zenrazo.di;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;

import com.zenlavo.zenrazo.CalroNiaApp;

import dagger.android.DispatchingAndroidInjector;

/**
 * Each static method writes one field of the given CalroNiaApp directly, so those fields must
 * stay visible to this package under these names.
 */
public final class CalroNiaAppInjector implements dagger.MembersInjector<CalroNiaApp> {
    private final DispatchingAndroidInjector<Activity> activityInjector;
    private final DispatchingAndroidInjector<Fragment> fragmentInjector;
    private final DispatchingAndroidInjector<Service> serviceInjector;

    public CalroNiaAppInjector(DispatchingAndroidInjector<Activity> activityInjector,
            DispatchingAndroidInjector<Fragment> fragmentInjector,
            DispatchingAndroidInjector<Service> serviceInjector) {
        this.activityInjector = activityInjector;
        this.fragmentInjector = fragmentInjector;
        this.serviceInjector = serviceInjector;
    }

    /**
     * Assigns the three fields in a fixed order and marks the instance injected last.
     */
    @Override
    public void injectMembers(CalroNiaApp instance) {
        injectActivityInjector(instance, activityInjector);
        injectFragmentInjector(instance, fragmentInjector);
        injectServiceInjector(instance, serviceInjector);
        injectMarkInjected(instance);
    }

    public static void injectActivityInjector(CalroNiaApp instance, DispatchingAndroidInjector<Activity> activityInjector) {
        instance.activityInjector = activityInjector;
    }

    public static void injectFragmentInjector(CalroNiaApp instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }

    public static void injectServiceInjector(CalroNiaApp instance, DispatchingAndroidInjector<Service> serviceInjector) {
        instance.serviceInjector = serviceInjector;
    }

    /**
     * Delegates to the app's own markInjected; it is run after the three injector fields are
     * assigned.
     */
    public static void injectMarkInjected(CalroNiaApp instance) {
        instance.markInjected();
    }
}
