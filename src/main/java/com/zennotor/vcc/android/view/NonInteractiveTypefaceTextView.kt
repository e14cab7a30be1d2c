/*
 * A text view that, outside the layout editor, reads an optional typeface name from its XML
 * attributes and applies it. The name goes through bzwbkTypefaceChange before Typefaces.get looks
 * it up. An empty name or a null lookup leaves the default typeface.
 */
package com.zennotor.vcc.android.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.zennotor.util.extensions.bzwbkTypefaceChange
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.helpers.Typefaces

open class NonInteractiveTypefaceTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        // Attribute lookup is skipped in the layout editor preview.
        if (!isInEditMode) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.AilleronTypefaceTextView)
            val fontName = array.getString(R.styleable.AilleronTypefaceTextView_ailleron_customTypeface)

            if (!fontName.isNullOrEmpty()) {
                val customTypeface = Typefaces.get(context, bzwbkTypefaceChange(fontName))
                if (customTypeface != null) {
                    typeface = customTypeface
                }
            }

            // The typed array is recycled after the read, whether a typeface was found or not.
            array.recycle()
        }
    }
}
