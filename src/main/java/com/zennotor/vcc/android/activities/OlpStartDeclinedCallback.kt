/*
 * Callback that completes the wrapped Single with false, signalling a decline.
 */
package com.zennotor.vcc.android.activities

import io.reactivex.SingleEmitter

internal class OlpStartDeclinedCallback(private val emitter: SingleEmitter<Boolean>) :
    () -> Unit {
    override fun invoke() = emitter.onSuccess(false)
}
