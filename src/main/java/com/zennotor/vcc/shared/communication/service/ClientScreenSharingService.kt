package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.InvitationInfoDto
import com.zennotor.vcc.android.rest.NotifyScreenSharingStateChangeRequest
import com.zennotor.vcc.android.rest.RestRequest
import jo.RxObservable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Screen-sharing endpoints. Each path is SERVICE_NAME, a slash, then the operation name.
 */
interface ClientScreenSharingService {
    @POST("ClientScreenSharing/NotifyScreenSharingStateChange")
    fun notifyScreenSharingStateChange(@Body request: RestRequest<NotifyScreenSharingStateChangeRequest>): RxObservable<Response<Unit>>

    @POST("ClientScreenSharing/GetScreenShareInvitationInfo")
    fun getScreenShareInvitationInfo(@Body request: RestRequest<Unit>): RxObservable<Response<InvitationInfoDto>>

    companion object {
        // Must equal the path prefix of every @Post in this interface.
        const val SERVICE_NAME: String = "ClientScreenSharing"
    }
}
