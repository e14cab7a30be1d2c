package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.content.res.ColorStateList
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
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

import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.cpb.cucarousel.DoubleClickListener
import com.renvetro.mobile.framework.ui.cpb.culabel.CuTags
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.CgwTileIconType
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.CompositeTileAccordion
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.CompositeTileChevron
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.CompositeTileLineContentValues
import com.renvetro.mobile.framework.ui.cpb.tooltip.CuImageWithTooltip
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem

/**
 * A tile view that shows either a chevron layout or an accordion layout, filled in by setCGWTile.
 * All child views are looked up among this view's children when it is constructed. The chevron
 * part needs its line stubs, and the accordion part needs its six line views.
 */
class CGWTile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two layouts setCGWTile can fill. The choice decides which container is shown and which
     * tile object is read.
     */
    enum class CGWTileType { ACCORDION, CHEVRON }

    private var cgwTileType: CGWTileType = CGWTileType.CHEVRON

    // CHEVRON VIEW START
    private lateinit var chevronTileContainer: FrameLayout
    private lateinit var chevronTagLine1: CuTags
    private lateinit var chevronTagLine2: CuTags
    private lateinit var chevronMainValue: TextView
    private lateinit var chevronSubValue1: TextView
    private lateinit var chevronSubValue2: TextView
    private lateinit var chevronSubValue3: TextView
    private lateinit var chevronTextLink: CUTextLink
    private lateinit var chevronCategoryTextLayout: ConstraintLayout
    private lateinit var chevronCategoryImageLayout: RelativeLayout
    private lateinit var chevronCategoryText: TextView
    private lateinit var chevronCategoryIcon: ImageView
    private lateinit var chevronArrowImageContainer: RelativeLayout
    private lateinit var chevronArrowImage: ImageView
    /**
     * Holds the key string mapped on the last call that showed tag one, which feeds that tag's
     * spoken description. Tag two uses the next field in the same way.
     */
    private var chevronTagType1: String? = null
    private var chevronTagType2: String? = null
    private lateinit var chevronLineContentItemContainer: LinearLayout
    private var chevronLineContentStubItemList: MutableList<ViewStub> = mutableListOf()
    private lateinit var mainValueImageRl: RelativeLayout
    private lateinit var mainValueImageView: CuImageWithTooltip

    // CHEVRON VIEW END

    // ACCORDION VIEW START
    private lateinit var accordionTileContainer: ConstraintLayout
    private lateinit var accordionTextLink: CUTextLink
    private lateinit var accordionTagLine1: CuTags
    private lateinit var accordionTagLine2: CuTags
    private lateinit var accordionMainValue: TextView
    private lateinit var accordionSubValue: TextView
    private lateinit var accordionArrowImageContainer: RelativeLayout
    private lateinit var accordionLineContentItemContainer: ConstraintLayout
    private lateinit var accordionArrowImage: ImageView
    private var accordionTagType1: String? = null
    private var accordionTagType2: String? = null
    private var accordionLineContentItemList: MutableList<CompositeTileLineContent> = mutableListOf()

    // ACCORDION VIEW END
    private var wholeTileAccessibile: Boolean = false

    /**
     * A tint shared by the main value icon, the right arrow, and the Information and StaleAccount
     * line icons. It is loaded once, at construction.
     */
    private var imageTintColor: ColorStateList? = null

    init {
        initCGWTileObjects(context)
    }

    private fun initCGWTileObjects(context: Context){
        // Resolved against the context's theme, so any themed attributes in the colour list follow
        // the tile's theme.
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
        // Line one is inflated eagerly. At least one stub must be found, or this index throws.
        // Because this stub has now left its parent, row 0 in setCGWTile always goes through the
        // replace path.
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
        this.cgwTileType = cgwTileType
        // Each branch reads only its own tile object, so the other one may be null. The chosen
        // object must be non-null, because both branches later reach a !! on it.
        when (cgwTileType) {
            // Only the chosen container is made visible here. The other container is not hidden by
            // this method.
            CGWTileType.CHEVRON -> {
                chevronTileContainer.setVisibility(View.VISIBLE)
                // Tag one appears only when it has non-blank text and a type. The type is mapped
                // to a key string that is passed to setCuTag and also reused in the spoken
                // description below.
                if (!compositeTileChevronObject?.getTagText().isNullOrBlank() && compositeTileChevronObject?.getTagType() != null) {
                    when (compositeTileChevronObject?.getTagType()) {
                        CitiRecyclerItem.CompositeTileTagType.NEUTRAL -> {
                            chevronTagType1 = "NEUTRAL"
                            chevronTagLine1.setCuTag("NEUTRAL", compositeTileChevronObject?.getTagText()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.TIME_SENSITIVE -> {
                            chevronTagType1 = "TIME_SENSITIVE"
                            chevronTagLine1.setCuTag("TIME_SENSITIVE", compositeTileChevronObject?.getTagText()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NEW -> {
                            chevronTagType1 = "NEW"
                            chevronTagLine1.setCuTag("NEW", compositeTileChevronObject?.getTagText()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.POSITIVE -> {
                            chevronTagType1 = "POSITIVE"
                            chevronTagLine1.setCuTag("POSITIVE", compositeTileChevronObject?.getTagText()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.PROMOTION -> {
                            chevronTagType1 = "PROMOTION"
                            chevronTagLine1.setCuTag("PROMOTION", compositeTileChevronObject?.getTagText()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NEGATIVE -> {
                            chevronTagType1 = "NEGATIVE"
                            chevronTagLine1.setCuTag("NEGATIVE", compositeTileChevronObject?.getTagText()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NEWS -> {
                            chevronTagType1 = "NEWS"
                            chevronTagLine1.setCuTag("NEWS", compositeTileChevronObject?.getTagText()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.RECOMMENDATION -> {
                            chevronTagType1 = "RECOMMENDATION"
                            chevronTagLine1.setCuTag("RECOMMENDATION", compositeTileChevronObject?.getTagText()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NOTIFICATION -> {
                            chevronTagType1 = "NOTIFICATION"
                            chevronTagLine1.setCuTag("NOTIFICATION", compositeTileChevronObject?.getTagText()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.SEGMENT -> {
                            chevronTagType1 = "SEGMENT"
                            chevronTagLine1.setCuTag("SEGMENT", compositeTileChevronObject?.getTagText()!!)
                        }

                        else -> {}
                    }
                    if (wholeTileAccessibile) {
                        chevronTagLine1.requestFocus()
                        chevronTagLine1.setTagsImportantForAccessibility(true)
                        // This reads as "text , TYPE", so the tag text "Due soon" with NEGATIVE
                        // gives "Due soon , NEGATIVE".
                        chevronTagLine1.setTagContentdesc(compositeTileChevronObject?.getTagText()!! + " , " + chevronTagType1)
                    } else
                        chevronTagLine1.setTagsImportantForAccessibility(false)
                    chevronTagLine1.visibility = View.VISIBLE
                } else {
                    chevronTagLine1.visibility = View.GONE
                }
                if (!compositeTileChevronObject?.getTagText2().isNullOrBlank() && compositeTileChevronObject?.getTagType2() != null) {
                    when (compositeTileChevronObject?.getTagType2()) {
                        CitiRecyclerItem.CompositeTileTagType.NEUTRAL -> {
                            chevronTagType2 = "NEUTRAL"
                            chevronTagLine2.setCuTag("NEUTRAL", compositeTileChevronObject?.getTagText2()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.TIME_SENSITIVE -> {
                            chevronTagType2 = "TIME_SENSITIVE"
                            chevronTagLine2.setCuTag("TIME_SENSITIVE", compositeTileChevronObject?.getTagText2()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NEW -> {
                            chevronTagType2 = "NEW"
                            chevronTagLine2.setCuTag("NEW", compositeTileChevronObject?.getTagText2()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.POSITIVE -> {
                            chevronTagType2 = "POSITIVE"
                            chevronTagLine2.setCuTag("POSITIVE", compositeTileChevronObject?.getTagText2()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.PROMOTION -> {
                            chevronTagType2 = "PROMOTION"
                            chevronTagLine2.setCuTag("PROMOTION", compositeTileChevronObject?.getTagText2()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NEGATIVE -> {
                            chevronTagType2 = "NEGATIVE"
                            chevronTagLine2.setCuTag("NEGATIVE", compositeTileChevronObject?.getTagText2()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NEWS -> {
                            chevronTagType2 = "NEWS"
                            chevronTagLine2.setCuTag("NEWS", compositeTileChevronObject?.getTagText2()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.RECOMMENDATION -> {
                            chevronTagType2 = "RECOMMENDATION"
                            chevronTagLine2.setCuTag("RECOMMENDATION", compositeTileChevronObject?.getTagText2()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NOTIFICATION -> {
                            chevronTagType2 = "NOTIFICATION"
                            chevronTagLine2.setCuTag("NOTIFICATION", compositeTileChevronObject?.getTagText2()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.SEGMENT -> {
                            chevronTagType2 = "SEGMENT"
                            chevronTagLine2.setCuTag("SEGMENT", compositeTileChevronObject?.getTagText2()!!)
                        }

                        else -> {}
                    }
                    if (wholeTileAccessibile) {
                        chevronTagLine2.requestFocus()
                        chevronTagLine2.setTagsImportantForAccessibility(true)
                        chevronTagLine2.setTagContentdesc(compositeTileChevronObject?.getTagText2()!! + " , " + chevronTagType2)
                    } else
                        chevronTagLine2.setTagsImportantForAccessibility(false)
                    chevronTagLine2.visibility = View.VISIBLE
                } else {
                    chevronTagLine2.visibility = View.GONE
                }

                if (compositeTileChevronObject?.getMainValue()
                        .isNullOrBlank()
                ) chevronMainValue.visibility = View.GONE else {
                    chevronMainValue.visibility = View.VISIBLE
                    chevronMainValue.setText(compositeTileChevronObject?.getMainValue())

                    // The icon container, its tint, its click listener and the main value's margin
                    // are set only when the tooltip object carries an icon.
                    if (compositeTileChevronObject?.getCgwTileTooltipWithIcon() != null) {
                        // Show the image view if mainValueIcon is available
                        if (compositeTileChevronObject!!.getCgwTileTooltipWithIcon()?.mainValueIcon != null) {
                            mainValueImageRl.visibility = View.VISIBLE
                            mainValueImageView.setImageDrawable(compositeTileChevronObject.getCgwTileTooltipWithIcon()!!.mainValueIcon)
                            mainValueImageView.imageTintList = imageTintColor

                            if (compositeTileChevronObject.getCgwTileTooltipWithIcon()?.onImageClickListener != null) {
                                mainValueImageRl.setOnClickListener(compositeTileChevronObject.getCgwTileTooltipWithIcon()?.onImageClickListener)
                            }

                            // These LinearLayout params replace the main value's existing ones.
                            // They give it wrap_content in both directions and a left margin of
                            // dpToPx(4f) to clear the icon. They fit only if the main value's
                            // parent is a LinearLayout.
                            val chevronlayoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            chevronlayoutParams.setMargins(DisplayUtils.dpToPx(context, 4f), 0, 0, 0)
                            chevronMainValue.setLayoutParams(chevronlayoutParams)

                            if (compositeTileChevronObject.getCgwTileTooltipWithIcon()!!.showTooltip) {
                                // The tooltip is attached only when its text, variant and position
                                // are all set. The spoken text falls back to the tooltip text when
                                // no accessibility text is given.
                                if (compositeTileChevronObject.getCgwTileTooltipWithIcon()!!.tooltipText != null && compositeTileChevronObject.getCgwTileTooltipWithIcon()!!.toolTipVariant != null && compositeTileChevronObject.getCgwTileTooltipWithIcon()!!.tooltipPosition != null) {
                                    mainValueImageView.setTooltipInfo(
                                        compositeTileChevronObject.getCgwTileTooltipWithIcon()!!.tooltipText!!,
                                        compositeTileChevronObject.getCgwTileTooltipWithIcon()!!.toolTipVariant!!,
                                        compositeTileChevronObject.getCgwTileTooltipWithIcon()!!.tooltipPosition!!,
                                        compositeTileChevronObject.getCgwTileTooltipWithIcon()!!.tooltipAccessibilityText
                                            ?: compositeTileChevronObject.getCgwTileTooltipWithIcon()!!.tooltipText
                                    )
                                    if (wholeTileAccessibile) {
                                        mainValueImageView.importantForAccessibility =
                                            IMPORTANT_FOR_ACCESSIBILITY_YES
                                        // This reads as "voice-over text, role". For example,
                                        // "Info" and "button" give "Info, button".
                                        mainValueImageView.setIconAccessibilityDescription(
                                            compositeTileChevronObject.getCgwTileTooltipWithIcon()!!.iconVoiceOverText + ", " +
                                                    compositeTileChevronObject.getCgwTileTooltipWithIcon()!!.iconVoiceOverRole
                                        )
                                    } else {
                                        mainValueImageView.importantForAccessibility =
                                            IMPORTANT_FOR_ACCESSIBILITY_NO
                                    }
                                }
                            }
                        }
                    }

                    if (wholeTileAccessibile) {

                        chevronMainValue.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
                        // With both a description and a role, the view reads "description , role",
                        // so "Balance" and "text" give "Balance , text". Otherwise the description
                        // is used alone, which clears it when none is given.
                        if (!compositeTileChevronObject?.getMainValueContentDesc()
                                .isNullOrEmpty() && !compositeTileChevronObject?.getMainValueContentRole()
                                .isNullOrEmpty()
                        ) {

                            chevronMainValue.setContentDescription(
                                compositeTileChevronObject?.getMainValueContentDesc()
                                    .toString() + " , " + compositeTileChevronObject?.getMainValueContentRole()
                            )
                        } else
                            chevronMainValue.setContentDescription(compositeTileChevronObject?.getMainValueContentDesc())
                    } else
                        chevronMainValue.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)


                }

                if (compositeTileChevronObject?.getSubValueOne().isNullOrBlank()
                ) chevronSubValue1.visibility =
                    View.GONE else {
                    chevronSubValue1.text = compositeTileChevronObject?.getSubValueOne()
                    chevronSubValue1.visibility =
                        View.VISIBLE
                    // Max lines rule: null or 0 leave the view's current limit. 1 or 2 are used as
                    // given, anything above 2 becomes 2, and a negative value becomes 1. For
                    // example, 5 gives 2 and -3 gives 1. Every limit applied here also ends
                    // overflow with an ellipsis.
                    if (compositeTileChevronObject?.getSubValueOneMaxLines() != null ) {
                        if (compositeTileChevronObject?.getSubValueOneMaxLines()!! != 0){
                            if (compositeTileChevronObject?.getSubValueOneMaxLines()!! >= MIN_NUM_LINES && compositeTileChevronObject?.getSubValueOneMaxLines()!! <= MAX_NUM_LINES){
                                chevronSubValue1.maxLines = compositeTileChevronObject?.getSubValueOneMaxLines()!!
                                chevronSubValue1.ellipsize = TextUtils.TruncateAt.END
                            }else if(compositeTileChevronObject?.getSubValueOneMaxLines()!! > MAX_NUM_LINES){
                                chevronSubValue1.maxLines = MAX_NUM_LINES
                                chevronSubValue1.ellipsize = TextUtils.TruncateAt.END
                            }else {
                                chevronSubValue1.maxLines = MIN_NUM_LINES
                                chevronSubValue1.ellipsize = TextUtils.TruncateAt.END
                            }
                        }

                    }
                    if (wholeTileAccessibile) {
                        // This is the same pattern as the main value: "description , role" when
                        // both are present, otherwise the description alone.
                        if (!compositeTileChevronObject?.getSubValueOneContentDesc()
                                .isNullOrEmpty() && !compositeTileChevronObject?.getSubValueOneContentRole()
                                .isNullOrEmpty()
                        ) {
                            chevronSubValue1.setContentDescription(
                                compositeTileChevronObject?.getSubValueOneContentDesc()
                                    .toString() + " , " + compositeTileChevronObject?.getSubValueOneContentRole()
                            )
                        } else
                            chevronSubValue1.setContentDescription(compositeTileChevronObject?.getSubValueOneContentDesc())
                    } else
                        chevronSubValue1.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)

                }
                if (compositeTileChevronObject?.getSubValueTwo().isNullOrBlank()
                ) chevronSubValue2.visibility =
                    View.GONE else {
                    chevronSubValue2.text = compositeTileChevronObject?.getSubValueTwo()
                    chevronSubValue2.visibility =
                        View.VISIBLE
                    // This follows the same max lines rule as sub value one: null or 0 leave the
                    // limit unchanged, and other values are clamped to 1..2.
                    if (compositeTileChevronObject?.getSubValueTwoMaxLines() != null ) {

                        if (compositeTileChevronObject?.getSubValueTwoMaxLines()!! != 0){
                            if (compositeTileChevronObject?.getSubValueTwoMaxLines()!! >= MIN_NUM_LINES && compositeTileChevronObject?.getSubValueTwoMaxLines()!! <= MAX_NUM_LINES){
                                chevronSubValue2.maxLines = compositeTileChevronObject?.getSubValueTwoMaxLines()!!
                                chevronSubValue2.ellipsize = TextUtils.TruncateAt.END
                            }else if(compositeTileChevronObject?.getSubValueTwoMaxLines()!! > MAX_NUM_LINES){
                                chevronSubValue2.maxLines = MAX_NUM_LINES
                                chevronSubValue2.ellipsize = TextUtils.TruncateAt.END
                            }else {
                                chevronSubValue2.maxLines = MIN_NUM_LINES
                                chevronSubValue2.ellipsize = TextUtils.TruncateAt.END
                            }
                        }
                    }
                    if (wholeTileAccessibile) {
                        if (!compositeTileChevronObject?.getSubValueTwoContentDesc()
                                .isNullOrEmpty() && !compositeTileChevronObject?.getSubValueTwoContentRole()
                                .isNullOrEmpty()
                        ) {
                            chevronSubValue2.setContentDescription(
                                compositeTileChevronObject?.getSubValueTwoContentDesc()
                                    .toString() + " , " + compositeTileChevronObject?.getSubValueTwoContentRole()
                            )
                        } else
                            chevronSubValue2.setContentDescription(compositeTileChevronObject?.getSubValueTwoContentDesc())
                    } else
                        chevronSubValue2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                }

                if (compositeTileChevronObject?.getSubValueThree().isNullOrBlank()
                ) chevronSubValue3.visibility =
                    View.GONE else {
                    chevronSubValue3.text = compositeTileChevronObject?.getSubValueThree()
                    chevronSubValue3.visibility =
                        View.VISIBLE
                    // This is the same max lines rule with the null and zero checks joined into
                    // one condition. For example, 4 gives 2.
                    if (compositeTileChevronObject?.getSubValueThreeMaxLines() != null && compositeTileChevronObject?.getSubValueThreeMaxLines() != 0) {
                        if (compositeTileChevronObject?.getSubValueThreeMaxLines()!! >= MIN_NUM_LINES && compositeTileChevronObject?.getSubValueThreeMaxLines()!! <= MAX_NUM_LINES){
                            chevronSubValue3.maxLines = compositeTileChevronObject?.getSubValueThreeMaxLines()!!
                            chevronSubValue3.ellipsize = TextUtils.TruncateAt.END
                        }else if(compositeTileChevronObject?.getSubValueThreeMaxLines()!! > MAX_NUM_LINES){
                            chevronSubValue3.maxLines = MAX_NUM_LINES
                            chevronSubValue3.ellipsize = TextUtils.TruncateAt.END
                        }else {
                            chevronSubValue3.maxLines = MIN_NUM_LINES
                            chevronSubValue3.ellipsize = TextUtils.TruncateAt.END
                        }
                    }
                    if (wholeTileAccessibile) {
                        if (!compositeTileChevronObject?.getSubValueThreeContentDesc()
                                .isNullOrEmpty() && !compositeTileChevronObject?.getSubValueThreeContentRole()
                                .isNullOrEmpty()
                        ) {
                            chevronSubValue3.setContentDescription(
                                compositeTileChevronObject?.getSubValueThreeContentDesc()
                                    .toString() + " , " + compositeTileChevronObject?.getSubValueThreeContentRole()
                            )
                        } else
                            chevronSubValue3.setContentDescription(compositeTileChevronObject?.getSubValueThreeContentDesc())
                    } else
                        chevronSubValue3.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                }
                // This must run after sub value three is set. setSubValueFour reads
                // chevronSubValue3's current text and writes the combined result back into that
                // same view.
                setSubValueFour(compositeTileChevronObject)

                // The category row needs both non-blank text and a category. If either is missing,
                // the whole row is hidden.
                if (!compositeTileChevronObject?.getCategoryText().isNullOrBlank() && compositeTileChevronObject?.getCategory() != null) {
                    chevronCategoryText.text = compositeTileChevronObject?.getCategoryText()
                    if (wholeTileAccessibile) {
                        chevronCategoryTextLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
                        // The spoken category falls back to the visible category text when no
                        // description is given.
                        if (!compositeTileChevronObject?.getCategoryContentDesc()
                                .isNullOrEmpty()
                        ) {
                            chevronCategoryTextLayout.contentDescription =
                                compositeTileChevronObject?.getCategoryContentDesc()
                        } else
                            chevronCategoryTextLayout.contentDescription =
                                compositeTileChevronObject?.getCategoryText()
                    } else
                        chevronCategoryTextLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)


                    when (compositeTileChevronObject?.getCategory()) {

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

                        CitiRecyclerItem.CompositeTileCategory.IMAGE -> {
                            // For IMAGE without an image resource, the icon keeps the drawable it
                            // already had.
                            if (compositeTileChevronObject?.getCategoryImage() != null) {
                                chevronCategoryIcon.setImageResource(compositeTileChevronObject?.getCategoryImage()!!)
                            }
                        }

                        CitiRecyclerItem.CompositeTileCategory.TEXT_ONLY -> {
                            chevronCategoryImageLayout.visibility = View.GONE
                            // TEXT_ONLY gives the text fresh params: wrap_content width, a height
                            // of dpToPx(16f) and zero margins. Fresh ConstraintLayout params carry
                            // no constraints, so any constraints the text had from XML are dropped
                            // as well.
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

                if (compositeTileChevronObject?.getChevronTextLinkText().isNullOrEmpty()
                ) chevronTextLink.visibility =
                    View.GONE else {
                    chevronTextLink.visibility =
                        View.VISIBLE
                    if (compositeTileChevronObject?.getTextLinkImage() != null) {
                        // When a text link image is given, its style must be non-null, because a
                        // null style turns the ?. call into null and !! throws. An empty style
                        // skips the icon. A style that is set is uppercased, so "small" becomes
                        // "SMALL".
                        if (!compositeTileChevronObject?.getTextLinkImageStyle()?.isEmpty()!!) {
                            chevronTextLink.setIconSmallStyle(compositeTileChevronObject?.getTextLinkImageStyle()!!.uppercase())
                            chevronTextLink.setIcon(compositeTileChevronObject?.getTextLinkImage()!!)
                        }
                    }
                    chevronTextLink.setTextLinkText(
                        compositeTileChevronObject?.getChevronTextLinkText()!!,
                        true
                    )
                    chevronTextLink.setEnable(true)
                    if (wholeTileAccessibile) {
                        // The link's accessibility is set only for a whole-tile-accessible tile,
                        // and only when both the role and the description are non-empty.
                        if (!compositeTileChevronObject?.getTextLinkRoleDesc()
                                .isNullOrEmpty() && !compositeTileChevronObject?.getTextLinkContentDesc()!!
                                .isNullOrEmpty()
                        ) {
                            chevronTextLink.setTextLinkAccessibility(
                                false,
                                chevronTextLink,
                                "",
                                "",
                                compositeTileChevronObject?.getTextLinkContentDesc()!!,
                                TextLinkState.DefaultView,
                                compositeTileChevronObject?.getTextLinkRoleDesc()!!
                            )
                        }
                    }
                    if (compositeTileChevronObject?.getTextLinkClickListener() != null) {
                        chevronTextLink.setTextLinkClickListener(compositeTileChevronObject?.getTextLinkClickListener()!!)
                    }
                }

                // Line content viewstub items

                if (lineContentList!!.isNotEmpty()) {
                    chevronLineContentItemContainer.visibility = View.VISIBLE
                    // At most six lines are drawn. With eight items, rows 0 to 5 are filled and
                    // items 6 and 7 are ignored.
                    for (i in 0 until lineContentList.size.coerceAtMost(6)) {
                        val item: CompositeTileLineContent
                        // Inflate the stub on first use, otherwise put a new line content view in its place
                        val targetStub = chevronLineContentStubItemList[i]
                        // ViewStub.inflate removes the stub from its parent, so a non-null parent
                        // means this row has not been inflated yet. Inflating the same stub a
                        // second time throws.
                        if (targetStub.parent != null) {
                            val inflatedView = targetStub.inflate()
                            // The inflated layout must hold a CompositeTileLineContent with this
                            // id. The cast throws if the view is missing or of another type.
                            item = inflatedView.findViewById<View>(
                                R.id.composite_tile_line_content_inside_viewstub
                            ) as CompositeTileLineContent
                        } else {
                            // The stub was already inflated, either at construction for line one
                            // or on an earlier call. A fresh line view therefore replaces child i
                            // of the container. This relies on stub i having sat at child index i
                            // of chevronLineContentItemContainer.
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


                        // The data item at index i fills row i.
                        val lineItem = lineContentList[i]

                        // Set values based on the provided data
                        item.lineContentContainer.visibility = View.VISIBLE
                        // Label Text
                        if (!lineItem.labelText.isNullOrBlank()) {

                            item.labelText.visibility = View.VISIBLE
                            item.labelText.text = lineItem.labelText

                            if (wholeTileAccessibile) {

                                // When the whole tile is accessible, each filled part of the row
                                // gets accessibility focus and a focused event as it is filled.
                                // Its description falls back to the visible text.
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
                            item.innerContentFL.visibility = View.VISIBLE
                            if (lineItem.category != null || lineItem.categoryOne != null || lineItem.categoryTwo != null) {

                                // The gain/loss forms are tried in this order. First comes the
                                // two-category form, which needs categoryOne, categoryTwo, both
                                // texts and pipeLine true, and is drawn by setCGWMultiLine. Next
                                // is categoryOne with gainLossTextOne as a single label. Last is
                                // gainLossText with category.
                                if (lineItem.categoryOne != null && !lineItem.gainLossTextOne.isNullOrEmpty() && lineItem.pipeLine && lineItem.categoryTwo != null && !lineItem.gainLossTextTwo.isNullOrEmpty()) {
                                    item.gainLossLabel.visibility = View.VISIBLE
                                    item.gainLossLabel.performAccessibilityAction(
                                        AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                                        null
                                    )
                                    item.gainLossLabel.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                                    item.gainLossLabel.setCGWMultiLine(lineItem,wholeTileAccessibile)
                                    if (!lineItem.gainLossContentDescOne.isNullOrEmpty() && !lineItem.gainLossContentDescTwo.isNullOrEmpty()) {
                                        // This description is built only when both gain/loss
                                        // descriptions are present. For example, "Stocks", "Up
                                        // 2%", "Down 1%", "Cash" and "Bonds" give "Stocks , Up 2%
                                        // , Down 1% , Cash , Bonds".
                                        item.lineComponent.contentDescription = lineItem.labelTextContentDesc.toString() + " , " +
                                                lineItem.gainLossContentDescOne + " , " + lineItem.gainLossContentDescTwo + " , " +
                                                lineItem.subValueOneContentDesc + " , " + lineItem.subValueTwoContentDesc
                                    }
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
                                item.gainLossLabel2.visibility = View.GONE
                            }
                        } else {
                            if (lineItem.category != null || lineItem.categoryOne != null || lineItem.categoryTwo != null) {

                                    if (lineItem.categoryOne != null && !lineItem.gainLossTextOne.isNullOrEmpty() && lineItem.pipeLine && lineItem.categoryTwo != null && !lineItem.gainLossTextTwo.isNullOrEmpty()) {
                                        item.gainLossLabel.visibility = View.VISIBLE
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
                        // isShowSubValueOneIcon is nullable, and null is treated the same as
                        // false.
                        if(lineItem.isShowSubValueOneIcon == true ){
                            if(lineItem.cgwTileToolTipWithIcon !=null) {
                                if (lineItem.cgwTileToolTipWithIcon!!.mainValueIcon != null) {
                                    item.imageRL.visibility = View.VISIBLE
                                    item.imageViewWithTooltip.setImageDrawable(lineItem.cgwTileToolTipWithIcon!!.mainValueIcon)
                                    // Only Information and StaleAccount icons take the shared
                                    // tint. Other icon types keep the drawable's own colours.
                                    if(lineItem.cgwTileToolTipWithIcon!!.iconType != null && (lineItem.cgwTileToolTipWithIcon!!.iconType == CgwTileIconType.Information || lineItem.cgwTileToolTipWithIcon!!.iconType == CgwTileIconType.StaleAccount)){
                                        item.imageViewWithTooltip.imageTintList = imageTintColor
                                    }
                                    lineItem.cgwTileToolTipWithIcon?.onImageClickListener?.let { listener ->
                                        item.imageRL.setOnClickListener(listener)
                                    }
                                    if (lineItem.cgwTileToolTipWithIcon!!.showTooltip) {
                                        // The tooltip is attached only when its text, variant and
                                        // position are all set. The spoken tooltip text falls back
                                        // to the tooltip text itself.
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
                        val targetStubNotInList = chevronLineContentStubItemList[j]
                        if (targetStubNotInList.visibility == View.VISIBLE)
                            targetStubNotInList.visibility = View.GONE

                    }
                } else
                    chevronLineContentItemContainer.visibility = View.GONE

                if (compositeTileChevronObject?.getOnTileClickListener() != null) {
                    chevronTileContainer.setOnClickListener(compositeTileChevronObject?.getOnTileClickListener())
                }

                if (compositeTileChevronObject?.getOnRightIconClickListener() != null) {
                    // Several views call requestFocus in one pass. Among those that can take
                    // focus, the last call wins. The arrow reads contentDesc and roleDesc joined,
                    // so "Account details" and "button" give "Account details , button".
                    chevronArrowImageContainer.requestFocus()
                    chevronArrowImageContainer.setContentDescription(contentDesc + " , " + roleDesc)
                    chevronArrowImageContainer.setOnClickListener(compositeTileChevronObject?.getOnRightIconClickListener())
                }
                // From here on, the chevron object must be non-null. The earlier ?. calls let a
                // null object through, but this !! throws. After this line the object is
                // smart-cast, so the calls below need no ?. access.
                if (!compositeTileChevronObject!!.isRightArrowShow()) {
                    chevronArrowImage.setBackground(null)
                    chevronArrowImageContainer.visibility = View.GONE
                }

                if (compositeTileChevronObject.isRightArrowShow()) {
                    if (compositeTileChevronObject.getRightIconDrawable() != null) {

                        chevronArrowImage.setImageResource(compositeTileChevronObject.getRightIconDrawable()!!)
                        chevronArrowImage.imageTintList = imageTintColor

                    }
                    // This repeats the focus request, description and listener, so a shown arrow
                    // gets them even when the earlier block ran.
                    chevronArrowImageContainer.requestFocus()
                    chevronArrowImageContainer.setContentDescription(contentDesc + " , " + roleDesc)
                    chevronArrowImageContainer.setOnClickListener(compositeTileChevronObject.getOnRightIconClickListener())
                }

            }


            CGWTileType.ACCORDION-> {
                accordionTileContainer.setVisibility(View.VISIBLE)
                if (!compositeTileAccordionObject?.getTagText1()
                        .isNullOrBlank() && compositeTileAccordionObject?.getTagType1() != null
                ) {
                    when (compositeTileAccordionObject?.getTagType1()) {
                        CitiRecyclerItem.CompositeTileTagType.NEUTRAL -> {
                            accordionTagType1 = "NEUTRAL"
                            accordionTagLine1.setCuTag("NEUTRAL", compositeTileAccordionObject?.getTagText1()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.TIME_SENSITIVE -> {
                            // The key here is TIMESENSITIVE, and that same string ends up in the
                            // spoken tag description below.
                            accordionTagType1 = "TIMESENSITIVE"
                            accordionTagLine1.setCuTag("TIMESENSITIVE", compositeTileAccordionObject?.getTagText1()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NEW -> {
                            accordionTagType1 = "NEW"
                            accordionTagLine1.setCuTag("NEW", compositeTileAccordionObject?.getTagText1()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.POSITIVE -> {
                            accordionTagType1 = "POSITIVE"
                            accordionTagLine1.setCuTag("POSITIVE", compositeTileAccordionObject?.getTagText1()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.PROMOTION -> {
                            accordionTagType1 = "PROMOTION"
                            accordionTagLine1.setCuTag("PROMOTION", compositeTileAccordionObject?.getTagText1()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NEGATIVE -> {
                            accordionTagType1 = "NEGATIVE"
                            accordionTagLine1.setCuTag("NEGATIVE", compositeTileAccordionObject?.getTagText1()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NEWS -> {
                            accordionTagType1 = "NEWS"
                            accordionTagLine1.setCuTag("NEWS", compositeTileAccordionObject?.getTagText1()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.RECOMMENDATION -> {
                            accordionTagType1 = "RECOMMENDATION"
                            accordionTagLine1.setCuTag("RECOMMENDATION", compositeTileAccordionObject?.getTagText1()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NOTIFICATION -> {
                            accordionTagType1 = "NOTIFICATION"
                            accordionTagLine1.setCuTag("NOTIFICATION", compositeTileAccordionObject?.getTagText1()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.SEGMENT -> {
                            accordionTagType1 = "SEGMENT"
                            accordionTagLine1.setCuTag("SEGMENT", compositeTileAccordionObject?.getTagText1()!!)
                        }

                        null -> {}
                    }
                    accordionTagLine1.visibility = View.VISIBLE
                    // Accordion tags are always made accessible, without the whole-tile check that
                    // the chevron tags use.
                    accordionTagLine1.requestFocus()
                    accordionTagLine1.setTagsImportantForAccessibility(true)
                    accordionTagLine1.setTagContentdesc(compositeTileAccordionObject?.getTagText1()!! + " , " + accordionTagType1)
                } else {
                    accordionTagLine1.visibility = View.GONE
                }
                if (!compositeTileAccordionObject?.getTagText2()
                        .isNullOrBlank() && compositeTileAccordionObject?.getTagType2() != null
                ) {
                    when (compositeTileAccordionObject?.getTagType2()) {
                        CitiRecyclerItem.CompositeTileTagType.NEUTRAL -> {
                            accordionTagType2 = "NEUTRAL"
                            accordionTagLine2.setCuTag("NEUTRAL", compositeTileAccordionObject?.getTagText2()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.TIME_SENSITIVE -> {
                            // The key here is TIMESENSITIVE, matching tag one of the accordion. It
                            // is also reused in the spoken tag description.
                            accordionTagType2 = "TIMESENSITIVE"
                            accordionTagLine2.setCuTag("TIMESENSITIVE", compositeTileAccordionObject?.getTagText2()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NEW -> {
                            accordionTagType2 = "NEW"
                            accordionTagLine2.setCuTag("NEW", compositeTileAccordionObject?.getTagText2()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.POSITIVE -> {
                            accordionTagType2 = "POSITIVE"
                            accordionTagLine2.setCuTag("POSITIVE", compositeTileAccordionObject?.getTagText2()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.PROMOTION -> {
                            accordionTagType2 = "PROMOTION"
                            accordionTagLine2.setCuTag("PROMOTION", compositeTileAccordionObject?.getTagText2()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NEGATIVE -> {
                            accordionTagType2 = "NEGATIVE"
                            accordionTagLine2.setCuTag("NEGATIVE", compositeTileAccordionObject?.getTagText2()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NEWS -> {
                            accordionTagType2 = "NEWS"
                            accordionTagLine2.setCuTag("NEWS", compositeTileAccordionObject?.getTagText2()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.RECOMMENDATION -> {
                            accordionTagType2 = "RECOMMENDATION"
                            accordionTagLine2.setCuTag("RECOMMENDATION", compositeTileAccordionObject?.getTagText2()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.NOTIFICATION -> {
                            accordionTagType2 = "NOTIFICATION"
                            accordionTagLine2.setCuTag("NOTIFICATION", compositeTileAccordionObject?.getTagText2()!!)
                        }

                        CitiRecyclerItem.CompositeTileTagType.SEGMENT -> {
                            accordionTagType2 = "SEGMENT"
                            accordionTagLine2.setCuTag("SEGMENT", compositeTileAccordionObject?.getTagText2()!!)
                        }

                        null -> {}
                    }
                    accordionTagLine2.visibility = View.VISIBLE
                    accordionTagLine2.requestFocus()
                    accordionTagLine2.setTagsImportantForAccessibility(true)
                    accordionTagLine2.setTagContentdesc(compositeTileAccordionObject?.getTagText2()!! + " , " + accordionTagType2)
                } else {
                    accordionTagLine2.visibility = View.GONE
                }
                // The accordion main value is filled only when it is non-blank.
                if (!compositeTileAccordionObject?.getMainValue().isNullOrBlank()) {
                    accordionMainValue.setText(compositeTileAccordionObject!!.getMainValue())
                    accordionMainValue.visibility = View.VISIBLE
                    if (!compositeTileAccordionObject.getMainValueContentDesc().isNullOrEmpty())
                        // The main value is marked as a heading by suffix, so "Total assets" is
                        // read as "Total assets, Heading".
                        accordionMainValue.setContentDescription(compositeTileAccordionObject.getMainValueContentDesc().toString() + ", Heading")
                }
                if (compositeTileAccordionObject?.getSubValue().isNullOrBlank()
                ) accordionSubValue.visibility =
                    View.GONE else {
                    accordionSubValue.text = compositeTileAccordionObject!!.getSubValue()
                    accordionSubValue.visibility =
                        View.VISIBLE

                    // Unlike the chevron sub values, null or 0 here fall back to one line. For
                    // example, 0 gives 1, 3 gives 2 and 2 stays 2.
                    val maxLines: Int
                    if (compositeTileAccordionObject.getSubValueMaxLines() != null) {
                        if (compositeTileAccordionObject.getSubValueMaxLines()!! in MIN_NUM_LINES..MAX_NUM_LINES) {
                            maxLines = compositeTileAccordionObject.getSubValueMaxLines()!!
                        } else if (compositeTileAccordionObject.getSubValueMaxLines()!! > MAX_NUM_LINES) {
                            maxLines = MAX_NUM_LINES
                        } else {
                            maxLines = MIN_NUM_LINES
                        }
                    } else {
                        maxLines = MIN_NUM_LINES
                    }
                    // Every shown accordion sub value gets a line limit and an end ellipsis, even
                    // when no max lines value is given.
                    accordionSubValue.maxLines = maxLines
                    accordionSubValue.ellipsize = TextUtils.TruncateAt.END
                    if (!compositeTileAccordionObject.getSubValueContentDesc().isNullOrEmpty())
                        accordionSubValue.setContentDescription(compositeTileAccordionObject.getSubValueContentDesc())
                }
                // The accordion object must be non-null here. With a null object the ?. call
                // yields null and !! throws, and the same holds for getAccordionRotate below.
                if (compositeTileAccordionObject?.isRightIconDrawablePresent()!!) accordionArrowImage.setImageDrawable(
                    compositeTileAccordionObject?.getRightIconDrawable1()
                )

                if (compositeTileAccordionObject?.getAccordionTextLinkText().isNullOrEmpty()
                ) accordionTextLink.visibility =
                    View.GONE else {
                    accordionTextLink.visibility =
                        View.VISIBLE
                    if (compositeTileAccordionObject?.getAccordionTextLinkImage() != null) {
                        // The same rule as the chevron link applies. With an image, the style must
                        // be non-null, and an empty style skips the icon.
                        if (!compositeTileAccordionObject?.getAccordionTextLinkImageStyle()?.isEmpty()!!) {
                            accordionTextLink.setIconSmallStyle(compositeTileAccordionObject?.getAccordionTextLinkImageStyle()!!.uppercase())
                            accordionTextLink.setIcon(compositeTileAccordionObject?.getAccordionTextLinkImage()!!)
                        }
                    }
                    accordionTextLink.setTextLinkText(
                        compositeTileAccordionObject?.getAccordionTextLinkText()!!,
                        true
                    )
                    accordionTextLink.setEnable(true)
                    // The accordion link gets its accessibility set whenever both the role and the
                    // description are present. No whole-tile flag is checked here.
                    if (!compositeTileAccordionObject?.getTextLinkRoleDesc()
                            .isNullOrEmpty() && !compositeTileAccordionObject?.getTextLinkContentDesc()!!
                            .isNullOrEmpty()
                    ) {
                        accordionTextLink.setTextLinkAccessibility(
                            false,
                            accordionTextLink,
                            "",
                            "",
                            compositeTileAccordionObject?.getTextLinkContentDesc()!!,
                            TextLinkState.DefaultView,
                            compositeTileAccordionObject?.getTextLinkRoleDesc()!!
                        )
                    }

                    if (compositeTileAccordionObject?.getTextLinkClickListener() != null) {
                        accordionTextLink.setTextLinkClickListener(compositeTileAccordionObject?.getTextLinkClickListener()!!)
                    }
                }

                // getAccordionRotate must return non-null. The expand and collapse listener is
                // attached only when it returns true.
                if (compositeTileAccordionObject?.getAccordionRotate()!!) {
                    // A single tap turns the arrow to 180 degrees and runs the expand callback. A
                    // double tap turns it back to 0 and runs the collapse callback. Either
                    // callback may be null.
                    accordionArrowImageContainer.setOnClickListener(object :
                        DoubleClickListener() {
                        override fun onSingleClick(view: View) {
                            animateAccordionImage(300, true)
                            if (compositeTileAccordionObject?.getAccordionExpandClick() != null) {
                                compositeTileAccordionObject?.getAccordionExpandClick()!!.onClick(view)
                            }
                        }

                        override fun onDoubleClick(view: View) {
                            animateAccordionImage(300, false)
                            if (compositeTileAccordionObject?.getAccordionCollapseClick() != null) {
                                compositeTileAccordionObject?.getAccordionCollapseClick()!!.onClick(view)
                            }
                        }

                    })
                }

                // Accordion line items
                if (lineContentList!!.isNotEmpty()) {
                    accordionLineContentItemContainer.visibility = View.VISIBLE
                    accordionLineContentItemContainer.requestFocus()
                    // Rows come from the six line views found at construction. Index i must exist,
                    // so a six-item list needs all six ids present in the layout.
                    for (i in 0 until lineContentList.size.coerceAtMost(6)) {
                        // Get the corresponding `CompositeTileLineContent` object from the list
                        val item = accordionLineContentItemList[i]

                        val lineItem = lineContentList[i]
                        // Set on every call, because the loop below may have hidden this row
                        // during an earlier call that had fewer items.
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
                            item.innerContentFL.visibility = View.VISIBLE
                            if (lineItem.category != null || lineItem.categoryOne != null || lineItem.categoryTwo != null) {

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

                                // A label description "Stocks" with a gain/loss description "Up
                                // 2%" gives "Stocks , Up 2%". Without a label or a gainLossText,
                                // the gain/loss description is used alone.
                                if (!lineItem.labelText.isNullOrEmpty() && !lineItem.gainLossText.isNullOrEmpty()) {
                                    item.lineComponent.contentDescription =
                                        lineItem.labelTextContentDesc.toString() + " , " + lineItem.gainLossContentDesc
                                } else {
                                    item.lineComponent.contentDescription =
                                        lineItem.gainLossContentDesc
                                }
                                item.gainLossLabel2.visibility = View.VISIBLE
                            } else {
                                item.gainLossLabel2.visibility = View.GONE
                            }
                        } else {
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

                                // The description grows with the parts present. All four parts
                                // give "label , gain , sub1 , sub2". Both sub values without the
                                // label part give "gain , sub1 , sub2". One sub value gives "gain
                                // , sub". Otherwise the gain/loss description is used alone.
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

                                item.gainLossLabel.visibility = View.VISIBLE
                            } else {
                                item.gainLossLabel.visibility = View.GONE
                            }

                        }

                    }
                    // Hide the remaining line items if there are fewer than 6 items
                    for (j in lineContentList.size until 6) {
                        accordionLineContentItemList[j].visibility = View.GONE
                    }
                } else
                    accordionLineContentItemContainer.visibility = View.GONE

                if (compositeTileAccordionObject?.getOnTileClickListener() != null) {
                    accordionTileContainer.setOnClickListener(compositeTileAccordionObject?.getOnTileClickListener())
                }
                // setOnClickListener keeps only one listener. When a right icon listener is given,
                // it therefore replaces the expand and collapse listener set on this container
                // above.
                if (compositeTileAccordionObject?.getOnRightIconClickListener() != null) {
                    accordionArrowImageContainer.requestFocus()
                    // Screen readers reach the arrow after the view with id headline.
                    accordionArrowImageContainer.setAccessibilityTraversalAfter(R.id.headline)
                    accordionArrowImageContainer.setContentDescription(contentDesc + " , " + roleDesc)
                    // The delegate keeps the default node info and adds a click action labelled
                    // with nodeDesc. Screen readers then announce that label in place of the
                    // generic click wording.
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
                    accordionArrowImageContainer.setOnClickListener(compositeTileAccordionObject?.getOnRightIconClickListener())
                }
            }
        }
    }

    /**
     * The rotation is absolute, not relative, so repeated expands leave the arrow at 180 degrees
     * rather than turning it further. A new rotation on the same view's animator takes over from
     * one still running.
     */
    private fun animateAccordionImage(animDuration: Long, expand: Boolean) {
        if (expand) {
            accordionArrowImage.animate().rotation(180f).duration = animDuration
        } else {
            accordionArrowImage.animate().rotation(0f).duration = animDuration
        }
    }

    /**
     * Shows sub value four in the third sub value's view. It is appended to sub value three's text
     * when that text is non-blank, and shown on its own otherwise. A blank sub value four hides
     * that view.
     */
    private fun setSubValueFour(compositeTileChevronObject: CompositeTileChevron?) {
        if (compositeTileChevronObject?.getSubValueFour().isNullOrBlank()
        ) {
            chevronSubValue3.setVisibility(View.GONE)
        } else {
            val subValueAppended: String
            if (!chevronSubValue3.getText().isNullOrBlank()) {
                subValueAppended = chevronSubValue3.getText().toString() + compositeTileChevronObject?.getSubValueFour()?.let {
                    // The first two characters are matched at index 0, so they are swapped for a
                    // dot and two spaces before the text is appended. For example, a third sub
                    // value "Balance" and a sub value four "| Pending" give "Balance.  Pending".
                    // Sub value four needs at least two characters here, or substring throws.
                    it.replaceFirst(it.substring(0,2),".  ")
                }
            } else {
                // Sub value four is used unchanged here, because the two-character swap only
                // applies when appending.
                subValueAppended = compositeTileChevronObject?.getSubValueFour().toString()
            }
            // The joined text is parsed as HTML. Markup in either sub value is rendered, and bare
            // angle brackets or ampersands are read as markup rather than shown as typed.
            chevronSubValue3.setText(Html.fromHtml( subValueAppended ,toHtmlOption()))
            chevronSubValue3.setVisibility(View.VISIBLE)
            // The combined text uses the third sub value's limit. Here 0 gives one line, while
            // null leaves whatever limit was set earlier.
            if (compositeTileChevronObject?.getSubValueThreeMaxLines() != null) {
                val maxLines = compositeTileChevronObject.getSubValueThreeMaxLines()!!
                when {
                    maxLines in MIN_NUM_LINES..MAX_NUM_LINES -> {
                        chevronSubValue3.setMaxLines(maxLines)
                        chevronSubValue3.setEllipsize(TextUtils.TruncateAt.END)
                    }
                    maxLines > MAX_NUM_LINES -> {
                        chevronSubValue3.setMaxLines(MAX_NUM_LINES)
                        chevronSubValue3.setEllipsize(TextUtils.TruncateAt.END)
                    }
                    else -> {
                        chevronSubValue3.setMaxLines(MIN_NUM_LINES)
                        chevronSubValue3.setEllipsize(TextUtils.TruncateAt.END)
                    }
                }
            }
            if (wholeTileAccessibile) {
                // This is the same pattern as the other sub values. The description and role of
                // sub value four apply to the whole combined view.
                if (!compositeTileChevronObject?.getSubValueFourContentDesc()
                        .isNullOrEmpty() && !compositeTileChevronObject?.getSubValueFourContentRole()
                        .isNullOrEmpty()
                ) {
                    chevronSubValue3.setContentDescription(
                        compositeTileChevronObject?.getSubValueFourContentDesc()
                            .toString() + " , " + compositeTileChevronObject?.getSubValueFourContentRole()
                    )
                } else
                    chevronSubValue3.setContentDescription(compositeTileChevronObject?.getSubValueFourContentDesc())
            } else
                chevronSubValue3.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        }
    }

    /**
     * The line limits used by the sub value clamps, so every limit applied lands in the range 1 to
     * 2.
     */
    companion object {
        private const val MIN_NUM_LINES = 1
        private const val MAX_NUM_LINES = 2
    }
}
