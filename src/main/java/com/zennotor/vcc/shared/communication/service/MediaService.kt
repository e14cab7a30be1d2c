package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.BitRateChangeRequestDto
import com.zennotor.vcc.android.rest.ClientPlayerReadinessDto
import com.zennotor.vcc.android.rest.CommunicationChannelIssuesDto
import com.zennotor.vcc.android.rest.ResolutionChangeRequestDto
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.WebRtcSignallingDto
import reactive.RxObservable
import retrofit2.Response
import http.Body
import http.Post

/**
 * Media endpoints. Every call returns Response<Unit>, so only HTTP status reports success. The
 * path string decides which server operation runs.
 */
interface MediaService {
    @Post("Media/NotifyClientPlayerReadiness")
    fun notifyClientPlayerReadiness(@Body request: RestRequest<ClientPlayerReadinessDto>): RxObservable<Response<Unit>>

    @Post("Media/RequestVideoBitRateChange")
    fun requestVideoBitRateChange(@Body request: RestRequest<BitRateChangeRequestDto>): RxObservable<Response<Unit>>

    @Post("Media/RequestVideoBitRateChange")
    fun notifyCommunicationChannelIssues(@Body request: RestRequest<CommunicationChannelIssuesDto>): RxObservable<Response<Unit>>

    @Post("Media/RequestVideoResolutionChange")
    fun requestVideoResolutionChange(@Body request: RestRequest<ResolutionChangeRequestDto>): RxObservable<Response<Unit>>

    /**
     * WebRTC signalling data travels through this REST call inside a RestRequest.
     */
    @Post("Media/SendWebRtcSignallingData")
    fun sendWebRtcSignallingData(@Body request: RestRequest<WebRtcSignallingDto>): RxObservable<Response<Unit>>
    companion object {
        // Must equal the path prefix of the Media paths above.
        const val SERVICE_NAME: String = "Media"
    }
}
