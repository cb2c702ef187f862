/*
 * Checks the two ways a session ends in DashboardController. An account is added through its
 * account service and account details are added through its gatherer prefs. clearSession is then
 * expected to drop only the details, and signOut to remove the account as well.
 */
package app.auth.session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.backend.services.auth.AccountDetails;
import com.zenlavo.zenrazo.backend.services.auth.Event;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;
import standin.keystore.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class DashboardControllerTest {
    /**
     * Runs once for the class, so AndroidKeyStoreProvider is installed before the test stores an
     * account.
     */
    @BeforeClass
    public static void installKeystore() {
        AndroidKeyStoreProvider.install();
    }

    @Test
    public void clearingTheSessionKeepsTheAccountAndSigningOutRemovesIt() {
        CalroNiaApp app = (CalroNiaApp) RuntimeEnvironment.getApplication();
        DashboardController session = new DashboardController(app, EventBus.getDefault());
        session.getAccountService().addAccount("exhibitor", "ACCESS1", "token", Long.MAX_VALUE);
        AccountDetails details = new AccountDetails();
        details.setEvent(new Event());
        session.getGathererPrefs().setAccountDetails(details);
        assertTrue(session.isLoggedIn());
        assertNotNull(session.getAccountDetails());

        // After clearSession, isLoggedIn is still true while the details are gone, so being logged
        // in depends on the stored account, not on the account details.
        session.clearSession();
        assertTrue(session.isLoggedIn());
        assertNull(session.getAccountDetails());

        session.signOut();
        assertFalse(session.isLoggedIn());
    }
}
