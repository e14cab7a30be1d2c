/*
 * Holds the client application's configuration as one shared object, built from two sources. The
 * constructor's init block copies local launch values from InteractionConfig, such as medium type,
 * init params and log override flags. setRemoteSettings later takes the server's
 * ClientAppSettingsDTO, copies most of its values into private fields and sets the websocket
 * address. It then builds the file transmission configuration, notifies subscribers and finally
 * has the color provider parse the same DTO into fast customization values. Most getters return
 * those cached fields, but several read the stored DTO directly with !!, so they need
 * setRemoteSettings to have completed its assignment first.
 */
package com.zennotor.vcc.business.configuration

import android.content.Context
import com.zennotor.util.Action1
import com.zennotor.util.extensions.orZero
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.VccLibVersion
import com.zennotor.vcc.android.VccSystemException
import com.zennotor.vcc.android.feature.statscollection.InteractionStatsConfiguration
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.ClientAppSettingsDTO
import com.zennotor.vcc.android.rest.DisableProcessingOption
import com.zennotor.vcc.android.rest.HolidayParameterItem
import com.zennotor.vcc.android.rest.ImageAdType
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.LoggerLevel
import com.zennotor.vcc.android.rest.RecordAudioVideoInteraction
import com.zennotor.vcc.android.rest.TurnUrl
import com.zennotor.vcc.business.configuration.color.IColorProvider
import com.zennotor.vcc.shared.business.file.IFileTransmissionConfiguration
import com.zennotor.vcc.shared.configuration.IStyleProvider
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * A singleton, so every injected user shares the same cached settings and subscriber list. The
 * style and color providers receive the parsed fast customization values, while config supplies
 * the local launch values and receives the websocket address chosen from the server settings.
 */
