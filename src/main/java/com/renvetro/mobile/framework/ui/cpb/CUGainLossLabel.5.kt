package com.renvetro.mobile.framework.ui.cpb

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.utils.DisplayUtils

/**
 * Shows up to two gain or loss values, each coloured and given an icon by its category, either on
 * one row or wrapped over two rows by character count. The lateinit views must be assigned before
 * setDataLabel runs; reading an unassigned one throws UninitializedPropertyAccessException.
 */
class CUGainLossLabel : LinearLayout {

    /**
     * This is the character budget for one row. Each non-fullWidth case compares len1 + len2 + 3
     * against it: equal splits the second text across rows, less keeps everything on one row, and
     * greater wraps. It must be at least 4 for the case where the first text overflows on its own.
     */
    var newLength: Int = 24

    private lateinit var sublineText: TextView
    private lateinit var sublineTextTwo: TextView
    private lateinit var sublineTextThree: TextView
    private lateinit var sublineTextFour: TextView
    private lateinit var innerTwoGainLossLayout: LinearLayout
    private lateinit var itemGainLossIcon: ImageView
    private lateinit var itemGainLossIconSecond: ImageView
    private lateinit var itemGainLossIconThird: ImageView
    private lateinit var itemGainLossIconFour: ImageView
    private lateinit var itemGainLossIconLayout: RelativeLayout
    private lateinit var itemGainLossIconThirdLayout: RelativeLayout
    private lateinit var itemGainLossIconFourLayout: RelativeLayout

    private lateinit var outerGainLossLayout : LinearLayout
    private lateinit var pipeLine : View
    private lateinit var pipeLineTwo : View
    private lateinit var pipeLineThree : View

    /**
     * Picks the success or error text colour and the ic_gain_12 or ic_loss_12 drawable for each
     * value.
     */
    enum class GainLossLabelCategory{
        GAIN, LOSS
    }

