package com.zennotor.vcc.shared.interaction

/**
 * Emits callbacks locally as if the server had sent them.
 */
interface IInteractionCallbackEventsFakeEmitter {
    fun emitInteractionClosingDueTabSwitch()
}
