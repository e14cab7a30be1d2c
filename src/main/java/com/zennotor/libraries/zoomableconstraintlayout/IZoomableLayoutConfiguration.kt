/*
 * Declares three ways to turn a layout's current scale factor into the scale for its next zoom
 * step.
 */
package com.zennotor.libraries.zoomableconstraintlayout

interface IZoomableLayoutConfiguration {

    fun getNextScaleFactor(currentScaleFactor: Float): Float
    fun getNextScaleFactorIfPossible(currentScaleFactor: Float): Float
    fun getPreviousScaleFactorIfPossible(currentScaleFactor: Float): Float
}
