package app.di;

import app.lead.ui.BadgeLookupFragment;
import dagger.android.AndroidInjector;

/**
 * The Builder and AndroidInjector must name the same fragment type.
 */
public interface BadgeLookupFragmentSubcomponent extends AndroidInjector<BadgeLookupFragment> {
    abstract interface Builder extends AndroidInjector.Factory<BadgeLookupFragment>
    {

    }
}
