/*
 * Material text input field that applies an optional custom typeface named in XML, skipping the
 * lookup in layout-editor preview. After each context-menu paste, it flattens its content to a
 * plain string.
 */
package com.zennotor.vcc.android.view

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.textfield.TextInputEditText
import com.zennotor.util.extensions.bzwbkTypefaceChange
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.helpers.Typefaces

class TypefaceTextInputEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.editTextStyle) : TextInputEditText(context, attrs, defStyle) {

    init {
        if (!isInEditMode) {
            context.obtainStyledAttributes(attrs, R.styleable.AilleronTypefaceTextInputEditText).apply {
                getString(R.styleable.AilleronTypefaceEditText_ailleron_customTypeface)?.apply {
                    // An empty name is skipped, and a null result from Typefaces.get keeps the
                    // default typeface.
                    if (length > 0) {
                        Typefaces.get(context, bzwbkTypefaceChange(this))?.let {
                            typeface = it
                        }
                    }
                }
                recycle()
            }
        }
    }

    private fun onTextPasted() {
        // Re-setting text.toString() discards spans from pasted rich text.
        setText(text.toString())
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // Super performs the paste first, and its return value is passed back untouched.
        val consumed = super.onTextContextMenuItem(id)
        when (id) {
            android.R.id.paste -> {
                onTextPasted()
            }
        }

        return consumed;
    }

}
