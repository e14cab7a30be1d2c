package com.zennotor.vcc.shared.business.file

/**
 * A transmission that sends a file to the server.
 */
interface IVccFileUploader : IVccFileTransmitter {
    fun getBytes(): ByteArray
}
