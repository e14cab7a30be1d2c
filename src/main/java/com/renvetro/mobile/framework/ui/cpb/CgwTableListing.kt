/*
 * Builds a card-style table listing as a custom ConstraintLayout, with setters for its header,
 * sub-header, rows, corner style, border and a loading placeholder. Construction inflates the
 * layout, binds every child view to a lateinit field, clears the row list's accessibility delegate
 * and applies the card shadow. Callers then configure it piece by piece: each setter makes the
 * containers it touches VISIBLE, and setInnerData and showShimmerView each install a new adapter
 * and LinearLayoutManager on their RecyclerView. The placeholder and the table are separate
 * containers: showShimmerView reveals the placeholder, and stopShimmer hides it and reveals the
 * table.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.cpb.tooltip.CuImageWithTooltip
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.utils.ShadowUtils
import java.util.Locale

class CgwTableListing @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    ConstraintLayout(context, attrs) {


    /**
     * Replaced wholesale by setInnerData with the caller's own list object, which is then handed
     * to the row adapter.
     */
    private var dataSet: ArrayList<CgwTableInnerData> = ArrayList()
    /**
     * Replaced wholesale by showShimmerView with the caller's list, which backs the placeholder
     * adapter.
     */
    private var shimmerData: ArrayList<CgwTableListingShimmerData> = ArrayList()
    /**
     * All lateinit views are assigned in initView, which init runs during construction, so every
     * public method finds them bound.
     */
    private lateinit var shimmerLayout: ConstraintLayout
    private lateinit var headerLayout: ConstraintLayout
    private lateinit var cgwCard: CardView

    private lateinit var cgwTableView: ConstraintLayout
    private lateinit var cgwTableViewShimmer: ConstraintLayout

    private lateinit var divider: View
    private lateinit var subHeaderTextView: TextView

    private lateinit var headerTextView: TextView
    private lateinit var textLink: CUTextLink
    private lateinit var innerRecyclerView: RecyclerView
    private lateinit var shimmerRecyclerView: RecyclerView
    private lateinit var llHeaderWithImage: LinearLayout
    private lateinit var cuImageWithTooltip: CuImageWithTooltip
    private lateinit var tvHeader: TextView


    /**
     * initView runs first so the inflated children exist before anything else in the class touches
     * them.
     */
    init {
        initView(context)

        val attributes =
            context.theme.obtainStyledAttributes(
                attrs,
                AppResources.styleable.CgwTableListing,
                0,
                0
            )


    }

    private fun addCustomShadow() {
        // Turning off clipping on this layout lets the card's elevation shadow draw beyond the
        // card's bounds instead of being cut at this view's edges or padding.
        clipChildren = false
        clipToPadding = false

        cgwCard.elevation = 24f

        // Black is passed to ShadowUtils.getColorWithAlpha with 0.05f, and the result is used for
        // both the spot and the ambient shadow so the two match.
        val shadowColor = ShadowUtils.getColorWithAlpha(
            resources.getColor(AppResources.color.citiBlack),
            0.05f
        )

        cgwCard.outlineSpotShadowColor = shadowColor
        cgwCard.outlineAmbientShadowColor = shadowColor
    }

    private fun initView(context: Context) {

        val layoutInflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this view with attachToRoot true makes the inflated layout's views children
        // of this ConstraintLayout, which is why findViewById on this view can resolve them just
        // below.
        layoutInflater.inflate(AppResources.layout.cgw_table_listing_layout, this, true)
        cgwCard = findViewById(AppResources.ViewIds.cgwCard)
        cgwTableView = findViewById(AppResources.ViewIds.cgwTableView)
        divider = findViewById(AppResources.ViewIds.divider)
        subHeaderTextView = findViewById(AppResources.ViewIds.subheaderTextView)
        headerLayout = findViewById(AppResources.ViewIds.headerLayout)
        headerTextView = findViewById(AppResources.ViewIds.headerTextView)
        textLink = findViewById(AppResources.ViewIds.textLink)
        innerRecyclerView = findViewById(AppResources.ViewIds.innerRecyclerView)
        cgwTableViewShimmer = findViewById(AppResources.ViewIds.cgwTableViewShimmer)
        shimmerLayout = findViewById(AppResources.ViewIds.shimmerLayout)
        shimmerRecyclerView = findViewById(AppResources.ViewIds.shimmerRecyclerView)
        llHeaderWithImage = findViewById(AppResources.ViewIds.llHeaderWithImage)
        cuImageWithTooltip = findViewById(AppResources.ViewIds.cuImageWithTooltip)
        tvHeader = findViewById(AppResources.ViewIds.tvHeader)
        // Runs after the lookups above because both calls need the bound views.
        removeAccessibilityDelegate()
        addCustomShadow()
    }

    private fun removeAccessibilityDelegate() {
        // Passing null clears any delegate set on the row list, so it falls back to the
        // RecyclerView's own accessibility handling.
        innerRecyclerView.setAccessibilityDelegate(null)
    }

    /**
     * Hides both header containers, whichever header setter was used, along with the divider;
     * setTableListingHeader or setHeaderWithImage make the header visible again.
     */
    fun hideHeaderLayout() {
        headerLayout.visibility = GONE
        llHeaderWithImage.visibility = GONE
        showDivider(false)
    }

    /**
     * borderStroke is passed to setStroke, which takes pixels, so the default of 1 is one pixel,
     * not one dp.
     */
    fun setBackGroundStrokeAndColor(
        borderColor: Int = resources.getColor(AppResources.color.citiBrightGray),
        borderStroke: Int = 1
    ) {
        // The current background must be a GradientDrawable or the cast throws. mutate() gives
        // this view its own copy of the drawable state so the stroke does not change other views
        // using the same drawable resource. Since setCgwBackground swaps in a new background, call
        // this after it for the stroke to stay.
        val drawable = cgwTableView.background.mutate() as GradientDrawable
        drawable.setStroke(borderStroke, borderColor)
    }

    /**
     * Only the top and bottom variants also replace the card's own background; square and rounded
     * leave it as it was. The shimmer container gets the same drawable as the table in every case.
     */
    fun setCgwBackground(corners: CgwBgCorner) {
        cgwTableView.visibility = VISIBLE

        when (corners) {
            CgwBgCorner.SquareCorners -> {
                // Converting 0 dp always gives 0 px, so the card has square corners here.
                val radiusInPixels = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 0f,
                    context.resources.displayMetrics
                )

                cgwCard.radius = radiusInPixels

                cgwTableView.setBackgroundResource(AppResources.drawable.tile_square_background)
                cgwTableViewShimmer.setBackgroundResource(AppResources.drawable.tile_square_background)
            }

            CgwBgCorner.RoundedCorners -> {
                // Converts 8 dp to pixels for the current density, for example 16 px at a density
                // of 2.0.
                val radiusInPixels = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8f,
                    context.resources.displayMetrics
                )

                cgwCard.radius = radiusInPixels
                cgwTableView.setBackgroundResource(AppResources.drawable.tile_background)
                cgwTableViewShimmer.setBackgroundResource(AppResources.drawable.tile_background)
            }

            CgwBgCorner.TopRoundedCorners -> {
                val radiusInPixels = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 0f,
                    context.resources.displayMetrics
                )

                cgwCard.radius = radiusInPixels
                cgwCard.setBackgroundResource(AppResources.drawable.tile_top_corners_background)
                cgwTableView.setBackgroundResource(AppResources.drawable.tile_top_corners_background)
                cgwTableViewShimmer.setBackgroundResource(AppResources.drawable.tile_top_corners_background)
            }

            CgwBgCorner.BottomRoundedCorners -> {
                val radiusInPixels = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 0f,
                    context.resources.displayMetrics
                )

                cgwCard.radius = radiusInPixels
                cgwCard.setBackgroundResource(AppResources.drawable.tile_bottom_corners_background)
                cgwTableView.setBackgroundResource(AppResources.drawable.tile_bottom_corners_background)
                cgwTableViewShimmer.setBackgroundResource(AppResources.drawable.tile_bottom_corners_background)
            }
        }

        // Re-applies the same elevation and shadow colours after the backgrounds are swapped.
        addCustomShadow()
    }

    fun setHeaderWithImage(cgwCgwTableListingHeaderWithImageData: CgwTableListingHeaderWithImageData) {

        // The header shown here is tvHeader inside llHeaderWithImage, not headerTextView, so it is
        // independent of setTableListingHeader.
        tvHeader.text = cgwCgwTableListingHeaderWithImageData.headerText

        headerLayout.visibility = VISIBLE
        llHeaderWithImage.visibility = VISIBLE
        cgwTableView.visibility = VISIBLE

        // The spoken label is the header text, with ", role" appended only when headerRole is
        // non-null; for "Accounts" and "heading" it reads "Accounts , heading".
        var headerContentDescription = "${cgwCgwTableListingHeaderWithImageData.headerText}"
        cgwCgwTableListingHeaderWithImageData.headerRole?.let {
            headerContentDescription += " , $it"
        }
        tvHeader.contentDescription = headerContentDescription
        tvHeader.textSize = 13f
        val font1 = resources.getFont(AppResources.font.citiinterstatebold)

        tvHeader.typeface = font1

        tvHeader.apply {
            // The height of 20 dp is converted by DisplayUtils.dpToPx and written into the
            // existing layout params in place.
            layoutParams.height = DisplayUtils.dpToPx(context, 20f)
        }

        val tooltipParams =
            cgwCgwTableListingHeaderWithImageData.toolTipParams

        // Tooltip settings are chained on cuImageWithTooltip; the icon is replaced only when
        // tooltipIconRes is non-null, otherwise the current image stays.
        cuImageWithTooltip.setIconAccessibilityDescription(
            tooltipParams.accessibilityDesc
        )
            .setMarginEnd(tooltipParams.marginEnd)
            .setMarginStart(tooltipParams.marginStart)
            .setTooltipInfo(
                tooltipParams.text,
                tooltipParams.variant,
                tooltipParams.position,
                tooltipParams.gravity,
                tooltipParams.accessibilityToolTipContentDesc
            )

        tooltipParams.tooltipIconRes?.let { res ->
            cuImageWithTooltip.setImageResource(res.toInt())
        }

        // Unlike the other header setter, this one turns the divider on and colours it.
        showDivider(true)
        divider.setBackgroundColor(context.getColor(AppResources.color.citiBrightGray))

    }

    fun setInnerData(dataItem: ArrayList<CgwTableInnerData>) {
        cgwTableView.visibility = VISIBLE
        // The field keeps the same list object the caller passed, so the adapter reads that list
        // directly.
        dataSet = dataItem
        val adapter: CgwTableInnerAdapter =
            CgwTableInnerAdapter(dataSet, context)

        // A new adapter and layout manager are created on every call, replacing whatever the row
        // list had before.
        innerRecyclerView.adapter = adapter
        innerRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    fun setTableListingHeader(
        headerType: TableListingHeader,
        headerText: String,
        headerRole: String?,
        textLinkText: String?,
        underLine: Boolean,
        textLinkImage: Int?,
        textLinkStyle: String?,
        textLinkRole: String?,
        textLinkListener: OnClickListener?
    ) {
        cgwTableView.visibility = VISIBLE
        headerLayout.visibility = VISIBLE
        // Focus is requested on the header before it is filled in, whichever header type is
        // chosen.
        headerTextView.requestFocus()
        when (headerType) {
            TableListingHeader.headerOnlySmall -> {
                headerTextView.text = headerText
                headerTextView.visibility = VISIBLE

                // The content description is set only for a non-empty role; otherwise any
                // description left by an earlier call stays.
                if (headerRole != null && headerRole.isNotEmpty()) {
                    headerTextView.contentDescription = "${headerText} , $headerRole"
                }

                headerTextView.textSize = 13f

                val font1 = resources.getFont(AppResources.font.citiinterstatebold)

                headerTextView.typeface = font1
                headerTextView.apply {
                    layoutParams.height = DisplayUtils.dpToPx(context, 20f)
                }
            }

            TableListingHeader.headerOnlyExtraSmall -> {
                // Only the visible text is uppercased, with Locale.ROOT so the result does not
                // depend on device language; the content description still uses the original
                // headerText.
                headerTextView.text = headerText.uppercase(Locale.ROOT)
                headerTextView.visibility = VISIBLE
                if (headerRole != null && headerRole.isNotEmpty()) {
                    headerTextView.contentDescription = "${headerText} , $headerRole"
                }
                headerTextView.textSize = 11f
                // Letter spacing is in ems: 0.08 / 1.1 is about 0.073 em.
                headerTextView.letterSpacing = 0.08f / 1.1f

                val font1 = resources.getFont(AppResources.font.citiinterstateregular)

                headerTextView.typeface = font1
                headerTextView.apply {
                    layoutParams.height = DisplayUtils.dpToPx(context, 16f)
                }
            }

            // This branch sets only the text size, so typeface and height remain as the layout or
            // an earlier call left them.
            TableListingHeader.headerTextLink -> {
                headerTextView.text = headerText
                headerTextView.visibility = VISIBLE
                if (headerRole != null && headerRole.isNotEmpty()) {
                    headerTextView.contentDescription = "${headerText} , $headerRole"
                }
                headerTextView.textSize = 13f
                // The link becomes visible even when textLinkText is null or empty; its text is
                // set and enabled only for non-empty text.
                textLink.visibility = VISIBLE
                textLinkText?.let {
                    if (it.isNotEmpty()) {
                        textLink.setEnable(true)
                        textLink.setTextLinkText(it, underLine)
                    }
                }


                textLinkStyle?.let { resolvedStyle ->
                    if (resolvedStyle.isNotEmpty()) textLink.setIconSmallStyle(
                        resolvedStyle.uppercase(
                            Locale.ROOT
                        )
                    )
                }

                textLinkImage?.let {
                    textLink.setIcon(it)
                }

                // The click listener and link accessibility are wired only when listener, link
                // text and role are all non-null and non-empty; a role of "" leaves the link
                // without a listener from this call.
                textLinkListener?.let { listener ->
                    textLinkText?.let { text ->
                        if (text.isNotEmpty()) {
                            textLinkRole?.let { role ->
                                if (role.isNotEmpty()) {
                                    textLink.setTextLinkClickListener(listener)
                                    textLink.setTextLinkAccessibility(
                                        false,
                                        textLink,
                                        "",
                                        "",
                                        text,
                                        TextLinkState.DefaultView,
                                        role
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun setTableListingSubHeader(
        subHeaderText: String,
        upperCase: Boolean,
        subHeaderRole: String?
    ) {
        cgwTableView.visibility = VISIBLE
        subHeaderTextView.visibility = VISIBLE
        // Uppercasing affects only the displayed text; the content description below uses the
        // original subHeaderText.
        if (upperCase) subHeaderTextView.text = subHeaderText.uppercase(Locale.ROOT)
        else subHeaderTextView.text = subHeaderText
        subHeaderTextView.letterSpacing = 0.08f / 1.1f
        val font1 = resources.getFont(AppResources.font.citiinterstateregular)

        subHeaderTextView.typeface = font1
        // As in the header setters, a null or empty role leaves any earlier content description in
        // place.
        if (subHeaderRole != null && subHeaderRole.isNotEmpty()) {
            subHeaderTextView.contentDescription = "${subHeaderText} , $subHeaderRole"
        }
    }

    fun showDivider(show: Boolean) {
        if (show) divider.visibility = VISIBLE else divider.visibility = GONE
    }

    /**
     * Shows the placeholder without hiding cgwTableView; stopShimmer is the call that hides the
     * placeholder and shows the table.
     */
    fun showShimmerView(
        dataItem: ArrayList<CgwTableListingShimmerData>,
        componentName: String,
        state: String?
    ) {
        cgwTableViewShimmer.visibility = VISIBLE
        cgwTableViewShimmer.requestFocus()
        // The description reads "componentName , state" only when state is non-empty, for example
        // "Balances , loading".
        if (state != null && state.isNotEmpty()) {
            cgwTableViewShimmer.contentDescription = "${componentName} , $state"
        }

        // The placeholder list is stored by reference and a new adapter and layout manager replace
        // the earlier ones on every call.
        shimmerData = dataItem
        val adapter: CgwShimmerViewAdapter =
            CgwShimmerViewAdapter(shimmerData, context)

        shimmerRecyclerView.adapter = adapter
        shimmerRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    fun stopShimmer() {
        // Hides only the placeholder and shows the table; it does not clear the placeholder
        // adapter or data.
        cgwTableViewShimmer.visibility = GONE
        cgwTableView.visibility = VISIBLE
    }


}
