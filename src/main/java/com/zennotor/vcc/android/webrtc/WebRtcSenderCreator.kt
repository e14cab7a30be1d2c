package com.zennotor.vcc.android.webrtc

import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode

/** Makes the sender of a direction ("a" agent host, "aII" agent guest) and keeps its retry timer. */
interface WebRtcSenderCreator {
    fun createSender(directionId: String, senderMode: SenderMode = SenderMode.DEFAULT)

    fun startTimer(directionId: String)

    fun cancelTimer(directionId: String)
}
