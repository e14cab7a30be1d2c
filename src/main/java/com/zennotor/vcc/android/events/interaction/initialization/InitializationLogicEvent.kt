package com.zennotor.vcc.android.events.interaction.initialization

/**
 * A step of the interaction initialization logic happened.
 */
class InitializationLogicEvent {
    override fun toString(): String = "InitializationLogicEvent"
}
