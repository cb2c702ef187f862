package app.di;

import com.zenlavo.zenrazo.ui.leads.LeadLCQWrapperActivity;

/**
 * Component typed to LeadLCQWrapperActivity. The nested Builder uses the same type argument.
 */
public abstract interface LeadLCQWrapperActivityComponent
  extends ea.b_2<LeadLCQWrapperActivity>
{
  public static abstract interface Builder
    extends ea.b_2.a_2<LeadLCQWrapperActivity>
  {}
}
