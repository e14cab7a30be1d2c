/*
 * Asks the ban service whether an interaction may be created, and returns its
 * CanCreateInteractionResponse as an Observable. The flow has fixed steps: two BaseRepository
 * guards, then a RestRequest wrapping the caller's request, with identifiers added before Gson
 * preparation. After that comes a log entry under the "ClientBan" label, and finally the service
 * call, whose response is routed through handleResponse.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.CanCreateInteractionRequest
import com.zennotor.vcc.android.rest.CanCreateInteractionResponse
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.ClientBanService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import io.reactivex.Observable
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class ClientBanRepository(
    private val clientBanService: ClientBanService,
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

    fun canCreateInteraction(request: CanCreateInteractionRequest): Observable<CanCreateInteractionResponse> {
        val operationName = "CanCreateInteraction"

        // Check session expired here
        if (checkSessionExpired(operationName)) {
            return Observable.empty()
        }

        // The guards run in order, and this check is skipped when the session check has already
        // returned true. Either true result yields an empty Observable, so the caller gets
        // completion with no CanCreateInteractionResponse instead of an error.
        if (checkInteractionValues(operationName)) {
            return Observable.empty()
        }

        val restRequest = RestRequest(request).apply {
            addRequestIdentifiers(this, operationName)
            prepare(gson)
        }

        logRequest("ClientBan", operationName, restRequest)

        // flatMap replaces each service response with whatever handleResponse emits for it under
        // this operation name.
        return clientBanService.canCreateInteraction(restRequest)
            .flatMap { response -> handleResponse(response, operationName) }
    }
}
