/*
 * Sends interaction operations (permission decisions on interaction type changes, hold and
 * transfer acknowledgements, and termination) to InteractionOperationsService as RxJava
 * Observables. Every method runs the same sequence from BaseRepository: both guard checks, then
 * wrap the payload in a RestRequest, attach identifiers, serialize with the injected Gson when
 * there is a body, log under "InteractionOperations", and pass the service reply through
 * handleResponse. A guard that returns true ends the call with Observable.empty(), so the service
 * is not reached. Each method's operation name labels every one of these steps.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.CloseInteractionRequest
import com.zennotor.vcc.android.rest.InteractionTypeChangePermissionDecisionRequest
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.InteractionOperationsService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import io.reactivex.Observable
import javax.inject.Named
import javax.inject.Singleton

/**
 * The guards, identifier stamping, logging and response handling come from BaseRepository; this
 * class adds only the service calls and their operation names.
 */
@Singleton
class InteractionOperationsRepository(
    private val interactionOperationsService: InteractionOperationsService,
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
     * The decision request is wrapped, prepared with Gson and sent; the caller gets a Unit item
     * only if handleResponse emits one.
     */
    fun decideOnInteractionTypeChangePermission(request: InteractionTypeChangePermissionDecisionRequest): Observable<Unit> {
        val errorMessage = "DecideOnInteractionTypeChangePermission"

        // Returning here means checkInteractionValues is never evaluated, and the subscriber sees
        // completion with no item and no error.
        if (checkSessionExpired(errorMessage)) {
            return Observable.empty()
        }

        if (checkInteractionValues(errorMessage)) {
            return Observable.empty()
        }

        // Identifiers must be added before prepare and logRequest so that the serialized and
        // logged request carries them.
        val restRequest = RestRequest(request)
        addRequestIdentifiers(restRequest, errorMessage)
        restRequest.prepare(gson)
        logRequest("InteractionOperations", errorMessage, restRequest)

        // The service Observable is flat-mapped so that handleResponse, not the raw response,
        // decides what the caller receives.
        return interactionOperationsService.decideOnInteractionTypeChangePermission(restRequest)
            .flatMap<Unit> { response -> handleResponse(response, errorMessage) }
    }

    /**
     * Sends an empty-bodied acknowledgement that the interaction is on hold.
     */
    fun holdAck(): Observable<Unit> {
        val errorMessage = "HoldAck"

        if (checkSessionExpired(errorMessage)) {
            return Observable.empty()
        }

        if (checkInteractionValues(errorMessage)) {
            return Observable.empty()
        }

        // The body is Unit, and prepare(gson) is not called before logging or sending.
        val restRequest = RestRequest(Unit)
        addRequestIdentifiers(restRequest, errorMessage)
        logRequest("InteractionOperations", errorMessage, restRequest)
        return interactionOperationsService.holdAck(restRequest)
            .flatMap<Unit> { response -> handleResponse(response, errorMessage) }
    }

    /**
     * Terminates the interaction with the given close request, following the same guard, prepare
     * and log order as the body-carrying calls.
     */
    fun terminate(request: CloseInteractionRequest): Observable<Unit> {
        val errorMessage = "Terminate"

        if (checkSessionExpired(errorMessage)) {
            return Observable.empty()
        }

        if (checkInteractionValues(errorMessage)) {
            return Observable.empty()
        }

        val restRequest = RestRequest(request)
        addRequestIdentifiers(restRequest, errorMessage)
        restRequest.prepare(gson)
        logRequest("InteractionOperations", errorMessage, restRequest)
        // A skipped guard or an empty handleResponse result both complete without emitting, so
        // callers should not wait for an item.
        return interactionOperationsService.terminate(restRequest)
            .flatMap<Unit> { response -> handleResponse(response, errorMessage) }
    }

    /**
     * Sends an empty-bodied acknowledgement of a transfer, built like holdAck.
     */
    fun transferAck(): Observable<Unit> {
        val errorMessage = "TransferAck"

        if (checkSessionExpired(errorMessage)) {
            return Observable.empty()
        }

        if (checkInteractionValues(errorMessage)) {
            return Observable.empty()
        }

        // No prepare(gson) step follows, matching holdAck for Unit payloads.
        val restRequest = RestRequest(Unit)
        addRequestIdentifiers(restRequest, errorMessage)
        logRequest("InteractionOperations", errorMessage, restRequest)
        return interactionOperationsService.transferAck(restRequest)
            .flatMap<Unit> { response -> handleResponse(response, errorMessage) }
    }
}
