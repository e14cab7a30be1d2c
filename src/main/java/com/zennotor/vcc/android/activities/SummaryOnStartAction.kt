/*
 * Callback that opens the summary screen, then finishes the main activity.
 */
package com.zennotor.vcc.android.activities

class SummaryOnStartAction(private val activity: LiveBankMainActivity) :
    () -> Unit {
    override fun invoke() {
        activity.startSummaryActivity()
        activity.finish()
    }
}
