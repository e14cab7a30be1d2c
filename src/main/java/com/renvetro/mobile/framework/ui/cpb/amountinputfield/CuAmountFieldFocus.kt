/*
 * Forwards focus changes of an amount edit text to a callback set later. The constructor registers
 * this object as the view's focus listener, and setOnInputFocusChange supplies the target.
 */
package com.renvetro.mobile.framework.ui.cpb.amountinputfield

import android.view.View
import com.renvetro.mobile.framework.ui.views.CitiMenuDisabledEditText

class CuAmountFieldFocus(editText: CitiMenuDisabledEditText?) : View.OnFocusChangeListener {
    private lateinit var onInputFocusChange: OnInputFocusChange

    init {
        editText?.let {
            editText.onFocusChangeListener = this
        }
    }

    /**
     * Call setOnInputFocusChange first, because reading the unset lateinit target throws.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        onInputFocusChange.onFocusChange(v, hasFocus)
    }

    fun setOnInputFocusChange(onInputFocusChange: OnInputFocusChange): View.OnFocusChangeListener {
        this.onInputFocusChange = onInputFocusChange
        return this
    }
}
