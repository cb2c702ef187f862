package app.di;

import app.lead.ui.BadgeLookupFragment;
import ea.b_2;

/**
 * The Builder and b_2 must name the same fragment type.
 */
public interface BadgeLookupFragmentSubcomponent extends b_2<BadgeLookupFragment> {
    abstract interface Builder extends b_2.a_2<BadgeLookupFragment>
    {

    }
}
