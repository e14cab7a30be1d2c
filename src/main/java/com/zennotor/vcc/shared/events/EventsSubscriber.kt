package com.zennotor.vcc.shared.events

import mo.a_2
import io.reactivex.disposables.Disposable

import timber.log.Timber

/**
 * Interface for subscribing and unsubscribing events.
 */
interface EventsSubscriber {

    /**
     * Storage of [a_2] field.
     */
    val disposables: a_2

    /**
     * Adding a disposable to the storage of [a_2] field.
     */
    fun Disposable.collect() {
        // collect and unsubscribeEvents both go through disposables, so an implementation should
        // return the same instance each time.
        disposables.b(this)
    }

    /**
     * Function for subscribing contained events.
     */
    fun subscribeEvents()

    /**
     * Function for unsubscribing all events.
     */
    fun unsubscribeEvents() {
        Timber.d("unsubscribeEvents")
        // Reaches only what subscribeEvents passed through collect.
        disposables.d()
    }
}

/**
 * The call form of [EventsSubscriber]'s collect: adds [disposable] to the subscriber's disposables.
 */
fun EventsSubscriber.collect(disposable: Disposable) {
    disposables.b(disposable)
}
