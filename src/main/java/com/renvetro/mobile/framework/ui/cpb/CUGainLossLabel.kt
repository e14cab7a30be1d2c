/*
 * Renders one or two gain/loss values as coloured text with up or down icons, spreading them over
 * one or two rows of child text views inside this LinearLayout. getNewLength measures the combined
 * text against the parent's width and stores a per-row character budget in newLength.
 * setExpandableMultiLine and the length-based setDataLabel overloads read that budget: they add a
 * three-character gap to the text lengths and, from the comparison, keep both values on one row,
 * split the second value across rows, or wrap the tail of the first value. The spannable,
 * full-width, single-value and recycler-item setters style the views directly without the budget.
 * Most setters only switch views to VISIBLE and restyle them, so state carries over between calls
 * unless refreshGainLossData clears it first.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.CompositeTileLineContentValues
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem


/**
 * Inflates its own child layout into itself and caches every child in init, which each constructor
 * runs before any setter can be reached. Colours, paddings, visibilities and content descriptions
 * set by one call stay on the views until another call overwrites them.
 */
class CUGainLossLabel : LinearLayout {

    /**
     * Row container whose contentDescription carries the spoken summary in most setters;
     * getNewLength takes the width of this view's parent, not of this view, as the space available
     * for text.
     */
    lateinit var outerGainLossLayout: LinearLayout
    /**
     * Icon beside the first value. Nearly every setter gives GAIN ic_gain_12 with 1dp bottom
     * padding and LOSS ic_loss_12 with 1dp top padding; setVisiabilityGainLoss uses 4dp instead.
     */
    lateinit var itemGainLossIcon: ImageView
    /**
     * First value's text view on row one. getNewLength measures with its paint and subtracts its
     * horizontal padding, so changing its font size or padding shifts every wrapping decision made
     * from newLength.
     */
    lateinit var sublineText: TextView
    /**
     * Container shown only by setExpandableMultilineSpannable, which hides both row layouts in its
     * favour.
     */
    private lateinit var expandableLL: LinearLayout
    /**
     * Pipe used when the pipe flag is set and the first value stays whole on row one: the
     * exact-fit, fits-on-one-row and split-second-value layouts.
     */
    lateinit var pipeLine: View
    /**
     * Pipe used only in the layout where the first value itself wraps onto row two.
     */
    lateinit var pipeLineTwo: View
    /**
     * Row-one container; the spannable variant hides it, and setGainLossAccessibility hides it and
     * its children from accessibility services.
     */
    private lateinit var innerOneGainLossLayout: LinearLayout
    /**
     * Container of the second icon slot (rl_label_gl_ccy_second). The one-row and split layouts
     * use it for the second value's icon, and several first-category branches and
     * setDataLabel(category, text) also switch it visible.
     */
    lateinit var itemGainLossIconLayout: RelativeLayout
    /**
     * Row-one part of the second value: the whole value when it fits, or its leading characters
     * when it is split.
     */
    lateinit var sublineTextTwo: TextView
    /**
     * Pipe used only in the layout where the first value plus the gap exactly fills row one.
     */
    lateinit var pipeLineThree: View
    /**
     * Row-two container; shown whenever both values plus the gap exceed newLength, hidden when
     * they fit, and hidden with its children from accessibility by setGainLossAccessibility.
     */
    lateinit var innerTwoGainLossLayout: LinearLayout
    /**
     * Third icon slot, used for the second value's icon only when the first value wraps and the
     * second value moves whole into sublineTextThree.
     */
    lateinit var itemGainLossIconThirdLayout: RelativeLayout
    /**
     * Receives the whole, unsplit second value when the first value wraps onto row two.
     */
    lateinit var sublineTextThree: TextView
    /**
     * Fourth icon slot (ids ending in _five), used when the first value exactly fills row one;
     * padding is applied to this container rather than to its image.
     */
    lateinit var itemGainLossIconFourLayout: RelativeLayout
    /**
     * Row-two text. Depending on the branch it holds the tail of the second value, the whole
     * second value, or the tail of the first value, which is why some branches colour it in both
     * category switches.
     */
    lateinit var sublineTextFour: TextView
    /**
     * Inflated root. Inflating with this view as the root attaches the children and returns that
     * root, so this is the label itself and setting it GONE hides everything.
     */
    private lateinit var view: View
    /**
     * Icon used only by setExpandableMultilineSpannable.
     */
    private lateinit var imageGainLoss: ImageView

    /**
     * First icon's container; setExpandableMultiLine shows it, while the recycler setters hide the
     * same id through a fresh findViewById lookup.
     */
    private lateinit var itemGainLossIconFirstLayout: RelativeLayout
    /**
     * Images of the second to fourth icon slots; in the layout branches each image is given the
     * same visibility as its container.
     */
    lateinit var itemGainLossIconSecond: ImageView
    lateinit var itemGainLossIconThird: ImageView
    lateinit var itemGainLossIconFour: ImageView

    /**
     * Only two categories exist. The layout code maps GAIN to the success text colour and
     * ic_gain_12, LOSS to the error text colour and ic_loss_12; a null category in the data either
     * leaves views untouched or, for the spannable text colour, falls back to the success colour.
     */
    enum class GainLossLabelCategory { GAIN, LOSS }

    /**
     * Code-only constructor. Like the other two it runs init, so every lateinit child reference is
     * set before any setter is called; newLength is already 24 here because property initialisers
     * run before a secondary constructor's body.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    /**
     * Character budget for one row, shared by every length-based layout method. getNewLength is
     * its only writer; until it runs, and whenever it gets empty text, the budget keeps its last
     * value. Each comparison adds a three-character gap to the text lengths before comparing with
     * it.
     */
    var newLength = 24 // Initial length to start from

    // Estimates how many characters of the combined text fit into the available width
    internal fun getNewLength(gainLossTextOne: String?, gainLossTextTwo: String?): Int {
        // Kotlin's nullable string plus turns a null argument into the four letters null, so a
        // missing value still counts toward the measured width.
        val gainLossTextEntry= gainLossTextOne + gainLossTextTwo
        // The parent's width is zero before its first layout pass; with zero width maxTextWidth
        // becomes the negative padding and the whole text counts as overflow.
        val outerWidth = (outerGainLossLayout.parent as View).width
        // Space for text is the parent's width less sublineText's left and right padding only; the
        // icons, pipes and other text views' padding are not deducted.
        val maxTextWidth = outerWidth - sublineText.paddingLeft - sublineText.paddingRight
        // Width in pixels of the combined text drawn with sublineText's current typeface and text
        // size.
        val textOriginalWidth = sublineText.paint.measureText(gainLossTextEntry)

        // Calculate the new length from the difference to the max width
        val textNewWidth = textOriginalWidth

        // Empty combined text leaves newLength unchanged and returns the previous budget, which
        // also keeps the average-width division below from dividing by a zero length.
        if (gainLossTextEntry.isNotEmpty()) {
            val differenceWidth = textNewWidth - maxTextWidth
            // Pixel overflow is converted to characters through the average character width,
            // truncated toward zero. Example: 20 characters measuring 400px give 20px per
            // character; with 300px available the overflow is 100px, so differenceInChars is 5.
            // Text narrower than the space gives a negative count.
            val differenceInChars = (differenceWidth / (textOriginalWidth / gainLossTextEntry.length)).toInt()

            // An overflow of more than three characters takes three more off the budget:
            // continuing the example, 20 − 5 − 3 sets newLength to 12.
            newLength = if (differenceInChars > 3) {
                gainLossTextEntry.length -  differenceInChars - 3
            } else {
                // An overflow of three or fewer, or spare room, is applied as is: 200px of text in
                // 300px gives −5, so the budget becomes 20 + 5 = 25 characters.
                gainLossTextEntry.length -  differenceInChars
            }
        }
        // The same value is stored in newLength and returned, so later layout calls see it even
        // when the caller ignores the return value.
        return newLength

    }



    /**
     * Inflates the child layout, caches every child view used by the setters and sets the default
     * accessibility split between the label and its first text and icon.
     */
    private fun init(context: Context, attr: AttributeSet? = null) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With this view as root the inflated children are attached directly to the label, and the
        // returned view is the label itself.
        view = inflater.inflate(R.layout.cu_gain_loss_label, this)
        // Marks the label itself as an accessibility node; the same assignment is repeated after
        // the lookups.
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

