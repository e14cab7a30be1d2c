package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

/**
 * WebRTC statistics of what the client sends.
 */
interface WebRtcSenderMetrics : WebRtcMetrics
