/*
 * Sends a client-alive notification through CitiAliveSessionService. The one method runs two guard
 * checks inherited from BaseRepository. It then builds a RestRequest around the caller's DTO,
 * stamps it with request identifiers, prepares it with the shared Gson and logs it. Finally it
 * calls the service and passes the response through handleResponse. A guard that returns true ends
 * the call before any request is built or sent.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.ClientNotificationRequestDTO
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.CitiAliveSessionService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import io.reactivex.Observable
import javax.inject.Named
import javax.inject.Singleton

/**
 * Only the service and the Gson instance are kept as properties here; the other six constructor
 * parameters go straight to BaseRepository.
 */
@Singleton
class CitiAliveSessionRepository(
    private val citiAliveSessionService: CitiAliveSessionService,
    @param:Named("gson_default")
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
    sessionInactivityMonitor,
) {
    fun notifyClientAlive(request: ClientNotificationRequestDTO): Observable<Unit> {
        val operationName = "NotifyClientAlive"

        // If either guard returns true, the returned Observable completes without emitting, so
        // subscribers see neither a value nor an error.
        if (checkSessionExpired(operationName)) {
            return Observable.empty()
        }

        if (checkInteractionValues(operationName)) {
            return Observable.empty()
        }

        val restRequest = RestRequest(request).apply {
            addRequestIdentifiers(this, operationName)
            prepare(gson)
        }

        logRequest("CitiAliveSession", operationName, restRequest)

        return citiAliveSessionService.notifyClientAlive(restRequest)
            .flatMap { response -> handleResponse(response, operationName) }
    }
}
