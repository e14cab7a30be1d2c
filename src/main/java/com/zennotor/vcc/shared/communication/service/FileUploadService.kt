/*
 * Retrofit contract for the FileUpload endpoints: a prepare call, a chunk call and a finishing
 * call, each a POST of a typed request inside RestRequest. The interface keeps no state between
 * them. Ordering, and tying chunks to a prepared upload, are left to the caller and the request
 * objects.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.FileUploadingFinishedRequest
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.UploadFileChunkRequest
import com.zennotor.vcc.android.rest.UploadFileChunkResponse
import com.zennotor.vcc.android.rest.UploadFilePrepareRequest
import com.zennotor.vcc.android.rest.UploadFilePrepareResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface FileUploadService {
    @POST("FileUpload/UploadFilePrepare")
    fun uploadFilePrepare(@Body request: RestRequest<UploadFilePrepareRequest>): Observable<Response<UploadFilePrepareResponse>>

    @POST("FileUpload/UploadFileChunk")
    fun uploadFileChunk(@Body request: RestRequest<UploadFileChunkRequest>): Observable<Response<UploadFileChunkResponse>>

    /**
     * Returns no body, so only the Response status reports the outcome.
     */
    @POST("FileUpload/FileUploadingFinished")
    fun fileUploadingFinished(@Body request: RestRequest<FileUploadingFinishedRequest>): Observable<Response<Unit>>

    companion object {
        const val SERVICE_NAME: String = "FileUpload"
    }
}
