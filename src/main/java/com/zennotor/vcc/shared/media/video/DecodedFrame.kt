package com.zennotor.vcc.shared.media.video

/**
 * A decoded (YV12) video frame, its size and its start time (ticks).
 */
class DecodedFrame(val data: ByteArray, val resolution: Resolution, val startTime: Long)
