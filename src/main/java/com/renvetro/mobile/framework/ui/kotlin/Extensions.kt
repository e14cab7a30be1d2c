/*
 * Kotlin extensions for color math on packed ARGB ints, animator teardown, view resizing through
 * layout params, and dp-to-pixel conversion using the system display density; the helpers are
 * independent and share no state.
 */
package com.renvetro.mobile.framework.ui.kotlin

import android.animation.Animator
import android.content.res.Resources
import android.graphics.Color
import android.view.View

fun Int.isColorDark( minDarkness:Float=0.6f):Boolean {
    // Weighted luminance scaled to 0..1, so white gives 1.0 and is never dark; alpha is ignored.
    val darkness =(0.299 * Color.red(this) + 0.587 * Color.green(this) + 0.114 * Color.blue(this)) / 255
    return  darkness<minDarkness
}

fun Int.lighten(factor: Float = 0.25f): Int {
    val rgb = intArrayOf(Color.red(this), Color.green(this), Color.blue(this))
    // Moves each channel toward 255, so with factor 0.25 a channel of 100 becomes 75 + 63.75,
    // truncated to 138.
    val lightenedRgb = rgb.map { (it * (1 - factor) + 255 * factor).toInt() }
    return Color.argb(Color.alpha(this), lightenedRgb[0], lightenedRgb[1], lightenedRgb[2])
}

fun Int.darken(factor: Float = 0.25f): Int {
    val rgb = intArrayOf(Color.red(this), Color.green(this), Color.blue(this))
    val darkenedRgb = rgb.map { (it * (1 - factor)).toInt() }
    return Color.argb(Color.alpha(this), darkenedRgb[0], darkenedRgb[1], darkenedRgb[2])
}

fun Animator.disposeAnimator(){
    // Ending first lets listeners hear the end, and removing them before cancel keeps cancel from
    // notifying anyone.
    end( )
    removeAllListeners( )
    cancel( )
}

fun  View.updateWidth(width:Int){
    val paymentsInputViewParams=  layoutParams
    paymentsInputViewParams.width = width
    // Assigning the params back makes the view request a new layout; the existing params must be
    // non-null.
    layoutParams = paymentsInputViewParams
}

fun  View.updateHeight(height:Int){
    val paymentsInputViewParams=  layoutParams
    paymentsInputViewParams.height = height
    layoutParams = paymentsInputViewParams
}

val Int.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

val Float.dpToPx: Float
    get() = this * Resources.getSystem().displayMetrics.density
