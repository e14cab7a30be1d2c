package com.renvetro.mobile.framework.ui.kotlin

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

/** A small pill: a line of text with an optional icon after it. */
class ChipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val textView = TextView(context)
    private val actionIcon = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CHIP_PADDING_DP, resources.displayMetrics).toInt()
        setPadding(padding * 2, padding, padding * 2, padding)
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        actionIcon.visibility = GONE
        addView(actionIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = padding })
    }

    fun setText(text: String?) {
        textView.text = text
    }

    fun setTextCharSequence(text: CharSequence?) {
        textView.text = text
    }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
    }

    fun setTextSize(unit: Int, size: Float) {
        textView.setTextSize(unit, size)
    }

    fun setTextFont(fontRes: Int) {
        textView.typeface = ResourcesCompat.getFont(context, fontRes)
    }

    /** Shows the icon after the text; 0 or -1 hides it. */
    fun setActionIcon(iconRes: Int) {
        if (iconRes == 0 || iconRes == -1) {
            actionIcon.visibility = GONE
        } else {
            actionIcon.setImageResource(iconRes)
            actionIcon.visibility = VISIBLE
        }
    }

    private companion object {
        const val CHIP_PADDING_DP = 4f
    }
}
