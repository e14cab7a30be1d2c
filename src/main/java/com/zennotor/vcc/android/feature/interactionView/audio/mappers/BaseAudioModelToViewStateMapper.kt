/*
 * Folds each incoming AudioModel into the current AudioViewState, returning a copy where only the
 * fields that model governs have changed. The caller passes in the previous state and gets back
 * the next one, so applying models in order builds up the screen state step by step. The model and
 * the state are logged at debug level through Timber, once before the change and once after. Any
 * AudioModel subtype without a branch here makes map throw IllegalArgumentException instead of
 * returning the state unchanged.
 */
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
 * Holds no state of its own; everything the next view state depends on comes in through the two
 * arguments of map.
 */
object BaseAudioModelToViewStateMapper {
    /**
     * Example: if microphoneEnabled is false, map(state, Microphone(true)) returns a copy where
     * only microphoneEnabled is true. ReceivedMessage always sets newChatMessage to true, whatever
     * the model holds, and in this mapper only AudioInitialModel can set it back. FilesOpened
     * clears the three file flags together.
     */
    fun map(currentViewState: AudioViewState, model: AudioModel): AudioViewState =
        currentViewState.also { Timber.d("map: $model with currentViewState:$currentViewState") }
            .run {
                // The first matching is-check wins, so branch order only matters if one model type
                // extends another. AudioInitialModel sets many fields at once but leaves
                // consultantHostName, both view-visibility flags, both screen-sharing flags,
                // headerText, conferenceActive and newFileReceived at their previous values. A new
                // AudioModel type therefore needs its own branch here before it can be passed to
                // map.
                when (model) {
                    is Microphone -> copy(microphoneEnabled = model.isEnabled)
                    is Speakerphone -> copy(speakerphoneEnabled = model.isEnabled)
                    is ReceivedMessage -> copy(newChatMessage = true)
                    is UploadRequestNotification -> copy(uploadRequestNotification = model.isActive)
                    is UpdateMessage -> copy(updateMessage = model.isActive)
                    is FilesOpened -> copy(
                        newFileInfoReceived = false,
                        newFileReceiving = false,
                        newFileReceived = false
                    )
                    is ConsultantView -> copy(
                        consultantHostName = model.consultantName,
                        consultantHostViewVisible = model.isActive,
                        hostScreenSharingActive = model.isScreenSharingActive
                    )
                    is ConsultantGuestView -> copy(
                        consultantGuestViewVisible = model.isActive,
                        guestScreenSharingActive = model.isScreenSharingActive
                    )
                    is ReceivedFileInfo -> copy(newFileInfoReceived = model.isActive)
                    is ReceivingFile -> copy(newFileReceiving = model.isActive)
                    is ReceivedFile -> copy(newFileReceived = model.isActive)
                    is ConsultantHostAvatarUpdated -> copy(avatarHostData = model.consultantHostAvatarData)
                    is ConsultantGuestAvatarUpdated -> copy(avatarGuestData = model.consultantGuestAvatarData)
                    is ConferenceStarted -> copy(headerText = model.headerText, conferenceActive = model.isStarted)
                    is AudioInitialModel -> copy(
                        microphoneEnabled = model.microphone.isEnabled,
                        speakerphoneEnabled = model.speakerphone.isEnabled,
                        newChatMessage = model.receivedMessage.isActive,
                        newFileInfoReceived = model.receivedFileInfo.isActive,
                        newFileReceiving = model.receivingFile.isActive,
                        updateMessage = model.updateMessage.isActive,
                        avatarHostData = model.consultantHostAvatarData,
                        avatarGuestData = model.consultantGuestAvatarData,
                        uploadRequestNotification = model.uploadRequestNotification.isActive,
                        recordingState = model.recordingState
                    )
                    is RecordingState -> copy(recordingState = model.state)
                    else -> throw IllegalArgumentException("AudioModel unknown to model->VS mapper: $model")
                }
            }.also { Timber.d("map: $model with currentViewState changed to:$it") }
}
