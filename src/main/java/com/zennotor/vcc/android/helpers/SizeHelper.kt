package com.zennotor.vcc.android.helpers

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

/**
 * Sizes views in percent of the display: widths, horizontal margins and paddings and text sizes
 * of its width, vertical ones of its height.
 */
object SizeHelper {

    private fun widthPercent(view: View, percent: Double): Int =
        (view.resources.displayMetrics.widthPixels * percent / 100.0).toInt()

    private fun heightPercent(view: View, percent: Double): Int =
        (view.resources.displayMetrics.heightPixels * percent / 100.0).toInt()

    /** [ofHeight] measures the width against the display height instead of its width. */
    @JvmStatic
    fun setViewSizeWidth(view: View, percent: Double, ofHeight: Boolean) {
        val params = view.layoutParams ?: return
        params.width = if (ofHeight) heightPercent(view, percent) else widthPercent(view, percent)
        view.layoutParams = params
    }

    /** [ofHeight] false measures the height against the display width, which keeps square views square. */
    @JvmStatic
    fun setViewSizeHeight(view: View, percent: Double, ofHeight: Boolean) {
        val params = view.layoutParams ?: return
        params.height = if (ofHeight) heightPercent(view, percent) else widthPercent(view, percent)
        view.layoutParams = params
    }

    @JvmStatic
    fun setViewSizeComplex(view: View, widthPercent: Int, heightPercent: Int) {
        val params = view.layoutParams ?: return
        params.width = widthPercent(view, widthPercent.toDouble())
        params.height = heightPercent(view, heightPercent.toDouble())
        view.layoutParams = params
    }

    @JvmStatic
    fun setTextViewTextSize(textView: TextView, percent: Double) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, widthPercent(textView, percent).toFloat())
    }

    @JvmStatic
    fun setButtonTextSize(button: Button, percent: Int) {
        setTextViewTextSize(button, percent.toDouble())
    }

    @JvmStatic
    fun setViewMargin(view: View, left: Double, top: Double, right: Double, bottom: Double) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(
            widthPercent(view, left), heightPercent(view, top), widthPercent(view, right), heightPercent(view, bottom)
        )
        view.layoutParams = params
    }

    @JvmStatic
    fun setViewPadding(view: View, left: Double, top: Double, right: Double, bottom: Double) {
        view.setPadding(
            widthPercent(view, left), heightPercent(view, top), widthPercent(view, right), heightPercent(view, bottom)
        )
    }
}
