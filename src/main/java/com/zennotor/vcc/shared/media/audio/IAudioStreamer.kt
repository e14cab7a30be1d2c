/*
 * Extends the media streamer contract with an audio-channel setup hook and a nullable callback
 * that receives service state, a manual flag and sender mode.
 */
package com.zennotor.vcc.shared.media.audio

import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode
import com.zennotor.vcc.shared.media.IMediaStreamer

import kotlin.jvm.functions.Function3

interface IAudioStreamer : IMediaStreamer {
    fun initAudioChannel()
    var audioStateCallback: Function3<ServicesState, Boolean, SenderMode, Unit>?
}
