package app.di;

import company.CompanyTarget;

/**
 * Component typed to CompanyTarget. The nested Builder uses the same type argument.
 */
public abstract interface CompanyComponent
  extends ea.b_2<CompanyTarget>
{
  public static abstract interface Builder
    extends ea.b_2.a_2<CompanyTarget>
  {}
}
