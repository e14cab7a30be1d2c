/*
 * Implements the interaction entry point as one injected instance that holds no state of its own
 * and forwards every call to a collaborator. Starting a session, attaching and detaching step and
 * error listeners, the started check and resources listeners all go to the initializing component.
 * The exit-notification question goes to the notification logic. User-interactor members are
 * delegated wholesale to the injected provider.
 */
package com.zennotor.vcc.android.components.interaction

import com.zennotor.vcc.android.components.initializing.InitializingComponent
import com.zennotor.vcc.android.components.initializing.callbacks.InitializingErrorListener
import com.zennotor.vcc.android.components.initializing.callbacks.VccResourcesListener
import com.zennotor.vcc.android.components.initializing.viewcontrol.InitializationStepListener
import com.zennotor.vcc.android.components.interaction.notificationstate.NotificationDisplayingLogic
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider
import com.zennotor.vcc.android.rest.InteractionType

import javax.inject.Inject
import javax.inject.Singleton

/**
 * With singleton scope, every injection point in the same injector gets this instance, so
 * listeners attached anywhere reach the same initializing component.
 */
@Singleton
internal class LivebankInteractionComponent @Inject constructor(
        private val initializingComponent: InitializingComponent,
        private val userInteractorProvider: UserInteractorProvider,
        private val notificationDisplayingLogic: NotificationDisplayingLogic
) : InteractionComponent, UserInteractorProvider by userInteractorProvider {

    override fun initializeSession(interactionType: InteractionType) {
        initializingComponent.initializeSession(interactionType)
    }

    override fun attachInitializationStepListener(listener: InitializationStepListener) {
        initializingComponent.attachInitializationStepListener(listener)
    }

    override fun attachInitializingErrorListener(listener: InitializingErrorListener) {
        initializingComponent.attachInitializingErrorListener(listener)
    }

    override fun detachInitializationStepListener(listener: InitializationStepListener) {
        initializingComponent.detachInitializationStepListener(listener)
    }

    override fun detachInitializingErrorListener(listener: InitializingErrorListener) {
        initializingComponent.detachInitializingErrorListener(listener)
    }

    override fun hasInitializationStarted() = initializingComponent.hasInitializationStarted()

    override fun shouldShowInteractionNotificationOnExit(): Boolean {
        return notificationDisplayingLogic.shouldInteractionNotificationBeDisplayedOnExit()
    }

    /**
     * The public add and remove names map onto the initializing component's attach and detach
     * calls for resources listeners, so a listener added here must be removed here or detached
     * there.
     */
    override fun addResourcesDownloadedListener(listener: VccResourcesListener) {
        initializingComponent.attachVccResourcesListener(listener)
    }

    override fun removeResourcesDownloadedListener(listener: VccResourcesListener) {
        initializingComponent.detachVccResourcesListener(listener)
    }
}
