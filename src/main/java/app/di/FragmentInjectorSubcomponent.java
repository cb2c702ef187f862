package app.di;

import lead.scan.MockScanFragment;
import ea.b_2;

/**
 * Keep this type argument and the Builder's the same fragment type.
 */
public abstract interface FragmentInjectorSubcomponent extends b_2<MockScanFragment> {
  interface Builder extends b_2.a_2<MockScanFragment> {}
}
