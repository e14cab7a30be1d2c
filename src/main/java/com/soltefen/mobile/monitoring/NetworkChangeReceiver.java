package com.soltefen.mobile.monitoring;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.utils.NetworkUtils2;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Receiver which listen to network change events
 *
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public static final Logger2 LOG = LoggerFactory.getLogger(NetworkChangeReceiver.class);
    /**
     * Plain ArrayList iterated in onReceive. Adding or removing listeners while it iterates can
     * throw ConcurrentModificationException.
     */
    public Collection<ConnectivityListener> listeners = new ArrayList<ConnectivityListener>();

    @Override
    public void onReceive(Context context, Intent intent) {
        LOG.log('i', "Network connectivity change");
        // Other broadcast actions are logged and otherwise ignored.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            // Connectivity is read once, and every listener gets the same result.
            boolean connectivityResult = NetworkUtils2.isConnected(context);
            // notify all listeners with connectivity update, silently handle cases of malfunctional listener
            for (ConnectivityListener l : listeners) {
                try {
                    l.onConnectivityChanged(connectivityResult);
                } catch (Throwable t) {
                    LOG.log('i', "Error when notifying listener of type %s", l.getClass());
                }

            }
        }
    }

    /**
     * Interface used to signal about connectivity change event to an entity
     */
    public interface ConnectivityListener {
        void onConnectivityChanged(boolean hasConnectivity);
    }
}
