package com.zennotor.util.extensions

import mo.b_2

/**
 * subscribeWithDefaults in the form the exit-action providers call it: the source first, the
 * callbacks named onErrorAction / onCompleteAction / onSuccessAction.
 */
fun subscribeWithDefaults(source: io.reactivex.Completable,
                          onErrorAction: ((Throwable) -> Unit)? = null,
                          onCompleteAction: (() -> Unit)? = null): b_2 =
    source.subscribeWithDefaults(onErrorAction, onCompleteAction)

fun <T> subscribeWithDefaults(source: io.reactivex.Single<T>,
                              onErrorAction: ((Throwable) -> Unit)? = null,
                              onSuccessAction: ((T) -> Unit)? = null): b_2 =
    source.subscribeWithDefaults(onErrorAction, onSuccessAction)

fun subscribeWithDefaults(source: jo.a_2,
                          onErrorAction: ((Throwable) -> Unit)? = null,
                          onCompleteAction: (() -> Unit)? = null): b_2 =
    source.subscribeWithDefaults(onErrorAction, onCompleteAction)
