package com.zennotor.vcc.android

/** Releases what a LiveBank session holds (channels, statistics, events) when it ends. */
interface ICleanupManager {
    fun cleanup()
}
