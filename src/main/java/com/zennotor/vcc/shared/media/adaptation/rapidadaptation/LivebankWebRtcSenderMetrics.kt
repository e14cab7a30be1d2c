/*
 * Sender-side collector that uses the base timestamping histogram unchanged; as a singleton, all
 * injected users share one list.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class LivebankWebRtcSenderMetrics @Inject constructor() : LivebankWebRtcMetrics(), WebRtcSenderMetrics
