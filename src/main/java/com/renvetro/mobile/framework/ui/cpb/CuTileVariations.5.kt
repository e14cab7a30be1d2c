package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.cpb.cucarousel.DoubleClickListener
import com.renvetro.mobile.framework.ui.views.CUTertiaryButton
import com.renvetro.mobile.framework.ui.views.CuToggleSwitch
import kotlin.jvm.JvmOverloads

// This file holds one part of the tile view class. It covers tile accessibility,
// background corners, click handling, sub-value text, ellipsis, shimmer and
// tertiary call-to-action display. Members used here but declared elsewhere:
//   private fun addCustomShadow()
//   fun setLabelGroup(s: String?, integer: Int?, s1: String?, s2: String?, s3: String?, s4: String?, listener: View.OnClickListener?)
//   fun setMainValueGroup(style: MAIN_VALUE, state: MAIN_VALUE_STATE?, mainValueText: String, s: String?, s1: String?, s2: String?, integer: Int?, s3: String?, listener: View.OnClickListener?)
//   fun setRightIcon(style: RIGHT, contentDesc: String?, roleDesc: String?, tileItems: TileItems?, onClickListener: View.OnClickListener?)
//   private fun setSimmerHeight(shimmerStyle: SHIMMER_STYLE)
//   private fun setTileCheckBox(status: Boolean)
//   private fun setTileCheckBoxOnClick(view: View, items: TileItems, listener: View.OnClickListener? = null)
class CuTileVariations @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    // region // Variable Declarations.
    private lateinit var compositeTileCUTertiaryButton: CUTertiaryButton
    private lateinit var compositeTileCuToggleButtonRL: RelativeLayout
    private lateinit var compositeTileCuToggleSwitch: CuToggleSwitch
    private lateinit var compositeTileMainValueText: TextView
    private lateinit var compositeTileRightImageRL: ConstraintLayout
    private lateinit var compositeTileSubValueText: TextView
    private lateinit var cuTileShimmerLL: ConstraintLayout
    private lateinit var linLayEllipse: LinearLayout
    private lateinit var mainLayout: CardView
    private lateinit var parentCL: ConstraintLayout
    private var subValueTextColor: ColorStateList? = null
    private var wholeTileAccessible: Boolean = false

    // endregion

    fun setTileBackgroundCorner(corners: CgwBgCorner) {

        when (corners) {

            CgwBgCorner.SquareCorners -> {
                val rad = 0
                // The radius is given in dp and turned into pixels for the current screen density.
                // A value of 0 stays 0 px, and 8 dp becomes 16 px at a density of 2.0.
                val floatRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, rad.toFloat(), context.resources.displayMetrics
                )
                mainLayout.radius = floatRadius
                val drawableResourceId: Int = AppResources.drawable.tile_square_background
                // The same drawable goes on both the card and the inner layout, so their
                // backgrounds match.
                mainLayout.setBackgroundResource((drawableResourceId))
                parentCL.setBackgroundResource((drawableResourceId))
            }

            // Only this case sets a non-zero card radius. The other corner styles keep a radius of
            // 0, so their corner shape comes only from the background drawable.
            CgwBgCorner.RoundedCorners -> {
                val round = 8
                val floatRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, round.toFloat(), context.resources.displayMetrics
                )
                mainLayout.radius = floatRadius
                val drawableResourceId: Int = AppResources.drawable.tile_background
                mainLayout.setBackgroundResource((drawableResourceId))
                parentCL.setBackgroundResource((drawableResourceId))
            }

            CgwBgCorner.TopRoundedCorners -> {
                val rad = 0
                val floatRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, rad.toFloat(), context.resources.displayMetrics
                )
                mainLayout.radius = floatRadius
                val drawableResourceId: Int = AppResources.drawable.tile_top_corners_background
                mainLayout.setBackgroundResource(drawableResourceId)
                parentCL.setBackgroundResource(drawableResourceId)
            }

            CgwBgCorner.BottomRoundedCorners -> {
                val rad = 0
                val floatRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, rad.toFloat(), context.resources.displayMetrics
                )
                mainLayout.radius = floatRadius
                val drawableResourceId: Int = AppResources.drawable.tile_bottom_corners_background
                mainLayout.setBackgroundResource((drawableResourceId))
                parentCL.setBackgroundResource((drawableResourceId))
            }
        }
        // This runs after every corner style, once the new background is in place.
        addCustomShadow()
    }

    // region  // public methods.
    fun setTileClickListener(style: RIGHT, tileItems: TileItems) {
        // The right-hand area is shown for every style, including the default branch.
        compositeTileRightImageRL.visibility = View.VISIBLE
        when (style) {
            RIGHT.SELECTION -> {
                compositeTileMainValueText.typeface = ResourcesCompat.getFont(
                    context,
                    AppResources.font.citiinterstateregular
                )
                compositeTileCuToggleButtonRL.visibility = View.VISIBLE
                // The check box starts out matching tileItems.isSelected.
                if (tileItems.isSelected) setTileCheckBox(true) else setTileCheckBox(false)
                setTileCheckBoxOnClick(mainLayout, tileItems)
            }
            RIGHT.TOGGLE_SWITCH -> {
                compositeTileCuToggleSwitch.visibility = View.VISIBLE
                // A single tap always turns the switch on and a double tap always turns it off. A
                // single tap never turns it off.
                mainLayout.setOnClickListener (object : DoubleClickListener() {
                    override fun onSingleClick(v: View?) {
                        compositeTileCuToggleSwitch.isChecked = true
                    }

                    override fun onDoubleClick(v: View?) {
                        compositeTileCuToggleSwitch.isChecked=false
                        // Only switching off is announced to the screen reader.
                        setUnCheckedAccessibility()
                    }
                })
            }
            else ->{
                // For any other style, the tap goes straight to the listener supplied in
                // tileItems.
                mainLayout.setOnClickListener(tileItems.tileClickListener)
            }
        }
    }

    fun setTileSubValueText(subValueText: String) {
        // These layout params are replaced on every call, even when the text is empty.
        val layoutParams = LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        compositeTileSubValueText.setLayoutParams(layoutParams)
        // Empty text leaves the earlier text, color and visibility as they were.
        if (subValueText.isNotEmpty()) {
            compositeTileSubValueText.text = subValueText
            compositeTileSubValueText.setTextColor(subValueTextColor)
            compositeTileSubValueText.visibility= View.VISIBLE
        }
    }

    fun setUnCheckedAccessibility(){
        announceForAccessibility("Unchecked")
    }

    fun setTileAccessibility(wholeTileAccessible:Boolean,tileContentDescription:String?, tileRoleDescription:String?) {
        // The flag is stored even when it is false. A false value resets nothing that an earlier
        // true call set.
        this.wholeTileAccessible = wholeTileAccessible
        if(wholeTileAccessible){
            mainLayout.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES)
            // Hiding the descendants lets a screen reader treat the whole tile as one node, the
            // card.
            parentCL.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
            // The description is set only when both parts are non-empty. For example, "Balance"
            // and "button" become "Balance , button".
            if(tileContentDescription!=null && tileContentDescription.isNotEmpty() && tileRoleDescription!=null && tileRoleDescription.isNotEmpty()) {
                mainLayout.setContentDescription(tileContentDescription + " , " + tileRoleDescription)
            }
        }
    }

    fun showEllipse(contentDesc: String?) {
        linLayEllipse.visibility= View.VISIBLE
        // A null description leaves the ellipsis accessibility settings unchanged.
        if(contentDesc!=null) {
            linLayEllipse.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES)
            linLayEllipse.contentDescription = contentDesc
        }
    }



    fun showShimmer(shimmerStyle: SHIMMER_STYLE, contentDesc: String?, roleDesc: String?) {
        cuTileShimmerLL.visibility = View.VISIBLE
        // GONE removes the real content from the layout while the placeholder is shown.
        parentCL.visibility = View.GONE
        setSimmerHeight(shimmerStyle)
        // The placeholder is first hidden from accessibility, and it is made readable only when a
        // description is given.
        cuTileShimmerLL.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
        if(contentDesc!=null) {
            cuTileShimmerLL.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES)
            var contentDescriptionInfo: String = contentDesc
            // The role is appended only when a content description exists.
            if (roleDesc != null) {
                contentDescriptionInfo = "$contentDescriptionInfo , $roleDesc"
            }
            AccessibilityManager.addAccessInfoContentDesc(cuTileShimmerLL, contentDescriptionInfo)
        }

    }

    fun showTertiaryCTA(text: String, content: String, style: TERTIARY_STYLE) {
        compositeTileCUTertiaryButton.setButtonLabel(text)
        // The visible label is the default role text. When accessibility is enabled, it is
        // replaced by content.
        compositeTileCUTertiaryButton.setLabelRoleText(text)
        if (AccessibilityManager.getAccessibilityEnabled()) {
            compositeTileCUTertiaryButton.setLabelRoleText(content)
        }
        // For any style other than LARGE or SMALL, the button keeps its current style.
        when (style) {
            TERTIARY_STYLE.LARGE -> compositeTileCUTertiaryButton.setStyleLarge()
            TERTIARY_STYLE.SMALL -> compositeTileCUTertiaryButton.setStyleSmall()
            else -> {}
        }
    }

    /**
     * This short form passes null for every optional argument.
     */
    fun setLabelGroup(labelText: String?) {
        setLabelGroup(labelText, null, null, null, null, null, null)
    }

    fun setMainValueGroup(
        style: MAIN_VALUE,
        state: MAIN_VALUE_STATE?,
        mainValueText: String,
        mainValAccessibility: String?
    ) {
        // The optional trailing values are all null.
        setMainValueGroup(
            style,
            state,
            mainValueText,
            mainValAccessibility,
            null,
            null,
            null,
            null,
            null
        )
    }

    fun setRightIcon(style: RIGHT, tileItems: TileItems) {
        // This passes no descriptions and no click listener.
        setRightIcon(style, null, null, tileItems, null)
    }
    // endregion

}
