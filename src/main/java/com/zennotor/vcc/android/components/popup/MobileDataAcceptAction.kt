/*
 * Dialog click handler that always runs its non-null callback and ignores the dialog argument.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.dialog.base.CitiBaseDialog

internal data class MobileDataAcceptAction(private val acceptButtonAction: () -> Unit) : (CitiBaseDialog) -> Unit {

    override fun invoke(dialog: CitiBaseDialog) {
        acceptButtonAction.invoke()
    }
}
