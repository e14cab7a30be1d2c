/*
 * Attaches itself as the edit text's focus listener and forwards each focus change to the handler
 * given through setOnTextFocusChange.
 */
package com.renvetro.mobile.framework.ui.cpb.textarea

import android.view.View

import androidx.appcompat.widget.AppCompatEditText

/**
 * Text area focus change
 *
 * @constructor
 */
class CUTextAreaFocus(editText: AppCompatEditText?) : View.OnFocusChangeListener {
    private lateinit var onTextFocusChange: OnTextFocusChange

    init {
        editText?.onFocusChangeListener = this
    }

    /**
     * The handler must be set before the first focus change, or the lateinit read throws.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        onTextFocusChange.onFocusChange(v, hasFocus)
    }

    fun setOnTextFocusChange(onTextFocusChange: OnTextFocusChange): View.OnFocusChangeListener {
        this.onTextFocusChange = onTextFocusChange
        return this
    }
}
