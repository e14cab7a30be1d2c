/*
 * Radio button that, outside layout-editor preview, applies an optional custom typeface named in
 * XML and adds the keyboard focus highlight.
 */
package com.zennotor.vcc.android.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatRadioButton

import com.zennotor.util.extensions.addKeyboardFocusHighlight
import com.zennotor.util.extensions.bzwbkTypefaceChange
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.helpers.Typefaces

class TypefaceRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.radioButtonStyle) : AppCompatRadioButton(context, attrs, defStyle) {

    init {
        if (!isInEditMode) {
            context.obtainStyledAttributes(attrs, R.styleable.AilleronTypefaceRadioButton).apply {
                getString(R.styleable.AilleronTypefaceRadioButton_ailleron_customTypeface)?.apply {
                    // Empty names are skipped, and a null lookup leaves the default typeface.
                    if (length > 0) {
                        Typefaces.get(context, bzwbkTypefaceChange(this))?.let {
                            typeface = it
                        }
                    }
                }
                // Qualified so that it targets the button, not the TypedArray receiver of apply;
                // because it sits inside the isInEditMode check, preview rendering gets no
                // highlight.
                this@TypefaceRadioButton.addKeyboardFocusHighlight()
                recycle()
            }
        }
    }
}
