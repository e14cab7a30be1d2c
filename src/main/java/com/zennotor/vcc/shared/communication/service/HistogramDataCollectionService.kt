/*
 * Retrofit contract with one POST that uploads an UpdateHistogramDataRequest inside a RestRequest
 * and gets an UpdateHistogramDataResponse back. Because the result is an Observable, the request
 * is sent only when something subscribes to it.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.UpdateHistogramDataRequest
import com.zennotor.vcc.android.rest.UpdateHistogramDataResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface HistogramDataCollectionService {

    @POST("HistogramDataCollection/UploadHistogramDataChunk")
    fun uploadHistogramDataChunk(@Body request: RestRequest<UpdateHistogramDataRequest>): Observable<Response<UpdateHistogramDataResponse>>

    companion object {
        const val SERVICE_NAME: String = "HistogramDataCollection"
    }
}
