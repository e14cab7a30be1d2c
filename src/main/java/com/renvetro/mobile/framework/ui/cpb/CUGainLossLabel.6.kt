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

/**
 * Row of two gain/loss values. Each value is coloured and given an icon by its category. The
 * values are spread over one or two rows by comparing their character counts with newLength.
 */
class CUGainLossLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * All of these lateinit views must be assigned before setDataLabel runs, or Kotlin throws
     * UninitializedPropertyAccessException on first use.
     */
    private lateinit var innerTwoGainLossLayout: LinearLayout
    private lateinit var itemGainLossIcon: ImageView
    private lateinit var itemGainLossIconFour: ImageView
    private lateinit var itemGainLossIconFourLayout: RelativeLayout
    private lateinit var itemGainLossIconLayout: RelativeLayout
    private lateinit var itemGainLossIconSecond: ImageView
    private lateinit var itemGainLossIconThird: ImageView
    private lateinit var itemGainLossIconThirdLayout: RelativeLayout
    private lateinit var outerGainLossLayout: LinearLayout
    private lateinit var pipeLine: View
    private lateinit var pipeLineThree: View
    private lateinit var pipeLineTwo: View
    private lateinit var sublineText: TextView
    private lateinit var sublineTextFour: TextView
    private lateinit var sublineTextThree: TextView
    private lateinit var sublineTextTwo: TextView
    /**
     * Character budget that the summed text lengths, plus 3, are compared with. Every split point
     * below is derived from it.
     */
    private var newLength = 24

    /**
     * Lays out both values. Both texts must be non-null, because the length sum uses !! and throws
     * NullPointerException before any view is touched. Most branches only switch views to VISIBLE
     * and never reset them first, so a repeated call keeps visibility set by an earlier call.
     */
    fun setDataLabel(categoryOne: GainLossLabelCategory,
                     gainLossTextOne: String?,
                     pipe: Boolean,
                     categoryTwo: GainLossLabelCategory,
                     gainLossTextTwo: String?,
                     showGainLossImage2:Boolean,
                     gainLossContentDescOne: String?,
                     gainLossContentDescTwo: String?,
                     wholeTileAccessibility: Boolean?) {

        // Combined length of both texts; plus 3 it is compared with newLength to choose the layout
        val valueLength = (gainLossTextOne?.length)!!.plus(gainLossTextTwo?.length!!)

        // The three tests (==, <, >) are exhaustive, so exactly one branch runs. This one is the
        // exact fit: the two texts total 21 characters, e.g. 10 + 11 + 3 = 24.
        if (valueLength + 3 == newLength) { // First Set Condition start

            if(!gainLossTextOne.isNullOrEmpty()) {
                sublineText.text = gainLossTextOne
            }

            if(!gainLossTextTwo.isNullOrEmpty()) {
                // Both halves and the second-row container are shown whether or not the split
                // below leaves anything for sublineTextFour.
                sublineTextTwo.visibility = View.VISIBLE
                sublineTextFour.visibility = View.VISIBLE
                innerTwoGainLossLayout.visibility = View.VISIBLE
                if (showGainLossImage2){
                    // Because len1 + len2 = 21 here, this index equals len2 - 1. With len1 = 10
                    // and len2 = 11 it is 24 - 10 - 4 = 10, so sublineTextTwo gets 10 characters
                    // and sublineTextFour the last 1. A non-empty second text keeps the index at 0
                    // or more.
                    val index = (newLength-gainLossTextOne?.length!!)-4
                    val substring1 = gainLossTextTwo.substring(0,index)
                    sublineTextTwo.text = substring1
                    val substring2 = gainLossTextTwo.substring(index, gainLossTextTwo.length)
                    sublineTextFour.text = substring2
                }else{
                    // Here the index equals len2, e.g. 24 - 10 - 3 = 11 for an 11-character text,
                    // so sublineTextTwo gets all of it and sublineTextFour gets an empty string.
                    val index = (newLength-gainLossTextOne?.length!!)-3
                    val substring1 = gainLossTextTwo.substring(0,index)
                    sublineTextTwo.text = substring1
                    val substring2 = gainLossTextTwo.substring(index, gainLossTextTwo.length)
                    sublineTextFour.text = substring2
                }
            }

            // A null wholeTileAccessibility is treated like false.
            if (wholeTileAccessibility == true){
                // If both descriptions are null or empty, none of the branches runs, so
                // focusability and the description from any earlier call stay as they were.
                if (!gainLossContentDescOne.isNullOrEmpty() && !gainLossContentDescTwo.isNullOrEmpty()){
                    outerGainLossLayout.isScreenReaderFocusable = true
                    outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    // Both descriptions are joined with " , " so the outer layout is announced as
                    // one item.
                    outerGainLossLayout.contentDescription = "$gainLossContentDescOne , $gainLossContentDescTwo"
                }else if (!gainLossContentDescOne.isNullOrEmpty() && gainLossContentDescTwo.isNullOrEmpty()){
                    outerGainLossLayout.isScreenReaderFocusable = true
                    outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    outerGainLossLayout.contentDescription = "$gainLossContentDescOne"
                }else if (gainLossContentDescOne.isNullOrEmpty() && !gainLossContentDescTwo.isNullOrEmpty()){
                    outerGainLossLayout.isScreenReaderFocusable = true
                    outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    outerGainLossLayout.contentDescription = "$gainLossContentDescTwo"
                }
            }else{
                // IMPORTANT_FOR_ACCESSIBILITY_NO applies to this layout only; its children can
                // still be reported on their own.
                outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }

            // GAIN pads the icon's bottom by 1dp and LOSS pads its top by 1dp, so the two icons
            // are nudged in opposite directions.
            when(categoryOne){
                GainLossLabelCategory.GAIN -> {
                    sublineText.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_success_text_color))
                    itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context,AppResources.drawable.ic_gain_12))
                    itemGainLossIcon.setPadding(0,0,0, DisplayUtils.dpToPx(
                        context,
                        1f
                    ))
                }
                GainLossLabelCategory.LOSS -> {
                    sublineText.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_error_text_color))
                    itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context,AppResources.drawable.ic_loss_12))
                    itemGainLossIcon.setPadding(0, DisplayUtils.dpToPx(
                        context,
                        1f
                    ),0,0)
                }
            }
            when(categoryTwo){
                GainLossLabelCategory.GAIN -> {
                    // Colour and icon for the second value are applied only when it has text; an
                    // empty second text leaves these views as they were.
                    if (!gainLossTextTwo.isNullOrEmpty()){
                        sublineTextTwo.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_success_text_color))
                        sublineTextFour.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_success_text_color))
                        // sublineTextFour gets a 12dp start inset and a 1dp bottom inset in this
                        // layout.
                        sublineTextFour.setPadding(
                            DisplayUtils.dpToPx(
                                context,
                                12f
                            ),0,0, DisplayUtils.dpToPx(
                                context,
                                1f
                            ))

                        if (showGainLossImage2){
                            itemGainLossIconLayout.visibility = View.VISIBLE
                            itemGainLossIconSecond.visibility = View.VISIBLE
                            itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(context,
                                AppResources.drawable.ic_gain_12))
                            itemGainLossIconSecond.setPadding(0,0,0, DisplayUtils.dpToPx(
                                context,
                                1f
                            ))
                        }else{
                            itemGainLossIconLayout.visibility = View.GONE
                            itemGainLossIconSecond.visibility = View.GONE
                            // With the second icon GONE its space collapses, and sublineTextTwo
                            // takes a 4dp start inset instead.
                            sublineTextTwo.setPadding(DisplayUtils.dpToPx(
                                context,
                                4f
                            ),0,0,0)
                        }
                    }
                }
                GainLossLabelCategory.LOSS -> {
                    if (!gainLossTextTwo.isNullOrEmpty()){
                        sublineTextTwo.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_error_text_color))
                        sublineTextFour.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_error_text_color))
                        sublineTextFour.setPadding(
                            DisplayUtils.dpToPx(
                                context,
                                12f
                            ),0,0, DisplayUtils.dpToPx(
                                context,
                                1f
                            ))

                        if (showGainLossImage2){
                            itemGainLossIconLayout.visibility = View.VISIBLE
                            itemGainLossIconSecond.visibility = View.VISIBLE
                            itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(context,
                                AppResources.drawable.ic_loss_12))
                            itemGainLossIconSecond.setPadding(0,0,0, DisplayUtils.dpToPx(
                                context,
                                1f
                            ))
                        }else{
                            itemGainLossIconLayout.visibility = View.GONE
                            itemGainLossIconSecond.visibility = View.GONE
                            sublineTextTwo.setPadding(DisplayUtils.dpToPx(
                                context,
                                4f
                            ),0,0,0)
                        }
                    }
                }
            }
            // The pipe is only ever switched on here; pipe false leaves its current visibility
            // unchanged.
            if (pipe == true){
                 pipeLine.visibility =View.VISIBLE
            }
        }//First Set condition end
        else if (valueLength + 3 < newLength){ //Second Set Condition Start

            // Everything fits on one row, so the second-row container is hidden.
            innerTwoGainLossLayout.visibility = View.GONE

            when(categoryOne){
                GainLossLabelCategory.GAIN -> {
                    sublineText.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_success_text_color))
                    itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context,AppResources.drawable.ic_gain_12))
                    itemGainLossIcon.setPadding(0,0,0, DisplayUtils.dpToPx(
                        context,
                        1f
                    ))
                }
                GainLossLabelCategory.LOSS -> {
                    sublineText.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_error_text_color))
                    itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context,AppResources.drawable.ic_loss_12))
                    itemGainLossIcon.setPadding(0, DisplayUtils.dpToPx(
                        context,
                        1f
                    ),0,0)
                }
            }
            when(categoryTwo){
                GainLossLabelCategory.GAIN -> {
                    if (!gainLossTextTwo.isNullOrEmpty()){
                        sublineTextTwo.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_success_text_color))

                        if (showGainLossImage2){
                            itemGainLossIconLayout.visibility = View.VISIBLE
                            itemGainLossIconSecond.visibility = View.VISIBLE
                            itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(context,
                                AppResources.drawable.ic_gain_12))
                            itemGainLossIconSecond.setPadding(0,0,0, DisplayUtils.dpToPx(
                                context,
                                1f
                            ))
                        }else{
                            itemGainLossIconLayout.visibility = View.GONE
                            itemGainLossIconSecond.visibility = View.GONE
                            sublineTextTwo.setPadding(DisplayUtils.dpToPx(
                                context,
                                4f
                            ),0,0,0)
                        }

                    }
                }
                GainLossLabelCategory.LOSS -> {
                    if (!gainLossTextTwo.isNullOrEmpty()){

                        sublineTextTwo.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_error_text_color))

                        if (showGainLossImage2){
                            itemGainLossIconLayout.visibility = View.VISIBLE
                            itemGainLossIconSecond.visibility = View.VISIBLE
                            itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(context,
                                AppResources.drawable.ic_loss_12))
                            itemGainLossIconSecond.setPadding(0, 0, 0, DisplayUtils.dpToPx(
                                context,
                                1f
                            ))
                        }else{
                            itemGainLossIconLayout.visibility = View.GONE
                            itemGainLossIconSecond.visibility = View.GONE
                            sublineTextTwo.setPadding(DisplayUtils.dpToPx(
                                context,
                                4f
                            ),0,0,0)
                        }

                    }
                }
            }

            if(!gainLossTextOne.isNullOrEmpty()) {
                sublineText.text = gainLossTextOne
            }
            if(!gainLossTextTwo.isNullOrEmpty()) {
                sublineTextTwo.visibility = View.VISIBLE
                // The second text is shown whole, with no split.
                sublineTextTwo.text = gainLossTextTwo
            }

            if (wholeTileAccessibility == true){
                if (!gainLossContentDescOne.isNullOrEmpty() && !gainLossContentDescTwo.isNullOrEmpty()){
                    outerGainLossLayout.isScreenReaderFocusable = true
                    outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    outerGainLossLayout.contentDescription = "$gainLossContentDescOne , $gainLossContentDescTwo"
                }else if (!gainLossContentDescOne.isNullOrEmpty() && gainLossContentDescTwo.isNullOrEmpty()){
                    outerGainLossLayout.isScreenReaderFocusable = true
                    outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    outerGainLossLayout.contentDescription = "$gainLossContentDescOne"
                }else if (gainLossContentDescOne.isNullOrEmpty() && !gainLossContentDescTwo.isNullOrEmpty()){
                    outerGainLossLayout.isScreenReaderFocusable = true
                    outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    outerGainLossLayout.contentDescription = "$gainLossContentDescTwo"
                }
            }else{
                outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
            if (pipe == true){
                 pipeLine.visibility =View.VISIBLE
            }
        }// Second Set Condition End
        else if (valueLength + 3 > newLength){  // Third Set Condition Start
            // Overflow. The second row is used, and which text wraps depends on how long the first
            // text is.
            innerTwoGainLossLayout.visibility = View.VISIBLE

            if(!gainLossTextOne.isNullOrEmpty()) {
                sublineText.text = gainLossTextOne
            }

            // This is never null in practice, because a null first text already threw in the
            // length sum. The value is len1 + 3, the same 3 of slack used in the whole-row test.
            val valueOne = if (gainLossTextOne != null) gainLossTextOne.length+3 else null

            // The first text alone takes the whole budget (len1 = 21), so the entire second text
            // moves to sublineTextFour.
            if (valueOne == newLength){ // Fourth Set condition Start

                if(!gainLossTextTwo.isNullOrEmpty()) {
                    sublineTextFour.visibility = View.VISIBLE
                    sublineTextFour.text = gainLossTextTwo
                }

                if (wholeTileAccessibility == true){
                    if (!gainLossContentDescOne.isNullOrEmpty() && !gainLossContentDescTwo.isNullOrEmpty()){
                        outerGainLossLayout.isScreenReaderFocusable = true
                        outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        outerGainLossLayout.contentDescription = "$gainLossContentDescOne , $gainLossContentDescTwo"
                    }else if (!gainLossContentDescOne.isNullOrEmpty() && gainLossContentDescTwo.isNullOrEmpty()){
                        outerGainLossLayout.isScreenReaderFocusable = true
                        outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        outerGainLossLayout.contentDescription = "$gainLossContentDescOne"
                    }else if (gainLossContentDescOne.isNullOrEmpty() && !gainLossContentDescTwo.isNullOrEmpty()){
                        outerGainLossLayout.isScreenReaderFocusable = true
                        outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        outerGainLossLayout.contentDescription = "$gainLossContentDescTwo"
                    }
                }else{
                    outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }
                if (pipe == true){
                    // This layout uses pipeLineThree rather than pipeLine.
                    pipeLineThree.visibility =View.VISIBLE
                }

                when(categoryOne){
                    GainLossLabelCategory.GAIN -> {
                        sublineText.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_success_text_color))
                        itemGainLossIconLayout.visibility = View.VISIBLE
                        itemGainLossIcon.visibility = View.VISIBLE
                        itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context,AppResources.drawable.ic_gain_12))
                        itemGainLossIcon.setPadding(0,0,0, DisplayUtils.dpToPx(
                            context,
                            1f
                        ))
                    }
                    GainLossLabelCategory.LOSS -> {
                        sublineText.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_error_text_color))
                        itemGainLossIconLayout.visibility = View.VISIBLE
                        itemGainLossIcon.visibility = View.VISIBLE
                        itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context,AppResources.drawable.ic_loss_12))
                        itemGainLossIcon.setPadding(0, DisplayUtils.dpToPx(
                            context,
                            1f
                        ),0,0)
                    }
                }
                when(categoryTwo){
                    GainLossLabelCategory.GAIN -> {
                        if (!gainLossTextTwo.isNullOrEmpty()){
                            sublineTextTwo.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_success_text_color))
                            sublineTextFour.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_success_text_color))
                            sublineTextThree.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_success_text_color))
                            if (showGainLossImage2){
                                itemGainLossIconFourLayout.visibility = View.VISIBLE
                                itemGainLossIconFour.visibility = View.VISIBLE
                                itemGainLossIconFour.setImageDrawable(ContextCompat.getDrawable(context,
                                    AppResources.drawable.ic_gain_12))
                                // Padding is applied to the icon's container here, not to the
                                // ImageView: 4dp start and 1dp bottom.
                                itemGainLossIconFourLayout.setPadding(DisplayUtils.dpToPx(
                                    context,
                                    4f
                                ),0,0,DisplayUtils.dpToPx(
                                    context,
                                    1f
                                ))
                            }else{
                                itemGainLossIconFourLayout.visibility = View.GONE
                                itemGainLossIconFour.visibility = View.GONE
                                sublineTextTwo.setPadding(DisplayUtils.dpToPx(
                                    context,
                                    4f
                                ),0,0,0)
                                sublineTextThree.setPadding(DisplayUtils.dpToPx(
                                    context,
                                    4f
                                ),0,0,0)
                                sublineTextFour.setPadding(
                                    DisplayUtils.dpToPx(
                                        context,
                                    4f
                                ),0,0,0)
                            }
                        }
                    }
                    GainLossLabelCategory.LOSS -> {
                        if (!gainLossTextTwo.isNullOrEmpty()){
                            sublineTextTwo.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_error_text_color))
                            sublineTextFour.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_error_text_color))
                            sublineTextThree.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_error_text_color))
                            if (showGainLossImage2){
                                itemGainLossIconFourLayout.visibility = View.VISIBLE
                                itemGainLossIconFour.visibility = View.VISIBLE
                                itemGainLossIconFour.setImageDrawable(ContextCompat.getDrawable(context,
                                    AppResources.drawable.ic_loss_12))
                                itemGainLossIconFourLayout.setPadding(DisplayUtils.dpToPx(
                                    context,
                                    4f
                                ),0,0,DisplayUtils.dpToPx(
                                    context,
                                    1f
                                ))
                            }else{
                                itemGainLossIconFourLayout.visibility = View.GONE
                                itemGainLossIconFour.visibility = View.GONE
                                sublineTextTwo.setPadding(DisplayUtils.dpToPx(
                                    context,
                                    4f
                                ),0,0,0)
                                sublineTextThree.setPadding(DisplayUtils.dpToPx(
                                    context,
                                    4f
                                ),0,0,0)
                                sublineTextFour.setPadding(
                                    DisplayUtils.dpToPx(
                                        context,
                                    4f
                                ),0,0,0)
                            }
                        }
                    }
                }

            }else if (valueOne!! < newLength){

                sublineText.text = gainLossTextOne
                // This is how many characters of the second text still fit beside the first. With
                // len1 = 15, valueOne = 18 and the fit is 6, so a 12-character second text splits
                // 6 / 6.
                val valueOneExtraTextLen = (newLength - valueOne!!)
                sublineTextTwo.visibility = View.VISIBLE
                sublineTextFour.visibility = View.VISIBLE
                // This cut is always in range. len1 + len2 + 3 > 24 gives len2 > 24 - valueOne, so
                // sublineTextFour always gets at least one character and the second text is
                // non-empty.
                val substring1 = gainLossTextTwo!!.substring(0, valueOneExtraTextLen)
                sublineTextTwo.text = substring1
                val substring2 = gainLossTextTwo.substring(valueOneExtraTextLen, gainLossTextTwo.length)
                sublineTextFour.text = substring2

                if (wholeTileAccessibility == true){
                    if (!gainLossContentDescOne.isNullOrEmpty() && !gainLossContentDescTwo.isNullOrEmpty()){
                        outerGainLossLayout.isScreenReaderFocusable = true
                        outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        outerGainLossLayout.contentDescription = "$gainLossContentDescOne , $gainLossContentDescTwo"
                    }else if (!gainLossContentDescOne.isNullOrEmpty() && gainLossContentDescTwo.isNullOrEmpty()){
                        outerGainLossLayout.isScreenReaderFocusable = true
                        outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        outerGainLossLayout.contentDescription = "$gainLossContentDescOne"
                    }else if (gainLossContentDescOne.isNullOrEmpty() && !gainLossContentDescTwo.isNullOrEmpty()){
                        outerGainLossLayout.isScreenReaderFocusable = true
                        outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        outerGainLossLayout.contentDescription = "$gainLossContentDescTwo"
                    }
                }else{
                    outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }
                if (pipe == true){
                    pipeLine.visibility =View.VISIBLE
                }

                when(categoryOne){
                    GainLossLabelCategory.GAIN -> {
                        sublineText.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_success_text_color))
                        // This colour on sublineTextFour is overwritten by the categoryTwo block
                        // below. That block always runs with a non-empty second text in this
                        // branch, so the categoryTwo colour is the one that stays.
                        sublineTextFour.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_success_text_color))
                        itemGainLossIconLayout.visibility = View.VISIBLE
                        itemGainLossIcon.visibility = View.VISIBLE
                        itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                        itemGainLossIcon.setPadding(0, 0, 0, DisplayUtils.dpToPx(
                            context,
                            1f
                        ))
                    }
                    GainLossLabelCategory.LOSS -> {
                        sublineText.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_error_text_color))
                        sublineTextFour.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_error_text_color))
                        itemGainLossIconLayout.visibility = View.VISIBLE
                        itemGainLossIcon.visibility = View.VISIBLE
                        itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                        itemGainLossIcon.setPadding(0, DisplayUtils.dpToPx(
                            context,
                            1f
                        ), 0, 0)
                    }
                }
                // This must run after the categoryOne block so that the tail of the second text on
                // sublineTextFour ends up in the second value's colour.
                when(categoryTwo){
                    GainLossLabelCategory.GAIN -> {
                        if (!gainLossTextTwo.isNullOrEmpty()){
                            sublineTextTwo.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_success_text_color))
                            sublineTextFour.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_success_text_color))

                            if (showGainLossImage2){
                                itemGainLossIconLayout.visibility = View.VISIBLE
                                itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(context,
                                    AppResources.drawable.ic_gain_12))
                                itemGainLossIconSecond.setPadding(0, 0, 0, DisplayUtils.dpToPx(
                                    context,
                                    1f
                                ))
                            }else{
                                itemGainLossIconLayout.visibility = View.GONE
                                itemGainLossIconSecond.visibility = View.GONE
                                sublineTextTwo.setPadding(DisplayUtils.dpToPx(
                                    context,
                                    4f
                                ),0,0,0)
                                // sublineTextFour gets a 12dp start inset and no top inset when
                                // there is no second icon.
                                sublineTextFour.setPadding(DisplayUtils.dpToPx(
                                    context,
                                    12f
                                ),DisplayUtils.dpToPx(
                                    context,
                                    0f
                                ),0,0)
                            }
                        }
                    }
                    GainLossLabelCategory.LOSS -> {
                        if (!gainLossTextTwo.isNullOrEmpty()){
                            sublineTextTwo.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_error_text_color))
                            sublineTextFour.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_error_text_color))

                            if (showGainLossImage2){
                                itemGainLossIconLayout.visibility = View.VISIBLE
                                itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(context,
                                    AppResources.drawable.ic_loss_12))
                                itemGainLossIconSecond.setPadding(0, 0, 0, DisplayUtils.dpToPx(
                                    context,
                                    1f
                                ))
                            }else{
                                itemGainLossIconLayout.visibility = View.GONE
                                itemGainLossIconSecond.visibility = View.GONE
                                sublineTextTwo.setPadding(DisplayUtils.dpToPx(
                                    context,
                                    4f
                                ),0,0,0)
                                sublineTextFour.setPadding(DisplayUtils.dpToPx(
                                    context,
                                    12f
                                ),DisplayUtils.dpToPx(
                                    context,
                                    0f
                                ),0,0)
                            }
                        }
                    }
                }

            }else if (valueOne > newLength){
                // This is how far the first text alone runs past the budget: len1 - 21.
                val valueOneExtra = valueOne - newLength
                // The cut point is len1 - (len1 - 21) - 1 = 20 for any len1 over 21. With len1 =
                // 25, valueOneExtra = 4 and sublineText shows characters 0..19, while
                // sublineTextFour shows the last 5.
                sublineText.text = gainLossTextOne!!.substring(0, (gainLossTextOne.length - valueOneExtra - 1))
                sublineTextFour.visibility = View.VISIBLE
                // sublineTextFour holds the tail of the first text here, so it takes categoryOne's
                // colour below, and the categoryTwo block does not recolour it.
                sublineTextFour.text = gainLossTextOne.substring((gainLossTextOne.length - valueOneExtra - 1),gainLossTextOne.length)
                // The wrapped tail gets a 12dp start inset and a 2dp top inset.
                sublineTextFour.setPadding(DisplayUtils.dpToPx(
                    context,
                    12f
                ),DisplayUtils.dpToPx(
                    context,
                    2f
                ),0,0)
                if (wholeTileAccessibility == true){
                    if (!gainLossContentDescOne.isNullOrEmpty() && !gainLossContentDescTwo.isNullOrEmpty()){
                        outerGainLossLayout.isScreenReaderFocusable = true
                        outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        outerGainLossLayout.contentDescription = "$gainLossContentDescOne , $gainLossContentDescTwo"
                    }else if (!gainLossContentDescOne.isNullOrEmpty() && gainLossContentDescTwo.isNullOrEmpty()){
                        outerGainLossLayout.isScreenReaderFocusable = true
                        outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        outerGainLossLayout.contentDescription = "$gainLossContentDescOne"
                    }else if (gainLossContentDescOne.isNullOrEmpty() && !gainLossContentDescTwo.isNullOrEmpty()){
                        outerGainLossLayout.isScreenReaderFocusable = true
                        outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        outerGainLossLayout.contentDescription = "$gainLossContentDescTwo"
                    }
                }else{
                    outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }
                if (pipe == true){
                    // This layout uses pipeLineTwo rather than pipeLine.
                    pipeLineTwo.visibility =View.VISIBLE
                }
                sublineTextThree.visibility = View.VISIBLE
                // The whole second text goes on sublineTextThree, after the wrapped tail of the
                // first.
                sublineTextThree.text = gainLossTextTwo

                when(categoryOne){
                    GainLossLabelCategory.GAIN -> {
                        sublineText.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_success_text_color))
                        // The colour of the first text's tail must match the first text.
                        sublineTextFour.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_success_text_color))
                        itemGainLossIconLayout.visibility = View.VISIBLE
                        itemGainLossIcon.visibility = View.VISIBLE
                        itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context,AppResources.drawable.ic_gain_12))
                        itemGainLossIcon.setPadding(0,0,0, DisplayUtils.dpToPx(
                            context,
                            1f
                        ))
                    }
                    GainLossLabelCategory.LOSS -> {
                        sublineText.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_error_text_color))
                        sublineTextFour.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_error_text_color))
                        itemGainLossIconLayout.visibility = View.VISIBLE
                        itemGainLossIcon.visibility = View.VISIBLE
                        itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context,AppResources.drawable.ic_loss_12))
                        itemGainLossIcon.setPadding(0, DisplayUtils.dpToPx(
                            context,
                            1f
                        ),0,0)
                    }
                }

                when(categoryTwo){
                    GainLossLabelCategory.GAIN -> {
                        if (!gainLossTextTwo.isNullOrEmpty()){
                            sublineTextTwo.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_success_text_color))
                            sublineTextThree.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_success_text_color))
                            if (showGainLossImage2){
                                itemGainLossIconThirdLayout.visibility = View.VISIBLE
                                itemGainLossIconThird.setImageDrawable(ContextCompat.getDrawable(context,
                                    AppResources.drawable.ic_gain_12))
                                itemGainLossIconThird.setPadding(0,0,0, DisplayUtils.dpToPx(
                                    context,
                                    1f
                                ))
                            }else{
                                itemGainLossIconThirdLayout.visibility = View.GONE
                                itemGainLossIconThird.visibility = View.GONE
                                sublineTextTwo.setPadding(DisplayUtils.dpToPx(
                                    context,
                                    4f
                                ),0,0,0)
                                // Without the third icon, sublineTextThree gets a 4dp start inset
                                // and a 2dp top inset, matching the 2dp top inset of the wrapped
                                // tail.
                                sublineTextThree.setPadding(DisplayUtils.dpToPx(
                                    context,
                                    4f
                                ),DisplayUtils.dpToPx(
                                    context,
                                    2f
                                ),0,0)
                            }
                        }
                    }
                    GainLossLabelCategory.LOSS -> {
                        if (!gainLossTextTwo.isNullOrEmpty()){
                            sublineTextTwo.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_error_text_color))
                            sublineTextThree.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_error_text_color))

                            if (showGainLossImage2){
                                itemGainLossIconThirdLayout.visibility = View.VISIBLE
                                itemGainLossIconThird.setImageDrawable(ContextCompat.getDrawable(context,
                                    AppResources.drawable.ic_loss_12))
                                itemGainLossIconThird.setPadding(0, 0, 0, DisplayUtils.dpToPx(
                                    context,
                                    1f
                                ))
                            }else{
                                itemGainLossIconThirdLayout.visibility = View.GONE
                                itemGainLossIconThird.visibility = View.GONE
                                sublineTextTwo.setPadding(DisplayUtils.dpToPx(
                                    context,
                                    4f
                                ),0,0,0)
                                sublineTextThree.setPadding(DisplayUtils.dpToPx(
                                    context,
                                    4f
                                ),DisplayUtils.dpToPx(
                                    context,
                                    2f
                                ),0,0)
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * GAIN selects the success text colour and ic_gain_12; LOSS selects the error text colour and
     * ic_loss_12.
     */
    enum class GainLossLabelCategory {
        GAIN,
        LOSS
    }
}
