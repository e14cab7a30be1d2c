package com.zennotor.vcc.android.components.initializing

import com.zennotor.vcc.android.components.initializing.callbacks.InitializingErrorListener
import com.zennotor.vcc.android.components.initializing.callbacks.ServerReadyForMessagingListener
import com.zennotor.vcc.android.components.initializing.callbacks.VccResourcesListener
import com.zennotor.vcc.android.components.initializing.viewcontrol.InitializationStepListener
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.events.EventsSubscriber

/**
 * Entry point for starting, restarting and clearing a session and an interaction, and for
 * attaching the listeners that report on these.
 */
interface InitializingComponent : EventsSubscriber {

    /**
     * when call this method,
     * every event occurred in InitializationFlowController
     * will trigger the callback
     */
    fun attachInitializationStepListener(listener: InitializationStepListener)

    fun detachInitializationStepListener(listener: InitializationStepListener)

    /**
     * when call this method,
     * every event occurred in InitializingErrorComponent
     * will trigger the callback
     */
    fun attachInitializingErrorListener(listener: InitializingErrorListener)

    fun detachInitializingErrorListener(listener: InitializingErrorListener)

    /**
     * when call this method,
     * every event occurred in this component
     * will trigger the callback
     */
    fun attachServerReadyForMessagingListener(listener: ServerReadyForMessagingListener)

    fun detachServerReadyForMessagingListener(listener: ServerReadyForMessagingListener)

    fun attachVccResourcesListener(listener: VccResourcesListener)
    fun detachVccResourcesListener(listener: VccResourcesListener)

    fun hasInitializationStarted(): Boolean
    /**
     * True while an interaction start is in progress. While it is true, initializeInteraction
     * starts nothing and returns false.
     */
    fun isInteractionInitializing(): Boolean

    /**
     * Starts the session flow for the given interaction type. Interaction start is requested
     * separately through initializeInteraction.
     */
    fun initializeSession(interactionType: InteractionType)

    /**
     * Returns true only when a start was actually requested. The initial message may be null.
     */
    fun initializeInteraction(initialMessage: String? = null): Boolean

    fun clearSession()

    /**
     * Defaults to false, meaning the restart is not due to a tab switch.
     */
    fun restartSession(isTabSwitchReason: Boolean = false)
}
