package app.di;

import lead.scan.ScanFragment;
import ea.b_2;

/**
 * Keep this type argument and the Builder's the same fragment type.
 */
public abstract interface DialogInjectorSubcomponent extends b_2<ScanFragment> {
  interface Builder extends b_2.a_2<ScanFragment> {}
}
