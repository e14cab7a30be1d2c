/*
 * Shows a short message built from one inflated layout, either as a floating PopupWindow through
 * makeToast or inline in this layout through setToastAsTile. The init block inflates the view and
 * looks up its text, close-image and container children once. Both public methods then rewrite the
 * text, visibility and background of that same shared view. For popups, makeToast sizes the view
 * to the display width, places it by gravity, sets accessibility by category and starts a timer
 * that may dismiss it. setBackground maps each ToastType to a rounded, solid fill.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.utils.DisplayUtils

class CUToastAndServiceMessage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    /**
     * Chooses only the background fill colour in setBackground; text and close icon stay white for
     * every type.
     */
    enum class ToastType {
        TIME_SENSITIVE,
        RECOMMENDATION,
        PROMOTION,
        POSITIVE,
        NEUTRAL,
        ERROR,
        NEW_ITEM,
    }

    /**
     * CU_TOAST hides the close image and can be dismissed by the timer; CU_SERVICE_MESSAGE shows
     * the close image and can take focus when accessibility is on.
     */
    enum class ToastCategory {
        CU_TOAST,
        CU_SERVICE_MESSAGE,
    }

    companion object {
        /**
         * Bounds in milliseconds for the clamp in makeToast; LENGTH_SHORT is also the delay used
         * when no duration is given.
         */
        const val LENGTH_SHORT = 4000L
        const val LENGTH_LONG = 10000L
    }

    private var mContext: Context
    private var inflater: LayoutInflater
    private var customView: View
    private var container: ConstraintLayout
    private var textView: TextView
    private var imageContainer: RelativeLayout
    private var image:ImageView
    private val wm: WindowManager
    private val displaySize: Display


    /**
     * Inflated with attachToRoot false, so customView is not a child of this layout until
     * setToastAsTile adds it.
     */
    init {
        mContext = context
        inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        customView =
            inflater.inflate(AppResources.layout.cu_toast_and_service_message_layout, this, false)
        container = customView.findViewById(AppResources.ViewIds.cu_toast_service_message_container)
        textView = customView.findViewById(AppResources.ViewIds.cu_toast_service_message_text_view)
        imageContainer = customView.findViewById(AppResources.ViewIds.cu_toast_service_message_image_view_rl)
        image = customView.findViewById(AppResources.ViewIds.cu_toast_service_message_image_view)
        wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        displaySize = wm.defaultDisplay
        textView.setTextColor(Color.WHITE)
        textView.setEllipsize(TextUtils.TruncateAt.END)
        // The !! throws if the close icon cannot be loaded, so construction fails rather than
        // showing an image with no icon.
        val drawable: Drawable = ContextCompat.getDrawable(mContext, AppResources.drawable.close_icon)!!
        DrawableCompat.setTint(drawable, Color.WHITE)
        image.setImageDrawable(drawable)
    }

    private fun setBackground(type: ToastType) {
        // RoundRectShape takes x and y radii for four corners, so all eight entries get the same
        // value and every corner is rounded; the null inner shape gives a solid fill.
        val radius = DisplayUtils.dpToPx(mContext, 4F).toFloat()
        val outerRadius = FloatArray(8)
        for (i in 0..7) outerRadius[i] = radius
        val roundRectShape = RoundRectShape(outerRadius, null, null)
        val shapeDrawable = ShapeDrawable(roundRectShape)
        // The when covers every ToastType, so adding a type without a colour here stops
        // compilation.
        shapeDrawable.paint.color = when (type) {
            ToastType.NEW_ITEM -> ContextCompat.getColor(mContext, AppResources.color.cu_global_state_news)
            ToastType.POSITIVE -> ContextCompat.getColor(mContext, AppResources.color.cu_global_state_positive)
            ToastType.NEUTRAL -> ContextCompat.getColor(mContext, AppResources.color.cu_global_state_neutral)
            ToastType.ERROR -> ContextCompat.getColor(mContext, AppResources.color.cu_global_state_error)
            ToastType.PROMOTION -> ContextCompat.getColor(mContext, AppResources.color.cu_global_state_promotion)
            ToastType.RECOMMENDATION -> ContextCompat.getColor(mContext, AppResources.color.cu_global_state_recommendation)
            ToastType.TIME_SENSITIVE -> ContextCompat.getColor(mContext, AppResources.color.cu_global_state_time_sensitive)

        }
        container.background = shapeDrawable
    }

    @JvmOverloads
    fun makeToast(
        category: ToastCategory,
        type: ToastType,
        text: String,
        gravity: Int,
        duration: Long?,
        contentDesc: String,
        imageContentDec: String?,
        imageRoleDesc: String?,
        dismissListener: PopupWindow.OnDismissListener? = null
    ) {
        val yOffsetValue: Int
        val focusState: Boolean
        var displayForMillis = LENGTH_SHORT
        textView.text = text
        when (category) {
            ToastCategory.CU_TOAST -> {
                imageContainer.visibility = View.GONE
                image.visibility = View.GONE
                focusState = false
            }
            ToastCategory.CU_SERVICE_MESSAGE -> {
                imageContainer.visibility = View.VISIBLE
                image.visibility = View.VISIBLE
                val accessibilityManager =
                    getContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                // A service message popup takes focus only while the system accessibility service
                // is on, so a screen reader can move into it and reach the close button.
                focusState = accessibilityManager.isEnabled
            }
        }
        setBackground(type)
        // Width is forced to the display width less dpToPx(24) and height is left unspecified, so
        // the popup is exactly as tall as the wrapped text needs; if dpToPx returns 72, a 1080 px
        // display gives a 1008 px wide popup.
        customView.measure(
            MeasureSpec.makeMeasureSpec(
                displaySize.width - DisplayUtils.dpToPx(mContext, 24F),
                MeasureSpec.EXACTLY
            ), MeasureSpec.makeMeasureSpec(
                0,
                MeasureSpec.UNSPECIFIED
            )
        )
        val popupWindow = PopupWindow(
            customView,
            customView.measuredWidth,
            customView.measuredHeight,
            focusState
        )
        // Gravity is compared for equality, so a combined value such as TOP or CENTER_HORIZONTAL
        // falls to the else branch with no offset and the default animation.
        when (gravity) {
            Gravity.TOP -> {
                yOffsetValue = DisplayUtils.dpToPx(mContext, 48F)
                popupWindow.animationStyle =
                    AppResources.style.ToastPopupAnimationFromTop
            }

            Gravity.BOTTOM -> {
                yOffsetValue = DisplayUtils.dpToPx(mContext, 72F)
                popupWindow.animationStyle =
                    AppResources.style.ToastPopupAnimationFromBottom
            }

            else -> {
                yOffsetValue = 0
            }
        }
        popupWindow.showAtLocation(customView, gravity, 0, yOffsetValue)
        popupWindow.setBackgroundDrawable(null)
        popupWindow.isOutsideTouchable = false
        when (category) {
            ToastCategory.CU_TOAST -> {
                popupWindow.isFocusable = false
                popupWindow.contentView.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                popupWindow.contentView.isFocusable = false
                // The spoken announcement prefers contentDesc and falls back to the visible text
                // when contentDesc is empty.
                if (com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager.getAccessibilityEnabled()) {
                    if (contentDesc.isEmpty()) popupWindow.contentView.announceForAccessibility(text)
                    else popupWindow.contentView.announceForAccessibility(contentDesc)
                }
            }

            ToastCategory.CU_SERVICE_MESSAGE -> {
                popupWindow.contentView.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                // The content view becomes focusable and described only while accessibility is on;
                // otherwise the service message keeps its default focus settings.
                if (com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager.getAccessibilityEnabled()) {
                    if (contentDesc.isEmpty()) popupWindow.contentView.contentDescription =
                        text
                    else popupWindow.contentView.contentDescription =
                        contentDesc
                    popupWindow.contentView.isFocusable = true
                    imageContainer.contentDescription = imageContentDec
                    com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager.addAccessInfoRoleDesc(imageContainer, imageRoleDesc)
                }
            }
        }

        // Clamp the display time to [LENGTH_SHORT, LENGTH_LONG]; no duration means LENGTH_SHORT
        displayForMillis = when {
            duration == null -> LENGTH_SHORT
            duration > LENGTH_LONG -> {
                LENGTH_LONG
            }
            duration < LENGTH_SHORT -> {
                LENGTH_SHORT
            }
            else -> {
                duration
            }
        }
        // Set by the dismiss listener so the timer does not call dismiss again on a popup the user
        // already closed.
        var dismissed = false
        popupWindow.setOnDismissListener {
            dismissed = true
            if (dismissListener != null) dismissListener.onDismiss()
        }
        // Handler() binds to the looper of the calling thread, so makeToast must run on a thread
        // with a Looper, normally the main thread.
        Handler().postDelayed({
            // With a null duration the timer still fires after LENGTH_SHORT. A service message then
            // stays until it is closed, while a toast is dismissed. Clamped examples: 2000 becomes
            // 4000 and 15000 becomes 10000.
            if (!dismissed && (duration != null || category == ToastCategory.CU_TOAST))
                popupWindow.dismiss()
        }, displayForMillis)

        // The close image is hidden for CU_TOAST, so in practice only a service message can be
        // closed by tapping it.
        imageContainer.setOnClickListener {
            popupWindow.dismiss()
        }
        // Applies contentDesc again for both categories; an empty contentDesc leaves the
        // description set earlier in place.
        if (com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager.getAccessibilityEnabled()) {
            if (contentDesc.length > 0) popupWindow.contentView.contentDescription = contentDesc
        }

    }

    /**
     * Shows the message inline with no popup, timer or close button; contentDesc goes on the text
     * view and only when it is non-empty.
     */
    fun setToastAsTile(type: ToastType, text: String, contentDesc: String?) {
        textView.text = text
        imageContainer.visibility = View.GONE
        if (!contentDesc.isNullOrEmpty()) {
            textView.contentDescription = contentDesc
        }
        image.visibility = View.GONE
        setBackground(type)
        // Attaches the shared view as a child here, which makes it the tile's content.
        addView(customView)
    }
}
