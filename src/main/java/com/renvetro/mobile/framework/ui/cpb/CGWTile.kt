package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.cpb.culabel.CuTags
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.CompositeTileChevron
import com.renvetro.mobile.framework.ui.cpb.tooltip.CuImageWithTooltip
import com.renvetro.mobile.framework.ui.utils.ShadowUtils
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

// Tile that shows its content either as a chevron or as an accordion layout.
class CGWTile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var parent: FrameLayout

    enum class CGWTileType {
        ACCORDION, CHEVRON
    }


    //Chevron
    private lateinit var chevronTileContainer: FrameLayout
    private lateinit var chevronRoot: ConstraintLayout
    private lateinit var chevronArrowImage: ImageView
    private lateinit var chevronArrowImageContainer: RelativeLayout
    private lateinit var chevronTagLine1: CuTags
    private lateinit var chevronTagLine2: CuTags
    private lateinit var chevronTextLink: CUTextLink
    private lateinit var mainValueImageRl: RelativeLayout
    private lateinit var mainValueImageView: CuImageWithTooltip

    private lateinit var chevronMainValue: TextView
    private lateinit var chevronSubValue1: TextView
    private lateinit var chevronSubValue2: TextView
    private lateinit var chevronSubValue3: TextView
    private lateinit var chevronSubValue4: TextView
    private lateinit var chevronCategoryImageLayout: RelativeLayout
    private lateinit var chevronCategoryIcon: ImageView
    private lateinit var chevronCategoryText: TextView
    private lateinit var chevronCategoryTextLayout: ConstraintLayout

    private lateinit var chevronShimmerContainer: CitiShimmerLayout


    //Accordion
    private lateinit var accordionTileContainer: ConstraintLayout
    private lateinit var accordionRoot: ConstraintLayout
    private lateinit var accordionArrowImage: ImageView
    private lateinit var accordionArrowImageContainer: RelativeLayout
    private lateinit var accordionTagLine1: CuTags
    private lateinit var accordionTagLine2: CuTags
    private lateinit var accordionTextLink: CUTextLink
    private lateinit var accordionShimmerContainer: CitiShimmerLayout

    private lateinit var accordionMainValue: TextView
    private lateinit var accordionSubValue: TextView
    private lateinit var chevronTagLayout: LinearLayout


    private var chevronLineContentStubItemList: MutableList<ViewStub> = mutableListOf()
    private lateinit var chevronLineContentItemContainer: LinearLayout

    private var accordionLineContentItemList: MutableList<CompositeTileLineContent> = mutableListOf()
    private lateinit var accordionLineContentItemContainer: ConstraintLayout

    /**
     * Chevron is the default layout type.
     */
    private var cgwTileType: CGWTileType = CGWTileType.CHEVRON

    private var accordionTagType1: String? = null
    private var accordionTagType2: String? = null

    private var chevronTagType1: String? = null
    private var chevronTagType2: String? = null

    private var textLinkColor: ColorStateList? = null
    /**
     * Returns the same FrameLayout that gets the shadow and the tile-level content description.
     */
    public val parentContainer: FrameLayout
        get() = parent

    private fun addCustomShadow() {
        // Clipping is turned off on both the parent and this view, so the shadow drawn outside the
        // parent's bounds is not cut off.
        parent.clipToPadding = false
        clipChildren = false
        // The elevation is in pixels, not dp.
        parent.elevation = 24.0f
        // Black at 5% alpha, applied to both the spot and the ambient shadow.
        val shadowColor = ShadowUtils.getColorWithAlpha(
            resources.getColor(
                R.color.citiBlack
            ), 0.05f
        )
        // These outline shadow colour setters exist only from API 28 on.
        parent.setOutlineSpotShadowColor(shadowColor)
        parent.setOutlineAmbientShadowColor(shadowColor)
    }

    private fun animateAccordionImage(animDuration: Long, expand: Boolean) {
        // The rotation is absolute, not relative. Repeating a call with the same flag leaves the
        // arrow where it is: -180 when expanded, 0 when collapsed.
        val rotation = if (expand) -180f else 0f
        accordionArrowImage.animate()
            .setDuration(animDuration)
            .rotation(rotation)
            .start()
    }


    private fun setSubValueFour(compositeTileChevronObject: CompositeTileChevron?) {
        // Hidden first, so a null object or a null subValueFour always leaves the view GONE.
        with(chevronSubValue4) {

            //hide sub value four by default
            visibility = View.GONE

            if (compositeTileChevronObject != null) {
                compositeTileChevronObject.subValueFour?.let { subValueFourText ->

                    //set sub value four text
                    text = subValueFourText

                    //show sub value four
                    visibility = View.VISIBLE

                    //set sub value four max lines, if required
                    compositeTileChevronObject.subValueFourMaxLines?.let { subValueFourMaxLines ->
                        when (subValueFourMaxLines) {
                            // 0 leaves maxLines as it already is. 1 or 2 is used as given.
                            // Anything above 2 is capped at 2 (5 gives 2), and anything below 1
                            // becomes 1 (-3 gives 1). Every non-zero value adds an end ellipsis.
                            0 -> {
                                // max lines is not required
                            }
                            in 1..2 -> {
                                //use the requested max lines
                                maxLines = subValueFourMaxLines
                                ellipsize = TextUtils.TruncateAt.END
                            }
                            else -> {
                                //we need to set max of two lines to sub value four
                                if (subValueFourMaxLines > 2) {
                                    maxLines = 2
                                    ellipsize = TextUtils.TruncateAt.END
                                } else {
                                    // if maxlines passed is less than 1, we will just set it a one line and clip
                                    maxLines = 1
                                    ellipsize = TextUtils.TruncateAt.END
                                }
                            }

                        }
                    }

                    //add accessible content
                    if (wholeTileAccessibile) {
                        val subValueFourContentDesc =
                            compositeTileChevronObject.subValueFourContentDesc
                        // Role and description are joined only when both are non-empty, e.g. "Due"
                        // and "button" give "Due , button". Otherwise the description alone is
                        // used, which may be null.
                        val contentDesc =
                            compositeTileChevronObject.subValueFourContentRole.let { contentRole ->


                                return@let if (!subValueFourContentDesc.isNullOrEmpty() && !contentRole.isNullOrEmpty()) {

                                    //We have both content desc and content role so lets join them
                                    subValueFourContentDesc + " , " + contentRole
                                } else {
                                    subValueFourContentDesc
                                }


                            }
                        contentDescription = contentDesc
                    } else {
                        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

                    }

                }

            }

        }
    }


    //region ACCESSIBILITY and STYLING SETUP
    fun animateAccordionIcon(expand: Boolean){
        // Same rotation targets as animateAccordionImage, but with the animator's default
        // duration.
        accordionArrowImage.animate()
            .rotation(if (expand) -180f else 0f)
            .start()
    }

    /**
     * Every lateinit view is resolved here. Touching any of them, or parentContainer, before
     * inflation finishes throws UninitializedPropertyAccessException.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        parent = findViewById(R.id.cgw_tile_parent)
        chevronTileContainer = findViewById(R.id.cgw_tile_chevron)
        accordionTileContainer = findViewById(R.id.cgw_tile_accordion)

        chevronRoot = findViewById(R.id.cu_composite_tile_chevron_root)
        chevronArrowImage = findViewById(R.id.cu_composite_right_arrow_image)
        chevronArrowImageContainer = findViewById(R.id.cu_composite_right_arrow_image_rl)
        chevronTagLine1 = findViewById(R.id.cu_chevron_tag1)
        chevronTagLine2 = findViewById(R.id.cu_chevron_tag2)
        chevronMainValue = findViewById(R.id.cu_composite_main_value)
        chevronSubValue1 = findViewById(R.id.composite_sub_value_1)
        chevronSubValue2 = findViewById(R.id.composite_sub_value_2)
        chevronSubValue3 = findViewById(R.id.composite_sub_value_3)
        chevronSubValue4 = findViewById(R.id.composite_sub_value_4)
        chevronCategoryImageLayout = findViewById(R.id.cu_composite_category_image_rl)
        chevronCategoryIcon = findViewById(R.id.cu_composite_category_image)
        chevronCategoryText = findViewById(R.id.cu_composite_category_text)
        chevronCategoryTextLayout = findViewById(R.id.cu_composite_category_ll)
        chevronShimmerContainer =
            findViewById(R.id.chevron_shimmer_container)

        chevronTagLayout = findViewById(R.id.tagLayout)

        chevronLineContentItemContainer = findViewById(R.id.cu_composite_line_list_ll)
        // List order matters: index 0 holds line content 1 and index 5 holds line content 6. The
        // list is appended to, not cleared, on each call.
        chevronLineContentStubItemList.add(findViewById(R.id.cu_composite_line_content_1))
        chevronLineContentStubItemList.add(findViewById(R.id.cu_composite_line_content_2))
        chevronLineContentStubItemList.add(findViewById(R.id.cu_composite_line_content_3))
        chevronLineContentStubItemList.add(findViewById(R.id.cu_composite_line_content_4))
        chevronLineContentStubItemList.add(findViewById(R.id.cu_composite_line_content_5))
        chevronLineContentStubItemList.add(findViewById(R.id.cu_composite_line_content_6))

        chevronTextLink = findViewById(R.id.chevronTextLink)
        mainValueImageRl = findViewById(R.id.imageRL)
        mainValueImageView = findViewById(R.id.imageViewIcon)

        accordionRoot = findViewById(R.id.item_detail_layout)
        accordionShimmerContainer =
            findViewById(R.id.item_cl_shimmer)
        accordionArrowImage = findViewById(R.id.arrow_image)
        accordionArrowImageContainer = findViewById(R.id.arrow_image_ll)
        accordionMainValue = findViewById(R.id.headline)
        accordionSubValue = findViewById(R.id.subline_one)
        accordionTagLine1 = findViewById(R.id.cu_accordion_tag1)
        accordionTagLine2 = findViewById(R.id.cu_accordion_tag2)
        accordionLineContentItemContainer = findViewById(R.id.line_list_ll)
        // Same index order as the chevron stubs: index 0 holds line_content_1.
        accordionLineContentItemList.add(findViewById(R.id.line_content_1))
        accordionLineContentItemList.add(findViewById(R.id.line_content_2))
        accordionLineContentItemList.add(findViewById(R.id.line_content_3))
        accordionLineContentItemList.add(findViewById(R.id.line_content_4))
        accordionLineContentItemList.add(findViewById(R.id.line_content_5))
        accordionLineContentItemList.add(findViewById(R.id.line_content_6))
        accordionTextLink = findViewById(R.id.accordionTextLink)
        // This must stay after parent is assigned, because it configures parent.
        addCustomShadow()
    }

    private var imageTintColor: ColorStateList? = null
    private var wholeTileAccessibile = false;
    private var rightIconAccessibility = false;
    //endregion

    fun setCGWAccessibility(
        contentDesc: String,
        roleDesc: String? = null,
        wholeTileAccessibile: Boolean? = null,
        rightIconAccessibility: Boolean? = null
    ) {
        // A null argument keeps the flag value set by an earlier call.
        wholeTileAccessibile?.let {
            this.wholeTileAccessibile = it
        }
        rightIconAccessibility?.let {
            this.rightIconAccessibility = it
        }
        parentContainer.performAccessibilityAction(
            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null
        )
        parent.sendAccessibilityEvent(
            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
        )

        // Same joining rule as sub value four: the role is appended after " , " only when it is
        // non-empty.
        if (roleDesc.isNullOrEmpty()) {
            parent.contentDescription = contentDesc
        } else {
            parent.contentDescription = contentDesc + " , " + roleDesc
        }
    }

}
