package com.zennotor.vcc.android.components.interaction

import com.zennotor.vcc.android.components.initializing.callbacks.InitializingErrorListener
import com.zennotor.vcc.android.components.initializing.callbacks.VccResourcesListener
import com.zennotor.vcc.android.components.initializing.viewcontrol.InitializationStepListener
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider
import com.zennotor.vcc.android.rest.InteractionType

/** Entry point to initialize interaction. */
interface InteractionComponent : UserInteractorProvider {

    /**
     * Begins initialization for the given type; progress and failures reach only the step and
     * error listeners attached at that time.
     */
    fun initializeSession(interactionType: InteractionType)

    /**
     * Register [InitializationStepListener].
     * This callback provides information about interaction initialization steps.
     * @param listener component receives callbacks as long as it will be removed using [detachInitializationStepListener]
     */
    fun attachInitializationStepListener(listener: InitializationStepListener)

    /**
     * Register [InitializingErrorListener].
     * Register this listener to consume all errors.
     * Resolve errors using methods from this listener's error classes.
     * @param listener component receives callbacks as long as it will be removed using [detachInitializingErrorListener]
     */
    fun attachInitializingErrorListener(listener: InitializingErrorListener)

    /**
     * Unregister initialization steps callback.
     * @param listener component to detach
     */
    fun detachInitializationStepListener(listener: InitializationStepListener)

    /**
     * Unregister errors callback.
     * @param listener component to detach
     */
    fun detachInitializingErrorListener(listener: InitializingErrorListener)

    /**
     * Returns true if initialization of interaction started or is in progress
     */
    fun hasInitializationStarted(): Boolean

    /**
     * Should display notification call about call not ended while closing application.
     * @return true if interaction already started.
     */
    fun shouldShowInteractionNotificationOnExit(): Boolean

    /**
     * Pair every add with a remove, like the other listeners, so a listener stops receiving
     * resource callbacks.
     */
    fun addResourcesDownloadedListener(listener: VccResourcesListener)
    fun removeResourcesDownloadedListener(listener: VccResourcesListener)
}
