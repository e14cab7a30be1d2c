/*
 * Turns callback messages from an interaction's callback channel into typed application events and
 * publishes them on the interaction event aggregator. initializeCallbackChannel creates and starts
 * the channel and gives it a DataListener. dispatchEvent takes each CallbackDTO and matches its
 * action name, ignoring case, against InteractionCallbackAction ids. It handles a few actions
 * itself and passes every other action to getInteractionEvent, which builds the event object.
 * Payloads are read from the DTO's serialized argument through the inherited deserializeArgument.
 * State kept between callbacks is the channel, the useOldOlp flag and a map that links each
 * UploadFileStarted callback to its later UploadFileFinished.
 */
package com.zennotor.vcc.shared.interaction

import com.google.gson.Gson
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.util.nio.DataListener
import com.zennotor.vcc.android.business.IMediaStateProvider
import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerBanEvent
import com.zennotor.vcc.android.events.ConsultantDeletedMessageEvent
import com.zennotor.vcc.android.events.DisplaySurveyEvent
import com.zennotor.vcc.android.events.bzwbk.authentication.AuthenticationEvent
import com.zennotor.vcc.android.events.bzwbk.authentication.AuthenticationSummaryEvent
import com.zennotor.vcc.android.events.bzwbk.authorization.AuthorizationEvent
import com.zennotor.vcc.android.events.bzwbk.authorization.AuthorizationSummaryEvent
import com.zennotor.vcc.android.events.chat.ChatMessageDeliveredToAgentEvent
import com.zennotor.vcc.android.events.chat.ConsultantChatMessageReceivedEvent
import com.zennotor.vcc.android.events.chat.ConsultantTypingEvent
import com.zennotor.vcc.android.events.chat.hold.ChatHoldBeginEvent
import com.zennotor.vcc.android.events.chat.hold.ChatHoldFinishEvent
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendKeepAliveEvent
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendSessionEvent
import com.zennotor.vcc.android.events.files.ConsultantFileEvent
import com.zennotor.vcc.android.events.files.SendFileStartedDtoEvent
import com.zennotor.vcc.android.events.files.SendFileStartedEvent
import com.zennotor.vcc.android.events.files.TransferredFileType
import com.zennotor.vcc.android.events.files.UploadFileFinishedEvent
import com.zennotor.vcc.android.events.hold.InteractionBeginHoldEvent
import com.zennotor.vcc.android.events.hold.InteractionOnHoldEvent
import com.zennotor.vcc.android.events.interaction.NotifyRoutingResultEvent
import com.zennotor.vcc.android.events.interaction.closing.ExternalSessionTerminatedEvent
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent
import com.zennotor.vcc.android.events.interaction.initialization.CustomerPartyInitializedEvent
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypeEvent
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypePermissionRequestedEvent
import com.zennotor.vcc.android.events.interaction.type.DecisionOnInteractionTypeChangePermissionEvent
import com.zennotor.vcc.android.events.kyc.KnowYourCustomerEvent.KnowYourCustomerCompleteProcess
import com.zennotor.vcc.android.events.kyc.KnowYourCustomerEvent.KnowYourCustomerCompleteStep
import com.zennotor.vcc.android.events.kyc.KnowYourCustomerEvent.KnowYourCustomerRunStep
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent.OnlineLegitimationBeginProcess
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent.OnlineLegitimationBeginTransferProcess
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent.OnlineLegitimationClientDataEvent
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent.OnlineLegitimationDisplayHintEvent
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent.OnlineLegitimationDocumentVerified
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent.OnlineLegitimationFinishedEvent
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent.OnlineLegitimationPerformStepEvent
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent.OnlineLegitimationPermissionRequest
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent.OnlineLegitimationPhotoCancel
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent.OnlineLegitimationPhotoTake
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent.OnlineLegitimationSwitchCameras
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent.OnlineLegitimationTermDataSend
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent.OnlineLegitimationTermsAndConditionsEvent
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent.OnlineLegitimationTransferUserDataEvent
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent.OnlineLegitimationUserDecision
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationStartRequestEvent
import com.zennotor.vcc.android.events.screensharing.ClientScreenSharingEvent
import com.zennotor.vcc.android.events.screensharing.ClientScreenSharingStartEvent
import com.zennotor.vcc.android.events.screensharing.RevokeStartClientScreenSharingEvent
import com.zennotor.vcc.android.events.selectiverecording.SelectiveRecordingStateEvent
import com.zennotor.vcc.android.events.selectiverecording.SelectiveRecordingSwitchEvent
import com.zennotor.vcc.android.events.transfer.InteractionBeginTransferEvent
import com.zennotor.vcc.android.events.transfer.InteractionTransferRequestedEvent
import com.zennotor.vcc.android.events.webrtc.RoomActivePartiesCollectionChangedEvent
import com.zennotor.vcc.android.events.webrtc.SendWebRtcSignallingDataEvent
import com.zennotor.vcc.android.exceptions.VccApplicationException
import com.zennotor.vcc.android.repository.ParticipantsInfoRepository
import com.zennotor.vcc.android.rest.AbortOlpMoneyTransferDTO
import com.zennotor.vcc.android.rest.AgentScreenSharingStartNotificationChangedInfo
import com.zennotor.vcc.android.rest.AuthenticationSummaryDTO
import com.zennotor.vcc.android.rest.BeginTransferDTO
import com.zennotor.vcc.android.rest.CallbackDTO
import com.zennotor.vcc.android.rest.ChangeInteractionTypeDTO
import com.zennotor.vcc.android.rest.ChangeInteractionTypePermissionDTO
import com.zennotor.vcc.android.rest.ChatMessageDeletedInfo
import com.zennotor.vcc.android.rest.ChatMessageDto
import com.zennotor.vcc.android.rest.ChatMessageReadRequest
import com.zennotor.vcc.android.rest.ClientBanDTO
import com.zennotor.vcc.android.rest.DisplaySurveyRequest
import com.zennotor.vcc.android.rest.DocumentSecurityVerificationResultLog
import com.zennotor.vcc.android.rest.FinishOnlineLegitimationProcessDTO
import com.zennotor.vcc.android.rest.HintDto
import com.zennotor.vcc.android.rest.InteractionBeginHoldDTO
import com.zennotor.vcc.android.rest.InteractionClosingDTO
import com.zennotor.vcc.android.rest.InteractionInitResult
import com.zennotor.vcc.android.rest.InteractionInitializedDTO
import com.zennotor.vcc.android.rest.KnowYourCustomerCompleteStepInfo
import com.zennotor.vcc.android.rest.KnowYourCustomerProcessStatusInfo
import com.zennotor.vcc.android.rest.MessageInfo
import com.zennotor.vcc.android.rest.OnlineLegitimationConfirmDataDto
import com.zennotor.vcc.android.rest.OperationAuthorizationRequestDTO
import com.zennotor.vcc.android.rest.OperationAuthorizationSummaryDTO
import com.zennotor.vcc.android.rest.PartyRole
import com.zennotor.vcc.android.rest.PerformOnlineLegitimationStepDTO
import com.zennotor.vcc.android.rest.ProvideAuthenticationDataDTO
import com.zennotor.vcc.android.rest.RoomActivePartiesCollectionChangedDto
import com.zennotor.vcc.android.rest.SelectiveRecordingSwitchDTO
import com.zennotor.vcc.android.rest.SendFileFinishedDTO
import com.zennotor.vcc.android.rest.SendFileStartedDTO
import com.zennotor.vcc.android.rest.ShowTermsDto
import com.zennotor.vcc.android.rest.UploadFilePrepareRequest
import com.zennotor.vcc.android.rest.UploadFileType
import com.zennotor.vcc.android.rest.WebRtcSignallingDto
import com.zennotor.vcc.shared.communication.IChannel
import com.zennotor.vcc.shared.communication.IChannelFactory
import com.zennotor.vcc.shared.communication.IInteractionChannelsMonitoring
import com.zennotor.vcc.shared.communication.callback.CallbackEventsProvider
import com.zennotor.vcc.shared.communication.callback.InteractionCallbackAction
import com.zennotor.vcc.shared.events.CallbackMetaData
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.helpers.DataContractSerializer
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes

