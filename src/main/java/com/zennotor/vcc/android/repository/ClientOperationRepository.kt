/*
 * Wraps each client-side operation in a RestRequest, tags it with request identifiers, logs it and
 * sends it through ClientOperationService, then passes the service's reply to handleResponse from
 * BaseRepository. Every public method repeats the same sequence: two guards that can short-circuit
 * to an empty Observable, building the request, tagging it, optional Gson preparation, logging,
 * and the service call. One operation-name literal ties these steps together, since each method
 * passes it to the guards, addRequestIdentifiers, logRequest and handleResponse. Besides the
 * constant log category, the class keeps no state of its own; session and interaction state sit
 * behind the collaborators handed to BaseRepository.
 */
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
import io.reactivex.Observable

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
     * Category label passed as the first argument to logRequest by every method, so all requests
     * from this repository are logged under one name while the second argument names the
     * individual operation.
     */
    private val clientOperation = "ClientOperation"

    fun authenticate(request: AuthenticateClientRequest): Observable<Unit> {
        // Both guards run before any RestRequest exists. A rejected call builds no request, adds
        // no identifiers, logs nothing and never reaches clientOperationService; the caller gets
        // Observable.empty() instead. The session check comes first, so once it returns true,
        // checkInteractionValues is not consulted.
        if (checkSessionExpired("Authenticate")) return Observable.empty()
        if (checkInteractionValues("Authenticate")) return Observable.empty()
        // The caller's payload is wrapped here; the next three steps work on this wrapper, and it
        // is the object finally handed to the service.
        val rest = RestRequest(request)
        // Identifiers are attached before prepare(gson) runs, so whatever prepare does with the
        // Gson instance sees the identifiers already in place, and logRequest runs after both, so
        // it sees the request as it will be sent. Moving this call after prepare or after
        // logRequest would change what those steps see.
        addRequestIdentifiers(rest, "Authenticate")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "Authenticate",
            rest
        )

        // handleResponse turns the raw service reply into the Observable the caller receives, and
        // it gets the same operation name used by the guards and logging. Because it is applied
        // with flatMap, it may emit a value, nothing, or an error for each reply; here the result
        // type is Unit, so callers learn only completion or failure.
        return clientOperationService.authenticate(rest)
            .flatMap { handleResponse(it, "Authenticate") }
    }

    fun authorize(request: AuthorizeOperationRequest): Observable<Unit> {
        if (checkSessionExpired("Authorize")) return Observable.empty()
        if (checkInteractionValues("Authorize")) return Observable.empty()
        val rest = RestRequest(request)
        addRequestIdentifiers(rest, "Authorize")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "Authorize",
            rest
        )

        return clientOperationService.authorize(rest)
            .flatMap { handleResponse(it, "Authorize") }
    }

    fun cancelAuthentication(): Observable<Unit> {
        if (checkSessionExpired("CancelAuthentication")) return Observable.empty()
        if (checkInteractionValues("CancelAuthentication")) return Observable.empty()
        // No-argument operations wrap Unit instead of a payload and skip rest.prepare(gson);
        // cancelAuthorization, downloadCurrentConsultantAvatarImages and requestSurvey follow the
        // same pattern, and these four are the only methods here without the prepare step.
        val rest = RestRequest(Unit)
        addRequestIdentifiers(rest, "CancelAuthentication")
        logRequest(
            clientOperation,
            "CancelAuthentication",
            rest
        )

        return clientOperationService.cancelAuthentication(rest)
            .flatMap { handleResponse(it, "CancelAuthentication") }
    }

    fun cancelAuthorization(): Observable<Unit> {
        if (checkSessionExpired("CancelAuthorization")) return Observable.empty()
        if (checkInteractionValues("CancelAuthorization")) return Observable.empty()
        val rest = RestRequest(Unit)
        addRequestIdentifiers(rest, "CancelAuthorization")
        logRequest(
            clientOperation,
            "CancelAuthorization",
            rest
        )

        return clientOperationService.cancelAuthorization(rest)
            .flatMap { handleResponse(it, "CancelAuthorization") }
    }

    fun clientWindowStateChanged(request: ClientWindowStateChangeDto): Observable<Unit> {
        if (checkSessionExpired("ClientWindowStateChanged")) return Observable.empty()
        if (checkInteractionValues("ClientWindowStateChanged")) return Observable.empty()
        val rest = RestRequest(request)
        addRequestIdentifiers(rest, "ClientWindowStateChanged")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "ClientWindowStateChanged",
            rest
        )

        return clientOperationService.clientWindowStateChanged(rest)
            .flatMap { handleResponse(it, "ClientWindowStateChanged") }
    }

    fun confirmBanExecution(request: ClientBanResultDTO): Observable<Unit> {
        if (checkSessionExpired("ConfirmBanExecution")) return Observable.empty()
        if (checkInteractionValues("ConfirmBanExecution")) return Observable.empty()
        val rest = RestRequest(request)
        addRequestIdentifiers(rest, "ConfirmBanExecution")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "ConfirmBanExecution",
            rest
        )

        return clientOperationService.confirmBanExecution(rest)
            .flatMap { handleResponse(it, "ConfirmBanExecution") }
    }

    fun downloadAvatarImages(request: DownloadAvatarRequest): Observable<DownloadAvatarResponse> {
        if (checkSessionExpired("DownloadAvatarImages")) return Observable.empty()
        if (checkInteractionValues("DownloadAvatarImages")) return Observable.empty()
        val rest = RestRequest(request)
        addRequestIdentifiers(rest, "DownloadAvatarImages")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "DownloadAvatarImages",
            rest
        )

        // Unlike the Unit operations, the result here is typed as DownloadAvatarResponse. When a
        // guard trips, the subscriber receives completion with no response at all, which a caller
        // must handle separately from a reply that carries no images.
        return clientOperationService.downloadAvatarImages(rest)
            .flatMap { handleResponse(it, "DownloadAvatarImages") }
    }

    fun downloadCurrentConsultantAvatarImages(): Observable<DownloadAvatarResponse> {
        if (checkSessionExpired("DownloadCurrentConsultantAvatarImages")) return Observable.empty()
        if (checkInteractionValues("DownloadCurrentConsultantAvatarImages")) return Observable.empty()
        val rest = RestRequest(Unit)
        addRequestIdentifiers(rest, "DownloadCurrentConsultantAvatarImages")
        logRequest(
            clientOperation,
            "DownloadCurrentConsultantAvatarImages",
            rest
        )

        // Returns the same DownloadAvatarResponse type as downloadAvatarImages but sends no
        // payload, so nothing passed by the caller selects the avatar.
        return clientOperationService.downloadCurrentConsultantAvatarImages(rest)
            .flatMap { handleResponse(it, "DownloadCurrentConsultantAvatarImages") }
    }

    fun extendConnectionPreference(request: ExtendConnectionPreferenceDTO): Observable<Unit> {
        if (checkSessionExpired("ExtendConnectionPreference")) return Observable.empty()
        if (checkInteractionValues("ExtendConnectionPreference")) return Observable.empty()
        val rest = RestRequest(request)
        addRequestIdentifiers(rest, "ExtendConnectionPreference")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "ExtendConnectionPreference",
            rest
        )

        return clientOperationService.extendConnectionPreference(rest)
            .flatMap { handleResponse(it, "ExtendConnectionPreference") }
    }

    fun fileSendingFinished(request: FileSendingFinishedRequest): Observable<Unit> {
        if (checkSessionExpired("FileSendingFinished")) return Observable.empty()
        if (checkInteractionValues("FileSendingFinished")) return Observable.empty()
        val rest = RestRequest(request)
        addRequestIdentifiers(rest, "FileSendingFinished")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "FileSendingFinished",
            rest
        )

        return clientOperationService.fileSendingFinished(rest)
            .flatMap { handleResponse(it, "FileSendingFinished") }
    }

    fun getFileChunk(request: GetFileChunkRequest): Observable<GetFileChunkResponse> {
        if (checkSessionExpired("GetFileChunk")) return Observable.empty()
        if (checkInteractionValues("GetFileChunk")) return Observable.empty()
        val rest = RestRequest(request)
        addRequestIdentifiers(rest, "GetFileChunk")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "GetFileChunk",
            rest
        )

        // Each chunk request runs both guards on its own, so if the session expires between two
        // chunk requests, the later one completes empty instead of failing; code that loops over
        // chunks has to notice the missing emission itself rather than wait for an error.
        return clientOperationService.getFileChunk(rest)
            .flatMap { handleResponse(it, "GetFileChunk") }
    }

    fun getFilePreview(request: GetFilePreviewRequest): Observable<GetFilePreviewResponse> {
        if (checkSessionExpired("GetFilePreview")) return Observable.empty()
        if (checkInteractionValues("GetFilePreview")) return Observable.empty()
        val rest = RestRequest(request)
        addRequestIdentifiers(rest, "GetFilePreview")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "GetFilePreview",
            rest
        )

        return clientOperationService.getFilePreview(rest)
            .flatMap { handleResponse(it, "GetFilePreview") }
    }

    fun notifyClientActivityChanged(request: NotifyClientActivityChangedRequest): Observable<Unit> {
        if (checkSessionExpired("NotifyClientActivityChanged")) return Observable.empty()
        if (checkInteractionValues("NotifyClientActivityChanged")) return Observable.empty()
        val rest = RestRequest(request)
        addRequestIdentifiers(rest, "NotifyClientActivityChanged")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "NotifyClientActivityChanged",
            rest
        )

        return clientOperationService.notifyClientActivityChanged(rest)
            .flatMap { handleResponse(it, "NotifyClientActivityChanged") }
    }

    fun notifyClientPhoneCall(request: NotifyClientPhoneCallDTO): Observable<Unit> {
        if (checkSessionExpired("NotifyClientPhoneCall")) return Observable.empty()
        if (checkInteractionValues("NotifyClientPhoneCall")) return Observable.empty()
        val rest = RestRequest(request)
        addRequestIdentifiers(rest, "NotifyClientPhoneCall")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "NotifyClientPhoneCall",
            rest
        )

        return clientOperationService.notifyClientPhoneCall(rest)
            .flatMap { handleResponse(it, "NotifyClientPhoneCall") }
    }

    fun receiveClientAgreementToAbortOlpProcessWithMoneyTransfer(request: AbortOlpMoneyTransferAgreementDTO): Observable<Unit> {
        // This operation name appears verbatim in five places in this method; a typo in any one of
        // them would give that step a different name from the guards, identifiers, log entry and
        // response handling.
        if (checkSessionExpired("ReceiveClientAgreementToAbortOlpProcessWithMoneyTransfer")) return Observable.empty()
        if (checkInteractionValues("ReceiveClientAgreementToAbortOlpProcessWithMoneyTransfer")) return Observable.empty()
        val rest = RestRequest(request)
        addRequestIdentifiers(rest, "ReceiveClientAgreementToAbortOlpProcessWithMoneyTransfer")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "ReceiveClientAgreementToAbortOlpProcessWithMoneyTransfer",
            rest
        )

        return clientOperationService.receiveClientAgreementToAbortOlpProcessWithMoneyTransfer(rest)
            .flatMap { handleResponse(it, "ReceiveClientAgreementToAbortOlpProcessWithMoneyTransfer") }
    }

    fun receiveClientAgreementToStartOlp(request: StartOlpAgreementDTO): Observable<Unit> {
        if (checkSessionExpired("ReceiveClientAgreementToStartOlp")) return Observable.empty()
        if (checkInteractionValues("ReceiveClientAgreementToStartOlp")) return Observable.empty()
        val rest = RestRequest(request)
        addRequestIdentifiers(rest, "ReceiveClientAgreementToStartOlp")
        rest.prepare(gson)
        logRequest(
            clientOperation,
            "ReceiveClientAgreementToStartOlp",
            rest
        )

        return clientOperationService.receiveClientAgreementToStartOlp(rest)
            .flatMap { handleResponse(it, "ReceiveClientAgreementToStartOlp") }
    }

    fun requestSurvey(): Observable<Unit> {
        if (checkSessionExpired("RequestSurvey")) return Observable.empty()
        if (checkInteractionValues("RequestSurvey")) return Observable.empty()
        val rest = RestRequest(Unit)
        addRequestIdentifiers(rest, "RequestSurvey")
        logRequest(
            clientOperation,
            "RequestSurvey",
            rest
        )

        // Sent without a payload like the cancel methods; the reply is handled as Unit, so the
        // caller sees only completion or an error, not any survey content.
        return clientOperationService.requestSurvey(rest)
            .flatMap { handleResponse(it, "RequestSurvey") }
    }


}
