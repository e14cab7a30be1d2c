/*
 * Focus callback interface whose empty default lets implementers skip onFocusChange.
 */
package com.renvetro.mobile.framework.ui.views

import android.view.View

interface OnTextFocusChange : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {}

}
