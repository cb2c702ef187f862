/*
 * View model that adds nothing to BaseViewModel beyond its no-argument constructor.
 */
package app.lead.ui;

public final class DefaultLeadFieldListViewModel extends BaseViewModel
{
  public DefaultLeadFieldListViewModel()
  {
    super();
  }
}
