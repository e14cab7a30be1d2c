/*
 * Two singleton layout variants forming a closed set for exhaustive when checks.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class TipLayout {
    object tooltipType1: TipLayout()
    object tooltipType2: TipLayout()
}
