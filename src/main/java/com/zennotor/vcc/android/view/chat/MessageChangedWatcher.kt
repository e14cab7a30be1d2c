/*
 * Passes the full current text to action on every text change and ignores the start, before and
 * count arguments.
 */
package com.zennotor.vcc.android.view.chat

import com.zennotor.vcc.android.view.util.SimpleTextWatcher

class MessageChangedWatcher(private val action: (CharSequence) -> Unit) : SimpleTextWatcher {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        action(s)
    }
}
