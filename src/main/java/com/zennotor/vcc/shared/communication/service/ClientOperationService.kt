/*
 * Declares the client-side Retrofit POST calls for authentication and authorization with their
 * cancel calls, window and activity notifications, ban confirmation, avatar and file retrieval,
 * OLP agreements and survey requests. Every route starts with "ClientOperation/", matching
 * SERVICE_NAME, and every call returns an Observable of the raw Response, so HTTP error statuses
 * reach callers as values. Most calls return Response<Unit>, meaning only the status matters; the
 * two avatar calls and the file-chunk and file-preview calls are the ones with a body to read.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.AbortOlpMoneyTransferAgreementDTO
import com.zennotor.vcc.android.rest.AuthenticateClientRequest
import com.zennotor.vcc.android.rest.AuthorizeOperationRequest
import com.zennotor.vcc.android.rest.ClientBanResultDTO
import com.zennotor.vcc.android.rest.ClientWindowStateChangeDto
import com.zennotor.vcc.android.rest.DownloadAvatarRequest
import com.zennotor.vcc.android.rest.DownloadAvatarResponse
import com.zennotor.vcc.android.rest.ExtendConnectionPreferenceDTO
import com.zennotor.vcc.android.rest.FileSendingFinishedRequest
import com.zennotor.vcc.android.rest.GetFileChunkRequest
import com.zennotor.vcc.android.rest.GetFileChunkResponse
import com.zennotor.vcc.android.rest.GetFilePreviewRequest
import com.zennotor.vcc.android.rest.GetFilePreviewResponse
import com.zennotor.vcc.android.rest.NotifyClientActivityChangedRequest
import com.zennotor.vcc.android.rest.NotifyClientPhoneCallDTO
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.StartOlpAgreementDTO

import io.reactivex.Observable

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.POST

interface ClientOperationService {
    @POST("ClientOperation/Authenticate")
    fun authenticate(@Body request: RestRequest<AuthenticateClientRequest>): Observable<Response<Unit>>

    @POST("ClientOperation/Authorize")
    fun authorize(@Body request: RestRequest<AuthorizeOperationRequest>): Observable<Response<Unit>>

    /**
     * Both cancel calls take a Unit payload, so the route alone selects whether authentication or
     * authorization is cancelled.
     */
    @POST("ClientOperation/CancelAuthentication")
    fun cancelAuthentication(@Body request: RestRequest<Unit>): Observable<Response<Unit>>

    @POST("ClientOperation/CancelAuthorization")
    fun cancelAuthorization(@Body request: RestRequest<Unit>): Observable<Response<Unit>>

    @POST("ClientOperation/ClientWindowStateChanged")
    fun clientWindowStateChanged(@Body request: RestRequest<ClientWindowStateChangeDto>): Observable<Response<Unit>>

    @POST("ClientOperation/ConfirmBanExecution")
    fun confirmBanExecution(@Body request: RestRequest<ClientBanResultDTO>): Observable<Response<Unit>>

    /**
     * downloadAvatarImages takes a DownloadAvatarRequest and returns the same
     * DownloadAvatarResponse type as AvatarsService.downloadAvatar, while the call after it needs
     * no payload.
     */
    @POST("ClientOperation/DownloadAvatarImages")
    fun downloadAvatarImages(@Body request: RestRequest<DownloadAvatarRequest>): Observable<Response<DownloadAvatarResponse>>

    @POST("ClientOperation/DownloadCurrentConsultantAvatarImages")
    fun downloadCurrentConsultantAvatarImages(@Body request: RestRequest<Unit>): Observable<Response<DownloadAvatarResponse>>

    @POST("ClientOperation/ExtendConnectionPreference")
    fun extendConnectionPreference(@Body request: RestRequest<ExtendConnectionPreferenceDTO>): Observable<Response<Unit>>

    @POST("ClientOperation/FileSendingFinished")
    fun fileSendingFinished(@Body request: RestRequest<FileSendingFinishedRequest>): Observable<Response<Unit>>

    /**
     * File chunks and previews are fetched by separate routes with their own request and response
     * types; fileSendingFinished above returns no body.
     */
    @POST("ClientOperation/GetFileChunk")
    fun getFileChunk(@Body request: RestRequest<GetFileChunkRequest>): Observable<Response<GetFileChunkResponse>>

    @POST("ClientOperation/GetFilePreview")
    fun getFilePreview(@Body request: RestRequest<GetFilePreviewRequest>): Observable<Response<GetFilePreviewResponse>>

    @POST("ClientOperation/NotifyClientActivityChanged")
    fun notifyClientActivityChanged(@Body request: RestRequest<NotifyClientActivityChangedRequest>): Observable<Response<Unit>>

    @POST("ClientOperation/NotifyClientPhoneCall")
    fun notifyClientPhoneCall(@Body request: RestRequest<NotifyClientPhoneCallDTO>): Observable<Response<Unit>>

    /**
     * The abort and start agreement calls send different DTO types and both return only a status.
     */
    @POST("ClientOperation/ReceiveClientAgreementToAbortOlpProcessWithMoneyTransfer")
    fun receiveClientAgreementToAbortOlpProcessWithMoneyTransfer(@Body request: RestRequest<AbortOlpMoneyTransferAgreementDTO>): Observable<Response<Unit>>

    @POST("ClientOperation/ReceiveClientAgreementToStartOlp")
    fun receiveClientAgreementToStartOlp(@Body request: RestRequest<StartOlpAgreementDTO>): Observable<Response<Unit>>

    /**
     * requestSurvey sends no payload and reads no body, so success is judged by the HTTP status
     * alone.
     */
    @POST("ClientOperation/RequestSurvey")
    fun requestSurvey(@Body request: RestRequest<Unit>): Observable<Response<Unit>>

    companion object {
        const val SERVICE_NAME = "ClientOperation"
    }
}
