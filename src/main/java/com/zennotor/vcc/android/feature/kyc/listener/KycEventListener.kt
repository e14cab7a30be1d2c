package com.zennotor.vcc.android.feature.kyc.listener

import com.zennotor.vcc.android.events.kyc.KnowYourCustomerEvent

import io.reactivex.subjects.Subject

/**
 * Interface for listening to KYC (Know Your Customer) events.
 */
interface KycEventListener
{
    /**
     * Provides a [Subject] that receives [KnowYourCustomerEvent]s.
     */
    val eventListener: io.reactivex.subjects.Subject<KnowYourCustomerEvent>
}
