/*
 * Extension functions on Context that resolve theme attributes into a color value, a drawable or a
 * style resource id.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import app.logging2.Logger2

fun Context.getColorFromAttr(
    attrColor: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    // Returns the raw data field, which is a color only when the attribute resolves to one. With
    // resolveRefs false, a reference id may come back instead.
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.data
}

fun Context.getDrawableFromAttr(attributeId: Int): Drawable? {
    val typedValue = TypedValue()
    theme.resolveAttribute(attributeId, typedValue, true)
    return ContextCompat.getDrawable(this, typedValue.resourceId)
}

fun Context.getStyleFromThemeAttr(
    @AttrRes attrRes: Int,
): Int {
    val typedArray = theme.obtainStyledAttributes(intArrayOf(attrRes))
    // The typed array is recycled before the value is returned. A result of 0 means the theme
    // lacks the attribute, and it is only logged, not thrown.
    return typedArray.getResourceId(0, 0).also {
        typedArray.recycle()
        if (it == 0) {
            Logger2.warn(
                "getStyleFromThemeAttr",
                "Requested attribute value is not specified in current theme context.",
            )
        }
    }
}
