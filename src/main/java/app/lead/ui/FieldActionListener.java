package app.lead.ui;

import app.model2.Lead;

/**
 * Callbacks for a lead field being picked or an error message.
 */
public interface FieldActionListener
{
  public void onFieldSelected(Lead lead);

  public void onError(String message);
}
