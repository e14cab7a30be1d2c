package com.zennotor.vcc.android.activities

import reactive.ValueEmitter

/**
 * Completes the emitter with false, the counterpart of the accepted callback's true.
 */
internal class OlpStartDeclinedCallback(private val emitter: ValueEmitter<Boolean>) :
    () -> Unit {
    override fun invoke() = emitter.onSuccess(false)
}
