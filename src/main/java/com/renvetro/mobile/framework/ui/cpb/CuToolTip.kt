/*
 * Builds a tooltip bubble from an inflated layout and shows it in a PopupWindow anchored to a
 * given view. The layout holds two bubble views, and each public show method makes one of them
 * visible and fills its text, color and arrow. It then calls setTooltipWindow, which measures the
 * content, points the arrow of the visible bubble, shows the popup and schedules an optional
 * auto-dismiss. The views are built once in init and reused, so text, arrow position and
 * dismissDuration can carry over from one show call to the next.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.utils.ArrowDirection
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.views.ToolTipLayout

/**
 * The FrameLayout itself mainly supplies context and resources: customView is inflated with
 * attachToRoot false, is never added to it, and is shown through the popup instead.
 */
class CuToolTip(context: Context) : FrameLayout(context) {

    private lateinit var mContext: Context
    private lateinit var inflater: LayoutInflater
    /**
     * Must be measured before the PopupWindow is created, because the window takes its measured
     * width and height.
     */
    private lateinit var customView: View
    /**
     * Bubble used by the first showToolTip overload; setTooltipWindow checks it first when
     * choosing which bubble gets the arrow direction.
     */
    private lateinit var toolTipLayout: ToolTipLayout
    private lateinit var textView: TextView
    private lateinit var cuTextLink: CUTextLink
    private lateinit var imageContainer: RelativeLayout
    private lateinit var image: ImageView
    private val wm: WindowManager
    /**
     * Second bubble, used by showToolTipRight and the mainValueText overload; its arrow position
     * is given in screen pixels.
     */
    private lateinit var tooltip: ToolTipLayout
    private lateinit var tooltipText: TextView
    /**
     * Default display; its width bounds the measured popup width, and its metrics supply the
     * screen width for arrow positions.
     */
    private val displaySize: Display

    init {
        mContext = context
        inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        customView = inflater.inflate(AppResources.layout.cu_tooltip_layout, this, false)
        toolTipLayout = customView.findViewById(AppResources.ViewIds.tooltip_layout)
        textView = customView.findViewById(AppResources.ViewIds.cu_tool_tip_text_view)
        cuTextLink = customView.findViewById(AppResources.ViewIds.cu_text_link)
        imageContainer = customView.findViewById(AppResources.ViewIds.cu_tool_tip_image_view_rl)
        image = customView.findViewById(AppResources.ViewIds.cu_tool_tip_image_view)
        wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        displaySize = wm.defaultDisplay

        tooltip = customView.findViewById(AppResources.ViewIds.buble_1)
        tooltipText = customView.findViewById(AppResources.ViewIds.bubleText_1)
        textView.setTextColor(resources.getColor(AppResources.color.globalWhite))
        textView.setEllipsize(TextUtils.TruncateAt.END)

        val close = ContextCompat.getDrawable(mContext, AppResources.drawable.close_icon)
        // If the drawable cannot be loaded, getDrawable returns null and the !! throws during
        // construction.
        DrawableCompat.setTint(close!!, Color.WHITE)

        image.setImageDrawable(close)
    }

    /**
     * Shows the second bubble at wrap-content size and sets its arrow position to the screen width
     * minus a fixed dp distance chosen by mainValueText: 194 dp when it is null or empty, 280 dp
     * up to 15 characters, 326 dp when longer. At density 2 on a 1080 px wide screen, a
     * 5-character value gives 1080 - 560 = 520 px, a 20-character value gives 1080 - 652 = 428 px,
     * and null gives 1080 - 388 = 692 px.
     */
    private fun customTooltip(text: String?, mainValueText: String?) {
        tooltip.visibility = VISIBLE
        tooltip.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        // Null or empty text leaves the text from an earlier call in place.
        if (!text.isNullOrEmpty()) tooltipText.text = text

        val displayMetrics = DisplayMetrics()
        displaySize.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels

        val position: Float = if (!mainValueText.isNullOrEmpty()) {
            if (mainValueText.length <= 15) {
                // The dp values are scaled with the system density, not the density of this view's
                // context.
                val pxValue = 280 * Resources.getSystem().displayMetrics.density
                screenWidth - pxValue
            } else {
                val pxValue = 326 * Resources.getSystem().displayMetrics.density
                screenWidth - pxValue
            }
        } else {
            val pxValue = 194 * Resources.getSystem().displayMetrics.density
            screenWidth - pxValue
        }
        tooltip.arrowPosition = position
        tooltip.setCornersRadius(DisplayUtils.dpToPx(context, 4F))
    }

