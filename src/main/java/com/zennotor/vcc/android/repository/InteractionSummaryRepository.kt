/*
 * Checks whether a PDF summary of the interaction can be fetched and fetches it, through
 * InteractionSummaryService. Both methods follow the BaseRepository order: session-expiry guard,
 * interaction-values guard, a RestRequest stamped with identifiers, Gson preparation, logging
 * under "InteractionSummary", and finally handleResponse to turn the service reply into the typed
 * response. A fired guard returns Observable.empty(). A caller can run canGetPdfSummary before
 * getPdfSummary, but neither method calls or requires the other.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.CanGetPdfSummaryRequest
import com.zennotor.vcc.android.rest.CanGetPdfSummaryResponse
import com.zennotor.vcc.android.rest.GetPdfSummaryRequest
import com.zennotor.vcc.android.rest.GetPdfSummaryResponse
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.InteractionSummaryService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import io.reactivex.Observable
import javax.inject.Named
import javax.inject.Singleton

/**
 * The six shared collaborators go straight to BaseRepository; only the summary service and the
 * "gson_default" Gson are kept here.
 */
@Singleton
class InteractionSummaryRepository(private val interactionSummaryService: InteractionSummaryService,
                                   @Named("gson_default") private val gson: Gson,
                                   sessionObject: ISessionObject,
                                   interactionObject: IInteractionObject,
                                   interactionEventAggregator: IInteractionEventAggregator,
                                   executionIdGenerator: ExecutionIdGenerator,
                                   interactionConfig: InteractionConfig,
                                   sessionInactivityMonitor: SessionInactivityMonitor) :
        BaseRepository(sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, sessionInactivityMonitor) {

    /**
     * Returns CanGetPdfSummaryResponse from the service, with the operation name
     * "CanGetPdfSummary" labelling the guards, log and response handling.
     */
    fun canGetPdfSummary(request: CanGetPdfSummaryRequest): Observable<CanGetPdfSummaryResponse> {
        val errorMessage = "CanGetPdfSummary"

        // A true result from either check ends the call with Observable.empty() before any request is built
        // or logged.
        if (checkSessionExpired(errorMessage)) {
            return Observable.empty()
        }

        if (checkInteractionValues(errorMessage)) {
            return Observable.empty()
        }

        // The caller's request becomes the body of the RestRequest, and addRequestIdentifiers then
        // adds the identifiers tagged with this operation's name.
        val restRequest = RestRequest(request)
        addRequestIdentifiers(restRequest, errorMessage)

        // Serialization happens after identifiers are added and before logging, so the logged
        // request matches what is sent.
        restRequest.prepare(gson)
        logRequest("InteractionSummary", errorMessage, restRequest)

        // flatMap lets handleResponse emit the typed response, emit nothing, or signal an error
        // for each service reply.
        return interactionSummaryService.canGetPdfSummary(restRequest).flatMap<CanGetPdfSummaryResponse> { response -> this.handleResponse(response, errorMessage) }
    }

    /**
     * Fetches the PDF summary itself; the guards, building and logging match canGetPdfSummary,
     * with only the operation name and types changed.
     */
    fun getPdfSummary(request: GetPdfSummaryRequest): Observable<GetPdfSummaryResponse> {
        val errorMessage = "GetPdfSummary"

        if (checkSessionExpired(errorMessage)) {
            return Observable.empty()
        }

        if (checkInteractionValues(errorMessage)) {
            return Observable.empty()
        }

        // Wraps the caller's GetPdfSummaryRequest, then stamps it with identifiers before
        // serialization.
        val restRequest = RestRequest(request)
        addRequestIdentifiers(restRequest, errorMessage)

        restRequest.prepare(gson)
        logRequest("InteractionSummary", errorMessage, restRequest)

        // The GetPdfSummaryResponse reaches the subscriber only through handleResponse, which is
        // labelled "GetPdfSummary" for this call.
        return interactionSummaryService.getPdfSummary(restRequest).flatMap<GetPdfSummaryResponse> { response -> this.handleResponse(response, errorMessage) }
    }
}
