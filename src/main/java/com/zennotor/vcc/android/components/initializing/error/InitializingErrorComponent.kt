/*
 * Contract for translating three kinds of initialization failure (interaction creation, session
 * creation, technical verification) into error events, plus attaching and detaching the listeners
 * that receive them.
 */
package com.zennotor.vcc.android.components.initializing.error

import com.zennotor.vcc.android.components.initializing.callbacks.InitializingErrorListener
import com.zennotor.vcc.android.events.initialization.SessionInitializationFailedEvent
import com.zennotor.vcc.android.events.interaction.InteractionCreationFailedEvent

interface InitializingErrorComponent {
    fun handleInteractionInitializationError(interactionCreationFailed: InteractionCreationFailedEvent)
    fun handleSessionInitializationError(sessionInitializationFailed: SessionInitializationFailedEvent)
    fun handleTechnicalVerificationError(throwable: Throwable)
    fun attachInitializingErrorListener(livebankInitializingErrorListener: InitializingErrorListener)
    fun detachInitializingErrorListener(livebankInitializingErrorListener: InitializingErrorListener)
}
