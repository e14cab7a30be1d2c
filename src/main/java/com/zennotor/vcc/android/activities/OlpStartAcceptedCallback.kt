/*
 * Callback that completes the wrapped Single with true, signalling acceptance.
 */
package com.zennotor.vcc.android.activities

import io.reactivex.SingleEmitter

internal class OlpStartAcceptedCallback(private val emitter: SingleEmitter<Boolean>) :
    () -> Unit {
    override fun invoke() = emitter.onSuccess(true)
}
