/*
 * Holds one immutable snapshot of the video screen's state, implementing BaseVideoViewState with a
 * default for every property. As a data class it gets a generated copy, so a new snapshot can be
 * built from an old one, and a generated equals, so two snapshots can be compared.
 */
package com.zennotor.vcc.android.feature.interactionView.video

import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState

/**
 * With no arguments, the only true flag is consultantHostViewVisible; every other flag is false,
 * the names and the guest state are null, and recordingState is OFF.
 */
data class VideoViewState(
    override val microphoneEnabled: Boolean = false,
    override val speakerphoneEnabled: Boolean = false,
    override val cameraEnabled: Boolean = false,
    override val newChatMessage: Boolean = false,
    override val newFileInfoReceived : Boolean = false,
    override val newFileReceiving : Boolean = false,
    override val newFileReceived : Boolean = false,
    override val uploadRequestNotification: Boolean = false,
    override val consultantHostViewVisible : Boolean = true,
    override val hostScreenSharingActive : Boolean = false,
    override val guestScreenSharingActive : Boolean = false,
    override val consultantGuestViewVisible : Boolean = false,
    override val previewMaximized : Boolean = false,
    override val consultantGuestState : ConsultantGuestState? = null,

    override val consultantHostName: String? = null,
    override val consultantGuestName : String? = null,
    override val isCameraStartingBlocked: Boolean = false,
    override val recordingState: SelectiveRecordingState = SelectiveRecordingState.OFF
) : BaseVideoViewState
