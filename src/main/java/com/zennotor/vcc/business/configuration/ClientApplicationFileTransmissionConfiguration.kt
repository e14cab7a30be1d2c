/*
 * Adapts the client app settings from the server to the file transmission configuration interface,
 * so chunk sizes, throttle time, error threshold and minimum interval are all read from one
 * settings object. Each numeric value is narrowed with toInt, and the chunk size array is returned
 * as the settings object provides it.
 */
package com.zennotor.vcc.business.configuration

import com.zennotor.vcc.android.rest.ClientAppSettingsDTO
import com.zennotor.vcc.shared.business.file.IFileTransmissionConfiguration

class ClientApplicationFileTransmissionConfiguration(private val clientAppSettingsDTO: ClientAppSettingsDTO) :
    IFileTransmissionConfiguration {
    override fun getFileTransmissionChunkSizeReductionThrottleTimeMs(): Int {
        return clientAppSettingsDTO.fileTransmissionChunkSizeReductionThrottleTimeMs.toInt()
    }

    override fun getFileTransmissionChunkSizes(): IntArray {
        return clientAppSettingsDTO.fileTransmissionChunkSizes
    }

    override fun getFileTransmissionErrorThreshold(): Int {
        return clientAppSettingsDTO.fileTransmissionErrorThreshold.toInt()
    }

    override fun getFileTransmissionMinimumIntervalMs(): Int {
        return clientAppSettingsDTO.fileTransmissionMinimumIntervalMs.toInt()
    }
}
