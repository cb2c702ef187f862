package ui.contract;

import app.zenrazo.core.ConfigListener;
import app.zenrazo.core.ListenerSetter;

import survey.lead.LcqController;

/**
 * Implementers must also satisfy ListenerSetter and ConfigListener, whose methods are inherited
 * here.
 */
public interface BaseScreen extends ListenerSetter, ConfigListener {


	/**
	 * Enabled or disables the screen for the user
	 * @param enabled   True, user interaction is enabled
	 */
	void setEnabled(boolean enabled);

	/**
	 * Accesses the screen's presenter
	 * @return the lead capture question controller
	 */
	LcqController getPresenter();

}
