package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.view.accessibility.AccessibilityEvent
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
import com.renvetro.mobile.framework.ui.cpb.cucarousel.DoubleClickListener
import com.renvetro.mobile.framework.ui.cpb.culabel.CuTags
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.CgwTileIconType
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.CompositeTileAccordion
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.CompositeTileChevron
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.CompositeTileLineContentValues
import com.renvetro.mobile.framework.ui.cpb.tooltip.CuImageWithTooltip
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem.CompositeTileCategory
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem.CompositeTileTagType

/**
 * A composite tile that holds views for two layouts, ACCORDION and CHEVRON, and fills one of them
 * per setCGWTile call. Each call overwrites the text, visibility and listeners it touches. Views
 * left untouched keep their state from earlier calls.
 */
class CGWTile : ConstraintLayout {

    /**
     * Every lateinit view here must be assigned before setCGWTile runs. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var accordionArrowImage: ImageView
    private lateinit var accordionArrowImageContainer: RelativeLayout
    private lateinit var accordionLineContentItemContainer: ConstraintLayout
    private lateinit var accordionMainValue: TextView
    private lateinit var accordionSubValue: TextView
    private lateinit var accordionTagLine1: CuTags
    private lateinit var accordionTagLine2: CuTags
    private var accordionTagType1: String? = null
    private var accordionTagType2: String? = null
    private lateinit var accordionTextLink: CUTextLink
    private lateinit var accordionTileContainer: ConstraintLayout
    private lateinit var chevronArrowImage: ImageView
    private lateinit var chevronArrowImageContainer: RelativeLayout
    private lateinit var chevronCategoryIcon: ImageView
    private lateinit var chevronCategoryImageLayout: RelativeLayout
    private lateinit var chevronCategoryText: TextView
    private lateinit var chevronCategoryTextLayout: ConstraintLayout
    private lateinit var chevronLineContentItemContainer: LinearLayout
    private lateinit var chevronMainValue: TextView
    private lateinit var chevronSubValue1: TextView
    private lateinit var chevronSubValue2: TextView
    private lateinit var chevronSubValue3: TextView
    private lateinit var chevronTagLine1: CuTags
    private lateinit var chevronTagLine2: CuTags
    private var chevronTagType1: String? = null
    private var chevronTagType2: String? = null
    private lateinit var chevronTextLink: CUTextLink
    private lateinit var chevronTileContainer: FrameLayout
    private lateinit var mainValueImageRl: RelativeLayout
    private lateinit var mainValueImageView: CuImageWithTooltip
    private var cgwTileType = CGWTileType.CHEVRON
    /**
     * ViewStubs for the chevron line items, indexed by line position. The hide loop reads indices
     * up to 5, so six entries are expected.
     */
    private var chevronLineContentStubItemList: MutableList<ViewStub> = ArrayList()
    /**
     * Accordion line item views, indexed by line position. They are read up to index 5 by the hide
     * loop and up to the list size by the bind loop.
     */
    private var accordionLineContentItemList: MutableList<CompositeTileLineContent> = ArrayList()
    /**
     * Starts null. It is applied to the main value icon, the right arrow, and StaleAccount or
     * Information line icons.
     */
    private var imageTintColor: ColorStateList? = null

    /**
     * Chooses which container setCGWTile fills and which model object it reads.
     */
    enum class CGWTileType {
        ACCORDION,
        CHEVRON
    }

