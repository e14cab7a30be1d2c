/*
 * Defines the states passed to the presentation chat view through the MVP Model contract; each
 * variant carries one event flag or the recording state, and InitialModel groups them all.
 */
package com.zennotor.vcc.android.feature.interactionView.presentationchat

import com.zennotor.vcc.android.architecture.mvp.contracts.Model
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState

/**
 * Sealed, so a when over these variants can be exhaustive without an else branch.
 */
sealed class PresentationChatModel : Model {
    data class ReceivedMessage(val isActive: Boolean) : PresentationChatModel()
    data class UpdateMessage(val isActive: Boolean) : PresentationChatModel()
    data class ReceivedFileInfo(val isActive: Boolean) : PresentationChatModel()
    data class ReceivingFile(val isActive: Boolean) : PresentationChatModel()
    data class ReceivedFile(val isActive: Boolean) : PresentationChatModel()
    data class UploadRequestNotification(val isActive: Boolean) : PresentationChatModel()
    data class RecordingState(val state: SelectiveRecordingState) : PresentationChatModel()
    /**
     * Holds one of each flag variant, but keeps the recording state as a plain
     * SelectiveRecordingState rather than a RecordingState wrapper.
     */
    data class InitialModel(
        val newChatMessage: ReceivedMessage,
        val updateMessage: UpdateMessage,
        val newFileInfoReceived: ReceivedFileInfo,
        val newFileReceiving: ReceivingFile,
        val newFileReceived: ReceivedFile,
        val uploadRequestNotification: UploadRequestNotification,
        val recordingState: SelectiveRecordingState
    ) : PresentationChatModel()
}
