package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.cpb.cucarousel.DoubleClickListener
import com.renvetro.mobile.framework.ui.views.CUTertiaryButton
import com.renvetro.mobile.framework.ui.views.CuToggleSwitch
import kotlin.jvm.JvmOverloads

/**
 * Tile layout whose right side shows one element chosen by setRightIcon, with tint colours read
 * from the CuTileVariations XML attributes.
 */
class CuTileVariations @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var compositeTileRightIcon: ImageView
    private lateinit var compositeTileRightIconRL: RelativeLayout
    private lateinit var compositeTileRightChevron: ImageView
    private lateinit var compositeTileRightChevronRL: RelativeLayout
    private lateinit var compositeTileMainValueText:TextView
    private lateinit var compositeTileRightImageRL: ConstraintLayout
    private lateinit var compositeTileCuToggleButton: CuToggleButton
    private lateinit var compositeTileCuToggleButtonRL: RelativeLayout
    private lateinit var compositeTileCuToggleSwitch: CuToggleSwitch
    private lateinit var compositeTileCUTertiaryButton: CUTertiaryButton
    private lateinit var compositeTileAccordianRL: RelativeLayout


    private var mainValueTextColor: ColorStateList? = null
    private var subValueTextColor: ColorStateList? = null
    private var rightIconthemeColor: ColorStateList? = null
    private var leftIconthemeColor: ColorStateList? = null
    private var rightAccordianBgColor: ColorStateList? = null



    init {
        initView(context)

        // Values come only from the XML tag and the theme, because both style arguments are 0.
        val a: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            AppResources.styleable.CuTileVariations, 0, 0
        )
        try {
            // getColorStateList returns null when an attribute is absent, so each colour field may
            // stay null.
            mainValueTextColor = a.getColorStateList(AppResources.styleable.CuTileVariations_tile_mainValueColor)
            subValueTextColor = a.getColorStateList(AppResources.styleable.CuTileVariations_tile_subValueColor)
            rightIconthemeColor = a.getColorStateList(AppResources.styleable.CuTileVariations_tile_rightIconthemeTint)
            leftIconthemeColor = a.getColorStateList(AppResources.styleable.CuTileVariations_tile_leftIconthemeTint)
            rightAccordianBgColor = a.getColorStateList(AppResources.styleable.CuTileVariations_tile_right_accordianBgColor)
        } finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            a.recycle()
        }
    }

    /**
     * Double tap unchecks and single tap checks. The bold main-value font marks the checked state,
     * and regular marks unchecked.
     */
    private fun setTileCheckBoxOnClick(view: View){
        view.setOnClickListener(object : DoubleClickListener() {
            override fun onDoubleClick(v: View?) {
                compositeTileCuToggleButton.defaultClick = false
                // The qualified context is needed because plain this here is the anonymous
                // listener, not the view.
                compositeTileMainValueText.typeface = ResourcesCompat.getFont(this@CuTileVariations.context, AppResources.font.citiinterstateregular)
                setUnCheckedAccessibility()
            }

            override fun onSingleClick(v: View?) {
                compositeTileCuToggleButton.defaultClick = true
                compositeTileMainValueText.typeface = ResourcesCompat.getFont(this@CuTileVariations.context, AppResources.font.citiinterstatebold)
                 setCheckedAccessibility()
            }
        })
    }

    /**
     * Shows the right-side element for the given style and applies the optional
     * click listener and accessibility descriptions to it.
     **/
    @JvmOverloads
    fun setRightIcon(style: RIGHT,contentDesc: String? = null, roleDesc: String? = null, onClickListener: OnClickListener? = null){
        // Each branch only makes its own element visible, and no branch hides another's. NO_VALUE
        // hides the whole right container.
        if(style == RIGHT.NO_VALUE) {
            compositeTileRightImageRL.visibility = View.GONE
        }
        else if(style== RIGHT.SELECTION){
            compositeTileCuToggleButtonRL.visibility = View.VISIBLE
            // A null listener leaves any earlier listener on the container in place.
            if (onClickListener != null) {
                compositeTileCuToggleButtonRL.setOnClickListener(onClickListener)
            }
            // The selection starts unchecked, so the regular font and setTileCheckBox(false) keep
            // text and state matching.
            compositeTileMainValueText.typeface = ResourcesCompat.getFont(this.context, AppResources.font.citiinterstateregular)
            setTileCheckBox(false)
            // A View holds a single OnClickListener, so this call replaces the caller's listener
            // set above. Keep it after that call if the tap handler must win.
            setTileCheckBoxOnClick(compositeTileCuToggleButtonRL)
            // Accessibility
            if(contentDesc != null && contentDesc.isNotEmpty()){
                setAccessibilityContentDesc(compositeTileCuToggleButtonRL,contentDesc)
            }

            if(roleDesc != null && roleDesc.isNotEmpty()){
                setAccessibilityRoleDesc(compositeTileCuToggleButtonRL,roleDesc)
            }
        }
        else if(style== RIGHT.TOGGLE_SWITCH){
            compositeTileCuToggleSwitch.visibility = View.VISIBLE
            if (onClickListener != null) {
                compositeTileCuToggleSwitch.setOnClickListener(onClickListener)
            }
            if(contentDesc != null &&  contentDesc.isNotEmpty()){
                setAccessibilityContentDesc(compositeTileCuToggleSwitch,contentDesc)
            }
            if(roleDesc != null &&  roleDesc.isNotEmpty()){
                setAccessibilityRoleDesc(compositeTileCuToggleSwitch,roleDesc)
            }
        }
        else if(style== RIGHT.TERTIARY_BUTTON){
            compositeTileCUTertiaryButton.visibility = View.VISIBLE
            if (onClickListener != null) {
                compositeTileCUTertiaryButton.setOnClickListener(onClickListener)
            }
            if(contentDesc != null && contentDesc.isNotEmpty()){
                setAccessibilityContentDesc(compositeTileCUTertiaryButton,contentDesc)
            }
            if(roleDesc != null && roleDesc.isNotEmpty()){
                setAccessibilityRoleDesc(compositeTileCUTertiaryButton,roleDesc)
            }
        }
        else if(style== RIGHT.CHEVRON){
            compositeTileRightChevronRL.visibility = View.VISIBLE
            // A null tint clears any tint, leaving the chevron in its drawable colours.
            compositeTileRightChevron.imageTintList = rightIconthemeColor
            if (onClickListener != null) {
                compositeTileRightChevronRL.setOnClickListener(onClickListener)
            }
            if(contentDesc != null && contentDesc.isNotEmpty()){
                setAccessibilityContentDesc(compositeTileRightChevronRL,contentDesc)
            }
            if(roleDesc != null && roleDesc.isNotEmpty()){
                setAccessibilityRoleDesc(compositeTileRightChevronRL, roleDesc)
            }

        }
        else if(style== RIGHT.ACCORDIAN){
            compositeTileAccordianRL.visibility = View.VISIBLE
            if (onClickListener != null) {
                compositeTileAccordianRL.setOnClickListener(onClickListener)
            }
            if(contentDesc != null && contentDesc.isNotEmpty()){
                setAccessibilityContentDesc(compositeTileAccordianRL,contentDesc)
            }
            if(roleDesc != null && roleDesc.isNotEmpty()){
                setAccessibilityRoleDesc(compositeTileAccordianRL, roleDesc)
            }

        }
        else if(style== RIGHT.ICON) {
                compositeTileRightIconRL.visibility = View.VISIBLE
                // The icon is always the placeholder drawable, because no parameter chooses
                // another image.
                compositeTileRightIcon.setImageResource(AppResources.drawable.cu_placeholder_20)
                compositeTileRightIcon.imageTintList = rightIconthemeColor
            if (onClickListener != null) {
                compositeTileRightIconRL.setOnClickListener(onClickListener)
            }
            // Accessibility
                if(contentDesc != null && contentDesc.isNotEmpty()){
                    setAccessibilityContentDesc(compositeTileRightIconRL,contentDesc)
                }
                if(roleDesc != null && roleDesc.isNotEmpty()){
                    setAccessibilityRoleDesc(compositeTileRightIconRL, roleDesc)
                }

        }

    }

}
