package app.di;

import ea.b_2;
import scan.LeadScanFragment;

/**
 * Keep the Builder's type argument equal to the one given to b_2.
 */
public interface LeadScanFragmentSubcomponent extends b_2<LeadScanFragment> {

    abstract interface Builder extends b_2.a_2<LeadScanFragment> {

    }
}
