package app.di;

import lead.scan.ScanBusinessCardFragment;
import ea.b_2;

/**
 * Keep this type argument and the Builder's the same fragment type.
 */
public abstract interface WorkerInjectorSubcomponent extends b_2<ScanBusinessCardFragment> {
  interface Builder extends b_2.a_2<ScanBusinessCardFragment> {}
}
