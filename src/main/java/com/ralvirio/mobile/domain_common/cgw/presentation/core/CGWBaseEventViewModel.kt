package com.ralvirio.mobile.domain_common.cgw.presentation.core

import app.base.NonInstantiableBase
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

    abstract fun onViewCreated()

    open fun resetState() {
        reset()
        throw NullPointerException()
    }
}
