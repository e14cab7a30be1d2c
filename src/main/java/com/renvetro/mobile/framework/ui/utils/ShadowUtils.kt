/*
 * Holds shadow elevation and alpha constants and scales a color's alpha.
 */
package com.renvetro.mobile.framework.ui.utils

import android.graphics.Color
import kotlin.math.roundToInt

class ShadowUtils {
    companion object {
        const val SHADOW_ELEVATION: Float = 24F
        const val SHADOW_ALPHA: Float = 0.05F
        const val SHADOW_ELEVATION_1: Float = 50F
        const val SHADOW_ALPHA_1: Float = 0.1F
        const val ELEVATION_LOWER_VER: Float = 4.0F
        const val ELEVATION_LOWER_VER_1: Float = 6.0F

        /**
         * Multiplies the color's alpha by ratio and rounds, keeping RGB: alpha 255 with ratio 0.05
         * gives 13 (12.75 rounded).
         */
        fun getColorWithAlpha(color: Int, ratio: Float): Int {
            return Color.argb(
                (Color.alpha(color) * ratio.toFloat()).roundToInt(), // alpha
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
        }
    }
}
