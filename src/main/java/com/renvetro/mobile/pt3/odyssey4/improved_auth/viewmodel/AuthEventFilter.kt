/*
 * Lets through only bus events named IMPROVED_AUTH_FRAGMENT_EVENT, whatever their code.
 */
package com.renvetro.mobile.pt3.odyssey4.improved_auth.viewmodel

import events.BusEvent
import io.reactivex.rxjava3.functions.Predicate as RxPredicate

internal val AuthEventFilter = RxPredicate<BusEvent> {
    it.name == "IMPROVED_AUTH_FRAGMENT_EVENT"
}
