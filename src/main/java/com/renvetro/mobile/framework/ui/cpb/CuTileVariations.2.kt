package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.renvetro.mobile.framework.ui.cpb.cucarousel.DoubleClickListener
import com.renvetro.mobile.framework.ui.cpb.culabel.CuTags
import com.renvetro.mobile.framework.ui.views.CUTertiaryButton
import com.renvetro.mobile.framework.ui.views.CuToggleSwitch

class CuTileVariations : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    private lateinit var cuTile: ConstraintLayout
    private lateinit var parentCL: ConstraintLayout

    // tile left content
    private lateinit var compositeTileLeftImageRL: RelativeLayout
    private lateinit var compositeTileInitialsinnerFL: FrameLayout
    private lateinit var compositeTileLeftImage: ImageView
    private lateinit var compositeTileLeftImgInitialsTxt: TextView
    /**
     * Read only when setCategoryGroup runs, so it must be set before that call to take effect.
     */
    var leftIconthemeColor: ColorStateList? = null

    // tile main content start

    private lateinit var compositeTileContentLL: LinearLayout
    private lateinit var compositeTileTag: CuTags
    private lateinit var compositeTileCuLabelLL: LinearLayout
    private lateinit var compositeTileLabelInfoImage: ImageView
    private lateinit var compositeTileLabelText: TextView
    private lateinit var compositeTileLabelTag: CuTags
    private lateinit var compositeTileMainValueLL: LinearLayout
    private lateinit var compositeTileMainValueInfoImage: ImageView
    private lateinit var compositeTileMainValueText: TextView
    private lateinit var compositeTileMainValueTag: CuTags

    //tile main content end

    private lateinit var compositeTileSubValueText: TextView

    //category starts
    private lateinit var compositeTileCategoryLL: LinearLayout
    private lateinit var compositeTileCategoryPlaceHolderImage: ImageView
    private lateinit var compositeTileCategoryText: TextView
    //category ends

    //Progress bar
    private lateinit var compositeTileProgressBarLL: RelativeLayout
    private lateinit var compositeTileProgressBar: CuProgressBar

    //tile right content start
    private lateinit var compositeTileRightImageRL: ConstraintLayout

    //tile toggle button
    private lateinit var compositeTileCuToggleButtonRL: RelativeLayout
    private lateinit var compositeTileCuToggleButton: CuToggleButton

    //tile toggle switch
    private lateinit var compositeTileCuToggleSwitch: CuToggleSwitch

    //accordion
    private lateinit var compositeTileAccordianRL: RelativeLayout
    private lateinit var accordionArrowFL: FrameLayout
    private lateinit var compositeTileAccordian: ImageView

    //tertiary button
    private lateinit var compositeTileCUTertiaryButton: CUTertiaryButton

    //Chevron.
    private lateinit var compositeTileRightChevronRL: RelativeLayout
    private lateinit var compositeTileRightChevron: ImageView

    //Icon
    private lateinit var compositeTileRightIconRL: RelativeLayout
    private lateinit var compositeTileRightIcon: ImageView

    private lateinit var mainLayout: CardView

    //service link
    private lateinit var compositeTileServiceLink: CuServiceLink

    //shimmer
    private lateinit var cuTileShimmerLL: ConstraintLayout
    private lateinit var mainValueShimmerView: ImageView
    private lateinit var shimmerMainValue: ConstraintLayout

    //Text Link
    private lateinit var cuTextLink: CUTextLink
    private lateinit var cuTextLink2: CUTextLink
    private lateinit var llcuTextlink: LinearLayout
    private lateinit var linLayEllipse: LinearLayout


    /**
     * Mirrors the last status passed to setTileCheckBox. Assigning it directly changes neither the
     * toggle button, the font nor the spoken announcement.
     */
    var toggleCheckStatus: Boolean = false

    /**
     * Keeps three things in step: the stored flag, the toggle button's state, and the main value
     * font (bold when checked, regular when not). It also announces the new state so screen reader
     * users hear the change.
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

    private fun setTileCheckBoxOnClick(
        view: View,
        tileItems: TileItems,
        rightIconClick: OnClickListener? = null
    ) {
        // Seeded from tileItems.isSelected once, when the listener is attached, and then flipped
        // on each click inside this closure. Later changes to isSelected are not seen until this
        // method is called again.
        var status = tileItems.isSelected
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                status = !status
                // The view is updated before any callback runs, so callbacks that read
                // toggleCheckStatus already see the new value.
                setTileCheckBox(status)
                (tileItems as? CuMultiTileList)?.onToggleClick(tileItems,status)
                // Exactly one of the selected or unselected callbacks runs per click. The
                // multi-list toggle callback above has already run with the same status.
                if (status) {
                    tileItems.onClickSelected()
                } else {
                    tileItems.onClickUnSelected()
                }
                // The caller's own listener runs last, after the tile state and item callbacks. It
                // is optional, so a null listener only skips this step.
                rightIconClick?.onClick(v)
            }
        })
    }

    // Rotates the accordion arrow to -180 when expanding and back to 0 when collapsing
    fun animateAccordionImage(animDuration: Long, expand: Boolean) {
        // Rotation is absolute, not added to the current angle. Expanding twice leaves the arrow
        // at -180 rather than turning it a further half turn.
        compositeTileAccordian.animate().setDuration(animDuration)
            .rotation(if (expand) -180f else 0f).start()
    }

    fun getCuTileToggleSwitch(): SwitchCompat {
        return compositeTileCuToggleSwitch.switchCompat
    }

    /**
     * Reads the switch control, which is separate from toggleCheckStatus and the toggle button.
     */
    fun getCuTileVariationToggleState(): Boolean {
        return compositeTileCuToggleSwitch.isChecked
    }

    /**
     * Swaps the placeholder for the real content. Both visibilities are set, so calling this more
     * than once has no further effect.
     */
    fun hideShimmer() {
        cuTileShimmerLL.visibility = GONE
        parentCL.visibility = VISIBLE
    }
    enum class TextLinkIconStyle {

        SMALL_ICON_RIGHT_SIDE,
        SMALL_ICON_LEFT_SIDE,
        MEDIUM_ICON_RIGHT_SIDE,
        MEDIUM_ICON_LEFT_SIDE,
        NO_ICON                         //No Icon.
    }

    /**
     * Every lateinit view field is bound here. Calling any setter on this tile before inflation
     * finishes throws UninitializedPropertyAccessException.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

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
        // Runs only after every view lookup above has finished.
        addCustomShadow()
    }
    fun setAccordionClick(
        expandClick: (View.OnClickListener)?,
        collapseClick: (View.OnClickListener)?
    ) {
        // A single click expands and a double click collapses, each with a 300 ms arrow rotation.
        // Either listener may be null, in which case only the animation runs.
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

    fun setCategoryGroup(
        categoryPlaceHolder: Int?,
        iconContentDesc: String?,
        categoryText: String?
    ) {
        // The group is only ever shown here and never hidden. When a tile is reused, a missing
        // icon or text leaves whatever the previous call displayed.
        compositeTileCategoryLL.visibility = VISIBLE
        if (categoryPlaceHolder != null) {
            compositeTileCategoryPlaceHolderImage.visibility = VISIBLE
            compositeTileCategoryPlaceHolderImage.setImageResource(categoryPlaceHolder)
            // The tint is taken from leftIconthemeColor at call time. Changing that property later
            // does not retint an icon already set, and a null value leaves the icon untinted.
            compositeTileCategoryPlaceHolderImage.imageTintList = leftIconthemeColor
            // An empty description is ignored, so any earlier contentDescription on the icon is
            // kept.
            if (!iconContentDesc.isNullOrEmpty()) {
                compositeTileCategoryPlaceHolderImage.contentDescription = iconContentDesc
            }
        }
        // Text that is null or empty leaves the text view's visibility and content unchanged.
        if (!categoryText.isNullOrEmpty()) {
            compositeTileCategoryText.visibility = VISIBLE
            compositeTileCategoryText.text = categoryText
            setAccessibilityContentDesc(compositeTileCategoryText, categoryText)
        }
    }

    fun setCheckedAccessibility() {
        announceForAccessibility("Checked")
    }

    /**
     * Makes the tag visible on every call, whatever the input. The description is applied only
     * when it is non-empty.
     */
    fun setCompositeTileTag(tagInputType: String, tagInputText: String, tagContentDesc: String?) {
        compositeTileTag.visibility = VISIBLE
        compositeTileTag.setCuTag(tagInputType, tagInputText)
        if (!tagContentDesc.isNullOrEmpty()) compositeTileLabelTag.setTagContentdesc(tagContentDesc)
    }

}
