/*
 * Exposes the subscribeWithDefaults extension functions as static members of one object, so Java
 * code can call RxExtensions.subscribeWithDefaults(source, ...). Each overload passes its
 * callbacks unchanged, in the same order, to the receiver-style subscribeWithDefaults for that
 * source type and returns that call's Disposable. The null defaults apply only to Kotlin callers,
 * since without @JvmOverloads Java must pass every argument. What a null callback means is decided
 * by the extension each overload forwards to.
 */
package com.zennotor.util.extensions

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * The subscribeWithDefaults helpers in the form callers also use them: the source first, as a
 * static call on RxExtensions.
 */
object RxExtensions {
    /**
     * Unlike the Flowable overload, this one also takes onSuccess and forwards it in fourth place
     * after onNext.
     */
    @JvmStatic
    fun <T> subscribeWithDefaults(source: Observable<T>,
                                  onError: ((Throwable) -> Unit)? = null,
                                  onComplete: (() -> Unit)? = null,
                                  onNext: ((T) -> Unit)? = null,
                                  onSuccess: ((T) -> Unit)? = null): Disposable =
        source.subscribeWithDefaults(onError, onComplete, onNext, onSuccess)

    @JvmStatic
    fun <T> subscribeWithDefaults(source: Single<T>,
                                  onError: ((Throwable) -> Unit)? = null,
                                  onSuccess: ((T) -> Unit)? = null): Disposable =
        source.subscribeWithDefaults(onError, onSuccess)

    /**
     * A Maybe can finish empty, so this overload takes onComplete as well as onSuccess and
     * forwards them in that order.
     */
    @JvmStatic
    fun <T> subscribeWithDefaults(source: Maybe<T>,
                                  onError: ((Throwable) -> Unit)? = null,
                                  onComplete: (() -> Unit)? = null,
                                  onSuccess: ((T) -> Unit)? = null): Disposable =
        source.subscribeWithDefaults(onError, onComplete, onSuccess)

    @JvmStatic
    fun subscribeWithDefaults(source: io.reactivex.Completable,
                              onError: ((Throwable) -> Unit)? = null,
                              onComplete: (() -> Unit)? = null): Disposable =
        source.subscribeWithDefaults(onError, onComplete)

    /**
     * There is no onSuccess here; the three callbacks go on in the order error, complete, next.
     */
    @JvmStatic
    fun <T> subscribeWithDefaults(source: Flowable<T>,
                                  onError: ((Throwable) -> Unit)? = null,
                                  onComplete: (() -> Unit)? = null,
                                  onNext: ((T) -> Unit)? = null): Disposable =
        source.subscribeWithDefaults(onError, onComplete, onNext)
}
