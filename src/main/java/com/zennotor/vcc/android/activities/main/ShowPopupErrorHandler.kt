/*
 * Passes any error raised while showing the popup to the activity's onError handler.
 */
package com.zennotor.vcc.android.activities.main

internal class ShowPopupErrorHandler(private val activity: CitiMainActivity) : (Throwable) -> Unit {
    override operator fun invoke(t: Throwable) {
        activity.onError(t)
    }
}
