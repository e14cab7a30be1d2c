package com.zennotor.vcc.android.events.interaction.closing

/**
 * The session was terminated from outside the app.
 */
class ExternalSessionTerminatedEvent {
    override fun toString(): String = "ExternalSessionTerminatedEvent"
}
