package com.zennotor.vcc.android.events.files

/**
 * The progress (percent) of the current file transmission changed.
 */
data class FileTransmissionProgressChangedEvent(val currentProgress: Int)
