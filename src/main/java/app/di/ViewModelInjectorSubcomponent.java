package app.di;

import lead.scan.MockBusinessCardScanFragment;
import ea.b_2;

/**
 * Keep this type argument and the Builder's the same fragment type.
 */
public abstract interface ViewModelInjectorSubcomponent extends b_2<MockBusinessCardScanFragment> {
  interface Builder extends b_2.a_2<MockBusinessCardScanFragment> {}
}
