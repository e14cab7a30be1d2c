/*
 * Extends the Material TabLayout so that each tab is an inflated custom view, and one shared
 * listener restyles that view's text and underline image. setTabs and setTabWidthVariable clear
 * the tabs and inflate one view per string. They then attach tabListener and select the first tab.
 * Next, dynamicSetTabLayoutMode widens the tabs to fill the screen and setLayoutHeight fixes the
 * bar at 44 dp. tabListener forwards the tab's text to customSelectedListener, and showShimmer,
 * hideShimmer and disableTabs switch between the loading, normal and dimmed states. The textView,
 * rlTabLayout and imageView fields hold the views of whichever tab was last inflated or styled.
 */
package com.renvetro.mobile.framework.ui.views.cu_tabbar

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout
import com.google.android.material.tabs.TabLayout

/**
 * CUTabLayout is a custom tab layout for the tab bar component.
 * If the tabs fit within the screen width, their widths are stretched to share the remaining space.
 *
 * @property customSelectedListener : TabClickListener?
 * @property enableTab : Boolean
 * @property textColor : Int
 * @property textColorSelected : Int
 * @property selectedIndicatorColor : Int
 * @property backgroundTab : Drawable?
 * @property textView : TextView
 * @property rlTabLayout : RelativeLayout
 *
 */

class CUTabLayout : TabLayout {

    /**
     * Receives tab text from tabListener. While it is null, tab events only restyle the tabs.
     */
    var customSelectedListener: TabClickListener? = null

    /**
     * Enabled state kept by disableTabs. It starts true, so the first disable counts as a real
     * transition.
     */
    var enableTab = true

    /**
     * Unselected text color from tabTextColor. It stays 0 (transparent) when the attribute is
     * absent or the one-argument constructor is used.
     */
    var textColor = 0
    var textColorSelected = 0
    /**
     * Indicator color applied by setTabs and setTabWidthVariable. When it is 0 the indicator is
     * transparent.
     */
    private var selectedIndicatorColor = 0
    /**
     * Applied as the background by setTabWidthVariable and showShimmer. setTabs uses this view's
     * own background instead.
     */
    var backgroundTab: Drawable? = null
    /**
     * Starts false. When true, the tabLayout text style is applied before the text size is set, so
     * the explicit size below wins.
     */
    private var TabColor: Boolean = false

    /**
     * Reassigned for every inflated tab, so after setup it points at the last tab's label.
     */
    lateinit var textView: TextView
    lateinit var rlTabLayout: RelativeLayout
    /**
     * Reassigned by tabListener to the underline image of the tab it last styled.
     */
    lateinit var imageView: ImageView

    constructor(context: Context) : super(context)

    /**
     * Attributes are read only when given. Otherwise colors keep 0 and backgroundTab stays null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            readAttrs(attrs)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (attrs != null) {
            readAttrs(attrs)
        }
    }

    private fun readAttrs(attrs: AttributeSet) {
        // Each getColor falls back to the field's current value, which is 0 during construction.
        val array: TypedArray = context.theme.obtainStyledAttributes(
            attrs, AppResources.styleable.TabLayout, 0, 0
        )

        textColor = array.getColor(AppResources.styleable.TabLayout_tabTextColor, textColor)
        textColorSelected =
            array.getColor(AppResources.styleable.TabLayout_tabSelectedTextColor, textColorSelected)
        selectedIndicatorColor =
            array.getColor(
                AppResources.styleable.TabLayout_tabSelectedSelectorColor,
                selectedIndicatorColor
            )
        // Left null when the layout gives attributes but no tabBackground drawable.
        backgroundTab = array.getDrawable(AppResources.styleable.TabLayout_tabBackground)
    }

    /**
     * Pixels per dp, used for the underline heights. At density 3, selected gives
     * (2*3+0.5).toInt() = 6 px and unselected gives (3+0.5).toInt() = 3 px.
     */
    val scale: Float = context.resources.displayMetrics.density

    /**
     * Bar height in dp, converted to pixels by setLayoutHeight. At density 2.75 it becomes 121 px.
     */
    private var DEFAULT_HEIGHT = 44

    /**
     * This  needs to be provided for accessibility to the tab contents.
     */

    fun addTabRoledesc(view: View?, text: String?) {
        // Passes the view itself as the target of the content description. The view may be null.
        view.apply {
            AccessibilityManager.addAccessInfoContentDesc(this, text)
        }
    }

    /**
     * This  needs to be provided to calculate dynamic widths specific to the data provided.
     */

    private fun calculateTabWidth(tabLayout: TabLayout): Int {
        // measure(0, 0) uses unspecified specs, so each child reports its natural width. A
        // TabLayout's direct child is the strip that wraps all tabs (as getTabViewGroup assumes),
        // so the sum is the tabs' natural total width.
        var width = 0
        for (i in 0 until tabLayout.childCount) {
            val vw = tabLayout.getChildAt(i)
            vw.measure(0, 0)
            width += vw.measuredWidth
        }
        return width
    }

