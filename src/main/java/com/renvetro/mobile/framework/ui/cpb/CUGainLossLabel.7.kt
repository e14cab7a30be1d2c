package com.renvetro.mobile.framework.ui.cpb

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.utils.DisplayUtils

/**
 * LinearLayout that shows two gain/loss values, each with a category colour and an optional arrow
 * icon, and wraps them onto further text views when they exceed the newLength character budget. No
 * layout inflation appears here, so every lateinit view must be assigned before setDataLabel runs;
 * otherwise Kotlin throws UninitializedPropertyAccessException.
 */
class CUGainLossLabel : LinearLayout {

    /**
     * Decides both text colour and icon: GAIN gives citi_success_text_color with ic_gain_12, LOSS
     * gives citi_error_text_color with ic_loss_12.
     */
    enum class GainLossLabelCategory {
        GAIN,
        LOSS
    }
    enum class GainLossAlignment {
        RightAligned,
        LeftAligned,
        CenterAligned,
        Default
    }

    private lateinit var innerTwoGainLossLayout: LinearLayout
    private lateinit var sublineText: TextView
    private lateinit var sublineTextTwo: TextView
    private lateinit var sublineTextThree: TextView
    private lateinit var sublineTextFour: TextView
    /**
     * Character budget for the first row, compared against both texts plus 3 extra characters (see
     * concatLength).
     */
    private var newLength:Int = 24
    private lateinit var pipeLine: View
    private lateinit var pipeLineTwo: View
    private lateinit var pipeLineThree: View
    private lateinit var itemGainLossIconLayout: RelativeLayout
    private lateinit var itemGainLossIconThirdLayout: RelativeLayout
    private lateinit var itemGainLossIconFourLayout: RelativeLayout
    private lateinit var itemGainLossIcon: ImageView
    private lateinit var itemGainLossIconSecond: ImageView
    private lateinit var itemGainLossIconThird: ImageView
    private lateinit var itemGainLossIconFour: ImageView



