/*
 * Combines overlay callbacks, reset and configuration listening with one callback invoked when a
 * Lead option is selected.
 */
package app.lead.ui;

import app.zenrazo.core.ConfigListener;
import app.zenrazo.core.OverlayCallbacks;
import app.zenrazo.core.Resettable;

import app.model2.Lead;

import org.jetbrains.annotations.NotNull;

public interface LeadFieldHandler extends OverlayCallbacks, Resettable, ConfigListener {
    void onOptionSelected(@NotNull Lead item);
}
