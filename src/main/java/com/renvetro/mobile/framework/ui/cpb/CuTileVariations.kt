/*
 * Builds one configurable tile inside a card: a left visual, a column of tag, label, main value
 * and sub value, optional category, progress bar, service link and text links, and one right-hand
 * control. Construction inflates the layout into this view, binds every view field, and then reads
 * five optional tint and text colours from the XML attributes. Callers then either hand a
 * TileItems bundle to setTile, which sends each field to the matching setter, or call those
 * setters one by one. Most setters only make their own views visible and leave views shown by
 * earlier calls alone. Selection state is shared through toggleCheckStatus, the toggle button and
 * the main value's font weight, and showShimmer and hideShimmer swap the content for a loading
 * placeholder and back.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.cpb.cucarousel.DoubleClickListener
import com.renvetro.mobile.framework.ui.cpb.culabel.CuTags
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.utils.ShadowUtils
import com.renvetro.mobile.framework.ui.views.CUTertiaryButton
import com.renvetro.mobile.framework.ui.views.CuToggleSwitch
import kotlin.jvm.JvmOverloads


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
    /**
     * Card bound from parentCard. It receives the elevation and shadow colours, the corner radius,
     * the background drawable, whole-tile click listeners and whole-tile accessibility.
     */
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


    /**
     * Loading placeholder container. showShimmer makes it visible and hides parentCL; hideShimmer
     * reverses both.
     */
    private lateinit var cuTileShimmerLL: ConstraintLayout
    private lateinit var shimmerMainValue: ConstraintLayout
    private lateinit var compositeTileRightImageRL: ConstraintLayout
    private lateinit var cuTile: ConstraintLayout
    private lateinit var cuTextLink: CUTextLink
    private lateinit var cuTextLink2: CUTextLink


    /**
     * Read from the tile_mainValueColor attribute in init and null when that attribute is absent.
     * It is applied only when the main value is set with a null state; POSITIVE and NEGATIVE use
     * fixed colour resources instead.
     */
    private var mainValueTextColor: ColorStateList? = null
    /**
     * Applied to both the label text and the sub value text, but only when the attribute was
     * given; otherwise those views keep their layout colours.
     */
    private var subValueTextColor: ColorStateList? = null
    /**
     * Tint for the right chevron, the right icon and both info icons. Passing null to
     * imageTintList clears any tint, so an absent attribute leaves these drawables in their own
     * colours.
     */
    private var rightIconthemeColor: ColorStateList? = null
    /**
     * Tint for the placeholder left image, the initials background and the default category icon
     * and text.
     */
    private var leftIconthemeColor: ColorStateList? = null
    private var rightAccordianBgColor: ColorStateList? = null
    /**
     * Recorded by setTileAccessibility. Nothing in this class resets the card's accessibility
     * flags when it is later set to false.
     */
    private var wholeTileAccessible: Boolean = false

    /**
     * Public copy of the selection state. setTileCheckBox assigns it, checkToggleStatus inverts
     * it, and the DoubleClickListener path in setTileCheckBoxOnClick(View) changes the button and
     * font without touching it.
     */
    var toggleCheckStatus: Boolean = false

    /**
     * Gives the card a 24-pixel elevation, and sets its spot and ambient shadow colours to the
     * black colour resource passed through ShadowUtils.getColorWithAlpha with factor 0.05.
     */
    private fun addCustomShadow() {
        // Turning off child and padding clipping on this container lets the card's shadow draw
        // beyond the card's own bounds instead of being cut at the edge.
        clipChildren = false
        clipToPadding = false
        mainLayout.elevation = 24f
        val color = ShadowUtils.getColorWithAlpha(resources.getColor(AppResources.color.citiBlack), 0.05f)
        mainLayout.outlineSpotShadowColor = color
        mainLayout.outlineAmbientShadowColor = color
    }


    /**
     * Runs one selection change from outside the class. It sets the toggle button to checkStatus,
     * calls the item's tileClickListener and then rightIconClick (each only if non-null), and
     * after both it switches the main value to the bold font and announces "Checked", or to the
     * regular font and announces "Unchecked".
     */
    internal fun checkToggleStatus(
        checkStatus: Boolean,
        view: View?,
        compositeTileItems: TileItems,
        rightIconClick: OnClickListener? = null
    ) {
        compositeTileCuToggleButton.setDefaultClick(checkStatus)
        if (compositeTileItems.tileClickListener != null) {
            compositeTileItems.tileClickListener!!.onClick(view)
        }
        rightIconClick?.onClick(view)
        if (!checkStatus) {
            compositeTileMainValueText.typeface =
                ResourcesCompat.getFont(context, AppResources.font.citiinterstateregular)
            setUnCheckedAccessibility()
        } else {
            compositeTileMainValueText.typeface =
                ResourcesCompat.getFont(context, AppResources.font.citiinterstatebold)
            setCheckedAccessibility()
        }
        // Inverts the stored flag rather than copying checkStatus into it, so the flag matches the
        // button only while calls alternate between checked and unchecked.
        toggleCheckStatus = !toggleCheckStatus
    }

    /* ****************************************************************************************
* Function
**************************************************************************************** */

    private fun initView(context: Context) {

        // attachToRoot is true, so the inflated views become children of this tile. This must run
        // before bindViews, whose findViewById calls search those children.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(AppResources.layout.cu_tile_variations, this, true)
    }


    /**
     * Sets the description only when AccessibilityManager.getAccessibilityEnabled() is true and
     * the text is neither null nor empty; otherwise the view keeps whatever description it had.
     */
    private fun setAccessibilityContentDesc(view: View, accessibilityText: String?) {
        if (AccessibilityManager.getAccessibilityEnabled() && !TextUtils.isEmpty(accessibilityText)) {
            view.contentDescription = accessibilityText
        }
    }

    /**
     * Same gate as setAccessibilityContentDesc, but passes the text to
     * AccessibilityManager.addAccessInfoRoleDesc as a role description.
     */
    private fun setAccessibilityRoleDesc(view: View, accessibilityText: String?) {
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

    /**
     * Gives the main value a fixed height and text size for each style.
     * TextView.setTextSize(float) uses sp. Example: LARGE gives dpToPx(28) pixels of height for 19
     * sp text, and MAXIMUM gives dpToPx(32) for 22 sp. Only MAXIMUM sets letterSpacing to -0.02,
     * and no branch resets it, so a later SMALL, MEDIUM or LARGE call keeps the tighter spacing.
     */
    private fun setMainValueHeight(
        mainvalueLebelTextView: MAIN_VALUE,
        mainValueState: MAIN_VALUE_STATE?
    ) {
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
            compositeTileMainValueText.letterSpacing = -0.02f
        }

        // A null state restores the stored main-value colour when one was declared, while any
        // state other than POSITIVE or NEGATIVE keeps the current colour.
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
                mainValueTextColor?.let { compositeTileMainValueText.setTextColor(it) }
            }
            else -> {}
        }

    }

    /**
     * Sets the text and uses it as the content description directly, without the accessibility
     * gate, then shows the view and applies size and colour through setMainValueHeight.
     */
    private fun setMainValueText(
        mainvalueText: String?,
        mainValueStyle: MAIN_VALUE,
        mainValueState: MAIN_VALUE_STATE?
    ) {
        compositeTileMainValueText.text = mainvalueText
        compositeTileMainValueText.contentDescription = mainvalueText
        compositeTileMainValueText.visibility = View.VISIBLE
        setMainValueHeight(mainValueStyle, mainValueState)
    }

    /**
     * Sizes the shimmer bar and its container together. Small gives a 12-unit bar in a 20-unit
     * container, Medium a 16-unit bar in a 24-unit container, so the container is 8 taller in both
     * cases. Each style also sets its own background drawable.
     */
    private fun setSimmerHeight(
        shimmerStyle: SHIMMER_STYLE,
    ) {
        val tileMainValueParams = mainValueShimmerView.layoutParams
        val tileShimmerMainValueParams = shimmerMainValue.layoutParams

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

        // The changed height fields take effect on the views only once the LayoutParams objects
        // are assigned back.
        mainValueShimmerView.layoutParams = tileMainValueParams
        shimmerMainValue.layoutParams = tileShimmerMainValueParams
    }

    /**
     * Puts one selection state into all three places that show it: toggleCheckStatus, the toggle
     * button, and the main value font (bold when checked, regular otherwise). It then announces
     * "Checked" or "Unchecked".
     */
    private fun setTileCheckBox(status: Boolean) {
        toggleCheckStatus = status
        compositeTileCuToggleButton.setDefaultClick(status)
        if (status) {
            compositeTileMainValueText.typeface =
                ResourcesCompat.getFont(
                    context,
                    com.renvetro.mobile.framework.ui.R.font.citiinterstatebold
                )
            setCheckedAccessibility()
        } else {
            compositeTileMainValueText.typeface =
                ResourcesCompat.getFont(
                    context,
                    com.renvetro.mobile.framework.ui.R.font.citiinterstateregular
                )
            setUnCheckedAccessibility()
        }
    }

    /**
     * Installs a listener on view that toggles selection on every click. status is held in this
     * closure, seeded once from tileItems.isSelected, so changes made through setTileCheckBox
     * elsewhere are not seen by it.
     */
    private fun setTileCheckBoxOnClick(
        view: View,
        tileItems: TileItems,
        rightIconClick: OnClickListener? = null
    ) {
        var status = tileItems.isSelected
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                status = !status
                // Each click applies the new state to the views, tells a CuMultiTileList (only
                // when tileItems is one) through onToggleClick, then fires onTileSelected or
                // onTileDeselected, and finally calls rightIconClick if one was given.
                setTileCheckBox(status)
                (tileItems as? CuMultiTileList)?.onToggleClick(tileItems,status)
                if (status) {
                    tileItems.onTileSelectListener?.onTileSelected(tileItems)
                } else {
                    tileItems.onTileSelectListener?.onTileDeselected(tileItems)
                }
                rightIconClick?.onClick(v)
            }
        })
    }

    // Rotates the accordion arrow to -180 when expanding and back to 0 when collapsing
    fun animateAccordionImage(animDuration: Long, expand: Boolean) {
        // rotation sets an absolute angle, not a delta, so two expand calls in a row both end at
        // -180 and the arrow never spins further.
        compositeTileAccordian.animate().setDuration(animDuration)
            .rotation(if (expand) -180f else 0f).start()
    }

    /**
     * Returns the SwitchCompat inside the custom toggle switch, so callers can use the platform
     * switch API directly.
     */
    fun getCuTileToggleSwitch(): SwitchCompat {
        return compositeTileCuToggleSwitch.switchCompat
    }

    /**
     * Reads the state from the switch view itself, not from toggleCheckStatus, which tracks only
     * the selection button.
     */
    fun getCuTileVariationToggleState(): Boolean {
        return compositeTileCuToggleSwitch.isChecked
    }

    /**
     * Undo for showShimmer: hides the placeholder and shows the real content again.
     */
    fun hideShimmer() {
        cuTileShimmerLL.visibility = GONE
        parentCL.visibility = VISIBLE
    }
    /**
     * Picks how setTextLink and setTextLink2 style the link's icon; NO_ICON skips the style call,
     * while setIcon is still applied with the given resource.
     */
    enum class TextLinkIconStyle {

        SMALL_ICON_RIGHT_SIDE,
        SMALL_ICON_LEFT_SIDE,
        MEDIUM_ICON_RIGHT_SIDE,
        MEDIUM_ICON_LEFT_SIDE,
        NO_ICON                         //No Icon.
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * Every lateinit view field is bound here, right after the layout is inflated in init.
     */
    private fun bindViews() {
        //Main layout.
        mainLayout = findViewById(com.renvetro.mobile.framework.ui.R.id.parentCard)

        // main layout
        parentCL = findViewById(com.renvetro.mobile.framework.ui.R.id.parentCL)
        cuTile = findViewById(com.renvetro.mobile.framework.ui.R.id.cuTileParentCL)
        // left layouts and views
        compositeTileLeftImageRL =
            findViewById(com.renvetro.mobile.framework.ui.R.id.leftImgRL)
        compositeTileLeftImage =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cu_tile_leftImage)
        compositeTileLeftImgInitialsTxt =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cu_tile_initials_txt)
        compositeTileInitialsinnerFL = findViewById(com.renvetro.mobile.framework.ui.R.id.leftImgInitialFL)

        // main content views and layouts
        compositeTileContentLL =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cu_tile_contentLL)
        compositeTileTag =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cu_tile_cuTag)
        compositeTileCuLabelLL =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cu_tile_label_tagLL)
        compositeTileLabelInfoImage =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cu_tile_infoIcon_lb)
        compositeTileLabelTag =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cu_tile_cuTag_lb)
        compositeTileLabelText =
            findViewById(com.renvetro.mobile.framework.ui.R.id.tile_label_text)
        compositeTileMainValueLL =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cu_tile_mainValue_tagLL)
        compositeTileMainValueInfoImage =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cu_tile_infoIcon_mv)
        compositeTileMainValueTag =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cu_tile_cuTag_mv)
        compositeTileMainValueText =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cu_tile_mainValue)
        compositeTileSubValueText =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cu_tile_subValueText)

        //category views
        compositeTileCategoryLL =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cu_tile_categoryLL)
        compositeTileCategoryPlaceHolderImage =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cu_tile_plcHolder2)
        compositeTileCategoryText =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cu_tile_categoryText)

        //Progress bar.
        compositeTileProgressBarLL =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cu_tile_progressbar_RL)
        compositeTileProgressBar =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cu_tile_progress_bar)

        // right views and layouts
        compositeTileRightImageRL =
            findViewById(com.renvetro.mobile.framework.ui.R.id.rightbuttonCL)
        compositeTileCuToggleButtonRL =
            findViewById(com.renvetro.mobile.framework.ui.R.id.rightSelectionLL)
        compositeTileCuToggleButton =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cu_Tile_CuToggleButton)
        compositeTileCuToggleSwitch =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cu_right_cu_toggle_switch)
        compositeTileAccordianRL =
            findViewById(com.renvetro.mobile.framework.ui.R.id.rightAccordionRL)
        accordionArrowFL =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cu_accordian_FL)
        compositeTileAccordian =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cu_accordian_drop)
        compositeTileCUTertiaryButton =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cutertiaryButton)
        compositeTileRightChevronRL =
            findViewById(com.renvetro.mobile.framework.ui.R.id.rightChevronRL)
        compositeTileRightChevron =
            findViewById(com.renvetro.mobile.framework.ui.R.id.right_chevron)
        compositeTileRightIconRL =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cu_tile_rightImgRL)
        compositeTileRightIcon =
            findViewById(com.renvetro.mobile.framework.ui.R.id.right_placeholder)

        //service link
        compositeTileServiceLink =
            findViewById(com.renvetro.mobile.framework.ui.R.id.serviceLink)

        //shimmer
        cuTileShimmerLL =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cuTileShimmerLL)
        mainValueShimmerView =
            findViewById(com.renvetro.mobile.framework.ui.R.id.mainValueShimmerView)
        shimmerMainValue =
            findViewById(com.renvetro.mobile.framework.ui.R.id.shimmerMainValue)

        //Text Link.
        cuTextLink =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cuTextLink)
        cuTextLink2 =
            findViewById(com.renvetro.mobile.framework.ui.R.id.cuTextLink2)
        llcuTextlink =
            findViewById(com.renvetro.mobile.framework.ui.R.id.llcuTextlink)
        linLayEllipse =
            findViewById(com.renvetro.mobile.framework.ui.R.id.linLayEllipse)
        // Must run after mainLayout is bound, because it writes the card's elevation and shadow
        // colours.
        addCustomShadow()
    }
    /**
     * A single click rotates the arrow to -180 over 300 ms and then calls expandClick. A double
     * click rotates it back to 0 and calls collapseClick. Which callback fires is decided by
     * DoubleClickListener.
     */
    fun setAccordionClick(
        expandClick: (View.OnClickListener)?,
        collapseClick: (View.OnClickListener)?
    ) {
        compositeTileAccordianRL.setOnClickListener(object : DoubleClickListener() {
            override fun onSingleClick(v: View?) {
                animateAccordionImage(300L, true)
                expandClick?.onClick(v)
            }

            override fun onDoubleClick(v: View?) {
                animateAccordionImage(300L, false)
                collapseClick?.onClick(v)
            }

        })
    }

    /**
     * Three-argument form used by setTile. It always shows the category row, even when the
     * placeholder and text are both null. The icon is shown and tinted only for a non-null
     * drawable, and the text only when non-empty.
     */
    fun setCategoryGroup(
        categoryPlaceHolder: Int?,
        iconContentDesc: String?,
        categoryText: String?
    ) {
        compositeTileCategoryLL.visibility = VISIBLE
        if (categoryPlaceHolder != null) {
            compositeTileCategoryPlaceHolderImage.visibility = VISIBLE
            compositeTileCategoryPlaceHolderImage.setImageResource(categoryPlaceHolder)
            compositeTileCategoryPlaceHolderImage.imageTintList = leftIconthemeColor
            if (!iconContentDesc.isNullOrEmpty()) {
                compositeTileCategoryPlaceHolderImage.contentDescription = iconContentDesc
            }
        }
        if (!categoryText.isNullOrEmpty()) {
            compositeTileCategoryText.visibility = VISIBLE
            compositeTileCategoryText.text = categoryText
            setAccessibilityContentDesc(compositeTileCategoryText, categoryText)
        }
    }

    /**
     * Spoken through View.announceForAccessibility, so a screen reader reads the word without
     * moving focus.
     */
    fun setCheckedAccessibility() {
        announceForAccessibility("Checked")
    }

    /**
     * Shows the top tag and fills it through CuTags.setCuTag. Unlike the label and main value
     * tags, it does not check that type and text are non-empty.
     */
    fun setCompositeTileTag(tagInputType: String, tagInputText: String, tagContentDesc: String?) {
        compositeTileTag.visibility = VISIBLE
        compositeTileTag.setCuTag(tagInputType, tagInputText)
        if (!tagContentDesc.isNullOrEmpty()) compositeTileLabelTag.setTagContentdesc(tagContentDesc)
    }

    /**
     * Changes the checked state of the switch; any listener set through
     * setCuTileToggleSwitchClickListener sees the change if CuToggleSwitch reports programmatic
     * changes.
     */
    fun setCuTileToggleSwitchCheck(checked: Boolean) {
        compositeTileCuToggleSwitch.setChecked(checked)
    }
    /**
     * Sends each state change to exactly one of two listeners, depending on the new checked value,
     * and passes the switch as the clicked view. Either listener may be null, and then that
     * direction does nothing.
     */
    fun setCuTileToggleSwitchClickListener(checkedListener: View.OnClickListener?, unCheckedListener: View.OnClickListener?) {
        compositeTileCuToggleSwitch.setToggleSwitchListener { buttonView, isChecked ->
            if (isChecked) {
                checkedListener?.onClick(buttonView)
            } else {
                unCheckedListener?.onClick(buttonView)
            }
        }
    }

    /**
     * Sets up a compact tile with a left visual, main value and right control. The main value uses
     * the fixed-height sizing first, and then its layout params are replaced. tileClickListener,
     * when present, makes the whole card clickable.
     */
    fun setCuTileChevron(
            style: LEFT,
            leftImage: Int? = null,
            leftImageContentDesc: String? = null,
            mainValueStyle: MAIN_VALUE,
            mainValueText: String,
            rightIconStyle: RIGHT,
            rightIconContentDesc: String? = null,
            rightIconRoleDesc: String? = null,
            onClickListener: View.OnClickListener? = null,
            tileClickListener : View.OnClickListener? = null
    ) {


        setLeftImage(style, leftImage, null, leftImageContentDesc)

        setMainValueGroup(mainValueStyle, null, mainValueText, null, null, null, null, null, null)

        //Right
        setRightIcon(rightIconStyle, rightIconContentDesc, rightIconRoleDesc, onClickListener)

        // These new params replace the fixed height that setMainValueGroup just set with
        // WRAP_CONTENT, and add 8 units of space above and below. Font size from the style is
        // kept. The order matters: running setMainValueGroup after this would restore the fixed
        // height.
        val textLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        textLayoutParams.setMargins(
                DisplayUtils.dpToPx(context, 0f),
                DisplayUtils.dpToPx(context, 8f),
                DisplayUtils.dpToPx(context, 0f),
                DisplayUtils.dpToPx(context, 8f))

        compositeTileMainValueText.setLayoutParams(textLayoutParams)

        if (tileClickListener != null) {// Support to show click event for complete tile, if need
            mainLayout.setOnClickListener(tileClickListener)
        }
    }


    /**
     * Incase we need to override rightIconAsset embedded with CuTiles.
     */
    fun setCuTileRightIcon(rightIconDrawable: Int,
                           contentDesc: String? = null,
                           roleDesc: String? = null,
                           onClickListener: View.OnClickListener? = null) {
        compositeTileRightIconRL.visibility = View.VISIBLE
        compositeTileRightIcon.setImageResource(rightIconDrawable)
        // A null rightIconthemeColor clears any tint, so the supplied drawable keeps its own
        // colours.
        compositeTileRightIcon.setImageTintList(rightIconthemeColor)
        compositeTileRightIconRL.setOnClickListener(onClickListener)
        if (!contentDesc.isNullOrEmpty()) {
            setAccessibilityContentDesc(compositeTileRightIconRL, contentDesc!!)
        }
        if (!roleDesc.isNullOrEmpty()) {
            setAccessibilityRoleDesc(compositeTileRightIconRL, roleDesc!!)
        }
    }


    /**
     * A null or empty label hides the whole label row, including any info icon or tag already
     * placed in it. Otherwise the label is shown in subValueTextColor when one was given. The info
     * icon appears only for a non-null drawable and is tinted with the right-icon colour, and the
     * tag appears only when both its type and its text are non-empty.
     */
    @JvmOverloads
    fun setLabelGroup(
            labelText:String?,
            @DrawableRes infoIconDrawable: Int? = null,
            iconContentDesc: String? = null,
            tagInputType: String? = null ,
            tagInputText: String? = null,
            tagContentDesc: String? = null,
            onClickListener: OnClickListener? = null
    ) {
        if(labelText!= null && labelText.isNotEmpty()){
                compositeTileCuLabelLL.visibility = View.VISIBLE
                compositeTileLabelText.text = labelText
                subValueTextColor?.let { compositeTileLabelText.setTextColor(it) }
                compositeTileLabelText.visibility =View.VISIBLE
                if(infoIconDrawable != null) {
                    iconPresent = true
                    compositeTileLabelInfoImage.visibility = View.VISIBLE
                    compositeTileLabelInfoImage.setImageResource(infoIconDrawable)
                    compositeTileLabelInfoImage.setOnClickListener(onClickListener)
                    compositeTileLabelInfoImage.imageTintList = rightIconthemeColor
                    if(!iconContentDesc.isNullOrEmpty()){
                        // Goes through AccessibilityManager.addAccessInfoContentDesc directly
                        // rather than the gated helper, so this call does not check
                        // getAccessibilityEnabled.
                        AccessibilityManager.addAccessInfoContentDesc(compositeTileLabelInfoImage,iconContentDesc)
                    }

                }
                if(!tagInputText.isNullOrEmpty() && !tagInputType.isNullOrEmpty()) {
                    compositeTileLabelTag.visibility = View.VISIBLE
                    compositeTileLabelTag.setCuTag(tagInputType, tagInputText)

                    if (!tagContentDesc.isNullOrEmpty()) {
                        compositeTileLabelTag.setTagContentdesc(tagContentDesc)
                    }
                }
        }
        else{
            // Only the row is hidden; the text, icon and tag inside keep their earlier content and
            // visibility.
            compositeTileCuLabelLL.visibility = View.GONE
        }
    }

    /**
     * Sizes and fills the left area by style: PLACEHOLDER is 32 by 32 and tinted, CARDFACE is a
     * fixed 64 by 40 drawable, IMAGE is 56 by 56 untinted, DONUNT_CHART is a 48 by 48 image
     * centred in a 56 by 56 container, and INITIALS swaps the image for tinted initials text. NONE
     * hides the container. The sizes are written into the existing layout params, so they remain
     * until another style overwrites them.
     */
    fun setLeftImage(style: LEFT, leftImage: Int?, initials: String? = null, contentDesc: String? = null) {

        // With a description the image asks for focus; without one, both the image and its
        // container are removed from the accessibility tree, so a screen reader skips the
        // decoration.
        if (!contentDesc.isNullOrEmpty()) {
            compositeTileLeftImage.requestFocus()
        } else {
            compositeTileLeftImage.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            compositeTileLeftImageRL.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        // Made visible before the style check, so a tile that earlier showed INITIALS shows its
        // image again; only INITIALS hides it below.
        compositeTileLeftImage.visibility = View.VISIBLE
        if (style == LEFT.NONE) {
            compositeTileLeftImageRL.visibility = View.GONE
        } else if (style == LEFT.PLACEHOLDER) {
            compositeTileLeftImageRL.visibility = View.VISIBLE
            if (leftImage != null) {
                compositeTileLeftImage.setImageDrawable(ResourcesCompat.getDrawable(resources, leftImage, null))
                compositeTileLeftImage.setImageResource(leftImage)
                if (!contentDesc.isNullOrEmpty()) {
                    setAccessibilityContentDesc(compositeTileLeftImage, contentDesc!!)
                }
            }
            val params = compositeTileLeftImage.getLayoutParams()
            params.width = DisplayUtils.dpToPx(context, 32f)
            params.height = DisplayUtils.dpToPx(context, 32f)
            compositeTileLeftImage.setLayoutParams(params)
            compositeTileLeftImage.setImageTintList(leftIconthemeColor)
        } else if (style == LEFT.CARDFACE) {
            compositeTileLeftImageRL.visibility = View.VISIBLE
            compositeTileLeftImage.setImageResource(R.drawable.cu_tile_cardface)

            if (!contentDesc.isNullOrEmpty()) {
                setAccessibilityContentDesc(compositeTileLeftImage, contentDesc)
            }

            val params = compositeTileLeftImage.getLayoutParams()
            params.width = DisplayUtils.dpToPx(context, 64f)
            params.height = DisplayUtils.dpToPx(context, 40f)
            compositeTileLeftImage.setLayoutParams(params)
        } else if (style == LEFT.IMAGE) {
            compositeTileLeftImageRL.visibility = View.VISIBLE
            compositeTileLeftImage.visibility = View.VISIBLE
            val clParams = compositeTileLeftImage.getLayoutParams()
            clParams.width = DisplayUtils.dpToPx(context, 56f)
            clParams.height = DisplayUtils.dpToPx(context, 56f)
            compositeTileLeftImage.setLayoutParams(clParams)
            if (leftImage != null) {
                compositeTileLeftImage.setImageResource(leftImage)
                if (!contentDesc.isNullOrEmpty()) {
                    setAccessibilityContentDesc(
                            compositeTileLeftImage,
                            contentDesc!!
                    )
                }
            }
        }else if (style == LEFT.DONUNT_CHART) {
            compositeTileLeftImageRL.visibility = View.VISIBLE
            if (leftImage != null) {
                // The size and centring are applied only when a drawable is given; with a null
                // leftImage the container is shown with whatever size it already had.
                val clParams = compositeTileLeftImageRL.getLayoutParams()
                clParams.width = DisplayUtils.dpToPx(context, 56f)
                clParams.height = DisplayUtils.dpToPx(context, 56f)
                compositeTileLeftImageRL.setLayoutParams(clParams)
                compositeTileLeftImageRL.gravity=Gravity.CENTER
                compositeTileLeftImage.setImageDrawable(resources.getDrawable(leftImage))
                val clParamsDon = compositeTileLeftImage.getLayoutParams()
                clParamsDon.width = DisplayUtils.dpToPx(context, 48f)
                clParamsDon.height = DisplayUtils.dpToPx(context, 48f)
                compositeTileLeftImage.setLayoutParams(clParamsDon)
                if (!contentDesc.isNullOrEmpty()) {
                    setAccessibilityContentDesc(
                        compositeTileLeftImage,
                        contentDesc!!
                    )
                }
            }
        } else if (style == LEFT.INITIALS) {
            // The initials frame takes the left-icon colour as its background tint, and the image
            // is hidden so only the initials text shows.
            compositeTileLeftImageRL.visibility = View.VISIBLE
            compositeTileInitialsinnerFL.visibility = View.VISIBLE
            compositeTileInitialsinnerFL.backgroundTintList = leftIconthemeColor

            compositeTileLeftImage.visibility = View.GONE
            compositeTileLeftImgInitialsTxt.text = initials
            if (!contentDesc.isNullOrEmpty()) {
                setAccessibilityContentDesc(compositeTileLeftImage, contentDesc!!)
            }else{
                setAccessibilityContentDesc(compositeTileLeftImage, initials.toString())
            }
        }
    }

    /**
     * Uses the MEDIUM gradient, assigns the minimum and maximum before the starting value, then
     * shows the progress row and bar. The description is applied only for non-empty content, and
     * then only through the accessibility gate.
     */
    fun setProgressBar(minProgress: Int, maxProgress: Int, startProgressing: Int, content: String?) {
        compositeTileProgressBar.setHighlightGradient(ProgressType.MEDIUM)
        compositeTileProgressBar.minProgress = minProgress
        compositeTileProgressBar.maximumProgress = maxProgress
        compositeTileProgressBar.setStartProgressStatus(startProgressing)
        compositeTileProgressBarLL.visibility = View.VISIBLE
        compositeTileProgressBar.visibility = View.VISIBLE
        if (content != null && content.isNotEmpty()) {
            setAccessibilityContentDesc(compositeTileProgressBar, content)
        }
    }

    /**
     * Three-argument form used by setTile: left link image and right chevron drawables, the given
     * text and the listener. The description comes from contentDesc.toString().
     */
    fun setServiceLink(text: String, contentDesc: String?, onClickListener: OnClickListener) {
        compositeTileServiceLink.visibility = View.VISIBLE
        compositeTileServiceLink.setLeftImageDrawable(resources!!.getDrawable(R.drawable.tile_link_left_image))
        compositeTileServiceLink.setRightImageDrawable(resources!!.getDrawable(R.drawable.tile_right_chevron))
        compositeTileServiceLink.setServiceLinkText(text)
        compositeTileServiceLink.setOnClickListener(onClickListener)
        setAccessibilityContentDesc(compositeTileServiceLink, contentDesc.toString())
    }

    /**
     * An empty string changes nothing, so the text and visibility from an earlier call remain.
     */
    fun setSubValueText(subValueText: String) {
        if(subValueText.isNotEmpty() && subValueText.length > 0){
            compositeTileSubValueText.text = subValueText
            subValueTextColor?.let { compositeTileSubValueText.setTextColor(it) }
            compositeTileSubValueText.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the shared text link row and the first link, sets text and underline, height and icon
     * gravity, and picks the icon style. The click listener is attached only when non-null, so a
     * null keeps any earlier one. The icon resource and the enabled state are applied last, after
     * the accessibility setup.
     */
    fun setTextLink(textLink: String, isUnderLine: Boolean,focusFlag: Boolean,enable: Boolean,
                    role:String, resIconId: Int, textLinkIconStyle : TextLinkIconStyle, onClickListener: OnClickListener?) {
        llcuTextlink.visibility = View.VISIBLE
        cuTextLink.visibility = View.VISIBLE
        cuTextLink.setTextLinkText(textLink ,isUnderLine)
        cuTextLink.setLinkLabelHeight()
        cuTextLink.setRightImageGravity()
        when (textLinkIconStyle) {
            TextLinkIconStyle.SMALL_ICON_RIGHT_SIDE -> {
                cuTextLink.setIconSmallStyle("RIGHT")
            }
            TextLinkIconStyle.MEDIUM_ICON_RIGHT_SIDE -> {
                cuTextLink.setIconSmallStyle("RIGHT")
            }
            TextLinkIconStyle.SMALL_ICON_LEFT_SIDE -> {
                cuTextLink.setIconSmallStyle("LEFT")
            }
            TextLinkIconStyle.MEDIUM_ICON_LEFT_SIDE -> {
                cuTextLink.setIconMediumStyle("RIGHT")
            }
            TextLinkIconStyle.NO_ICON -> {
            }
        }
        if (onClickListener != null) {
            cuTextLink.setTextLinkClickListener (onClickListener)
        }
        cuTextLink.setTextLinkAccessibility(focusFlag, cuTextLink, null, null,
            textLink, TextLinkState.DefaultView, role)
        cuTextLink.setIcon(resIconId)
        cuTextLink.setEnable(enable)
    }

    /**
     * Same steps as setTextLink, applied to the second link. Both links share llcuTextlink, so
     * either call makes the row visible.
     */
    fun setTextLink2(textLink: String, isUnderLine: Boolean,focusFlag: Boolean,enable: Boolean,
                     role:String, resIconId: Int, textLinkIconStyle : TextLinkIconStyle, onClickListener: OnClickListener?) {
        Log.e("11", "in link 2")
        llcuTextlink.visibility = View.VISIBLE
        cuTextLink2.visibility = View.VISIBLE
        cuTextLink2.setTextLinkText(textLink ,isUnderLine)
        cuTextLink2.setLinkLabelHeight()
        cuTextLink2.setRightImageGravity()
        when (textLinkIconStyle) {
            TextLinkIconStyle.SMALL_ICON_RIGHT_SIDE -> {
                cuTextLink2.setIconSmallStyle("RIGHT")
            }
            TextLinkIconStyle.MEDIUM_ICON_RIGHT_SIDE -> {
                cuTextLink2.setIconSmallStyle("RIGHT")
            }
            TextLinkIconStyle.SMALL_ICON_LEFT_SIDE -> {
                cuTextLink2.setIconSmallStyle("LEFT")
            }
            TextLinkIconStyle.MEDIUM_ICON_LEFT_SIDE -> {
                cuTextLink2.setIconMediumStyle("RIGHT")
            }
            TextLinkIconStyle.NO_ICON -> {
            }
        }
        if (onClickListener != null) {
            cuTextLink2.setTextLinkClickListener (onClickListener)
        }
        cuTextLink2.setTextLinkAccessibility(focusFlag, cuTextLink2, null, null,
            textLink, TextLinkState.DefaultView, role)
        cuTextLink2.setIcon(resIconId)
        cuTextLink2.setEnable(enable)
    }

    /**
     * Builds a whole tile from one TileItems. Each branch uses !! on the fields it needs, so a
     * missing one throws NullPointerException: every content variant needs mainValueStyle,
     * mainValueText and subValueText, the TAG variants need tagType and tagText, and progress and
     * service link extras need their numbers, text and listener. The right style is applied last,
     * and a null right leaves the right area as it was.
     */
    fun setTile(
        leftIcon: LEFT,
        content: TILE_CONTENT,
        contentAdd: TILE_CONTENT_ADD?,
        tileItems: TileItems,
        right: RIGHT?
    ) {

        setLeftImage(
            leftIcon,
            tileItems.leftImage,
            tileItems.leftImageInitials,
            tileItems.leftImageContentDesc
        )

        // The variants differ in where the tag and info icon go: TAG_LABEL_MAIN_SUB_VALUE shows
        // the top tag and a label with text only, LABEL_MAIN_SUB_VALUE puts the info icon and tag
        // into the label row, and MAIN_SUB_VALUE puts them beside the main value.
        when (content) {
            TILE_CONTENT.TAG_LABEL_MAIN_SUB_VALUE -> {
                setCompositeTileTag( tileItems.tagType!!, tileItems.tagText!!, tileItems.tagContentDesc)

                setLabelGroup(tileItems.labelText)
                setMainValueGroup(
                    tileItems.mainValueStyle!!,
                    tileItems.mainValueState,
                    tileItems.mainValueText!!
                )
                setSubValueText(tileItems.subValueText!!)
            }
            TILE_CONTENT.TAG_MAIN_SUB_VALUE -> {
                setCompositeTileTag( tileItems.tagType!!, tileItems.tagText!!, tileItems.tagContentDesc)
                setMainValueGroup(
                    tileItems.mainValueStyle!!,
                    tileItems.mainValueState,
                    tileItems.mainValueText!!
                )
                setSubValueText(tileItems.subValueText!!)
            }
            TILE_CONTENT.LABEL_MAIN_SUB_VALUE -> {
                setLabelGroup(tileItems.labelText, tileItems.infoIcon, tileItems.infoIconContentDesc, tileItems.tagType,
                    tileItems.tagText, tileItems.tagContentDesc,tileItems.infoIconClickListener )
                setMainValueGroup(
                    tileItems.mainValueStyle!!,
                    tileItems.mainValueState,
                    tileItems.mainValueText!!
                )
                setSubValueText(tileItems.subValueText!!)
            }
            TILE_CONTENT.MAIN_SUB_VALUE -> {
                setMainValueGroup(tileItems.mainValueStyle!!, tileItems.mainValueState,tileItems.mainValueText!!,
                    tileItems.tagType, tileItems.tagText, tileItems.tagContentDesc, tileItems.infoIcon,tileItems.infoIconContentDesc,
                    tileItems.infoIconClickListener)
                setSubValueText(tileItems.subValueText!!)
            }
        }

        // A null contentAdd goes to else and adds no extra rows.
        when (contentAdd) {
            TILE_CONTENT_ADD.CATEGORY -> {
                setCategoryGroup(
                    tileItems.categoryPlaceHolder,
                    tileItems.categoryContentDesc,
                    tileItems.categoryText
                )
            }
            TILE_CONTENT_ADD.PROGRESS_BAR -> {
                setProgressBar(tileItems.minProgress!!, tileItems.maxProgress!!,
                    tileItems.startProgressing!!, tileItems.progressContentDesc)
            }
            TILE_CONTENT_ADD.SERVICE_LINK -> {
                setServiceLink(tileItems.serviceLinkText!!, tileItems.serviceLinkContentDesc, tileItems.serviceLinkOnClickListener!!)
            }
            TILE_CONTENT_ADD.CATEGORY_PROGRESS_BAR -> {
                setCategoryGroup(tileItems.categoryPlaceHolder, tileItems.categoryContentDesc, tileItems.categoryText)
                setProgressBar(tileItems.minProgress!!, tileItems.maxProgress!!,
                    tileItems.startProgressing!!, tileItems.progressContentDesc)
            }
            TILE_CONTENT_ADD.CATEGORY_PROGRESS_BAR_SERVICE_LINK -> {
                setCategoryGroup(tileItems.categoryPlaceHolder, tileItems.categoryContentDesc, tileItems.categoryText)
                setProgressBar(tileItems.minProgress!!, tileItems.maxProgress!!,
                    tileItems.startProgressing!!, tileItems.progressContentDesc)
                setServiceLink(tileItems.serviceLinkText!!, tileItems.serviceLinkContentDesc, tileItems.serviceLinkOnClickListener!!)

            }

            else -> {}
        }

        // TERTIARY_BUTTON first labels and styles the button with showTertiaryCTA, which does not
        // make it visible; the following setRightIcon call shows it and attaches the click
        // listener. This is the four-argument overload, so SELECTION starts unchecked here
        // whatever tileItems.isSelected says.
        if (right != null) {
            if (right == RIGHT.TERTIARY_BUTTON) {
                showTertiaryCTA(
                    tileItems.tertiaryBtnText!!,
                    tileItems.tertiaryBtnContentDesc!!, tileItems.tertiaryBtnStyle!!
                )
                setRightIcon(right, tileItems.rightIconContentDesc, tileItems.rightIconRoleDesc, tileItems.rightIconClickListener)
            } else {
                setRightIcon(right, tileItems.rightIconContentDesc, tileItems.rightIconRoleDesc, tileItems.rightIconClickListener)
            }
        }
    }

    // endregion

    fun setTileBackgroundCorner(corners: CgwBgCorner) {

        // TypedValue.applyDimension with COMPLEX_UNIT_DIP multiplies by screen density: 8 dp on a
        // density 2.0 screen gives a 16 px card radius, and 0 dp gives 0 on any screen. Each case
        // puts the same drawable on both the card and the inner parentCL.
        when (corners) {

            CgwBgCorner.SquareCorners -> {
                val rad = 0
                val floatRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, rad.toFloat(), context.resources.displayMetrics
                )
                mainLayout.radius = floatRadius
                val drawableResourceId: Int = AppResources.drawable.tile_square_background
                mainLayout.setBackgroundResource((drawableResourceId))
                parentCL.setBackgroundResource((drawableResourceId))
            }

            CgwBgCorner.RoundedCorners -> {
                val round = 8
                val floatRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, round.toFloat(), context.resources.displayMetrics
                )
                mainLayout.radius = floatRadius
                val drawableResourceId: Int = AppResources.drawable.tile_background
                mainLayout.setBackgroundResource((drawableResourceId))
                parentCL.setBackgroundResource((drawableResourceId))
            }

            CgwBgCorner.TopRoundedCorners -> {
                val rad = 0
                val floatRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, rad.toFloat(), context.resources.displayMetrics
                )
                mainLayout.radius = floatRadius
                val drawableResourceId: Int = AppResources.drawable.tile_top_corners_background
                mainLayout.setBackgroundResource(drawableResourceId)
                parentCL.setBackgroundResource(drawableResourceId)
            }

            CgwBgCorner.BottomRoundedCorners -> {
                val rad = 0
                val floatRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, rad.toFloat(), context.resources.displayMetrics
                )
                mainLayout.radius = floatRadius
                val drawableResourceId: Int = AppResources.drawable.tile_bottom_corners_background
                mainLayout.setBackgroundResource((drawableResourceId))
                parentCL.setBackgroundResource((drawableResourceId))
            }
        }
        // Elevation and shadow colours are set again after the new backgrounds.
        addCustomShadow()
    }

    // region  // public methods.
    fun setTileClickListener(style: RIGHT, tileItems: TileItems) {
        // Wires tile-wide clicks for the given right style. SELECTION sets the button from
        // tileItems.isSelected and then makes every card click invert it. TOGGLE_SWITCH makes a
        // single click turn the switch on and a double click turn it off, announcing "Unchecked".
        // Any other style passes tileClickListener straight to the card.
        compositeTileRightImageRL.visibility = View.VISIBLE
        when (style) {
            RIGHT.SELECTION -> {
                compositeTileMainValueText.typeface = ResourcesCompat.getFont(
                    context,
                    AppResources.font.citiinterstateregular
                )
                compositeTileCuToggleButtonRL.visibility = View.VISIBLE
                if (tileItems.isSelected) setTileCheckBox(true) else setTileCheckBox(false)
                setTileCheckBoxOnClick(mainLayout, tileItems)
            }
            RIGHT.TOGGLE_SWITCH -> {
                compositeTileCuToggleSwitch.visibility = View.VISIBLE
                mainLayout.setOnClickListener (object : DoubleClickListener() {
                    override fun onSingleClick(v: View?) {
                        compositeTileCuToggleSwitch.isChecked = true
                    }

                    override fun onDoubleClick(v: View?) {
                        compositeTileCuToggleSwitch.isChecked=false
                        setUnCheckedAccessibility()
                    }
                })
            }
            else ->{
                mainLayout.setOnClickListener(tileItems.tileClickListener)
            }
        }
    }

    /**
     * Replaces the sub value's layout params with full width and wrapped height before the empty
     * check, so the sizing changes even for an empty string, while the text is set only for a
     * non-empty one.
     */
    fun setTileSubValueText(subValueText: String) {
        val layoutParams = LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        compositeTileSubValueText.setLayoutParams(layoutParams)
        if (subValueText.isNotEmpty()) {
            compositeTileSubValueText.text = subValueText
            subValueTextColor?.let { compositeTileSubValueText.setTextColor(it) }
            compositeTileSubValueText.visibility= View.VISIBLE
        }
    }

    /**
     * Counterpart to setCheckedAccessibility, announced through the same View call.
     */
    fun setUnCheckedAccessibility(){
        announceForAccessibility("Unchecked")
    }

    /**
     * When true, the card becomes one accessibility node and parentCL hides all its descendants
     * from screen readers. A description is set only when both texts are non-empty; for example
     * "Savings" and "button" give "Savings , button".
     */
    fun setTileAccessibility(wholeTileAccessible:Boolean,tileContentDescription:String?, tileRoleDescription:String?) {
        this.wholeTileAccessible = wholeTileAccessible
        if(wholeTileAccessible){
            mainLayout.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES)
            parentCL.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
            if(tileContentDescription!=null && tileContentDescription.isNotEmpty() && tileRoleDescription!=null && tileRoleDescription.isNotEmpty()) {
                mainLayout.setContentDescription(tileContentDescription + " , " + tileRoleDescription)
            }
        }
    }

    /**
     * A non-null description, even an empty one, makes the ellipse container its own accessibility
     * node.
     */
    fun showEllipse(contentDesc: String?) {
        linLayEllipse.visibility= View.VISIBLE
        if(contentDesc!=null) {
            linLayEllipse.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES)
            linLayEllipse.contentDescription = contentDesc
        }
    }



    /**
     * Hides the real content behind the placeholder and sizes the shimmer bar for the style.
     * Example: contentDesc "Loading" with roleDesc "heading" gives "Loading , heading".
     */
    fun showShimmer(shimmerStyle: SHIMMER_STYLE, contentDesc: String?, roleDesc: String?) {
        cuTileShimmerLL.visibility = View.VISIBLE
        parentCL.visibility = View.GONE
        setSimmerHeight(shimmerStyle)
        // Starts as not important so a null description leaves the placeholder silent; a non-null
        // one switches it to important below.
        cuTileShimmerLL.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
        if(contentDesc!=null) {
            cuTileShimmerLL.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES)
            var contentDescriptionInfo: String = contentDesc
            if (roleDesc != null) {
                contentDescriptionInfo = "$contentDescriptionInfo , $roleDesc"
            }
            AccessibilityManager.addAccessInfoContentDesc(cuTileShimmerLL, contentDescriptionInfo)
        }

    }

    /**
     * The label is set as role text first, and replaced with content when accessibility is on.
     * Styles other than LARGE and SMALL keep the button's current style. Visibility and clicks are
     * handled by setRightIcon.
     */
    fun showTertiaryCTA(text: String, content: String, style: TERTIARY_STYLE) {
        compositeTileCUTertiaryButton.setButtonLabel(text)
        compositeTileCUTertiaryButton.setLabelRoleText(text)
        if (AccessibilityManager.getAccessibilityEnabled()) {
            compositeTileCUTertiaryButton.setLabelRoleText(content)
        }
        when (style) {
            TERTIARY_STYLE.LARGE -> compositeTileCUTertiaryButton.setStyleLarge()
            TERTIARY_STYLE.SMALL -> compositeTileCUTertiaryButton.setStyleSmall()
            else -> {}
        }
    }

    @JvmName("setLabelGroupShort")
    fun setLabelGroup(labelText: String?) {
        setLabelGroup(labelText, null, null, null, null, null, null)
    }

    /**
     * Renamed for the JVM for the same reason. It forwards mainValAccessibility in the
     * tagInputType position, and because tagInputText is null no tag is shown.
     */
    @JvmName("setMainValueGroupShort")
    fun setMainValueGroup(
        style: MAIN_VALUE,
        state: MAIN_VALUE_STATE?,
        mainValueText: String,
        mainValAccessibility: String?
    ) {
        setMainValueGroup(
            style,
            state,
            mainValueText,
            mainValAccessibility,
            null,
            null,
            null,
            null,
            null
        )
    }

    /**
     * Goes to the TileItems overload with no descriptions and no listener, so SELECTION follows
     * tileItems.isSelected and uses the toggling click handler.
     */
    @JvmName("setRightIconShort")
    fun setRightIcon(style: RIGHT, tileItems: TileItems) {
        setRightIcon(style, null, null, tileItems, null)
    }

    /**
     * Single click checks and double click unchecks, updating the button, font and announcement
     * directly. toggleCheckStatus is not updated on this path, so it keeps the value set by the
     * last setTileCheckBox.
     */
    private fun setTileCheckBoxOnClick(view: View){
        view.setOnClickListener(object : DoubleClickListener() {
            override fun onDoubleClick(v: View?) {
                compositeTileCuToggleButton.setDefaultClick(false)
                compositeTileMainValueText.typeface = ResourcesCompat.getFont(this@CuTileVariations.context, AppResources.font.citiinterstateregular)
                setUnCheckedAccessibility()
            }

            override fun onSingleClick(v: View?) {
                compositeTileCuToggleButton.setDefaultClick(true)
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
        compositeTileRightImageRL.visibility = View.VISIBLE
        if(style == RIGHT.NO_VALUE) {
            compositeTileRightImageRL.visibility = View.GONE
        }
        else if(style== RIGHT.SELECTION){
            // This branch always starts unchecked, whatever state an earlier call left, and relies
            // on the DoubleClickListener handler for later changes.
            compositeTileCuToggleButtonRL.visibility = View.VISIBLE
            if (onClickListener != null) {
                compositeTileCuToggleButtonRL.setOnClickListener(onClickListener)
            }
            compositeTileMainValueText.typeface = ResourcesCompat.getFont(this.context, AppResources.font.citiinterstateregular)
            setTileCheckBox(false)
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
                // Always loads the placeholder_20 drawable; setCuTileRightIcon is the way to show
                // a different image.
                compositeTileRightIconRL.visibility = View.VISIBLE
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


    /**
     * The description falls back to the link text, and the role is appended after a comma. For
     * example, text "Pay" with role "link" and no contentDesc gives "Pay , link". Because roleDesc
     * sits before the listener, a three-argument call resolves to the other setServiceLink.
     */
    fun setServiceLink(text:String,contentDesc:String? = null,roleDesc: String? = null, onClickListener: OnClickListener){

        compositeTileServiceLink.visibility = View.VISIBLE
        compositeTileServiceLink.setLeftImageDrawable(resources.getDrawable(R.drawable.tile_link_left_image))
        compositeTileServiceLink.setRightImageDrawable(resources.getDrawable(R.drawable.tile_right_chevron))
        compositeTileServiceLink.setServiceLinkText(text)
        compositeTileServiceLink.setOnClickListener(onClickListener)
        var desc = if (contentDesc != null)contentDesc else text
        desc =if(roleDesc != null) "$desc , $roleDesc" else desc
        setAccessibilityContentDesc(compositeTileServiceLink,desc)
    }

    /**
     * Same layout steps as the first setCuTileChevron, with the right control set by named
     * arguments. boldMainValue false forces the regular font; true keeps the font the main value
     * already had.
     */
    fun setCuTileChevron(
            style: LEFT,
            leftImage: Int? = null,
            leftImageContentDesc: String? = null,
            mainValueStyle: MAIN_VALUE,
            mainValueText: String,
            boldMainValue:Boolean  = false,
            rightIconStyle: RIGHT,
            rightIconContentDesc: String? = null,
            rightIconRoleDesc: String? = null,
            onClickListener: OnClickListener? = null,
            tileClickListener: OnClickListener? = null)
    {

        setLeftImage(style,leftImage,null,leftImageContentDesc)
        setMainValueGroup(mainValueStyle,null,mainValueText)
        setRightIcon(
            style = rightIconStyle,
            contentDesc = rightIconContentDesc,
            roleDesc = rightIconRoleDesc,
            onClickListener = onClickListener
        )
        val lp =  LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT)
            lp.setMargins(
                    DisplayUtils.dpToPx(context,0f),
                    DisplayUtils.dpToPx(context,8f),
                    DisplayUtils.dpToPx(context,0f),
                    DisplayUtils.dpToPx(context,8f)
            )
        compositeTileMainValueText.layoutParams = lp
        tileClickListener?.let { mainLayout.setOnClickListener(it) }
        if(!boldMainValue) {
            compositeTileMainValueText.typeface =
                ResourcesCompat.getFont(context, R.font.citiinterstateregular)
        }
    }

    /**
     * The text, size and state are applied first. The tag appears only when both its type and text
     * are non-empty, and the info icon only for a non-null drawable, tinted with the right-icon
     * colour. onClickListener is attached to the info icon, so it does nothing when no icon is
     * given.
     */
    @JvmOverloads
    fun setMainValueGroup(
            style: MAIN_VALUE,
            state: MAIN_VALUE_STATE? = null,
            mainValueText: String,
            tagInputType : String? = null ,
            tagInputText : String? = null,
            tagContentDesc: String? = null,
            @DrawableRes infoIconDrawable : Int? = null,
            iconContentDesc:String? = null,
            onClickListener: OnClickListener? = null
    ) {

            setMainValueText(mainValueText,style,state)
            if(!tagInputText.isNullOrEmpty() && !tagInputType.isNullOrEmpty()) {
                      compositeTileMainValueTag.visibility = View.VISIBLE
                      compositeTileMainValueTag.setCuTag(tagInputType, tagInputText)
                if(tagContentDesc != null && tagContentDesc.isNotEmpty())
                    compositeTileMainValueTag.setTagContentdesc(tagContentDesc)
            }

            if(infoIconDrawable != null) {
                iconPresent = true
                compositeTileMainValueInfoImage.visibility = View.VISIBLE
                compositeTileMainValueInfoImage.setOnClickListener(onClickListener)
                compositeTileMainValueInfoImage.setImageResource(infoIconDrawable)
                compositeTileMainValueInfoImage.imageTintList = rightIconthemeColor
                if(!iconContentDesc.isNullOrEmpty()){
                    setAccessibilityContentDesc(compositeTileMainValueInfoImage,iconContentDesc)
                }

            }
    }

    /**
     * Category
     */

    fun setCategoryGroup(
            @DrawableRes categoryPlaceHolder:Int? = null,
            iconContentDesc:String? = null,
            categoryText:String? = null,
            categoryType: CATEGORYTYPE? = null,
    )
    {
        // Unlike the three-argument form, this shows the category row only when a drawable is
        // given. CategoryAlert tints the icon and text with the notification colour;
        // CategoryDefault or a null type uses leftIconthemeColor, and the text colour is left
        // alone when that is null.
        if(categoryPlaceHolder != null){
            compositeTileCategoryLL.visibility = View.VISIBLE
            compositeTileCategoryPlaceHolderImage.visibility = View.VISIBLE
            compositeTileCategoryPlaceHolderImage.setImageResource(categoryPlaceHolder)
            if(categoryType != null){
                when(categoryType){
                    CATEGORYTYPE.CategoryDefault ->{
                        compositeTileCategoryPlaceHolderImage.imageTintList = leftIconthemeColor
                        leftIconthemeColor?.let { compositeTileCategoryText.setTextColor(it) }
                    }
                    CATEGORYTYPE.CategoryAlert ->{
                        val iconColor= ColorStateList.valueOf(context.getColor(R.color.citi_label_notification_text))
                        compositeTileCategoryPlaceHolderImage.imageTintList = iconColor
                        compositeTileCategoryText.setTextColor(ContextCompat.getColor(context,R.color.citi_label_notification_text))
                    }
                }
            }
            else{
                compositeTileCategoryPlaceHolderImage.imageTintList = leftIconthemeColor
                leftIconthemeColor?.let { compositeTileCategoryText.setTextColor(it) }
            }
            if(!iconContentDesc.isNullOrEmpty()){
                compositeTileCategoryPlaceHolderImage.contentDescription = iconContentDesc
            }
        }
        // The text is set and shown even when no drawable was given, in which case its row stays
        // in its earlier visibility.
        if(!categoryText.isNullOrEmpty())
        {
            compositeTileCategoryText.visibility = View.VISIBLE
            compositeTileCategoryText.text  = categoryText
            setAccessibilityContentDesc(compositeTileCategoryText,categoryText)
        }

    }

    @JvmOverloads
    fun setRightIcon(
        style: RIGHT,
        contentDesc: String? = null,
        roleDesc: String? = null,
        tileItems: TileItems,
        onClickListener: OnClickListener? = null
    ) {
        // NO_VALUE hides every right-hand view at once; every other style shows the container.
        compositeTileRightImageRL.visibility = VISIBLE
        if (style == RIGHT.NO_VALUE) {
            compositeTileRightImageRL.visibility = GONE
        } else if (style == RIGHT.SELECTION) {
            // The start state comes from tileItems.isSelected, and clicks use the closure handler
            // that also notifies the item's select listener and passes onClickListener as its
            // extra callback.
            compositeTileCuToggleButtonRL.visibility = VISIBLE
            compositeTileMainValueText.typeface = ResourcesCompat.getFont(context, R.font.citiinterstateregular)
            if (tileItems.isSelected) {
                setTileCheckBox(true)
            } else {
                setTileCheckBox(false)
            }
            setTileCheckBoxOnClick(compositeTileCuToggleButtonRL, tileItems, onClickListener)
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
    // endregion




    init {
        // Inflating must come before binding, and binding before reading attributes, since
        // addCustomShadow inside bindViews already touches the card.
        initView(context)
        bindViews()

        // obtainStyledAttributes accepts a null attrs, and getColorStateList then returns null for
        // each colour, leaving the tile untinted.
        val a: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            AppResources.styleable.CuTileVariations, 0, 0
        )
        try {
            // These fields are declared with initialisers above this init block. Kotlin runs
            // initialisers and init blocks in source order, so moving this block above those
            // declarations would let their null initialisers wipe out the values read here.
            mainValueTextColor = a.getColorStateList(AppResources.styleable.CuTileVariations_tile_mainValueColor)
            subValueTextColor = a.getColorStateList(AppResources.styleable.CuTileVariations_tile_subValueColor)
            rightIconthemeColor = a.getColorStateList(AppResources.styleable.CuTileVariations_tile_rightIconthemeTint)
            leftIconthemeColor = a.getColorStateList(AppResources.styleable.CuTileVariations_tile_leftIconthemeTint)
            rightAccordianBgColor = a.getColorStateList(AppResources.styleable.CuTileVariations_tile_right_accordianBgColor)
        } finally {
            // The TypedArray is recycled in finally, so it is released even if reading a colour
            // throws.
            a.recycle()
        }
    }
}
