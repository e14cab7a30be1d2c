/*
 * Makes a view keyboard-focusable and draws a highlight as its foreground while it has focus.
 */
package com.zennotor.util.extensions

import android.view.View
import androidx.core.content.ContextCompat
import com.zennotor.util.android.AndroidVersionChecker
import com.zennotor.vcc.android.ResourceIds

fun View.addKeyboardFocusHighlight() {
    if (AndroidVersionChecker.isAndroidMOrAbove()) {
        isFocusable = true
        // Replaces any earlier focus listener, and losing focus clears the foreground entirely.
        onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            foreground = if (hasFocus) ContextCompat.getDrawable(context, ResourceIds.drawable.ailleron_accessibility_keyboard_focus_highlight) else null
        }
    }
}
