/*
 * Draws a row or column of dot views, one per page of a ViewPager, and marks the dot for the
 * current page. setViewPager builds the dots from the adapter's count and registers an internal
 * page listener. That listener switches the previous dot back to the unselected drawable and the
 * new one to the selected drawable, keeping the old index in mLastPosition. Size, margin,
 * drawables and tint come from XML attributes at construction, and checkIndicatorConfig fills in
 * any value left unset. The public style setters restyle existing dots through invalidateDots,
 * which reads mViewpager, so setViewPager must run before them.
 */
package com.renvetro.mobile.framework.ui.views.cupagecontroller

import android.annotation.TargetApi
import android.content.Context
import android.database.DataSetObserver
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import android.graphics.drawable.Drawable
import androidx.viewpager.widget.ViewPager
import app.resources.ResourceHelper
import com.renvetro.mobile.framework.ui.AppResources

class CUPageController : LinearLayout {
    lateinit var mViewpager: ViewPager
    /**
     * -1 marks a value not yet set; checkIndicatorConfig replaces it with a dp default once
     * attributes have been read.
     */
    private var mIndicatorMargin = -1
    private var mIndicatorWidth = -1
    private var mIndicatorHeight = -1
    private var mIndicatorBackgroundResId = AppResources.drawable.view_pager_active_dot
    private var mIndicatorUnselectedBackgroundResId = AppResources.drawable.view_pager_non_active_dot
    /**
     * Index of the dot currently drawn as selected, or -1 when none is, so onPageSelected knows
     * which dot to reset.
     */
    private var mLastPosition = -1
    /**
     * Colour applied to dot drawables; 0 means no tint, so a fully transparent tint cannot be
     * requested.
     */
    private var dotTint = 0

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        init(context, attrs)
    }

    fun setViewPager(viewPager: ViewPager) {
        mViewpager = viewPager
        // With no adapter the pager is stored but no dots are built and no listener is registered,
        // so page changes are not tracked.
        if (mViewpager.adapter == null) return
        // Cleared because the old index refers to dots that createIndicators is about to discard.
        mLastPosition = -1
        createIndicators()
        // Removing first stops repeated calls from registering the same listener twice.
        this.mViewpager.removeOnPageChangeListener(mInternalPageChangeListener)
        this.mViewpager.addOnPageChangeListener(mInternalPageChangeListener)
        // Called directly because registering a listener does not report the page already showing.
        mInternalPageChangeListener.onPageSelected(this.mViewpager.currentItem)
    }

    private val mInternalPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            if (mViewpager.adapter == null || (mViewpager.adapter?.count ?: 0) <= 0) {
                return
            }
            // Only a dot that was really selected is reset; getChildAt returns null for an index
            // past the last child, and the let calls skip that case.
            if (mLastPosition >= 0) {
                val currentIndicator = getChildAt(mLastPosition)
                currentIndicator?.let { setDotBackground(it, mIndicatorUnselectedBackgroundResId) }
            }
            val selectedIndicator = getChildAt(position)
            selectedIndicator?.let { setDotBackground(it, mIndicatorBackgroundResId) }
            mLastPosition = position
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * The pager adapter dataset observer. Will be used to check whether the dataset has changed. We will recreate the indicators if it has.
     */
    val dataSetObserver: DataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()
            val count = mViewpager.adapter?.count ?: 0
            val currentIndicatorCount = childCount
            // Rebuilds the dots only when the adapter's count no longer matches the number of dot
            // views.
            if (count == currentIndicatorCount) {
                return
            }
            // If the last selected index still fits the new count, the pager's current item
            // becomes the selected index; otherwise it is cleared. With dots 0 to 4, last index 4
            // and a new count of 3, mLastPosition becomes -1.
            mLastPosition = if (mLastPosition < count) {
                mViewpager.currentItem
            } else {
                -1
            }
            createIndicators()
        }
    }

    /**
     * Converts dp value to px.
     *
     * @param dpValue The value in dp to be converted into px.
     * @return The converted value in px.
     */
    fun dpTopx(dpValue: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5
        // + 0.5 = 8 px.
        return (dpValue * resources.displayMetrics.density + .5f).toInt()
    }

    fun setDotTintRes(@ColorRes tintRes: Int) {
        setDotTint(ContextCompat.getColor(context, tintRes))
    }

    fun setMargin(size: Int) {
        mIndicatorMargin = size
        invalidateDots()
    }

    fun setDotTint(@ColorInt tint: Int) {
        dotTint = tint
        invalidateDots()
    }

    /**
     * The unselected drawable defaults to the selected one, so the dots look identical unless a
     * second resource is passed.
     */
    fun setDotDrawable(@DrawableRes indicatorRes: Int, @DrawableRes unselectedIndicatorRes: Int = indicatorRes) {
        mIndicatorBackgroundResId = indicatorRes
        mIndicatorUnselectedBackgroundResId = unselectedIndicatorRes
        invalidateDots()
    }

    fun setHeight(size: Int) {
        mIndicatorHeight = size
        invalidateDots()
    }

    fun setWidth(size: Int) {
        mIndicatorWidth = size
        invalidateDots()
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Attributes are read first so that checkIndicatorConfig only fills the values the layout
        // left unset.
        handleTypedArray(context, attrs)
        checkIndicatorConfig()
    }

    private fun checkIndicatorConfig() {
        // Width, height and margin all default to DEFAULT_INDICATOR_WIDTH dp, which gives square
        // dots spaced by the same amount.
        mIndicatorWidth = if (mIndicatorWidth < 0) dpTopx(DEFAULT_INDICATOR_WIDTH.toFloat()) else mIndicatorWidth
        mIndicatorHeight = if (mIndicatorHeight < 0) dpTopx(DEFAULT_INDICATOR_WIDTH.toFloat()) else mIndicatorHeight
        mIndicatorMargin = if (mIndicatorMargin < 0) dpTopx(DEFAULT_INDICATOR_WIDTH.toFloat()) else mIndicatorMargin
        // A resource id of 0 falls back to the active-dot drawable, and an unset unselected
        // drawable falls back to whichever selected drawable results.
        mIndicatorBackgroundResId = if (mIndicatorBackgroundResId == 0) AppResources.drawable.view_pager_active_dot else mIndicatorBackgroundResId
        mIndicatorUnselectedBackgroundResId = if (mIndicatorUnselectedBackgroundResId == 0) mIndicatorBackgroundResId else mIndicatorUnselectedBackgroundResId
    }

    private fun handleTypedArray(context: Context, attrs: AttributeSet?) {
        // Without attributes the view keeps LinearLayout's default orientation and gravity.
        if (attrs == null) return
        val typedArray = context.obtainStyledAttributes(attrs, AppResources.styleable.DotsIndicator)
        mIndicatorWidth = typedArray.getDimensionPixelSize(AppResources.styleable.DotsIndicator_dot_width, -1)
        mIndicatorHeight = typedArray.getDimensionPixelSize(AppResources.styleable.DotsIndicator_dot_height, -1)
        mIndicatorMargin = typedArray.getDimensionPixelSize(AppResources.styleable.DotsIndicator_dot_margin, -1)
        mIndicatorBackgroundResId = typedArray.getResourceId(AppResources.styleable.DotsIndicator_dot_drawable, AppResources.drawable.view_pager_active_dot)
        mIndicatorUnselectedBackgroundResId = typedArray.getResourceId(AppResources.styleable.DotsIndicator_dot_drawable_unselected, mIndicatorBackgroundResId)
        dotTint = typedArray.getColor(AppResources.styleable.DotsIndicator_dot_tint, 0)
        // Only an explicit VERTICAL value stacks the dots vertically; a missing or different value
        // gives a horizontal row.
        orientation = if (typedArray.getInt(AppResources.styleable.DotsIndicator_dots_orientation, -1) == LinearLayout.VERTICAL) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        var gravity = typedArray.getInt(AppResources.styleable.DotsIndicator_dots_gravity, -1)
        if (gravity < 0) gravity = Gravity.CENTER
        setGravity(gravity)
        // Recycled only after every value has been copied out, as TypedArray requires.
        typedArray.recycle()
    }

    fun setLayoutParams(indicator: View) {
        // The cast assumes the view is a child of this LinearLayout. A size of -1 leaves the
        // current width or height unchanged, but the margins are always overwritten.
        val params = indicator.layoutParams as LayoutParams
        if (mIndicatorWidth != -1) {
            indicator.layoutParams.width = mIndicatorWidth
        }
        if (mIndicatorHeight != -1) {
            indicator.layoutParams.height = mIndicatorHeight
        }
        params.leftMargin = mIndicatorMargin
        params.rightMargin = mIndicatorMargin
        params.topMargin = mIndicatorMargin
        params.bottomMargin = mIndicatorMargin
        // Reassigning the params makes the view request a new layout.
        indicator.layoutParams = params
    }

    private fun createIndicators() {
        // Old dots are removed first, so an adapter with no items leaves no dots.
        removeAllViews()
        val itemCount = mViewpager.adapter?.count ?: 0
        if (itemCount <= 0) {
            return
        }
        val currentItem = mViewpager.currentItem
        for (i in 0 until itemCount) {
            if (currentItem == i) {
                addIndicator(mIndicatorBackgroundResId)
            } else {
                addIndicator(mIndicatorUnselectedBackgroundResId)
            }
        }
    }

    private fun addIndicator(backgroundDrawableId: Int) {
        val indicator = View(context)
        setDotBackground(indicator, backgroundDrawableId)
        // addView with a width and height creates LinearLayout's own params, which makes the cast
        // below valid.
        addView(indicator, mIndicatorWidth, mIndicatorHeight)
        val params = indicator.layoutParams as LayoutParams
        params.leftMargin = mIndicatorMargin
        params.rightMargin = mIndicatorMargin
        params.topMargin = mIndicatorMargin
        params.bottomMargin = mIndicatorMargin
        indicator.layoutParams = params
    }

    private fun invalidateDots() {
        // Restyles the existing dots in place without changing their count, and picks the selected
        // dot from the pager's current item rather than from mLastPosition.
        val selectedDotPosition = mViewpager.currentItem
        val count = childCount
        for (i in 0 until count) {
            val dotView: View = getChildAt(i)
            var drawable = ResourceHelper.getDrawable(context, if (selectedDotPosition == i) mIndicatorBackgroundResId else mIndicatorUnselectedBackgroundResId)
            // A null drawable from ResourceHelper leaves the dot with no background.
            drawable = if (dotTint != 0) drawable?.let { tint(it, dotTint) } else drawable
            dotView.background = drawable
            setLayoutParams(dotView)
        }
    }

    private fun setDotBackground(view: View, @DrawableRes resId: Int) {
        // With no tint the resource is set directly; otherwise the drawable is loaded and a tinted
        // copy is set.
        if (dotTint == 0) {
            view.setBackgroundResource(resId)
        } else {
            view.background = ResourceHelper.getDrawable(context, resId)?.let { tint(it, dotTint) }
        }
    }

    /** A tinted copy of the dot drawable, so the shared drawable keeps its own colour. */
    private fun tint(drawable: Drawable, @ColorInt color: Int): Drawable {
        val wrapped = DrawableCompat.wrap(drawable).mutate()
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }

    companion object {
        private const val DEFAULT_INDICATOR_WIDTH = 5
    }
}
