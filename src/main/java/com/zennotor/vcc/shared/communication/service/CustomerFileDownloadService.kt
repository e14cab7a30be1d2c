/*
 * Retrofit contract for CustomerFileDownload, covering list, preview and chunk requests. Each is a
 * POST of a typed request inside RestRequest and returns a typed response inside Response. The
 * three calls are independent at this level. Nothing here links a chunk request to a listed file
 * or fixes the order in which the calls are made.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.GetFileChunkRequest
import com.zennotor.vcc.android.rest.GetFileChunkResponse
import com.zennotor.vcc.android.rest.GetFilePreviewRequest
import com.zennotor.vcc.android.rest.GetFilePreviewResponse
import com.zennotor.vcc.android.rest.GetHistoryFileListRequest
import com.zennotor.vcc.android.rest.GetHistoryFileListResponse
import com.zennotor.vcc.android.rest.RestRequest
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CustomerFileDownloadService {
    @POST("CustomerFileDownload/GetHistoryFilesList")
    fun getHistoryFilesList(@Body request: RestRequest<GetHistoryFileListRequest>): Observable<Response<GetHistoryFileListResponse>>

    @POST("CustomerFileDownload/GetHistoryFilePreview")
    fun getHistoryFilePreview(@Body request: RestRequest<GetFilePreviewRequest>): Observable<Response<GetFilePreviewResponse>>

    @POST("CustomerFileDownload/GetHistoryFileChunk")
    fun getHistoryFileChunk(@Body request: RestRequest<GetFileChunkRequest>): Observable<Response<GetFileChunkResponse>>

    companion object {
        // Same text as the path prefix of the three endpoints above.
        const val SERVICE_NAME: String = "CustomerFileDownload"
    }
}
