/*
 * Click handler that completes a shared RxJava Single emitter with true when the user confirms.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.dialog.base.CitiBaseDialog

import io.reactivex.SingleEmitter

internal class ExistingInteractionConfirmAction(
    private val emitter: SingleEmitter<Boolean>
) : (CitiBaseDialog) -> Unit {

    override fun invoke(dialog: CitiBaseDialog) {
        emitConfirmed(dialog)
    }

    private fun emitConfirmed(dialog: CitiBaseDialog) {
        // Only the first result reaches the Single's subscriber.
        emitter.onSuccess(true)
    }
}
