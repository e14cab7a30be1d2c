/*
 * Turns each incoming chat model into the next chat view state by copying the current state.
 * Models that carry this screen's own fields set those fields directly, while the initial model
 * and every unmatched model pass the shared part through BaseChatModelToViewStateMapper.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.vcc.android.feature.interactionView.chat.mapper.BaseChatModelToViewStateMapper
import com.zennotor.vcc.android.rest.AgentState

object CitiChatModelToViewStateMapper {

    fun map(currentViewState: CitiChatViewState, model: ChatModel): CitiChatViewState {
        return when (model) {
            is ChatInitialModel -> {
                // The initial model updates both layers: the base state, plus the disclaimer and
                // last-read button flags.
                currentViewState.copy(
                        baseChatViewState = BaseChatModelToViewStateMapper.map(currentViewState.baseChatViewState, model),
                        disclaimerVisible = model.disclaimerActive,
                        lastReadMessageButtonHidden = model.lastReadMessageButtonHidden
                )
            }
            is ShowNotificationModel -> currentViewState.copy(notification = model.text, notificationVisible = true)
            is HideNotificationModel -> currentViewState.copy(notificationVisible = false)
            is ShowParentInteractionModel -> currentViewState.copy(backToInteractionVisible = true, backToInteractionScreenType = model.screenType)
            is HideParentInteractionModel -> currentViewState.copy(backToInteractionVisible = false)
            is AgentStatusModel -> currentViewState.copy(agentState = model.agentState
                    ?: currentViewState.agentState,
                    agentStateVisibility = model.visible)
            else -> currentViewState.copy(
                    baseChatViewState = BaseChatModelToViewStateMapper.map(currentViewState.baseChatViewState, model)
            )
        }
    }
}
