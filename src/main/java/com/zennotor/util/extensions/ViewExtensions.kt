/*
 * Kotlin extension helpers for Android views: they show and hide the soft keyboard, toggle
 * visibility, look up resources, resize, tint the text cursor and drive accessibility focus and
 * announcements. No state is shared between them. Each call fetches the system service it needs
 * from the view's or activity's context. Every accessibility helper except
 * setAccessibilityFocusOnce first checks that an AccessibilityManager exists and is enabled, so
 * those helpers do nothing when no accessibility service is running.
 */
package com.zennotor.util.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

/**
 * Used as the default flags argument for InputMethodManager calls, meaning no extra flag bits are
 * set.
 */
const val NO_FLAG = 0

/**
 * Uses this view's window token. If the service lookup yields null, the call is skipped.
 */
fun View.hideSoftKeyboard(flag: Int = NO_FLAG) {
    val inputMethodManager = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputMethodManager?.hideSoftInputFromWindow(windowToken, flag)
}

fun View.showSoftKeyboard(flag: Int = NO_FLAG) {
    val inputMethodManager = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputMethodManager?.showSoftInput(this, flag)
}

/**
 * Does nothing when the activity is null or has no focused view, because the focused view's window
 * token is needed to hide the keyboard.
 */
fun Activity?.hideSoftKeyboard(flag: Int = NO_FLAG) {
    this?.let { activity ->
        activity.currentFocus?.let { view ->
            (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, flag)
        }
    }
}

/**
 * The listener passes the receiver typed as T, so a TextView caller receives a TextView without a
 * cast.
 */
fun <T : View> T.onClick(action: (T) -> Unit) {
    setOnClickListener { action.invoke(this) }
}

/**
 * Delegates through itemView to View.getString below, which accepts a single format argument.
 */
fun RecyclerView.ViewHolder.getString(@StringRes id: Int, formatArgs: Any): String = itemView.getString(id, formatArgs)

var View.isGone: Boolean
    get() = visibility == View.GONE
    set(value) {
        // Clearing isGone always yields VISIBLE. For example, isGone = false on an INVISIBLE view
        // makes it VISIBLE.
        visibility = if (value) View.GONE else View.VISIBLE
    }

var View.isInvisible: Boolean
    get() = visibility == View.INVISIBLE
    set(value) {
        visibility = if (value) View.INVISIBLE else View.VISIBLE
    }

var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        // Unlike isInvisible, clearing isVisible hides the view with GONE, so it stops taking
        // layout space.
        visibility = if (value) View.VISIBLE else View.GONE
    }

/**
 * Returns its argument unchanged.
 */
fun bzwbkTypefaceChange(typefaceAssetPath: String): String {
    return typefaceAssetPath
}

/**
 * Inspects only the last line. Layout is null before the first layout pass, which gives false. For
 * example, 3 ellipsized characters on the last line gives true, and 1 gives false.
 */
fun TextView.isEllipsized(): Boolean {
    val layout = layout
    return if (layout != null) {
        val lines = layout.lineCount
        lines > 0 && layout.getEllipsisCount(lines - 1) > 1
    } else {
        false
    }
}

val View.isNotInEditMode: Boolean
    get() = !isInEditMode

fun View.setHeight(height: Int) {
    // Reassigning through the setter, rather than only mutating the params, makes the view request
    // a new layout.
    layoutParams = layoutParams?.apply {
        this.height = height
    }
}

fun View.setWidth(width: Int) {
    layoutParams = layoutParams?.apply {
        this.width = width
    }
}

fun EditText.setCursorColor(color: Int) {
    // Tints through the BlendMode-based variant.
    setCursorColorImpl29(color)
}

fun View.getColor(id: Int): Int {
    return ContextCompat.getColor(context, id)
}

/**
 * Reads the cursor resource id from TextView's private field and tints that drawable. It then
 * writes it into both slots of the editor's mCursorDrawable array. A missing field is logged as a
 * warning and any other exception as an error, so the method does not throw Exceptions.
 */
