/*
 * Retrofit contract with one POST that sends a GetHyperLinkMetadataRequest inside a RestRequest
 * and receives a GetHyperLinkMetadataResponse. Non-2xx replies reach the subscriber as a Response
 * value, while transport failures surface as errors.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.GetHyperLinkMetadataRequest
import com.zennotor.vcc.android.rest.GetHyperLinkMetadataResponse
import com.zennotor.vcc.android.rest.RestRequest
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface HyperLinkWithImageOperationService {
    @POST("HyperLinkWithImageOperation/GetHyperLinkMetadata")
    fun getHyperLinkMetadata(@Body request: RestRequest<GetHyperLinkMetadataRequest>): Observable<Response<GetHyperLinkMetadataResponse>>

    companion object {
        const val SERVICE_NAME: String = "HyperLinkWithImageOperation"
    }
}
