package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.InvitationInfoDto
import com.zennotor.vcc.android.rest.NotifyScreenSharingStateChangeRequest
import com.zennotor.vcc.android.rest.RestRequest
import reactive.RxObservable
import retrofit2.Response
import http.Body
import http.Post

/**
 * Screen-sharing endpoints. Each path is SERVICE_NAME, a slash, then the operation name.
 */
interface ClientScreenSharingService {
    @Post("ClientScreenSharing/NotifyScreenSharingStateChange")
    fun notifyScreenSharingStateChange(@Body request: RestRequest<NotifyScreenSharingStateChangeRequest>): RxObservable<Response<Unit>>

    @Post("ClientScreenSharing/GetScreenShareInvitationInfo")
    fun getScreenShareInvitationInfo(@Body request: RestRequest<Unit>): RxObservable<Response<InvitationInfoDto>>

    companion object {
        // Must equal the path prefix of every @Post in this interface.
        const val SERVICE_NAME: String = "ClientScreenSharing"
    }
}
