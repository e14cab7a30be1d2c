package com.zennotor.vcc.android.architecture.mvp.contracts

import jo.q_2

/**
 * Exposes a stream of models M, controlled by explicit start and stop calls.
 */
interface MvpInteractor<M : Model> {
    fun start()
    fun stop()
    val modelStream: q_2<M>
}
