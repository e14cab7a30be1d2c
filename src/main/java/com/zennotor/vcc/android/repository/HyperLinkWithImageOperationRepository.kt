/*
 * Fetches hyperlink metadata through HyperLinkWithImageOperationService, using the guard, tagging,
 * preparation and logging steps that BaseRepository supplies. If the session-expiry or
 * interaction-value check returns true, the subscriber gets an empty completion. Otherwise it gets
 * whatever handleResponse derives from the service reply. The class holds no state beyond the
 * injected service and the gson_default Gson.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.GetHyperLinkMetadataRequest
import com.zennotor.vcc.android.rest.GetHyperLinkMetadataResponse
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.HyperLinkWithImageOperationService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Observable

/**
 * The six collaborators after Gson are not stored here and are only forwarded to BaseRepository.
 */
@Singleton
class HyperLinkWithImageOperationRepository(
    private val hyperLinkWithImageOperationService: HyperLinkWithImageOperationService,
    @Named("gson_default") private val gson: Gson,
    sessionObject: ISessionObject, interactionObject: IInteractionObject,
    interactionEventAggregator: IInteractionEventAggregator, executionIdGenerator: ExecutionIdGenerator,
    interactionConfig: InteractionConfig, sessionInactivityMonitor: SessionInactivityMonitor
) :
    BaseRepository(
        sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator,
        interactionConfig, sessionInactivityMonitor
    ) {

    fun getHyperLinkMetadata(request: GetHyperLinkMetadataRequest): Observable<GetHyperLinkMetadataResponse> {
        val operationName = "GetHyperLinkMetadata"
        if (checkSessionExpired(operationName)) {
            return Observable.empty()
        }
        if (checkInteractionValues(operationName)) {
            return Observable.empty()
        }
        // The request is wrapped first because the identifier, prepare and log steps and the
        // service all take the RestRequest, not the caller's request.
        val restRequest = RestRequest(request)
        addRequestIdentifiers(restRequest, operationName)
        restRequest.prepare(gson)
        logRequest("HyperLinkWithImageOperation", operationName, restRequest)
        val response = hyperLinkWithImageOperationService.getHyperLinkMetadata(restRequest)
        return response.flatMap { response -> handleResponse(response, operationName) }
    }
}
