/*
 * Text watcher adapter that adds itself to the given edit text on construction and forwards all
 * three TextWatcher callbacks to the OnTextWatcher set later.
 */
package com.renvetro.mobile.framework.ui.views

import android.text.Editable
import android.text.TextWatcher

class CuTextFieldWatcher(editText: CitiMenuDisabledEditText?) : TextWatcher {

    /**
     * This must be set before the first text change, or forwarding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onTextWatcher: OnTextWatcher

    init {
        // addTextChangedListener adds rather than replaces, so other watchers keep running.
        editText?.addTextChangedListener(this)
    }

    override fun afterTextChanged(s: Editable) {
        onTextWatcher.afterTextChanged(s)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        onTextWatcher.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        onTextWatcher.onTextChanged(s, start, before, count)
    }

    fun setOnTextWatcher(onTextWatcher: OnTextWatcher): TextWatcher {
        this.onTextWatcher = onTextWatcher
        return this
    }

}
