/*
 * Display state of the chat screen: the shared chat state plus disclaimer, notification,
 * back-to-interaction, agent status and last-read button fields. BaseChatViewState members are
 * delegated to baseChatViewState, so reading them through this type returns the wrapped state's
 * values.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.ScreenType
import com.zennotor.vcc.android.rest.AgentState

data class CitiChatViewState(
        val baseChatViewState: ChatViewState = ChatViewState(),
        var disclaimerVisible: Boolean = false,
        var disclaimerExpanded: Boolean = false,
        var notification: String = "",
        var notificationVisible: Boolean = false,
        var backToInteractionVisible: Boolean = false,
        var backToInteractionScreenType: ScreenType = ScreenType.AUDIO,
        var agentState: AgentState = AgentState.SignedOff,
        var agentStateVisibility: Boolean = false,
        var lastReadMessageButtonHidden: Boolean = false
) : BaseChatViewState by baseChatViewState
