/*
 * Scan fragment base that supplies default FAB behaviour: the button is visible but not enabled,
 * and a click is only logged. Subclasses override these.
 */
package app.zenrazo.core;

public abstract class FabFragment<Callback> extends BaseScanFragment<Callback> {

    public boolean isFabEnabled() {
        return false;
    }

    public boolean isFabVisible() {
        return true;
    }

    public void onFabClicked() {
        LogMeEasy(1, "the FAB button was clicked", Boolean.FALSE);
    }
}
