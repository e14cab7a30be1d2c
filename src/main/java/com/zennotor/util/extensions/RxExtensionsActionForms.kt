package com.zennotor.util.extensions

import io.reactivex.disposables.Disposable

/**
 * subscribeWithDefaults in the form the exit-action providers call it: the source first, the
 * callbacks named onErrorAction / onCompleteAction / onSuccessAction.
 */
fun subscribeWithDefaults(source: io.reactivex.Completable,
                          onErrorAction: ((Throwable) -> Unit)? = null,
                          onCompleteAction: (() -> Unit)? = null): Disposable =
    source.subscribeWithDefaults(onErrorAction, onCompleteAction)

fun <T> subscribeWithDefaults(source: io.reactivex.Single<T>,
                              onErrorAction: ((Throwable) -> Unit)? = null,
                              onSuccessAction: ((T) -> Unit)? = null): Disposable =
    source.subscribeWithDefaults(onErrorAction, onSuccessAction)
