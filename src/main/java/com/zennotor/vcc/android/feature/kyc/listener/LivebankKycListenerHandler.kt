/*
 * Sends each KYC event to every attached listener's subject. Events published while no listener is
 * attached wait in a queue and are replayed in order when a listener attaches.
 */
package com.zennotor.vcc.android.feature.kyc.listener

import com.zennotor.vcc.android.events.kyc.KnowYourCustomerEvent

import java.util.concurrent.ConcurrentLinkedQueue

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class LivebankKycListenerHandler @Inject constructor()
    : KycListenerHandler
{
    private val kycEventsListeners = mutableSetOf<KycEventListener>()
    private val tempEventStack = ConcurrentLinkedQueue<KnowYourCustomerEvent>()

    private fun pushWaitingEvents() {
        while(tempEventStack.isNotEmpty()) {
            // Replay goes through publishEvent, so with the new listener present each queued event
            // is delivered, not queued again.
            tempEventStack.poll()?.also { publishEvent(it) }
        }
    }

    override fun attachKycEventListener(listener: KycEventListener) {
        kycEventsListeners.add(listener)
        pushWaitingEvents()
    }

    override fun detachKycEventListener(listener: KycEventListener) {
        kycEventsListeners.remove(listener)
    }

    override fun publishEvent(event: KnowYourCustomerEvent) {
        // Queued events reach only the first listener to attach.
        if(kycEventsListeners.isNotEmpty()) {
            kycEventsListeners.forEach {
                it.eventListener.onNext(event)
            }
        }
        else {
            tempEventStack.add(event)
        }
    }
}
