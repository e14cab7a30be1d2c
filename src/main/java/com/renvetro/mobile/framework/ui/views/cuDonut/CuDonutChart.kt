/*
 * Draws a donut chart inside a ConstraintLayout whose three children (a root layout, a donut view
 * and a legend LinearLayout) are inflated in init and looked up in onFinishInflate, which must run
 * before any setter is called. setPieChartData turns DonutChartBean items into slice data and
 * color resource IDs. It adds a REST slice for any share below 1, computes sweep angles in
 * calculation, and hands both to the donut view through setLayout and fillDonutData. A single
 * bean, and the theme-driven setShimmerData, go through setShimmerColorSet instead, which builds
 * colors from a two-color gradient and draws mDataShimmer. Slice lists, colors and totalValue
 * accumulate across calls until resetDonutView clears them, and every path also writes a spoken
 * description onto the root layout when accessibility is on.
 */
package com.renvetro.mobile.framework.ui.views.cuDonut

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager
import com.renvetro.mobile.framework.ui.views.donut.IDonutChart
import com.renvetro.mobile.framework.ui.views.donut.PaletteUtil
import com.renvetro.mobile.framework.ui.views.donut.PieChartBean

/**
 * A custom donut chart widget made of a donut view and a legend layout.
 */
open class CuDonutChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private lateinit var mDonutView: CuDonut
    private lateinit var mLinearlayout: LinearLayout

    private lateinit var rootLL: ConstraintLayout

    private var mDonutChartBean: ArrayList<DonutChartBean> = ArrayList()
    /**
     * Slices for the multi-slice path, in bean order plus an optional trailing REST slice; each
     * setPieChartData call appends to it and only resetDonutView empties it.
     */
    private var mPieChartData: ArrayList<PieChartBean> = ArrayList()

    /**
     * Color resource IDs parallel to mPieChartData, one per slice including REST, resolved later
     * by the donut view.
     */
    private lateinit var mColor: IntArray

    private val donutColors: ArrayList<DonutColor> = ArrayList()
    /**
     * Running sum of slice percentages; a second setPieChartData without resetDonutView adds to
     * the previous total, so rest shrinks accordingly.
     */
    private var totalValue = 0f
    /**
     * Colors for the single-color and shimmer path, sized to mDataShimmer; the shown code writes
     * only index 0.
     */
    private lateinit var mColors: IntArray

    /**
     * Slices for the single-color and shimmer path, read by setShimmerColorSet and
     * fillDonutShimmerData.
     */
    private var mDataShimmer: ArrayList<PieChartBean> = ArrayList()

    fun getDonutView(): CuDonut {
        return mDonutView
    }


    fun setPieChartData(
        mDonutChartBean: ArrayList<DonutChartBean>,
        size: DonutSize,
        componentName: String,
        donutState: DonutState,
        role: String?
    ) {
        this.mDonutChartBean = mDonutChartBean

        // Two or more beans take the multi-color path; the else branch reads element 0, so the
        // caller must pass at least one bean.
        if (mDonutChartBean.size > 1) {

            for (i in mDonutChartBean) {
                donutColors.add(i.color)
                mPieChartData.add(i.pieChartBean)
            }


            for (i in mPieChartData.indices) {
                totalValue += mPieChartData[i].percentage
            }

            // Percentages are summed as fractions of 1. For example, 0.3 + 0.5 gives a rest of
            // about 0.2. A positive remainder becomes a "REST" slice.
            val rest = (1 - totalValue)

            // A sum of 1 or more leaves rest at zero or below, so neither a REST slice nor its
            // extra color is added.
            if (rest > 0) {
                mPieChartData.add(PieChartBean(rest, "REST"))
            }

            mColor = IntArray(0)

            // For colors that do not repeat, indexOf equals the loop position, so insertAt appends
            // and slice i of mPieChartData gets color i.
            for (donutColor in donutColors) {
                mColor = insertAt(mColor, donutColor.color, donutColors.indexOf(donutColor))
            }

            if (rest > 0) {
                // The REST slice was added last to mPieChartData, so its color goes last too,
                // keeping both arrays aligned.
                mColor = addElement(mColor, AppResources.color.cu_donut_asset_others)
            }

            setDonutSize(size)
            // Sweep angles are set here so the beans already carry them when setLayout's
            // fillDonutData passes the list to the donut view.
            calculation(mPieChartData, getDonutView())
            setLayout()

            setDonutAccessibility(componentName, donutState, role)

        } else {
            val arrayList = ArrayList<PieChartBean>()
            arrayList.add(mDonutChartBean[0].pieChartBean)
            setSingleDonutColor(
                arrayList,
                size,
                mDonutChartBean[0].color.color,
                componentName, donutState, role
            )

        }

    }

    /**
     * Same flow as the overload above, but every label part may be null and contentDesc is folded
     * into the text by the four-argument setDonutAccessibility.
     */
    fun setPieChartData(
        mDonutChartBean: ArrayList<DonutChartBean>,
        size: DonutSize,
        componentName: String? = null,
        donutState: DonutState? = null,
        contentDesc: String?,
        role: String? = null
    ) {
        this.mDonutChartBean = mDonutChartBean

        if (mDonutChartBean.size > 1) {

            for (i in mDonutChartBean) {
                donutColors.add(i.color)
                mPieChartData.add(i.pieChartBean)
            }


            for (i in mPieChartData.indices) {
                totalValue += mPieChartData[i].percentage
            }

            val rest = (1 - totalValue)

            if (rest > 0) {
                mPieChartData.add(PieChartBean(rest, "REST"))
            }

            mColor = IntArray(0)

            for (donutColor in donutColors) {
                mColor = insertAt(mColor, donutColor.color, donutColors.indexOf(donutColor))
            }

            if (rest > 0) {
                mColor = addElement(mColor, AppResources.color.cu_donut_asset_others)
            }

            setDonutSize(size)
            calculation(mPieChartData, getDonutView())
            setLayout()

            setDonutAccessibility(componentName, donutState, contentDesc, role)

        } else {
            val arrayList = ArrayList<PieChartBean>()
            arrayList.add(mDonutChartBean[0].pieChartBean)
            setSingleDonutColor(
                arrayList,
                size,
                mDonutChartBean[0].color.color,
                componentName, donutState, contentDesc, role
            )

        }

    }


    fun getLinearlayout(): LinearLayout {
        return mLinearlayout
    }

    fun setDonutCenterText(text: String?) {
        mDonutView.setCenterText(text)
    }

    /**
     * Clears the accumulated colors, slices and total so the next setPieChartData starts fresh;
     * mDataShimmer and mColors are kept, and the donut view gets no new data here.
     */
    fun resetDonutView() {

        mColor = IntArray(0)

        donutColors.clear()
        mPieChartData.clear()

        totalValue = 0f

        invalidate()
    }

    fun setShimmerData(
        mDataShimmer: ArrayList<PieChartBean>,
        size: DonutSize,
        componentName: String,
        donutState: DonutState,
        role: String?
    ) {
        this.mDataShimmer = mDataShimmer
        // The context must be an Activity or the cast throws ClassCastException. A null or
        // unlisted theme leaves the chart undrawn, with only the description and mDataShimmer set.
        val theme = ThemeManager.getCurrentTheme(context as Activity)

        setDonutAccessibility(componentName, donutState, role)

        if (theme != null) {
            when (theme) {

                "THEME_CITI_BLUE",
                "THEME_CITI_BLUE_NO_ACTTIONBAR",
                "THEME_CITI_GOLD",
                "THEME_CITI_GOLD_NO_ACTTIONBAR",
                "THEME_CITI_PRIORITY",
                "THEME_CITI_PRIORITY_NO_ACTTIONBAR",
                "THEME_CITI_PRIVATEBANK",
                "THEME_CITI_PRIVATEBANK_NO_ACTTIONBAR" -> {
                    // Each theme family maps to a pair of color resources blended by
                    // setShimmerColorSet; the radius is set after the slices are drawn.
                    setShimmerColorSet(
                        AppResources.color.slideThumbSecColor,
                        AppResources.color.citiBrightGray
                    )


                    setDonutSize(size)
                }

                "THEME_CITI_PLUS",
                "THEME_CITI_PLUS_NO_ACTTIONBAR" -> {
                    setShimmerColorSet(
                        AppResources.color.citi_plus_U3,
                        AppResources.color.citiPlusChipEnable
                    )

                    setDonutSize(size)
                }

                "THEME_CITI_CPC",
                "THEME_CITI_CPC_NO_ACTTIONBAR" -> {
                    setShimmerColorSet(
                        AppResources.color.citiPrivateCilentChipPressed,
                        AppResources.color.citiPrivateClientChipEnable
                    )
                    setDonutSize(size)

                }
                else -> {

                }
            }
        }
    }


    /**
     * Draws one bean as a solid slice by passing the same color resource as both gradient ends;
     * calculation gives it percentage times 360, so 0.4 becomes 144 degrees.
     */
    private fun setSingleDonutColor(
        mDataShimmer: ArrayList<PieChartBean>,
        size: DonutSize,
        color: Int,
        componentName: String,
        donutState: DonutState,
        role: String?
    ) {

        this.mDataShimmer = mDataShimmer

        setDonutAccessibility(componentName, donutState, role)

        setShimmerColorSet(color, color)

        setDonutSize(size)
    }

    /**
     * Nullable-label twin used by the contentDesc overload of setPieChartData.
     */
    private fun setSingleDonutColor(
        mDataShimmer: ArrayList<PieChartBean>,
        size: DonutSize,
        color: Int,
        componentName: String? = null,
        donutState: DonutState? = null,
        contentDesc: String?,
        role: String? = null
    ) {

        this.mDataShimmer = mDataShimmer

        setDonutAccessibility(componentName, donutState, contentDesc, role)

        setShimmerColorSet(color, color)

        setDonutSize(size)
    }

    private fun setDonutAccessibility(
        componentName: String,
        donutState: DonutState,
        role: String?
    ) {
        // Nothing is written when accessibility is off, so contentDescription keeps any earlier
        // value. Example: component "Savings", state "Loaded" and role "chart" give "Savings ,
        // Loaded , chart".
        if (AccessibilityManager.getAccessibilityEnabled()) {

            if (!role.isNullOrEmpty()) {
                rootLL.contentDescription = "${componentName} , ${donutState.state} , ${role}"
            } else {
                rootLL.contentDescription = "${componentName}, ${donutState.state}"
            }
        }
    }

    private fun setDonutAccessibility(
        componentName: String? = null,
        donutState: DonutState? = null,
        contentDesc: String?,
        role: String? = null
    ) {
        // Joins whichever of componentName, contentDesc, state and role are present, in that
        // order, with " , ". When role and contentDesc are both null or empty, no branch assigns
        // anything.
        if (AccessibilityManager.getAccessibilityEnabled()) {

            if (donutState != null) {
                if (!role.isNullOrEmpty() && !contentDesc.isNullOrEmpty()) {
                    if (!componentName.isNullOrEmpty()) {
                        rootLL.contentDescription =
                            "${componentName} , ${contentDesc} , ${donutState.state} , ${role}"
                    } else {
                        rootLL.contentDescription = "${contentDesc} , ${donutState.state} , ${role}"
                    }
                } else if (!contentDesc.isNullOrEmpty() && role.isNullOrEmpty()) {
                    if (!componentName.isNullOrEmpty()) {
                        rootLL.contentDescription = "${componentName} , ${contentDesc} , ${donutState.state}"
                    } else {
                        rootLL.contentDescription = "${contentDesc} , ${donutState.state}"
                    }
                } else if (!role.isNullOrEmpty() && contentDesc.isNullOrEmpty()) {
                    if (!componentName.isNullOrEmpty()) {
                        rootLL.contentDescription = "${componentName} , ${donutState.state} , ${role}"
                    } else {
                        rootLL.contentDescription = "${donutState.state} , ${role}"
                    }
                }
            } else if (!role.isNullOrEmpty() && !contentDesc.isNullOrEmpty()) {
                if (!componentName.isNullOrEmpty()) {
                    rootLL.contentDescription = "${componentName} , ${contentDesc} , ${role}"
                } else {
                    rootLL.contentDescription = "${contentDesc} , ${role}"
                }
            } else if (!contentDesc.isNullOrEmpty() && role.isNullOrEmpty()) {
                if (!componentName.isNullOrEmpty()) {
                    rootLL.contentDescription = "${componentName} , ${contentDesc}"
                } else {
                    rootLL.contentDescription = contentDesc
                }
            } else if (!role.isNullOrEmpty() && contentDesc.isNullOrEmpty()) {
                if (!componentName.isNullOrEmpty()) {
                    rootLL.contentDescription = "${componentName} , ${role}"
                } else {
                    rootLL.contentDescription = role
                }
            }
        }
    }

    private fun setShimmerColorSet(
        colorOne: Int,
        colorTwo: Int
    ) {
        // colorOne and colorTwo are color resource IDs, resolved to ARGB values here before the
        // gradient is built.
        val colorList =
            PaletteUtil.getGradientList(
                resources.getColor(colorOne),
                resources.getColor(colorTwo),
                1
            )

        // Every gradient entry is written to index 0, so the last entry ends up there and other
        // slots stay 0; with an empty mDataShimmer and a non-empty gradient, that write throws
        // ArrayIndexOutOfBoundsException.
        mColors = IntArray(mDataShimmer.size)
        for (i in colorList!!) {
            mColors[0] = i
        }

        setShimmerLayout()

        calculation(mDataShimmer, getDonutView())

        // setDonutColors first applies colorList, then fillDonutShimmerData replaces it with
        // mColors whenever mDataShimmer is non-empty.
        setDonutColors(colorList, context)
    }


    /**
     * Counts mPieChartData, not mDataShimmer. On the single-bean path that list is empty unless
     * left from an earlier call, so the parent-aligned branch applies.
     */
    private fun setShimmerLayout() {

        val linearlayoutParam: ConstraintLayout.LayoutParams =
            mLinearlayout.getLayoutParams() as ConstraintLayout.LayoutParams
        val donutViewParam = mDonutView.layoutParams as ConstraintLayout.LayoutParams


        // Constrain the legend to the parent for up to four slices, else to the donut view
        if (mPieChartData.size <= 4) {
            // 0 is ConstraintLayout.LayoutParams.PARENT_ID and -1 is UNSET, which drops the bottom
            // constraints in the else branch.
            linearlayoutParam.topToTop = 0
            linearlayoutParam.bottomToBottom = 0
            donutViewParam.bottomToBottom = 0
        } else {
            linearlayoutParam.topToTop = AppResources.ViewIds.donutChart
            linearlayoutParam.bottomToBottom = -1
            donutViewParam.bottomToBottom = -1
        }

        mLinearlayout.setLayoutParams(linearlayoutParam)
        mDonutView.setLayoutParams(donutViewParam)
    }

    /**
     * Applies the same constraints as setShimmerLayout, then pushes mPieChartData and mColor to
     * the donut view.
     */
    fun setLayout() {

        val linearlayoutParam: ConstraintLayout.LayoutParams =
            mLinearlayout.getLayoutParams() as ConstraintLayout.LayoutParams
        val donutViewParam = mDonutView.layoutParams as ConstraintLayout.LayoutParams


        // Constrain the legend to the parent for up to four slices, else to the donut view
        if (mPieChartData.size <= 4) {
            // The count includes a REST slice, so four beans summing to 0.9 make five entries and
            // take the else branch.
            linearlayoutParam.topToTop = 0
            linearlayoutParam.bottomToBottom = 0
            donutViewParam.bottomToBottom = 0
        } else {
            linearlayoutParam.topToTop = AppResources.ViewIds.donutChart
            linearlayoutParam.bottomToBottom = -1
            donutViewParam.bottomToBottom = -1
        }

        mLinearlayout.setLayoutParams(linearlayoutParam)
        mDonutView.setLayoutParams(donutViewParam)
        fillDonutData()
    }


    /**
     * Sets the outer radius of the donut.
     *
     * @param size Size of the donut
     */
    fun setDonutSize(size: DonutSize) {
        mDonutView.setOuterRadius(size)
    }


    /**
     * Clears the legend layout and passes the slice colors and data to the donut view.
     */
    private fun fillDonutData() {
        // With no slices it returns before touching the legend or the donut view, which keep their
        // previous content.
        if (mPieChartData.size == 0) return

        mLinearlayout.removeAllViews()

        mDonutView.setColors(mColor, context)
        mDonutView.setData(mPieChartData)
    }

    private fun fillDonutShimmerData() {
        // Same early return for an empty shimmer list, which also skips replacing the colors set
        // by setDonutColors.
        if (mDataShimmer.size == 0) return

        mLinearlayout.removeAllViews()

        mDonutView.setColors(mColors, context)
        mDonutView.setData(mDataShimmer)
    }


    fun setDonutColors(colors: IntArray, context: Context?) {
        mDonutView.setColors(colors, context)
        fillDonutShimmerData()
    }


    fun calculation(lists: ArrayList<PieChartBean>, pieView: IDonutChart) {

        if (lists.isEmpty()) return
        // One slice gets the full circle; otherwise each slice with a positive percentage reserves
        // one divider gap, and zero slices get sweep 0. Example: 0.5, 0.3 and 0.2 with a 2-degree
        // divider leave 354 degrees, giving sweeps of 177, 106.2 and 70.8.
        val sumAllValue: Float = if (lists.size != 1) {
            var entities = 0
            lists.forEach {
                if (it.percentage > 0f) entities++
            }
            360f - (entities * pieView.getDividerAngle())
        } else {
            360f
        }
        for (item in lists) item.sweepAngle =
            item.percentage * sumAllValue
    }


    //dp to px
    protected fun dp2px(dp: Float): Int {
        // Adding 0.5 before truncation rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28 px.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    //sp to px
    protected fun sp2px(sp: Float): Int {
        // Same rounding but with scaledDensity, so the result also follows the user's font scale.
        return (sp * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The lateinit views are assigned only here; calling a setter before inflation finishes
        // throws UninitializedPropertyAccessException.
        rootLL = findViewById(AppResources.ViewIds.rootLL)
        mDonutView = findViewById(AppResources.ViewIds.donutChart)
        mLinearlayout = findViewById(AppResources.ViewIds.linearlayout)

        mDonutView.isClickable = false

        // With accessibility on at inflation time, only the root is focusable, so a screen reader
        // reads the one description built by setDonutAccessibility instead of the donut and the
        // legend.
        if (AccessibilityManager.getAccessibilityEnabled()) {

            rootLL.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            rootLL.isFocusable = true

            mDonutView.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            mDonutView.isFocusable = false

            mLinearlayout.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            mLinearlayout.isFocusable = false
        }


    }

    /**
     * Reads a theme attribute and returns the resource it points to, or value when the theme
     * leaves it undefined; the TypedArray is recycled before returning.
     */
    private fun getResId(resId: Int, value: Int): Int {
        var resId = resId
        val ta = context
            .obtainStyledAttributes(intArrayOf(resId))
        resId = ta.getResourceId(0, value)
        ta.recycle()
        return resId
    }

    private fun addElement(a: IntArray, e: Int): IntArray {
        // copyOf pads the new last slot with 0 before it is overwritten.
        val aNew = a.copyOf(a.size + 1)
        aNew[aNew.size - 1] = e
        return aNew
    }

    /**
     * Requires index in 0..arr.size. Example: [7, 9] with key 5 at index 1 gives [7, 5, 9], and an
     * index equal to arr.size appends.
     */
    private fun insertAt(arr: IntArray, key: Int, index: Int): IntArray {
        val newArr = IntArray(arr.size + 1)
        for (i in 0 until index) newArr[i] = arr[i]
        newArr[index] = key
        for (i in index + 1..arr.size) newArr[i] = arr[i - 1]
        return newArr
    }

    private fun initView(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot true makes the inflated views children of this layout, which
        // onFinishInflate then finds by ID.
        inflater.inflate(AppResources.layout.cu_donut_chart, this, true)
    }

    init {
        initView(context)
        context.theme
            .obtainStyledAttributes(attrs, AppResources.styleable.CuDonutChart, 0, 0)
    }

}
