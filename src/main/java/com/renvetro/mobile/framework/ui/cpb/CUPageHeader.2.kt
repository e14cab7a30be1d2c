package com.renvetro.mobile.framework.ui.cpb

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.cpb.cubottomsheetdrawer.ContextUtils
import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager

/**
 * Page header whose title, title-subtitle and shimmer variants all live in one layout and are
 * switched by visibility. Every lateinit view must be assigned before any method here touches it,
 * or an UninitializedPropertyAccessException is thrown.
 */
class CUPageHeader : FrameLayout {
    /**
     * Both icon drawables start null, and the getters at the end of the class do not guard against
     * that.
     */
    private var headerLeftBackActionIconDrawable: Drawable? = null
    private var headerLeftDownActionIconDrawable: Drawable? = null
    private lateinit var headerShimmer: LinearLayout
    private lateinit var headerLeftActionIconVShimmer : LinearLayout
    private lateinit var titleViewRoShimmer : ConstraintLayout
    private lateinit var headerRightActionTextShimmer : ConstraintLayout
    private lateinit var headerRightTextShimmer : LinearLayout
    private lateinit var headerRightActionIconShimmer : LinearLayout
    private lateinit var titleViewRoDShimmer : ConstraintLayout
    private lateinit var headerRightActionDTextShimmer : ConstraintLayout
    private lateinit var headerRightIL1DShimmer : ConstraintLayout
    private lateinit var headerRightIL2DShimmer : ConstraintLayout
    private lateinit var headerRightI1DShimmer : ImageView
    private lateinit var headerRightI2DShimmer : ImageView
    private lateinit var titleViewRoD1CShimmer: ConstraintLayout
    private lateinit var headerLeftActionIconV1TS: RelativeLayout
    private lateinit var headerLeftActionIconV2TS: RelativeLayout
    private lateinit var titleViewRoTS : ConstraintLayout
    private lateinit var titleViewRoTSD: ConstraintLayout
    private lateinit var titleViewRoTSD1C: ConstraintLayout
    private lateinit var headerRightActionTextLLTS : ConstraintLayout
    private lateinit var headerRightTextTS : LinearLayout
    private lateinit var headerRightActionIconLTS : RelativeLayout
    private lateinit var headerRightActionTextLLTSD : ConstraintLayout
    private lateinit var headerRight2IconTSD : RelativeLayout
    private lateinit var headerRightActionIconLTSD : RelativeLayout
    private lateinit var headerLeftActionIconV1T: RelativeLayout
    private lateinit var headerLeftActionIconV2T: RelativeLayout
    private lateinit var titleViewRoT : ConstraintLayout
    private lateinit var titleViewRoTD: ConstraintLayout
    private lateinit var titleViewRoTD1C: ConstraintLayout
    private lateinit var headerRightActionTextLLT : ConstraintLayout
    private lateinit var headerRightTextT : LinearLayout
    private lateinit var headerRightActionIconLT : RelativeLayout
    private lateinit var headerRightActionTextLLTD : ConstraintLayout
    private lateinit var headerRight2IconTD : RelativeLayout
    private lateinit var headerRightActionIconLTD : RelativeLayout
    private lateinit var headerRightActionDTextShimmerT : ConstraintLayout
    private lateinit var headerRightIL1DShimmerT : ConstraintLayout
    private lateinit var headerRightIL2DShimmerT : ConstraintLayout
    private lateinit var headerRightI1DShimmerT : ImageView
    private lateinit var headerRightI2DShimmerT : ImageView
    /**
     * Hides the shimmer containers. Nothing here makes them visible again, so a later shimmer
     * needs showRightDoubleIconShimmerView or direct visibility changes.
     */
    private fun removeTitleSubtitleShimmerView(){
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
    /**
     * Hides the title-subtitle set (the "TS" suffixed views), which stays separate from the
     * title-only "T" set cleared by removeTitleView.
     */
    private fun removeTitleSubtitleView() {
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
     * The subtitle header types use the unsuffixed shimmer views, and the title-only types use the
     * "T" suffixed ones. Header types outside both groups change nothing. Only VISIBLE is ever set
     * here, so the other group keeps its current visibility.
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
     * Must be assigned before addPageHeaderView or either accessibility method runs.
     */
    private lateinit var pageHeaderLL: FrameLayout

    /**
     * Adds the page header layout to this view and redraws it.
     */
    fun addPageHeaderView() {
        // ViewGroup.addView throws IllegalStateException if pageHeaderLL already has a parent, so
        // this may only succeed once per header.
        this.addView(pageHeaderLL)
        this.invalidate()
    }

    /**
     * Changes the color of the header icons based on the current theme.
     */
    fun changeColorByTheme() {
        // A null context result passes the nullable cast, but a non-null result that is not an
        // Activity throws ClassCastException.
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
        pageHeaderLL.requestFocus()
        // Given "Header" and "expanded", the description becomes "Header , expanded". An empty
        // state leaves just "Header", with no trailing separator.
        if (state.length == 0) {
            pageHeaderLL.setContentDescription(componentName)
        } else {
            pageHeaderLL.setContentDescription(componentName + " , " + state)
        }
    }

    fun getHeaderLeftBackIcon(): Drawable {
        // Throws NullPointerException if the back icon drawable was never assigned.
        return headerLeftBackActionIconDrawable!! }
    fun getHeaderLeftDropIcon(): Drawable {
        // Throws NullPointerException if the down icon drawable was never assigned.
        return headerLeftDownActionIconDrawable!! }
}
