/*
 * Sends five media calls through MediaService: player readiness, channel issues, bit rate and
 * resolution change requests, and WebRTC signalling data. Every call follows the same
 * BaseRepository pipeline. The operation name is checked with checkSessionExpired and
 * checkInteractionValues. The DTO is wrapped in a RestRequest, given identifiers, prepared with
 * the Gson passed in and logged under "Media". Each service response then goes through
 * handleResponse via flatMap. The checks and logging run when the method is called, not when the
 * returned Observable is subscribed.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.BitRateChangeRequestDto
import com.zennotor.vcc.android.rest.ClientPlayerReadinessDto
import com.zennotor.vcc.android.rest.CommunicationChannelIssuesDto
import com.zennotor.vcc.android.rest.ResolutionChangeRequestDto
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.WebRtcSignallingDto
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.MediaService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Observable

/**
 * The gson_default qualifier picks which Gson binding is supplied; the other six arguments are
 * forwarded unchanged to BaseRepository.
 */
@Singleton
class MediaRepository(
  private val mediaService: MediaService,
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

  fun notifyClientPlayerReadiness(request: ClientPlayerReadinessDto): Observable<Unit> {
    // If either check returns true, Observable.empty() is returned, so nothing is sent and a
    // subscriber sees only completion, with no item and no error.
    if(checkSessionExpired("NotifyClientPlayerReadiness")) return Observable.empty()
    if(checkInteractionValues("NotifyClientPlayerReadiness")) return Observable.empty()

    val restRequest = RestRequest(request)
    // Identifiers are attached before prepare(gson) and logRequest, so both work on the request
    // that already carries them.
    addRequestIdentifiers(restRequest, "NotifyClientPlayerReadiness")
    restRequest.prepare(gson)
    logRequest("Media", "NotifyClientPlayerReadiness", restRequest)

    // flatMap swaps each service response for the Observable from handleResponse, so callers get
    // its Unit result rather than the raw response.
    return mediaService.notifyClientPlayerReadiness(restRequest).flatMap { response ->
      handleResponse(response, "NotifyClientPlayerReadiness")
    }
  }

  /**
   * Uses the same operation name string in both checks, addRequestIdentifiers, logRequest and
   * handleResponse; renaming it in only one place would make them disagree.
   */
  fun notifyCommunicationChannelIssues(request: CommunicationChannelIssuesDto): Observable<Unit> {
    if(checkSessionExpired("NotifyCommunicationChannelIssues")) return Observable.empty()
    if(checkInteractionValues("NotifyCommunicationChannelIssues")) return Observable.empty()

    val restRequest = RestRequest(request)
    addRequestIdentifiers(restRequest, "NotifyCommunicationChannelIssues")
    restRequest.prepare(gson)
    logRequest("Media", "NotifyCommunicationChannelIssues", restRequest)

    return mediaService.notifyCommunicationChannelIssues(restRequest).flatMap { response ->
      handleResponse(response, "NotifyCommunicationChannelIssues")
    }
  }

  /**
   * Follows the same check, identify, prepare, log and handle order; an expired session or failed
   * interaction check yields an empty stream.
   */
  fun requestVideoBitRateChange(request: BitRateChangeRequestDto): Observable<Unit> {
    if(checkSessionExpired("RequestVideoBitRateChange")) return Observable.empty()
    if(checkInteractionValues("RequestVideoBitRateChange")) return Observable.empty()

    val restRequest = RestRequest(request)
    addRequestIdentifiers(restRequest, "RequestVideoBitRateChange")
    restRequest.prepare(gson)
    logRequest("Media", "RequestVideoBitRateChange", restRequest)

    return mediaService.requestVideoBitRateChange(restRequest).flatMap { response ->
      handleResponse(response, "RequestVideoBitRateChange")
    }
  }

  /**
   * The resolution DTO is only wrapped and serialised here; this method does not validate its
   * values.
   */
  fun requestVideoResolutionChange(request: ResolutionChangeRequestDto): Observable<Unit> {
    if(checkSessionExpired("RequestVideoResolutionChange")) return Observable.empty()
    if(checkInteractionValues("RequestVideoResolutionChange")) return Observable.empty()

    val restRequest = RestRequest(request)
    addRequestIdentifiers(restRequest, "RequestVideoResolutionChange")
    restRequest.prepare(gson)
    logRequest("Media", "RequestVideoResolutionChange", restRequest)

    return mediaService.requestVideoResolutionChange(restRequest).flatMap { response ->
      handleResponse(response, "RequestVideoResolutionChange")
    }
  }

  /**
   * WebRTC signalling data takes the identical path, so a suppressed call completes silently
   * instead of erroring.
   */
  fun sendWebRtcSignallingData(request: WebRtcSignallingDto): Observable<Unit> {
    if(checkSessionExpired("SendWebRtcSignallingData")) return Observable.empty()
    if(checkInteractionValues("SendWebRtcSignallingData")) return Observable.empty()

    val restRequest = RestRequest(request)
    addRequestIdentifiers(restRequest, "SendWebRtcSignallingData")
    restRequest.prepare(gson)
    logRequest("Media", "SendWebRtcSignallingData", restRequest)

    return mediaService.sendWebRtcSignallingData(restRequest).flatMap { response ->
      handleResponse(response, "SendWebRtcSignallingData")
    }
  }
}
