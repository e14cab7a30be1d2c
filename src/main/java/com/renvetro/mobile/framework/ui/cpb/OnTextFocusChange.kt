/*
 * Focus-change listener with an empty default, so implementers override only when needed.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.view.View

interface OnTextFocusChange: View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {}
}
