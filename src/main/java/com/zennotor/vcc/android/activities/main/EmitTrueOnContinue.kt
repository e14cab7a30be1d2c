/*
 * Callback that completes the given Single with true when invoked.
 */
package com.zennotor.vcc.android.activities.main

import io.reactivex.SingleEmitter

internal class EmitTrueOnContinue(private val emitter: SingleEmitter<Boolean>) : () -> Unit {
    override operator fun invoke() {
        emitter.onSuccess(true)
    }
}
