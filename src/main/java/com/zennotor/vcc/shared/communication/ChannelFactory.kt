/*
 * Builds the TCP channel providers and channels for an interaction, and subclasses supply the
 * media server address through getServerInfo. The constructor starts the shared NIO client, which
 * every provider made later by create connects through. create makes a fresh encryption handler
 * and always asks for a secure provider. createChannel builds an NioChannel with its own reconnect
 * logic, and it needs webRtcController set beforehand. initializeInteractionChannel registers a
 * non-empty channel with the monitor before binding it to the party, the session and this factory.
 */
package com.zennotor.vcc.shared.communication

import com.zennotor.util.nio.NioClientProvider
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifier
import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifierFactory
import com.zennotor.vcc.shared.highavailability.MediaServerInfo
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import com.zennotor.vcc.shared.interaction.ITimeProvider
import com.zennotor.vcc.shared.security.EncryptionHandler
import com.zennotor.vcc.shared.security.IEncryptionHandler
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes
import java.io.IOException
import kotlin.jvm.JvmField
import timber.log.Timber

abstract class ChannelFactory protected constructor(
        private var interactionObject: IInteractionObject,
        timeProvider: ITimeProvider,
        private var sessionObject: ISessionObject,
        nioClientProvider: NioClientProvider,
        vccStatisticsAggregator: IVccStatisticsAggregator,
        channelModifierFactory: ITcpChannelModifierFactory,
        clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider
) : IChannelFactory {

    private val timeProvider: ITimeProvider
    private val vccStatisticsAggregator: IVccStatisticsAggregator
    private val nioClientProvider: NioClientProvider
    private val channelModifierFactory: ITcpChannelModifierFactory
    private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider
    /**
     * Assigned from outside after construction; createChannel dereferences it with !!, so it must
     * be set before the first channel is created.
     */
    @JvmField var webRtcController: WebRtcController? = null

    init {
        this.timeProvider = timeProvider
        this.nioClientProvider = nioClientProvider
        this.vccStatisticsAggregator = vccStatisticsAggregator
        this.channelModifierFactory = channelModifierFactory
        this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider
        // Started once per factory in the constructor, before any provider reads nioClient.
        this.nioClientProvider.startNioClient()
    }

    /**
     * Binds the channel to the current party id and session id and gives it a back-reference to
     * this factory.
     */
    private fun initializeChannel(channel: IChannel) {
        Timber.d("initializeChannel partyId:%s, partyCommunicationId:%s", this.interactionObject!!.partyId, this.interactionObject!!.partyCommunicationId)
        channel.init(this.interactionObject!!.partyId, this.sessionObject!!.sessionId)
        channel.setChannelFactory(this)
    }

    fun create(transmissionContentType: TransmissionContentTypes?): IChannelProvider {
        // Passes false for isSession; how that flag selects a server is left to the subclass.
        val serverInfo = this.getServerInfo(false)
        Timber.i("TCP channel address: %s, port: %s", *arrayOf<Any>(serverInfo.serverName, serverInfo.mediaPort))
        // The encryption handler is built per call from the interaction's encryption
        // initialization info, and secure is passed as true, so create always yields a
        // SecureTcpChannelProvider.
        return createChanelProvider(EncryptionHandler(this.interactionObject!!.encryptionInitializationInfo, false), true, serverInfo, transmissionContentType, channelModifierFactory.create(transmissionContentType))
    }

    /**
     * secure chooses between SecureTcpChannelProvider, which takes the encryption handler, and
     * NioTcpChannelProvider, which does not; both connect to the server name and media port of
     * mediaServerInfo through the shared NIO client.
     */
    protected open fun createChanelProvider(encryptionHandler: IEncryptionHandler?, secure: Boolean, mediaServerInfo: MediaServerInfo, transmissionContentType: TransmissionContentTypes?, channelModifier: ITcpChannelModifier?): IChannelProvider {
        try {
            return if (secure) {
                SecureTcpChannelProvider(this.nioClientProvider.nioClient, mediaServerInfo.serverName, mediaServerInfo.mediaPort, encryptionHandler, transmissionContentType, channelModifierFactory.create(transmissionContentType))
            } else NioTcpChannelProvider(nioClientProvider.nioClient, mediaServerInfo.serverName, mediaServerInfo.mediaPort, transmissionContentType, channelModifierFactory.create(transmissionContentType))
        } catch (e: IOException) {
            // Wraps the checked IOException from provider construction so callers see an unchecked
            // exception.
            throw RuntimeException("Error while creating channel provider", e)
        }

    }

    override fun createChannel(transmissionContentType: TransmissionContentTypes): IChannel {
        // WebRTC applies only to audio and video: with WebRTC available, Audio or Video gives
        // true, while any other content type gives false.
        val webRtcAvailableForChannel = this.webRtcController!!.isWebRtcAvailable() && (transmissionContentType == TransmissionContentTypes.Audio || transmissionContentType == TransmissionContentTypes.Video)

        // When WebRTC carries the channel, null is passed as its content type.
        val channel = NioChannel(this.timeProvider, this.vccStatisticsAggregator,
                ChannelReconnectLogic(this.timeProvider, this.clientApplicationConfigurationProvider, this.interactionObject),
                if (webRtcAvailableForChannel) null else transmissionContentType, webRtcAvailableForChannel)
        return channel
    }

    protected abstract fun getServerInfo(isSession: Boolean): MediaServerInfo

    override fun initializeInteractionChannel(channel: IChannel, interactionChannelsMonitoring: IInteractionChannelsMonitoring) {
        // Empty channels are neither monitored nor initialized.
        if (channel!!.isEmptyChannel()) {
            return
        }
        Timber.i("Initializing interaction channel for %s", channel!!.contentType)
        // The channel is registered under its content type before init binds it to party and
        // session.
        interactionChannelsMonitoring!!.monitorChannel(channel!!, channel!!.contentType)
        this.initializeChannel(channel)
    }


}
