package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem

/**
 * Only attribute-taking constructors exist, so this view is meant to be built from a layout and
 * not from code with a bare Context.
 */
class CUGainLossLabel : LinearLayout {

    private lateinit var view: View
    lateinit var outerGainLossLayout: LinearLayout
    lateinit var itemGainLossIconLayout: RelativeLayout
    lateinit var sublineText: TextView
    lateinit var sublineTextTwo: TextView
    lateinit var itemGainLossIcon: ImageView
    lateinit var itemGainLossIconSecond: ImageView
    lateinit var pipeLine: View

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * Visibility here is only ever set to VISIBLE or GONE and never reset, so a reused instance
     * keeps whatever an earlier item showed or hid.
     */
    fun setVisiabilityGainLoss(dataItem: CitiRecyclerItem) {
        // Any non-blank value other than exactly "GAIN" (case-sensitive), including unknown
        // values, gets loss styling.
        if (!dataItem.categoryOne.isNullOrBlank()) {
            if (dataItem.categoryOne.equals("GAIN")) {
                sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                // Gain icons get bottom padding and loss icons top padding, which shifts the arrow
                // up or down within its bounds.
                itemGainLossIcon.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 4.0f))
            } else {
                sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                itemGainLossIcon.setPadding(0, DisplayUtils.dpToPx(context, 4.0f), 0, 0)
            }
        }

        // Unlike the first category, this check uses isNullOrEmpty, so a whitespace-only value
        // still gets loss styling.
        if (!dataItem.categoryTwo.isNullOrEmpty()) {
            if (dataItem.categoryTwo.equals("GAIN")) {
                sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                if (dataItem.showGainLossImage2) {
                    itemGainLossIconLayout.visibility = View.VISIBLE
                    itemGainLossIconSecond.visibility = View.VISIBLE
                    itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                    itemGainLossIconSecond.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 1.0f))
                }
            } else {
                sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                if (dataItem.showGainLossImage2) {
                    itemGainLossIconLayout.visibility = View.VISIBLE
                    itemGainLossIconSecond.visibility = View.VISIBLE
                    itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                    itemGainLossIconSecond.setPadding(0, DisplayUtils.dpToPx(context, 1.0f), 0, 0)
                }
            }
        }

        // A blank second subline hides the whole first-currency row, not just its text.
        if (dataItem.sublineTwo.isNullOrBlank()) {
            view.findViewById<RelativeLayout>(AppResources.ViewIds.rl_label_gl_ccy_first).visibility = View.GONE
        } else {
            sublineText.text = dataItem.sublineTwo
        }

        if (!dataItem.sublineThree.isNullOrBlank()) {
            sublineTextTwo.visibility = View.VISIBLE
            sublineTextTwo.text = dataItem.sublineThree
        }

        if (dataItem.pipeLine) {
            pipeLine.visibility = View.VISIBLE
        }

        // The whole label hides only when both sublines are null or empty; whitespace-only text
        // keeps it visible.
        if (dataItem.sublineTwo.isNullOrEmpty() && dataItem.sublineThree.isNullOrEmpty()) {
            view.visibility = View.GONE
        }
        setAccessibilityContentDesc()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    fun setDataLabel(category: GainLossLabelCategory, text: String?, contentDesc: String?) {
        setDataLabel(category, text)
        // The description is still applied when the text was empty and the label left unchanged.
        if (contentDesc.isNullOrEmpty()) return
        // Makes the outer layout a single screen reader stop that reads contentDesc.
        outerGainLossLayout.isScreenReaderFocusable = true
        outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        outerGainLossLayout.contentDescription = contentDesc
    }

    fun setDataLabel(category: GainLossLabelCategory, text: String?) {
        // Null or empty text leaves the label as it was.
        if (text.isNullOrEmpty()) return
        when (category) {
            GainLossLabelCategory.GAIN -> {
                sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                itemGainLossIconLayout.visibility = View.VISIBLE
                itemGainLossIcon.visibility = View.VISIBLE
                itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                // Padding is 1dp here, against 4dp in setVisiabilityGainLoss.
                itemGainLossIcon.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 1.0f))
            }
            GainLossLabelCategory.LOSS -> {
                sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                itemGainLossIconLayout.visibility = View.VISIBLE
                itemGainLossIcon.visibility = View.VISIBLE
                itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                itemGainLossIcon.setPadding(0, DisplayUtils.dpToPx(context, 1.0f), 0, 0)
            }
        }
        sublineText.visibility = VISIBLE
        sublineText.text = text

    }

    enum class GainLossLabelCategory {
        GAIN,
        LOSS
    }
}