@Singleton
internal class ClientApplicationConfigurationProvider @Inject constructor(private val context: Context,
                                                                          private val config: InteractionConfig,
                                                                          private val styleProvider: IStyleProvider,
                                                                          private val colorProvider: IColorProvider) : IClientApplicationConfigurationProvider {

    private val mediumType: InteractionType
    private val subjectId: String
    /**
     * The "DEFAULT" initializer runs before the init block, which then overwrites it with
     * config.entryType. This works because Kotlin runs property initializers and init blocks in
     * declaration order.
     */
    private var entryType = "DEFAULT"
    private val webId = "INFO6"
    /**
     * A fixed delay of 5000 returned by getHideUiDelay; it does not come from the server.
     */
    private val hideUiDelay = 5000

    /**
     * Callbacks are registered through subscribeToSettingsChanges, or through
     * invokeWhenRemoteSettingsAvailable before any settings exist. The list is never cleared, so
     * every registered callback runs again on each later setRemoteSettings call.
     */
    private val remoteSettingsSubscribers = ArrayList<Action1<IClientApplicationConfigurationProvider>>()

    /**
     * From here on, each field keeps its zero, false or null initializer until
     * setupLivebankSettings copies in the server value. Getters called before setRemoteSettings
     * therefore return these initial values rather than throwing.
     */
    private var additionalBufferingTimeMilliseconds : Int = 0
    private var allowDisplayDebugOptions : Boolean = false
    private var allowDisplayErrorMessages : Boolean = false
    private var allowDisplayLogs : Boolean = false
    private var clientBackgroundChoose : Boolean = false
    private var deploymentSpecificSettings : String? = null
    private var disableAvSynchronization : Boolean = false
    private var displayingHyperlinkDisclaimer: Boolean = false
    private var httpAudioPlayerBuffersCount : Int = 0
    private var isChatMessageReceivedSoundEnabled: Boolean = false
    private var maxMessageLength : Int = 0
    private var maxRemoteErrorLogCount : Int = 0
    private var mediaBuffersLengthHttpMilliseconds : Int = 0
    private var mediaBuffersLengthTcpMilliseconds : Int = 0
    private var numberOfPhoneSupport : String? = null
    private var pdfLicenceInfo : String? = null
    private var showAdCampaign : Boolean = false
    private var showStaticImageAd : Boolean = false
    private var marketingPanelOnAudioEnabled: Boolean = false
    private var marketingPanelOnChatEnabled: Boolean = false
    private var marketingPanelOnVideoEnabled: Boolean = false
    private var staticImageAdType: ImageAdType? = null
    private var smoothStreamingAdUri: String? = null
    private var ssHideChatInputAndDisclaimerDuringInvitationValid: Boolean = false
    private var tcpAudioPlayerBuffersCount : Int = 0
    private var timeForSingleImageInSeconds : Int = 0
    private var hintDisplayerHintDurationInSeconds: Int = 0
    private var useSSL : Boolean = false
    private var mouseInactivityDelay : Int = 0

    private var mobileVideoEncodingConfig: String? = null
    private var mobileAndroidVp8RotationDegreeOffset: Int = 0

    private var inactivityDisconnectInSeconds : Int = 0
    private var inactivityWarningInSeconds : Int = 0
    private var inactivityWarningForNoWaitingInSeconds : Int = 0
    private var inactivityDisconnectForNoWaitingInSeconds : Int = 0
    private var customerLoggerLevel : LoggerLevel? = null
    private var isAvProcessingDisabled : DisableProcessingOption? = null
    /**
     * Null until setRemoteSettings stores it. Its presence decides whether
     * invokeWhenRemoteSettingsAvailable runs a callback at once or queues it. Every getter that
     * dereferences it with !! throws a NullPointerException while it is still null.
     */
    private var clientAppSettingsDTO: ClientAppSettingsDTO? = null
    private var isAudioVideoStreamMonitoringEnabled : Boolean = false
    private var remoteLoggerLevel : LoggerLevel? = null
    private var omitTechnicalSetupDiag : Boolean = false
    private var omitTcpConnectivityTest : Boolean = false
    private var networkSpeedDurationMilis : Long = 0
    private var tcpConnectivityTestDurationMillis: Long = 0
    private var networkSpeedURLAudioVideo : String? = null
    private var networkSpeedURLAudioOnly : String? = null
    /**
     * Kept nullable and copied as is, so a missing required bandwidth from the server reaches
     * callers as null rather than zero.
     */
    private var networkSpeedRequiredAudioVideoKbps : Int? = null
    private var networkSpeedRequiredAudioOnlyKbps : Int? = null
    private var wcagMobileWaitingForConnectionTimeFrameForHint : Int = 0
    private var clientFileTransmissionAllowedExtension : Array<String>? = null
    private var fileTransmissionConfiguration : IFileTransmissionConfiguration? = null
    private var isChatChannelAvailable: Boolean = false
    private var isAudioChannelAvailable: Boolean = false
    private var isVideoChannelAvailable: Boolean = false
    /**
     * A nullable Boolean passed through unchanged from the DTO, so callers see three states: true,
     * false, or null when the value is absent.
     */
    private var tryToUseWebRtc: Boolean? = null
    private var webRtcTurnUrls : Array<TurnUrl>? = null
    private var isConversationUpgradeBlocked: Boolean = false
    private var isSurveyEnabled: Boolean = false
    private var surveyIsEnabledForDisconnectedTechnical: Boolean = false
    private var clientVideoStreamDowngradeTimeWindowMs: Int = 0
    private var isMobileAndroidIsWebrtcBlackListedOpenSLES: Boolean = false
    private var isMobileAndroidIsVp8BatPreviewBlackListed: Boolean = false
    private var forceHttpTunelling: Boolean = false
    private var isSendingLogsEnabled: Boolean = false
    private var isClientChatHidden: Boolean = false
    private var isClientFileManagerHidden: Boolean = false
    private var isStartedFromExternalCommunicator: Boolean = false
    private var isPictureInPictureAvailable: Boolean = false
    /**
     * Feature names from the server. The is…Enabled checks below test for exact, case-sensitive
     * membership, and a null array makes each of those checks false.
     */
    private var businessFeatures: Array<String>? = null
    /**
     * Both "Manually" flags come from the local InteractionConfig in init. The server's continuous
     * chat flag is kept separately in isContinuousChatBusinessFeatureOnServerEnabled.
     */
    private var isNoWaitingChatEnabledManually: Boolean = false
    private var isContinuousChatEnabledManually: Boolean = false
    private var isContinuousChatBusinessFeatureOnServerEnabled: Boolean = false
    private var reconnectInitialDelayMs: Int = 0
    private var reconnectMaxTriesCount: Int = 0
    private var reconnectMaxTimeBetwwenReconnectsMs: Int = 0
    private var reconnectTimeoutSec: Int = 0
    private var interactionStatsConfiguration: InteractionStatsConfiguration? = null
    private var surveyConsentConfirmationTimeoutMillis: Int = 0
    private var surveyWaitForCallbackEnabled: Boolean = false
    private var category1Id: Int = 0
    private var category2Id: Int = 0
    private var cvcSessionKey: String? = null
    private var fbId: Int = 0

    /**
     * RecordAll applies only before settings arrive. Once setupLivebankSettings runs, a missing
     * server value becomes RecordAudioVideoInteraction.Unknown instead.
     */
    private var recordAudioVideoInteractionMode: RecordAudioVideoInteraction = RecordAudioVideoInteraction.RecordAll
    private var isMessageBeforeOutOfWorkingHours: Boolean = false
    private var timeToDisplayMessageBeforeOutOfWorkingHours: Int = 0
    private var messageCountDownloadOnStartup: Int = 0

    /**
     * These three vals are assigned once in init from config and never change, unlike the
     * server-backed vars.
     */
    private val protectedBroadcasts: Boolean
    private val overrideServerLogFlag: Boolean
    private val logTraceEnabledFlag: Boolean

    /**
     * Used in milliseconds as the fallback for both the network speed test duration and the TCP
     * connectivity test duration when the server sends null.
     */
    private val DEFAULT_TEST_DURATION = 5000
    /**
     * Replaces the server's maxRemoteErrorLogCount whenever isLogsOverridden is true. For example,
     * with a server value of 20 and an override flag set, getCustomerMaxRemoteErrorLogCount
     * returns 5.
     */
    private val DEFAULT_MAX_REMOTE_ERROR_LOG_COUNT = 5
    /**
     * This and the next two names are matched against the entries of businessFeatures.
     */
    private val CONFERENCE_FEATURE = "Conference"
    private val SCREEN_SHARING_FEATURE = "ClientScreenSharing"
    private val CONVERSATION_EXPORT_FEATURE = "ConversationExport"

    /**
     * Returns RecordAll before any settings arrive, then whatever setupLivebankSettings stored.
     */
    override fun getRecordAudioVideoInteractionMode() = recordAudioVideoInteractionMode

    private var showDisclaimerMessage: Boolean = false

    private var permissionToDownloadFile: Boolean = false

    private var showOptionReturnToBanking: Boolean = false

    private var askForPendingCallbacks: Boolean = false

    private var pendingCallbacksIntervalInSeconds: Int = 0

    private var pendingCallbacksStopAfterInteractionCreatedInSeconds: Int = 0

    private var blockVp8Interaction: Boolean = false

    private var mobileEnableHorizontalPresentation: Boolean = false

    private var blockSendingMessagesOWH: Boolean = false

    private var initParams: String? = null

    /**
     * Before settings arrive, or when the server sends no feature list, the safe call yields null
     * and the elvis turns it into false.
     */
    override fun isClientScreenSharingEnabled() = businessFeatures?.contains(SCREEN_SHARING_FEATURE) ?: false

    override fun isConversationExportEnabled() = businessFeatures?.contains(CONVERSATION_EXPORT_FEATURE) ?: false

    /**
     * Reflects only the local launch config and ignores any server value.
     */
    override fun isNoWaitingChatEnabled() = isNoWaitingChatEnabledManually

    /**
     * The server-side flag, read from the DTO's isContinuousChatEnabled. Callers that need both
     * sides must combine it with isContinuousChatEnabled themselves.
     */
    override fun isContinuousChatBusinessFeatureOnServerEnabled() = isContinuousChatBusinessFeatureOnServerEnabled

    override fun isContinuousChatEnabled() = isContinuousChatEnabledManually

    /**
     * Reads the color provider's current object on every call, with no cached copy here. Writes
     * made through it, as in setupLivebankSettings, therefore land on the provider's instance.
     */
    override fun getFastCustomizationConfig(): FastCustomizationConfig = colorProvider.fastCustomization
    override fun getReconnectInitialDelayMs() = reconnectInitialDelayMs
    override fun getReconnectMaxTriesCount() = reconnectMaxTriesCount
    override fun getReconnectMaxTimeBetweenReconnectsMs() = reconnectMaxTimeBetwwenReconnectsMs
    override fun getReconnectTimeoutSec() = reconnectTimeoutSec

    /**
     * Runs each subscriber in its own Completable on the io scheduler and merges them. Subscribers
     * run concurrently, in no fixed order, on background threads, and this method returns without
     * waiting for them.
     */
    private fun notifySubscribers() {
        // The map builds a new list before the merge, so a subscriber added while this runs is not
        // part of this round.
        io.reactivex.Completable.mergeArray(*remoteSettingsSubscribers.map {action-> io.reactivex.Completable.fromAction{action.call(this)}.subscribeOn(io.reactivex.schedulers.Schedulers.io()) }.toTypedArray()).subscribeWithDefaults()
    }

    /**
     * Needs clientAppSettingsDTO already stored; setRemoteSettings calls this only in its
     * flatMapCompletable step, after the assignment. ignoreElement drops the parse result, so
     * callers only learn about completion or an error.
     */
    private fun setFastCustomizationConfigValues() =
        colorProvider
            .parse(clientAppSettingsDTO!!)
            .doOnSuccess {
                getFastCustomizationConfig()
                // Pushes the freshly parsed fast customization into the style provider, so style
                // lookups use the server's values from this point on.
                styleProvider.fastCustomizationConfig = getFastCustomizationConfig()
                Timber.d("Setting remote settings. FastCustomizationConfig:%s", colorProvider.fastCustomization.toString())
            }.ignoreElement()

    /**
     * Copies the DTO into the cached fields, applying a default wherever the server may send null.
     * Booleans mostly fall back to false, the channel availability flags to true, and pending
     * callback timings to 1.
     */
    private fun setupLivebankSettings(clientAppSettingsDTO: ClientAppSettingsDTO) {
        // getBoolOrDefault is the private extension at the end of the class, equivalent to an
        // elvis with the given default.
        ssHideChatInputAndDisclaimerDuringInvitationValid = clientAppSettingsDTO.ssHideChatInputAndDisclaimerDuringInvValid.getBoolOrDefault(false)
        useSSL = clientAppSettingsDTO.secureTransmission
        customerLoggerLevel = clientAppSettingsDTO.loggerLevel
        remoteLoggerLevel = clientAppSettingsDTO.remoteLoggerLevel
        // A null maxChatMessageLength throws at this point, inside setRemoteSettings' callable.
        // The returned Completable then fails after the DTO has already been stored and only the
        // fields above have been updated.
        maxMessageLength = clientAppSettingsDTO.maxChatMessageLength!!
        isAudioVideoStreamMonitoringEnabled = clientAppSettingsDTO.enableAudioVideoStreamMonitoring
        mediaBuffersLengthTcpMilliseconds = clientAppSettingsDTO.mediaBuffersLengthTcpMilliseconds.toInt()
        mediaBuffersLengthHttpMilliseconds = clientAppSettingsDTO.mediaBuffersLengthHttpMilliseconds.toInt()
        additionalBufferingTimeMilliseconds = clientAppSettingsDTO.additionalBufferingTimeMilliseconds.toInt()
        allowDisplayDebugOptions = clientAppSettingsDTO.allowDisplayDebugOptions.getBoolOrDefault(false)
        allowDisplayErrorMessages = clientAppSettingsDTO.allowDisplayErrorMessages.getBoolOrDefault(false)
        allowDisplayLogs = clientAppSettingsDTO.allowDisplayLogs.getBoolOrDefault(false)
        maxRemoteErrorLogCount = clientAppSettingsDTO.maxRemoteErrorLogCount.toInt()
        disableAvSynchronization = clientAppSettingsDTO.disableAVSynchronization
        tcpAudioPlayerBuffersCount = clientAppSettingsDTO.tcpAudioPlayerBuffersCount.toInt()
        httpAudioPlayerBuffersCount = clientAppSettingsDTO.httpAudioPlayerBuffersCount.toInt()
        isAvProcessingDisabled = clientAppSettingsDTO.disableProcessingAV
        inactivityDisconnectInSeconds = clientAppSettingsDTO.mobileInactivityDisconnectInSeconds.toInt()
        inactivityWarningInSeconds = clientAppSettingsDTO.mobileInactivityWarningInSeconds.toInt()
        inactivityWarningForNoWaitingInSeconds = clientAppSettingsDTO.inactivityWarningForNoAuthenticateCustomer.toInt()
        inactivityDisconnectForNoWaitingInSeconds = clientAppSettingsDTO.inactivityDisconnectionForNoAuthenticateCustomer.toInt()
        omitTechnicalSetupDiag = clientAppSettingsDTO.omitTechnicalSetupDiag
        omitTcpConnectivityTest = clientAppSettingsDTO.omitTcpConnectivityTest
        // Falls back to DEFAULT_TEST_DURATION when null. For example, a null
        // networkSpeedTestDurationMilis gives 5000L, while 3000 gives 3000L.
        networkSpeedDurationMilis = (clientAppSettingsDTO.networkSpeedTestDurationMilis ?: DEFAULT_TEST_DURATION).toLong()
        networkSpeedURLAudioOnly = clientAppSettingsDTO.networkSpeedURLAudioOnly
        networkSpeedURLAudioVideo = clientAppSettingsDTO.networkSpeedURLAudioVideo
        tcpConnectivityTestDurationMillis = (clientAppSettingsDTO.tcpConnectivityTestMaxDurationMilis ?: DEFAULT_TEST_DURATION).toLong()
        forceHttpTunelling = clientAppSettingsDTO.forceHttpTunneling
        networkSpeedRequiredAudioOnlyKbps = clientAppSettingsDTO.networkSpeedRequiredAudioOnlyKbps
        networkSpeedRequiredAudioVideoKbps = clientAppSettingsDTO.networkSpeedRequiredAudioVideoKbps
        clientVideoStreamDowngradeTimeWindowMs = clientAppSettingsDTO.clientVideoStreamDowngradeTimeWindowMs.toInt()

        showAdCampaign = clientAppSettingsDTO.showAdCampaign
        showStaticImageAd = clientAppSettingsDTO.showStaticImageAd
        staticImageAdType = clientAppSettingsDTO.imageAdType
        marketingPanelOnChatEnabled = clientAppSettingsDTO.marketingPanelOnChatEnabled
        marketingPanelOnAudioEnabled = clientAppSettingsDTO.marketingPanelOnAudioEnabled
        marketingPanelOnVideoEnabled = clientAppSettingsDTO.marketingPanelOnVideoEnabled
        timeForSingleImageInSeconds = clientAppSettingsDTO.timeForSingleImageInSeconds.toInt()
        mobileVideoEncodingConfig = clientAppSettingsDTO.mobileVideoEncodingConfig
        isSurveyEnabled = clientAppSettingsDTO.isSurveyEnabled
        surveyIsEnabledForDisconnectedTechnical= clientAppSettingsDTO.surveyIsEnabledForDisconnectedTechnical
        smoothStreamingAdUri = clientAppSettingsDTO.smoothStreamingAdUri

        deploymentSpecificSettings = clientAppSettingsDTO.deploymentSpecificSettings
        mouseInactivityDelay = clientAppSettingsDTO.mouseInactivityDelay.toInt()
        hintDisplayerHintDurationInSeconds = clientAppSettingsDTO.hintDisplayerHintDurationInSeconds.toInt()

        pdfLicenceInfo = clientAppSettingsDTO.pdfSigningLicenseInfo

        clientBackgroundChoose = clientAppSettingsDTO.clientBackgroundChoose

        displayingHyperlinkDisclaimer = clientAppSettingsDTO.displayingHyperlinkDisclaimer
        isMessageBeforeOutOfWorkingHours = clientAppSettingsDTO.isMessageBeforeOutOfWorkingHours ?: false
        timeToDisplayMessageBeforeOutOfWorkingHours = clientAppSettingsDTO.timeToDisplayMessageBeforeOutOfWorkingHours.toInt()
        clientFileTransmissionAllowedExtension = clientAppSettingsDTO.clientFileTransmissionAllowedExtensions
        // Unlike most flags here, a missing channel availability value counts as available, so a
        // null from the server leaves chat, audio and video all enabled.
        isChatChannelAvailable = clientAppSettingsDTO.isChatChannelAvailable ?: true
        isAudioChannelAvailable = clientAppSettingsDTO.isAudioChannelAvailable ?: true
        isVideoChannelAvailable = clientAppSettingsDTO.isVideoChannelAvailable ?: true
        numberOfPhoneSupport = clientAppSettingsDTO.numberOfPhoneSupport
        Timber.d("numberOfPhoneSupport:%s", numberOfPhoneSupport)
        isChatMessageReceivedSoundEnabled = clientAppSettingsDTO.isChatMessageReceivedSoundEnabled
        isConversationUpgradeBlocked = clientAppSettingsDTO.isConversationUpgradeBlocked
        tryToUseWebRtc = clientAppSettingsDTO.tryToUseWebRtc
        webRtcTurnUrls = clientAppSettingsDTO.webRtcTurnUrls
        // Stored under the "BusinessFeatureOnServer" name. The manually set continuous chat flag
        // from config is left untouched.
        isContinuousChatBusinessFeatureOnServerEnabled = clientAppSettingsDTO.isContinuousChatEnabled

        mobileAndroidVp8RotationDegreeOffset = clientAppSettingsDTO.mobileAndroidVp8RotationDegreeOffset.toInt()
        isMobileAndroidIsWebrtcBlackListedOpenSLES = clientAppSettingsDTO.mobileAndroidIsWebrtcBlackListedOpenSLES
        isMobileAndroidIsVp8BatPreviewBlackListed = clientAppSettingsDTO.mobileAndroidIsVp8BatPreviewBlackListed

        isSendingLogsEnabled = clientAppSettingsDTO.sendingLogsEnabled

        Timber.d("isContinuousChatEnabled: %s", isContinuousChatBusinessFeatureOnServerEnabled)

        reconnectInitialDelayMs = clientAppSettingsDTO.reconnectInitialDelayMs.toInt()
        reconnectMaxTriesCount = clientAppSettingsDTO.reconnectMaxTriesCount.toInt()
        reconnectMaxTimeBetwwenReconnectsMs = clientAppSettingsDTO.reconnectMaxTimeBetweenReconnectsMs.toInt()
        reconnectTimeoutSec = clientAppSettingsDTO.reconnectTimeoutSec.toInt()

        isPictureInPictureAvailable = clientAppSettingsDTO.isPictureInPictureAvailable ?: false

        messageCountDownloadOnStartup = clientAppSettingsDTO.messageCountDownloadOnStartup.toInt()

        businessFeatures = clientAppSettingsDTO.clientBusinessFeatures
        clientFileTransmissionAllowedExtension = clientAppSettingsDTO.clientFileTransmissionAllowedExtensions

        showDisclaimerMessage = clientAppSettingsDTO.showDisclaimerMessage ?: false

        showOptionReturnToBanking = clientAppSettingsDTO.showOptionReturnToBanking ?: false

        blockSendingMessagesOWH = clientAppSettingsDTO.blockSendingMessagesOWH ?: false

        permissionToDownloadFile = clientAppSettingsDTO.permissionToDownloadFile ?: false

        askForPendingCallbacks = clientAppSettingsDTO.askForPendingCallbacks ?: false

        // A missing interval or stop-after value becomes 1 rather than 0.
        pendingCallbacksIntervalInSeconds = clientAppSettingsDTO.getPendingCallbacksIntervalInSeconds ?: 1

        pendingCallbacksStopAfterInteractionCreatedInSeconds = clientAppSettingsDTO.getPendingCallbacksStopAfterInteractionCreatedInSeconds ?: 1

        blockVp8Interaction = clientAppSettingsDTO.blockVp8Interaction ?: false

        mobileEnableHorizontalPresentation = clientAppSettingsDTO.mobileEnableHorizontalPresentation ?: false

        // A missing mode becomes Unknown, which replaces the field's initial RecordAll.
        recordAudioVideoInteractionMode = clientAppSettingsDTO.recordAudioVideoInteraction ?: RecordAudioVideoInteraction.Unknown

        isClientChatHidden = clientAppSettingsDTO.isClientChatHidden ?: false

        isClientFileManagerHidden = clientAppSettingsDTO.isClientFileManagerHidden ?: false

        // For example, a null or 0 from the server gives 1, and 15 stays 15.
        wcagMobileWaitingForConnectionTimeFrameForHint = clientAppSettingsDTO.wcagMobileWaitingForConnectionTimeFrameForHint.asNonNullOrZero()

        surveyConsentConfirmationTimeoutMillis = clientAppSettingsDTO.surveyConsentConfirmationTimeoutMillis.orZero()

        surveyWaitForCallbackEnabled = clientAppSettingsDTO.surveyWaitForCallbackEnabled ?: false

        // All five statistics frequencies pass through asNonNullOrZero, so none can reach
        // InteractionStatsConfiguration as zero or null.
        val sentBandwidthFrequency = clientAppSettingsDTO.histSentBandwidthFrequencyInSecond.asNonNullOrZero()
        val receivedBandwidthFrequency = clientAppSettingsDTO.histReceivedBandwidthFrequencyInSecond.asNonNullOrZero()
        val sentFpsFrequency = clientAppSettingsDTO.histSentFpsFrequencyInSecond.asNonNullOrZero()
        val receivedFpsFrequency = clientAppSettingsDTO.histReceivedFpsFrequencyInSecond.asNonNullOrZero()
        val sentToServerFrequency = clientAppSettingsDTO.histSentToServerFrequencyInSecond.asNonNullOrZero()
        val histLoggingEnabled =  clientAppSettingsDTO.histLoggingIsEnabled ?: false
        // Missing active-for values are passed on as empty strings so that the statistics
        // configuration never receives null.
        val sentBandwidthActiveFor = clientAppSettingsDTO.histSentBandwidthActiveFor ?: ""
        val sentFpsActiveFor = clientAppSettingsDTO.histSentFpsActiveFor ?: ""
        val receivedFpsActiveFor = clientAppSettingsDTO.histReceivedFpsActiveFor ?: ""
        val receivedBandwidthActiveFor = clientAppSettingsDTO.histReceivedBandwidthActiveFor ?: ""
        val channelReconnectActiveFor = clientAppSettingsDTO.histChannelReconnectActiveFor ?: ""

        // The arguments are positional and must keep this order, matching
        // InteractionStatsConfiguration's parameter list.
        interactionStatsConfiguration = InteractionStatsConfiguration(
            sentBandwidthFrequency,
            receivedBandwidthFrequency,
            sentFpsFrequency,
            receivedFpsFrequency,
            sentToServerFrequency,
            histLoggingEnabled,
            sentBandwidthActiveFor,
            sentFpsActiveFor,
            receivedFpsActiveFor,
            receivedBandwidthActiveFor,
            channelReconnectActiveFor
        )
        Timber.d("interactionLogsConf " + interactionStatsConfiguration.toString())
        // These flags are written onto the color provider's current fast customization object. The
        // color parse runs later, in setRemoteSettings' flatMapCompletable step.
        with(getFastCustomizationConfig()) {
            isAgentJoinedInteractionMessageEnabled = clientAppSettingsDTO.agentJoinedInteractionMessageEnabled ?: false
            isAgentTransferMessageEnabled =  clientAppSettingsDTO.agentTransferMessageEnabled ?: false
            isAgentLeftInteractionMessageEnabled =  clientAppSettingsDTO.agentLeftInteractionMessageEnabled ?: false
        }
    }

    private fun setupFileTransmitionConfiguration(clientAppSettingsDTO: ClientAppSettingsDTO) {
        // A new configuration object is built from the whole DTO on every setRemoteSettings call.
        // Holders of the old object returned by getFileTransmissionConfiguration keep that old
        // object.
        fileTransmissionConfiguration = ClientApplicationFileTransmissionConfiguration(clientAppSettingsDTO)
    }

    /**
     * Requires a stored DTO; calling this before setRemoteSettings throws at the first !!. The log
     * line prints both candidate addresses before one is chosen.
     */
    override fun setInteractionSocketAddressFromDTO(){
        Timber.d("clientAppSettingsDTO WebsocketAddress: %s, %s", clientAppSettingsDTO!!.websocketAddress, config.serverWssAddress)
        // The server's address wins when present; otherwise the address already in
        // config.serverWssAddress is written back through setWebSocketAddress.
        if(clientAppSettingsDTO!!.websocketAddress != null)
            config.setWebSocketAddress(clientAppSettingsDTO!!.websocketAddress)
        else
            config.setWebSocketAddress(config.serverWssAddress)
    }

    /**
     * Must assign every val declared without an initializer above (mediumType, subjectId and the
     * three flags). Any such val left unassigned would fail to compile.
     */
    init {
        mediumType = config.interactionType
        subjectId = config.subjectId
        entryType = config.entryType
        isNoWaitingChatEnabledManually = config.enableNoWaitingChat
        isContinuousChatEnabledManually = config.enableContinuousChat
        val externalInteractionToken: CharSequence? = config.externalInteractionToken
        // Only a non-null token with at least one character counts. For example, a null or
        // zero-length token gives false, and any one-character token gives true.
        isStartedFromExternalCommunicator = externalInteractionToken != null && externalInteractionToken != "" && externalInteractionToken.length > 0
        initParams = config.initParams
        protectedBroadcasts = config.protectedBroadcasts
        overrideServerLogFlag = config.overrideServerLogFlag
        logTraceEnabledFlag = config.logTraceEnabledFlag
    }

    /**
     * Nothing runs until the returned Completable is subscribed. The callable then runs on the
     * subscribing thread and stores, copies, configures and notifies, in that order. Only after
     * that does flatMapCompletable run the color parse.
     */
    override fun setRemoteSettings(clientAppSettingsDTO: ClientAppSettingsDTO?) : io.reactivex.Completable
    {
        // io.reactivex.Completable has no toSingleDefault, so the callable goes through RxJava 2's Completable.
        return io.reactivex.Completable.wrap(io.reactivex.Completable.fromCallable {
            // A null DTO becomes an error signal of the returned Completable rather than an
            // exception thrown to the caller. All state, including clientAppSettingsDTO, stays as
            // it was.
            if(clientAppSettingsDTO == null)
                throw VccSystemException("ClientAppSettingsDTO is null")

            Timber.d("ClientAppSettingsDTO:%s", clientAppSettingsDTO)
            // Stored before the copy steps so that setInteractionSocketAddressFromDTO and
            // setFastCustomizationConfigValues, which both read the field with !!, find it set.
            this.clientAppSettingsDTO = clientAppSettingsDTO
            // The cached fields must be filled before notifySubscribers. Otherwise subscribers
            // calling getters would see the previous or initial values.
            setupLivebankSettings(clientAppSettingsDTO)
            setInteractionSocketAddressFromDTO()
            setupFileTransmitionConfiguration(clientAppSettingsDTO)
            // Subscribers are scheduled before the color parse begins, so nothing guarantees they
            // run after styleProvider receives the new fast customization.
            notifySubscribers()
        }).toSingleDefault(Unit)
        .flatMapCompletable{
            // A failing parse makes the whole Completable fail, even though the DTO fields and
            // websocket address are already applied.
            setFastCustomizationConfigValues()
        }
    }

    /**
     * Sets the new media type in the initParams string.
     *
     * @param newMediumType new media type.
     */
    override fun changeInitParamsMediumType(newMediumType: String){
        Timber.d("changeInitParamsMediumType to newMediumType:%s for initParams:%s changing...", newMediumType, initParams)

        // initParams must be non-null here, or !! throws. Each replace swaps only the letter after
        // "mediumType=", so any following characters stay. For example, "a=1&mediumType=A" with
        // "V" becomes "a=1&mediumType=V".
        initParams = initParams!!.replace("mediumType=C", "mediumType=$newMediumType")
            .replace("mediumType=A", "mediumType=$newMediumType")
            .replace("mediumType=V", "mediumType=$newMediumType")

        Timber.d("changeInitParamsMediumType to newMediumType:%s for initParams:%s changed", newMediumType, initParams)
    }

    /**
     * This getter and the others below that dereference clientAppSettingsDTO with !! throw if
     * called before setRemoteSettings stored a DTO.
     */
    override fun isLowQualityConnectionInformationEnabled(): Boolean = clientAppSettingsDTO!!.isLowQualityConnectionInformationEnabled

    /**
     * With settings present, the action runs at once on the caller's thread. Otherwise it joins
     * remoteSettingsSubscribers and, since that list is not cleared, runs on the io scheduler on
     * every later setRemoteSettings call.
     */
    override fun invokeWhenRemoteSettingsAvailable(action: Action1<IClientApplicationConfigurationProvider>) {
        if(clientAppSettingsDTO != null) action.call(this)
        else
            remoteSettingsSubscribers.add(action)
    }

    override fun omitTechnicalSetupDiag() = omitTechnicalSetupDiag
    override fun omitTcpConnectivityTest() = omitTcpConnectivityTest

    override fun getTcpConnectivityTestMaxDurationMilis() = tcpConnectivityTestDurationMillis

    override fun getNetworkSpeedDurationMilis() = networkSpeedDurationMilis

    /**
     * Reads the DTO directly, not the cached isAudioVideoStreamMonitoringEnabled field, so it
     * requires a stored DTO.
     */
    override fun isEnabledAudioVideoStreamMonitoring(): Boolean = clientAppSettingsDTO!!.enableAudioVideoStreamMonitoring

    override fun getAVStreamMonitorWindowSizeMilliseconds() = clientAppSettingsDTO!!.avStreamMonitorWindowSizeMilliseconds.toInt()

    override fun getAVStreamMonitorCutoffThresholdPercentAudio() = clientAppSettingsDTO!!.avStreamMonitorCutoffThresholdPercentAudio.toInt()

    override fun getAVStreamMonitorCutoffThresholdPercentVideo() = clientAppSettingsDTO!!.avStreamMonitorCutoffThresholdPercentVideo.toInt()

    override fun getAVStreamMonitorConsecutiveCutoffTimeOutMs() = clientAppSettingsDTO!!.avStreamMonitorConsecutiveCutoffTimeOutMs.toInt()

    /**
     * The only DTO-backed getter here that uses a safe call, so it returns null, not an exception,
     * before settings arrive.
     */
    override fun getHolidayList(): Array<HolidayParameterItem>? = clientAppSettingsDTO?.holidayList

    override fun getClientVideoStreamFpsCutoffPercentage() = clientAppSettingsDTO!!.clientVideoStreamFpsCutoffPercentage.toInt()

    override fun isEnabledHttpVideoBandwidthAdaptation(): Boolean = clientAppSettingsDTO!!.enableHttpVideoBandwidthAdaptation

    override fun isEnabledBandwidthUpgrade(): Boolean = clientAppSettingsDTO!!.enableBandwidthUpgrade

    override fun isEnabledBandwidthDowngrade(): Boolean = clientAppSettingsDTO!!.enableBandwidthDowngrade

    override fun getDowngradeDecisionMaximumWaitMs() = clientAppSettingsDTO!!.downgradeDecisionMaximumWaitMs.toInt()

    override fun getBandwidthDowngradeReservePercent() = clientAppSettingsDTO!!.bandwidthDowngradeReservePercent.toInt()

    override fun getBandwidthStableChangeRateMarginKbps() = clientAppSettingsDTO!!.bandwidthStableChangeRateMarginKbps.toInt()

    override fun getUpgradeProbingAcceptabilityLevelPercent() = clientAppSettingsDTO!!.upgradeProbingAcceptabilityLevelPercent.toInt()

    override fun getUpgradeProbingBwEpsilonKbps() = clientAppSettingsDTO!!.upgradeProbingBwEpsilonKbps.toInt()

    override fun getUpgradeProbingCoolDownTimeMs() = clientAppSettingsDTO!!.upgradeProbingCoolDownTimeMs.toInt()

    override fun getUpgradeProbingInitialBandwidthStepKbps() = clientAppSettingsDTO!!.upgradeProbingInitialBandwidthStepKbps.toInt()

    override fun getUpgradeProbingMinStableBwKbps() = clientAppSettingsDTO!!.upgradeProbingMinStableBwKbps.toInt()

    override fun getUpgradeProbingSleepingTimeBeforeProbingMs() = clientAppSettingsDTO!!.upgradeProbingSleepingTimeBeforeProbingMs.toInt()

    override fun getUpgradeProbingShyPeriodLengthMs() = clientAppSettingsDTO!!.upgradeProbingShyPeriodLengthMs.toInt()

    override fun getUpgradeStepSizeFactorPercent() = clientAppSettingsDTO!!.upgradeStepSizeFactorPercent.toInt()

    override fun getUpgradeUpperLimitKbps() = clientAppSettingsDTO!!.upgradeUpperLimitKbps.toInt()

    override fun getUpgradeProbingStabilizingPeriodLengthMs() = clientAppSettingsDTO!!.upgradeProbingStabilizingPeriodLengthMs.toInt()

    override fun getUpgradeProbingVerifyingPeriodLengthMs() = clientAppSettingsDTO!!.upgradeProbingVerifyingPeriodLengthMs.toInt()

    override fun getUpgradeProbingVerificationAttemptsToPass() = clientAppSettingsDTO!!.upgradeProbingVerificationAttemptsToPass.toInt()

    override fun getUpgradeProbingStepFactorPercent() = clientAppSettingsDTO!!.upgradeProbingStepFactorPercent.toInt()

    override fun getUpgradeInitialStepKbps() = clientAppSettingsDTO!!.upgradeInitialStepKbps.toInt()

    override fun getUpgradeEnableProbingToRaiseVideo(): Boolean = clientAppSettingsDTO!!.upgradeEnableProbingToRaiseVideo

    override fun getUpgradeStepTimeDeltaMs() = clientAppSettingsDTO!!.upgradeStepTimeDeltaMs.toInt()

    override fun getUpgradeStartTimeSinceLastCongestionMs() = clientAppSettingsDTO!!.upgradeStartTimeSinceLastCongestionMs.toInt()

    override fun getMovingTimeAverageWindowMs() = clientAppSettingsDTO!!.movingTimeAverageWindowMs.toInt()

    override fun getConsecutiveDowngradeTimeOutMs() = clientAppSettingsDTO!!.consecutiveDowngradeTimeOutMs.toInt()

    override fun getBandwidthApproximationWindowSize() = clientAppSettingsDTO!!.bandwidthApproximationWindowSize.toInt()

    override fun getChangeConnectionPreferenceTimeout() = clientAppSettingsDTO!!.changeConnectionPreferenceTimeout.toInt()

    override fun getMaxUploadedFileSizeInBytes() = clientAppSettingsDTO!!.maxUploadedFileSizeInBytes.toInt()

    override fun getAnnotationHighlighterPenConfig(): String = clientAppSettingsDTO!!.annotationHighlighterPenConfig

    override fun getAnnotationArrowSvg(): String = clientAppSettingsDTO!!.annotationArrowSvg

    override fun getBroadcastPermission(): String?
    {
        // With protected broadcasts off, null means no permission is required.
        if (!protectedBroadcasts) return null
        // Builds the permission name from the application's package. For example, a package p
        // gives "p.vcc.communication.RECEIVE_BROADCASTS".
        return context.applicationContext.packageName + ".vcc.communication.RECEIVE_BROADCASTS"
    }
    /**
     * Unlike invokeWhenRemoteSettingsAvailable, this never calls the action right away, even when
     * settings are already present. It runs only on later setRemoteSettings calls.
     */
    override fun subscribeToSettingsChanges(action: Action1<IClientApplicationConfigurationProvider>) {
        remoteSettingsSubscribers.add(action)
    }
    override fun isStartedFromExternalCommunicator() = isStartedFromExternalCommunicator
    override fun getInitParams() = initParams

    override fun getStaticImageAdType(): ImageAdType? = staticImageAdType
    override fun hasStaticImageAd(): Boolean = showStaticImageAd
    override fun getTimeForSingleImageInSeconds(): Int = timeForSingleImageInSeconds
    override fun isAvSynchronizationDisabled() = disableAvSynchronization
    override fun getTcpAudioPlayerBuffersCount() = tcpAudioPlayerBuffersCount
    override fun getHttpAudioPlayerBuffersCount() = httpAudioPlayerBuffersCount
    override fun getInactivityDisconnectInSeconds() = inactivityDisconnectInSeconds
    override fun getInactivityWarningInSeconds() = inactivityWarningInSeconds
    override fun getInactivityWarningForNoWaitingInSeconds() = inactivityWarningForNoWaitingInSeconds
    override fun getInactivityDisconnectForNoWaitingInSeconds() = inactivityDisconnectForNoWaitingInSeconds
    override fun isAvProcessingDisabled() = isAvProcessingDisabled
    override fun getCustomerLoggerLevel(): LoggerLevel? = customerLoggerLevel
    override fun getRemoteLoggerLevel(): LoggerLevel? = remoteLoggerLevel
    /**
     * A local override flag forces this and the next two display permissions to true, whatever the
     * server sent.
     */
    override fun getCustomerAllowDisplayDebugOptions(): Boolean = isLogsOverridden() || allowDisplayDebugOptions
    override fun getCustomerAllowDisplayErrorMessages(): Boolean = isLogsOverridden() || allowDisplayErrorMessages
    override fun getCustomerAllowDisplayLogs(): Boolean = isLogsOverridden() || allowDisplayLogs
    /**
     * For example, with no override and a server value of 7 this returns 7; with an override it
     * returns 5.
     */
    override fun getCustomerMaxRemoteErrorLogCount(): Int = if(isLogsOverridden()) DEFAULT_MAX_REMOTE_ERROR_LOG_COUNT else maxRemoteErrorLogCount
    override fun isHyperLinkWithImageEnabled(): Boolean = clientAppSettingsDTO!!.isHyperLinkWithImageEnabled
    override fun getMediaBuffersLengthTcpMilliseconds()  = mediaBuffersLengthTcpMilliseconds
    override fun getMediaBuffersLengthHttpMilliseconds()  = mediaBuffersLengthHttpMilliseconds
    override fun getAdditionalBufferingTimeMilliseconds()  = additionalBufferingTimeMilliseconds
    override fun isSecureTransmission() = useSSL
    override fun getMaxMessageLength() = maxMessageLength
    override fun hasVideoAd() = showAdCampaign
    override fun getMarketingPanelOnVideoEnabled(): Boolean = marketingPanelOnVideoEnabled
    override fun getMarketingPanelOnChatEnabled(): Boolean = marketingPanelOnChatEnabled
    override fun getMarketingPanelOnAudioEnabled(): Boolean = marketingPanelOnAudioEnabled
    override fun getSmoothStreamingAdUri() = smoothStreamingAdUri
    /**
     * Always null; the server-provided ad address is available only through
     * getSmoothStreamingAdUri.
     */
    override fun getStreamingAdUri():String? = null
    override fun getVersionText(): String
    {
        // Prefixes the library version with "V:", so version x becomes "V:x".
        val versionText = "V:${VccLibVersion.getVersion()}"
        Timber.d("VersionText:$versionText")
        return versionText
    }
    override fun isSendingLogsEnabled() = isSendingLogsEnabled
    override fun getLogConfigText(): String
    {
        // Joins six labelled values with commas in the fixed order LL, RL, ADD, ADL, AE, OV. ADD,
        // ADL and AE use the override-aware getters, so an active override shows them as enabled.
        val logConfigText =  "LL:${customerLoggerLevel.toSimpleString()},RL:${remoteLoggerLevel.toSimpleString()},ADD:${getCustomerAllowDisplayDebugOptions().toSimpleString()},ADL:${getCustomerAllowDisplayLogs().toSimpleString()},AE:${getCustomerAllowDisplayErrorMessages().toSimpleString()},OV:${isLogsOverridden().toSimpleString()}"
        Timber.d("LogConfigText:$logConfigText")
        return logConfigText
    }
    override fun getDeploymentSpecificSettings(): String? = deploymentSpecificSettings
    override fun isAgentOccupancyInformation(): Boolean = clientAppSettingsDTO!!.isAgentOccupancyInformation
    override fun getTimeToDisplayAgentOccupancyInformation() = clientAppSettingsDTO!!.timeToDisplayAgentOccupancyInformation.toLong()
    override fun getNetworkSpeedURLAudioVideo(): String?
    {
        return networkSpeedURLAudioVideo
    }
    override fun getNetworkSpeedURLAudioOnly(): String?
    {
        return networkSpeedURLAudioOnly
    }
    override fun getNetworkSpeedRequiredAudioVideoKbps() = networkSpeedRequiredAudioVideoKbps
    override fun getNetworkSpeedRequiredAudioOnlyKbps() = networkSpeedRequiredAudioOnlyKbps
    override fun getClientVideoStreamDowngradeTimeWindowMs() = clientVideoStreamDowngradeTimeWindowMs
    override fun isMobileAndroidIsWebrtcBlackListedOpenSLES() = isMobileAndroidIsWebrtcBlackListedOpenSLES
    override fun getMouseInactivityDelay(): Int = mouseInactivityDelay
    override fun geHintDisplayerHintDurationInSeconds() = hintDisplayerHintDurationInSeconds
    override fun getMobileVideoEncodingConfig() = mobileVideoEncodingConfig
    override fun getMobileAndroidVp8RotationDegreeOffset() = mobileAndroidVp8RotationDegreeOffset
    override fun getIsSurveyEnabled() = isSurveyEnabled
    override fun getSurveyIsEnabledForDisconnectedTechnical() = surveyIsEnabledForDisconnectedTechnical
    override fun getSurveyConsentConfirmationTimeoutMillis() = surveyConsentConfirmationTimeoutMillis
    override fun getSurveyWaitForCallbackEnabled() = surveyWaitForCallbackEnabled
    override fun getPdfLicenceInfo() = pdfLicenceInfo
    override fun showDisclaimerMessage() = showDisclaimerMessage
    override fun getNumberOfPhoneSupport(): String? = numberOfPhoneSupport
    /**
     * Same exact-name membership test as screen sharing and conversation export, against the
     * "Conference" entry.
     */
    override fun isConferenceEnabled() = businessFeatures?.contains(CONFERENCE_FEATURE) ?: false
    override fun isChatChannelAvailable(): Boolean = isChatChannelAvailable
    override fun isAudioChannelAvailable(): Boolean = isAudioChannelAvailable
    override fun isVideoChannelAvailable() = isVideoChannelAvailable
    override fun isMobileAndroidIsVp8BatPreviewBlackListed() = isMobileAndroidIsVp8BatPreviewBlackListed
    override fun isClientChatHidden(): Boolean = isClientChatHidden
    override fun isClientFileManagerHidden(): Boolean = isClientFileManagerHidden
    override fun getWcagTimeInSecondsForAnnouncingApplicationState() = wcagMobileWaitingForConnectionTimeFrameForHint
    override fun getClientFileTransmissionAllowedExtension(): Array<String>? = clientFileTransmissionAllowedExtension
    override fun getFileTransmissionConfiguration() = fileTransmissionConfiguration
    override fun getClientBackgroundChoose(): Boolean = clientBackgroundChoose
    override fun getForceHttpTunelling(): Boolean = forceHttpTunelling
    override fun getHideUiDelay() = hideUiDelay
    override fun getTryToUseWebRtc(): Boolean? = tryToUseWebRtc
    override fun getWebRtcTurnUrls(): Array<TurnUrl>? = webRtcTurnUrls
    override fun isConversationUpgradeBlocked(): Boolean = isConversationUpgradeBlocked
    override fun getInteractionStatsConfiguration(): InteractionStatsConfiguration? = interactionStatsConfiguration
    override fun getPictureInPictureAvailability() = isPictureInPictureAvailable
    override fun getMessageCountDownloadOnStartup() = messageCountDownloadOnStartup
    override fun isMessageBeforeOutOfWorkingHours() = isMessageBeforeOutOfWorkingHours
    override fun timeToDisplayMessageBeforeOutOfWorkingHours() = timeToDisplayMessageBeforeOutOfWorkingHours
    override fun isPermissionToDownloadFile() = permissionToDownloadFile
    override fun isBlockSendingMessagesOWH() = blockSendingMessagesOWH
    override fun getShowOptionReturnToBanking(): Boolean = showOptionReturnToBanking
    override fun askForPendingCallbacks(): Boolean = askForPendingCallbacks
    override fun getPendingCallbacksIntervalInSeconds(): Int  = pendingCallbacksIntervalInSeconds
    override fun getPendingCallbacksStopAfterInteractionCreatedInSeconds(): Int  = pendingCallbacksStopAfterInteractionCreatedInSeconds
    override fun blockVp8(): Boolean = blockVp8Interaction
    override fun mobileEnableHorizontalPresentation(): Boolean = mobileEnableHorizontalPresentation
    override fun getIsChatMessageReceivedSoundEnabled(): Boolean = isChatMessageReceivedSoundEnabled
    override fun isDisplayingHyperlinkDisclaimer(): Boolean = displayingHyperlinkDisclaimer
    override fun isSShideChatInputAndDisclaimerDuringInvitationValid() = ssHideChatInputAndDisclaimerDuringInvitationValid
    /**
     * True when either local flag from config is set. The flags are fixed at construction, so the
     * override cannot change after the object is created.
     */
    override fun isLogsOverridden() = overrideServerLogFlag || logTraceEnabledFlag

    // Missing or zero values fall back to 1
    private fun Int?.asNonNullOrZero(): Int = if (this != null && this != 0) this else 1

    /**
     * Returns the receiver when non-null, otherwise the given default. For example, null with
     * false gives false, and true with false gives true.
     */
    private fun Boolean?.getBoolOrDefault(default:Boolean): Boolean =  this ?: default
}
