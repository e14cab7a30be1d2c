/*
 * Splits the two gain/loss texts of a CUGainLossLabel across its subline text views and styles
 * them, together with the icons, pipe views and accessibility of the surrounding layout. run()
 * first stores a character budget from label.getNewLength in label.newLength. It then compares the
 * length of both texts plus three against that budget to pick one of three layouts: exact fit,
 * room to spare, or overflow. The overflow case is split again by whether the first text plus
 * three fits. Every branch writes straight into the label's child views, and several views are
 * only ever switched to VISIBLE here, so the result also depends on the state the label was in
 * before the run.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.view.View
import androidx.core.content.ContextCompat
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.cpb.CUGainLossLabel.GainLossLabelCategory
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.CompositeTileLineContentValues
import com.renvetro.mobile.framework.ui.utils.DisplayUtils

/**
 * Runnable that applies one CompositeTileLineContentValues to one CUGainLossLabel. The label
 * supplies both the budget method and every view that is changed. A wholeTileAccessibility of true
 * turns the outer layout into a single screen-reader node. False or null marks that layout as not
 * important for accessibility, in every branch that reaches the accessibility step.
 */
class CUGainLossLabelPreDrawRunnable(
    private val preDrawView: View,
    private val label: CUGainLossLabel,
    private val values: CompositeTileLineContentValues,
    private val wholeTileAccessibility: Boolean?
) : Runnable {

    /**
     * Nothing is returned; all output goes into the label's views. Work happens only when
     * sublineText is VISIBLE and both categoryOne and categoryTwo are non-null. Otherwise the only
     * effect is the refreshed label.newLength.
     */
    override fun run() {
        // This is set before any branch because every split index below is measured against
        // label.newLength. A stale value would pick the wrong layout or cut the texts at the wrong
        // place.
        label.newLength = label.getNewLength(values.gainLossTextOne, values.gainLossTextTwo)

        // When sublineText is not VISIBLE, the run ends here without reading either text. The
        // non-null assertions below therefore only fire for a visible subline.
        if (label.sublineText.visibility == View.VISIBLE) {
            // Length of both texts plus the separator, compared with the number of characters that fit on one line
            val gainText1Length = values.gainLossTextOne!!.length + values.gainLossTextTwo!!.length
            // Both texts are asserted non-null just above, so a null gainLossTextOne or
            // gainLossTextTwo throws a NullPointerException at this point. Example: texts of 5 and
            // 4 characters give 9, plus 3 gives 12. A budget of 12 then takes the exact branch, 13
            // the smaller branch, and 11 the overflow branch.
            val gainText2Length = gainText1Length + 3
            // Exact fit: both texts plus three extra characters use the budget completely, so
            // newLength is len1 + len2 + 3 in this branch.
            if (gainText2Length == label.newLength) {

                // This check repeats in each of the three branches. If either category is null,
                // the branch changes no view at all, not even the text.
                if (values.categoryOne != null && values.categoryTwo != null) {

                    // An empty or null first text leaves whatever sublineText already showed. The
                    // same rule applies to every guarded text assignment below.
                    if (values.gainLossTextOne != null && values.gainLossTextOne!!.isNotEmpty()) {
                        label.sublineText.text = values.gainLossTextOne
                    }
                    if (values.gainLossTextTwo != null && values.gainLossTextTwo!!.isNotEmpty()) {
                        // The second text needs sublineTextTwo, sublineTextFour and the inner
                        // layout that holds them. None of these is shown when the second text is
                        // empty.
                        label.sublineTextTwo.visibility = View.VISIBLE
                        label.sublineTextFour.visibility = View.VISIBLE
                        label.innerTwoGainLossLayout.visibility = View.VISIBLE
                        // The second icon takes one more character of room
                        if (values.showGainLossImage2 == false) {
                            // Since newLength equals len1 + len2 + 3 here, gainTextMax works out
                            // to len2. Example: len1 5, len2 4, newLength 12 gives 12 − 5 − 3 = 4.
                            // sublineTextTwo then gets all four characters and sublineTextFour
                            // gets an empty string, although it has just been made VISIBLE.
                            val gainTextMax = label.newLength - values.gainLossTextOne!!.length - 3
                            label.sublineTextTwo.text = values.gainLossTextTwo!!.substring(0, gainTextMax)
                            label.sublineTextFour.text = values.gainLossTextTwo!!.substring(gainTextMax, values.gainLossTextTwo!!.length)
                        } else {
                            // With the second icon shown, one character less is allowed, so
                            // gainTextMax is len2 − 1. Example: len2 4 gives 3, so the first three
                            // characters stay on sublineTextTwo and the last one moves to
                            // sublineTextFour. The non-empty check above keeps len2 at least 1, so
                            // the index never goes below 0.
                            val gainTextMax =
                                label.newLength - values.gainLossTextOne!!.length - 4
                            label.sublineTextTwo.text = values.gainLossTextTwo!!.substring(0, gainTextMax)
                            label.sublineTextFour.text = values.gainLossTextTwo!!.substring(gainTextMax, values.gainLossTextTwo!!.length)
                        }
                    }

                    // Only an explicit true enables this. A null wholeTileAccessibility falls to
                    // the else branch just like false.
                    if (wholeTileAccessibility == true) {
                        // When both descriptions are present they are joined with " , " into one
                        // description, so a screen reader announces both values as a single node.
                        if (!values.gainLossContentDescOne.isNullOrEmpty() && !values.gainLossContentDescTwo.isNullOrEmpty()) {
                            label.outerGainLossLayout.isScreenReaderFocusable = true
                            label.outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                            label.outerGainLossLayout.contentDescription = values.gainLossContentDescOne + " , " + values.gainLossContentDescTwo
                        } else if (!values.gainLossContentDescOne.isNullOrEmpty() && values.gainLossContentDescTwo.isNullOrEmpty()) {
                            label.outerGainLossLayout.isScreenReaderFocusable = true
                            label.outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                            label.outerGainLossLayout.contentDescription = values.gainLossContentDescOne
                        } else if (values.gainLossContentDescOne.isNullOrEmpty() && !values.gainLossContentDescTwo.isNullOrEmpty()) {
                            label.outerGainLossLayout.isScreenReaderFocusable = true
                            label.outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                            label.outerGainLossLayout.contentDescription = values.gainLossContentDescTwo
                        }
                    } else {
                        // Marking the outer layout as not important leaves its children to be
                        // reached one by one. The descriptions are ignored in this case.
                        label.outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    }


                    // Styles the first text and the first icon from categoryOne. GAIN uses the
                    // success color and the gain drawable; LOSS uses the error color and the loss
                    // drawable. Any other value, which includes null where the check above allows
                    // it, leaves the color and icon as they were.
                    when (values.categoryOne) {
                        GainLossLabelCategory.GAIN -> {
                            label.sublineText.setTextColor(ContextCompat.getColor(label.context, R.color.citi_success_text_color))
                            label.itemGainLossIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    label.context, R.drawable.ic_gain_12
                                )
                            )
                            // setPadding replaces all four sides at once. The gain icon ends up
                            // with only 1dp at the bottom, and any earlier top padding is cleared.
                            label.itemGainLossIcon.setPadding(
                                0, 0, 0, DisplayUtils.dpToPx(
                                    label.context, 1f
                                )
                            )
                        }
                        GainLossLabelCategory.LOSS -> {
                            // The LOSS case mirrors GAIN but puts the 1dp on the top of the icon
                            // instead of the bottom. The two categories therefore shift the icon
                            // in opposite directions.
                            label.sublineText.setTextColor(ContextCompat.getColor(label.context, R.color.citi_error_text_color))
                            label.itemGainLossIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    label.context, R.drawable.ic_loss_12
                                )
                            )
                            label.itemGainLossIcon.setPadding(
                                0, DisplayUtils.dpToPx(
                                    label.context, 1f
                                ), 0, 0
                            )
                        }
                        else -> {}
                    }
                    // categoryTwo styles the second text pair. Each case is again guarded by a
                    // non-empty second text, so an empty second text leaves both views and icons
                    // untouched even though the category is set.
                    when (values.categoryTwo) {
                        GainLossLabelCategory.GAIN -> {
                            if (values.gainLossTextTwo != null && values.gainLossTextTwo!!.isNotEmpty()) {
                                label.sublineTextTwo.setTextColor(ContextCompat.getColor(label.context, R.color.citi_success_text_color))
                                label.sublineTextFour.setTextColor(ContextCompat.getColor(label.context, R.color.citi_success_text_color))
                                // sublineTextFour holds the overflow characters on the next line.
                                // It gets 12dp of left padding and 1dp at the bottom, replacing
                                // any earlier padding.
                                label.sublineTextFour.setPadding(
                                    DisplayUtils.dpToPx(
                                        label.context, 12f
                                    ), 0, 0, DisplayUtils.dpToPx(
                                        label.context, 1f
                                    )
                                )
                                // With the second icon shown, both its container and the icon are
                                // made VISIBLE. The drawable then follows categoryTwo, not
                                // categoryOne.
                                if (values.showGainLossImage2) {
                                    label.itemGainLossIconLayout.visibility = View.VISIBLE
                                    label.itemGainLossIconSecond.visibility = View.VISIBLE

                                    label.itemGainLossIconSecond.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            label.context, R.drawable.ic_gain_12
                                        )
                                    )
                                    label.itemGainLossIconSecond.setPadding(
                                        0, 0, 0, DisplayUtils.dpToPx(
                                            label.context, 1f
                                        )
                                    )
                                } else {
                                    // Without the second icon, the icon container and icon are
                                    // hidden. sublineTextTwo takes 4dp of left padding in their
                                    // place, and its other three sides are set to 0.
                                    label.itemGainLossIconLayout.visibility = View.GONE
                                    label.itemGainLossIconSecond.visibility = View.GONE
                                    label.sublineTextTwo.setPadding(
                                        DisplayUtils.dpToPx(
                                            label.context, 4f
                                        ), 0, 0, 0
                                    )
                                }
                            }
                        }
                        // LOSS repeats the GAIN steps with the error color and the loss drawable.
                        // Both padding layouts are the same as for GAIN, including the second
                        // icon's 1dp bottom padding.
                        GainLossLabelCategory.LOSS -> {
                            if (values.gainLossTextTwo != null && values.gainLossTextTwo!!.isNotEmpty()) {
                                label.sublineTextTwo.setTextColor(ContextCompat.getColor(label.context, R.color.citi_error_text_color))
                                label.sublineTextFour.setTextColor(ContextCompat.getColor(label.context, R.color.citi_error_text_color))
                                label.sublineTextFour.setPadding(
                                    DisplayUtils.dpToPx(
                                        label.context, 12f
                                    ), 0, 0, DisplayUtils.dpToPx(
                                        label.context, 1f
                                    )
                                )
                                if (values.showGainLossImage2) {
                                    label.itemGainLossIconLayout.visibility = View.VISIBLE
                                    label.itemGainLossIconSecond.visibility = View.VISIBLE

                                    label.itemGainLossIconSecond.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            label.context, R.drawable.ic_loss_12
                                        )
                                    )
                                    label.itemGainLossIconSecond.setPadding(
                                        0, 0, 0, DisplayUtils.dpToPx(
                                            label.context, 1f
                                        )
                                    )
                                } else {
                                    label.itemGainLossIconLayout.visibility = View.GONE
                                    label.itemGainLossIconSecond.visibility = View.GONE
                                    label.sublineTextTwo.setPadding(
                                        DisplayUtils.dpToPx(
                                            label.context, 4f
                                        ), 0, 0, 0
                                    )
                                }
                            }
                        }
                        else -> {}
                    }
                    // The pipe view is only switched on here. A false pipeLine does not hide a
                    // pipe that an earlier run made VISIBLE.
                    if(values.pipeLine){
                        label.pipeLine.visibility = View.VISIBLE
                    }
                }
            } else if (gainText2Length < label.newLength) {
                if (values.categoryOne != null && values.categoryTwo != null) {
                    // The inner layout that carries the wrapped second line is hidden, because
                    // nothing has to wrap in this case.
                    label.innerTwoGainLossLayout.visibility = View.GONE
                    when (values.categoryOne) {
                        GainLossLabelCategory.GAIN -> {
                            label.sublineText.setTextColor(ContextCompat.getColor(label.context, R.color.citi_success_text_color))
                            label.itemGainLossIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    label.context, R.drawable.ic_gain_12
                                )
                            )
                            label.itemGainLossIcon.setPadding(
                                0, 0, 0, DisplayUtils.dpToPx(
                                    label.context, 1f
                                )
                            )
                        }
                        GainLossLabelCategory.LOSS -> {
                            label.sublineText.setTextColor(ContextCompat.getColor(label.context, R.color.citi_error_text_color))

                            label.itemGainLossIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    label.context, R.drawable.ic_loss_12
                                )

                            )
                            label.itemGainLossIcon.setPadding(
                                0, DisplayUtils.dpToPx(
                                    label.context, 1f
                                ), 0, 0
                            )
                        }
                        else -> {}
                    }
                    // Unlike the exact-fit branch, only sublineTextTwo is colored here.
                    // sublineTextFour keeps whatever color it had, since it is not used for this
                    // layout.
                    when (values.categoryTwo) {
                        GainLossLabelCategory.GAIN -> {
                            if (values.gainLossTextTwo != null && values.gainLossTextTwo!!.isNotEmpty()) {
                                label.sublineTextTwo.setTextColor(ContextCompat.getColor(label.context, R.color.citi_success_text_color))

                                // The icon logic matches the exact-fit branch. The second icon is
                                // shown with the category's drawable, or hidden with 4dp of left
                                // padding moved onto sublineTextTwo.
                                if (values.showGainLossImage2) {
                                    label.itemGainLossIconLayout.visibility = View.VISIBLE
                                    label.itemGainLossIconSecond.visibility = View.VISIBLE

                                    label.itemGainLossIconSecond.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            label.context, R.drawable.ic_gain_12
                                        )
                                    )
                                    label.itemGainLossIconSecond.setPadding(
                                        0, 0, 0, DisplayUtils.dpToPx(
                                            label.context, 1f
                                        )
                                    )
                                } else {
                                    label.itemGainLossIconLayout.visibility = View.GONE
                                    label.itemGainLossIconSecond.visibility = View.GONE
                                    label.sublineTextTwo.setPadding(
                                        DisplayUtils.dpToPx(
                                            label.context, 4f
                                        ), 0, 0, 0
                                    )
                                }
                            }
                        }
                        GainLossLabelCategory.LOSS -> {
                            if (values.gainLossTextTwo != null && values.gainLossTextTwo!!.isNotEmpty()) {
                                label.sublineTextTwo.setTextColor(ContextCompat.getColor(label.context, R.color.citi_error_text_color))

                                if (values.showGainLossImage2) {
                                    label.itemGainLossIconLayout.visibility = View.VISIBLE
                                    label.itemGainLossIconSecond.visibility = View.VISIBLE

                                    label.itemGainLossIconSecond.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            label.context, R.drawable.ic_loss_12
                                        )
                                    )
                                    label.itemGainLossIconSecond.setPadding(
                                        0, 0, 0, DisplayUtils.dpToPx(
                                            label.context, 1f
                                        )
                                    )
                                } else {
                                    label.itemGainLossIconLayout.visibility = View.GONE
                                    label.itemGainLossIconSecond.visibility = View.GONE
                                    label.sublineTextTwo.setPadding(
                                        DisplayUtils.dpToPx(
                                            label.context, 4f
                                        ), 0, 0, 0
                                    )
                                }
                            }
                        }
                        else -> {}
                    }

                    // The texts are set after the styling. Color, padding and text are independent
                    // properties, so this order has no effect on the result.
                    if (values.gainLossTextOne != null && values.gainLossTextOne!!.isNotEmpty()) {
                        label.sublineText.text = values.gainLossTextOne
                    }
                    if (values.gainLossTextTwo != null && values.gainLossTextTwo!!.isNotEmpty()) {
                        // The second text is shown in full on sublineTextTwo without any
                        // substring, so no cut index can fall out of range in this branch.
                        label.sublineTextTwo.visibility = View.VISIBLE
                        label.sublineTextTwo.text = values.gainLossTextTwo
                    }

                    // The same accessibility rules apply as in the exact-fit branch: both
                    // descriptions are joined, a single one is used alone, and none leaves the
                    // layout untouched.
                    if (wholeTileAccessibility == true) {
                        if (!values.gainLossContentDescOne.isNullOrEmpty() && !values.gainLossContentDescTwo.isNullOrEmpty()) {
                            label.outerGainLossLayout.isScreenReaderFocusable = true
                            label.outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                            label.outerGainLossLayout.contentDescription = values.gainLossContentDescOne + " , " + values.gainLossContentDescTwo
                        } else if (!values.gainLossContentDescOne.isNullOrEmpty() && values.gainLossContentDescTwo.isNullOrEmpty()) {
                            label.outerGainLossLayout.isScreenReaderFocusable = true
                            label.outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                            label.outerGainLossLayout.contentDescription = values.gainLossContentDescOne
                        } else if (values.gainLossContentDescOne.isNullOrEmpty() && !values.gainLossContentDescTwo.isNullOrEmpty()) {
                            label.outerGainLossLayout.isScreenReaderFocusable = true
                            label.outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                            label.outerGainLossLayout.contentDescription = values.gainLossContentDescTwo
                        }
                    } else {
                        label.outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    }

                    // As before, the pipe is only ever made VISIBLE. In this branch it is the
                    // first pipe view, label.pipeLine.
                    if(values.pipeLine){
                        label.pipeLine.visibility = View.VISIBLE
                    }
                }
            } else if (gainText2Length > label.newLength) {
                if (values.categoryOne != null && values.categoryTwo != null) {
                    // The inner layout is shown up front because each of the three sub-cases below
                    // places text on its second line.
                    label.innerTwoGainLossLayout.visibility = View.VISIBLE

                    // This assignment is kept only when the first text fits. The sub-case where it
                    // is too long overwrites it with a prefix.
                    if (values.gainLossTextOne != null && values.gainLossTextOne!!.isNotEmpty()) {
                        label.sublineText.text = values.gainLossTextOne
                    }
                    // gainLossTextOne was already asserted non-null above, so gainLength is never
                    // null here. That is also why the !! on the next comparison cannot throw. It
                    // measures the first text plus three against the budget.
                    val gainLength = values.gainLossTextOne?.length?.plus(3)
                    // Three sub-cases follow. The first text plus three fits with room left, or it
                    // is too long, or (in the final else) it fills the budget exactly.
                    if (gainLength != label.newLength) {
                        // The first text plus three fits with room left, so some leading
                        // characters of the second text can share the first line.
                        if (gainLength!! < label.newLength) {
                            label.sublineText.text = values.gainLossTextOne
                            // Example: len1 5, len2 10, newLength 12 gives gainLength 8 and
                            // text2Length 4. sublineTextTwo gets characters 0 to 3 and
                            // sublineTextFour gets the remaining 6. Because len1 + len2 + 3
                            // exceeds newLength, text2Length always falls between 1 and len2 − 1.
                            val text2Length = label.newLength - gainLength
                            label.sublineTextTwo.visibility = View.VISIBLE
                            label.sublineTextFour.visibility = View.VISIBLE
                            label.sublineTextTwo.text = values.gainLossTextTwo!!.substring(0, text2Length)
                            label.sublineTextFour.text = values.gainLossTextTwo!!.substring(text2Length, values.gainLossTextTwo!!.length)

                            // The accessibility rules are the same as in the other branches and
                            // are applied before the styling. Neither step reads what the other
                            // writes.
                            if (wholeTileAccessibility == true) {
                                if (!values.gainLossContentDescOne.isNullOrEmpty() && !values.gainLossContentDescTwo.isNullOrEmpty()) {
                                    label.outerGainLossLayout.isScreenReaderFocusable = true
                                    label.outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                                    label.outerGainLossLayout.contentDescription = values.gainLossContentDescOne + " , " + values.gainLossContentDescTwo
                                } else if (!values.gainLossContentDescOne.isNullOrEmpty() && values.gainLossContentDescTwo.isNullOrEmpty()) {
                                    label.outerGainLossLayout.isScreenReaderFocusable = true
                                    label.outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                                    label.outerGainLossLayout.contentDescription = values.gainLossContentDescOne
                                } else if (values.gainLossContentDescOne.isNullOrEmpty() && !values.gainLossContentDescTwo.isNullOrEmpty()) {
                                    label.outerGainLossLayout.isScreenReaderFocusable = true
                                    label.outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                                    label.outerGainLossLayout.contentDescription = values.gainLossContentDescTwo
                                }
                            } else {
                                label.outerGainLossLayout.importantForAccessibility =
                                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                            }
                            // Still label.pipeLine, as in the branches without a wrap. The other
                            // two sub-cases use pipeLineTwo and pipeLineThree instead.
                            if(values.pipeLine){
                                label.pipeLine.visibility = View.VISIBLE
                            }
                            // categoryOne colors sublineTextFour as well as sublineText. When the
                            // second text is non-empty, the categoryTwo step below recolors
                            // sublineTextFour, so the categoryOne color only remains when the
                            // second text is empty.
                            when (values.categoryOne) {
                                GainLossLabelCategory.GAIN -> {
                                    label.sublineText.setTextColor(ContextCompat.getColor(label.context, R.color.citi_success_text_color))
                                    label.sublineTextFour.setTextColor(ContextCompat.getColor(label.context, R.color.citi_success_text_color))

                                    // The first icon and its container are forced VISIBLE here,
                                    // whereas the earlier branches only changed the drawable and
                                    // padding.
                                    label.itemGainLossIconLayout.visibility = View.VISIBLE
                                    label.itemGainLossIcon.visibility = View.VISIBLE

                                    label.itemGainLossIcon.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            label.context, R.drawable.ic_gain_12
                                        )
                                    )
                                    label.itemGainLossIcon.setPadding(
                                        0, 0, 0, DisplayUtils.dpToPx(
                                            label.context, 1f
                                        )
                                    )
                                }
                                GainLossLabelCategory.LOSS -> {
                                    label.sublineText.setTextColor(ContextCompat.getColor(label.context, R.color.citi_error_text_color))
                                    label.sublineTextFour.setTextColor(ContextCompat.getColor(label.context, R.color.citi_error_text_color))
                                    label.itemGainLossIconLayout.visibility = View.VISIBLE
                                    label.itemGainLossIcon.visibility = View.VISIBLE

                                    label.itemGainLossIcon.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            label.context, R.drawable.ic_loss_12
                                        )
                                    )
                                    label.itemGainLossIcon.setPadding(
                                        0, DisplayUtils.dpToPx(
                                            label.context, 1f
                                        ), 0, 0
                                    )
                                }
                                else -> {}
                            }
                            // The second-category colors go to both sublineTextTwo and
                            // sublineTextFour. Since both carry pieces of the second text, they
                            // always match each other.
                            when (values.categoryTwo) {
                                GainLossLabelCategory.GAIN -> {
                                    if (values.gainLossTextTwo != null && values.gainLossTextTwo!!.isNotEmpty()) {
                                        label.sublineTextTwo.setTextColor(ContextCompat.getColor(label.context, R.color.citi_success_text_color))
                                        label.sublineTextFour.setTextColor(ContextCompat.getColor(label.context, R.color.citi_success_text_color))

                                        // Only the container is made VISIBLE here. The visibility
                                        // of itemGainLossIconSecond itself is not changed on this
                                        // path, so it keeps its previous state while its drawable
                                        // and padding are updated.
                                        if (values.showGainLossImage2) {
                                            label.itemGainLossIconLayout.visibility = View.VISIBLE

                                            label.itemGainLossIconSecond.setImageDrawable(
                                                ContextCompat.getDrawable(
                                                    label.context, R.drawable.ic_gain_12
                                                )
                                            )
                                            label.itemGainLossIconSecond.setPadding(
                                                0, 0, 0, DisplayUtils.dpToPx(
                                                    label.context, 1f
                                                )
                                            )
                                        } else {
                                            // Without the second icon, both icon views are hidden
                                            // and the two second-text views take new left padding.
                                            label.itemGainLossIconLayout.visibility = View.GONE
                                            label.itemGainLossIconSecond.visibility = View.GONE
                                            label.sublineTextTwo.setPadding(
                                                DisplayUtils.dpToPx(
                                                    label.context, 4f
                                                ), 0, 0, 0
                                            )
                                            // sublineTextFour gets 12dp on the left. Its top is
                                            // set to a 0dp value, and all other sides to 0.
                                            label.sublineTextFour.setPadding(
                                                DisplayUtils.dpToPx(
                                                    label.context, 12f
                                                ), DisplayUtils.dpToPx(
                                                    label.context, 0f
                                                ), 0, 0
                                            )
                                        }
                                    }
                                }
                                // LOSS mirrors GAIN with the error color and the loss drawable,
                                // including the same 4dp and 12dp paddings when the icon is off.
                                GainLossLabelCategory.LOSS -> {
                                    if (values.gainLossTextTwo != null && values.gainLossTextTwo!!.isNotEmpty()) {
                                        label.sublineTextTwo.setTextColor(ContextCompat.getColor(label.context, R.color.citi_error_text_color))
                                        label.sublineTextFour.setTextColor(ContextCompat.getColor(label.context, R.color.citi_error_text_color))

                                        if (values.showGainLossImage2) {
                                            label.itemGainLossIconLayout.visibility = View.VISIBLE

                                            label.itemGainLossIconSecond.setImageDrawable(
                                                ContextCompat.getDrawable(
                                                    label.context, R.drawable.ic_loss_12
                                                )
                                            )
                                            label.itemGainLossIconSecond.setPadding(
                                                0, 0, 0, DisplayUtils.dpToPx(
                                                    label.context, 1f
                                                )
                                            )
                                        } else {
                                            label.itemGainLossIconLayout.visibility = View.GONE
                                            label.itemGainLossIconSecond.visibility = View.GONE
                                            label.sublineTextTwo.setPadding(
                                                DisplayUtils.dpToPx(
                                                    label.context, 4f
                                                ), 0, 0, 0
                                            )
                                            label.sublineTextFour.setPadding(
                                                DisplayUtils.dpToPx(
                                                    label.context, 12f
                                                ), DisplayUtils.dpToPx(
                                                    label.context, 0f
                                                ), 0, 0
                                            )
                                        }
                                    }
                                }
                                else -> {}
                            }
                        } else if (gainLength > label.newLength) {
                            // The first text does not fit: its tail moves to the next line
                            val text1Length = gainLength - label.newLength
                            // The first text is too long, so it is cut at len1 − text1Length − 1,
                            // which works out to newLength − 4. Example: len1 12, newLength 10
                            // gives gainLength 15 and text1Length 5, cutting at 6. Both
                            // sublineText and sublineTextFour then get six characters. A newLength
                            // below 4 would make this index negative.
                            label.sublineText.text = values.gainLossTextOne!!.substring(0, values.gainLossTextOne!!.length - text1Length - 1)
                            // sublineTextFour carries the tail of the first text in this sub-case,
                            // not a part of the second text.
                            label.sublineTextFour.visibility = View.VISIBLE
                            label.sublineTextFour.text =
                                values.gainLossTextOne!!.substring(values.gainLossTextOne!!.length - text1Length - 1, values.gainLossTextOne!!.length)
                            // 12dp of left and 2dp of top padding replace any earlier padding on
                            // sublineTextFour. The top value differs from the 1dp bottom padding
                            // used when sublineTextFour holds second-text characters.
                            label.sublineTextFour.setPadding(
                                DisplayUtils.dpToPx(
                                    label.context, 12f
                                ), DisplayUtils.dpToPx(
                                    label.context, 2f
                                ), 0, 0
                            )

                            // The descriptions are the full values and do not depend on where the
                            // visible text was cut.
                            if (wholeTileAccessibility == true) {
                                if (!values.gainLossContentDescOne.isNullOrEmpty() && !values.gainLossContentDescTwo.isNullOrEmpty()) {
                                    label.outerGainLossLayout.isScreenReaderFocusable = true
                                    label.outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                                    label.outerGainLossLayout.contentDescription = values.gainLossContentDescOne + " , " + values.gainLossContentDescTwo
                                } else if (!values.gainLossContentDescOne.isNullOrEmpty() && values.gainLossContentDescTwo.isNullOrEmpty()) {
                                    label.outerGainLossLayout.isScreenReaderFocusable = true
                                    label.outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                                    label.outerGainLossLayout.contentDescription = values.gainLossContentDescOne
                                } else if (values.gainLossContentDescOne.isNullOrEmpty() && !values.gainLossContentDescTwo.isNullOrEmpty()) {
                                    label.outerGainLossLayout.isScreenReaderFocusable = true
                                    label.outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                                    label.outerGainLossLayout.contentDescription = values.gainLossContentDescTwo
                                }
                            } else {
                                label.outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                            }
                            // In this sub-case the pipe is pipeLineTwo. label.pipeLine is not
                            // touched here, so it keeps its earlier visibility.
                            if(values.pipeLine){
                                label.pipeLineTwo.visibility = View.VISIBLE
                            }
                            // The whole second text goes to sublineTextThree on its own. It is
                            // non-null because of the earlier assertion, but it may be empty.
                            // sublineTextTwo gets no text or visibility change on this path.
                            label.sublineTextThree.visibility = View.VISIBLE
                            label.sublineTextThree.text = values.gainLossTextTwo

                            // sublineTextFour now holds the end of the first text, so it takes
                            // categoryOne's color. The categoryTwo step below does not recolor it
                            // in this sub-case.
                            when (values.categoryOne) {
                                GainLossLabelCategory.GAIN -> {
                                    label.sublineText.setTextColor(ContextCompat.getColor(label.context, R.color.citi_success_text_color))
                                    label.sublineTextFour.setTextColor(ContextCompat.getColor(label.context, R.color.citi_success_text_color))

                                    label.itemGainLossIconLayout.visibility = View.VISIBLE
                                    label.itemGainLossIcon.visibility = View.VISIBLE

                                    label.itemGainLossIcon.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            label.context, R.drawable.ic_gain_12
                                        )
                                    )
                                    label.itemGainLossIcon.setPadding(
                                        0, 0, 0, DisplayUtils.dpToPx(
                                            label.context, 1f
                                        )
                                    )
                                }
                                GainLossLabelCategory.LOSS -> {
                                    label.sublineText.setTextColor(ContextCompat.getColor(label.context, R.color.citi_error_text_color))
                                    label.sublineTextFour.setTextColor(ContextCompat.getColor(label.context, R.color.citi_error_text_color))
                                    label.itemGainLossIconLayout.visibility = View.VISIBLE
                                    label.itemGainLossIcon.visibility = View.VISIBLE

                                    label.itemGainLossIcon.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            label.context, R.drawable.ic_loss_12
                                        )
                                    )
                                    label.itemGainLossIcon.setPadding(
                                        0, DisplayUtils.dpToPx(
                                            label.context, 1f
                                        ), 0, 0
                                    )
                                }
                                else -> {}
                            }
                            // categoryTwo colors sublineTextThree, which holds the second text.
                            // sublineTextTwo is colored too, even though this path does not set
                            // its text.
                            when (values.categoryTwo) {
                                GainLossLabelCategory.GAIN -> {
                                    if (values.gainLossTextTwo != null && values.gainLossTextTwo!!.isNotEmpty()) {
                                        label.sublineTextTwo.setTextColor(ContextCompat.getColor(label.context, R.color.citi_success_text_color))
                                        label.sublineTextThree.setTextColor(ContextCompat.getColor(label.context, R.color.citi_success_text_color))

                                        if (values.showGainLossImage2) {
                                            // The third icon belongs to the second text on its own
                                            // line. Only its container is set VISIBLE; the icon's
                                            // own visibility is left as it was.
                                            label.itemGainLossIconThirdLayout.visibility = View.VISIBLE

                                            label.itemGainLossIconThird.setImageDrawable(
                                                ContextCompat.getDrawable(
                                                    label.context, R.drawable.ic_gain_12
                                                )
                                            )
                                            label.itemGainLossIconThird.setPadding(
                                                0, 0, 0, DisplayUtils.dpToPx(
                                                    label.context, 1f
                                                )
                                            )
                                        } else {
                                            // Without the icon, both third-icon views are hidden
                                            // and the padding moves onto the text views.
                                            label.itemGainLossIconThirdLayout.visibility = View.GONE
                                            label.itemGainLossIconThird.visibility = View.GONE
                                            label.sublineTextTwo.setPadding(
                                                DisplayUtils.dpToPx(
                                                    label.context, 4f
                                                ), 0, 0, 0
                                            )
                                            // sublineTextThree gets 4dp on the left and 2dp on
                                            // top. This matches the 2dp top already given to
                                            // sublineTextFour in this sub-case.
                                            label.sublineTextThree.setPadding(
                                                DisplayUtils.dpToPx(
                                                    label.context, 4f
                                                ), DisplayUtils.dpToPx(
                                                    label.context, 2f
                                                ), 0, 0
                                            )
                                        }
                                    }
                                }
                                // LOSS repeats the GAIN steps for the third icon and
                                // sublineTextThree, using the error color and the loss drawable.
                                GainLossLabelCategory.LOSS -> {
                                    if (values.gainLossTextTwo != null && values.gainLossTextTwo!!.isNotEmpty()) {
                                        label.sublineTextTwo.setTextColor(ContextCompat.getColor(label.context, R.color.citi_error_text_color))
                                        label.sublineTextThree.setTextColor(ContextCompat.getColor(label.context, R.color.citi_error_text_color))

                                        if (values.showGainLossImage2) {
                                            label.itemGainLossIconThirdLayout.visibility = View.VISIBLE

                                            label.itemGainLossIconThird.setImageDrawable(
                                                ContextCompat.getDrawable(
                                                    label.context, R.drawable.ic_loss_12
                                                )
                                            )
                                            label.itemGainLossIconThird.setPadding(
                                                0, 0, 0, DisplayUtils.dpToPx(
                                                    label.context, 1f
                                                )
                                            )
                                        } else {
                                            label.itemGainLossIconThirdLayout.visibility = View.GONE
                                            label.itemGainLossIconThird.visibility = View.GONE
                                            label.sublineTextTwo.setPadding(
                                                DisplayUtils.dpToPx(
                                                    label.context, 4f
                                                ), 0, 0, 0
                                            )
                                            label.sublineTextThree.setPadding(
                                                DisplayUtils.dpToPx(
                                                    label.context, 4f
                                                ), DisplayUtils.dpToPx(
                                                    label.context, 2f
                                                ), 0, 0
                                            )
                                        }
                                    }
                                }
                                else -> {}
                            }
                        }
                    } else {

                        // The last sub-case: the first text plus three fills the budget exactly,
                        // for example len1 9 with newLength 12. The whole second text then moves
                        // to sublineTextFour without any cut.
                        if (values.gainLossTextTwo != null && values.gainLossTextTwo!!.isNotEmpty()) {
                            label.sublineTextFour.visibility = View.VISIBLE
                            label.sublineTextFour.text = values.gainLossTextTwo
                        }
                        // This is the same accessibility block as in every other branch, and it
                        // runs whatever the second text's length.
                        if (wholeTileAccessibility == true) {
                            if (!values.gainLossContentDescOne.isNullOrEmpty() && !values.gainLossContentDescTwo.isNullOrEmpty()) {
                                label.outerGainLossLayout.isScreenReaderFocusable = true
                                label.outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                                label.outerGainLossLayout.contentDescription = values.gainLossContentDescOne + " , " + values.gainLossContentDescTwo
                            } else if (!values.gainLossContentDescOne.isNullOrEmpty() && values.gainLossContentDescTwo.isNullOrEmpty()) {
                                label.outerGainLossLayout.isScreenReaderFocusable = true
                                label.outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                                label.outerGainLossLayout.contentDescription = values.gainLossContentDescOne
                            } else if (values.gainLossContentDescOne.isNullOrEmpty() && !values.gainLossContentDescTwo.isNullOrEmpty()) {
                                label.outerGainLossLayout.isScreenReaderFocusable = true
                                label.outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                                label.outerGainLossLayout.contentDescription = values.gainLossContentDescTwo
                            }
                        } else {
                            label.outerGainLossLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                        }
                        // In this sub-case the pipe is pipeLineThree. Each overflow sub-case has
                        // its own pipe view, and none of them is hidden here.
                        if(values.pipeLine){
                            label.pipeLineThree.visibility = View.VISIBLE
                        }
                        // Unlike the first overflow sub-case, categoryOne colors only sublineText
                        // here. sublineTextFour holds the second text and is colored by
                        // categoryTwo.
                        when (values.categoryOne) {
                            GainLossLabelCategory.GAIN -> {
                                label.sublineText.setTextColor(ContextCompat.getColor(label.context, R.color.citi_success_text_color))

                                label.itemGainLossIconLayout.visibility = View.VISIBLE
                                label.itemGainLossIcon.visibility = View.VISIBLE

                                label.itemGainLossIcon.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        label.context, R.drawable.ic_gain_12
                                    )
                                )
                                label.itemGainLossIcon.setPadding(
                                    0, 0, 0, DisplayUtils.dpToPx(
                                        label.context, 1f
                                    )
                                )
                            }
                            GainLossLabelCategory.LOSS -> {
                                label.sublineText.setTextColor(ContextCompat.getColor(label.context, R.color.citi_error_text_color))
                                label.itemGainLossIconLayout.visibility = View.VISIBLE
                                label.itemGainLossIcon.visibility = View.VISIBLE

                                label.itemGainLossIcon.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        label.context, R.drawable.ic_loss_12
                                    )
                                )
                                label.itemGainLossIcon.setPadding(
                                    0, DisplayUtils.dpToPx(
                                        label.context, 1f
                                    ), 0, 0
                                )
                            }
                            else -> {}
                        }
                        // sublineTextTwo, sublineTextFour and sublineTextThree all get the
                        // categoryTwo color, although only sublineTextFour receives text on this
                        // path.
                        when (values.categoryTwo) {
                            GainLossLabelCategory.GAIN -> {
                                if (values.gainLossTextTwo != null && values.gainLossTextTwo!!.isNotEmpty()) {
                                    label.sublineTextTwo.setTextColor(ContextCompat.getColor(label.context, R.color.citi_success_text_color))
                                    label.sublineTextFour.setTextColor(ContextCompat.getColor(label.context, R.color.citi_success_text_color))
                                    label.sublineTextThree.setTextColor(ContextCompat.getColor(label.context, R.color.citi_success_text_color))

                                    if (values.showGainLossImage2) {
                                        // The fourth icon pair is used only in this sub-case. Both
                                        // the container and the icon are made VISIBLE.
                                        label.itemGainLossIconFourLayout.visibility = View.VISIBLE
                                        label.itemGainLossIconFour.visibility = View.VISIBLE

                                        label.itemGainLossIconFour.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                label.context, R.drawable.ic_gain_12
                                            )
                                        )
                                        // Here the padding goes on the fourth icon's container
                                        // rather than on the icon: 4dp on the left and 1dp at the
                                        // bottom.
                                        label.itemGainLossIconFourLayout.setPadding(
                                            DisplayUtils.dpToPx(
                                                label.context, 4f
                                            ), 0, 0, DisplayUtils.dpToPx(
                                                label.context, 1f
                                            )
                                        )
                                    } else {
                                        // Without the icon, both fourth-icon views are hidden.
                                        // Each of the three second-text views then takes 4dp of
                                        // left padding, with its other sides set to 0.
                                        label.itemGainLossIconFourLayout.visibility = View.GONE
                                        label.itemGainLossIconFour.visibility = View.GONE
                                        label.sublineTextTwo.setPadding(
                                            DisplayUtils.dpToPx(
                                                label.context, 4f
                                            ), 0, 0, 0
                                        )
                                        label.sublineTextThree.setPadding(
                                            DisplayUtils.dpToPx(
                                                label.context, 4f
                                            ), 0, 0, 0
                                        )
                                        // sublineTextFour gets 4dp here, not the 12dp used in the
                                        // other sub-cases, because it starts with the second text
                                        // instead of continuing a wrap.
                                        label.sublineTextFour.setPadding(
                                            DisplayUtils.dpToPx(
                                                label.context, 4f
                                            ), 0, 0, 0
                                        )
                                    }
                                }
                            }
                            // LOSS mirrors GAIN with the error color and the loss drawable. The
                            // fourth icon's container padding and the 4dp text paddings are the
                            // same.
                            GainLossLabelCategory.LOSS -> {
                                if (values.gainLossTextTwo != null && values.gainLossTextTwo!!.isNotEmpty()) {
                                    label.sublineTextTwo.setTextColor(ContextCompat.getColor(label.context, R.color.citi_error_text_color))
                                    label.sublineTextFour.setTextColor(ContextCompat.getColor(label.context, R.color.citi_error_text_color))
                                    label.sublineTextThree.setTextColor(ContextCompat.getColor(label.context, R.color.citi_error_text_color))

                                    if (values.showGainLossImage2) {
                                        label.itemGainLossIconFourLayout.visibility = View.VISIBLE
                                        label.itemGainLossIconFour.visibility = View.VISIBLE

                                        label.itemGainLossIconFour.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                label.context, R.drawable.ic_loss_12
                                            )
                                        )
                                        label.itemGainLossIconFourLayout.setPadding(
                                            DisplayUtils.dpToPx(
                                                label.context, 4f
                                            ), 0, 0, DisplayUtils.dpToPx(
                                                label.context, 1f
                                            )
                                        )
                                    } else {
                                        label.itemGainLossIconFourLayout.visibility = View.GONE
                                        label.itemGainLossIconFour.visibility = View.GONE
                                        label.sublineTextTwo.setPadding(
                                            DisplayUtils.dpToPx(
                                                label.context, 4f
                                            ), 0, 0, 0
                                        )
                                        label.sublineTextThree.setPadding(
                                            DisplayUtils.dpToPx(
                                                label.context, 4f
                                            ), 0, 0, 0
                                        )
                                        label.sublineTextFour.setPadding(
                                            DisplayUtils.dpToPx(
                                                label.context, 4f
                                            ), 0, 0, 0
                                        )
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

}
