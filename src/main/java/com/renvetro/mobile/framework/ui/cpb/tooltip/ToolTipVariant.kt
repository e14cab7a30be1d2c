/*
 * Closed set of tooltip variants as singleton objects, so a when over them needs no else branch.
 */
package com.renvetro.mobile.framework.ui.cpb.tooltip

sealed class ToolTipVariant {
    object TIME_SENSITIVE : ToolTipVariant()
    object PROMOTION : ToolTipVariant()
    object NEW_ITEM : ToolTipVariant()
    object RECOMMENDATION : ToolTipVariant()
    /**
     * Default variant in ToolTipParams.
     */
    object NEUTRAL : ToolTipVariant()
    object ERROR : ToolTipVariant()
    object POSITIVE : ToolTipVariant()
}
