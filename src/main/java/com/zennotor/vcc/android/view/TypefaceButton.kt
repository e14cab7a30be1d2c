/*
 * Button that reads an optional custom typeface name from XML and applies the typeface it resolves
 * to, but not in layout-editor preview, and always adds the keyboard focus highlight.
 */
package com.zennotor.vcc.android.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

import com.zennotor.util.extensions.addKeyboardFocusHighlight
import com.zennotor.util.extensions.bzwbkTypefaceChange
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.helpers.Typefaces

open class TypefaceButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.buttonStyle) : AppCompatButton(context, attrs, defStyle) {

    init {
        if (!isInEditMode) {
            context.obtainStyledAttributes(attrs, R.styleable.AilleronTypefaceButton).apply {
                getString(R.styleable.AilleronTypefaceButton_ailleron_customTypeface)?.apply {
                    // An empty name is skipped, and a null lookup from Typefaces.get leaves the
                    // style's typeface in place.
                    if (length > 0) {
                        Typefaces.get(context, bzwbkTypefaceChange(this))?.let {
                            typeface = it
                        }
                    }
                }
                recycle()
            }
        }
        // Runs even in edit mode, unlike the typeface lookup.
        addKeyboardFocusHighlight()
    }

}
