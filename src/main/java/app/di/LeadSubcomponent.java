package app.di;

import devicenames.DeviceNamesFragment;
import ea.b_2;

/**
 * Keep the Builder's type argument equal to the one given to b_2.
 */
public interface LeadSubcomponent extends b_2<DeviceNamesFragment> {
    abstract interface Builder extends b_2.a_2<DeviceNamesFragment>
    {

    }
}
