/*
 * Exposes two participant queries as RxJava streams backed by ParticipantsInfoService. Each call
 * runs the inherited guards in a fixed order, session expiry first and then interaction values,
 * and returns an empty Observable if either reports true. Otherwise it wraps the input in a
 * RestRequest, attaches identifiers, logs the request and passes the service's emissions through
 * handleResponse. The guards and request building run when the method is called, not when the
 * result is subscribed.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.GetAllParticipantsResponse
import com.zennotor.vcc.android.rest.GetParticipantRequest
import com.zennotor.vcc.android.rest.GetParticipantResponse
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.ParticipantsInfoService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import io.reactivex.Observable
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class ParticipantsInfoRepository(
    private val participantsInfoService: ParticipantsInfoService,
    @Named("gson_default") private val gson: Gson,
    sessionObject: ISessionObject,
    interactionObject: IInteractionObject,
    interactionEventAggregator: IInteractionEventAggregator,
    executionIdGenerator: ExecutionIdGenerator,
    interactionConfig: InteractionConfig,
    sessionInactivityMonitor: SessionInactivityMonitor)
    : BaseRepository(
        sessionObject,
        interactionObject,
        interactionEventAggregator,
        executionIdGenerator,
        interactionConfig,
        sessionInactivityMonitor) {

    /**
     * Takes no input, so the request carries Unit and, unlike getParticipant, is never passed
     * through prepare(gson).
     */
    fun getAllParticipants(): Observable<GetAllParticipantsResponse> {

        if (checkSessionExpired("GetAllParticipants")) {
            // An empty Observable completes without emitting an item or signalling an error, so
            // callers see a quiet completion rather than a failure.
            return Observable.empty()
        }

        if (checkInteractionValues("GetAllParticipants")) {
            return Observable.empty()
        }

        val request = RestRequest(Unit)

        addRequestIdentifiers(request, "GetAllParticipants")

        logRequest("ParticipantsInfo", "GetAllParticipants", request)

        // flatMap hands each service response to handleResponse, tagged with the same operation
        // name used for the checks and the log.
        return participantsInfoService.getAllParticipants(request).flatMap { handleResponse(it, "GetAllParticipants") }
    }

    fun getParticipant(request: GetParticipantRequest): Observable<GetParticipantResponse> {

        if (checkSessionExpired("GetParticipant")) {
            return Observable.empty()
        }

        if (checkInteractionValues("GetParticipant")) {
            return Observable.empty()
        }

        val restRequest = RestRequest(request)

        addRequestIdentifiers(restRequest, "GetParticipant")

        // prepare runs after the identifiers are attached and before logging, so the logged
        // request is the prepared one.
        restRequest.prepare(gson)

        logRequest("ParticipantsInfo", "GetParticipant", restRequest)

        return participantsInfoService.getParticipant(restRequest).flatMap { handleResponse(it, "GetParticipant") }
    }
}
