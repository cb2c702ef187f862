package app.lead.ui;

import app.model2.Lead;

/**
 * Callbacks for a lead row: qualify it (onFieldSelected) or open it by id (onLeadSelected).
 */
public interface FieldActionListener
{
  public void onFieldSelected(Lead lead);

  public void onLeadSelected(String id);
}
