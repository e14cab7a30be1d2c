/*
 * Forwards each frame to a swappable target sink and drops frames while none is set. Both methods
 * are synchronized, so changing the target never overlaps a frame delivery.
 */
package com.zennotor.vcc.android.webrtc

import com.zennotor.vcc.android.logging.TraceLog
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

class ProxyVideoSink : VideoSink {
    private var target: VideoSink? = null

    @Synchronized
    override fun onFrame(frame: VideoFrame) {
        if (target == null) {
            TraceLog.trace("Dropping frame in proxy because target is null.")
            return
        }
        target!!.onFrame(frame)
    }

    @Synchronized
    fun setTarget(target: VideoSink?) {
        this.target = target
    }
}
