package com.zennotor.vcc.android.events.hold

/**
 * The agent is about to put the interaction on hold.
 */
class InteractionBeginHoldEvent {
    override fun toString(): String = "InteractionBeginHoldEvent"
}
