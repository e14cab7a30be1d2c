/*
 * Checked text view that, outside layout-editor preview, applies an optional custom typeface named
 * by an XML attribute, defaulting to the text view style.
 */
package com.zennotor.vcc.android.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatCheckedTextView

import com.zennotor.util.extensions.bzwbkTypefaceChange
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.helpers.Typefaces

open class TypefaceTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle) : AppCompatCheckedTextView(context, attrs, defStyle) {

    init {
        if (!isInEditMode) {
            context.obtainStyledAttributes(attrs, R.styleable.AilleronTypefaceTextView).apply {
                getString(R.styleable.AilleronTypefaceTextView_ailleron_customTypeface)?.apply {
                    // An empty name is ignored, and if Typefaces.get returns null, the style's
                    // typeface stays.
                    if (length > 0) {
                        Typefaces.get(context, bzwbkTypefaceChange(this))?.let {
                            typeface = it
                        }
                    }
                }
                // Recycled right after the single read, so the TypedArray must not be touched
                // afterwards.
                recycle()
            }
        }
    }

}
