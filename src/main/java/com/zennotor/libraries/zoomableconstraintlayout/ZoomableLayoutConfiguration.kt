/*
 * Toggles zoom between two fixed levels: any scale below 1.8 maps to 2.5, and any other scale maps
 * back to 1.0. All three interface methods return this same toggle.
 */
package com.zennotor.libraries.zoomableconstraintlayout

import javax.inject.Inject

class ZoomableLayoutConfiguration @Inject constructor() : IZoomableLayoutConfiguration {

    private fun getScaleFactor(currentScaleFactor: Float): Float {
        val zoomScaleFactor: Float
        zoomScaleFactor =
            if (currentScaleFactor < 1.8f) {
                2.5f
            } else {
                1.0f
            }
        return zoomScaleFactor
    }

    override fun getNextScaleFactor(currentScaleFactor: Float): Float {
        return getScaleFactor(currentScaleFactor)
    }

    override fun getNextScaleFactorIfPossible(currentScaleFactor: Float): Float {
        return getScaleFactor(currentScaleFactor)
    }

    override fun getPreviousScaleFactorIfPossible(currentScaleFactor: Float): Float {
        return getScaleFactor(currentScaleFactor)
    }
}
