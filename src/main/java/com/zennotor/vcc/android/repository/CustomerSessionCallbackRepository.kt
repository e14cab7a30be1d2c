/*
 * Sends a pending-callbacks query through CustomerSessionCallbackService using the request
 * pipeline inherited from BaseRepository. The one method runs the session and interaction checks
 * first. It then wraps the request, adds identifiers, prepares it with Gson and logs it. Callers
 * only see what handleResponse makes of the service reply.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.GetPendingCallbacksRequest
import com.zennotor.vcc.android.rest.GetPendingCallbacksResponse
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.CustomerSessionCallbackService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Observable

/**
 * Keeps only the service and the Gson bound under gson_default as its own fields; the other six
 * arguments are passed straight to BaseRepository.
 */
@Singleton
class CustomerSessionCallbackRepository(
    private val customerSessionCallbackService: CustomerSessionCallbackService,
    @Named("gson_default") private val gson: Gson,
    sessionObject: ISessionObject, interactionObject: IInteractionObject,
    interactionEventAggregator: IInteractionEventAggregator, executionIdGenerator: ExecutionIdGenerator,
    interactionConfig: InteractionConfig, sessionInactivityMonitor: SessionInactivityMonitor
) :
    BaseRepository(
        sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator,
        interactionConfig, sessionInactivityMonitor
    ) {

    fun getPendingCallbacks(request: GetPendingCallbacksRequest): Observable<GetPendingCallbacksResponse> {
        val operationName = "GetPendingCallbacks"
        // If either check returns true, the method returns Observable.empty(), which completes at
        // once with no item and no error, and the service is never called.
        if (checkSessionExpired(operationName)) {
            return Observable.empty()
        }
        if (checkInteractionValues(operationName)) {
            return Observable.empty()
        }
        val restRequest = RestRequest(request)
        // Identifiers are added before prepare(gson), so prepare works on a request that already
        // carries them.
        addRequestIdentifiers(restRequest, operationName)
        restRequest.prepare(gson)
        logRequest("CustomerSessionCallback", operationName, restRequest)
        val response = customerSessionCallbackService.getPendingCallbacks(restRequest)
        return response.flatMap { response -> handleResponse(response, operationName) }
    }
}
