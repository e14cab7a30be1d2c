package com.zennotor.vcc.android.events.transfer

/**
 * The agent requested a transfer of the interaction.
 */
class InteractionTransferRequestedEvent {
    override fun toString(): String = "InteractionTransferRequestedEvent"
}
