/*
 * Sends four configuration requests through ConfigurationService and returns each result as an
 * Observable, using the guard and request helpers inherited from BaseRepository. Every method runs
 * the same steps in order: session check, interaction check, wrap a RestRequest, add identifiers,
 * log under the "Configuration" label, send, then flatMap the response through handleResponse.
 * Only notifyConfigurationChanged carries a body, so it alone calls prepare with the injected
 * Gson. The checks and the request building run when a method is called, not when its Observable
 * is subscribed.
 */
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
import io.reactivex.Observable
import javax.inject.Named
import javax.inject.Singleton

/**
 * Of the constructor arguments, only configurationService and gson are kept here; the rest are
 * passed straight to BaseRepository.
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

    fun getClientAppSettings(): Observable<ClientAppSettingsDTO> {
        // The same methodName string goes to both checks, logRequest and handleResponse, so every
        // step for one call uses one name.
        val methodName = "GetClientAppSettings"

        // If either check fails, Observable.empty() is returned before any RestRequest exists, so nothing
        // reaches configurationService. The session check always runs first.
        if (checkSessionExpired(methodName)) return Observable.empty()
        if (checkInteractionValues(methodName)) return Observable.empty()

        // The request wraps Unit and has no payload, so no prepare call follows, unlike in
        // notifyConfigurationChanged.
        val request = RestRequest(Unit)
        addRequestIdentifiers(request, methodName)
        logRequest("Configuration", methodName, request)
        // flatMap replaces each service response with the Observable that handleResponse returns
        // for it, so what subscribers receive comes from handleResponse, not from the raw
        // response.
        return configurationService.getClientAppSettings(request)
            .flatMap { response ->
                handleResponse(response, methodName)
            }
    }

    /**
     * Follows the same steps as getClientAppSettings and differs only in the method name and the
     * service call; a failed check again gives an Observable that completes without emitting.
     */
    fun getClientTextResources(): Observable<ResourcesDTO> {
        val methodName = "GetClientTextResources"

        if (checkSessionExpired(methodName)) return Observable.empty()
        if (checkInteractionValues(methodName)) return Observable.empty()

        val request = RestRequest(Unit)
        addRequestIdentifiers(request, methodName)
        logRequest("Configuration", methodName, request)
        return configurationService.getClientTextResources(request)
            .flatMap { response ->
                handleResponse(response, methodName)
            }
    }

    /**
     * Uses the same guard, build, log and send steps, with the "GetOutOfWorkingHoursState" name
     * used throughout.
     */
    fun getOutOfWorkingHoursState(): Observable<GetOutOfWorkingHoursStateResponse> {
        val methodName = "GetOutOfWorkingHoursState"

        if (checkSessionExpired(methodName)) return Observable.empty()
        if (checkInteractionValues(methodName)) return Observable.empty()

        val request = RestRequest(Unit)
        addRequestIdentifiers(request, methodName)
        logRequest("Configuration", methodName, request)
        return configurationService.getOutOfWorkingHoursState(request)
            .flatMap { response ->
                handleResponse(response, methodName)
            }
    }

    fun notifyConfigurationChanged(request: ConfigurationSummaryDto): Observable<Unit> {
        val methodName = "NotifyConfigurationChanged"

        if (checkSessionExpired(methodName)) return Observable.empty()
        if (checkInteractionValues(methodName)) return Observable.empty()

        val restRequest = RestRequest(request)
        addRequestIdentifiers(restRequest, methodName)
        // prepare runs after the identifiers are added and before logRequest, so the request that
        // is logged is the prepared one that the service receives.
        restRequest.prepare(gson)
        logRequest("Configuration", methodName, restRequest)
        return configurationService.notifyConfigurationChanged(restRequest)
            .flatMap { response ->
                handleResponse(response, methodName)
            }
    }
}
