/*
 * Thin wrappers that pass a View or Context to KeyboardListener to force-close or toggle the soft
 * keyboard.
 */
package com.renvetro.mobile.paymentkit.common.extensions

import android.content.Context
import android.view.View
import com.renvetro.mobile.framework.ui.utils.KeyboardListener

fun View.hideKeyboard() {
    KeyboardListener.forceCloseKeyboard(this@hideKeyboard)
}

fun Context.toggleKeyboardVisibility() {
    KeyboardListener.toggleKeyboardVisibility(this@toggleKeyboardVisibility)
}
