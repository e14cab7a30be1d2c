package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

/**
 * The direction of the last change of the incoming video bandwidth.
 */
enum class LastDownlinkChangeType {
    NONE,
    UP,
    DOWN
}
