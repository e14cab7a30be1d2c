/*
 * Passes any Throwable it receives straight to the activity's onError.
 */
package com.zennotor.vcc.android.activities.main

class SwitchTabErrorHandler(private val activity: CitiMainActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        activity.onError(error)
    }
}