import java.util.Calendar
import java.util.HashMap
import java.util.Locale

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import timber.log.Timber

/**
 * Singleton callback provider for interaction callbacks. Because it is a singleton, its fields,
 * including the upload-request map, last across every callback it dispatches. dataSerializer is
 * only passed to the base CallbackEventsProvider, which supplies deserializeArgument. The named
 * "gson_default" Gson is used only to parse the closing reason, which arrives as a JSON string
 * inside the closing DTO.
 */
@Singleton
class InteractionCallbackEventsProvider @Inject internal constructor(
        dataSerializer: DataContractSerializer,
        private val channelFactory: IChannelFactory,
        private val interactionEventAggregator: IInteractionEventAggregator,
        private val mediaStateProvider: IMediaStateProvider,
        private val participantsInfoRepository: ParticipantsInfoRepository,
        private val interactionChannelsMonitoring: IInteractionChannelsMonitoring,
        @param:Named("gson_default") private val gson: Gson,
) :
    CallbackEventsProvider(dataSerializer) {
    /**
     * Stays null until initializeCallbackChannel runs, so getCallbackChannel returns null before
     * then.
     */
    private var callbackChannel: IChannel? = null
    /**
     * Chooses between two finish flows for online legitimation. When it is false,
     * FinishOnlineLegitimationProcess publishes the finished event and OlpDataSent is ignored.
     * When it is true, OlpDataSent publishes the finished event, and
     * FinishOnlineLegitimationProcess first publishes a perform-step event.
     */
    private var useOldOlp = false
    /**
     * Keyed by fileId. UploadFileStarted adds an entry only for OwnConsultantFile uploads, and
     * UploadFileFinished reads it back to pair the two callbacks. A second start with the same
     * fileId overwrites the earlier request.
     */
    private var dtoUploadFilePrepareRequests = HashMap<String, UploadFilePrepareRequest>()

    /**
     * Maps one callback to an event object, or to null when nothing should be published. The
     * caller publishes any non-null result. Some branches assign interactionEvent and fall through
     * to the final return, and others return at once; both give the same outcome. The
     * UploadFileFinished branch also publishes an extra event directly before it returns.
     */
    private fun getInteractionEvent(callbackDto: CallbackDTO, callbackMetaData: CallbackMetaData?): Any? {
        var interactionEvent: Any? = null
        // Both this value and each action id are lowercased with the default locale. A callback
        // named "RelayChatMessage" therefore matches an id in any letter case.
        val dispatchEvent = callbackDto.actionName.lowercase(Locale.getDefault())
        Timber.d("getInteractionEvent dispatchEvent:" + dispatchEvent + " ")
        // Branches are tested in order and the first match wins, so each action id must be
        // distinct after lowercasing.
        if (dispatchEvent == InteractionCallbackAction.RelayChatMessage.id.lowercase(Locale.getDefault())) {
            val eventArgDTO = deserializeArgument(ChatMessageDto::class.java, callbackDto)
            // dispatchEvent always passes metadata, so the empty CallbackMetaData fallback is used
            // only if another caller passes null.
            interactionEvent = ConsultantChatMessageReceivedEvent(eventArgDTO, callbackMetaData ?: CallbackMetaData())
        } else if (dispatchEvent == InteractionCallbackAction.ChatMessageDeleted.id.lowercase(Locale.getDefault())) {
            // Only the external id and text of the deleted message are passed on; the rest of the
            // DTO is dropped.
            val deletedInfo = deserializeArgument(ChatMessageDeletedInfo::class.java, callbackDto)
            val externalId = deletedInfo.externalId
            val messageText = deletedInfo.messageText
            interactionEvent = ConsultantDeletedMessageEvent(externalId, messageText)
        } else if (dispatchEvent == InteractionCallbackAction.InteractionClosing.id.lowercase(Locale.getDefault())) {
            Timber.d("InteractionClosing:callbackDto:$callbackDto")
            val messageDto = deserializeArgument(InteractionClosingDTO::class.java, callbackDto)
            Timber.d("InteractionClosing:dto:$messageDto")
            val stringReason = messageDto.reasonCode
            // reasonCode is itself a JSON document, so it is parsed a second time into MessageInfo
            // with the injected Gson. Parsing the outer DTO alone does not give the closing
            // message.
            val interactionClosingMessage = gson.fromJson<MessageInfo>(stringReason, MessageInfo::class.java)
            interactionEvent = InteractionClosingEvent(interactionClosingMessage)
            Timber.d("InteractionClosing:interactionClosingEvent:$interactionEvent")
        } else if (dispatchEvent == InteractionCallbackAction.NotifyRoutingResult.id.lowercase(Locale.getDefault())) {
            val dto = deserializeArgument(InteractionInitResult::class.java, callbackDto)
            interactionEvent = NotifyRoutingResultEvent(dto)
        } else if (dispatchEvent == InteractionCallbackAction.RelaySecondPartyIsTypingChatMessage.id.lowercase(
                Locale.getDefault()
            )
        ) {
            // The "is typing" callback carries a chat message payload, and the event is created
            // with its flag set to true.
            val dto = deserializeArgument(ChatMessageDto::class.java, callbackDto)
            interactionEvent = ConsultantTypingEvent(true, dto, callbackMetaData ?: CallbackMetaData())
        } else if (dispatchEvent == InteractionCallbackAction.RelaySecondPartyClearTypingChatMessage.id.lowercase(
                Locale.getDefault()
            )
        ) {
            // The "clear typing" callback has no payload read here. A placeholder message with
            // empty text, stamped with the current time, is built so that
            // ConsultantTypingEvent(false, ...) still gets a message object.
            val fakeChatMessageDto = ChatMessageDto()
            fakeChatMessageDto.message = ""
            fakeChatMessageDto.absoluteTime = Calendar.getInstance().time
            interactionEvent = ConsultantTypingEvent(false, fakeChatMessageDto, callbackMetaData ?: CallbackMetaData())
        } else if (dispatchEvent == InteractionCallbackAction.InteractionBeginHold.id.lowercase(Locale.getDefault())) {
            deserializeArgument(InteractionBeginHoldDTO::class.java, callbackDto)
            interactionEvent = InteractionBeginHoldEvent()
        } else if (dispatchEvent == InteractionCallbackAction.InteractionOnHold.id.lowercase(Locale.getDefault())) {
            interactionEvent = InteractionOnHoldEvent()
        } else if (dispatchEvent == InteractionCallbackAction.ChatHoldBegin.id.lowercase(Locale.getDefault())) {
            interactionEvent = ChatHoldBeginEvent()
        } else if (dispatchEvent == InteractionCallbackAction.ChatHoldFinish.id.lowercase(Locale.getDefault())) {
            interactionEvent = ChatHoldFinishEvent()
        } else if (dispatchEvent == InteractionCallbackAction.RequestInteractionTypeChangePermission.id.lowercase(
                Locale.getDefault()
            )
        ) {
            // The permission request reuses ChangeInteractionTypeDTO, the same payload type that
            // the ChangeInteractionType action in dispatchEvent uses.
            val dto = deserializeArgument(ChangeInteractionTypeDTO::class.java, callbackDto)
            interactionEvent = ChangeInteractionTypePermissionRequestedEvent(dto)
        } else if (dispatchEvent == InteractionCallbackAction.InteractionTransferRequested.id.lowercase(Locale.getDefault())) {
            interactionEvent = InteractionTransferRequestedEvent()
        } else if (dispatchEvent == InteractionCallbackAction.InteractionBeginTransfer.id.lowercase(Locale.getDefault())) {
            val beginTransferDto = deserializeArgument(BeginTransferDTO::class.java, callbackDto)
            interactionEvent = InteractionBeginTransferEvent(beginTransferDto)
        } else if (dispatchEvent == InteractionCallbackAction.ProvideAuthenticationData.id.lowercase(Locale.getDefault())) {
            val provideAuthenticationDataDTO =
                deserializeArgument(ProvideAuthenticationDataDTO::class.java, callbackDto)
            interactionEvent = AuthenticationEvent(provideAuthenticationDataDTO)
        } else if (dispatchEvent == InteractionCallbackAction.RelayAuthenticationSummary.id.lowercase(Locale.getDefault())) {
            val dto = deserializeArgument(AuthenticationSummaryDTO::class.java, callbackDto)
            interactionEvent = AuthenticationSummaryEvent(dto)
        } else if (dispatchEvent == InteractionCallbackAction.RequestCustomerFileUpload.id.lowercase(Locale.getDefault())) {
            // A file upload request from the consultant is reported only as a permission-type file
            // event; no payload is read.
            interactionEvent = ConsultantFileEvent(ConsultantFileEvent.Type.PERMISSION)
        } else if (dispatchEvent == InteractionCallbackAction.RequestOperationAuthorization.id.lowercase(Locale.getDefault())) {
            val request = deserializeArgument(
                OperationAuthorizationRequestDTO::class.java, callbackDto
            )
            interactionEvent = AuthorizationEvent(request)
        } else if (dispatchEvent == InteractionCallbackAction.RelayOperationAuthorizationSummary.id.lowercase(
                Locale.getDefault()
            )
        ) {
            val dto = deserializeArgument(
                OperationAuthorizationSummaryDTO::class.java, callbackDto
            )
            interactionEvent = AuthorizationSummaryEvent(dto)
        } else if (dispatchEvent == InteractionCallbackAction.CustomerPartyInitialized.id.lowercase(Locale.getDefault())) {
            interactionEvent = CustomerPartyInitializedEvent()
        } else if (dispatchEvent == InteractionCallbackAction.ClientRequestsUpgrade.id.lowercase(Locale.getDefault())) {
            // A client upgrade request yields null, so dispatchEvent publishes nothing for it.
            interactionEvent = null
        } else if (dispatchEvent == InteractionCallbackAction.DecisionOnInteractionTypeChangePermission.id.lowercase(
                Locale.getDefault()
            )
        ) {
            val dto = deserializeArgument(ChangeInteractionTypePermissionDTO::class.java, callbackDto)
            interactionEvent = DecisionOnInteractionTypeChangePermissionEvent(dto)
        } else if (dispatchEvent == InteractionCallbackAction.UploadFileStarted.id.lowercase(Locale.getDefault())) {
            // This branch leaves interactionEvent null, so a start callback only records state and
            // publishes no event.
            val request = deserializeArgument(UploadFilePrepareRequest::class.java, callbackDto)
            // Only consultant-owned uploads are remembered. A finish callback for any other upload
            // type finds no entry and gets no UploadFileFinishedEvent.
            if (request.uploadFileType == UploadFileType.OwnConsultantFile) {
                dtoUploadFilePrepareRequests[request.fileId] = request
            }
        } else if (dispatchEvent == InteractionCallbackAction.UploadFileFinished.id.lowercase(Locale.getDefault())) {
            val dtoUploadFileFinished = deserializeArgument(SendFileFinishedDTO::class.java, callbackDto)
            // The lookup needs a matching UploadFileStarted callback, with the same fileId, to
            // have been handled earlier on this singleton.
            val requestData = dtoUploadFilePrepareRequests[dtoUploadFileFinished.fileId]
            if (requestData != null) {
                // Published straight to the aggregator because this method can return only one
                // event. dispatchEvent then publishes the returned SendFileStartedEvent after this
                // one.
                interactionEventAggregator.publish(UploadFileFinishedEvent(requestData, dtoUploadFileFinished))
            }
            // Returned for every finish callback, whether or not a matching start request was
            // found.
            return SendFileStartedEvent(TransferredFileType.DOWNLOADS)
        } else if (dispatchEvent == InteractionCallbackAction.ChatMessegeDelivered.id.lowercase(Locale.getDefault())) {
            val request = deserializeArgument(ChatMessageReadRequest::class.java, callbackDto)
            return ChatMessageDeliveredToAgentEvent(request)
        } else if (dispatchEvent == InteractionCallbackAction.DisplaySurvey.id.lowercase(Locale.getDefault())) {
            val request = deserializeArgument(DisplaySurveyRequest::class.java, callbackDto)
            return DisplaySurveyEvent(request)
        } else if (dispatchEvent == InteractionCallbackAction.SendAgreementOlpSession.id.lowercase(Locale.getDefault())) {
            // The online legitimation branches from here on return shared event instances, written
            // without constructor calls, when the callback has no payload to carry. They build new
            // event objects when a DTO is deserialized.
            return OnlineLegitimationStartRequestEvent()
        } else if (dispatchEvent == InteractionCallbackAction.BeginOnlineLegitimation.id.lowercase(Locale.getDefault())) {
            return OnlineLegitimationBeginProcess
        } else if (dispatchEvent == InteractionCallbackAction.PerformOnlineLegitimationStep.id.lowercase(Locale.getDefault())) {
            val request = deserializeArgument(PerformOnlineLegitimationStepDTO::class.java, callbackDto)
            return OnlineLegitimationPerformStepEvent(request)
        } else if (dispatchEvent == InteractionCallbackAction.RequestOnlineLegitimationPermission.id.lowercase(
                Locale.getDefault()
            )
        ) {
            // The permission request and the user decision both map to fixed instances; the
            // callback's argument is not read for either one.
            return OnlineLegitimationPermissionRequest
        } else if (dispatchEvent == InteractionCallbackAction.DecisionOnOnlineLegitimationPermission.id.lowercase(
                Locale.getDefault()
            )
        ) {
            return OnlineLegitimationUserDecision
        } else if (dispatchEvent == InteractionCallbackAction.TakeOnlineLegitimationPhoto.id.lowercase(Locale.getDefault())) {
            return OnlineLegitimationPhotoTake
        } else if (dispatchEvent == InteractionCallbackAction.CancelOnlineLegitimationPhoto.id.lowercase(
                Locale.getDefault()
            )
        ) {
            return OnlineLegitimationPhotoCancel
        } else if (dispatchEvent == InteractionCallbackAction.ShareOlpClientData.id.lowercase(Locale.getDefault())) {
            // The client data to confirm arrives as OnlineLegitimationConfirmDataDto and is
            // wrapped for subscribers unchanged.
            val request = deserializeArgument(OnlineLegitimationConfirmDataDto::class.java, callbackDto)
            return OnlineLegitimationClientDataEvent(request)
        } else if (dispatchEvent == InteractionCallbackAction.SendTermsToClient.id.lowercase(Locale.getDefault())) {
            val request = deserializeArgument(ShowTermsDto::class.java, callbackDto)
            return OnlineLegitimationTermsAndConditionsEvent(request)
        } else if (dispatchEvent == InteractionCallbackAction.ClientAgreementToAbortOlpWithTransfer.id.lowercase(
                Locale.getDefault()
            )
        ) {
            // The client's agreement to abort with a transfer maps to the begin-transfer instance.
            // The show-client-data cancel below instead carries an AbortOlpMoneyTransferDTO.
            return OnlineLegitimationBeginTransferProcess
        } else if (dispatchEvent == InteractionCallbackAction.CancelOnlineLegitimationShowClientData.id.lowercase(
                Locale.getDefault()
            )
        ) {
            val request = deserializeArgument(
                AbortOlpMoneyTransferDTO::class.java,
                callbackDto
            )
            return OnlineLegitimationTransferUserDataEvent(request)
        } else if (dispatchEvent == InteractionCallbackAction.OlpSwitchCameras.id.lowercase(Locale.getDefault())) {
            return OnlineLegitimationSwitchCameras
        } else if (dispatchEvent == InteractionCallbackAction.TermDataSend.id.lowercase(Locale.getDefault())) {
            return OnlineLegitimationTermDataSend
        } else if (dispatchEvent == InteractionCallbackAction.OnlineLegitimationDocumentSecurityResult.id.lowercase(Locale.getDefault())) {
            // The document security result log is passed through in
            // OnlineLegitimationDocumentVerified without further checks here.
            val result = deserializeArgument(DocumentSecurityVerificationResultLog::class.java, callbackDto)
            return OnlineLegitimationDocumentVerified(result)
        } else if (dispatchEvent == InteractionCallbackAction.ExtendKeepAliveRequest.id.lowercase(Locale.getDefault())) {
            return ExtendKeepAliveEvent()
        } else if (dispatchEvent == InteractionCallbackAction.ExtendSession.id.lowercase(Locale.getDefault())) {
            return ExtendSessionEvent()
        } else if (dispatchEvent == InteractionCallbackAction.DisplayHint.id.lowercase(Locale.getDefault())) {
            val request = deserializeArgument(HintDto::class.java, callbackDto)
            return OnlineLegitimationDisplayHintEvent(request)
        } else if (dispatchEvent == InteractionCallbackAction.SendWebRtcSignallingData.id.lowercase(Locale.getDefault())) {
            // The whole callback DTO is logged before its signalling payload is deserialized and
            // wrapped.
            Timber.d("SendWebRtcSignallingData action $callbackDto")
            val dto = deserializeArgument(WebRtcSignallingDto::class.java, callbackDto)
            return SendWebRtcSignallingDataEvent(dto)
        } else if (dispatchEvent == InteractionCallbackAction.NotifyExternalSessionTerminated.id.lowercase(Locale.getDefault())) {
            return ExternalSessionTerminatedEvent()
        } else if (dispatchEvent == InteractionCallbackAction.RoomActivePartiesCollectionChanged.id.lowercase(Locale.getDefault())) {
            val dto = deserializeArgument(
                RoomActivePartiesCollectionChangedDto::class.java, callbackDto
            )
            return RoomActivePartiesCollectionChangedEvent(dto)
        } else if (dispatchEvent == InteractionCallbackAction.RequestBanExecution.id.lowercase(Locale.getDefault())) {
            // Only the identifier field of the ban DTO is kept in the event.
            return CustomerBanEvent(deserializeArgument(ClientBanDTO::class.java, callbackDto).identifier)
        } else if (dispatchEvent == InteractionCallbackAction.ClientScreenSharingRequestStart.id.lowercase(Locale.getDefault())) {
            // Three screen-sharing actions produce the same event type, and only the set flag
            // tells them apart. Start passes true as the first constructor argument, stop sets
            // requestStop and a status change sets statusChanged.
            return ClientScreenSharingEvent(true)
        } else if (dispatchEvent == InteractionCallbackAction.ClientScreenSharingRequestStop.id.lowercase(Locale.getDefault())) {
            return ClientScreenSharingEvent(requestStop = true)
        } else if (dispatchEvent == InteractionCallbackAction.ClientScreenSharingStatusChanged.id.lowercase(Locale.getDefault())) {
            return ClientScreenSharingEvent(statusChanged = true)
        } else if (dispatchEvent == InteractionCallbackAction.SelectiveRecordingRequestStart.id.lowercase(Locale.getDefault())) {
            Timber.d("SelectiveRecordingSwitchEvent action $callbackDto")
            // Both selective-recording actions read SelectiveRecordingSwitchDTO: the start request
            // becomes a switch event and a state change becomes a state event.
            return SelectiveRecordingSwitchEvent(deserializeArgument(SelectiveRecordingSwitchDTO::class.java, callbackDto))
        } else if (dispatchEvent == InteractionCallbackAction.SelectiveRecordingStateChanged.id.lowercase(Locale.getDefault())) {
            return SelectiveRecordingStateEvent(deserializeArgument(SelectiveRecordingSwitchDTO::class.java, callbackDto))
        } else if (dispatchEvent == InteractionCallbackAction.KnowYourCustomerRunStep.id.lowercase(Locale.getDefault())) {
            // The run-step and complete-step actions share KnowYourCustomerCompleteStepInfo as
            // their payload; completing the whole process uses KnowYourCustomerProcessStatusInfo.
            return KnowYourCustomerRunStep(deserializeArgument(KnowYourCustomerCompleteStepInfo::class.java, callbackDto))
        } else if (dispatchEvent == InteractionCallbackAction.KnowYourCustomerCompleteStep.id.lowercase(Locale.getDefault())) {
            return KnowYourCustomerCompleteStep(deserializeArgument(KnowYourCustomerCompleteStepInfo::class.java, callbackDto))
        } else if (dispatchEvent == InteractionCallbackAction.KnowYourCustomerCompleteProcess.id.lowercase(Locale.getDefault())) {
            return KnowYourCustomerCompleteProcess(deserializeArgument(KnowYourCustomerProcessStatusInfo::class.java, callbackDto))
        } else if (dispatchEvent == InteractionCallbackAction.ClientScreenSharingStartNotificationChanged.id.lowercase(Locale.getDefault())) {
            deserializeArgument(AgentScreenSharingStartNotificationChangedInfo::class.java, callbackDto)
            return ClientScreenSharingStartEvent
        } else if (dispatchEvent == InteractionCallbackAction.ClientSharingAgentRevokeStart.id.lowercase(Locale.getDefault())) {
            return RevokeStartClientScreenSharingEvent
        } else {
            // An unknown action is only logged as a warning with an exception attached, and the
            // method then returns null. An action added to InteractionCallbackAction is therefore
            // silently dropped until it gets a branch here or in dispatchEvent.
            Timber.w(
                VccApplicationException("unsupported operation"), "actionName: %s, callbackDto: %s",
                dispatchEvent, callbackDto
            )
        }
        // Reached by the branches that assign instead of returning. The result is null for
        // UploadFileStarted, ClientRequestsUpgrade and unknown actions.
        return interactionEvent
    }

    // Builds a synthetic callback so that locally generated events go through the same deserialization.
    private fun prepareDreamDto(action: InteractionCallbackAction, serializedArgument: String?): CallbackDTO {
        // Only actionName and serializedArgument are set; the id and sender fields keep whatever
        // CallbackDTO's constructor gives them.
        val callbackDTO = CallbackDTO()
        callbackDTO.actionName = action.id
        callbackDTO.serializedArgument = serializedArgument
        return callbackDTO
    }

    /**
     * Entry point for each incoming callback. Six actions are handled here because they need more
     * than one publish, an asynchronous lookup, a call to mediaStateProvider or the useOldOlp
     * flag: InteractionInitialized, SendFileStarted, ChangeInteractionType, OlpDataSent,
     * FinishOnlineLegitimationProcess and RequestDeviceAvailabilityCheck. Every other action goes
     * to getInteractionEvent. Because these branches are checked first, the same action id placed
     * in getInteractionEvent would never be reached.
     */
    override fun dispatchEvent(callbackDto: CallbackDTO) {
        Timber.d("dispatchEvent: %s", callbackDto)
        Timber.d("callbackDto.serializedArgument: " + callbackDto.serializedArgument + " ")

        // Lowercased the same way as in getInteractionEvent, so matching here follows the same
        // case-insensitive rule.
        val dispatchEvent = callbackDto.actionName.lowercase(Locale.getDefault())
        val interactionEvent: Any?

        val callbackMetaData = CallbackMetaData(callbackDto.id, callbackDto.senderPublicId, callbackDto.actionName)
        // callbackMetaData, built just above from the DTO's id, senderPublicId and actionName, is
        // passed to SendFileStartedDtoEvent and to getInteractionEvent. Chat and typing events
        // built there receive it.
        if (dispatchEvent == InteractionCallbackAction.InteractionInitialized.id.lowercase(Locale.getDefault())) {
            val dto = deserializeArgument(InteractionInitializedDTO::class.java, callbackDto)

            // The initialized event is published from the onNext callback, after the participant
            // list is fetched, not directly in this branch. It may therefore reach subscribers
            // after events from callbacks dispatched later.
            participantsInfoRepository.getAllParticipants().subscribeWithDefaults(onNext = { response ->
                @Suppress("UnnecessaryVariable")
                val allParticipants = response.allParticipants
                val agentParticipant = allParticipants.firstOrNull { it.role == PartyRole.Agent }
                if (agentParticipant != null) {
                    // The full participant list goes into the event, but only once at least one
                    // participant has the Agent role. For example, a response with only a customer
                    // participant leads to the warning below and publishes nothing.
                    interactionEventAggregator.publish(InteractionInitializedEvent(dto, allParticipants.toList()))
                } else {
                    Timber.w("Agent participant is null, but it shouldn't. Response; $response")
                }
            })
        } else if (dispatchEvent == InteractionCallbackAction.SendFileStarted.id.lowercase(Locale.getDefault())) {
            // A single SendFileStarted callback produces two events, in a fixed order: first the
            // DTO event with the callback metadata, then the generic downloads event.
            val dtoFileStarted = deserializeArgument(SendFileStartedDTO::class.java, callbackDto)
            interactionEventAggregator.publish(SendFileStartedDtoEvent(dtoFileStarted, callbackMetaData))
            interactionEventAggregator.publish(SendFileStartedEvent(TransferredFileType.DOWNLOADS))
        } else if (dispatchEvent == InteractionCallbackAction.ChangeInteractionType.id.lowercase(Locale.getDefault())) {
            // Subscribers get the type change first, and mediaStateProvider is told the
            // configuration changed only after that publish.
            val dtoAlter = deserializeArgument(ChangeInteractionTypeDTO::class.java, callbackDto)
            interactionEvent = ChangeInteractionTypeEvent(dtoAlter)
            interactionEventAggregator.publish(interactionEvent)
            mediaStateProvider.notifyConfigurationChanged()
        } else if (dispatchEvent == InteractionCallbackAction.OlpDataSent.id.lowercase(Locale.getDefault())) {
            // With useOldOlp false, the old-flow OlpDataSent callback is accepted but publishes
            // nothing.
            if (useOldOlp) {
                val dto = deserializeArgument(FinishOnlineLegitimationProcessDTO::class.java, callbackDto)
                interactionEventAggregator.publish(OnlineLegitimationFinishedEvent(dto))
            }
        } else if (dispatchEvent == InteractionCallbackAction.FinishOnlineLegitimationProcess.id.lowercase(Locale.getDefault())) {
            // With the new flow, the finish DTO becomes the finished event directly.
            if (!useOldOlp) {
                val dto = deserializeArgument(FinishOnlineLegitimationProcessDTO::class.java, callbackDto)
                interactionEventAggregator.publish(OnlineLegitimationFinishedEvent(dto))
            } else {
                // The old flow sends a perform-step event before the finished event. Its DTO is
                // built by running the "{\"Step\":-1}" argument through the same deserializer used
                // for received PerformOnlineLegitimationStep callbacks, so the object matches one
                // parsed from a real callback.
                val performStepDto =
                    deserializeArgument(
                        PerformOnlineLegitimationStepDTO::class.java, prepareDreamDto(
                            InteractionCallbackAction.PerformOnlineLegitimationStep,
                            "{\"Step\":-1}"
                        )
                    )
                // Publishing the step event before the finished event keeps the order that
                // old-flow subscribers receive them in.
                interactionEventAggregator.publish(OnlineLegitimationPerformStepEvent(performStepDto))
                // The finish DTO is read from the real callback, not from the built one, so the
                // server's payload is preserved.
                val finishDto = deserializeArgument(FinishOnlineLegitimationProcessDTO::class.java, callbackDto)
                interactionEventAggregator.publish(OnlineLegitimationFinishedEvent(finishDto))
            }
        } else if (dispatchEvent == InteractionCallbackAction.RequestDeviceAvailabilityCheck.id.lowercase(Locale.getDefault())) {
            // A device availability check publishes no event; it only asks mediaStateProvider to
            // report the configuration again.
            this.mediaStateProvider.notifyConfigurationChanged()
        } else {
            // Every remaining action, including unknown ones, goes through getInteractionEvent. A
            // null result means there is nothing to publish.
            interactionEvent = getInteractionEvent(callbackDto, callbackMetaData)
            if (interactionEvent != null) {
                interactionEventAggregator.publish(interactionEvent)
            }
        }
    }

    /**
     * Returns null until initializeCallbackChannel has run.
     */
    override fun getCallbackChannel(): IChannel? = callbackChannel


    /**
     * Sets up the channel in a fixed order: create, initialize with channel monitoring, register
     * the data listener and then start publishing. The listener is registered before
     * startPublishing, so the handler is in place when the channel starts. Calling this again
     * replaces the stored channel with a new one.
     */
    override fun initializeCallbackChannel(dataListener: DataListener) {
        // The channel is created for the Callback content type, which separates it from other
        // transmission channels made by the same factory.
        callbackChannel = channelFactory.createChannel(TransmissionContentTypes.Callback)
        // The not-null assertion relies on the assignment just above, because the factory's return
        // type is nullable here.
        channelFactory.initializeInteractionChannel(callbackChannel!!, interactionChannelsMonitoring)
        // The caller's DataListener is attached as the handler for incoming callback data on this
        // channel.
        callbackChannel?.initializeCallbackDataReadyHandler(dataListener)
        // Last step; the channel is fully configured before it begins.
        callbackChannel?.startPublishing()
    }
}
