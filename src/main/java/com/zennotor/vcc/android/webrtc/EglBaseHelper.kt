package com.zennotor.vcc.android.webrtc

import org.webrtc.EglBase

/** Creates the EGL context that LiveBank's WebRTC renderers share. */
object EglBaseHelper {
    @JvmStatic
    fun createEglBase(): EglBase = EglBase.create()
}
