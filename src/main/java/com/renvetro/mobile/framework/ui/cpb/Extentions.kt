/*
 * Finds the AppCompatActivity behind a context and shows custom-laid-out toasts. showCUCustomToast
 * inflates a layout, truncates the text and colors a rounded background by toast type through
 * setBackground. It then derives a vertical offset from gravity and shows the toast.
 * showCustomToast inflates a different layout with caller-chosen text and background colors. Both
 * need a live activity for inflation and show the toast at once.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.cpb.CUToastAndServiceMessage.ToastType
import com.renvetro.mobile.framework.ui.utils.DisplayUtils

/**
 * Walks the ContextWrapper chain through baseContext and stops at the first AppCompatActivity. It
 * returns null if the chain reaches a context that is not a wrapper first.
 */
fun Context.getActivity(): AppCompatActivity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

private fun setBackground(activity: Activity, type: ToastType, toastLayout: RelativeLayout) {
    val radius = DisplayUtils.dpToPx(activity,4f)
    // The eight values are x and y radii for the four corners, so every corner gets the same 4dp
    // rounding.
    val outerRadii = floatArrayOf(radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat(),  radius.toFloat())
    val r = RoundRectShape(outerRadii, null, null)
    val shapeDrawable = ShapeDrawable(r)
    // This when is an expression with no else branch, so every ToastType needs its own color
    // branch here.
    shapeDrawable.paint.color = when (type) {
        ToastType.NEW_ITEM -> ContextCompat.getColor(activity, AppResources.color.cu_global_state_news)
        ToastType.POSITIVE -> ContextCompat.getColor(activity, AppResources.color.cu_global_state_positive)
        ToastType.NEUTRAL -> ContextCompat.getColor(activity, AppResources.color.cu_global_state_neutral)
        ToastType.ERROR -> ContextCompat.getColor(activity, AppResources.color.cu_global_state_error)
        ToastType.PROMOTION -> ContextCompat.getColor(activity, AppResources.color.cu_global_state_promotion)
        ToastType.RECOMMENDATION -> ContextCompat.getColor(activity, AppResources.color.cu_global_state_recommendation)
        ToastType.TIME_SENSITIVE -> ContextCompat.getColor(activity, AppResources.color.cu_global_state_time_sensitive)
    }
    toastLayout.background = shapeDrawable
}

fun Toast.showCUCustomToast(activity: Activity, type: ToastType, text: String, gravity: Int, duration: Int = Toast.LENGTH_LONG,  contentDesc:String, customYOffset : Float? = null) {
    // Text over 128 characters keeps only its first 128; a 200-character message shows characters
    // 0 through 127.
    val msg = if (text.length > 128) text.substring(0,128) else text
    val layout = activity.layoutInflater.inflate(AppResources.layout.custom_toast_message, activity.findViewById(AppResources.ViewIds.custom_toast_container))
    val txtvw = layout.findViewById<TextView>(AppResources.ViewIds.custom_toast_text)
    txtvw.text = msg
    // The content description is set only when non-empty; otherwise the inflated TextView keeps
    // its own.
    if(contentDesc.isNotEmpty()){
        txtvw.contentDescription = contentDesc
    }
    val ll = layout.findViewById<RelativeLayout>(AppResources.ViewIds.rlToast)
    setBackground(activity, type, ll)
    // An explicit customYOffset in dp wins; otherwise TOP uses 48dp, BOTTOM uses 72dp and any
    // other gravity uses 0.
    val yOffset = if(customYOffset == null){
        when (gravity) {
            Gravity.TOP -> DisplayUtils.dpToPx(activity, 48F)
            Gravity.BOTTOM -> DisplayUtils.dpToPx(activity, 72F)
            else -> 0
        }
    }
    else{
        DisplayUtils.dpToPx(activity, customYOffset)
    }

    // FILL_HORIZONTAL is ORed with the caller's gravity so the toast spans the width at the chosen
    // edge.
    setGravity(Gravity.FILL_HORIZONTAL or gravity, 0, yOffset)
    setDuration(duration)
    setView(layout)
    show()
}

fun Toast.showCustomToast(
    message: String,
    activity: Activity,
    @ColorRes  bgcolor: Int =  AppResources.color.citiActive,
    @ColorRes  textcolor: Int = AppResources.color.white_color,
    duration: Int = 1000,
    gravity: Int = Gravity.BOTTOM) {
    val layout = activity.layoutInflater.inflate(AppResources.layout.custome_tost,activity.findViewById(AppResources.ViewIds.toast_container))
    val txtvw = layout.findViewById<TextView>(AppResources.ViewIds.toast_text)
    txtvw.text = message
    // Colors are looked up from resource ids here, so callers pass @ColorRes values, not color
    // ints.
    txtvw.setTextColor(activity.resources.getColor(textcolor))
    val ll = layout.findViewById<RelativeLayout>(AppResources.ViewIds.button_parent)
    ll.setBackgroundColor(activity.resources.getColor(bgcolor))
    // The y offset of 40 is in raw pixels; it is not converted from dp.
    setGravity(gravity, 0, 40)
    setDuration(Toast.LENGTH_LONG)
    setView(layout)
    show()
}
