/*
 * Neutral-button click handler that runs an optional callback; with a null callback the click does
 * nothing.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.dialog.base.CitiBaseDialog

internal class LeavingNeutralDialogAction(
    private val neutralButtonAction: (() -> Unit)?
) : (CitiBaseDialog) -> Unit {

    override fun invoke(dialog: CitiBaseDialog) {
        runNeutralAction(dialog)
    }

    private fun runNeutralAction(dialog: CitiBaseDialog) {
        neutralButtonAction?.invoke()
    }
}
