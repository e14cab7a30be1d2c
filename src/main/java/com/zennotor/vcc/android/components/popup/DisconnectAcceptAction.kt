/*
 * Dialog click handler that runs the optional accept callback; when it is null the click does
 * nothing, and the dialog argument is unused.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.dialog.base.CitiBaseDialog

internal data class DisconnectAcceptAction(private val acceptButtonAction: (() -> Unit)?) : (CitiBaseDialog) -> Unit {

    override fun invoke(dialog: CitiBaseDialog) {
        acceptButtonAction?.invoke()
    }
}
