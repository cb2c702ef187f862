/*
 * Sends the same connectivity broadcast twice to NetworkChangeReceiver. It checks that only one
 * NetworkChangeEvent reaches the default EventBus, and that the crash reporter's snapshot holds
 * the breadcrumb. The test object itself subscribes through onEvent for the test and unregisters
 * afterwards.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.zenlavo.zenrazo.util.events.NetworkChangeEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import crash.reporter.CrashReporter;
import de.greenrobot.event.EventBus;

/**
 * A connectivity broadcast leaves a breadcrumb (the crash reporter is started with the app) and
 * posts the new network status once.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {
    /**
     * Collects every event delivered while this object is registered.
     */
    private final List<NetworkChangeEvent> events = new ArrayList<>();

    /**
     * greenrobot EventBus delivers events to public methods named onEvent, matched by parameter
     * type.
     */
    public void onEvent(NetworkChangeEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        // Unregistering stops the default bus, which outlives the test, from delivering to this
        // instance later.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void statusChangeIsPostedOnceAndLeftAsBreadcrumb() {
        EventBus.getDefault().register(this);
        // The static last status is reset to -1, so the first broadcast counts as a change
        // whatever earlier tests left there. The second broadcast carries the same status and
        // posts nothing.
        NetworkChangeReceiver.lastNetworkStatus = -1;
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        new NetworkChangeReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
        new NetworkChangeReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);

        assertEquals(1, events.size());
        assertTrue(CrashReporter.getInstance().snapshotter.takeSnapshot().contains("received network change event"));
    }
}
