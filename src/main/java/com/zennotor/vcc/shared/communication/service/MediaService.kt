package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.BitRateChangeRequestDto
import com.zennotor.vcc.android.rest.ClientPlayerReadinessDto
import com.zennotor.vcc.android.rest.CommunicationChannelIssuesDto
import com.zennotor.vcc.android.rest.ResolutionChangeRequestDto
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.WebRtcSignallingDto
import jo.RxObservable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Media endpoints. Every call returns Response<Unit>, so only HTTP status reports success. The
 * path string decides which server operation runs.
 */
interface MediaService {
    @POST("Media/NotifyClientPlayerReadiness")
    fun notifyClientPlayerReadiness(@Body request: RestRequest<ClientPlayerReadinessDto>): RxObservable<Response<Unit>>

    @POST("Media/RequestVideoBitRateChange")
    fun requestVideoBitRateChange(@Body request: RestRequest<BitRateChangeRequestDto>): RxObservable<Response<Unit>>

    @POST("Media/NotifyCommunicationChannelIssues")
    fun notifyCommunicationChannelIssues(@Body request: RestRequest<CommunicationChannelIssuesDto>): RxObservable<Response<Unit>>

    @POST("Media/RequestVideoResolutionChange")
    fun requestVideoResolutionChange(@Body request: RestRequest<ResolutionChangeRequestDto>): RxObservable<Response<Unit>>

    /**
     * WebRTC signalling data travels through this REST call inside a RestRequest.
     */
    @POST("Media/SendWebRtcSignallingData")
    fun sendWebRtcSignallingData(@Body request: RestRequest<WebRtcSignallingDto>): RxObservable<Response<Unit>>
    companion object {
        // Must equal the path prefix of the Media paths above.
        const val SERVICE_NAME: String = "Media"
    }
}
