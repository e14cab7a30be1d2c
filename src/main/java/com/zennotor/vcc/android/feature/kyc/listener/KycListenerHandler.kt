package com.zennotor.vcc.android.feature.kyc.listener

import com.zennotor.vcc.android.events.kyc.KnowYourCustomerEvent

/**
 * Registry for managing KYC event listeners and publishing events.
 *
 * Allows multiple listeners to register. Events published while no listener
 * is registered are delivered once a listener attaches.
 */
interface KycListenerHandler
{
    /**
     * Registers a listener to receive KYC events.
     *
     * @param listener listener to register for receiving events
     */
    fun attachKycEventListener(listener: KycEventListener)

    /**
     * Unregisters a listener from receiving further KYC events.
     *
     * @param listener listener to remove
     */
    fun detachKycEventListener(listener: KycEventListener)

    /**
     * Publishes a KYC event to all registered listeners.
     *
     * If no listeners are registered yet, events are queued and delivered
     * when a listener is attached.
     *
     * @param event The KYC event to publish.
     */
    fun publishEvent(event: KnowYourCustomerEvent)
}
