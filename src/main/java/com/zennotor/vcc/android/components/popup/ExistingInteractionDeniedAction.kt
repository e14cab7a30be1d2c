/*
 * Click handler that completes a shared RxJava Single emitter with false when the user declines.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.dialog.base.CitiBaseDialog

import io.reactivex.SingleEmitter

internal class ExistingInteractionDeniedAction(
    private val emitter: SingleEmitter<Boolean>
) : (CitiBaseDialog) -> Unit {

    override fun invoke(dialog: CitiBaseDialog) {
        emitDenied(dialog)
    }

    private fun emitDenied(dialog: CitiBaseDialog) {
        // The confirm action holds this same emitter, so whichever click comes first decides the
        // result.
        emitter.onSuccess(false)
    }
}
