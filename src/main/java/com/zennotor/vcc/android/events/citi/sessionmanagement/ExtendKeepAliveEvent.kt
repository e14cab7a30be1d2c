package com.zennotor.vcc.android.events.citi.sessionmanagement

/**
 * The server asks the client to keep the banking session alive.
 */
class ExtendKeepAliveEvent {
    override fun toString(): String = "ExtendKeepAliveEvent"
}
