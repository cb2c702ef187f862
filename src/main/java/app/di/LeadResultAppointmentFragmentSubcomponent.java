package app.di;

import app.veltazo.ui.LeadResultAppointmentFragment;
import ea.b_2;

/**
 * Keep the Builder's type argument equal to the one given to b_2.
 */
public interface LeadResultAppointmentFragmentSubcomponent extends b_2<LeadResultAppointmentFragment> {
    abstract interface Builder extends b_2.a_2<LeadResultAppointmentFragment>
    {

    }
}
