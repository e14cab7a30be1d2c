package com.zennotor.vcc.shared.media.audio

/**
 * One decoded audio frame: its start time and duration (ticks), when it arrived and its PCM data.
 */
class AudioSample(val startTime: Long, val ticksSinceZeroHour: Long, val duration: Long, val data: ShortArray)
