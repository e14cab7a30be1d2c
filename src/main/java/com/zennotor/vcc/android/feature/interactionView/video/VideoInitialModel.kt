package com.zennotor.vcc.android.feature.interactionView.video

import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState

/**
 * Represents the initial state of UI controls on video call.
 */
data class VideoInitialModel(
    val microphone: Microphone,
    val speakerphone: Speakerphone,
    val camera: Camera,
    val receivedMessage: ReceivedMessage,
    val receivedFileInfo: ReceivedFileInfo,
    val receivingFile: ReceivingFile,
    val uploadRequestNotification: UploadRequestNotification,
    val cameraStartingBlocked: CameraStartingBlocked,
    val recordingState: SelectiveRecordingState,
) : VideoModel