    /**
     * Does nothing unless accessibility is reported enabled. The link's accessibility is set only
     * when imageRoleDesc is non-empty and textLink is non-null.
     */
    private fun setTooltipAccessibility(
        text : String,
        textLink: String? ,
        imageContentDec: String? ,
        imageRoleDesc: String? ,
        textLinkClick: String?
    ){
        if (AccessibilityManager.getAccessibilityEnabled()) {
            textView.requestFocus()
            textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            textView.setScreenReaderFocusable(true)
            textView.contentDescription = text
            imageContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            imageContainer.setAccessibilityTraversalAfter(AppResources.ViewIds.cu_tool_tip_text_view)
            imageContainer.contentDescription = "$imageContentDec , $imageRoleDesc"
            cuTextLink.setAccessibilityTraversalAfter(AppResources.ViewIds.cu_text_link)
            if (!imageRoleDesc.isNullOrEmpty() && textLink != null) {
                cuTextLink.setTextLinkAccessibility(
                    true,
                    cuTextLink,
                    "",
                    "",
                    textLink,
                    TextLinkState.DefaultView,
                    imageRoleDesc
                )
            }
        }
    }

    /**
     * Picks the bubble by layout (toolTipLayout for tooltipType1, tooltip for tooltipType2) and
     * gives it the color for the type; both branches use the same mapping. Each inner when is used
     * as a value, so it must cover every ToolTipType, and a new type needs a branch in both
     * blocks.
     */
    private fun setTooltipColor(type: ToolTipType,layout: TipLayout){
        when(layout){
            TipLayout.tooltipType1 -> {
                toolTipLayout.setBubbleColor(
                    when (type) {
                        ToolTipType.NEW_ITEM -> ContextCompat.getColor(
                            mContext,
                            AppResources.color.cu_global_state_news
                        )

                        ToolTipType.POSITIVE -> ContextCompat.getColor(
                            mContext,
                            AppResources.color.cu_global_state_positive
                        )

                        ToolTipType.NEUTRAL -> ContextCompat.getColor(
                            mContext,
                            AppResources.color.cu_global_state_neutral
                        )

                        ToolTipType.ERROR -> ContextCompat.getColor(
                            mContext,
                            AppResources.color.cu_global_state_error
                        )

                        ToolTipType.PROMOTION -> ContextCompat.getColor(
                            mContext,
                            AppResources.color.cu_global_state_promotion
                        )

                        ToolTipType.RECOMMENDATION -> ContextCompat.getColor(
                            mContext,
                            AppResources.color.cu_global_state_recommendation
                        )

                        ToolTipType.TIME_SENSITIVE -> ContextCompat.getColor(
                            mContext,
                            AppResources.color.cu_global_state_time_sensitive
                        )
                    }
                )
            }
            TipLayout.tooltipType2 -> {
                tooltip.setBubbleColor(
                    when (type) {
                        ToolTipType.NEW_ITEM -> ContextCompat.getColor(
                            mContext,
                            AppResources.color.cu_global_state_news
                        )

                        ToolTipType.POSITIVE -> ContextCompat.getColor(
                            mContext,
                            AppResources.color.cu_global_state_positive
                        )

                        ToolTipType.NEUTRAL -> ContextCompat.getColor(
                            mContext,
                            AppResources.color.cu_global_state_neutral
                        )

                        ToolTipType.ERROR -> ContextCompat.getColor(
                            mContext,
                            AppResources.color.cu_global_state_error
                        )

                        ToolTipType.PROMOTION -> ContextCompat.getColor(
                            mContext,
                            AppResources.color.cu_global_state_promotion
                        )

                        ToolTipType.RECOMMENDATION -> ContextCompat.getColor(
                            mContext,
                            AppResources.color.cu_global_state_recommendation
                        )

                        ToolTipType.TIME_SENSITIVE -> ContextCompat.getColor(
                            mContext,
                            AppResources.color.cu_global_state_time_sensitive
                        )
                    }
                )
            }
        }
    }

    /**
     * Null or empty text leaves the link's visibility unchanged; a null listener keeps any
     * listener set earlier.
     */
    private fun setTooltipTextLink(
        textLink: String?,
        textLinkClickListener: View.OnClickListener?
    ) {
        if (!textLink.isNullOrEmpty()) {
            cuTextLink.visibility = VISIBLE

            cuTextLink.setTextLinkText(textLink, true)
            cuTextLink.setIconTint(AppResources.color.globalWhite)
            cuTextLink.setTextLinkColor(AppResources.color.globalWhite)
            if (textLinkClickListener != null) {
                cuTextLink.setTextLinkClickListener(textLinkClickListener)
            }
        }
    }

