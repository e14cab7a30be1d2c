/*
 * Data event carrying one FileTransmissionResult, compared by value.
 */
package com.zennotor.vcc.android.events.files

import com.zennotor.vcc.shared.business.file.FileTransmissionResult

data class FileTransmissionFinishedEvent(val fileTransmissionResult: FileTransmissionResult)
