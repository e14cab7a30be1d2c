/*
 * Sizes an ImageView so that its height is its measured width times ratio. The ratio comes from
 * the ari_ratio attribute, or defaults to 1.0 for a square. Only the constructors that receive
 * attributes read them; the context-only constructor keeps the default.
 */
package com.renvetro.mobile.framework.ui.views.dashboard.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.renvetro.mobile.framework.ui.AppResources

class CitiAspectRatioView : ImageView {

    var ratio: Float = DEFAULT_RATIO

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val styleable = context.obtainStyledAttributes(it, AppResources.styleable.AspectRatioView)
            ratio = styleable.getFloat(AppResources.styleable.AspectRatioView_ari_ratio, DEFAULT_RATIO)
            styleable.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val originalWidth = measuredWidth
        val originalHeight = measuredHeight

        // If nothing was measured in either direction, the framework's result is kept.
        if (originalWidth == 0 && originalHeight == 0) {
            return
        }

        // Width 300 with ratio 0.5 gives height 150, and fractions are truncated, so width 333
        // gives 166. With zero width the measured height is kept.
        val calculatedHeight =
                if (originalWidth > 0) (originalWidth * ratio)
                    .toInt() else originalHeight
        setMeasuredDimension(originalWidth, calculatedHeight)
    }

    companion object {
        const val DEFAULT_RATIO = 1.0f
    }

}