    /**
     * Callers must set the bubble's visibility and text first, because the measurement and the
     * arrow target both depend on them.
     */
    private fun setTooltipWindow(mainView: View,gravity: ToolTipArrow,duration: Long?,fullSize : Boolean){
        // When duration is null, dismissDuration keeps its last value, and the delayed task below
        // does not dismiss.
        if (duration != null) dismissDuration = duration
        if(!fullSize){
            // The reduced width is the display width divided by 1.4 and truncated, so 771 px on a
            // 1080 px display, minus a 24 dp margin. Full size uses the whole width minus the same
            // margin, and the unspecified height lets the content set it.
            val maxtran = (displaySize.width) / 1.4
            customView.measure(
                MeasureSpec.makeMeasureSpec(maxtran.toInt() - DisplayUtils.dpToPx(mContext,24F), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
        }else{
            customView.measure(
                MeasureSpec.makeMeasureSpec(displaySize.width - DisplayUtils.dpToPx(mContext,24F), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
        }


        val popupWindow = PopupWindow(
            customView,
            customView.measuredWidth,
            customView.measuredHeight,
            true
        )

        // Only the visible bubble gets the direction, and toolTipLayout takes precedence; if
        // neither bubble is visible, or gravity matches no branch, no direction is set.
        if(gravity == ToolTipArrow.BOTTOM){
            if(toolTipLayout.visibility == VISIBLE) toolTipLayout.setArrowDirection(ArrowDirection.BOTTOM)
            else if(tooltip.visibility == VISIBLE) tooltip.setArrowDirection(ArrowDirection.BOTTOM)
        }else if(gravity == ToolTipArrow.TOP){
            if(toolTipLayout.visibility == VISIBLE) toolTipLayout.setArrowDirection(ArrowDirection.TOP)
            else if(tooltip.visibility == VISIBLE) tooltip.setArrowDirection(ArrowDirection.TOP)
        }else if(gravity == ToolTipArrow.LEFT){
            if(toolTipLayout.visibility == VISIBLE) toolTipLayout.setArrowDirection(ArrowDirection.LEFT)
            else if(tooltip.visibility == VISIBLE) tooltip.setArrowDirection(ArrowDirection.LEFT)
        }else if(gravity == ToolTipArrow.RIGHT){
            if(toolTipLayout.visibility == VISIBLE) toolTipLayout.setArrowDirection(ArrowDirection.RIGHT)
            else if(tooltip.visibility == VISIBLE) tooltip.setArrowDirection(ArrowDirection.RIGHT)
        }else if(gravity == ToolTipArrow.TOP_CENTER){
            if(toolTipLayout.visibility == VISIBLE) toolTipLayout.setArrowDirection(ArrowDirection.TOP_CENTER)
            else if(tooltip.visibility == VISIBLE) tooltip.setArrowDirection(ArrowDirection.TOP_CENTER)
        }else if(gravity == ToolTipArrow.BOTTOM_CENTER){
            if(toolTipLayout.visibility == VISIBLE) toolTipLayout.setArrowDirection(ArrowDirection.BOTTOM_CENTER)
            else if(tooltip.visibility == VISIBLE) tooltip.setArrowDirection(ArrowDirection.BOTTOM_CENTER)
        }else if(gravity == ToolTipArrow.LEFT_CENTER){
            if(toolTipLayout.visibility == VISIBLE) toolTipLayout.setArrowDirection(ArrowDirection.LEFT_CENTER)
            else if(tooltip.visibility == VISIBLE) tooltip.setArrowDirection(ArrowDirection.LEFT_CENTER)
        }else if(gravity == ToolTipArrow.RIGHT_CENTER){
            if(toolTipLayout.visibility == VISIBLE) toolTipLayout.setArrowDirection(ArrowDirection.RIGHT_CENTER)
            else if(tooltip.visibility == VISIBLE) tooltip.setArrowDirection(ArrowDirection.RIGHT_CENTER)
        }


        popupWindow.setBackgroundDrawable(null)
        // showAsDropDown anchors the popup below the bottom-left corner of mainView.
        popupWindow.showAsDropDown(mainView)

        var isPopupDismissed = false

        // The PopupMenu listener built here is never registered, so isPopupDismissed stays false
        popupWindow.setOnDismissListener {
            PopupMenu.OnDismissListener {
                isPopupDismissed = true
            }
        }

        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, normally the main thread.
        val handler = Handler()
        handler.postDelayed({
            // The task fires after dismissDuration milliseconds and dismisses only when this call
            // received a non-null duration.
            if (!isPopupDismissed && duration != null) popupWindow.dismiss()
        }, dismissDuration)

        // Each call replaces the close image's listener, so the close image dismisses only the
        // most recently created popup.
        imageContainer.setOnClickListener(OnClickListener {
            popupWindow.dismiss()
        })
    }

    /**
     * Sets visibility and text before setTooltipWindow, because that method measures the content
     * and targets the visible bubble; accessibility is applied after the popup is shown.
     */
    fun showToolTip(
        mainView: View,
        type: ToolTipType,
        text: String,
        gravity : ToolTipArrow,
        duration: Long? ,
        textLink: String? ,
        imageContentDec: String? ,
        imageRoleDesc: String? ,
        textLinkClick: String? ,
        textLinkClickListener: View.OnClickListener?
    ) {

        toolTipLayout.visibility = VISIBLE
        tooltip.visibility = GONE

        textView.text = text

        // The link is configured only when both link text and a listener are given; otherwise it
        // stays as the layout or an earlier call left it.
        if(!textLink.isNullOrEmpty() && textLinkClickListener != null){
            setTooltipTextLink(textLink,textLinkClickListener)
        }

        setTooltipColor(type,TipLayout.tooltipType1)

        setTooltipWindow(mainView,gravity,duration,true)
        setTooltipAccessibility(text,textLink,imageContentDec,imageRoleDesc,textLinkClick)
    }

    /**
     * Opens the popup only for a non-null direction: BOTTOM_RIGHT gives a bottom arrow and
     * TOP_RIGHT a top arrow. When direction is null, the views are prepared but no window is
     * shown.
     */
    fun showToolTipRight(
        mainView: View,
        type: ToolTipType,
        text: String,
        duration: Long?,
        direction: Direction? = null,
        fullScreen : Boolean,
        arrowPosition : Float? = null
    ) {

        toolTipLayout.visibility = GONE
        tooltip.visibility = VISIBLE
        tooltip.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        if (text.isNotEmpty()) tooltipText.text = text

        val displayMetrics = DisplayMetrics()
        displaySize.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels

        // Null or 0 leaves the arrow position and width as an earlier call set them. Any other
        // value is taken as dp measured back from the screen width: 100 at density 3 on a 1080 px
        // screen gives 1080 - 300 = 780 px.
        if (arrowPosition != 0f && arrowPosition != null) {
            val pxValue = arrowPosition.times(Resources.getSystem().displayMetrics.density)
            val position = screenWidth - pxValue
            tooltip.arrowPosition = position
            tooltip.setArrowWidth(56F)
        }

        tooltip.setCornersRadius(DisplayUtils.dpToPx(context,4F))

        setTooltipColor(type,TipLayout.tooltipType2)

        if (direction != null) {
            when (direction) {
                Direction.BOTTOM_RIGHT -> {
                    setTooltipWindow(mainView,ToolTipArrow.BOTTOM,duration,fullScreen)
                }

                Direction.TOP_RIGHT -> {
                    setTooltipWindow(mainView,ToolTipArrow.TOP,duration,fullScreen)
                }
            }
        }

        if (AccessibilityManager.getAccessibilityEnabled()) {
            textView.requestFocus()
            textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            textView.setScreenReaderFocusable(true)
            textView.contentDescription = text
        }
    }

    /**
     * Shows the second bubble at reduced width, with the arrow placed from the length of
     * mainValueText. customTooltip makes tooltip visible, and hiding toolTipLayout here makes
     * setTooltipWindow target tooltip.
     */
    fun showToolTip(
        mainView: View,
        type: ToolTipType,
        text: String,
        gravity: ToolTipArrow,
        duration: Long?,
        mainValueText: String?,
    ) {

        toolTipLayout.visibility = GONE

        customTooltip(text, mainValueText)

        setTooltipColor(type,TipLayout.tooltipType2)

        setTooltipWindow(mainView,gravity,duration,false)

        if (AccessibilityManager.getAccessibilityEnabled()) {
            textView.requestFocus()
            textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            textView.setScreenReaderFocusable(true)
            textView.contentDescription = text
        }
    }

    /**
     * Shared across show calls and read by the delayed task; it starts at 0, so a first call with
     * a null duration posts a task with no delay, and that task then does nothing.
     */
    private var dismissDuration: Long = 0

}
