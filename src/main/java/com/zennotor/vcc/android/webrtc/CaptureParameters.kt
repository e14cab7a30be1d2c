package com.zennotor.vcc.android.webrtc

/** Size and frame rate to capture at; scaling down never goes below the minimum size. */
data class CaptureParameters(
    val width: Int,
    val height: Int,
    val fps: Int,
    val minSizeWidth: Int = 320,
    val minSizeHeight: Int = 240
)
