package com.zennotor.vcc.android.view.util

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher for those that only need onTextChanged: the other callbacks do nothing. */
interface SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
