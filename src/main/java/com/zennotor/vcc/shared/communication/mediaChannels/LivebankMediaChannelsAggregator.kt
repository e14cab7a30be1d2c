/*
 * Owns the screen, audio and video channels: initialize asks the injected factory for one channel
 * per content type and registers each one it gets with the shared monitoring object, and close
 * shuts down whichever channels exist. The properties stay null until initialize runs.
 */
package com.zennotor.vcc.shared.communication.mediaChannels

import com.zennotor.vcc.shared.communication.IChannel
import com.zennotor.vcc.shared.communication.IChannelFactory
import com.zennotor.vcc.shared.communication.IInteractionChannelsMonitoring
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * A singleton, so every class that injects it sees the same three channel fields.
 */
@Singleton
class LivebankMediaChannelsAggregator @Inject constructor(
    private val channelFactory: IChannelFactory,
    private val interactionChannelsMonitoring: IInteractionChannelsMonitoring
) : MediaChannelsAggregator {
    override var screenChannel: IChannel? = null
    override var audioChannel: IChannel? = null
    override var videoChannel: IChannel? = null

    override fun close() {
        Timber.i("Closing Screen channel")
        screenChannel?.close()
        audioChannel?.let {
            Timber.i("Closing Audio channel")
            it.close()
        }
        videoChannel?.let {
            Timber.i("Closing Video channel")
            it.close()
        }
    }

    override fun initialize() {
        Timber.d("Initializing Screen channel")
        // createChannel may return null, in which case the field becomes null and the also block
        // is skipped; only the screen channel starts publishing here, while audio and video are
        // only registered.
        screenChannel = channelFactory.createChannel(TransmissionContentTypes.Screen)?.also {
            channelFactory.initializeInteractionChannel(it, interactionChannelsMonitoring)
            it.startPublishing()
        }

        Timber.i("Initializing audio channel")
        audioChannel = channelFactory.createChannel(TransmissionContentTypes.Audio)?.also {
            channelFactory.initializeInteractionChannel(it, interactionChannelsMonitoring)
        }

        Timber.i("Initializing video channel")
        videoChannel = channelFactory.createChannel(TransmissionContentTypes.Video)?.also {
            channelFactory.initializeInteractionChannel(it, interactionChannelsMonitoring)
        }
    }
}
