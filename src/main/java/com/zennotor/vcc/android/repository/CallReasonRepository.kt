/*
 * Fetches the call reason configuration from CallReasonService. It follows the same sequence that
 * BrandingRepository uses: run the two BaseRepository checks, build a Unit RestRequest, apply
 * identifiers and logging, send it, then map the response through handleResponse.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.CallReasonConfigDto
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.CallReasonService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import io.reactivex.Observable
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class CallReasonRepository(
    private val callReasonService: CallReasonService,
    @Named("gson_default")
    private val gson: Gson,
    sessionObject: ISessionObject,
    interactionObject: IInteractionObject,
    interactionEventAggregator: IInteractionEventAggregator,
    executionIdGenerator: ExecutionIdGenerator,
    interactionConfig: InteractionConfig,
    sessionInactivityMonitor: SessionInactivityMonitor
) : BaseRepository(
    sessionObject,
    interactionObject,
    interactionEventAggregator,
    executionIdGenerator,
    interactionConfig,
    sessionInactivityMonitor
) {

    /**
     * Fetches the call reason configuration with a Unit body. It returns Observable.empty() whenever either
     * guard check returns true.
     */
    fun getConfiguration(): Observable<CallReasonConfigDto> {
        // serviceName is passed only to logRequest, while methodName goes to both checks, to
        // addRequestIdentifiers, to logRequest and to handleResponse, so all of these steps refer
        // to the same call.
        val serviceName = "CallReason"
        val methodName = "GetConfiguration"

        if (checkSessionExpired(methodName)) return Observable.empty()
        if (checkInteractionValues(methodName)) return Observable.empty()

        // The body is Unit, and unlike a request with a real payload no prepare(gson) step runs
        // before logging.
        val request = RestRequest(Unit).apply {
            addRequestIdentifiers(this, methodName)
            logRequest(serviceName, methodName, this)
        }

        // Every response is passed to handleResponse with the same methodName, and the Observable
        // that handleResponse returns decides what this method finally emits.
        return callReasonService.getConfiguration(request)
            .flatMap { response ->
                handleResponse(response, methodName)
            }
    }
}
