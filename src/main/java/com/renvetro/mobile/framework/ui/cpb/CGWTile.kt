/*
 * Builds a tile view that draws one of two layouts, chevron or accordion, from model objects: tag
 * chips, a main value, sub values, a category row, a text link, up to six line rows and a
 * right-hand icon. During construction it inflates its own layout, reads two colour attributes and
 * looks up its child views into lateinit fields. onFinishInflate looks up the same fields again by
 * other ids and applies the drop shadow. Callers then call one of the two setCGWTile methods,
 * which show the chosen layout's container and bind each part, hiding parts whose text is blank.
 * Instance accessibility flags decide whether chevron parts get spoken descriptions or are kept
 * from accessibility services, and the shimmer methods swap each layout's content for a
 * placeholder.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.content.res.ColorStateList
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.cpb.cucarousel.DoubleClickListener
import com.renvetro.mobile.framework.ui.cpb.culabel.CuTags
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.CgwTileIconType
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.CompositeTileAccordion
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.CompositeTileChevron
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.CompositeTileLineContentValues
import com.renvetro.mobile.framework.ui.cpb.tooltip.CuImageWithTooltip
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.utils.ShadowUtils
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem.CompositeTileCategory
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem.CompositeTileTagType
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

// Tile that shows its content either as a chevron or as an accordion layout.
class CGWTile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Outer frame found by R.id.cgw_tile_parent, and only in onFinishInflate. It holds the
     * background drawable and the elevation shadow. It also receives the tile-wide content
     * description from setCGWAccessibility and from the accordion branch of stopShimmer. Because
     * the field is lateinit, reading it before onFinishInflate has run throws
     * UninitializedPropertyAccessException, and that includes reading it through parentContainer.
     */
    private lateinit var parent: FrameLayout

    /**
     * Chooses which layout setCGWTile, startShimmer, stopShimmer and setShimmerContentDesc act on.
     * Each of these methods changes only the views of the chosen layout. Showing one container
     * never hides the other one.
     */
    enum class CGWTileType {
        ACCORDION, CHEVRON
    }


    //Chevron
    private lateinit var chevronTileContainer: FrameLayout
    /**
     * Real chevron content. startShimmer sets it GONE and stopShimmer sets it back to VISIBLE, so
     * at any time either this view or the chevron shimmer placeholder fills the container.
     */
    private lateinit var chevronRoot: ConstraintLayout
    /**
     * Arrow image inside chevronArrowImageContainer. When the model supplies a rightIconDrawable,
     * it gets that drawable and the imageTintColor tint. Its background is cleared when the arrow
     * is hidden.
     */
    private lateinit var chevronArrowImage: ImageView
    /**
     * Clickable wrapper around the chevron arrow. It receives the model's right-icon click
     * listener and the "contentDesc , roleDesc" description. It is set GONE when the model's
     * isRightArrowShow is false.
     */
    private lateinit var chevronArrowImageContainer: RelativeLayout
    /**
     * First of the two chevron tag chips. setCuTag receives a type string chosen from the model's
     * tag type, followed by the tag text.
     */
    private lateinit var chevronTagLine1: CuTags
    private lateinit var chevronTagLine2: CuTags
    /**
     * Chevron text link. It is shown only when chevronTextLinkText is non-empty, and it can carry
     * an optional small icon.
     */
    private lateinit var chevronTextLink: CUTextLink
    /**
     * Wrapper around the main-value icon. It is made visible only when the model's
     * cgwTileTooltipWithIcon carries a mainValueIcon. It takes the image click listener, while the
     * inner CuImageWithTooltip holds the drawable, the tint and the tooltip.
     */
    private lateinit var mainValueImageRl: RelativeLayout
    private lateinit var mainValueImageView: CuImageWithTooltip

    /**
     * Chevron headline text. setCgwMainValueFont resizes it, and the main-value icon branch
     * replaces its layout params so that it sits 4 dp from the icon.
     */
    private lateinit var chevronMainValue: TextView
    /**
     * Chevron sub values one to three. Each one is hidden when its text is blank, and its line
     * limit is clamped to the range one to two.
     */
    private lateinit var chevronSubValue1: TextView
    private lateinit var chevronSubValue2: TextView
    private lateinit var chevronSubValue3: TextView
    private lateinit var chevronSubValue4: TextView
    /**
     * Holds the category icon. The text-only category sets it GONE, and only the text remains.
     */
    private lateinit var chevronCategoryImageLayout: RelativeLayout
    private lateinit var chevronCategoryIcon: ImageView
    private lateinit var chevronCategoryText: TextView
    /**
     * Row holding the category icon and text. The whole row is shown or hidden as one unit, and it
     * carries the category content description.
     */
    private lateinit var chevronCategoryTextLayout: ConstraintLayout

    /**
     * Loading placeholder for the chevron layout. startShimmer and stopShimmer toggle it against
     * chevronRoot.
     */
    private lateinit var chevronShimmerContainer: CitiShimmerLayout


    //Accordion
    private lateinit var accordionTileContainer: ConstraintLayout
    /**
     * Real accordion content. It is toggled against accordionShimmerContainer in the same way
     * chevronRoot is toggled for the chevron layout.
     */
    private lateinit var accordionRoot: ConstraintLayout
    /**
     * Accordion arrow. animateAccordionImage and animateAccordionIcon rotate it to -180 degrees
     * when expanded and back to 0 degrees when collapsed.
     */
    private lateinit var accordionArrowImage: ImageView
    private lateinit var accordionArrowImageContainer: RelativeLayout
    private lateinit var accordionTagLine1: CuTags
    private lateinit var accordionTagLine2: CuTags
    private lateinit var accordionTextLink: CUTextLink
    private lateinit var accordionShimmerContainer: CitiShimmerLayout

    /**
     * Accordion headline, found by R.id.headline. The first setCGWTile method orders the accordion
     * arrow after this same id for accessibility traversal.
     */
    private lateinit var accordionMainValue: TextView
    private lateinit var accordionSubValue: TextView
    /**
     * Tag row of the chevron layout. It is looked up in onFinishInflate only.
     */
    private lateinit var chevronTagLayout: LinearLayout


    /**
     * One ViewStub for each chevron line slot. A stub whose parent is non-null has not been
     * inflated yet. ViewStub.inflate swaps the stub out of its parent, so once a slot is inflated
     * its stub reports a null parent. The binding loops use that null parent to know the slot now
     * needs a fresh row.
     */
    private var chevronLineContentStubItemList: MutableList<ViewStub> = mutableListOf()
    /**
     * Vertical container holding the six chevron line slots. The binding loops address its
     * children by the same index as the stub list, so slot i is child i.
     */
    private lateinit var chevronLineContentItemContainer: LinearLayout

    /**
     * Six prebuilt accordion rows. Each accordion bind reuses them in place, unlike the chevron
     * slots, which are replaced with new views.
     */
    private var accordionLineContentItemList: MutableList<CompositeTileLineContent> = mutableListOf()
    private lateinit var accordionLineContentItemContainer: ConstraintLayout

    /**
     * Type passed to the most recent setCGWTile call. Both setCGWTile methods record it before
     * binding.
     */
    private var cgwTileType: CGWTileType = CGWTileType.CHEVRON

    /**
     * Type strings last passed to the accordion tags. They are appended after the tag text in each
     * tag's content description. A tag type that falls to an else branch leaves the previous
     * string in place.
     */
    private var accordionTagType1: String? = null
    private var accordionTagType2: String? = null

    /**
     * Same as the accordion tag strings, but for the chevron tags. The chevron branches use the
     * spelling "TIME_SENSITIVE" with an underscore.
     */
    private var chevronTagType1: String? = null
    private var chevronTagType2: String? = null

    /**
     * Colour read from the CGWTile_textLinkColor attribute in the first init block. It is null
     * when the attribute is absent.
     */
    private var textLinkColor: ColorStateList? = null
    /**
     * Read-only access to the outer frame. It carries the same lateinit rule as parent.
     */
    public val parentContainer: FrameLayout
        get() = parent

    /**
     * Gives the outer frame a soft shadow. Clipping is turned off on parent's padding and on this
     * tile's children, so the shadow can draw past the frame's edges. View.setElevation takes
     * pixels, so 24 here is not scaled by screen density. The shadow colour is the citiBlack
     * colour with alpha factor 0.05 applied by ShadowUtils, set for both the spot shadow and the
     * ambient shadow.
     */
    private fun addCustomShadow() {
        // Turning this off lets the elevated frame's shadow draw into the padding area instead of
        // being cut off at the content edge.
        parent.clipToPadding = false
        clipChildren = false
        parent.elevation = 24.0f
        val shadowColor = ShadowUtils.getColorWithAlpha(
            resources.getColor(
                R.color.citiBlack
            ), 0.05f
        )
        parent.setOutlineSpotShadowColor(shadowColor)
        parent.setOutlineAmbientShadowColor(shadowColor)
    }

    /**
     * Rotates the accordion arrow to an absolute angle. Repeated expand calls therefore stay at
     * -180 degrees and do not keep spinning. Both setCGWTile methods pass 300 ms from their click
     * listeners: a single click expands and a double click collapses.
     */
    private fun animateAccordionImage(animDuration: Long, expand: Boolean) {
        // For example, expand=true rotates from 0 to -180, a half turn; expand=false returns to 0
        // from wherever the arrow is.
        val rotation = if (expand) -180f else 0f
        accordionArrowImage.animate()
            .setDuration(animDuration)
            .rotation(rotation)
            .start()
    }


    /**
     * Binds the fourth chevron sub value. It starts from GONE and shows the view only when
     * subValueFour is non-null. An empty string still makes the view visible, because the check is
     * for null, not blank. The method reads the wholeTileAccessibile field, not the parameter of
     * the same name in the second setCGWTile method. That field changes only through
     * setCGWAccessibility.
     */
    private fun setSubValueFour(compositeTileChevronObject: CompositeTileChevron?) {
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
                            // Zero means "no limit requested", and the view keeps whatever
                            // maxLines it already had. Only non-null values reach this when.
                            0 -> {
                                // max lines is not required
                            }
                            in 1..2 -> {
                                //use the requested max lines
                                maxLines = subValueFourMaxLines
                                // Example: a limit of 2 keeps two lines and ends longer text with
                                // an ellipsis.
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
                        // The spoken text joins description and role only when both are non-empty.
                        // For example, "Due 4 May" and "date" give "Due 4 May , date". Otherwise
                        // the description is used on its own, and if it is null the view's
                        // description is cleared.
                        val subValueFourContentDesc =
                            compositeTileChevronObject.subValueFourContentDesc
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
                        // With whole-tile accessibility off, this sub value is marked as not
                        // important, so accessibility services skip it.
                        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

                    }

                }

            }

        }
    }


    //region ACCESSIBILITY and STYLING SETUP
    fun animateAccordionIcon(expand: Boolean){
        // Public counterpart of animateAccordionImage. It lets callers line the arrow up with
        // expand state held elsewhere. It sets no duration, so the view animator's default
        // duration applies.
        accordionArrowImage.animate()
            .rotation(if (expand) -180f else 0f)
            .start()
    }

    /**
     * Android calls onFinishInflate when the tile itself is declared in an XML layout, and only
     * after the constructor's init blocks have run. Its lookups therefore overwrite the fields
     * that initCGWTileObjects set during construction. A tile built in code never gets this call,
     * which leaves parent and chevronTagLayout uninitialised.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only this method sets parent. Every use of parent, including addCustomShadow, depends on
        // it having run.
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
        // Appends to the list that initCGWTileObjects has already filled. The construction-time
        // stubs stay at the front, and the binding loops read only indices 0 to 5.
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
        // Appends to the accordion row list, just as the chevron stub list is appended to. The
        // rows already found in initCGWTileObjects stay at indices 0 to 5, which the binding loops
        // use.
        accordionLineContentItemList.add(findViewById(R.id.line_content_1))
        accordionLineContentItemList.add(findViewById(R.id.line_content_2))
        accordionLineContentItemList.add(findViewById(R.id.line_content_3))
        accordionLineContentItemList.add(findViewById(R.id.line_content_4))
        accordionLineContentItemList.add(findViewById(R.id.line_content_5))
        accordionLineContentItemList.add(findViewById(R.id.line_content_6))
        accordionTextLink = findViewById(R.id.accordionTextLink)
        // Runs last because the shadow settings need parent, which was assigned only at the start
        // of this method.
        addCustomShadow()
    }

    /**
     * Tint for the main-value icon, the chevron arrow and some line-row icons. Kotlin runs
     * property initialisers and init blocks in source order, so this null initialiser runs before
     * the init blocks below it. The first init block sets the value from an attribute, and
     * initCGWTileObjects then replaces it with the compc_blue_20_var1 colour.
     */
    private var imageTintColor: ColorStateList? = null
    /**
     * When false, the first setCGWTile method and setSubValueFour mark chevron parts as not
     * important for accessibility instead of giving them descriptions. It changes only through
     * setCGWAccessibility.
     */
    private var wholeTileAccessibile = false;
    /**
     * Updated only through setCGWAccessibility. The second setCGWTile method uses its own
     * parameter of the same name instead.
     */
    private var rightIconAccessibility = false;
    //endregion

    fun setCGWAccessibility(
        contentDesc: String,
        roleDesc: String? = null,
        wholeTileAccessibile: Boolean? = null,
        rightIconAccessibility: Boolean? = null
    ) {
        // A null argument leaves the stored flag unchanged. Callers can therefore update the
        // description without resetting either flag.
        wholeTileAccessibile?.let {
            this.wholeTileAccessibile = it
        }
        rightIconAccessibility?.let {
            this.rightIconAccessibility = it
        }
        // Moves accessibility focus to the outer frame, then announces that focus with an event.
        // The description is set after these steps.
        parentContainer.performAccessibilityAction(
            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null
        )
        parent.sendAccessibilityEvent(
            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
        )

        // With a role, the description reads "contentDesc , roleDesc", for example "Checking
        // account , button". An empty or null role leaves only contentDesc.
        if (roleDesc.isNullOrEmpty()) {
            parent.contentDescription = contentDesc
        } else {
            parent.contentDescription = contentDesc + " , " + roleDesc
        }
    }

    /**
     * Text sizes that setCgwMainValueFont applies to the chevron main value: SMALL is 13 sp and
     * MEDIUM is 16 sp.
     */
    enum class CGWMainValueStyle {
        SMALL, MEDIUM
    }

    /**
     * Swaps the outer frame's background drawable according to the corner style. parent must
     * already be set, which requires onFinishInflate to have run.
     */
    fun setCGWTileBackgroundCorner(corners: CgwBgCorner) {
        when (corners) {
            CgwBgCorner.SquareCorners -> {
                parent.setBackgroundResource(AppResources.drawable.cgw_tile_square_background)
            }

            CgwBgCorner.RoundedCorners -> {
                parent.setBackgroundResource(AppResources.drawable.cgw_tile_rounded_background)
            }

            CgwBgCorner.TopRoundedCorners -> {
                parent.setBackgroundResource(AppResources.drawable.cgw_tile_top_rounded_background)
            }

            CgwBgCorner.BottomRoundedCorners -> {
                parent.setBackgroundResource(AppResources.drawable.cgw_tile_bottom_rounded_background)
            }
        }
        // Reapplies the elevation and the shadow colours after the swap. A view's default outline
        // follows its background drawable, so the shadow takes the new corner shape.
        addCustomShadow()
    }

    /**
     * TextView.setTextSize with one float argument uses scaled pixels, so these sizes follow the
     * user's font scale. Only the chevron main value is affected.
     */
    fun setCgwMainValueFont(style: CGWMainValueStyle) {

        when (style) {
            CGWMainValueStyle.SMALL -> chevronMainValue.setTextSize(
                13F
            )

            CGWMainValueStyle.MEDIUM -> chevronMainValue.setTextSize(
                16F
            )
        }
    }

    /**
     * Labels the loading placeholder, but only when the framework AccessibilityManager reports
     * that accessibility is enabled and the description is non-empty. Otherwise the call does
     * nothing.
     */
    fun setShimmerContentDesc(cgwTileType: CGWTileType, contentDesc: String) {
        if (AccessibilityManager.getAccessibilityEnabled() && contentDesc.isNotEmpty()) {
            when (cgwTileType) {
                CGWTileType.ACCORDION -> {
                    // For the accordion, the shimmer container itself carries the label. For the
                    // chevron, the whole chevron container carries it, because the chevron shimmer
                    // is a child of that container.
                    accordionShimmerContainer.requestFocus()
                    accordionShimmerContainer.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    accordionShimmerContainer.contentDescription = contentDesc
                }

                CGWTileType.CHEVRON -> {
                    chevronTileContainer.requestFocus()
                    chevronTileContainer.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    chevronTileContainer.contentDescription = contentDesc
                }
            }
        }
    }

    /**
     * Shows the layout's container and its placeholder, and sets the real content to GONE so the
     * placeholder takes its space. Call stopShimmer with the same type to reverse this.
     */
    fun startShimmer(cgwTileType: CGWTileType) {
        when (cgwTileType) {
            CGWTileType.ACCORDION -> {
                accordionTileContainer.visibility = View.VISIBLE
                accordionShimmerContainer.visibility = View.VISIBLE
                accordionRoot.visibility = View.GONE
            }

            CGWTileType.CHEVRON -> {
                chevronTileContainer.visibility = View.VISIBLE
                chevronShimmerContainer.visibility = View.VISIBLE
                chevronRoot.visibility = View.GONE
            }
        }
    }

    /**
     * Reverses startShimmer for the given type and applies a description. For the accordion, the
     * description goes on the outer frame. For the chevron, it goes on the chevron container,
     * which is also made important for accessibility.
     */
    fun stopShimmer(cgwTileType: CGWTileType, contentDesc: String) {
        when (cgwTileType) {
            CGWTileType.ACCORDION -> {
                accordionTileContainer.visibility = View.VISIBLE
                accordionShimmerContainer.visibility = View.GONE
                accordionRoot.visibility = View.VISIBLE
                parent.contentDescription = contentDesc
            }

            CGWTileType.CHEVRON -> {
                chevronTileContainer.visibility = View.VISIBLE
                chevronShimmerContainer.visibility = View.GONE
                chevronRoot.visibility = View.VISIBLE
                chevronTileContainer.requestFocus()
                chevronTileContainer.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                chevronTileContainer.contentDescription = contentDesc
            }
        }
    }

    /**
     * Runs from the second init block during construction. It finds the child views by their
     * construction-time ids and fills both row lists. It assigns a fresh list before adding to
     * each one, and it skips any stub or row that is not found.
     */
    private fun initCGWTileObjects(context: Context){
        // Resolving the colour state list against the context theme lets themed colour references
        // inside it resolve. This value overwrites any imageTintColor that the attribute supplied.
        imageTintColor = context.resources.getColorStateList(R.color.compc_blue_20_var1, context.theme)

        // CHEVRON VIEW START
        chevronTileContainer = this.findViewById(R.id.chevron_tile_container)
        chevronTagLine1 = this.findViewById(R.id.chevron_tag_line1)
        chevronTagLine2 = this.findViewById(R.id.chevron_tag_line2)
        chevronMainValue = this.findViewById(R.id.chevron_main_value)
        chevronSubValue1 = this.findViewById(R.id.chevron_sub_value1)
        chevronSubValue2 = this.findViewById(R.id.chevron_sub_value2)
        chevronSubValue3 = this.findViewById(R.id.chevron_sub_value3)
        chevronLineContentItemContainer =
            this.findViewById(R.id.composite_tile_line_content_item_container_cl11)
        chevronTextLink = this.findViewById(R.id.chevron_text_lnk)
        chevronCategoryTextLayout = this.findViewById(R.id.chevron_category_text_layout)
        chevronCategoryImageLayout = this.findViewById(R.id.chevron_category_image_layout)
        chevronCategoryText = this.findViewById(R.id.chevron_category_text)
        chevronCategoryIcon = this.findViewById(R.id.chevron_category_icon)
        chevronArrowImageContainer = this.findViewById(R.id.chevron_arrow_img_container)
        chevronArrowImage = this.findViewById(R.id.chevron_arrow_img)
        // A fresh list, so this method never adds to stubs left over from an earlier run.
        chevronLineContentStubItemList = mutableListOf()
        mainValueImageView = this.findViewById(R.id.mainValueImage_view)
        mainValueImageRl = this.findViewById(R.id.mainValueImage_rl)

        //initialize line item contents
        this.findViewById<ViewStub>(R.id.composite_tile_line_content_stub_item1_viewStub)?.let { chevronLineContentStubItemList.add(it) }
        this.findViewById<ViewStub>(R.id.composite_tile_line_content_stub_item2_viewStub)?.let { chevronLineContentStubItemList.add(it) }
        this.findViewById<ViewStub>(R.id.composite_tile_line_content_stub_item3_viewStub)?.let { chevronLineContentStubItemList.add(it) }
        this.findViewById<ViewStub>(R.id.composite_tile_line_content_stub_item4_viewStub)?.let { chevronLineContentStubItemList.add(it) }
        this.findViewById<ViewStub>(R.id.composite_tile_line_content_stub_item5_viewStub)?.let { chevronLineContentStubItemList.add(it) }
        this.findViewById<ViewStub>(R.id.composite_tile_line_content_stub_item6_viewStub)?.let { chevronLineContentStubItemList.add(it) }
        // Inflates the first slot straight away, so one line row exists before any bind. Its
        // stub's parent is then null, so the first bind of slot 0 replaces it with a new row.
        chevronLineContentStubItemList[0].inflate()
        // CHEVRON VIEW END

        // ACCORDION VIEW START
        accordionTileContainer = this.findViewById(R.id.accordion_tile_container)
        accordionTextLink = this.findViewById(R.id.accordion_cu_textlink)
        accordionTagLine1 = this.findViewById(R.id.accordion_tag_line1)
        accordionTagLine2 = this.findViewById(R.id.accordion_tag_line2)
        accordionMainValue = this.findViewById(R.id.accordion_main_value)
        accordionSubValue = this.findViewById(R.id.accordion_sub_value)
        accordionArrowImageContainer = this.findViewById(R.id.accordion_arrow_img_container)
        accordionArrowImage = this.findViewById(R.id.accordion_arrow_img)
        accordionLineContentItemContainer =
            this.findViewById(R.id.composite_tile_line_content_item_container_cl12)

        // Fresh list, filled with the prebuilt rows that are found, in the order item1 to item6.
        accordionLineContentItemList = mutableListOf()

        //initialize line item contents
        this.findViewById<CompositeTileLineContent>(R.id.composite_tile_line_content_item1)?.let { accordionLineContentItemList.add(it) }
        this.findViewById<CompositeTileLineContent>(R.id.composite_tile_line_content_item2)?.let { accordionLineContentItemList.add(it) }
        this.findViewById<CompositeTileLineContent>(R.id.composite_tile_line_content_item3)?.let { accordionLineContentItemList.add(it) }
        this.findViewById<CompositeTileLineContent>(R.id.composite_tile_line_content_item4)?.let { accordionLineContentItemList.add(it) }
        this.findViewById<CompositeTileLineContent>(R.id.composite_tile_line_content_item5)?.let { accordionLineContentItemList.add(it) }
        this.findViewById<CompositeTileLineContent>(R.id.composite_tile_line_content_item6)?.let { accordionLineContentItemList.add(it) }

        // ACCORDION VIEW END
    }
    /**
     * CGW Tile method to display accordion and chevron Tile
     *
     * @param cgwTileType [CHEVRON, ACCORDION]
     * @param compositeTileChevronObject chevron tile object with all details.
     * @param compositeTileAccordionObject accordion tile object with all details.
     * @param lineContentList line item data in list.
     * @param contentDesc tile Accessibility content description.
     * @param roleDesc tile Accessibility role description.
     * @param nodeDesc tile Accessibility node description.
     */
    fun setCGWTile(
        cgwTileType: CGWTileType,
        compositeTileChevronObject: CompositeTileChevron?,
        compositeTileAccordionObject: CompositeTileAccordion?,
        lineContentList: List<CompositeTileLineContentValues>?,
        contentDesc: String?,
        roleDesc: String?,
        nodeDesc: String?
    ) {
        // A call with exactly these seven positional arguments resolves to this method rather than
        // to the one with defaults, because Kotlin prefers the candidate that needs no default
        // values. Both branches require lineContentList to be non-null, since !! throws
        // NullPointerException otherwise. The chevron branch also requires a non-null chevron
        // object by the time it reaches the arrow setup.
        this.cgwTileType = cgwTileType
        when (cgwTileType) {
            CGWTileType.CHEVRON -> {
                // Only the chosen container is made visible. The other layout keeps whatever
                // visibility it had before.
                chevronTileContainer.setVisibility(View.VISIBLE)
                // A tag is shown only when its text is non-blank and its type is set. If either is
                // missing, the chip is set GONE.
                if (!compositeTileChevronObject?.tagText.isNullOrBlank() && compositeTileChevronObject?.tagType != null) {
                    when (compositeTileChevronObject?.tagType) {
                        CitiRecyclerItem.CompositeTileTagType.NEUTRAL -> {
                            chevronTagType1 = "NEUTRAL"
                            // Each case stores the type string and hands the same string to the
                            // chip together with the text. For example, NEW with "Offer" stores
                            // "NEW" and calls setCuTag("NEW", "Offer").
                            chevronTagLine1.setCuTag("NEUTRAL", compositeTileChevronObject?.tagText!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.TIME_SENSITIVE -> {
                            chevronTagType1 = "TIME_SENSITIVE"
                            chevronTagLine1.setCuTag("TIME_SENSITIVE", compositeTileChevronObject?.tagText!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NEW -> {
                            chevronTagType1 = "NEW"
                            chevronTagLine1.setCuTag("NEW", compositeTileChevronObject?.tagText!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.POSITIVE -> {
                            chevronTagType1 = "POSITIVE"
                            chevronTagLine1.setCuTag("POSITIVE", compositeTileChevronObject?.tagText!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.PROMOTION -> {
                            chevronTagType1 = "PROMOTION"
                            chevronTagLine1.setCuTag("PROMOTION", compositeTileChevronObject?.tagText!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NEGATIVE -> {
                            chevronTagType1 = "NEGATIVE"
                            chevronTagLine1.setCuTag("NEGATIVE", compositeTileChevronObject?.tagText!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NEWS -> {
                            chevronTagType1 = "NEWS"
                            chevronTagLine1.setCuTag("NEWS", compositeTileChevronObject?.tagText!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.RECOMMENDATION -> {
                            chevronTagType1 = "RECOMMENDATION"
                            chevronTagLine1.setCuTag("RECOMMENDATION", compositeTileChevronObject?.tagText!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NOTIFICATION -> {
                            chevronTagType1 = "NOTIFICATION"
                            chevronTagLine1.setCuTag("NOTIFICATION", compositeTileChevronObject?.tagText!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.SEGMENT -> {
                            chevronTagType1 = "SEGMENT"
                            chevronTagLine1.setCuTag("SEGMENT", compositeTileChevronObject?.tagText!!)
                        }

                        else -> {}
                    }
                    // With whole-tile accessibility on, the chip is spoken as "text , TYPE", for
                    // example "Offer , NEW". With it off, the chip's tags are marked as not
                    // important.
                    if (wholeTileAccessibile) {
                        chevronTagLine1.requestFocus()
                        chevronTagLine1.setTagsImportantForAccessibility(true)
                        chevronTagLine1.setTagContentdesc(compositeTileChevronObject?.tagText!! + " , " + chevronTagType1)
                    } else
                        chevronTagLine1.setTagsImportantForAccessibility(false)
                    chevronTagLine1.visibility = View.VISIBLE
                } else {
                    chevronTagLine1.visibility = View.GONE
                }
                // Second chip, with the same rules as the first, driven by tagText2 and tagType2.
                if (!compositeTileChevronObject?.tagText2.isNullOrBlank() && compositeTileChevronObject?.tagType2 != null) {
                    when (compositeTileChevronObject?.tagType2) {
                        CitiRecyclerItem.CompositeTileTagType.NEUTRAL -> {
                            chevronTagType2 = "NEUTRAL"
                            chevronTagLine2.setCuTag("NEUTRAL", compositeTileChevronObject?.tagText2!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.TIME_SENSITIVE -> {
                            chevronTagType2 = "TIME_SENSITIVE"
                            chevronTagLine2.setCuTag("TIME_SENSITIVE", compositeTileChevronObject?.tagText2!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NEW -> {
                            chevronTagType2 = "NEW"
                            chevronTagLine2.setCuTag("NEW", compositeTileChevronObject?.tagText2!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.POSITIVE -> {
                            chevronTagType2 = "POSITIVE"
                            chevronTagLine2.setCuTag("POSITIVE", compositeTileChevronObject?.tagText2!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.PROMOTION -> {
                            chevronTagType2 = "PROMOTION"
                            chevronTagLine2.setCuTag("PROMOTION", compositeTileChevronObject?.tagText2!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NEGATIVE -> {
                            chevronTagType2 = "NEGATIVE"
                            chevronTagLine2.setCuTag("NEGATIVE", compositeTileChevronObject?.tagText2!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NEWS -> {
                            chevronTagType2 = "NEWS"
                            chevronTagLine2.setCuTag("NEWS", compositeTileChevronObject?.tagText2!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.RECOMMENDATION -> {
                            chevronTagType2 = "RECOMMENDATION"
                            chevronTagLine2.setCuTag("RECOMMENDATION", compositeTileChevronObject?.tagText2!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NOTIFICATION -> {
                            chevronTagType2 = "NOTIFICATION"
                            chevronTagLine2.setCuTag("NOTIFICATION", compositeTileChevronObject?.tagText2!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.SEGMENT -> {
                            chevronTagType2 = "SEGMENT"
                            chevronTagLine2.setCuTag("SEGMENT", compositeTileChevronObject?.tagText2!!)
                        }

                        else -> {}
                    }
                    if (wholeTileAccessibile) {
                        chevronTagLine2.requestFocus()
                        chevronTagLine2.setTagsImportantForAccessibility(true)
                        chevronTagLine2.setTagContentdesc(compositeTileChevronObject?.tagText2!! + " , " + chevronTagType2)
                    } else
                        chevronTagLine2.setTagsImportantForAccessibility(false)
                    chevronTagLine2.visibility = View.VISIBLE
                } else {
                    chevronTagLine2.visibility = View.GONE
                }

                // A blank main value hides the headline. Everything below, including the icon and
                // its tooltip, runs only when there is text.
                if (compositeTileChevronObject?.mainValue
                        .isNullOrBlank()
                ) chevronMainValue.visibility = View.GONE else {
                    chevronMainValue.visibility = View.VISIBLE
                    chevronMainValue.setText(compositeTileChevronObject?.mainValue)

                    // The icon block needs both cgwTileTooltipWithIcon and its mainValueIcon.
                    // Without them, the icon wrapper keeps its earlier visibility.
                    if (compositeTileChevronObject?.cgwTileTooltipWithIcon != null) {
                        // Show the image view if mainValueIcon is available
                        if (compositeTileChevronObject!!.cgwTileTooltipWithIcon?.mainValueIcon != null) {
                            mainValueImageRl.visibility = View.VISIBLE
                            mainValueImageView.setImageDrawable(compositeTileChevronObject.cgwTileTooltipWithIcon!!.mainValueIcon)
                            mainValueImageView.imageTintList = imageTintColor

                            // The click listener is attached only when the model supplies one, so
                            // a listener from an earlier bind stays in place otherwise.
                            if (compositeTileChevronObject.cgwTileTooltipWithIcon?.onImageClickListener != null) {
                                mainValueImageRl.setOnClickListener(compositeTileChevronObject.cgwTileTooltipWithIcon?.onImageClickListener)
                            }

                            // New LinearLayout params replace whatever width, weight or margins
                            // the layout gave the headline. Only wrap-content sizing and a 4 dp
                            // left margin remain.
                            val chevronlayoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            chevronlayoutParams.setMargins(DisplayUtils.dpToPx(context, 4f), 0, 0, 0)
                            chevronMainValue.setLayoutParams(chevronlayoutParams)

                            // The tooltip is set only when showTooltip is true and text, variant
                            // and position are all non-null. When no accessibility text is given,
                            // the spoken tooltip falls back to the tooltip text.
                            if (compositeTileChevronObject.cgwTileTooltipWithIcon!!.showTooltip) {
                                if (compositeTileChevronObject.cgwTileTooltipWithIcon!!.tooltipText != null && compositeTileChevronObject.cgwTileTooltipWithIcon!!.toolTipVariant != null && compositeTileChevronObject.cgwTileTooltipWithIcon!!.tooltipPosition != null) {
                                    mainValueImageView.setTooltipInfo(
                                        compositeTileChevronObject.cgwTileTooltipWithIcon!!.tooltipText!!,
                                        compositeTileChevronObject.cgwTileTooltipWithIcon!!.toolTipVariant!!,
                                        compositeTileChevronObject.cgwTileTooltipWithIcon!!.tooltipPosition!!,
                                        compositeTileChevronObject.cgwTileTooltipWithIcon!!.tooltipAccessibilityText
                                            ?: compositeTileChevronObject.cgwTileTooltipWithIcon!!.tooltipText
                                    )
                                    // With whole-tile accessibility on, the icon is spoken as
                                    // "voice-over text, voice-over role". With it off, the icon is
                                    // marked as not important.
                                    if (wholeTileAccessibile) {
                                        mainValueImageView.importantForAccessibility =
                                            IMPORTANT_FOR_ACCESSIBILITY_YES
                                        mainValueImageView.setIconAccessibilityDescription(
                                            compositeTileChevronObject.cgwTileTooltipWithIcon!!.iconVoiceOverText + ", " +
                                                    compositeTileChevronObject.cgwTileTooltipWithIcon!!.iconVoiceOverRole
                                        )
                                    } else {
                                        mainValueImageView.importantForAccessibility =
                                            IMPORTANT_FOR_ACCESSIBILITY_NO
                                    }
                                }
                            }
                        }
                    }

                    // The headline description joins description and role with " , " only when
                    // both are non-empty. Otherwise the description is used alone, and a null
                    // description clears it.
                    if (wholeTileAccessibile) {

                        chevronMainValue.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
                        if (!compositeTileChevronObject?.mainValueContentDesc
                                .isNullOrEmpty() && !compositeTileChevronObject?.mainValueContentRole
                                .isNullOrEmpty()
                        ) {

                            chevronMainValue.setContentDescription(
                                compositeTileChevronObject?.mainValueContentDesc
                                    .toString() + " , " + compositeTileChevronObject?.mainValueContentRole
                            )
                        } else
                            chevronMainValue.setContentDescription(compositeTileChevronObject?.mainValueContentDesc)
                    } else
                        chevronMainValue.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)


                }

                if (compositeTileChevronObject?.subValueOne.isNullOrBlank()
                ) chevronSubValue1.visibility =
                    View.GONE else {
                    chevronSubValue1.text = compositeTileChevronObject?.subValueOne
                    chevronSubValue1.visibility =
                        View.VISIBLE
                    // Null or zero leaves the line limit as it was. A value from MIN_NUM_LINES to
                    // MAX_NUM_LINES is used as given, anything larger becomes 2, and a negative
                    // value becomes 1. For example, 3 gives two lines ending in an ellipsis.
                    if (compositeTileChevronObject?.subValueOneMaxLines != null ) {
                        if (compositeTileChevronObject?.subValueOneMaxLines!! != 0){
                            if (compositeTileChevronObject?.subValueOneMaxLines!! >= MIN_NUM_LINES && compositeTileChevronObject?.subValueOneMaxLines!! <= MAX_NUM_LINES){
                                chevronSubValue1.maxLines = compositeTileChevronObject?.subValueOneMaxLines!!
                                chevronSubValue1.ellipsize = TextUtils.TruncateAt.END
                            }else if(compositeTileChevronObject?.subValueOneMaxLines!! > MAX_NUM_LINES){
                                chevronSubValue1.maxLines = MAX_NUM_LINES
                                chevronSubValue1.ellipsize = TextUtils.TruncateAt.END
                            }else {
                                chevronSubValue1.maxLines = MIN_NUM_LINES
                                chevronSubValue1.ellipsize = TextUtils.TruncateAt.END
                            }
                        }

                    }
                    // Same description rule as the headline. With accessibility off, the sub value
                    // is marked as not important.
                    if (wholeTileAccessibile) {
                        if (!compositeTileChevronObject?.subValueOneContentDesc
                                .isNullOrEmpty() && !compositeTileChevronObject?.subValueOneContentRole
                                .isNullOrEmpty()
                        ) {
                            chevronSubValue1.setContentDescription(
                                compositeTileChevronObject?.subValueOneContentDesc
                                    .toString() + " , " + compositeTileChevronObject?.subValueOneContentRole
                            )
                        } else
                            chevronSubValue1.setContentDescription(compositeTileChevronObject?.subValueOneContentDesc)
                    } else
                        chevronSubValue1.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)

                }
                // Second sub value, with the same blank, clamp and description rules as the first.
                if (compositeTileChevronObject?.subValueTwo.isNullOrBlank()
                ) chevronSubValue2.visibility =
                    View.GONE else {
                    chevronSubValue2.text = compositeTileChevronObject?.subValueTwo
                    chevronSubValue2.visibility =
                        View.VISIBLE
                    if (compositeTileChevronObject?.subValueTwoMaxLines != null ) {

                        if (compositeTileChevronObject?.subValueTwoMaxLines!! != 0){
                            if (compositeTileChevronObject?.subValueTwoMaxLines!! >= MIN_NUM_LINES && compositeTileChevronObject?.subValueTwoMaxLines!! <= MAX_NUM_LINES){
                                chevronSubValue2.maxLines = compositeTileChevronObject?.subValueTwoMaxLines!!
                                chevronSubValue2.ellipsize = TextUtils.TruncateAt.END
                            }else if(compositeTileChevronObject?.subValueTwoMaxLines!! > MAX_NUM_LINES){
                                chevronSubValue2.maxLines = MAX_NUM_LINES
                                chevronSubValue2.ellipsize = TextUtils.TruncateAt.END
                            }else {
                                chevronSubValue2.maxLines = MIN_NUM_LINES
                                chevronSubValue2.ellipsize = TextUtils.TruncateAt.END
                            }
                        }
                    }
                    if (wholeTileAccessibile) {
                        if (!compositeTileChevronObject?.subValueTwoContentDesc
                                .isNullOrEmpty() && !compositeTileChevronObject?.subValueTwoContentRole
                                .isNullOrEmpty()
                        ) {
                            chevronSubValue2.setContentDescription(
                                compositeTileChevronObject?.subValueTwoContentDesc
                                    .toString() + " , " + compositeTileChevronObject?.subValueTwoContentRole
                            )
                        } else
                            chevronSubValue2.setContentDescription(compositeTileChevronObject?.subValueTwoContentDesc)
                    } else
                        chevronSubValue2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                }

                // Third sub value. Here the null and zero checks share one condition, but the
                // clamping is the same: 4 becomes 2 and -1 becomes 1.
                if (compositeTileChevronObject?.subValueThree.isNullOrBlank()
                ) chevronSubValue3.visibility =
                    View.GONE else {
                    chevronSubValue3.text = compositeTileChevronObject?.subValueThree
                    chevronSubValue3.visibility =
                        View.VISIBLE
                    if (compositeTileChevronObject?.subValueThreeMaxLines != null && compositeTileChevronObject?.subValueThreeMaxLines != 0) {
                        if (compositeTileChevronObject?.subValueThreeMaxLines!! >= MIN_NUM_LINES && compositeTileChevronObject?.subValueThreeMaxLines!! <= MAX_NUM_LINES){
                            chevronSubValue3.maxLines = compositeTileChevronObject?.subValueThreeMaxLines!!
                            chevronSubValue3.ellipsize = TextUtils.TruncateAt.END
                        }else if(compositeTileChevronObject?.subValueThreeMaxLines!! > MAX_NUM_LINES){
                            chevronSubValue3.maxLines = MAX_NUM_LINES
                            chevronSubValue3.ellipsize = TextUtils.TruncateAt.END
                        }else {
                            chevronSubValue3.maxLines = MIN_NUM_LINES
                            chevronSubValue3.ellipsize = TextUtils.TruncateAt.END
                        }
                    }
                    if (wholeTileAccessibile) {
                        if (!compositeTileChevronObject?.subValueThreeContentDesc
                                .isNullOrEmpty() && !compositeTileChevronObject?.subValueThreeContentRole
                                .isNullOrEmpty()
                        ) {
                            chevronSubValue3.setContentDescription(
                                compositeTileChevronObject?.subValueThreeContentDesc
                                    .toString() + " , " + compositeTileChevronObject?.subValueThreeContentRole
                            )
                        } else
                            chevronSubValue3.setContentDescription(compositeTileChevronObject?.subValueThreeContentDesc)
                    } else
                        chevronSubValue3.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                }
                // Reads the wholeTileAccessibile field, which this method also uses throughout.
                setSubValueFour(compositeTileChevronObject)

                // The category row appears only when both categoryText and category are set. Its
                // description prefers categoryContentDesc and falls back to the visible text.
                if (!compositeTileChevronObject?.categoryText.isNullOrBlank() && compositeTileChevronObject?.category != null) {
                    chevronCategoryText.text = compositeTileChevronObject?.categoryText
                    if (wholeTileAccessibile) {
                        chevronCategoryTextLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
                        if (!compositeTileChevronObject?.categoryContentDesc
                                .isNullOrEmpty()
                        ) {
                            chevronCategoryTextLayout.contentDescription =
                                compositeTileChevronObject?.categoryContentDesc
                        } else
                            chevronCategoryTextLayout.contentDescription =
                                compositeTileChevronObject?.categoryText
                    } else
                        chevronCategoryTextLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)


                    // Maps each category to a fixed icon. IMAGE uses the model's own resource, and
                    // TEXT_ONLY removes the icon. Categories not listed keep whatever icon was
                    // there before.
                    when (compositeTileChevronObject?.category) {

                        CitiRecyclerItem.CompositeTileCategory.STAR -> {
                            chevronCategoryIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_star_16_points_filled
                                )
                            )
                        }

                        CitiRecyclerItem.CompositeTileCategory.WARNING -> {
                            chevronCategoryIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_c_16_warning_alt
                                )
                            )
                        }

                        CitiRecyclerItem.CompositeTileCategory.CLOSED -> {
                            chevronCategoryIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_disable_closed
                                )
                            )
                        }

                        CitiRecyclerItem.CompositeTileCategory.TIME_CLOCK -> {
                            chevronCategoryIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_time_clock
                                )
                            )
                        }

                        CitiRecyclerItem.CompositeTileCategory.CALENDAR_WARNING -> {
                            chevronCategoryIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_calendar_warning
                                )
                            )
                        }

                        CitiRecyclerItem.CompositeTileCategory.CALENDAR_END_OF_DAY -> {
                            chevronCategoryIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_calendar_endofday
                                )
                            )
                        }

                        // Uses the model's drawable resource id, and does so only when one is
                        // given. Otherwise the previous icon stays.
                        CitiRecyclerItem.CompositeTileCategory.IMAGE -> {
                            if (compositeTileChevronObject?.categoryImage != null) {
                                chevronCategoryIcon.setImageResource(compositeTileChevronObject?.categoryImage!!)
                            }
                        }

                        // Hides the icon and gives the text fresh ConstraintLayout params:
                        // wrap-content width, a height of 16 dp and zero margins. Fresh params
                        // carry no constraints, so any constraints the layout set on the text are
                        // dropped.
                        CitiRecyclerItem.CompositeTileCategory.TEXT_ONLY -> {
                            chevronCategoryImageLayout.visibility = View.GONE
                            val params =
                                ConstraintLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                            params.height = DisplayUtils.dpToPx(context,16f)
                            params.setMargins(
                                DisplayUtils.dpToPx(context, 0f),
                                DisplayUtils.dpToPx(context, 0f),
                                DisplayUtils.dpToPx(context, 0f),
                                DisplayUtils.dpToPx(context, 0f)
                            )
                            chevronCategoryText.layoutParams = params
                        }

                        else -> {}
                    }
                    chevronCategoryTextLayout.visibility = View.VISIBLE
                } else {
                    chevronCategoryTextLayout.visibility = View.GONE
                }

                // An empty or null link text hides the link. Whitespace-only text still shows it,
                // because the check is for empty, not blank.
                if (compositeTileChevronObject?.chevronTextLinkText.isNullOrEmpty()
                ) chevronTextLink.visibility =
                    View.GONE else {
                    chevronTextLink.visibility =
                        View.VISIBLE
                    if (compositeTileChevronObject?.textLinkImage != null) {
                        // When textLinkImage is set, textLinkImageStyle must be non-null, or !!
                        // throws. An empty style skips both the icon and its style. The style is
                        // upper-cased before it is passed on.
                        if (!compositeTileChevronObject?.textLinkImageStyle?.isEmpty()!!) {
                            chevronTextLink.setIconSmallStyle(compositeTileChevronObject?.textLinkImageStyle!!.uppercase())
                            chevronTextLink.setIcon(compositeTileChevronObject?.textLinkImage!!)
                        }
                    }
                    chevronTextLink.setTextLinkText(
                        compositeTileChevronObject?.chevronTextLinkText!!,
                        true
                    )
                    chevronTextLink.setEnable(true)
                    // Link accessibility is applied only when whole-tile accessibility is on and a
                    // role is given. Once the role is present, textLinkContentDesc must be
                    // non-null, or !! throws.
                    if (wholeTileAccessibile) {
                        if (!compositeTileChevronObject?.textLinkRoleDesc
                                .isNullOrEmpty() && !compositeTileChevronObject?.textLinkContentDesc!!
                                .isNullOrEmpty()
                        ) {
                            chevronTextLink.setTextLinkAccessibility(
                                false,
                                chevronTextLink,
                                "",
                                "",
                                compositeTileChevronObject?.textLinkContentDesc!!,
                                TextLinkState.DefaultView,
                                compositeTileChevronObject?.textLinkRoleDesc!!
                            )
                        }
                    }
                    // The link's click listener is set only when supplied, so a listener from an
                    // earlier bind remains otherwise.
                    if (compositeTileChevronObject?.textLinkClickListener != null) {
                        chevronTextLink.setTextLinkClickListener(compositeTileChevronObject?.textLinkClickListener!!)
                    }
                }

                // Line content viewstub items

                if (lineContentList!!.isNotEmpty()) {
                    // Binds at most six rows, because coerceAtMost(6) caps the count. With ten
                    // entries, indices 0 to 5 are bound and the rest are ignored.
                    chevronLineContentItemContainer.visibility = View.VISIBLE
                    for (i in 0 until lineContentList.size.coerceAtMost(6)) {
                        val item: CompositeTileLineContent
                        // Inflate the stub on first use, otherwise put a new line content view in its place
                        val targetStub = chevronLineContentStubItemList[i]
                        // ViewStub.inflate throws when the stub has no parent, so the
                        // inflated-or-not check must come first. An uninflated stub is replaced by
                        // its layout, and the row view is found inside that layout.
                        if (targetStub.parent != null) {
                            val inflatedView = targetStub.inflate()
                            item = inflatedView.findViewById<View>(
                                R.id.composite_tile_line_content_inside_viewstub
                            ) as CompositeTileLineContent
                        } else {
                            // The slot was already inflated, so a brand-new row replaces child i
                            // of the container, with full width and an 8 dp top gap. Because the
                            // new view starts visible, a slot hidden by an earlier, shorter bind
                            // shows again.
                            item = CompositeTileLineContent(context)
                            val layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            layoutParams.topMargin = DisplayUtils.dpToPx(context, 8f)

                            item.setLayoutParams(layoutParams)
                            chevronLineContentItemContainer.removeViewAt(i)
                            chevronLineContentItemContainer.addView(item, i)
                        }


                        // The data entry at the same index as the slot being bound.
                        val lineItem = lineContentList[i]

                        // Set values based on the provided data
                        item.lineContentContainer.visibility = View.VISIBLE
                        // Label Text
                        if (!lineItem.labelText.isNullOrBlank()) {

                            // With accessibility on, focus is moved to the label group, and the
                            // label is spoken as labelTextContentDesc or, when that is empty, as
                            // the label text. With accessibility off, the label group is marked as
                            // not important.
                            item.labelText.visibility = View.VISIBLE
                            item.labelText.text = lineItem.labelText

                            if (wholeTileAccessibile) {

                                item.labelTextLayout.performAccessibilityAction(
                                    AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                                    null
                                )
                                item.labelTextLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)

                                if (!lineItem.labelTextContentDesc.isNullOrEmpty()) {
                                    item.labelText.contentDescription =
                                        lineItem.labelTextContentDesc
                                } else item.labelText.contentDescription = lineItem.labelText
                            } else
                                item.labelTextLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                        } else {
                            item.labelText.visibility = View.GONE
                        }

                        // When the first line sub value is blank, the mainValueIconLL group is
                        // hidden instead of subValue1 alone. That group holds subValue1 and its
                        // icon.
                        if (!lineItem.subValueOneText.isNullOrBlank()) {
                            item.subValue1.text = lineItem.subValueOneText
                            item.subValue1.visibility = View.VISIBLE

                            if (wholeTileAccessibile) {
                                item.subValue1.importantForAccessibility =
                                    IMPORTANT_FOR_ACCESSIBILITY_YES
                                item.subValueOneLayout.performAccessibilityAction(
                                    AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                                    null
                                )
                                item.subValueOneLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)

                                if (!lineItem.subValueOneContentDesc.isNullOrEmpty()) {
                                    item.subValue1.contentDescription =
                                        lineItem.subValueOneContentDesc
                                } else item.subValue1.contentDescription = lineItem.subValueOneText
                            } else
                                item.subValueOneLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                        } else {
                            item.mainValueIconLL.visibility = View.GONE
                        }

                        // Second line sub value. It follows the same focus and description rules
                        // as the first, falling back to the visible text.
                        if (!lineItem.subValueTwoText.isNullOrBlank()) {
                            item.subValue2.text = lineItem.subValueTwoText
                            item.subValue2.visibility = View.VISIBLE
                            if (wholeTileAccessibile) {
                                item.subValueTwoLayout.performAccessibilityAction(
                                    AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                                    null
                                )
                                item.subValueTwoLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)

                                if (!lineItem.subValueTwoContentDesc.isNullOrEmpty()) {
                                    item.subValue2.contentDescription =
                                        lineItem.subValueTwoContentDesc
                                } else item.subValue2.contentDescription = lineItem.subValueTwoText
                            } else
                                item.subValueTwoLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)


                        } else {
                            item.subValue2.visibility = View.GONE
                        }


                        // Gain/Loss Category
                        if ((lineItem.subValueOneText.isNullOrBlank() && lineItem.subValueTwoText.isNullOrBlank()) && !lineItem.labelText.isNullOrBlank()) {
                            // A row with a label but no sub values uses the inner frame to show
                            // its gain or loss data beside the label.
                            item.innerContentFL.visibility = View.VISIBLE
                            // The gain or loss label is filled in priority order. First comes the
                            // two-part form: categoryOne, categoryTwo, both texts and pipeLine
                            // true. Next comes categoryOne with its text. Last comes a single
                            // gainLossText, which requires category to be non-null, or !! throws.
                            if (lineItem.category != null || lineItem.categoryOne != null || lineItem.categoryTwo != null) {

                                // The two-part case hands the whole entry to setCGWMultiLine,
                                // which builds the split label.
                                if (lineItem.categoryOne != null && !lineItem.gainLossTextOne.isNullOrEmpty() && lineItem.pipeLine && lineItem.categoryTwo != null && !lineItem.gainLossTextTwo.isNullOrEmpty()) {
                                    item.gainLossLabel.visibility = View.VISIBLE
                                    item.gainLossLabel.performAccessibilityAction(
                                        AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                                        null
                                    )
                                    item.gainLossLabel.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                                    item.gainLossLabel.setCGWMultiLine(lineItem,wholeTileAccessibile)
                                    if (!lineItem.gainLossContentDescOne.isNullOrEmpty() && !lineItem.gainLossContentDescTwo.isNullOrEmpty()) {
                                        // Joins five descriptions with " , ", for example "Today ,
                                        // up 2 , down 1 , A , B", but only when both part
                                        // descriptions are non-empty.
                                        item.lineComponent.contentDescription = lineItem.labelTextContentDesc.toString() + " , " +
                                                lineItem.gainLossContentDescOne + " , " + lineItem.gainLossContentDescTwo + " , " +
                                                lineItem.subValueOneContentDesc + " , " + lineItem.subValueTwoContentDesc
                                    }
                                } else if (lineItem.categoryOne != null && !lineItem.gainLossTextOne.isNullOrEmpty()) {

                                    // The single-part description is applied before the label data
                                    // is set.
                                    if (!lineItem.gainLossContentDesc.isNullOrEmpty()) {
                                        item.gainLossLabel.setAccessibilityContentDesc(lineItem.gainLossContentDesc)
                                    }

                                    if (wholeTileAccessibile) {
                                        item.gainLossLabel.setDataLabel(
                                            lineItem.categoryOne!!,
                                            lineItem.gainLossTextOne.toString(),
                                            lineItem.gainLossContentDesc
                                        )
                                    } else {
                                        item.gainLossLabel.setDataLabel(
                                            lineItem.categoryOne!!,
                                            lineItem.gainLossTextOne.toString(),
                                            lineItem.gainLossContentDesc
                                        )
                                    }
                                    item.gainLossLabel.visibility = View.VISIBLE
                                } else if (!lineItem.gainLossText.isNullOrEmpty()) {

                                    // The single-text fallback works the same way as the
                                    // categoryOne case, but uses category and gainLossText.
                                    if (!lineItem.gainLossContentDesc.isNullOrEmpty()) {
                                        item.gainLossLabel.setAccessibilityContentDesc(lineItem.gainLossContentDesc)
                                    }

                                    if (wholeTileAccessibile) {
                                        item.gainLossLabel.setDataLabel(
                                            lineItem.category!!,
                                            lineItem.gainLossText.toString(),
                                            lineItem.gainLossContentDesc
                                        )
                                    } else {
                                        item.gainLossLabel.setDataLabel(
                                            lineItem.category!!,
                                            lineItem.gainLossText.toString(),
                                            lineItem.gainLossContentDesc
                                        )
                                    }
                                    item.gainLossLabel.visibility = View.VISIBLE
                                }


                            } else {
                                item.gainLossLabel2.visibility = View.GONE
                            }
                        } else {
                            // Rows that have sub values go through the same three-way choice for
                            // gainLossLabel, without the inner frame.
                            if (lineItem.category != null || lineItem.categoryOne != null || lineItem.categoryTwo != null) {

                                    if (lineItem.categoryOne != null && !lineItem.gainLossTextOne.isNullOrEmpty() && lineItem.pipeLine && lineItem.categoryTwo != null && !lineItem.gainLossTextTwo.isNullOrEmpty()) {
                                        item.gainLossLabel.visibility = View.VISIBLE
                                        // In the two-part case, accessibility focus goes to
                                        // gainLossLabelOne, a part of the row, while the data is
                                        // set on gainLossLabel.
                                        item.gainLossLabelOne.performAccessibilityAction(
                                            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                                            null
                                        )
                                        item.gainLossLabelOne.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                                        item.gainLossLabel.setCGWMultiLine(lineItem,wholeTileAccessibile)
                                    } else if (lineItem.categoryOne != null && !lineItem.gainLossTextOne.isNullOrEmpty()) {

                                        if (!lineItem.gainLossContentDesc.isNullOrEmpty()) {
                                            item.gainLossLabel.setAccessibilityContentDesc(lineItem.gainLossContentDesc)
                                        }

                                        if (wholeTileAccessibile) {
                                            item.gainLossLabel.setDataLabel(
                                                lineItem.categoryOne!!,
                                                lineItem.gainLossTextOne.toString(),
                                                lineItem.gainLossContentDesc
                                            )
                                        } else {
                                            item.gainLossLabel.setDataLabel(
                                                lineItem.categoryOne!!,
                                                lineItem.gainLossTextOne.toString(),
                                                lineItem.gainLossContentDesc
                                            )
                                        }
                                        item.gainLossLabel.visibility = View.VISIBLE
                                    } else if (!lineItem.gainLossText.isNullOrEmpty()) {

                                        if (!lineItem.gainLossContentDesc.isNullOrEmpty()) {
                                            item.gainLossLabel.setAccessibilityContentDesc(lineItem.gainLossContentDesc)
                                        }

                                        if (wholeTileAccessibile) {
                                            item.gainLossLabel.setDataLabel(
                                                lineItem.category!!,
                                                lineItem.gainLossText.toString(),
                                                lineItem.gainLossContentDesc
                                            )
                                        } else {
                                            item.gainLossLabel.setDataLabel(
                                                lineItem.category!!,
                                                lineItem.gainLossText.toString(),
                                                lineItem.gainLossContentDesc
                                            )
                                        }
                                        item.gainLossLabel.visibility = View.VISIBLE
                                    }


                                } else {
                                    item.gainLossLabel.visibility = View.GONE
                                }
                        }
                        // The sub-value icon is shown only when isShowSubValueOneIcon is true and
                        // the entry's tooltip model carries a mainValueIcon.
                        if(lineItem.isShowSubValueOneIcon == true ){
                            if(lineItem.cgwTileToolTipWithIcon !=null) {
                                if (lineItem.cgwTileToolTipWithIcon!!.mainValueIcon != null) {
                                    item.imageRL.visibility = View.VISIBLE
                                    item.imageViewWithTooltip.setImageDrawable(lineItem.cgwTileToolTipWithIcon!!.mainValueIcon)
                                    // Only the Information and StaleAccount icon types get the
                                    // shared tint. Other icons keep their own colours.
                                    if(lineItem.cgwTileToolTipWithIcon!!.iconType != null && (lineItem.cgwTileToolTipWithIcon!!.iconType == CgwTileIconType.Information || lineItem.cgwTileToolTipWithIcon!!.iconType == CgwTileIconType.StaleAccount)){
                                        item.imageViewWithTooltip.imageTintList = imageTintColor
                                    }
                                    lineItem.cgwTileToolTipWithIcon?.onImageClickListener?.let { listener ->
                                        item.imageRL.setOnClickListener(listener)
                                    }
                                    // Same tooltip rule as the headline icon: showTooltip must be
                                    // true and text, variant and position must all be set. The
                                    // spoken text falls back to the tooltip text.
                                    if (lineItem.cgwTileToolTipWithIcon!!.showTooltip) {
                                        if (lineItem.cgwTileToolTipWithIcon!!.tooltipText != null && lineItem.cgwTileToolTipWithIcon!!.toolTipVariant != null && lineItem.cgwTileToolTipWithIcon!!.tooltipPosition != null) {
                                            item.imageViewWithTooltip.setTooltipInfo(
                                                lineItem.cgwTileToolTipWithIcon!!.tooltipText!!,
                                                lineItem.cgwTileToolTipWithIcon!!.toolTipVariant!!,
                                                lineItem.cgwTileToolTipWithIcon!!.tooltipPosition!!,
                                                lineItem.cgwTileToolTipWithIcon!!.tooltipAccessibilityText
                                                    ?: lineItem.cgwTileToolTipWithIcon!!.tooltipText!!
                                            )
                                            if (wholeTileAccessibile) {
                                                item.imageViewWithTooltip.importantForAccessibility =
                                                    IMPORTANT_FOR_ACCESSIBILITY_YES
                                                item.imageViewWithTooltip.setIconAccessibilityDescription(
                                                    lineItem.cgwTileToolTipWithIcon!!.iconVoiceOverText + ", " + lineItem.cgwTileToolTipWithIcon!!.iconVoiceOverRole
                                                )
                                            } else {
                                                item.imageViewWithTooltip.importantForAccessibility =
                                                    IMPORTANT_FOR_ACCESSIBILITY_NO
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Handle remaining ViewStubs if there are fewer than 6 items
                    for (j in lineContentList.size until 6) {
                        // Hides the container children from the data count up to index 5.
                        // getChildAt returns null past the last child, and the safe call skips
                        // those indices.
                        chevronLineContentItemContainer.getChildAt(j)?.visibility = View.GONE

                    }
                } else
                    chevronLineContentItemContainer.visibility = View.GONE

                // The tile click listener is set only when supplied, so an earlier listener stays
                // otherwise.
                if (compositeTileChevronObject?.onTileClickListener != null) {
                    chevronTileContainer.setOnClickListener(compositeTileChevronObject?.onTileClickListener)
                }

                // The right icon gets a "contentDesc , roleDesc" description and the model's
                // listener.
                if (compositeTileChevronObject?.onRightIconClickListener != null) {
                    chevronArrowImageContainer.requestFocus()
                    chevronArrowImageContainer.setContentDescription(contentDesc + " , " + roleDesc)
                    chevronArrowImageContainer.setOnClickListener(compositeTileChevronObject?.onRightIconClickListener)
                }
                // When the arrow is turned off, both the image background and the container are
                // hidden.
                if (!compositeTileChevronObject!!.isRightArrowShow) {
                    chevronArrowImage.setBackground(null)
                    chevronArrowImageContainer.visibility = View.GONE
                }

                // When the arrow is on, any custom drawable is tinted. The listener is set again
                // from the model, even when that listener is null.
                if (compositeTileChevronObject.isRightArrowShow) {
                    if (compositeTileChevronObject.rightIconDrawable != null) {

                        chevronArrowImage.setImageResource(compositeTileChevronObject.rightIconDrawable!!)
                        chevronArrowImage.imageTintList = imageTintColor

                    }
                    chevronArrowImageContainer.requestFocus()
                    chevronArrowImageContainer.setContentDescription(contentDesc + " , " + roleDesc)
                    chevronArrowImageContainer.setOnClickListener(compositeTileChevronObject.onRightIconClickListener)
                }

            }


            // Accordion binding. Unlike the chevron branch, tags here are always made important
            // for accessibility and given a description, whatever the value of
            // wholeTileAccessibile.
            CGWTileType.ACCORDION-> {
                accordionTileContainer.setVisibility(View.VISIBLE)
                // First accordion tag. TIME_SENSITIVE passes "TIMESENSITIVE", without the
                // underscore, to setCuTag and to the description.
                if (!compositeTileAccordionObject?.tagText1
                        .isNullOrBlank() && compositeTileAccordionObject?.tagType1 != null
                ) {
                    when (compositeTileAccordionObject?.tagType1) {
                        CitiRecyclerItem.CompositeTileTagType.NEUTRAL -> {
                            accordionTagType1 = "NEUTRAL"
                            accordionTagLine1.setCuTag("NEUTRAL", compositeTileAccordionObject?.tagText1!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.TIME_SENSITIVE -> {
                            accordionTagType1 = "TIMESENSITIVE"
                            accordionTagLine1.setCuTag("TIMESENSITIVE", compositeTileAccordionObject?.tagText1!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NEW -> {
                            accordionTagType1 = "NEW"
                            accordionTagLine1.setCuTag("NEW", compositeTileAccordionObject?.tagText1!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.POSITIVE -> {
                            accordionTagType1 = "POSITIVE"
                            accordionTagLine1.setCuTag("POSITIVE", compositeTileAccordionObject?.tagText1!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.PROMOTION -> {
                            accordionTagType1 = "PROMOTION"
                            accordionTagLine1.setCuTag("PROMOTION", compositeTileAccordionObject?.tagText1!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NEGATIVE -> {
                            accordionTagType1 = "NEGATIVE"
                            accordionTagLine1.setCuTag("NEGATIVE", compositeTileAccordionObject?.tagText1!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NEWS -> {
                            accordionTagType1 = "NEWS"
                            accordionTagLine1.setCuTag("NEWS", compositeTileAccordionObject?.tagText1!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.RECOMMENDATION -> {
                            accordionTagType1 = "RECOMMENDATION"
                            accordionTagLine1.setCuTag("RECOMMENDATION", compositeTileAccordionObject?.tagText1!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NOTIFICATION -> {
                            accordionTagType1 = "NOTIFICATION"
                            accordionTagLine1.setCuTag("NOTIFICATION", compositeTileAccordionObject?.tagText1!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.SEGMENT -> {
                            accordionTagType1 = "SEGMENT"
                            accordionTagLine1.setCuTag("SEGMENT", compositeTileAccordionObject?.tagText1!!)
                        }

                        null -> {}
                        else -> {}
                    }
                    accordionTagLine1.visibility = View.VISIBLE
                    // Requests focus and makes the tag important for accessibility without
                    // checking any flag. Its description reads "tagText1 , TYPE".
                    accordionTagLine1.requestFocus()
                    accordionTagLine1.setTagsImportantForAccessibility(true)
                    accordionTagLine1.setTagContentdesc(compositeTileAccordionObject?.tagText1!! + " , " + accordionTagType1)
                } else {
                    accordionTagLine1.visibility = View.GONE
                }
                // Second accordion tag, with the same mapping as the first, driven by tagText2 and
                // tagType2.
                if (!compositeTileAccordionObject?.tagText2
                        .isNullOrBlank() && compositeTileAccordionObject?.tagType2 != null
                ) {
                    when (compositeTileAccordionObject?.tagType2) {
                        CitiRecyclerItem.CompositeTileTagType.NEUTRAL -> {
                            accordionTagType2 = "NEUTRAL"
                            accordionTagLine2.setCuTag("NEUTRAL", compositeTileAccordionObject?.tagText2!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.TIME_SENSITIVE -> {
                            accordionTagType2 = "TIMESENSITIVE"
                            accordionTagLine2.setCuTag("TIMESENSITIVE", compositeTileAccordionObject?.tagText2!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NEW -> {
                            accordionTagType2 = "NEW"
                            accordionTagLine2.setCuTag("NEW", compositeTileAccordionObject?.tagText2!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.POSITIVE -> {
                            accordionTagType2 = "POSITIVE"
                            accordionTagLine2.setCuTag("POSITIVE", compositeTileAccordionObject?.tagText2!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.PROMOTION -> {
                            accordionTagType2 = "PROMOTION"
                            accordionTagLine2.setCuTag("PROMOTION", compositeTileAccordionObject?.tagText2!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NEGATIVE -> {
                            accordionTagType2 = "NEGATIVE"
                            accordionTagLine2.setCuTag("NEGATIVE", compositeTileAccordionObject?.tagText2!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NEWS -> {
                            accordionTagType2 = "NEWS"
                            accordionTagLine2.setCuTag("NEWS", compositeTileAccordionObject?.tagText2!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.RECOMMENDATION -> {
                            accordionTagType2 = "RECOMMENDATION"
                            accordionTagLine2.setCuTag("RECOMMENDATION", compositeTileAccordionObject?.tagText2!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NOTIFICATION -> {
                            accordionTagType2 = "NOTIFICATION"
                            accordionTagLine2.setCuTag("NOTIFICATION", compositeTileAccordionObject?.tagText2!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.SEGMENT -> {
                            accordionTagType2 = "SEGMENT"
                            accordionTagLine2.setCuTag("SEGMENT", compositeTileAccordionObject?.tagText2!!)
                        }

                        null -> {}
                        else -> {}
                    }
                    accordionTagLine2.visibility = View.VISIBLE
                    accordionTagLine2.requestFocus()
                    accordionTagLine2.setTagsImportantForAccessibility(true)
                    accordionTagLine2.setTagContentdesc(compositeTileAccordionObject?.tagText2!! + " , " + accordionTagType2)
                } else {
                    accordionTagLine2.visibility = View.GONE
                }
                // The headline is bound only when the main value is non-blank. When it is blank,
                // this method leaves the headline as it was.
                if (!compositeTileAccordionObject?.mainValue.isNullOrBlank()) {
                    accordionMainValue.setText(compositeTileAccordionObject!!.mainValue)
                    accordionMainValue.visibility = View.VISIBLE
                    if (!compositeTileAccordionObject.mainValueContentDesc.isNullOrEmpty())
                        // The spoken headline gets ", Heading" appended. For example, "Savings"
                        // becomes "Savings, Heading".
                        accordionMainValue.setContentDescription(compositeTileAccordionObject.mainValueContentDesc.toString() + ", Heading")
                }
                if (compositeTileAccordionObject?.subValue.isNullOrBlank()
                ) accordionSubValue.visibility =
                    View.GONE else {
                    accordionSubValue.text = compositeTileAccordionObject!!.subValue
                    accordionSubValue.visibility =
                        View.VISIBLE

                    // Unlike the chevron sub values, null and zero both give one line here. Values
                    // 1 and 2 are used as given, and 7 becomes 2. An ellipsis is always applied.
                    val maxLines: Int
                    if (compositeTileAccordionObject.subValueMaxLines != null) {
                        if (compositeTileAccordionObject.subValueMaxLines!! in MIN_NUM_LINES..MAX_NUM_LINES) {
                            maxLines = compositeTileAccordionObject.subValueMaxLines!!
                        } else if (compositeTileAccordionObject.subValueMaxLines!! > MAX_NUM_LINES) {
                            maxLines = MAX_NUM_LINES
                        } else {
                            maxLines = MIN_NUM_LINES
                        }
                    } else {
                        maxLines = MIN_NUM_LINES
                    }
                    accordionSubValue.maxLines = maxLines
                    accordionSubValue.ellipsize = TextUtils.TruncateAt.END
                    if (!compositeTileAccordionObject.subValueContentDesc.isNullOrEmpty())
                        accordionSubValue.setContentDescription(compositeTileAccordionObject.subValueContentDesc)
                }
                // The accordion object must be non-null here, or !! throws. A custom right icon is
                // applied only when the model reports one.
                if (compositeTileAccordionObject?.isRightIconDrawablePresent()!!) accordionArrowImage.setImageDrawable(
                    compositeTileAccordionObject?.getRightIconDrawable()
                )

                // The accordion link follows the chevron link rules. Here the accessibility branch
                // needs no whole-tile flag, only a role and a non-null content description.
                if (compositeTileAccordionObject?.accordionTextLinkText.isNullOrEmpty()
                ) accordionTextLink.visibility =
                    View.GONE else {
                    accordionTextLink.visibility =
                        View.VISIBLE
                    if (compositeTileAccordionObject?.accordionTextLinkImage != null) {
                        if (!compositeTileAccordionObject?.accordionTextLinkImageStyle?.isEmpty()!!) {
                            accordionTextLink.setIconSmallStyle(compositeTileAccordionObject?.accordionTextLinkImageStyle!!.uppercase())
                            accordionTextLink.setIcon(compositeTileAccordionObject?.accordionTextLinkImage!!)
                        }
                    }
                    accordionTextLink.setTextLinkText(
                        compositeTileAccordionObject?.accordionTextLinkText!!,
                        true
                    )
                    accordionTextLink.setEnable(true)
                    if (!compositeTileAccordionObject?.textLinkRoleDesc
                            .isNullOrEmpty() && !compositeTileAccordionObject?.textLinkContentDesc!!
                            .isNullOrEmpty()
                    ) {
                        accordionTextLink.setTextLinkAccessibility(
                            false,
                            accordionTextLink,
                            "",
                            "",
                            compositeTileAccordionObject?.textLinkContentDesc!!,
                            TextLinkState.DefaultView,
                            compositeTileAccordionObject?.textLinkRoleDesc!!
                        )
                    }

                    if (compositeTileAccordionObject?.textLinkClickListener != null) {
                        accordionTextLink.setTextLinkClickListener(compositeTileAccordionObject?.textLinkClickListener!!)
                    }
                }

                // setOnClickListener keeps only one listener. When onRightIconClickListener is
                // also set, the assignment further down replaces this expand and collapse
                // listener.
                if (compositeTileAccordionObject?.accordionRotate!!) {
                    accordionArrowImageContainer.setOnClickListener(object :
                        DoubleClickListener() {
                        // The model's expand and collapse callbacks run after the arrow animation
                        // starts, and only when the model supplies them.
                        override fun onSingleClick(view: View?) {
                            animateAccordionImage(300, true)
                            if (compositeTileAccordionObject?.accordionExpandClick != null) {
                                compositeTileAccordionObject?.accordionExpandClick!!.onClick(view)
                            }
                        }

                        override fun onDoubleClick(view: View?) {
                            animateAccordionImage(300, false)
                            if (compositeTileAccordionObject?.accordionCollapseClick != null) {
                                compositeTileAccordionObject?.accordionCollapseClick!!.onClick(view)
                            }
                        }

                    })
                }

                // Accordion line items
                if (lineContentList!!.isNotEmpty()) {
                    // The line container is shown and asked for focus before the rows are filled.
                    accordionLineContentItemContainer.visibility = View.VISIBLE
                    accordionLineContentItemContainer.requestFocus()
                    // Binds at most six rows. With three entries, rows 0 to 2 are filled and rows
                    // 3 to 5 are hidden by the loop below.
                    for (i in 0 until lineContentList.size.coerceAtMost(6)) {
                        // Get the corresponding `CompositeTileLineContent` object from the list
                        val item = accordionLineContentItemList[i]

                        // The data entry at the same index as the reused row.
                        val lineItem = lineContentList[i]
                        // Resets the row to visible, because an earlier bind with fewer entries
                        // may have set it GONE.
                        item.visibility = View.VISIBLE
                        // Set values based on the provided data
                        item.lineContentContainer.visibility = View.VISIBLE

                        // Label Text
                        if (!lineItem.labelText.isNullOrBlank()) {
                            item.labelText.visibility = View.VISIBLE
                            item.labelText.text = lineItem.labelText
                        } else {
                            item.labelText.visibility = View.GONE
                        }

                        if (!lineItem.subValueOneText.isNullOrBlank()) {
                            item.subValue1.text = lineItem.subValueOneText
                            item.subValue1.visibility = View.VISIBLE
                        } else {
                            item.subValue1.visibility = View.GONE
                        }

                        if (!lineItem.subValueTwoText.isNullOrBlank()) {
                            item.subValue2.text = lineItem.subValueTwoText
                            item.subValue2.visibility = View.VISIBLE
                        } else {
                            item.subValue2.visibility = View.GONE
                        }

                        // Gain/Loss Category
                        if ((lineItem.subValueOneText.isNullOrBlank() && lineItem.subValueTwoText.isNullOrBlank()) && !lineItem.labelText.isNullOrBlank()) {
                            // A row with a label but no sub values uses the inner frame and
                            // gainLossLabel2. Other rows use gainLossLabel.
                            item.innerContentFL.visibility = View.VISIBLE
                            if (lineItem.category != null || lineItem.categoryOne != null || lineItem.categoryTwo != null) {

                                // Same priority as in the chevron rows: the two-part form first,
                                // then categoryOne with its text, then a single gainLossText,
                                // which requires category to be non-null.
                                if (lineItem.categoryOne != null && !lineItem.gainLossTextOne.isNullOrEmpty() && lineItem.pipeLine && lineItem.categoryTwo != null && !lineItem.gainLossTextTwo.isNullOrEmpty()) {
                                    item.gainLossLabel2.visibility = View.VISIBLE
                                    item.gainLossLabel2.performAccessibilityAction(
                                        AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                                        null
                                    )
                                    item.gainLossLabel2.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                                    item.gainLossLabel2.setCGWMultiLine(lineItem,wholeTileAccessibile)
                                } else if (lineItem.categoryOne != null && !lineItem.gainLossTextOne.isNullOrEmpty()) {

                                    if (wholeTileAccessibile) {
                                        item.gainLossLabel2.setDataLabel(
                                            lineItem.categoryOne!!,
                                            lineItem.gainLossTextOne.toString(),
                                            lineItem.gainLossContentDesc
                                        )
                                    } else {
                                        item.gainLossLabel2.setDataLabel(
                                            lineItem.categoryOne!!,
                                            lineItem.gainLossTextOne.toString(),
                                            lineItem.gainLossContentDesc
                                        )
                                    }
                                    item.gainLossLabel2.visibility = View.VISIBLE
                                } else if (!lineItem.gainLossText.isNullOrEmpty()) {

                                    if (wholeTileAccessibile) {
                                        item.gainLossLabel2.setDataLabel(
                                            lineItem.category!!,
                                            lineItem.gainLossText.toString(),
                                            lineItem.gainLossContentDesc
                                        )
                                    } else {
                                        item.gainLossLabel2.setDataLabel(
                                            lineItem.category!!,
                                            lineItem.gainLossText.toString(),
                                            lineItem.gainLossContentDesc
                                        )
                                    }
                                    item.gainLossLabel2.visibility = View.VISIBLE
                                }

                                // Whole-row description. For example, with label description
                                // "Change" and gain description "up 3", the row reads "Change , up
                                // 3". Without gainLossText, only the gain description is used.
                                if (!lineItem.labelText.isNullOrEmpty() && !lineItem.gainLossText.isNullOrEmpty()) {
                                    item.lineComponent.contentDescription =
                                        lineItem.labelTextContentDesc.toString() + " , " + lineItem.gainLossContentDesc
                                } else {
                                    item.lineComponent.contentDescription =
                                        lineItem.gainLossContentDesc
                                }
                                // gainLossLabel2 is left visible whenever any category is present,
                                // even when none of the three cases filled it.
                                item.gainLossLabel2.visibility = View.VISIBLE
                            } else {
                                item.gainLossLabel2.visibility = View.GONE
                            }
                        } else {
                            // Rows that have sub values use gainLossLabel with the same three-way
                            // choice.
                            if (lineItem.category != null || lineItem.categoryOne != null || lineItem.categoryTwo != null) {
                                if (lineItem.categoryOne != null && !lineItem.gainLossTextOne.isNullOrEmpty() && lineItem.pipeLine && lineItem.categoryTwo != null && !lineItem.gainLossTextTwo.isNullOrEmpty()) {
                                    item.gainLossLabel.visibility = View.VISIBLE
                                    item.gainLossLabel.performAccessibilityAction(
                                        AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                                        null
                                    )
                                    item.gainLossLabel.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                                    item.gainLossLabel.setCGWMultiLine(lineItem,wholeTileAccessibile)
                                } else if (lineItem.categoryOne != null && !lineItem.gainLossTextOne.isNullOrEmpty()) {

                                    if (wholeTileAccessibile) {
                                        item.gainLossLabel.setDataLabel(
                                            lineItem.categoryOne!!,
                                            lineItem.gainLossTextOne.toString(),
                                            lineItem.gainLossContentDesc
                                        )
                                    } else {
                                        item.gainLossLabel.setDataLabel(
                                            lineItem.categoryOne!!,
                                            lineItem.gainLossTextOne.toString(),
                                            lineItem.gainLossContentDesc
                                        )
                                    }
                                    item.gainLossLabel.visibility = View.VISIBLE
                                } else if (!lineItem.gainLossText.isNullOrEmpty()) {

                                    if (wholeTileAccessibile) {
                                        item.gainLossLabel.setDataLabel(
                                            lineItem.category!!,
                                            lineItem.gainLossText.toString(),
                                            lineItem.gainLossContentDesc
                                        )
                                    } else {
                                        item.gainLossLabel.setDataLabel(
                                            lineItem.category!!,
                                            lineItem.gainLossText.toString(),
                                            lineItem.gainLossContentDesc
                                        )
                                    }
                                    item.gainLossLabel.visibility = View.VISIBLE
                                }

                                // The row description depends on which texts are present. All four
                                // present: label, gain, sub one, sub two. Both sub values: gain,
                                // sub one, sub two. Only one sub value: gain plus that sub value.
                                // Otherwise: gain alone.
                                if (!lineItem.labelText.isNullOrEmpty() && !lineItem.gainLossText.isNullOrEmpty() &&
                                    !lineItem.subValueOneText.isNullOrEmpty() && !lineItem.subValueTwoText.isNullOrEmpty()
                                ) {
                                    item.lineComponent.contentDescription =
                                        lineItem.labelTextContentDesc.toString() + " , " + lineItem.gainLossContentDesc + " , " + lineItem.subValueOneContentDesc + " , " + lineItem.subValueTwoContentDesc
                                } else if (!lineItem.subValueOneText.isNullOrEmpty() && !lineItem.subValueTwoText.isNullOrEmpty()) {
                                    item.lineComponent.contentDescription =
                                        lineItem.gainLossContentDesc.toString() + " , " + lineItem.subValueOneContentDesc + " , " + lineItem.subValueTwoContentDesc
                                } else if (!lineItem.subValueOneText.isNullOrEmpty()) {
                                    item.lineComponent.contentDescription =
                                        lineItem.gainLossContentDesc.toString() + " , " + lineItem.subValueOneContentDesc
                                } else if (!lineItem.subValueTwoText.isNullOrEmpty()) {
                                    item.lineComponent.contentDescription =
                                        lineItem.gainLossContentDesc.toString() + " , " + lineItem.subValueTwoContentDesc
                                } else {
                                    item.lineComponent.contentDescription =
                                        lineItem.gainLossContentDesc
                                }

                                // Shown whenever any category is set, matching the inner-frame
                                // case.
                                item.gainLossLabel.visibility = View.VISIBLE
                            } else {
                                item.gainLossLabel.visibility = View.GONE
                            }

                        }

                    }
                    // Hide the remaining line items if there are fewer than 6 items
                    for (j in lineContentList.size until 6) {
                        // Hides the prebuilt rows beyond the data count, starting at the list's
                        // size and going up to index 5.
                        accordionLineContentItemList[j].visibility = View.GONE
                    }
                } else
                    accordionLineContentItemContainer.visibility = View.GONE

                // The tile listener is set only when supplied.
                if (compositeTileAccordionObject?.onTileClickListener != null) {
                    accordionTileContainer.setOnClickListener(compositeTileAccordionObject?.onTileClickListener)
                }
                if (compositeTileAccordionObject?.onRightIconClickListener != null) {
                    accordionArrowImageContainer.requestFocus()
                    // Places the arrow after the R.id.headline view, the accordion headline, in
                    // accessibility traversal order.
                    accordionArrowImageContainer.setAccessibilityTraversalAfter(R.id.headline)
                    accordionArrowImageContainer.setContentDescription(contentDesc + " , " + roleDesc)
                    // The custom click action label replaces the default spoken hint for a click.
                    // It uses nodeDesc, for example "expand details".
                    ViewCompat.setAccessibilityDelegate(accordionArrowImageContainer, object : AccessibilityDelegateCompat() {
                        override fun onInitializeAccessibilityNodeInfo(
                            host: View,
                            info: AccessibilityNodeInfoCompat
                        ) {
                            super.onInitializeAccessibilityNodeInfo(host, info)
                            // Announce the click action with the given node description
                            info.addAction(
                                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                                    nodeDesc
                                )
                            )
                        }
                    })
                    accordionArrowImageContainer.setOnClickListener(compositeTileAccordionObject?.onRightIconClickListener)
                }
            }
        }
    }

    /**
     * Bounds for the sub-value line clamping. Requested limits outside 1 to 2 are pulled back into
     * that range.
     */
    companion object {
        private const val MIN_NUM_LINES = 1
        private const val MAX_NUM_LINES = 2
    }

    /**
     * Tile setup
     * @param cgwTileType
     * @param compositeTileChevronObject
     * @param compositeTileAccordionObject
     */
    fun setCGWTile(
        cgwTileType: CGWTileType,
        compositeTileChevronObject: CompositeTileChevron?,
        compositeTileAccordionObject: CompositeTileAccordion?,
        lineContentList: List<CompositeTileLineContentValues>?,
        contentDesc: String? = null,
        roleDesc: String? = null,
        nodeDesc: String? = null,
        cgwTileContentDesc: String? = null,
        cgwTileRoleDesc: String? = null,
        wholeTileAccessibile: Boolean? = false,
        rightIconAccessibility : Boolean? = false
    ) {

        // The parameter type is non-null, so this block always runs. Within it, the
        // wholeTileAccessibile and rightIconAccessibility parameters shadow the fields of the same
        // names. setSubValueFour still reads the field.
        cgwTileType?.let {
            this.cgwTileType = cgwTileType
            when (cgwTileType) {
                CGWTileType.ACCORDION -> {
                    // Accordion binding in the second setCGWTile method. It follows the first
                    // method's accordion rules, with the tag enum value spelled TIMESENSITIVE.
                    accordionTileContainer.visibility = VISIBLE
                    /**
                     *  TagType 1 and value setup
                     */
                    if (compositeTileAccordionObject?.tagText1.isNullOrBlank() || compositeTileAccordionObject?.tagType1 == null) {
                        // A blank tag text or a missing tag type hides the first tag.
                        accordionTagLine1.visibility = GONE
                    } else {
                        // Each case stores the type string and passes it to setCuTag. Types not
                        // listed keep the previous accordionTagType1.
                        when (compositeTileAccordionObject?.tagType1) {
                            CompositeTileTagType.NEUTRAL -> {
                                accordionTagType1 = "NEUTRAL"
                                accordionTagLine1.setCuTag("NEUTRAL", compositeTileAccordionObject?.tagText1!!)
                            }
                            CompositeTileTagType.TIMESENSITIVE -> {
                                accordionTagType1 = "TIMESENSITIVE"
                                accordionTagLine1.setCuTag(
                                    "TIMESENSITIVE",
                                    compositeTileAccordionObject?.tagText1!!
                                )
                            }
                            CompositeTileTagType.NEW -> {
                                accordionTagType1 = "NEW"
                                accordionTagLine1.setCuTag("NEW", compositeTileAccordionObject?.tagText1!!)
                            }
                            CompositeTileTagType.POSITIVE -> {
                                accordionTagType1 = "POSITIVE"
                                accordionTagLine1.setCuTag("POSITIVE", compositeTileAccordionObject?.tagText1!!)
                            }
                            CompositeTileTagType.PROMOTION -> {
                                accordionTagType1 = "PROMOTION"
                                accordionTagLine1.setCuTag("PROMOTION", compositeTileAccordionObject?.tagText1!!)
                            }
                            CompositeTileTagType.NEGATIVE -> {
                                accordionTagType1 = "NEGATIVE"
                                accordionTagLine1.setCuTag("NEGATIVE", compositeTileAccordionObject?.tagText1!!)
                            }
                            CompositeTileTagType.NEWS -> {
                                accordionTagType1 = "NEWS"
                                accordionTagLine1.setCuTag("NEWS", compositeTileAccordionObject?.tagText1!!)
                            }
                            CompositeTileTagType.RECOMMENDATION -> {
                                accordionTagType1 = "RECOMMENDATION"
                                accordionTagLine1.setCuTag("RECOMMENDATION", compositeTileAccordionObject?.tagText1!!)
                            }
                            CompositeTileTagType.NOTIFICATION -> {
                                accordionTagType1 = "NOTIFICATION"
                                accordionTagLine1.setCuTag("NOTIFICATION", compositeTileAccordionObject?.tagText1!!)
                            }
                            CompositeTileTagType.SEGMENT -> {
                                accordionTagType1 = "SEGMENT"
                                accordionTagLine1.setCuTag("SEGMENT", compositeTileAccordionObject?.tagText1!!)
                            }
                            else -> {
                            }
                        }
                        // As in the first method, accordion tags always get focus, importance and
                        // a "text , TYPE" description.
                        accordionTagLine1.visibility = VISIBLE
                        accordionTagLine1.requestFocus()
                        accordionTagLine1.setTagsImportantForAccessibility(true)
                        accordionTagLine1.setTagContentdesc("${compositeTileAccordionObject?.tagText1!!} , $accordionTagType1")

                    }

                    /**
                     *  TagType 2 and value setup
                     */
                    if (compositeTileAccordionObject?.tagText2.isNullOrBlank() || compositeTileAccordionObject?.tagType2 == null) {
                        // Second accordion tag, with the same handling as the first.
                        accordionTagLine2.visibility = GONE
                    } else {
                        when (compositeTileAccordionObject?.tagType2) {
                            CompositeTileTagType.NEUTRAL -> {
                                accordionTagType2 = "NEUTRAL"
                                accordionTagLine2.setCuTag("NEUTRAL", compositeTileAccordionObject?.tagText2!!)
                            }
                            CompositeTileTagType.TIMESENSITIVE -> {
                                accordionTagType2 = "TIMESENSITIVE"
                                accordionTagLine2.setCuTag(
                                    "TIMESENSITIVE",
                                    compositeTileAccordionObject?.tagText2!!
                                )
                            }
                            CompositeTileTagType.NEW -> {
                                accordionTagType2 = "NEW"
                                accordionTagLine2.setCuTag("NEW", compositeTileAccordionObject?.tagText2!!)
                            }
                            CompositeTileTagType.POSITIVE -> {
                                accordionTagType2 = "POSITIVE"
                                accordionTagLine2.setCuTag("POSITIVE", compositeTileAccordionObject?.tagText2!!)
                            }
                            CompositeTileTagType.PROMOTION -> {
                                accordionTagType2 = "PROMOTION"
                                accordionTagLine2.setCuTag("PROMOTION", compositeTileAccordionObject?.tagText2!!)
                            }
                            CompositeTileTagType.NEGATIVE -> {
                                accordionTagType2 = "NEGATIVE"
                                accordionTagLine2.setCuTag("NEGATIVE", compositeTileAccordionObject?.tagText2!!)
                            }
                            CompositeTileTagType.NEWS -> {
                                accordionTagType2 = "NEWS"
                                accordionTagLine2.setCuTag("NEWS", compositeTileAccordionObject?.tagText2!!)
                            }
                            CompositeTileTagType.RECOMMENDATION -> {
                                accordionTagType2 = "RECOMMENDATION"
                                accordionTagLine2.setCuTag("RECOMMENDATION", compositeTileAccordionObject?.tagText2!!)
                            }
                            CompositeTileTagType.NOTIFICATION -> {
                                accordionTagType2 = "NOTIFICATION"
                                accordionTagLine2.setCuTag("NOTIFICATION", compositeTileAccordionObject?.tagText2!!)
                            }
                            CompositeTileTagType.SEGMENT -> {
                                accordionTagType2 = "SEGMENT"
                                accordionTagLine2.setCuTag("SEGMENT", compositeTileAccordionObject?.tagText2!!)
                            }
                            else -> {
                            }
                        }

                        accordionTagLine2.visibility = VISIBLE
                        accordionTagLine2.requestFocus()
                        accordionTagLine2.setTagsImportantForAccessibility(true)
                        accordionTagLine2.setTagContentdesc("${compositeTileAccordionObject?.tagText2!!} , $accordionTagType2")

                    }

                    /**
                     *  Main value setup
                     */
                    if (!compositeTileAccordionObject?.mainValue.isNullOrBlank()) {
                        // A blank main value leaves the headline unchanged. A non-empty
                        // description is spoken with ", Heading" appended.
                        accordionMainValue.text = compositeTileAccordionObject!!.mainValue
                        accordionMainValue.visibility = VISIBLE
                        compositeTileAccordionObject.mainValueContentDesc?.let {
                            if (compositeTileAccordionObject.mainValueContentDesc!!.isNotEmpty()) {
                                accordionMainValue.contentDescription =
                                    compositeTileAccordionObject.mainValueContentDesc + ", Heading"
                            }
                        }
                    }

                    /**
                     *  SubValue setup - Start - Value
                     */
                    if (compositeTileAccordionObject?.subValue.isNullOrBlank()) {
                        accordionSubValue.visibility = GONE
                    } else {
                        // The accordion sub value gets one line when no limit is given. Values 1
                        // and 2 are kept, larger values become 2, and 0 or negative values become
                        // 1.
                        accordionSubValue.text = compositeTileAccordionObject!!.subValue
                        accordionSubValue.visibility = VISIBLE
                        compositeTileAccordionObject.subValueMaxLines?.let {
                            // Based on value given set the maxLines for the view
                            if (compositeTileAccordionObject.subValueMaxLines in 1..2) {
                                accordionSubValue.maxLines =
                                    compositeTileAccordionObject.subValueMaxLines!!
                                accordionSubValue.ellipsize = TextUtils.TruncateAt.END
                            } else {
                                if (compositeTileAccordionObject.subValueMaxLines!! > 2) {
                                    accordionSubValue.maxLines = 2
                                    accordionSubValue.ellipsize = TextUtils.TruncateAt.END
                                } else {
                                    accordionSubValue.maxLines = 1
                                    accordionSubValue.ellipsize = TextUtils.TruncateAt.END
                                }
                            }
                        }
                            ?: run { // Default maxlines to 1
                                // The default when subValueMaxLines is null. The ?: run branch
                                // runs only when the let receiver is null, because the let block
                                // itself returns Unit.
                                accordionSubValue.maxLines = 1
                                accordionSubValue.ellipsize = TextUtils.TruncateAt.END
                            }
                        compositeTileAccordionObject.subValueContentDesc?.let {
                            if (compositeTileAccordionObject.subValueContentDesc!!.isNotEmpty()) {
                                accordionSubValue.contentDescription =
                                    compositeTileAccordionObject.subValueContentDesc
                            }
                        }
                    }

                    /**
                     *  right icon setup
                     */
                    if (compositeTileAccordionObject!!.isRightIconDrawablePresent()) {
                        // The accordion object must be non-null from here on, or !! throws. A
                        // custom right icon replaces the arrow drawable.
                        accordionArrowImage.setImageDrawable(compositeTileAccordionObject.getRightIconDrawable())
                    }

                    /**
                     *  TextLink and icon setup
                     */
                    if (compositeTileAccordionObject.accordionTextLinkText.isNullOrEmpty()) {
                        accordionTextLink.visibility = GONE
                    } else {
                        accordionTextLink.visibility = VISIBLE
                        // Set correct icon type from enum
                        compositeTileAccordionObject.accordionTextLinkImage?.let {
                            // When the link image is set, the style must be non-null, or !!
                            // throws. An empty style skips the icon.
                            if (compositeTileAccordionObject.accordionTextLinkImageStyle!!.isNotEmpty()) {
                                accordionTextLink.setIconSmallStyle(compositeTileAccordionObject.accordionTextLinkImageStyle!!.uppercase())
                                accordionTextLink.setIcon(compositeTileAccordionObject.accordionTextLinkImage!!)
                            }
                        }
                        accordionTextLink.setTextLinkText(compositeTileAccordionObject.accordionTextLinkText!!, true)
                        accordionTextLink.setEnable(true)
                        // Link accessibility requires a non-empty role. Once a role is present,
                        // textLinkContentDesc must be non-null, or !! throws.
                        if (!compositeTileAccordionObject.textLinkRoleDesc.isNullOrEmpty() && compositeTileAccordionObject.textLinkContentDesc!!.isNotEmpty()) {
                            accordionTextLink.setTextLinkAccessibility(
                                false,
                                accordionTextLink,
                                "",
                                "",
                                compositeTileAccordionObject.textLinkContentDesc!!,
                                TextLinkState.DefaultView,
                                compositeTileAccordionObject.textLinkRoleDesc!!
                            )

                        }
                        if (compositeTileAccordionObject.textLinkClickListener != null)
                            accordionTextLink.setTextLinkClickListener(compositeTileAccordionObject.textLinkClickListener!!)

                    }

                    /**
                     *  Accordion only rotation of right icon and click handling
                     */
                    if (compositeTileAccordionObject.accordionRotate) {
                        // A single click expands and a double click collapses, each after the 300
                        // ms rotation starts. A later onRightIconClickListener assignment replaces
                        // this listener.
                        accordionArrowImageContainer.setOnClickListener(
                            object : DoubleClickListener() {
                                override fun onDoubleClick(v: View?) {
                                    animateAccordionImage(300, false)
                                    compositeTileAccordionObject.accordionCollapseClick?.onClick(v)
                                }

                                override fun onSingleClick(v: View?) {
                                    animateAccordionImage(300, true)
                                    compositeTileAccordionObject.accordionExpandClick?.onClick(v)
                                }
                            }
                        )
                    }
                    /**
                     *  Accordion line content container setup
                     */
                    if ((lineContentList!!.isEmpty()))
                        // lineContentList must be non-null, or !! throws. An empty list hides the
                        // whole line container.
                        accordionLineContentItemContainer.visibility = GONE
                    else {
                        accordionLineContentItemContainer.visibility = VISIBLE
                        accordionLineContentItemContainer.requestFocus()
                        // Iterate over line content array given
                        for (i in lineContentList.indices) {
                            // Like the chevron loop, binding stops after six entries, indices 0
                            // through 5, matching the six slots the hide loop below walks.
                            if (i > 5) {
                                break
                            }
                            // Reuses the prebuilt row at the same index.
                            val accordionLineContentObject = accordionLineContentItemList[i]
                            val lineContentItemValues = lineContentList[i]

                            // Also make sure the line content container is visible in accordion
                            accordionLineContentObject.visibility = VISIBLE
                            accordionLineContentObject.lineContentContainer.visibility = VISIBLE

                            /*Label text - Label on the left*/
                            if (lineContentItemValues.labelText.isNullOrBlank()) {
                                accordionLineContentObject.labelText.visibility = GONE
                            } else {
                                accordionLineContentObject.labelText.visibility = VISIBLE
                                accordionLineContentObject.labelText.text = lineContentItemValues.labelText
                            }

                            /*Line content sub value one*/
                            if (lineContentItemValues.subValueOneText.isNullOrBlank()) {
                                accordionLineContentObject.subValue1.visibility = GONE
                            } else {
                                accordionLineContentObject.subValue1.text = lineContentItemValues.subValueOneText
                                accordionLineContentObject.subValue1.visibility = VISIBLE
                            }

                            /*Line content sub value two*/
                            if (lineContentItemValues.subValueTwoText.isNullOrBlank()) {
                                accordionLineContentObject.subValue2.visibility = GONE
                            } else {
                                accordionLineContentObject.subValue2.text = lineContentItemValues.subValueTwoText
                                accordionLineContentObject.subValue2.visibility = VISIBLE
                            }

                            /*GainLoss section setup*/
                            if (
                                lineContentItemValues.subValueOneText.isNullOrBlank() && lineContentItemValues.subValueTwoText.isNullOrBlank() &&
                                !lineContentItemValues.labelText.isNullOrBlank()
                            ) {
                                // Same split as in the first method: label-only rows fill
                                // gainLossLabel2 inside the inner frame.
                                accordionLineContentObject.innerContentFL.visibility =
                                    VISIBLE
                                // With no category of any kind, gainLossLabel2 is hidden and no
                                // row description is set.
                                if (lineContentItemValues.category == null&&lineContentItemValues.categoryOne==null&&lineContentItemValues.categoryTwo==null) {
                                    // If no data label is present then the View will gone
                                    accordionLineContentObject.gainLossLabel2.visibility =
                                        GONE
                                } else {
                                    // Check for two part gain loss data
                                    val textGainLossOne = lineContentItemValues.gainLossTextOne
                                    val textgainLossTwo = lineContentItemValues.gainLossTextTwo
                                    // The two-part form needs categoryOne, categoryTwo, both texts
                                    // and pipeLine. Before setCGWMultiLine builds the split label,
                                    // focus moves to the label.
                                    if (lineContentItemValues.categoryOne != null && !textGainLossOne.isNullOrEmpty() && lineContentItemValues.pipeLine &&
                                        lineContentItemValues.categoryTwo != null && !textgainLossTwo.isNullOrEmpty()
                                    ) {
                                        accordionLineContentObject.gainLossLabel2.visibility =
                                            VISIBLE
                                        // Move accessibility focus to the gain loss label
                                        accordionLineContentObject.gainLossLabel2.performAccessibilityAction(
                                            ACTION_ACCESSIBILITY_FOCUS,
                                            null
                                        )
                                        accordionLineContentObject.gainLossLabel2.sendAccessibilityEvent(
                                            AccessibilityEvent.TYPE_VIEW_FOCUSED
                                        )
                                        accordionLineContentObject.gainLossLabel2.setCGWMultiLine(
                                            lineContentItemValues,
                                            wholeTileAccessibile
                                        )
                                    } else {
                                        // Check for category type one is present
                                        val gainLossValueOne = lineContentItemValues.gainLossTextOne
                                        if (lineContentItemValues.categoryOne != null && !gainLossValueOne.isNullOrEmpty()) {
                                            // The single gainLossText path further down requires
                                            // category to be non-null whenever that text is given,
                                            // or !! throws.
                                            if (wholeTileAccessibile == true) {
                                                accordionLineContentObject.gainLossLabel2.setDataLabel(
                                                        lineContentItemValues.categoryOne!!,
                                                        lineContentItemValues.gainLossTextOne.toString(),
                                                        lineContentItemValues.gainLossContentDesc
                                                    )
                                            } else {
                                                accordionLineContentObject.gainLossLabel2.setDataLabel(
                                                    lineContentItemValues.categoryOne!!,
                                                    lineContentItemValues.gainLossTextOne.toString(),
                                                    lineContentItemValues.gainLossContentDesc
                                                )
                                            }
                                            accordionLineContentObject.gainLossLabel2.visibility =
                                                VISIBLE
                                        } else {// Check for type one and only if type one is not present
                                            val gainLossValue = lineContentItemValues.gainLossText
                                            if (!gainLossValue.isNullOrEmpty()) {
                                                if (wholeTileAccessibile == true) {
                                                    accordionLineContentObject.gainLossLabel2.setDataLabel(
                                                            lineContentItemValues.category!!,
                                                            lineContentItemValues.gainLossText.toString(),
                                                            lineContentItemValues.gainLossContentDesc
                                                        )
                                                } else {
                                                    accordionLineContentObject.gainLossLabel2.setDataLabel(
                                                        lineContentItemValues.category!!,
                                                        lineContentItemValues.gainLossText.toString(),
                                                        lineContentItemValues.gainLossContentDesc
                                                    )
                                                }
                                                accordionLineContentObject.gainLossLabel2.visibility =
                                                    VISIBLE
                                            }
                                        }
                                    }
                                    // The row is spoken as "label description , gain description"
                                    // only when both labelText and gainLossText are present.
                                    // Otherwise only the gain description is used.
                                    if (!lineContentItemValues.labelText.isNullOrEmpty() && !lineContentItemValues.gainLossText.isNullOrEmpty()
                                    ) {
                                        accordionLineContentObject.lineComponent.contentDescription =
                                            "${lineContentItemValues.labelTextContentDesc} , ${lineContentItemValues.gainLossContentDesc}"
                                    } else {
                                        accordionLineContentObject.lineComponent.contentDescription =
                                            lineContentItemValues.gainLossContentDesc
                                    }

                                    // Gain loss label is shown once gain loss data is given
                                    accordionLineContentObject.gainLossLabel2.visibility =
                                            VISIBLE
                                }

                            } // Gain loss data entire section finished
                            else {
                                // Rows that have sub values use gainLossLabel with the same
                                // priority order.
                                if (lineContentItemValues.category == null&&lineContentItemValues.categoryOne==null&&lineContentItemValues.categoryTwo==null) {
                                    // If no data label is present then the View will gone
                                    accordionLineContentObject.gainLossLabel.visibility = GONE
                                } else {
                                    // Check for two part gain loss data
                                    val textGainLossOne = lineContentItemValues.gainLossTextOne
                                    val textgainLossTwo = lineContentItemValues.gainLossTextTwo
                                    if (lineContentItemValues.categoryOne != null && !textGainLossOne.isNullOrEmpty() && lineContentItemValues.pipeLine &&
                                        lineContentItemValues.categoryTwo != null && !textgainLossTwo.isNullOrEmpty()
                                    ) {
                                        accordionLineContentObject.gainLossLabel.visibility =
                                            VISIBLE
                                        // Move accessibility focus to the gain loss label
                                        accordionLineContentObject.gainLossLabel.performAccessibilityAction(
                                            ACTION_ACCESSIBILITY_FOCUS,
                                            null
                                        )
                                        accordionLineContentObject.gainLossLabel.sendAccessibilityEvent(
                                            AccessibilityEvent.TYPE_VIEW_FOCUSED
                                        )
                                        accordionLineContentObject.gainLossLabel.setCGWMultiLine(
                                            lineContentItemValues,
                                            wholeTileAccessibile
                                        )
                                    } else {
                                        // Check for category type one is present
                                        val gainLossValueOne = lineContentItemValues.gainLossTextOne
                                        if (lineContentItemValues.categoryOne != null && !gainLossValueOne.isNullOrEmpty()
                                        ) {
                                            if (wholeTileAccessibile == true) {
                                                accordionLineContentObject.gainLossLabel.setDataLabel(
                                                        lineContentItemValues.categoryOne!!, lineContentItemValues.gainLossTextOne.toString(),
                                                        lineContentItemValues.gainLossContentDesc
                                                    )
                                            } else {
                                                accordionLineContentObject.gainLossLabel.setDataLabel(
                                                    lineContentItemValues.categoryOne!!, lineContentItemValues.gainLossTextOne.toString(),
                                                    lineContentItemValues.gainLossContentDesc
                                                )
                                            }
                                            accordionLineContentObject.gainLossLabel.visibility =
                                                VISIBLE
                                        } else {// Check for type one and only if type one is not present
                                            val gainLossValue = lineContentItemValues.gainLossText
                                            if (!gainLossValue.isNullOrEmpty()) {
                                                if (wholeTileAccessibile == true) {
                                                    accordionLineContentObject.gainLossLabel.setDataLabel(
                                                            lineContentItemValues.category!!, lineContentItemValues.gainLossText.toString(),
                                                            lineContentItemValues.gainLossContentDesc
                                                        )
                                                } else {
                                                    accordionLineContentObject.gainLossLabel.setDataLabel(
                                                        lineContentItemValues.category!!, lineContentItemValues.gainLossText.toString(),
                                                        lineContentItemValues.gainLossContentDesc
                                                    )
                                                }
                                                accordionLineContentObject.gainLossLabel.visibility =
                                                    VISIBLE
                                            }
                                        }
                                    }

                                    // Chooses the row description by which texts are present, in
                                    // the same order as the first method. For example, with only
                                    // sub value one present, the row reads "gain description , sub
                                    // one description".
                                    if (!lineContentItemValues.labelText.isNullOrEmpty() && !lineContentItemValues.gainLossText.isNullOrEmpty() &&
                                        !lineContentItemValues.subValueOneText.isNullOrEmpty() && !lineContentItemValues.subValueTwoText.isNullOrEmpty()
                                    ) {
                                        accordionLineContentObject.lineComponent.contentDescription =
                                            "${lineContentItemValues.labelTextContentDesc} , ${lineContentItemValues.gainLossContentDesc} , " +
                                                    "${lineContentItemValues.subValueOneContentDesc} , ${lineContentItemValues.subValueTwoContentDesc}"
                                    } else if (!lineContentItemValues.subValueOneText.isNullOrEmpty() && !lineContentItemValues.subValueTwoText.isNullOrEmpty()) {
                                        accordionLineContentObject.lineComponent.contentDescription =
                                            "${lineContentItemValues.gainLossContentDesc} , ${lineContentItemValues.subValueOneContentDesc} , ${lineContentItemValues.subValueTwoContentDesc}"
                                    } else if (!lineContentItemValues.subValueOneText.isNullOrEmpty()) {
                                        accordionLineContentObject.lineComponent.contentDescription =
                                            "${lineContentItemValues.gainLossContentDesc} , ${lineContentItemValues.subValueOneContentDesc}"
                                    } else if (!lineContentItemValues.subValueTwoText.isNullOrEmpty()) {
                                        accordionLineContentObject.lineComponent.contentDescription =
                                            "${lineContentItemValues.gainLossContentDesc} , ${lineContentItemValues.subValueTwoContentDesc}"
                                    } else {
                                        accordionLineContentObject.lineComponent.contentDescription =
                                            lineContentItemValues.gainLossContentDesc
                                    }

                                    // Gain loss label is shown once gain loss data is given
                                    accordionLineContentObject.gainLossLabel.visibility =
                                        VISIBLE
                                }
                            }
                        }

                        // line item visibility set to gone for remaining views
                        for (i in lineContentList.size until 5 + 1) {
                            // Hides the prebuilt rows from the data count up to index 5.
                            val accordionLineContentObject =
                                    accordionLineContentItemList[i]
                            accordionLineContentObject.visibility = GONE
                        }
                    }   // Accordion line content container setup

                    //Click listeners
                    if (compositeTileAccordionObject.onTileClickListener != null) {
                        // The tile listener is set only when supplied.
                        accordionTileContainer.setOnClickListener(compositeTileAccordionObject.onTileClickListener)
                    }

                    if (compositeTileAccordionObject.onRightIconClickListener != null) {
                        accordionArrowImageContainer.requestFocus()
                        // Places the arrow after the view with id AppResources.ViewIds.headline in
                        // accessibility traversal.
                        accordionArrowImageContainer.accessibilityTraversalAfter = AppResources.ViewIds.headline
                        accordionArrowImageContainer.contentDescription =
                            contentDesc + " , " + roleDesc
                        ViewCompat.setAccessibilityDelegate(
                            accordionArrowImageContainer,
                            object : AccessibilityDelegateCompat() {
                                override fun onInitializeAccessibilityNodeInfo(
                                    host: View,
                                    info: AccessibilityNodeInfoCompat
                                ) {
                                    super.onInitializeAccessibilityNodeInfo(host, info)
                                    // Accessibility services infer a node's role from its class
                                    // name, so nodeDesc decides what kind of control the arrow is
                                    // announced as.
                                    info.className = nodeDesc
                                }
                            }
                        )
                        // This listener replaces the expand and collapse listener set above
                        // whenever both are given.
                        accordionArrowImageContainer.setOnClickListener(compositeTileAccordionObject.onRightIconClickListener)

                    }
                }
                CGWTileType.CHEVRON -> {
                    // setCGWAccessibility runs only when a tile description is given. It stores
                    // this call's flags in the fields, and that is the only way setSubValueFour,
                    // called below, sees the flag.
                    if (!cgwTileContentDesc.isNullOrEmpty())
                        setCGWAccessibility(cgwTileContentDesc, cgwTileRoleDesc, wholeTileAccessibile, rightIconAccessibility)
                    chevronTileContainer.visibility = VISIBLE
                    /*tagline setup*/
                    if (compositeTileChevronObject?.tagText.isNullOrBlank() || compositeTileChevronObject?.tagType == null) {
                        // Chevron tags in the second method. The TIMESENSITIVE enum value maps to
                        // the string "TIME_SENSITIVE".
                        chevronTagLine1.visibility = GONE
                    } else {
                        // Types not listed fall to the empty else branch and keep the previous
                        // chevronTagType1.
                        when (compositeTileChevronObject?.tagType) {
                            CompositeTileTagType.NEUTRAL -> {
                                chevronTagType1 = "NEUTRAL"
                                chevronTagLine1.setCuTag("NEUTRAL", compositeTileChevronObject?.tagText!!)
                            }
                            CompositeTileTagType.TIMESENSITIVE -> {
                                chevronTagType1 = "TIME_SENSITIVE"
                                chevronTagLine1.setCuTag("TIME_SENSITIVE", compositeTileChevronObject?.tagText!!)
                            }
                            CompositeTileTagType.NEW -> {
                                chevronTagType1 = "NEW"
                                chevronTagLine1.setCuTag("NEW", compositeTileChevronObject?.tagText!!)
                            }
                            CompositeTileTagType.POSITIVE -> {
                                chevronTagType1 = "POSITIVE"
                                chevronTagLine1.setCuTag("POSITIVE", compositeTileChevronObject?.tagText!!)
                            }
                            CompositeTileTagType.PROMOTION -> {
                                chevronTagType1 = "PROMOTION"
                                chevronTagLine1.setCuTag("PROMOTION", compositeTileChevronObject?.tagText!!)
                            }
                            CompositeTileTagType.NEGATIVE -> {
                                chevronTagType1 = "NEGATIVE"
                                chevronTagLine1.setCuTag("NEGATIVE", compositeTileChevronObject?.tagText!!)
                            }
                            CompositeTileTagType.NEWS -> {
                                chevronTagType1 = "NEWS"
                                chevronTagLine1.setCuTag("NEWS", compositeTileChevronObject?.tagText!!)
                            }
                            CompositeTileTagType.RECOMMENDATION -> {
                                chevronTagType1 = "RECOMMENDATION"
                                chevronTagLine1.setCuTag("RECOMMENDATION", compositeTileChevronObject?.tagText!!)
                            }
                            CompositeTileTagType.NOTIFICATION -> {
                                chevronTagType1 = "NOTIFICATION"
                                chevronTagLine1.setCuTag("NOTIFICATION", compositeTileChevronObject?.tagText!!)
                            }
                            CompositeTileTagType.SEGMENT -> {
                                chevronTagType1 = "SEGMENT"
                                chevronTagLine1.setCuTag("SEGMENT", compositeTileChevronObject?.tagText!!)
                            }
                            else -> {}
                        }
                        // With whole-tile accessibility on, the tag is spoken as "text , TYPE".
                        // With it off, the tag's tags are marked as not important.
                        if (wholeTileAccessibile == true) {
                            chevronTagLine1.requestFocus()
                            chevronTagLine1.setTagsImportantForAccessibility(true)
                            chevronTagLine1.setTagContentdesc("${compositeTileChevronObject?.tagText!!} , $chevronTagType1")
                        } else {
                            chevronTagLine1.setTagsImportantForAccessibility(false)
                        }
                        chevronTagLine1.visibility = VISIBLE
                    }

                    /*tagline 2 setup*/
                    if (compositeTileChevronObject?.tagText2.isNullOrBlank() || compositeTileChevronObject?.tagType2 == null) {
                        chevronTagLine2.visibility = GONE
                    } else {
                        when (compositeTileChevronObject?.tagType2) {
                            CompositeTileTagType.NEUTRAL -> {
                                chevronTagType2 = "NEUTRAL"
                                chevronTagLine2.setCuTag("NEUTRAL", compositeTileChevronObject?.tagText2!!)
                            }
                            CompositeTileTagType.TIMESENSITIVE -> {
                                chevronTagType2 = "TIME_SENSITIVE"
                                chevronTagLine2.setCuTag("TIME_SENSITIVE", compositeTileChevronObject?.tagText2!!)
                            }
                            CompositeTileTagType.NEW -> {
                                chevronTagType2 = "NEW"
                                chevronTagLine2.setCuTag("NEW", compositeTileChevronObject?.tagText2!!)
                            }
                            CompositeTileTagType.POSITIVE -> {
                                chevronTagType2 = "POSITIVE"
                                chevronTagLine2.setCuTag("POSITIVE", compositeTileChevronObject?.tagText2!!)
                            }
                            CompositeTileTagType.PROMOTION -> {
                                chevronTagType2 = "PROMOTION"
                                chevronTagLine2.setCuTag("PROMOTION", compositeTileChevronObject?.tagText2!!)
                            }
                            CompositeTileTagType.NEGATIVE -> {
                                chevronTagType2 = "NEGATIVE"
                                chevronTagLine2.setCuTag("NEGATIVE", compositeTileChevronObject?.tagText2!!)
                            }
                            CompositeTileTagType.NEWS -> {
                                chevronTagType2 = "NEWS"
                                chevronTagLine2.setCuTag("NEWS", compositeTileChevronObject?.tagText2!!)
                            }
                            CompositeTileTagType.RECOMMENDATION -> {
                                chevronTagType2 = "RECOMMENDATION"
                                chevronTagLine2.setCuTag("RECOMMENDATION", compositeTileChevronObject?.tagText2!!)
                            }
                            CompositeTileTagType.NOTIFICATION -> {
                                chevronTagType2 = "NOTIFICATION"
                                chevronTagLine2.setCuTag("NOTIFICATION", compositeTileChevronObject?.tagText2!!)
                            }
                            CompositeTileTagType.SEGMENT -> {
                                chevronTagType2 = "SEGMENT"
                                chevronTagLine2.setCuTag("SEGMENT", compositeTileChevronObject?.tagText2!!)
                            }
                            else -> {}
                        }
                        // Second chevron tag. With accessibility on, it gets the same "text ,
                        // TYPE" description.
                        if (wholeTileAccessibile == true) {
                            chevronTagLine2.requestFocus()
                            chevronTagLine2.setTagsImportantForAccessibility(true)
                            chevronTagLine2.setTagContentdesc(
                                "${compositeTileChevronObject?.tagText2!!} , $chevronTagType2"
                            )
                        } else {
                            chevronTagLine2.setTagsImportantForAccessibility(true)
                        }
                        chevronTagLine2.visibility = VISIBLE
                    }

                    /*main value setup*/
                    if (compositeTileChevronObject?.mainValue.isNullOrBlank()) {
                        chevronMainValue.visibility = GONE
                    } else {
                        chevronMainValue.visibility = VISIBLE
                        chevronMainValue.text = compositeTileChevronObject?.mainValue

                        // The icon block runs only when a mainValueIcon is present. It shows the
                        // wrapper, tints the icon and attaches the image listener when there is
                        // one.
                        compositeTileChevronObject?.cgwTileTooltipWithIcon?.mainValueIcon?.let {
                            mainValueImageRl.visibility = VISIBLE
                            mainValueImageView.setImageDrawable(compositeTileChevronObject!!.cgwTileTooltipWithIcon!!.mainValueIcon)
                            mainValueImageView.imageTintList = imageTintColor
                            compositeTileChevronObject.cgwTileTooltipWithIcon?.onImageClickListener?.let {
                                mainValueImageRl.setOnClickListener(compositeTileChevronObject.cgwTileTooltipWithIcon?.onImageClickListener)
                            }

                            // Update the layout params of chevronMainValue
                            val layoutParams = LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(
                                    DisplayUtils.dpToPx(context, 4f),
                                    0,
                                    0,
                                    0
                                ) // Adjust the margin here
                            }
                            // Replaces the headline's params with wrap-content LinearLayout params
                            // and a 4 dp left margin, dropping any width or weight from the
                            // layout.
                            chevronMainValue.layoutParams = layoutParams

                            // The tooltip is applied only when showTooltip is true and text,
                            // variant and position are all set. The spoken text falls back to the
                            // tooltip text.
                            if (compositeTileChevronObject.cgwTileTooltipWithIcon!!.showTooltip && compositeTileChevronObject.cgwTileTooltipWithIcon!!.tooltipText != null && compositeTileChevronObject.cgwTileTooltipWithIcon!!.toolTipVariant != null && compositeTileChevronObject.cgwTileTooltipWithIcon!!.tooltipPosition != null) {
                                mainValueImageView.setTooltipInfo(
                                    compositeTileChevronObject.cgwTileTooltipWithIcon!!.tooltipText!!,
                                    compositeTileChevronObject.cgwTileTooltipWithIcon!!.toolTipVariant!!,
                                    compositeTileChevronObject.cgwTileTooltipWithIcon!!.tooltipPosition!!,
                                    compositeTileChevronObject.cgwTileTooltipWithIcon!!.tooltipAccessibilityText
                                        ?: compositeTileChevronObject.cgwTileTooltipWithIcon!!.tooltipText
                                )

                                // With accessibility on, the icon's spoken text joins voice-over
                                // text and role with ", ". With it off, the icon is marked as not
                                // important.
                                if (wholeTileAccessibile == true) {
                                    mainValueImageView.setIconAccessibilityDescription(
                                        compositeTileChevronObject.cgwTileTooltipWithIcon!!.iconVoiceOverText + ", " +
                                                compositeTileChevronObject.cgwTileTooltipWithIcon!!.iconVoiceOverRole
                                    )
                                } else {
                                    mainValueImageView.importantForAccessibility =
                                        IMPORTANT_FOR_ACCESSIBILITY_NO
                                }
                            }
                        }
                        // The headline description joins description and role only when both are
                        // non-empty. Otherwise the description is used alone.
                        if (wholeTileAccessibile == true) {
                            chevronMainValue.importantForAccessibility =
                                IMPORTANT_FOR_ACCESSIBILITY_YES
                            if (!compositeTileChevronObject?.mainValueContentDesc.isNullOrEmpty() && !compositeTileChevronObject?.mainValueContentRole.isNullOrEmpty()) {
                                chevronMainValue.contentDescription =
                                    "${compositeTileChevronObject?.mainValueContentDesc} , ${compositeTileChevronObject?.mainValueContentRole}"
                            } else {
                                chevronMainValue.contentDescription =
                                    compositeTileChevronObject?.mainValueContentDesc
                            }
                        } else {
                            chevronMainValue.importantForAccessibility =
                                IMPORTANT_FOR_ACCESSIBILITY_NO
                        }
                    }

                    /*sub value one setup*/
                    if (compositeTileChevronObject?.subValueOne.isNullOrBlank()) {
                        chevronSubValue1.visibility = GONE
                    } else {
                        chevronSubValue1.text = compositeTileChevronObject?.subValueOne
                        chevronSubValue1.visibility = VISIBLE
                        // Null or zero leaves the limit unchanged. Values 1 and 2 are kept, 6
                        // becomes 2, and -2 becomes 1, always ending in an ellipsis.
                        compositeTileChevronObject?.subValueOneMaxLines?.let {
                            if (it != 0) {
                                val maxlines = it
                                if (maxlines in 1..2) {
                                    chevronSubValue1.maxLines = maxlines
                                    chevronSubValue1.ellipsize = TextUtils.TruncateAt.END
                                } else {
                                    if (maxlines > 2) {
                                        chevronSubValue1.maxLines = 2
                                        chevronSubValue1.ellipsize = TextUtils.TruncateAt.END
                                    } else {
                                        chevronSubValue1.maxLines = 1
                                        chevronSubValue1.ellipsize = TextUtils.TruncateAt.END
                                    }
                                }
                            }
                        }
                        // Sub value one description, with the same join rule as the headline.
                        if (wholeTileAccessibile == true) {
                            if (!compositeTileChevronObject?.subValueOneContentDesc.isNullOrEmpty() && !compositeTileChevronObject?.subValueOneContentRole.isNullOrEmpty()) {
                                chevronSubValue1.contentDescription =
                                    "${compositeTileChevronObject?.subValueOneContentDesc} , ${compositeTileChevronObject?.subValueOneContentRole}"
                            } else {
                                chevronSubValue1.contentDescription =
                                    compositeTileChevronObject?.subValueOneContentDesc
                            }
                        } else {
                            chevronSubValue1.importantForAccessibility =
                                IMPORTANT_FOR_ACCESSIBILITY_NO
                        }
                    }
                    /*sub value two setup*/
                    if (compositeTileChevronObject?.subValueTwo.isNullOrBlank()) {
                        chevronSubValue2.visibility = GONE
                    } else {
                        chevronSubValue2.text = compositeTileChevronObject?.subValueTwo
                        chevronSubValue2.visibility = VISIBLE
                        // Second sub value, with the same clamp as the first: 0 leaves the limit
                        // unchanged and 3 becomes 2.
                        compositeTileChevronObject?.subValueTwoMaxLines?.let {
                            if (it != 0) {
                                val maxLines = it
                                if (maxLines in 1..2) {
                                    chevronSubValue2.maxLines = maxLines
                                    chevronSubValue2.ellipsize = TextUtils.TruncateAt.END
                                } else {
                                    if (maxLines > 2) {
                                        chevronSubValue2.maxLines = 2
                                        chevronSubValue2.ellipsize = TextUtils.TruncateAt.END
                                    } else {
                                        chevronSubValue2.maxLines = 1
                                        chevronSubValue2.ellipsize = TextUtils.TruncateAt.END
                                    }
                                }
                            }
                        }
                        if (wholeTileAccessibile == true) {
                            if (!compositeTileChevronObject?.subValueTwoContentDesc.isNullOrEmpty() && !compositeTileChevronObject?.subValueTwoContentRole.isNullOrEmpty()) {
                                chevronSubValue2.contentDescription =
                                    "${compositeTileChevronObject?.subValueTwoContentDesc} , ${compositeTileChevronObject?.subValueTwoContentRole}"
                            } else {
                                chevronSubValue2.contentDescription =
                                    compositeTileChevronObject?.subValueTwoContentDesc
                            }
                        } else {
                            chevronSubValue2.importantForAccessibility =
                                IMPORTANT_FOR_ACCESSIBILITY_NO
                        }
                    }

                    /*sub value three setup*/
                    if (compositeTileChevronObject?.subValueThree.isNullOrBlank()) {
                        chevronSubValue3.visibility = GONE
                    } else {
                        chevronSubValue3.text = compositeTileChevronObject?.subValueThree
                        chevronSubValue3.visibility = VISIBLE
                        // Third sub value, with the same clamp.
                        compositeTileChevronObject?.subValueThreeMaxLines?.let {
                            if (it != 0) {
                                val maxLines = it
                                if (maxLines in 1..2) {
                                    chevronSubValue3.maxLines = maxLines
                                    chevronSubValue3.ellipsize = TextUtils.TruncateAt.END
                                } else {
                                    if (maxLines > 2) {
                                        chevronSubValue3.maxLines = 2
                                        chevronSubValue3.ellipsize = TextUtils.TruncateAt.END
                                    } else {
                                        chevronSubValue3.maxLines = 1
                                        chevronSubValue3.ellipsize = TextUtils.TruncateAt.END
                                    }
                                }
                            }
                        }
                        // Third sub value description, with the same join rule.
                        if (wholeTileAccessibile == true) {
                            if (!compositeTileChevronObject?.subValueThreeContentDesc.isNullOrEmpty() && !compositeTileChevronObject?.subValueThreeContentRole.isNullOrEmpty()) {
                                chevronSubValue3.contentDescription =
                                    "${compositeTileChevronObject?.subValueThreeContentDesc} , ${compositeTileChevronObject?.subValueThreeContentRole}"
                            } else {
                                chevronSubValue3.contentDescription =
                                    compositeTileChevronObject?.subValueThreeContentDesc
                            }
                        } else {
                            chevronSubValue3.importantForAccessibility =
                                IMPORTANT_FOR_ACCESSIBILITY_NO
                        }
                    }

                    /*sub value four setup*/
                    setSubValueFour(compositeTileChevronObject)

                    /*Category text section*/
                    if (compositeTileChevronObject?.categoryText.isNullOrBlank() || compositeTileChevronObject?.category == null) {
                        // The category row needs both text and type. Its description prefers
                        // categoryContentDesc and falls back to the text.
                        chevronCategoryTextLayout.visibility = GONE
                    } else {
                        chevronCategoryText.text = compositeTileChevronObject?.categoryText
                        if (wholeTileAccessibile == true) {
                            chevronCategoryTextLayout.importantForAccessibility =
                                IMPORTANT_FOR_ACCESSIBILITY_YES
                            if (
                                !compositeTileChevronObject?.categoryContentDesc.isNullOrEmpty()
                            )
                                chevronCategoryTextLayout.contentDescription =
                                    compositeTileChevronObject?.categoryContentDesc
                            else
                                chevronCategoryTextLayout.contentDescription =
                                    compositeTileChevronObject?.categoryText
                        } else {
                            chevronCategoryTextLayout.importantForAccessibility =
                                IMPORTANT_FOR_ACCESSIBILITY_NO
                        }
                        // Maps each category name to a fixed icon. CUSTOM uses the model's
                        // resource, and PLAIN removes the icon. Other values keep the previous
                        // icon.
                        when (compositeTileChevronObject?.category) {
                            CompositeTileCategory.APPROVALNEEDED -> {
                                chevronCategoryIcon.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context, AppResources.drawable.ic_star_16_points_filled
                                    )
                                )
                            }

                            CompositeTileCategory.FAILED -> {
                                chevronCategoryIcon.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context, AppResources.drawable.ic_c_16_warning_alt
                                    )
                                )
                            }

                            CompositeTileCategory.CLOSED -> {
                                chevronCategoryIcon.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context, AppResources.drawable.ic_disable_closed
                                    )
                                )
                            }

                            CompositeTileCategory.PENDING -> {
                                chevronCategoryIcon.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context, AppResources.drawable.ic_time_clock
                                    )
                                )
                            }

                            CompositeTileCategory.EXPIRED -> {
                                chevronCategoryIcon.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context, AppResources.drawable.ic_calendar_warning
                                    )
                                )
                            }

                            CompositeTileCategory.EXPIRES -> {
                                chevronCategoryIcon.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context, AppResources.drawable.ic_calendar_endofday
                                    )
                                )
                            }

                            // Applies the custom resource only when one is given.
                            CompositeTileCategory.CUSTOM -> {
                                compositeTileChevronObject?.categoryImage?.let {
                                    chevronCategoryIcon.setImageResource(it)
                                }
                            }

                            // Hides the icon and gives the text fresh, unconstrained params:
                            // wrap-content width, a height of 16 dp and zero margins.
                            CompositeTileCategory.PLAIN -> {
                                chevronCategoryImageLayout.visibility = GONE
                                val params = LayoutParams(
                                    LayoutParams.WRAP_CONTENT,
                                    LayoutParams.WRAP_CONTENT
                                )
                                params.height = DisplayUtils.dpToPx(context, 16f)
                                params.setMargins(
                                    DisplayUtils.dpToPx(context, 0f),
                                    DisplayUtils.dpToPx(context, 0f),
                                    DisplayUtils.dpToPx(context, 0f),
                                    DisplayUtils.dpToPx(context, 0f)
                                )
                                chevronCategoryText.layoutParams = params
                            }

                            else -> {

                            }
                        }
                        chevronCategoryTextLayout.visibility = VISIBLE
                    }

                    /*text link api call*/
                    if (compositeTileChevronObject?.chevronTextLinkText.isNullOrEmpty()) {
                        // Empty or null link text hides the link.
                        chevronTextLink.visibility = GONE
                    } else {
                        chevronTextLink.visibility = VISIBLE
                        // Set correct icon type from enum
                        compositeTileChevronObject?.textLinkImage?.let {
                            // When textLinkImage is set, the style must be non-null, or !! throws.
                            // An empty style skips the icon.
                            if (compositeTileChevronObject.textLinkImageStyle!!.isNotEmpty()) {
                                chevronTextLink.setIconSmallStyle(compositeTileChevronObject.textLinkImageStyle!!.uppercase())
                                chevronTextLink.setIcon(compositeTileChevronObject.textLinkImage!!)
                            }
                        }
                        chevronTextLink.setTextLinkText(compositeTileChevronObject?.chevronTextLinkText!!, true)
                        chevronTextLink.setEnable(true)
                        // Needs the whole-tile flag and a non-empty role. Once both hold,
                        // textLinkContentDesc must be non-null, or !! throws.
                        if (wholeTileAccessibile == true && !compositeTileChevronObject?.textLinkRoleDesc.isNullOrEmpty() && compositeTileChevronObject?.textLinkContentDesc!!.isNotEmpty()) {
                            chevronTextLink.setTextLinkAccessibility(
                                false,
                                chevronTextLink,
                                "",
                                "",
                                compositeTileChevronObject?.textLinkContentDesc!!,
                                TextLinkState.DefaultView,
                                compositeTileChevronObject?.textLinkRoleDesc!!
                            )
                        }
                        if (compositeTileChevronObject?.textLinkClickListener != null)
                            chevronTextLink.setTextLinkClickListener(compositeTileChevronObject.textLinkClickListener!!)
                    }

                    /*line item data*/
                    if ((lineContentList!!.isEmpty())) {
                        // lineContentList must be non-null, or !! throws. An empty list hides the
                        // line container.
                        chevronLineContentItemContainer.visibility = GONE
                    } else {
                        chevronLineContentItemContainer.visibility = VISIBLE

                        // Binds entries 0 to 5 and stops at the seventh.
                        for (i in lineContentList.indices) {
                            if (i > 5){
                                break
                            }
                            val chevronLineContentStubItemObject = chevronLineContentStubItemList[i]
                            val chevronLineContentObject: CompositeTileLineContent

                            // An uninflated stub is inflated in place, and the row is looked up
                            // inside the inflated layout.
                            if (chevronLineContentStubItemObject.parent != null) {
                                val inflatedLineContentStubItemObject: View =
                                    chevronLineContentStubItemObject.inflate()
                                chevronLineContentObject =
                                    inflatedLineContentStubItemObject.findViewById<View>(AppResources.ViewIds.composite_tile_line_content_inside_viewstub) as CompositeTileLineContent
                            } else {
                                // An already inflated slot gets a new full-width row with an 8 dp
                                // top gap, which replaces child i. The fresh view is visible,
                                // undoing any earlier hiding.
                                chevronLineContentObject =
                                    CompositeTileLineContent(context)
                                val layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                                layoutParams.topMargin = DisplayUtils.dpToPx(getContext(), 8f)
                                chevronLineContentObject.layoutParams = layoutParams
                                chevronLineContentItemContainer.removeViewAt(i)
                                chevronLineContentItemContainer.addView(chevronLineContentObject, i)
                            }

                            // Shows the row's content group before the fields are filled.
                            chevronLineContentObject.lineContentContainer.visibility = VISIBLE
                            val lineContentItemValues = lineContentList[i]


                            /*Label text*/
                            if (lineContentItemValues.labelText.isNullOrBlank()) {
                                // A blank label hides the label. Otherwise, with accessibility on,
                                // focus moves to the label group and the label is spoken as its
                                // description or its text.
                                chevronLineContentObject.labelText.visibility = GONE
                            } else {
                                chevronLineContentObject.labelText.visibility = VISIBLE
                                chevronLineContentObject.labelText.text =
                                    lineContentItemValues.labelText
                                if (wholeTileAccessibile == true) {
                                    chevronLineContentObject.labelTextLayout.performAccessibilityAction(ACTION_ACCESSIBILITY_FOCUS,null)
                                    chevronLineContentObject.labelTextLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                                    if (!lineContentItemValues.labelTextContentDesc.isNullOrEmpty()) {
                                        chevronLineContentObject.labelText.contentDescription =
                                            lineContentItemValues.labelTextContentDesc
                                    } else {
                                        chevronLineContentObject.labelText.contentDescription =
                                            lineContentItemValues.labelText
                                    }
                                } else {
                                    chevronLineContentObject.labelTextLayout.importantForAccessibility =
                                        IMPORTANT_FOR_ACCESSIBILITY_NO
                                }

                            }

                            /*subvalueone text*/
                            if (lineContentItemValues.subValueOneText.isNullOrBlank()) {
                                // When the first sub value is blank, the mainValueIconLL group is
                                // hidden, not only subValue1.
                                chevronLineContentObject.mainValueIconLL.visibility = GONE
                            } else {
                                chevronLineContentObject.subValue1.text =
                                    lineContentItemValues.subValueOneText
                                chevronLineContentObject.subValue1.visibility = VISIBLE
                                if (wholeTileAccessibile == true) {
                                    chevronLineContentObject.subValue1.importantForAccessibility =
                                        IMPORTANT_FOR_ACCESSIBILITY_YES
                                    chevronLineContentObject.subValueOneLayout.performAccessibilityAction(
                                        ACTION_ACCESSIBILITY_FOCUS,
                                        null
                                    )
                                    chevronLineContentObject.subValueOneLayout.sendAccessibilityEvent(
                                        AccessibilityEvent.TYPE_VIEW_FOCUSED
                                    )
                                    if (!lineContentItemValues.subValueOneContentDesc.isNullOrEmpty()) {
                                        chevronLineContentObject.subValue1.contentDescription =
                                            lineContentItemValues.subValueOneContentDesc
                                    } else {
                                        chevronLineContentObject.subValue1.contentDescription =
                                            lineContentItemValues.subValueOneText
                                    }
                                } else {
                                    chevronLineContentObject.subValueOneLayout.importantForAccessibility =
                                        IMPORTANT_FOR_ACCESSIBILITY_NO
                                }
                            }

                            /* subvaluetwo text*/
                            if (lineContentItemValues.subValueTwoText.isNullOrBlank()) {
                                // Second sub value. A blank value hides it. Otherwise it gets
                                // focus and a description, with the same fallback to the visible
                                // text.
                                chevronLineContentObject.subValue2.visibility = GONE
                            } else {
                                chevronLineContentObject.subValue2.text =
                                    lineContentItemValues.subValueTwoText
                                chevronLineContentObject.subValue2.visibility = VISIBLE
                                if (wholeTileAccessibile == true) {
                                    chevronLineContentObject.subValueTwoLayout.performAccessibilityAction(
                                        ACTION_ACCESSIBILITY_FOCUS,
                                        null
                                    )
                                    chevronLineContentObject.subValueTwoLayout.sendAccessibilityEvent(
                                        AccessibilityEvent.TYPE_VIEW_FOCUSED
                                    )
                                    if (!lineContentItemValues.subValueTwoContentDesc.isNullOrEmpty()) {
                                        chevronLineContentObject.subValue2.contentDescription =
                                            lineContentItemValues.subValueTwoContentDesc
                                    } else {
                                        chevronLineContentObject.subValue2.contentDescription =
                                            lineContentItemValues.subValueTwoText
                                    }
                                } else {
                                    chevronLineContentObject.subValueTwoLayout.importantForAccessibility =
                                        IMPORTANT_FOR_ACCESSIBILITY_NO
                                }
                            }

                            /*GainLoss*/
                            if (
                                lineContentItemValues.subValueOneText.isNullOrBlank() && lineContentItemValues.subValueTwoText.isNullOrBlank() &&
                                !lineContentItemValues.labelText.isNullOrBlank()
                            ) {
                                chevronLineContentObject.innerContentFL.visibility =
                                    VISIBLE
                                // With no category of any kind, gainLossLabel is hidden.
                                if (lineContentItemValues.category == null&&lineContentItemValues.categoryOne==null&&lineContentItemValues.categoryTwo==null) {
                                    // If no data label is present then the View will gone
                                    chevronLineContentObject.gainLossLabel.visibility = GONE
                                } else {
                                    // Check for two part gain loss data
                                    if (lineContentItemValues.categoryOne != null && !lineContentItemValues.gainLossTextOne.isNullOrEmpty() && lineContentItemValues.pipeLine &&
                                        lineContentItemValues.categoryTwo != null && !lineContentItemValues.gainLossTextTwo.isNullOrEmpty()
                                    ) {
                                        chevronLineContentObject.gainLossLabel.visibility =
                                            VISIBLE
                                        // Move accessibility focus to the gain loss label
                                        chevronLineContentObject.gainLossLabel.performAccessibilityAction(
                                            ACTION_ACCESSIBILITY_FOCUS, null
                                        )
                                        chevronLineContentObject.gainLossLabel.sendAccessibilityEvent(
                                            AccessibilityEvent.TYPE_VIEW_FOCUSED
                                        )
                                        chevronLineContentObject.gainLossLabel.setCGWMultiLine(
                                            lineContentItemValues,
                                            wholeTileAccessibile
                                        )
                                        // The row description joins label, both part descriptions
                                        // and both sub value descriptions, but only when both part
                                        // descriptions are non-empty.
                                        if (!lineContentItemValues.gainLossContentDescOne.isNullOrEmpty() && !lineContentItemValues.gainLossContentDescTwo.isNullOrEmpty()) {
                                            chevronLineContentObject.lineComponent.contentDescription =
                                                "${lineContentItemValues.labelTextContentDesc} , ${lineContentItemValues.gainLossContentDescOne} , " +
                                                        "${lineContentItemValues.gainLossContentDescTwo} , ${lineContentItemValues.subValueOneContentDesc} , " +
                                                        "${lineContentItemValues.subValueTwoContentDesc}"
                                        }
                                    } else {
                                        // Check for category type one is present
                                        if (lineContentItemValues.categoryOne != null && !lineContentItemValues.gainLossTextOne.isNullOrEmpty()) {
                                            // content description treatment
                                            if (!lineContentItemValues.gainLossContentDesc.isNullOrEmpty()) {
                                                chevronLineContentObject.gainLossLabel.setAccessibilityContentDesc(
                                                    lineContentItemValues.gainLossContentDesc
                                                )
                                            }
                                            if (wholeTileAccessibile == true) {
                                                chevronLineContentObject.gainLossLabel.setDataLabel(
                                                        lineContentItemValues.categoryOne!!, lineContentItemValues.gainLossTextOne.toString(),
                                                        lineContentItemValues.gainLossContentDesc
                                                    )
                                            } else {
                                                chevronLineContentObject.gainLossLabel.setDataLabel(
                                                    lineContentItemValues.categoryOne!!, lineContentItemValues.gainLossTextOne.toString(),
                                                    lineContentItemValues.gainLossContentDesc
                                                )
                                            }
                                            chevronLineContentObject.gainLossLabel.visibility =
                                                VISIBLE
                                        } else {// Check for type one and only if type one is not present
                                            if (!lineContentItemValues.gainLossText.isNullOrEmpty()) {
                                                // content description treatment
                                                if (!lineContentItemValues.gainLossContentDesc.isNullOrEmpty()) {
                                                    chevronLineContentObject.gainLossLabel.setAccessibilityContentDesc(
                                                        lineContentItemValues.gainLossContentDesc
                                                    )
                                                }
                                                if (wholeTileAccessibile == true) {
                                                    chevronLineContentObject.gainLossLabel.setDataLabel(
                                                            lineContentItemValues.category!!, lineContentItemValues.gainLossText.toString(),
                                                            lineContentItemValues.gainLossContentDesc
                                                        )
                                                } else {
                                                    chevronLineContentObject.gainLossLabel.setDataLabel(
                                                        lineContentItemValues.category!!, lineContentItemValues.gainLossText.toString(),
                                                        lineContentItemValues.gainLossContentDesc
                                                    )
                                                }
                                                chevronLineContentObject.gainLossLabel.visibility =
                                                    VISIBLE
                                            }
                                        }
                                    }
                                }

                            }  // InnerContentFL Section Ended
                            else {
                                // Rows that have sub values use the same priority. The two-part
                                // form moves focus to gainLossLabelOne, and the other forms use
                                // gainLossLabel.
                                if (lineContentItemValues.category == null&& lineContentItemValues.categoryOne==null&&lineContentItemValues.categoryTwo==null){ // If no data label is present then the View will gone
                                    chevronLineContentObject.gainLossLabel.visibility = GONE
                                }
                                else {
                                    // Check for two part gain loss data
                                    val textGainLossOne = lineContentItemValues.gainLossTextOne
                                    val textgainLossTwo = lineContentItemValues.gainLossTextTwo
                                    if (lineContentItemValues.categoryOne != null && !textGainLossOne.isNullOrEmpty() && lineContentItemValues.pipeLine &&
                                        lineContentItemValues.categoryTwo != null && !textgainLossTwo.isNullOrEmpty()
                                    ) {
                                        chevronLineContentObject.gainLossLabel.visibility = VISIBLE
                                        // Move accessibility focus to the first gain loss label
                                        chevronLineContentObject.gainLossLabelOne.performAccessibilityAction(
                                            ACTION_ACCESSIBILITY_FOCUS, null
                                        )
                                        chevronLineContentObject.gainLossLabelOne.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                                        chevronLineContentObject.gainLossLabel.setCGWMultiLine(lineContentItemValues, wholeTileAccessibile)
                                    }
                                    else{
                                        // Check for category type one is present
                                        val gainLossValueOne = lineContentItemValues.gainLossTextOne
                                        if (lineContentItemValues.categoryOne != null && !gainLossValueOne.isNullOrEmpty()
                                        ) {
                                            // content description treatment
                                            if (!lineContentItemValues.gainLossContentDesc.isNullOrEmpty()) {
                                                chevronLineContentObject.gainLossLabel.setAccessibilityContentDesc(lineContentItemValues.gainLossContentDesc)
                                            }
                                            if (wholeTileAccessibile == true) {
                                                chevronLineContentObject.gainLossLabel.setDataLabel(
                                                        lineContentItemValues.categoryOne!!,
                                                        lineContentItemValues.gainLossTextOne.toString(),
                                                        lineContentItemValues.gainLossContentDesc
                                                    )
                                            } else {
                                                chevronLineContentObject.gainLossLabel.setDataLabel(
                                                    lineContentItemValues.categoryOne!!,
                                                    lineContentItemValues.gainLossTextOne.toString(),
                                                    lineContentItemValues.gainLossContentDesc
                                                )
                                            }
                                            chevronLineContentObject.gainLossLabel.visibility =
                                                VISIBLE
                                        } else {// Check for type one and only if type one is not present
                                            val gainLossValue = lineContentItemValues.gainLossText
                                            if (!gainLossValue.isNullOrEmpty()) {
                                                // content description treatment
                                                if (!lineContentItemValues.gainLossContentDesc.isNullOrEmpty()) {
                                                    chevronLineContentObject.gainLossLabel.setAccessibilityContentDesc(lineContentItemValues.gainLossContentDesc)
                                                }
                                                if (wholeTileAccessibile == true) {
                                                    chevronLineContentObject.gainLossLabel.setDataLabel(
                                                            lineContentItemValues.category!!,
                                                            lineContentItemValues.gainLossText.toString(),
                                                            lineContentItemValues.gainLossContentDesc
                                                        )
                                                } else {
                                                    chevronLineContentObject.gainLossLabel.setDataLabel(
                                                        lineContentItemValues.category!!,
                                                        lineContentItemValues.gainLossText.toString(),
                                                        lineContentItemValues.gainLossContentDesc
                                                    )
                                                }
                                                chevronLineContentObject.gainLossLabel.visibility =
                                                    VISIBLE
                                            }
                                        }
                                    }
                                }
                            }   //InnerContentFL else

                            // The icon shows only when isShowSubValueOneIcon is true and the
                            // tooltip model has a mainValueIcon.
                            if (lineContentItemValues.isShowSubValueOneIcon && lineContentItemValues.cgwTileToolTipWithIcon != null && lineContentItemValues.cgwTileToolTipWithIcon!!.mainValueIcon != null) {
                                chevronLineContentObject.imageRL.visibility = VISIBLE
                                chevronLineContentObject.imageViewWithTooltip.setImageDrawable(
                                    lineContentItemValues.cgwTileToolTipWithIcon!!.mainValueIcon
                                )
                                // Tint is applied only for the StaleAccount and Information icon
                                // types.
                                if (lineContentItemValues.cgwTileToolTipWithIcon!!.iconType != null && (lineContentItemValues.cgwTileToolTipWithIcon!!.iconType == CgwTileIconType.StaleAccount || lineContentItemValues.cgwTileToolTipWithIcon!!.iconType == CgwTileIconType.Information)) {
                                    chevronLineContentObject.imageViewWithTooltip.imageTintList =
                                        imageTintColor
                                }
                                lineContentItemValues.cgwTileToolTipWithIcon?.onImageClickListener?.let {
                                    chevronLineContentObject.imageRL.setOnClickListener(
                                        lineContentItemValues.cgwTileToolTipWithIcon?.onImageClickListener
                                    )
                                }
                                // The tooltip needs showTooltip and all three of text, variant and
                                // position. The spoken text falls back to the tooltip text.
                                if (lineContentItemValues.cgwTileToolTipWithIcon!!.showTooltip && lineContentItemValues.cgwTileToolTipWithIcon!!.tooltipText != null && lineContentItemValues.cgwTileToolTipWithIcon!!.toolTipVariant != null && lineContentItemValues.cgwTileToolTipWithIcon!!.tooltipPosition != null) {
                                    chevronLineContentObject.imageViewWithTooltip.setTooltipInfo(
                                        lineContentItemValues.cgwTileToolTipWithIcon!!.tooltipText!!,
                                        lineContentItemValues.cgwTileToolTipWithIcon!!.toolTipVariant!!,
                                        lineContentItemValues.cgwTileToolTipWithIcon!!.tooltipPosition!!,
                                        lineContentItemValues.cgwTileToolTipWithIcon!!.tooltipAccessibilityText
                                            ?: lineContentItemValues.cgwTileToolTipWithIcon!!.tooltipText!!
                                    )

                                    if (wholeTileAccessibile == true) {
                                        chevronLineContentObject.imageViewWithTooltip.importantForAccessibility =
                                            IMPORTANT_FOR_ACCESSIBILITY_YES
                                        chevronLineContentObject.imageViewWithTooltip.setIconAccessibilityDescription(
                                            lineContentItemValues.cgwTileToolTipWithIcon!!.iconVoiceOverText + ", " +
                                                    lineContentItemValues.cgwTileToolTipWithIcon!!.iconVoiceOverRole
                                        )
                                    } else {
                                        chevronLineContentObject.imageViewWithTooltip.importantForAccessibility =
                                            IMPORTANT_FOR_ACCESSIBILITY_NO
                                    }
                                }
                            }
                        } // For loop adding data to the line items till valid data is there

                        // line item visibility set to GONE for remaining views
                        for (i in lineContentList.size until 5 + 1) {
                            // Same range as the accordion: size through 5, empty once six or more
                            // items are given. The container child at each of these indices, an
                            // unused stub or a row from an earlier bind, is set to GONE.
                            chevronLineContentItemContainer.getChildAt(i)?.visibility = View.GONE
                        }
                    }

                    //Click listeners
                    if (compositeTileChevronObject?.onTileClickListener != null)
                        // The tile click listener is set only when supplied.
                        chevronTileContainer.setOnClickListener(compositeTileChevronObject.onTileClickListener)

                    // With rightIconAccessibility on, the icon is spoken as "contentDesc ,
                    // roleDesc". With it off, both the container and the image are marked as not
                    // important.
                    if (compositeTileChevronObject?.onRightIconClickListener != null) {
                        chevronArrowImageContainer.requestFocus()
                        if (rightIconAccessibility == true){
                            chevronArrowImageContainer.contentDescription = contentDesc+" , "+roleDesc
                        }
                        else {
                            chevronArrowImageContainer.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                            chevronArrowImage.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                        }
                        chevronArrowImageContainer.setOnClickListener(compositeTileChevronObject.onRightIconClickListener)
                    }
                    // The chevron object must be non-null here, or !! throws. Turning the arrow
                    // off hides both the background and the container.
                    if (!compositeTileChevronObject!!.isRightArrowShow) {
                        chevronArrowImage.background = null
                        chevronArrowImageContainer.visibility = GONE
                    }

                    if (compositeTileChevronObject.isRightArrowShow) {
                        compositeTileChevronObject.rightIconDrawable?.let {
                            // rightIconDrawable is converted with toInt() before being used as a
                            // drawable resource id.
                            chevronArrowImage.setImageResource(it.toInt())
                            chevronArrowImage.imageTintList = imageTintColor
                        }
                        chevronArrowImageContainer.requestFocus()
                        if(rightIconAccessibility == true) {
                            chevronArrowImageContainer.contentDescription =
                                contentDesc + " , " + roleDesc
                        }
                        else{
                            chevronArrowImageContainer.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                            chevronArrowImage.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                        }
                        // The listener is set from the model even when it is null.
                        chevronArrowImageContainer.setOnClickListener(
                            compositeTileChevronObject.onRightIconClickListener
                        )
                    }
                }
            }
        }
    }

    /**
     * The first of two init blocks. Kotlin runs them in source order, after the property
     * initialisers declared above, so the layout exists before initCGWTileObjects looks up its
     * views.
     */
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Attaches the inflated layout directly to this tile as its children.
        inflater.inflate(AppResources.layout.cgw_tile_layout, this, true)

        // The constructor's defStyleAttr is not passed on. Values come from the XML attributes,
        // any style they reference, and the theme.
        val array = context.theme.obtainStyledAttributes(
            attrs,
            AppResources.styleable.CGWTile,
            0, 0
        )

        try {
            // Each attribute colour is null when the attribute is absent. The second init block
            // later replaces imageTintColor.
            textLinkColor = array.getColorStateList(AppResources.styleable.CGWTile_textLinkColor)
            imageTintColor = array.getColorStateList(AppResources.styleable.CGWTile_imageTintColor)
        } finally {
            // Recycling in finally returns the TypedArray even when reading a colour throws.
            array.recycle()
        }
    }

    /**
     * Runs after the layout is inflated, so the lookups and the first stub inflation find their
     * views.
     */
    init {
        initCGWTileObjects(context)
    }
}
