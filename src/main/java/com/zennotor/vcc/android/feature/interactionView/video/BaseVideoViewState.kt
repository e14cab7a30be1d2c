/*
 * Read-only contract for video screen state. It covers flags for screen sharing by either
 * consultant, incoming files and chat messages, upload requests, microphone, speakerphone, camera
 * and preview size. It also holds the recording state and the host and guest consultant names,
 * visibility and guest presence state.
 */
package com.zennotor.vcc.android.feature.interactionView.video

import com.zennotor.vcc.android.architecture.mvp.contracts.ViewState
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState

interface BaseVideoViewState: ViewState {

    val guestScreenSharingActive: Boolean

    val hostScreenSharingActive: Boolean

    val newFileReceived: Boolean

    val newFileReceiving: Boolean

    val newFileInfoReceived: Boolean

    val newChatMessage: Boolean

    val uploadRequestNotification: Boolean

    val recordingState: SelectiveRecordingState

    val microphoneEnabled: Boolean

    val speakerphoneEnabled: Boolean

    val previewMaximized: Boolean

    val cameraEnabled: Boolean

    val consultantHostName: String?
    val consultantHostViewVisible: Boolean

    val consultantGuestName: String?
    val consultantGuestViewVisible: Boolean
    val consultantGuestState: ConsultantGuestState?

    val isCameraStartingBlocked: Boolean
}
