package com.zennotor.vcc.android.events.interaction.initialization

/**
 * Interaction Initialized with Media.
 * Holds information if media flow has started
 */
data class InteractionInitializedWithMediaEvent(var success: Boolean)
