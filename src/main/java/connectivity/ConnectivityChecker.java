/*
 * Reports whether the currently active network advertises internet capability, asking
 * ConnectivityManager afresh on each call.
 */
package connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import javax.inject.Inject;

/**
 * Whether the device can reach the bank now: an active network that has internet access.
 */
public class ConnectivityChecker {

    private final Context context;

    @Inject
    public ConnectivityChecker(Context context) {
        this.context = context;
    }

    public boolean isEngineDataAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and null capabilities for the active network both lead to
        // false.
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