@Suppress("DEPRECATION")
@SuppressLint("SoonBlockedPrivateApi")
private fun EditText.setCursorColorImpl(color: Int) {
    try {
        // Get the cursor resource id
        var field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
        field.isAccessible = true
        val drawableResId = field.getInt(this)

        // Get the editor
        field = TextView::class.java.getDeclaredField("mEditor")
        field.isAccessible = true
        val editor = field[this]

        // Get the drawable and set a color filter
        val drawable = ContextCompat.getDrawable(context, drawableResId)
        drawable!!.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        val drawables = arrayOfNulls<Drawable>(2)
        drawables[0] = drawable
        drawables[1] = drawable

        // Set the drawables

        val rClass = editor.javaClass
        // Field names are gathered first so that an editor without mCursorDrawable is skipped
        // quietly instead of raising NoSuchFieldException.
        val rFields = rClass.declaredFields
        val fields = java.util.ArrayList<String>(rFields.size)
        for (innerField in rFields) {
            fields.add(innerField.name)
        }
        if (fields.contains("mCursorDrawable")) {
            field = rClass.getDeclaredField("mCursorDrawable")
            field.isAccessible = true
            field[editor] = drawables
        }
    } catch (e: NoSuchFieldException) {
        Timber.w(e, "set mCursorDrawable color failed in: setInputTextBackground")
    } catch (e: Exception) {
        Timber.e(e, "set cursor color failed in: setInputTextBackground")
    }
}

private fun EditText.setCursorColorImpl29(@ColorInt color: Int) {
    // When no cursor drawable is set, nothing is tinted. SRC_IN keeps the drawable's shape and
    // alpha and replaces its colour.
    textCursorDrawable?.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_IN)
}

fun View.getString(@StringRes id: Int, formatArgs: Any): String {
    return context.getString(id, formatArgs)
}

fun View.getDimension(@DimenRes id: Int): Float {
    return resources.getDimension(id)
}

fun View.getDimensionPixelSize(@DimenRes id: Int): Int {
    return resources.getDimensionPixelSize(id)
}

fun View.getDrawable(@DrawableRes id: Int): Drawable {
    return ContextCompat.getDrawable(context, id)!!
}

fun View.getDimensions(): Rect {
    val outRect = Rect()
    // The rect is in root-view coordinates and clipped to the visible part. The boolean result is
    // discarded.
    getGlobalVisibleRect(outRect)

    return outRect
}

fun View.disableClickVoiceCommunicates() {
    // The delegate strips click and long-click from the node each time the node info is built.
    // Touch clicks on the view still reach its listeners.
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // TalkBack then announces neither "double tap to activate" nor the long press.
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK)
                info.isClickable = false
                info.isLongClickable = false
            }
        }
    )
}

fun View.setAccessibilityFocus() {
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    if (accessibilityManager?.isEnabled == true) {
        // Only sends the event. See setAccessibilityFocusWithAction for the variant that also
        // performs the focus action.
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
    }
}

/**
 * Moves input focus, not accessibility focus, and sends the event whether or not accessibility is
 * enabled.
 */
fun View.setAccessibilityFocusOnce() {
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
}

@SuppressLint("AccessibilityFocus")
fun View.setAccessibilityFocusWithAction() {
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    if (accessibilityManager?.isEnabled == true) {
        // Performs the focus action before the event, so the event follows an actual focus change.
        performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
    }
}

fun View.sendAnnouncement(announcement: String, shouldSetContentDescription: Boolean = true) {
    // Posting defers the work until the view's queued messages run, for example after it has been
    // attached.
    post {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        if (accessibilityManager?.isEnabled == true) {
            if (shouldSetContentDescription) {
                // This replaces the view's content description for good, not just for this
                // announcement.
                contentDescription = announcement
                sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            } else {
                // This branch sends a standalone event through the manager and leaves the view's
                // description untouched.
                val event = AccessibilityEvent.obtain().apply {
                    eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                    text.add(announcement)
                }
                accessibilityManager.sendAccessibilityEvent(event)
            }
        }
    }
}
