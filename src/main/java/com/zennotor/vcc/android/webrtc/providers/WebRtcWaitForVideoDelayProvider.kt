/*
 * Holds one mutable delay, initially 5000, shared as a singleton.
 */
package com.zennotor.vcc.android.webrtc.providers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WebRtcWaitForVideoDelayProvider @Inject constructor() {
    var delay = 5000L
}
