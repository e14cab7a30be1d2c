/*
 * Fetches the client app's color and image resources from BrandingService, using the checks and
 * request helpers inherited from BaseRepository. Each method first runs checkSessionExpired and
 * then checkInteractionValues with its own method name, and returns Observable.empty() if either
 * returns true. Otherwise it wraps Unit in a RestRequest, applies addRequestIdentifiers and then
 * logRequest, sends the request, and passes each response through handleResponse with flatMap.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.ClientAppColorResourcesDto
import com.zennotor.vcc.android.rest.ClientAppImageResourcesDto
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.BrandingService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import io.reactivex.Observable
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class BrandingRepository(
    private val brandingService: BrandingService,
    @Named("gson_default")
    private val gson: Gson,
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
     * A skipped call yields Observable.empty(), which completes with no item and no error, so a
     * caller that waits only for onNext must also handle onComplete to notice that nothing was
     * fetched.
     */
    fun getClientAppColors(): Observable<ClientAppColorResourcesDto> {
        val serviceName = "Branding"
        val methodName = "GetClientAppColors"

        // The session check runs first. When it returns true, the interaction check is skipped and
        // Observable.empty() is returned without building a request.
        if (checkSessionExpired(methodName)) return Observable.empty()
        if (checkInteractionValues(methodName)) return Observable.empty()

        val request = RestRequest(Unit).apply {
            addRequestIdentifiers(this, methodName)
            // logRequest runs after addRequestIdentifiers inside the same apply block, so it
            // receives the request with those identifiers already applied.
            logRequest(serviceName, methodName, this)
        }

        return brandingService.getClientAppColors(request)
            .flatMap { response ->
                handleResponse(response, methodName)
            }
    }

    fun getClientAppImages(): Observable<ClientAppImageResourcesDto> {
        val serviceName = "Branding"
        val methodName = "GetClientAppImages"

        if (checkSessionExpired(methodName)) return Observable.empty()
        if (checkInteractionValues(methodName)) return Observable.empty()

        val request = RestRequest(Unit).apply {
            addRequestIdentifiers(this, methodName)
            logRequest(serviceName, methodName, this)
        }

        return brandingService.getClientAppImages(request)
            .flatMap { response ->
                handleResponse(response, methodName)
            }
    }
}
