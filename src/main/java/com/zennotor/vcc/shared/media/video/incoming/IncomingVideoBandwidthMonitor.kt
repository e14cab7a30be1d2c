/*
 * Declares the contract for a monitor of incoming video and its bandwidth, which also receives app
 * lifecycle events as a LifecycleAppStateListener. Implementations are fed ticks, per-sample
 * events (received, decoded, drawn), stream start, end, state and encoding changes, requested
 * bitrate changes, insufficient-bandwidth reports and probing start, samples and finish. They
 * report back only through listeners added with addDownlinkChangeListener.
 */
package com.zennotor.vcc.shared.media.video.incoming

import com.zennotor.util.Action2
import com.zennotor.vcc.android.components.lifecycle.callbacks.LifecycleAppStateListener
import com.zennotor.vcc.android.rest.EncodingParamsChangedDTO
import com.zennotor.vcc.android.rest.EndOfStreamDTO
import com.zennotor.vcc.android.rest.InsufficientBandwidthAvailableDTO
import com.zennotor.vcc.android.rest.StartOfStreamDTO
import com.zennotor.vcc.android.rest.StreamStateChangedDTO
import com.zennotor.vcc.shared.media.MediaSample
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.LastDownlinkChangeType

public interface IncomingVideoBandwidthMonitor  : LifecycleAppStateListener {
    fun isRapidAdaptation() : Boolean
    fun initialize()
    fun restart()
    fun notifyTick()
    fun notifySampleReceived( sample : MediaSample)
    fun notifySampleDecoded()
    fun notifySampleDrawn()
    fun notifyStreamStateChanged( streamStateChangedDto : StreamStateChangedDTO)
    fun notifyStreamEncodingParamsChanged( encodingParamsChangedDto : EncodingParamsChangedDTO)
    fun notifyStreamStarted( startOfStreamDto : StartOfStreamDTO)
    /**
     * Each listener is called with an Int together with a LastDownlinkChangeType; this contract
     * gives no further meaning to the Int.
     */
    fun addDownlinkChangeListener(downlinkChangedListener: Action2<Int, LastDownlinkChangeType>)
    fun notifyEndOfStream( endOfStreamDto : EndOfStreamDTO)
    fun notifyVideoBitRateChange( requestedBandwidthKbps : Long)
    fun forceStop()
    fun notifyInsufficientBandwidthAvailable( insufficientBandwidthAvailableDto : InsufficientBandwidthAvailableDTO)
    fun notifyProbingSampleReceived( sample : MediaSample)
    fun notifyProbingStarted( bandwidthKbps : Int,  probingLengthMs : Int)
    fun notifyProbingFinished( lastPid : Int)
}
