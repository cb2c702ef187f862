package app.di;

import dagger.android.AndroidInjector;
import app.veltazo.ui.PreviouslySentItemsFragment;

/**
 * Keep the Builder's type argument equal to the one given to AndroidInjector.
 */
public interface PreviouslySentItemsFragmentSubcomponent extends AndroidInjector<PreviouslySentItemsFragment> {
    abstract interface Builder extends AndroidInjector.Factory<PreviouslySentItemsFragment>
    {

    }
}
