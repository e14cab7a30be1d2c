/*
 * Holds a single mutable video status flag, false by default.
 */
package com.zennotor.vcc.android.webrtc

import javax.inject.Singleton

@Singleton
data class WebRtcVideoStateHelper(var status: Boolean = false)
