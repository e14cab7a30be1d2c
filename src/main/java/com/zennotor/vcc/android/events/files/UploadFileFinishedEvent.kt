/*
 * Data event pairing an UploadFilePrepareRequest with a SendFileFinishedDTO; equality compares
 * both.
 */
package com.zennotor.vcc.android.events.files

import com.zennotor.vcc.android.rest.SendFileFinishedDTO
import com.zennotor.vcc.android.rest.UploadFilePrepareRequest

data class UploadFileFinishedEvent(
    val prepareDto: UploadFilePrepareRequest,
    val finishedDto: SendFileFinishedDTO
)
