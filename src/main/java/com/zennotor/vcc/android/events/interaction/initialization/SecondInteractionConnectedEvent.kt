/*
 * Signals that a second interaction connected, with an optional message defaulting to null.
 */
package com.zennotor.vcc.android.events.interaction.initialization

data class SecondInteractionConnectedEvent(val message: String? = null)
