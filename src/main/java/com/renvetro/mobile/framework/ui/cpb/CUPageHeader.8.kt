package com.renvetro.mobile.framework.ui.cpb

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

/**
 * Page header that shows the shimmer placeholders and the right-side icons
 * of the header for each header type.
 */
class CUPageHeader : FrameLayout {
    /**
     * Every view field here is lateinit, so any method below throws
     * UninitializedPropertyAccessException if it runs before these are assigned. The T-suffixed
     * views belong to the TITLE layout and the unsuffixed ones to the TITLE_SUBTITLE layout.
     */
    private lateinit var headerLeftActionIconShimmer: ImageView
    private lateinit var headerLeftActionIconShimmerT: ImageView
    private lateinit var headerLeftActionIconVShimmer: LinearLayout
    private lateinit var headerLeftActionIconVShimmerT: LinearLayout
    private lateinit var headerRight2IconTD: RelativeLayout
    private lateinit var headerRight2IconTSD: RelativeLayout
    private lateinit var headerRightActionIcon2TD: ImageView
    private lateinit var headerRightActionIcon2TSD: ImageView
    private lateinit var headerRightActionIconLTD: RelativeLayout
    private lateinit var headerRightActionIconLTSD: RelativeLayout
    private lateinit var headerRightActionIconShimmer: LinearLayout
    private lateinit var headerRightActionIconShimmerT: LinearLayout
    private lateinit var headerRightActionIconTD: ImageView
    private lateinit var headerRightActionIconTSD: ImageView
    private lateinit var headerRightActionShimmer: ImageView
    private lateinit var headerRightActionShimmerT: ImageView
    private lateinit var headerRightActionTextLLTD: ConstraintLayout
    private lateinit var headerRightActionTextLLTSD: ConstraintLayout
    private lateinit var headerRightActionTextShimmer: ConstraintLayout
    private lateinit var headerRightActionTextShimmerT: ConstraintLayout
    private lateinit var headerRightIconShimmer: ImageView
    private lateinit var headerRightIconShimmerT: ImageView
    private lateinit var headerRightTextShimmer: LinearLayout
    private lateinit var headerRightTextShimmerT: LinearLayout
    private lateinit var headerShimmer: LinearLayout
    private lateinit var headerShimmerT: LinearLayout
    private lateinit var headerSubTitleDShimmer: ImageView
    private lateinit var headerTitleDShimmer: ImageView
    private lateinit var headerTitleDShimmerT: ImageView
    private lateinit var headerViewTS: ConstraintLayout
    /**
     * These descriptions are updated only when the matching icon is actually shown, so they keep
     * the value from an earlier call when a later call hides the icon.
     */
    private var imageContentOnedesc: String? = null
    private var imageContentTwodesc: String? = null
    private lateinit var shimmerBanner: CitiShimmerLayout
    private lateinit var shimmerBannerT: CitiShimmerLayout
    private lateinit var titleViewRoDShimmer: ConstraintLayout
    private lateinit var titleViewRoDShimmerT: ConstraintLayout
    /**
     * These are overwritten only by non-null arguments, so a null argument leaves the previous
     * drawable in place.
     */
    private var rightIconOne: Drawable? = null
    private var rightIconTwo: Drawable? = null

    /**
     * Shows shimmer loading animation for the header
     * This method displays a shimmer effect on the header for different header types
     * Supports TITLE_SUBTITLE and TITLE header types with their respective double-icon variants
     *
     * @param headerType The type of header (TITLE, TITLE_SUBTITLE, or their double-icon variants)
     */
    fun showHeaderShimmer(headerType: HeaderType) {
        // These methods only ever set views to VISIBLE and never hide them. Header types not
        // listed in a branch are ignored.
        if (headerType == HeaderType.TITLE_SUBTITLE || headerType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON) {
            headerShimmer.visibility = VISIBLE
            shimmerBanner.visibility = VISIBLE
        } else if (headerType == HeaderType.TITLE || headerType == HeaderType.TITLE_DOUBLE_ICON) {
            headerShimmerT.visibility = VISIBLE
            shimmerBannerT.visibility = VISIBLE
        }
    }

