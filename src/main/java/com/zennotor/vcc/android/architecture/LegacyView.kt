/*
 * Default show and hide change visibility only when the implementer is an Android View.
 */
package com.zennotor.vcc.android.architecture

import android.view.View

interface LegacyView {

    fun hide() {
        if (this is View) setVisibility(View.GONE)
    }

    fun show() {
        if (this is View) setVisibility(View.VISIBLE)
    }
}
