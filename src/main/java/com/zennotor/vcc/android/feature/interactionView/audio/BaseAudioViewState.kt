/*
 * Defines the read-only contract for audio screen state as a ViewState: nullable header, host name
 * and avatar data, Boolean flags for audio, chat, file transfer, screen sharing and conference,
 * and a recording state.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

import com.zennotor.vcc.android.architecture.mvp.contracts.ViewState
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState
import com.zennotor.vcc.shared.interaction.avatars.AvatarData

interface BaseAudioViewState : ViewState {
    val headerText: String?
    val microphoneEnabled: Boolean
    val speakerphoneEnabled: Boolean
    val newChatMessage: Boolean
    /**
     * The three file flags are separate Booleans, so any combination can be true at once.
     */
    val newFileReceiving: Boolean
    val newFileInfoReceived: Boolean
    val newFileReceived: Boolean
    val updateMessage: Boolean
    val consultantHostViewVisible: Boolean
    val consultantGuestViewVisible: Boolean
    val hostScreenSharingActive: Boolean
    val guestScreenSharingActive: Boolean
    val uploadRequestNotification: Boolean
    val avatarHostData: AvatarData?
    val avatarGuestData: AvatarData?
    val consultantHostName: String?
    val conferenceActive: Boolean
    /**
     * This is non-null, unlike the text and avatar properties, so every implementation must supply
     * a SelectiveRecordingState.
     */
    val recordingState: SelectiveRecordingState
}
