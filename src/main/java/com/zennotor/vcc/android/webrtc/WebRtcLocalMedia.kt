package com.zennotor.vcc.android.webrtc

import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode

/** A local medium (audio or video) that the session starts and stops. */
interface WebRtcLocalMedia {
    fun start(usingFrontCamera: Boolean, senderMode: SenderMode)

    fun stop()
}
