package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.DownloadAvatarResponse
import com.zennotor.vcc.android.rest.DownloadPublicAvatarRequest
import com.zennotor.vcc.android.rest.RestRequest

import jo.q_2

import retrofit2.Response

import tq.a_2
import tq.o_2

/**
 * The path pairs SERVICE_NAME with RequestMethod.DOWNLOAD_AVATAR. The response type is shared with
 * the ClientOperation avatar calls.
 */
interface AvatarsService {
    @o_2("Avatars/DownloadAvatar")
    fun downloadAvatar(@a_2 request: RestRequest<DownloadPublicAvatarRequest>): q_2<Response<DownloadAvatarResponse>>

    companion object {
        const val SERVICE_NAME = "Avatars"
    }
}
