/*
 * Binds one composite tile row of a RecyclerView: a card with a left visual, a content column
 * (tag, label, main value, sub value, category, progress bar, service link) and one right-side
 * control. The constructor looks up every child view, hides most of them and reads optional text
 * and tint colors from the theme, which the setters then apply. setTile is the main entry point:
 * it shows the card and calls setLeftImage, one content group, setSubValueText, the
 * additional-content setters and the right-side setters in that order, taking every value from a
 * TileItems. Selection state lives in isCheckBoxChecked and TileItems.isSelected, which the click
 * handler and setRightIcon keep in step with the toggle button and the item's select listener.
 * Most setters only turn views on, so a recycled holder keeps whatever an earlier bind showed
 * unless a later call hides it.
 */
package com.renvetro.mobile.framework.ui.cpb.viewholders

import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.cpb.CuProgressBar
import com.renvetro.mobile.framework.ui.cpb.CuServiceLink
import com.renvetro.mobile.framework.ui.cpb.CuTileSelectListener
import com.renvetro.mobile.framework.ui.cpb.CuToggleButtonExtended
import com.renvetro.mobile.framework.ui.cpb.LEFT
import com.renvetro.mobile.framework.ui.cpb.MAIN_VALUE
import com.renvetro.mobile.framework.ui.cpb.MAIN_VALUE_STATE
import com.renvetro.mobile.framework.ui.cpb.ProgressType
import com.renvetro.mobile.framework.ui.cpb.RIGHT
import com.renvetro.mobile.framework.ui.cpb.TERTIARY_STYLE
import com.renvetro.mobile.framework.ui.cpb.TILE_CONTENT
import com.renvetro.mobile.framework.ui.cpb.TILE_CONTENT_ADD
import com.renvetro.mobile.framework.ui.cpb.TileItems
import com.renvetro.mobile.framework.ui.cpb.cucarousel.DoubleClickListener
import com.renvetro.mobile.framework.ui.cpb.culabel.CuTags
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.views.CUTertiaryButton
import com.renvetro.mobile.framework.ui.views.CuToggleSwitch

class CuTileVariationsTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Assigned in init from the inflated item view; setTile makes this and the next two containers
     * visible, and mainLayout also receives the tile-wide click handlers.
     */
    lateinit var cuTileParent: ConstraintLayout
    lateinit var cuTile: ConstraintLayout
    lateinit var mainLayout: CardView
    /**
     * Nothing in this class assigns it, so obtainStyledAttributes in init receives a null set and
     * the CuTileVariations colors resolve from the context theme alone.
     */
    private var attrs: AttributeSet? = null
    private val compositeTileLeftImageRL: RelativeLayout
    private val compositeTileLeftImage: ImageView
    private val compositeTileLeftImgInitialsTxt: TextView
    private val compositeTileInitialsinnerFL: FrameLayout
    private val compositeTileContentLL: LinearLayout
    private val compositeTileTag: CuTags
    private val compositeTileCuLabelLL: LinearLayout
    private val compositeTileLabelInfoImage: ImageView
    private val compositeTileLabelTag: CuTags
    private val compositeTileLabelText: TextView
    private val compositeTileMainValueLL: LinearLayout
    private val compositeTileMainValueInfoImage: ImageView
    private val compositeTileMainValueTag: CuTags
    private val compositeTileMainValueText: TextView
    private val compositeTileSubValueText: TextView
    private val compositeTileCategoryLL: LinearLayout
    private val compositeTileCategoryPlaceHolderImage: ImageView
    private val compositeTileCategoryText: TextView
    private val compositeTileProgressBarLL: RelativeLayout
    private val compositeTileProgressBar: CuProgressBar
    private val compositeTileRightImageRL: ConstraintLayout
    private val compositeTileCuToggleButtonRL: RelativeLayout
    private val compositeTileCuToggleButton: CuToggleButtonExtended
    private val compositeTileCuToggleSwitch: CuToggleSwitch
    private val compositeTileAccordianRL: RelativeLayout
    private val accordionArrowFL: FrameLayout
    private val compositeTileAccordian: ImageView
    private val compositeTileCUTertiaryButton: CUTertiaryButton
    private val compositeTileRightChevronRL: RelativeLayout
    private val compositeTileRightChevron: ImageView
    private val compositeTileRightIconRL: RelativeLayout
    private val compositeTileRightIcon: ImageView
    private val compositeTileServiceLink: CuServiceLink
    private var onTileSelectListener: CuTileSelectListener? = null
    /**
     * Mirrors the selection toggle. setTileCheckBox, the card click handler and the SELECTION
     * branch of setRightIcon each write it, and the click handler reads it to decide whether the
     * next click selects or deselects.
     */
    var isCheckBoxChecked = false
    /**
     * These colors are read once in init. Each is null when the theme does not define the
     * attribute; text setters then skip recoloring through ?.let, while image setters assign the
     * null list and so clear any tint.
     */
    private var mainValueTextColor: ColorStateList? = null
    private var subValueTextColor: ColorStateList? = null
    private var rightIconthemeColor: ColorStateList? = null
    private var leftIconthemeColor: ColorStateList? = null
    private var rightAccordianBgColor: ColorStateList? = null
    /**
     * Set to true by setLabelGroup and setMainValueGroup when they show an info icon; nothing in
     * this class sets it back to false.
     */
    private var iconPresent = false
    /**
     * The content description is written only when the accessibility manager reports accessibility
     * enabled and the text is non-empty, but the announcement through itemView happens on every
     * call, whatever the gate decides.
     */
    private fun setAccessibilityContentDesc(v: View, content: String?) {
        if (AccessibilityManager.getAccessibilityEnabled()) {
            if (!TextUtils.isEmpty(content)) v.contentDescription = content
        }
        itemView.announceForAccessibility(content)
    }

    /**
     * Same gating as setAccessibilityContentDesc, except the text is stored as a role description
     * through AccessibilityManager.addAccessInfoRoleDesc; the announcement again runs
     * unconditionally.
     */
    private fun setAccessibilityRoleDesc(v: View, content: String?) {
        if (AccessibilityManager.getAccessibilityEnabled()) {
            if (!TextUtils.isEmpty(content)) {
                AccessibilityManager.addAccessInfoRoleDesc(v, content)
            }
        }
        itemView.announceForAccessibility(content)
    }

    private fun setMainValueHeight(style: MAIN_VALUE, state: MAIN_VALUE_STATE?) {
        // Each style pairs a row height, passed through DisplayUtils.dpToPx, with a text size in
        // sp: SMALL 20 and 13, MEDIUM 24 and 16, LARGE 28 and 19, MAXIMUM 32 and 22. A style
        // outside these four leaves the view's size untouched.
        if (style == MAIN_VALUE.SMALL) {
            val layoutParams = compositeTileMainValueText.layoutParams
            layoutParams.height = DisplayUtils.dpToPx(itemView.context, 20f)
            compositeTileMainValueText.layoutParams = layoutParams
            compositeTileMainValueText.textSize = 13F
        } else if (style == MAIN_VALUE.MEDIUM) {
            val layoutParams = compositeTileMainValueText.layoutParams
            layoutParams.height = DisplayUtils.dpToPx(itemView.context, 24f)
            compositeTileMainValueText.layoutParams = layoutParams
            compositeTileMainValueText.textSize = 16F
        } else if (style == MAIN_VALUE.LARGE) {
            val layoutParams = compositeTileMainValueText.layoutParams
            layoutParams.height = DisplayUtils.dpToPx(itemView.context, 28f)
            compositeTileMainValueText.layoutParams = layoutParams
            compositeTileMainValueText.textSize = 19F
        } else if (style == MAIN_VALUE.MAXIMUM) {
            val layoutParams = compositeTileMainValueText.layoutParams
            layoutParams.height = DisplayUtils.dpToPx(itemView.context, 32f)
            compositeTileMainValueText.layoutParams = layoutParams
            compositeTileMainValueText.textSize = 22F
            // Only MAXIMUM writes letterSpacing; the other branches leave whatever spacing the
            // view already has, including a value set by an earlier bind of this holder.
            compositeTileMainValueText.letterSpacing = -0.02F
        }
        // POSITIVE and NEGATIVE override the color, and any other state leaves the current color
        // unchanged. A null state restores the theme's main value color, if the theme has one.
        if (state != null) {
            when (state) {
                // Resources.getColor(int) is the form without a theme argument, so the color comes
                // straight from the resource table.
                MAIN_VALUE_STATE.POSITIVE -> compositeTileMainValueText.setTextColor(itemView.resources.getColor(R.color.citi_label_positive_text))
                MAIN_VALUE_STATE.NEGATIVE -> compositeTileMainValueText.setTextColor(itemView.resources.getColor(R.color.citi_label_negative_text))
                else -> {}
            }
        } else {
            mainValueTextColor?.let { compositeTileMainValueText.setTextColor(it) }
        }
    }

    /**
     * Text and content description are written directly, with no accessibility gate, and the view
     * is forced visible on every call before the style and state are applied.
     */
    private fun setMainValueText(mainValueText: String, style: MAIN_VALUE, state: MAIN_VALUE_STATE?) {
        compositeTileMainValueText.text = mainValueText
        compositeTileMainValueText.contentDescription = mainValueText
        compositeTileMainValueText.visibility = View.VISIBLE
        setMainValueHeight(style, state)
    }

    /**
     * Sets the toggle and the flag together so the next card click starts from the right state. It
     * does not notify any listener and does not change the main value font.
     */
    private fun setTileCheckBox(status: Boolean) {
        compositeTileCuToggleButton.setDefaultClick(status)
        isCheckBoxChecked = status
    }

    /**
     * Installs the card's click handler for selection tiles. Each click inverts the current state:
     * the toggle, the main value font (regular when cleared, bold when selected), the item's
     * isSelected, the listener call and the spoken announcement all move together. Because a View
     * holds a single OnClickListener, this replaces any handler set earlier on the same view.
     */
    private fun setTileCheckBoxOnClick(view: View, tileItems: TileItems) {
        view.setOnClickListener {
            if (isCheckBoxChecked) {
                compositeTileCuToggleButton.setDefaultClick(false)
                compositeTileMainValueText.typeface = ResourcesCompat.getFont(itemView.context, R.font.citiinterstateregular)
                // tileItems.onTileSelectListener must be non-null for selection tiles; the !!
                // throws NullPointerException on click otherwise.
                tileItems.onTileSelectListener!!.onTileDeselected(tileItems)
                tileItems.isSelected = false
                setUnCheckedAccessibility()
            } else {
                // Only the selecting branch passes tileItems.checkboxType, so the check style
                // follows the item, while clearing uses the one-argument form.
                compositeTileCuToggleButton.setDefaultClick(true, tileItems.checkboxType)
                compositeTileMainValueText.typeface = ResourcesCompat.getFont(itemView.context, R.font.citiinterstatebold)
                tileItems.onTileSelectListener!!.onTileSelected(tileItems)
                tileItems.isSelected = true
                setCheckedAccessibility()
            }
            // The flip comes after the branch, so the branch reads the state from before this
            // click. Example: the flag is false, the select branch runs, then the flag becomes
            // true and the next click takes the deselect branch.
            isCheckBoxChecked = !isCheckBoxChecked
        }
    }

    /**
     * @param categoryPlaceHolder Category Drawable
     * @param iconContentDesc     Accessibility
     * @param categoryText        Category Text
     */
    fun setCategoryGroup(categoryPlaceHolder: Int?, iconContentDesc: String? = null, categoryText: String?) {
        // The category row container is made visible only here, when a drawable id is given; with
        // a null id neither the container nor the icon is touched and both keep their earlier
        // visibility.
        if (categoryPlaceHolder != null) {
            compositeTileCategoryLL.visibility = View.VISIBLE
            compositeTileCategoryPlaceHolderImage.visibility = View.VISIBLE
            compositeTileCategoryPlaceHolderImage.setImageResource(categoryPlaceHolder)
            // Uses the left icon tint from the theme, so category and left placeholder icons share
            // one color.
            compositeTileCategoryPlaceHolderImage.imageTintList = leftIconthemeColor
            // This description is written directly, not through the accessibility gate, and only
            // when non-empty.
            if (iconContentDesc != null && iconContentDesc.isNotEmpty())
                compositeTileCategoryPlaceHolderImage.contentDescription = iconContentDesc
        }
        // The category text is hidden for null or empty input, independently of the icon branch
        // above.
        if (categoryText != null && categoryText.isNotEmpty()) {
            compositeTileCategoryText.visibility = View.VISIBLE
            compositeTileCategoryText.text = categoryText
            setAccessibilityContentDesc(compositeTileCategoryText, categoryText)
        } else {
            compositeTileCategoryText.visibility = View.GONE
        }
    }

    /**
     * Announces the literal word through itemView; called after a tile becomes selected.
     */
    fun setCheckedAccessibility() {
        itemView.announceForAccessibility("Checked")
    }

    /**
     * Fills the top tag above the label. It always makes the tag visible and never hides it, so a
     * later bind without a tag does not clear it through this method.
     */
    fun setCompositeTileTag(tagInputType: String, tagInputText: String, tagContentDesc: String?) {
        compositeTileTag.visibility = View.VISIBLE
        compositeTileTag.setCuTag(tagInputType, tagInputText)
        if (tagContentDesc != null && !tagContentDesc.isEmpty()) {
            compositeTileTag.setTagContentdesc(tagContentDesc)
        }
    }

    /**
     * @param labelText          label text
     * @param infoIconDrawable   infoicon drawable
     * @param iconContentDesc    accessibility
     * @param tagInputType       Tag Fill type
     * @param tagInputText       Tag Text
     * @param tagContentDesc     Tag Accessibility
     * @param onClickListener    Info Icon click listener
     */
    @JvmOverloads
    fun setLabelGroup(
        labelText: String? = null,
        infoIconDrawable: Int? = null,
        iconContentDesc: String? = null,
        tagInputType: String? = null,
        tagInputText: String? = null,
        tagContentDesc: String? = null,
        onClickListener: View.OnClickListener? = null
    ) {
        // The whole label row, including its info icon and tag, depends on a non-empty label; null
        // or empty hides the row container and skips everything below.
        if (labelText != null && labelText.isNotEmpty()) {
            compositeTileCuLabelLL.visibility = View.VISIBLE
            compositeTileLabelText.text = labelText
            // The label takes the sub value color, not the main value color.
            subValueTextColor?.let { compositeTileLabelText.setTextColor(it) }
            compositeTileLabelText.visibility = View.VISIBLE
            // The info icon is only ever shown here, never hidden, so a recycled holder keeps an
            // earlier icon when the new item has none.
            if (infoIconDrawable != null) {
                iconPresent = true
                compositeTileLabelInfoImage.visibility = View.VISIBLE
                compositeTileLabelInfoImage.setImageResource(infoIconDrawable)
                // A null onClickListener removes any earlier handler on the icon.
                compositeTileLabelInfoImage.setOnClickListener(onClickListener)
                compositeTileLabelInfoImage.imageTintList = rightIconthemeColor
                if (iconContentDesc != null && !iconContentDesc.isEmpty())
                    // The icon's description goes through
                    // AccessibilityManager.addAccessInfoContentDesc rather than
                    // setAccessibilityContentDesc, so there is no spoken announcement here.
                    AccessibilityManager.addAccessInfoContentDesc(compositeTileLabelInfoImage, iconContentDesc)
            }

            // The label tag needs both type and text to be non-empty; if either is missing the tag
            // is hidden.
            if (tagInputText != null && tagInputText.isNotEmpty() && tagInputType != null && tagInputType.isNotEmpty()) {
                compositeTileLabelTag.visibility = View.VISIBLE
                compositeTileLabelTag.setCuTag(tagInputType, tagInputText)
                if (tagContentDesc != null && !tagContentDesc.isEmpty()) {
                    compositeTileLabelTag.setTagContentdesc(tagContentDesc)
                }
            } else {
                compositeTileLabelTag.visibility = View.GONE
            }
        } else {
            compositeTileCuLabelLL.visibility = View.GONE
        }
    }

    /**
     * @param style Left region style
     * @param leftImage Left Image Drawable
     * @param initials Initials
     * @param contentDesc ImageContentDesc
     */
    fun setLeftImage(style: LEFT, leftImage: Int? = null, initials: String? = null, contentDesc: String? = null) {
        // A non-empty description moves focus to the left image. Without one, both the image and
        // its container are excluded from accessibility, and nothing in this class sets them back
        // to included.
        if (contentDesc != null && contentDesc.isNotEmpty()) {
            compositeTileLeftImage.requestFocus()
        } else {
            compositeTileLeftImage.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            compositeTileLeftImageRL.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        // The image is made visible before the style switch; INITIALS hides it again, and NONE
        // hides the whole container instead.
        compositeTileLeftImage.visibility = View.VISIBLE
        if (style == LEFT.NONE) {
            compositeTileLeftImageRL.visibility = View.GONE
        } else if (style == LEFT.PLACEHOLDER) {
            compositeTileLeftImageRL.visibility = View.VISIBLE
            if (leftImage != null) {
                // setImageResource with the same id then replaces this drawable, so the image
                // shown is the one loaded by setImageResource.
                compositeTileLeftImage.setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, leftImage, null))
                compositeTileLeftImage.setImageResource(leftImage)
                if (contentDesc != null && contentDesc.isNotEmpty()) {
                    setAccessibilityContentDesc(compositeTileLeftImage, contentDesc)
                }
            }
            // The 32 by 32 size and the tint are applied even when leftImage is null, so the
            // previous drawable, if any, is resized and tinted.
            val layoutParams = compositeTileLeftImage.layoutParams
            layoutParams.width = DisplayUtils.dpToPx(itemView.context, 32f)
            layoutParams.height = DisplayUtils.dpToPx(itemView.context, 32f)
            compositeTileLeftImage.layoutParams = layoutParams
            compositeTileLeftImage.imageTintList = leftIconthemeColor
        } else if (style == LEFT.CARDFACE) {
            compositeTileLeftImageRL.visibility = View.VISIBLE
            // CARDFACE always shows a fixed drawable and ignores leftImage; it does not touch the
            // tint, so an earlier tint on this view stays.
            compositeTileLeftImage.setImageResource(R.drawable.cu_tile_cardface)
            if (contentDesc != null && contentDesc.isNotEmpty()) {
                setAccessibilityContentDesc(compositeTileLeftImage, contentDesc)
            }
            // Card face proportions, 64 wide by 40 high, differ from the square sizes of the other
            // styles.
            val layoutParams = compositeTileLeftImage.layoutParams
            layoutParams.width = DisplayUtils.dpToPx(itemView.context, 64f)
            layoutParams.height = DisplayUtils.dpToPx(itemView.context, 40f)
            compositeTileLeftImage.layoutParams = layoutParams
        } else if (style == LEFT.IMAGE) {
            // IMAGE gives a 56 by 56 view and leaves the tint unchanged.
            compositeTileLeftImageRL.visibility = View.VISIBLE
            compositeTileLeftImage.visibility = View.VISIBLE
            val layoutParams = compositeTileLeftImage.layoutParams
            layoutParams.width = DisplayUtils.dpToPx(itemView.context, 56f)
            layoutParams.height = DisplayUtils.dpToPx(itemView.context, 56f)
            compositeTileLeftImage.layoutParams = layoutParams
            if (leftImage != null) {
                compositeTileLeftImage.setImageResource(leftImage)
                if (contentDesc != null && contentDesc.isNotEmpty()) {
                    setAccessibilityContentDesc(compositeTileLeftImage, contentDesc)
                }
            }
        } else if (style == LEFT.DONUNT_CHART) {
            compositeTileLeftImageRL.visibility = View.VISIBLE
            // Everything in this branch depends on leftImage; with a null id the container is
            // shown but neither it nor the image is resized.
            if (leftImage != null) {
                // Only this branch resizes and centers the container; other styles leave its size
                // and gravity as set here.
                var layoutParams = compositeTileLeftImageRL.layoutParams
                layoutParams.width = DisplayUtils.dpToPx(itemView.context, 56f)
                layoutParams.height = DisplayUtils.dpToPx(itemView.context, 56f)
                compositeTileLeftImageRL.layoutParams = layoutParams
                compositeTileLeftImageRL.gravity = Gravity.CENTER

                // The 48 image inside the 56 container, centered by gravity, leaves 4 on each side
                // in dp terms.
                compositeTileLeftImage.setImageDrawable(itemView.resources.getDrawable(leftImage))
                layoutParams = compositeTileLeftImage.layoutParams
                layoutParams.width = DisplayUtils.dpToPx(itemView.context, 48f)
                layoutParams.height = DisplayUtils.dpToPx(itemView.context, 48f)
                compositeTileLeftImage.layoutParams = layoutParams
                if (contentDesc != null && contentDesc.isNotEmpty()) {
                    setAccessibilityContentDesc(compositeTileLeftImage, contentDesc)
                }
            }
        } else if (style == LEFT.INITIALS) {
            // INITIALS shows the tinted inner frame with the text and hides the image view.
            compositeTileLeftImageRL.visibility = View.VISIBLE
            compositeTileInitialsinnerFL.visibility = View.VISIBLE
            compositeTileInitialsinnerFL.backgroundTintList = leftIconthemeColor
            compositeTileLeftImage.visibility = View.GONE
            compositeTileLeftImgInitialsTxt.text = initials
            if (contentDesc != null && contentDesc.isNotEmpty()) {
                // The description is set on the hidden image view rather than on the initials
                // text.
                setAccessibilityContentDesc(compositeTileLeftImage, contentDesc)
            } else {
                // With null initials, toString yields the four-letter string "null", which passes
                // the emptiness check and becomes the description.
                setAccessibilityContentDesc(compositeTileLeftImage, initials.toString())
            }
        }
    }

    /**
     * @param style           MainValue Text Style
     * @param state           MainValue State
     * @param mainValueText   Main Value Text
     * @param tagInputType    Tag Input Type
     * @param tagInputText    Tag Input Text
     * @param tagContentDesc  Tag Description
     * @param infoIconDrawable Info Icon Drawable
     * @param iconContentDesc Accessibility Content Description
     * @param onClickListener Info Icon ClickListener
     */
    @JvmOverloads
    fun setMainValueGroup(
        style: MAIN_VALUE,
        state: MAIN_VALUE_STATE? = null,
        mainValueText: String,
        tagInputType: String? = null,
        tagInputText: String? = null,
        tagContentDesc: String? = null,
        infoIconDrawable: Int? = null,
        iconContentDesc: String? = null,
        onClickListener: View.OnClickListener? = null
    ) {
        // Main value text, style and state are always applied. The tag and info icon below are
        // only ever shown, never hidden, so a recycled holder keeps any from an earlier bind.
        setMainValueText(mainValueText, style, state)
        // The tag needs both type and text non-empty, the same rule as the label tag.
        if (tagInputText != null && tagInputText.isNotEmpty() && tagInputType != null && tagInputType.isNotEmpty()) {
            compositeTileMainValueTag.visibility = View.VISIBLE
            compositeTileMainValueTag.setCuTag(tagInputType, tagInputText)
            if (tagContentDesc != null && tagContentDesc.isNotEmpty()) {
                compositeTileMainValueTag.setTagContentdesc(tagContentDesc)
            }
        }
        // A null infoIconDrawable skips the icon entirely, including its click listener.
        if (infoIconDrawable != null) {
            iconPresent = true
            compositeTileMainValueInfoImage.visibility = View.VISIBLE
            compositeTileMainValueInfoImage.setOnClickListener(onClickListener)
            compositeTileMainValueInfoImage.setImageResource(infoIconDrawable)
            compositeTileMainValueInfoImage.imageTintList = rightIconthemeColor
            if (iconContentDesc != null && iconContentDesc.isNotEmpty()) {
                setAccessibilityContentDesc(compositeTileMainValueInfoImage, iconContentDesc)
            }
        }
    }

    /**
     * @param minProgress     MinProgress
     * @param maxProgress     MaxProgress
     * @param startProgressing StartProgressing
     * @param content         Content
     */
    fun setProgressBar(minProgress: Int, maxProgress: Int, startProgressing: Int, content: String?) {
        // The gradient is fixed at MEDIUM. The bounds are assigned before the start value, then
        // both the container and the bar are made visible.
        compositeTileProgressBar.setHighlightGradient(ProgressType.MEDIUM)
        compositeTileProgressBar.minProgress = minProgress
        compositeTileProgressBar.maximumProgress = maxProgress
        compositeTileProgressBar.setStartProgressStatus(startProgressing)
        compositeTileProgressBarLL.visibility = View.VISIBLE
        compositeTileProgressBar.visibility = View.VISIBLE
        // The description is applied only when non-empty, through the accessibility gate.
        if (content != null && content.isNotEmpty()) {
            setAccessibilityContentDesc(compositeTileProgressBar, content)
        }
    }

    /**
     * @param text             ServiceLinkText
     * @param contentDesc      ServiceLinkContentDesc
     * @param onClickListener  Service link OnClickListener
     */
    fun setServiceLink(text: String, contentDesc: String? = null, onClickListener: View.OnClickListener) {
        // Both drawables are fixed resources; only the text, the click handler and the description
        // come from the caller.
        compositeTileServiceLink.visibility = View.VISIBLE
        val drawable1 = itemView.resources.getDrawable(R.drawable.tile_link_left_image)
        compositeTileServiceLink.setLeftImageDrawable(drawable1)
        val drawable2 = itemView.resources.getDrawable(R.drawable.tile_right_chevron)
        compositeTileServiceLink.setRightImageDrawable(drawable2)
        compositeTileServiceLink.setServiceLinkText(text)
        compositeTileServiceLink.setOnClickListener(onClickListener)
        // A null contentDesc becomes the string "null" through toString, which passes the
        // emptiness check in setAccessibilityContentDesc.
        setAccessibilityContentDesc(compositeTileServiceLink, contentDesc.toString())
    }

    /**
     * @param subValueText Sub Value Text
     */
    fun setSubValueText(subValueText: String) {
        // An empty string hides the sub value; any other text shows it with the theme sub value
        // color when one exists.
        val length = subValueText.length
        if (length == 0) {
            compositeTileSubValueText.visibility = View.GONE
        } else {
            compositeTileSubValueText.text = subValueText
            subValueTextColor?.let { compositeTileSubValueText.setTextColor(it) }
            compositeTileSubValueText.visibility = View.VISIBLE
        }
    }

    /**
     * Binds the left, content, additional content and right regions of the tile from [tileItems].
     */
    fun setTile(leftIcon: LEFT, content: TILE_CONTENT, contentAdd: TILE_CONTENT_ADD? = null, tileItems: TileItems, right: RIGHT?) {
        // The card is hidden from construction until this call. The order of steps is left region,
        // content group, sub value, additional content, then right region.
        mainLayout.visibility = View.VISIBLE
        cuTileParent.visibility = View.VISIBLE
        cuTile.visibility = View.VISIBLE
        // setLeftImage always runs, so the left region is updated or hidden on every bind.
        setLeftImage(leftIcon, tileItems.leftImage, tileItems.leftImageInitials, tileItems.leftImageContentDesc)
        when (content) {
            // The label group gets the info icon and tag here, while the main value gets neither.
            TILE_CONTENT.LABEL_MAIN_SUB_VALUE -> {
                setLabelGroup(tileItems.labelText, tileItems.infoIcon, tileItems.infoIconContentDesc, tileItems.tagType, tileItems.tagText, tileItems.tagContentDesc, tileItems.infoIconClickListener)
                setMainValueGroup(tileItems.mainValueStyle, tileItems.mainValueState, tileItems.mainValueText!!)
            }
            // Without a label, the tag and info icon move onto the main value row instead.
            TILE_CONTENT.MAIN_SUB_VALUE -> setMainValueGroup(tileItems.mainValueStyle, tileItems.mainValueState, tileItems.mainValueText!!,
                    tileItems.tagType, tileItems.tagText, tileItems.tagContentDesc, tileItems.infoIcon, tileItems.infoIconContentDesc,
                    tileItems.infoIconClickListener)
            // The tag variants use the top tag and require tagType and tagText non-null; the
            // label, when present, gets text only.
            TILE_CONTENT.TAG_LABEL_MAIN_SUB_VALUE -> {
                setCompositeTileTag(tileItems.tagType!!, tileItems.tagText!!, tileItems.tagContentDesc)
                setLabelGroup(tileItems.labelText)
                setMainValueGroup(tileItems.mainValueStyle!!, tileItems.mainValueState, tileItems.mainValueText!!)
            }
            TILE_CONTENT.TAG_MAIN_SUB_VALUE -> {
                setCompositeTileTag(tileItems.tagType!!, tileItems.tagText!!, tileItems.tagContentDesc)
                setMainValueGroup(tileItems.mainValueStyle!!, tileItems.mainValueState, tileItems.mainValueText!!)
            }
        }
        // Every content variant requires a non-null subValueText; the !! throws otherwise. An
        // empty string hides the sub value.
        setSubValueText(tileItems.subValueText!!)
        // A null contentAdd skips all additional content, leaving those views as init or an
        // earlier bind left them.
        when (contentAdd) {
            TILE_CONTENT_ADD.CATEGORY -> setCategoryGroup(tileItems.categoryPlaceHolder, tileItems.categoryContentDesc, tileItems.categoryText)
            // Progress variants require minProgress, maxProgress and startProgressing to be
            // non-null.
            TILE_CONTENT_ADD.PROGRESS_BAR -> setProgressBar(tileItems.minProgress!!, tileItems.maxProgress!!, tileItems.startProgressing!!, tileItems.progressContentDesc)
            // Service link variants require a non-null text and click listener, while the
            // description may be null.
            TILE_CONTENT_ADD.SERVICE_LINK -> setServiceLink(tileItems.serviceLinkText!!, tileItems.serviceLinkContentDesc,
                    tileItems.serviceLinkOnClickListener!!)
            TILE_CONTENT_ADD.CATEGORY_PROGRESS_BAR -> {
                setCategoryGroup(tileItems.categoryPlaceHolder, tileItems.categoryContentDesc, tileItems.categoryText)
                setProgressBar(tileItems.minProgress!!, tileItems.maxProgress!!, tileItems.startProgressing!!, tileItems.progressContentDesc)
            }
            TILE_CONTENT_ADD.CATEGORY_PROGRESS_BAR_SERVICE_LINK -> {
                setCategoryGroup(tileItems.categoryPlaceHolder, tileItems.categoryContentDesc, tileItems.categoryText)
                setProgressBar(tileItems.minProgress!!, tileItems.maxProgress!!, tileItems.startProgressing!!, tileItems.progressContentDesc)
                setServiceLink(tileItems.serviceLinkText!!, tileItems.serviceLinkContentDesc, tileItems.serviceLinkOnClickListener!!)
            }
            null -> {}
        }
        // A null right leaves the right region as it was.
        if (right != null) {
            // A tertiary button takes two steps: showTertiaryCTA sets label, role text and style,
            // then setRightIcon makes it visible and attaches the click listener. Text, content
            // description and style must all be non-null here.
            if (right == RIGHT.TERTIARY_BUTTON) {
                showTertiaryCTA(tileItems.tertiaryBtnText!!, tileItems.tertiaryBtnContentDesc!!, tileItems.tertiaryBtnStyle!!)
                setRightIcon(right, tileItems.rightIconContentDesc, tileItems.rightIconRoleDesc, tileItems.rightIconClickListener)
            } else {
                // tileItems is passed only on this path; setRightIcon needs it for SELECTION.
                setRightIcon(right, tileItems.rightIconContentDesc, tileItems.rightIconRoleDesc, tileItems.rightIconClickListener, tileItems)
            }
        }
    }

    /**
     * Wires a click behavior onto the whole card and shows the right container. Any handler set
     * here on mainLayout replaces one set there by setRightIcon, and the reverse, since a View
     * keeps one OnClickListener.
     */
    fun setTileClickListener(style: RIGHT, tileItems: TileItems) {
        compositeTileRightImageRL.visibility = View.VISIBLE
        if (style == RIGHT.SELECTION) {
            // Unlike setRightIcon, SELECTION here ignores tileItems.isSelected and always starts
            // cleared, with the regular font.
            compositeTileMainValueText.typeface = ResourcesCompat.getFont(itemView.context, R.font.citiinterstateregular)
            compositeTileCuToggleButtonRL.visibility = View.VISIBLE
            setTileCheckBox(false)
            setTileCheckBoxOnClick(mainLayout, tileItems)
        } else if (style == RIGHT.TOGGLE_SWITCH) {
            compositeTileCuToggleSwitch.visibility = View.VISIBLE
            // A single click turns the switch on; a double click turns it off and announces
            // "Unchecked". The split between the two is made by DoubleClickListener.
            mainLayout.setOnClickListener(object : DoubleClickListener() {
                override fun onDoubleClick(v: View?) {
                    compositeTileCuToggleSwitch.isChecked = false
                    setUnCheckedAccessibility()
                }

                override fun onSingleClick(v: View?) {
                    compositeTileCuToggleSwitch.isChecked = true
                }
            })
        } else {
            // Any other style hands the click to tileItems.tileClickListener; a null value removes
            // the card's earlier handler.
            mainLayout.setOnClickListener(tileItems.tileClickListener)
        }
    }

    /**
     * Counterpart of setCheckedAccessibility; it announces the literal word through itemView.
     */
    fun setUnCheckedAccessibility() {
        itemView.announceForAccessibility("Unchecked")
    }

    /**
     * Configures the tertiary button without making it visible; setRightIcon with TERTIARY_BUTTON
     * does that.
     */
    fun showTertiaryCTA(text: String, content: String, style: TERTIARY_STYLE) {
        compositeTileCUTertiaryButton.setButtonLabel(text)
        // The role text starts as the label and is overwritten with the content text only when
        // accessibility is enabled.
        compositeTileCUTertiaryButton.setLabelRoleText(text)
        if (AccessibilityManager.getAccessibilityEnabled()) {
            compositeTileCUTertiaryButton.setLabelRoleText(content)
        }
        // Only LARGE and SMALL change the style; any other value keeps the button's current style.
        if (style == TERTIARY_STYLE.LARGE) {
            compositeTileCUTertiaryButton.setStyleLarge()
        } else if (style == TERTIARY_STYLE.SMALL) {
            compositeTileCUTertiaryButton.setStyleSmall()
        }
    }

    /**
     * @param contentDesc content description for the right icon
     * @param style       right icon type
     * @param onClickListener click listener event
     */
    @JvmOverloads
    fun setRightIcon(style: RIGHT, contentDesc: String? = null, roleDesc: String? = null, onClickListener: View.OnClickListener? = null, tileItems: TileItems? = null) {
        // The container is shown first so every style ends visible except NO_VALUE, which hides
        // it. No branch hides the children shown by another style, so a recycled holder can show
        // more than one right control.
        compositeTileRightImageRL.visibility = View.VISIBLE
        if (style == RIGHT.NO_VALUE) {
            compositeTileRightImageRL.visibility = View.GONE
        } else if (style == RIGHT.SELECTION) {
            compositeTileRightImageRL.visibility = View.VISIBLE
            compositeTileCuToggleButtonRL.visibility = View.VISIBLE
            // SELECTION requires a non-null tileItems; the !! throws for callers using the default
            // null.
            if (tileItems!!.isSelected) {
                compositeTileCuToggleButton.setDefaultClick(true, tileItems.checkboxType)
                isCheckBoxChecked = true
                // A selected item triggers onTileSelected on every bind, not only on click, and
                // its listener must be non-null.
                tileItems.onTileSelectListener!!.onTileSelected(tileItems)
                compositeTileMainValueText.typeface = ResourcesCompat.getFont(itemView.context, R.font.citiinterstatebold)
            } else {
                compositeTileCuToggleButton.setDefaultClick(false)
                isCheckBoxChecked = false
                compositeTileMainValueText.typeface = ResourcesCompat.getFont(itemView.context, R.font.citiinterstateregular)
            }
            // The card itself becomes the click target, replacing any handler that
            // setTileClickListener installed on it.
            setTileCheckBoxOnClick(mainLayout, tileItems)
            if (contentDesc != null && !contentDesc.isEmpty()) {
                setAccessibilityContentDesc(compositeTileCuToggleButtonRL, contentDesc)
            }
            if (roleDesc != null && !roleDesc.isEmpty()) {
                setAccessibilityRoleDesc(compositeTileCuToggleButtonRL, roleDesc)
            }
        } else if (style == RIGHT.TOGGLE_SWITCH) {
            // The click listener goes on the switch itself, not the card.
            compositeTileCuToggleSwitch.visibility = View.VISIBLE
            compositeTileCuToggleSwitch.setOnClickListener(onClickListener)
            if (contentDesc != null && !contentDesc.isEmpty()) {
                setAccessibilityContentDesc(compositeTileCuToggleSwitch, contentDesc)
            }
            if (roleDesc != null && !roleDesc.isEmpty()) {
                setAccessibilityRoleDesc(compositeTileCuToggleSwitch, roleDesc)
            }
        } else if (style == RIGHT.TERTIARY_BUTTON) {
            // Visibility and click wiring only; label and style come from showTertiaryCTA.
            compositeTileCUTertiaryButton.visibility = View.VISIBLE
            compositeTileCUTertiaryButton.setOnClickListener(onClickListener)
            if (contentDesc != null && !contentDesc.isEmpty()) {
                setAccessibilityContentDesc(compositeTileCUTertiaryButton, contentDesc)
            }
            if (roleDesc != null && !roleDesc.isEmpty()) {
                setAccessibilityRoleDesc(compositeTileCUTertiaryButton, roleDesc)
            }
        } else if (style == RIGHT.CHEVRON) {
            // Chevron and right icon take the right icon theme tint; the accordion branch does not
            // tint.
            compositeTileRightChevronRL.visibility = View.VISIBLE
            compositeTileRightChevron.imageTintList = rightIconthemeColor
            compositeTileRightChevronRL.setOnClickListener(onClickListener)
            if (contentDesc != null && !contentDesc.isEmpty()) {
                setAccessibilityContentDesc(compositeTileRightChevronRL, contentDesc)
            }
            if (roleDesc != null && !roleDesc.isEmpty()) {
                setAccessibilityRoleDesc(compositeTileRightChevronRL, roleDesc)
            }
        } else if (style == RIGHT.ACCORDIAN) {
            compositeTileAccordianRL.visibility = View.VISIBLE
            compositeTileAccordianRL.setOnClickListener(onClickListener)
            if (contentDesc != null && !contentDesc.isEmpty()) {
                setAccessibilityContentDesc(compositeTileAccordianRL, contentDesc)
            }
            if (roleDesc != null && !roleDesc.isEmpty()) {
                setAccessibilityRoleDesc(compositeTileAccordianRL, roleDesc)
            }
        } else if (style == RIGHT.ICON) {
            // The icon is always a fixed placeholder drawable; callers supply only the click
            // listener and descriptions.
            compositeTileRightIconRL.visibility = View.VISIBLE
            compositeTileRightIcon.setImageResource(R.drawable.cu_placeholder_20)
            compositeTileRightIcon.imageTintList = rightIconthemeColor
            compositeTileRightIconRL.setOnClickListener(onClickListener)
            if (contentDesc != null && !contentDesc.isEmpty()) {
                setAccessibilityContentDesc(compositeTileRightIconRL, contentDesc)
            }
            if (roleDesc != null && !roleDesc.isEmpty()) {
                setAccessibilityRoleDesc(compositeTileRightIconRL, roleDesc)
            }
        }
    }

    /**
     * Looks up every child view once and hides most optional parts, so that only the setters
     * called for an item reveal them.
     */
    init {
        // The card starts hidden and becomes visible only in setTile.
        mainLayout = itemView.findViewById(R.id.parentCard)
        mainLayout.visibility = View.GONE
        cuTileParent = itemView.findViewById(R.id.parentCL)
        cuTile = itemView.findViewById(R.id.cuTileParentCL)
        compositeTileLeftImageRL = itemView.findViewById(R.id.leftImgRL)
        compositeTileLeftImageRL.visibility = View.GONE
        compositeTileLeftImage = itemView.findViewById(R.id.cu_tile_leftImage)
        compositeTileLeftImage.visibility = View.GONE
        compositeTileLeftImgInitialsTxt = itemView.findViewById(R.id.cu_tile_initials_txt)
        compositeTileInitialsinnerFL = itemView.findViewById(R.id.leftImgInitialFL)
        compositeTileContentLL = itemView.findViewById(R.id.cu_tile_contentLL)
        compositeTileTag = itemView.findViewById(R.id.cu_tile_cuTag)
        compositeTileCuLabelLL = itemView.findViewById(R.id.cu_tile_label_tagLL)
        compositeTileCuLabelLL.visibility = View.GONE
        compositeTileLabelInfoImage = itemView.findViewById(R.id.cu_tile_infoIcon_lb)
        compositeTileLabelInfoImage.visibility = View.GONE
        compositeTileLabelTag = itemView.findViewById(R.id.cu_tile_cuTag_lb)
        compositeTileLabelTag.visibility = View.GONE
        compositeTileLabelText = itemView.findViewById(R.id.tile_label_text)
        compositeTileLabelText.visibility = View.GONE
        compositeTileMainValueLL = itemView.findViewById(R.id.cu_tile_mainValue_tagLL)
        compositeTileMainValueInfoImage = itemView.findViewById(R.id.cu_tile_infoIcon_mv)
        compositeTileMainValueInfoImage.visibility = View.GONE
        compositeTileMainValueTag = itemView.findViewById(R.id.cu_tile_cuTag_mv)
        compositeTileMainValueTag.visibility = View.GONE
        compositeTileMainValueText = itemView.findViewById(R.id.cu_tile_mainValue)
        compositeTileSubValueText = itemView.findViewById(R.id.cu_tile_subValueText)
        compositeTileSubValueText.visibility = View.GONE
        compositeTileCategoryLL = itemView.findViewById(R.id.cu_tile_categoryLL)
        compositeTileCategoryLL.visibility = View.GONE
        compositeTileCategoryPlaceHolderImage = itemView.findViewById(R.id.cu_tile_plcHolder2)
        compositeTileCategoryPlaceHolderImage.visibility = View.GONE
        compositeTileCategoryText = itemView.findViewById(R.id.cu_tile_categoryText)
        compositeTileCategoryText.visibility = View.GONE
        compositeTileProgressBarLL = itemView.findViewById(R.id.cu_tile_progressbar_RL)
        compositeTileProgressBarLL.visibility = View.GONE
        compositeTileProgressBar = itemView.findViewById(R.id.cu_tile_progress_bar)
        compositeTileProgressBar.visibility = View.GONE
        compositeTileRightImageRL = itemView.findViewById(R.id.rightbuttonCL)
        compositeTileCuToggleButtonRL = itemView.findViewById(R.id.rightSelectionLL)
        compositeTileCuToggleButton = itemView.findViewById(R.id.cu_Tile_CuToggleButton)
        compositeTileCuToggleSwitch = itemView.findViewById(R.id.cu_right_cu_toggle_switch)
        compositeTileAccordianRL = itemView.findViewById(R.id.rightAccordionRL)
        accordionArrowFL = itemView.findViewById(R.id.cu_accordian_FL)
        compositeTileAccordian = itemView.findViewById(R.id.cu_accordian_drop)
        compositeTileCUTertiaryButton = itemView.findViewById(R.id.cutertiaryButton)
        compositeTileRightChevronRL = itemView.findViewById(R.id.rightChevronRL)
        compositeTileRightChevron = itemView.findViewById(R.id.right_chevron)
        compositeTileRightIconRL = itemView.findViewById(R.id.cu_tile_rightImgRL)
        compositeTileRightIcon = itemView.findViewById(R.id.right_placeholder)
        compositeTileServiceLink = itemView.findViewById(R.id.serviceLink)
        compositeTileServiceLink.visibility = View.GONE

        // With zero default style attribute and resource, each color is found in the theme or
        // stays null.
        val array = itemView.context.theme.obtainStyledAttributes(attrs, R.styleable.CuTileVariations, 0, 0)
        try {
            mainValueTextColor = array.getColorStateList(R.styleable.CuTileVariations_tile_mainValueColor)
            subValueTextColor = array.getColorStateList(R.styleable.CuTileVariations_tile_subValueColor)
            rightIconthemeColor = array.getColorStateList(R.styleable.CuTileVariations_tile_rightIconthemeTint)
            leftIconthemeColor = array.getColorStateList(R.styleable.CuTileVariations_tile_leftIconthemeTint)
            rightAccordianBgColor = array.getColorStateList(R.styleable.CuTileVariations_tile_right_accordianBgColor)
        } finally {
            // The TypedArray is recycled in finally so it is released even if a read throws.
            array.recycle()
        }
    }
}
