package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.UpdateHistogramDataRequest
import com.zennotor.vcc.android.rest.UpdateHistogramDataResponse
import reactive.RxObservable
import retrofit2.Response
import http.Body
import http.Post

interface HistogramDataCollectionService {

    /**
     * The path string selects the endpoint, not the method name. Here the path says
     * UploadHistogramDataChunk.
     */
    @Post("HistogramDataCollection/UploadHistogramDataChunk")
    fun uploadHistogramDataChunk(@Body request: RestRequest<UpdateHistogramDataRequest>): RxObservable<Response<UpdateHistogramDataResponse>>

    companion object {
        const val SERVICE_NAME: String = "HistogramDataCollection"
    }
}
