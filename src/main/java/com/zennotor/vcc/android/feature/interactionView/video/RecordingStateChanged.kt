package com.zennotor.vcc.android.feature.interactionView.video

import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingState

/**
 * Represents current recording state
 */
data class RecordingStateChanged(val state: SelectiveRecordingState) : VideoModel
