/*
 * Wraps repository calls that create, close and look up an interaction in RxJava Singles for the
 * InteractionNetworking contract. createInteraction builds a request from network diagnostics,
 * client system info, the shared interaction object's screen-share flag and the session's
 * engagement-model setting. It then passes the repository's result or error on through its own
 * emitter. Once the create Single ends, by success, error or disposal, the screen-share flag is
 * reset to false, so it applies to one create attempt only. Only createInteraction is moved onto
 * the io scheduler; the other two run wherever their caller subscribes.
 */
package com.zennotor.vcc.android.components.interaction.networking

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.repository.InteractionOperationsRepository
import com.zennotor.vcc.android.repository.InteractionRepository
import com.zennotor.vcc.android.rest.CloseInteractionRequest
import com.zennotor.vcc.android.rest.CreateInteractionRequest
import com.zennotor.vcc.android.rest.ExistingInteractionInfoDTO
import com.zennotor.vcc.android.rest.InteractionClosingReason
import com.zennotor.vcc.android.rest.InteractionSummaryDTO
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.configuration.IClientSystemInfoProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults

import javax.inject.Inject
import javax.inject.Singleton

import io.reactivex.Single

import io.reactivex.schedulers.Schedulers

import timber.log.Timber

@Singleton
class LivebankInteractionNetworking @Inject constructor(
    private val interactionRepository: InteractionRepository,
    private val interactionOperationsRepository: InteractionOperationsRepository,
    private val clientSystemInfoProvider: IClientSystemInfoProvider,
    private val interactionObject: IInteractionObject,
    private val sessionObject: ISessionObject
) : InteractionNetworking {
    /**
     * Copies diagnostics, system info and shared-state flags into a new request; initialMessage is
     * optional and stays null when omitted.
     */
    private fun buildCreateInteractionRequest(
        networkDiagnosticResults: NetworkDiagnosticResults,
        interactionType: InteractionType?,
        initialMessage: String? = null
    ): CreateInteractionRequest {
        val requestDto = CreateInteractionRequest()
        requestDto.isRawTcpConnectionAvailable = networkDiagnosticResults.isRawTCPConnectionAvailable
        requestDto.clientNetworkSpeedTestResultKbps = networkDiagnosticResults.kiloBytesPerSec
        requestDto.clientSystemInfo = clientSystemInfoProvider.getClientSystemInfo()
        requestDto.clientMediaEngine = networkDiagnosticResults.clientMediaEngine
        // A null type leaves mediumType null, while a type with an unmapped value sends an empty
        // string.
        requestDto.mediumType = if (interactionType == null) null else getInteractionTypeAsString(interactionType)
        requestDto.isFromScreenShareInvitation = interactionObject.isFromScreenShareInvitation
        val rmEngagementModelDTO = sessionObject.rmEngagementModelDTO
        // Defaults to FALSE when either the engagement model or its flag is null, so a model whose
        // flag is true yields true and one whose flag is null yields false.
        requestDto.isNewEngagementModelEnabled = if (rmEngagementModelDTO == null || null == rmEngagementModelDTO.isRMEngagementModelEnabled) java.lang.Boolean.FALSE else rmEngagementModelDTO.isRMEngagementModelEnabled
        requestDto.initialMessage = initialMessage
        Timber.d("create interaction request DTO:%s", requestDto)
        return requestDto
    }

    // Maps the interaction type value to its medium code: chat, audio, video.
    private fun getInteractionTypeAsString(interactionType: InteractionType): String {
        return when (interactionType.value) {
            0 -> "C"
            1 -> "A"
            2 -> "V"
            else -> ""
        }
    }

    override fun createInteraction(
        networkDiagnosticResults: NetworkDiagnosticResults,
        interactionType: InteractionType,
        initialMessage: String?
    ): Single<InteractionSummaryDTO> {
        // The request is built when createInteraction is called, not on subscribe, so the
        // screen-share flag and session settings are read at call time.
        val requestDto = buildCreateInteractionRequest(networkDiagnosticResults, interactionType, initialMessage)
        return Single.create<InteractionSummaryDTO>{emitter ->
            run {
                // If the subscriber has already disposed, the repository call is skipped and
                // nothing is emitted.
                if (emitter.isDisposed) return@create
                Timber.d("createInteraction isFromScreenShareInvitation use value=" + interactionObject.isFromScreenShareInvitation)
                interactionRepository.createInteraction(requestDto).subscribeWithDefaults(
                    { exception: Throwable ->
                        emitter.onError(exception)
                    },
                    onSuccess = { dto: InteractionSummaryDTO ->
                        Timber.d("create interaction result DTO:%s", dto)
                        emitter.onSuccess(dto)
                    }
                )
            }
        }.doFinally {
                    // Runs after success, error or disposal, so a later create does not reuse a
                    // stale screen-share flag.
                    interactionObject.isFromScreenShareInvitation = false
                    Timber.d("createInteraction isFromScreenShareInvitation clear value=" + interactionObject.isFromScreenShareInvitation)
                }
        .subscribeOn(Schedulers.io())
    }

    override fun disconnectFromInteraction(reason: InteractionClosingReason): Single<Boolean> {
        // The request is built at call time and carries only the closing reason.
        val requestDto = CloseInteractionRequest()
        requestDto.reason = reason
        return Single.create{ emitter ->
            run {
                if (emitter.isDisposed) return@create
                // The value returned by terminate is discarded; any success becomes true, and
                // failures pass through as errors.
                interactionOperationsRepository.terminate(requestDto)
                    .subscribeWithDefaults(
                    {
                        emitter.onError(it)
                    },
                    onSuccess = {
                        emitter.onSuccess(true)
                    }
                    )
            }
        }
    }

    override fun verifyInteractionExists(): Single<ExistingInteractionInfoDTO> {
        return Single.create{ emitter ->
            run {
                // Same disposal check as the other wrappers; the lookup result or error is passed
                // through unchanged.
                if (emitter.isDisposed) return@create
                interactionRepository.getExistingInteraction().subscribeWithDefaults(
                    { ex: Throwable -> emitter.onError(ex) },
                    onSuccess = { arg: ExistingInteractionInfoDTO -> emitter.onSuccess(arg) }
                )
            }
        }
    }

}
