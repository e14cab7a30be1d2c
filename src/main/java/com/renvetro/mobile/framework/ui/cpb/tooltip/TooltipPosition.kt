package com.renvetro.mobile.framework.ui.cpb.tooltip

/** Where a tooltip opens relative to its icon; UNDEFINED lets the icon open it above. */
enum class TooltipPosition {
    UNDEFINED, TOP, BOTTOM
}
