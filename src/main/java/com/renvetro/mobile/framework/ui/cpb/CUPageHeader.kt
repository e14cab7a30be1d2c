package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.AppResources.ViewIds
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

class CUPageHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Each of these views is looked up once in initView and keeps that reference for the life of
     * this header.
     */
    private lateinit var titleViewTS: LinearLayout
    private lateinit var titleViewT: LinearLayout
    private lateinit var headerRightTextTS: LinearLayout
    private lateinit var headerRightActionIconLTS: RelativeLayout
    private lateinit var headerLeftActionIconV1TS: RelativeLayout
    private lateinit var headerLeftActionIconV2TS: RelativeLayout
    private lateinit var headerRightActionTextLLTS: ConstraintLayout
    private lateinit var headerRightActionTextLLT: ConstraintLayout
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

    private lateinit var pageHeaderLL: FrameLayout
    private lateinit var headerLeftActionIconLLTS: ConstraintLayout
    private lateinit var headerLeftActionIconLLT: ConstraintLayout
    private lateinit var titleViewRoTSD1C :ConstraintLayout
    private lateinit var headerTitleTextViewTSD1C :TextView
    private lateinit var headerSubTitleTextViewTSD1C:TextView
    private lateinit var titleViewRoTD1C: ConstraintLayout
    private lateinit var headerTitleTextViewTD1C :TextView

    private lateinit var headerLeftActionIconLLShimmer: ConstraintLayout
    private lateinit var titleViewRoD1CShimmer: ConstraintLayout
    private lateinit var headerTitleD1CShimmer: ImageView
    private lateinit var headerSubTitleD1CShimmer:ImageView
    private lateinit var headerLeftActionIconLLShimmerT: ConstraintLayout
    private lateinit var titleViewRoD1CShimmerT: ConstraintLayout
    private lateinit var headerTitleD1CShimmerT: ImageView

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
    private lateinit var headerViewTS: ConstraintLayout
    private lateinit var headerViewT: ConstraintLayout
    private lateinit var headerViewShimmer: ConstraintLayout
    private lateinit var scopeLayoutTS: RelativeLayout
    private lateinit var scopeImageTS: ImageView
    private lateinit var scopeLayoutT: RelativeLayout
    private lateinit var scopeImageT: ImageView

    private var changeIconColor = true
    private var DEFAULT = "default"
    private var headerTitleText: String? = null
    private var headerSubtitleText: String? = null
    private var headerTitleTextColor: Int? = null
    private var headerRightActionText: String? = null
    private var headerRightActionTextColor: Int? = null

    var  headerLeftBackActionIconDrawable: Drawable? = null
    var headerLeftDownActionIconDrawable: Drawable? = null
    var headerRightActionIconDrawable: Drawable? = null
    private var headerIconColor: Int? = null
    private var rightIconOne: Drawable? = null
    private var rightIconTwo: Drawable? = null
    var  imageContentOnedesc: String? = null
    var  imageContentTwodesc: String? = null
    /**
     * The binding must run before anything else touches the lateinit fields. Reading any of them
     * before initView finishes throws UninitializedPropertyAccessException.
     */
    init {
        initView(context)
    }
    //Linking layout view with xml file using inflater
    private fun initView(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing attachToRoot = true adds the layout's children under this FrameLayout and
        // returns this view itself. The findViewById calls below therefore search this header's
        // own subtree. With false, the children would never be added to the header.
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
        // The field name does not match the id: headerRightActionTextViewTS is bound from
        // headerRightActionTextTS, and headerRightActionTextViewT below from
        // headerRightActionTextT. Search by id, not by field name.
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


        // Containers and placeholder images for the title-only shimmer. removeTitleShimmerView
        // hides the containers in this group.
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
        removeTitleSubtitleShimmerView()
        removeTitleShimmerView()
        removeTitleSubtitleView()
        removeTitleView()
    }


    /*
    Method to remove entire title-only shimmer view visibility
     */
    private fun removeTitleShimmerView() {
        // GONE rather than INVISIBLE, so the hidden shimmer takes no space and does not push the
        // visible variant out of place.
        headerShimmerT.visibility = View.GONE
        headerLeftActionIconVShimmerT.visibility = View.GONE
        titleViewRoShimmerT.visibility = View.GONE
        headerRightActionTextShimmerT.visibility = View.GONE
        headerRightTextShimmerT.visibility = View.GONE
        headerRightActionIconShimmerT.visibility = View.GONE
        // The D-style title and its right-side placeholders sit in their own containers, separate
        // from the plain title ones above. Both groups must be hidden, or a D placeholder can
        // remain on screen next to a plain title.
        titleViewRoDShimmerT.visibility = View.GONE
        headerRightActionDTextShimmerT.visibility = View.GONE
        headerRightIL1DShimmerT.visibility = View.GONE
        headerRightIL2DShimmerT.visibility = View.GONE
        // The D1C shimmer title is a separate container. It also has to be hidden here, or it
        // stays visible after a switch to another variant.
        titleViewRoD1CShimmerT.visibility = View.GONE
    }
}
