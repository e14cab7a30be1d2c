package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

/**
 * One WebRTC statistics record: names and values.
 */
typealias Dictionary = Map<String, Any?>

/**
 * A history of WebRTC statistics records, each stamped with the time it was pushed.
 */
interface WebRtcMetrics {
    val histogram: MutableList<Dictionary>

    fun push(dictionary: Dictionary)
}
