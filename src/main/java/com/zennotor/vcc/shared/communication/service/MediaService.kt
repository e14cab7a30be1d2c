/*
 * Retrofit contract for the Media endpoints: five POSTs that each send one typed DTO inside a
 * RestRequest and get back a Response with no body. They carry player readiness, bit-rate and
 * resolution change requests, channel-issue reports and WebRTC signalling data. The interface
 * imposes no order among them.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.BitRateChangeRequestDto
import com.zennotor.vcc.android.rest.ClientPlayerReadinessDto
import com.zennotor.vcc.android.rest.CommunicationChannelIssuesDto
import com.zennotor.vcc.android.rest.ResolutionChangeRequestDto
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.WebRtcSignallingDto
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface MediaService {
    @POST("Media/NotifyClientPlayerReadiness")
    fun notifyClientPlayerReadiness(@Body request: RestRequest<ClientPlayerReadinessDto>): Observable<Response<Unit>>

    @POST("Media/RequestVideoBitRateChange")
    fun requestVideoBitRateChange(@Body request: RestRequest<BitRateChangeRequestDto>): Observable<Response<Unit>>

    @POST("Media/NotifyCommunicationChannelIssues")
    fun notifyCommunicationChannelIssues(@Body request: RestRequest<CommunicationChannelIssuesDto>): Observable<Response<Unit>>

    @POST("Media/RequestVideoResolutionChange")
    fun requestVideoResolutionChange(@Body request: RestRequest<ResolutionChangeRequestDto>): Observable<Response<Unit>>

    /**
     * Each subscription issues a separate POST, so resubscribing or retrying resends the
     * signalling payload.
     */
    @POST("Media/SendWebRtcSignallingData")
    fun sendWebRtcSignallingData(@Body request: RestRequest<WebRtcSignallingDto>): Observable<Response<Unit>>
    companion object {
        const val SERVICE_NAME: String = "Media"
    }
}
