// Stand-in for the MoEngage push SDK's image helpers (no registry serves the SDK): which animated
// images can be shown and how a big picture is fitted to the screen.
package com.moengage.pushbase.internal

import android.content.Context
import android.graphics.Bitmap
import model.SdkInstance

/** No OEM is listed as unsupported: the stand-in has no remote config. */
fun isAnimatedImageUnsupportedOem(sdkInstance: SdkInstance): Boolean = false

/** GIF and WebP images can be animated. */
fun isSupportedAnimatedUrl(url: String?): Boolean =
    url != null && (url.endsWith(".gif") || url.endsWith(".webp"))

/** Scales a bitmap wider than the screen down to the screen's width, keeping its aspect ratio. */
fun scaleBitmap(context: Context, bitmap: Bitmap?): Bitmap? {
    if (bitmap == null) return null
    val screenWidth = context.resources.displayMetrics.widthPixels
    if (bitmap.width <= screenWidth) return bitmap
    val height = bitmap.height * screenWidth / bitmap.width
    return Bitmap.createScaledBitmap(bitmap, screenWidth, height, true)
}
