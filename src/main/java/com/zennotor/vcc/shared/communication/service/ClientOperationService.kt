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

import jo.q_2

import retrofit2.Response

import tq.a_2
import tq.o_2

/**
 * Every path is "ClientOperation/" plus a RequestMethod value, so renaming one side requires
 * renaming the other. Calls typed Response<Unit> return no body, so only the response status
 * reports the outcome.
 */
interface ClientOperationService {
    @o_2("ClientOperation/Authenticate")
    fun authenticate(@a_2 request: RestRequest<AuthenticateClientRequest>): q_2<Response<Unit>>

    @o_2("ClientOperation/Authorize")
    fun authorize(@a_2 request: RestRequest<AuthorizeOperationRequest>): q_2<Response<Unit>>

    /**
     * Both cancel calls send an empty Unit payload.
     */
    @o_2("ClientOperation/CancelAuthentication")
    fun cancelAuthentication(@a_2 request: RestRequest<Unit>): q_2<Response<Unit>>

    @o_2("ClientOperation/CancelAuthorization")
    fun cancelAuthorization(@a_2 request: RestRequest<Unit>): q_2<Response<Unit>>

    @o_2("ClientOperation/ClientWindowStateChanged")
    fun clientWindowStateChanged(@a_2 request: RestRequest<ClientWindowStateChangeDto>): q_2<Response<Unit>>

    @o_2("ClientOperation/ConfirmBanExecution")
    fun confirmBanExecution(@a_2 request: RestRequest<ClientBanResultDTO>): q_2<Response<Unit>>

    /**
     * Two avatar downloads share DownloadAvatarResponse. This one names the avatar in its request,
     * while the next one takes no payload.
     */
    @o_2("ClientOperation/DownloadAvatarImages")
    fun downloadAvatarImages(@a_2 request: RestRequest<DownloadAvatarRequest>): q_2<Response<DownloadAvatarResponse>>

    @o_2("ClientOperation/DownloadCurrentConsultantAvatarImages")
    fun downloadCurrentConsultantAvatarImages(@a_2 request: RestRequest<Unit>): q_2<Response<DownloadAvatarResponse>>

    @o_2("ClientOperation/ExtendConnectionPreference")
    fun extendConnectionPreference(@a_2 request: RestRequest<ExtendConnectionPreferenceDTO>): q_2<Response<Unit>>

    @o_2("ClientOperation/FileSendingFinished")
    fun fileSendingFinished(@a_2 request: RestRequest<FileSendingFinishedRequest>): q_2<Response<Unit>>

    @o_2("ClientOperation/GetFileChunk")
    fun getFileChunk(@a_2 request: RestRequest<GetFileChunkRequest>): q_2<Response<GetFileChunkResponse>>

    @o_2("ClientOperation/GetFilePreview")
    fun getFilePreview(@a_2 request: RestRequest<GetFilePreviewRequest>): q_2<Response<GetFilePreviewResponse>>

    @o_2("ClientOperation/NotifyClientActivityChanged")
    fun notifyClientActivityChanged(@a_2 request: RestRequest<NotifyClientActivityChangedRequest>): q_2<Response<Unit>>

    @o_2("ClientOperation/NotifyClientPhoneCall")
    fun notifyClientPhoneCall(@a_2 request: RestRequest<NotifyClientPhoneCallDTO>): q_2<Response<Unit>>

    /**
     * The path uses the full method name, matching
     * RequestMethod.RECEIVE_CLIENT_AGREEMENT_TO_ABORT_OLP, whose constant name is shorter.
     */
    @o_2("ClientOperation/ReceiveClientAgreementToAbortOlpProcessWithMoneyTransfer")
    fun receiveClientAgreementToAbortOlpProcessWithMoneyTransfer(@a_2 request: RestRequest<AbortOlpMoneyTransferAgreementDTO>): q_2<Response<Unit>>

    @o_2("ClientOperation/ReceiveClientAgreementToStartOlp")
    fun receiveClientAgreementToStartOlp(@a_2 request: RestRequest<StartOlpAgreementDTO>): q_2<Response<Unit>>

    /**
     * Takes no payload and returns an empty body.
     */
    @o_2("ClientOperation/RequestSurvey")
    fun requestSurvey(@a_2 request: RestRequest<Unit>): q_2<Response<Unit>>

    companion object {
        const val SERVICE_NAME = "ClientOperation"
    }
}