    constructor(context: Context) : super(context) {
        initLayout(context, null, -1)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout(context, attrs, -1)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initLayout(context, attrs, defStyle)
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

        // cgwTileType is non-nullable, so this block always runs. Only the chosen container is
        // made visible; this method never hides the other one.
        cgwTileType?.let {
            // The tile records which layout it was last bound with.
            this.cgwTileType = cgwTileType
            when (cgwTileType) {
                CGWTileType.ACCORDION -> {
                    // ACCORDION needs a non-null compositeTileAccordionObject. The reads before
                    // the right icon check are null-safe and only hide the tags and sub value, but
                    // that check uses !! and throws a NullPointerException when the object is
                    // null.
                    accordionTileContainer.visibility = VISIBLE
                    /**
                     *  TagType 1 and value setup
                     */
                    if (compositeTileAccordionObject?.tagText1.isNullOrBlank() || compositeTileAccordionObject?.tagType1 == null) {
                        // The tag is hidden when its text is blank or its type is missing. Both
                        // must be present for it to show.
                        accordionTagLine1.visibility = GONE
                    } else {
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
                        accordionTagLine1.visibility = VISIBLE
                        // Only one view can hold input focus. When several requestFocus calls run
                        // in one bind (tags, line container, arrow), the last one that succeeds
                        // wins.
                        accordionTagLine1.requestFocus()
                        // The accordion tags are always exposed to accessibility services, unlike
                        // the chevron tags, which depend on the whole-tile flag.
                        accordionTagLine1.setTagsImportantForAccessibility(true)
                        // The tag reads as its text, then the type name, e.g. "Due ,
                        // TIMESENSITIVE". accordionTagType1 is a field and is set only in the when
                        // branches above, so it holds the last type name applied.
                        accordionTagLine1.setTagContentdesc("${compositeTileAccordionObject?.tagText1!!} , $accordionTagType1")

                    }

                    /**
                     *  TagType 2 and value setup
                     */
                    if (compositeTileAccordionObject?.tagText2.isNullOrBlank() || compositeTileAccordionObject?.tagType2 == null) {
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
                        accordionMainValue.text = compositeTileAccordionObject!!.mainValue
                        accordionMainValue.visibility = VISIBLE
                        compositeTileAccordionObject.mainValueContentDesc?.let {
                            if (compositeTileAccordionObject.mainValueContentDesc!!.isNotEmpty()) {
                                // ", Heading" is appended so a screen reader also calls the value
                                // a heading: "Savings" becomes "Savings, Heading". Without a
                                // non-empty mainValueContentDesc, the visible text is read
                                // instead.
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
                        accordionSubValue.text = compositeTileAccordionObject!!.subValue
                        accordionSubValue.visibility = VISIBLE
                        // The requested line count is clamped into 1..2. A value of 1 or 2 passes
                        // through, 5 becomes 2, and 0 or -3 becomes 1. Every case ends with an END
                        // ellipsis.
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
                                // A null subValueMaxLines falls back to one line. After this block
                                // the accordion sub value's maxLines is always 1 or 2.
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
                    if (compositeTileAccordionObject!!.isRightIconDrawablePresent) {
                        accordionArrowImage.setImageDrawable(compositeTileAccordionObject.rightIconDrawable1)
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
                            // When accordionTextLinkImage is set, accordionTextLinkImageStyle must
                            // be non-null too, or the !! throws. The style is uppercased before
                            // use, so "small" is passed as "SMALL". An empty style skips both the
                            // style and the icon.
                            if (compositeTileAccordionObject.accordionTextLinkImageStyle!!.isNotEmpty()) {
                                accordionTextLink.setIconSmallStyle(compositeTileAccordionObject.accordionTextLinkImageStyle!!.uppercase())
                                accordionTextLink.setIcon(compositeTileAccordionObject.accordionTextLinkImage!!)
                            }
                        }
                        accordionTextLink.setTextLinkText(compositeTileAccordionObject.accordionTextLinkText!!, true)
                        accordionTextLink.setEnable(true)
                        // The && short-circuits, so textLinkContentDesc is only forced non-null
                        // when a role description is present. Supplying a role without a content
                        // description throws at the !!.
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
                        // DoubleClickListener splits taps. A double tap calls
                        // animateAccordionImage with false and then accordionCollapseClick. A
                        // single tap passes true and then calls accordionExpandClick. Either
                        // callback may be null and is skipped.
                        accordionArrowImageContainer.setOnClickListener(
                            object : DoubleClickListener() {
                                override fun onDoubleClick(v: View) {
                                    animateAccordionImage(300, false)
                                    compositeTileAccordionObject.accordionCollapseClick?.onClick(v)
                                }

                                override fun onSingleClick(v: View) {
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
                        // lineContentList must be non-null for both tile types, because the !! on
                        // the check throws otherwise. An empty list hides the whole line content
                        // container and skips both loops.
                        accordionLineContentItemContainer.visibility = GONE
                    else {
                        accordionLineContentItemContainer.visibility = VISIBLE
                        // The line container asks for input focus as soon as it has content.
                        accordionLineContentItemContainer.requestFocus()
                        // Iterate over line content array given
                        for (i in lineContentList.indices) {
                            // Unlike the chevron loop, this loop has no cap. Every index of
                            // lineContentList must exist in accordionLineContentItemList, and an
                            // index past its end throws IndexOutOfBoundsException.
                            val accordionLineContentObject = accordionLineContentItemList[i]
                            val lineContentItemValues = lineContentList[i]

                            // Also make sure the line content container is visible in accordion
                            accordionLineContentObject.visibility = VISIBLE
                            // This is needed because the hide loop of an earlier bind with fewer
                            // items may have set this slot GONE.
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
                                // On this label-only path the accordion shows gain/loss in
                                // gainLossLabel2. Lines with sub values, in the else branch, use
                                // gainLossLabel, so the two cases never share a view.
                                accordionLineContentObject.innerContentFL.visibility =
                                    VISIBLE
                                if (lineContentItemValues.category == null&&lineContentItemValues.categoryOne==null&&lineContentItemValues.categoryTwo==null) {
                                    // If no data label is present then the View will gone
                                    accordionLineContentObject.gainLossLabel2.visibility =
                                        GONE
                                } else {
                                    // Check for two part gain loss data
                                    val textGainLossOne = lineContentItemValues.gainLossTextOne
                                    val textgainLossTwo = lineContentItemValues.gainLossTextTwo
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
                                        // The focus action above moves the screen reader cursor,
                                        // and this event announces the move. Only one view holds
                                        // accessibility focus, so a later line's focus call in the
                                        // same bind takes it away again.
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
                                            // The fallback uses category with !!. category must be
                                            // set whenever gainLossText is the text shown here,
                                            // even if categoryOne or categoryTwo is also present.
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
                                    // When both the label and gainLossText are present, the line
                                    // reads "labelDesc , gainLossDesc", e.g. "Today , Up 2
                                    // percent". Otherwise it reads only the gain/loss description.
                                    // The check uses gainLossText, so a line shown in the
                                    // categoryOne form takes the second case.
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
                                // This is reached when either sub value is set or the label is
                                // blank. The same three-step choice of gain/loss form applies, but
                                // on gainLossLabel instead of gainLossLabel2.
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
                                            // As above, category must be non-null whenever
                                            // gainLossText is shown through this fallback.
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

                                    // The gain/loss description always comes first, followed by
                                    // whichever sub value descriptions are present. The label
                                    // description is added only when label, gainLossText and both
                                    // sub values are all set. With only sub value two, the line
                                    // reads "gainLossDesc , subValueTwoDesc".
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
                            // This hides the slots after the last supplied item, indices size
                            // through 5, because "until 5 + 1" excludes 6. With 2 items it hides
                            // slots 2, 3, 4 and 5. With six or more items the range is empty and
                            // nothing is hidden.
                            val accordionLineContentObject =
                                    accordionLineContentItemList[i]
                            // The whole item view is hidden, not just its inner container.
                            accordionLineContentObject.visibility = GONE
                        }
                    }   // Accordion line content container setup

                    //Click listeners
                    if (compositeTileAccordionObject.onTileClickListener != null) {
                        // A null listener leaves any listener from an earlier bind in place.
                        accordionTileContainer.setOnClickListener(compositeTileAccordionObject.onTileClickListener)
                    }

                    if (compositeTileAccordionObject.onRightIconClickListener != null) {
                        // The arrow container requests focus only when a click listener is given
                        // for it.
                        accordionArrowImageContainer.requestFocus()
                        // Screen readers visit this container after the view with id headline,
                        // whatever the two views' order in the layout.
                        accordionArrowImageContainer.accessibilityTraversalAfter = AppResources.ViewIds.headline
                        // Kotlin writes "null" for a null operand in string concatenation, so
                        // callers should pass both contentDesc and roleDesc here. "Details" and
                        // "button" read as "Details , button", while missing values read as "null
                        // , null".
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
                                    // Overriding className changes the control type a screen
                                    // reader announces for this container to nodeDesc, instead of
                                    // the container's own class.
                                    info.className = nodeDesc
                                }
                            }
                        )
                        // accordionArrowImageContainer holds only one click listener. When
                        // onRightIconClickListener is set, it replaces the DoubleClickListener
                        // installed above for accordionRotate, so taps on this container no longer
                        // reach animateAccordionImage.
                        accordionArrowImageContainer.setOnClickListener(compositeTileAccordionObject.onRightIconClickListener)

                    }
                }
                CGWTileType.CHEVRON -> {
                    // The whole-tile accessibility setup runs only when cgwTileContentDesc is
                    // non-empty. Both flags are passed to it as given.
                    if (!cgwTileContentDesc.isNullOrEmpty())
                        setCGWAccessibility(cgwTileContentDesc, cgwTileRoleDesc, wholeTileAccessibile, rightIconAccessibility)
                    chevronTileContainer.visibility = VISIBLE
                    /*tagline setup*/
                    if (compositeTileChevronObject?.tagText.isNullOrBlank() || compositeTileChevronObject?.tagType == null) {
                        chevronTagLine1.visibility = GONE
                    } else {
                        when (compositeTileChevronObject?.tagType) {
                            CompositeTileTagType.NEUTRAL -> {
                                chevronTagType1 = "NEUTRAL"
                                chevronTagLine1.setCuTag("NEUTRAL", compositeTileChevronObject?.tagText!!)
                            }
                            CompositeTileTagType.TIMESENSITIVE -> {
                                // Chevron tags pass "TIME_SENSITIVE" to setCuTag for
                                // TIMESENSITIVE, and the same string is what the tag's content
                                // description speaks.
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
                        // With whole-tile accessibility, each tag is its own focus stop reading
                        // "text , TYPE". Otherwise tag 1 is hidden from accessibility services.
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

                        // An icon shows its container and is tinted with imageTintColor. A click
                        // listener is attached only when one is given.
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
                            // These new params replace the ones from the layout file. They give
                            // wrap-content size and a 4dp left margin that spaces the text off the
                            // icon.
                            chevronMainValue.layoutParams = layoutParams

                            // The tooltip is attached only when showTooltip is true and text,
                            // variant and position are all set. The spoken text falls back to
                            // tooltipText when tooltipAccessibilityText is null.
                            if (compositeTileChevronObject.cgwTileTooltipWithIcon!!.showTooltip && compositeTileChevronObject.cgwTileTooltipWithIcon!!.tooltipText != null && compositeTileChevronObject.cgwTileTooltipWithIcon!!.toolTipVariant != null && compositeTileChevronObject.cgwTileTooltipWithIcon!!.tooltipPosition != null) {
                                mainValueImageView.setTooltipInfo(
                                    compositeTileChevronObject.cgwTileTooltipWithIcon!!.tooltipText!!,
                                    compositeTileChevronObject.cgwTileTooltipWithIcon!!.toolTipVariant!!,
                                    compositeTileChevronObject.cgwTileTooltipWithIcon!!.tooltipPosition!!,
                                    compositeTileChevronObject.cgwTileTooltipWithIcon!!.tooltipAccessibilityText
                                        ?: compositeTileChevronObject.cgwTileTooltipWithIcon!!.tooltipText
                                )

                                // With whole-tile accessibility, the icon reads "voice-over text,
                                // role", e.g. "Info, button". Otherwise the icon is hidden from
                                // accessibility services.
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
                        // Only this branch sets the main value back to
                        // IMPORTANT_FOR_ACCESSIBILITY_YES, so a tile rebound with the flag on is
                        // read again.
                        if (wholeTileAccessibile == true) {
                            chevronMainValue.importantForAccessibility =
                                IMPORTANT_FOR_ACCESSIBILITY_YES
                            // The description and role are joined, e.g. "Balance , heading". With
                            // no role, the description is used alone. A null description lets the
                            // screen reader fall back to the visible text.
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
                        compositeTileChevronObject?.subValueOneMaxLines?.let {
                            // Here 0 and a null count both leave chevronSubValue1's maxLines as it
                            // already was. The accordion sub value instead defaults to one line.
                            // Any other count is clamped into 1..2: 4 becomes 2 and -1 becomes 1.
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
                        // Sub values follow the main value's rule: "desc , role" when both exist,
                        // otherwise the description alone. With the flag off, only
                        // importantForAccessibility is changed, to NO.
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
                        compositeTileChevronObject?.subValueTwoMaxLines?.let {
                            // Same rule as sub value one. 0 or null keeps the current maxLines,
                            // and other counts are clamped into 1..2 with an END ellipsis.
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
                        compositeTileChevronObject?.subValueThreeMaxLines?.let {
                            // Same rule as sub value one. 0 or null keeps the current maxLines,
                            // and other counts are clamped into 1..2 with an END ellipsis.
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
                        // The category row needs both categoryText and category. Either one
                        // missing hides the row.
                        chevronCategoryTextLayout.visibility = GONE
                    } else {
                        chevronCategoryText.text = compositeTileChevronObject?.categoryText
                        if (wholeTileAccessibile == true) {
                            chevronCategoryTextLayout.importantForAccessibility =
                                IMPORTANT_FOR_ACCESSIBILITY_YES
                            // Screen readers get categoryContentDesc when it is given. Otherwise
                            // they get the visible categoryText.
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
                        // Each fixed category maps to one drawable. CUSTOM uses categoryImage as a
                        // resource id and keeps the current icon when it is null. PLAIN drops the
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

                            CompositeTileCategory.CUSTOM -> {
                                compositeTileChevronObject?.categoryImage?.let {
                                    chevronCategoryIcon.setImageResource(it)
                                }
                            }

                            // PLAIN hides the icon and gives the text a fixed 16dp height with
                            // zero margins. The new params replace any the text had from the
                            // layout file.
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
                        chevronTextLink.visibility = GONE
                    } else {
                        chevronTextLink.visibility = VISIBLE
                        // Set correct icon type from enum
                        compositeTileChevronObject?.textLinkImage?.let {
                            // Same rule as the accordion link. A non-null textLinkImage needs a
                            // non-null textLinkImageStyle, the style is uppercased, and an empty
                            // style skips the icon.
                            if (compositeTileChevronObject.textLinkImageStyle!!.isNotEmpty()) {
                                chevronTextLink.setIconSmallStyle(compositeTileChevronObject.textLinkImageStyle!!.uppercase())
                                chevronTextLink.setIcon(compositeTileChevronObject.textLinkImage!!)
                            }
                        }
                        chevronTextLink.setTextLinkText(compositeTileChevronObject?.chevronTextLinkText!!, true)
                        chevronTextLink.setEnable(true)
                        // Same rule as the accordion link, with one more gate: whole-tile
                        // accessibility must be on. A role description without a content
                        // description still throws once that flag is true.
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
                        chevronLineContentItemContainer.visibility = GONE
                    } else {
                        chevronLineContentItemContainer.visibility = VISIBLE

                        for (i in lineContentList.indices) {
                            // Binding stops after six entries, indices 0 through 5. Items from
                            // index 6 on are ignored, which matches the six slots the hide loop
                            // below walks.
                            if (i > 5){
                                break
                            }
                            // Stubs are taken by line position, so item i always goes to stub i.
                            val chevronLineContentStubItemObject = chevronLineContentStubItemList[i]
                            val chevronLineContentObject: CompositeTileLineContent

                            // A ViewStub removes itself from its parent when it is inflated, so a
                            // non-null parent means this slot has never been inflated. The first
                            // bind inflates it. Later binds take the else branch and build a fresh
                            // CompositeTileLineContent instead.
                            if (chevronLineContentStubItemObject.parent != null) {
                                val inflatedLineContentStubItemObject: View =
                                    chevronLineContentStubItemObject.inflate()
                                // The inflated layout is searched for the line content view by id,
                                // so that layout must contain a CompositeTileLineContent with that
                                // id or the cast fails.
                                chevronLineContentObject =
                                    inflatedLineContentStubItemObject.findViewById<View>(AppResources.ViewIds.composite_tile_line_content_inside_viewstub) as CompositeTileLineContent
                            } else {
                                // The stub was already inflated in an earlier bind, so a fresh
                                // view is built and swapped into the same position below.
                                chevronLineContentObject =
                                    CompositeTileLineContent(context)
                                val layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                                layoutParams.topMargin = DisplayUtils.dpToPx(getContext(), 8f)
                                chevronLineContentObject.layoutParams = layoutParams
                                // This replaces whatever child sits at index i of the container,
                                // so the container's children must line up one to one with the
                                // order of chevronLineContentStubItemList. The new view gets full
                                // width, wrapped height and an 8dp top margin.
                                chevronLineContentItemContainer.removeViewAt(i)
                                chevronLineContentItemContainer.addView(chevronLineContentObject, i)
                            }

                            // Both new and inflated line views get their inner container shown,
                            // whatever state the layout left it in.
                            chevronLineContentObject.lineContentContainer.visibility = VISIBLE
                            val lineContentItemValues = lineContentList[i]


                            /*Label text*/
                            if (lineContentItemValues.labelText.isNullOrBlank()) {
                                chevronLineContentObject.labelText.visibility = GONE
                            } else {
                                chevronLineContentObject.labelText.visibility = VISIBLE
                                chevronLineContentObject.labelText.text =
                                    lineContentItemValues.labelText
                                // With whole-tile accessibility, the label reads
                                // labelTextContentDesc, or the label text when that is empty.
                                // Otherwise its layout is hidden from accessibility services.
                                if (wholeTileAccessibile == true) {
                                    // Every labelled line moves accessibility focus to itself as
                                    // it is bound. The label of the last bound line, or a later
                                    // sub value, ends up holding it.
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
                                // A blank first sub value hides mainValueIconLL as a whole, not
                                // subValue1 alone.
                                chevronLineContentObject.mainValueIconLL.visibility = GONE
                            } else {
                                chevronLineContentObject.subValue1.text =
                                    lineContentItemValues.subValueOneText
                                chevronLineContentObject.subValue1.visibility = VISIBLE
                                // Sub value one is marked important for accessibility before focus
                                // moves to its layout. It reads subValueOneContentDesc, or its own
                                // text when that is empty.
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
                                chevronLineContentObject.subValue2.visibility = GONE
                            } else {
                                chevronLineContentObject.subValue2.text =
                                    lineContentItemValues.subValueTwoText
                                chevronLineContentObject.subValue2.visibility = VISIBLE
                                // Same as sub value one: focus moves to the layout, and the view
                                // reads subValueTwoContentDesc or falls back to its text.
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
                                // The inner content frame is used only for a label-only line: both
                                // sub values blank and a label present. Every other line,
                                // including one with no label at all, goes to the else branch.
                                chevronLineContentObject.innerContentFL.visibility =
                                    VISIBLE
                                // The gain/loss form is picked in this order. The two-part form
                                // needs categoryOne, categoryTwo, both texts and pipeLine. If that
                                // fails, the single form uses categoryOne and gainLossTextOne. If
                                // that fails too, the single form uses category and gainLossText.
                                // With no category of any kind, the label is hidden.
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
                                        // The line's description is rebuilt only when both part
                                        // descriptions are given. It joins the label, part one,
                                        // part two and the two sub value descriptions, in that
                                        // order, separated by " , ".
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
                                                // The description is handed to the label before
                                                // setDataLabel, which also receives it as its third
                                                // argument.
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
                                            // category must be non-null whenever this fallback
                                            // shows gainLossText. This branch is reached when at
                                            // least one category is set, so a line with only
                                            // categoryTwo (or an unusable categoryOne) and a
                                            // gainLossText throws at the !! below.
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
                                // Lines with a sub value, or without a label, land here. The
                                // gain/loss choice follows the same order as the label-only branch
                                // above.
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
                                        // The two-part form shows the whole gain/loss label.
                                        // setCGWMultiLine then receives the full line values and
                                        // the accessibility flag.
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
                                            // As above, category must be non-null whenever
                                            // gainLossText is shown through this fallback.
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

                            // The icon needs isShowSubValueOneIcon, a tooltip object and its
                            // mainValueIcon. Only StaleAccount and Information icons get
                            // imageTintColor, and other types keep the drawable's own colours.
                            if (lineContentItemValues.isShowSubValueOneIcon && lineContentItemValues.cgwTileToolTipWithIcon != null && lineContentItemValues.cgwTileToolTipWithIcon!!.mainValueIcon != null) {
                                chevronLineContentObject.imageRL.visibility = VISIBLE
                                chevronLineContentObject.imageViewWithTooltip.setImageDrawable(
                                    lineContentItemValues.cgwTileToolTipWithIcon!!.mainValueIcon
                                )
                                // A null iconType never gets the tint.
                                if (lineContentItemValues.cgwTileToolTipWithIcon!!.iconType != null && (lineContentItemValues.cgwTileToolTipWithIcon!!.iconType == CgwTileIconType.StaleAccount || lineContentItemValues.cgwTileToolTipWithIcon!!.iconType == CgwTileIconType.Information)) {
                                    chevronLineContentObject.imageViewWithTooltip.imageTintList =
                                        imageTintColor
                                }
                                lineContentItemValues.cgwTileToolTipWithIcon?.onImageClickListener?.let {
                                    chevronLineContentObject.imageRL.setOnClickListener(
                                        lineContentItemValues.cgwTileToolTipWithIcon?.onImageClickListener
                                    )
                                }
                                // Same tooltip rule as the main value icon. All of showTooltip,
                                // text, variant and position are needed, and the spoken text falls
                                // back to tooltipText.
                                if (lineContentItemValues.cgwTileToolTipWithIcon!!.showTooltip && lineContentItemValues.cgwTileToolTipWithIcon!!.tooltipText != null && lineContentItemValues.cgwTileToolTipWithIcon!!.toolTipVariant != null && lineContentItemValues.cgwTileToolTipWithIcon!!.tooltipPosition != null) {
                                    chevronLineContentObject.imageViewWithTooltip.setTooltipInfo(
                                        lineContentItemValues.cgwTileToolTipWithIcon!!.tooltipText!!,
                                        lineContentItemValues.cgwTileToolTipWithIcon!!.toolTipVariant!!,
                                        lineContentItemValues.cgwTileToolTipWithIcon!!.tooltipPosition!!,
                                        lineContentItemValues.cgwTileToolTipWithIcon!!.tooltipAccessibilityText
                                            ?: lineContentItemValues.cgwTileToolTipWithIcon!!.tooltipText!!
                                    )

                                    // With whole-tile accessibility, the icon reads "voice-over
                                    // text, role". Otherwise it is skipped by screen readers.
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
                            // items are given. Only stubs whose visibility reads VISIBLE are
                            // changed, and each is set to GONE.
                            val chevronLineContentStubItemObject =
                                chevronLineContentStubItemList[i]
                            // A stub that was never shown keeps its current state. Only visible
                            // ones are hidden.
                            if (chevronLineContentStubItemObject.visibility == VISIBLE) {
                                chevronLineContentStubItemObject.visibility = View.GONE
                            }
                        }
                    }

                    //Click listeners
                    if (compositeTileChevronObject?.onTileClickListener != null)
                        // A null listener leaves any listener from an earlier bind in place.
                        chevronTileContainer.setOnClickListener(compositeTileChevronObject.onTileClickListener)

                    if (compositeTileChevronObject?.onRightIconClickListener != null) {
                        chevronArrowImageContainer.requestFocus()
                        // With rightIconAccessibility on, the arrow reads "contentDesc ,
                        // roleDesc". Otherwise both the container and the image are hidden from
                        // accessibility services.
                        if (rightIconAccessibility == true){
                            // Same joining as the accordion arrow: "Details" and "button" read as
                            // "Details , button". A null part is spoken as the word "null".
                            chevronArrowImageContainer.contentDescription = contentDesc+" , "+roleDesc
                        }
                        else {
                            chevronArrowImageContainer.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                            chevronArrowImage.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                        }
                        chevronArrowImageContainer.setOnClickListener(compositeTileChevronObject.onRightIconClickListener)
                    }
                    // CHEVRON needs a non-null compositeTileChevronObject by this point. Every
                    // earlier read is null-safe, but this !! throws when the object is null.
                    if (!compositeTileChevronObject!!.isRightArrowShow) {
                        // A hidden arrow also loses its background drawable. The container goes
                        // GONE, so the listener set above receives no taps.
                        chevronArrowImage.background = null
                        chevronArrowImageContainer.visibility = GONE
                    }

                    if (compositeTileChevronObject.isRightArrowShow) {
                        compositeTileChevronObject.rightIconDrawable?.let {
                            // rightIconDrawable is converted with toInt() and used as a drawable
                            // resource id. A null value keeps the current image.
                            chevronArrowImage.setImageResource(it.toInt())
                            chevronArrowImage.imageTintList = imageTintColor
                        }
                        // The arrow container asks for focus again here, so when both arrow blocks
                        // run, it is the last of the tile's views to request focus.
                        chevronArrowImageContainer.requestFocus()
                        if(rightIconAccessibility == true) {
                            chevronArrowImageContainer.contentDescription =
                                contentDesc + " , " + roleDesc
                        }
                        else{
                            chevronArrowImageContainer.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                            chevronArrowImage.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                        }
                        // This runs after the onRightIconClickListener block above and sets the
                        // same listener again on the same container. When onRightIconClickListener
                        // is null, this call clears the listener.
                        chevronArrowImageContainer.setOnClickListener(
                            compositeTileChevronObject.onRightIconClickListener
                        )
                    }
                }
            }
        }
    }
}
