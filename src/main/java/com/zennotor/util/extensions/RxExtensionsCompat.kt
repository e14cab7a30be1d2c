package com.zennotor.util.extensions

import io.reactivex.Flowable
import io.reactivex.Maybe
import jo.q_2
import jo.u_2
import io.reactivex.disposables.Disposable

/**
 * The subscribeWithDefaults helpers in the form callers also use them: the source first, as a
 * static call on RxExtensions.
 */
object RxExtensions {
    @JvmStatic
    fun <T> subscribeWithDefaults(source: q_2<T>,
                                  onError: ((Throwable) -> Unit)? = null,
                                  onComplete: (() -> Unit)? = null,
                                  onNext: ((T) -> Unit)? = null,
                                  onSuccess: ((T) -> Unit)? = null): Disposable =
        source.subscribeWithDefaults(onError, onComplete, onNext, onSuccess)

    @JvmStatic
    fun <T> subscribeWithDefaults(source: u_2<T>,
                                  onError: ((Throwable) -> Unit)? = null,
                                  onSuccess: ((T) -> Unit)? = null): Disposable =
        source.subscribeWithDefaults(onError, onSuccess)

    @JvmStatic
    fun <T> subscribeWithDefaults(source: Maybe<T>,
                                  onError: ((Throwable) -> Unit)? = null,
                                  onComplete: (() -> Unit)? = null,
                                  onSuccess: ((T) -> Unit)? = null): Disposable =
        source.subscribeWithDefaults(onError, onComplete, onSuccess)

    @JvmStatic
    fun subscribeWithDefaults(source: jo.a_2,
                              onError: ((Throwable) -> Unit)? = null,
                              onComplete: (() -> Unit)? = null): Disposable =
        source.subscribeWithDefaults(onError, onComplete)

    @JvmStatic
    fun <T> subscribeWithDefaults(source: Flowable<T>,
                                  onError: ((Throwable) -> Unit)? = null,
                                  onComplete: (() -> Unit)? = null,
                                  onNext: ((T) -> Unit)? = null): Disposable =
        source.subscribeWithDefaults(onError, onComplete, onNext)
}
