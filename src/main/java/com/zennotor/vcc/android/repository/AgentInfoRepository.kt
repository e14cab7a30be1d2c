/*
 * Fetches agent information through AgentInfoService. getAgentInfo first runs the shared
 * BaseRepository guards. It then stamps the request with identifiers and logs it. Finally it
 * passes the Retrofit response through handleResponse, so an error status surfaces as an
 * Observable error and a success as the response body.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.AgentInfoResponse
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.AgentInfoService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Observable

@Singleton
class AgentInfoRepository(
    private val agentInfoService: AgentInfoService,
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

    fun getAgentInfo(): Observable<AgentInfoResponse> {
        // Expiry is checked before interaction values; an expired session publishes
        // SessionExpiredEvent and returns an Observable that completes without emitting.
        if (checkSessionExpired("GetAgentInfo")) {
            return Observable.empty()
        }
        if (checkInteractionValues("GetAgentInfo")) {
            return Observable.empty()
        }
        // The request carries no payload, only the identifiers added next.
        val request = RestRequest(Unit)
        request.addRequestIdentifiers("GetAgentInfo")
        logRequest("AgentInfo", "GetAgentInfo", request)
        // Only a successful HTTP status emits the body; any other status becomes an Observable
        // error.
        return agentInfoService.getAgentInfo(request)
            .flatMap { apiResponse -> handleResponse(apiResponse, "GetAgentInfo") }
    }
}
