/*
 * Declares the contract for transferring an interaction, with listener attach and detach, and
 * event subscription inherited from EventsSubscriber.
 */
package com.zennotor.vcc.android.interaction.transfer

import com.zennotor.vcc.android.components.interaction.callbacks.InteractionTransferListener
import com.zennotor.vcc.shared.events.EventsSubscriber

interface TransferController : EventsSubscriber {
    fun attachInteractionTransferListener(listener: InteractionTransferListener)
    fun detachInteractionTransferListener(listener: InteractionTransferListener)
    fun transfer()

    /**
     * Closed set of the two states a transfer can report: in progress or finished.
     */
    sealed class TransferState {
        object TransferInProgress: TransferState()
        object TransferFinished: TransferState()
    }
}
