package com.zennotor.vcc.shared.configuration

import com.zennotor.vcc.android.rest.ClientSystemInfoDTO
import com.zennotor.vcc.shared.media.video.VideoResolution

/**
 * Facts about the device (platform, screen, network) and logging of its resource use.
 */
interface IClientSystemInfoProvider {
    fun getClientSystemInfo(): ClientSystemInfoDTO

    fun getNetworkType(): String

    fun getScreenResolution(): VideoResolution

    fun logGcStats()

    fun logMemoryUsage()

    fun logProcessorUsage()

    fun logSystemInfo()
}
