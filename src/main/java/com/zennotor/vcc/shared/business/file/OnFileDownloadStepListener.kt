package com.zennotor.vcc.shared.business.file

/**
 * Told when the file download manager starts the next download and when a download finished.
 */
interface OnFileDownloadStepListener {
    fun onStartDownloadingNextFile(currentTransfer: VccFileDownloader?)

    fun onDownloadFileFinished(fileInfo: FileTransmissionInfo)
}
