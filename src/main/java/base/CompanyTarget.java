package base;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenlavo.zenrazo.R;

import analytics.DialogListener;
import app.zenrazo.core.BaseLeadActivity;

/**
 * Base of the activities that run the lead capture flow (CaptureLeadActivity, AppointmentActivity):
 * the fragment container helpers they share and whether the state has been saved (after which no
 * fragment may be committed and the activity may not finish with a result).
 */
public abstract class CompanyTarget extends BaseLeadActivity {
    private boolean instanceStateSaved = false;

    public void setInstanceStateSaved(boolean saved) {
        instanceStateSaved = saved;
    }

    public boolean isFinishBlocked() {
        return instanceStateSaved;
    }

    /**
     * The hardware scanner can be used: there is one and NFC is not the active input.
     */
    public boolean isScanAllowed() {
        return isAvailable();
    }

    public boolean isDebugLoggingEnabled() {
        return getDebugLogging();
    }

    /**
     * Hides the keyboard before a back navigation.
     */
    public void prepareBackNavigation() {
        reset();
    }

    public DialogListener getAnalytics() {
        return getLcTracking();
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Like commitFragment, with the shared element moved into the new fragment under transitionName.
     */
    public int commitFragmentWithTransition(Fragment newFrag, boolean addToBackStack, boolean add,
                                            int enter, int exit, int popEnter, int popExit,
                                            View sharedElement, String transitionName) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enter, exit, popEnter, popExit);
        if (sharedElement != null && transitionName != null) {
            sharedElement.setTransitionName(transitionName);
            transaction.addSharedElement(sharedElement, transitionName);
        }
        if (add) {
            transaction.add(R.id.fragmentContainer, newFrag);
        } else {
            transaction.replace(R.id.fragmentContainer, newFrag);
        }
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        return transaction.commit();
    }
}
