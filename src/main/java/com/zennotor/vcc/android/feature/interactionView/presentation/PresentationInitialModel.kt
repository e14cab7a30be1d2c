/*
 * Bundles a starting value for each presentation field into one model. It reuses single-field
 * models such as Microphone and Speakerphone and adds the tool mode, orientation and recording
 * state.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState
import com.zennotor.vcc.android.rest.InteractionType

data class PresentationInitialModel(
    val interactionType: InteractionType,
    val microphone: Microphone,
    val speakerphone: Speakerphone,
    val receivedMessage: ReceivedMessage,
    val receivedFileInfo: ReceivedFileInfo,
    val receivingFile: ReceivingFile,
    val toolMode: PresentationButtonsToolMode,
    val orientation: PresentationOrientation,
    val recordingState: SelectiveRecordingState
) : PresentationModel
