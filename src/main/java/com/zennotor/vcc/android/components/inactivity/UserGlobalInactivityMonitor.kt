package com.zennotor.vcc.android.components.inactivity

/**
 * Watches for the user being inactive across the whole LiveBank UI; every user action (a tap, a
 * successful request) is reported with notifyUserActivity and restarts the inactivity window.
 */
interface UserGlobalInactivityMonitor {
    fun notifyUserActivity()
}
