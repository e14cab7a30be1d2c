/*
 * Audio player base that starts in the Stopped state and supplies no-op configure, close, pause
 * and sample handling for subclasses to override. Its start and stop hooks record whether playback
 * was last stopped explicitly. The audio-focus callbacks use that flag, so regaining focus
 * restarts audio only when no explicit stop came after the last start.
 */
package com.zennotor.vcc.shared.media.audio

import com.zennotor.vcc.android.rest.ClientPhoneCallStatus
import com.zennotor.vcc.android.rest.EncodingParamsDTO
import com.zennotor.vcc.android.rest.StreamState
import com.zennotor.vcc.shared.media.MediaSample
import com.zennotor.vcc.shared.media.StreamPlayerBase
import com.zennotor.vcc.shared.media.video.IVideoSynchronizationLogic
import com.zennotor.vcc.shared.media.video.incoming.IncomingVideoBandwidthMonitor
import timber.log.Timber

open class BaseAudioPlayer(videoSynchronizationLogic: IVideoSynchronizationLogic) :
    StreamPlayerBase(videoSynchronizationLogic), IAudioPlayer {

    override var audioFocusLost: Boolean = false
    /**
     * Set by stopImpl and cleared by startImpl; read only by unpauseByAudioFocusGained.
     */
    private var wasAudioStoppedByConsultant: Boolean = false

    /**
     * Every read and write is logged, including the read that AudioPlayer.startImpl makes on each
     * start.
     */
    override var clientPhoneCallStatusValue: ClientPhoneCallStatus = ClientPhoneCallStatus.PhoneCallEnded
        get() {
            Timber.d("clientPhoneCallStatusValue get value:" + field)
            return field
        }
        set(value) {
            Timber.d("clientPhoneCallStatusValue set value: from:" + field + " to:" + value)
            field = value
        }

    override fun configure(encodingParams: EncodingParamsDTO?) {}

    override fun close() {

    }

    protected override fun stopImpl() {
        wasAudioStoppedByConsultant = true
    }

    protected override fun startImpl() {
        wasAudioStoppedByConsultant = false
    }

    protected override fun pauseImpl() {

    }

    init {
        setState(StreamState.Stopped)
    }

    override fun newSample(sample: MediaSample?) {

    }

    override fun pauseByAudioFocusLost() {
        Timber.w("pauseByAudioFocusLost()")
        // Dispatches to the subclass pauseImpl; audioFocusLost and the stop flag are left
        // unchanged.
        pauseImpl()
    }

    override fun unpauseByAudioFocusGained() {
        Timber.i("unpauseByAudioFocusGained()")
        // It means that the consultant stopped the stream, so we ignore the focus gained
        if (!wasAudioStoppedByConsultant) {
            startImpl()
        }
    }

    override fun setMonitor(monitor: IncomingVideoBandwidthMonitor) {
        /* Not implemented for audio */
    }
}
