/*
 * A snapshot of the chat screen's indicators, made of six boolean flags and a selective-recording
 * mode. The defaults mean nothing is pending and recording is OFF, so PresentationChatViewState()
 * is the empty state.
 */
package com.zennotor.vcc.android.feature.interactionView.presentationchat.view

import com.zennotor.vcc.android.architecture.mvp.contracts.ViewState
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState

data class PresentationChatViewState(
    val newChatMessage: Boolean = false,
    val updateMessage: Boolean = false,
    val newFileInfoReceived: Boolean = false,
    val newFileReceiving: Boolean = false,
    val newFileReceived: Boolean = false,
    val uploadRequestNotification: Boolean = false,
    val selectiveRecordingState: SelectiveRecordingState = SelectiveRecordingState.OFF
) : ViewState
