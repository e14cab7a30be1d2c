package com.zennotor.vcc.android.events.citi.sessionmanagement

/**
 * The server asks the client to extend the banking session.
 */
class ExtendSessionEvent {
    override fun toString(): String = "ExtendSessionEvent"
}
