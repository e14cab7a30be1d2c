/*
 * Bundles the starting state of the audio call screen: microphone and speakerphone states,
 * optional host and guest consultant avatars, message and file-transfer states, the upload-request
 * notification and the selective recording state.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState
import com.zennotor.vcc.shared.interaction.avatars.AvatarData

internal open class AudioInitialModel(
    val microphone: Microphone,
    val speakerphone: Speakerphone,
    val consultantHostAvatarData: AvatarData?,
    val consultantGuestAvatarData: AvatarData?,
    val receivedMessage: ReceivedMessage,
    val receivedFileInfo: ReceivedFileInfo,
    val receivingFile: ReceivingFile,
    val updateMessage: UpdateMessage,
    val uploadRequestNotification: UploadRequestNotification,
    val recordingState: SelectiveRecordingState
) : AudioModel
