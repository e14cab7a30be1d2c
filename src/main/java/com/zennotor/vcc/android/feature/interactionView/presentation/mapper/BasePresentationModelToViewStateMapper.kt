/*
 * Turns presentation model events into the next presentation view state. Each known model type is
 * matched and copied into the current state, and only the fields that model carries change while
 * the rest stay as they were. Most models set one flag or value taken from the model, a few clear
 * flags (UploadProcessed, FilesOpened), and PresentationInitialModel overwrites most fields in one
 * step. The mapper keeps no state of its own, so the caller must pass in the latest view state and
 * keep the one returned.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation.mapper

import com.zennotor.vcc.android.feature.interactionView.presentation.Editor
import com.zennotor.vcc.android.feature.interactionView.presentation.FilesOpened
import com.zennotor.vcc.android.feature.interactionView.presentation.InteractionModel
import com.zennotor.vcc.android.feature.interactionView.presentation.Microphone
import com.zennotor.vcc.android.feature.interactionView.presentation.Orientation
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationInitialModel
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationModel
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationViewState
import com.zennotor.vcc.android.feature.interactionView.presentation.ReceivedFile
import com.zennotor.vcc.android.feature.interactionView.presentation.ReceivedFileInfo
import com.zennotor.vcc.android.feature.interactionView.presentation.ReceivedMessage
import com.zennotor.vcc.android.feature.interactionView.presentation.ReceivingFile
import com.zennotor.vcc.android.feature.interactionView.presentation.RecordingState
import com.zennotor.vcc.android.feature.interactionView.presentation.Speakerphone
import com.zennotor.vcc.android.feature.interactionView.presentation.UploadProcessed
import com.zennotor.vcc.android.feature.interactionView.presentation.UploadRequest

object BasePresentationModelToViewStateMapper {
    /**
     * Returns a new state built with the data class copy, so currentViewState itself is left
     * unchanged. ReceivedMessage always sets newChatMessage to true, whatever the model holds.
     * UploadProcessed resets uploadRequest to false. FilesOpened clears newFileReceiving and
     * newFileReceived but keeps newFileInfoReceived and newChatMessage. PresentationInitialModel
     * sets nine fields but not uploadRequest or newFileReceived, so those two carry over: a state
     * with uploadRequest true that gets an initial model still has uploadRequest true. Any model
     * type not matched here ends in IllegalArgumentException, so a new model subtype needs its own
     * branch.
     */
    fun map(
        currentViewState: PresentationViewState,
        model: PresentationModel
    ): PresentationViewState =

        when (model) {
            is Microphone -> currentViewState.copy(
                microphoneOn = model.isEnabled
            )
            is Speakerphone -> currentViewState.copy(
                speakerphoneOn = model.isEnabled
            )
            is UploadRequest -> currentViewState.copy(
                uploadRequest = model.isActive
            )
            is UploadProcessed -> currentViewState.copy(
                uploadRequest = false
            )
            is ReceivedMessage -> currentViewState.copy(
                newChatMessage = true
            )
            is ReceivedFileInfo -> currentViewState.copy(
                newFileInfoReceived = model.isActive
            )
            is ReceivingFile -> currentViewState.copy(
                newFileReceiving = model.isActive
            )
            is ReceivedFile -> currentViewState.copy(
                newFileReceived = model.isActive
            )
            is FilesOpened -> currentViewState.copy(
                newFileReceiving = false,
                newFileReceived = false
            )
            is Editor -> currentViewState.copy(
                toolMode = model.buttonsToolMode
            )
            is InteractionModel -> currentViewState.copy(
                interactionType = model.interactionType
            )
            is Orientation -> currentViewState.copy(
                orientation = model.orientation
            )
            is RecordingState -> currentViewState.copy(
                recordingState = model.state
            )
            is PresentationInitialModel -> currentViewState.copy(
                interactionType = model.interactionType,
                microphoneOn = model.microphone.isEnabled,
                speakerphoneOn = model.speakerphone.isEnabled,
                newChatMessage = model.receivedMessage.isActive,
                newFileInfoReceived = model.receivedFileInfo.isActive,
                newFileReceiving = model.receivingFile.isActive,
                toolMode = model.toolMode,
                orientation = model.orientation,
                recordingState = model.recordingState
            )
            else -> throw IllegalArgumentException("PresentationModel unknown to model->VS mapper: $model")
        }
}