    /**
     * This  needs to be provided to to enable or disable the tabs.
     */

    fun disableTabs(tabLayout: TabLayout?, enable : Boolean?) {

         // Captured before enableTab changes, so selection is re-sent only on a real
         // disabled-to-enabled change.
         val wasDisabled = !enableTab
         // A null enable keeps the current state but still reapplies it to every tab.
         if (enable != null) {
             enableTab = enable
         }

        tabLayout?.let {
           // getTabViewGroup returns null for a TabLayout without children, and the !! then
           // throws.
           val slidingTabStrip: ViewGroup = getTabViewGroup(it)!!
            slidingTabStrip?.let { tabStrip ->
                for (i in 0 until tabStrip.childCount) {
                    val tabView: View? = tabStrip.getChildAt(i)
                    tabView?.isEnabled = enableTab
                    if (!enableTab)
                        // Disabling restyles every tab as unselected and sends onTabDeSelected for
                        // each tab name.
                        tabListener.onTabUnselected(it.getTabAt(i))
                }
            }

            if (!enableTab) {
                // Dims the strip to 30% opacity as the disabled look.
                slidingTabStrip.alpha = 0.3f
                slidingTabStrip.isEnabled = false

                // Both branches reset the indicator to the same custom_tab_selector drawable.
                it?.setSelectedTabIndicator(
                    ContextCompat.getDrawable(
                        context,
                        AppResources.drawable.custom_tab_selector
                    )
                )

            } else {
                slidingTabStrip.alpha = 1.0f
                slidingTabStrip.isEnabled = true
                if (wasDisabled)
                    // Only after a real re-enable, the current tab is restyled as selected and
                    // reported again.
                    it.getTabAt(it.selectedTabPosition)?.let { tab -> tabListener.onTabSelected(tab) }


                it?.setSelectedTabIndicator(
                    ContextCompat.getDrawable(
                        context,
                        AppResources.drawable.custom_tab_selector
                    )
                )

            }
        }

    }

    // Returns the view group that holds the tab views, or null if there is none.
    private fun getTabViewGroup(tabLayout: TabLayout?): ViewGroup? {
        if (tabLayout != null && tabLayout.childCount > 0) {
            val slidingTabStrip = tabLayout.getChildAt(0) // first child holds the tab views
            if (slidingTabStrip != null && slidingTabStrip is ViewGroup) {
                return slidingTabStrip
            }
        }

        return null
    }

    /**
     * This  needs to be provided to adjust or reconfigure the width of tabs as per the calculations performed based on the data provided.
     */