   // Lays out the two gain/loss texts with their colours and icons, splitting them across the
   // label's text views depending on how their combined length compares with newLength.
   fun setDataLabel(categoryOne: GainLossLabelCategory, gainLossTextOne: String?, pipe:Boolean, categoryTwo:GainLossLabelCategory, gainLossTextTwo: String?, showGainLossImage2: Boolean) {
        // Both texts must be non-null: `?.length!!` throws NullPointerException on null, so the
        // null checks further down always pass. Empty strings are accepted and count as length 0.
        val lengthOfTextOne = gainLossTextOne?.length!!
        val lengthofTextTwo = gainLossTextTwo?.length!!
        // Worked example: "+1.25%" (6) and "+$1,234.56" (10) give 6 + 10 + 3 = 19, below 24, so
        // both stay on one row.
        val concatLength = lengthOfTextOne + lengthofTextTwo + 3
        // Exact fit. Here gainLossTextTwo.length is always newLength - gainLossTextOne.length - 3.
        if (concatLength == newLength ){
            if(gainLossTextOne != null) {
                // An empty text leaves the view's previous text untouched instead of clearing it.
                if(gainLossTextOne.isNotEmpty()){
                    sublineText.text = gainLossTextOne
                }
            }
            if(gainLossTextTwo != null) {
                if(gainLossTextTwo.isNotEmpty()){
                    sublineTextTwo.visibility = View.VISIBLE
                    sublineTextFour.visibility = View.VISIBLE
                    innerTwoGainLossLayout.visibility = View.VISIBLE
                    if(!showGainLossImage2){
                        // Because of the exact-fit condition, chunkOneLength equals the whole
                        // length of text two, so sublineTextTwo gets all of it and sublineTextFour
                        // gets "". Example: lengths 11 and 10 give 24 - 11 - 3 = 10.
                        val chunkOneLength = newLength - gainLossTextOne!!.length - 3
                        val chunkOneOfTextOne = gainLossTextTwo!!.substring(0, chunkOneLength)
                        sublineTextTwo.text = chunkOneOfTextOne
                        val chunkTwoOfTextOne = gainLossTextTwo!!.substring(chunkOneLength, gainLossTextTwo!!.length)
                        sublineTextFour.text = chunkTwoOfTextOne
                    }else {
                        // With the second icon shown, one character less fits on the first row.
                        // For lengths 11 and 10 that is 9 characters on sublineTextTwo, and the
                        // last character moves to sublineTextFour. The isNotEmpty check above
                        // keeps this from going negative.
                        val chunkOneLength = newLength - gainLossTextOne!!.length - 4
                        val chunkOneOfTextOne = gainLossTextTwo!!.substring(0, chunkOneLength)
                        sublineTextTwo.text = chunkOneOfTextOne
                        val chunkTwoOfTextOne = gainLossTextTwo!!.substring(chunkOneLength, gainLossTextTwo!!.length)
                        sublineTextFour.text = chunkTwoOfTextOne
                    }
                }
            }
            // Colour and icon for text one are applied even when text one is empty. The 1dp bottom
            // padding on the gain icon and the 1dp top padding on the loss icon push the arrows in
            // opposite directions.
            when (categoryOne) {
                GainLossLabelCategory.GAIN -> {
                    sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                    itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                    itemGainLossIcon.setPadding(0,0,0,DisplayUtils.dpToPx(context,1f))
                }
                GainLossLabelCategory.LOSS -> {
                    sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                    itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                    itemGainLossIcon.setPadding(0,DisplayUtils.dpToPx(context,1f),0,0)
                }
            }
            when (categoryTwo) {
                GainLossLabelCategory.GAIN -> {
                    if(gainLossTextTwo != null) {
                        if(gainLossTextTwo.isNotEmpty()){
                            sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                            sublineTextFour.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                            // The continuation row is indented 12dp so that it sits under the
                            // first row's text and not under its icon.
                            sublineTextFour.setPadding(DisplayUtils.dpToPx(context,12f),0,0,DisplayUtils.dpToPx(context,1f))
                            if(showGainLossImage2) {
                                itemGainLossIconLayout.visibility = View.VISIBLE
                                itemGainLossIconSecond.visibility = View.VISIBLE
                                itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                                itemGainLossIconSecond.setPadding(0,0,0,DisplayUtils.dpToPx(context,1f))
                            }else{
                                itemGainLossIconLayout.visibility = View.GONE
                                itemGainLossIconSecond.visibility = View.GONE
                                // Without the second icon, a 4dp left inset separates text two
                                // from whatever comes before it.
                                sublineTextTwo.setPadding(DisplayUtils.dpToPx(context,4f),0,0,0)
                            }
                        }
                    }
                }
                GainLossLabelCategory.LOSS -> {
                    if(gainLossTextTwo != null) {
                        if(gainLossTextTwo.isNotEmpty()){
                            sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                            sublineTextFour.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                            sublineTextFour.setPadding(DisplayUtils.dpToPx(context,12f),0,0,DisplayUtils.dpToPx(context,1f))
                            if(showGainLossImage2) {
                                itemGainLossIconLayout.visibility = View.VISIBLE
                                itemGainLossIconSecond.visibility = View.VISIBLE
                                itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                                itemGainLossIconSecond.setPadding(0,0,0,DisplayUtils.dpToPx(context,1f))
                            }else{
                                itemGainLossIconLayout.visibility = View.GONE
                                itemGainLossIconSecond.visibility = View.GONE
                                sublineTextTwo.setPadding(DisplayUtils.dpToPx(context,4f),0,0,0)
                            }
                        }
                    }
                }
            }
            // Pipes are only ever made visible in this method and never hidden, so a later call
            // with pipe = false leaves an earlier pipe as it was.
            if(pipe){
                pipeLine.visibility = View.VISIBLE
            }
        }else if(concatLength < newLength){

            // Everything fits on one row, so the second-row layout is hidden.
            innerTwoGainLossLayout.visibility = View.GONE
            when (categoryOne) {
                GainLossLabelCategory.GAIN -> {
                    sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                    itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                    itemGainLossIcon.setPadding(0,0,0,DisplayUtils.dpToPx(context,1f))
                }
                GainLossLabelCategory.LOSS -> {
                    sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                    itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                    itemGainLossIcon.setPadding(0,DisplayUtils.dpToPx(context,1f),0,0)
                }
            }
            when (categoryTwo) {
                GainLossLabelCategory.GAIN -> {
                    if(gainLossTextTwo != null) {
                        if(gainLossTextTwo.isNotEmpty()){
                            sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                            if(showGainLossImage2) {
                                itemGainLossIconLayout.visibility = View.VISIBLE
                                itemGainLossIconSecond.visibility = View.VISIBLE
                                    itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                                itemGainLossIconSecond.setPadding(0,0,0,DisplayUtils.dpToPx(context,1f))
                            }else{
                                itemGainLossIconLayout.visibility = View.GONE
                                itemGainLossIconSecond.visibility = View.GONE
                                sublineTextTwo.setPadding(DisplayUtils.dpToPx(context,4f),0,0,0)
                            }
                        }
                    }
                }
                GainLossLabelCategory.LOSS -> {
                    if(gainLossTextTwo != null) {
                        if(gainLossTextTwo.isNotEmpty()){
                            sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                            if(showGainLossImage2) {
                                itemGainLossIconLayout.visibility = View.VISIBLE
                                itemGainLossIconSecond.visibility = View.VISIBLE
                                itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                                itemGainLossIconSecond.setPadding(0,0,0,DisplayUtils.dpToPx(context,1f))
                            }else{
                                itemGainLossIconLayout.visibility = View.GONE
                                itemGainLossIconSecond.visibility = View.GONE
                                sublineTextTwo.setPadding(DisplayUtils.dpToPx(context,4f),0,0,0)
                            }
                        }
                    }
                }
            }
            if(gainLossTextOne != null) {
                if(gainLossTextOne.isNotEmpty()){
                    sublineText.text = gainLossTextOne
                }
            }
            if(gainLossTextTwo != null){
                if(gainLossTextTwo.isNotEmpty()) {
                    sublineTextTwo.visibility = View.VISIBLE
                    // Text two goes in whole here; no split is needed below the budget.
                    sublineTextTwo.text = gainLossTextTwo
                }
            }
            if(pipe){
                pipeLine.visibility = View.VISIBLE
            }
        }else if(concatLength > newLength){
            // Every overflow layout below uses the second row.
            innerTwoGainLossLayout.visibility = View.VISIBLE
            // Text one plus the same 3 extra characters used in concatLength. Since text one is
            // non-null, this is always set before the comparisons below.
            var actualTextOneLength:Int? = null
            if(gainLossTextOne != null) {
                if(gainLossTextOne.isNotEmpty()){
                    sublineText.text = gainLossTextOne
                }
                if(gainLossTextOne != null) {
                    actualTextOneLength = gainLossTextOne.length + 3
                }
                // Text one fills the first row exactly (21 characters), so all of text two moves
                // to sublineTextFour and the pipe uses pipeLineThree.
                if(actualTextOneLength == newLength){
                    if(gainLossTextTwo != null) {
                        if(gainLossTextTwo.isNotEmpty()) {
                            sublineTextFour.visibility = View.VISIBLE
                            sublineTextFour.text = gainLossTextTwo
                        }
                    }
                    if(pipe){
                        pipeLineThree.visibility = View.VISIBLE
                    }
                    // In this layout the first icon goes inside itemGainLossIconLayout, so that
                    // layout is shown together with it.
                    when (categoryOne) {
                        GainLossLabelCategory.GAIN -> {
                            sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                            itemGainLossIconLayout.visibility = View.VISIBLE
                            itemGainLossIcon.visibility = View.VISIBLE
                            itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                            itemGainLossIcon.setPadding(0,0,0,DisplayUtils.dpToPx(context,1f))
                        }
                        GainLossLabelCategory.LOSS -> {
                            sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                            itemGainLossIconLayout.visibility = View.VISIBLE
                            itemGainLossIcon.visibility = View.VISIBLE
                            itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                            itemGainLossIcon.setPadding(0,DisplayUtils.dpToPx(context,1f),0,0)
                        }
                    }
                    when (categoryTwo) {
                        GainLossLabelCategory.GAIN -> {
                            if(gainLossTextTwo != null) {
                                if(gainLossTextTwo.isNotEmpty()){
                                    sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                    sublineTextFour.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                    sublineTextThree.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                    if(showGainLossImage2) {
                                        // In this layout the icon for text two lives in the fourth
                                        // icon slot, next to sublineTextFour.
                                        itemGainLossIconFourLayout.visibility = View.VISIBLE
                                        itemGainLossIconFour.visibility = View.VISIBLE
                                        itemGainLossIconFour.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                                        itemGainLossIconFourLayout.setPadding(DisplayUtils.dpToPx(context,4f),0,0,DisplayUtils.dpToPx(context,1f))
                                    }else{
                                        itemGainLossIconFourLayout.visibility = View.GONE
                                        itemGainLossIconFour.visibility = View.GONE
                                        sublineTextTwo.setPadding(DisplayUtils.dpToPx(context,4f),0,0,0)
                                        sublineTextThree.setPadding(DisplayUtils.dpToPx(context,4f),0,0,0)
                                        sublineTextFour.setPadding(DisplayUtils.dpToPx(context,4f),0,0,0)
                                    }
                                }
                            }
                        }
                        GainLossLabelCategory.LOSS -> {
                            if(gainLossTextTwo != null) {
                                if(gainLossTextTwo.isNotEmpty()) {
                                    sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                                    sublineTextFour.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                                    sublineTextThree.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                                    if (showGainLossImage2) {
                                        itemGainLossIconFourLayout.visibility = View.VISIBLE
                                        itemGainLossIconFour.visibility = View.VISIBLE
                                        itemGainLossIconFour.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                                        itemGainLossIconFourLayout.setPadding(DisplayUtils.dpToPx(context, 4f), 0, 0, DisplayUtils.dpToPx(context, 1f))
                                    } else {
                                        itemGainLossIconFourLayout.visibility = View.GONE
                                        itemGainLossIconFour.visibility = View.GONE
                                        sublineTextTwo.setPadding(DisplayUtils.dpToPx(context, 4f), 0, 0, 0)
                                        sublineTextThree.setPadding(DisplayUtils.dpToPx(context, 4f), 0, 0, 0)
                                        sublineTextFour.setPadding(DisplayUtils.dpToPx(context, 4f), 0, 0, 0)
                                    }
                                }
                            }
                        }
                    }
                } else if(actualTextOneLength!! < newLength){
                    // Text one is shorter than 21 characters: it keeps the first row and text two
                    // is split across sublineTextTwo and sublineTextFour. Unlike the other
                    // branches, this one writes text one even when it is empty.
                    sublineText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    sublineText.text = gainLossTextOne
                    // Example: text one of 10 characters gives 13, leaving 24 - 13 = 11 characters
                    // of text two on the first row.
                    val remainingLength = newLength - actualTextOneLength!!
                    sublineTextTwo.visibility = View.VISIBLE
                    sublineTextFour.visibility = View.VISIBLE
                    // Safe slice: concatLength > newLength guarantees text two is longer than
                    // remainingLength. For lengths 10 and 15, 11 characters go on sublineTextTwo
                    // and 4 on sublineTextFour.
                    val chunkOneOfTextTwo = gainLossTextTwo!!.substring(0, remainingLength)
                    sublineTextTwo.text = chunkOneOfTextTwo
                    val chunkTwoOfTextTwo = gainLossTextTwo.substring(remainingLength, gainLossTextTwo.length)
                    sublineTextFour.text = chunkTwoOfTextTwo
                    if(pipe){
                        pipeLine.visibility = View.VISIBLE
                    }
                    // sublineTextFour first gets categoryOne's colour here. The categoryTwo block
                    // below then overrides it, because text two is always non-empty in this branch
                    // (its length exceeds 21 - text one's length ≥ 1), so the tail of text two
                    // ends up in its own colour.
                    when (categoryOne) {
                        GainLossLabelCategory.GAIN -> {
                            sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                            sublineTextFour.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                            itemGainLossIconLayout.visibility = View.VISIBLE
                            itemGainLossIcon.visibility = View.VISIBLE
                            itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                            itemGainLossIcon.setPadding(0,0,0,DisplayUtils.dpToPx(context,1f))
                        }
                        GainLossLabelCategory.LOSS -> {
                            sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                            sublineTextFour.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                            itemGainLossIconLayout.visibility = View.VISIBLE
                            itemGainLossIcon.visibility = View.VISIBLE
                            itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                            itemGainLossIcon.setPadding(0,DisplayUtils.dpToPx(context,1f),0,0)
                        }
                    }
                    when (categoryTwo) {
                        GainLossLabelCategory.GAIN -> {
                            if(gainLossTextTwo.isNotEmpty()){
                                sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                sublineTextFour.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                // The icon image is set here, but the second icon's visibility is
                                // not changed in this branch.
                                if(showGainLossImage2) {
                                    itemGainLossIconLayout.visibility = View.VISIBLE
                                    itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                                    itemGainLossIconSecond.setPadding(0,0,0,DisplayUtils.dpToPx(context,1f))
                                }else{
                                    itemGainLossIconLayout.visibility = View.GONE
                                    itemGainLossIconSecond.visibility = View.GONE
                                    sublineTextTwo.setPadding(DisplayUtils.dpToPx(context,4f),0,0,0)
                                    // Without an icon the continuation row keeps its 12dp indent
                                    // and gets no top padding.
                                    sublineTextFour.setPadding(DisplayUtils.dpToPx(context,12f),DisplayUtils.dpToPx(context,0f),0,0)
                                }
                            }
                        }
                        GainLossLabelCategory.LOSS -> {
                            if(gainLossTextTwo.isNotEmpty()) {
                                sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                                sublineTextFour.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                                if (showGainLossImage2) {
                                    itemGainLossIconLayout.visibility = View.VISIBLE
                                    itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                                    itemGainLossIconSecond.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 1f))
                                } else {
                                    itemGainLossIconLayout.visibility = View.GONE
                                    itemGainLossIconSecond.visibility = View.GONE
                                    sublineTextTwo.setPadding(DisplayUtils.dpToPx(context, 4f), 0, 0, 0)
                                    sublineTextFour.setPadding(DisplayUtils.dpToPx(context, 12f), DisplayUtils.dpToPx(context, 0f), 0, 0)
                                }
                            }
                        }
                    }
                } else if(actualTextOneLength!! > newLength){
                    // Text one alone exceeds the budget (22 or more characters), so it is split
                    // and text two moves whole onto sublineTextThree with pipeLineTwo.
                    val additionalLength = actualTextOneLength!! - newLength
                    // The cut always falls after 20 characters: length - (length + 3 - 24) - 1 =
                    // 20. For a 25-character text one, additionalLength is 4, 20 characters stay
                    // on sublineText and 5 go to sublineTextFour.
                    val chunkOneOfTextOne = gainLossTextOne.substring(0, gainLossTextOne.length - additionalLength  - 1)
                    sublineText.text = chunkOneOfTextOne
                    sublineTextFour.visibility = View.VISIBLE
                    val chunkTwoOfTextOne = gainLossTextOne.substring(gainLossTextOne.length - additionalLength  - 1, gainLossTextOne.length)
                    sublineTextFour.text = chunkTwoOfTextOne
                    // Continuation of text one is indented 12dp and lowered 2dp.
                    sublineTextFour.setPadding(DisplayUtils.dpToPx(context,12f),DisplayUtils.dpToPx(context,2f),0,0)
                    if(pipe){
                        pipeLineTwo.visibility = View.VISIBLE
                    }
                    sublineTextThree.visibility = View.VISIBLE
                    sublineTextThree.text = gainLossTextTwo
                    // Here sublineTextFour holds the tail of text one, so it takes categoryOne's
                    // colour. The categoryTwo block below does not touch it.
                    when (categoryOne) {
                        GainLossLabelCategory.GAIN -> {
                            sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                            sublineTextFour.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                            itemGainLossIconLayout.visibility = View.VISIBLE
                            itemGainLossIcon.visibility = View.VISIBLE
                            itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                            itemGainLossIcon.setPadding(0,0,0,DisplayUtils.dpToPx(context,1f))
                        }
                        GainLossLabelCategory.LOSS -> {
                            sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                            sublineTextFour.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                            itemGainLossIconLayout.visibility = View.VISIBLE
                            itemGainLossIcon.visibility = View.VISIBLE
                            itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                            itemGainLossIcon.setPadding(0,DisplayUtils.dpToPx(context,1f),0,0)
                        }
                    }
                    // Text two's colour goes to sublineTextThree, which holds all of text two in
                    // this layout. Its icon uses the third icon slot.
                    when (categoryTwo) {
                        GainLossLabelCategory.GAIN -> {
                            if(gainLossTextTwo != null) {
                                if(gainLossTextTwo.isNotEmpty()) {
                                    sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                    sublineTextThree.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                    if(showGainLossImage2){
                                        itemGainLossIconThirdLayout.visibility = View.VISIBLE
                                        itemGainLossIconThird.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                                        itemGainLossIconThird.setPadding(0,0,0,DisplayUtils.dpToPx(context,1f))
                                    }else{
                                        itemGainLossIconThirdLayout.visibility = View.GONE
                                        itemGainLossIconThird.visibility = View.GONE
                                        sublineTextTwo.setPadding(DisplayUtils.dpToPx(context,4f),0,0,0)
                                        // The 2dp top padding matches the 2dp applied to
                                        // sublineTextFour, so both lines of the second row stay
                                        // level.
                                        sublineTextThree.setPadding(DisplayUtils.dpToPx(context,4f),DisplayUtils.dpToPx(context,2f),0,0)
                                    }
                                }
                            }
                        }
                        GainLossLabelCategory.LOSS -> {
                            if(gainLossTextTwo != null) {
                                if(gainLossTextTwo.isNotEmpty()) {
                                    sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                                    sublineTextThree.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                                    if(showGainLossImage2){
                                        itemGainLossIconThirdLayout.visibility = View.VISIBLE
                                        itemGainLossIconThird.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                                        itemGainLossIconThird.setPadding(0,0,0,DisplayUtils.dpToPx(context,1f))
                                    }else{
                                        itemGainLossIconThirdLayout.visibility = View.GONE
                                        itemGainLossIconThird.visibility = View.GONE
                                        sublineTextTwo.setPadding(DisplayUtils.dpToPx(context,4f),0,0,0)
                                        sublineTextThree.setPadding(DisplayUtils.dpToPx(context,4f),DisplayUtils.dpToPx(context,2f),0,0)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
