/*
 * Shows a tooltip bubble inside a parent view and keeps it placed above or below an anchor view.
 * The bubble holds either a plain message or a list of rule items shown through a RecyclerView
 * adapter. The private constructor, called from Builder.build, inflates the layout, applies color,
 * size and arrow settings, loads the content and registers for scroll changes on the anchor's view
 * tree. Placement happens in updatePosition, which runs on show(), on every scroll change and
 * whenever the layout reports a new height. dismiss removes the bubble and unregisters the scroll
 * listener, while the update methods keep the held rule list and the adapter in step.
 */
package com.renvetro.mobile.framework.ui.views.tooltips

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.utils.ArrowDirection
import com.renvetro.mobile.framework.ui.utils.CULogger
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.utils.StringUtils
import com.renvetro.mobile.framework.ui.views.ToolTipLayout
import com.renvetro.mobile.framework.ui.views.tooltips.adapter.TooltipAdapter
import com.renvetro.mobile.framework.ui.views.tooltips.model.SensitiveFieldRules

/**
 * Implements OnScrollChangedListener so that scrolling the anchor's view tree moves the bubble
 * along with the anchor.
 */
class CitiTooltipHelper private constructor(
    private val context: Activity,
    parentView: ViewGroup?,
    anchorView: View?,
    tooltipMessage: String?,
    tooltipRulesData: MutableList<SensitiveFieldRules>?,
    color: Int,
    width: Int,
    height: Int,
    arrowPosition: Float,
    toolTipRuleMaxLines: Int
) : ViewTreeObserver.OnScrollChangedListener {

    private var layout: View? = null
    private var tooltipLayout: ToolTipLayout? = null
    private var tootltipRecyclerView: RecyclerView? = null
    private var tooltipParent: FrameLayout? = null
    private var tooltipMessageView: TextView? = null
    private var mAnchorView: View? = null
    private var mParentView: ViewGroup? = null
    /**
     * Starts true and turns false only when updatePosition finishes without an exception. dismiss
     * sets it true again.
     */
    private var isDismissed: Boolean = false
    private var toolTipDesc: String? = null
    /**
     * The last height reported by the layout's size callback. Until the first report it is 0, so
     * placement treats the bubble as having no height.
     */
    private var tooltip_height: Int = 0
    private var citiToolTipAdaptor: TooltipAdapter? = null
    private var rulesData: MutableList<SensitiveFieldRules>? = null
    private var toolTipRuleMaxLines: Int = 0

    init {
        this.toolTipRuleMaxLines = toolTipRuleMaxLines
        isDismissed = true
        mParentView = parentView
        // With a non-null root and attachToRoot set to true, inflate returns the parent itself, so
        // the lookups below search the parent's whole subtree. With a null parent, they search the
        // inflated view.
        layout = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            AppResources.layout.citi_tooltip_list_layout, mParentView, true
        )
        tooltipLayout = layout?.findViewById(AppResources.ViewIds.tooltip_layout)
        tooltipMessageView = layout?.findViewById(AppResources.ViewIds.tooltip_message)
        tooltipParent = layout?.findViewById(AppResources.ViewIds.tooltip_parent)
        tootltipRecyclerView = layout?.findViewById(AppResources.ViewIds.tootltipRecyclerView)
        mAnchorView = anchorView
        // This registration must be matched by the removal in dismiss, or scroll events keep
        // repositioning a bubble that has been removed.
        mAnchorView?.let { it ->
            it.viewTreeObserver?.let {
                it.addOnScrollChangedListener(this)
            }
        }
        rulesData = tooltipRulesData
        toolTipDesc = tooltipMessage
        setToolTipColor(color)
        setToolTipWidth(width)
        setToolTipHeight(height)
        setXPosition(arrowPosition)
        // setTooltipData runs after the size and color settings and installs the size callback
        // that later feeds updatePosition.
        setTooltipData()
        // Asks for the soft keyboard to be shown and for the window to resize around it.
        context.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    /**
     * Uses the top edge of the window's visible display frame as the status bar height.
     */
    private fun getStatusBarHeight(context: Activity): Int {
        val rectangle = Rect()
        context.window.decorView.getWindowVisibleDisplayFrame(rectangle)
        return rectangle.top
    }

    private fun setToolTipColor(color: Int) {
        // 0 is the Builder default, meaning no color was given, so the layout keeps its own bubble
        // color.
        if (color != 0)
            tooltipLayout?.setBubbleColor(ContextCompat.getColor(context, color))
    }

    private fun setToolTipHeight(height: Int) {
        // A height of 0 or less leaves the layout's height as inflated. Otherwise the dp value is
        // converted to pixels through DisplayUtils.
        if (height > 0) {
            tooltipLayout?.apply {
                layoutParams?.apply {
                    this.height = DisplayUtils.dpToPx(this@CitiTooltipHelper.context, height)
                }
            }
        }
    }

    private fun setToolTipWidth(width: Int) {
        if (width > 0) {
            tooltipLayout?.apply {
                layoutParams?.apply {
                    this.width = DisplayUtils.dpToPx(this@CitiTooltipHelper.context, width)
                }
            }
        }
    }

    private fun setXPosition(position: Float) {
        // 0 is the Builder default, so the layout keeps its own arrow position.
        if (position > 0) {
            tooltipLayout?.arrowPosition = position
        }
    }

    private fun setYPosition(position: Float) {
        // A computed position of 0 or less is ignored and the bubble stays where it was. A
        // positive one also reveals a layout that setTooltipData hid as GONE.
        if (position > 0) {
            tooltipLayout?.y = position
            if (tooltipLayout?.visibility == View.GONE) {
                tooltipLayout?.visibility = View.VISIBLE
            }
        }
    }

    private fun tooltipSizeChanged(height: Int) {
        tooltip_height = height
        updatePosition()
    }

    private fun updatePosition() {
        try {
            val location = IntArray(2)
            mAnchorView!!.getLocationOnScreen(location)
            val statusBarHeight = getStatusBarHeight(context)
            val yPosition: Float
            // Place the tooltip above the anchor when there is room for it, otherwise below.
            if (location[1] > tooltip_height + mAnchorView!!.height) {
                // The arrow points toward the anchor, so it sits on the bottom edge when the
                // bubble is above.
                if (tooltipLayout?.arrowDirection == ArrowDirection.TOP) {
                    tooltipLayout?.arrowDirection = ArrowDirection.BOTTOM
                }
                yPosition =
                    (location[1] + mAnchorView!!.paddingTop - (tooltip_height + mAnchorView!!.height)).toFloat()
            } else {
                if (tooltipLayout?.arrowDirection == ArrowDirection.BOTTOM) {
                    tooltipLayout?.arrowDirection = ArrowDirection.TOP
                }
                yPosition =
                    (location[1] + mAnchorView!!.height + mAnchorView!!.paddingBottom - statusBarHeight).toFloat()
            }
            setYPosition(yPosition)
            isDismissed = false
        } catch (e: Exception) {
            CULogger.e("Exception ", e)
        }
    }

    fun dismiss() {
        mParentView?.removeView(tooltipParent)
        mAnchorView?.viewTreeObserver?.let {
            it.removeOnScrollChangedListener(this)
        }
        isDismissed = true
    }

    fun isDismissed(): Boolean = isDismissed

    /**
     * Reuses the last reported height, so scrolling only moves the bubble and never measures it
     * again.
     */
    override fun onScrollChanged() {
        updatePosition()
    }

    fun setTooltipData() {
        tooltipLayout?.setTooltipCallback(object : ToolTipLayout.TooltipListener {
            override fun onSizeChanged(height: Int) {
                tooltipSizeChanged(height)
            }
        })

        // A non-empty message takes precedence, and the rule list is used only when there is no
        // message. With neither, the bubble is hidden.
        if (!StringUtils.isNullOrEmpty(toolTipDesc)) {
            updateTooltipText(toolTipDesc!!)
        } else if (rulesData != null) {
            // Turning off change animations lets rows changed in place redraw directly instead of
            // cross-fading.
            tootltipRecyclerView?.itemAnimator?.let {
                if (it is SimpleItemAnimator)
                    it.setSupportsChangeAnimations(false)
            }
            citiToolTipAdaptor = TooltipAdapter(context, rulesData!!, toolTipRuleMaxLines)
            tootltipRecyclerView?.apply {
                layoutManager = LinearLayoutManager(this.context)
                adapter = citiToolTipAdaptor
                visibility = View.VISIBLE
            }
        } else {
            tooltipLayout?.visibility = View.GONE
        }

    }

    /***
     * @Function       show
     * To position and show the tip next to the anchor view.
     */
    fun show() {
        // If no height has been reported yet, this uses a height of 0. The size callback
        // repositions the bubble once the real height arrives.
        updatePosition()
    }

    /***
     * @Function       updateRuleItem
     * To pass the current rule item as paramter to update the tip.
     */
    fun updateRuleItem(passwordRules: SensitiveFieldRules, position: Int) {
        try {
            // Replaces the item at position. An out-of-range position throws from removeAt, which
            // is caught, so the adapter is not told about the change.
            rulesData?.removeAt(position)
            rulesData?.add(position, passwordRules)
            citiToolTipAdaptor?.updateRuleItem(passwordRules, position)
        } catch (e: IndexOutOfBoundsException) {
            CULogger.e("Exception ", e)
        }
    }

    /***
     * @Function       updateRulesList
     * To pass the current password rules list as paramter to update the tip.
     */
    fun updateRulesList(passwordRules: List<SensitiveFieldRules>) {
        // Swaps the contents in place, so the rulesData reference stays the same while the adapter
        // receives the new list.
        rulesData?.clear()
        rulesData?.addAll(passwordRules)
        citiToolTipAdaptor?.updateRulesList(passwordRules)
    }

    /***
     * @Function       updateTooltipText
     * To pass the current password rule message as paramter to update the tip.
     */
    fun updateTooltipText(toolTipDesc: String) {
        // Shows the message view but does not hide the rule list, so both can end up visible.
        tooltipMessageView?.let {
            it.text = toolTipDesc
            if (it.visibility == View.GONE)
                it.visibility = View.VISIBLE
        }
    }

    /**
     * Each setter returns the Builder, so calls can be chained before build.
     */
    class Builder(private val context: Activity?) {
        private var anchorView: View? = null
        private var parentView: ViewGroup? = null
        private var message: String? = null
        private var rulesData: MutableList<SensitiveFieldRules>? = null
        /**
         * Defaults to 2 lines per rule item unless setToolTipRuleMaxLines is called.
         */
        private var toolTipRuleMaxLines: Int = 2
        @ColorRes
        private var color: Int = 0
        private var width: Int = 0
        private var height: Int = 0
        private var arrowPosition: Float = 0f

        fun setParentView(parentView: ViewGroup?) = apply { this.parentView = parentView }
        fun setAnchorView(anchorView: View?) = apply { this.anchorView = anchorView }

        fun setMessage(message: String?) = apply { this.message = message }

        fun setColor(@ColorRes color: Int) = apply { this.color = color }

        fun setWidth(width: Int) = apply { this.width = width }

        fun setHeight(height: Int) = apply { this.height = height }

        fun setToolTipRuleMaxLines(maxLines: Int) = apply { this.toolTipRuleMaxLines = maxLines }

        fun setArrowPosition(arrowPosition: Float) = apply { this.arrowPosition = arrowPosition }

        fun setListData(rulesData: MutableList<SensitiveFieldRules>?) =
            apply { this.rulesData = rulesData }

        /**
         * Returns null when the context, parent or anchor is missing. The remaining values are
         * optional, and 0 means unset.
         */
        fun build(): CitiTooltipHelper? {
            return if (context != null && parentView != null && anchorView != null) CitiTooltipHelper(
                context, parentView!!, anchorView!!, message, rulesData, color, width, height, arrowPosition,toolTipRuleMaxLines
            ) else null
        }

    }
}
