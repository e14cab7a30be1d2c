/*
 * Wraps a SelectiveRecordingState value so it can travel as a PresentationModel.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState

data class RecordingState(val state: SelectiveRecordingState) : PresentationModel
