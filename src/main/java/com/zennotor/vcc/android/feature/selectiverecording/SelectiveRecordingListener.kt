package com.zennotor.vcc.android.feature.selectiverecording

/** Told when the consultant asks to start or stop selective recording, or when a request fails. */
interface SelectiveRecordingListener {
    fun onAskSelectiveRecordingStartPermission()
    fun onAskSelectiveRecordingStopPermission()
    fun onSelectiveRecordingError()
}
