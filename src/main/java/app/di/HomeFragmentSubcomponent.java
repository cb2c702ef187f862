package app.di;

import dagger.android.AndroidInjector;
import app.home.HomeFragment;

/**
 * Keep the Builder's type argument equal to the one given to AndroidInjector.
 */
public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    abstract interface Builder extends AndroidInjector.Factory<HomeFragment>
    {

    }
}
