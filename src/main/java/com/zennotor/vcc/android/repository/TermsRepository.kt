/*
 * Sends a TermsResponseListDto to TermsService through the same guarded sequence used by other
 * BaseRepository subclasses. The sequence runs the session and interaction checks, attaches
 * identifiers, prepares the request with Gson, logs it under "Terms", and passes the response
 * through handleResponse, all keyed by the "AcceptTerms" action code.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.TermsResponseListDto
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.TermsService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import io.reactivex.Observable
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class TermsRepository(
        private val termsService: TermsService,
        @Named("gson_default")
        private val gson: Gson,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        sessionInactivityMonitor: SessionInactivityMonitor

) : BaseRepository(sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, sessionInactivityMonitor) {


    fun acceptTerms(request: TermsResponseListDto): Observable<Unit> {
        val actionCode = "AcceptTerms"

        // When either check returns true, the Observable completes with no item and acceptTerms is
        // never reached, so completion without a Unit item can mean nothing was sent.
        return if (checkSessionExpired(actionCode) || checkInteractionValues(actionCode))
            Observable.empty()
        else {
            val restRequest = RestRequest(request)
            addRequestIdentifiers(restRequest, actionCode)
            // Identifiers are set before prepare(gson), keeping the same order as the survey
            // methods.
            restRequest.prepare(gson)

            // The log category differs from the survey repository's; the action code is the same
            // string later given to handleResponse.
            logRequest("Terms",actionCode, restRequest)
            termsService.acceptTerms(restRequest)
                    .flatMap { handleResponse(it, actionCode) }
        }
    }

}
