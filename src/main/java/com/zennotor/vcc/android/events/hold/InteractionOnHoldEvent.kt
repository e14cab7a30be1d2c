package com.zennotor.vcc.android.events.hold

/**
 * The agent put the interaction on hold.
 */
class InteractionOnHoldEvent {
    override fun toString(): String = "InteractionOnHoldEvent"
}
