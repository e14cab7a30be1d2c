package com.zennotor.vcc.shared.events

import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerBanEvent

import io.reactivex.Observable

/**
 * Interface for providing a field containing an instance of [CustomerBanEvent].
 */
interface CustomerBanEventProvider {
    /**
     * Instance of [CustomerBanEvent]
     */
    val customerBanEventStream: Observable<CustomerBanEvent>
}
