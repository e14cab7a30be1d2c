/*
 * Creates interactions and looks up an existing one through InteractionService, returning typed
 * Observables. Both methods use the BaseRepository sequence: session and interaction guards, a
 * RestRequest stamped with identifiers, logging under "Interaction", and handleResponse mapping
 * the service reply to the result DTO. A guard that fires returns an empty Observable, so callers
 * get completion without an item instead of an error.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.CreateInteractionRequest
import com.zennotor.vcc.android.rest.ExistingInteractionInfoDTO
import com.zennotor.vcc.android.rest.InteractionSummaryDTO
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.InteractionService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import io.reactivex.Observable
import javax.inject.Named
import javax.inject.Singleton

/**
 * Holds only the service and Gson; session, interaction, event, id and inactivity collaborators
 * are passed through to BaseRepository.
 */
@Singleton
class InteractionRepository(
    private val interactionService: InteractionService,
    @Named("gson_default") private val gson: Gson,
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
     * The guard order matches the other repositories: expiry first, then interaction values.
     * Either returning true yields Observable.empty() without building a request or calling the service.
     */
    fun createInteraction(request: CreateInteractionRequest): Observable<InteractionSummaryDTO> {
        val errorMessage = "CreateInteraction"

        if (checkSessionExpired(errorMessage)) {
            return Observable.empty()
        }

        if (checkInteractionValues(errorMessage)) {
            return Observable.empty()
        }

        // Identifiers are attached before prepare(gson) so that the serialized body and the log
        // both include them.
        val restRequest = RestRequest(request)
        addRequestIdentifiers(restRequest, errorMessage)
        restRequest.prepare(gson)
        logRequest("Interaction", errorMessage, restRequest)

        // handleResponse receives the same operation name that was used for the guards and the
        // log, so its output for this call is labelled "CreateInteraction".
        return interactionService.createInteraction(restRequest)
            .flatMap<InteractionSummaryDTO> { response -> handleResponse(response, errorMessage) }
    }

    /**
     * Asks the service for an existing interaction, using the same two guards in the same order as
     * createInteraction.
     */
    fun getExistingInteraction(): Observable<ExistingInteractionInfoDTO> {
        val errorMessage = "GetExistingInteraction"

        if (checkSessionExpired(errorMessage)) {
            return Observable.empty()
        }

        if (checkInteractionValues(errorMessage)) {
            return Observable.empty()
        }

        // This request carries a Unit body and is logged and sent without a prepare(gson) step.
        val restRequest = RestRequest(Unit)
        addRequestIdentifiers(restRequest, errorMessage)
        logRequest("Interaction", errorMessage, restRequest)

        // The caller receives an ExistingInteractionInfoDTO only when handleResponse emits one; an
        // empty guard return looks the same to a subscriber as no result.
        return interactionService.getExistingInteraction(restRequest)
            .flatMap<ExistingInteractionInfoDTO> { response -> handleResponse(response, errorMessage) }
    }
}
