package com.renvetro.mobile.framework.ui.cpb.textarea

import android.text.Editable

/**
 * Told the text changes of the text area, as CUTextAreaWatcher forwards them from its TextWatcher.
 */
interface OnTextWatcher {
    fun afterTextChanged(s: Editable)
    fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int)
    fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
}
