/*
 * Positive-button click handler that runs an optional accept callback; with a null callback the
 * click does nothing.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.dialog.base.CitiBaseDialog

internal class LeavingAcceptDialogAction(
    private val acceptButtonAction: (() -> Unit)?
) : (CitiBaseDialog) -> Unit {

    override fun invoke(dialog: CitiBaseDialog) {
        runAcceptAction(dialog)
    }

    private fun runAcceptAction(dialog: CitiBaseDialog) {
        acceptButtonAction?.invoke()
    }
}
