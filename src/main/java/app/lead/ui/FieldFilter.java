/*
 * Contract for deciding whether a single lead form field's current value is acceptable.
 */
package app.lead.ui;

public interface FieldFilter {
    boolean isValid(LeadFieldViewModel leadFieldViewModel);
}