    /**
     * Shows shimmer loading animation for the left icon section
     * Displays a shimmer effect over the left icon area based on header type
     * Supports TITLE and TITLE_SUBTITLE header types with their respective double-icon variants
     *
     * @param headerType The type of header (TITLE, TITLE_SUBTITLE, or their double-icon variants)
     */
    fun showLeftIconShimmer(headerType: HeaderType) {
        if (headerType == HeaderType.TITLE_SUBTITLE || headerType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON) {
            headerLeftActionIconVShimmer.visibility = VISIBLE
            headerLeftActionIconShimmer.visibility = VISIBLE
        } else if (headerType == HeaderType.TITLE || headerType == HeaderType.TITLE_DOUBLE_ICON) {
            headerLeftActionIconVShimmerT.visibility = VISIBLE
            headerLeftActionIconShimmerT.visibility = VISIBLE
        }
    }

    /**
     * Shows shimmer loading animation for the double icon section on the right side
     * Displays shimmer effect specifically for right-side double icon elements based on header type
     * Supports TITLE and TITLE_SUBTITLE header types with their respective double-icon variants,
     * and TITLE_DOUBLE_ICON_NOLEFTICON
     *
     * @param headerType The type of header (TITLE, TITLE_SUBTITLE, or their double-icon variants)
     */
    //For Double Icon
    fun showRightDoubleIconShimmer(headerType: HeaderType) {
        // TITLE_DOUBLE_ICON_NOLEFTICON is accepted here but goes to the TITLE views.
        // TITLE_SUBTITLE_DOUBLE_ICON_NOLEFTICON matches neither branch, so it shows nothing.
        if (headerType == HeaderType.TITLE_SUBTITLE || headerType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON) {
            titleViewRoDShimmer.visibility = VISIBLE
            headerTitleDShimmer.visibility = VISIBLE
            headerSubTitleDShimmer.visibility = VISIBLE
            showRightDoubleIconShimmerView(headerType)
        } else if (headerType == HeaderType.TITLE || headerType == HeaderType.TITLE_DOUBLE_ICON ||
            headerType == HeaderType.TITLE_DOUBLE_ICON_NOLEFTICON
        ) {
            titleViewRoDShimmerT.visibility = VISIBLE
            headerTitleDShimmerT.visibility = VISIBLE
            showRightDoubleIconShimmerView(headerType)
        }
    }

    /**
     * Shows shimmer loading animation for the right text section
     * Displays shimmer effect for the text elements on the right side based on header type
     * Supports TITLE and TITLE_SUBTITLE header types with their respective double-icon variants
     *
     * @param headerType The type of header (TITLE, TITLE_SUBTITLE, or their double-icon variants)
     */
    //For Text on the right side of the Page header
    fun showRightTextShimmer(headerType: HeaderType) {
        if (headerType == HeaderType.TITLE_SUBTITLE || headerType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON) {
            headerRightActionTextShimmer.visibility = VISIBLE
            headerRightTextShimmer.visibility = VISIBLE
            headerRightActionShimmer.visibility = VISIBLE
        } else if (headerType == HeaderType.TITLE || headerType == HeaderType.TITLE_DOUBLE_ICON) {
            headerRightActionTextShimmerT.visibility = VISIBLE
            headerRightTextShimmerT.visibility = VISIBLE
            headerRightActionShimmerT.visibility = VISIBLE
        }
    }

    /**
     * Shows shimmer loading animation for the right icon section
     * Displays shimmer effect specifically for the right-side icon elements based on header type
     * Supports TITLE_SUBTITLE and TITLE header types
     *
     * @param headerType The type of header (TITLE_SUBTITLE or TITLE)
     */
    //For Icon on the right side of the Page header
    fun showRightIconShimmer(headerType: HeaderType) {
        // Only the two plain types are handled. The double-icon and no-left-icon variants fall
        // through to else and show nothing.
        when (headerType) {
            HeaderType.TITLE_SUBTITLE -> {
                headerRightActionTextShimmer.visibility = VISIBLE
                headerRightActionIconShimmer.visibility = VISIBLE
                headerRightIconShimmer.visibility = VISIBLE
            }

            HeaderType.TITLE -> {
                headerRightActionTextShimmerT.visibility = VISIBLE
                headerRightActionIconShimmerT.visibility = VISIBLE
                headerRightIconShimmerT.visibility = VISIBLE
            }

            else -> {}
        }//DO nothing
    }

