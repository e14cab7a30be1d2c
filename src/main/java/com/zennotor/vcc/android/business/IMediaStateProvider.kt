package com.zennotor.vcc.android.business

/**
 * Tells the consultant's side which local media (microphone, camera, Wi-Fi) the customer has
 * available, whenever that changes.
 */
interface IMediaStateProvider {
    /** Starts watching the streamers' device state and the channel reconnect events. */
    fun init()

    /** Sends the current media availability to the server, if it changed since the last send. */
    fun notifyConfigurationChanged()
}
