/*
 * Holds one immutable snapshot of the presentation screen state. It overrides every
 * BasePresentationViewState property with a default, so it can be built with no arguments and is
 * changed only through the data class copy().
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState
import com.zennotor.vcc.android.rest.InteractionType

/**
 * Defaults are a chat interaction, microphone and speakerphone off, every notification flag false,
 * the cursor tool, vertical orientation and recording OFF.
 */
data class PresentationViewState(
    override val interactionType: InteractionType = InteractionType.Chat,
    override val microphoneOn: Boolean = false,
    override val speakerphoneOn: Boolean = false,
    override val newChatMessage: Boolean = false,
    override val newFileInfoReceived: Boolean = false,
    override val newFileReceiving: Boolean = false,
    override val newFileReceived: Boolean = false,
    override val uploadRequest: Boolean = false,
    override val toolMode: PresentationButtonsToolMode = PresentationButtonsToolMode.Cursor,
    override val orientation: PresentationOrientation = PresentationOrientation.Vertical,
    override val recordingState: SelectiveRecordingState = SelectiveRecordingState.OFF,
) : BasePresentationViewState
