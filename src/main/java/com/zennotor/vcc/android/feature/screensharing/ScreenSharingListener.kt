package com.zennotor.vcc.android.feature.screensharing

/**
 * Represents listener for handle screen sharing events.
 */
interface ScreenSharingListener {

    fun onClientScreenSharingStarted()

    /**
     * Receives who stopped sharing: agent, server, banking app or an exception.
     */
    fun onClientScreenSharingStopped(stopSourceEnum: ScreenSharingStopSourceEnum)

    fun onClientScreenSharingError(throwable: Throwable)
}
