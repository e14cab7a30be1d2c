package com.zennotor.vcc.android.events

/**
 * An unexpected application error happened.
 */
class ApplicationErrorEvent {
    override fun toString(): String = "ApplicationErrorEvent"
}
