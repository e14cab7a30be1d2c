/*
 * Decides whether an interaction notification should stay shown when the user exits, based on the
 * session mode, the interaction type and the interaction state.
 */
package com.zennotor.vcc.android.components.interaction.notificationstate

import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LivebankNotificationDisplayingLogic @Inject constructor(
    private val interactionStateProvider: InteractionStateProvider,
    private val interactionTypeProvider: InteractionTypeProvider,
    private val sessionProvider: SessionProvider
) : NotificationDisplayingLogic {
    override fun shouldInteractionNotificationBeDisplayedOnExit(): Boolean {
        // Because && binds tighter than ||, any mode other than CC or NoWaiting gives true. In
        // those two modes the result is true only for a non-Chat interaction that is Initialized
        // or OnCall, so a Chat interaction in NoWaiting mode gives false.
        return (sessionProvider.sessionMode !is SessionProvider.SessionMode.CC && sessionProvider.sessionMode != SessionProvider.SessionMode.NoWaiting)
                || interactionTypeProvider.type != InteractionType.Chat
                && (interactionStateProvider.getState() == InteractionObjectState.Initialized || interactionStateProvider.getState() == InteractionObjectState.OnCall)
    }
}
