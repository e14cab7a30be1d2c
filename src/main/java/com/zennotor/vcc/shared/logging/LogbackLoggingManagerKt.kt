/*
 * Maps the app's LoggerLevel and WebRTC's Logging.Severity onto android.util.Log priority
 * constants for the trees.
 */
package com.zennotor.vcc.shared.logging

import android.util.Log

import com.zennotor.vcc.android.rest.LoggerLevel

import org.webrtc.Logging

internal fun LoggerLevel.mapToAndroidLogLevel() = when (this) {
    LoggerLevel.Verbose -> Log.VERBOSE
    LoggerLevel.Debug -> Log.DEBUG
    LoggerLevel.Info -> Log.INFO
    LoggerLevel.Warn -> Log.WARN
    LoggerLevel.Error -> Log.ERROR
    // Fatal and None share Log.ASSERT, the highest Android priority.
    LoggerLevel.Fatal,
    LoggerLevel.None -> Log.ASSERT
}

internal fun Logging.Severity.mapToAndroidLogLevel() = when (this) {
    Logging.Severity.LS_VERBOSE -> Log.VERBOSE
    Logging.Severity.LS_INFO -> Log.INFO
    Logging.Severity.LS_WARNING -> Log.WARN
    Logging.Severity.LS_ERROR -> Log.ERROR
    Logging.Severity.LS_NONE -> Log.ASSERT
}
