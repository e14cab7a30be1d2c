package com.zennotor.vcc.android.components.interaction.closing

/**
 * Only the variants taking onFinished give callers a completion hook.
 */
interface InteractionTerminator {
    /**
     * Closes interaction and saves.
     */
    fun closeSummary()

    /**
     * Closes interaction but not saves.
     */
    fun closeClientForced(onFinished: () -> Unit)

    @Deprecated("Will be removed")
    fun closeTabSwitch()

    fun closeClientForced()

    fun closeSessionExpired(onFinished: () -> Unit)
}
