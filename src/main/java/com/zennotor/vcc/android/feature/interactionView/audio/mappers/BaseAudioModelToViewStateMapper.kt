package com.zennotor.vcc.android.feature.interactionView.audio.mappers

import com.zennotor.vcc.android.feature.interactionView.audio.AudioInitialModel
import com.zennotor.vcc.android.feature.interactionView.audio.AudioModel
import com.zennotor.vcc.android.feature.interactionView.audio.AudioViewState
import com.zennotor.vcc.android.feature.interactionView.audio.ConferenceStarted
import com.zennotor.vcc.android.feature.interactionView.audio.ConsultantGuestAvatarUpdated
import com.zennotor.vcc.android.feature.interactionView.audio.ConsultantGuestView
import com.zennotor.vcc.android.feature.interactionView.audio.ConsultantHostAvatarUpdated
import com.zennotor.vcc.android.feature.interactionView.audio.ConsultantView
import com.zennotor.vcc.android.feature.interactionView.audio.FilesOpened
import com.zennotor.vcc.android.feature.interactionView.audio.Microphone
import com.zennotor.vcc.android.feature.interactionView.audio.ReceivedFile
import com.zennotor.vcc.android.feature.interactionView.audio.ReceivedFileInfo
import com.zennotor.vcc.android.feature.interactionView.audio.ReceivedMessage
import com.zennotor.vcc.android.feature.interactionView.audio.ReceivingFile
import com.zennotor.vcc.android.feature.interactionView.audio.RecordingState
import com.zennotor.vcc.android.feature.interactionView.audio.Speakerphone
import com.zennotor.vcc.android.feature.interactionView.audio.UpdateMessage
import com.zennotor.vcc.android.feature.interactionView.audio.UploadRequestNotification

import timber.log.Timber

/**
 * Stateless reducer: each model yields a copy of the current view state with only that model's
 * fields changed; all other fields carry over.
 */
object BaseAudioModelToViewStateMapper {
    /**
     * Logs the input and the result. A model type with no branch below, UploadRequest among them,
     * throws IllegalArgumentException.
     */
    fun map(currentViewState: AudioViewState, model: AudioModel): AudioViewState =
        currentViewState.also { Timber.d("map: $model with currentViewState:$currentViewState") }
            .run {
                when (model) {
                    is Microphone -> copy(microphoneActive = model.isEnabled)
                    is Speakerphone -> copy(speakerphoneActive = model.isEnabled)
                    is ReceivedMessage -> copy(receivedMessageActive = true)
                    is UploadRequestNotification -> copy(isUploadRequestNotificationActive = model.isActive)
                    is UpdateMessage -> copy(isUpdateMessageActive = model.isActive)
                    is FilesOpened -> copy(
                        receivedFileInfoActive = false,
                        receivingFileActive = false,
                        receivedFileActive = false
                    )
                    is ConsultantView -> copy(
                        consultantName = model.consultantName,
                        consultantViewActive = model.isActive,
                        consultantViewScreenSharingActive = model.isScreenSharingActive
                    )
                    is ConsultantGuestView -> copy(
                        consultantGuestViewActive = model.isActive,
                        consultantGuestViewScreenSharingActive = model.isScreenSharingActive
                    )
                    is ReceivedFileInfo -> copy(receivedFileInfoActive = model.isActive)
                    is ReceivingFile -> copy(receivingFileActive = model.isActive)
                    is ReceivedFile -> copy(receivedFileActive = model.isActive)
                    is ConsultantHostAvatarUpdated -> copy(consultantHostAvatarData = model.consultantHostAvatarData)
                    is ConsultantGuestAvatarUpdated -> copy(consultantGuestAvatarData = model.consultantGuestAvatarData)
                    is ConferenceStarted -> copy(conferenceHeaderText = model.headerText, isConferenceStarted = model.isStarted)
                    is AudioInitialModel -> copy(
                        microphoneActive = model.microphone.isEnabled,
                        speakerphoneActive = model.speakerphone.isEnabled,
                        receivedMessageActive = model.receivedMessage.isActive,
                        receivedFileInfoActive = model.receivedFileInfo.isActive,
                        receivingFileActive = model.receivingFile.isActive,
                        isUpdateMessageActive = model.updateMessage.isActive,
                        consultantHostAvatarData = model.consultantHostAvatarData,
                        consultantGuestAvatarData = model.consultantGuestAvatarData,
                        isUploadRequestNotificationActive = model.uploadRequestNotification.isActive,
                        selectiveRecordingState = model.recordingState
                    )
                    is RecordingState -> copy(selectiveRecordingState = model.state)
                    else -> throw IllegalArgumentException("AudioModel unknown to model->VS mapper: $model")
                }
            }.also { Timber.d("map: $model with currentViewState changed to:$it") }
}
