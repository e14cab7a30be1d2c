/*
 * Binds one CitiRecyclerItem to an accordion row in a RecyclerView. The row is a flat, transparent
 * card with an optional left icon, headline, subtitle, category, tag and right drop icon, plus
 * shimmer placeholders for the whole tile and for the subtitle alone. bind is the entry point: for
 * each section it decides whether to show, hide or shimmer it, and it hands the visible cases to
 * the public setters. Callers can also use those setters later, for example hideSubValueShimmer
 * once a loading subtitle arrives. A null childPosition marks a group row, and it changes how the
 * right icon rotates and which rows get its click listener.
 */
package com.renvetro.mobile.framework.ui.cpb.viewholders

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.cpb.MainValueStyle
import com.renvetro.mobile.framework.ui.cpb.culabel.CuTags
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

class AccordionTileWithSubtitleShimmerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * All views are looked up once, when the holder is built. If the inflated layout lacks one of
     * these IDs, assigning the null to a non-null property throws at construction.
     */
    var mainLayout: CardView = itemView.findViewById(R.id.rootCard)
    var cuTile: ConstraintLayout = itemView.findViewById(R.id.tile)

    var accordionTileLayout: LinearLayout = itemView.findViewById(R.id.accordionTileLayout)
    var accordionLeftImageLL: LinearLayout = itemView.findViewById(R.id.accordionLeftImageLL)
    var accordionLeftImage: ImageView = itemView.findViewById(R.id.accordionLeftImage)
    var accordionMainValue: TextView = itemView.findViewById(R.id.accordionMainValue)
    var accordionSubValue: TextView = itemView.findViewById(R.id.accordionSubValue)
    var accordionCuLabelLL: LinearLayout = itemView.findViewById(R.id.accordionCuLabelLL)
    var accordionCuLabel: CuTags = itemView.findViewById(R.id.accordionCuLabel)
    var accordionRightIconDropLL: RelativeLayout =
        itemView.findViewById(R.id.accordionRightIconDropLL)
    var accordionRightIconDrop: ImageView = itemView.findViewById(R.id.accordionRightIconDrop)

    var accordionCategoryLL: LinearLayout = itemView.findViewById(R.id.cu_accordion_tile_categoryLL)
    var accordionCategoryImage: ImageView = itemView.findViewById(R.id.cu_tile_placeHolder2)
    var accordionCategoryText: TextView = itemView.findViewById(R.id.cu_accordion_tile_categoryText)
    var shimmerAccordionTile: CitiShimmerLayout = itemView.findViewById(R.id.accordion_tile_shimmer_container)

    var subValueShimmer: CitiShimmerLayout = itemView.findViewById(R.id.accordionSubValueShimmer)

    var labelText : String? = null
    /**
     * These hold the last values passed to the matching setters: setAccordionLeftImage,
     * setMainValueText, setSubValueText and setAccordionTileRightImage. They are kept so the
     * holder can be read back after binding.
     */
    var imageDrawableLeft : Int?= null
    var mainValueText : String? = null
    var mSubValueText : String? = null
    var rightDrawable : Int?= null

    fun bind(
        groupPosition: Int,
        childPosition: Int?,
        dataItem: CitiRecyclerItem,
        hasChildItems: Boolean = false,
        isExpand: Boolean = false,
        isListHeader: Boolean = false
    ) {
        // Visibility and card styling are set again on every bind because a recycled holder still
        // carries the previous row's state. This call shows the content layout but does not hide
        // the whole-tile shimmer, so stopShimmer is still needed after showShimmer.
        cuTile.visibility = View.VISIBLE
        accordionTileLayout.visibility = View.VISIBLE
        mainLayout.setCardElevation(0f)
        mainLayout.radius = 0f
        mainLayout.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.transparent))
        if (dataItem.leftImageDrawableResource != 0) {
            // A null listener is passed, so bind never attaches a click listener to the left
            // image.
            setAccordionLeftImage(dataItem.leftImageDrawableResource,dataItem.contentDescpText,null)
        } else {
            accordionLeftImageLL.visibility = View.GONE
        }

        if (dataItem.headline.isNullOrEmpty()) {
            accordionMainValue.visibility = View.GONE
        } else {
            setMainValueText(dataItem.headline, dataItem.cuTileHeadlineStyle, itemView.context)
        }

        // The subtitle shimmer is reset first so that a recycled row does not keep the placeholder
        // from an earlier loading item.
        subValueShimmer.visibility = View.GONE
        // Three cases: for null the subtitle is hidden, for "" the shimmer shows, and for "Due
        // today" the text is set and shown.
        if (dataItem.sublineOne.isNullOrEmpty()) {
            // An empty (non-null) subline means the value is still loading
            if(dataItem.sublineOne?.isEmpty() == true){
                showSubValueShimmer()
            }else {
                accordionSubValue.visibility = View.GONE
            }
        } else {
            setSubValueText(dataItem.sublineOne)
        }

        // Category views are made visible here. A row bound without category text hides the
        // category image and text.
        if (!dataItem.categoryText.isNullOrEmpty()) {
            setCategoryGroup(
                dataItem.categoryImage?.toInt(),
                dataItem.categoryText,
                itemView.context
            )
        } else {
            accordionCategoryImage.visibility = View.GONE
            accordionCategoryText.visibility = View.GONE
        }

        // The tag is shown only when both its type and its non-empty text are present. A null type
        // or blank text hides the tag container.
        if ((dataItem.tagInputType != null && dataItem.tagInputText != null) && (!dataItem.tagInputText.isNullOrEmpty())) {
            setAccordionTileTag(dataItem.tagInputType, dataItem.tagInputText)
            // This is called after setCuTag, so it applies to the tag content just set.
            accordionCuLabel.setTagsImportantForAccessibility(false)
        } else {
            accordionCuLabelLL.visibility = View.GONE
        }

        if (dataItem.rightImageDrawableResource != 0) {
            setAccordionTileRightImage(
                dataItem.rightImageDrawableResource,
                dataItem.contentDescpText
            )
            accordionRightIconDrop.scaleType = ImageView.ScaleType.CENTER
        } else if(itemViewType != 12) {
            // Default drop-down arrow, except for view type 12
            setAccordionTileRightImage(
                R.drawable.downarrow,
                dataItem.contentDescpText
            )
        }
        // Only expandable group rows rotate the icon: -180 degrees when expanded, 0 when
        // collapsed. Child rows and list headers keep whatever rotation they already have.
        if (childPosition == null && !isListHeader && hasChildItems) {
            accordionRightIconDrop.rotation = if (isExpand) -180f else 0f
        }
        // The right button listener is attached on child rows and on group rows without children.
        // An expandable group row gets no listener from this call.
        if (childPosition != null || !hasChildItems) {
            accordionRightIconDropLL.setOnClickListener(dataItem.rightBtnClickListener)
        }
    }

    fun setSubValueText(subValueText: String) {
        this.mSubValueText = subValueText
        accordionSubValue.visibility = View.VISIBLE
        accordionSubValue.text = subValueText
    }

    fun hideSubValueShimmer(subValueText:String = "")
    {
        subValueShimmer.visibility = View.GONE
        if(subValueText.isNotEmpty())
        {
            accordionSubValue.visibility = View.VISIBLE
            accordionSubValue.text = subValueText
        }else{
            accordionSubValue.visibility = View.GONE
        }
    }

    /**
     * Only SMALL and MEDIUM change anything. SMALL gives a 20dp line, 13sp text and a 2dp top
     * margin on the label, and MEDIUM gives a 24dp line, 16sp text and a 4dp margin. Any other
     * style leaves the sizes as they were.
     */
    fun setMainValueHeight(style: MainValueStyle, context: Context) {
        if (style == MainValueStyle.SMALL) {
            val layoutParams = accordionMainValue.getLayoutParams()
            layoutParams.height = DisplayUtils.dpToPx(context, 20f)
            accordionMainValue.layoutParams = layoutParams
            accordionMainValue.textSize = 13f
            // These fresh params replace the label's layout params, so any constraints it had from
            // XML are dropped. Only end-to-end with the headline and bottom-to-parent remain.
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            params.endToEnd = R.id.accordionMainValue
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params.setMargins(DisplayUtils.dpToPx(context, 4f), DisplayUtils.dpToPx(context,2f), DisplayUtils.dpToPx(context,0f),DisplayUtils.dpToPx(context,0f))

            accordionCuLabelLL.layoutParams = params
        } else if (style == MainValueStyle.MEDIUM) {
            val layoutParams = accordionMainValue.getLayoutParams()
            layoutParams.height = DisplayUtils.dpToPx(context, 24f)
            accordionMainValue.layoutParams = layoutParams
            accordionMainValue.textSize = 16f
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            params.endToEnd = R.id.accordionMainValue
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params.setMargins(DisplayUtils.dpToPx(context, 4f), DisplayUtils.dpToPx(context,4f), DisplayUtils.dpToPx(context,0f),DisplayUtils.dpToPx(context,0f))

            accordionCuLabelLL.layoutParams = params

        }

    }

    /**
     * The image and its container are made visible before the resource is set. The listener is
     * only added when it is non-null, so a previously attached listener is not cleared.
     */
    fun setAccordionLeftImage(
        imageDrawableLeft: Int,
        content: String,
        onClickListener: View.OnClickListener?
    ) {
        accordionLeftImageLL.visibility = View.VISIBLE
        accordionLeftImage.visibility = View.VISIBLE
        this.imageDrawableLeft = imageDrawableLeft
        accordionLeftImage.setImageResource(imageDrawableLeft)
        if (onClickListener != null) {
            accordionLeftImageLL.setOnClickListener(onClickListener)
        }
        accordionLeftImage.contentDescription = content
    }

    fun setAccordionTileTag(tagInputType: String, tagInputText: String) {
        accordionCuLabelLL.visibility = View.VISIBLE
        accordionCuLabel.setCuTag(tagInputType,tagInputText)
    }

    /**
     * Each part is shown only when its value is present. A null image or empty text does not hide
     * that view; bind does the hiding.
     */
    fun setCategoryGroup(
        categoryPlaceHolder: Int? = null, categoryText: String? = null, context: Context
    ) {
        if (categoryPlaceHolder != null) {
            accordionCategoryLL.visibility = View.VISIBLE
            accordionCategoryImage.visibility = View.VISIBLE
            accordionCategoryImage.setImageResource(categoryPlaceHolder)
        }

        if (!categoryText.isNullOrEmpty()) {
            accordionCategoryText.visibility = View.VISIBLE
            accordionCategoryText.text = categoryText
        }

        // The image tint and the text colour both come from this one colour resource. They are
        // applied even when neither part was made visible.
        val labelPositiveTextColor = R.color.citi_label_negative_text
        accordionCategoryImage.imageTintList = ColorStateList.valueOf(context.getColor(labelPositiveTextColor))
        accordionCategoryText.setTextColor(ContextCompat.getColor(context, labelPositiveTextColor))
    }

    /**
     * The content description goes both on the icon and, through AccessibilityManager, on its
     * container.
     */
    fun setAccordionTileRightImage(rightDrawable: Int, content: String) {
        accordionRightIconDropLL.visibility = View.VISIBLE
        accordionRightIconDrop.visibility = View.VISIBLE
        this.rightDrawable = rightDrawable
        accordionRightIconDrop.setImageResource(rightDrawable)
        accordionRightIconDrop.contentDescription = content
        AccessibilityManager.addAccessInfoContentDesc(accordionRightIconDropLL, content)
    }

    fun tileClickListener(onClickListener: View.OnClickListener) {
        mainLayout.setOnClickListener(onClickListener)
    }

    /**
     * Besides swapping the content for the placeholder, this clears the click listener on the
     * row's root view. stopShimmer only swaps the visibility back and sets no listener.
     */
    fun showShimmer() {
        shimmerAccordionTile.visibility = View.VISIBLE
        accordionTileLayout.visibility = View.GONE
        itemView.setOnClickListener(null)
    }

    fun showSubValueShimmer(){
        accordionSubValue.visibility = View.GONE
        subValueShimmer.visibility = View.VISIBLE
    }

    fun stopShimmer() {
        shimmerAccordionTile.visibility = View.GONE
        accordionTileLayout.visibility = View.VISIBLE
    }

    /**
     * The arguments are colour resource IDs, resolved through resources.getColor, not packed
     * colour values.
     */
    fun setTileColorByTheme(
        mainValueColor: Int,
        subValueColor: Int,
        context: Context
    ) {
        accordionMainValue.setTextColor(context.resources.getColor(mainValueColor))
        accordionSubValue.setTextColor(context.resources.getColor(subValueColor))
    }

    /**
     * The text is set before the height, so setMainValueHeight resizes a view that already holds
     * the new text.
     */
    fun setMainValueText(mainValueText: String, style: MainValueStyle, context: Context) {
        this.mainValueText = mainValueText
        accordionMainValue.visibility = View.VISIBLE
        accordionMainValue.text = mainValueText
        setMainValueHeight(style, context)
    }

    /**
     * The line count is only meaningful once the TextView has been laid out. Before layout,
     * getLineCount returns 0, which falls into the 20dp single-line branch. Two or more lines give
     * 40dp.
     */
    fun setSubValueLineHeight() {
        val layoutParams = accordionSubValue.getLayoutParams()
        if (accordionSubValue.getLineCount() <= 1) {
            layoutParams.height = DisplayUtils.dpToPx(itemView.context, 20f)
        } else {
            layoutParams.height = DisplayUtils.dpToPx(itemView.context, 40f)
        }
        accordionSubValue.layoutParams = layoutParams
    }

    /**
     * The description is written only when AccessibilityManager reports accessibility as enabled.
     * Otherwise the existing one is left unchanged.
     */
    fun updateContentDesc(contentDesc:String){
        if(AccessibilityManager.getAccessibilityEnabled()) itemView.contentDescription = contentDesc
    }

    fun updateRoleDesc(roleDesc: String) {
        if(AccessibilityManager.getAccessibilityEnabled()){
            AccessibilityManager.addAccessInfoRoleDesc(itemView,roleDesc)
        }
    }
}
