/*
 * Used as the filter in the fragment's odyssey bus subscription, whose events cancel the error
 * timer.
 */
package com.ralvirio.mobile.domain_common.common.base

import events.BusEvent
import io.reactivex.rxjava3.functions.Predicate as RxPredicate

// Lets only events with id 13091 through
internal object EventIdPredicate : RxPredicate<BusEvent> {
    override fun test(rxEvent: BusEvent): Boolean {
        return rxEvent.eventId() == 13091
    }
}
