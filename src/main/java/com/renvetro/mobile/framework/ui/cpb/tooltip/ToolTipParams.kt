package com.renvetro.mobile.framework.ui.cpb.tooltip

/**
 * All parameters have defaults, so that we can render tooltip with default parameters.
 * Tooltip will be `Neutral` by default.
 */
data class ToolTipParams(
    val text: String? = null,
    val variant:ToolTipVariant = ToolTipVariant.NEUTRAL,
    val position: TooltipPosition = TooltipPosition.UNDEFINED,
    val gravity: Int = 0,
    val marginStart: Int = 0,
    val marginEnd: Int = 0,
    val accessibilityInfoIconRole: String = "",
    val accessibilityInfoIconLabel: String = "",
    val accessibilityToolTipContentDesc: String? = null,
    var tooltipIconRes: Int? = null
    ) {
     /**
      * Built once at construction and left out of equals; label "Info" with role "Button" gives
      * "Info, Button".
      */
     val accessibilityDesc:String =   "$accessibilityInfoIconLabel, $accessibilityInfoIconRole"



}
