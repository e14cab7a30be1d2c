/*
 * Zero-argument callback that ends Livebank through the main activity's exit navigator.
 */
package com.zennotor.vcc.android.activities

internal class InitializingErrorExitAction(private val activity: LiveBankMainActivity) :
    () -> Unit {
    override fun invoke() = activity.exitActionsNavigator.terminateLivebank()
}
