/*
 * Callback that makes the main activity select its other tab.
 */
package com.zennotor.vcc.android.activities.main

internal class SelectOtherTabAction(private val activity: CitiMainActivity) : () -> Unit {
    override operator fun invoke() {
        activity.selectOtherTab()
    }
}
