package app.zenrazo.core;

import android.util.Log;
import android.view.View;

import app.data.NetworkStatus;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.util.events.NetworkChangeEvent;
import com.zenlavo.oss.android.views.SlideDownLayout;

import crash.reporter.CrashReporter;

import de.greenrobot.event.EventBus;

import analytics.DialogListener;

import java.util.Locale;

/**
 * Shows or hides an offline bar as network status changes. register subscribes to the default
 * EventBus and applies the current status at once without animation. After that, each
 * NetworkChangeEvent reapplies the status with animation. The bar changes only when the wrapped
 * view is a SlideDownLayout. unregister stops the event delivery.
 */
public class NetworkAwareBarHandler {
    public final View view;

    public NetworkAwareBarHandler(View view) {
        this.view = view;
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public void register() {
        EventBus.getDefault().register(this);

        // Set the initial state
        setOfflineBarVisibility(NetworkStatus.getNetworkStatus(this.view.getContext()), false);
    }

    public final void setOfflineBarVisibility(int networkStatus, boolean animate)
    {
        // A breadcrumb is left on every call, even for views that are not SlideDownLayout, so
        // crash reports carry the sequence of status changes.
        CrashReporter.leaveBreadcrumb(String.format(Locale.getDefault(), "NetworkAwareBarHandler#setOfflineBarVisibility: networkStatus=%d animate=%b", networkStatus, animate));
        if (this.view instanceof SlideDownLayout) {
            // A status of 0 means the device is offline
            int visibility = networkStatus == 0 ? View.VISIBLE : View.GONE;
            ((SlideDownLayout) this.view).setVisibilityAnimated(visibility, animate);
            // The offline message is tracked every time status 0 is applied, including the initial
            // call from register and repeated offline events.
            if (networkStatus == 0) {
                CalroNiaApp.getInstance().getMixpanelTracker().trackMessageShown(DialogListener.SyncType.NETWORK, CalroNiaApp.getInstance().getString(R.string.youAreOffline));
            }
        }
    }

    /**
     * EventBus finds this method by its name and calls it on the posting thread, so nothing in the
     * code calls it directly.
     */
    @SuppressWarnings("unused")
    public void onEvent(NetworkChangeEvent event) {
        // The message is formatted only when debug logging is enabled for the tag.
        if (Log.isLoggable("CalroNia", Log.DEBUG)) {
            Log.d("CalroNia", String.format("NetworkAwareFragment: onEvent(NetworkChangeEvent): event=%s", event.toString()));
        }

        // The event's type field is used as the network status, so 0 shows the bar and any other
        // value hides it.
        setOfflineBarVisibility(event.type, true);
    }
}
