package com.zennotor.util.extensions

import io.reactivex.Flowable
import io.reactivex.Maybe
import jo.q_2
import jo.u_2
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import timber.log.Timber
import java.util.concurrent.TimeUnit

fun <T : Any> q_2<T>.delayEach(interval: Long, timeUnit: TimeUnit): q_2<T> {
    val timer = q_2.a0(interval, timeUnit)
    // Pairs every item with a timer tick and keeps only the item
    return q_2.I0(this, timer) { item: T, _: Long -> item }
}

/**
 * Lets "+=" be written with a CompositeDisposable on the left; it forwards to add.
 */
operator fun io.reactivex.disposables.CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

/**
 * Every callback is optional: a missing onNext or onComplete does nothing, and a missing onError
 * falls back to logging. onSuccess is another name for onNext, for callers whose stream is a
 * one-shot REST response (each item goes to both when both are given).
 */
fun <T> q_2<T>.subscribeWithDefaults(onError: ((Throwable) -> Unit)? = null,
                                     onComplete: (() -> Unit)? = null,
                                     onNext: ((T) -> Unit)? = null,
                                     onSuccess: ((T) -> Unit)? = null): Disposable =
        s0(Consumer { onNext?.invoke(it); onSuccess?.invoke(it) }, Consumer { handleOnError(onError, it) }, Action { onComplete?.invoke() })

/**
 * This overload takes no completion callback.
 */
fun <T> u_2<T>.subscribeWithDefaults(onError: ((Throwable) -> Unit)? = null,
                                     onSuccess: ((T) -> Unit)? = null): Disposable =
        C(Consumer { onSuccess?.invoke(it) }, Consumer { handleOnError(onError, it) })

fun <T> Maybe<T>.subscribeWithDefaults(onError: ((Throwable) -> Unit)? = null,
                                     onComplete: (() -> Unit)? = null,
                                     onSuccess: ((T) -> Unit)? = null): Disposable =
        subscribe(Consumer { onSuccess?.invoke(it) }, Consumer { handleOnError(onError, it) }, Action { onComplete?.invoke() })

/**
 * The completion action is passed first here, then the error handler.
 */
fun jo.a_2.subscribeWithDefaults(onError: ((Throwable) -> Unit)? = null,
                                 onComplete: (() -> Unit)? = null): Disposable =
        subscribe(Action { onComplete?.invoke() }, Consumer { handleOnError(onError, it) })

fun <T> Flowable<T>.subscribeWithDefaults(onError: ((Throwable) -> Unit)? = null,
                                     onComplete: (() -> Unit)? = null,
                                     onNext: ((T) -> Unit)? = null): Disposable =
        subscribe(Consumer { onNext?.invoke(it) }, Consumer { handleOnError(onError, it) }, Action { onComplete?.invoke() })

/**
 * Each error goes to exactly one place, either the caller's handler or the log, never both.
 */
/**
 * The same defaults for RxJava 2's own types, for code that builds streams with
 * io.reactivex.Completable/Single/Observable directly instead of the renamed jo types.
 */
fun io.reactivex.Completable.subscribeWithDefaults(onError: ((Throwable) -> Unit)? = null,
                                                   onComplete: (() -> Unit)? = null): Disposable =
        subscribe(Action { onComplete?.invoke() }, Consumer { handleOnError(onError, it) })

fun <T> io.reactivex.Single<T>.subscribeWithDefaults(onError: ((Throwable) -> Unit)? = null,
                                                     onSuccess: ((T) -> Unit)? = null): Disposable =
        subscribe(Consumer { onSuccess?.invoke(it) }, Consumer { handleOnError(onError, it) })

fun <T> io.reactivex.Observable<T>.subscribeWithDefaults(onError: ((Throwable) -> Unit)? = null,
                                                         onComplete: (() -> Unit)? = null,
                                                         onNext: ((T) -> Unit)? = null,
                                                         onSuccess: ((T) -> Unit)? = null): Disposable =
        subscribe(Consumer { onNext?.invoke(it); onSuccess?.invoke(it) },
                Consumer { handleOnError(onError, it) }, Action { onComplete?.invoke() })

private fun handleOnError(onError: ((Throwable) -> Unit)?, it: Throwable) {
    if (onError != null)
    //If the caller has supplied error handling - pass the error to it
        onError(it)
    else
    //Otherwise just log the error
        Timber.e(it)
}
