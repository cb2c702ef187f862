package app.di;

import ea.b_2;
import app.home.HomeFragment;

/**
 * Keep the Builder's type argument equal to the one given to b_2.
 */
public interface HomeFragmentSubcomponent extends b_2<HomeFragment> {
    abstract interface Builder extends b_2.a_2<HomeFragment>
    {

    }
}
