package com.zennotor.vcc.android.activities

import reactive.ValueEmitter

/**
 * Completes the emitter with true, the counterpart of the declined callback's false.
 */
internal class OlpStartAcceptedCallback(private val emitter: ValueEmitter<Boolean>) :
    () -> Unit {
    override fun invoke() = emitter.onSuccess(true)
}
