package app.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network state: 0 when there is no connected network, otherwise the connection type,
 * 1 for Wi-Fi and 2 for any other network.
 */
public final class NetworkStatus {
    private static final int NOT_CONNECTED = 0;
    private static final int WIFI = 1;
    private static final int OTHER = 2;

    private NetworkStatus() {
    }

    public static int getNetworkStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        if (network == null || !network.isConnected()) {
            return NOT_CONNECTED;
        }
        return network.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : OTHER;
    }

    public static boolean isConnected(Context context) {
        return getNetworkStatus(context) != NOT_CONNECTED;
    }
}
