package com.zennotor.vcc.android.events

/**
 * The information about the interaction's parties changed.
 */
class ParticipantInfoUpdatedEvent {
    override fun toString(): String = "ParticipantInfoUpdatedEvent"
}
