/*
 * Declares one Retrofit POST that downloads an avatar from a public-avatar request, returned as an
 * Observable of the raw Response.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.DownloadAvatarResponse
import com.zennotor.vcc.android.rest.DownloadPublicAvatarRequest
import com.zennotor.vcc.android.rest.RestRequest

import io.reactivex.Observable

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.POST

interface AvatarsService {
    @POST("Avatars/DownloadAvatar")
    fun downloadAvatar(@Body request: RestRequest<DownloadPublicAvatarRequest>): Observable<Response<DownloadAvatarResponse>>

    /**
     * SERVICE_NAME equals the "Avatars/" prefix of the route above.
     */
    companion object {
        const val SERVICE_NAME = "Avatars"
    }
}
