/*
 * Forwards Callback2 outcomes to a SingleEmitter: onReject becomes onError, onComplete becomes
 * onSuccess, and both are dropped once the emitter is disposed.
 */
package sdk.bridge

import util.Callback2
import io.reactivex.rxjava3.core.SingleEmitter

open class EmitterCallback<S : Any, E : Throwable>(private val mEmitter: SingleEmitter<S>) : Callback2<S, E> {
    override fun onReject(error: E) {
        if (!mEmitter.isDisposed) {
            mEmitter.onError(error)
        }
    }

    override fun onComplete(result: S) {
        if (!mEmitter.isDisposed) {
            mEmitter.onSuccess(result)
        }
    }
}
