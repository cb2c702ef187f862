package app.di;

import app.veltazo.ui.LeadResultQualifyActionsFragment;
import ea.b_2;

/**
 * Keep this type argument and the Builder's the same fragment type.
 */
public abstract interface ServiceInjectorSubcomponent extends b_2<LeadResultQualifyActionsFragment> {
  interface Builder extends b_2.a_2<LeadResultQualifyActionsFragment> {}
}
