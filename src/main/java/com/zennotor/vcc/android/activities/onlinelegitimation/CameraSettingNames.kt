package com.zennotor.vcc.android.activities.onlinelegitimation

/** Names of the camera view's facing values for the log (1 = front, as the camera views test it; 0 = back). */
fun facingToStringName(facing: Int): String = when (facing) {
    0 -> "back"
    1 -> "front"
    else -> "unknown($facing)"
}

/** Names of the camera view's flash values for the log (cameraview constants: off, on, torch, auto, red eye). */
fun flashToStringName(flash: Int): String = when (flash) {
    0 -> "off"
    1 -> "on"
    2 -> "torch"
    3 -> "auto"
    4 -> "red eye"
    else -> "unknown($flash)"
}
