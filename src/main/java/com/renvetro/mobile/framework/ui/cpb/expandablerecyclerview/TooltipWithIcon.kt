/*
 * Holds one icon drawable with its accessibility text and role, its icon type, an optional click
 * listener and optional tooltip settings, all as mutable properties.
 */
package com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview

import android.graphics.drawable.Drawable
import android.view.View
import com.renvetro.mobile.framework.ui.cpb.tooltip.ToolTipVariant
import com.renvetro.mobile.framework.ui.cpb.tooltip.TooltipPosition

/**
 * Tooltip settings start off or null, except tooltipTime, which starts at 0L.
 */
data class TooltipWithIcon(
    var mainValueIcon: Drawable,
    var iconVoiceOverText: String,
    var iconType: CgwTileIconType,
    var onImageClickListener: View.OnClickListener? = null,

    var showTooltip: Boolean = false,
    var tooltipText: String? = null,
    var toolTipVariant: ToolTipVariant? = null,
    var tooltipPosition: TooltipPosition? = null,
    var tooltipTime: Long? = 0L,
    var iconVoiceOverRole: String,
    var tooltipAccessibilityText: String? = null
)
