/*
 * Keeps a CameraX ImageAnalysis use case's target rotation in step with how the device is held, as
 * reported by the system orientation listener once it is enabled.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr

import android.content.Context
import android.view.OrientationEventListener
import android.view.Surface
import androidx.camera.core.ImageAnalysis
import androidx.fragment.app.FragmentActivity

class OrientationTracker(
    private val imageAnalysis: ImageAnalysis,
    activity: FragmentActivity?,
) :
    OrientationEventListener(activity as Context) {
    override fun onOrientationChanged(orientation: Int) {
        // Each angle falls into the 90-degree band around it. For example, 90 maps to ROTATION_270
        // and 200 maps to ROTATION_180, while 330, 10 and the listener's -1 for an unknown angle
        // all fall to ROTATION_0.
        imageAnalysis.targetRotation = when (orientation) {
            in 45..134 ->
                Surface.ROTATION_270

            in 135..224 ->
                Surface.ROTATION_180

            in 225..314 ->
                Surface.ROTATION_90

            else ->
                Surface.ROTATION_0
        }
    }
}