    /**
     * Sets the right side double icons
     * This method configures and displays two icon buttons on the right side of the header
     * Handles the header types TITLE_SUBTITLE_DOUBLE_ICON_NOLEFTICON and TITLE_DOUBLE_ICON_NOLEFTICON
     *
     * @param imageOne The first icon drawable to display on the right side (optional)
     * @param imageTwo The second icon drawable to display on the right side (optional)
     * @param headerType The type of header being displayed
     * @param imageContentOne Content description of the first icon; the icon is shown only if it is not empty
     * @param imageContentTwo Content description of the second icon; the icon is shown only if it is not empty
     */
    //For Double icon on the right side of the Page header
    fun showRightDoubleIcons(
        imageOne: Drawable?,
        imageTwo: Drawable?,
        headerType: HeaderType,
        imageContentOne: String?,
        imageContentTwo: String?
    ) {
        // This runs for every header type, including types that match neither branch below and
        // change no views.
        changeColorByTheme()
        if (imageOne != null) {
            this.rightIconOne = imageOne
        }
        if (imageTwo != null) {
            this.rightIconTwo = imageTwo
        }
        // Only the two NOLEFTICON types change any view. For other types, the call still runs
        // changeColorByTheme and stores any non-null drawables.
        if (headerType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON_NOLEFTICON) {
            headerRightActionTextLLTSD.visibility = VISIBLE
            // Both icon containers are reset to GONE first, so an icon shown by an earlier call is
            // hidden again if this call does not supply it.
            headerRightActionIconLTSD.visibility = GONE
            headerRight2IconTSD.visibility = GONE
            if (imageOne != null) {
                // An icon is shown only when it has both a drawable and a non-empty description. A
                // drawable with a null or empty description stays hidden.
                if (!imageContentOne.isNullOrEmpty()) {
                    headerRightActionIconLTSD.visibility = VISIBLE
                    headerRightActionIconTSD.visibility = VISIBLE
                    headerRightActionIconTSD.setImageDrawable(rightIconOne)
                    this.imageContentOnedesc = imageContentOne
                }
            }

            // The second icon is checked independently of the first, so either one can appear
            // without the other.
            if (imageTwo != null) {
                if (!imageContentTwo.isNullOrEmpty()) {
                    headerRight2IconTSD.visibility = VISIBLE
                    headerRightActionIcon2TSD.visibility = VISIBLE
                    headerRightActionIcon2TSD.setImageDrawable(rightIconTwo)
                    this.imageContentTwodesc = imageContentTwo
                }
            }

            //Margins of headerViewTS when there is no left icon
            val headerViewTSParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The margins are left 12, top 8, right 2 and bottom 12, in dp.
            headerViewTSParams.setMargins(
                DisplayUtils.dpToPx(context, 12f),
                DisplayUtils.dpToPx(context, 8f),
                DisplayUtils.dpToPx(context, 2f),
                DisplayUtils.dpToPx(context, 12f)
            )
            // This replaces the view's layout params entirely. Any margins, weight or gravity set
            // in XML are lost, and only what is set on headerViewTSParams remains.
            headerViewTS.setLayoutParams(headerViewTSParams)

            //headerRightActionTextLLTSD
            val headerRightActionTextLLTSDParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            headerRightActionTextLLTSDParams.h = 0
            headerRightActionTextLLTSDParams.s = 0
            headerRightActionTextLLTSDParams.setMargins(
                DisplayUtils.dpToPx(context, 12f),
                DisplayUtils.dpToPx(context, 0f),
                DisplayUtils.dpToPx(context, 2f),
                DisplayUtils.dpToPx(context, 0f)
            )
            // A fresh ConstraintLayout.LayoutParams replaces the existing one, so every constraint
            // from XML is dropped. Only h, s and the margins set above take effect.
            headerRightActionTextLLTSD.setLayoutParams(headerRightActionTextLLTSDParams)
        } else if (headerType == HeaderType.TITLE_DOUBLE_ICON_NOLEFTICON) {
            headerRightActionTextLLTD.visibility = VISIBLE
            headerRightActionIconLTD.visibility = GONE
            headerRight2IconTD.visibility = GONE
            if (imageOne != null) {
                if (!imageContentOne.isNullOrEmpty()) {
                    headerRightActionIconLTD.visibility = VISIBLE
                    headerRightActionIconTD.visibility = VISIBLE
                    headerRightActionIconTD.setImageDrawable(rightIconOne)
                    this.imageContentOnedesc = imageContentOne
                }
            }

            if (imageTwo != null) {
                if (!imageContentTwo.isNullOrEmpty()) {
                    headerRight2IconTD.visibility = VISIBLE
                    headerRightActionIcon2TD.visibility = VISIBLE
                    headerRightActionIcon2TD.setImageDrawable(rightIconTwo)
                    this.imageContentTwodesc = imageContentTwo
                }
            }
        }
    }


}
