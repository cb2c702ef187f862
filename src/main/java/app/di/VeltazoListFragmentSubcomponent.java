package app.di;

import dagger.android.AndroidInjector;
import app.veltazo.ui.VeltazoListFragment;

/**
 * Keep the Builder's type argument equal to the one given to AndroidInjector.
 */
public interface VeltazoListFragmentSubcomponent extends AndroidInjector<VeltazoListFragment> {
    abstract interface Builder extends AndroidInjector.Factory<VeltazoListFragment>
    {

    }
}
