package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvetro.mobile.framework.ui.R.color
import com.renvetro.mobile.framework.ui.R.styleable
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

class CUPageHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private var headerTitleText: String? = null
    private var headerSubtitleText: String? = null
    private var headerTitleTextColor: Int? = null
    private var headerRightActionText: String? = null
    private var headerRightActionTextColor: Int? = null

    private var headerLeftBackActionIconDrawable: Drawable? = null
    private var headerLeftDownActionIconDrawable: Drawable? = null
    private var headerRightActionIconDrawable: Drawable? = null

    private var headerIconColor: Int? = null
    private var changeIconColor = true
    private var rightIconOne: Drawable? = null
    private var rightIconTwo: Drawable? = null
    //Skeleton

    private lateinit var shimmerBannerT: CitiShimmerLayout
    private lateinit var headerShimmerT: LinearLayout
    private lateinit var titleViewRoShimmerT: ConstraintLayout
    private lateinit var headerViewShimmer: ConstraintLayout

    private lateinit var headerTitleShimmerT: ImageView
    private lateinit var shimmerBanner: CitiShimmerLayout
    private lateinit var headerShimmer: LinearLayout

    private lateinit var headerTitleShimmer: ImageView



    private lateinit var titleViewRoD1CShimmerT: ConstraintLayout
    private lateinit var titleViewRoD1CShimmer: ConstraintLayout


    private lateinit var headerTitleD1CShimmerT: ImageView
    private lateinit var headerTitleD1CShimmer: ImageView
    private lateinit var headerSubTitleShimmer: ImageView
    private lateinit var headerSubTitleD1CShimmer: ImageView
    private lateinit var headerLeftActionIconLLShimmer: ConstraintLayout
    private lateinit var headerLeftActionIconLLShimmerT: ConstraintLayout
    private lateinit var headerRightActionDTextShimmer: ConstraintLayout
    /**
     * Shows the placeholders for one header layout. The header type picks the container, and the
     * shimmer type picks which inner placeholders become visible. Nothing here hides placeholders,
     * so pieces made visible by an earlier call stay visible.
     */
    fun showShimmerPageHeader(
        headerType: HeaderType, shimmerType: ShimmerType, state: String
    ){
        checkAccessibility(state)
        // Only the TITLE_SUBTITLE_DOUBLE_ICON_NOLEFTICON branch assigns and reads this.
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
                    // Both double-icon variants skip showTitleShimmer, so no title placeholder
                    // appears next to two right icons.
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
            // The double-icon header reuses the TITLE views, so every helper gets
            // HeaderType.TITLE, not TITLE_DOUBLE_ICON.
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
            // Like TITLE_DOUBLE_ICON, this reuses the subtitle views by passing
            // HeaderType.TITLE_SUBTITLE to the helpers.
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
            // The left icon is hidden directly, and the D1C title views are used instead of the
            // ones showTitleShimmer handles.
            HeaderType.TITLE_DOUBLE_ICON_NOLEFTICON -> {
                headerLeftActionIconLLShimmerT.visibility = View.GONE
                showHeaderShimmer(HeaderType.TITLE)
                titleViewRoD1CShimmerT.visibility=View.VISIBLE
                headerTitleD1CShimmerT.visibility=View.VISIBLE
                showRightDoubleIconShimmerView(HeaderType.TITLE_DOUBLE_ICON_NOLEFTICON)
            }
            HeaderType.TITLE_SUBTITLE_DOUBLE_ICON_NOLEFTICON -> {
                // The container and the banner both get the same 68dp height so the shimmer fills
                // the whole header.
                height = DisplayUtils.dpToPx(context, 68F)
                var layoutParams = headerShimmer.layoutParams
                layoutParams.height = height
                headerShimmer.layoutParams = layoutParams
                layoutParams = shimmerBanner.layoutParams
                layoutParams.height = height
                shimmerBanner.layoutParams = layoutParams
                // The 48dp height set on these params is replaced at the assignment below. There,
                // headerViewShimmer gets new params that wrap their content, with 12dp start and
                // 8dp top margins.
                layoutParams = headerViewShimmer.layoutParams
                height = DisplayUtils.dpToPx(context, 48F)
                layoutParams.height = height
                headerViewShimmer.layoutParams = layoutParams
                // Inside this FrameLayout subclass, LayoutParams resolves to
                // FrameLayout.LayoutParams.
                val mlp =
                    LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                mlp.setMargins(
                    DisplayUtils.dpToPx(context, 12F),
                    DisplayUtils.dpToPx(context, 8F),
                    DisplayUtils.dpToPx(context, 0F),
                    DisplayUtils.dpToPx(context, 0F)
                )
                headerViewShimmer.layoutParams = mlp
                headerLeftActionIconLLShimmer.visibility = View.GONE
                // The resizing above runs before the skeleton container is shown.
                showHeaderShimmer(HeaderType.TITLE_SUBTITLE)
                titleViewRoD1CShimmer.visibility=View.VISIBLE
                headerTitleD1CShimmer.visibility=View.VISIBLE
                headerSubTitleD1CShimmer.visibility=View.VISIBLE
                val paramsTextView =
                    ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                paramsTextView.h = 0
                paramsTextView.s = 0
                paramsTextView.setMargins(
                    DisplayUtils.dpToPx(context, 12F),
                    DisplayUtils.dpToPx(context, 4F),
                    DisplayUtils.dpToPx(context, 12F),
                    DisplayUtils.dpToPx(context, 0F)
                )
                headerRightActionDTextShimmer.layoutParams = paramsTextView
                // This uses the ...ShimmerView helper with the exact header type, unlike the other
                // branches, which pass a reduced type.
                showRightDoubleIconShimmerView(HeaderType.TITLE_SUBTITLE_DOUBLE_ICON_NOLEFTICON)
            }
        }
    }
    /**
     * TITLE and TITLE_DOUBLE_ICON share the T views, and the two subtitle types share the others.
     * The NOLEFTICON types match no branch, so for them this call does nothing.
     */
    fun showTitleShimmer(headerType: HeaderType) {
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

    /**
     * Only the outer container and banner are hidden. Inner placeholders keep their visibility for
     * the next show call.
     */
    fun stopShimmerTitleSubTitle(){
        headerShimmer.visibility = View.GONE
        shimmerBanner.visibility = View.GONE
    }
    fun stopShimmerTitle() {
        headerShimmerT.visibility = View.GONE
        shimmerBannerT.visibility = View.GONE
    }

    init {
       // This runs before the attributes are read, so the view setup cannot depend on the values
       // read below.
       initView(context)

        // defStyleAttr and defStyleRes are both 0, so the constructor's defStyle is not used for
        // these lookups. Only XML attributes and the theme apply. A null attrs, as from the
        // one-argument constructor, yields all defaults.
        val typeArray = context.theme.obtainStyledAttributes(
            attrs, styleable.CUPageHeader, 0, 0
        )
        try {
            // getString returns null for an absent attribute, so the text fields stay null unless
            // set in XML.
            headerTitleText= typeArray.getString(styleable.CUPageHeader_pageHeaderTitleText)
            headerSubtitleText= typeArray.getString(styleable.CUPageHeader_pageHeaderSubTitleText)
            // The fallback means this field is never null after init. An unset text color becomes
            // colorPrimaryDark.
            headerTitleTextColor= typeArray.getColor(
                 styleable.CUPageHeader_pageHeaderTextColor,
                resources.getColor(color.colorPrimaryDark)
            )
            headerRightActionText = typeArray.getString(styleable.CUPageHeader_pageHeaderRightIconActionText)
            // A default of 0 is fully transparent ARGB, so an unset color cannot be told apart
            // from an explicit transparent one.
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
            // Like the title color, this falls back to a theme colour (colorPrimary), so it is
            // never null after init.
            headerIconColor= typeArray.getColor(
                styleable.CUPageHeader_pageHeaderIconColor,
                resources.getColor(color.colorPrimary)
            )
            // The default of true matches the field initializer, so leaving the attribute out
            // keeps icon tinting on.
            changeIconColor=typeArray.getBoolean(styleable.CUPageHeader_pageChangeHeaderIconColor,true)
            rightIconOne= typeArray.getDrawable(styleable.CUPageHeader_pageHeaderRightIconOne)
            rightIconTwo= typeArray.getDrawable(styleable.CUPageHeader_pageHeaderRightIconTwo)
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws, and no value may
            // be read from it after this.
            typeArray.recycle()
        }

    }

}
