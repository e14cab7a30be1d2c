/*
 * Sends survey requests to SurveyOperationService (cancelling, fetching and posting surveys), and
 * every method follows the same guarded sequence from BaseRepository. Each method first checks for
 * an expired session and then for bad interaction values, using its own action code. If either
 * check reports true, it returns an empty Observable. Otherwise it wraps the DTO in a RestRequest,
 * attaches identifiers, prepares it with the injected Gson, logs it under "SurveyOperation", and
 * passes each service response through handleResponse. The action code string is the one key
 * shared by every step of a call.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.CancelSurveyByIdRequest
import com.zennotor.vcc.android.rest.CompletedSurveyDTO
import com.zennotor.vcc.android.rest.GetCurrentSurveyRequestDTO
import com.zennotor.vcc.android.rest.GetSurveyByIdRequest
import com.zennotor.vcc.android.rest.GetSurveyByIdResponse
import com.zennotor.vcc.android.rest.GetSurveyForCustomerRequest
import com.zennotor.vcc.android.rest.GetSurveyForCustomerResponse
import com.zennotor.vcc.android.rest.PostSurveyByIdRequest
import com.zennotor.vcc.android.rest.PostSurveyByIdResponse
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.SurveyDescriptionDTO
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.SurveyOperationService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import io.reactivex.Observable
import javax.inject.Named
import javax.inject.Singleton

/**
 * Keeps only the service and Gson as its own fields; the other constructor arguments are passed
 * straight to BaseRepository, which supplies the check, identifier, logging and response helpers
 * used below.
 */
@Singleton
class SurveyOperationRepository(
        private val surveyOperationService: SurveyOperationService,
        @Named("gson_default")
        private val gson: Gson,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        sessionInactivityMonitor: SessionInactivityMonitor

) : BaseRepository(sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, sessionInactivityMonitor) {


    fun cancelSurveyById(request: CancelSurveyByIdRequest): Observable<Unit> {
        val actionCode = "CancelSurveyById"

        // Because || short-circuits, checkInteractionValues runs only when checkSessionExpired
        // returned false. An empty Observable completes without emitting, so the caller sees
        // onComplete with no Unit item and the service is never called.
        return if (checkSessionExpired(actionCode) || checkInteractionValues(actionCode))
            Observable.empty()
        else {
            val restRequest = RestRequest(request)
            // Identifiers are attached before prepare(gson) is called, so preparation works on a
            // request that already carries them for this action code.
            addRequestIdentifiers(restRequest, actionCode)
            restRequest.prepare(gson)

            logRequest("SurveyOperation",actionCode, restRequest)
            // flatMap sends every response item through handleResponse with the same action code.
            // An error from the service skips handleResponse and goes straight to the subscriber.
            surveyOperationService.cancelSurveyById(restRequest)
                    .flatMap { handleResponse(it, actionCode) }
        }
    }


    fun getCurrentSurvey(request: GetCurrentSurveyRequestDTO): Observable<SurveyDescriptionDTO> {
        val actionCode = "GetCurrentSurvey"

        // Same guarded sequence as cancelSurveyById, changing only the action code, the service
        // method and the SurveyDescriptionDTO result. When a check trips, the caller gets no item
        // at all, not a null survey.
        return if (checkSessionExpired(actionCode) || checkInteractionValues(actionCode))
            Observable.empty()
        else {
            val restRequest = RestRequest(request)
            addRequestIdentifiers(restRequest, actionCode)
            restRequest.prepare(gson)

            logRequest("SurveyOperation",actionCode, restRequest)
            surveyOperationService.getCurrentSurvey(restRequest)
                    .flatMap { handleResponse(it, actionCode) }
        }
    }


    fun getSurveyById(request: GetSurveyByIdRequest): Observable<GetSurveyByIdResponse> {
        val actionCode = "GetSurveyById"

        // Returns a GetSurveyByIdResponse only after both checks pass; an expired session yields
        // plain completion.
        return if (checkSessionExpired(actionCode) || checkInteractionValues(actionCode))
            Observable.empty()
        else {
            val restRequest = RestRequest(request)
            addRequestIdentifiers(restRequest, actionCode)
            restRequest.prepare(gson)

            logRequest("SurveyOperation",actionCode, restRequest)
            surveyOperationService.getSurveyById(restRequest)
                    .flatMap { handleResponse(it, actionCode) }
        }
    }


    fun getSurveyForCustomer(request: GetSurveyForCustomerRequest): Observable<GetSurveyForCustomerResponse> {
        val actionCode = "GetSurveyForCustomer"

        // The customer lookup follows the same order of checks, identifiers, preparation and
        // logging as the other methods.
        return if (checkSessionExpired(actionCode) || checkInteractionValues(actionCode))
            Observable.empty()
        else {
            val restRequest = RestRequest(request)
            addRequestIdentifiers(restRequest, actionCode)
            restRequest.prepare(gson)

            logRequest("SurveyOperation",actionCode, restRequest)
            surveyOperationService.getSurveyForCustomer(restRequest)
                    .flatMap { handleResponse(it, actionCode) }
        }
    }


    fun postSurvey(request: CompletedSurveyDTO): Observable<Unit> {
        val actionCode = "PostSurvey"

        // Like cancelSurveyById this yields Unit, so success shows only as an emitted Unit item
        // before completion.
        return if (checkSessionExpired(actionCode) || checkInteractionValues(actionCode))
            Observable.empty()
        else {
            val restRequest = RestRequest(request)
            addRequestIdentifiers(restRequest, actionCode)
            restRequest.prepare(gson)

            logRequest("SurveyOperation",actionCode, restRequest)
            surveyOperationService.postSurvey(restRequest)
                    .flatMap { handleResponse(it, actionCode) }
        }
    }


    fun postSurveyById(request: PostSurveyByIdRequest): Observable<PostSurveyByIdResponse> {
        val actionCode = "PostSurveyById"

        // Unlike postSurvey, this post returns a typed PostSurveyByIdResponse through
        // handleResponse.
        return if (checkSessionExpired(actionCode) || checkInteractionValues(actionCode))
            Observable.empty()
        else {
            val restRequest = RestRequest(request)
            addRequestIdentifiers(restRequest, actionCode)
            restRequest.prepare(gson)

            logRequest("SurveyOperation",actionCode, restRequest)
            surveyOperationService.postSurveyById(restRequest)
                    .flatMap { handleResponse(it, actionCode) }
        }
    }

}
