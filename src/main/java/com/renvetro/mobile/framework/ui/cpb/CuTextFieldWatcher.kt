/*
 * Attaches itself to the field as a TextWatcher at construction and passes all three text
 * callbacks on to an OnTextWatcher with their arguments unchanged. setOnTextWatcher must be called
 * before the text first changes, or the lateinit access throws. A null field leaves the watcher
 * detached.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.text.Editable
import android.text.TextWatcher

import com.renvetro.mobile.framework.ui.views.CitiMenuDisabledEditText

internal class CuTextFieldWatcher(cuTextField: CitiMenuDisabledEditText?) : TextWatcher {
    private lateinit var onTextWatcher: OnTextWatcher

    init {
        cuTextField?.addTextChangedListener(this)
    }

    override fun afterTextChanged(s: Editable) {
        onTextWatcher.afterTextChanged(s)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        onTextWatcher.beforeTextChanged(s,start,count,after)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        onTextWatcher.onTextChanged(s, start, before, count)
    }

    /**
     * A later call replaces the earlier target, so only one OnTextWatcher receives events. Returns
     * itself for chaining.
     */
    fun setOnTextWatcher(onTextWatcher: OnTextWatcher) : TextWatcher {
        this.onTextWatcher = onTextWatcher
        return this
    }
}
