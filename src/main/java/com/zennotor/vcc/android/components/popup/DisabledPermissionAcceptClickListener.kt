/*
 * Click handler that ignores the dialog it receives and runs the accept action if one was
 * supplied; with null, a click does nothing.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.dialog.base.CitiBaseDialog

class DisabledPermissionAcceptClickListener(
    private val acceptButtonAction: (() -> Unit)?
) : (CitiBaseDialog) -> Unit {

    override fun invoke(dialog: CitiBaseDialog) {
        acceptButtonAction?.invoke()
    }
}
