/*
 * Turns user and system exit events into a single ExitActionsProvider action. The choice depends
 * on the session mode, the interaction state, whether the interaction object is initialized,
 * whether an interaction navigator exists yet and whether remote settings have arrived. Most
 * events delegate directly. backButtonPressed first handles stepping back between in-interaction
 * screens, then falls through to exitButtonPressed, whose ordered if-else chain takes the first
 * matching case. The only mutable state is the remote-settings flag, which a callback registered
 * at construction sets.
 */
package com.zennotor.vcc.android.components.navigation.exitActions

import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.ScreenType
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.interaction.InteractionObject
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.UninitializedPropertyAccessException

@Singleton
open class LivebankExitActionsNavigator @Inject constructor(
    protected val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    protected val navigatorProvider: InteractionNavigatorProvider,
    protected val sessionProvider: SessionProvider,
    protected val exitActionsProvider: ExitActionsProvider,
    protected val interactionStateProvider: InteractionStateProvider,
    protected val interactionObject: InteractionObject,
    protected val externalAppCommunicationApi: ExternalAppCommunicationApi
) : ExitActionsNavigator {

    // Set to true once remote settings become available
    private var remoteSettingsAvailable = false

    /**
     * Registered once at construction. Until the callback runs, every exit press takes the first
     * branch of exitButtonPressed and disconnects and closes.
     */
    init {
        applicationConfigurationProvider.invokeWhenRemoteSettingsAvailable {
            remoteSettingsAvailable = true
        }
    }

    /**
     * Read through the provider on each access, so it reflects the navigator current at call time;
     * isInteractionNavigatorAvailable catches the UninitializedPropertyAccessException that
     * reading it can raise before a navigator is set.
     */
    private val interactionNavigator: InteractionNavigator
        get() = navigatorProvider.interactionNavigator

    private val mainScreen: ScreenType
        get() = interactionNavigator.mainInteractionScreenType

    private val sessionMode: SessionProvider.SessionMode
        get() = sessionProvider.sessionMode

    /**
     * Null when no navigator exists yet, so the comparisons in backButtonPressed simply fail
     * instead of throwing.
     */
    private val visibleScreen: ScreenType?
        get() = if (isInteractionNavigatorAvailable()) interactionNavigator.visibleScreenType else null

    /**
     * Probes by reading the property only for its side effect. Only
     * UninitializedPropertyAccessException counts as absent; any other exception propagates.
     */
    private fun isInteractionNavigatorAvailable(): Boolean {
        return try {
            interactionNavigator
            true
        } catch (e: UninitializedPropertyAccessException) {
            false
        }
    }

    override fun backButtonPressed() {
        Timber.d("backButtonPressed")

        // A presentation screen opened during a chat interaction returns to the interaction view
        // instead of exiting.
        if (interactionObject.isInitialized
            && visibleScreen?.isPresentation() == true
            && interactionObject.getInteractionType() == InteractionType.Chat
        ) {
            exitActionsProvider.openInteractionView()
            return
        }
        // Chat shown over a different main screen steps back to that screen. When chat is itself
        // the main screen, this falls through to the exit logic.
        if (interactionObject.isInitialized && visibleScreen == ScreenType.CHAT && mainScreen != ScreenType.CHAT) {
            exitActionsProvider.openPreviousScreen()
            return
        }

        exitButtonPressed()
    }

    override fun clientForced() {
        Timber.d("clientForced")
        exitActionsProvider.exitClientForced {}
    }

    override fun disconnectPressed() {
        Timber.d("disconnectPressed")
        exitActionsProvider.askForDisconnect()
    }

    override fun exitButtonPressed() {
        Timber.d("exitButtonPressed")

        // This counts only in CC modes; a pending send in any other mode never triggers the cancel
        // prompt.
        val sendingMessageInProgress =
            interactionObject.getSendingMessageInProgress() && sessionMode is SessionProvider.SessionMode.CC

        // Branch order matters: the first match wins, so earlier general checks shadow later
        // specific ones.
        if (!remoteSettingsAvailable) {
            Timber.d("onExit: settings not yet downloaded")
            exitActionsProvider.disconnectAndClose()
        } else if (sessionProvider.sessionMode == SessionProvider.SessionMode.Uninitialized) {
            Timber.d("onExit: session flow uninitialized")
            exitActionsProvider.disconnectAndClose()
        } else if (interactionStateProvider.state === InteractionObjectState.Transfer ||
            interactionStateProvider.state === InteractionObjectState.OnHold ||
            interactionStateProvider.state === InteractionObjectState.BeginHold
        ) {
            Timber.d("onExit: transfer/hold")
            exitActionsProvider.askForDisconnect()
        } else if (!interactionObject.isInitialized
            && !isInteractionNavigatorAvailable()
            && sessionMode == SessionProvider.SessionMode.CC.AvWithCc
        ) {
            Timber.d("onExit: initialization AvWithCc")
            if (applicationConfigurationProvider.getPictureInPictureAvailability()) {
                exitActionsProvider.startPiP()
            } else {
                exitActionsProvider.exitInitialization()
            }
        } else if (!interactionObject.isInitialized
            && !isInteractionNavigatorAvailable()
            && sessionMode is SessionProvider.SessionMode.CC
        ) {
            Timber.d("onExit: initialization CC")
            exitActionsProvider.disconnectAndClose()
        } else if (!interactionObject.isInitialized
            && sessionProvider.sessionMode !is SessionProvider.SessionMode.CC
            && sessionMode == SessionProvider.SessionMode.NoWaiting
        ) {
            Timber.d("onExit: initialization NWC")
            exitActionsProvider.disconnectAndClose()
        } else if (!interactionObject.isInitialized
            && sessionProvider.sessionMode !is SessionProvider.SessionMode.CC
            && sessionMode != SessionProvider.SessionMode.NoWaiting
        ) {
            Timber.d("onExit: preinteraction non-CC")
            exitActionsProvider.askForDisconnect()
        } else if (sendingMessageInProgress) {
            Timber.d("onExit: initialization in-progress CC")
            exitActionsProvider.askForCancelMessageSending()
        } else if (!interactionObject.isInitialized && sessionMode is SessionProvider.SessionMode.CC) {
            Timber.d("onExit: preinteraction CC")
            exitActionsProvider.disconnectAndClose()
        } else if (interactionObject.isInitialized && !isInteractionNavigatorAvailable()) {
            exitActionsProvider.askForDisconnect()
        } else if (sessionMode == SessionProvider.SessionMode.CC.AvWithCc) {
            Timber.d("onExit: AV with CC")
            if (applicationConfigurationProvider.getPictureInPictureAvailability()) {
                exitActionsProvider.startPiP()
                externalAppCommunicationApi.broadcastLivebankMinimized()
            } else {
                exitActionsProvider.minimizeLivebank()
            }
        } else if (sessionMode is SessionProvider.SessionMode.CC) {
            Timber.d("onExit: CC")
            exitActionsProvider.exitCC()
        } else if (sessionMode == SessionProvider.SessionMode.NonCc) {
            Timber.d("onExit: NON CC")
            exitActionsProvider.askForDisconnect()
        } else if (!interactionObject.isInitialized && sessionMode == SessionProvider.SessionMode.NoWaiting) {
            Timber.d("onExit: NWC non initialized")
            exitActionsProvider.disconnectAndClose()
        } else if (interactionObject.isInitialized && sessionMode == SessionProvider.SessionMode.NoWaiting) {
            Timber.d("onExit: NWC initialized")
            exitActionsProvider.exitNWC()
        } else {
            Timber.w("onExit: undetermined conditions")
            exitActionsProvider.askForDisconnect()
        }
    }

    override fun exitErrorScreenPressed() {
        Timber.d("exitErrorScreenPressed")
        exitActionsProvider.exitError()
    }

    override fun exitSummaryPressed() {
        // Only ChatWithCc returns to the chat from the summary; every other mode exits through
        // exitSummary.
        if (sessionProvider.sessionMode == SessionProvider.SessionMode.CC.ChatWithCc) {
            Timber.d("onCloseSummary: CC - returning to chat")
            exitActionsProvider.openInteractionView()
        } else {
            Timber.d("onCloseSummary: not CC - exiting LB")
            exitActionsProvider.exitSummary()
        }
    }

    override fun forceLivebankSessionExpired() {
        Timber.d("forceLivebankSessionExpired")
        // Termination is passed as the completion callback, so it runs only when the provider
        // invokes onFinished after the expiry flow.
        exitActionsProvider.exitSessionExpired {
            exitActionsProvider.terminateLivebank()
        }
    }

    override fun screenSharingMinimize() {
        Timber.d("screenSharingMinimize")
        exitActionsProvider.screenSharingMinimize()
    }

    override fun sessionExpired() {
        Timber.d("sessionExpired")
        // The completion callback is empty, so unlike forceLivebankSessionExpired, nothing follows
        // the expiry flow here.
        exitActionsProvider.exitSessionExpired {}
    }

    override fun terminateLivebank() {
        Timber.d("terminateLivebank")
        exitActionsProvider.terminateLivebank()
    }
}
