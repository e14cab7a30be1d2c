/*
 * Carries the header text together with the audio-screen state the presenter reads at start-up.
 * The mapper repacks every field except header into a base AudioInitialModel and stores header on
 * the view state separately.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState
import com.zennotor.vcc.shared.interaction.avatars.AvatarData

/**
 * The presenter builds this positionally, so swapping the two AvatarData fields would still
 * compile while showing the wrong avatars.
 */
data class CitiAudioInitialModel(val header: String,
                                 val microphone: Microphone,
                                 val speakerphone: Speakerphone,
                                 val consultantHostAvatarData: AvatarData?,
                                 val consultantGuestAvatarData: AvatarData?,
                                 val receivedMessage: ReceivedMessage,
                                 val receivedFileInfo: ReceivedFileInfo,
                                 val receivingFile: ReceivingFile,
                                 val updateMessage: UpdateMessage,
                                 val uploadRequestNotification: UploadRequestNotification,
                                 val recordingState: SelectiveRecordingState) : AudioModel
