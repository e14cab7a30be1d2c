/*
 * Asks CryptoKeysService to create keys for the current party and returns the result as an
 * Observable, using the same steps as the other BaseRepository subclasses. These are a session
 * check, an interaction check, a RestRequest with no payload plus identifiers, a log entry under
 * the "CryptoKeys" label, then handleResponse through flatMap. The checks run when the method is
 * called, not when the result is subscribed.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.EncryptionIntializationInfo
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.CryptoKeysService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import io.reactivex.Observable
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class CryptoKeysRepository(
    private val cryptoKeysService: CryptoKeysService,
    @Named("gson_default")
    private val gson: Gson,
    sessionObject: ISessionObject,
    interactionObject: IInteractionObject,
    interactionEventAggregator: IInteractionEventAggregator,
    executionIdGenerator: ExecutionIdGenerator,
    interactionConfig: InteractionConfig,
    sessionInactivityMonitor: SessionInactivityMonitor,
) : BaseRepository(
    sessionObject,
    interactionObject,
    interactionEventAggregator,
    executionIdGenerator,
    interactionConfig,
    sessionInactivityMonitor
) {

    fun createKeysForCurrentParty(): Observable<EncryptionIntializationInfo> {
        val methodName = "CreateKeysForCurrentParty"

        // A failed check returns Observable.empty() before the request is built, so createKeysForCurrentParty
        // is not reached on the service.
        if (checkSessionExpired(methodName)) return Observable.empty()
        if (checkInteractionValues(methodName)) return Observable.empty()

        // The request wraps Unit, so no prepare call is made before logging.
        val request = RestRequest(Unit)
        addRequestIdentifiers(request, methodName)
        logRequest("CryptoKeys", methodName, request)
        // handleResponse receives the same methodName used in the checks and log, and the
        // EncryptionIntializationInfo that subscribers see is whatever it emits.
        return cryptoKeysService.createKeysForCurrentParty(request)
            .flatMap { response ->
                handleResponse(response, methodName)
            }
    }
}
