/*
 * Wraps a SelectiveRecordingState so the mapper can copy it into recordingState.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState

internal data class RecordingState(val state: SelectiveRecordingState) : AudioModel
