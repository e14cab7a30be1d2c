/*
 * Retrofit contract with one POST that sends a DownloadConsultantAvatarRequest inside a
 * RestRequest and gets a DownloadAvatarResponse back. The result is wrapped in Response, so a
 * failed status still arrives as a value.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.DownloadAvatarResponse
import com.zennotor.vcc.android.rest.DownloadConsultantAvatarRequest
import com.zennotor.vcc.android.rest.RestRequest
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CustomerAvatarsService {
    @POST("CustomerAvatars/DownloadConsultantAvatar")
    fun downloadConsultantAvatar(@Body request: RestRequest<DownloadConsultantAvatarRequest>): Observable<Response<DownloadAvatarResponse>>

    companion object {
        const val SERVICE_NAME: String = "CustomerAvatars"
    }
}
