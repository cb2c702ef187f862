package app.di;

import devicenames.DeviceNamesFragment;
import dagger.android.AndroidInjector;

/**
 * Keep the Builder's type argument equal to the one given to AndroidInjector.
 */
public interface LeadSubcomponent extends AndroidInjector<DeviceNamesFragment> {
    abstract interface Builder extends AndroidInjector.Factory<DeviceNamesFragment>
    {

    }
}
