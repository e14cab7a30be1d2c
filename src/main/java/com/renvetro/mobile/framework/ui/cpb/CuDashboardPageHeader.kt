/*
 * Dashboard header view that inflates one layout holding two sets of views and shows one set at a
 * time: a plain set for the left icon header and an NLI-suffixed set shared by the three right
 * icon, one right icon and error headers. Callers usually show the shimmer first with
 * showDashboardHeaderShimmer, fill in title, subtitle and icons through the public setters, and
 * finally call stopShimmerDashboardHeader, which picks the visible set through showEnabledView.
 * Icon setters store the drawable, set its accessibility text and route the click listener through
 * iconClickListener according to the header type. The background and link colours are chosen from
 * the current theme name in changePageHeaderColorByTheme. The notification count and the header
 * content string are kept between calls so later steps can reuse them.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.cpb.cubottomsheetdrawer.ContextUtils
import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

/**
 * CuDashboardPageHeader
 *
 *
 * Dashboard page header with a left icon header, a three right icon header, a one right icon header
 * and an error header. Each shows a title, an optional subtitle link and action icons; while the data
 * is loading a shimmer is shown instead. The background follows the current theme.
 */
class CuDashboardPageHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {


    /**
     * Badge container around notificationNo for the left icon header; showNotification shows it
     * only for a positive count.
     */
    private lateinit var counter: RelativeLayout
    private lateinit var counterNLI: RelativeLayout
    private lateinit var dashboardHeaderShimmer: LinearLayout
    private lateinit var goldenStrip: LinearLayout
    /**
     * Content string saved by showDashboardHeaderShimmer and written back as the header's content
     * description by stopShimmerDashboardHeader; it stays null until a shimmer has been shown.
     */
    private var headerContent: String? = null
    private lateinit var headerLeftIconLL: ConstraintLayout
    private lateinit var headerRightActionLL: ConstraintLayout
    private lateinit var headerRightActionLLNLI: ConstraintLayout
    private lateinit var headerSubTitleTextViewNLI: CUTextLink
    private lateinit var headerSubheaderLL: ConstraintLayout
    private lateinit var headerTitleShimmer: ImageView
    private lateinit var headerTitleTextView: TextView
    private lateinit var headerTitleTextViewNLI: TextView
    private lateinit var homePageHeader: ConstraintLayout
    private lateinit var iconShimmer: ImageView
    private lateinit var leftImage: ImageView
    private lateinit var leftImageLL: RelativeLayout
    /**
     * Last count passed to showRightIconTwoWithBell; oneRightIconHeader reads it to decide whether
     * counterNLI is shown, so the count has to be set before the header is switched on.
     */
    private var notificationCount: Int = 0
    private lateinit var notificationNo: TextView
    private lateinit var notificationNoNLI: TextView
    private lateinit var pageHeader: ConstraintLayout
    private lateinit var pageHeaderNLI: ConstraintLayout
    private lateinit var rightImageOne: ImageView
    private lateinit var rightImageOneLL: RelativeLayout
    private lateinit var rightImageOneLLNLI: RelativeLayout
    private lateinit var rightImageOneNLI: ImageView
    private lateinit var rightImageThirdLLNLI: RelativeLayout
    private lateinit var rightImageThirdNLI: ImageView
    private lateinit var rightImageTwo: ImageView
    private lateinit var rightImageTwoLL: RelativeLayout
    private lateinit var rightImageTwoLLNLI: RelativeLayout
    private lateinit var rightImageTwoNLI: ImageView
    private lateinit var shimmerBanner: CitiShimmerLayout
    private lateinit var subtitleIconNLI: ImageView
    private lateinit var titleView: ConstraintLayout
    private lateinit var titleViewNLI: ConstraintLayout
    /**
     * Set from the XML attribute in init and again by setLeftIconImage; getDrawable leaves it null
     * when the attribute is absent.
     */
    private var leftIconDrawable: Drawable? = null
    private var titleText: String? = null
    private var subtitleText: String? = null
    /**
     * Throws NullPointerException while no left icon has been given in XML or through
     * setLeftIconImage.
     */
    val leftIconImage
        get() = leftIconDrawable!!

    /**
     * Throws NullPointerException until rightIconOneDrawable is set from XML or
     * setRightIconOneImage.
     */
    val rightIconOneImage
        get() = rightIconOneDrawable!!

    /**
     * Throws NullPointerException until rightIconThreeDrawable is set from XML or
     * setRightIconThreeImage.
     */
    val rightIconThreeImage
        get() = rightIconThreeDrawable!!

    /**
     * Throws NullPointerException until rightIconTwoDrawable is set from XML, setRightIconTwoImage
     * or showRightIconTwoWithBell.
     */
    val rightIconTwoImage
        get() = rightIconTwoDrawable!!
    private var rightIconOneDrawable: Drawable? = null
    private var rightIconTwoDrawable: Drawable? = null
    private var rightIconThreeDrawable: Drawable? = null
    /**
     * After init this holds the attribute's integer value, or 0 when the attribute is missing, so
     * it is only null after setSubtitleIcon is called with null.
     */
    private var subTitleIcon: Int? = null

    /**
     * Throws NullPointerException only when setSubtitleIcon last stored null.
     */
    val subtitleIcon
        get() = subTitleIcon!!

    /**
     * Throws NullPointerException until subtitleText is set from XML or by setTextData with a
     * non-empty subtitle; setSubtitleIcon depends on this.
     */
    fun getSubtitleText(): String = subtitleText!!

