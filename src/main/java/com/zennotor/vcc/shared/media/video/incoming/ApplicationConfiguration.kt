package com.zennotor.vcc.shared.media.video.incoming

/**
 * Settings of the rapid bandwidth adaptation of incoming video (kbps and frames per second), and
 * the result of the last network speed test.
 */
object ApplicationConfiguration {
    var enableBandwidthRapidAdaptation: Boolean = true

    var rapidAdaptationMaxBwKbps: Long = 2000
    var rapidAdaptationMinBwKbps: Long = 200

    /** Last speed test result in kbps; 0 or less means none was run. */
    var rapidAdaptationNetworkSpeedTestResult: Long = 0

    var rapidAdaptationUpStepKbps: Long = 100
    var rapidAdaptationDrawnDownStepKbps: Long = 100
    var rapidAdaptationReceivedDownStepKbps: Long = 200

    var rapidAdaptationUpDrawnFpsThreshold: Long = 20
    var rapidAdaptationUpReceivedFpsThreshold: Long = 20
    var rapidAdaptationDownDrawnFpsThreshold: Long = 10
    var rapidAdaptationDownReceivedFpsThreshold: Long = 10
}
