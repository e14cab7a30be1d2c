/*
 * Reduces the video screen's state. For each VideoModel that LivebankVideoPresenter does not treat
 * as an action, map builds a new VideoViewState by copying the current one, and it logs the state
 * before and after. Each branch sets a fixed set of fields, so when several models touch the same
 * field, the last one to arrive wins.
 */
package com.zennotor.vcc.android.feature.interactionView.video.mapper

import com.zennotor.vcc.android.feature.interactionView.video.Camera
import com.zennotor.vcc.android.feature.interactionView.video.CameraStartingBlocked
import com.zennotor.vcc.android.feature.interactionView.video.ChatOpened
import com.zennotor.vcc.android.feature.interactionView.video.ConsultantGuestState
import com.zennotor.vcc.android.feature.interactionView.video.ConsultantGuestStateChange
import com.zennotor.vcc.android.feature.interactionView.video.ConsultantGuestView
import com.zennotor.vcc.android.feature.interactionView.video.ConsultantView
import com.zennotor.vcc.android.feature.interactionView.video.FilesOpened
import com.zennotor.vcc.android.feature.interactionView.video.Microphone
import com.zennotor.vcc.android.feature.interactionView.video.PreviewMaximized
import com.zennotor.vcc.android.feature.interactionView.video.ReceivedFile
import com.zennotor.vcc.android.feature.interactionView.video.ReceivedFileInfo
import com.zennotor.vcc.android.feature.interactionView.video.ReceivedMessage
import com.zennotor.vcc.android.feature.interactionView.video.ReceivingFile
import com.zennotor.vcc.android.feature.interactionView.video.RecordingStateChanged
import com.zennotor.vcc.android.feature.interactionView.video.Speakerphone
import com.zennotor.vcc.android.feature.interactionView.video.UploadRequest
import com.zennotor.vcc.android.feature.interactionView.video.UploadRequestNotification
import com.zennotor.vcc.android.feature.interactionView.video.VideoInitialModel
import com.zennotor.vcc.android.feature.interactionView.video.VideoModel
import com.zennotor.vcc.android.feature.interactionView.video.VideoViewState
import timber.log.Timber

/**
 * Stateless reducer: each video model yields a copy of the current view state with only that
 * model's fields changed; all other fields carry over.
 */
object BaseVideoModelToViewStateMapper {

    /**
     * Never mutates currentViewState, and the data-class copy leaves every unnamed field as it
     * was. For example, a Microphone model with isEnabled false, applied to a state with
     * cameraEnabled true, yields microphoneEnabled false with cameraEnabled still true.
     */
    fun map(currentViewState: VideoViewState, model: VideoModel): VideoViewState =
        currentViewState.also { Timber.d("map: $model with currentViewState:$currentViewState") }
            .run {
                // Branches are tried top to bottom and the first matching type wins. UploadRequest
                // and UploadRequestNotification both drive the same flag. ChatOpened clears the
                // chat badge, and FilesOpened clears all three file flags. ConsultantView keeps
                // the previous host name when consultantName is null, while still updating
                // visibility and screen sharing. ConsultantGuestStateChange maps present true to
                // JOIN and false to LEFT, and replaces the guest name as given. VideoInitialModel
                // overwrites nine fields at once but leaves newFileReceived, the consultant fields
                // and previewMaximized untouched. Any other model returns the same instance
                // unchanged.
                when (model) {
                    is Microphone -> copy(microphoneEnabled = model.isEnabled)
                    is Speakerphone -> copy(speakerphoneEnabled = model.isEnabled)
                    is Camera -> copy(cameraEnabled = model.isEnabled)
                    is CameraStartingBlocked -> copy(isCameraStartingBlocked = model.isCameraStartingBlocked)
                    is ReceivedMessage -> copy(newChatMessage = model.isActive)
                    is ReceivedFileInfo -> copy(newFileInfoReceived = model.isActive)
                    is ReceivingFile -> copy(newFileReceiving = model.isActive)
                    is ReceivedFile -> copy(newFileReceived = model.isActive)
                    is UploadRequestNotification -> copy(uploadRequestNotification = model.isActive)
                    is UploadRequest -> copy(uploadRequestNotification = model.isActive)
                    is ChatOpened -> copy(newChatMessage = false)
                    is FilesOpened -> copy(newFileInfoReceived = false, newFileReceiving = false, newFileReceived = false)
                    is ConsultantView -> copy(
                        consultantHostViewVisible = model.isActive,
                        hostScreenSharingActive = model.isScreenSharingActive,
                        consultantHostName = model.consultantName ?: consultantHostName
                    )
                    is ConsultantGuestView -> copy(
                        consultantGuestViewVisible = model.isActive,
                        guestScreenSharingActive = model.isScreenSharingActive
                    )
                    is ConsultantGuestStateChange -> copy(
                        consultantGuestState = if (model.present) ConsultantGuestState.JOIN else ConsultantGuestState.LEFT,
                        consultantGuestName = model.consultantGuestName
                    )
                    is PreviewMaximized -> copy(previewMaximized = model.isMaximized)
                    is RecordingStateChanged -> copy(recordingState = model.state)
                    is VideoInitialModel -> copy(
                        microphoneEnabled = model.microphone.isEnabled,
                        speakerphoneEnabled = model.speakerphone.isEnabled,
                        cameraEnabled = model.camera.isEnabled,
                        newChatMessage = model.receivedMessage.isActive,
                        newFileInfoReceived = model.receivedFileInfo.isActive,
                        newFileReceiving = model.receivingFile.isActive,
                        uploadRequestNotification = model.uploadRequestNotification.isActive,
                        isCameraStartingBlocked = model.cameraStartingBlocked.isCameraStartingBlocked,
                        recordingState = model.recordingState
                    )
                    else -> this
                }
            }.also { Timber.d("map: $model with currentViewState changed to:$it") }
}
