/*
 * Holds an optional rotated width, rotated height and rotation for a video frame, each null by
 * default, and prints all three.
 */
package com.zennotor.vcc.android.activities.onlinelegitimation

data class WebRtcVideoFrameParameters(private val rotatedWidth: Int? = null,
                                      private val rotatedHeight: Int? = null,
                                      private val rotation: Int? = null) {

    override fun toString() =
        "WebRtcVideoFrameParameters[rotatedWidth:$rotatedWidth, rotatedHeight:$rotatedHeight, rotation:$rotation]"
}
