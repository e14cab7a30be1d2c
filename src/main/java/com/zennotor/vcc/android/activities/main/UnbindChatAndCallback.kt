/*
 * Unbinds the chat view's listeners first and then runs the given negative callback, in that
 * order.
 */
package com.zennotor.vcc.android.activities.main

internal class UnbindChatAndCallback(
    private val activity: CitiMainActivity,
    private val negativeCallback: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        activity.citiChatView.unbindListeners()
        negativeCallback()
    }
}
