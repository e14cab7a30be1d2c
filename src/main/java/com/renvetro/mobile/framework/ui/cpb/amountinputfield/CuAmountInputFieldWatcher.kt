/*
 * Relays every TextWatcher callback from an amount edit text to an OnAmountChangeWatcher. The
 * constructor attaches this watcher only when the view is non-null, and setOnTextWatcher installs
 * the delegate and returns this.
 */
package com.renvetro.mobile.framework.ui.cpb.amountinputfield

import android.text.Editable
import android.text.TextWatcher
import com.renvetro.mobile.framework.ui.views.CitiMenuDisabledEditText

class CuAmountInputFieldWatcher(editText: CitiMenuDisabledEditText?) : TextWatcher {
    private lateinit var onTextWatcher: OnAmountChangeWatcher

    init {
        editText?.let {
            editText.addTextChangedListener(this)
        }
    }

    /**
     * Any text edit before setOnTextWatcher throws, because the lateinit delegate is still unset.
     */
    override fun afterTextChanged(s: Editable) = onTextWatcher.afterTextChanged(s)

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) =
        onTextWatcher.beforeTextChanged(s, start, count, after)

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) =
        onTextWatcher.onTextChanged(s, start, before, count)

    fun setOnTextWatcher(onTextWatcher: OnAmountChangeWatcher): TextWatcher {
        this.onTextWatcher = onTextWatcher
        return this
    }
}
