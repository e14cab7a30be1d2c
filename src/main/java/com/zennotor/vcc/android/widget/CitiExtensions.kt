/*
 * Shows the view for the GOLD theme and removes it from layout for BLUE.
 */
package com.zennotor.vcc.android.widget

import android.view.View

fun View.resolveGoldLineVisible(theme: CitiThemeManager.Theme) {
    visibility = when (theme) {
        CitiThemeManager.Theme.BLUE -> View.GONE
        CitiThemeManager.Theme.GOLD -> View.VISIBLE
    }
}
