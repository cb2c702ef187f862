/*
 * Handles network-change broadcasts: each one leaves a breadcrumb, reads the current status, and
 * posts a NetworkChangeEvent on the default EventBus only when that status differs from the one
 * recorded last.
 */
package app.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.data.NetworkStatus;

import com.zenlavo.zenrazo.util.events.NetworkChangeEvent;

import crash.reporter.CrashReporter;

import de.greenrobot.event.EventBus;

/**
 * Posts a NetworkChangeEvent when the network status changes
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Static, so the last status is shared by every receiver instance in the process; -1 makes the
     * first broadcast post unless its status is also -1.
     */
    static public int lastNetworkStatus = -1; // this initial value ensures that we immediate post an event

    @Override
    public void onReceive(Context context, Intent intent) {
        CrashReporter.leaveBreadcrumb("received network change event");

        final int newStatus = NetworkStatus.getNetworkStatus(context);
        if (lastNetworkStatus != newStatus) {
            CrashReporter.leaveBreadcrumb("NetworkChangeReceiver: oldStatus=" + lastNetworkStatus + " newStatus=" + newStatus);
            // Stored before posting, so a repeated broadcast with the same status posts nothing.
            lastNetworkStatus = newStatus;
            EventBus.getDefault().post(new NetworkChangeEvent(newStatus));
        }
    }
}
