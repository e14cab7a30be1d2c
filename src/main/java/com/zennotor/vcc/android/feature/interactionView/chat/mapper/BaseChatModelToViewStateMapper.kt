/*
 * Applies one non-action ChatModel to a ChatViewState by returning a copy of the current state in
 * which only the fields carried by that model change, while all other fields keep their values.
 * LivebankChatPresenter calls it for every model that is not a ChatActionModel. Any model type
 * without a branch here throws IllegalArgumentException, so each new state-bearing model needs its
 * own case.
 */
package com.zennotor.vcc.android.feature.interactionView.chat.mapper

import com.zennotor.vcc.android.feature.interactionView.chat.ChatInitialModel
import com.zennotor.vcc.android.feature.interactionView.chat.ChatModel
import com.zennotor.vcc.android.feature.interactionView.chat.ChatViewState
import com.zennotor.vcc.android.feature.interactionView.chat.ConsultantGuestModel
import com.zennotor.vcc.android.feature.interactionView.chat.HistoryProcessedModel
import com.zennotor.vcc.android.feature.interactionView.chat.HistoryRequestModel
import com.zennotor.vcc.android.feature.interactionView.chat.MessageSendingBlocked
import com.zennotor.vcc.android.feature.interactionView.chat.MessageTypingBlocked
import com.zennotor.vcc.android.feature.interactionView.chat.UploadRequestModel

object BaseChatModelToViewStateMapper {

    fun map(
        currentViewState: ChatViewState,
        model: ChatModel
    ): ChatViewState {
        // Two branches write uploadFileRequest: ChatInitialModel (from showUploadButton) and
        // UploadRequestModel (from isActive). Whichever arrives last wins. HistoryProcessedModel
        // clears requestingNewChatMsgs whatever its own content. For example, after
        // HistoryRequestModel(isActive = true) sets it to true, a processed model with
        // isNoMoreHistory = true ends with requestingNewChatMsgs = false and
        // noMoreHistoryToDownload = true.
        return when (model) {
            is ChatInitialModel ->
                currentViewState.copy(uploadFileRequest = model.showUploadButton, sessionMode = model.sessionMode)
            is HistoryRequestModel ->
                currentViewState.copy(requestingNewChatMsgs = model.isActive)
            is HistoryProcessedModel ->
                currentViewState.copy(requestingNewChatMsgs = false, noMoreHistoryToDownload = model.isNoMoreHistory)
            is UploadRequestModel ->
                currentViewState.copy(uploadFileRequest = model.isActive)
            is ConsultantGuestModel ->
                currentViewState.copy(consultantGuestName = model.consultantName)
            is MessageSendingBlocked ->
                currentViewState.copy(isMessageSendingBlocked = model.blocked)
            is MessageTypingBlocked ->
                currentViewState.copy(isMessageTypingBlocked = model.blocked)
            else ->
                throw IllegalArgumentException("ChatModel unknown to model->VS mapper: $model")
        }
    }
}
