/*
 * Sets the main activity's text badge to 1 through setTextBadgeOld.
 */
package com.zennotor.vcc.android.activities.main

internal fun CitiMainActivity.applyInitialTextBadge() {
    setTextBadgeOld(1)
}
