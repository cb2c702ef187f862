package app.di;

import app.veltazo.ui.LeadResultAppointmentFragment;
import dagger.android.AndroidInjector;

/**
 * Keep the Builder's type argument equal to the one given to AndroidInjector.
 */
public interface LeadResultAppointmentFragmentSubcomponent extends AndroidInjector<LeadResultAppointmentFragment> {
    abstract interface Builder extends AndroidInjector.Factory<LeadResultAppointmentFragment>
    {

    }
}
