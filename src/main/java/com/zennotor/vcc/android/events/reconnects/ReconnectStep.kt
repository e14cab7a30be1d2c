/*
 * Defines three values that name the stages of a reconnect attempt.
 */
package com.zennotor.vcc.android.events.reconnects

enum class ReconnectStep {
    Reconnecting,
    ReconnectFailed,
    ReconnectFinished
}