    /**
     * Throws NullPointerException while no title has come from XML, setTextData or
     * setTitleSubTitleText.
     */
    fun getTitleText(): String = titleText!!

    /**
     * Views must be inflated and bound before anything else touches the lateinit fields, so
     * initView runs first.
     */
    init {
        initView(context)

        // Reads the header's custom XML attributes; every attribute is optional and a missing one
        // leaves its field null, or 0 for the subtitle icon.
        context.theme.obtainStyledAttributes(
            attrs,
            AppResources.styleable.CuDashboardPageHeader, 0, 0
        ).apply {

            try {

                leftIconDrawable = getDrawable(AppResources.styleable.CuDashboardPageHeader_dashboardHeaderLeftIcon)
                titleText = getString(
                    AppResources.styleable.CuDashboardPageHeader_dashboardHeaderTitleText
                )
                subtitleText = getString(
                    AppResources.styleable.CuDashboardPageHeader_dashboardHeaderSubTitleText
                )
                subTitleIcon = getInt(AppResources.styleable.CuDashboardPageHeader_dashboardHeaderSubtitleIcon, 0)
                rightIconOneDrawable = getDrawable(AppResources.styleable.CuDashboardPageHeader_dashboardHeaderRightIconOne)
                rightIconTwoDrawable = getDrawable(AppResources.styleable.CuDashboardPageHeader_dashboardHeaderRightIconTwo)
                rightIconThreeDrawable = getDrawable(AppResources.styleable.CuDashboardPageHeader_dashboardHeaderRightIconThree)

            } finally {

                // Recycling in finally releases the TypedArray even if one of the reads throws.
                recycle()

            }

        }
    }

    /**
     * Applies the white icon tint first, then picks the background drawable and subtitle colours
     * by theme name; each theme appears twice, once with and once without the _NO_ACTTIONBAR
     * suffix.
     */
    private fun changePageHeaderColorByTheme(type: DashboardHeaderType) {
        // The cast below throws ClassCastException if the resolved context is not an Activity.
        val activityContext = ContextUtils.getActivityContext(context)
        val selectedTheme = ThemeManager.getCurrentTheme(activityContext as Activity)
        // Icon tint runs before the theme check, so icons are tinted white even when the theme
        // name matches no branch.
        setIconColor(type)
        when (selectedTheme) {
            "THEME_CITI_BLUE", "THEME_CITI_BLUE_NO_ACTTIONBAR" -> {
                setSubtitleIconColor(AppResources.color.globalWhite)
                setSubtitleLinkColor(type, AppResources.color.globalWhite)
                homePageHeader.setBackgroundResource(AppResources.drawable.dashboard_header_citi_blue_background)
            }
            "THEME_CITI_CPC", "THEME_CITI_CPC_NO_ACTTIONBAR" -> {
                setSubtitleIconColor(AppResources.color.globalWhite)
                setSubtitleLinkColor(type, AppResources.color.globalWhite)
                homePageHeader.setBackgroundResource(AppResources.drawable.dashboard_header_citi_private_client_background)
            }
            "THEME_CITI_GOLD", "THEME_CITI_GOLD_NO_ACTTIONBAR" -> {
                // Unlike the other themes, the gold-named pair uses a highlight colour for the
                // subtitle link and icon instead of white.
                homePageHeader.setBackgroundResource(AppResources.drawable.dashboard_header_citi_gold_background)
                setSubtitleIconColor(AppResources.color.citiGoldPrimaryHighlight)
                setSubtitleLinkColor(type, AppResources.color.citiGoldPrimaryHighlight)
                // The strip is only made visible here, and only for the two header types that use
                // the NLI views.
                if (type == DashboardHeaderType.THREERIGHTICONHEADER || type == DashboardHeaderType.ONERIGHTICONHEADER) {
                    goldenStrip.visibility = View.VISIBLE
                }
            }
            "THEME_CITI_PLUS", "THEME_CITI_PLUS_NO_ACTTIONBAR" -> {
                setSubtitleIconColor(AppResources.color.globalWhite)
                setSubtitleLinkColor(type, AppResources.color.globalWhite)
                homePageHeader.setBackgroundResource(AppResources.drawable.dashboard_header_citi_plus_background)
            }
            "THEME_CITI_PRIORITY", "THEME_CITI_PRIORITY_NO_ACTTIONBAR" -> {
                setSubtitleIconColor(AppResources.color.globalWhite)
                setSubtitleLinkColor(type, AppResources.color.globalWhite)
                homePageHeader.setBackgroundResource(AppResources.drawable.dashboard_header_citi_priority_background)
            }
            "THEME_CITI_PRIVATEBANK", "THEME_CITI_PRIVATEBANK_NO_ACTTIONBAR" -> {
                setSubtitleIconColor(AppResources.color.globalWhite)
                setSubtitleLinkColor(type, AppResources.color.globalWhite)
                homePageHeader.setBackgroundResource(AppResources.drawable.dashboard_header_citi_private_bank_background)
            }
            else -> return
        }
    }

    /**
     * Hides the shared NLI title and action views; rightImageOneLLNLI and rightImageThirdLLNLI are
     * not touched here, and threeRightIconHeader hides them itself.
     */
    private fun hideRightSection() {
        //No title and action section
        pageHeaderNLI.visibility = View.GONE
        titleViewNLI.visibility = View.GONE
        headerTitleTextViewNLI.visibility = View.GONE
        headerSubheaderLL.visibility = View.GONE
        headerSubTitleTextViewNLI.visibility = View.GONE
        headerRightActionLLNLI.visibility = View.GONE
        rightImageTwoLLNLI.visibility = View.GONE
        rightImageTwoNLI.visibility = View.GONE
        counterNLI.visibility = View.GONE
    }
    private fun hideSubValueView() {
        headerSubTitleTextViewNLI.visibility = View.GONE
    }

