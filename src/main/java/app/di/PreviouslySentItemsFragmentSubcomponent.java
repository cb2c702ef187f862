package app.di;

import ea.b_2;
import app.veltazo.ui.PreviouslySentItemsFragment;

/**
 * Keep the Builder's type argument equal to the one given to b_2.
 */
public interface PreviouslySentItemsFragmentSubcomponent extends b_2<PreviouslySentItemsFragment> {
    abstract interface Builder extends b_2.a_2<PreviouslySentItemsFragment>
    {

    }
}
