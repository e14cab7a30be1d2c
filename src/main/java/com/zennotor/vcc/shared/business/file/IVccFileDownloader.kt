package com.zennotor.vcc.shared.business.file

import com.zennotor.vcc.android.events.files.SendFileStartedDtoEvent

/**
 * A transmission that receives a file the agent sent, or one from the history.
 */
interface IVccFileDownloader : IVccFileTransmitter {
    val sendFileStartedDtoEvent: SendFileStartedDtoEvent

    val isFileHistorical: Boolean

    fun getBytes(): ByteArray

    fun setFileIsHistorical()
}
