package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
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
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.ClientOperationService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import javax.inject.Named
import javax.inject.Singleton
import jo.q_2

/**
 * A single instance is shared by every caller. Its own fields are all read-only, so concurrent
 * calls share only what BaseRepository and the injected collaborators hold.
 */
@Singleton
class ClientOperationRepository(
    private val clientOperationService: ClientOperationService,
    @Named("gson_default") private val gson: Gson,
    sessionObject: ISessionObject,
    interactionObject: IInteractionObject,
    interactionEventAggregator: IInteractionEventAggregator,
    executionIdGenerator: ExecutionIdGenerator,
    interactionConfig: InteractionConfig,
    sessionInactivityMonitor: SessionInactivityMonitor
) : BaseRepository(
    sessionObject,
    interactionObject,
    interactionEventAggregator,
    executionIdGenerator,
    interactionConfig,
    sessionInactivityMonitor
) {
    /**
     * This is the service name given to logRequest for every call in this class. The per-operation
     * name is the second argument.
     */
    private val clientOperation = "ClientOperation"

    fun authenticate(request: AuthenticateClientRequest): q_2<Unit> {
        // Both guards run before any RestRequest exists. A rejected call builds no request, adds
        // no identifiers, logs nothing and never reaches clientOperationService; the caller gets
        // q_2.H() instead. The session check comes first, so once it returns true,
        // checkInteractionValues is not consulted.
        if (checkSessionExpired("Authenticate")) return q_2.H()
        if (checkInteractionValues("Authenticate")) return q_2.H()
        val rest = RestRequest(request)
        // The operation name literal is repeated by hand in the guards, here, in logRequest and in
        // handleResponse. All copies must stay identical. Changing one alone makes the log or
        // response handling name a different operation than the identifiers.
        addRequestIdentifiers(rest, "Authenticate")
        // prepare runs only after the identifiers are added and before logging. It therefore sees
        // the same request object that is logged and then sent.
        rest.prepare(gson)
        // The same rest instance is logged and then passed to the service.
        logRequest(
            clientOperation,
            "Authenticate",
            rest
        )

        // Each response goes through handleResponse under the same operation name used for the
        // guards and identifiers.
        return clientOperationService.authenticate(rest)
            .N { handleResponse(it, "Authenticate") }
    }

    fun authorize(request: AuthorizeOperationRequest): q_2<Unit> {
        if (checkSessionExpired("Authorize")) return q_2.H()
        if (checkInteractionValues("Authorize")) return q_2.H()
        val rest = RestRequest(request)
        addRequestIdentifiers(rest, "Authorize")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "Authorize",
            rest
        )

        return clientOperationService.authorize(rest)
            .N { handleResponse(it, "Authorize") }
    }

    fun cancelAuthentication(): q_2<Unit> {
        if (checkSessionExpired("CancelAuthentication")) return q_2.H()
        if (checkInteractionValues("CancelAuthentication")) return q_2.H()
        // This operation carries no payload. The body is Unit, and unlike the calls that wrap a
        // DTO, prepare(gson) is not called before logging and sending.
        val rest = RestRequest(Unit)
        addRequestIdentifiers(rest, "CancelAuthentication")
        logRequest(
            clientOperation,
            "CancelAuthentication",
            rest
        )

        return clientOperationService.cancelAuthentication(rest)
            .N { handleResponse(it, "CancelAuthentication") }
    }

    fun cancelAuthorization(): q_2<Unit> {
        if (checkSessionExpired("CancelAuthorization")) return q_2.H()
        if (checkInteractionValues("CancelAuthorization")) return q_2.H()
        // No payload here either: Unit body, no prepare(gson) call.
        val rest = RestRequest(Unit)
        addRequestIdentifiers(rest, "CancelAuthorization")
        logRequest(
            clientOperation,
            "CancelAuthorization",
            rest
        )

        return clientOperationService.cancelAuthorization(rest)
            .N { handleResponse(it, "CancelAuthorization") }
    }

    fun clientWindowStateChanged(request: ClientWindowStateChangeDto): q_2<Unit> {
        if (checkSessionExpired("ClientWindowStateChanged")) return q_2.H()
        if (checkInteractionValues("ClientWindowStateChanged")) return q_2.H()
        val rest = RestRequest(request)
        addRequestIdentifiers(rest, "ClientWindowStateChanged")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "ClientWindowStateChanged",
            rest
        )

        return clientOperationService.clientWindowStateChanged(rest)
            .N { handleResponse(it, "ClientWindowStateChanged") }
    }

    fun confirmBanExecution(request: ClientBanResultDTO): q_2<Unit> {
        if (checkSessionExpired("ConfirmBanExecution")) return q_2.H()
        if (checkInteractionValues("ConfirmBanExecution")) return q_2.H()
        val rest = RestRequest(request)
        addRequestIdentifiers(rest, "ConfirmBanExecution")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "ConfirmBanExecution",
            rest
        )

        return clientOperationService.confirmBanExecution(rest)
            .N { handleResponse(it, "ConfirmBanExecution") }
    }

    /**
     * This is the only operation here that takes a request argument and returns a
     * DownloadAvatarResponse. The current-consultant variant returns the same type without one.
     */
    fun downloadAvatarImages(request: DownloadAvatarRequest): q_2<DownloadAvatarResponse> {
        if (checkSessionExpired("DownloadAvatarImages")) return q_2.H()
        if (checkInteractionValues("DownloadAvatarImages")) return q_2.H()
        val rest = RestRequest(request)
        addRequestIdentifiers(rest, "DownloadAvatarImages")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "DownloadAvatarImages",
            rest
        )

        return clientOperationService.downloadAvatarImages(rest)
            .N { handleResponse(it, "DownloadAvatarImages") }
    }

    fun downloadCurrentConsultantAvatarImages(): q_2<DownloadAvatarResponse> {
        if (checkSessionExpired("DownloadCurrentConsultantAvatarImages")) return q_2.H()
        if (checkInteractionValues("DownloadCurrentConsultantAvatarImages")) return q_2.H()
        // Unlike downloadAvatarImages, this call takes no request argument. The body is Unit and
        // prepare(gson) is skipped.
        val rest = RestRequest(Unit)
        addRequestIdentifiers(rest, "DownloadCurrentConsultantAvatarImages")
        logRequest(
            clientOperation,
            "DownloadCurrentConsultantAvatarImages",
            rest
        )

        return clientOperationService.downloadCurrentConsultantAvatarImages(rest)
            .N { handleResponse(it, "DownloadCurrentConsultantAvatarImages") }
    }

    fun extendConnectionPreference(request: ExtendConnectionPreferenceDTO): q_2<Unit> {
        if (checkSessionExpired("ExtendConnectionPreference")) return q_2.H()
        if (checkInteractionValues("ExtendConnectionPreference")) return q_2.H()
        val rest = RestRequest(request)
        addRequestIdentifiers(rest, "ExtendConnectionPreference")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "ExtendConnectionPreference",
            rest
        )

        return clientOperationService.extendConnectionPreference(rest)
            .N { handleResponse(it, "ExtendConnectionPreference") }
    }

    fun fileSendingFinished(request: FileSendingFinishedRequest): q_2<Unit> {
        if (checkSessionExpired("FileSendingFinished")) return q_2.H()
        if (checkInteractionValues("FileSendingFinished")) return q_2.H()
        val rest = RestRequest(request)
        addRequestIdentifiers(rest, "FileSendingFinished")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "FileSendingFinished",
            rest
        )

        return clientOperationService.fileSendingFinished(rest)
            .N { handleResponse(it, "FileSendingFinished") }
    }

    /**
     * Each chunk is a separate call that passes both guards on its own. An expired session partway
     * through a file rejects the remaining chunks before any are sent.
     */
    fun getFileChunk(request: GetFileChunkRequest): q_2<GetFileChunkResponse> {
        if (checkSessionExpired("GetFileChunk")) return q_2.H()
        if (checkInteractionValues("GetFileChunk")) return q_2.H()
        val rest = RestRequest(request)
        addRequestIdentifiers(rest, "GetFileChunk")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "GetFileChunk",
            rest
        )

        return clientOperationService.getFileChunk(rest)
            .N { handleResponse(it, "GetFileChunk") }
    }

    fun getFilePreview(request: GetFilePreviewRequest): q_2<GetFilePreviewResponse> {
        if (checkSessionExpired("GetFilePreview")) return q_2.H()
        if (checkInteractionValues("GetFilePreview")) return q_2.H()
        val rest = RestRequest(request)
        addRequestIdentifiers(rest, "GetFilePreview")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "GetFilePreview",
            rest
        )

        return clientOperationService.getFilePreview(rest)
            .N { handleResponse(it, "GetFilePreview") }
    }

    fun notifyClientActivityChanged(request: NotifyClientActivityChangedRequest): q_2<Unit> {
        if (checkSessionExpired("NotifyClientActivityChanged")) return q_2.H()
        if (checkInteractionValues("NotifyClientActivityChanged")) return q_2.H()
        val rest = RestRequest(request)
        addRequestIdentifiers(rest, "NotifyClientActivityChanged")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "NotifyClientActivityChanged",
            rest
        )

        return clientOperationService.notifyClientActivityChanged(rest)
            .N { handleResponse(it, "NotifyClientActivityChanged") }
    }

    fun notifyClientPhoneCall(request: NotifyClientPhoneCallDTO): q_2<Unit> {
        if (checkSessionExpired("NotifyClientPhoneCall")) return q_2.H()
        if (checkInteractionValues("NotifyClientPhoneCall")) return q_2.H()
        val rest = RestRequest(request)
        addRequestIdentifiers(rest, "NotifyClientPhoneCall")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "NotifyClientPhoneCall",
            rest
        )

        return clientOperationService.notifyClientPhoneCall(rest)
            .N { handleResponse(it, "NotifyClientPhoneCall") }
    }

    fun receiveClientAgreementToAbortOlpProcessWithMoneyTransfer(request: AbortOlpMoneyTransferAgreementDTO): q_2<Unit> {
        if (checkSessionExpired("ReceiveClientAgreementToAbortOlpProcessWithMoneyTransfer")) return q_2.H()
        if (checkInteractionValues("ReceiveClientAgreementToAbortOlpProcessWithMoneyTransfer")) return q_2.H()
        val rest = RestRequest(request)
        addRequestIdentifiers(rest, "ReceiveClientAgreementToAbortOlpProcessWithMoneyTransfer")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "ReceiveClientAgreementToAbortOlpProcessWithMoneyTransfer",
            rest
        )

        return clientOperationService.receiveClientAgreementToAbortOlpProcessWithMoneyTransfer(rest)
            .N { handleResponse(it, "ReceiveClientAgreementToAbortOlpProcessWithMoneyTransfer") }
    }

    fun receiveClientAgreementToStartOlp(request: StartOlpAgreementDTO): q_2<Unit> {
        if (checkSessionExpired("ReceiveClientAgreementToStartOlp")) return q_2.H()
        if (checkInteractionValues("ReceiveClientAgreementToStartOlp")) return q_2.H()
        val rest = RestRequest(request)
        addRequestIdentifiers(rest, "ReceiveClientAgreementToStartOlp")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "ReceiveClientAgreementToStartOlp",
            rest
        )

        return clientOperationService.receiveClientAgreementToStartOlp(rest)
            .N { handleResponse(it, "ReceiveClientAgreementToStartOlp") }
    }

    fun requestSurvey(): q_2<Unit> {
        if (checkSessionExpired("RequestSurvey")) return q_2.H()
        if (checkInteractionValues("RequestSurvey")) return q_2.H()
        // Unit body with no prepare(gson) call, the same as the other argument-less operations in
        // this class.
        val rest = RestRequest(Unit)
        addRequestIdentifiers(rest, "RequestSurvey")
        logRequest(
            clientOperation,
            "RequestSurvey",
            rest
        )

        return clientOperationService.requestSurvey(rest)
            .N { handleResponse(it, "RequestSurvey") }
    }


}
