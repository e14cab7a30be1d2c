package com.zennotor.vcc.shared.interaction

/**
 * Published when the interaction moves from oldState to currentState.
 */
data class InteractionStateChangedEvent(val currentState: InteractionObjectState, val oldState: InteractionObjectState?)
