/*
 * Builds the PeerConnectionFactory for WebRTC calls. getInstance first reads and logs the OpenSLES
 * blacklist flag, then initializes the WebRTC library with an error-level injectable logger. Only
 * after that does it build the factory with default video codec factories. Both codec factories
 * share the local EGL context from webRtcObject, so video encoding and decoding use that rendering
 * context. The global initialize call has to run before the factory builder, so this step order
 * must be kept.
 */
package com.zennotor.vcc.android.webrtc.connection

import android.content.Context
import com.zennotor.vcc.android.webrtc.LivebankWebRtcLogger
import com.zennotor.vcc.android.webrtc.WebRtcObject
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.Logging
import org.webrtc.PeerConnectionFactory
import timber.log.Timber

object LivebankPeerConnectionFactory {

    private fun initializePeerConnectionFactory(context: Context): PeerConnectionFactory.InitializationOptions {

        val initializationOptions = PeerConnectionFactory.InitializationOptions.builder(context)
                .setInjectableLogger(LivebankWebRtcLogger(), Logging.Severity.LS_ERROR)
                .createInitializationOptions()

        PeerConnectionFactory.initialize(initializationOptions)
        return initializationOptions
    }

    /**
     * Only reads the configuration flag and logs it; no audio manager setting is changed here.
     */
    private fun setWebrtcAudioManagerParameters(clientAppConfigProvider: IClientApplicationConfigurationProvider) {
        val isBlackListedForOpenSLES = clientAppConfigProvider.isMobileAndroidIsWebrtcBlackListedOpenSLES()
        Timber.d("WebRtcAudioManager set magic echo flag $isBlackListedForOpenSLES - blacklist device flag for OpenSLES")
    }

    fun getInstance(context: Context, clientAppConfigProvider: IClientApplicationConfigurationProvider, webRtcObject: WebRtcObject): PeerConnectionFactory {

        Timber.d("WebRtc creating peerConnectionFactory")

        setWebrtcAudioManagerParameters(clientAppConfigProvider)

        val initializationOptions = initializePeerConnectionFactory(context)

        val peerConnectionOptions = PeerConnectionFactory.Options().apply {
            // A mask of 0 means no network adapter type is excluded when gathering candidates.
            networkIgnoreMask = 0
        }



        Timber.d("WebRtc creating peerConnectionFactory with:initializationOptions:$initializationOptions, peerConnectionOptions:$peerConnectionOptions")


        // The encoder factory's two true arguments enable the Intel VP8 encoder and the H.264 High
        // profile.
        return PeerConnectionFactory
                .builder()
                .setOptions(peerConnectionOptions)
                .setVideoDecoderFactory(DefaultVideoDecoderFactory(webRtcObject.localEglBaseContext))
                .setVideoEncoderFactory(DefaultVideoEncoderFactory(
                        webRtcObject.localEglBaseContext,
                        true,
                        true))
                .createPeerConnectionFactory()
    }

}
