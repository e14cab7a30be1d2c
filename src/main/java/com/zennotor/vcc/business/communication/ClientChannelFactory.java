/*
 * Picks and builds the network channel provider for each transmission content type, based on the
 * media engine that the network diagnostics chose for the device. The superclass receives the
 * shared collaborators. This subclass keeps the interaction config, thread factory, OkHttp client
 * and interaction object, which it needs to build providers. createChanelProvider reads the
 * diagnostic results and device flags from DeviceInfoHelper on every call. Websocket-based engines
 * get an OkHttpWebSocketChannelProvider on the configured websocket address. The HTTP-polling
 * engine gets an HttpChannelProvider on the service base address, which is also recorded in a
 * per-instance aggregator.
 */
package com.zennotor.vcc.business.communication;

import com.zennotor.util.nio.NioClientProvider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.helpers.DeviceInfoHelper;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.rest.ClientMediaEngine;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.communication.ChannelFactory;
import com.zennotor.vcc.shared.communication.ChannelProvidersAggregator;
import com.zennotor.vcc.shared.communication.HttpChannelProvider;
import com.zennotor.vcc.shared.communication.IChannelProvider;
import com.zennotor.vcc.shared.communication.OkHttpWebSocketChannelProvider;
import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifier;
import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifierFactory;
import com.zennotor.vcc.shared.highavailability.MediaServerInfo;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;
import com.zennotor.vcc.shared.interaction.ITimeProvider;
import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults;
import com.zennotor.vcc.shared.security.IEncryptionHandler;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import timber.log.Timber;

@Singleton
public class ClientChannelFactory extends ChannelFactory {
    /**
     * Supplies both addresses used below: the websocket address for every websocket provider, and
     * the service base address for HTTP polling.
     */
    private InteractionConfig interactionConfig;
    private final ISafeThreadFactory threadFactory;
    /**
     * Created once per factory and filled only by the HTTP-polling branch, keyed by transmission
     * content type; websocket providers are never added to it.
     */
    private ChannelProvidersAggregator channelProvidersAggregator;
    /**
     * The same client instance is handed to every OkHttpWebSocketChannelProvider this factory
     * creates, so all websocket channels share its configuration.
     */
    private final OkHttpClient okHttpClient;
    private IInteractionObject interactionObject;

    @Inject
    public ClientChannelFactory(IInteractionObject interactionObject, InteractionConfig interactionConfig, ITimeProvider timeProvider, ISessionObject sessionObject, IClientApplicationConfigurationProvider applicationConfigurationProvider, NioClientProvider nioClientProvider, IVccStatisticsAggregator statisticsAggregator, ITcpChannelModifierFactory channelModifierFactory, ISafeThreadFactory threadFactory, WebRtcController webRtcController, OkHttpClient okHttpClient) {
        // The argument order here differs from this constructor's own order; interactionConfig,
        // threadFactory, webRtcController and okHttpClient are not passed up and are kept locally
        // instead.
        super(interactionObject, timeProvider, sessionObject, nioClientProvider, statisticsAggregator, channelModifierFactory, applicationConfigurationProvider);

        this.interactionConfig = interactionConfig;
        this.threadFactory = threadFactory;
        this.channelProvidersAggregator = new ChannelProvidersAggregator();
        this.webRtcController=webRtcController;
        this.okHttpClient = okHttpClient;
        this.interactionObject = interactionObject;
    }

    @Override
    protected MediaServerInfo getServerInfo(boolean isChatChannel) {
        // Returns a new MediaServerInfo built from fixed arguments whatever isChatChannel is. The
        // providers below take their endpoints from interactionConfig rather than from this value.
        return new MediaServerInfo("", 0);
    }

