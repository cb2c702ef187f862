package app.zenrazo.di;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;

import com.zenlavo.zenrazo.CalroNiaApp;

import ea.c_2;

/**
 * Each static method writes one field of the given CalroNiaApp directly, so those fields must
 * stay visible to this package under these names.
 */
public final class CalroNiaAppInjector implements da.a_2<CalroNiaApp> {
    public static void injectActivityInjector(CalroNiaApp instance, c_2<Activity> activityInjector) {
        instance.activityInjector = activityInjector;
    }

    public static void injectFragmentInjector(CalroNiaApp instance, c_2<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }

    public static void injectServiceInjector(CalroNiaApp instance, c_2<Service> serviceInjector) {
        instance.serviceInjector = serviceInjector;
    }

    /**
     * Calls markInjected only and sets no field.
     */
    public static void injectMarkInjected(CalroNiaApp instance) {
        instance.markInjected();
    }
}
