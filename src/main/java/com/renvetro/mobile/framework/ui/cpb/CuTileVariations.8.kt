package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.views.CUTertiaryButton
import com.renvetro.mobile.framework.ui.views.CuToggleSwitch

// Tile view that applies the right-hand icon style of a tile and wires its click
// and accessibility behaviour.
class CuTileVariations @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context!!, attrs, defStyleAttr) {

    /**
     * All views below are lateinit; calling setRightIcon before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var compositeTileCUTertiaryButton : CUTertiaryButton
    private lateinit var compositeTileCuToggleSwitch : CuToggleSwitch
    private lateinit var compositeTileRightChevron: ImageView
    private lateinit var compositeTileCuToggleButtonRL : RelativeLayout
    private lateinit var compositeTileRightChevronRL : RelativeLayout
    private lateinit var compositeTileRightIconRL : RelativeLayout
    private lateinit var compositeTileRightIcon: ImageView
    private lateinit var compositeTileRightImageRL: ConstraintLayout
    private lateinit var compositeTileAccordianRL : RelativeLayout
    private lateinit var compositeTileMainValueText: TextView
    private var rightIconthemeColor: ColorStateList? = null

    /**
     * Each call only makes the chosen view visible and never hides views shown by an earlier call.
     * Only SELECTION reads tileItems; the other styles require it but ignore it.
     */
    @JvmOverloads
    fun setRightIcon(
        style: RIGHT,
        contentDesc: String? = null,
        roleDesc: String? = null,
        tileItems: TileItems,
        onClickListener: OnClickListener? = null
    ) {
        // GONE hides every right-hand view at once. No other branch sets this container back to
        // VISIBLE, so a later call with another style stays hidden.
        if (style == RIGHT.NO_VALUE) {
            compositeTileRightImageRL.visibility = GONE
        } else if (style == RIGHT.SELECTION) {
            compositeTileCuToggleButtonRL.visibility = VISIBLE
            // Only the selection style switches the main value text to the regular font; the other
            // styles leave the typeface as it was.
            compositeTileMainValueText.typeface = ResourcesCompat.getFont(context, R.font.citiinterstateregular)
            // The checkbox state comes from tileItems.isSelected on every call, overwriting any
            // state the user toggled before.
            if (tileItems.isSelected) {
                setTileCheckBox(true)
            } else {
                setTileCheckBox(false)
            }
            // Unlike the other branches, the listener is passed on here even when null.
            setTileCheckBoxOnClick(compositeTileCuToggleButtonRL, tileItems, onClickListener)
            // A null or empty description leaves any accessibility text set earlier unchanged;
            // this holds for every style.
            if (!contentDesc.isNullOrEmpty()) {
                contentDesc.let {
                    setAccessibilityContentDesc(compositeTileCuToggleButtonRL, it)
                }
            }
            if (!roleDesc.isNullOrEmpty()) {
                roleDesc.let {
                    setAccessibilityRoleDesc(compositeTileCuToggleButtonRL, it)
                }
            }
        } else if (style == RIGHT.TOGGLE_SWITCH) {
            compositeTileCuToggleSwitch.visibility = VISIBLE
            // A null listener leaves any listener set by an earlier call in place.
            if (onClickListener != null) {
                compositeTileCuToggleSwitch.setOnClickListener(onClickListener)
            }
            if (!contentDesc.isNullOrEmpty()) {
                contentDesc.let {
                    setAccessibilityContentDesc(compositeTileCuToggleSwitch, it)
                }
            }
            if (!roleDesc.isNullOrEmpty()) {
                roleDesc.let {
                    setAccessibilityRoleDesc(compositeTileCuToggleSwitch, it)
                }
            }
        } else if (style == RIGHT.TERTIARY_BUTTON) {
            compositeTileCUTertiaryButton.visibility = VISIBLE
            if (onClickListener != null) {
                compositeTileCUTertiaryButton.setOnClickListener(onClickListener)
            }
            if (!contentDesc.isNullOrEmpty()) {
                contentDesc.let {
                    setAccessibilityContentDesc(compositeTileCUTertiaryButton, it)
                }
            }
            if (!roleDesc.isNullOrEmpty()) {
                roleDesc.let {
                    setAccessibilityRoleDesc(compositeTileCUTertiaryButton, it)
                }
            }
        } else if (style == RIGHT.CHEVRON) {
            compositeTileRightChevronRL.visibility = VISIBLE
            // A null rightIconthemeColor clears the tint, so the chevron draws with its own
            // colours.
            compositeTileRightChevron.imageTintList = rightIconthemeColor
            if (onClickListener != null) {
                compositeTileRightChevronRL.setOnClickListener(onClickListener)
            }
            if (!contentDesc.isNullOrEmpty()) {
                contentDesc.let {
                    setAccessibilityContentDesc(compositeTileRightChevronRL, it)
                }
            }
            if (!roleDesc.isNullOrEmpty()) {
                roleDesc.let {
                    setAccessibilityRoleDesc(compositeTileRightChevronRL, it)
                }
            }
        } else if (style == RIGHT.ACCORDIAN) {
            compositeTileAccordianRL.visibility = VISIBLE
            if (onClickListener != null) {
                compositeTileAccordianRL.setOnClickListener(onClickListener)
            }
            if (!contentDesc.isNullOrEmpty()) {
                contentDesc.let {
                    setAccessibilityContentDesc(compositeTileAccordianRL, it)
                }
            }
            if (!roleDesc.isNullOrEmpty()) {
                roleDesc.let {
                    setAccessibilityRoleDesc(compositeTileAccordianRL, it)
                }
            }
        } else if (style == RIGHT.ICON) {
            compositeTileRightIconRL.visibility = VISIBLE
            // The icon is always this placeholder drawable; callers cannot choose another image
            // through this method.
            compositeTileRightIcon.setImageResource(R.drawable.cu_placeholder_20)
            compositeTileRightIcon.imageTintList = rightIconthemeColor
            if (onClickListener != null) {
                compositeTileRightIconRL.setOnClickListener(onClickListener)
            }

            if (!contentDesc.isNullOrEmpty()) {
                contentDesc.let {
                    setAccessibilityContentDesc(compositeTileRightIconRL, it)
                }
            }
            if (!roleDesc.isNullOrEmpty()) {
                roleDesc.let {
                    setAccessibilityRoleDesc(compositeTileRightIconRL, it)
                }
            }
        }
    }
    enum class TextLinkIconStyle {
        /**
         * Small icon will be displayed on right side.
         */
        SMALL_ICON_RIGHT_SIDE,

        /**
         * small icon will be displayed on left side.
         */
        SMALL_ICON_LEFT_SIDE,

        /**
         * Medium icon will be displayed on right side.
         */
        MEDIUM_ICON_RIGHT_SIDE,

        /**
         * Medium icon will be displayed on left side.
         */
        MEDIUM_ICON_LEFT_SIDE,

        /**
         * No icon will be displayed.
         */
        NO_ICON
    }

}
