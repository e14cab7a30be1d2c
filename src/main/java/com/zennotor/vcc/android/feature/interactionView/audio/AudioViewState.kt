/*
 * Holds one immutable snapshot of the audio interaction screen and gives every property of
 * BaseAudioViewState a constructor default. A default instance describes an idle screen: no
 * header, host name or avatars, every flag false and recording OFF.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState
import com.zennotor.vcc.shared.interaction.avatars.AvatarData

/**
 * As a data class it gets copy(), so a new state can be made from the current one by naming only
 * the changed fields; equals compares all eighteen fields.
 */
data class AudioViewState(
        override val headerText: String? = null,
        override val microphoneEnabled: Boolean = false,
        override val speakerphoneEnabled: Boolean = false,
        override val newChatMessage: Boolean = false,
        override val newFileInfoReceived: Boolean = false,
        override val newFileReceiving: Boolean = false,
        override val newFileReceived: Boolean = false,
        override val updateMessage: Boolean = false,
        override val consultantHostViewVisible: Boolean = false,
        override val consultantGuestViewVisible: Boolean = false,
        override val hostScreenSharingActive: Boolean = false,
        override val guestScreenSharingActive: Boolean = false,
        override val uploadRequestNotification: Boolean = false,
        override val avatarHostData: AvatarData? = null,
        override val avatarGuestData: AvatarData? = null,
        override val consultantHostName: String? = null,
        override val conferenceActive: Boolean = false,
        override val recordingState: SelectiveRecordingState = SelectiveRecordingState.OFF,
) : BaseAudioViewState
