package com.ralvirio.mobile.domain_common.cgw.presentation.core

import app.base.NonInstantiableBase
import common.LiveEvent
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable as Observable2

abstract class CGWBaseEventViewModel : CGWBaseViewModel() {
    companion object {
    }

    val routingAddress: String
        get() = throw NullPointerException()

    /**
     * Only current subscribers receive events. Anything emitted before a subscription is dropped.
     */
    var navigationEvents = PublishSubject.create<NonInstantiableBase>()
        private set

    var unitEvents = PublishSubject.create<Unit>()
        private set

    var actionQueue: Observable2<() -> Unit> = PublishSubject.create()
        private set

    /** The requests (send or check a passcode) the screen hands the MFA flow, each delivered once. */
    val eventStream = LiveEvent<Any>()

    abstract fun onViewCreated()

    /** Shows that a request to the MFA flow is under way. */
    fun showProgress() {
        setIsLoading(true)
    }

    open fun resetState() {
        reset()
        throw NullPointerException()
    }
}
