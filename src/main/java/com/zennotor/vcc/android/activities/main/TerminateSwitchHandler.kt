/*
 * When invoked, ignores its Unit argument and calls the activity's switchTab.
 */
package com.zennotor.vcc.android.activities.main

class TerminateSwitchHandler(private val activity: CitiMainActivity) : (Unit) -> Unit {
    override fun invoke(unit: kotlin.Unit) {
        activity.switchTab()
    }
}
