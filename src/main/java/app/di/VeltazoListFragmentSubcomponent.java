package app.di;

import ea.b_2;
import app.veltazo.ui.VeltazoListFragment;

/**
 * Keep the Builder's type argument equal to the one given to b_2.
 */
public interface VeltazoListFragmentSubcomponent extends b_2<VeltazoListFragment> {
    abstract interface Builder extends b_2.a_2<VeltazoListFragment>
    {

    }
}
