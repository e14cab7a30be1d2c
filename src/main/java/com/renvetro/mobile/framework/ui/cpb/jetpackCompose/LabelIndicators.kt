/*
 * Pairs a gain marker with a loss marker; the type parameter shows whether both are drawable
 * resource ids (Int) or literal text (String).
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import com.renvetro.mobile.framework.ui.R

sealed class LabelIndicators<T>(val gainIndicator: T, val lossIndicator: T) {

    data object Arrows : LabelIndicators<Int>(R.drawable.ic_gain_12, R.drawable.ic_loss_12)
    data object PlusMinus : LabelIndicators<String>("+", "-")
    /**
     * Both custom variants pass their two values straight through as the base pair.
     */
    data class CustomImageIndicators(val gainIndicatorRes: Int, val lossIndicatorRes: Int) : LabelIndicators<Int>(gainIndicatorRes, lossIndicatorRes)
    data class CustomStringIndicators(val gainIndicatorString: String, val lossIndicatorString: String) : LabelIndicators<String>(gainIndicatorString, lossIndicatorString)
}
