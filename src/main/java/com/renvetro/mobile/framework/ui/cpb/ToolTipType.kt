/*
 * Seven singleton tooltip kinds; as objects rather than enum constants, they have no ordinal or
 * values().
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class ToolTipType {
    object POSITIVE: ToolTipType()
    object ERROR: ToolTipType()
    object NEW_ITEM: ToolTipType()
    object TIME_SENSITIVE: ToolTipType()
    object RECOMMENDATION: ToolTipType()
    object PROMOTION: ToolTipType()
    object NEUTRAL: ToolTipType()
}
