/*
 * Receives the camera requests that the component passes to each attached listener.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess

interface OLPComponentActionListener {
    fun onChangeCameraPreview(maximize: Boolean)
    fun onSwapCameraRequested()
}
