package com.zennotor.vcc.android.events.interaction.initialization

/**
 * The customer cancelled the initialization.
 */
class CancelInitializationEvent {
    override fun toString(): String = "CancelInitializationEvent"
}
