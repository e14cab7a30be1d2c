/*
 * Focus listener adapter: construction attaches it to the given edit text, and each focus change
 * is forwarded to the callback set through setOnTextFocusChange.
 */
package com.renvetro.mobile.framework.ui.views

import android.view.View

class CuTextFieldFocus(editText: CitiMenuDisabledEditText?) : View.OnFocusChangeListener {

    private lateinit var onTextFocusChange: OnTextFocusChange


    init {
        editText?.onFocusChangeListener = this
    }


    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Throws UninitializedPropertyAccessException if focus changes before setOnTextFocusChange
        // is called.
        onTextFocusChange.onFocusChange(v,hasFocus)
    }

    fun setOnTextFocusChange(onTextFocusChange: OnTextFocusChange): View.OnFocusChangeListener {
        this.onTextFocusChange = onTextFocusChange
        return this
    }
}
