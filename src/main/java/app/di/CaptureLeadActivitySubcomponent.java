/*
 * Injects dependencies into CaptureLeadActivity instances; the nested Builder is the
 * AndroidInjector.Factory that creates this injector.
 */
package app.di;

import com.zenlavo.zenrazo.ui.leads.CaptureLeadActivity;
import dagger.android.AndroidInjector;

public abstract interface CaptureLeadActivitySubcomponent extends AndroidInjector<CaptureLeadActivity> {
  interface Builder extends AndroidInjector.Factory<CaptureLeadActivity> {}
}
