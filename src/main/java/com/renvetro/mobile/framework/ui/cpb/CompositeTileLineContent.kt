/*
 * Custom LinearLayout that inflates the composite line content layout into itself while it is
 * being constructed, then binds the child views to public fields. The read-only properties are
 * extra names for some of those same views. All lookups run in init, so every lateinit field is
 * assigned by the time the constructor returns. Callers then read or restyle the views through
 * these fields.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.cpb.tooltip.CuImageWithTooltip

@SuppressLint("ViewConstructor")
class CompositeTileLineContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs,defStyleAttr) {

    lateinit var lineComponent: ConstraintLayout
    lateinit var lineContentContainer: ConstraintLayout
    lateinit var labelText: TextView
    /**
     * Read-only alias that returns labelText itself, so both names reach one view.
     */
    val labelTextLayout: TextView
        get() = labelText
    lateinit var gainLossLabel: CUGainLossLabel
    lateinit var gainLossLabel2: CUGainLossLabel
    lateinit var subValue1: TextView
    val subValueOneLayout: TextView
        get() = subValue1
    lateinit var subValue2: TextView
    val subValueTwoLayout: TextView
        get() = subValue2
    val gainLossLabelOne: CUGainLossLabel
        get() = gainLossLabel
    lateinit var innerContentFL: FrameLayout
    lateinit var imageRL:RelativeLayout
    lateinit var imageViewIcon:ImageView
    lateinit var mainValueIconLL:LinearLayout
    lateinit var imageViewWithTooltip: CuImageWithTooltip
    /**
     * Alias for lineComponent, the root container found inside the inflated layout.
     */
    val parentLayout: ConstraintLayout
        get() = lineComponent


    init {

        val  mInflater =   context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)  as LayoutInflater
        // Passing attachToRoot as true adds the inflated views as children of this layout. That is
        // why the findViewById calls below can find them.
        mInflater.inflate(AppResources.layout.cu_composite_line_content, this, true)

        // The lookups must come after the inflate call. Before it, this layout has no children and
        // none of these ids would be found.
        lineComponent = findViewById(AppResources.ViewIds.lineComponent)
        lineContentContainer = findViewById(AppResources.ViewIds.cu_composite_line_content_container)

        labelText = findViewById(AppResources.ViewIds.cu_composite_line_content_label)
        gainLossLabel = findViewById(AppResources.ViewIds.cu_composite_line_content_gain_loss)

        subValue1 = findViewById(AppResources.ViewIds.cu_composite_line_subline_value_one)
        subValue2 = findViewById(AppResources.ViewIds.cu_composite_line_subline_value_two)
        innerContentFL = findViewById(AppResources.ViewIds.innerContentFL)

        gainLossLabel2 = findViewById(AppResources.ViewIds.cu_composite_line_content_gain_loss2)
        imageRL = findViewById(AppResources.ViewIds.imageRL)
        imageViewIcon = findViewById(AppResources.ViewIds.imageViewIcon)
        // Resolves the same id as imageViewIcon, so both fields refer to one view seen under two
        // types.
        imageViewWithTooltip = findViewById(AppResources.ViewIds.imageViewIcon)
        mainValueIconLL = findViewById(AppResources.ViewIds.mainValueIconLL)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }


}
