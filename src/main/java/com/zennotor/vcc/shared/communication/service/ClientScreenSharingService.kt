/*
 * Retrofit contract for the ClientScreenSharing endpoints. Each method POSTs a RestRequest
 * envelope and returns an Observable of the raw Response, so HTTP error statuses reach the
 * subscriber as values rather than as errors.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.InvitationInfoDto
import com.zennotor.vcc.android.rest.NotifyScreenSharingStateChangeRequest
import com.zennotor.vcc.android.rest.RestRequest
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ClientScreenSharingService {
    /**
     * The reply body type is Unit, so the caller judges success by the Response status alone.
     */
    @POST("ClientScreenSharing/NotifyScreenSharingStateChange")
    fun notifyScreenSharingStateChange(@Body request: RestRequest<NotifyScreenSharingStateChangeRequest>): Observable<Response<Unit>>

    @POST("ClientScreenSharing/GetScreenShareInvitationInfo")
    fun getScreenShareInvitationInfo(@Body request: RestRequest<Unit>): Observable<Response<InvitationInfoDto>>

    companion object {
        const val SERVICE_NAME: String = "ClientScreenSharing"
    }
}
