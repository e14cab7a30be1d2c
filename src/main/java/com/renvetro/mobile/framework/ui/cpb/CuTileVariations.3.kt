package com.renvetro.mobile.framework.ui.cpb

import android.content.res.ColorStateList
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

import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.views.CuToggleSwitch

class CuTileVariations : ConstraintLayout {
    private lateinit var mainLayout: CardView
    private lateinit var compositeTileLeftImageRL: RelativeLayout
    private lateinit var compositeTileInitialsinnerFL: FrameLayout
    private lateinit var compositeTileLeftImage: ImageView
    private lateinit var compositeTileMainValueText: TextView
    private lateinit var compositeTileRightIcon: ImageView
    private lateinit var compositeTileRightIconRL: RelativeLayout
    private lateinit var compositeTileLeftImgInitialsTxt: TextView

    private lateinit var compositeTileCuToggleSwitch: CuToggleSwitch


    private var leftIconthemeColor : ColorStateList? = null
    private var rightIconthemeColor : ColorStateList? = null

    fun setCuTileToggleSwitchCheck(checked: Boolean) {
        compositeTileCuToggleSwitch.setChecked(checked)
    }
    fun setCuTileToggleSwitchClickListener(checkedListener: View.OnClickListener?, unCheckedListener: View.OnClickListener?) {
        // Each change of the toggle goes to exactly one listener, chosen by the new state. A null
        // listener makes that state a no-op.
        compositeTileCuToggleSwitch.setToggleSwitchListener { buttonView, isChecked ->
            if (isChecked) {
                checkedListener?.onClick(buttonView)
            } else {
                unCheckedListener?.onClick(buttonView)
            }
        }
    }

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


        // No initials are passed, so the chevron tile is meant for the non-INITIALS left styles.
        setLeftImage(style, leftImage, null, leftImageContentDesc)

        // Only the main value style and text are used. Every other value of the group is left
        // null.
        setMainValueGroup(mainValueStyle, null, mainValueText, null, null, null, null, null, null)

        //Right
        setRightIcon(rightIconStyle, rightIconContentDesc, rightIconRoleDesc, onClickListener)

        // These params replace whatever setMainValueGroup left on the text, so this must run after
        // it. The text spans the full width with 8dp above and below.
        val textLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        textLayoutParams.setMargins(
                DisplayUtils.dpToPx(context, 0f),
                DisplayUtils.dpToPx(context, 8f),
                DisplayUtils.dpToPx(context, 0f),
                DisplayUtils.dpToPx(context, 8f))

        compositeTileMainValueText.setLayoutParams(textLayoutParams)

        // The tile listener is only ever set here, never cleared. Passing null keeps any listener
        // set by an earlier call.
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
        // The icon takes the stored right theme tint, the same as icons set through
        // setCuTileChevron.
        compositeTileRightIcon.setImageTintList(rightIconthemeColor)
        compositeTileRightIconRL.setOnClickListener(onClickListener)
        // Accessibility text is only added when non-empty. An earlier description or role is not
        // cleared by passing null.
        if (!contentDesc.isNullOrEmpty()) {
            setAccessibilityContentDesc(compositeTileRightIconRL, contentDesc!!)
        }
        if (!roleDesc.isNullOrEmpty()) {
            setAccessibilityRoleDesc(compositeTileRightIconRL, roleDesc!!)
        }
    }

    /**
     * Label refers to title and sub values of the tile.
     */
    @JvmOverloads
    fun setLabelGroup(
            heading: String? = null,
            headingImageRes: Int? = null,
            headingSubtext: String? = null,
            headingAccountDetailtext: String? = null,
            body: String? = null,
            bodyImageRes: String? = null,
            bodyLinkOnClickListener: OnClickListener? = null
    ) {

    }

    fun setLeftImage(style: LEFT, leftImage: Int?, initials: String? = null, contentDesc: String? = null) {

        // With a description, focus goes to the image. Without one, both the image and its
        // container are excluded from accessibility. Later calls with a description do not restore
        // that setting.
        if (!contentDesc.isNullOrEmpty()) {
            compositeTileLeftImage.requestFocus()
        } else {
            compositeTileLeftImage.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            compositeTileLeftImageRL.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        // Each style sets its own image size: PLACEHOLDER 32x32dp, CARDFACE 64x40dp, IMAGE
        // 56x56dp. DONUNT_CHART sizes both container and image. INITIALS shows text in place of
        // the image.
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
            // This size is applied even when leftImage is null, so any earlier drawable stays and
            // is shown at 32dp.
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
                val clParams = compositeTileLeftImageRL.getLayoutParams()
                clParams.width = DisplayUtils.dpToPx(context, 56f)
                clParams.height = DisplayUtils.dpToPx(context, 56f)
                compositeTileLeftImageRL.setLayoutParams(clParams)
                // The 56dp container centres a 48dp image, leaving a 4dp ring on each side.
                // Nothing is resized or redrawn when leftImage is null.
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
            compositeTileLeftImageRL.visibility = View.VISIBLE
            compositeTileInitialsinnerFL.visibility = View.VISIBLE
            compositeTileInitialsinnerFL.backgroundTintList = leftIconthemeColor

            // The image is hidden, but its description is still set. When no description is given,
            // the initials text is used instead.
            compositeTileLeftImage.visibility = View.GONE
            compositeTileLeftImgInitialsTxt.text = initials
            if (!contentDesc.isNullOrEmpty()) {
                setAccessibilityContentDesc(compositeTileLeftImage, contentDesc!!)
            }else{
                setAccessibilityContentDesc(compositeTileLeftImage, initials.toString())
            }
        }
    }

}
