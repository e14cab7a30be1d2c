package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.cpb.culabel.CuTags
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.utils.ShadowUtils
import com.renvetro.mobile.framework.ui.views.CUTertiaryButton
import com.renvetro.mobile.framework.ui.views.CuToggleSwitch

class CuTileVariations @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(
    context, attrs, defStyle
) {

    /* ****************************************************************************************
* Layouts
**************************************************************************************** */
    private lateinit var parentCL: ConstraintLayout
    private lateinit var linLayEllipse: LinearLayout
    private lateinit var llcuTextlink: LinearLayout
    private lateinit var mainLayout: CardView

    /* ****************************************************************************************
 * Texts
 **************************************************************************************** */
    private lateinit var compositeTileLabelText: TextView
    private lateinit var compositeTileCategoryText: TextView
    private lateinit var compositeTileMainValueText: TextView
    private lateinit var compositeTileSubValueText: TextView
    private lateinit var compositeTileLeftImgInitialsTxt: TextView


    /* ****************************************************************************************
 * ImageViews
 **************************************************************************************** */

    private lateinit var compositeTileLeftImage: ImageView
    private lateinit var compositeTileInitialsinnerFL: FrameLayout
    private lateinit var accordionArrowFL: FrameLayout
    private lateinit var compositeTileRightIcon: ImageView
    private lateinit var compositeTileLabelInfoImage: ImageView
    private lateinit var compositeTileMainValueInfoImage: ImageView
    private lateinit var compositeTileCategoryPlaceHolderImage: ImageView
    private lateinit var compositeTileRightChevron: ImageView
    private lateinit var compositeTileAccordian: ImageView
    private lateinit var mainValueShimmerView: ImageView


/* ****************************************************************************************
* CuCustomViews
**************************************************************************************** */
    private lateinit var compositeTileTag: CuTags
    private lateinit var compositeTileLabelTag: CuTags
    private lateinit var compositeTileMainValueTag: CuTags
    private lateinit var compositeTileCuToggleButton: CuToggleButton
    private lateinit var compositeTileCuToggleSwitch: CuToggleSwitch
    private lateinit var compositeTileCUTertiaryButton: CUTertiaryButton
    private lateinit var compositeTileServiceLink: CuServiceLink
    private lateinit var compositeTileProgressBar: CuProgressBar

    /* ****************************************************************************************
* Linear Layouts
**************************************************************************************** */
    private lateinit var compositeTileMainValueLL: LinearLayout
    private lateinit var compositeTileContentLL: LinearLayout
    private lateinit var compositeTileCategoryLL: LinearLayout
    private lateinit var compositeTileCuLabelLL: LinearLayout

    /* ****************************************************************************************
* Relative Layouts
**************************************************************************************** */
    private lateinit var compositeTileLeftImageRL: RelativeLayout
    private lateinit var compositeTileRightIconRL: RelativeLayout
    private lateinit var compositeTileRightChevronRL: RelativeLayout
    private lateinit var compositeTileAccordianRL: RelativeLayout
    private lateinit var compositeTileCuToggleButtonRL: RelativeLayout
    private lateinit var compositeTileProgressBarLL: RelativeLayout
    private var iconPresent: Boolean = false


    private lateinit var cuTileShimmerLL: ConstraintLayout
    private lateinit var shimmerMainValue: ConstraintLayout
    private lateinit var compositeTileRightImageRL: ConstraintLayout
    private lateinit var cuTile: ConstraintLayout
    private lateinit var cuTextLink: CUTextLink
    private lateinit var cuTextLink2: CUTextLink


    private var mainValueTextColor: ColorStateList? = null
    private var subValueTextColor: ColorStateList? = null
    private var rightIconthemeColor: ColorStateList? = null
    private var leftIconthemeColor: ColorStateList? = null
    private var rightAccordianBgColor: ColorStateList? = null
    private var wholeTileAccessible: Boolean = false

    /**
     * Inverted by every checkToggleStatus call.
     */
    var toggleCheckStatus: Boolean = false

    private fun addCustomShadow() {
        // Turning off child and padding clipping lets the card's shadow draw past its bounds
        // instead of being cut off.
        clipChildren = false
        clipToPadding = false
        mainLayout.elevation = 24f
        // The shadow uses citiBlack at 5% alpha for both the spot and the ambient shadow.
        val color = ShadowUtils.getColorWithAlpha(resources.getColor(AppResources.color.citiBlack), 0.05f)
        mainLayout.outlineSpotShadowColor = color
        mainLayout.outlineAmbientShadowColor = color
    }


    internal fun checkToggleStatus(
        checkStatus: Boolean,
        view: View,
        compositeTileItems: TileItems,
        rightIconClick: OnClickListener? = null
    ) {
        // Set before either listener runs, so a listener that reads defaultClick gets the new
        // value.
        compositeTileCuToggleButton.defaultClick = checkStatus
        // The tile listener fires first, then the right-icon listener, both with the same view and
        // before the font and accessibility changes.
        if (compositeTileItems.tileClickListener != null) {
            compositeTileItems.tileClickListener!!.onClick(view)
        }
        rightIconClick?.onClick(view)
        // Unchecked shows the main value in the regular face and checked in the bold face, each
        // with matching accessibility text.
        if (!checkStatus) {
            compositeTileMainValueText.typeface =
                ResourcesCompat.getFont(context, AppResources.font.citiinterstateregular)
            setUnCheckedAccessibility()
        } else {
            compositeTileMainValueText.typeface =
                ResourcesCompat.getFont(context, AppResources.font.citiinterstatebold)
            setCheckedAccessibility()
        }
        // Flips on every call whatever checkStatus is, so it tracks how many times this ran rather
        // than copying checkStatus.
        toggleCheckStatus = !toggleCheckStatus
    }

    /* ****************************************************************************************
* Function
**************************************************************************************** */

    private fun initView(context: Context) {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated views become children of this tile.
        inflater.inflate(AppResources.layout.cu_tile_variations, this, true)
    }


    private fun setAccessibilityContentDesc(view: View, accessibilityText: String?) {
        // Nothing is set unless accessibility is on and the text is non-empty, so an existing
        // description is kept otherwise.
        if (AccessibilityManager.getAccessibilityEnabled() && !TextUtils.isEmpty(accessibilityText)) {
            view.contentDescription = accessibilityText
        }
    }

    private fun setAccessibilityRoleDesc(view: View, accessibilityText: String?) {
        // The same guard applies: the role description is added only when accessibility is on and
        // the text is non-empty.
        if (AccessibilityManager.getAccessibilityEnabled() && !TextUtils.isEmpty(accessibilityText)) {
            AccessibilityManager.addAccessInfoRoleDesc(view, accessibilityText)
        }
    }

    //click listener for toggle switch
    private fun onToggleSwitchChanged(
        mainValueOnClickListener: View.OnClickListener?,
        compositeTileItems: CuTileVariations,
        rightIconClick: View.OnClickListener?,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Checked installs the main-value listener and unchecked the right-icon listener; a null
        // listener leaves whatever listener the switch already had.
        if (isChecked) {
            mainValueOnClickListener?.let {
                compositeTileItems.compositeTileCuToggleSwitch.setClickListener(
                    it
                )
            }
        } else {
            rightIconClick?.let {
                compositeTileItems.compositeTileCuToggleSwitch.setClickListener(
                    it
                )
            }
        }
    }

    private fun setMainValueHeight(
        mainvalueLebelTextView: MAIN_VALUE,
        mainValueState: MAIN_VALUE_STATE?
    ) {
        // Each style pairs a fixed row height with a text size in sp; SMALL gives 20dp and 13sp,
        // MAXIMUM 32dp and 22sp.
        if (mainvalueLebelTextView == MAIN_VALUE.SMALL) {
            val tileParams = compositeTileMainValueText.layoutParams
            tileParams.height = DisplayUtils.dpToPx(context, 20f)
            compositeTileMainValueText.layoutParams = tileParams
            compositeTileMainValueText.textSize = 13f
        } else if (mainvalueLebelTextView == MAIN_VALUE.MEDIUM) {
            val tileParams = compositeTileMainValueText.layoutParams
            tileParams.height = DisplayUtils.dpToPx(context, 24f)
            compositeTileMainValueText.layoutParams = tileParams
            compositeTileMainValueText.textSize = 16f
        } else if (mainvalueLebelTextView == MAIN_VALUE.LARGE) {
            val tileParams = compositeTileMainValueText.layoutParams
            tileParams.height = DisplayUtils.dpToPx(context, 28f)
            compositeTileMainValueText.layoutParams = tileParams
            compositeTileMainValueText.textSize = 19f
        } else if (mainvalueLebelTextView == MAIN_VALUE.MAXIMUM) {
            val tileParams = compositeTileMainValueText.layoutParams
            tileParams.height = DisplayUtils.dpToPx(context, 32f)
            compositeTileMainValueText.layoutParams = tileParams
            compositeTileMainValueText.textSize = 22f
            // Only MAXIMUM sets letter spacing; the other styles leave whatever spacing the view
            // already has.
            compositeTileMainValueText.letterSpacing = -0.02f
        }

        // A null state restores the stored main-value colour, while any state other than POSITIVE
        // or NEGATIVE keeps the current colour.
        when (mainValueState) {
            MAIN_VALUE_STATE.POSITIVE -> {
                compositeTileMainValueText.setTextColor(
                    resources.getColor(AppResources.color.citi_label_positive_text)
                )
            }
            MAIN_VALUE_STATE.NEGATIVE -> {
                compositeTileMainValueText.setTextColor(
                    resources.getColor(AppResources.color.citi_label_negative_text)
                )
            }
            null -> {
                compositeTileMainValueText.setTextColor(mainValueTextColor)
            }
            else -> {}
        }

    }

    private fun setMainValueText(
        mainvalueText: String?,
        mainValueStyle: MAIN_VALUE,
        mainValueState: MAIN_VALUE_STATE?
    ) {
        compositeTileMainValueText.text = mainvalueText
        // The spoken text is always the same string as the shown text.
        compositeTileMainValueText.contentDescription = mainvalueText
        compositeTileMainValueText.visibility = View.VISIBLE
        // Sizing and colour are applied after the text is set and made visible.
        setMainValueHeight(mainValueStyle, mainValueState)
    }

    private fun setSimmerHeight(
        shimmerStyle: SHIMMER_STYLE,
    ) {
        val tileMainValueParams = mainValueShimmerView.layoutParams
        val tileShimmerMainValueParams = shimmerMainValue.layoutParams

        // The bar stays 8dp shorter than its container in both styles: 12dp in 20dp for Small,
        // 16dp in 24dp for Medium.
        when (shimmerStyle) {
            SHIMMER_STYLE.Small -> {
                tileMainValueParams.height = DisplayUtils.dpToPx(context, 12F)
                tileShimmerMainValueParams.height = DisplayUtils.dpToPx(context, 20F)
                mainValueShimmerView.setBackgroundResource(AppResources.drawable.cu_tile_variation_shimmer_small)
            }
            SHIMMER_STYLE.Medium -> {
                tileMainValueParams.height = DisplayUtils.dpToPx(context, 16F)
                tileShimmerMainValueParams.height = DisplayUtils.dpToPx(context, 24F)
                mainValueShimmerView.setBackgroundResource(AppResources.drawable.cu_tile_variation_shimmer_medium)
            }
        }

        // The params are assigned back so the new heights take effect on the next layout pass.
        mainValueShimmerView.layoutParams = tileMainValueParams
        shimmerMainValue.layoutParams = tileShimmerMainValueParams
    }
}
