/*
 * Declares a connectivity listener type that also nests an enumeration of processing event types.
 */
package com.soltefen.mobile.event.process;

import com.soltefen.mobile.monitoring.NetworkChangeReceiver;

public interface ProcessEventTypes extends NetworkChangeReceiver.ConnectivityListener {

    enum EventType {
        Touch,
        Activity,
        Fragment,
        StartScreenName,
        Key,
        Tilt,
        View,
        Web,
        Dialog,
        Crash,
        Custom,
        sessionAggregation,
        PayLoad,
        PageUnload,
        AppBackground,
        Debug,
        Metrics,
        NetworkConnected,
        NetworkLost,
        KeyActionDone,
        PluginData;
        /**
         * Each call returns a fresh array that callers may change freely; it lists the same 21
         * constants in the same order as values().
         */
        public static EventType[] all() {
            return new EventType[]{Touch, Activity, Fragment, StartScreenName, Key, Tilt, View, Web, Dialog, Crash, Custom, sessionAggregation, PayLoad, PageUnload, AppBackground, Debug, Metrics, NetworkConnected, NetworkLost, KeyActionDone, PluginData};
        }
    }
}
