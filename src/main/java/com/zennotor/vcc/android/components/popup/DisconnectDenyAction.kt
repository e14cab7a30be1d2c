/*
 * Dialog click handler that runs the optional deny callback; when it is null the click does
 * nothing, and the dialog argument is unused.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.dialog.base.CitiBaseDialog

internal data class DisconnectDenyAction(private val denyButtonAction: (() -> Unit)?) : (CitiBaseDialog) -> Unit {

    override fun invoke(dialog: CitiBaseDialog) {
        denyButtonAction?.invoke()
    }
}
