package com.zennotor.util.extensions

import android.view.View
import android.view.ViewGroup

/** Changes the view's layout params of type T in place and sets them again, so that the view is laid out anew. */
inline fun <reified T : ViewGroup.LayoutParams> View.setLayoutParams(block: (T) -> Unit) {
    val params = layoutParams as T
    block(params)
    layoutParams = params
}
