package com.zennotor.util.extensions

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Allows to convert a given [colorId] to its hex string representation.
 *
 * @receiver a [Context] instance
 * @param colorId an ID of the color resource
 */
fun Context.getColorAsHexString(@ColorRes colorId: Int): String {
    // Alpha is kept and leading zeros are dropped, so 0x00FF0000 gives "#ff0000".
    return "#" + Integer.toHexString(ContextCompat.getColor(this, colorId))
}
