/*
 * Drives the stream state of the legacy microphone streamer. start and pause first report the
 * audio service state with a sender mode, then switch the stream state. stop moves the stream to
 * Stopped, and close stops before handing over to the base class.
 */
package com.zennotor.vcc.shared.media.audio

import android.content.Context
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.android.rest.StreamState
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator
import com.zennotor.vcc.shared.helpers.DataContractSerializer
import com.zennotor.vcc.shared.interaction.IInteractionObject
import java.util.concurrent.ThreadFactory
import timber.log.Timber

/**
 * The client's microphone streamer for interactions without WebRTC. It keeps the stream state and
 * reports it as the WebRTC streamer does; the encoded audio of this legacy path is not sent.
 */
class AudioStreamer(
    override val context: Context,
    private val mediaChannelsAggregator: MediaChannelsAggregator,
    private val threadFactory: ThreadFactory,
    private val audioEncodingSettingsFactory: IAudioEncodingSettingsFactory,
    private val audioStreamControlFactory: IAudioStreamControlFactory,
    private val dataContractSerializer: DataContractSerializer,
    private val interactionObject: IInteractionObject,
    permissionsComponent: PermissionsComponent
) : BaseAudioStreamer(context, permissionsComponent) {

    /**
     * The base class handles the start first. Then RUNNING is reported, never as a manual pause,
     * and only after that does the state become Streaming.
     */
    override fun start(senderMode: SenderMode) {
        super.start(senderMode)
        Timber.d("Starting audio streamer with senderMode:$senderMode. Current state is:$state")
        notifyAudioState(ServicesState.RUNNING, false, senderMode)
        changeState(StreamState.Streaming)
    }

    /**
     * The sender mode reported here is the streamer's senderMode property, not a parameter.
     * pausedManually is passed through to the report unchanged.
     */
    override fun pause(pausedManually: Boolean) {
        Timber.d("Pausing audio streamer. Current state is:$state")
        notifyAudioState(ServicesState.PAUSED, pausedManually, senderMode)
        changeState(StreamState.Paused)
    }

    override fun stop() {
        Timber.d("Stopping audio streamer. Current state is:$state")
        // The guard means a second stop, for example stop followed by close, does not issue
        // another Stopped state change.
        if (state != StreamState.Stopped) changeState(StreamState.Stopped)
    }

    override fun close() {
        // Stopping first makes the Stopped state change happen before the base class closes.
        stop()
        super.close()
    }
}
