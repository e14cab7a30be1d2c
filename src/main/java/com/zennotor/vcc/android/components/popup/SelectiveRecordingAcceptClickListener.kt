/*
 * Turns a dialog click into a call of the nullable accept action. The dialog argument is not used.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.dialog.base.CitiBaseDialog

internal class SelectiveRecordingAcceptClickListener(private val acceptButtonAction: (() -> Unit)?) {
    fun invokeAcceptAction(it: CitiBaseDialog) { acceptButtonAction?.invoke() }
}