    /**
     * Maps an icon slot and header type to the clickable container that receives the listener; any
     * combination not listed, such as LEFTIMAGE with a right icon header, is ignored without
     * error.
     */
    private fun iconClickListener(
        icontype: ICONTYPE,
        header: DashboardHeaderType,
        onClickListener: OnClickListener
    ) {
        // Each target receives the listener through setOnClickListener, so a later call for the
        // same container replaces the earlier listener.
        when (icontype) {
            ICONTYPE.LEFTIMAGE -> {
                if (header == DashboardHeaderType.LEFTICONHEADER) {
                    leftImageLL.setOnClickListener(onClickListener)
                }
            }
            ICONTYPE.RIGHTIMAGEONE -> {
                if (header == DashboardHeaderType.LEFTICONHEADER) {
                    rightImageOneLL.setOnClickListener(onClickListener)
                } else if (header == DashboardHeaderType.THREERIGHTICONHEADER) {
                    rightImageOneLLNLI.setOnClickListener(onClickListener)
                }
            }
            ICONTYPE.RIGHTIMAGETHREE -> {
                if (header == DashboardHeaderType.THREERIGHTICONHEADER) {
                    rightImageThirdLLNLI.setOnClickListener(onClickListener)
                }
            }
            // The notification badge has no separate click target: NOTIFICATIONCOUNT and
            // RIGHTIMAGETWO share the icon two container, so whichever is set last wins.
            ICONTYPE.RIGHTIMAGETWO, ICONTYPE.NOTIFICATIONCOUNT -> {
                if (header == DashboardHeaderType.LEFTICONHEADER) {
                    rightImageTwoLL.setOnClickListener(onClickListener)
                } else if ((header == DashboardHeaderType.THREERIGHTICONHEADER) || (header == DashboardHeaderType.ONERIGHTICONHEADER)) {
                    rightImageTwoLLNLI.setOnClickListener(onClickListener)
                }
            }
            // The subtitle link takes the listener through the CUTextLink API, not a plain view
            // click listener.
            ICONTYPE.SUBTITILEICON -> {
                if ((header == DashboardHeaderType.THREERIGHTICONHEADER) || (header == DashboardHeaderType.ONERIGHTICONHEADER)) {
                    headerSubTitleTextViewNLI.setTextLinkClickListener(onClickListener)
                }
            }
        }
    }

    /**
     * Toggles every view of the left icon header set together; the counter badge is left alone and
     * is governed by showNotification.
     */
    private fun leftOneIconHeader(enabled: Boolean) {
        pageHeader.visibility = if (enabled) View.VISIBLE else View.GONE
        titleView.visibility = if (enabled) View.VISIBLE else View.GONE
        headerTitleTextView.visibility = if (enabled) View.VISIBLE else View.GONE
        headerLeftIconLL.visibility = if (enabled) View.VISIBLE else View.GONE
        leftImageLL.visibility = if (enabled) View.VISIBLE else View.GONE
        leftImage.visibility = if (enabled) View.VISIBLE else View.GONE
        headerRightActionLL.visibility = if (enabled) View.VISIBLE else View.GONE
        rightImageTwoLL.visibility = if (enabled) View.VISIBLE else View.GONE
        rightImageTwo.visibility = if (enabled) View.VISIBLE else View.GONE
        rightImageOneLL.visibility = if (enabled) View.VISIBLE else View.GONE
        rightImageOne.visibility = if (enabled) View.VISIBLE else View.GONE

    }

    /**
     * Shows the shared NLI title area plus only icon two; with enabled false it defers entirely to
     * hideRightSection.
     */
    private fun oneRightIconHeader(enabled: Boolean, subValue: Boolean) {

        if (enabled) {

            showLeftSection()

            rightImageTwoLLNLI.visibility = View.VISIBLE
            rightImageTwoNLI.visibility = View.VISIBLE
            // For example, notificationCount 3 shows counterNLI and 0 leaves it as it was; a later
            // showNotification call can still change it.
            if (notificationCount > 0) {
                counterNLI.visibility = View.VISIBLE
            }
            // subValue decides only whether the subtitle link is visible; its text is set
            // elsewhere.
            if (subValue) {
                showSubValueView()
            } else {
                hideSubValueView()
            }

        } else {

            hideRightSection()
        }
    }

    /**
     * Only the NLI title is resized; a MEDIUM style gives a 20dp tall view with 13sp text and
     * SMALL gives 16dp with 11sp, while any other style leaves the layout values as they are.
     */
    private fun setHeaderTitleHeight(header: DashboardHeaderType, height: HeaderHeightStyle) {
        if (header == DashboardHeaderType.THREERIGHTICONHEADER || header == DashboardHeaderType.ONERIGHTICONHEADER) {
            when {
                height == HeaderHeightStyle.MEDIUM -> {
                    // The view's existing params object is edited in place and assigned back, so
                    // its constraints from the layout are kept and only the height changes.
                    var params: ViewGroup.LayoutParams = headerTitleTextViewNLI.layoutParams
                    params.height = DisplayUtils.dpToPx(context, 20.0f)
                    headerTitleTextViewNLI.layoutParams = params
                    // TextView.setTextSize with a bare float is in scaled pixels, so these sizes
                    // follow the user's font scale.
                    headerTitleTextViewNLI.textSize = 13.0f
                }
                height == HeaderHeightStyle.SMALL -> {
                    var params: ViewGroup.LayoutParams = headerTitleTextViewNLI.layoutParams
                    params.height = DisplayUtils.dpToPx(context, 16.0f)
                    headerTitleTextViewNLI.layoutParams = params
                    headerTitleTextViewNLI.textSize = 11.0f

                }
            }
        }
    }

