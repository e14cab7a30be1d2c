/*
 * Styles a two-part gain/loss subline inside a CUGainLossLabel, choosing between one row and two
 * rows. When run, it acts only if the label's sublineText is visible. It adds the character counts
 * of the two texts from CompositeTileLineContentValues and compares the sum with label.newLength,
 * so that value has to be set before run is called. A pair that fits puts the second text in
 * sublineTextTwo beside the first; a longer pair shows innerTwoGainLossLayout and puts the second
 * text in sublineTextThree. In both cases categoryOne picks the first text's color and icon,
 * categoryTwo those of the second, and showGainLossImage2 decides whether the second icon is shown
 * or replaced by left padding.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.core.content.ContextCompat

import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.cpb.CUGainLossLabel.GainLossLabelCategory
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.CompositeTileLineContentValues
import com.renvetro.mobile.framework.ui.utils.DisplayUtils

/**
 * Holds the label to restyle and the values to show; run writes only to the label's child views,
 * and the class keeps no mutable state between runs.
 */
class GainLossLabelPreDrawRunnable(
    private val view: View,
    private val label: CUGainLossLabel,
    private val data: CompositeTileLineContentValues
) : Runnable {

    /**
     * Changes view visibility, text, colors and padding, so it has to be called on the thread that
     * owns the label's views, as Android requires for any view change.
     */
    override fun run() {
        val sublineView = label.sublineText

        // With the first subline hidden, nothing is changed and the label keeps whatever layout it
        // already had.
        if (sublineView.visibility == VISIBLE) {
            // Both texts must be non-null once the subline is visible, because the !! casts throw
            // NullPointerException before any view is touched. Example: "+2.5%" and "+$1,200" give
            // 5 + 7 = 12 characters. That pair goes on one row when newLength is 12 or more, and
            // to the extra row when newLength is 11 or less.
            val sublineTextOneLength = data.gainLossTextOne!!.length
            val sublineTextTwoLength = data.gainLossTextTwo!!.length

            // Both texts fit on one line: the second text goes next to the first
            if ((sublineTextOneLength + sublineTextTwoLength) <= label.newLength) {
                // A null category on either side skips all styling and text assignment in this
                // branch, leaving the views as they were.
                if (data.categoryOne != null && data.categoryTwo != null) {
                    // Hiding innerTwoGainLossLayout keeps the parts of the two-row arrangement out
                    // of the single-row one.
                    label.innerTwoGainLossLayout.visibility = GONE

                    // categoryOne sets the first text's color and icon drawable, but unlike the
                    // two-row branch it does not change the icon's visibility. Categories other
                    // than GAIN and LOSS leave color and icon untouched.
                    when(data.categoryOne) {
                        GainLossLabelCategory.GAIN -> {
                            label.sublineText.setTextColor(ContextCompat.getColor(label.context, AppResources.color.citi_success_text_color))
                            label.itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(label.context, AppResources.drawable.ic_gain_12))
                            // GAIN pads the first icon 1 dp at the bottom, while LOSS below pads
                            // it 1 dp at the top, so the two drawables sit offset in opposite
                            // directions.
                            label.itemGainLossIcon.setPadding(0, 0, 0, DisplayUtils.dpToPx(label.context, 1f))
                        }

                        GainLossLabelCategory.LOSS -> {
                            label.sublineText.setTextColor(ContextCompat.getColor(label.context, AppResources.color.citi_error_text_color))
                            label.itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(label.context, AppResources.drawable.ic_loss_12))
                            label.itemGainLossIcon.setPadding(0, DisplayUtils.dpToPx(label.context, 1f), 0, 0)
                        }

                        else -> {}
                    }

                    // categoryTwo styles the second text only when that text is non-empty; an
                    // empty gainLossTextTwo leaves its color, icon and padding as they were.
                    when(data.categoryTwo) {
                        GainLossLabelCategory.GAIN -> {
                            if (data.gainLossTextTwo != null && data.gainLossTextTwo!!.isNotEmpty()) {
                                label.sublineTextTwo.setTextColor(ContextCompat.getColor(label.context, AppResources.color.citi_success_text_color))
                                // With showGainLossImage2 set, the shared icon layout and the
                                // second icon are shown and padded 1 dp at the bottom. Otherwise
                                // both are hidden, and sublineTextTwo gets 4 dp of left padding in
                                // their place.
                                if (data.showGainLossImage2) {
                                    label.itemGainLossIconLayout.visibility = VISIBLE
                                    label.itemGainLossIconSecond.visibility = VISIBLE
                                    label.itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(label.context, AppResources.drawable.ic_gain_12))
                                    label.itemGainLossIconSecond.setPadding(0, 0, 0, DisplayUtils.dpToPx(label.context, 1f))
                                }
                                else {
                                    label.itemGainLossIconLayout.visibility = GONE
                                    label.itemGainLossIconSecond.visibility = GONE
                                    label.sublineTextTwo.setPadding(DisplayUtils.dpToPx(label.context, 4f), 0, 0, 0)
                                }
                            }
                        }

                        GainLossLabelCategory.LOSS -> {
                            if (data.gainLossTextTwo != null && data.gainLossTextTwo!!.isNotEmpty()) {
                                label.sublineTextTwo.setTextColor(ContextCompat.getColor(label.context, AppResources.color.citi_error_text_color))
                                if (data.showGainLossImage2) {
                                    label.itemGainLossIconLayout.visibility = VISIBLE
                                    label.itemGainLossIconSecond.visibility = VISIBLE
                                    label.itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(label.context, AppResources.drawable.ic_loss_12))
                                    label.itemGainLossIconSecond.setPadding(0, 0, 0, DisplayUtils.dpToPx(label.context, 1f))
                                }
                                else {
                                    label.itemGainLossIconLayout.visibility = GONE
                                    label.itemGainLossIconSecond.visibility = GONE
                                    label.sublineTextTwo.setPadding(DisplayUtils.dpToPx(label.context, 4f), 0, 0, 0)
                                }
                            }
                        }

                        else -> {}
                    }

                    // Empty texts are not assigned, so the views keep any text they already hold.
                    // In this branch sublineTextTwo is only ever made visible, never hidden.
                    if (data.gainLossTextOne != null && data.gainLossTextOne!!.isNotEmpty()) {
                        label.sublineText.text = data.gainLossTextOne
                    }
                    if (data.gainLossTextTwo != null && data.gainLossTextTwo!!.isNotEmpty()) {
                        label.sublineTextTwo.visibility = VISIBLE
                        label.sublineTextTwo.text = data.gainLossTextTwo
                    }
                    // pipeLine is only switched on here; a false flag leaves its visibility
                    // unchanged.
                    if (data.pipeLine) {
                        label.pipeLine.visibility = VISIBLE
                    }
                }
            }
            // Texts too long for one line: the second text goes to the extra row
            else if ((data.gainLossTextOne!!.length + data.gainLossTextTwo!!.length) > label.newLength) {
                if (data.categoryOne != null && data.categoryTwo != null) {
                    // Showing the extra row while hiding sublineTextTwo makes the second text
                    // appear only once, in sublineTextThree.
                    label.innerTwoGainLossLayout.visibility = VISIBLE
                    label.sublineTextTwo.visibility = GONE

                    // Unlike the single-row branch, GAIN and LOSS also make the first icon and its
                    // layout visible, so the first icon shows even if it was hidden before.
                    // Padding follows the same rule: bottom for GAIN, top for LOSS.
                    when (data.categoryOne) {
                        GainLossLabelCategory.GAIN -> {
                            label.sublineText.setTextColor(
                                ContextCompat.getColor(
                                    label.context,
                                    AppResources.color.citi_success_text_color
                                )
                            )
                            label.itemGainLossIconLayout.visibility = VISIBLE
                            label.itemGainLossIcon.visibility = VISIBLE
                            label.itemGainLossIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    label.context,
                                    AppResources.drawable.ic_gain_12
                                )
                            )
                            label.itemGainLossIcon.setPadding(
                                0,
                                0,
                                0,
                                DisplayUtils.dpToPx(label.context, 1f)
                            )
                        }

                        GainLossLabelCategory.LOSS -> {
                            label.sublineText.setTextColor(
                                ContextCompat.getColor(
                                    label.context,
                                    AppResources.color.citi_error_text_color
                                )
                            )
                            label.itemGainLossIconLayout.visibility = VISIBLE
                            label.itemGainLossIcon.visibility = VISIBLE
                            label.itemGainLossIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    label.context,
                                    AppResources.drawable.ic_loss_12
                                )
                            )
                            label.itemGainLossIcon.setPadding(
                                0,
                                DisplayUtils.dpToPx(label.context, 1f),
                                0,
                                0
                            )
                        }

                        else -> {}
                    }

                    // In this layout the second text and its icon go to sublineTextThree and
                    // itemGainLossIconThird. sublineTextTwo is hidden above and
                    // itemGainLossIconSecond is left untouched.
                    when (data.categoryTwo) {
                        // GAIN gives sublineTextThree the success color. The branch changes
                        // nothing for an empty second text, even though the extra row is already
                        // visible at this point.
                        GainLossLabelCategory.GAIN -> {
                            if (data.gainLossTextTwo != null && data.gainLossTextTwo!!.isNotEmpty()) {
                                label.sublineTextThree.setTextColor(
                                    ContextCompat.getColor(
                                        label.context,
                                        AppResources.color.citi_success_text_color
                                    )
                                )
                                // Without the second image, sublineTextThree gets 12 dp of left
                                // padding instead of the 4 dp used on the single row. With it, the
                                // third icon is padded 1 dp at the bottom.
                                if (data.showGainLossImage2) {
                                    label.itemGainLossIconThirdLayout.visibility = VISIBLE
                                    label.itemGainLossIconThird.visibility = VISIBLE
                                    label.itemGainLossIconThird.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            label.context,
                                            AppResources.drawable.ic_gain_12
                                        )
                                    )
                                    label.itemGainLossIconThird.setPadding(
                                        0,
                                        0,
                                        0,
                                        DisplayUtils.dpToPx(label.context, 1f)
                                    )
                                } else {
                                    label.itemGainLossIconThirdLayout.visibility = GONE
                                    label.itemGainLossIconThird.visibility = GONE
                                    label.sublineTextThree.setPadding(
                                        DisplayUtils.dpToPx(label.context, 12f),
                                        0,
                                        0,
                                        0
                                    )
                                }
                            }
                        }

                        // LOSS mirrors GAIN with the error color and the loss drawable. Its third
                        // icon is also padded at the bottom, not at the top as the first icon is.
                        GainLossLabelCategory.LOSS -> {
                            if (data.gainLossTextTwo != null && data.gainLossTextTwo!!.isNotEmpty()) {
                                label.sublineTextThree.setTextColor(
                                    ContextCompat.getColor(
                                        label.context,
                                        AppResources.color.citi_error_text_color
                                    )
                                )
                                if (data.showGainLossImage2) {
                                    label.itemGainLossIconThirdLayout.visibility = VISIBLE
                                    label.itemGainLossIconThird.visibility = VISIBLE
                                    label.itemGainLossIconThird.setImageDrawable(
                                        ContextCompat.getDrawable(
                                            label.context,
                                            AppResources.drawable.ic_loss_12
                                        )
                                    )
                                    label.itemGainLossIconThird.setPadding(
                                        0,
                                        0,
                                        0,
                                        DisplayUtils.dpToPx(label.context, 1f)
                                    )
                                } else {
                                    label.itemGainLossIconThirdLayout.visibility = GONE
                                    label.itemGainLossIconThird.visibility = GONE
                                    label.sublineTextThree.setPadding(
                                        DisplayUtils.dpToPx(label.context, 12f),
                                        0,
                                        0,
                                        0
                                    )
                                }
                            }
                        }

                        else -> {}
                    }

                    // Text assignment follows the same empty-check rule as the single-row branch,
                    // except that the second text goes to sublineTextThree. That view is made
                    // visible only when the second text is non-empty.
                    if (data.gainLossTextOne != null && data.gainLossTextOne!!.isNotEmpty()) {
                        label.sublineText.text = data.gainLossTextOne
                    }
                    if (data.gainLossTextTwo != null && data.gainLossTextTwo!!.isNotEmpty()) {
                        label.sublineTextThree.visibility = VISIBLE
                        label.sublineTextThree.text = data.gainLossTextTwo
                    }
                    if (data.pipeLine) {
                        label.pipeLine.visibility = VISIBLE
                    }
                }
            }
        }
    }

}
