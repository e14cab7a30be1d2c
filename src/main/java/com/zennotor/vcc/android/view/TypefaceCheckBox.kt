/*
 * Check box that applies an optional custom typeface named in XML, skipping the lookup in
 * layout-editor preview, and always centres its content.
 */
package com.zennotor.vcc.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatCheckBox

import com.zennotor.util.extensions.bzwbkTypefaceChange
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.helpers.Typefaces

class TypefaceCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.checkboxStyle) : AppCompatCheckBox(context, attrs, defStyle) {

    init {
        if (!isInEditMode) {
            context.obtainStyledAttributes(attrs, R.styleable.AilleronTypefaceCheckBox).apply {
                getString(R.styleable.AilleronTypefaceCheckBox_ailleron_customTypeface)?.apply {
                    // Empty names are ignored, and a null lookup keeps the default typeface.
                    if (length > 0) {
                        Typefaces.get(context, bzwbkTypefaceChange(this))?.let {
                            typeface = it
                        }
                    }
                }
                recycle()
            }
        }
        // Runs after the superclass constructor has applied the XML attributes, so it overrides
        // any gravity set in the layout.
        gravity = Gravity.CENTER;
    }

}