    /**
     * Tints whichever icon set the header type uses to white with SRC_IN, so only the drawable's
     * shape is kept and its own colours are replaced.
     */
    private fun setIconColor(type: DashboardHeaderType) {
        if (type == DashboardHeaderType.LEFTICONHEADER) {
            leftImage.setColorFilter(
                ContextCompat.getColor(
                    context,
                    AppResources.color.globalWhite
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
            rightImageOne.setColorFilter(
                ContextCompat.getColor(
                    context,
                    AppResources.color.globalWhite
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
            rightImageTwo.setColorFilter(
                ContextCompat.getColor(
                    context,
                    AppResources.color.globalWhite
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )

        } else if (type == DashboardHeaderType.THREERIGHTICONHEADER || type == DashboardHeaderType.ONERIGHTICONHEADER) {
            rightImageOneNLI.setColorFilter(
                ContextCompat.getColor(
                    context,
                    AppResources.color.globalWhite
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
            rightImageTwoNLI.setColorFilter(
                ContextCompat.getColor(
                    context,
                    AppResources.color.globalWhite
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
            rightImageThirdNLI.setColorFilter(
                ContextCompat.getColor(
                    context,
                    AppResources.color.globalWhite
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * Icon tint is passed straight to CUTextLink; the argument is a colour resource id from
     * AppResources.color.
     */
    private fun setSubtitleIconColor(color: Int) {
        headerSubTitleTextViewNLI.setIconTint(color)
    }

    /**
     * Shows or hides the four shimmer placeholders together; it does not start or stop any
     * animation on CitiShimmerLayout.
     */
    private fun shimmerView(enabled: Boolean) {
        val visibility = if (enabled) View.VISIBLE else View.GONE
        dashboardHeaderShimmer.visibility = visibility
        shimmerBanner.visibility = visibility
        headerTitleShimmer.visibility = visibility
        iconShimmer.visibility = visibility

    }

    /**
     * Switches the visible view set for a header type by switching the shimmer and each header set
     * on or off; the NLI helpers share views through hideRightSection, so the order of calls
     * within a branch decides the final state.
     */
    private fun showEnabledView(dashboardHeaderType: DashboardHeaderType, subValue: Boolean) {
        when (dashboardHeaderType) {
            DashboardHeaderType.SHIMMERHEADER -> {
                shimmerView(true)
                leftOneIconHeader(false)
                threeRightIconHeader(false, false)
                oneRightIconHeader(false, false)
            }
            DashboardHeaderType.LEFTICONHEADER -> {
                shimmerView(false)
                leftOneIconHeader(true)
                threeRightIconHeader(false, false)
                oneRightIconHeader(false, false)
            }
            DashboardHeaderType.THREERIGHTICONHEADER -> {
                shimmerView(false)
                leftOneIconHeader(false)
                threeRightIconHeader(true, subValue)
                oneRightIconHeader(false, false)
            }
            // The three-icon set is turned off before the one-icon set is turned on, because
            // hiding it hides the shared NLI views that oneRightIconHeader then shows again.
            DashboardHeaderType.ONERIGHTICONHEADER -> {
                shimmerView(false)
                leftOneIconHeader(false)
                threeRightIconHeader(false, false)
                oneRightIconHeader(true, subValue)
            }
            // The error header reuses the one right icon layout without a subtitle and then
            // removes the whole action area, leaving only the title.
            DashboardHeaderType.ERRORHEADER -> {
                shimmerView(false)
                leftOneIconHeader(false)
                threeRightIconHeader(false, false)
                oneRightIconHeader(true, false)
                headerRightActionLLNLI.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the NLI title row and the action container; despite the name, the action container on
     * the right is included.
     */
    private fun showLeftSection() {
        pageHeaderNLI.visibility = View.VISIBLE
        titleViewNLI.visibility = View.VISIBLE
        headerSubheaderLL.visibility = View.VISIBLE
        headerTitleTextViewNLI.visibility = View.VISIBLE
        headerRightActionLLNLI.visibility = View.VISIBLE
    }

    private fun showSubValueView() {
        headerSubTitleTextViewNLI.visibility = View.VISIBLE
    }

    /**
     * Shows the shared NLI title area together with all three right icons and the counter badge;
     * the badge is shown here whatever notificationCount holds.
     */
    private fun threeRightIconHeader(enabled: Boolean, subValue: Boolean) {
        if (enabled) {

            showLeftSection()

            if (subValue) {
                showSubValueView()
            } else {
                hideSubValueView()
            }

            rightImageOneLLNLI.visibility = View.VISIBLE
            rightImageOneNLI.visibility = View.VISIBLE
            rightImageTwoLLNLI.visibility = View.VISIBLE
            rightImageTwoNLI.visibility = View.VISIBLE
            counterNLI.visibility = View.VISIBLE
            rightImageThirdLLNLI.visibility = View.VISIBLE
            rightImageThirdNLI.visibility = View.VISIBLE

        } else {
            hideRightSection()
            rightImageOneLLNLI.visibility = View.GONE
            rightImageOneNLI.visibility = View.GONE
            rightImageThirdLLNLI.visibility = View.GONE
            rightImageThirdNLI.visibility = View.GONE
        }
    }

    /**
     * Inflates the header layout with this view as its attached parent and binds every lateinit
     * view field; it must run before any other member is used, and a missing id in the layout
     * would fail at the first use of that field.
     */
    fun initView(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(AppResources.layout.dashboard_page_header, this, true)
        homePageHeader = findViewById(AppResources.ViewIds.home_page_header)
        pageHeader = findViewById(AppResources.ViewIds.pageHeader)
        pageHeaderNLI = findViewById(AppResources.ViewIds.pageHeaderNLI)
        headerLeftIconLL = findViewById(AppResources.ViewIds.headerLeftIconLL)
        leftImageLL = findViewById(AppResources.ViewIds.leftImageLL)
        leftImage = findViewById(AppResources.ViewIds.leftImage)
        titleView = findViewById(AppResources.ViewIds.titleView)
        titleViewNLI = findViewById(AppResources.ViewIds.titleViewNLI)
        headerTitleTextView = findViewById(AppResources.ViewIds.headerTitleTextView)
        headerTitleTextViewNLI = findViewById(AppResources.ViewIds.headerTitleTextViewNLI)
        headerSubTitleTextViewNLI =
            findViewById(AppResources.ViewIds.headerSubTitleTextViewNLI)
        headerRightActionLL = findViewById(AppResources.ViewIds.headerRightActionLL)
        headerRightActionLLNLI =
            findViewById(AppResources.ViewIds.headerRightActionLLNLI)
        rightImageOneLL = findViewById(AppResources.ViewIds.rightImageOneLL)
        rightImageOneLLNLI =
            findViewById(AppResources.ViewIds.rightImageOneLLNLI)
        rightImageOne = findViewById(AppResources.ViewIds.rightImageOne)
        rightImageOneNLI = findViewById(AppResources.ViewIds.rightImageOneNLI)
        rightImageTwoLL = findViewById(AppResources.ViewIds.rightImageTwoLL)
        rightImageTwoLLNLI =
            findViewById(AppResources.ViewIds.rightImageTwoLLNLI)
        rightImageTwo = findViewById(AppResources.ViewIds.rightImageTwo)
        rightImageTwoNLI = findViewById(AppResources.ViewIds.rightImageTwoNLI)
        counter = findViewById(AppResources.ViewIds.counter)
        notificationNo = findViewById(AppResources.ViewIds.notificationNo)
        counterNLI = findViewById(AppResources.ViewIds.counterNLI)
        notificationNoNLI = findViewById(AppResources.ViewIds.notificationNoNLI)
        rightImageThirdLLNLI =
            findViewById(AppResources.ViewIds.rightImageThirdLLNLI)
        rightImageThirdNLI = findViewById(AppResources.ViewIds.rightImageThirdNLI)
        goldenStrip = findViewById(AppResources.ViewIds.goldenStrip)
        headerSubheaderLL = findViewById(AppResources.ViewIds.headerSubheaderLL)
        dashboardHeaderShimmer = findViewById(AppResources.ViewIds.dashboardHeaderShimmer)
        shimmerBanner = findViewById(AppResources.ViewIds.shimmerBanner)
        headerTitleShimmer = findViewById(AppResources.ViewIds.headerTitleShimmer)
        iconShimmer = findViewById(AppResources.ViewIds.iconShimmer)


    }






    /**
     * Shows the left icon slot whatever the header type, stores the drawable for leftIconImage and
     * labels the container as a button for accessibility; the listener is attached only when
     * iconClickListener accepts the icon type and header pair.
     */
    fun setLeftIconImage(
        leftIconDrawable: Drawable,
        content: String,
        icontype: ICONTYPE,
        type: DashboardHeaderType,
        onClickListener: OnClickListener
    ) {
        headerLeftIconLL.visibility = View.VISIBLE
        leftImageLL.visibility = View.VISIBLE
        leftImage.visibility = View.VISIBLE
        this.leftIconDrawable = leftIconDrawable
        leftImage.setImageDrawable(leftIconDrawable)
        leftImageLL.contentDescription = content
        AccessibilityManager.addAccessInfoRoleDesc(leftImageLL, "Button")
        iconClickListener(
            icontype,
            type,
            onClickListener
        )

    }

    /**
     * Builds the spoken label for the icon two container; for example content "Alerts", count 3
     * and notificationContent "new" give "Alerts, 3 new", while count 0 gives just "Alerts".
     */
    fun setNotificationAccessibility(
        header: DashboardHeaderType,
        content: String,
        count: Int,
        notificationContent: String
    ) {
        // A negative count matches neither branch, so the existing content description is left
        // unchanged.
        if (header == DashboardHeaderType.LEFTICONHEADER) {
            rightImageTwoLL.requestFocus()
            if (count == 0) {
                rightImageTwoLL.contentDescription = content
                AccessibilityManager.addAccessInfoRoleDesc(rightImageTwoLL, "Button")
            } else if (count > 0) {
                rightImageTwoLL.contentDescription = content + ", " + count + " " + notificationContent
                AccessibilityManager.addAccessInfoRoleDesc(rightImageTwoLL, "Button")
            }
        } else if (header == DashboardHeaderType.THREERIGHTICONHEADER || header == DashboardHeaderType.ONERIGHTICONHEADER) {
            rightImageTwoLLNLI.requestFocus()
            if (count == 0) {
                rightImageTwoLLNLI.contentDescription = content
                AccessibilityManager.addAccessInfoRoleDesc(rightImageTwoLLNLI, "Button")
            } else if (count > 0) {
                rightImageTwoLLNLI.contentDescription =
                    content + ", " + count +
                            " " + notificationContent
                AccessibilityManager.addAccessInfoRoleDesc(rightImageTwoLLNLI, "Button")
            }
        }
    }

    /**
     * Puts the drawable into the left header's icon one slot or into the NLI icon one slot
     * depending on the header type; other types only store the drawable.
     */
    fun setRightIconOneImage(
        rightIconOneDrawable: Drawable,
        content: String,
        icontype: ICONTYPE,
        header: DashboardHeaderType,
        onClickListener: OnClickListener
    ) {
        this.rightIconOneDrawable = rightIconOneDrawable
        if (header == DashboardHeaderType.LEFTICONHEADER) {
            headerRightActionLL.visibility = View.VISIBLE
            rightImageOneLL.visibility = View.VISIBLE
            rightImageOne.setImageDrawable(rightIconOneDrawable)
            rightImageOneLL.contentDescription = content
            AccessibilityManager.addAccessInfoRoleDesc(
                rightImageOneLL,
                "Button"
            )
            iconClickListener(
                icontype,
                DashboardHeaderType.LEFTICONHEADER,
                onClickListener
            )
        } else if (header == DashboardHeaderType.THREERIGHTICONHEADER || header == DashboardHeaderType.ONERIGHTICONHEADER) {
            headerRightActionLLNLI.visibility = View.VISIBLE
            rightImageOneLLNLI.visibility = View.VISIBLE
            rightImageOneNLI.setImageDrawable(rightIconOneDrawable)
            rightImageOneLLNLI.contentDescription = content
            AccessibilityManager.addAccessInfoRoleDesc(
                rightImageOneLLNLI,
                "Button"
            )
            // THREERIGHTICONHEADER is passed for the one right icon header as well, because
            // iconClickListener only maps icon one to rightImageOneLLNLI under that type.
            iconClickListener(
                icontype,
                DashboardHeaderType.THREERIGHTICONHEADER,
                onClickListener
            )
        }
    }

    /**
     * Always fills the NLI third icon slot, whatever the header type; the type only matters for
     * where iconClickListener attaches the listener.
     */
    fun setRightIconThreeImage(
        rightIconThreeDrawable: Drawable,
        content: String,
        icontype: ICONTYPE,
        type: DashboardHeaderType,
        onClickListener: OnClickListener
    ) {
        headerRightActionLL.visibility = View.VISIBLE
        rightImageThirdLLNLI.visibility = View.VISIBLE
        this.rightIconThreeDrawable = rightIconThreeDrawable
        rightImageThirdNLI.setImageDrawable(rightIconThreeDrawable)
        rightImageThirdLLNLI.contentDescription = content
        AccessibilityManager.addAccessInfoRoleDesc(rightImageThirdLLNLI, "Button")
        iconClickListener(
            icontype, type, onClickListener
        )
    }

    /**
     * With withNotification true the content description is not written here, so a count-aware
     * label set earlier by setNotificationAccessibility is kept.
     */
    fun setRightIconTwoImage(
        rightIconTwoDrawable: Drawable,
        content: String,
        icontype: ICONTYPE,
        header: DashboardHeaderType,
        withNotification: Boolean,
        onClickListener: OnClickListener
    ) {
        this.rightIconTwoDrawable = rightIconTwoDrawable
        if (header == DashboardHeaderType.LEFTICONHEADER) {
            headerRightActionLL.visibility = View.VISIBLE
            rightImageTwoLL.visibility = View.VISIBLE
            rightImageTwo.setImageDrawable(rightIconTwoDrawable)
            if (!withNotification) {
                rightImageTwoLL.contentDescription = content
                AccessibilityManager.addAccessInfoRoleDesc(rightImageTwoLL, "Button")
            }
            iconClickListener(icontype, header, onClickListener)
        } else if (header == DashboardHeaderType.THREERIGHTICONHEADER || header == DashboardHeaderType.ONERIGHTICONHEADER) {
            headerRightActionLLNLI.visibility = View.VISIBLE
            rightImageTwoLLNLI.visibility = View.VISIBLE
            rightImageTwoNLI.visibility = View.VISIBLE
            rightImageTwoNLI.setImageDrawable(rightIconTwoDrawable)
            if (!withNotification) {
                rightImageTwoLLNLI.contentDescription = content
                AccessibilityManager.addAccessInfoRoleDesc(rightImageTwoLLNLI, "Button")
            }
            iconClickListener(icontype, header, onClickListener)
        }
    }

    /**
     * Requires a subtitle, since getSubtitleText throws when none is stored; headers other than
     * the three and one right icon types only store the icon id.
     */
    fun setSubtitleIcon(
        subTitleIcon: Int?,
        underLineSubtitle: Boolean,
        icontype: ICONTYPE,
        header: DashboardHeaderType,
        role: String,
        onClickListener: OnClickListener?
    ) {
        this.subTitleIcon = subTitleIcon
        if (header == DashboardHeaderType.THREERIGHTICONHEADER || header == DashboardHeaderType.ONERIGHTICONHEADER) {
            headerSubTitleTextViewNLI.setTextLinkText(getSubtitleText(), underLineSubtitle)
            // A null icon skips the icon and colour set-up but still allows a listener to be
            // attached.
            subTitleIcon?.let {
                headerSubTitleTextViewNLI.setIcon(it)
                headerSubTitleTextViewNLI.setIconSmallStyle("RIGHT")
                // This sets the link colour to white, so calling it after the theme colouring
                // replaces the highlight colour chosen for the gold-named theme.
                headerSubTitleTextViewNLI.setTextLinkColor(AppResources.color.globalWhite)
            }
            onClickListener?.let {
                headerSubTitleTextViewNLI.setTextLinkClickListener(it)
                // The empty strings are passed as they stand; the subtitle text and the caller's
                // role string make up the accessible label.
                headerSubTitleTextViewNLI.setTextLinkAccessibility(
                    true, headerSubTitleTextViewNLI, "",
                    "", getSubtitleText(), TextLinkState.DefaultView, role
                )
            }
        }
    }

    /**
     * Colour is applied only to the NLI subtitle link; the left icon header has no link, so other
     * types are ignored.
     */
    fun setSubtitleLinkColor(type: DashboardHeaderType, color: Int) {
        if (type == DashboardHeaderType.THREERIGHTICONHEADER || type == DashboardHeaderType.ONERIGHTICONHEADER) {
            headerSubTitleTextViewNLI.setTextLinkColor(color)
        }
    }

    //Title and subtitle of the three right icon, one right icon and error headers
    fun setTextData(
        titleText: String?,
        subtitleText: String?,
        type: DashboardHeaderType,
        height: HeaderHeightStyle,
        font: HeaderFont
    ) {
        // Theme colouring runs before the text is set, so the subtitle link colour chosen there is
        // in place when the subtitle becomes visible.
        changePageHeaderColorByTheme(type)
        // The fixed THREERIGHTICONHEADER argument makes the MEDIUM or SMALL height apply to the
        // NLI title for every header type routed here.
        setHeaderTitleHeight(DashboardHeaderType.THREERIGHTICONHEADER, height)
        pageHeaderNLI.visibility = View.VISIBLE
        titleViewNLI.visibility = View.VISIBLE
        // A null or empty title leaves the title views hidden and does not store anything, so
        // getTitleText keeps its previous value.
        if (titleText != "" && titleText != null) {
            headerSubheaderLL.visibility = View.VISIBLE
            headerTitleTextViewNLI.visibility = View.VISIBLE
            this.titleText = titleText
            headerTitleTextViewNLI.text = titleText
            // Title text is always white here, whatever the theme.
            headerTitleTextViewNLI.setTextColor(resources.getColor(AppResources.color.globalWhite))
            when (font) {
                HeaderFont.NORMAL -> {
                    val typeface: Typeface =
                        resources.getFont(AppResources.font.citiinterstatelight)
                    headerTitleTextViewNLI.typeface = (typeface)
                }
                HeaderFont.BOLD -> {
                    val typeface: Typeface = resources.getFont(AppResources.font.citiinterstatebold)
                    headerTitleTextViewNLI.typeface = (typeface)
                }
            }
            // With no subtitle, the subheader row gets 10dp top and bottom margins so the title
            // sits centred in the space.
            if (subtitleText == "" || subtitleText == null) {
                // A new ConstraintLayout params object replaces the old one instead of editing it,
                // so constraints the layout file gave this view are not carried over.
                val params: MarginLayoutParams =
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                params.setMargins(
                    DisplayUtils.dpToPx(context, 0.0f),
                    DisplayUtils.dpToPx(context, 10.0f),
                    DisplayUtils.dpToPx(context, 0.0f),
                    DisplayUtils.dpToPx(context, 10.0f)
                )
                headerSubheaderLL.layoutParams = params


            }
        }
        // The subtitle is stored and shown only when non-empty; an empty value keeps the earlier
        // subtitle and visibility.
        if (subtitleText != "" && subtitleText != null) {
            headerSubTitleTextViewNLI.visibility = View.VISIBLE
            this.subtitleText = subtitleText
        }
        // Focus and the spoken title are set only while the accessibility service reports itself
        // enabled.
        if (AccessibilityManager.getAccessibilityEnabled()) {
            if (titleText != "" && titleText != null) {
                headerTitleTextViewNLI.requestFocus()
                headerTitleTextViewNLI.contentDescription = titleText
            }
        }
    }

    /**
     * Shared entry point for title and subtitle: it first moves accessibility focus to the whole
     * header and labels it with componentType, then branches on the header type; a SHIMMERHEADER
     * gets only the accessibility step.
     */
    fun setTitleSubTitleText(
        titleText: String?,
        subtitleText: String?,
        componentType: String,
        type: DashboardHeaderType,
        height: HeaderHeightStyle,
        font: HeaderFont
    ) {

        homePageHeader.requestFocus()
        homePageHeader.performAccessibilityAction(
            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
            null
        )
        homePageHeader.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        homePageHeader.contentDescription = componentType
        // The left icon header has its own title view and font files and does not go through
        // setTextData.
        if (type == DashboardHeaderType.LEFTICONHEADER) {
            changePageHeaderColorByTheme(type)
            pageHeader.visibility = View.VISIBLE
            titleView.visibility = View.VISIBLE
            if (titleText != "" && titleText != null) {
                headerTitleTextView.visibility = View.VISIBLE
                this.titleText = titleText
                headerTitleTextView.text = titleText
                headerTitleTextView.setTextColor(resources.getColor(AppResources.color.globalWhite))
                titleView.requestFocus()
                titleView.contentDescription = titleText
                when (font) {
                    HeaderFont.NORMAL -> {
                        val typeface: Typeface = resources.getFont(AppResources.font.interstatelight)
                        headerTitleTextView.typeface = typeface
                    }
                    HeaderFont.BOLD -> {
                        val typeface: Typeface = resources.getFont(AppResources.font.interstatebold)
                        headerTitleTextView.typeface = typeface
                    }
                }
            }
        } else if (type == DashboardHeaderType.THREERIGHTICONHEADER) {
            // Icon two is placed 12dp after the end of icon one, so in the three-icon header the
            // two icons sit side by side.
            val params: LayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.setMargins(
                DisplayUtils.dpToPx(context, 12.0f),
                DisplayUtils.dpToPx(context, 0.0f),
                DisplayUtils.dpToPx(context, 0.0f),
                DisplayUtils.dpToPx(context, 0.0f)
            )
            params.startToEnd = AppResources.ViewIds.rightImageOneLLNLI

            // Replacing the params drops any other constraints the layout gave rightImageTwoLLNLI,
            // leaving only this start anchor and margin.
            rightImageTwoLLNLI.layoutParams = params
            setTextData(titleText, subtitleText, type, height, font)
        } else if (type == DashboardHeaderType.ONERIGHTICONHEADER) {
            setTextData(titleText, subtitleText, type, height, font)
        } else if (type == DashboardHeaderType.ERRORHEADER) {
            // The error header is fixed at 60dp tall before the shared text set-up runs.
            val params: ViewGroup.LayoutParams = pageHeaderNLI.layoutParams
            params.height = DisplayUtils.dpToPx(context, 60.0f)
            pageHeaderNLI.layoutParams = params
            setTextData(titleText, subtitleText, type, height, font)
        }
    }

    /**
     * Shows the shimmer and labels the header "content , state"; with a positive time the label
     * switches after that many milliseconds, e.g. content "Header", state "Loading", time 3000
     * gives "Header , Enabled" three seconds later.
     */
    fun showDashboardHeaderShimmer(
        content: String,
        state: String,
        subValue: Boolean,
        time: Long
    ) {
        headerContent = content
        // SHIMMERHEADER matches none of the icon-type branches in the colouring code, so only the
        // theme background is applied.
        changePageHeaderColorByTheme(DashboardHeaderType.SHIMMERHEADER)
        showEnabledView(DashboardHeaderType.SHIMMERHEADER, subValue)
        homePageHeader.contentDescription = content + " , " + state
        if (time > 0) {
            // Handler() binds to the looper of the calling thread, so this must be called from a
            // thread that has one, normally the main thread.
            val handler = Handler()
            handler.postDelayed({ homePageHeader.contentDescription = content + " , Enabled" }, time)
        }
    }

    /**
     * Shows the icon two container and sets the badge to the count when it is positive and hides
     * the badge for 0 or below; the listener goes to the icon two container, replacing any earlier
     * one.
     */
    fun showNotification(
        count: Int,
        header: DashboardHeaderType,
        onClickListener: OnClickListener
    ) {
        if (header == DashboardHeaderType.LEFTICONHEADER) {
            rightImageTwoLL.visibility = View.VISIBLE
            if (count > 0) {
                counter.visibility = View.VISIBLE
                notificationNo.text = count.toString()
            } else {
                counter.visibility = View.GONE
            }
            iconClickListener(ICONTYPE.NOTIFICATIONCOUNT, header, onClickListener)
        } else if (header == DashboardHeaderType.THREERIGHTICONHEADER || header == DashboardHeaderType.ONERIGHTICONHEADER) {
            rightImageTwoLLNLI.visibility = View.VISIBLE
            if (count > 0) {
                counterNLI.visibility = View.VISIBLE
                notificationNoNLI.text = count.toString()
            } else {
                counterNLI.visibility = View.GONE
            }
            iconClickListener(ICONTYPE.NOTIFICATIONCOUNT, header, onClickListener)
        }
    }

    /**
     * Order matters: the count is stored first for oneRightIconHeader, the count-aware label is
     * set next, the icon is then set with withNotification true so that label is not overwritten,
     * and the badge is updated last.
     */
    fun showRightIconTwoWithBell(
        rightIconTwoDrawable: Drawable,
        count: Int,
        content: String,
        notificationContent: String,
        icontype: ICONTYPE,
        header: DashboardHeaderType,
        onClickListener: OnClickListener
    ) {
        notificationCount = count
        setNotificationAccessibility(
            header, content, count, notificationContent
        )
        setRightIconTwoImage(
            rightIconTwoDrawable,
            content,
            icontype,
            header,
            true,
            onClickListener
        )
        showNotification(count, header, onClickListener)
    }

    /**
     * Ends loading by showing the view set for the given type and moving accessibility focus back
     * to the header; its label returns to the content saved when the shimmer started, or null if
     * none was shown.
     */
    fun stopShimmerDashboardHeader(header: DashboardHeaderType, subValue: Boolean) {
        showEnabledView(header, subValue)
        homePageHeader.performAccessibilityAction(
            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
            null
        )
        homePageHeader.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        homePageHeader.contentDescription = headerContent
    }

    /**
     * Same as the timed variant but with no delayed relabel; it also moves accessibility focus to
     * the header, which the timed variant does not do.
     */
    fun showDashboardHeaderShimmer(content: String, state: String, subValue: Boolean) {
        headerContent = content
        changePageHeaderColorByTheme(DashboardHeaderType.SHIMMERHEADER)
        showEnabledView(DashboardHeaderType.SHIMMERHEADER, subValue)
        homePageHeader.performAccessibilityAction(
            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
            null
        )
        homePageHeader.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        homePageHeader.contentDescription = content + " , " + state
    }

}
