/*
 * Checks that an open screen reacts to a posted network-change event by requesting a sync for the
 * signed-in account, but only after five seconds of main-looper time. The test installs a keystore
 * provider, adds an account, starts the screen, and then advances the paused main looper in two
 * steps so both sides of the five-second boundary can be checked.
 */
package app.zenrazo.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Looper;

import com.zenlavo.zenrazo.ui.InputMethodsActivity;
import com.zenlavo.zenrazo.util.events.NetworkChangeEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

import java.time.Duration;

import account.AccountServiceImpl;
import de.greenrobot.event.EventBus;
import standin.keystore.AndroidKeyStoreProvider;

/**
 * A screen in front hears the network come back and asks for a sync once the network has had
 * five seconds to settle.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLeadActivityTest {

    @Test
    public void aNetworkChangeRequestsASyncFiveSecondsLater() {
        AndroidKeyStoreProvider.install();
        // The last argument is the token expiry, and Long.MAX_VALUE keeps the token from counting
        // as expired while the test runs.
        Account account = new AccountServiceImpl(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount("n-ACME1234", "n-ACME1234", "token", Long.MAX_VALUE);
        ActivityController<InputMethodsActivity> screen = Robolectric.buildActivity(InputMethodsActivity.class).setup();

        EventBus.getDefault().post(new NetworkChangeEvent(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // After four of the five seconds, no request should exist yet. The extra true makes
        // Robolectric create an empty status record when none exists, so the count reads 0 instead
        // of there being no status at all.
        assertEquals(0, ShadowContentResolver.getStatus(account, "com.zenlavo.zenrazo.provider", true).syncRequests);
        // One more second reaches the five-second mark, so exactly one request is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ShadowContentResolver.getStatus(account, "com.zenlavo.zenrazo.provider").syncRequests);
        screen.pause();
    }
}
