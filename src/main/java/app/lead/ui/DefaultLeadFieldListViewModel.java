package app.lead.ui;

public final class DefaultLeadFieldListViewModel extends BaseViewModel
{
  public DefaultLeadFieldListViewModel()
  {
    // Passes null to the base view model; no dependency is supplied.
    super(null);
  }
}
