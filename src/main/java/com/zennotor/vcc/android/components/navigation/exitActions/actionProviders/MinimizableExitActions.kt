/*
 * Exit behaviour for the variant where Livebank can be minimized. exitCC closes the screen, and it
 * tears down the session and media only when the interaction object is not yet initialized.
 * exitNWC picks a two- or three-option dialog from the client configuration. Minimizing also
 * notifies the external app, and starting picture-in-picture only updates its parameters through
 * the navigator.
 */
package com.zennotor.vcc.android.components.navigation.exitActions.actionProviders

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionTerminator
import com.zennotor.vcc.android.components.interaction.closing.InteractionTerminator
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter
import com.zennotor.vcc.android.interaction.mediacontrol.InteractionMediaTerminator
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import javax.inject.Inject
import timber.log.Timber

internal class MinimizableExitActions @Inject constructor(
    navigatorProvider: InteractionNavigatorProvider,
    applicationNavigatorGetter: ApplicationNavigatorGetter,
    interactionTerminator: InteractionTerminator,
    private val interactionMediaTerminator: InteractionMediaTerminator,
    private val interactionObject: IInteractionObject,
    sessionTerminator: SessionTerminator,
    private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val externalAppCommunicationApi: ExternalAppCommunicationApi,
) : BaseExitActionsProvider(
    navigatorProvider,
    applicationNavigatorGetter,
    interactionTerminator,
    sessionTerminator
) {
    /**
     * Starts session termination on the IO scheduler only when the interaction object reports that
     * it is not initialized; otherwise it does nothing.
     */
    private fun terminateSessionIfNotNeeded() {
        if (!interactionObject.isInitialized) {
            val sessionTermination = sessionTerminator.terminateSession()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            sessionTermination.subscribeWithDefaults()
        }
    }

    override fun exitCC() {
        Timber.d("Minimizable Exit CC")
        terminateSessionIfNotNeeded()
        // Checks the same flag again, so an initialized interaction keeps both its session and its
        // media and only the screen closes.
        if (!interactionObject.isInitialized) {
            interactionMediaTerminator.closeInteractionMedia()
        }
        applicationNavigator.closeLivebank()
    }

    override fun exitNWC() {
        with(applicationConfigurationProvider) {
            // When true, the user gets the three-way dialog that includes CloseLivebank; when
            // false, the disconnect-only dialog.
            if (showOptionReturnToBanking) {
                callUserDisconnectOrCloseDecision()
            } else {
                callUserDisconnectDecision()
            }
        }
    }

    override fun minimizeLivebank() {
        // Closes first and then broadcasts, so listeners hear of minimization after the close has
        // been requested.
        applicationNavigator.closeLivebank()
        externalAppCommunicationApi.broadcastLivebankMinimized()
    }

    override fun startPiP() {
        Timber.d("Start Picture in Picture")
        applicationNavigator.updatePipParams()
    }
}
