/*
 * Turns a dialog click into a call of the nullable deny action. The dialog argument is not used.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.dialog.base.CitiBaseDialog

internal class SelectiveRecordingDenyClickListener(private val denyButtonAction: (() -> Unit)?) {
    fun invokeDenyAction(it: CitiBaseDialog) { denyButtonAction?.invoke() }
}
