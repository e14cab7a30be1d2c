package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.dialog.base.CitiBaseDialog

import jo.v_2

/**
 * Listener for the proceed button. It always passes true to emitter.a.
 */
internal class ExistingInteractionConfirmAction(
    private val emitter: v_2<Boolean>
) : (CitiBaseDialog) -> Unit {

    override fun invoke(dialog: CitiBaseDialog) {
        emitConfirmed(dialog)
    }

    private fun emitConfirmed(dialog: CitiBaseDialog) {
        emitter.a(true)
    }
}
