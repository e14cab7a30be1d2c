/*
 * Folds each PresentationChatModel into a new PresentationChatViewState by copying the current
 * state and replacing only the fields the model carries. InitialModel fills every field at once,
 * while every other model changes exactly one field.
 */
package com.zennotor.vcc.android.feature.interactionView.presentationchat.mapper

import com.zennotor.vcc.android.feature.interactionView.presentationchat.PresentationChatModel
import com.zennotor.vcc.android.feature.interactionView.presentationchat.view.PresentationChatViewState
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LivebankPresentationChatModelToStateMapper @Inject constructor() {

    /**
     * The when has no else branch, so every model subtype must be listed. Example: a state with
     * newChatMessage false and uploadRequestNotification true, mapped with ReceivedMessage(true),
     * gives newChatMessage true while uploadRequestNotification stays true.
     */
    fun map(currentState: PresentationChatViewState, model: PresentationChatModel) : PresentationChatViewState = when (model) {
        is PresentationChatModel.InitialModel -> with(model) {
            // Takes isActive from each wrapped model, but copies recordingState as it is.
            currentState.copy(
                    newChatMessage = newChatMessage.isActive,
                    updateMessage = updateMessage.isActive,
                    newFileInfoReceived = newFileInfoReceived.isActive,
                    newFileReceiving = newFileReceiving.isActive,
                    newFileReceived = newFileReceived.isActive,
                    uploadRequestNotification = uploadRequestNotification.isActive,
                    selectiveRecordingState = recordingState
            )
        }

        is PresentationChatModel.ReceivedFile -> currentState.copy(newFileReceived = model.isActive)
        is PresentationChatModel.ReceivedFileInfo -> currentState.copy(newFileInfoReceived = model.isActive)
        is PresentationChatModel.ReceivedMessage -> currentState.copy(newChatMessage = model.isActive)
        is PresentationChatModel.ReceivingFile -> currentState.copy(newFileReceiving = model.isActive)
        is PresentationChatModel.UpdateMessage -> currentState.copy(updateMessage = model.isActive)
        is PresentationChatModel.UploadRequestNotification -> currentState.copy(uploadRequestNotification = model.isActive)
        is PresentationChatModel.RecordingState -> currentState.copy(selectiveRecordingState = model.state)

    }
}
