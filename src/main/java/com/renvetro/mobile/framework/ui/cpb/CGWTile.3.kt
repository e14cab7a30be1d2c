package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

/**
 * A tile with an accordion and a chevron variant, each switching between a shimmer placeholder and
 * its loaded content.
 */
class CGWTile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var accordionRoot: ConstraintLayout
    private lateinit var chevronRoot: ConstraintLayout
    private lateinit var accordionTileContainer: ConstraintLayout
    private lateinit var chevronTileContainer: FrameLayout
    private lateinit var accordionShimmerContainer: CitiShimmerLayout
    private lateinit var chevronShimmerContainer: CitiShimmerLayout
    private lateinit var chevronMainValue: TextView
    private lateinit var parent: FrameLayout

    private var textLinkColor: ColorStateList? = null
    private var imageTintColor: ColorStateList? = null

    enum class CGWTileType {
        ACCORDION, CHEVRON
    }

    enum class CGWMainValueStyle {
        SMALL, MEDIUM
    }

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
        // The shadow is added again after every background change.
        addCustomShadow()
    }

    fun setCgwMainValueFont(style: CGWMainValueStyle) {

        when (style) {
            // setTextSize(float) takes scaled pixels, so 13 and 16 follow the user's font scale.
            CGWMainValueStyle.SMALL -> chevronMainValue.setTextSize(
                13F
            )

            CGWMainValueStyle.MEDIUM -> chevronMainValue.setTextSize(
                16F
            )
        }
    }

    fun setShimmerContentDesc(cgwTileType: CGWTileType, contentDesc: String) {
        // This does nothing unless accessibility is on and the text is non-empty, so any earlier
        // description stays in place.
        if (AccessibilityManager.getAccessibilityEnabled() && contentDesc.isNotEmpty()) {
            when (cgwTileType) {
                CGWTileType.ACCORDION -> {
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
     * Shows the shimmer and hides the content root of the given type only; the other type's views
     * keep their current visibility.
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
     * For ACCORDION the description goes on parent, but for CHEVRON it goes on the tile container
     * and is set even when accessibility is off or the text is empty.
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

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // attachToRoot is true, so the inflated children are added straight into this layout.
        inflater.inflate(AppResources.layout.cgw_tile_layout, this, true)

        // With defStyleAttr and defStyleRes both 0, only the XML attributes and the theme supply
        // values; a missing attribute leaves the color null.
        val array = context.theme.obtainStyledAttributes(
            attrs,
            AppResources.styleable.CGWTile,
            0, 0
        )

        // recycle() sits in finally so the TypedArray is returned to its pool even if reading a
        // color throws.
        try {
            textLinkColor = array.getColorStateList(AppResources.styleable.CGWTile_textLinkColor)
            imageTintColor = array.getColorStateList(AppResources.styleable.CGWTile_imageTintColor)
        } finally {
            array.recycle()
        }
    }
}
