/*
 * Passes all three TextWatcher callbacks on to the OnTextWatcher given through setOnTextWatcher,
 * which returns this watcher. Nothing here attaches it to a view, so the caller must add it to an
 * edit text.
 */
package com.renvetro.mobile.framework.ui.cpb.textarea

import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatEditText

/**
 * Text area watcher that forwards text changes to an [OnTextWatcher]
 *
 * @constructor
 */
class CUTextAreaWatcher(editText: AppCompatEditText?) : TextWatcher {
    /**
     * This must be set before the first text change arrives, because reading an unset lateinit
     * field throws.
     */
    private lateinit var onTextWatcher: OnTextWatcher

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
