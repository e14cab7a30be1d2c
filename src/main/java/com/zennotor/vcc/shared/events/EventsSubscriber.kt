package com.zennotor.vcc.shared.events

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import timber.log.Timber

/**
 * Interface for subscribing and unsubscribing events.
 */
interface EventsSubscriber {

    /**
     * Storage of [CompositeDisposable] field.
     */
    val disposables: CompositeDisposable

    /**
     * Adding a disposable to the storage of [CompositeDisposable] field.
     */
    fun Disposable.collect() {
        // collect and unsubscribeEvents both go through disposables, so an implementation should
        // return the same instance each time.
        disposables.add(this)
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
        disposables.clear()
    }
}

/**
 * The call form of [EventsSubscriber]'s collect: adds [disposable] to the subscriber's disposables.
 */
fun EventsSubscriber.collect(disposable: Disposable) {
    disposables.add(disposable)
}
