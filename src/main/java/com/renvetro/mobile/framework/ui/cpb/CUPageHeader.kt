/*
 * A FrameLayout page header that inflates one layout holding several parallel view sets and
 * switches between them by visibility, according to the HeaderType passed to each call. The sets
 * are title with subtitle, title only, two right icons, the NOLEFTICON variants and matching
 * shimmer placeholders. Construction runs initView to bind every child, then reads styled
 * attributes into the stored texts, drawables and colors that the getters return. Callers then use
 * setTitleSubTitle and the show... methods to reveal icons, texts, listeners and accessibility
 * text for one layout, while showShimmerPageHeader and the stop... methods show and hide loading
 * placeholders. Several of these methods call changeColorByTheme, which re-tints every icon
 * through setHeaderIconColor, so a tint set directly is replaced on those calls when the current
 * theme name is recognised.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.AppResources.ViewIds
import com.renvetro.mobile.framework.ui.R.color
import com.renvetro.mobile.framework.ui.R.styleable
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.cpb.cubottomsheetdrawer.ContextUtils
import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout
import kotlin.NoWhenBranchMatchedException


class CUPageHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Every lateinit view below is assigned once in initView from the inflated layout. Reading one
     * before that throws UninitializedPropertyAccessException, which the constructor path avoids
     * because init calls initView before anything else.
     */
    private lateinit var titleViewTS: LinearLayout
    private lateinit var titleViewT: LinearLayout
    private lateinit var headerRightTextTS: LinearLayout
    private lateinit var headerRightActionIconLTS: RelativeLayout
    private lateinit var headerLeftActionIconV1TS: RelativeLayout
    private lateinit var headerLeftActionIconV2TS: RelativeLayout
    private lateinit var headerRightActionTextLLTS: ConstraintLayout
    private lateinit var headerRightActionTextLLT: ConstraintLayout
    /**
     * Outer containers of the title-only and title-with-subtitle text rows. setTitleSubTitle
     * toggles them, and for the NOLEFTICON types it also rewrites their height.
     */
    private lateinit var headerTitle: LinearLayout
    private lateinit var headerTitleSubTitle: LinearLayout
    private lateinit var headerLeftActionIconV1T: RelativeLayout
    private lateinit var headerLeftActionIconV2T: RelativeLayout
    private lateinit var headerRightTextT: LinearLayout
    private lateinit var headerRightActionIconLT: RelativeLayout
    private lateinit var headerTitleTextViewTS: TextView
    private lateinit var headerSubTitleTextViewTS: TextView
    private lateinit var headerLeftBackActionIconTS: ImageView
    private lateinit var headerLeftDownActionIconTS: ImageView
    private lateinit var headerRightActionIconTS: ImageView
    /**
     * CUTextLink views that carry the right-side action text. showHeaderRightText fills them, and
     * getHeaderRightText reads back their getLabelTabRoleText value.
     */
    private lateinit var headerRightActionTextViewTS: CUTextLink
    private lateinit var titleViewRoTS: ConstraintLayout
    private lateinit var headerTitleTextViewT: TextView
    private lateinit var headerLeftBackActionIconT: ImageView
    private lateinit var headerLeftDownActionIconT: ImageView
    private lateinit var headerRightActionIconT: ImageView
    private lateinit var headerRightActionTextViewT: CUTextLink
    private lateinit var titleViewRoT: ConstraintLayout
    //D-link
    private lateinit var titleViewRoTSD: ConstraintLayout
    private lateinit var titleViewTSD: LinearLayout
    private lateinit var headerTitleTextViewTSD: TextView
    private lateinit var headerSubTitleTextViewTSD: TextView
    private lateinit var headerRightActionTextLLTSD: ConstraintLayout
    private lateinit var headerRight2IconTSD: RelativeLayout
    private lateinit var headerRightActionIconLTSD: RelativeLayout
    private lateinit var headerRightActionIconTSD: ImageView
    private lateinit var headerRightActionIcon2TSD: ImageView
    private lateinit var titleViewRoTD: ConstraintLayout
    private lateinit var titleViewTD: LinearLayout
    private lateinit var headerTitleTextViewTD: TextView
    private lateinit var headerRightActionTextLLTD: ConstraintLayout
    private lateinit var headerRight2IconTD: RelativeLayout
    private lateinit var headerRightActionIconLTD: RelativeLayout
    private lateinit var headerRightActionIconTD: ImageView
    private lateinit var headerRightActionIcon2TD: ImageView
    //Shimmer
    private lateinit var headerShimmerT: LinearLayout
    /**
     * Shimmer views with the T suffix are the placeholder set shown when a shimmer method receives
     * TITLE or TITLE_DOUBLE_ICON. The double-icon path also shows them for
     * TITLE_DOUBLE_ICON_NOLEFTICON.
     */
    private lateinit var shimmerBannerT: CitiShimmerLayout
    private lateinit var headerLeftActionIconVShimmerT: LinearLayout
    private lateinit var headerLeftActionIconShimmerT: ImageView
    private lateinit var titleViewRoShimmerT: ConstraintLayout
    private lateinit var headerTitleShimmerT:ImageView
    private lateinit var headerRightActionTextShimmerT: ConstraintLayout
    private lateinit var headerRightActionIconShimmerT: LinearLayout
    private lateinit var headerRightIconShimmerT: ImageView
    private lateinit var headerRightTextShimmerT: LinearLayout
    private lateinit var headerRightActionShimmerT: ImageView
    private lateinit var titleViewRoDShimmerT: ConstraintLayout
    private lateinit var headerTitleDShimmerT: ImageView
    private lateinit var headerRightActionDTextShimmerT:ConstraintLayout
    private lateinit var headerRightIL1DShimmerT: ConstraintLayout
    private lateinit var headerRightI1DShimmerT: ImageView
    private lateinit var headerRightIL2DShimmerT: ConstraintLayout
    private lateinit var headerRightI2DShimmerT: ImageView

    /**
     * Root of the inflated header. The accessibility methods give it focus and a content
     * description, and addPageHeaderView and removePageHeaderView attach and detach it.
     */
    private lateinit var pageHeaderLL: FrameLayout
    private lateinit var headerLeftActionIconLLTS: ConstraintLayout
    private lateinit var headerLeftActionIconLLT: ConstraintLayout
    /**
     * Title views shown only for the NOLEFTICON header types in setTitleSubTitle: the TSD1C pair
     * when a subtitle is present, the TD1C view for a title alone.
     */
    private lateinit var titleViewRoTSD1C :ConstraintLayout
    private lateinit var headerTitleTextViewTSD1C :TextView
    private lateinit var headerSubTitleTextViewTSD1C:TextView
    private lateinit var titleViewRoTD1C: ConstraintLayout
    private lateinit var headerTitleTextViewTD1C :TextView

    /**
     * Placeholders and left-icon holders that showShimmerPageHeader adjusts only for the two
     * NOLEFTICON header types.
     */
    private lateinit var headerLeftActionIconLLShimmer: ConstraintLayout
    private lateinit var titleViewRoD1CShimmer: ConstraintLayout
    private lateinit var headerTitleD1CShimmer: ImageView
    private lateinit var headerSubTitleD1CShimmer:ImageView
    private lateinit var headerLeftActionIconLLShimmerT: ConstraintLayout
    private lateinit var titleViewRoD1CShimmerT: ConstraintLayout
    private lateinit var headerTitleD1CShimmerT: ImageView

    /**
     * Unsuffixed shimmer views form the placeholder set used for TITLE_SUBTITLE and
     * TITLE_SUBTITLE_DOUBLE_ICON. showShimmerPageHeader also uses them for
     * TITLE_SUBTITLE_DOUBLE_ICON_NOLEFTICON after resizing them.
     */
    private lateinit var headerSubTitleShimmer:ImageView
    private lateinit var headerSubTitleDShimmer:ImageView
    private lateinit var headerRightI1DShimmer:ImageView
    private lateinit var headerRightI2DShimmer:ImageView
    private lateinit var headerLeftActionIconShimmer: ImageView
    private lateinit var titleViewRoShimmer: ConstraintLayout
    private lateinit var headerRightActionTextShimmer: ConstraintLayout
    private lateinit var headerRightActionIconShimmer: LinearLayout
    private lateinit var headerRightIconShimmer:ImageView
    private lateinit var headerRightTextShimmer: LinearLayout
    private lateinit var headerRightActionShimmer:ImageView
    private lateinit var titleViewRoDShimmer: ConstraintLayout
    private lateinit var headerTitleShimmer:ImageView
    private lateinit var headerTitleDShimmer:ImageView
    private lateinit var headerRightActionDTextShimmer: ConstraintLayout
    private lateinit var headerRightIL1DShimmer: ConstraintLayout
    private lateinit var headerRightIL2DShimmer: ConstraintLayout

    private lateinit var headerLeftActionIconVShimmer: LinearLayout
    private lateinit var shimmerBanner: CitiShimmerLayout
    private lateinit var headerShimmer: LinearLayout
    /**
     * Rows whose layout params the NOLEFTICON paths replace, always with a 12 dp start margin and
     * an 8 dp top margin.
     */
    private lateinit var headerViewTS: ConstraintLayout
    private lateinit var headerViewT: ConstraintLayout
    private lateinit var headerViewShimmer: ConstraintLayout
    /**
     * Scope selector holder and image for each text layout. Only showHeaderScopeSelector makes
     * them visible: the TS pair for TITLE_SUBTITLE and the T pair for TITLE.
     */
    private lateinit var scopeLayoutTS: RelativeLayout
    private lateinit var scopeImageTS: ImageView
    private lateinit var scopeLayoutT: RelativeLayout
    private lateinit var scopeImageT: ImageView

    /**
     * Read from the pageChangeHeaderIconColor attribute, defaulting to true. When false,
     * setHeaderIconColor returns without tinting or storing anything, which also makes every
     * changeColorByTheme call have no effect.
     */
    private var changeIconColor = true
    /**
     * String returned by getHeaderRightText for every header type other than TITLE_SUBTITLE and
     * TITLE.
     */
    private var DEFAULT = "default"
    /**
     * Backing values for the getters. The getters use !!, so they throw NullPointerException while
     * the matching value is null. For example, getHeaderPageTitle throws if no title attribute was
     * given and setTitleSubTitle has not yet received a non-empty title.
     */
    private var headerTitleText: String? = null
    private var headerSubtitleText: String? = null
    /**
     * Assigned only in init, from the attributes with a color fallback. It is therefore never null
     * afterwards, and getHeaderPageTitleColor does not throw.
     */
    private var headerTitleTextColor: Int? = null
    private var headerRightActionText: String? = null
    /**
     * Assigned only in init, with 0 when the attribute is absent. getHeaderRightTextColor then
     * returns 0 rather than throwing.
     */
    private var headerRightActionTextColor: Int? = null

    /**
     * Public and writable drawables. init sets them from the attributes, and the show...Icon
     * methods set them before checking the layout type, so they are stored even for a type those
     * methods ignore.
     */
    var  headerLeftBackActionIconDrawable: Drawable? = null
    var headerLeftDownActionIconDrawable: Drawable? = null
    var headerRightActionIconDrawable: Drawable? = null
    /**
     * Holds the color value read from the attributes in init. setHeaderIconColor later replaces it
     * with the resource id it was given.
     */
    private var headerIconColor: Int? = null
    /**
     * Drawables for the two right icons. showHeaderRightTwoIcons overwrites both, even with null,
     * while showRightDoubleIcons only replaces the ones passed as non-null.
     */
    private var rightIconOne: Drawable? = null
    private var rightIconTwo: Drawable? = null
    /**
     * Content descriptions recorded when an icon is actually shown by showHeaderRightTwoIcons or
     * showRightDoubleIcons. The icon listener setters copy whatever value they hold at the moment
     * they are called.
     */
    var  imageContentOnedesc: String? = null
    var  imageContentTwodesc: String? = null
    //Linking layout view with xml file using inflater
    private fun initView(context: Context) {
        // With a root given and attachToRoot true, the inflated children are added to this
        // FrameLayout and inflate returns this view itself. The lookups below therefore search
        // this header's own hierarchy.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view = inflater.inflate(AppResources.layout.custom_page_header, this, true)

        //Title view
        pageHeaderLL = view.findViewById(ViewIds.pageHeaderLL);
        titleViewTS = view.findViewById(ViewIds.titleViewTS)
        titleViewT = view.findViewById(ViewIds.titleViewT)
        headerLeftActionIconV1TS = view.findViewById(ViewIds.headerLeftActionIconV1TS)
        headerLeftActionIconV2TS = view.findViewById(ViewIds.headerLeftActionIconV2TS)
        headerRightActionTextLLTS = view.findViewById(ViewIds.headerRightActionTextLLTS)
        headerRightActionTextLLT = view.findViewById(ViewIds.headerRightActionTextLLT)
        headerLeftActionIconLLTS = view.findViewById(ViewIds.headerLeftActionIconLLTS)

        headerRightTextTS = view.findViewById(ViewIds.headerRightTextTS)
        headerRightActionIconLTS = view.findViewById(ViewIds.headerRightActionIconLTS)
        headerLeftActionIconV1T = view.findViewById(ViewIds.headerLeftActionIconV1T)
        headerLeftActionIconV2T = view.findViewById(ViewIds.headerLeftActionIconV2T)
        headerRightTextT = view.findViewById(ViewIds.headerRightTextT)
        headerRightActionIconLT = view.findViewById(ViewIds.headerRightActionIconLT)
        headerLeftActionIconLLT = view.findViewById(ViewIds.headerLeftActionIconLLT)

        //Default view
        headerTitleSubTitle = view.findViewById(ViewIds.header_title_subtitle)
        headerTitleTextViewTS = view.findViewById(ViewIds.headerTitleTextViewTS)
        headerSubTitleTextViewTS = view.findViewById(ViewIds.headerSubTitleTextViewTS)
        headerLeftBackActionIconTS = view.findViewById(ViewIds.headerLeftBackActionIconTS)
        headerLeftDownActionIconTS = view.findViewById(ViewIds.headerLeftDownActionIconTS)
        headerRightActionTextViewTS = view.findViewById(ViewIds.headerRightActionTextTS)
        headerRightActionIconTS = view.findViewById(ViewIds.headerRightActionIconTS)

        headerTitle = view.findViewById(ViewIds.header_title)
        headerTitleTextViewT = view.findViewById(ViewIds.headerTitleTextViewT)
        headerLeftBackActionIconT = view.findViewById(ViewIds.headerLeftBackActionIconT)
        headerLeftDownActionIconT = view.findViewById(ViewIds.headerLeftDownActionIconT)
        headerRightActionTextViewT = view.findViewById(ViewIds.headerRightActionTextT)
        headerRightActionIconT = view.findViewById(ViewIds.headerRightActionIconT)

        titleViewRoTS = view.findViewById(ViewIds.titleViewRoTS)
        titleViewRoT = view.findViewById(ViewIds.titleViewRoT)


        //D-link
        titleViewRoTSD = view.findViewById(ViewIds.titleViewRoTSD)
        titleViewTSD = view.findViewById(ViewIds.titleViewTSD)
        headerTitleTextViewTSD = view.findViewById(ViewIds.headerTitleTextViewTSD)
        headerSubTitleTextViewTSD = view.findViewById(ViewIds.headerSubTitleTextViewTSD)
        headerRightActionTextLLTSD = view.findViewById(ViewIds.headerRightActionTextLLTSD)
        headerRight2IconTSD = view.findViewById(ViewIds.headerRight2IconTSD)
        headerRightActionIconLTSD = view.findViewById(ViewIds.headerRightActionIconLTSD)
        headerRightActionIconTSD = view.findViewById(ViewIds.headerRightActionIconTSD)
        headerRightActionIcon2TSD = view.findViewById(ViewIds.headerRightActionIcon2TSD)


        titleViewRoTD = view.findViewById(ViewIds.titleViewRoTD)
        titleViewTD = view.findViewById(ViewIds.titleViewTD)
        headerTitleTextViewTD = view.findViewById(ViewIds.headerTitleTextViewTD)
        headerRightActionTextLLTD = view.findViewById(ViewIds.headerRightActionTextLLTD)
        headerRight2IconTD = view.findViewById(ViewIds.headerRight2IconTD)
        headerRightActionIconLTD = view.findViewById(ViewIds.headerRightActionIconLTD)
        headerRightActionIconTD = view.findViewById(ViewIds.headerRightActionIconTD)
        headerRightActionIcon2TD = view.findViewById(ViewIds.headerRightActionIcon2TD)

        //Shimmer view
        headerShimmer = view.findViewById(ViewIds.header_shimmer)
        shimmerBanner = view.findViewById(ViewIds.shimmer_banner)
        headerLeftActionIconVShimmer = view.findViewById(ViewIds.headerLeftActionIconVShimmer)
        headerLeftActionIconShimmer = view.findViewById(ViewIds.headerLeftActionIconShimmer)
        titleViewRoShimmer = view.findViewById(ViewIds.titleViewRoShimmer)
        headerTitleShimmer = view.findViewById(ViewIds.headerTitleShimmer)
        headerSubTitleShimmer = view.findViewById(ViewIds.headerSubTitleShimmer)
        headerRightActionTextShimmer = view.findViewById(ViewIds.headerRightActionTextShimmer)
        headerRightActionIconShimmer = view.findViewById(ViewIds.headerRightActionIconShimmer)
        headerRightIconShimmer = view.findViewById(ViewIds.headerRightIconShimmer)
        headerRightTextShimmer = view.findViewById(ViewIds.headerRightTextShimmer)
        headerRightActionShimmer = view.findViewById(ViewIds.headerRightActionShimmer)
        titleViewRoDShimmer = view.findViewById(ViewIds.titleViewRoDShimmer)
        headerTitleDShimmer = view.findViewById(ViewIds.headerTitleDShimmer)
        headerSubTitleDShimmer = view.findViewById(ViewIds.headerSubTitleDShimmer)
        headerRightActionDTextShimmer = view.findViewById(ViewIds.headerRightActionDTextShimmer)
        headerRightIL1DShimmer = view.findViewById(ViewIds.headerRightIL1DShimmer)
        headerRightI1DShimmer = view.findViewById(ViewIds.headerRightI1DShimmer)
        headerRightIL2DShimmer = view.findViewById(ViewIds.headerRightIL2DShimmer)
        headerRightI2DShimmer = view.findViewById(ViewIds.headerRightI2DShimmer)


        headerShimmerT = view.findViewById(ViewIds.header_shimmer_only_title)
        shimmerBannerT = view.findViewById(ViewIds.shimmer_banner_title)
        headerLeftActionIconVShimmerT = view.findViewById(ViewIds.headerLeftActionIconVShimmerT)
        headerLeftActionIconShimmerT = view.findViewById(ViewIds.headerLeftActionIconShimmerT)
        titleViewRoShimmerT = view.findViewById(ViewIds.titleViewRoShimmerT)
        headerTitleShimmerT = view.findViewById(ViewIds.headerTitleShimmerT)
        headerRightActionTextShimmerT = view.findViewById(ViewIds.headerRightActionTextShimmerT)
        headerRightActionIconShimmerT = view.findViewById(ViewIds.headerRightActionIconShimmerT)
        headerRightIconShimmerT = view.findViewById(ViewIds.headerRightIconShimmerT)
        headerRightTextShimmerT = view.findViewById(ViewIds.headerRightTextShimmerT)
        headerRightActionShimmerT = view.findViewById(ViewIds.headerRightActionShimmerT)
        titleViewRoDShimmerT = view.findViewById(ViewIds.titleViewRoDShimmerT)
        headerTitleDShimmerT = view.findViewById(ViewIds.headerTitleDShimmerT)
        headerRightActionDTextShimmerT = view.findViewById(ViewIds.headerRightActionDTextShimmerT)
        headerRightIL1DShimmerT = view.findViewById(ViewIds.headerRightIL1DShimmerT)
        headerRightI1DShimmerT = view.findViewById(ViewIds.headerRightI1DShimmerT)
        headerRightIL2DShimmerT = view.findViewById(ViewIds.headerRightIL2DShimmerT)
        headerRightI2DShimmerT = view.findViewById(ViewIds.headerRightI2DShimmerT)

        // D1C
        titleViewRoTSD1C = view.findViewById(ViewIds.titleViewRoTSD1C)
        headerTitleTextViewTSD1C = view.findViewById(ViewIds.headerTitleTextViewTSD1C)
        headerSubTitleTextViewTSD1C = view.findViewById(ViewIds.headerSubTitleTextViewTSD1C)

        titleViewRoTD1C = view.findViewById(ViewIds.titleViewRoTD1C)
        headerTitleTextViewTD1C = view.findViewById(ViewIds.headerTitleTextViewTD1C)

        headerLeftActionIconLLShimmer = view.findViewById(ViewIds.headerLeftActionIconLLShimmer)
        titleViewRoD1CShimmer = view.findViewById(ViewIds.titleViewRoD1CShimmer)
        headerTitleD1CShimmer = view.findViewById(ViewIds.headerTitleD1CShimmer)
        headerSubTitleD1CShimmer = view.findViewById(ViewIds.headerSubTitleD1CShimmer)

        headerLeftActionIconLLShimmerT = view.findViewById(ViewIds.headerLeftActionIconLLShimmerT)
        titleViewRoD1CShimmerT = view.findViewById(ViewIds.titleViewRoD1CShimmerT)
        headerTitleD1CShimmerT = view.findViewById(ViewIds.headerTitleD1CShimmerT)
        //Scope view
        headerViewTS = view.findViewById(ViewIds.headerViewTS)
        headerViewT = view.findViewById(ViewIds.headerViewT)
        headerViewShimmer = view.findViewById(ViewIds.headerViewShimmer)
        scopeLayoutTS = view.findViewById(ViewIds.scopeLayoutTS)
        scopeImageTS = view.findViewById(ViewIds.scopeImageTS)
        scopeLayoutT = view.findViewById(ViewIds.scopeLayoutT)
        scopeImageT = view.findViewById(ViewIds.scopeImageT)
    }
    /*
    method to remove the entire view visibility for all variants
     */
    private fun removePageHeaderViewVisibility() {
        // Hides both shimmer sets, then both content sets. Each helper only assigns GONE, so the
        // order does not change the result.
        removeTitleSubtitleShimmerView()
        removeTitleShimmerView()
        removeTitleSubtitleView()
        removeTitleView()
    }


    /*
    Method to remove entire title-only shimmer view visibility
     */
    private fun removeTitleShimmerView() {
        // Only containers are set to GONE here. Image views such as headerTitleShimmerT keep the
        // VISIBLE value an earlier show method gave them.
        headerShimmerT.visibility = View.GONE
        headerLeftActionIconVShimmerT.visibility = View.GONE
        titleViewRoShimmerT.visibility = View.GONE
        headerRightActionTextShimmerT.visibility = View.GONE
        headerRightTextShimmerT.visibility = View.GONE
        headerRightActionIconShimmerT.visibility = View.GONE
        titleViewRoDShimmerT.visibility = View.GONE
        headerRightActionDTextShimmerT.visibility = View.GONE
        headerRightIL1DShimmerT.visibility = View.GONE
        headerRightIL2DShimmerT.visibility = View.GONE
        titleViewRoD1CShimmerT.visibility = View.GONE
    }
    private fun removeTitleSubtitleShimmerView(){
        // Same as the title-only shimmer reset, applied to the unsuffixed shimmer set, including
        // the NOLEFTICON title container.
        headerShimmer.visibility = View.GONE
        headerLeftActionIconVShimmer.visibility = View.GONE
        titleViewRoShimmer.visibility = View.GONE
        headerRightActionTextShimmer.visibility = View.GONE
        headerRightTextShimmer.visibility = View.GONE
        headerRightActionIconShimmer.visibility = View.GONE
        titleViewRoDShimmer.visibility = View.GONE
        headerRightActionDTextShimmer.visibility = View.GONE
        headerRightIL1DShimmer.visibility = View.GONE
        headerRightIL2DShimmer.visibility = View.GONE
        titleViewRoD1CShimmer.visibility = View.GONE

    }
    private fun removeTitleSubtitleView() {
        // Hides the left-icon holders, title containers and right-side containers used with the
        // TS, TSD and TSD1C views. Texts, drawables and listeners stay in place, so a later show
        // call can reveal them without refilling.
        headerLeftActionIconV1TS.visibility = View.GONE
        headerLeftActionIconV2TS.visibility = View.GONE
        titleViewRoTS.visibility = View.GONE
        titleViewRoTSD.visibility = View.GONE
        titleViewRoTSD1C.visibility = View.GONE
        headerRightActionTextLLTSD.visibility = View.GONE
        headerRight2IconTSD.visibility = View.GONE
        headerRightActionIconLTSD.visibility = View.GONE
        headerRightActionTextLLTS.visibility = View.GONE
        headerRightTextTS.visibility = View.GONE
        headerRightActionIconLTS.visibility = View.GONE
    }

    private fun removeTitleView() {
        // Counterpart for the T, TD and TD1C views. As with the subtitle set, only visibility
        // changes.
        headerLeftActionIconV1T.visibility = View.GONE
        headerLeftActionIconV2T.visibility = View.GONE
        titleViewRoT.visibility = View.GONE
        titleViewRoTD.visibility = View.GONE
        titleViewRoTD1C.visibility = View.GONE
        headerRightActionTextLLTD.visibility = View.GONE
        headerRight2IconTD.visibility = View.GONE
        headerRightActionIconLTD.visibility = View.GONE
        headerRightActionTextLLT.visibility = View.GONE
        headerRightTextT.visibility = View.GONE
        headerRightActionIconLT.visibility = View.GONE
    }


    /**
     * Shows the right double-icon placeholders: the unsuffixed set for the three subtitle-capable
     * types and the T set for the three title types. Callers show the surrounding header shimmer
     * and any title placeholder themselves.
     */
    private fun showRightDoubleIconShimmerView(headerType: HeaderType) {
        when (headerType) {
            HeaderType.TITLE_SUBTITLE,
            HeaderType.TITLE_SUBTITLE_DOUBLE_ICON,HeaderType.TITLE_SUBTITLE_DOUBLE_ICON_NOLEFTICON -> {
                headerRightActionDTextShimmer.visibility = View.VISIBLE
                headerRightIL1DShimmer.visibility = View.VISIBLE
                headerRightI1DShimmer.visibility = View.VISIBLE
                headerRightIL2DShimmer.visibility = View.VISIBLE
                headerRightI2DShimmer.visibility = View.VISIBLE

            }
            HeaderType.TITLE,HeaderType.TITLE_DOUBLE_ICON,HeaderType.TITLE_DOUBLE_ICON_NOLEFTICON -> {
                headerRightActionDTextShimmerT.visibility = View.VISIBLE
                headerRightIL1DShimmerT.visibility = View.VISIBLE
                headerRightI1DShimmerT.visibility = View.VISIBLE
                headerRightIL2DShimmerT.visibility = View.VISIBLE
                headerRightI2DShimmerT.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Adds the page header layout to this view and redraws it.
     */
    fun addPageHeaderView() {
        // ViewGroup.addView throws IllegalStateException for a view that still has a parent, and
        // inflation gives pageHeaderLL one. It therefore has to be detached first, which
        // removePageHeaderView does when this view is that parent.
        this.addView(pageHeaderLL)
        this.invalidate()
    }

    /**
     * Changes the color of the header icons based on the current theme.
     */
    fun changeColorByTheme() {
        // The hosting Activity comes from ContextUtils.getActivityContext, and the nullable cast
        // lets a null result pass on to ThemeManager.getCurrentTheme. Theme names not listed in
        // the when leave the icon tint unchanged. Each name ending in _NO_ACTTIONBAR maps to the
        // same color resource as the name without that suffix.
        val activity = ContextUtils.getActivityContext(context) as Activity?
        when (ThemeManager.getCurrentTheme(activity)) {
            "THEME_CITI_BLUE", "THEME_CITI_BLUE_NO_ACTTIONBAR" ->
                setHeaderIconColor(AppResources.color.citiChevronlink)

            "THEME_CITI_PLUS" ->
                setHeaderIconColor(AppResources.color.citiPlusAccentEndColor)
            "THEME_CITI_CPC" ->
                setHeaderIconColor(AppResources.color.citiCPCEndColor)

            "THEME_CITI_PRIORITY" ->
                setHeaderIconColor(AppResources.color.citiBlueEndColor)

            "THEME_CITI_GOLD" ->
                setHeaderIconColor(AppResources.color.citiPriorityStartColor)

            "THEME_CITI_PRIVATEBANK" ->
                setHeaderIconColor(AppResources.color.cpb_tap_color)

            "THEME_CITI_GOLD_NO_ACTTIONBAR" ->
                setHeaderIconColor(AppResources.color.citiPriorityStartColor)

            "THEME_CITI_PRIORITY_NO_ACTTIONBAR" ->
                setHeaderIconColor(AppResources.color.citiBlueEndColor)
            "THEME_CITI_PRIVATEBANK_NO_ACTTIONBAR" ->
                setHeaderIconColor(AppResources.color.cpb_tap_color)

            "THEME_CITI_PLUS_NO_ACTTIONBAR" ->
                setHeaderIconColor(AppResources.color.citiPlusAccentEndColor)

            "THEME_CITI_CPC_NO_ACTTIONBAR" ->
                setHeaderIconColor(AppResources.color.citiCPCEndColor)

        }
    }
      /**
     * Requests focus on the page header and sets its content description.
     *
     * @param state accessibility state
     */
    fun checkAccessibility(state: String) {
        // Focus goes to pageHeaderLL before its description is set, and an empty state leaves an
        // empty description. showShimmerPageHeader calls this first, and a later
        // showHeaderScopeSelector call can replace the description.
        pageHeaderLL.requestFocus()
        pageHeaderLL.setContentDescription(state)

    }
   /**
     * Requests focus on the page header and sets its content description
     * from the component name and, if not empty, the state.
     *
     * @param componentName component name
     * @param state accessibility state
     */

    fun checkPageHeaderAccessibility(componentName: String, state: String) {
        // Worked cases: componentName "Header" with state "" gives "Header"; with state "Loading"
        // it gives "Header , Loading". The focus request comes first, as in checkAccessibility.
        pageHeaderLL.requestFocus()
        if (state.length == 0) {
            pageHeaderLL.setContentDescription(componentName)
        } else {
            pageHeaderLL.setContentDescription(componentName + " , " + state)
        }
    }

    /**
     * Returns the drawable stored by init, by either showHeaderLeftBackIcon overload, or by direct
     * assignment to the public field. The !! throws NullPointerException when none of these
     * supplied one.
     */
    fun getHeaderLeftBackIcon(): Drawable {
        return headerLeftBackActionIconDrawable!! }
    /**
     * Same contract for the down icon, filled by init or either showHeaderLeftDownIcon overload.
     */
    fun getHeaderLeftDropIcon(): Drawable {
        return headerLeftDownActionIconDrawable!! }

    /**
     * Returns the stored title, not the text currently in a view. setTitleSubTitle updates it only
     * when the title is non-empty.
     */
    fun getHeaderPageTitle(): String {
        return headerTitleText!!
    }

    /**
     * Never throws, since init always assigns a color. The value comes from the attribute or the
     * fallback color.
     */
    fun getHeaderPageTitleColor():Int {
        return headerTitleTextColor!!
    }

    /**
     * Set by init or showHeaderRightIcon. That method stores the drawable even for layout types it
     * does not display.
     */
    fun getHeaderRightIcon(): Drawable {
        return headerRightActionIconDrawable!!
    }

    /**
     * Reads the live CUTextLink rather than the stored string. For TITLE_SUBTITLE it asks the TS
     * link and for TITLE the T link, and !! throws if that link reports null. Every other type
     * returns the "default" string held in DEFAULT.
     */
    fun getHeaderRightText(layoutType: HeaderType): String{

      return if (layoutType == HeaderType.TITLE_SUBTITLE){
           headerRightActionTextViewTS.getLabelTabRoleText()!!
       }else if (layoutType == HeaderType.TITLE){
            headerRightActionTextViewT.getLabelTabRoleText()!!
        }else{
            DEFAULT
       }
    }


    /**
     * Returns the string stored by the attribute or by the last showHeaderRightText call, whatever
     * the layout type passed there.
     */
    fun getHeaderRightTextData(): String{
       return  headerRightActionText!!
    }

    /**
     * Returns the attribute color read in init, or 0 when the attribute was absent.
     */
    fun getHeaderRightTextColor():Int {
        return headerRightActionTextColor!!
    }

    /**
     * Removes pageHeaderLL from this view's children, then sets every content and shimmer
     * container to GONE. Texts, drawables and listeners are kept, so after addPageHeaderView the
     * show methods only need to make views visible again.
     */
    fun removePageHeaderView(){
        removeView(pageHeaderLL)
        removePageHeaderViewVisibility()
        invalidate()
    }

    /**
     * For the two DOUBLE_ICON types, replaces the title container's layout params with new
     * WRAP_CONTENT params carrying a 44 dp start margin and zero on the other sides. This resets
     * width and height as well as the margin. Every other type leaves the layout untouched.
     */
    fun reInitateHeader(headerType:HeaderType){
        if(headerType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON) {
            val layoutParamsView: TableRow.LayoutParams = TableRow.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParamsView.setMargins(DisplayUtils.dpToPx(context, 44F), DisplayUtils.dpToPx(context, 0F), DisplayUtils.dpToPx(context, 0F), DisplayUtils.dpToPx(context, 0F))
            titleViewTSD.layoutParams = layoutParamsView
        }else if(headerType == HeaderType.TITLE_DOUBLE_ICON){
            val layoutParamsView: TableRow.LayoutParams = TableRow.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParamsView.setMargins(DisplayUtils.dpToPx(context, 44F), DisplayUtils.dpToPx(context, 0F), DisplayUtils.dpToPx(context, 0F), DisplayUtils.dpToPx(context, 0F))
            titleViewTD.layoutParams = layoutParamsView
        }
    }

    /**
     * Only the double-icon types, with or without the left icon, reach a view. The description
     * copied here is whatever imageContentOnedesc holds now. Call this after
     * showHeaderRightTwoIcons or showRightDoubleIcons, or the icon gets a null or earlier
     * description.
     */
    fun setHeaderRightIconOneListener(listener: OnClickListener,headerType:HeaderType) {
        if(headerType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON || headerType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON_NOLEFTICON) {
            headerRightActionIconTSD.setOnClickListener(listener)
            headerRightActionIconTSD.contentDescription = imageContentOnedesc
        }else if(headerType == HeaderType.TITLE_DOUBLE_ICON || headerType == HeaderType.TITLE_DOUBLE_ICON_NOLEFTICON){
            headerRightActionIconTD.setOnClickListener(listener)
            headerRightActionIconTD.contentDescription = imageContentOnedesc
        }
    }

    /**
     * Same rules as the first-icon setter, using the second icon and imageContentTwodesc.
     */
    fun setHeaderRightIconTwoListener(listener:OnClickListener,headerType: HeaderType){
        if(headerType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON || headerType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON_NOLEFTICON) {
            headerRightActionIcon2TSD.setOnClickListener(listener)
            headerRightActionIcon2TSD.contentDescription = imageContentTwodesc
        }else if(headerType == HeaderType.TITLE_DOUBLE_ICON || headerType == HeaderType.TITLE_DOUBLE_ICON_NOLEFTICON){
            headerRightActionIcon2TD.setOnClickListener(listener)
            headerRightActionIcon2TD.contentDescription = imageContentTwodesc
        }
    }

    /**
     * Expects a color resource id. It resolves the id with ContextCompat.getColor for each of the
     * ten icon views and applies it with PorterDuff SRC_IN, which keeps each icon's alpha shape
     * and replaces its colors with the given one.
     */
    fun setHeaderIconColor(headerIconColor: Int){
        // Any exception, such as a missing resource id, is printed and swallowed. Icons tinted
        // before the failure keep the new color, and the rest keep their old filter.
        try {
            if(changeIconColor) {
                this.headerIconColor = headerIconColor
                headerLeftBackActionIconTS.setColorFilter(
                    ContextCompat.getColor(context, headerIconColor),
                    PorterDuff.Mode.SRC_IN
                )
                headerLeftBackActionIconT.setColorFilter(
                    ContextCompat.getColor(context, headerIconColor),
                    PorterDuff.Mode.SRC_IN
                )
                headerLeftDownActionIconTS.setColorFilter(
                    ContextCompat.getColor(context, headerIconColor),
                    PorterDuff.Mode.SRC_IN
                )
                headerLeftDownActionIconT.setColorFilter(
                    ContextCompat.getColor(context, headerIconColor),
                    PorterDuff.Mode.SRC_IN
                )
                headerRightActionIconTS.setColorFilter(
                    ContextCompat.getColor(context, headerIconColor),
                    PorterDuff.Mode.SRC_IN
                )
                headerRightActionIconT.setColorFilter(
                    ContextCompat.getColor(context, headerIconColor),
                    PorterDuff.Mode.SRC_IN
                )
                headerRightActionIcon2TSD.setColorFilter(
                    ContextCompat.getColor(context, headerIconColor),
                    PorterDuff.Mode.SRC_IN
                )
                headerRightActionIconTSD.setColorFilter(
                    ContextCompat.getColor(context, headerIconColor),
                    PorterDuff.Mode.SRC_IN
                )
                headerRightActionIcon2TD.setColorFilter(
                    ContextCompat.getColor(context, headerIconColor),
                    PorterDuff.Mode.SRC_IN
                )
                headerRightActionIconTD.setColorFilter(
                        ContextCompat.getColor(context, headerIconColor),
                        PorterDuff.Mode.SRC_IN
                    )
                }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Returns the stored subtitle. It is set by the attribute, by setHeaderSubTitle, or by
     * setTitleSubTitle when both texts are non-empty.
     */
    fun getHeaderSubTitle(): String {
        return headerSubtitleText!!
    }

    // Picks the title view of the given layout; the subtitle variant is used when a subtitle is set
    fun getHeaderTextView(headerType:HeaderType): TextView {

        // The choice depends only on whether headerSubtitleText is non-empty, not on the header
        // type's name. With type TITLE and a stored subtitle "Savings", the TS title view is
        // returned. Every path either replaces the TextView created here or throws, so that
        // TextView is never returned.
        var textView =TextView(context)

        if(headerType == HeaderType.TITLE_SUBTITLE || headerType == HeaderType.TITLE) {
            textView = if (!headerSubtitleText.isNullOrEmpty()) headerTitleTextViewTS else headerTitleTextViewT
        }else if(headerType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON || headerType == HeaderType.TITLE_DOUBLE_ICON){
            textView = if (!headerSubtitleText.isNullOrEmpty()) headerTitleTextViewTSD else headerTitleTextViewTD
        }else if(headerType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON_NOLEFTICON || headerType == HeaderType.TITLE_DOUBLE_ICON_NOLEFTICON){
            textView = if (!headerSubtitleText.isNullOrEmpty()) headerTitleTextViewTSD1C else headerTitleTextViewTD1C
        }else{
            // Any HeaderType not named in the three conditions ends here with
            // NoWhenBranchMatchedException.
            throw NoWhenBranchMatchedException()
        }
        return textView
    }

    /**
     * Writes the text only to the TS subtitle view; the TSD and TSD1C subtitle views change only
     * through setTitleSubTitle. Because getHeaderTextView keys off the stored value, this call
     * also changes which title view that method returns.
     */
    fun setHeaderSubTitle(headerSubtitleText: String){
        this.headerSubtitleText = headerSubtitleText
        headerSubTitleTextViewTS.text = headerSubtitleText
    }

    /**
     * Listeners go on the RelativeLayout holders around the back icon (V1) and the down icon (V2),
     * the same holders that receive the content descriptions. NOLEFTICON types and ClickType
     * values other than the two left ones do nothing. Passing null removes any earlier listener
     * from that holder.
     */
    fun setLeftIconOnClickListener(layoutType: HeaderType, iconType: ClickType, clickListener: View.OnClickListener?) {
        if (layoutType == HeaderType.TITLE_SUBTITLE || layoutType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON) {
            when (iconType) {
                ClickType.LEFT_ICON_V1 -> headerLeftActionIconV1TS.setOnClickListener(clickListener)
                ClickType.LEFT_ICON_V2 -> headerLeftActionIconV2TS.setOnClickListener(clickListener)
                else -> {}
            }
        } else if (layoutType == HeaderType.TITLE || layoutType == HeaderType.TITLE_DOUBLE_ICON) {
            when (iconType) {
                ClickType.LEFT_ICON_V1 -> headerLeftActionIconV1T.setOnClickListener(clickListener)
                ClickType.LEFT_ICON_V2 -> headerLeftActionIconV2T.setOnClickListener(clickListener)
                else -> {}
            }
        }
    }

    /**
     * Only TITLE_SUBTITLE and TITLE are handled. RIGHT_ICON_TEXT attaches the listener through the
     * CUTextLink's own setter, while RIGHT_ICON puts it on the icon's RelativeLayout holder rather
     * than the ImageView.
     */
    fun setRightOnClickListener(layoutType: HeaderType, iconType: ClickType,
                                clickListener: View.OnClickListener) {
        if (layoutType == HeaderType.TITLE_SUBTITLE) {
            when (iconType) {
                ClickType.RIGHT_ICON_TEXT -> headerRightActionTextViewTS.setTextLinkClickListener(clickListener)
                ClickType.RIGHT_ICON -> headerRightActionIconLTS.setOnClickListener(clickListener)
                else -> {}
            }
        } else if (layoutType == HeaderType.TITLE) {
            when (iconType) {
                ClickType.RIGHT_ICON_TEXT -> headerRightActionTextViewT.setTextLinkClickListener(clickListener)
                ClickType.RIGHT_ICON -> headerRightActionIconLT.setOnClickListener(clickListener)
                else -> {}
            }
        }
    }

    fun setRightTextAccessibility(layoutType: HeaderType) {
        // No accessibility change is applied for any layout type.
        if (layoutType == HeaderType.TITLE_SUBTITLE) {
        }
    }

    // Shows the title/subtitle views that fit the header type and the given texts, hides the others
    fun setTitleSubTitle(headerTitleText: String?, headerSubtitleText: String?, headerType: HeaderType, headerRole: String) {
        // The theme tint is reapplied on every call, before any text work, so a tint set through
        // setHeaderIconColor is replaced whenever the current theme name is recognised.
        changeColorByTheme()
        // Each group classifies the texts the same way: title and subtitle both non-empty, title
        // only, or no title. A null and an empty string are treated alike. For example, title
        // "Accounts" with subtitle "" takes the title-only path even when the type is
        // TITLE_SUBTITLE.
        when (headerType) {
            HeaderType.TITLE_SUBTITLE, HeaderType.TITLE -> {
                // For these two types only the chosen set is made visible. The other set keeps
                // whatever visibility it already had.
                if (headerTitleText != null && headerTitleText.isNotEmpty() && null != headerSubtitleText && headerSubtitleText.isNotEmpty()) {
                    titleViewRoTS.visibility = View.VISIBLE
                    headerTitleSubTitle.visibility = View.VISIBLE
                    headerTitleTextViewTS.visibility = View.VISIBLE
                    headerSubTitleTextViewTS.visibility = View.VISIBLE
                    this.headerTitleText = headerTitleText
                    this.headerSubtitleText = headerSubtitleText
                    headerTitleTextViewTS.text = headerTitleText
                    // Focus moves to the title, and the role is appended after " ," with no space
                    // before it. Title "Accounts" with role "Heading" gives "Accounts ,Heading".
                    headerTitleTextViewTS.requestFocus()
                    headerTitleTextViewTS.contentDescription = "$headerTitleText ,$headerRole"
                    headerSubTitleTextViewTS.text = headerSubtitleText
                    headerSubTitleTextViewTS.contentDescription = headerSubtitleText
                } else if (headerTitleText != null && headerTitleText.isNotEmpty()) {
                    this.headerTitleText = headerTitleText
                    titleViewRoT.visibility = View.VISIBLE
                    headerTitle.visibility = View.VISIBLE
                    headerTitleTextViewT.visibility = View.VISIBLE
                    headerTitleTextViewT.text = headerTitleText
                    headerTitleTextViewT.requestFocus()
                    headerTitleTextViewT.contentDescription = "$headerTitleText ,$headerRole"
                } else {    //only header, no text
                    titleViewRoTS.visibility = View.GONE
                    titleViewRoT.visibility = View.GONE
                    headerTitle.visibility = View.GONE
                    headerTitleTextViewT.visibility = View.GONE
                    headerTitleSubTitle.visibility = View.GONE
                    headerTitleTextViewTS.visibility = View.GONE
                    headerSubTitleTextViewTS.visibility = View.GONE
                }


            }
            HeaderType.TITLE_SUBTITLE_DOUBLE_ICON_NOLEFTICON, HeaderType.TITLE_DOUBLE_ICON_NOLEFTICON -> {
                if (headerTitleText != null && headerTitleText.isNotEmpty() && null != headerSubtitleText && headerSubtitleText.isNotEmpty()) {
                    // Sets the subtitle container to 68 dp tall and gives headerViewTS fresh
                    // params with 12 dp side margins and an 8 dp top margin. It then hides the TS
                    // left-icon holder, since these types have no left icon.
                    val params1 = headerTitleSubTitle.layoutParams
                    params1.height = DisplayUtils.dpToPx(context, 68f)
                    headerTitleSubTitle.layoutParams = params1
                    val param2 = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    param2.setMargins(
                            DisplayUtils.dpToPx(context, 12f), DisplayUtils.dpToPx(context, 8f),
                            DisplayUtils.dpToPx(context, 12f), DisplayUtils.dpToPx(context, 0f)
                    )
                    headerViewTS.layoutParams = param2
                    headerTitleSubTitle.visibility = View.VISIBLE
                    headerLeftActionIconLLTS.visibility = View.GONE
                    this.headerTitleText = headerTitleText
                    this.headerSubtitleText = headerSubtitleText
                    titleViewRoTSD1C.visibility = View.VISIBLE
                    headerTitleTextViewTSD1C.visibility = View.VISIBLE
                    headerSubTitleTextViewTSD1C.visibility = View.VISIBLE
                    headerTitleTextViewTSD1C.text = headerTitleText
                    headerSubTitleTextViewTSD1C.text = headerSubtitleText
                    // In this layout focus goes to the subtitle view rather than the title. The
                    // description separator is " , " with spaces on both sides, so "Accounts" with
                    // role "Heading" gives "Accounts , Heading".
                    headerSubTitleTextViewTSD1C.requestFocus()
                    headerTitleTextViewTSD1C.contentDescription = "$headerTitleText , $headerRole"
                    headerSubTitleTextViewTSD1C.contentDescription = headerSubtitleText
                } else if (headerTitleText != null && headerTitleText.isNotEmpty()) {
                    // Title-only counterpart: the title container becomes 52 dp tall, headerViewT
                    // gets the same 12, 8, 12, 0 dp margins, and the T left-icon holder is hidden.
                    val params1 = headerTitle.layoutParams
                    params1.height = DisplayUtils.dpToPx(context, 52f)
                    headerTitle.layoutParams = params1
                    val params = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    params.setMargins(
                            DisplayUtils.dpToPx(context, 12f), DisplayUtils.dpToPx(context, 8f),
                            DisplayUtils.dpToPx(context, 12f), DisplayUtils.dpToPx(context, 0f)
                    )
                    headerViewT.layoutParams = params
                    headerTitle.visibility = View.VISIBLE
                    headerLeftActionIconLLT.visibility = View.GONE
                    this.headerTitleText = headerTitleText
                    titleViewRoTD1C.visibility = View.VISIBLE
                    headerTitleTextViewTD1C.visibility = View.VISIBLE
                    headerTitleTextViewTD1C.text = headerTitleText
                    headerTitleTextViewTD1C.requestFocus()
                    headerTitleTextViewTD1C.contentDescription = "$headerTitleText , $headerRole"
                } else {    //only header, no header text
                    // Hides the subtitle container, the TS left-icon holder and both D1C title
                    // sets, so a NOLEFTICON header with no text shows only its other parts.
                    headerTitleSubTitle.visibility = View.GONE
                    headerLeftActionIconLLTS.visibility = View.GONE
                    titleViewRoTSD1C.visibility = View.GONE
                    headerTitleTextViewTSD1C.visibility = View.GONE
                    headerSubTitleTextViewTSD1C.visibility = View.GONE
                    titleViewRoTD1C.visibility = View.GONE
                    headerTitleTextViewTD1C.visibility = View.GONE
                }
            }
            HeaderType.TITLE_DOUBLE_ICON, HeaderType.TITLE_SUBTITLE_DOUBLE_ICON -> {
                if (headerTitleText != null && headerTitleText.isNotEmpty() && null != headerSubtitleText && headerSubtitleText.isNotEmpty()) {
                    // Unlike the first group, the double-icon group explicitly hides the other
                    // set. Switching the same header between title-only and title-with-subtitle
                    // therefore leaves exactly one set visible.
                    this.headerTitleText = headerTitleText
                    this.headerSubtitleText = headerSubtitleText
                    headerTitle.visibility = View.GONE
                    titleViewRoTD.visibility = View.GONE
                    titleViewTD.visibility = View.GONE
                    headerTitleTextViewTD.visibility = View.GONE

                    headerTitleSubTitle.visibility = View.VISIBLE
                    titleViewRoTSD.visibility = View.VISIBLE
                    titleViewTSD.visibility = View.VISIBLE
                    headerTitleTextViewTSD.visibility = View.VISIBLE
                    headerSubTitleTextViewTSD.visibility = View.VISIBLE
                    headerTitleTextViewTSD.text = headerTitleText
                    headerSubTitleTextViewTSD.text = headerSubtitleText
                    // Focus goes to the subtitle here as well, and the title's description uses
                    // the " ," separator of the first group.
                    headerSubTitleTextViewTSD.requestFocus()
                    headerTitleTextViewTSD.contentDescription = "$headerTitleText ,$headerRole"
                    headerSubTitleTextViewTSD.contentDescription = headerSubtitleText
                } else if (headerTitleText != null && headerTitleText.isNotEmpty()) {
                    // Title only: the subtitle set is hidden before the TD title set is shown and
                    // filled.
                    headerTitleSubTitle.visibility = View.GONE
                    titleViewRoTSD.visibility = View.GONE
                    titleViewTSD.visibility = View.GONE
                    headerTitleTextViewTSD.visibility = View.GONE
                    headerSubTitleTextViewTSD.visibility = View.GONE

                    headerTitle.visibility = View.VISIBLE
                    titleViewRoTD.visibility = View.VISIBLE
                    titleViewTD.visibility = View.VISIBLE
                    headerTitleTextViewTD.visibility = View.VISIBLE
                    this.headerTitleText = headerTitleText
                    headerTitleTextViewTD.text = headerTitleText
                    headerTitleTextViewTD.requestFocus()
                    headerTitleTextViewTD.contentDescription = "$headerTitleText ,$headerRole"
                } else {    //only header, no text
                    // No title: both double-icon text sets and their containers are hidden; icons
                    // are left as they were.
                    headerTitleSubTitle.visibility = View.GONE
                    headerTitle.visibility = View.GONE
                    titleViewRoTSD.visibility = View.GONE
                    titleViewRoTD.visibility = View.GONE
                    titleViewTSD.visibility = View.GONE
                    titleViewTD.visibility = View.GONE
                    headerTitleTextViewTSD.visibility = View.GONE
                    headerTitleTextViewTD.visibility = View.GONE
                    headerSubTitleTextViewTSD.visibility = View.GONE
                }

            }

        }
    }

    fun showHeaderLeftBackIcon(
        headerLeftBackActionIconDrawable: Drawable,
        layoutType: HeaderType, content: String
    ) {
        // The drawable is stored before the layout check, so getHeaderLeftBackIcon returns it even
        // for NOLEFTICON types, which the else branch otherwise ignores. Container, holder and
        // image are all made visible, and the description goes on the holder that also receives
        // click listeners.
        this.headerLeftBackActionIconDrawable = headerLeftBackActionIconDrawable
        when (layoutType) {
            HeaderType.TITLE_SUBTITLE, HeaderType.TITLE_SUBTITLE_DOUBLE_ICON -> {
                headerLeftActionIconLLTS.visibility = View.VISIBLE
                headerLeftActionIconV1TS.visibility = View.VISIBLE
                headerLeftBackActionIconTS.visibility = View.VISIBLE
                headerLeftBackActionIconTS.setImageDrawable(headerLeftBackActionIconDrawable)
                headerLeftActionIconV1TS.contentDescription = content
                // The "Button" role is added through AccessibilityManager only if
                // getAccessibilityEnabled is true at the time of this call. Enabling accessibility
                // later does not add it to an icon that is already shown.
                if (AccessibilityManager.getAccessibilityEnabled()) {
                    AccessibilityManager.addAccessInfoRoleDesc(
                        headerLeftActionIconV1TS,
                        "Button"
                    )
                }
            }
            HeaderType.TITLE, HeaderType.TITLE_DOUBLE_ICON -> {
                headerLeftActionIconLLT.visibility = View.VISIBLE
                headerLeftActionIconV1T.visibility = View.VISIBLE
                headerLeftBackActionIconT.visibility = View.VISIBLE
                headerLeftBackActionIconT.setImageDrawable(headerLeftBackActionIconDrawable)
                // Only the title-only layouts move focus to the back-icon holder here; the
                // subtitle layouts leave focus where it was.
                headerLeftActionIconV1T.requestFocus()
                headerLeftActionIconV1T.contentDescription = content
                if (AccessibilityManager.getAccessibilityEnabled()) {
                    AccessibilityManager.addAccessInfoRoleDesc(
                        headerLeftActionIconV1T,
                        "Button"
                    )
                }
            }
            else -> {}
        }
    }

    fun showHeaderLeftDownIcon(
        headerLeftDownActionIconDrawable: Drawable,
        layoutType: HeaderType, content: String
    ) {
        // Same flow as showHeaderLeftBackIcon, applied to the V2 holder and down icon. Unlike the
        // back icon, no layout type requests focus.
        this.headerLeftDownActionIconDrawable = headerLeftDownActionIconDrawable
        when (layoutType) {
            HeaderType.TITLE_SUBTITLE, HeaderType.TITLE_SUBTITLE_DOUBLE_ICON -> {
                headerLeftActionIconLLTS.visibility = View.VISIBLE
                headerLeftActionIconV2TS.visibility = View.VISIBLE
                headerLeftDownActionIconTS.visibility = View.VISIBLE
                headerLeftDownActionIconTS.setImageDrawable(headerLeftDownActionIconDrawable)
                headerLeftActionIconV2TS.contentDescription = content
                if (AccessibilityManager.getAccessibilityEnabled()){
                    AccessibilityManager.addAccessInfoRoleDesc(
                        headerLeftActionIconV2TS,
                        "Button"
                    )
                }
            }
            HeaderType.TITLE, HeaderType.TITLE_DOUBLE_ICON -> {
                headerLeftActionIconLLT.visibility = View.VISIBLE
                headerLeftActionIconV2T.visibility = View.VISIBLE
                headerLeftDownActionIconT.visibility = View.VISIBLE
                headerLeftDownActionIconT.setImageDrawable(headerLeftDownActionIconDrawable)
                headerLeftActionIconV2T.contentDescription = content
                if (AccessibilityManager.getAccessibilityEnabled()){
                    AccessibilityManager.addAccessInfoRoleDesc(
                        headerLeftActionIconV2T,
                        "Button"
                    )
                }
            }
            else -> {}
        }
    }

    fun showHeaderRightIcon(
        headerRightActionIconDrawable: Drawable,
        layoutType: HeaderType,
        content: String
    ) {
        // Stores the drawable for getHeaderRightIcon before the layout check. Only TITLE_SUBTITLE
        // and TITLE display it.
        this.headerRightActionIconDrawable = headerRightActionIconDrawable
        when (layoutType) {
            HeaderType.TITLE_SUBTITLE -> {
                // The right container is shared with showHeaderRightText, which sets it to 72 dp.
                // Whichever of the two runs last decides the width, here 44 dp.
                val layoutParams = headerRightActionTextLLTS.layoutParams
                layoutParams.width = DisplayUtils.dpToPx(context, 44f)
                headerRightActionTextLLTS.layoutParams = layoutParams
                headerRightActionTextLLTS.visibility = View.VISIBLE
                headerRightActionIconLTS.visibility = View.VISIBLE
                headerRightActionIconTS.visibility = View.VISIBLE
                headerRightActionIconTS.setImageDrawable(headerRightActionIconDrawable)
                headerRightActionIconLTS.contentDescription = content
                if (AccessibilityManager.getAccessibilityEnabled()){
                    AccessibilityManager.addAccessInfoRoleDesc(
                        headerRightActionIconLTS,
                        "Button"
                    )
                }
            }
            HeaderType.TITLE -> {
                val layoutParams = headerRightActionTextLLT.layoutParams
                layoutParams.width = DisplayUtils.dpToPx(context, 44f)
                headerRightActionTextLLT.layoutParams = layoutParams
                headerRightActionTextLLT.visibility = View.VISIBLE
                headerRightActionIconLT.visibility = View.VISIBLE
                headerRightActionIconT.visibility = View.VISIBLE
                headerRightActionIconT.setImageDrawable(headerRightActionIconDrawable)
                headerRightActionIconLT.contentDescription = content
                if (AccessibilityManager.getAccessibilityEnabled()){
                    AccessibilityManager.addAccessInfoRoleDesc(
                        headerRightActionIconLT,
                        "Button"
                    )
                }
            }
            else -> {}
        }
    }


        /**
         * Stores the text for getHeaderRightTextData and reapplies the theme tint before showing
         * anything. Only TITLE_SUBTITLE and TITLE display the text, although it is stored for
         * every type.
         */
        fun showHeaderRightText(layoutType: HeaderType, headerRightActionText: String) {
            this.headerRightActionText = headerRightActionText
            changeColorByTheme()
            if (layoutType == HeaderType.TITLE_SUBTITLE) {
                val headerRightActionTextLL = headerRightActionTextLLTS.getLayoutParams()
                // Widens the shared right container to 72 dp, replacing the 44 dp that
                // showHeaderRightIcon sets on the same container.
                headerRightActionTextLL.width = DisplayUtils.dpToPx(context, 72F)
                headerRightActionTextLLTS.setLayoutParams(headerRightActionTextLL)
                headerRightActionTextLLTS.visibility = View.VISIBLE
                headerRightTextTS.visibility = View.VISIBLE
                headerRightActionTextViewTS.visibility = View.VISIBLE
                headerRightActionTextViewTS.setTextLinkText(headerRightActionText,true)
                headerRightActionTextViewTS.setIconSmallStyle("")
                // The role is fixed to "Button" here. The overloads taking a role call this method
                // first, then apply their own role with a second setTextLinkAccessibility call on
                // the same link.
                headerRightActionTextViewTS.setTextLinkAccessibility(false, headerRightActionTextViewTS,
                    "", "", headerRightActionText, TextLinkState.DefaultView, "Button")
            } else if (layoutType == HeaderType.TITLE) {
                val headerRightActionTextLL = headerRightActionTextLLT.getLayoutParams()
                headerRightActionTextLL.width = DisplayUtils.dpToPx(context, 72F)
                headerRightActionTextLLT.setLayoutParams(headerRightActionTextLL)
                headerRightActionTextLLT.visibility = View.VISIBLE
                headerRightTextT.visibility = View.VISIBLE
                headerRightActionTextViewT.visibility = View.VISIBLE
                headerRightActionTextViewT.setTextLinkText(headerRightActionText,true)
                headerRightActionTextViewT.setIconSmallStyle("")
                headerRightActionTextViewT.setTextLinkAccessibility(false, headerRightActionTextViewT,
                    "", "", headerRightActionText, TextLinkState.DefaultView, "Button")
            }
        }

        fun showHeaderRightTwoIcons(imageOne: Drawable?, imageTwo: Drawable?, headerType: HeaderType,
                                    imageContentOne : String?, imageContentTwo : String?) {
            // Reapplies the theme tint, then overwrites both stored drawables, including with
            // null. Only TITLE_SUBTITLE_DOUBLE_ICON and TITLE_DOUBLE_ICON are handled; the
            // NOLEFTICON variants go through showRightDoubleIcons.
            changeColorByTheme()
            rightIconOne = imageOne
            rightIconTwo = imageTwo
            if (headerType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON) {
                headerRightActionTextLLTSD.visibility = View.VISIBLE
                // Both icon holders and images start INVISIBLE, so an icon that is not shown still
                // keeps its space in the row.
                headerRightActionIconLTSD.visibility = View.INVISIBLE
                headerRightActionIconTSD.visibility = View.INVISIBLE
                headerRight2IconTSD.visibility = View.INVISIBLE
                headerRightActionIcon2TSD.visibility = View.INVISIBLE
                // An icon becomes visible only when its drawable is non-null and its description
                // is non-empty. For example, imageOne set with imageContentOne "" stays INVISIBLE,
                // and imageContentOnedesc keeps its previous value.
                if(imageOne != null) {
                    if(imageContentOne != null && imageContentOne.length != 0) {
                        headerRightActionIconLTSD.visibility = View.VISIBLE
                        headerRightActionIconTSD.visibility = View.VISIBLE
                        headerRightActionIconTSD.setImageDrawable(rightIconOne)
                        imageContentOnedesc = imageContentOne
                    }
                }
                if(imageTwo != null ) {
                    if(imageContentTwo != null && imageContentTwo.length != 0) {
                        headerRight2IconTSD.visibility = View.VISIBLE
                        headerRightActionIcon2TSD.visibility = View.VISIBLE
                        headerRightActionIcon2TSD.setImageDrawable(rightIconTwo)
                        imageContentTwodesc = imageContentTwo
                    }
                }
            } else if(headerType == HeaderType.TITLE_DOUBLE_ICON) {
                headerRightActionTextLLTD.visibility = View.VISIBLE
                headerRightActionIconLTD.visibility = View.INVISIBLE
                headerRightActionIconTD.visibility = View.INVISIBLE
                headerRight2IconTD.visibility = View.INVISIBLE
                headerRightActionIcon2TD.visibility = View.INVISIBLE
                if(imageOne != null) {
                    if(imageContentOne != null && imageContentOne.length != 0) {
                        headerRightActionIconLTD.visibility = View.VISIBLE
                        headerRightActionIconTD.visibility = View.VISIBLE
                        headerRightActionIconTD.setImageDrawable(rightIconOne)
                        imageContentOnedesc = imageContentOne
                    }
                }
                if(imageTwo != null ) {
                    if(imageContentTwo != null && imageContentTwo.length != 0) {
                        headerRight2IconTD.visibility = View.VISIBLE
                        headerRightActionIcon2TD.visibility = View.VISIBLE
                        headerRightActionIcon2TD.setImageDrawable(rightIconTwo)
                        imageContentTwodesc = imageContentTwo
                    }
                }
            }
        }


        fun showHeaderScopeSelector(headerType: HeaderType, image: Drawable?,
                                    componentName: String, imageContent: String,
                                    imageRole: String, clickListener: OnClickListener?)  {
            // Only TITLE_SUBTITLE and TITLE are handled, and a null image shows nothing. The image
            // is shown even without a listener; the accessibility text needs a listener as well.
            if (headerType == HeaderType.TITLE_SUBTITLE) {
                if(image != null) {
                    scopeLayoutTS.visibility = View.VISIBLE
                    scopeImageTS.visibility = View.VISIBLE
                    scopeImageTS.setImageDrawable(image)
                    if (clickListener != null) {
                        scopeLayoutTS.setOnClickListener(clickListener)
                        // The header's focus and description change only when both strings are
                        // non-empty and accessibility is enabled. componentName "Header",
                        // imageContent "Filter" and imageRole "Button" give "Header , Filter ,
                        // Button", replacing any description set by checkAccessibility.
                        if(imageContent.length != 0 && imageRole.length != 0) {
                            if (AccessibilityManager.getAccessibilityEnabled()) {
                                pageHeaderLL.requestFocus()
                                pageHeaderLL.setContentDescription(
                                    componentName + " , " + imageContent + " , " + imageRole
                                )
                            }
                        }
                    }
                }
            } else if (headerType == HeaderType.TITLE) {
                if(image != null) {
                    scopeLayoutT.visibility = View.VISIBLE
                    scopeImageT.visibility = View.VISIBLE
                    scopeImageT.setImageDrawable(image)
                    if (clickListener != null) {
                        scopeLayoutT.setOnClickListener(clickListener)
                        if(imageContent.length != 0 && imageRole.length != 0) {
                            if (AccessibilityManager.getAccessibilityEnabled()) {
                                pageHeaderLL.requestFocus()
                                pageHeaderLL.setContentDescription(
                                    componentName + " , " + imageContent + " , " + imageRole
                                )
                            }
                        }
                    }
                }
            }
        }

    /**
     * Shows shimmer loading animation for the header
     * This method displays a shimmer effect on the header for different header types
     * Supports TITLE_SUBTITLE and TITLE header types with their respective double-icon variants
     *
     * @param headerType The type of header (TITLE, TITLE_SUBTITLE, or their double-icon variants)
     */
    fun showHeaderShimmer(headerType: HeaderType) {
        // Only the outer container and banner are shown. The placeholders inside come from
        // showLeftIconShimmer, showTitleShimmer and the right-side methods. NOLEFTICON types match
        // neither condition, which is why showShimmerPageHeader passes TITLE or TITLE_SUBTITLE for
        // them.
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
        // Shows the left-icon placeholder holder and image for the chosen set. NOLEFTICON types
        // match neither condition and show nothing.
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
        // Shows the double-icon title placeholder, with a subtitle placeholder only on the
        // unsuffixed path, followed by the icon placeholders.
        // TITLE_SUBTITLE_DOUBLE_ICON_NOLEFTICON matches neither condition and shows nothing here.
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
        // The outer right container is the same one showRightIconShimmer uses. The text path adds
        // the text holder and its placeholder image.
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
        // Only the two base types reach a view. For that reason showShimmerPageHeader passes TITLE
        // or TITLE_SUBTITLE even when the header itself is a DOUBLE_ICON type.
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
        // The theme tint is reapplied first. Unlike showHeaderRightTwoIcons, a null drawable keeps
        // the icon stored earlier, and hidden holders are set GONE, so they take no space.
        changeColorByTheme()
        if (imageOne != null) {
            this.rightIconOne = imageOne
        }
        if (imageTwo != null) {
            this.rightIconTwo = imageTwo
        }
        if (headerType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON_NOLEFTICON) {
            headerRightActionTextLLTSD.visibility = VISIBLE
            // Holders start GONE and become VISIBLE only for an icon with both a drawable and a
            // non-empty description. For example, imageTwo with imageContentTwo null leaves the
            // second holder GONE and imageContentTwodesc unchanged.
            headerRightActionIconLTSD.visibility = GONE
            headerRight2IconTSD.visibility = GONE
            if (imageOne != null) {
                if (!imageContentOne.isNullOrEmpty()) {
                    headerRightActionIconLTSD.visibility = VISIBLE
                    headerRightActionIconTSD.visibility = VISIBLE
                    headerRightActionIconTSD.setImageDrawable(rightIconOne)
                    this.imageContentOnedesc = imageContentOne
                }
            }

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
            // New params for headerViewTS with margins of 12 dp start, 8 dp top, 2 dp end and 12
            // dp bottom, replacing whatever params setTitleSubTitle gave it.
            headerViewTSParams.setMargins(
                DisplayUtils.dpToPx(context, 12f),
                DisplayUtils.dpToPx(context, 8f),
                DisplayUtils.dpToPx(context, 2f),
                DisplayUtils.dpToPx(context, 12f)
            )
            headerViewTS.setLayoutParams(headerViewTSParams)

            //headerRightActionTextLLTSD
            val headerRightActionTextLLTSDParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            // 0 is ConstraintLayout.LayoutParams.PARENT_ID, so these constraints pin the icon pair
            // to the parent's top and end. The margins give it 12 dp at the start and 2 dp at the
            // end.
            headerRightActionTextLLTSDParams.topToTop = 0
            headerRightActionTextLLTSDParams.endToEnd = 0
            headerRightActionTextLLTSDParams.setMargins(
                DisplayUtils.dpToPx(context, 12f),
                DisplayUtils.dpToPx(context, 0f),
                DisplayUtils.dpToPx(context, 2f),
                DisplayUtils.dpToPx(context, 0f)
            )
            headerRightActionTextLLTSD.setLayoutParams(headerRightActionTextLLTSDParams)
        } else if (headerType == HeaderType.TITLE_DOUBLE_ICON_NOLEFTICON) {
            // The title-only NOLEFTICON variant shows the icons the same way but keeps the
            // existing layout params of headerViewT and headerRightActionTextLLTD.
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
    fun showShimmerPageHeader(
        headerType: HeaderType, shimmerType: ShimmerType, state: String
    ){
        // The header's focus and description are set from state before any placeholder appears.
        // The when then picks placeholders by header type and, for the four types with a left
        // icon, by shimmerType. Those branches pass only TITLE or TITLE_SUBTITLE to the helpers,
        // so each DOUBLE_ICON type repeats its base type's choices.
        checkAccessibility(state)
        var height: Int
        when (headerType) {
            HeaderType.TITLE -> {
                showHeaderShimmer(HeaderType.TITLE)
                when (shimmerType) {
                    ShimmerType.ShimmerWithRightIcon -> {
                        showLeftIconShimmer(HeaderType.TITLE)
                        showTitleShimmer(HeaderType.TITLE)
                        showRightIconShimmer(HeaderType.TITLE)
                    }
                    // No showTitleShimmer call here, because showRightDoubleIconShimmer shows its
                    // own title placeholder next to the icons.
                    ShimmerType.ShimmerWithRightDoubleIcon -> {
                        showLeftIconShimmer(HeaderType.TITLE)
                        showRightDoubleIconShimmer(HeaderType.TITLE)
                    }
                    ShimmerType.ShimmerWithRightText -> {
                        showLeftIconShimmer(HeaderType.TITLE)
                        showTitleShimmer(HeaderType.TITLE)
                        showRightTextShimmer(HeaderType.TITLE)
                    }
                   // The NoLeftIcon shimmer types skip showLeftIconShimmer. The left placeholder
                   // keeps whatever visibility an earlier call or removePageHeaderView left it
                   // with.
                   ShimmerType.ShimmerWithRightIconNoLeftIcon->{
                       showTitleShimmer(HeaderType.TITLE)
                       showRightIconShimmer(HeaderType.TITLE)
                    }
                    // Only the double-icon placeholders and their own title placeholder are shown;
                    // there is no left-icon placeholder and no plain title placeholder.
                    ShimmerType.ShimmerWithDoubleRightIconNoLeftIcon->{
                        showRightDoubleIconShimmer(HeaderType.TITLE)
                    }
                    ShimmerType.ShimmerWithRightTextNoLeftIcon->{
                        showTitleShimmer(HeaderType.TITLE)
                        showRightTextShimmer(HeaderType.TITLE)
                    }
                    ShimmerType.ShimmerNORightIcon -> {
                        showLeftIconShimmer(HeaderType.TITLE)
                        showTitleShimmer(HeaderType.TITLE)
                    }
                }
            }
            HeaderType.TITLE_DOUBLE_ICON -> {
                showHeaderShimmer(HeaderType.TITLE)
                when (shimmerType) {
                    ShimmerType.ShimmerWithRightIcon -> {
                        showLeftIconShimmer(HeaderType.TITLE)
                        showTitleShimmer(HeaderType.TITLE)
                        showRightIconShimmer(HeaderType.TITLE)
                    }
                    ShimmerType.ShimmerWithRightDoubleIcon -> {
                        showLeftIconShimmer(HeaderType.TITLE)
                        showRightDoubleIconShimmer(HeaderType.TITLE)
                    }
                    ShimmerType.ShimmerWithRightText -> {
                        showLeftIconShimmer(HeaderType.TITLE)
                        showTitleShimmer(HeaderType.TITLE)
                        showRightTextShimmer(HeaderType.TITLE)
                    }
                    ShimmerType.ShimmerWithRightIconNoLeftIcon->{
                        showTitleShimmer(HeaderType.TITLE)
                        showRightIconShimmer(HeaderType.TITLE)
                    }
                    ShimmerType.ShimmerWithDoubleRightIconNoLeftIcon->{
                        showRightDoubleIconShimmer(HeaderType.TITLE)
                    }
                    ShimmerType.ShimmerWithRightTextNoLeftIcon->{
                        showTitleShimmer(HeaderType.TITLE)
                        showRightTextShimmer(HeaderType.TITLE)
                    }
                    ShimmerType.ShimmerNORightIcon -> {
                        showLeftIconShimmer(HeaderType.TITLE)
                        showTitleShimmer(HeaderType.TITLE)
                    }
                }
            }
            HeaderType.TITLE_SUBTITLE -> {
                showHeaderShimmer(HeaderType.TITLE_SUBTITLE)
                when (shimmerType) {
                    ShimmerType.ShimmerWithRightIcon -> {
                        showLeftIconShimmer(HeaderType.TITLE_SUBTITLE)
                        showTitleShimmer(HeaderType.TITLE_SUBTITLE)
                        showRightIconShimmer(HeaderType.TITLE_SUBTITLE)
                    }
                    ShimmerType.ShimmerWithRightDoubleIcon -> {
                        showLeftIconShimmer(HeaderType.TITLE_SUBTITLE)
                        showRightDoubleIconShimmer(HeaderType.TITLE_SUBTITLE)
                    }
                    ShimmerType.ShimmerWithRightText -> {
                        showLeftIconShimmer(HeaderType.TITLE_SUBTITLE)
                        showTitleShimmer(HeaderType.TITLE_SUBTITLE)
                        showRightTextShimmer(HeaderType.TITLE_SUBTITLE)
                    }
                    ShimmerType.ShimmerWithRightIconNoLeftIcon->{
                        showTitleShimmer(HeaderType.TITLE_SUBTITLE)
                        showRightIconShimmer(HeaderType.TITLE_SUBTITLE)
                    }
                    ShimmerType.ShimmerWithDoubleRightIconNoLeftIcon->{
                        showRightDoubleIconShimmer(HeaderType.TITLE_SUBTITLE)
                    }
                    ShimmerType.ShimmerWithRightTextNoLeftIcon->{
                        showTitleShimmer(HeaderType.TITLE_SUBTITLE)
                        showRightTextShimmer(HeaderType.TITLE_SUBTITLE)
                    }
                    ShimmerType.ShimmerNORightIcon -> {
                        showLeftIconShimmer(HeaderType.TITLE_SUBTITLE)
                        showTitleShimmer(HeaderType.TITLE_SUBTITLE)
                    }
                }
            }
            HeaderType.TITLE_SUBTITLE_DOUBLE_ICON -> {
                showHeaderShimmer(HeaderType.TITLE_SUBTITLE)
                when (shimmerType) {
                    ShimmerType.ShimmerWithRightIcon -> {
                        showLeftIconShimmer(HeaderType.TITLE_SUBTITLE)
                        showTitleShimmer(HeaderType.TITLE_SUBTITLE)
                        showRightIconShimmer(HeaderType.TITLE_SUBTITLE)
                    }
                    ShimmerType.ShimmerWithRightDoubleIcon -> {
                        showLeftIconShimmer(HeaderType.TITLE_SUBTITLE)
                        showRightDoubleIconShimmer(HeaderType.TITLE_SUBTITLE)
                    }
                    ShimmerType.ShimmerWithRightText -> {
                        showLeftIconShimmer(HeaderType.TITLE_SUBTITLE)
                        showTitleShimmer(HeaderType.TITLE_SUBTITLE)
                        showRightTextShimmer(HeaderType.TITLE_SUBTITLE)
                    }
                    ShimmerType.ShimmerWithRightIconNoLeftIcon->{
                        showTitleShimmer(HeaderType.TITLE_SUBTITLE)
                        showRightIconShimmer(HeaderType.TITLE_SUBTITLE)
                    }
                    ShimmerType.ShimmerWithDoubleRightIconNoLeftIcon->{
                        showRightDoubleIconShimmer(HeaderType.TITLE_SUBTITLE)
                    }
                    ShimmerType.ShimmerWithRightTextNoLeftIcon->{
                        showTitleShimmer(HeaderType.TITLE_SUBTITLE)
                        showRightTextShimmer(HeaderType.TITLE_SUBTITLE)
                    }
                    ShimmerType.ShimmerNORightIcon -> {
                        showLeftIconShimmer(HeaderType.TITLE_SUBTITLE)
                        showTitleShimmer(HeaderType.TITLE_SUBTITLE)
                    }

                }
            }
            // The NOLEFTICON header types ignore shimmerType entirely. Here the T left-icon holder
            // is hidden, and the D1C title placeholder and the right double-icon placeholders are
            // shown inside the title-only shimmer.
            HeaderType.TITLE_DOUBLE_ICON_NOLEFTICON -> {
                headerLeftActionIconLLShimmerT.visibility = View.GONE
                showHeaderShimmer(HeaderType.TITLE)
                titleViewRoD1CShimmerT.visibility=View.VISIBLE
                headerTitleD1CShimmerT.visibility=View.VISIBLE
                showRightDoubleIconShimmerView(HeaderType.TITLE_DOUBLE_ICON_NOLEFTICON)
            }
            HeaderType.TITLE_SUBTITLE_DOUBLE_ICON_NOLEFTICON -> {
                // The subtitle shimmer container and its banner are both set to 68 dp, matching
                // the 68 dp that setTitleSubTitle gives the real subtitle container for this type.
                height = DisplayUtils.dpToPx(context, 68F)
                var layoutParams = headerShimmer.layoutParams
                layoutParams.height = height
                headerShimmer.layoutParams = layoutParams
                layoutParams = shimmerBanner.layoutParams
                layoutParams.height = height
                shimmerBanner.layoutParams = layoutParams
                // headerViewShimmer first gets a 48 dp height, then fresh params with a 12 dp
                // start and 8 dp top margin.
                layoutParams = headerViewShimmer.layoutParams
                height = DisplayUtils.dpToPx(context, 48F)
                layoutParams.height = height
                headerViewShimmer.layoutParams = layoutParams
                val mlp =
                    LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                mlp.setMargins(
                    DisplayUtils.dpToPx(context, 12F),
                    DisplayUtils.dpToPx(context, 8F),
                    DisplayUtils.dpToPx(context, 0F),
                    DisplayUtils.dpToPx(context, 0F)
                )
                headerViewShimmer.layoutParams = mlp
                // The subtitle-set left-icon holder is hidden before the container is shown, and
                // the D1C title and subtitle placeholders take the place of the normal title
                // placeholder.
                headerLeftActionIconLLShimmer.visibility = View.GONE
                showHeaderShimmer(HeaderType.TITLE_SUBTITLE)
                titleViewRoD1CShimmer.visibility=View.VISIBLE
                headerTitleD1CShimmer.visibility=View.VISIBLE
                headerSubTitleD1CShimmer.visibility=View.VISIBLE
                val paramsTextView =
                    ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Pins the double-icon text placeholder to the parent's top and end (PARENT_ID is
                // 0), with 12 dp side margins and a 4 dp top margin, before its icon placeholders
                // are shown.
                paramsTextView.topToTop = 0
                paramsTextView.endToEnd = 0
                paramsTextView.setMargins(
                    DisplayUtils.dpToPx(context, 12F),
                    DisplayUtils.dpToPx(context, 4F),
                    DisplayUtils.dpToPx(context, 12F),
                    DisplayUtils.dpToPx(context, 0F)
                )
                headerRightActionDTextShimmer.layoutParams = paramsTextView
                showRightDoubleIconShimmerView(HeaderType.TITLE_SUBTITLE_DOUBLE_ICON_NOLEFTICON)
            }
        }
    }
    fun showTitleShimmer(headerType: HeaderType) {
        // Accepts the four types with a left icon; each DOUBLE_ICON branch repeats its base type.
        // The title-only set shows a single title bar, the subtitle set a title and a subtitle
        // bar. NOLEFTICON types show nothing.
        if (headerType == HeaderType.TITLE) {
            titleViewRoShimmerT.visibility=View.VISIBLE
            headerTitleShimmerT.visibility = View.VISIBLE
        } else if (headerType == HeaderType.TITLE_DOUBLE_ICON) {
            titleViewRoShimmerT.visibility=View.VISIBLE
            headerTitleShimmerT.visibility = View.VISIBLE
        } else if (headerType == HeaderType.TITLE_SUBTITLE) {
            titleViewRoShimmer.visibility=View.VISIBLE
            headerTitleShimmer.visibility = View.VISIBLE
            headerSubTitleShimmer.visibility = View.VISIBLE
        } else if (headerType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON) {
            titleViewRoShimmer.visibility=View.VISIBLE
            headerTitleShimmer.visibility = View.VISIBLE
            headerSubTitleShimmer.visibility = View.VISIBLE
        }
    }

    fun stopShimmerTitleSubTitle(){
        // Hides only the container and banner of the subtitle set. Inner placeholders keep
        // VISIBLE, so the next showHeaderShimmer for this set reveals them again unless
        // removePageHeaderView hid their containers first.
        headerShimmer.visibility = View.GONE
        shimmerBanner.visibility = View.GONE
    }
    fun stopShimmerTitle() {
        // Title-only counterpart: the inner placeholders stay as they were and return with the
        // next showHeaderShimmer for this set.
        headerShimmerT.visibility = View.GONE
        shimmerBannerT.visibility = View.GONE
    }

    /**
     * Variant with a role. While accessibility is disabled, the description is content alone and
     * role is ignored. While it is enabled, an empty or null role adds "Button" through
     * AccessibilityManager, and any other role is appended instead: content "Accounts" with role
     * "Dropdown" gives "Accounts , Dropdown".
     */
    fun showHeaderLeftDownIcon(headerLeftDownActionIconDrawable: Drawable, layoutType: HeaderType, content: String, role: String?) {
        this.headerLeftDownActionIconDrawable = headerLeftDownActionIconDrawable
        when(layoutType){
            HeaderType.TITLE_SUBTITLE,HeaderType.TITLE_SUBTITLE_DOUBLE_ICON->{
                headerLeftActionIconLLTS.visibility = View.VISIBLE
                headerLeftActionIconV2TS.visibility = View.VISIBLE
                headerLeftDownActionIconTS.visibility = View.VISIBLE
                headerLeftDownActionIconTS.setImageDrawable(headerLeftDownActionIconDrawable)
                headerLeftActionIconV2TS.contentDescription = content
                if(AccessibilityManager.getAccessibilityEnabled()){
                    if (role.isNullOrEmpty()) {
                        headerLeftActionIconV2TS.contentDescription = content
                        AccessibilityManager.addAccessInfoRoleDesc(headerLeftActionIconV2TS, "Button")
                    } else {
                        headerLeftActionIconV2TS.contentDescription = "$content , $role"
                    }
                }
            }

            HeaderType.TITLE,HeaderType.TITLE_DOUBLE_ICON->{
                headerLeftActionIconLLT.visibility = View.VISIBLE
                headerLeftActionIconV2T.visibility = View.VISIBLE
                headerLeftDownActionIconT.visibility = View.VISIBLE
                headerLeftDownActionIconT.setImageDrawable(headerLeftDownActionIconDrawable)
                headerLeftActionIconV2T.contentDescription = content
                if(AccessibilityManager.getAccessibilityEnabled()){
                    if (role.isNullOrEmpty()) {
                        headerLeftActionIconV2T.contentDescription = content
                        AccessibilityManager.addAccessInfoRoleDesc(headerLeftActionIconV2T, "Button")
                    } else {
                        headerLeftActionIconV2T.contentDescription = "$content , $role"
                    }
                }
            }
            else ->{}
        }
    }

    /**
     * Same role handling as the down-icon variant, applied to the back icon's V1 holder. The
     * title-only layouts again move focus to the holder.
     */
    fun showHeaderLeftBackIcon(headerLeftBackActionIconDrawable: Drawable, layoutType: HeaderType, content: String, role: String?) {
        this.headerLeftBackActionIconDrawable = headerLeftBackActionIconDrawable
        when(layoutType){
            HeaderType.TITLE_SUBTITLE,HeaderType.TITLE_SUBTITLE_DOUBLE_ICON->{
                headerLeftActionIconLLTS.visibility = View.VISIBLE
                headerLeftActionIconV1TS.visibility = View.VISIBLE
                headerLeftBackActionIconTS.visibility = View.VISIBLE
                headerLeftBackActionIconTS.setImageDrawable(headerLeftBackActionIconDrawable)
                headerLeftActionIconV1TS.contentDescription = content
                if(AccessibilityManager.getAccessibilityEnabled()){
                    if (role.isNullOrEmpty()) {
                        headerLeftActionIconV1TS.contentDescription = content
                        AccessibilityManager.addAccessInfoRoleDesc(headerLeftActionIconV1TS, "Button")
                    } else {
                        headerLeftActionIconV1TS.contentDescription = "$content , $role"
                    }
                }
            }

            HeaderType.TITLE,HeaderType.TITLE_DOUBLE_ICON->{
                headerLeftActionIconLLT.visibility = View.VISIBLE
                headerLeftActionIconV1T.visibility = View.VISIBLE
                headerLeftBackActionIconT.visibility = View.VISIBLE
                headerLeftBackActionIconT.setImageDrawable(headerLeftBackActionIconDrawable)
                headerLeftActionIconV1T.requestFocus()
                headerLeftActionIconV1T.contentDescription = content
                if(AccessibilityManager.getAccessibilityEnabled()){
                    if (role.isNullOrEmpty()) {
                        headerLeftActionIconV1T.contentDescription = content
                        AccessibilityManager.addAccessInfoRoleDesc(headerLeftActionIconV1T, "Button")
                    } else {
                        headerLeftActionIconV1T.contentDescription = "$content , $role"
                    }
                }
            }
            else ->{}
        }
    }

    /**
     * Runs the two-argument version first, which stores the text, tints icons, sizes the container
     * and sets the "Button" role. It then applies the accessibility again with the given role, or
     * "Button" when role is null or empty. Types other than TITLE_SUBTITLE and TITLE get only the
     * stored text.
     */
    fun showHeaderRightText(layoutType: HeaderType, headerRightActionText: String, role: String?) {
        showHeaderRightText(layoutType, headerRightActionText)
        when(layoutType){
            HeaderType.TITLE_SUBTITLE->{
                    if (role.isNullOrEmpty()) {
                        headerRightActionTextViewTS.setTextLinkAccessibility(false, headerRightActionTextViewTS, "", "", headerRightActionText, TextLinkState.DefaultView, "Button")
                    } else {
                        headerRightActionTextViewTS.setTextLinkAccessibility(false, headerRightActionTextViewTS, "", "", headerRightActionText, TextLinkState.DefaultView, role)
                }
            }

            HeaderType.TITLE->{
                    if (role.isNullOrEmpty()) {
                        headerRightActionTextViewT.setTextLinkAccessibility(false, headerRightActionTextViewT, "", "", headerRightActionText, TextLinkState.DefaultView, "Button")
                    } else {
                        headerRightActionTextViewT.setTextLinkAccessibility(false, headerRightActionTextViewT, "", "", headerRightActionText, TextLinkState.DefaultView, role)
                    }
            }
            else ->{}
        }
    }

    /**
     * Same as the role overload, but tapToAnnounce is also passed to the eight-argument
     * setTextLinkAccessibility on the chosen link, null included.
     */
    fun showHeaderRightText(layoutType: HeaderType, headerRightActionText: String, role: String?, tapToAnnounce: String?) {
        showHeaderRightText(layoutType, headerRightActionText)
        when(layoutType){
            HeaderType.TITLE_SUBTITLE->{
                    if (role.isNullOrEmpty()) {
                        headerRightActionTextViewTS.setTextLinkAccessibility(false, headerRightActionTextViewTS, "", "", headerRightActionText, TextLinkState.DefaultView, "Button", tapToAnnounce)
                    } else {
                        headerRightActionTextViewTS.setTextLinkAccessibility(false, headerRightActionTextViewTS, "", "", headerRightActionText, TextLinkState.DefaultView, role, tapToAnnounce)
                    }
            }

            HeaderType.TITLE->{
                    if (role.isNullOrEmpty()) {
                        headerRightActionTextViewT.setTextLinkAccessibility(false, headerRightActionTextViewT, "", "", headerRightActionText, TextLinkState.DefaultView, "Button", tapToAnnounce)
                    } else {
                        headerRightActionTextViewT.setTextLinkAccessibility(false, headerRightActionTextViewT, "", "", headerRightActionText, TextLinkState.DefaultView, role, tapToAnnounce)
                    }
            }
            else ->{}
        }
    }
    /**
     * Kotlin runs property initializers and init blocks in source order. This block sits after
     * every declaration, so the attribute values read here are not overwritten by the defaults
     * declared above.
     */
    init {
       initView(context)

        // With null attrs, as from the one-argument constructor, obtainStyledAttributes yields no
        // values, so every read below falls back to its default or null.
        val typeArray = context.theme.obtainStyledAttributes(
            attrs, styleable.CUPageHeader, 0, 0
        )
        try {
            headerTitleText= typeArray.getString(styleable.CUPageHeader_pageHeaderTitleText)
            headerSubtitleText= typeArray.getString(styleable.CUPageHeader_pageHeaderSubTitleText)
            // Falls back to the colorPrimaryDark resource when the attribute is absent.
            headerTitleTextColor= typeArray.getColor(
                 styleable.CUPageHeader_pageHeaderTextColor,
                resources.getColor(color.colorPrimaryDark)
            )
            headerRightActionText = typeArray.getString(styleable.CUPageHeader_pageHeaderRightIconActionText)
            // A missing right-text color attribute gives 0, which getHeaderRightTextColor returns
            // as is.
            headerRightActionTextColor=typeArray.getColor(
                styleable.CUPageHeader_pageHeaderRightIconActionTextColor,
                0
            )
            headerLeftBackActionIconDrawable =
                typeArray.getDrawable(styleable.CUPageHeader_pageHeaderLeftBackActionIcon)
            headerLeftDownActionIconDrawable =
                typeArray.getDrawable(styleable.CUPageHeader_pageHeaderLeftDownArrowActionIcon)
            headerRightActionIconDrawable =
                typeArray.getDrawable(styleable.CUPageHeader_pageHeaderRightActionIcon)
            headerIconColor= typeArray.getColor(
                styleable.CUPageHeader_pageHeaderIconColor,
                resources.getColor(color.colorPrimary)
            )
            // Read from the attributes but not applied here. It only gates later
            // setHeaderIconColor calls, including those made through changeColorByTheme.
            changeIconColor=typeArray.getBoolean(styleable.CUPageHeader_pageChangeHeaderIconColor,true)
            rightIconOne= typeArray.getDrawable(styleable.CUPageHeader_pageHeaderRightIconOne)
            rightIconTwo= typeArray.getDrawable(styleable.CUPageHeader_pageHeaderRightIconTwo)
        } finally {
            // Recycling in finally releases the TypedArray even when a read throws; the array must
            // not be used after this.
            typeArray.recycle()
        }

    }
}
