/*
 * Maps each ExitActionsProvider request onto one of three collaborators: the interaction
 * terminator closes the client, the application navigator shows dialogs and closes Livebank, and
 * the session terminator ends the session. Dialog-based exits ask the user through the navigator,
 * turn any error into Cancel, and act on the answer in the success callback. Error and termination
 * exits end the session on the IO scheduler first, then close Livebank once termination completes
 * or fails. Subclasses supply the remaining members and reuse the protected decision helpers.
 */
package com.zennotor.vcc.android.components.navigation.exitActions.actionProviders

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionTerminator
import com.zennotor.vcc.android.components.interaction.closing.InteractionTerminator
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.ApplicationNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter
import kotlin.UninitializedPropertyAccessException
import timber.log.Timber

internal abstract class BaseExitActionsProvider(
    protected val navigatorProvider: InteractionNavigatorProvider,
    protected val applicationNavigatorGetter: ApplicationNavigatorGetter,
    protected val interactionTerminator: InteractionTerminator,
    protected val sessionTerminator: SessionTerminator
) : ExitActionsProvider {
    /**
     * Computed on every access by calling the getter, so it is not cached in this class and each
     * use may get a different navigator.
     */
    protected val applicationNavigator: ApplicationNavigator
        get() = applicationNavigatorGetter.get()

    /**
     * Runs session termination on the IO scheduler. Both the complete and error callbacks go on to
     * tryToCloseLivebank, so a failed termination does not stop the close attempt.
     */
    private fun cleanupSessionAndCloseLivebank() {
        Timber.d("cleanupSessionAndCloseLivebank")
        val subscription = sessionTerminator.terminateSession()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        subscribeWithDefaults(
            subscription,
            onErrorAction = { error ->
                Timber.w(
                    error,
                    "cleanupSessionAndCloseLivebank: error, proceeding to close anyway"
                )
                tryToCloseLivebank()
            },
            onCompleteAction = { tryToCloseLivebank() }
        )
    }

    /**
     * Reads the navigator getter and calls closeLivebank inside the try. If either throws, the
     * exception is logged and swallowed instead of reaching the Rx callback that called this
     * method.
     */
    private fun tryToCloseLivebank() {
        Timber.d("tryToCloseLivebank")
        try {
            applicationNavigator.closeLivebank()
        } catch (uie: UninitializedPropertyAccessException) {
            // Logged separately from the general catch below, but both cases end the same way: the
            // close is skipped.
            Timber.w(
                uie,
                "tryToCloseLivebank: UninitializedPropertyAccessException exception trying to close LB but navigator already unavailable"
            )
        } catch (e: Exception) {
            Timber.w(
                e,
                "tryToCloseLivebank: Exception exception trying to close LB but navigator already unavailable"
            )
        }
    }

    /**
     * Follows the same flow as callUserDisconnectDecision but shows the cancel-sending dialog.
     * Disconnect force-closes the client, while CloseLivebank and Cancel leave everything as it
     * is.
     */
    override fun askForCancelMessageSending() {
        Timber.d("askForCancelMessageSending")
        val subscription = applicationNavigator.askIfCancelSendingMessage()
            .onErrorReturn { error ->
                Timber.w(error, "callUserDisconnectDecision: error getting user answer")
                // A failed dialog counts as Cancel, so an error in getting the answer never
                // triggers a disconnect.
                ApplicationNavigator.CloseDecision.Cancel
            }
        subscribeWithDefaults(subscription,
            onSuccessAction = { decision ->
                when (decision) {
                    ApplicationNavigator.CloseDecision.Disconnect -> {
                        interactionTerminator.closeClientForced()
                    }
                    ApplicationNavigator.CloseDecision.CloseLivebank -> {
                    }
                    ApplicationNavigator.CloseDecision.Cancel -> {
                        return@subscribeWithDefaults
                    }
                }
            }
        )
    }

    override fun askForDisconnect() {
        Timber.d("askForDisconnect")
        callUserDisconnectDecision()
    }

    /**
     * Asks the user whether to disconnect, and only a Disconnect answer acts, by force-closing the
     * client. It is shared by askForDisconnect, exitInitialization and the subclasses.
     */
    protected fun callUserDisconnectDecision() {
        Timber.d("callUserDisconnectDecision")
        val subscription = applicationNavigator.askIfDisconnect()
            .onErrorReturn { error ->
                Timber.w(error, "callUserDisconnectDecision: error getting user answer")
                ApplicationNavigator.CloseDecision.Cancel
            }
        subscribeWithDefaults(subscription,
            onSuccessAction = { decision ->
                when (decision) {
                    ApplicationNavigator.CloseDecision.Disconnect -> {
                        interactionTerminator.closeClientForced()
                    }
                    ApplicationNavigator.CloseDecision.CloseLivebank -> {
                    }
                    ApplicationNavigator.CloseDecision.Cancel -> {
                        return@subscribeWithDefaults
                    }
                }
            }
        )
    }

    /**
     * Three-way variant of the dialog: Disconnect force-closes the client and CloseLivebank closes
     * the screen. As in the other dialogs, an error maps to Cancel.
     */
    protected fun callUserDisconnectOrCloseDecision() {
        Timber.d("callUserDisconnectOrCloseDecision")
        val subscription = applicationNavigator.askIfDisconnectOrClose()
            .onErrorReturn { error ->
                Timber.w(error, "callUserDisconnectOrCloseDecision: error getting user answer")
                ApplicationNavigator.CloseDecision.Cancel
            }
        subscribeWithDefaults(subscription,
            onSuccessAction = { decision ->
                Timber.d("callUserDisconnectOrCloseDecision decision:$decision")
                when (decision) {
                    ApplicationNavigator.CloseDecision.Disconnect -> {
                        interactionTerminator.closeClientForced()
                    }
                    ApplicationNavigator.CloseDecision.CloseLivebank -> {
                        // Called directly rather than through tryToCloseLivebank, so an exception
                        // thrown here is not caught in this class.
                        applicationNavigator.closeLivebank()
                    }
                    ApplicationNavigator.CloseDecision.Cancel -> {
                        return@subscribeWithDefaults
                    }
                }
            }
        )
    }

    override fun closeTabSwitch() {
        Timber.d("screenSharingMinimize")
        interactionTerminator.closeTabSwitch()
    }

    override fun disconnectAndClose() {
        Timber.d("disconnectAndClose")
        interactionTerminator.closeClientForced()
    }

    override fun exitClientForced(onFinished: () -> Unit) {
        Timber.d("exitClientForced")
        interactionTerminator.closeClientForced(onFinished)
    }

    /**
     * Takes the same path as terminateLivebank: end the session, then close Livebank.
     */
    override fun exitError() {
        Timber.d("exitError")
        cleanupSessionAndCloseLivebank()
    }

    override fun exitInitialization() {
        Timber.d("exitInitialization")
        callUserDisconnectDecision()
    }

    override fun exitSessionExpired(onFinished: () -> Unit) {
        Timber.d("exitSessionExpired")
        interactionTerminator.closeSessionExpired(onFinished)
    }

    override fun exitSummary() {
        Timber.d("exitSummary")
        interactionTerminator.closeSummary()
    }

    override fun openInteractionView() {
        Timber.d("openInteractionView")
        applicationNavigator.showInteractionView()
    }

    override fun openPreviousScreen() {
        Timber.d("openPreviousScreen")
        // Jumps to the navigator's main interaction screen rather than stepping back through
        // history, and logs the target first.
        navigatorProvider.interactionNavigator.let {
            Timber.d("openPreviousScreen goToScreen:${it.mainInteractionScreenType}")
            it.goToScreen(it.mainInteractionScreenType)
        }
    }

    /**
     * Only closes the Livebank screen; it does not end the session or the interaction.
     */
    override fun screenSharingMinimize() {
        Timber.d("screenSharingMinimize")
        applicationNavigator.closeLivebank()
    }

    override fun terminateLivebank() {
        Timber.d("terminateLivebank")
        cleanupSessionAndCloseLivebank()
    }
}
