package com.zennotor.vcc.shared.business.file

import com.zennotor.vcc.android.rest.FileTransmissionFinishedResult

/**
 * How a transmission ended, and whether it ended because the interaction is terminating.
 */
data class FileTransmissionResult(val sendFinished: FileTransmissionFinishedResult, val isTerminating: Boolean)
