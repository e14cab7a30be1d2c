/*
 * Edit text that applies an optional custom typeface named in XML, skipping the lookup in
 * layout-editor preview. After each paste from the context menu, it re-sets its whole content as a
 * plain string.
 */
package com.zennotor.vcc.android.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import com.zennotor.util.extensions.bzwbkTypefaceChange
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.helpers.Typefaces

open class TypefaceEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.editTextStyle) : AppCompatEditText(context, attrs, defStyle) {

    init {
        if (!isInEditMode) {
            context.obtainStyledAttributes(attrs, R.styleable.AilleronTypefaceEditText).apply {
                getString(R.styleable.AilleronTypefaceEditText_ailleron_customTypeface)?.apply {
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
        // Replacing the content with its toString drops any spans the pasted text carried, leaving
        // plain characters.
        setText(text.toString())
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // Super performs the paste first, so onTextPasted sees the pasted text; super's result is
        // returned unchanged.
        val consumed = super.onTextContextMenuItem(id)
        when (id) {
            android.R.id.paste -> {
                onTextPasted()
            }
        }

        return consumed;
    }

}
