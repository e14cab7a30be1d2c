/*
 * A TextInputLayout subclass that adds colour setters for the cursor, the input field's background
 * tint and the focused hint colour, so callers can apply runtime colours that the standard layout
 * attributes don't expose.
 */
package com.zennotor.vcc.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import androidx.annotation.ColorInt

import com.google.android.material.textfield.TextInputLayout
import com.zennotor.util.extensions.setCursorColor
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.view.TypefaceTextInputEditText

import timber.log.Timber

class CitiTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TextInputLayout(context, attrs, defStyleAttr) {

    /**
     * The result is null when no edit text is attached.
     */
    fun setCursorColor(@ColorInt color: Int): Unit? = editText?.setCursorColor(color)

    @SuppressLint("RestrictedApi")
    fun setInputTextBackground(@ColorInt color: Int) {
        // This expects a TypefaceTextInputEditText child with this id; if none is found, the
        // property access fails with a NullPointerException.
        findViewById<TypefaceTextInputEditText>(R.id.text_input_edit_text)
            .supportBackgroundTintList = ColorStateList.valueOf(color)
    }

    // The focused hint colour has no public setter, so it is set through reflection.
    fun setInputTextLayoutColor(@ColorInt color: Int) {
        // Any reflection failure, such as a missing field, is logged and swallowed, so the focused
        // colour just stays unchanged.
        try {
            val field = TextInputLayout::class.java.getDeclaredField("focusedTextColor")
            field.isAccessible = true
            val textColorStateList: ColorStateList = ColorStateList.valueOf(color)
            field[this] = textColorStateList
        } catch (e: Exception) {
            Timber.e(e, "set focus text color failed in: setInputTextBackground")
        }
    }
}
