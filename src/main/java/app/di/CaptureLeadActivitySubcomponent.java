package app.di;

import com.zenlavo.zenrazo.ui.leads.CaptureLeadActivity;
import ea.b_2;

/**
 * Keep this type argument and the Builder's the same activity type.
 */
public abstract interface CaptureLeadActivitySubcomponent extends b_2<CaptureLeadActivity> {
  interface Builder extends b_2.a_2<CaptureLeadActivity> {}
}
