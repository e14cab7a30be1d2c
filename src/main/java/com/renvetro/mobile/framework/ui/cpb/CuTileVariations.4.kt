package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvetro.mobile.framework.ui.R

/**
 * Every setter dereferences the lateinit views below, so they must be assigned before any setter
 * runs or the access throws UninitializedPropertyAccessException.
 */
class CuTileVariations(context: Context) : ConstraintLayout(context) {

    private lateinit var cuTextLink2: CUTextLink
    private lateinit var cuTextLink: CUTextLink
    private lateinit var llcuTextlink: LinearLayout
    private lateinit var compositeTileProgressBarLL : RelativeLayout
    private lateinit var compositeTileProgressBar : CuProgressBar
    private lateinit var compositeTileServiceLink : CuServiceLink
    private lateinit var compositeTileSubValueText: TextView
    /**
     * Applied only when a non-empty sub-value text is shown.
     */
    private var subValueTextColor: ColorStateList? = null

    enum class TextLinkIconStyle {
        SMALL_ICON_RIGHT_SIDE,
        SMALL_ICON_LEFT_SIDE,
        MEDIUM_ICON_RIGHT_SIDE,
        MEDIUM_ICON_LEFT_SIDE,
        NO_ICON
    }

    /**
     * Makes both the progress container and the bar visible. A null or empty content string leaves
     * the bar's accessibility description unchanged.
     */
    fun setProgressBar(minProgress: Int, maxProgress: Int, startProgressing: Int, content: String?) {
        compositeTileProgressBar.setHighlightGradient(ProgressType.MEDIUM)
        compositeTileProgressBar.minProgress = minProgress
        compositeTileProgressBar.maximumProgress = maxProgress
        compositeTileProgressBar.startProgressing = startProgressing
        compositeTileProgressBarLL.visibility = View.VISIBLE
        compositeTileProgressBar.visibility = View.VISIBLE
        if (content != null && content.isNotEmpty()) {
            setAccessibilityContentDesc(compositeTileProgressBar, content)
        }
    }

    /**
     * Always makes the link visible and always sets a content description, even when contentDesc
     * is null.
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
     * An empty string changes nothing, so text, color and visibility from an earlier call stay in
     * place.
     */
    fun setSubValueText(subValueText: String) {
        if(subValueText.isNotEmpty() && subValueText.length > 0){
            compositeTileSubValueText.text = subValueText
            compositeTileSubValueText.setTextColor(subValueTextColor)
            compositeTileSubValueText.visibility = View.VISIBLE
        }
    }

    /**
     * Both text links share the llcuTextlink container, so showing either one makes that container
     * visible.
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
                (cuTextLink as CUTextLink).setIconSmallStyle("RIGHT")
            }
            TextLinkIconStyle.MEDIUM_ICON_RIGHT_SIDE -> {
                (cuTextLink as CUTextLink).setIconSmallStyle("RIGHT")
            }
            TextLinkIconStyle.SMALL_ICON_LEFT_SIDE -> {
                (cuTextLink as CUTextLink).setIconSmallStyle("LEFT")
            }
            TextLinkIconStyle.MEDIUM_ICON_LEFT_SIDE -> {
                (cuTextLink as CUTextLink).setIconMediumStyle("RIGHT")
            }
            // No icon style is applied, but resIconId is still passed to setIcon below.
            TextLinkIconStyle.NO_ICON -> {
            }
        }
        // A null listener keeps whatever click listener the link already had.
        if (onClickListener != null) {
            cuTextLink.setTextLinkClickListener (onClickListener)
        }
        cuTextLink.setTextLinkAccessibility(focusFlag, cuTextLink, null, null,
            textLink, TextLinkState.DefaultView, role)
        cuTextLink.setIcon(resIconId)
        cuTextLink.setEnable(enable)
    }

    /**
     * Mirrors setTextLink for the second link in the shared container.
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
                (cuTextLink2 as CUTextLink).setIconSmallStyle("RIGHT")
            }
            TextLinkIconStyle.MEDIUM_ICON_RIGHT_SIDE -> {
                (cuTextLink2 as CUTextLink).setIconSmallStyle("RIGHT")
            }
            TextLinkIconStyle.SMALL_ICON_LEFT_SIDE -> {
                (cuTextLink2 as CUTextLink).setIconSmallStyle("LEFT")
            }
            TextLinkIconStyle.MEDIUM_ICON_LEFT_SIDE -> {
                (cuTextLink2 as CUTextLink).setIconMediumStyle("RIGHT")
            }
            TextLinkIconStyle.NO_ICON -> {
            }
        }
        // A null listener keeps the second link's existing click listener.
        if (onClickListener != null) {
            cuTextLink2.setTextLinkClickListener (onClickListener)
        }
        cuTextLink2.setTextLinkAccessibility(focusFlag, cuTextLink2, null, null,
            textLink, TextLinkState.DefaultView, role)
        cuTextLink2.setIcon(resIconId)
        cuTextLink2.setEnable(enable)
    }

    /**
     * Which TileItems fields must be non-null depends on the chosen variants; a required field
     * left null throws NullPointerException through !!. A null contentAdd or right skips that
     * section.
     */
    fun setTile(
        leftIcon: LEFT,
        content: TILE_CONTENT,
        contentAdd: TILE_CONTENT_ADD?,
        tileItems: TileItems,
        right: RIGHT?
    ) {

        // The left image is set for every content variant.
        setLeftImage(
            leftIcon,
            tileItems.leftImage,
            tileItems.leftImageInitials,
            tileItems.leftImageContentDesc
        )

        when (content) {
            // Both TAG_ variants require tagType, tagText, mainValueStyle, mainValueText and
            // subValueText.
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
            // In the LABEL_ and MAIN_ variants the tag and info-icon fields are passed through and
            // may be null.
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

        // A null contentAdd matches no branch, so no additional section is shown.
        when (contentAdd) {
            TILE_CONTENT_ADD.CATEGORY -> {
                setCategoryGroup(
                    tileItems.categoryPlaceHolder,
                    tileItems.categoryContentDesc,
                    tileItems.categoryText
                )
            }
            // All three progress fields are required; only progressContentDesc may be null.
            TILE_CONTENT_ADD.PROGRESS_BAR -> {
                setProgressBar(tileItems.minProgress!!, tileItems.maxProgress!!,
                    tileItems.startProgressing!!, tileItems.progressContentDesc)
            }
            // serviceLinkText and serviceLinkOnClickListener are required; serviceLinkContentDesc
            // may be null.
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

        }

        if (right != null) {
            // TERTIARY_BUTTON also requires the button text, content description and style.
            // setRightIcon runs for every non-null right value.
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
}
