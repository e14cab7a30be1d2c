package com.renvetro.mobile.framework.ui.cpb

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.View

import androidx.core.content.ContextCompat

import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.CompositeTileLineContentValues
import com.renvetro.mobile.framework.ui.utils.DisplayUtils

/**
 * This covers isScreenReaderFocusable, which was added in API 28. Lint will not flag calls to it
 * that run below that level.
 */
@SuppressLint("NewApi")
class CUGainLossLabel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * This is the character budget for one line, and every split point below is derived from it.
     * With 24, a 10-character and an 11-character label fill exactly one line (10 + 11 + 3).
     */
    var newLength = 24

    /**
     * A category picks the text colour and the gain or loss icon. A null category suppresses the
     * whole layout.
     */
    enum class GainLossLabelCategory { GAIN, LOSS }
    /**
     * Every lateinit view below must be assigned before setExpandableMultiLine runs. Reading an
     * unassigned one throws UninitializedPropertyAccessException.
     */
    lateinit var sublineTextTwo: TextView
    lateinit var sublineTextThree: TextView
    lateinit var sublineTextFour: TextView
    lateinit var itemGainLossIconLayout: RelativeLayout
    /**
     * This is private, so unlike the other views it can only be assigned from within this class.
     */
    private lateinit var itemGainLossIconFirstLayout: RelativeLayout
    lateinit var itemGainLossIconThirdLayout: RelativeLayout
    lateinit var itemGainLossIconSecond: ImageView
    lateinit var itemGainLossIconThird: ImageView
    lateinit var outerGainLossLayout: LinearLayout
    lateinit var innerTwoGainLossLayout: LinearLayout
    lateinit var itemGainLossIconFourLayout: RelativeLayout
    lateinit var itemGainLossIconFour: ImageView
    lateinit var itemGainLossIcon: ImageView
    lateinit var sublineText: TextView
    lateinit var pipeLine: View
    lateinit var pipeLineTwo: View
    lateinit var pipeLineThree: View

    /**
     * Places both labels from data according to their combined character length. Views switched to
     * VISIBLE are only hidden again where a branch sets them GONE, so a reused instance keeps
     * state from earlier calls.
     */
    fun setExpandableMultiLine(data: CompositeTileLineContentValues) {
        // These three views are made visible before the category checks, so they show even when
        // nothing else is set.
        sublineText.visibility = View.VISIBLE
        itemGainLossIconFirstLayout.visibility = View.VISIBLE
        itemGainLossIcon.visibility = View.VISIBLE
        // If either category is null, no branch below runs. Only the three views made visible
        // above change, and no text, colour or description is set.
        val gainLossCategoryOne = data.categoryOne
        val gainLossCategoryTwo = data.categoryTwo
        // Both labels must be non-null. Either being null throws NullPointerException here, before
        // any view text is set, which makes the later null checks always true. Empty labels are
        // allowed.
        val gainLossTextLength = data.gainLossTextOne!!.length
        val gainLossTextTwoLength = data.gainLossTextTwo!!.length
        // Combined length of both labels plus the gap between them
        val gainLossCharLength = gainLossTextLength + gainLossTextTwoLength + 3
        // This must stay equal to the literal 3 in gainLossCharLength and
        // gainLossCharacterLengthOne. Otherwise the branch choice and the split offsets stop
        // agreeing.
        val gapNumber = 3
        // There are three layouts, chosen by comparing the combined length with newLength: exactly
        // one full line, everything on one line, or wrapping onto later lines.
        if (gainLossCharLength == newLength) {
            if (gainLossCategoryOne != null && gainLossCategoryTwo != null) {
                if (data.gainLossTextOne != null && data.gainLossTextOne!!.isNotEmpty()) {
                    sublineText.text = data.gainLossTextOne
                }
                if (data.gainLossTextTwo != null && data.gainLossTextTwo!!.isNotEmpty()) {
                    sublineTextTwo.visibility = View.VISIBLE
                    sublineTextFour.visibility = View.VISIBLE
                    innerTwoGainLossLayout.visibility = View.VISIBLE
                    // The second icon takes up one more character of the line
                    val textLengthToSplit = if (!data.showGainLossImage2) {
                        newLength - data.gainLossTextOne!!.length - gapNumber
                    } else {
                        newLength - data.gainLossTextOne!!.length - (gapNumber + 1)
                    }
                    // Worked case: a 10-character first label and an 11-character second label add
                    // up to exactly 24. With no second icon the split is 11, so all of the second
                    // label lands on sublineTextTwo. With the icon the split is 10, so its last
                    // character moves to sublineTextFour. The isNotEmpty check above keeps the
                    // split at 0 or more.
                    val gainLossTextTwoFirst: String = data.gainLossTextTwo!!.substring(0, textLengthToSplit)
                    // With no second icon this is always the empty string, yet sublineTextFour was
                    // still made visible above.
                    val gainLossTextTwoSecond: String = data.gainLossTextTwo!!.substring(textLengthToSplit, data.gainLossTextTwo!!.length)
                    sublineTextTwo.text = gainLossTextTwoFirst
                    sublineTextFour.text = gainLossTextTwoSecond
                }
                // The two descriptions are joined into one announcement on the outer layout, or
                // whichever one is non-empty is used. TextUtils.isEmpty treats null and "" alike.
                // If both are empty, the previous description and focus settings are left
                // unchanged.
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
                when (gainLossCategoryOne) {
                    GainLossLabelCategory.GAIN -> {
                        sublineText.setTextColor(ContextCompat.getColor(context, R.color.citi_success_text_color))
                        itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gain_12))
                        // The gain icon gets 1dp of bottom padding and the loss icon 1dp of top
                        // padding, which shifts the two glyphs vertically in opposite directions.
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
                            // The continuation line is indented 12dp and keeps the same 1dp bottom
                            // padding as the gain icon.
                            sublineTextFour.setPadding(DisplayUtils.dpToPx(context,12f) ,0 ,0 ,DisplayUtils.dpToPx(context,1f))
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
                                // With the second icon hidden, the second label gets a 4dp left
                                // gap.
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
                // The divider is only ever made visible by this method, never hidden.
                if (data.pipeLine) {
                    pipeLine.visibility = View.VISIBLE

                }


            }
        } else if (gainLossCharLength < newLength) {
            // Everything fits on one line, so the second-line container is hidden and the second
            // label goes unsplit onto sublineTextTwo.
            if (gainLossCategoryOne != null && gainLossCategoryTwo != null) {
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
                if (data.gainLossTextOne != null && data.gainLossTextOne!!.isNotEmpty()) {
                    sublineText.text = data.gainLossTextOne
                }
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
            if (gainLossCategoryOne != null && gainLossCategoryTwo != null) {
                // The second-line container is shown in all three wrapping sub-cases below.
                innerTwoGainLossLayout.visibility = View.VISIBLE
                if (data.gainLossTextOne != null && data.gainLossTextOne!!.isNotEmpty()) {
                    sublineText.text = data.gainLossTextOne
                }
                // Length of the first label plus the gap after it
                val gainLossCharacterLengthOne = data.gainLossTextOne?.length?.plus(3)
                // This matches only a 21-character first label, which fills the line together with
                // its gap, so the whole second label starts on sublineTextFour.
                if (gainLossCharacterLengthOne == newLength) {
                    if (data.gainLossTextTwo != null && data.gainLossTextTwo!!.isNotEmpty()) {
                        sublineTextFour.visibility = View.VISIBLE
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

                    // Each layout turns on its own divider view: pipeLine for single-line layouts
                    // and the split second label, pipeLineThree here, and pipeLineTwo when the
                    // first label wraps.
                    if (data.pipeLine) {
                        pipeLineThree.visibility = View.VISIBLE
                    }

                    // In the wrapping cases the first icon is shown through
                    // itemGainLossIconLayout, the same layout used for the second icon in the
                    // other branches.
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
                                sublineTextThree.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.citi_success_text_color
                                    )
                                )
                                // Here the second icon sits in the fourth icon slot, next to
                                // sublineTextFour.
                                if (data.showGainLossImage2) {
                                    itemGainLossIconFourLayout.visibility = View.VISIBLE
                                    itemGainLossIconFour.visibility = View.VISIBLE
                                    itemGainLossIconFour.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            context,
                                            R.drawable.ic_gain_12
                                        )
                                    )
                                    // Padding is applied to the fourth icon's layout, not the
                                    // image: 4dp on the left and 1dp at the bottom.
                                    itemGainLossIconFourLayout.setPadding(DisplayUtils.dpToPx(context,4f) ,0 ,0 ,DisplayUtils.dpToPx(context,1f))
                                } else {
                                    itemGainLossIconFourLayout.visibility = View.GONE
                                    itemGainLossIconFour.visibility = View.GONE
                                    // With no second icon, all three second-label views get a 4dp
                                    // left gap.
                                    sublineTextTwo.setPadding(DisplayUtils.dpToPx(context,4f) ,0 ,0 ,0)
                                    sublineTextThree.setPadding(DisplayUtils.dpToPx(context,4f) ,0 ,0 ,0)
                                    sublineTextFour.setPadding(DisplayUtils.dpToPx(context,4f) ,0 ,0 ,0)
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
                    sublineText.text = data.gainLossTextOne
                    // Example: a 10-character first label and a 20-character second label give a
                    // combined length of 33. The first label plus its gap is 13, so 11 characters
                    // of the second label fit on the first line and the other 9 wrap onto
                    // sublineTextFour.
                    val remainingTextSize = newLength - gainLossCharacterLengthOne
                    sublineTextTwo.visibility = View.VISIBLE
                    sublineTextFour.visibility = View.VISIBLE
                    // These bounds always hold in this branch. The combined length exceeds
                    // newLength, so the second label is longer than remainingTextSize, and the
                    // tail passed to sublineTextFour is never empty. Unlike the equal-length case,
                    // no extra character is set aside here for the second icon.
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

                    if (data.pipeLine) {
                        pipeLine.visibility = View.VISIBLE
                    }

                    when (gainLossCategoryOne) {
                        GainLossLabelCategory.GAIN -> {
                            sublineText.setTextColor(ContextCompat.getColor(context, R.color.citi_success_text_color))
                            // sublineTextFour takes the first category's colour here. The
                            // second-category block below sets it again whenever the second label
                            // is non-empty, so the later colour wins.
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

                                if (data.showGainLossImage2) {
                                    itemGainLossIconLayout.visibility = View.VISIBLE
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
                    // This cut always falls after 20 characters, whatever the length of the first
                    // label, because len - (len + 3 - newLength) - 1 = newLength - 4. For example,
                    // a 25-character first label gives textDiffer 4, so characters 0 to 19 stay on
                    // sublineText and characters 20 to 24 move to sublineTextFour.
                    sublineText.text = data.gainLossTextOne!!.substring(0, data.gainLossTextOne!!.length - textDiffer - 1)
                    sublineTextFour.visibility = View.VISIBLE
                    sublineTextFour.text = data.gainLossTextOne!!.substring(data.gainLossTextOne!!.length - textDiffer - 1, data.gainLossTextOne!!.length)
                    // The wrapped tail of the first label is indented 12dp and dropped 2dp.
                    sublineTextFour.setPadding(DisplayUtils.dpToPx(context,12f) ,DisplayUtils.dpToPx(context,2f) ,0 ,0)
                    if (data.pipeLine) {
                        pipeLineTwo.visibility = View.VISIBLE
                    }
                    // The whole second label goes onto sublineTextThree without splitting, and the
                    // view is shown even when that label is empty.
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
                    when (gainLossCategoryOne) {
                        GainLossLabelCategory.GAIN -> {
                            sublineText.setTextColor(ContextCompat.getColor(context, R.color.citi_success_text_color))
                            // In this branch sublineTextFour holds the tail of the first label, so
                            // it takes the first category's colour. The second-category block
                            // below recolours only sublineTextTwo and sublineTextThree.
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
                                sublineTextThree.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.citi_success_text_color
                                    )
                                )
                                // The second icon uses the third icon slot in this layout. Only
                                // the layout's visibility is set to VISIBLE here, not the image's.
                                if (data.showGainLossImage2) {
                                    itemGainLossIconThirdLayout.visibility = View.VISIBLE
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

}
