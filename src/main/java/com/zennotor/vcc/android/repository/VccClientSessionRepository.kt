/*
 * Creates and terminates the client session through VccClientSessionService, building requests
 * with the same BaseRepository helpers as the other repositories. createMobileSession runs both
 * guards, then identifies, prepares, logs and sends the payload, and unwraps the reply with
 * handleResponse via flatMap. terminate sends a RestRequest that wraps Unit, checks only
 * interaction values and skips prepare. It maps each reply to Unit after passing it to
 * handleResponse.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.VccCreateMobileSessionDTO
import com.zennotor.vcc.android.rest.VccSessionDTO
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.VccClientSessionService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import io.reactivex.Observable
import retrofit2.Response
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class VccClientSessionRepository(
        private val vccClientSessionService: VccClientSessionService,
        @Named("gson_default") private val gson: Gson,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        sessionInactivityMonitor: SessionInactivityMonitor
) : BaseRepository(sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator,
        interactionConfig, sessionInactivityMonitor) {

    /**
     * When either guard returns true, an empty Observable is returned and no request is sent.
     */
    fun createMobileSession(request: VccCreateMobileSessionDTO) : Observable<VccSessionDTO> {
        if(checkSessionExpired("CreateMobileSession")) {
            return Observable.empty()
        }

        if(checkInteractionValues("CreateMobileSession")) {
            return Observable.empty()
        }

        val restRequest = RestRequest(request)
        addRequestIdentifiers(restRequest, "CreateMobileSession")
        restRequest.prepare(gson)
        logRequest("VccClientSession","CreateMobileSession", restRequest)
        val response: Observable<Response<VccSessionDTO>> =  vccClientSessionService.createMobileSession(restRequest)
        return response.flatMap { handleResponse(it,"CreateMobileSession") }
    }

    /**
     * Unlike createMobileSession, this method never calls checkSessionExpired, so the request is
     * built and sent even when that check would return true.
     */
    fun terminate(): Observable<Unit> {
        if(checkInteractionValues("Terminate")) {
            return Observable.empty()
        }

        // Unit is the payload, so the request carries no body data of its own beyond what
        // RestRequest and addRequestIdentifiers supply.
        val request = RestRequest(Unit)
        addRequestIdentifiers(request, "Terminate")
        logRequest("VccClientSession","Terminate", request)
        val response: Observable<Response<Unit>> =  vccClientSessionService.terminate(request)
        // This uses map rather than flatMap, so the emitted item is the Unit returned by
        // handleTerminateResponse, one per Response.
        return response.map { handleTerminateResponse(it) }
    }

    private fun handleTerminateResponse(response: Response<Unit>) {
        handleResponse(response, "Terminate")
    }
}
