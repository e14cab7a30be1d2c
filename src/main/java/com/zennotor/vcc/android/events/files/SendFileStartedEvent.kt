/*
 * Data event holding a TransferredFileType; its toString matches the default data-class format.
 */
package com.zennotor.vcc.android.events.files

data class SendFileStartedEvent(val fileType: TransferredFileType) {
    override fun toString(): String {
        return "SendFileStartedEvent(fileType=$fileType)"
    }
}
