/*
 * A focus listener whose callback does nothing unless it is overridden.
 */
package com.renvetro.mobile.framework.ui.cpb.amountinputfield

import android.view.View

interface OnInputFocusChange : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {}
}
