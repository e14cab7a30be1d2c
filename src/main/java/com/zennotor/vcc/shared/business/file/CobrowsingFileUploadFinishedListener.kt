package com.zennotor.vcc.shared.business.file

/**
 * Told when a co-browsing upload finished.
 */
interface CobrowsingFileUploadFinishedListener {
    fun onUploadFinished()
}
