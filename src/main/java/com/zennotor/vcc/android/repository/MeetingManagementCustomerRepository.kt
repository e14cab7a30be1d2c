/*
 * Fetches meeting information through MeetingManagementCustomerService using the BaseRepository
 * pipeline: session and interaction checks, request identifiers, Gson preparation, logging, then
 * handleResponse on the reply. Unlike the Unit-returning repositories, the output of
 * handleResponse here is typed as MeetingManagementInfoResponse.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.MeetingManagementInfoRequest
import com.zennotor.vcc.android.rest.MeetingManagementInfoResponse
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.MeetingManagementCustomerService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Observable

@Singleton
class MeetingManagementCustomerRepository(
  private val meetingManagementCustomerService: MeetingManagementCustomerService,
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

  fun getMeetingInfo(request: MeetingManagementInfoRequest): Observable<MeetingManagementInfoResponse> {
    // When either check returns true, the caller receives Observable.empty(): no response object
    // and no error, only completion. Subscribers must therefore cope with a stream that never
    // emits.
    if(checkSessionExpired("GetMeetingInfo")) return Observable.empty()
    if(checkInteractionValues("GetMeetingInfo")) return Observable.empty()

    // The explicit type argument keeps the request typed as
    // RestRequest<MeetingManagementInfoRequest> for the service call.
    val restRequest: RestRequest<MeetingManagementInfoRequest> = RestRequest(request)
    addRequestIdentifiers(restRequest, "GetMeetingInfo")
    restRequest.prepare(gson)
    logRequest("MeetingManagementCustomer", "GetMeetingInfo", restRequest)

    // Each reply is passed to handleResponse with "GetMeetingInfo", the same name used for the
    // checks and identifiers.
    return meetingManagementCustomerService.getMeetingInfo(restRequest).flatMap { response ->
      handleResponse(response, "GetMeetingInfo")
    }
  }
}