    /**
     * Called once per channel to build. The result depends only on the diagnosed media engine, and
     * the same engine always gives the same provider type.
     */
    @Override
    protected IChannelProvider createChanelProvider(IEncryptionHandler encryptionHandler, boolean isChatChannel, MediaServerInfo mediaServerInfo, TransmissionContentTypes transmissionContentType, ITcpChannelModifier channelModifier) {
        boolean createWebRtcTcpConnection = false;
        boolean createWebRtcTlsConnection = false;
        boolean createWebRtcUdpConnection = false;
        boolean createVp8HttpConnection = false;
        boolean createWebsocketConnection = false;

        // These six broken-transport flags are only read into the debug log below; none of them
        // affects which provider is returned.
        boolean brokenTcp = DeviceInfoHelper.getBrokenTcp();
        boolean brokenWebsocket =  DeviceInfoHelper.getBrokenWebsocket();
        boolean brokenHttpPolling =  DeviceInfoHelper.getBrokenHttpPolling();
        boolean brokenWebRtcUdp = DeviceInfoHelper.getBrokenWebrtcUdp();
        boolean brokenWebRtcTls = DeviceInfoHelper.getBrokenWebrtcTls();
        boolean brokenWebRtcTcp = DeviceInfoHelper.getBrokenWebrtcTcp();

        // The transport follows the media engine picked by the network diagnostics
        {
            // Fetched fresh on every call, so a change in the diagnostic results is reflected in
            // the next channel created. The engine is compared with equals on the returned value,
            // so it must be non-null.
            NetworkDiagnosticResults networkDiagnosticResults= DeviceInfoHelper.getNetworkDiagnosticResults();

            // The else-if chain sets at most one flag. An engine matching none of the five leaves
            // every flag false and leads to the null return at the end.
            if(networkDiagnosticResults.getClientMediaEngine().equals(ClientMediaEngine.WebRtcUdp)){
                createWebRtcUdpConnection=true;
            }
            else if(networkDiagnosticResults.getClientMediaEngine().equals(ClientMediaEngine.WebRtcTls)) {
                createWebRtcTlsConnection = true;
            }
            else if(networkDiagnosticResults.getClientMediaEngine().equals(ClientMediaEngine.WebRtcTcp)) {
                createWebRtcTcpConnection = true;
            }
            else if(networkDiagnosticResults.getClientMediaEngine().equals(ClientMediaEngine.Vp8Http)) {
                createVp8HttpConnection = true;
            }
            else if(networkDiagnosticResults.getClientMediaEngine().equals(ClientMediaEngine.Vp8Wss)) {
                createWebsocketConnection = true;
            }
        }

        // Logs the chosen flags next to the broken flags, so a mismatch between the chosen engine
        // and a transport marked broken is visible in debug output.
        Timber.d("CREATING CHANNEL: createWebRtcTcpConnection:%s, createWebRtcTlsConnection:%s, createWebRtcUdpConnection:%s, createVp8HttpConnection:%s, createWebsocketConnection:%s, [BROKEN: WEBRTCUDP:%s, WEBRTCTLS:%s, WEBRTCTCP:%s, TCP:%s, WEBSOCKET:%s, HTTPPOLLING:%s]",
                createWebRtcTcpConnection, createWebRtcTlsConnection, createWebRtcUdpConnection, createVp8HttpConnection, createWebsocketConnection,
                brokenWebRtcUdp, brokenWebRtcTls, brokenWebRtcTcp, brokenTcp, brokenWebsocket, brokenHttpPolling);

        // All three WebRTC engines build an identical websocket provider on the websocket address;
        // only the log message tells them apart.
        if(createWebRtcUdpConnection) {
            Timber.i("Creating webrtc udp channel for %s", transmissionContentType);
            return new OkHttpWebSocketChannelProvider(interactionConfig.getWebSocketAddress(), transmissionContentType, this.threadFactory , okHttpClient);
        }
        else if(createWebRtcTlsConnection) {
            Timber.i("Creating webrtc tls channel for %s", transmissionContentType);
            return new OkHttpWebSocketChannelProvider(interactionConfig.getWebSocketAddress(), transmissionContentType, this.threadFactory , okHttpClient);
        }
        else if(createWebRtcTcpConnection) {
            Timber.i("Creating webrtc tcp channel for %s", transmissionContentType);
            return new OkHttpWebSocketChannelProvider(interactionConfig.getWebSocketAddress(), transmissionContentType, this.threadFactory , okHttpClient);
        }
        else if(createVp8HttpConnection) {
            Timber.i("Creating http-polling channel for %s, on:%s", transmissionContentType, interactionConfig.getServiceBaseAddress());
            // Needs the party id from the interaction object and uses the service base address,
            // unlike every other branch.
            HttpChannelProvider httpChannelProvider = new HttpChannelProvider(interactionConfig.getServiceBaseAddress(), transmissionContentType, interactionObject.getPartyId(), this.threadFactory);
            // Only HTTP-polling providers are registered, under the content type they carry, so
            // the aggregator can later be looked up by that type.
            this.channelProvidersAggregator.setChannelProvider(transmissionContentType, httpChannelProvider);
            return httpChannelProvider;
        }
        else if(createWebsocketConnection) {
            Timber.i("Creating web-socket channel for %s, on:%s", transmissionContentType, interactionConfig.getWebSocketAddress());
            // The Vp8Wss engine uses the same constructor call as the WebRTC branches.
            return new OkHttpWebSocketChannelProvider(interactionConfig.getWebSocketAddress(), transmissionContentType, this.threadFactory , okHttpClient);
        }
        else {
            // Reached when the diagnosed engine is none of the five handled values; callers
            // receive null instead of a provider and must cope with it.
            return null;
        }

    }

}
