package com.zennotor.vcc.android.components.interaction.callbacks

import com.zennotor.vcc.android.interaction.model.TransferInfo

/**
 * Implementations must be able to continue without any attached view.
 */
interface InteractionTransferListener {

    /**
     * Handles interaction transfer.
     * If startup starts without view or view destroyed, implement this function to continue operations.
     */
    fun onInteractionTransfer(transferInfo: TransferInfo)
}
