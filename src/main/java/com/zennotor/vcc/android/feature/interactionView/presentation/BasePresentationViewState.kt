/*
 * Declares the read-only fields a presentation view state exposes, so views and mappers can read
 * the call controls, chat and file notifications, drawing tool, orientation, recording and upload
 * status without knowing the concrete type.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

import com.zennotor.vcc.android.architecture.mvp.contracts.ViewState
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState
import com.zennotor.vcc.android.rest.InteractionType

interface BasePresentationViewState : ViewState {
    val interactionType: InteractionType
    val microphoneOn: Boolean
    val speakerphoneOn: Boolean
    val newChatMessage: Boolean
    val newFileReceived: Boolean
    val newFileInfoReceived: Boolean
    val newFileReceiving: Boolean
    val toolMode: PresentationButtonsToolMode
    val orientation: PresentationOrientation
    val recordingState: SelectiveRecordingState
    val uploadRequest: Boolean
}
