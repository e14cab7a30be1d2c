package com.zennotor.vcc.shared.business.file

import java.util.UUID

/**
 * A chunked transmission of one file that can be started, paused, resumed, stopped or cancelled.
 */
interface IVccFileTransmitter {
    fun cancel(isTerminating: Boolean)

    fun getFileInfo(): FileTransmissionInfo

    fun getTransmissionId(): UUID

    fun isRunning(): Boolean

    fun pause()

    fun resume()

    fun startTransmission()

    fun stop()
}
