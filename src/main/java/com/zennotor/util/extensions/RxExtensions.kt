package com.zennotor.util.extensions

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import timber.log.Timber
import java.util.concurrent.TimeUnit

fun <T : Any> Observable<T>.delayEach(interval: Long, timeUnit: TimeUnit): Observable<T> {
    val timer = Observable.interval(interval, timeUnit)
    // Pairs every item with a timer tick and keeps only the item
    return Observable.zip(this, timer) { item: T, _: Long -> item }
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
fun <T> Observable<T>.subscribeWithDefaults(onError: ((Throwable) -> Unit)? = null,
                                     onComplete: (() -> Unit)? = null,
                                     onNext: ((T) -> Unit)? = null,
                                     onSuccess: ((T) -> Unit)? = null): Disposable =
        subscribe(Consumer { onNext?.invoke(it); onSuccess?.invoke(it) }, Consumer { handleOnError(onError, it) }, Action { onComplete?.invoke() })

/**
 * This overload takes no completion callback.
 */
fun <T> Single<T>.subscribeWithDefaults(onError: ((Throwable) -> Unit)? = null,
                                     onSuccess: ((T) -> Unit)? = null): Disposable =
        subscribe(Consumer { onSuccess?.invoke(it) }, Consumer { handleOnError(onError, it) })

fun <T> Maybe<T>.subscribeWithDefaults(onError: ((Throwable) -> Unit)? = null,
                                     onComplete: (() -> Unit)? = null,
                                     onSuccess: ((T) -> Unit)? = null): Disposable =
        subscribe(Consumer { onSuccess?.invoke(it) }, Consumer { handleOnError(onError, it) }, Action { onComplete?.invoke() })

/**
 * The completion action is passed first here, then the error handler.
 */
fun io.reactivex.Completable.subscribeWithDefaults(onError: ((Throwable) -> Unit)? = null,
                                 onComplete: (() -> Unit)? = null): Disposable =
        subscribe(Action { onComplete?.invoke() }, Consumer { handleOnError(onError, it) })

fun <T> Flowable<T>.subscribeWithDefaults(onError: ((Throwable) -> Unit)? = null,
                                     onComplete: (() -> Unit)? = null,
                                     onNext: ((T) -> Unit)? = null): Disposable =
        subscribe(Consumer { onNext?.invoke(it) }, Consumer { handleOnError(onError, it) }, Action { onComplete?.invoke() })

/**
 * Each error goes to exactly one place, either the caller's handler or the log, never both.
 */
private fun handleOnError(onError: ((Throwable) -> Unit)?, it: Throwable) {
    if (onError != null)
    //If the caller has supplied error handling - pass the error to it
        onError(it)
    else
    //Otherwise just log the error
        Timber.e(it)
}