    fun dynamicSetTabLayoutMode(tabLayout: TabLayout, count : Int ) {

        // Example: screen 1080 px, natural total 780 px and 3 tabs give a margin of 100. Each tab
        // becomes its measured width plus 100, filling 1080. When the tabs are wider than the
        // screen, widths stay and the strip scrolls.
        val screenWidth = context.resources.displayMetrics.widthPixels
        val tabsWidth = calculateTabWidth(tabLayout)
        // With no tabs the division is skipped to avoid dividing by zero.
        val margin = if (tabLayout.tabCount > 0) (screenWidth - tabsWidth) / tabLayout.tabCount else (screenWidth - tabsWidth)
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        if (tabsWidth <= screenWidth) {

            for (j in 0 until tabLayout.tabCount) {
                val tab: TabLayout.Tab? = tabLayout.getTabAt(j)
                val view: View? = tab?.customView
                var params: ViewGroup.LayoutParams? = view?.layoutParams
                if (view == null || params == null) {
                    // Fallback params so the width can be assigned. The width set here is replaced
                    // on the next line.
                    params = ViewGroup.LayoutParams(tabsWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                params.width = (view?.measuredWidth ?: 0) + margin
                view?.layoutParams = params
                tab?.customView = view
            }
        }
    }

    /**
     * This needs to be provided to set the custom listener on the tabs.
     */

    fun setTabSelectListener(listener: TabClickListener) {
        customSelectedListener = listener
    }

    /**
     * Registered by the tab builders and called directly by disableTabs. It looks up tvTabText and
     * imageView3 inside the tab's custom view, so every custom view must come from
     * custom_tab_layout.
     */
    var tabListener: OnTabSelectedListener = object : OnTabSelectedListener {

        override fun onTabSelected(tab: Tab) {
            tab.customView?.apply {
                val text: TextView = findViewById(AppResources.ViewIds.tvTabText)
                text.isSelected = true
                text.setTextColor(textColorSelected)
                text.setTypeface(null, Typeface.BOLD)
                imageView = findViewById(AppResources.ViewIds.imageView3)
                // Selected tabs get a 2 dp underline.
                imageView.layoutParams.height = (2 * scale + 0.5f).toInt()
                if (customSelectedListener != null) {
                    customSelectedListener?.onTabSelected(text.text.toString())
                }
                // Remeasures after bolding and sets the width to the natural width. This replaces
                // the stretched width from dynamicSetTabLayoutMode.
                measure(0, 0)
                layoutParams.width = (measuredWidth)
                tab.customView = this
            }
        }

        // Mirror of selection: base text color, normal weight, 1 dp underline, and
        // onTabDeSelected.
        override fun onTabUnselected(tab: Tab) {
            tab.customView?.apply {
                val text: TextView = findViewById(AppResources.ViewIds.tvTabText)
                text.isSelected = false
                text.setTextColor(textColor)
                text.setTypeface(null, Typeface.NORMAL)
                imageView = findViewById(AppResources.ViewIds.imageView3)
                imageView.layoutParams.height = (1 * scale + 0.5f).toInt()
                if (customSelectedListener != null) {
                    customSelectedListener?.onTabDeSelected(text.text.toString())
                }
                measure(0, 0)
                layoutParams.width = (measuredWidth)
                tab.customView = this
            }
        }

        // Reselection reapplies the selected style and reports onTabReSelected instead of
        // onTabSelected.
        override fun onTabReselected(tab: Tab) {
            tab.customView?.apply {
                val text: TextView = findViewById(AppResources.ViewIds.tvTabText)
                text.isSelected = true
                text.setTextColor(textColorSelected)
                text.setTypeface(null, Typeface.BOLD)
                imageView = findViewById(AppResources.ViewIds.imageView3)
                imageView.layoutParams.height = (2 * scale + 0.5f).toInt()
                if (customSelectedListener != null) {
                    customSelectedListener?.onTabReSelected(text.text.toString())
                }
                measure(0, 0)
                layoutParams.width = (measuredWidth)
                tab.customView = this
            }
        }
    }

    /**
     * This  needs to be provided to resize the text of each tab once the layout is done.
     */

    fun resizeTabText() {
        val vto = viewTreeObserver
        // The listener removes itself on its first callback, so the resize runs once after the
        // next layout. The !! calls require every tab to have a custom view holding tvTabText.
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)

                for (i in 0 until tabCount) {
                    val tab: Tab = getTabAt(i)!!
                    val layout = tab.customView
                    val tabTextView = layout!!.findViewById(AppResources.ViewIds.tvTabText) as TextView
                    DisplayUtils.resizeText(
                        tabTextView,
                        resources.getDimension(AppResources.dimen.size13sp),
                        resources.getDimension(AppResources.dimen.size13sp)
                    )
                }
            }
        })
        // Forces a layout pass so the global layout callback fires.
        requestLayout()
    }

    /**
     * This method is used to hide the shimmer layout and show the tab text.
     */
    fun hideShimmer() {
        // findViewById returns the first match in the hierarchy, so only one tab's shimmer and
        // label are switched.
        val shimmerLayout =
            findViewById<CitiShimmerLayout>(AppResources.ViewIds.shimmer_banner)
        shimmerLayout.visibility = View.GONE
        textView = findViewById(AppResources.ViewIds.tvTabText)
        textView.visibility = View.VISIBLE
    }

    /**
     * This  needs to be provided to configure or adjust the height of tabs if needed/required.
     */
    fun setLayoutHeight() {
        // Needs existing layout params, so the view must already sit in a parent or have params
        // set.
        val params: ViewGroup.LayoutParams = this.layoutParams

        val pxHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            DEFAULT_HEIGHT.toFloat(),
            this.resources.displayMetrics
        )

        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = pxHeight.toInt()

        this.layoutParams = params
    }
    /**
     * This needs to be provided to set the width as per the data tab.
     */

    fun setTabWidthVariable(arrText: Array<String>, tabLayout: TabLayout?) {

        // Remove all existing tabs first
        removeAllTabs()

        // Customize the background
        tabLayout?.background = backgroundTab

        // Add tabs programmatically
        for (i in 0 until arrText.size) {
            // Inflates with tabLayout as parent but not attached. This lets the root keep its XML
            // layout params without being added.
            val mInflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val v = mInflater.inflate(AppResources.layout.custom_tab_layout, tabLayout, false)

            textView = v.findViewById(AppResources.ViewIds.tvTabText) as TextView
            rlTabLayout = v.findViewById(AppResources.ViewIds.rlTabLayout) as RelativeLayout

            // Unlike setTabs, no text color is set here. Labels keep their layout or style color
            // until tabListener styles them.
            if (TabColor)
                textView!!.setTextAppearance(AppResources.style.tabLayout)
            textView!!.text = arrText[i]
            textView!!.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(AppResources.dimen.size13sp)
            )
            // Tags each label by position, e.g. TAB_2 for the third string.
            textView!!.tag = "TAB_$i"

            val tab = newTab().setCustomView(v)

            addTab(tab)
            // Runs once per tab.
            addOnTabSelectedListener(tabListener)
            tabMode = TabLayout.MODE_SCROLLABLE

            // Selecting the first tab lets tabListener style it as selected.
            if (i == 0) {
                tab.select()
            }

            requestLayout()
        }

        if (tabLayout != null) {
            // Runs after all tabs are added, so the width math sees every tab.
            dynamicSetTabLayoutMode(tabLayout, arrText.size)

            // Throws if tabLayout has no strip child.
            val slidingTabStrip = getTabViewGroup(tabLayout)!!
            slidingTabStrip.alpha = 1.0f
            slidingTabStrip.isEnabled = true
            slidingTabStrip.isActivated = true

            // Set accessibility for View
            slidingTabStrip.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }

        // Transparent when the indicator attribute was not supplied.
        tabLayout?.setSelectedTabIndicatorColor(selectedIndicatorColor)

        // Fixes the bar height last, after the tabs exist.
        setLayoutHeight()

        requestLayout()
    }
    /**
     * This needs to be provided to set the tab.
     */

    fun setTabs(arrText: Array<String>, tabLayout: TabLayout?) {
        removeAllTabs()

        // Uses this view's current background, not backgroundTab.
        tabLayout?.background = background
        for (i in 0 until arrText.size) {
            val mInflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // With a null parent the root's XML layout params are dropped, so the tab starts with
            // default params.
            val v = mInflater.inflate(AppResources.layout.custom_tab_layout, null, false)

            textView = v.findViewById(AppResources.ViewIds.tvTabText) as TextView
            rlTabLayout = v.findViewById(AppResources.ViewIds.rlTabLayout) as RelativeLayout

            if (TabColor)
                textView!!.setTextAppearance(AppResources.style.tabLayout)
            // Sets the unselected color up front, so unselected tabs show textColor before any
            // listener call.
            textView!!.setTextColor(textColor)
            textView!!.text = arrText[i]
            textView!!.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(AppResources.dimen.size13sp)
            )
            textView!!.tag = "TAB_$i"
            val tab = newTab().setCustomView(v)

            addTab(tab)
            addOnTabSelectedListener(tabListener)

            if (i == 0) {
                tab.select()
            }


        }

        if (tabLayout != null) {
            dynamicSetTabLayoutMode(tabLayout, arrText.size)

            val slidingTabStrip = getTabViewGroup(tabLayout)!!
            slidingTabStrip.alpha = 1.0f
            slidingTabStrip.isEnabled = true
            slidingTabStrip.isActivated = true

            // Set accessibility for View
            slidingTabStrip.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }

        tabLayout?.setSelectedTabIndicatorColor(selectedIndicatorColor)

        setLayoutHeight()
        // Schedules the one-time text resize for after the layout that setLayoutHeight triggers.
        resizeTabText()
    }

    /**
     * This method is used to display a shimmer loading state for the tab layout.
     */
    fun showShimmer(tabLayout: TabLayout?, count: Int) {
        // The placeholder count runs 1..count. Zero or a negative count adds no tabs.
        removeAllTabs()

        tabLayout?.background = backgroundTab
        for (i in 1..count) {
            val mInflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val v = mInflater.inflate(AppResources.layout.custom_tab_layout, null, false)

            val shimmerLayout =
                v.findViewById<CitiShimmerLayout>(AppResources.ViewIds.shimmer_banner)
            textView = v.findViewById(AppResources.ViewIds.tvTabText) as TextView
            shimmerLayout.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the label in the layout while the shimmer shows.
            textView.visibility = View.INVISIBLE
            shimmerLayout.alpha = 1.0f
            val tab = newTab().setCustomView(v)
            addTab(tab)
            // Fixed mode makes the placeholders share the width equally.
            tabMode = TabLayout.MODE_FIXED
        }

        if (tabLayout != null) {
            val slidingTabStrip = getTabViewGroup(tabLayout)!!
            slidingTabStrip.alpha = 0.3f
            // No listener is attached and the strip is disabled and dimmed, so placeholders
            // neither react nor report.
            slidingTabStrip.isEnabled = false

            tabLayout.setSelectedTabIndicatorColor(resources.getColor(AppResources.color.citi_blue_U4))
            slidingTabStrip.isActivated = false

            setLayoutHeight()

            // Set accessibility for View
            slidingTabStrip.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }


    /**
     * ViewGroup.getChildAt returns null for an index out of range. A negative or too large
     * position therefore yields null, as does a missing strip.
     */
    fun getTabView(tabLayout: TabLayout?, position: Int): View? = getTabViewGroup(tabLayout)?.let {
            if (it.childCount > position) it.getChildAt(position) else null
        }
}
