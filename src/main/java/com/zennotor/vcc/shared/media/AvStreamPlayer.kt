package com.zennotor.vcc.shared.media

/**
 * An audio or video stream player that also knows whether the app lost the audio focus.
 */
interface AvStreamPlayer : IStreamPlayer {
    var audioFocusLost: Boolean
}
