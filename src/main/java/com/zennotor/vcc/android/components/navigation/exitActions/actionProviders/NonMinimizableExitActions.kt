/*
 * Exit behaviour for the variant where Livebank cannot be minimized. exitCC force-closes the
 * client, and exitNWC and minimizeLivebank both fall back to the disconnect dialog.
 */
package com.zennotor.vcc.android.components.navigation.exitActions.actionProviders

import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionTerminator
import com.zennotor.vcc.android.components.interaction.closing.InteractionTerminator
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter
import javax.inject.Inject
import timber.log.Timber

internal class NonMinimizableExitActions @Inject constructor(
    interactionNavigatorProvider: InteractionNavigatorProvider,
    applicationNavigatorGetter: ApplicationNavigatorGetter,
    interactionTerminator: InteractionTerminator,
    sessionTerminator: SessionTerminator
) : BaseExitActionsProvider(
    interactionNavigatorProvider,
    applicationNavigatorGetter,
    interactionTerminator,
    sessionTerminator
) {
    override fun exitCC() {
        Timber.d("NonMinimizable Exit CC")
        interactionTerminator.closeClientForced()
    }

    override fun exitNWC() {
        callUserDisconnectDecision()
    }

    /**
     * Instead of minimizing, this asks the user whether to disconnect. Cancel or an error leaves
     * Livebank open.
     */
    override fun minimizeLivebank() {
        callUserDisconnectDecision()
    }

    /**
     * Empty, so picture-in-picture requests have no effect in this variant.
     */
    override fun startPiP() { }
}
