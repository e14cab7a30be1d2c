package com.renvetro.mobile.framework.ui.cpb

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.CompositeTileLineContentValues
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem

@Suppress("unused")
class CUGainLossLabel : LinearLayout {

    //Expandable Line View
    private lateinit var view: View
    private lateinit var expandableLL: LinearLayout
    private lateinit var imageGainLoss: ImageView
    public enum class GainLossAlignment {
        RightAligned, LeftAligned, CenterAligned, Default
    }

    public enum class GainLossLabelCategory{
        GAIN, LOSS
    }

    //End of expandable line view

    private lateinit var innerOneGainLossLayout: LinearLayout
    public lateinit var innerTwoGainLossLayout: LinearLayout
    public lateinit var itemGainLossIcon: ImageView
    public lateinit var outerGainLossLayout: LinearLayout
    private var gainLossTextViewAccessibility: String? = ""
    public lateinit var sublineText: TextView
    public lateinit var sublineTextTwo: TextView

    fun setExpandableMultilineSpannable(data: CompositeTileLineContentValues) {
        // This mode shows only the expandable line, so both single-line layouts are hidden first.
        innerOneGainLossLayout.visibility = View.GONE
        innerTwoGainLossLayout.visibility = View.GONE
        expandableLL.visibility = View.VISIBLE
        val sb = SpannableStringBuilder()

        if(!data.gainLossTextOne.isNullOrEmpty()) { //Handling non-mandatory field
            sb.append(data.gainLossTextOne.toString())
            // Text one is appended first, so 0..length covers exactly it. With inclusive-exclusive
            // flags, text appended later does not take on this colour. A null or GAIN category
            // both get the success colour.
            sb.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, when (data.categoryOne) {
                    GainLossLabelCategory.LOSS -> AppResources.color.citi_error_text_color
                    else -> AppResources.color.citi_success_text_color
                })),
                0, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // The separator is added whenever text two is present, even if text one was empty.
        if(!data.gainLossTextTwo.isNullOrEmpty()){
            // Non-breaking spaces stop a line wrap from splitting the bar from its neighbours.
            sb.append("\u00A0|\u00A0")
            // This colours only the last two characters appended, the bar and the trailing space.
            sb.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, AppResources.color.citi_cpc_U7)),
                sb.length - 2, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            sb.append(data.gainLossTextTwo)
            sb.setSpan(/* what = */
                ForegroundColorSpan(ContextCompat.getColor(context, when (data.categoryTwo) {
                    GainLossLabelCategory.LOSS -> AppResources.color.citi_error_text_color
                    else -> AppResources.color.citi_success_text_color
                })),
                /* start = */
                sb.length - (data.gainLossTextTwo?.length ?: 0),
                /* end = */
                sb.length,
                /* flags = */
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        this.findViewById<TextView>(AppResources.id.gainLossText).text = sb

        // Only category one picks the icon. A null category leaves whatever icon the view already
        // had.
        when(data.categoryOne){
            GainLossLabelCategory.GAIN -> { imageGainLoss.setImageResource(AppResources.drawable.ic_gain_12)
                // The 1dp padding sits below the gain arrow and above the loss arrow.
                imageGainLoss.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 1.0F))
            }
            GainLossLabelCategory.LOSS -> { imageGainLoss.setImageResource(AppResources.drawable.ic_loss_12)
                imageGainLoss.setPadding(0, DisplayUtils.dpToPx(context, 1.0F), 0, 0)
            }
            else -> {}
        }

        //Accessibility
        val bothContentDesc = !data.gainLossContentDescOne.isNullOrEmpty()
                && !data.gainLossContentDescTwo.isNullOrEmpty()

        // When both descriptions are empty, none of these branches runs and the previous content
        // description stays.
        if(bothContentDesc){
            outerGainLossLayout.isScreenReaderFocusable = true
            outerGainLossLayout.importantForAccessibility =
                IMPORTANT_FOR_ACCESSIBILITY_YES
            outerGainLossLayout.contentDescription =  data.gainLossContentDescOne.toString() +
                    " , " + data.gainLossContentDescTwo.toString()
        }else if(!data.gainLossContentDescOne.isNullOrEmpty() && data.gainLossContentDescTwo.isNullOrEmpty()){
            outerGainLossLayout.isScreenReaderFocusable = true
            outerGainLossLayout.importantForAccessibility =
                IMPORTANT_FOR_ACCESSIBILITY_YES
            outerGainLossLayout.contentDescription =  data.gainLossContentDescOne
        }else if(data.gainLossContentDescOne.isNullOrEmpty() && !data.gainLossContentDescTwo.isNullOrEmpty()){
            outerGainLossLayout.isScreenReaderFocusable = true
            outerGainLossLayout.importantForAccessibility =
                IMPORTANT_FOR_ACCESSIBILITY_YES
            outerGainLossLayout.contentDescription =  data.gainLossContentDescTwo
        }
    }

    // Function for talkback accessibility
    public fun setGainLossAccessibility(
        contentDesc: String?,
        roleDesc: String?,
    ) {

        // Focus is requested and announced before the description below is updated.
        outerGainLossLayout.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        outerGainLossLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)

        outerGainLossLayout.importantForAccessibility =
            IMPORTANT_FOR_ACCESSIBILITY_YES
        // Hiding the inner layouts makes the outer layout read as one node carrying the combined
        // description.
        innerOneGainLossLayout.importantForAccessibility =
            IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        innerTwoGainLossLayout.importantForAccessibility =
            IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS

        // An empty role leaves the content description alone, without a trailing separator.
        if (!roleDesc.isNullOrEmpty()) {
            val accessibilityToCommaSeperator =  " , "
            outerGainLossLayout.contentDescription =  contentDesc + accessibilityToCommaSeperator + roleDesc
        } else {
            outerGainLossLayout.contentDescription =  contentDesc
        }
    }

    public fun setGainLossGravity(gravityType : GainLossAlignment){

        // Default changes nothing and keeps the current gravity of both lines.
        when(gravityType){
            GainLossAlignment.RightAligned->{
                this.sublineText.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                this.sublineTextTwo.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }
            GainLossAlignment.LeftAligned ->{
                this.sublineText.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                this.sublineTextTwo.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            }
            GainLossAlignment.CenterAligned->{
                this.sublineText.gravity = Gravity.CENTER
                this.sublineTextTwo.gravity = Gravity.CENTER
            }
            else-> {
            }
        }
    }

    public fun setVisiability(dataItem : CitiRecyclerItem){

        // Colour and icon change only when there is a category and a second subline. Any category
        // other than exactly "GAIN" is styled as a loss.
        if( (dataItem.categoryOne != null) && (!dataItem.categoryOne.isNullOrBlank())){
            if((dataItem.sublineTwo != null) && (dataItem.sublineTwo.isNullOrEmpty() != true)) {
                if (dataItem.categoryOne == "GAIN") {
                    sublineText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            AppResources.color.citi_success_text_color
                        )
                    )
                    itemGainLossIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            AppResources.drawable.ic_gain_12
                        )
                    )
                    itemGainLossIcon.setPadding(
                        0,
                        0,
                        0,
                        DisplayUtils.dpToPx(context, 1.0F)
                    )
                } else {
                    sublineText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            AppResources.color.citi_error_text_color
                        )
                    )
                    itemGainLossIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            AppResources.drawable.ic_loss_12
                        )
                    )
                    itemGainLossIcon.setPadding(
                        0,
                        DisplayUtils.dpToPx(context, 1.0F),
                        0,
                        0
                    )
                }
            }
        }
        // A whitespace-only subline counts as absent here and hides the first currency row.
        if((dataItem.sublineTwo != null) && (!dataItem.sublineTwo.isNullOrBlank()) ){
            sublineText.text = dataItem.sublineTwo
        } else {
            view.findViewById<RelativeLayout>(AppResources.id.rl_label_gl_ccy_first).visibility = View.GONE
        }

        // Unlike the check above, this uses empty rather than blank. A whitespace-only subline
        // therefore keeps the whole view visible.
        if((dataItem.sublineTwo.isNullOrEmpty()) && (dataItem.sublineThree.isNullOrEmpty())){
            view.visibility = View.GONE
        }

        setAccessibilityContentDesc()
    }
}