        // Fields map to ids by position: the icon slot containers are rl_label_gl_ccy_first,
        // _second, _third and _five, and the text views are subline_two_text through
        // subline_five_text.
        outerGainLossLayout = view.findViewById(R.id.outerGainLossLayout)
        innerOneGainLossLayout = view.findViewById(R.id.innerOneGainLossLayout)
        innerTwoGainLossLayout = view.findViewById(R.id.innerTwoGainLossLayout)
        expandableLL = view.findViewById(R.id.expandableLL)
        // Looked up on this rather than on view; both are the same inflated root.
        imageGainLoss = findViewById(R.id.gainLossImage)
        itemGainLossIcon = view.findViewById(R.id.item_gain_loss_icon_first)
        sublineText = view.findViewById(R.id.subline_two_text)
        pipeLine = view.findViewById(R.id.pipeLine)
        pipeLineTwo = view.findViewById(R.id.pipeLineTwo)
        pipeLineThree = view.findViewById(R.id.pipeLineThree)
        // itemGainLossIconLayout is the second slot's container, not the first; the first slot's
        // container is itemGainLossIconFirstLayout, assigned last below.
        itemGainLossIconLayout = view.findViewById(R.id.rl_label_gl_ccy_second)
        itemGainLossIconSecond = view.findViewById(R.id.item_gain_loss_icon_second)
        sublineTextTwo = view.findViewById(R.id.subline_three_text)
        itemGainLossIconThirdLayout = view.findViewById(R.id.rl_label_gl_ccy_third)
        itemGainLossIconThird = view.findViewById(R.id.item_gain_loss_icon_third)
        sublineTextThree = view.findViewById(R.id.subline_four_text)
        // The fourth icon fields take the ids ending in _five.
        itemGainLossIconFourLayout = view.findViewById(R.id.rl_label_gl_ccy_five)
        itemGainLossIconFour = view.findViewById(R.id.item_gain_loss_icon_five)
        sublineTextFour = view.findViewById(R.id.subline_five_text)
        // Kept as a private field; the recycler setters hide this same id by looking it up again.
        itemGainLossIconFirstLayout = view.findViewById(R.id.rl_label_gl_ccy_first)
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        // The first icon and first text are not accessibility nodes by default, leaving container
        // descriptions as what is read. setAccessibilityContentDesc can still give sublineText a
        // description, and one branch of the six-argument setDataLabel turns it back on.
        itemGainLossIcon.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        sublineText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

    }

    /**
     * Clears the four texts and hides them, the three pipes, the first icon image and the second
     * to fourth icon slots with their images. It does not reset colours, paddings, content
     * descriptions, importantForAccessibility, the row layouts, the first icon's container or the
     * label's own visibility, so those keep what the last setter applied.
     */
    fun refreshGainLossData() {

        sublineText.text = ""
        sublineTextTwo.text = ""
        sublineTextThree.text = ""
        sublineTextFour.text = ""
        sublineText.visibility = View.GONE
        sublineTextTwo.visibility = View.GONE
        sublineTextThree.visibility = View.GONE
        sublineTextFour.visibility = View.GONE
        pipeLine.visibility = View.GONE
        pipeLineTwo.visibility = View.GONE
        pipeLineThree.visibility = View.GONE
        // The second slot container is hidden twice in this list; the order of these assignments
        // has no effect on the result.
        itemGainLossIconLayout.visibility = View.GONE
        itemGainLossIcon.visibility = View.GONE
        itemGainLossIconLayout.visibility = View.GONE
        itemGainLossIconSecond.visibility = View.GONE
        itemGainLossIconThirdLayout.visibility = View.GONE
        itemGainLossIconThird.visibility = View.GONE
        itemGainLossIconFourLayout.visibility = View.GONE
        itemGainLossIconFour.visibility = View.GONE
    }

    /**
     * Sets a description on sublineText only, not on the outer layout. Example: ("Up 5%", "gain")
     * gives "Up 5% , gain". A null or blank printDesc changes nothing, and a null or empty
     * roleDesc falls back to printDesc alone.
     */
    fun setAccessibilityContentDesc(printDesc:String? = null, roleDesc:String? = null){
        if (printDesc != null && printDesc.isNullOrBlank().not() && roleDesc.isNullOrEmpty().not()) {
            sublineText.contentDescription = printDesc + " , " + roleDesc
        }else if (printDesc != null && printDesc.isNullOrBlank().not()){
            sublineText.contentDescription = printDesc
        }
    }

    /*
     CGW Multi-Line's PreDraw function
    */
    fun setCGWMultiLine(data: CompositeTileLineContentValues,
                        wholeTileAccessibility: Boolean? = null) {

        // OneShotPreDrawListener runs the runnable once, just before the next draw of
        // outerGainLossLayout, then removes itself, so laid-out widths exist when it runs. Each
        // call registers a further listener; nothing here cancels an earlier one.
        OneShotPreDrawListener.add(
            outerGainLossLayout,
            CUGainLossLabelPreDrawRunnable(
                outerGainLossLayout,
                this, data, wholeTileAccessibility
            )
        )
    }

    /*
     CGW Data-Label's PreDraw function
    */
    fun setDataLabel(data: CompositeTileLineContentValues) {
        // Same deferral as setCGWMultiLine but with GainLossLabelPreDrawRunnable and without the
        // accessibility flag; the runnable is given this label and the data.
        OneShotPreDrawListener.add(
            outerGainLossLayout,
            GainLossLabelPreDrawRunnable(outerGainLossLayout, this, data)
        )
    }

    /**
     * Lays out two values from the data using the stored newLength without measuring; call
     * getNewLength first if the budget should reflect the current width. Both texts must be
     * non-null, and every branch needs both categories non-null, otherwise only the three views
     * shown first change.
     */
    fun setExpandableMultiLine(data: CompositeTileLineContentValues) {
        // Shown before any check, so these stay visible with whatever text they already held even
        // when no branch below runs.
        sublineText.visibility = View.VISIBLE
        itemGainLossIconFirstLayout.visibility = View.VISIBLE
        itemGainLossIcon.visibility = View.VISIBLE
        val gainLossCategoryOne = data.categoryOne
        val gainLossCategoryTwo = data.categoryTwo
        // Both lengths are read with !!, so a null text throws NullPointerException here, after
        // only the three views above were changed.
        val gainLossTextLength = data.gainLossTextOne!!.length
        val gainLossTextTwoLength = data.gainLossTextTwo!!.length
        // Combined length of both labels plus the gap between them
        val gainLossCharLength = gainLossTextLength + gainLossTextTwoLength + 3
        // Same three-character gap that is added to the combined length; the splits below subtract
        // it back out.
        val gapNumber = 3
        // Exact fit: both values plus the gap equal the budget, for example 10 + 11 + 3 = 24 with
        // newLength 24.
        if (gainLossCharLength == newLength) {
            // Both categories are required in every branch; with either one null nothing below
            // changes.
            if (gainLossCategoryOne != null && gainLossCategoryTwo != null) {
                if (data.gainLossTextOne != null && data.gainLossTextOne!!.isNotEmpty()) {
                    sublineText.text = data.gainLossTextOne
                }
                if (data.gainLossTextTwo != null && data.gainLossTextTwo!!.isNotEmpty()) {
                    // Row two and its container are shown even though, in the exact-fit case, the
                    // split leaves row two empty or holding one character.
                    sublineTextTwo.visibility = View.VISIBLE
                    sublineTextFour.visibility = View.VISIBLE
                    innerTwoGainLossLayout.visibility = View.VISIBLE
                    // The second icon takes up one more character of the line
                    val textLengthToSplit = if (!data.showGainLossImage2) {
                        // Without the second icon the split index is newLength − len1 − 3, which
                        // equals len2 in this branch: 24 − 10 − 3 = 11 for an 11-character value,
                        // so row one keeps the whole value and sublineTextFour gets an empty
                        // string.
                        newLength - data.gainLossTextOne!!.length - gapNumber
                    } else {
                        // With the second icon one more character is reserved: 24 − 10 − 4 = 10,
                        // so the last character of an 11-character value moves to row two.
                        newLength - data.gainLossTextOne!!.length - (gapNumber + 1)
                    }
                    // The index lies between 0 and the value's length in both cases, because text
                    // two is non-empty here and the sum exactly equals the budget.
                    val gainLossTextTwoFirst: String = data.gainLossTextTwo!!.substring(0, textLengthToSplit)
                    val gainLossTextTwoSecond: String = data.gainLossTextTwo!!.substring(textLengthToSplit, data.gainLossTextTwo!!.length)
                    sublineTextTwo.text = gainLossTextTwoFirst
                    sublineTextFour.text = gainLossTextTwoSecond
                }
                // Description rule used throughout: both descriptions joined with " , ", otherwise
                // whichever one is non-empty; with neither, the outer layout's accessibility
                // settings are left as they were. In this method no whole-tile flag gates it.
                if (!TextUtils.isEmpty(data.gainLossContentDescOne) && !TextUtils.isEmpty(data.gainLossContentDescTwo)) {
                    outerGainLossLayout.isScreenReaderFocusable = true
                    outerGainLossLayout.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                    outerGainLossLayout.contentDescription =
                        data.gainLossContentDescOne + " , " + data.gainLossContentDescTwo
                } else if (!TextUtils.isEmpty(data.gainLossContentDescOne)) {
                    outerGainLossLayout.isScreenReaderFocusable = true
                    outerGainLossLayout.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                    outerGainLossLayout.contentDescription = data.gainLossContentDescOne
                } else if (!TextUtils.isEmpty(data.gainLossContentDescTwo)) {
                    outerGainLossLayout.isScreenReaderFocusable = true
                    outerGainLossLayout.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                    outerGainLossLayout.contentDescription = data.gainLossContentDescTwo
                }
                // First-value styling: GAIN gets the success text colour and ic_gain_12 with 1dp
                // bottom padding, LOSS the error text colour and ic_loss_12 with 1dp top padding.
                when (gainLossCategoryOne) {
                    GainLossLabelCategory.GAIN -> {
                        sublineText.setTextColor(ContextCompat.getColor(context, R.color.citi_success_text_color))
                        itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gain_12))
                        itemGainLossIcon.setPadding(0,0 ,0 ,DisplayUtils.dpToPx(context,1f))

                    }
                    GainLossLabelCategory.LOSS -> {
                        sublineText.setTextColor(ContextCompat.getColor(context, R.color.citi_error_text_color))
                        itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_loss_12))
                        itemGainLossIcon.setPadding(0,DisplayUtils.dpToPx(context,1f) ,0 ,0)
                    }
                    else -> {
                    }
                }
                // Second-value styling applies only when text two is non-empty; both halves of a
                // split, sublineTextTwo and sublineTextFour, get the same colour.
                when (gainLossCategoryTwo) {
                    GainLossLabelCategory.GAIN -> {
                        if (data.gainLossTextTwo != null && data.gainLossTextTwo!!.isNotEmpty()) {
                            sublineTextTwo.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.citi_success_text_color
                                )
                            )
                            sublineTextFour.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.citi_success_text_color
                                )
                            )
                            // Row two gets a 12dp left indent and 1dp bottom padding whether or
                            // not the split gave it any characters.
                            sublineTextFour.setPadding(DisplayUtils.dpToPx(context,12f) ,0 ,0 ,DisplayUtils.dpToPx(context,1f))
                            // With the icon, the second slot shows ic_gain_12, matching the extra
                            // character reserved by the split above.
                            if (data.showGainLossImage2) {
                                itemGainLossIconLayout.visibility = View.VISIBLE
                                itemGainLossIconSecond.visibility = View.VISIBLE
                                itemGainLossIconSecond.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.ic_gain_12
                                    )
                                )
                                itemGainLossIconSecond.setPadding(0,0 ,0 ,DisplayUtils.dpToPx(context,1f))
                            } else {
                                itemGainLossIconLayout.visibility = View.GONE
                                itemGainLossIconSecond.visibility = View.GONE
                                // Without the icon the second slot is hidden and sublineTextTwo
                                // gets 4dp left padding instead.
                                sublineTextTwo.setPadding(DisplayUtils.dpToPx(context,4f) ,0 ,0 ,0)
                            }
                        }

                    }
                    // Mirror of the GAIN case with the error colour and ic_loss_12; the second
                    // icon keeps 1dp bottom padding here, unlike the first icon's LOSS styling,
                    // which uses top padding.
                    GainLossLabelCategory.LOSS -> {
                        if (data.gainLossTextTwo != null && data.gainLossTextTwo!!.isNotEmpty()) {
                            sublineTextTwo.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.citi_error_text_color
                                )
                            )
                            sublineTextFour.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.citi_error_text_color
                                )
                            )
                            sublineTextFour.setPadding(DisplayUtils.dpToPx(context,12f) ,0 ,0 ,DisplayUtils.dpToPx(context,1f))
                            if (data.showGainLossImage2) {
                                itemGainLossIconLayout.visibility = View.VISIBLE
                                itemGainLossIconSecond.visibility = View.VISIBLE
                                itemGainLossIconSecond.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.ic_loss_12
                                    )
                                )
                                itemGainLossIconSecond.setPadding(0,0 ,0 ,DisplayUtils.dpToPx(context,1f))
                            } else {
                                itemGainLossIconLayout.visibility = View.GONE
                                itemGainLossIconSecond.visibility = View.GONE
                                sublineTextTwo.setPadding(DisplayUtils.dpToPx(context,4f) ,0 ,0 ,0)
                            }
                        }
                    }
                    else -> {

                    }
                }
                // pipeLine is the pipe used whenever the first value stays whole on row one.
                if (data.pipeLine) {
                    pipeLine.visibility = View.VISIBLE

                }


            }
        } else if (gainLossCharLength < newLength) {
            // Fits on one row: combined length plus gap is below the budget, e.g. 8 + 9 + 3 = 20 <
            // 24.
            if (gainLossCategoryOne != null && gainLossCategoryTwo != null) {
                // Row two's container is hidden, so whatever an earlier call left in its text
                // views is not shown.
                innerTwoGainLossLayout.visibility = View.GONE
                when (gainLossCategoryOne) {
                    GainLossLabelCategory.GAIN -> {
                        sublineText.setTextColor(ContextCompat.getColor(context, R.color.citi_success_text_color))
                        itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gain_12))
                        itemGainLossIcon.setPadding(0,0 ,0 ,DisplayUtils.dpToPx(context,1f))
                    }
                    GainLossLabelCategory.LOSS -> {
                        sublineText.setTextColor(ContextCompat.getColor(context, R.color.citi_error_text_color))
                        itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_loss_12))
                        itemGainLossIcon.setPadding(0,DisplayUtils.dpToPx(context,1f) ,0 ,0)
                    }
                    else -> {
                    }
                }
                // Same second-value styling as the exact-fit case, but sublineTextFour is neither
                // coloured nor padded because this layout does not use it.
                when (gainLossCategoryTwo) {
                    GainLossLabelCategory.GAIN -> {

                        if (data.gainLossTextTwo != null && data.gainLossTextTwo!!.isNotEmpty()) {
                            sublineTextTwo.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.citi_success_text_color
                                )
                            )
                            if (data.showGainLossImage2) {
                                itemGainLossIconLayout.visibility = View.VISIBLE
                                itemGainLossIconSecond.visibility = View.VISIBLE
                                itemGainLossIconSecond.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.ic_gain_12
                                    )
                                )
                                itemGainLossIconSecond.setPadding(0,0 ,0 ,DisplayUtils.dpToPx(context,1f))
                            } else {
                                itemGainLossIconLayout.visibility = View.GONE
                                itemGainLossIconSecond.visibility = View.GONE
                                sublineTextTwo.setPadding(DisplayUtils.dpToPx(context,4f) ,0 ,0 ,0)
                            }
                        }

                    }
                    GainLossLabelCategory.LOSS -> {
                        if (data.gainLossTextTwo != null && data.gainLossTextTwo!!.isNotEmpty()) {
                            sublineTextTwo.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.citi_error_text_color
                                )
                            )
                            if (data.showGainLossImage2) {
                                itemGainLossIconLayout.visibility = View.VISIBLE
                                itemGainLossIconSecond.visibility = View.VISIBLE
                                itemGainLossIconSecond.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.ic_loss_12
                                    )
                                )
                                itemGainLossIconSecond.setPadding(0,0 ,0 ,DisplayUtils.dpToPx(context,1f))
                            } else {
                                itemGainLossIconLayout.visibility = View.GONE
                                itemGainLossIconSecond.visibility = View.GONE
                                sublineTextTwo.setPadding(DisplayUtils.dpToPx(context,4f) ,0 ,0 ,0)

                            }
                        }
                    }
                    else -> {

                    }
                }
                // Texts are assigned after styling here, the reverse of the exact-fit branch;
                // styling and text are independent properties, so the order has no visible effect.
                if (data.gainLossTextOne != null && data.gainLossTextOne!!.isNotEmpty()) {
                    sublineText.text = data.gainLossTextOne
                }
                // The whole second value goes on row one with no split.
                if (data.gainLossTextTwo != null && data.gainLossTextTwo!!.isNotEmpty()) {
                    sublineTextTwo.visibility = View.VISIBLE
                    sublineTextTwo.text = data.gainLossTextTwo
                }
                if (!TextUtils.isEmpty(data.gainLossContentDescOne) && !TextUtils.isEmpty(data.gainLossContentDescTwo)) {
                    outerGainLossLayout.isScreenReaderFocusable = true
                    outerGainLossLayout.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                    outerGainLossLayout.contentDescription =
                        data.gainLossContentDescOne + " , " + data.gainLossContentDescTwo
                } else if (!TextUtils.isEmpty(data.gainLossContentDescOne)) {
                    outerGainLossLayout.isScreenReaderFocusable = true
                    outerGainLossLayout.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                    outerGainLossLayout.contentDescription = data.gainLossContentDescOne
                } else if (!TextUtils.isEmpty(data.gainLossContentDescTwo)) {
                    outerGainLossLayout.isScreenReaderFocusable = true
                    outerGainLossLayout.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                    outerGainLossLayout.contentDescription = data.gainLossContentDescTwo
                }
                if (data.pipeLine) {
                    pipeLine.visibility = View.VISIBLE
                }
            }
        } else if (gainLossCharLength > newLength) {
            // Too long for one row, so at least one value wraps. The first value plus the gap,
            // compared with the budget, decides which one.
            if (gainLossCategoryOne != null && gainLossCategoryTwo != null) {
                // Row two is shown for all three sub-cases below.
                innerTwoGainLossLayout.visibility = View.VISIBLE
                if (data.gainLossTextOne != null && data.gainLossTextOne!!.isNotEmpty()) {
                    sublineText.text = data.gainLossTextOne
                }
                // Length of the first label plus the gap after it
                val gainLossCharacterLengthOne = data.gainLossTextOne?.length?.plus(3)
                // First value fills row one exactly, e.g. 21 + 3 = 24; the whole second value then
                // moves to sublineTextFour on row two.
                if (gainLossCharacterLengthOne == newLength) {
                    if (data.gainLossTextTwo != null && data.gainLossTextTwo!!.isNotEmpty()) {
                        sublineTextFour.visibility = View.VISIBLE
                        // Only sublineTextFour is made visible; sublineTextTwo keeps its previous
                        // visibility and text, though the category switch below still colours it.
                        sublineTextFour.text = data.gainLossTextTwo
                    }

                    if (!TextUtils.isEmpty(data.gainLossContentDescOne) && !TextUtils.isEmpty(
                            data.gainLossContentDescTwo
                        )
                    ) {
                        outerGainLossLayout.isScreenReaderFocusable = true
                        outerGainLossLayout.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                        outerGainLossLayout.contentDescription =
                            data.gainLossContentDescOne + " , " + data.gainLossContentDescTwo
                    } else if (!TextUtils.isEmpty(data.gainLossContentDescOne)) {
                        outerGainLossLayout.isScreenReaderFocusable = true
                        outerGainLossLayout.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                        outerGainLossLayout.contentDescription = data.gainLossContentDescOne
                    } else if (!TextUtils.isEmpty(data.gainLossContentDescTwo)) {
                        outerGainLossLayout.isScreenReaderFocusable = true
                        outerGainLossLayout.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                        outerGainLossLayout.contentDescription = data.gainLossContentDescTwo
                    }

                    // This sub-case uses pipeLineThree rather than pipeLine.
                    if (data.pipeLine) {
                        pipeLineThree.visibility = View.VISIBLE
                    }

                    // In the wrapping sub-cases the first-category switch also makes the second
                    // slot's container and the first icon visible.
                    when (gainLossCategoryOne) {
                        GainLossLabelCategory.GAIN -> {
                            sublineText.setTextColor(ContextCompat.getColor(context, R.color.citi_success_text_color))
                            itemGainLossIconLayout.visibility = View.VISIBLE
                            itemGainLossIcon.visibility = View.VISIBLE
                            itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gain_12))
                            itemGainLossIcon.setPadding(0,0 ,0 ,DisplayUtils.dpToPx(context,1f))
                        }
                        GainLossLabelCategory.LOSS -> {
                            sublineText.setTextColor(ContextCompat.getColor(context, R.color.citi_error_text_color))
                            itemGainLossIconLayout.visibility = View.VISIBLE
                            itemGainLossIcon.visibility = View.VISIBLE
                            itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_loss_12))
                            itemGainLossIcon.setPadding(0,DisplayUtils.dpToPx(context,1f) ,0 ,0)
                        }
                        else -> {
                        }
                    }
                    // The second category colours all three second-value text views alike;
                    // sublineTextThree is coloured though this sub-case does not make it visible.
                    when (gainLossCategoryTwo) {
                        GainLossLabelCategory.GAIN -> {
                            if (data.gainLossTextTwo != null && data.gainLossTextTwo!!.isNotEmpty()) {
                                sublineTextTwo.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.citi_success_text_color
                                    )
                                )
                                sublineTextFour.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.citi_success_text_color
                                    )
                                )
                                // Third text view coloured to match, keeping the three
                                // second-value views consistent if a later call shows it.
                                sublineTextThree.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.citi_success_text_color
                                    )
                                )
                                // The second value's icon goes in the fourth slot in this
                                // sub-case.
                                if (data.showGainLossImage2) {
                                    itemGainLossIconFourLayout.visibility = View.VISIBLE
                                    itemGainLossIconFour.visibility = View.VISIBLE
                                    itemGainLossIconFour.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            context,
                                            R.drawable.ic_gain_12
                                        )
                                    )
                                    // Padding is set on the fourth slot's container, not on its
                                    // image: 4dp left and 1dp bottom.
                                    itemGainLossIconFourLayout.setPadding(DisplayUtils.dpToPx(context,4f) ,0 ,0 ,DisplayUtils.dpToPx(context,1f))
                                } else {
                                    // Without the icon, all three second-value text views get 4dp
                                    // left padding and no vertical padding.
                                    itemGainLossIconFourLayout.visibility = View.GONE
                                    itemGainLossIconFour.visibility = View.GONE
                                    sublineTextTwo.setPadding(DisplayUtils.dpToPx(context,4f) ,0 ,0 ,0)
                                    sublineTextThree.setPadding(DisplayUtils.dpToPx(context,4f) ,0 ,0 ,0)
                                    sublineTextFour.setPadding(DisplayUtils.dpToPx(context,4f) ,0 ,0 ,0)
                                }
                            }
                        }
                        // Mirror of GAIN with the error colour and ic_loss_12; the container
                        // padding is identical for both categories.
                        GainLossLabelCategory.LOSS -> {
                            if (data.gainLossTextTwo != null && data.gainLossTextTwo!!.isNotEmpty()) {
                                sublineTextTwo.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.citi_error_text_color
                                    )
                                )
                                sublineTextFour.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.citi_error_text_color
                                    )
                                )
                                sublineTextThree.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.citi_error_text_color
                                    )
                                )
                                if (data.showGainLossImage2) {
                                    itemGainLossIconFourLayout.visibility = View.VISIBLE
                                    itemGainLossIconFour.visibility = View.VISIBLE
                                    itemGainLossIconFour.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            context,
                                            R.drawable.ic_loss_12
                                        )
                                    )
                                    itemGainLossIconFourLayout.setPadding(DisplayUtils.dpToPx(context,4f) ,0 ,0 ,DisplayUtils.dpToPx(context,1f))
                                } else {
                                    itemGainLossIconFourLayout.visibility = View.GONE
                                    itemGainLossIconFour.visibility = View.GONE
                                    sublineTextTwo.setPadding(DisplayUtils.dpToPx(context,4f) ,0 ,0 ,0)
                                    sublineTextThree.setPadding(DisplayUtils.dpToPx(context,4f) ,0 ,0 ,0)
                                    sublineTextFour.setPadding(DisplayUtils.dpToPx(context,4f) ,0 ,0 ,0)
                                }
                            }
                        }
                        else -> {

                        }
                    }

                } else if (gainLossCharacterLengthOne!! < newLength) {
                    // First value leaves room on row one, so the second value is split: its first
                    // newLength − len1 − 3 characters stay on row one and the rest go to row two.
                    sublineText.text = data.gainLossTextOne
                    // Example: budget 24 and a 10-character first value leave 11; a 15-character
                    // second value (10 + 15 + 3 = 28) puts 11 characters on row one and 4 on
                    // sublineTextFour. Unlike the exact-fit split, no character is reserved for
                    // the second icon.
                    val remainingTextSize = newLength - gainLossCharacterLengthOne
                    sublineTextTwo.visibility = View.VISIBLE
                    sublineTextFour.visibility = View.VISIBLE
                    // The index always lies inside text two: the outer branch makes len1 + len2 +
                    // 3 exceed newLength, so len2 is larger than the remaining count, and this
                    // branch makes that count positive.
                    val gainLossTextTwoFirst = data.gainLossTextTwo!!.substring(0, remainingTextSize)
                    val gainLossTextTwoSecond = data.gainLossTextTwo!!.substring(remainingTextSize, data.gainLossTextTwo!!.length)
                    sublineTextTwo.text = gainLossTextTwoFirst
                    sublineTextFour.text = gainLossTextTwoSecond
                    if (!TextUtils.isEmpty(data.gainLossContentDescOne) && !TextUtils.isEmpty(
                            data.gainLossContentDescTwo
                        )
                    ) {
                        outerGainLossLayout.isScreenReaderFocusable = true
                        outerGainLossLayout.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                        outerGainLossLayout.contentDescription =
                            data.gainLossContentDescOne + " , " + data.gainLossContentDescTwo
                    } else if (!TextUtils.isEmpty(data.gainLossContentDescOne)) {
                        outerGainLossLayout.isScreenReaderFocusable = true
                        outerGainLossLayout.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                        outerGainLossLayout.contentDescription = data.gainLossContentDescOne
                    } else if (!TextUtils.isEmpty(data.gainLossContentDescTwo)) {
                        outerGainLossLayout.isScreenReaderFocusable = true
                        outerGainLossLayout.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                        outerGainLossLayout.contentDescription = data.gainLossContentDescTwo
                    }

                    // pipeLine, because the first value is whole on row one.
                    if (data.pipeLine) {
                        pipeLine.visibility = View.VISIBLE
                    }

                    // The first-category switch also colours sublineTextFour, but text two is
                    // always non-empty here, so the second-category switch below overwrites it and
                    // row two ends in the second value's colour.
                    when (gainLossCategoryOne) {
                        GainLossLabelCategory.GAIN -> {
                            sublineText.setTextColor(ContextCompat.getColor(context, R.color.citi_success_text_color))
                            sublineTextFour.setTextColor(ContextCompat.getColor(context, R.color.citi_success_text_color))
                            itemGainLossIconLayout.visibility = View.VISIBLE
                            itemGainLossIcon.visibility = View.VISIBLE
                            itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gain_12))
                            itemGainLossIcon.setPadding(0,0 ,0 ,DisplayUtils.dpToPx(context,1f))
                        }
                        GainLossLabelCategory.LOSS -> {
                            sublineText.setTextColor(ContextCompat.getColor(context, R.color.citi_error_text_color))
                            sublineTextFour.setTextColor(ContextCompat.getColor(context, R.color.citi_error_text_color))
                            itemGainLossIconLayout.visibility = View.VISIBLE
                            itemGainLossIcon.visibility = View.VISIBLE
                            itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_loss_12))
                            itemGainLossIcon.setPadding(0,DisplayUtils.dpToPx(context,1f) ,0 ,0)
                        }
                        else -> {
                        }
                    }
                    when (gainLossCategoryTwo) {
                        GainLossLabelCategory.GAIN -> {

                            if (data.gainLossTextTwo != null && data.gainLossTextTwo!!.isNotEmpty()) {
                                sublineTextTwo.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.citi_success_text_color
                                    )
                                )
                                sublineTextFour.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.citi_success_text_color
                                    )
                                )

                                // With the icon, the second slot is used, as in the one-row
                                // layout.
                                if (data.showGainLossImage2) {
                                    itemGainLossIconLayout.visibility = View.VISIBLE
                                    itemGainLossIconSecond.visibility = View.VISIBLE
                                    itemGainLossIconSecond.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            context,
                                            R.drawable.ic_gain_12
                                        )
                                    )
                                    itemGainLossIconSecond.setPadding(0,0 ,0 ,DisplayUtils.dpToPx(context,1f))
                                } else {
                                    itemGainLossIconLayout.visibility = View.GONE
                                    itemGainLossIconSecond.visibility = View.GONE
                                    sublineTextTwo.setPadding(DisplayUtils.dpToPx(context,4f) ,0 ,0 ,0)
                                    // Without the icon row two keeps a 12dp indent and its top
                                    // padding is set to 0dp explicitly, clearing the 2dp top
                                    // padding the wrapped-first-value layout sets on the same
                                    // view.
                                    sublineTextFour.setPadding(DisplayUtils.dpToPx(context,12f) ,DisplayUtils.dpToPx(context,0f) ,0
                                        ,0)


                                }
                            }

                        }
                        GainLossLabelCategory.LOSS -> {
                            if (data.gainLossTextTwo != null && data.gainLossTextTwo!!.isNotEmpty()) {
                                sublineTextTwo.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.citi_error_text_color
                                    )
                                )
                                sublineTextFour.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.citi_error_text_color
                                    )
                                )

                                if (data.showGainLossImage2) {
                                    itemGainLossIconLayout.visibility = View.VISIBLE
                                    itemGainLossIconSecond.visibility = View.VISIBLE
                                    itemGainLossIconSecond.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            context,
                                            R.drawable.ic_loss_12
                                        )
                                    )
                                    itemGainLossIconSecond.setPadding(0,0 ,0 ,DisplayUtils.dpToPx(context,1f))
                                } else {
                                    itemGainLossIconLayout.visibility = View.GONE
                                    itemGainLossIconSecond.visibility = View.GONE
                                    sublineTextTwo.setPadding(DisplayUtils.dpToPx(context,4f) ,0 ,0 ,0)
                                    sublineTextFour.setPadding(DisplayUtils.dpToPx(context,12f) ,DisplayUtils.dpToPx(context,0f) ,0
                                        ,0)

                                }
                            }
                        }
                        else -> {

                        }
                    }

                } else if (gainLossCharacterLengthOne > newLength) {
                    // The first label overflows the line: wrap its tail onto the next line
                    val textDiffer = gainLossCharacterLengthOne - newLength
                    // The first value overflows, so its last characters move to row two. The cut
                    // len1 − (len1 + 3 − newLength) − 1 always equals newLength − 4: budget 24 and
                    // a 25-character value give an excess of 4, so row one keeps 20 characters and
                    // row two the last 5.
                    sublineText.text = data.gainLossTextOne!!.substring(0, data.gainLossTextOne!!.length - textDiffer - 1)
                    sublineTextFour.visibility = View.VISIBLE
                    // sublineTextFour here holds the first value's tail, so it is coloured by the
                    // first category below.
                    sublineTextFour.text = data.gainLossTextOne!!.substring(data.gainLossTextOne!!.length - textDiffer - 1, data.gainLossTextOne!!.length)
                    // The wrapped tail gets a 12dp indent and 2dp top padding.
                    sublineTextFour.setPadding(DisplayUtils.dpToPx(context,12f) ,DisplayUtils.dpToPx(context,2f) ,0 ,0)
                    if (data.pipeLine) {
                        // pipeLineTwo is the pipe for the wrapped-first-value layout.
                        pipeLineTwo.visibility = View.VISIBLE
                    }
                    // The second value goes whole, never split, into sublineTextThree; an empty
                    // second value still makes it visible with empty text.
                    sublineTextThree.visibility = View.VISIBLE
                    sublineTextThree.text = data.gainLossTextTwo
                    if (!TextUtils.isEmpty(data.gainLossContentDescOne) && !TextUtils.isEmpty(
                            data.gainLossContentDescTwo
                        )
                    ) {
                        outerGainLossLayout.isScreenReaderFocusable = true
                        outerGainLossLayout.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                        outerGainLossLayout.contentDescription =
                            data.gainLossContentDescOne + " , " + data.gainLossContentDescTwo
                    } else if (!TextUtils.isEmpty(data.gainLossContentDescOne)) {
                        outerGainLossLayout.isScreenReaderFocusable = true
                        outerGainLossLayout.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                        outerGainLossLayout.contentDescription = data.gainLossContentDescOne
                    } else if (!TextUtils.isEmpty(data.gainLossContentDescTwo)) {
                        outerGainLossLayout.isScreenReaderFocusable = true
                        outerGainLossLayout.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                        outerGainLossLayout.contentDescription = data.gainLossContentDescTwo
                    }
                    // Row one and the tail on row two are coloured by the first category; unlike
                    // the split sub-case, no later switch recolours sublineTextFour.
                    when (gainLossCategoryOne) {
                        GainLossLabelCategory.GAIN -> {
                            sublineText.setTextColor(ContextCompat.getColor(context, R.color.citi_success_text_color))
                            sublineTextFour.setTextColor(ContextCompat.getColor(context, R.color.citi_success_text_color))
                            itemGainLossIconLayout.visibility = View.VISIBLE
                            itemGainLossIcon.visibility = View.VISIBLE
                            itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gain_12))
                            itemGainLossIcon.setPadding(0,0 ,0 ,DisplayUtils.dpToPx(context,1f))
                        }
                        GainLossLabelCategory.LOSS -> {
                            sublineText.setTextColor(ContextCompat.getColor(context, R.color.citi_error_text_color))
                            sublineTextFour.setTextColor(ContextCompat.getColor(context, R.color.citi_error_text_color))
                            itemGainLossIconLayout.visibility = View.VISIBLE
                            itemGainLossIcon.visibility = View.VISIBLE
                            itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_loss_12))
                            itemGainLossIcon.setPadding(0,DisplayUtils.dpToPx(context,1f) ,0 ,0)
                        }
                        else -> {
                        }
                    }
                    // The second category colours sublineTextTwo and sublineTextThree;
                    // sublineTextTwo gets no new text in this sub-case.
                    when (gainLossCategoryTwo) {
                        GainLossLabelCategory.GAIN -> {
                            if (data.gainLossTextTwo != null && data.gainLossTextTwo!!.isNotEmpty()) {
                                sublineTextTwo.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.citi_success_text_color
                                    )
                                )
                                sublineTextThree.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.citi_success_text_color
                                    )
                                )
                                // The second icon uses the third icon slot in this layout. Both
                                // the layout and the image are set to VISIBLE here.
                                if (data.showGainLossImage2) {
                                    itemGainLossIconThirdLayout.visibility = View.VISIBLE
                                    itemGainLossIconThird.visibility = View.VISIBLE
                                    itemGainLossIconThird.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            context,
                                            R.drawable.ic_gain_12
                                        )
                                    )
                                    itemGainLossIconThird.setPadding(0,0 ,0 ,DisplayUtils.dpToPx(context,1f))
                                } else {
                                    itemGainLossIconThirdLayout.visibility = View.GONE
                                    itemGainLossIconThird.visibility = View.GONE
                                    sublineTextTwo.setPadding(DisplayUtils.dpToPx(context,4f) ,0 ,0 ,0)
                                    // Without the icon, sublineTextThree gets 4dp left and 2dp top
                                    // padding.
                                    sublineTextThree.setPadding(DisplayUtils.dpToPx(context,4f) ,DisplayUtils.dpToPx(context,2f) ,0
                                        ,0)
                                }
                            }
                        }
                        GainLossLabelCategory.LOSS -> {
                            if (data.gainLossTextTwo != null && data.gainLossTextTwo!!.isNotEmpty()) {
                                sublineTextTwo.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.citi_error_text_color
                                    )
                                )
                                sublineTextThree.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.citi_error_text_color
                                    )
                                )
                                if (data.showGainLossImage2) {
                                    itemGainLossIconThirdLayout.visibility = View.VISIBLE
                                    itemGainLossIconThird.visibility = View.VISIBLE
                                    itemGainLossIconThird.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            context,
                                            R.drawable.ic_loss_12
                                        )
                                    )
                                    itemGainLossIconThird.setPadding(0,0 ,0 ,DisplayUtils.dpToPx(context,1f))
                                } else {
                                    itemGainLossIconThirdLayout.visibility = View.GONE
                                    itemGainLossIconThird.visibility = View.GONE
                                    sublineTextTwo.setPadding(DisplayUtils.dpToPx(context,4f) ,0 ,0 ,0)
                                    sublineTextThree.setPadding(DisplayUtils.dpToPx(context,4f) ,DisplayUtils.dpToPx(context,2f) ,0
                                        ,0)
                                }
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }
    /**
     * Options for setGainLossGravity; Default leaves both text views' gravity as it was.
     */
    public enum class GainLossAlignment {
        RightAligned, LeftAligned, CenterAligned, Default
    }
    /**
     * Private text initialised to an empty string.
     */
    private var gainLossTextViewAccessibility: String? = ""

    /**
     * Single-TextView rendering: hides both row layouts, shows expandableLL and writes one
     * coloured spannable into the gainLossText view, so wrapping is left to that TextView and
     * newLength is not read.
     */
    fun setExpandableMultilineSpannable(data: CompositeTileLineContentValues) {
        innerOneGainLossLayout.visibility = View.GONE
        innerTwoGainLossLayout.visibility = View.GONE
        expandableLL.visibility = View.VISIBLE
        val sb = SpannableStringBuilder()

        // The first value is optional; when it is empty the string starts with the separator.
        if(!data.gainLossTextOne.isNullOrEmpty()) { //Handling non-mandatory field
            sb.append(data.gainLossTextOne.toString())
            // The span covers the whole first value. Only LOSS gives the error colour; GAIN and a
            // null category give the success colour. With INCLUSIVE_EXCLUSIVE the span does not
            // grow over text appended after it.
            sb.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, when (data.categoryOne) {
                    GainLossLabelCategory.LOSS -> AppResources.color.citi_error_text_color
                    else -> AppResources.color.citi_success_text_color
                })),
                0, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        if(!data.gainLossTextTwo.isNullOrEmpty()){
            // Separator is a bar between two non-breaking spaces, so a line break cannot fall
            // right beside the bar.
            sb.append("\u00A0|\u00A0")
            // The last two characters, the bar and the trailing space, get the separator colour;
            // the leading space stays uncoloured. Example: with "+5.2%" first, the string is 8
            // characters long and the span covers 6 to 8.
            sb.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, AppResources.color.citi_cpc_U7)),
                sb.length - 2, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            sb.append(data.gainLossTextTwo)
            // The span starts the second value's length back from the end: continuing the example,
            // a 4-character second value is coloured from 8 to 12. The ?: 0 fallback is never
            // taken, because the value was checked non-empty.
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

        // The target text view is found by id on every call rather than cached in a field.
        this.findViewById<TextView>(AppResources.id.gainLossText).text = sb

        // Only the first category picks the icon; a null category leaves the previous image and
        // padding.
        when(data.categoryOne){
            GainLossLabelCategory.GAIN -> { imageGainLoss.setImageResource(AppResources.drawable.ic_gain_12)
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

        // Same description rule as the other setters, with the one-sided cases spelled out; with
        // neither description set, nothing changes.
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

        // Focus is requested and a focus event sent first; the description is changed only after
        // that.
        outerGainLossLayout.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        outerGainLossLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)

        outerGainLossLayout.importantForAccessibility =
            IMPORTANT_FOR_ACCESSIBILITY_YES
        // Both row containers and all their children are hidden from accessibility services, so
        // their texts and icons are not read as separate nodes.
        innerOneGainLossLayout.importantForAccessibility =
            IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        innerTwoGainLossLayout.importantForAccessibility =
            IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS

        // With a role, description and role are joined by " , ", and a null contentDesc becomes
        // the text null. Without a role, contentDesc is set as given, including null.
        if (!roleDesc.isNullOrEmpty()) {
            val accessibilityToCommaSeperator =  " , "
            outerGainLossLayout.contentDescription =  contentDesc + accessibilityToCommaSeperator + roleDesc
        } else {
            outerGainLossLayout.contentDescription =  contentDesc
        }
    }

    /**
     * Only sublineText and sublineTextTwo are realigned; the row-two text views keep their
     * gravity.
     */
    public fun setGainLossGravity(gravityType : GainLossAlignment){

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

    /**
     * Fills the one-row layout from a recycler item whose categories are strings. Styling needs a
     * non-blank category and a non-empty sublineTwo; the exact string GAIN selects gain styling
     * and any other value selects loss styling.
     */
    public fun setVisiability(dataItem : CitiRecyclerItem){

        if( (dataItem.categoryOne != null) && (!dataItem.categoryOne.isNullOrBlank())){
            if((dataItem.sublineTwo != null) && (dataItem.sublineTwo.isNullOrEmpty() != true)) {
                // The comparison is case-sensitive, so gain or Gain are styled as losses.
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
        // Blank text, including whitespace only, hides the first icon's container instead of
        // setting the text; the id is looked up again rather than read from
        // itemGainLossIconFirstLayout.
        if((dataItem.sublineTwo != null) && (!dataItem.sublineTwo.isNullOrBlank()) ){
            sublineText.text = dataItem.sublineTwo
        } else {
            view.findViewById<RelativeLayout>(AppResources.id.rl_label_gl_ccy_first).visibility = View.GONE
        }

        // The whole label is hidden only when both sublines are null or empty; a whitespace-only
        // sublineTwo hides the icon container above but keeps the label visible. Nothing in this
        // method sets the label back to VISIBLE.
        if((dataItem.sublineTwo.isNullOrEmpty()) && (dataItem.sublineThree.isNullOrEmpty())){
            view.visibility = View.GONE
        }

        setAccessibilityContentDesc()
    }

    /**
     * Constructor used when the label is inflated from XML; runs the same init.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * Recycler variant that also handles the second value and the pipe. Unlike setVisiability it
     * styles the first value even when sublineTwo is empty, and the first icon gets 4dp padding
     * instead of 1dp.
     */
    fun setVisiabilityGainLoss(dataItem: CitiRecyclerItem) {
        if (!dataItem.categoryOne.isNullOrBlank()) {
            if (dataItem.categoryOne.equals("GAIN")) {
                sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                itemGainLossIcon.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 4.0f))
            } else {
                sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                itemGainLossIcon.setPadding(0, DisplayUtils.dpToPx(context, 4.0f), 0, 0)
            }
        }

        // The second category uses isNullOrEmpty, so a whitespace-only category reaches the else
        // branch and is styled as a loss, while the first category treats blank as absent.
        if (!dataItem.categoryTwo.isNullOrEmpty()) {
            if (dataItem.categoryTwo.equals("GAIN")) {
                sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                // The second icon slot is only ever shown here; when showGainLossImage2 is false
                // its visibility is left as it was.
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

        // The hidden container is resolved through AppResources.ViewIds, a different accessor from
        // the one setVisiability uses.
        if (dataItem.sublineTwo.isNullOrBlank()) {
            view.findViewById<RelativeLayout>(AppResources.ViewIds.rl_label_gl_ccy_first).visibility = View.GONE
        } else {
            sublineText.text = dataItem.sublineTwo
        }

        // Only a non-blank third subline makes sublineTextTwo visible; otherwise its visibility
        // and text are left as they were.
        if (!dataItem.sublineThree.isNullOrBlank()) {
            sublineTextTwo.visibility = View.VISIBLE
            sublineTextTwo.text = dataItem.sublineThree
        }

        if (dataItem.pipeLine) {
            pipeLine.visibility = View.VISIBLE
        }

        // Same whole-label hide rule as setVisiability: both sublines null or empty.
        if (dataItem.sublineTwo.isNullOrEmpty() && dataItem.sublineThree.isNullOrEmpty()) {
            view.visibility = View.GONE
        }
        setAccessibilityContentDesc()
    }

    /**
     * Constructor with a default style attribute; runs the same init.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Single-value setter with an optional description. The description is applied even when the
     * text was null or empty and the delegate returned without changing anything.
     */
    fun setDataLabel(category: GainLossLabelCategory, text: String?, contentDesc: String?) {
        setDataLabel(category, text)
        if (contentDesc.isNullOrEmpty()) return
        outerGainLossLayout.isScreenReaderFocusable = true
        outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        outerGainLossLayout.contentDescription = contentDesc
    }

    /**
     * Shows one value on row one. Null or empty text returns before any change, so earlier styling
     * and text remain.
     */
    fun setDataLabel(category: GainLossLabelCategory, text: String?) {
        if (text.isNullOrEmpty()) return
        when (category) {
            GainLossLabelCategory.GAIN -> {
                sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                // Besides the first icon, the second slot's container is made visible for both
                // categories.
                itemGainLossIconLayout.visibility = View.VISIBLE
                itemGainLossIcon.visibility = View.VISIBLE
                itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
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
        // Made visible here; the multi-value setDataLabel overloads never change sublineText's
        // visibility themselves.
        sublineText.visibility = VISIBLE
        sublineText.text = text

    }

    /**
     * Full setter with per-value descriptions and a whole-tile flag. With fullWidth both values
     * sit on one row without reading newLength; otherwise the same exact, fits and too-long
     * branches as setExpandableMultiLine apply, and both texts are read with !!, so a null text
     * throws. Only wholeTileAccessibility true applies a description.
     */
    fun setDataLabel(
        categoryOne: GainLossLabelCategory,
        gainLossTextOne: String?,
        pipe: Boolean,
        categoryTwo: GainLossLabelCategory,
        gainLossTextTwo: String?,
        showGainLossImage2: Boolean,
        gainLossContentDescOne:String?,
        gainLossContentDescTwo:String?,
        wholeTileAccessibility: Boolean?,
        fullWidth: Boolean
    ) {

        // The full-width path never splits or wraps, whatever the text lengths.
        if (fullWidth) {

            innerTwoGainLossLayout.visibility = View.GONE

            when (categoryOne) {
                GainLossLabelCategory.GAIN -> {
                    sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                    itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                    itemGainLossIcon.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 1.0F))
                }

                GainLossLabelCategory.LOSS -> {
                    sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                    itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                    itemGainLossIcon.setPadding(0, DisplayUtils.dpToPx(context, 1.0F), 0, 0)
                }
            }

            when (categoryTwo) {
                GainLossLabelCategory.GAIN -> {
                    // The second value is styled only when non-empty; an empty value leaves its
                    // text view and icon slot untouched.
                    if (!gainLossTextTwo.isNullOrEmpty()) {
                        sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                        if (showGainLossImage2) {
                            itemGainLossIconLayout.visibility = View.VISIBLE
                            itemGainLossIconSecond.visibility = View.VISIBLE
                            itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                            itemGainLossIconSecond.setPadding(
                                0,
                                0,
                                0,
                                DisplayUtils.dpToPx(context, 1.0F)
                            )
                        } else {
                            itemGainLossIconLayout.visibility = View.GONE
                            itemGainLossIconSecond.visibility = View.GONE
                            sublineTextTwo.setPadding(DisplayUtils.dpToPx(context, 4.0F), 0, 0, 0)
                        }
                    }
                }
                GainLossLabelCategory.LOSS -> {
                    if (!gainLossTextTwo.isNullOrEmpty()) {
                        sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                        if (showGainLossImage2) {
                            itemGainLossIconLayout.visibility = View.VISIBLE
                            itemGainLossIconSecond.visibility = View.VISIBLE
                            itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                            itemGainLossIconSecond.setPadding(
                                0,
                                0,
                                0,
                                DisplayUtils.dpToPx(context, 1.0F)
                            )
                        } else {
                            itemGainLossIconLayout.visibility = View.GONE
                            itemGainLossIconSecond.visibility = View.GONE
                            sublineTextTwo.setPadding(DisplayUtils.dpToPx(context, 4.0F), 0, 0, 0)
                        }
                    }
                }
            }

            if (!gainLossTextOne.isNullOrEmpty()) {
                sublineText.text = gainLossTextOne
            }

            // The whole second value goes into sublineTextTwo on row one.
            if (!gainLossTextTwo.isNullOrEmpty()) {
                sublineTextTwo.visibility = VISIBLE
                sublineTextTwo.text = gainLossTextTwo
            }

            // Only an explicit true applies a description; false and null both take the outer
            // layout out of accessibility. With true but no descriptions, the outer layout's
            // settings stay as before.
            if (wholeTileAccessibility == true) {
                if (!gainLossContentDescOne.isNullOrEmpty() && !gainLossContentDescTwo.isNullOrEmpty()) {
                    outerGainLossLayout.isScreenReaderFocusable = true
                    outerGainLossLayout.importantForAccessibility =
                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                    outerGainLossLayout.contentDescription =
                        "$gainLossContentDescOne , $gainLossContentDescTwo"
                } else if (!gainLossContentDescOne.isNullOrEmpty() && gainLossContentDescTwo.isNullOrEmpty()) {
                    outerGainLossLayout.isScreenReaderFocusable = true
                    outerGainLossLayout.importantForAccessibility =
                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                    outerGainLossLayout.contentDescription = "$gainLossContentDescOne"
                } else if (gainLossContentDescOne.isNullOrEmpty() && !gainLossContentDescTwo.isNullOrEmpty()) {
                    outerGainLossLayout.isScreenReaderFocusable = true
                    outerGainLossLayout.importantForAccessibility =
                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                    outerGainLossLayout.contentDescription = "$gainLossContentDescTwo"
                }
            } else {
                outerGainLossLayout.importantForAccessibility =
                    ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO
            }

            if (pipe) {
                pipeLine.visibility = View.VISIBLE
            }

        } else {

            // Both texts plus the separator are measured against newLength to decide how they wrap
            if (gainLossTextOne!!.length + gainLossTextTwo!!.length + 3 == newLength) {

                // Both texts were already dereferenced with !! in the condition above, so only the
                // emptiness part of these checks can fail.
                if (!gainLossTextOne.isNullOrEmpty()) {
                    sublineText.text = gainLossTextOne
                }

                if (!gainLossTextTwo.isNullOrEmpty()) {
                    sublineTextTwo.visibility = VISIBLE
                    sublineTextFour.visibility = VISIBLE
                    innerTwoGainLossLayout.visibility = View.VISIBLE

                    // The second text is split between the first row and the second row
                    if (showGainLossImage2.not()) {
                        // Same exact-fit split as setExpandableMultiLine: the index newLength −
                        // len1 − 3 equals len2, e.g. 24 − 9 − 3 = 12 for a 12-character second
                        // value, so row two gets an empty string.
                        val text2One = gainLossTextTwo.substring(0, newLength - gainLossTextOne.length - 3)
                        sublineTextTwo.text = text2One
                        val text2Two = gainLossTextTwo.substring(newLength - gainLossTextOne.length - 3, gainLossTextTwo.length)
                        sublineTextFour.text = text2Two
                    } else {
                        // Reserving a character for the icon moves only the last character to row
                        // two: 24 − 9 − 4 = 11.
                        val text2One = gainLossTextTwo.substring(0, newLength - gainLossTextOne.length - 4)
                        sublineTextTwo.text = text2One
                        val text2Two = gainLossTextTwo.substring(newLength - gainLossTextOne.length - 4, gainLossTextTwo.length)
                        sublineTextFour.text = text2Two
                    }
                }

                if (wholeTileAccessibility == true) {
                    if (!gainLossContentDescOne.isNullOrEmpty() && !gainLossContentDescTwo.isNullOrEmpty()) {
                        outerGainLossLayout.isScreenReaderFocusable = true
                        outerGainLossLayout.importantForAccessibility = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                        outerGainLossLayout.contentDescription = "$gainLossContentDescOne , $gainLossContentDescTwo"
                    } else if(!gainLossContentDescOne.isNullOrEmpty() && gainLossContentDescTwo.isNullOrEmpty()) {
                        outerGainLossLayout.isScreenReaderFocusable = true
                        outerGainLossLayout.importantForAccessibility = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                        outerGainLossLayout.contentDescription = "$gainLossContentDescOne"
                    } else if(gainLossContentDescOne.isNullOrEmpty()  && !gainLossContentDescTwo.isNullOrEmpty()) {
                        outerGainLossLayout.isScreenReaderFocusable = true
                        outerGainLossLayout.importantForAccessibility = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                        outerGainLossLayout.contentDescription = "$gainLossContentDescTwo"
                    }
                } else {
                    outerGainLossLayout.importantForAccessibility =
                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO
                }

                // Categories are non-null enum parameters here, so each when covers both values
                // without an else.
                when (categoryOne) {
                    GainLossLabelCategory.GAIN -> {
                        sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                        itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                        itemGainLossIcon.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 1.0F))
                    }

                    GainLossLabelCategory.LOSS -> {
                        sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                        itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                        itemGainLossIcon.setPadding(0, DisplayUtils.dpToPx(context, 1.0F), 0, 0)
                    }
                }

                when (categoryTwo) {
                    GainLossLabelCategory.GAIN -> {
                        if (!gainLossTextTwo.isNullOrEmpty()) {
                            sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                            sublineTextFour.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                            // Row two keeps a 12dp indent and 1dp bottom padding in the exact-fit
                            // layout.
                            sublineTextFour.setPadding(DisplayUtils.dpToPx(context, 12.0F), 0, 0, DisplayUtils.dpToPx(context, 1.0F))

                            if (showGainLossImage2) {
                                itemGainLossIconLayout.visibility = View.VISIBLE
                                itemGainLossIconSecond.visibility = View.VISIBLE
                                itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                                itemGainLossIconSecond.setPadding(
                                    0,
                                    0,
                                    0,
                                    DisplayUtils.dpToPx(context, 1.0F)
                                )
                            } else {
                                itemGainLossIconLayout.visibility = View.GONE
                                itemGainLossIconSecond.visibility = View.GONE
                                sublineTextTwo.setPadding(DisplayUtils.dpToPx(context, 4.0F), 0, 0, 0)
                            }
                        }
                    }
                    GainLossLabelCategory.LOSS -> {
                        if (!gainLossTextTwo.isNullOrEmpty()) {
                            sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                            sublineTextFour.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                            sublineTextFour.setPadding(DisplayUtils.dpToPx(context, 12.0F), 0, 0, DisplayUtils.dpToPx(context, 1.0F))

                            if (showGainLossImage2) {
                                itemGainLossIconLayout.visibility = View.VISIBLE
                                itemGainLossIconSecond.visibility = View.VISIBLE
                                itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                                itemGainLossIconSecond.setPadding(
                                    0,
                                    0,
                                    0,
                                    DisplayUtils.dpToPx(context, 1.0F)
                                )
                            } else {
                                itemGainLossIconLayout.visibility = View.GONE
                                itemGainLossIconSecond.visibility = View.GONE
                                sublineTextTwo.setPadding(DisplayUtils.dpToPx(context, 4.0F), 0, 0, 0)
                            }
                        }
                    }
                }

                if (pipe) {
                    pipeLine.visibility = View.VISIBLE
                }

            } else if (gainLossTextOne.length + gainLossTextTwo.length + 3 < newLength) {

                // Fits on one row: row two's container is hidden and the second value goes whole
                // into sublineTextTwo below.
                innerTwoGainLossLayout.visibility = View.GONE

                when (categoryOne) {
                    GainLossLabelCategory.GAIN -> {
                        sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                        itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                        itemGainLossIcon.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 1.0F))
                    }

                    GainLossLabelCategory.LOSS -> {
                        sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                        itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                        itemGainLossIcon.setPadding(0, DisplayUtils.dpToPx(context, 1.0F), 0, 0)
                    }
                }

                when (categoryTwo) {
                    GainLossLabelCategory.GAIN -> {
                        if (!gainLossTextTwo.isNullOrEmpty()) {
                            sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                            if (showGainLossImage2) {
                                itemGainLossIconLayout.visibility = View.VISIBLE
                                itemGainLossIconSecond.visibility = View.VISIBLE
                                itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                                itemGainLossIconSecond.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 1.0F))
                            } else {
                                itemGainLossIconLayout.visibility = View.GONE
                                itemGainLossIconSecond.visibility = View.GONE
                                sublineTextTwo.setPadding(DisplayUtils.dpToPx(context, 4.0F), 0, 0, 0)
                            }
                        }
                    }

                    GainLossLabelCategory.LOSS -> {
                        if (!gainLossTextTwo.isNullOrEmpty()) {
                            sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                            if (showGainLossImage2) {
                                itemGainLossIconLayout.visibility = View.VISIBLE
                                itemGainLossIconSecond.visibility = View.VISIBLE
                                itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                                itemGainLossIconSecond.setPadding(
                                    0,
                                    0,
                                    0,
                                    DisplayUtils.dpToPx(context, 1.0F)
                                )
                            } else {
                                itemGainLossIconLayout.visibility = View.GONE
                                itemGainLossIconSecond.visibility = View.GONE
                                sublineTextTwo.setPadding(DisplayUtils.dpToPx(context, 4.0F), 0, 0, 0)
                            }
                        }
                    }
                }

                if (!gainLossTextOne.isNullOrEmpty()) {
                    sublineText.text = gainLossTextOne
                }

                if (!gainLossTextTwo.isNullOrEmpty()) {
                    sublineTextTwo.visibility = VISIBLE
                    sublineTextTwo.text = gainLossTextTwo
                }

                // Same whole-tile rule as the full-width path.
                if (wholeTileAccessibility == true) {
                    if (gainLossContentDescOne.isNullOrEmpty().not() && gainLossContentDescTwo.isNullOrEmpty().not()) {
                        outerGainLossLayout.isScreenReaderFocusable = true
                        outerGainLossLayout.importantForAccessibility = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                        outerGainLossLayout.contentDescription = "$gainLossContentDescOne , $gainLossContentDescTwo"
                    } else if(gainLossContentDescOne.isNullOrEmpty().not() && gainLossContentDescTwo.isNullOrEmpty()) {
                        outerGainLossLayout.isScreenReaderFocusable = true
                        outerGainLossLayout.importantForAccessibility = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                        outerGainLossLayout.contentDescription = "$gainLossContentDescOne"
                    } else if(gainLossContentDescOne.isNullOrEmpty()  && !gainLossContentDescTwo.isNullOrEmpty()) {
                        outerGainLossLayout.isScreenReaderFocusable = true
                        outerGainLossLayout.importantForAccessibility = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                        outerGainLossLayout.contentDescription = "$gainLossContentDescTwo"
                    }
                } else {
                    outerGainLossLayout.importantForAccessibility =
                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO
                }

                if (pipe) {
                    pipeLine.visibility = VISIBLE
                }

            } else if (gainLossTextOne.length + gainLossTextTwo.length + 3 > newLength) {

                // Too long for one row. The first value is assigned before the sub-cases, and two
                // of them reassign sublineText.
                innerTwoGainLossLayout.visibility = View.VISIBLE
                if (!gainLossTextOne.isNullOrEmpty()) {
                    sublineText.text = gainLossTextOne
                }

                // First value's length plus the gap, e.g. 18 + 3 = 21; it decides whether the
                // second value splits, the first value wraps, or the first value fills row one.
                val calculatedLength = if (gainLossTextOne != null){
                    gainLossTextOne.length + 3
                } else null

                // Unequal means the first value either leaves room for part of the second or
                // overflows itself; the exact case is the final else.
                if (calculatedLength != newLength) {

                    if (calculatedLength!! < newLength) {
                        sublineText.text = gainLossTextOne
                        // Row-one room for the second value: 24 − 21 = 3 for an 18-character first
                        // value, so a 10-character second value shows 3 characters on row one and
                        // 7 on row two.
                        val calculatedSubAmountLength = newLength - calculatedLength
                        sublineTextTwo.visibility = VISIBLE
                        sublineTextFour.visibility = VISIBLE
                        // Bounds hold as in setExpandableMultiLine: the outer branch makes len2
                        // larger than the remaining count, which is at least 1.
                        sublineTextTwo.text = gainLossTextTwo!!.substring(0, calculatedSubAmountLength)
                        val text2Two = gainLossTextTwo.substring(calculatedSubAmountLength, gainLossTextTwo.length)
                        sublineTextFour.text = text2Two

                        if (wholeTileAccessibility == true) {
                            if (!gainLossContentDescOne.isNullOrEmpty() && !gainLossContentDescTwo.isNullOrEmpty()) {
                                outerGainLossLayout.isScreenReaderFocusable = true
                                outerGainLossLayout.importantForAccessibility = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                                outerGainLossLayout.contentDescription = "$gainLossContentDescOne , $gainLossContentDescTwo"
                            } else if(!gainLossContentDescOne.isNullOrEmpty() && gainLossContentDescTwo.isNullOrEmpty()) {
                                outerGainLossLayout.isScreenReaderFocusable = true
                                outerGainLossLayout.importantForAccessibility = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                                outerGainLossLayout.contentDescription = "$gainLossContentDescOne"
                            } else if(gainLossContentDescOne.isNullOrEmpty()  && !gainLossContentDescTwo.isNullOrEmpty()) {
                                outerGainLossLayout.isScreenReaderFocusable = true
                                outerGainLossLayout.importantForAccessibility = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                                outerGainLossLayout.contentDescription = "$gainLossContentDescTwo"
                            }
                        } else {
                            outerGainLossLayout.importantForAccessibility =
                                ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO
                        }
                        if (pipe) {
                            pipeLine.visibility = VISIBLE
                        }

                        // sublineTextFour first takes the first category's colour, then the second
                        // category's block below recolours it, since text two is non-empty in this
                        // branch.
                        when (categoryOne) {
                            GainLossLabelCategory.GAIN -> {
                                sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                sublineTextFour.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                itemGainLossIconLayout.visibility = View.VISIBLE
                                itemGainLossIcon.visibility = View.VISIBLE
                                itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                                itemGainLossIcon.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 1.0F))
                            }

                            GainLossLabelCategory.LOSS -> {
                                sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                                sublineTextFour.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                                itemGainLossIconLayout.visibility = View.VISIBLE
                                itemGainLossIcon.visibility = View.VISIBLE
                                itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                                itemGainLossIcon.setPadding(0, DisplayUtils.dpToPx(context, 1.0F), 0, 0)
                            }
                        }

                        when (categoryTwo) {
                            GainLossLabelCategory.GAIN -> {
                                if(gainLossTextTwo.isNotEmpty()) {
                                    sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                    sublineTextFour.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                    if (showGainLossImage2) {
                                        itemGainLossIconLayout.visibility = View.VISIBLE
                                        itemGainLossIconSecond.visibility = View.VISIBLE
                                        itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                                        itemGainLossIconSecond.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 1.0F))
                                    } else {
                                        itemGainLossIconLayout.visibility = View.GONE
                                        itemGainLossIconSecond.visibility = View.GONE
                                        sublineTextTwo.setPadding(DisplayUtils.dpToPx(context, 4.0F), 0, 0, 0)
                                        // Zero top padding on row two, clearing the 2dp the
                                        // wrapped-first-value layout sets on the same view.
                                        sublineTextFour.setPadding(DisplayUtils.dpToPx(context, 12.0F), DisplayUtils.dpToPx(context, 0.0F), 0, 0)
                                    }
                                }
                            }

                            GainLossLabelCategory.LOSS -> {
                                if(gainLossTextTwo.isNotEmpty()) {
                                    sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                                    sublineTextFour.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                                    if (showGainLossImage2) {
                                        itemGainLossIconLayout.visibility = View.VISIBLE
                                        itemGainLossIconSecond.visibility = View.VISIBLE
                                        itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                                        itemGainLossIconSecond.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 1.0F))
                                    } else {
                                        itemGainLossIconLayout.visibility = View.GONE
                                        itemGainLossIconSecond.visibility = View.GONE
                                        sublineTextTwo.setPadding(DisplayUtils.dpToPx(context, 4.0F), 0, 0, 0)
                                        sublineTextFour.setPadding(DisplayUtils.dpToPx(context, 12.0F), DisplayUtils.dpToPx(context, 0.0F), 0, 0)
                                    }
                                }
                            }
                        }
                    } else if(calculatedLength > newLength) {

                        // The first text itself is too long, so its tail moves to the second row
                        val calculatedSubAmountLength = calculatedLength - newLength
                        // The cut again reduces to newLength − 4: budget 24 and a 26-character
                        // first value give 29, an excess of 5, so row one keeps 26 − 5 − 1 = 20
                        // characters and the last 6 go to sublineTextFour.
                        sublineText.text = gainLossTextOne!!.substring(0, gainLossTextOne.length - calculatedSubAmountLength - 1)
                        sublineTextFour.visibility = VISIBLE
                        val text2Two = gainLossTextOne.substring(gainLossTextOne.length - calculatedSubAmountLength - 1, gainLossTextOne.length)
                        sublineTextFour.text = text2Two
                        // The wrapped tail gets a 12dp indent and 2dp top padding.
                        sublineTextFour.setPadding(DisplayUtils.dpToPx(context, 12.0F), DisplayUtils.dpToPx(context, 2.0F), 0, 0)

                        if (wholeTileAccessibility == true) {
                            if (!gainLossContentDescOne.isNullOrEmpty() && !gainLossContentDescTwo.isNullOrEmpty()) {
                                outerGainLossLayout.isScreenReaderFocusable = true
                                outerGainLossLayout.importantForAccessibility = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                                outerGainLossLayout.contentDescription = "$gainLossContentDescOne , $gainLossContentDescTwo"
                            } else if(!gainLossContentDescOne.isNullOrEmpty() && gainLossContentDescTwo.isNullOrEmpty()) {
                                outerGainLossLayout.isScreenReaderFocusable = true
                                outerGainLossLayout.importantForAccessibility = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                                outerGainLossLayout.contentDescription = "$gainLossContentDescOne"
                            } else if(gainLossContentDescOne.isNullOrEmpty()  && !gainLossContentDescTwo.isNullOrEmpty()) {
                                outerGainLossLayout.isScreenReaderFocusable = true
                                outerGainLossLayout.importantForAccessibility = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                                outerGainLossLayout.contentDescription = "$gainLossContentDescTwo"
                            }
                        } else {
                            outerGainLossLayout.importantForAccessibility =
                                ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO
                        }
                        if (pipe) {
                            // Wrapped-first-value layout uses pipeLineTwo.
                            pipeLineTwo.visibility = VISIBLE
                        }

                        // The whole second value goes to sublineTextThree; an empty value still
                        // makes it visible with empty text.
                        sublineTextThree.visibility = VISIBLE
                        sublineTextThree.text = gainLossTextTwo

                        when (categoryOne) {
                            GainLossLabelCategory.GAIN -> {
                                sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                sublineTextFour.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                itemGainLossIconLayout.visibility = View.VISIBLE
                                itemGainLossIcon.visibility = View.VISIBLE
                                itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                                itemGainLossIcon.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 1.0F))
                            }

                            GainLossLabelCategory.LOSS -> {
                                sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                                sublineTextFour.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                                itemGainLossIconLayout.visibility = View.VISIBLE
                                itemGainLossIcon.visibility = View.VISIBLE
                                itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                                itemGainLossIcon.setPadding(0, DisplayUtils.dpToPx(context, 1.0F), 0, 0)
                            }
                        }

                        when (categoryTwo) {
                            GainLossLabelCategory.GAIN -> {
                                if (gainLossTextTwo.isNullOrEmpty().not()) {
                                    sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                    sublineTextThree.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))

                                    if (showGainLossImage2) {
                                        // The third slot is the one used for the second icon when
                                        // the second value sits in sublineTextThree.
                                        itemGainLossIconThirdLayout.visibility = View.VISIBLE
                                        itemGainLossIconThird.visibility = View.VISIBLE
                                        itemGainLossIconThird.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                                        itemGainLossIconThird.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 1.0F))
                                    } else {
                                        itemGainLossIconThirdLayout.visibility = View.GONE
                                        itemGainLossIconThird.visibility = View.GONE
                                        sublineTextTwo.setPadding(DisplayUtils.dpToPx(context, 4.0F), 0, 0, 0)
                                        sublineTextThree.setPadding(DisplayUtils.dpToPx(context, 4.0F), DisplayUtils.dpToPx(context, 2.0F), 0, 0)
                                    }
                                }
                            }

                            GainLossLabelCategory.LOSS -> {
                                if (gainLossTextTwo.isNullOrEmpty().not()) {
                                    sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                                    sublineTextThree.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                                    if (showGainLossImage2) {
                                        itemGainLossIconThirdLayout.visibility = View.VISIBLE
                                        itemGainLossIconThird.visibility = View.VISIBLE
                                        itemGainLossIconThird.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                                        itemGainLossIconThird.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 1.0F))
                                    } else {
                                        itemGainLossIconThirdLayout.visibility = View.GONE
                                        itemGainLossIconThird.visibility = View.GONE
                                        sublineTextTwo.setPadding(DisplayUtils.dpToPx(context, 4.0F), 0, 0, 0)
                                        sublineTextThree.setPadding(DisplayUtils.dpToPx(context, 4.0F), DisplayUtils.dpToPx(context, 2.0F), 0, 0)
                                    }

                                }
                            }
                        }
                    }
                } else {
                    // The first text fills the first row exactly; the second text goes to the second row
                    if (!gainLossTextTwo.isNullOrEmpty()) {
                        // Exact sub-case: the first value plus the gap equals the budget, so row
                        // one holds only the first value and the whole second value goes to
                        // sublineTextFour.
                        sublineTextFour.visibility = VISIBLE
                        sublineTextFour.text = gainLossTextTwo
                    }
                    if (wholeTileAccessibility == true) {
                        if (!gainLossContentDescOne.isNullOrEmpty() && !gainLossContentDescTwo.isNullOrEmpty()) {
                            outerGainLossLayout.isScreenReaderFocusable = true
                            outerGainLossLayout.importantForAccessibility = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                            outerGainLossLayout.contentDescription = "$gainLossContentDescOne , $gainLossContentDescTwo"
                        } else if(!gainLossContentDescOne.isNullOrEmpty() && gainLossContentDescTwo.isNullOrEmpty()) {
                            outerGainLossLayout.isScreenReaderFocusable = true
                            outerGainLossLayout.importantForAccessibility = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                            outerGainLossLayout.contentDescription = "$gainLossContentDescOne"
                        } else if(gainLossContentDescOne.isNullOrEmpty()  && !gainLossContentDescTwo.isNullOrEmpty()) {
                            outerGainLossLayout.isScreenReaderFocusable = true
                            outerGainLossLayout.importantForAccessibility = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                            outerGainLossLayout.contentDescription = "$gainLossContentDescTwo"
                        }
                    } else {
                        outerGainLossLayout.importantForAccessibility =
                            ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO
                    }


                    // The exact sub-case uses pipeLineThree.
                    if (pipe) {
                        pipeLineThree.visibility = VISIBLE
                    }

                    when (categoryOne) {
                        GainLossLabelCategory.GAIN -> {
                            sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                            itemGainLossIconLayout.visibility = View.VISIBLE
                            itemGainLossIcon.visibility = View.VISIBLE
                            itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                            itemGainLossIcon.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 1.0F))
                        }
                        GainLossLabelCategory.LOSS -> {
                            sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                            itemGainLossIconLayout.visibility = View.VISIBLE
                            itemGainLossIcon.visibility = View.VISIBLE
                            itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                            itemGainLossIcon.setPadding(0, DisplayUtils.dpToPx(context, 1.0F), 0, 0)
                        }
                    }

                    when (categoryTwo) {
                        GainLossLabelCategory.GAIN -> {
                            if (!gainLossTextTwo.isNullOrEmpty()) {
                                sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                sublineTextFour.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                sublineTextThree.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                if (showGainLossImage2) {
                                    // The second icon uses the fourth slot here, padded on its
                                    // container.
                                    itemGainLossIconFourLayout.visibility = View.VISIBLE
                                    itemGainLossIconFour.visibility = View.VISIBLE
                                    itemGainLossIconFour.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                                    itemGainLossIconFourLayout.setPadding(DisplayUtils.dpToPx(context, 4.0F), 0, 0, DisplayUtils.dpToPx(context, 1.0F))
                                } else {
                                    itemGainLossIconFourLayout.visibility = View.GONE
                                    itemGainLossIconFour.visibility = View.GONE
                                    sublineTextTwo.setPadding(DisplayUtils.dpToPx(context, 4.0F), 0, 0, 0)
                                    sublineTextThree.setPadding(DisplayUtils.dpToPx(context, 4.0F), 0, 0, 0)
                                    sublineTextFour.setPadding(DisplayUtils.dpToPx(context, 4.0F), 0, 0, 0)
                                }
                            }
                        }
                        GainLossLabelCategory.LOSS -> {
                            if (!gainLossTextTwo.isNullOrEmpty()) {
                                sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                                sublineTextFour.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                                sublineTextThree.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                                if (showGainLossImage2) {
                                    itemGainLossIconFourLayout.visibility = View.VISIBLE
                                    itemGainLossIconFour.visibility = View.VISIBLE
                                    itemGainLossIconFour.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_loss_12))
                                    itemGainLossIconFourLayout.setPadding(DisplayUtils.dpToPx(context, 4.0F), 0, 0, DisplayUtils.dpToPx(context, 1.0F))
                                } else {
                                    itemGainLossIconFourLayout.visibility = View.GONE
                                    itemGainLossIconFour.visibility = View.GONE
                                    sublineTextTwo.setPadding(DisplayUtils.dpToPx(context, 4.0F), 0, 0, 0)
                                    sublineTextThree.setPadding(DisplayUtils.dpToPx(context, 4.0F), 0, 0, 0)
                                    sublineTextFour.setPadding(DisplayUtils.dpToPx(context, 4.0F), 0, 0, 0)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same layout rules as the non-full-width part of the ten-argument overload, without the
     * fullWidth option. Both lengths are read with !! in valueLength, so a null text throws before
     * any view changes; the split arithmetic is repeated in each overload and in
     * setExpandableMultiLine.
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

        // Exact fit, e.g. 7 + 14 + 3 = 24.
        if (valueLength + 3 == newLength) { // First Set Condition start

            if(!gainLossTextOne.isNullOrEmpty()) {
                sublineText.text = gainLossTextOne
            }

            if(!gainLossTextTwo.isNullOrEmpty()) {
                sublineTextTwo.visibility = View.VISIBLE
                sublineTextFour.visibility = View.VISIBLE
                innerTwoGainLossLayout.visibility = View.VISIBLE
                if (showGainLossImage2){
                    // With the icon the index is 24 − 7 − 4 = 13, putting 13 of 14 characters on
                    // row one and the last one on sublineTextFour.
                    val index = (newLength-gainLossTextOne?.length!!)-4
                    val substring1 = gainLossTextTwo.substring(0,index)
                    sublineTextTwo.text = substring1
                    val substring2 = gainLossTextTwo.substring(index, gainLossTextTwo.length)
                    sublineTextFour.text = substring2
                }else{
                    // Without the icon the index is 24 − 7 − 3 = 14: the whole second value on row
                    // one and an empty sublineTextFour.
                    val index = (newLength-gainLossTextOne?.length!!)-3
                    val substring1 = gainLossTextTwo.substring(0,index)
                    sublineTextTwo.text = substring1
                    val substring2 = gainLossTextTwo.substring(index, gainLossTextTwo.length)
                    sublineTextFour.text = substring2
                }
            }

            // Only true applies a description; false and null take the outer layout out of
            // accessibility.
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
                        sublineTextFour.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_success_text_color))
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
            if (pipe == true){
                 pipeLine.visibility =View.VISIBLE
            }
        }//First Set condition end
        else if (valueLength + 3 < newLength){ //Second Set Condition Start

            // Fits on one row, e.g. 7 + 10 + 3 = 20 < 24; row two's container is hidden.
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
            // Too long for one row, e.g. 15 + 12 + 3 = 30 > 24.
            innerTwoGainLossLayout.visibility = View.VISIBLE

            if(!gainLossTextOne.isNullOrEmpty()) {
                sublineText.text = gainLossTextOne
            }

            // First value plus the gap: 15 + 3 = 18 in the example, below 24, which leads to the
            // split sub-case.
            val valueOne = if (gainLossTextOne != null) gainLossTextOne.length+3 else null

            // Exact sub-case: the first value alone fills row one, e.g. 21 + 3 = 24.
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
                                // Fourth slot for the second value's icon in the exact sub-case.
                                itemGainLossIconFourLayout.visibility = View.VISIBLE
                                itemGainLossIconFour.visibility = View.VISIBLE
                                itemGainLossIconFour.setImageDrawable(ContextCompat.getDrawable(context,
                                    AppResources.drawable.ic_gain_12))
                                itemGainLossIconFourLayout.setPadding(DisplayUtils.dpToPx(
                                    context,
                                    4f
                                ),0,0,DisplayUtils.dpToPx(
                                    context,
                                    1f
                                ))
                            }else{
                                // Without the icon all three second-value texts get 4dp left
                                // padding and zero vertical padding, which also clears the 2dp top
                                // padding sublineTextThree gets in the wrapped layout.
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
                // Continuing the example, 24 − 18 = 6: the first 6 of the 12 characters stay on
                // row one and the last 6 go to sublineTextFour.
                val valueOneExtraTextLen = (newLength - valueOne!!)
                sublineTextTwo.visibility = View.VISIBLE
                sublineTextFour.visibility = View.VISIBLE
                // The index is always inside the second value, because the outer branch makes its
                // length exceed the remaining count.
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

                // sublineTextFour is coloured for the first category here, then recoloured below
                // for the second category, which always applies in this sub-case.
                when(categoryOne){
                    GainLossLabelCategory.GAIN -> {
                        sublineText.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_success_text_color))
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
                when(categoryTwo){
                    GainLossLabelCategory.GAIN -> {
                        if (!gainLossTextTwo.isNullOrEmpty()){
                            sublineTextTwo.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_success_text_color))
                            sublineTextFour.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_success_text_color))

                            if (showGainLossImage2){
                                itemGainLossIconLayout.visibility = View.VISIBLE
                                itemGainLossIconSecond.visibility = View.VISIBLE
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
                // Overflowing first value, e.g. 30 characters: valueOne is 33, the excess 9, and
                // the cut 30 − 9 − 1 = 20, which is newLength − 4.
                val valueOneExtra = valueOne - newLength
                sublineText.text = gainLossTextOne!!.substring(0, (gainLossTextOne.length - valueOneExtra - 1))
                sublineTextFour.visibility = View.VISIBLE
                sublineTextFour.text = gainLossTextOne.substring((gainLossTextOne.length - valueOneExtra - 1),gainLossTextOne.length)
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
                    pipeLineTwo.visibility =View.VISIBLE
                }
                // The second value goes whole, never split, into sublineTextThree.
                sublineTextThree.visibility = View.VISIBLE
                sublineTextThree.text = gainLossTextTwo

                when(categoryOne){
                    GainLossLabelCategory.GAIN -> {
                        sublineText.setTextColor(ContextCompat.getColor(context,AppResources.color.citi_success_text_color))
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
                                // Third slot holds the second icon when the first value wraps.
                                itemGainLossIconThirdLayout.visibility = View.VISIBLE
                                itemGainLossIconThird.visibility = View.VISIBLE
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
                                itemGainLossIconThird.visibility = View.VISIBLE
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



   // Lays out the two gain/loss texts with their colours and icons, splitting them across the
   // label's text views depending on how their combined length compares with newLength.
   fun setDataLabel(categoryOne: GainLossLabelCategory, gainLossTextOne: String?, pipe:Boolean, categoryTwo:GainLossLabelCategory, gainLossTextTwo: String?, showGainLossImage2: Boolean) {
        // No accessibility arguments: apart from one sub-case that makes sublineText an
        // accessibility node, descriptions are left untouched. Both lengths are read with !!, so a
        // null text throws here.
        val lengthOfTextOne = gainLossTextOne?.length!!
        val lengthofTextTwo = gainLossTextTwo?.length!!
        // Same sum plus gap as the other overloads, e.g. 6 + 15 + 3 = 24.
        val concatLength = lengthOfTextOne + lengthofTextTwo + 3
        if (concatLength == newLength ){
            if(gainLossTextOne != null) {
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
                        // Without the icon: 24 − 6 − 3 = 15, so the whole 15-character value stays
                        // on row one and row two is empty.
                        val chunkOneLength = newLength - gainLossTextOne!!.length - 3
                        val chunkOneOfTextOne = gainLossTextTwo!!.substring(0, chunkOneLength)
                        sublineTextTwo.text = chunkOneOfTextOne
                        val chunkTwoOfTextOne = gainLossTextTwo!!.substring(chunkOneLength, gainLossTextTwo!!.length)
                        sublineTextFour.text = chunkTwoOfTextOne
                    }else {
                        // With the icon: 24 − 6 − 4 = 14, so the 15th character moves to row two.
                        val chunkOneLength = newLength - gainLossTextOne!!.length - 4
                        val chunkOneOfTextOne = gainLossTextTwo!!.substring(0, chunkOneLength)
                        sublineTextTwo.text = chunkOneOfTextOne
                        val chunkTwoOfTextOne = gainLossTextTwo!!.substring(chunkOneLength, gainLossTextTwo!!.length)
                        sublineTextFour.text = chunkTwoOfTextOne
                    }
                }
            }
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
                            sublineTextFour.setPadding(DisplayUtils.dpToPx(context,12f),0,0,DisplayUtils.dpToPx(context,1f))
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
            if(pipe){
                pipeLine.visibility = View.VISIBLE
            }
        }else if(concatLength < newLength){

            // Fits on one row; row two's container is hidden.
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
                    sublineTextTwo.text = gainLossTextTwo
                }
            }
            if(pipe){
                pipeLine.visibility = View.VISIBLE
            }
        }else if(concatLength > newLength){
            // Too long for one row; the sub-case is chosen from the first value plus the gap, held
            // in actualTextOneLength.
            innerTwoGainLossLayout.visibility = View.VISIBLE
            var actualTextOneLength:Int? = null
            if(gainLossTextOne != null) {
                if(gainLossTextOne.isNotEmpty()){
                    sublineText.text = gainLossTextOne
                }
                if(gainLossTextOne != null) {
                    actualTextOneLength = gainLossTextOne.length + 3
                }
                // Exact sub-case, e.g. a 21-character first value: the whole second value on
                // sublineTextFour, pipeLineThree, and the fourth icon slot.
                if(actualTextOneLength == newLength){
                    if(gainLossTextTwo != null) {
                        if(gainLossTextTwo.isNotEmpty()) {
                            sublineTextFour.visibility = View.VISIBLE
                            sublineTextFour.text = gainLossTextTwo
                        }
                    }
                    if(pipe){
                        // The exact sub-case uses pipeLineThree.
                        pipeLineThree.visibility = View.VISIBLE
                    }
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
                                        // The fourth slot's container gets 4dp left and 1dp bottom
                                        // padding.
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
                    // Only here is sublineText made an accessibility node again after init set it
                    // to NO; the other sub-cases leave that setting as it was.
                    sublineText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    sublineText.text = gainLossTextOne
                    // Row-one room for the second value, e.g. 24 − (12 + 3) = 9; a 14-character
                    // second value keeps 9 characters on row one and moves 5 to row two.
                    val remainingLength = newLength - actualTextOneLength!!
                    sublineTextTwo.visibility = View.VISIBLE
                    sublineTextFour.visibility = View.VISIBLE
                    val chunkOneOfTextTwo = gainLossTextTwo!!.substring(0, remainingLength)
                    sublineTextTwo.text = chunkOneOfTextTwo
                    val chunkTwoOfTextTwo = gainLossTextTwo.substring(remainingLength, gainLossTextTwo.length)
                    sublineTextFour.text = chunkTwoOfTextTwo
                    // pipeLine, because the first value stays whole on row one.
                    if(pipe){
                        pipeLine.visibility = View.VISIBLE
                    }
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
                                // The icon image is set here, and the second icon is made visible
                                // together with its layout.
                                if(showGainLossImage2) {
                                    itemGainLossIconLayout.visibility = View.VISIBLE
                                    itemGainLossIconSecond.visibility = View.VISIBLE
                                    itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                                    itemGainLossIconSecond.setPadding(0,0,0,DisplayUtils.dpToPx(context,1f))
                                }else{
                                    itemGainLossIconLayout.visibility = View.GONE
                                    itemGainLossIconSecond.visibility = View.GONE
                                    sublineTextTwo.setPadding(DisplayUtils.dpToPx(context,4f),0,0,0)
                                    // Zero top padding on row two, clearing the 2dp the
                                    // wrapped-first-value layout sets on the same view.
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
                                    itemGainLossIconSecond.visibility = View.VISIBLE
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
                    // Excess of the first value plus gap over the budget, e.g. a 24-character
                    // value gives 27 − 24 = 3.
                    val additionalLength = actualTextOneLength!! - newLength
                    // Cut at 24 − 3 − 1 = 20, which is newLength − 4; the last 4 characters go to
                    // sublineTextFour.
                    val chunkOneOfTextOne = gainLossTextOne.substring(0, gainLossTextOne.length - additionalLength  - 1)
                    sublineText.text = chunkOneOfTextOne
                    sublineTextFour.visibility = View.VISIBLE
                    val chunkTwoOfTextOne = gainLossTextOne.substring(gainLossTextOne.length - additionalLength  - 1, gainLossTextOne.length)
                    sublineTextFour.text = chunkTwoOfTextOne
                    sublineTextFour.setPadding(DisplayUtils.dpToPx(context,12f),DisplayUtils.dpToPx(context,2f),0,0)
                    // Wrapped-first-value layout uses pipeLineTwo.
                    if(pipe){
                        pipeLineTwo.visibility = View.VISIBLE
                    }
                    // The second value goes whole into sublineTextThree.
                    sublineTextThree.visibility = View.VISIBLE
                    sublineTextThree.text = gainLossTextTwo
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
                            if(gainLossTextTwo != null) {
                                if(gainLossTextTwo.isNotEmpty()) {
                                    sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                    sublineTextThree.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                    // Third slot used for the second icon in this sub-case.
                                    if(showGainLossImage2){
                                        itemGainLossIconThirdLayout.visibility = View.VISIBLE
                                        itemGainLossIconThird.visibility = View.VISIBLE
                                        itemGainLossIconThird.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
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
                        GainLossLabelCategory.LOSS -> {
                            if(gainLossTextTwo != null) {
                                if(gainLossTextTwo.isNotEmpty()) {
                                    sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                                    sublineTextThree.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_error_text_color))
                                    if(showGainLossImage2){
                                        itemGainLossIconThirdLayout.visibility = View.VISIBLE
                                        itemGainLossIconThird.visibility = View.VISIBLE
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
