/*
 * Interactor contract: start, stop, and an observable stream of models.
 */
package com.zennotor.vcc.android.architecture.mvp.contracts

import io.reactivex.Observable

interface MvpInteractor<M : Model> {
    fun start()
    fun stop()
    val modelStream: Observable<M>
}
