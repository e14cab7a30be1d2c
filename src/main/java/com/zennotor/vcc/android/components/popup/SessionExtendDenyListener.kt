/*
 * Click handler for declining a session extension; it ignores the dialog and runs the deny action
 * only if one was given.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.dialog.base.CitiBaseDialog

class SessionExtendDenyListener(
    private val denyButtonAction: (() -> Unit)?
) : (CitiBaseDialog) -> Unit {

    override fun invoke(dialog: CitiBaseDialog) {
        denyButtonAction?.invoke()
    }
}
