package app.di;

import com.zenlavo.zenrazo.ui.leads.LeadEditWrapperActivity;

/**
 * Component typed to LeadEditWrapperActivity. The nested Builder uses the same type argument.
 */
public abstract interface LeadEditWrapperActivityComponent
  extends ea.b_2<LeadEditWrapperActivity>
{
  public static abstract interface Builder
    extends ea.b_2.a_2<LeadEditWrapperActivity>
  {}
}
