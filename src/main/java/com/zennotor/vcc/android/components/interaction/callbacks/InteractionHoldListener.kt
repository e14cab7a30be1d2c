package com.zennotor.vcc.android.components.interaction.callbacks

/** Told when the agent puts the interaction on hold. */
interface InteractionHoldListener {
    fun onInteractionHold()
}