    /**
     * Sets both values, their colours, icons, separator and accessibility in one call. Unless
     * fullWidth is true, both texts must be non-null, because the length check applies !! to each
     * and throws otherwise. Views, texts and visibilities are only ever set, never reset. Anything
     * a case does not touch keeps its state from the layout or from an earlier call.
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

        if (fullWidth) {

            // fullWidth forces a single row whatever the lengths, so the second-row container is
            // hidden.
            innerTwoGainLossLayout.visibility = View.GONE

            when (categoryOne) {
                GainLossLabelCategory.GAIN -> {
                    sublineText.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                    itemGainLossIcon.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                    // GAIN pads the icon 1dp at the bottom and LOSS pads it 1dp at the top,
                    // offsetting the two drawables in opposite directions.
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
                    // An empty second text skips all of its styling, leaving its colour, padding
                    // and icon as they were.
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
                            // Without the second icon, the text gets 4dp of start padding instead.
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

            // An empty first text leaves the previous text in sublineText.
            if (!gainLossTextOne.isNullOrEmpty()) {
                sublineText.text = gainLossTextOne
            }

            if (!gainLossTextTwo.isNullOrEmpty()) {
                // Visibility is only ever turned on here; an empty second text does not hide
                // sublineTextTwo.
                sublineTextTwo.visibility = VISIBLE
                sublineTextTwo.text = gainLossTextTwo
            }

            // A null wholeTileAccessibility is treated like false.
            if (wholeTileAccessibility == true) {
                // If both descriptions are empty, none of these branches run and the outer layout
                // keeps its previous accessibility settings.
                if (!gainLossContentDescOne.isNullOrEmpty() && !gainLossContentDescTwo.isNullOrEmpty()) {
                    outerGainLossLayout.isScreenReaderFocusable = true
                    outerGainLossLayout.importantForAccessibility =
                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                    // Both descriptions are read as one announcement, joined by " , "; for
                    // example, "A" and "B" give "A , B".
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
                // IMPORTANT_FOR_ACCESSIBILITY_NO excludes only the outer layout itself. Its
                // children are still reachable on their own, because NO does not hide descendants.
                outerGainLossLayout.importantForAccessibility =
                    ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO
            }

            // A false pipe never hides pipeLine, so it keeps whatever visibility it had before.
            if (pipe) {
                pipeLine.visibility = View.VISIBLE
            }

        } else {

            // Both texts plus the separator are measured against newLength to decide how they wrap
            if (gainLossTextOne!!.length + gainLossTextTwo!!.length + 3 == newLength) {

                // Both texts are non-null past the length check, so this only skips an empty first
                // text, leaving the old text in place.
                if (!gainLossTextOne.isNullOrEmpty()) {
                    sublineText.text = gainLossTextOne
                }

                // sublineTextFour is shown even when the split leaves it with an empty string.
                if (!gainLossTextTwo.isNullOrEmpty()) {
                    sublineTextTwo.visibility = VISIBLE
                    sublineTextFour.visibility = VISIBLE
                    innerTwoGainLossLayout.visibility = View.VISIBLE

                    // The second text is split between the first row and the second row
                    if (showGainLossImage2.not()) {
                        // With no second icon the cut index is newLength - len1 - 3, which in this
                        // branch always equals len2. For newLength 24, a 9-character first text
                        // and a 12-character second text, the index is 24 - 9 - 3 = 12, so
                        // sublineTextTwo gets all 12 characters and sublineTextFour gets an empty
                        // string.
                        val text2One = gainLossTextTwo.substring(0, newLength - gainLossTextOne.length - 3)
                        sublineTextTwo.text = text2One
                        val text2Two = gainLossTextTwo.substring(newLength - gainLossTextOne.length - 3, gainLossTextTwo.length)
                        sublineTextFour.text = text2Two
                    } else {
                        // With the second icon shown, the cut moves one character left to len2 -
                        // 1, so the last character of the second text goes to sublineTextFour. In
                        // the example above, 11 characters stay on row one and 1 moves down. The
                        // enclosing non-empty check keeps this index at zero or above.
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
                            // The second-row text is inset 12dp from the start, with 1dp of
                            // padding at the bottom.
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

                // From here on, the second row is needed.
                innerTwoGainLossLayout.visibility = View.VISIBLE
                // This is the only place sublineText is filled for the exact-fit case below; the
                // other two cases set it again.
                if (!gainLossTextOne.isNullOrEmpty()) {
                    sublineText.text = gainLossTextOne
                }

                // gainLossTextOne is already non-null past the !! in the branch test, so
                // calculatedLength is never null and the !! below cannot throw.
                val calculatedLength = if (gainLossTextOne != null){
                    gainLossTextOne.length + 3
                } else null

                // There are three cases on the first text alone: it leaves room for part of the
                // second text, it overflows row one by itself, or it fills row one exactly.
                if (calculatedLength != newLength) {

                    if (calculatedLength!! < newLength) {
                        sublineText.text = gainLossTextOne
                        // This is the room left on row one for the second text, after the first
                        // text and its 3 reserved characters. With newLength 24, a 10-character
                        // first text and a 20-character second text, it is 24 - 13 = 11. Row one
                        // then shows 11 characters of the second text and sublineTextFour shows
                        // the other 9.
                        val calculatedSubAmountLength = newLength - calculatedLength
                        sublineTextTwo.visibility = VISIBLE
                        sublineTextFour.visibility = VISIBLE
                        // The outer check guarantees len1 + len2 + 3 > newLength, so len2 is
                        // always larger than calculatedSubAmountLength. Both substrings are
                        // therefore in range, and the second piece is never empty.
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

                        // categoryOne colours sublineTextFour first and categoryTwo recolours it
                        // below. sublineTextFour therefore ends with the second category's colour,
                        // matching the piece of the second text it holds. Swapping these two
                        // blocks would leave it in the first category's colour.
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

                        // The second text is non-null and, by the length check, longer than
                        // calculatedSubAmountLength, which is at least 1. This test therefore
                        // always passes here.
                        when (categoryTwo) {
                            GainLossLabelCategory.GAIN -> {
                                if(gainLossTextTwo.isNotEmpty()) {
                                    sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                    sublineTextFour.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                    if (showGainLossImage2) {
                                        itemGainLossIconLayout.visibility = View.VISIBLE
                                        itemGainLossIconSecond.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                                        itemGainLossIconSecond.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 1.0F))
                                    } else {
                                        itemGainLossIconLayout.visibility = View.GONE
                                        itemGainLossIconSecond.visibility = View.GONE
                                        sublineTextTwo.setPadding(DisplayUtils.dpToPx(context, 4.0F), 0, 0, 0)
                                        // The second-row text starts 12dp in, with its top padding
                                        // set to 0dp.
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
                        // Here len1 + 3 exceeds newLength, so the cut point works out to newLength
                        // - 4 whatever len1 is. With newLength 24 and a 25-character first text,
                        // calculatedSubAmountLength is 4, row one keeps 25 - 4 - 1 = 20 characters
                        // and the last 5 go to sublineTextFour. newLength must be at least 4,
                        // otherwise the end index is negative and substring throws.
                        sublineText.text = gainLossTextOne!!.substring(0, gainLossTextOne.length - calculatedSubAmountLength - 1)
                        sublineTextFour.visibility = VISIBLE
                        val text2Two = gainLossTextOne.substring(gainLossTextOne.length - calculatedSubAmountLength - 1, gainLossTextOne.length)
                        sublineTextFour.text = text2Two
                        // The tail of the first text sits 12dp in from the start and 2dp down on
                        // row two.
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
                        // When the first text wraps, pipeLineTwo rather than pipeLine separates
                        // the texts.
                        if (pipe) {
                            pipeLineTwo.visibility = VISIBLE
                        }

                        // The second text goes whole into sublineTextThree, on its own after
                        // pipeLineTwo. It is set even when empty, since it is non-null here.
                        sublineTextThree.visibility = VISIBLE
                        sublineTextThree.text = gainLossTextTwo

                        // In this case sublineTextFour holds the tail of the first text, so it
                        // takes categoryOne's colour; the categoryTwo block below does not touch
                        // it.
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

                        // In this case the second text's icon is itemGainLossIconThird, beside
                        // sublineTextThree, rather than itemGainLossIconSecond.
                        when (categoryTwo) {
                            GainLossLabelCategory.GAIN -> {
                                if (gainLossTextTwo.isNullOrEmpty().not()) {
                                    sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                    sublineTextThree.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))

                                    if (showGainLossImage2) {
                                        itemGainLossIconThirdLayout.visibility = View.VISIBLE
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
                        // Here the first text is exactly newLength - 3 characters, so the second
                        // text moves whole to sublineTextFour. sublineText keeps the value set
                        // before calculatedLength was computed. An empty second text leaves
                        // sublineTextFour as it was.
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


                    // pipeLineThree is the separator used when the second text starts row two.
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

                    // sublineTextThree is coloured here even though this case never gives it text.
                    when (categoryTwo) {
                        GainLossLabelCategory.GAIN -> {
                            if (!gainLossTextTwo.isNullOrEmpty()) {
                                sublineTextTwo.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                sublineTextFour.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                sublineTextThree.setTextColor(ContextCompat.getColor(context, AppResources.color.citi_success_text_color))
                                if (showGainLossImage2) {
                                    itemGainLossIconFourLayout.visibility = View.VISIBLE
                                    itemGainLossIconFour.visibility = View.VISIBLE
                                    itemGainLossIconFour.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.ic_gain_12))
                                    // In this case the padding goes on the icon's layout, not on
                                    // the icon itself as in the other cases.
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
}
