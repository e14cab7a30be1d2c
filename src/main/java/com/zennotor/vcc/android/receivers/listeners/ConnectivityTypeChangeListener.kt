package com.zennotor.vcc.android.receivers.listeners

/**
 * Listener for connectivity type changes
 */
interface ConnectivityTypeChangeListener : BaseEventListener {

    /**
     * Connection type
     */
    enum class ConnectionType {
        MOBILE,
        WIFI,
        OTHER,
        /**
         * NONE is a separate value that listeners also receive.
         */
        NONE
    }

    /**
     * Current connection type notification
     */
    fun notifyCurrentConnectionType(connectionType: ConnectionType)
}
