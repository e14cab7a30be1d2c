package com.renvetro.mobile.framework.ui.cpb.tooltip

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.renvetro.mobile.framework.ui.cpb.CuToolTip
import com.renvetro.mobile.framework.ui.cpb.ToolTipArrow
import com.renvetro.mobile.framework.ui.cpb.ToolTipType

/**
 * An icon (for example an info icon) that opens a tooltip with the text set by setTooltipInfo
 * when tapped. Without tooltip text a tap does nothing but what a click listener set on it does.
 */
class CuImageWithTooltip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var tooltipText: String? = null
    private var tooltipVariant: ToolTipVariant = ToolTipVariant.NEUTRAL
    private var tooltipPosition: TooltipPosition = TooltipPosition.UNDEFINED
    private var tooltipAccessibilityText: String? = null

    var imageDrawable: Drawable?
        @JvmName("getTooltipImageDrawable") get() = drawable
        @JvmName("setTooltipImageDrawable") set(value) = setImageDrawable(value)

    /** A caller's own tap handler; it replaces the tooltip tap while set. */
    var onClickListener: View.OnClickListener? = null
        @JvmName("getCustomClickListener") get
        @JvmName("setCustomClickListener") set(value) {
            field = value
            setOnClickListener(value ?: View.OnClickListener { showTooltip() })
        }

    init {
        setOnClickListener { showTooltip() }
    }

    fun setIconAccessibilityDescription(description: String?): CuImageWithTooltip {
        contentDescription = description
        return this
    }

    fun setMarginStart(margin: Int): CuImageWithTooltip {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.marginStart = margin
            layoutParams = it
        }
        return this
    }

    fun setMarginEnd(margin: Int): CuImageWithTooltip {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.marginEnd = margin
            layoutParams = it
        }
        return this
    }

    fun setTooltipInfo(
        text: String?,
        variant: ToolTipVariant,
        position: TooltipPosition,
        accessibilityText: String?
    ): CuImageWithTooltip {
        tooltipText = text
        tooltipVariant = variant
        tooltipPosition = position
        tooltipAccessibilityText = accessibilityText
        return this
    }

    /** gravity is kept for callers that pass one; the tooltip always opens centred on the icon. */
    fun setTooltipInfo(
        text: String?,
        variant: ToolTipVariant,
        position: TooltipPosition,
        @Suppress("UNUSED_PARAMETER") gravity: Int,
        accessibilityText: String?
    ): CuImageWithTooltip = setTooltipInfo(text, variant, position, accessibilityText)

    private fun showTooltip() {
        val text = tooltipText
        if (text.isNullOrEmpty()) {
            return
        }
        // The arrow sits on the side of the tooltip that faces the icon.
        val arrow = if (tooltipPosition == TooltipPosition.BOTTOM) ToolTipArrow.TOP else ToolTipArrow.BOTTOM
        CuToolTip(context).showToolTip(this, toolTipType(tooltipVariant), text, arrow, null, tooltipAccessibilityText)
    }

    private fun toolTipType(variant: ToolTipVariant): ToolTipType = when (variant) {
        ToolTipVariant.TIME_SENSITIVE -> ToolTipType.TIME_SENSITIVE
        ToolTipVariant.PROMOTION -> ToolTipType.PROMOTION
        ToolTipVariant.NEW_ITEM -> ToolTipType.NEW_ITEM
        ToolTipVariant.RECOMMENDATION -> ToolTipType.RECOMMENDATION
        ToolTipVariant.NEUTRAL -> ToolTipType.NEUTRAL
        ToolTipVariant.ERROR -> ToolTipType.ERROR
        ToolTipVariant.POSITIVE -> ToolTipType.POSITIVE
    }
}
