/*
 * Operations a lead field list exposes: adding, removing, hiding and showing leads, clearing them
 * all, and reporting whether it is editable.
 */
package app.lead.ui;

import app.zenrazo.core.ConfigListener;
import app.zenrazo.core.ListenerSetter;

import app.model2.Lead;

public interface LeadFieldListView extends ConfigListener, ListenerSetter
{
  void addField(Lead lead);

  void clearFields();

  void removeField(Lead lead);

  void hideField(Lead lead);

  void showField(Lead lead);

  boolean isEditable();
}
