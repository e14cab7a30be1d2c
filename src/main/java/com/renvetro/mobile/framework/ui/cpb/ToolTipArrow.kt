/*
 * Eight singleton arrow positions; being sealed, a when must name each one or use else.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class ToolTipArrow {
    object LEFT_CENTER: ToolTipArrow()
    object LEFT: ToolTipArrow()
    object RIGHT_CENTER: ToolTipArrow()
    object RIGHT: ToolTipArrow()
    object TOP: ToolTipArrow()
    object TOP_CENTER: ToolTipArrow()
    object BOTTOM: ToolTipArrow()
    object BOTTOM_CENTER: ToolTipArrow()
}
