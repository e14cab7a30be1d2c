/*
 * Draws images with a blur, using RenderScript to rewrite bitmap pixels in place or Compose's
 * Modifier.blur, depending on the Android version. LegacyBlurImage blurs a bitmap once per input
 * and hands it to BlurImage, which draws it cropped under a fixed Modifier.blur. BlurrableImage
 * loads a drawable resource. Below Android 12 it converts the resource to a bitmap and runs it
 * through getBlurredBitmap; on newer versions it draws the resource directly with an animated blur
 * modifier.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

@Composable
fun LegacyBlurImage(
    bitmap: Bitmap,
    blurRatio: Float,
    modifier: Modifier = Modifier.fillMaxWidth()
) {
    val context = LocalContext.current
    // Keyed on bitmap and blurRatio, so the RenderScript pass runs only when either changes. It
    // overwrites the caller's bitmap pixels in place, so the bitmap must be mutable.
    remember(bitmap, blurRatio) {
        val rs = RenderScript.create(context)
        val imageAlloc = Allocation.createFromBitmap(rs, bitmap)
        val blur = ScriptIntrinsicBlur.create(rs, imageAlloc.element)
        blur.setRadius(blurRatio)
        blur.setInput(imageAlloc)
        blur.forEach(imageAlloc)
        imageAlloc.copyTo(bitmap)
        rs.destroy()
    }

    // The already blurred bitmap then also gets BlurImage's fixed 25.dp Modifier.blur.
    BlurImage(bitmap = bitmap, modifier = modifier)
}

@Composable
fun BlurImage(
    bitmap: Bitmap,
    modifier: Modifier = Modifier.fillMaxWidth()
) {
    // The blur radius here is fixed and takes no parameter, and the image is cropped to fill its
    // bounds.
    Image(bitmap = bitmap.asImageBitmap(),
        contentDescription = null,
        modifier = modifier.blur(25.dp),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun BlurrableImage(
    resId: Int = -1,
    blurEnabled: Boolean = false,
    blurRadius: Float = 25f,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    modifier: Modifier = Modifier
) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        // Modifier.blur has no effect below Android 12, so the bitmap is blurred with RenderScript
        val context = LocalContext.current
        val drawableLegacy = ContextCompat.getDrawable(context,resId)
        // A mutable ARGB_8888 copy is taken because getBlurredBitmap writes its result back into
        // this bitmap. If the drawable is null, nothing is drawn.
        val bitmap = drawableLegacy?.toBitmap()?.copy(Bitmap.Config.ARGB_8888, true)
        if (bitmap != null) {
            if (blurEnabled) {
                getBlurredBitmap(bitmap, blurRadius, context)
            }
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = contentDescription,
                modifier = modifier,
                alignment = alignment,
                contentScale = contentScale,
                alpha = alpha,
                colorFilter = colorFilter
            )
        }
    } else{
        // On this path blurRadius is not used; the radius eases between 0 and 8 dp over 200 ms
        // whenever blurEnabled flips.
        val radius by animateDpAsState(
            targetValue = if (blurEnabled) 8.dp else 0.dp,
            animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing)
        )
        // When blur is disabled the modifier is left unblurred, so the fade back to 0 dp is not
        // applied.
        val modifierBlur = if (blurEnabled) modifier.blur(radius) else modifier
        Image(
            painter = painterResource(id = resId),
            contentDescription = contentDescription,
            modifier = modifierBlur,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter
        )
    }
}

/**
 * Blurs bitmap in place and returns nothing; a new RenderScript context is created and destroyed
 * on each call.
 */
fun getBlurredBitmap(
    bitmap: Bitmap,
    blurRatio: Float,
    context: Context
) {
    val rs = RenderScript.create(context)
    val imageAlloc = Allocation.createFromBitmap(rs, bitmap)
    val blur = ScriptIntrinsicBlur.create(rs, imageAlloc.element)
    blur.setRadius(blurRatio)
    blur.setInput(imageAlloc)
    blur.forEach(imageAlloc)
    imageAlloc.copyTo(bitmap)
    rs.destroy()
}
