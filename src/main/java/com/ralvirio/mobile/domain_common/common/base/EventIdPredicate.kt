package com.ralvirio.mobile.domain_common.common.base

import eventbus.BusEvent
import rx.RxPredicate

// Lets only events with id 13091 through
internal object EventIdPredicate : RxPredicate<BusEvent> {
    override fun test(rxEvent: BusEvent): Boolean {
        return rxEvent.eventId() == 13091
    }
}
