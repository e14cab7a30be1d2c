package com.zennotor.vcc.shared.logging

/**
 * Sets up the app's log files and clears them.
 */
interface ILoggingManager {
    fun init()

    fun clearAll()
}
