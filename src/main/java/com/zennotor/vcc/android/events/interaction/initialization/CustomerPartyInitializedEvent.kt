package com.zennotor.vcc.android.events.interaction.initialization

/**
 * The customer's party of the interaction was initialized on the server.
 */
class CustomerPartyInitializedEvent {
    override fun toString(): String = "CustomerPartyInitializedEvent"
}
