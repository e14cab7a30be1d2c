/*
 * Handles two screen-sharing calls: fetching invitation info and reporting a screen-sharing state
 * change. Both methods follow the same guarded flow inherited from BaseRepository. Session and
 * interaction checks can end the call with an empty Observable. Otherwise identifiers are stamped
 * onto a RestRequest, the request is logged under the "ClientScreenSharing" label, and the
 * service's response goes through handleResponse. The two differ in payload: the invitation lookup
 * sends Unit and skips Gson preparation, while the state change wraps the caller's request and
 * prepares it.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.InvitationInfoDto
import com.zennotor.vcc.android.rest.NotifyScreenSharingStateChangeRequest
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.ClientScreenSharingService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import io.reactivex.Observable
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class ClientScreenSharingRepository(
    private val clientScreenSharingService: ClientScreenSharingService,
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
    fun getScreenShareInvitationInfo(): Observable<InvitationInfoDto> {
        val operationName = "GetScreenShareInvitationInfo"

        if (checkSessionExpired(operationName)) {
            return Observable.empty()
        }

        if (checkInteractionValues(operationName)) {
            return Observable.empty()
        }

        // The payload is Unit and prepare(gson) is not called here, unlike in
        // notifyScreenSharingStateChange; only the identifiers are added.
        val restRequest = RestRequest(Unit).apply {
            addRequestIdentifiers(this, operationName)
        }

        logRequest("ClientScreenSharing", operationName, restRequest)

        // Each response is passed to handleResponse, which yields the InvitationInfoDto stream the
        // caller receives.
        return clientScreenSharingService.getScreenShareInvitationInfo(restRequest)
            .flatMap { response -> handleResponse(response, operationName) }
    }

    fun notifyScreenSharingStateChange(
        request: NotifyScreenSharingStateChangeRequest
    ): Observable<Unit> {
        val operationName = "NotifyScreenSharingStateChange"

        // Check session expired here
        if (checkSessionExpired(operationName)) {
            return Observable.empty()
        }

        if (checkInteractionValues(operationName)) {
            return Observable.empty()
        }

        // Inside apply, addRequestIdentifiers runs before prepare(gson), so prepare works on the
        // request after the identifiers are attached.
        val restRequest = RestRequest(request).apply {
            addRequestIdentifiers(this, operationName)
            prepare(gson)
        }

        logRequest("ClientScreenSharing", operationName, restRequest)

        return clientScreenSharingService.notifyScreenSharingStateChange(restRequest)
            .flatMap { response -> handleResponse(response, operationName) }
    }
}
