/*
 * Registers itself as the field's focus listener at construction and forwards every focus change
 * to an OnTextFocusChange. setOnTextFocusChange must be called before the first focus change, or
 * the lateinit access throws. A null field gets no listener.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.view.View

import com.renvetro.mobile.framework.ui.views.CitiMenuDisabledEditText

internal class CuTextFieldFocus(cuTextField: CitiMenuDisabledEditText?) :
    View.OnFocusChangeListener {
    private lateinit var onTextFocusChange: OnTextFocusChange

    init {
        cuTextField?.onFocusChangeListener = this
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        onTextFocusChange.onFocusChange(v, hasFocus)
    }

    /**
     * Returns itself so the call can be chained or assigned where a focus listener is expected.
     */
    fun setOnTextFocusChange(onTextFocusChange: OnTextFocusChange) : View.OnFocusChangeListener {
        this.onTextFocusChange = onTextFocusChange
        return this
    }
}
