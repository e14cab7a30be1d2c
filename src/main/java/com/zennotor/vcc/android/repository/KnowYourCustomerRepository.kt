/*
 * Sends know-your-customer requests to two services, wraps each body in a RestRequest and returns
 * the reply as an Observable passed through handleResponse. Both methods follow the same gate: the
 * session-expiry and interaction-value checks inherited from BaseRepository run first. Only if
 * both return false is the request identified, logged and sent. When a check fails, the caller
 * gets an empty Observable rather than an error, so subscribers see completion with no item.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.KnowYourCustomerCompleteStepRequest
import com.zennotor.vcc.android.rest.KnowYourCustomerCompleteStepResponse
import com.zennotor.vcc.android.rest.KnowYourCustomerProcessInfoResponse
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.CustomerKnowYourCustomerService
import com.zennotor.vcc.shared.communication.service.KnowYourCustomerService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Observable

/**
 * The gson named gson_default is used in this class only by completeStep, to prepare its request.
 */
@Singleton
class KnowYourCustomerRepository(
    private val knowYourCustomerService: KnowYourCustomerService,
    private val customerKnowYourCustomerService: CustomerKnowYourCustomerService,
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

    fun completeStep(request: KnowYourCustomerCompleteStepRequest): Observable<KnowYourCustomerCompleteStepResponse> {
        // Starts as Observable.empty(), which completes without emitting, and is returned
        // unchanged whenever a check below fails.
        var result: Observable<KnowYourCustomerCompleteStepResponse> = Observable.empty()
        val requestName = "CompleteStep"
        val serviceName = "KnowYourCustomer"

        // The && short-circuits, so checkInteractionValues runs only when checkSessionExpired has
        // returned false.
        if (!checkSessionExpired(requestName) && !checkInteractionValues(requestName)) {
            val restRequest = RestRequest(request)
            addRequestIdentifiers(restRequest, requestName)
            restRequest.prepare(gson)
            logRequest(serviceName, requestName, restRequest)
            // flatMap hands each service reply to handleResponse and merges the Observable it
            // returns, so callers receive handleResponse's output rather than the raw reply.
            result = knowYourCustomerService.completeStep(restRequest).flatMap {
                handleResponse(it, requestName)
            }
        }

        return result
    }

    fun getProcessInfo(): Observable<KnowYourCustomerProcessInfoResponse> {
        var result: Observable<KnowYourCustomerProcessInfoResponse> = Observable.empty()
        val requestName = "GetProcessInfo"
        val serviceName = "CustomerKnowYourCustomer"

        if (!checkSessionExpired(requestName) && !checkInteractionValues(requestName)) {
            // The body is Unit, and unlike in completeStep, prepare(gson) is not called on this
            // request before it is logged and sent.
            val restRequest = RestRequest(Unit)
            addRequestIdentifiers(restRequest, requestName)
            logRequest(serviceName, requestName, restRequest)
            result = customerKnowYourCustomerService.getProcessInfo(restRequest).flatMap {
                handleResponse(it, requestName)
            }
        }

        return result
    }
}
