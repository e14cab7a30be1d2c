/*
 * Negative-button click handler that runs an optional deny callback; with a null callback the
 * click does nothing.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.dialog.base.CitiBaseDialog

internal class LeavingDenyDialogAction(
    private val denyButtonAction: (() -> Unit)?
) : (CitiBaseDialog) -> Unit {

    override fun invoke(dialog: CitiBaseDialog) {
        runDenyAction(dialog)
    }

    private fun runDenyAction(dialog: CitiBaseDialog) {
        denyButtonAction?.invoke()
    }
}
