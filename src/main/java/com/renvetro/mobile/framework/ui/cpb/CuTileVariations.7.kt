package com.renvetro.mobile.framework.ui.cpb

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.cpb.culabel.CuTags
import com.renvetro.mobile.framework.ui.utils.DisplayUtils

/**
 * Tile made of optional rows (category, main value, label, service link). Each setter makes
 * visible the views it fills. Only setLabelGroup hides anything, and only the whole label row.
 */
class CuTileVariations : ConstraintLayout
{
    private var iconPresent:Boolean              = false

    private var leftIconthemeColor: ColorStateList? = null
    private var rightIconthemeColor: ColorStateList? = null
    private var subValueTextColor: ColorStateList? = null

    private lateinit var compositeTileCategoryText:TextView
    private lateinit var compositeTileCategoryPlaceHolderImage:ImageView
    private lateinit var compositeTileCategoryLL:LinearLayout


    private lateinit var compositeTileMainValueTag:CuTags
    private lateinit var compositeTileMainValueInfoImage:ImageView
    private lateinit var compositeTileMainValueText:TextView
    private lateinit var compositeTileLabelText:TextView
    private lateinit var compositeTileLabelInfoImage:ImageView
    private lateinit var compositeTileLabelTag:CuTags
    private lateinit var mainLayout:CardView
    private lateinit var compositeTileCuLabelLL:LinearLayout




    private lateinit var compositeTileServiceLink: CuServiceLink


    fun setServiceLink(text:String,contentDesc:String? = null,roleDesc: String? = null, onClickListener: OnClickListener){

        compositeTileServiceLink.visibility = View.VISIBLE
        compositeTileServiceLink.setLeftImageDrawable(resources.getDrawable(R.drawable.tile_link_left_image))
        compositeTileServiceLink.setRightImageDrawable(resources.getDrawable(R.drawable.tile_right_chevron))
        compositeTileServiceLink.setServiceLinkText(text)
        compositeTileServiceLink.setOnClickListener(onClickListener)
        // A null contentDesc falls back to the link text. An empty string is not null, so it is
        // used as given.
        var desc = if (contentDesc != null)contentDesc else text
        // The role is appended after " , ", so text "Pay" with roleDesc "button" reads "Pay ,
        // button".
        desc =if(roleDesc != null) "$desc , $roleDesc" else desc
        setAccessibilityContentDesc(compositeTileServiceLink,desc)
    }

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

        // No content description is passed in the third slot, and no state is passed to the main
        // value, so the state is always null on this path.
        setLeftImage(style,leftImage,null,leftImageContentDesc)
        setMainValueGroup(mainValueStyle,null,mainValueText)
        setRightIcon(
            style = rightIconStyle,
            contentDesc = rightIconContentDesc,
            roleDesc = rightIconRoleDesc,
            onClickListener = onClickListener
        )
        // Replaces the main value text's params with full width, wrap height and 8dp top and
        // bottom margins, whatever earlier calls set.
        val lp =  LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT)
            lp.setMargins(
                    DisplayUtils.dpToPx(context,0f),
                    DisplayUtils.dpToPx(context,8f),
                    DisplayUtils.dpToPx(context,0f),
                    DisplayUtils.dpToPx(context,8f)
            )
        compositeTileMainValueText.layoutParams = lp
        // A null listener leaves any listener already on the card in place.
        tileClickListener?.let { mainLayout.setOnClickListener(it) }
        // When bold is requested the typeface is left as setMainValueText set it. Otherwise it is
        // switched to the regular font afterwards.
        if(!boldMainValue) {
            compositeTileMainValueText.typeface =
                ResourcesCompat.getFont(context, R.font.citiinterstateregular)
        }
    }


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
        // A null or empty label hides the whole label row and ignores the icon and tag arguments.
        if(labelText!= null && labelText.isNotEmpty()){
                compositeTileCuLabelLL.visibility = View.VISIBLE
                compositeTileLabelText.text = labelText
                compositeTileLabelText.setTextColor(subValueTextColor)
                compositeTileLabelText.visibility =View.VISIBLE
                // Without an icon or tag, those views keep whatever visibility an earlier call
                // gave them.
                if(infoIconDrawable != null) {
                    // Set here but never cleared in this class.
                    iconPresent = true
                    compositeTileLabelInfoImage.visibility = View.VISIBLE
                    compositeTileLabelInfoImage.setImageResource(infoIconDrawable)
                    compositeTileLabelInfoImage.setOnClickListener(onClickListener)
                    // Info icons take the right icon tint, not the left one.
                    compositeTileLabelInfoImage.imageTintList = rightIconthemeColor
                    if(!iconContentDesc.isNullOrEmpty()){
                        AccessibilityManager.addAccessInfoContentDesc(compositeTileLabelInfoImage,iconContentDesc)
                    }

                }
                // The tag is shown only when both its type and its text are non-empty. One without
                // the other shows nothing.
                if(!tagInputText.isNullOrEmpty() && !tagInputType.isNullOrEmpty()) {
                    compositeTileLabelTag.visibility = View.VISIBLE
                    compositeTileLabelTag.setCuTag(tagInputType, tagInputText)

                    if (!tagContentDesc.isNullOrEmpty()) {
                        compositeTileLabelTag.setTagContentdesc(tagContentDesc)
                    }
                }
        }
        else{
            compositeTileCuLabelLL.visibility = View.GONE
        }
    }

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
            // Same rule as the label tag: both type and text are needed.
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
        // The category row is made visible only when a placeholder image is given. Text alone
        // fills the view but does not show the row.
        if(categoryPlaceHolder != null){
            compositeTileCategoryLL.visibility = View.VISIBLE
            compositeTileCategoryPlaceHolderImage.visibility = View.VISIBLE
            compositeTileCategoryPlaceHolderImage.setImageResource(categoryPlaceHolder)
            if(categoryType != null){
                when(categoryType){
                    CATEGORYTYPE.CategoryDefault ->{
                        compositeTileCategoryPlaceHolderImage.imageTintList = leftIconthemeColor
                        compositeTileCategoryText.setTextColor(leftIconthemeColor)
                    }
                    CATEGORYTYPE.CategoryAlert ->{
                        // Alert ignores the theme colors and uses the fixed notification color for
                        // both icon and text.
                        val iconColor= ColorStateList.valueOf(context.getColor(R.color.citi_label_notification_text))
                        compositeTileCategoryPlaceHolderImage.imageTintList = iconColor
                        compositeTileCategoryText.setTextColor(ContextCompat.c(context,R.color.citi_label_notification_text))
                    }
                }
            }
            else{
                // A null type is styled the same as CategoryDefault.
                compositeTileCategoryPlaceHolderImage.imageTintList = leftIconthemeColor
                compositeTileCategoryText.setTextColor(leftIconthemeColor)
            }
            if(!iconContentDesc.isNullOrEmpty()){
                compositeTileCategoryPlaceHolderImage.contentDescription = iconContentDesc
            }
        }
        if(!categoryText.isNullOrEmpty())
        {
            compositeTileCategoryText.visibility = View.VISIBLE
            compositeTileCategoryText.text  = categoryText
            setAccessibilityContentDesc(compositeTileCategoryText,categoryText)
        }

    }
}
