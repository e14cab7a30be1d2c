/*
 * A closed set of three singleton size options, matchable exhaustively.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class LegendSize {
    object LLARGE: LegendSize()
    object LSMALL: LegendSize()
    object LMEDIUM: LegendSize()
}
