/*
 * Collects the names of remote request methods as string constants in one place, so callers refer
 * to a symbol instead of repeating the literal. Several values are spelled exactly like the last
 * path segment of a Retrofit @POST route in the service interfaces, for example "Authenticate" and
 * "ClientOperation/Authenticate", so any edit to a value's case or spelling breaks that textual
 * match.
 */
package com.zennotor.vcc.shared.communication.dto

/**
 * Being an object with only const val members, it holds no state; each value is a compile-time
 * constant that Kotlin inlines at every use, so callers in other modules keep the old text until
 * they are recompiled.
 */
object RequestMethod {
    const val AUTHENTICATE = "Authenticate"
    const val AUTHORIZE = "Authorize"
    const val ACCEPT_TERMS = "AcceptTerms"
    const val TERMINATE = "Terminate"
    const val TERMINATE_INITIALIZED_INTERACTION = "TerminateInitializedInteraction"
    const val CREATE_INTERACTION = "CreateInteraction"
    const val GET_EXISTING_INTERACTION = "GetExistingInteraction"
    const val COMPLETE_STEP = "CompleteStep"
    const val DECIDE_ON_INTERACTION_TYPE_CHANGE_PERMISSION = "DecideOnInteractionTypeChangePermission"
    const val SEND_CHAT_MESSAGE = "SendChatMessage"
    const val NOTIFY_PARTY_IS_TYPING_CHAT_MESSAGE = "NotifyPartyIsTypingChatMessage"
    const val NOTIFY_PARTY_CLEAR_TYPING_CHAT_MESSAGE = "NotifyPartyClearTypingChatMessage"
    const val GET_RECENT_CHAT_MESSAGES = "GetRecentChatMessages"
    const val GET_NEW_MESSAGES = "GetNewMessages"
    const val GET_HISTORY_FILES_LIST = "GetHistoryFilesList"
    const val GET_HISTORY_FILE_CHUNK = "GetHistoryFileChunk"
    const val GET_HISTORY_FILE_PREVIEW = "GetHistoryFilePreview"
    /**
     * GET_CLIENT_APP_COLORS and GET_CLIENT_APP_IMAGES match the two BrandingService routes under
     * "Branding/".
     */
    const val GET_CLIENT_APP_COLORS = "GetClientAppColors"
    const val GET_CLIENT_APP_IMAGES = "GetClientAppImages"
    const val GET_CLIENT_APP_SETTINGS = "GetClientAppSettings"
    const val GET_CLIENT_TEXT_RESOURCES = "GetClientTextResources"
    const val CAN_GET_PDF_SUMMARY = "CanGetPdfSummary"
    /**
     * "DownloadAvatar" matches "Avatars/DownloadAvatar", whereas the two avatar-image names
     * further down match routes under "ClientOperation/".
     */
    const val DOWNLOAD_AVATAR = "DownloadAvatar"
    const val DOWNLOAD_CONSULTANT_AVATAR = "DownloadConsultantAvatar"
    const val LOG = "Log"
    const val LOG_INTERACTION = "LogInteraction"
    const val GET_CONFIGURATION = "GetConfiguration"
    const val NOTIFY_CONFIGURATION_CHANGED = "NotifyConfigurationChanged"
    /**
     * Same text as the last segment of the "AgentInfo/GetAgentInfo" route.
     */
    const val GET_AGENT_INFO = "GetAgentInfo"
    const val DECIDE_ON_RECORDING_STATE_CHANGE = "DecideOnRecordingStateChange"
    /**
     * The constant name says working state but the value is "GetOutOfWorkingHoursState"; code
     * using the constant sends the value, so searching for the name will not find the text that is
     * sent.
     */
    const val GET_OUT_OF_WORKING_STATE = "GetOutOfWorkingHoursState"
    const val REQUEST_SURVEY = "RequestSurvey"
    const val GET_PENDING_CALLBACKS = "GetPendingCallbacks"
    const val CREATE_MOBILE_SESSION = "CreateMobileSession"
    const val CONFIRM_BAN_EXECUTION = "ConfirmBanExecution"
    const val CAN_CREATE_INTERACTION = "CanCreateInteraction"
    const val GET_PARTICIPANT = "GetParticipant"
    const val GET_FILE_CHUNK = "GetFileChunk"
    const val GET_FILE_PREVIEW = "GetFilePreview"
    const val FILE_SENDING_FINISHED = "FileSendingFinished"
    const val FILE_UPLOADING_FINISHED = "FileUploadingFinished"
    const val EXTEND_CONNECTION_PREFERENCE = "ExtendConnectionPreference"
    const val CREATE_KEYS_FOR_CURRENT_PARTY = "CreateKeysForCurrentParty"
    const val GET_PROCESS_INFO = "GetProcessInfo"
    const val COMPUTE_ROUNDTRIP_DELAY = "ComputeRoundtripDelay"
    /**
     * The name is shortened, but the value is the full
     * "ReceiveClientAgreementToAbortOlpProcessWithMoneyTransfer", identical to the
     * ClientOperationService route segment, while the start-agreement value next to it is not
     * shortened.
     */
    const val RECEIVE_CLIENT_AGREEMENT_TO_ABORT_OLP = "ReceiveClientAgreementToAbortOlpProcessWithMoneyTransfer"
    const val RECEIVE_CLIENT_AGREEMENT_TO_START_OLP = "ReceiveClientAgreementToStartOlp"
    const val REQUEST_VIDEO_BIT_RATE_CHANGE = "RequestVideoBitRateChange"
    const val NOTIFY_SCREEN_SHARING_STATE_CHANGE = "NotifyScreenSharingStateChange"
    const val REQUEST_VIDEO_RESOLUTION_CHANGE = "RequestVideoResolutionChange"
    /**
     * The value capitalises the L in "HyperLink", unlike the constant name, so a case-sensitive
     * match needs this exact spelling.
     */
    const val GET_HYPERLINK_METADATA = "GetHyperLinkMetadata"
    const val CANCEL_ONLINE_LEGITIMATION_PHOTO = "CancelOnlineLegitimationPhoto"
    const val GET_CURRENT_SURVEY = "GetCurrentSurvey"
    const val DOWNLOAD_AVATAR_IMAGES = "DownloadAvatarImages"
    const val DOWNLOAD_CURRENT_CONSULTANT_AVATAR_IMAGES = "DownloadCurrentConsultantAvatarImages"
    const val SHOULD_DISPLAY_NEW_ENGAGEMENT_MODEL_POPUP = "ShouldDisplayNewEngagementModelPopup"
    const val GET_UNREAD_MESSAGES_COUNT = "GetUnreadMessagesCount"
    const val GET_UNREAD_MESSAGES_COUNT_FOR_NEW_ENGAGEMENT_TAB = "GetUnreadMessagesCountForNewEngagementTab"
    const val CHANGE_NEW_ENGAGEMENT_TAB_CONTEXT = "ChangeNewEngagementTabContext"
    const val CHAT_MESSAGE_READ = "ChatMessageRead"
    const val CLEAR_CHAT_HISTORY_CACHE_WHEN_TRANSFER_NEW_ENGAGEMENT = "ClearChatHistoryCacheWhenTransferNewEngagement"
    const val GET_ALL_PARTICIPANTS = "GetAllParticipants"
    const val SEND_WEB_RTC_SIGNALLING_DATA = "SendWebRtcSignallingData"
    const val NOTIFY_COMMUNICATION_CHANNEL_ISSUES = "NotifyCommunicationChannelIssues"
    const val SEND_SYNCHRONIZATION_INFO = "SendSynchronizationInfo"
    const val CLIENT_WINDOW_STATE_CHANGED = "ClientWindowStateChanged"
    const val GET_PDF_SUMMARY = "GetPdfSummary"
    const val UPLOAD_FILE_PREPARE = "UploadFilePrepare"
    const val UPLOAD_FILE_CHUNK = "UploadFileChunk"
    const val POST_SURVEY = "PostSurvey"
    const val POST_SURVEY_BY_ID = "PostSurveyById"
    const val CANCEL_SURVEY_BY_ID = "CancelSurveyById"
    const val GET_SURVEY_FOR_CUSTOMER = "GetSurveyForCustomer"
    const val GET_SURVEY_BY_ID = "GetSurveyById"
    const val CANCEL_AUTHORIZATION = "CancelAuthorization"
    const val CANCEL_AUTHENTICATION = "CancelAuthentication"
    const val NOTIFY_CLIENT_PLAYER_READINESS = "NotifyClientPlayerReadiness"
    const val UPLOAD_HISTOGRAM_DATA_CHUNK = "UploadHistogramDataChunk"
    const val NOTIFY_CLIENT_ACTIVITY_CHANGED = "NotifyClientActivityChanged"
    const val NOTIFY_CLIENT_PHONE_CALL = "NotifyClientPhoneCall"
    const val NOTIFY_CLIENT_ALIVE = "NotifyClientAlive"
    /**
     * The value says "ScreenShare" while the name says "SCREEN_SHARING"; only the value is sent.
     */
    const val GET_SCREEN_SHARING_INVITATION_INFO = "GetScreenShareInvitationInfo"
    const val GET_MEETING_INFO = "GetMeetingInfo"
    const val HOLD_ACK = "HoldAck"
    const val TRANSFER_ACK = "TransferAck"
}
