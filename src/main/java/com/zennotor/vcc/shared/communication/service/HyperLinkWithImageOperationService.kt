package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.GetHyperLinkMetadataRequest
import com.zennotor.vcc.android.rest.GetHyperLinkMetadataResponse
import com.zennotor.vcc.android.rest.RestRequest
import reactive.RxObservable
import retrofit2.Response
import http.Body
import http.Post

interface HyperLinkWithImageOperationService {
    /**
     * Path prefix must stay equal to SERVICE_NAME. The metadata request and response types are
     * specific to this call.
     */
    @Post("HyperLinkWithImageOperation/GetHyperLinkMetadata")
    fun getHyperLinkMetadata(@Body request: RestRequest<GetHyperLinkMetadataRequest>): RxObservable<Response<GetHyperLinkMetadataResponse>>

    companion object {
        const val SERVICE_NAME: String = "HyperLinkWithImageOperation"
    }
}
