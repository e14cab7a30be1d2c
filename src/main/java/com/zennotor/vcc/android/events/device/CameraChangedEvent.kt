/*
 * Data event holding two flags; @JvmOverloads gives Java callers a one-argument constructor with
 * forceCameraSetup false.
 */
package com.zennotor.vcc.android.events.device

data class CameraChangedEvent @JvmOverloads constructor(
    val front: Boolean,
    val forceCameraSetup: Boolean = false
)
