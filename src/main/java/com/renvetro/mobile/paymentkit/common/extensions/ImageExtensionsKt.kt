/*
 * Helpers that pick card image resources through UIUtils and scale a bitmap against the screen
 * width. The two resource lookups pass their inputs straight through to UIUtils. The scaler reads
 * the activity's display metrics, derives a target width from them and returns a scaled copy, or
 * null if any step throws.
 */
package com.renvetro.mobile.paymentkit.common.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.DisplayMetrics
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.ralvirio.mobile.domain_common.common.utils.UIUtils

/**
 * A null account sends null org code and card logo to UIUtils, with the fixed false flag and
 * "payments" argument.
 */
fun Context.getAccountCardImageResource(
    account: AccountDataModel?,
): Int {
    return UIUtils.getCardViewImage(
        account?.`orgCode`,
        account?.cardLogo,
        false,
        "payments",
        this@getAccountCardImageResource
    )
}

fun getCurrencyCardImageResource(currencyCode: String): Int {
    return UIUtils.getCardImage(currencyCode)
}

/**
 * Scales by the average of the width and height factors, so the aspect ratio is kept but the width
 * is only near the target. For example, a 1080 px screen gives a target of 514; a 200x100 bitmap
 * gives factors 2.57 and 5.14, a ratio of about 3.86, and a result of roughly 771x386. Any
 * exception is printed and null is returned.
 */
fun Bitmap.scaleBitmapToScreenWidth(activity: Activity?): Bitmap? {
    var result: Bitmap? = null
    try {
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val deviceWidth = displayMetrics.widthPixels
        // Truncates to an int, for example 1080 / 2.1 = 514.28 becomes 514.
        val toolBarWidth = (deviceWidth / 2.1f).toInt()
        val bitmapWidth = this.width
        val bitmapHeight = this.height

        val matrix = Matrix()

        val scaleWidth = toolBarWidth.toFloat() / bitmapWidth.toFloat()
        val scaleHeight = toolBarWidth.toFloat() / bitmapHeight.toFloat()
        val ratio = (scaleWidth + scaleHeight) / 2
        matrix.postScale(ratio, ratio)

        result = Bitmap.createBitmap(this, 0, 0, bitmapWidth, bitmapHeight, matrix, true)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return result
}
