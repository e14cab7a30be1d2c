/*
 * Sends the CancelOnlineLegitimationPhoto call through OnlineLegitimationService. It follows the
 * BaseRepository pipeline of session and interaction checks, request identifiers, logging and
 * handleResponse.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.OnlineLegitimationService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Observable

@Singleton
class OnlineLegitimationRepository(
  private val onlineLegitimationService: OnlineLegitimationService,
  @Named("gson_default") private val gson: Gson,
  sessionObject: ISessionObject,
  interactionObject: IInteractionObject,
  interactionEventAggregator: IInteractionEventAggregator,
  executionIdGenerator: ExecutionIdGenerator,
  interactionConfig: InteractionConfig,
  sessionInactivityMonitor: SessionInactivityMonitor
) : BaseRepository(
  sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, sessionInactivityMonitor
) {

  fun cancelOnlineLegitimationPhoto(): Observable<Unit> {
    // If either check returns true, an empty Observable is returned, so nothing is sent and
    // subscribers see only completion.
    if(checkSessionExpired("CancelOnlineLegitimationPhoto")) return Observable.empty()
    if(checkInteractionValues("CancelOnlineLegitimationPhoto")) return Observable.empty()

    // The request body is Unit because the call takes no arguments. It goes straight to
    // identifiers and logging with no prepare(gson) step.
    val request = RestRequest(Unit)
    addRequestIdentifiers(request, "CancelOnlineLegitimationPhoto")
    logRequest("OnlineLegitimation", "CancelOnlineLegitimationPhoto", request)

    // flatMap hands each response to handleResponse under the same operation name, producing the
    // Unit result.
    return onlineLegitimationService.cancelOnlineLegitimationPhoto(request).flatMap { response ->
      handleResponse(response, "CancelOnlineLegitimationPhoto")
    }
  }
}
