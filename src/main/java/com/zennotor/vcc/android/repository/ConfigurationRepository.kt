package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.ClientAppSettingsDTO
import com.zennotor.vcc.android.rest.ConfigurationSummaryDto
import com.zennotor.vcc.android.rest.GetOutOfWorkingHoursStateResponse
import com.zennotor.vcc.android.rest.ResourcesDTO
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.ConfigurationService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import jo.q_2
import javax.inject.Named
import javax.inject.Singleton

/**
 * All four calls follow the same order: session-expiry check, interaction-value check, request
 * identifiers, logging, then the service call. One method-name string tags each of these steps for
 * that call.
 */
@Singleton
class ConfigurationRepository(
    private val configurationService: ConfigurationService,
    @Named("gson_default")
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
    sessionInactivityMonitor
) {

    fun getClientAppSettings(): q_2<ClientAppSettingsDTO> {
        val methodName = "GetClientAppSettings"

        // If either check fails, q_2.H() is returned before any RestRequest exists, so nothing
        // reaches configurationService. The session check always runs first.
        if (checkSessionExpired(methodName)) return q_2.H()
        if (checkInteractionValues(methodName)) return q_2.H()

        // This call has no payload, so the request wraps Unit and prepare(gson) is never called
        // for it.
        val request = RestRequest(Unit)
        addRequestIdentifiers(request, methodName)
        logRequest("Configuration", methodName, request)
        // Each response goes through handleResponse with the same methodName used for the checks
        // and the log.
        return configurationService.getClientAppSettings(request)
            .N { response ->
                handleResponse(response, methodName)
            }
    }

    fun getClientTextResources(): q_2<ResourcesDTO> {
        val methodName = "GetClientTextResources"

        if (checkSessionExpired(methodName)) return q_2.H()
        if (checkInteractionValues(methodName)) return q_2.H()

        val request = RestRequest(Unit)
        addRequestIdentifiers(request, methodName)
        logRequest("Configuration", methodName, request)
        return configurationService.getClientTextResources(request)
            .N { response ->
                handleResponse(response, methodName)
            }
    }

    fun getOutOfWorkingHoursState(): q_2<GetOutOfWorkingHoursStateResponse> {
        val methodName = "GetOutOfWorkingHoursState"

        if (checkSessionExpired(methodName)) return q_2.H()
        if (checkInteractionValues(methodName)) return q_2.H()

        val request = RestRequest(Unit)
        addRequestIdentifiers(request, methodName)
        logRequest("Configuration", methodName, request)
        return configurationService.getOutOfWorkingHoursState(request)
            .N { response ->
                handleResponse(response, methodName)
            }
    }

    fun notifyConfigurationChanged(request: ConfigurationSummaryDto): q_2<Unit> {
        val methodName = "NotifyConfigurationChanged"

        if (checkSessionExpired(methodName)) return q_2.H()
        if (checkInteractionValues(methodName)) return q_2.H()

        val restRequest = RestRequest(request)
        addRequestIdentifiers(restRequest, methodName)
        // Only this method runs prepare(gson). It comes after the identifiers are attached and
        // before logRequest, so the logged request is the prepared one.
        restRequest.prepare(gson)
        logRequest("Configuration", methodName, restRequest)
        return configurationService.notifyConfigurationChanged(restRequest)
            .N { response ->
                handleResponse(response, methodName)
            }
    }
}
