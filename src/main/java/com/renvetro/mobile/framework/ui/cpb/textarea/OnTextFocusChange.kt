/*
 * Gives onFocusChange an empty default, so implementers may ignore focus events.
 */
package com.renvetro.mobile.framework.ui.cpb.textarea

import android.view.View

/**
 * On text focus change
 */
interface OnTextFocusChange : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {

    }
}
