/*
 * Holds one snapshot of client settings as plain mutable fields: wrapper Booleans, Integers,
 * Strings, values of several other types, and five arrays, each with a getter and a setter that
 * read or store the field directly. Nothing here computes, checks, defaults or converts a value,
 * so every field starts null and stays null until its setter runs. Getters hand back the stored
 * references, arrays included, so a caller that changes a returned array changes the array this
 * object holds. toString joins every field, in declaration order, into one line and prints arrays
 * through Arrays.toString.
 */
package com.zennotor.vcc.android.rest;

/**
 * The client application settings the server sends (Configuration/GetClientAppSettings).
 */
public class ClientAppSettingsDTO
{
	/**
	 * The Boolean fields run from here down to UpgradeEnableProbingToRaiseVideo, sorted by name.
	 * Each is a wrapper, so a setting can be true, false or null, and null is what a fresh object
	 * holds for every one of them.
	 */
	private Boolean AgentJoinedInteractionMessageEnabled;
	private Boolean AgentLeftInteractionMessageEnabled;
	private Boolean AgentTransferMessageEnabled;
	/**
	 * AllowDisplayDebugOptions, AllowDisplayErrorMessages and AllowDisplayLogs are three separate
	 * wrappers; setting one leaves the other two as they were, null included.
	 */
	private Boolean AllowDisplayDebugOptions;
	private Boolean AllowDisplayErrorMessages;
	private Boolean AllowDisplayLogs;
	/**
	 * A null here is not the same as false: Boolean.TRUE.equals(value) gives false for both, so
	 * code that must tell unset apart from off has to test for null itself.
	 */
	private Boolean AskForPendingCallbacks;
	private Boolean BlockSendingMessagesOWH;
	private Boolean BlockVp8Interaction;
	private Boolean ClientBackgroundChoose;
	private Boolean DisableAVSynchronization;
	private Boolean DisplayingHyperlinkDisclaimer;
	/**
	 * EnableAudioVideoStreamMonitoring shares a theme with the AvStreamMonitor Integer fields
	 * below, but nothing in this class ties them together; each is set and read on its own.
	 */
	private Boolean EnableAudioVideoStreamMonitoring;
	/**
	 * EnableBandwidthDowngrade and EnableBandwidthUpgrade are independent wrappers, so both,
	 * either or neither may be true at once, and nothing here rejects any of the nine true, false
	 * and null pairings.
	 */
	private Boolean EnableBandwidthDowngrade;
	private Boolean EnableBandwidthUpgrade;
	private Boolean EnableHttpVideoBandwidthAdaptation;
	private Boolean ForceHttpTunneling;
	private Boolean HistLoggingIsEnabled;
	/**
	 * Fields with an Is prefix keep that prefix in their accessor names as well, so the getter for
	 * this one is getIsAgentOccupancyInformation.
	 */
	private Boolean IsAgentOccupancyInformation;
	private Boolean IsAudioChannelAvailable;
	private Boolean IsChatChannelAvailable;
	private Boolean IsChatMessageReceivedSoundEnabled;
	private Boolean IsClientChatHidden;
	private Boolean IsClientFileManagerHidden;
	private Boolean IsContinuousChatEnabled;
	private Boolean IsConversationUpgradeBlocked;
	private Boolean IsHyperLinkWithImageEnabled;
	private Boolean IsLowQualityConnectionInformationEnabled;
	private Boolean IsMessageBeforeOutOfWorkingHours;
	private Boolean IsPictureInPictureAvailable;
	private Boolean IsSurveyEnabled;
	private Boolean IsVideoChannelAvailable;
	/**
	 * The three MarketingPanelOn flags are held separately, one per suffix; a caller that wants a
	 * single answer for all of them must combine the three values itself.
	 */
	private Boolean MarketingPanelOnAudioEnabled;
	private Boolean MarketingPanelOnChatEnabled;
	private Boolean MarketingPanelOnVideoEnabled;
	private Boolean MobileAndroidIsVp8BatPreviewBlackListed;
	private Boolean MobileAndroidIsWebrtcBlackListedOpenSLES;
	private Boolean MobileEnableHorizontalPresentation;
	/**
	 * OmitTcpConnectivityTest does not clear or guard TcpConnectivityTestMaxDurationMilis further
	 * down; that Integer keeps whatever value it was given whatever this flag holds.
	 */
	private Boolean OmitTcpConnectivityTest;
	private Boolean OmitTechnicalSetupDiag;
	private Boolean PermissionToDownloadFile;
	private Boolean SecureTransmission;
	private Boolean SendingLogsEnabled;
	private Boolean ShowAdCampaign;
	private Boolean ShowDisclaimerMessage;
	private Boolean ShowOptionReturnToBanking;
	private Boolean ShowStaticImageAd;
	private Boolean SsHideChatInputAndDisclaimerDuringInvValid;
	/**
	 * SurveyIsEnabledForDisconnectedTechnical and SurveyWaitForCallbackEnabled are not derived
	 * from IsSurveyEnabled; each can be true while IsSurveyEnabled is false or null.
	 */
	private Boolean SurveyIsEnabledForDisconnectedTechnical;
	private Boolean SurveyWaitForCallbackEnabled;
	private Boolean TryToUseWebRtc;
	private Boolean UpgradeEnableProbingToRaiseVideo;
	/**
	 * The Integer fields begin here, again sorted by name. The suffix on most names, such as Ms,
	 * Seconds, Kbps or Percent, is the only sign of a unit, since nothing in the class converts,
	 * bounds or defaults these values.
	 */
	private Integer AdditionalBufferingTimeMilliseconds;
	private Integer AvStreamMonitorConsecutiveCutoffTimeOutMs;
	/**
	 * Nothing limits this or the other Percent fields to 0 through 100; a setter call with 250 or
	 * -5 is stored just as given.
	 */
	private Integer AvStreamMonitorCutoffThresholdPercentAudio;
	private Integer AvStreamMonitorCutoffThresholdPercentVideo;
	private Integer AvStreamMonitorWindowSizeMilliseconds;
	/**
	 * Unlike most of its neighbours this name carries no unit suffix, and nothing in the class
	 * fixes one; the same holds for ChangeConnectionPreferenceTimeout, MouseInactivityDelay and
	 * the TimeToDisplay fields.
	 */
	private Integer BandwidthApproximationWindowSize;
	private Integer BandwidthDowngradeReservePercent;
	private Integer BandwidthStableChangeRateMarginKbps;
	/**
	 * No unit appears in this name; a caller has to learn the unit from wherever the value is
	 * produced, since it is stored as a bare number.
	 */
	private Integer ChangeConnectionPreferenceTimeout;
	private Integer ClientVideoStreamDowngradeTimeWindowMs;
	private Integer ClientVideoStreamFpsCutoffPercentage;
	private Integer ConsecutiveDowngradeTimeOutMs;
	private Integer DowngradeDecisionMaximumWaitMs;
	private Integer FileTransmissionChunkSizeReductionThrottleTimeMs;
	/**
	 * A count held as a wrapper; zero, a negative number and null are all accepted and kept, so
	 * the code that reads it decides what each of those means.
	 */
	private Integer FileTransmissionErrorThreshold;
	private Integer FileTransmissionMinimumIntervalMs;
	/**
	 * Because getters are named get plus the field name, this field gives a getter with a doubled
	 * prefix, getGetPendingCallbacksIntervalInSeconds.
	 */
	private Integer GetPendingCallbacksIntervalInSeconds;
	private Integer GetPendingCallbacksStopAfterInteractionCreatedInSeconds;
	private Integer HintDisplayerHintDurationInSeconds;
	private Integer HistReceivedBandwidthFrequencyInSecond;
	private Integer HistReceivedFpsFrequencyInSecond;
	private Integer HistSentBandwidthFrequencyInSecond;
	private Integer HistSentFpsFrequencyInSecond;
	private Integer HistSentToServerFrequencyInSecond;
	/**
	 * HttpAudioPlayerBuffersCount and TcpAudioPlayerBuffersCount are two separate values, one per
	 * transport in the name; setting one has no effect on the other.
	 */
	private Integer HttpAudioPlayerBuffersCount;
	/**
	 * This and InactivityWarningForNoAuthenticateCustomer carry no unit in their names, and
	 * nothing here checks that the warning value is below the disconnection value.
	 */
	private Integer InactivityDisconnectionForNoAuthenticateCustomer;
	private Integer InactivityWarningForNoAuthenticateCustomer;
	/**
	 * Nothing in this class trims or checks chat text against this number; it is only a stored
	 * limit for other code to apply.
	 */
	private Integer MaxChatMessageLength;
	private Integer MaxRemoteErrorLogCount;
	/**
	 * Held as an Integer, so the largest limit it can carry is 2,147,483,647 bytes, just under 2
	 * GiB; a larger limit cannot be represented in this field.
	 */
	private Integer MaxUploadedFileSizeInBytes;
	private Integer MediaBuffersLengthHttpMilliseconds;
	private Integer MediaBuffersLengthTcpMilliseconds;
	private Integer MessageCountDownloadOnStartup;
	/**
	 * No range check is applied, so an offset such as -90 or 450 is stored unchanged; any
	 * reduction to a 0 to 359 range must happen where the value is used.
	 */
	private Integer MobileAndroidVp8RotationDegreeOffset;
	/**
	 * Nothing orders this against MobileInactivityWarningInSeconds; a warning of 300 with a
	 * disconnect of 60 is accepted just as readily as the reverse.
	 */
	private Integer MobileInactivityDisconnectInSeconds;
	private Integer MobileInactivityWarningInSeconds;
	private Integer MouseInactivityDelay;
	private Integer MovingTimeAverageWindowMs;
	private Integer NetworkSpeedRequiredAudioOnlyKbps;
	private Integer NetworkSpeedRequiredAudioVideoKbps;
	private Integer NetworkSpeedTestDurationMilis;
	/**
	 * The four Reconnect fields mix units by name: three end in Ms or Count and
	 * ReconnectTimeoutSec ends in Sec, so a caller comparing them must scale first, for example 2
	 * seconds is 2000 milliseconds.
	 */
	private Integer ReconnectInitialDelayMs;
	private Integer ReconnectMaxTimeBetweenReconnectsMs;
	/**
	 * Zero or a negative count is stored as given; whether that means no retries is decided by the
	 * code that reads it.
	 */
	private Integer ReconnectMaxTriesCount;
	private Integer ReconnectTimeoutSec;
	private Integer SurveyConsentConfirmationTimeoutMillis;
	private Integer TcpAudioPlayerBuffersCount;
	private Integer TcpConnectivityTestMaxDurationMilis;
	private Integer TimeForSingleImageInSeconds;
	private Integer TimeToDisplayAgentOccupancyInformation;
	private Integer TimeToDisplayMessageBeforeOutOfWorkingHours;
	/**
	 * The Upgrade fields from here to UpgradeUpperLimitKbps are independent numbers; nothing
	 * checks, for example, that UpgradeInitialStepKbps is below UpgradeUpperLimitKbps.
	 */
	private Integer UpgradeInitialStepKbps;
	/**
	 * Like the other Percent fields, this keeps any int it is given; a value of 120 is not capped
	 * to 100.
	 */
	private Integer UpgradeProbingAcceptabilityLevelPercent;
	private Integer UpgradeProbingBwEpsilonKbps;
	private Integer UpgradeProbingCoolDownTimeMs;
	private Integer UpgradeProbingInitialBandwidthStepKbps;
	private Integer UpgradeProbingMinStableBwKbps;
	private Integer UpgradeProbingShyPeriodLengthMs;
	private Integer UpgradeProbingSleepingTimeBeforeProbingMs;
	private Integer UpgradeProbingStabilizingPeriodLengthMs;
	/**
	 * UpgradeProbingStepFactorPercent and UpgradeStepSizeFactorPercent are separate fields with
	 * similar names; changing one leaves the other as it was.
	 */
	private Integer UpgradeProbingStepFactorPercent;
	private Integer UpgradeProbingVerificationAttemptsToPass;
	private Integer UpgradeProbingVerifyingPeriodLengthMs;
	private Integer UpgradeStartTimeSinceLastCongestionMs;
	private Integer UpgradeStepSizeFactorPercent;
	private Integer UpgradeStepTimeDeltaMs;
	private Integer UpgradeUpperLimitKbps;
	/**
	 * This name ends without a unit suffix, and the class stores only the bare number.
	 */
	private Integer WcagMobileWaitingForConnectionTimeFrameForHint;
	/**
	 * The String fields begin here, sorted by name. They are stored as raw text; nothing in the
	 * class parses them, so null, an empty string and malformed content all reach callers
	 * unchanged.
	 */
	private String AnnotationArrowSvg;
	private String AnnotationHighlighterPenConfig;
	/**
	 * Held as one opaque String; any structure inside it is parsed, if at all, by whatever code
	 * reads it.
	 */
	private String DeploymentSpecificSettings;
	private String HistChannelReconnectActiveFor;
	private String HistReceivedBandwidthActiveFor;
	private String HistReceivedFpsActiveFor;
	private String HistSentBandwidthActiveFor;
	private String HistSentFpsActiveFor;
	/**
	 * Stored as a single String with no parsing here, so an error in its contents surfaces only in
	 * the code that later interprets it.
	 */
	private String MobileVideoEncodingConfig;
	/**
	 * Kept as a String rather than a java.net.URI, so no syntax check happens when it is set; the
	 * same applies to NetworkSpeedURLAudioVideo and SmoothStreamingAdUri.
	 */
	private String NetworkSpeedURLAudioOnly;
	private String NetworkSpeedURLAudioVideo;
	/**
	 * A String rather than a number, so leading zeros, spaces and symbols are kept exactly as
	 * received.
	 */
	private String NumberOfPhoneSupport;
	private String PdfSigningLicenseInfo;
	private String SmoothStreamingAdUri;
	/**
	 * Stored as plain text with no parsing, so scheme, host and port are not separated or checked
	 * here.
	 */
	private String WebsocketAddress;
	/**
	 * The field shares its name with its type. Java resolves a name in a type position and one in
	 * an expression position separately, so this declaration and this.LoggerLevel in the accessors
	 * both compile.
	 */
	private LoggerLevel LoggerLevel;
	/**
	 * Uses the same type as LoggerLevel but is a separate value; setting one never changes the
	 * other.
	 */
	private LoggerLevel RemoteLoggerLevel;
	/**
	 * Another field named the same as its type; this.ImageAdType in the accessors refers to the
	 * field, and ImageAdType as a return type refers to the type.
	 */
	private ImageAdType ImageAdType;
	/**
	 * The field name and its type name differ here, unlike the fields on either side.
	 */
	private DisableProcessingOption DisableProcessingAV;
	/**
	 * The array fields begin here. A null array and an empty array are distinct states: toString
	 * prints null for the first and [] for the second.
	 */
	private TurnUrl[] WebRtcTurnUrls;
	private String[] ClientFileTransmissionAllowedExtensions;
	private String[] ClientBusinessFeatures;
	/**
	 * The only array of a primitive type, so its entries can never be null, though the array
	 * itself can; Arrays.toString on {1024, 512} prints [1024, 512].
	 */
	private int[] FileTransmissionChunkSizes;
	/**
	 * Elements are printed by toString through their own toString methods, or as null for a
	 * missing element.
	 */
	private HolidayParameterItem[] HolidayList;
	/**
	 * The last field, again named like its type. toString concatenates it directly, which calls
	 * its toString or prints null when unset.
	 */
	private RecordAudioVideoInteraction RecordAudioVideoInteraction;

	/**
	 * Returns the wrapper itself. Using it in an if-test or assigning it to a boolean unboxes it,
	 * which throws NullPointerException when the setting was never set.
	 */
	public Boolean getAgentJoinedInteractionMessageEnabled()
	{
		return this.AgentJoinedInteractionMessageEnabled;
	}

	/**
	 * Keeps the value without any check; passing null puts the setting back to its unset state,
	 * and toString then prints null for it.
	 */
	public void setAgentJoinedInteractionMessageEnabled(Boolean value)
	{
		this.AgentJoinedInteractionMessageEnabled = value;
	}

	public Boolean getAgentLeftInteractionMessageEnabled()
	{
		return this.AgentLeftInteractionMessageEnabled;
	}

	public void setAgentLeftInteractionMessageEnabled(Boolean value)
	{
		this.AgentLeftInteractionMessageEnabled = value;
	}

	public Boolean getAgentTransferMessageEnabled()
	{
		return this.AgentTransferMessageEnabled;
	}

	public void setAgentTransferMessageEnabled(Boolean value)
	{
		this.AgentTransferMessageEnabled = value;
	}

	/**
	 * AllowDisplayDebugOptions has no link to AllowDisplayLogs in this class, so both getters must
	 * be read separately.
	 */
	public Boolean getAllowDisplayDebugOptions()
	{
		return this.AllowDisplayDebugOptions;
	}

	public void setAllowDisplayDebugOptions(Boolean value)
	{
		this.AllowDisplayDebugOptions = value;
	}

	public Boolean getAllowDisplayErrorMessages()
	{
		return this.AllowDisplayErrorMessages;
	}

	public void setAllowDisplayErrorMessages(Boolean value)
	{
		this.AllowDisplayErrorMessages = value;
	}

	public Boolean getAllowDisplayLogs()
	{
		return this.AllowDisplayLogs;
	}

	public void setAllowDisplayLogs(Boolean value)
	{
		this.AllowDisplayLogs = value;
	}

	/**
	 * Reading this flag tells nothing about GetPendingCallbacksIntervalInSeconds; the interval
	 * keeps its own value even when this returns false or null.
	 */
	public Boolean getAskForPendingCallbacks()
	{
		return this.AskForPendingCallbacks;
	}

	public void setAskForPendingCallbacks(Boolean value)
	{
		this.AskForPendingCallbacks = value;
	}

	public Boolean getBlockSendingMessagesOWH()
	{
		return this.BlockSendingMessagesOWH;
	}

	public void setBlockSendingMessagesOWH(Boolean value)
	{
		this.BlockSendingMessagesOWH = value;
	}

	public Boolean getBlockVp8Interaction()
	{
		return this.BlockVp8Interaction;
	}

	public void setBlockVp8Interaction(Boolean value)
	{
		this.BlockVp8Interaction = value;
	}

	public Boolean getClientBackgroundChoose()
	{
		return this.ClientBackgroundChoose;
	}

	public void setClientBackgroundChoose(Boolean value)
	{
		this.ClientBackgroundChoose = value;
	}

	/**
	 * A caller that needs a primitive here should write
	 * Boolean.TRUE.equals(getDisableAVSynchronization()) to avoid unboxing a null.
	 */
	public Boolean getDisableAVSynchronization()
	{
		return this.DisableAVSynchronization;
	}

	public void setDisableAVSynchronization(Boolean value)
	{
		this.DisableAVSynchronization = value;
	}

	public Boolean getDisplayingHyperlinkDisclaimer()
	{
		return this.DisplayingHyperlinkDisclaimer;
	}

	public void setDisplayingHyperlinkDisclaimer(Boolean value)
	{
		this.DisplayingHyperlinkDisclaimer = value;
	}

	public Boolean getEnableAudioVideoStreamMonitoring()
	{
		return this.EnableAudioVideoStreamMonitoring;
	}

	public void setEnableAudioVideoStreamMonitoring(Boolean value)
	{
		this.EnableAudioVideoStreamMonitoring = value;
	}

	/**
	 * Returns only this one flag; the matching upgrade flag has its own getter and may hold a
	 * different value.
	 */
	public Boolean getEnableBandwidthDowngrade()
	{
		return this.EnableBandwidthDowngrade;
	}

	public void setEnableBandwidthDowngrade(Boolean value)
	{
		this.EnableBandwidthDowngrade = value;
	}

	public Boolean getEnableBandwidthUpgrade()
	{
		return this.EnableBandwidthUpgrade;
	}

	public void setEnableBandwidthUpgrade(Boolean value)
	{
		this.EnableBandwidthUpgrade = value;
	}

	public Boolean getEnableHttpVideoBandwidthAdaptation()
	{
		return this.EnableHttpVideoBandwidthAdaptation;
	}

	public void setEnableHttpVideoBandwidthAdaptation(Boolean value)
	{
		this.EnableHttpVideoBandwidthAdaptation = value;
	}

	/**
	 * The stored wrapper is returned as-is; a null result means the setter was never called or was
	 * called with null.
	 */
	public Boolean getForceHttpTunneling()
	{
		return this.ForceHttpTunneling;
	}

	public void setForceHttpTunneling(Boolean value)
	{
		this.ForceHttpTunneling = value;
	}

	public Boolean getHistLoggingIsEnabled()
	{
		return this.HistLoggingIsEnabled;
	}

	public void setHistLoggingIsEnabled(Boolean value)
	{
		this.HistLoggingIsEnabled = value;
	}

	/**
	 * The getter keeps the Is from the field name, so it is getIsAgentOccupancyInformation and not
	 * isAgentOccupancyInformation; tools that look for the is-prefix convention on Boolean
	 * properties will not find it under that name.
	 */
	public Boolean getIsAgentOccupancyInformation()
	{
		return this.IsAgentOccupancyInformation;
	}

	public void setIsAgentOccupancyInformation(Boolean value)
	{
		this.IsAgentOccupancyInformation = value;
	}

	/**
	 * This and the chat and video availability getters read three independent fields; nothing
	 * prevents all three from being false.
	 */
	public Boolean getIsAudioChannelAvailable()
	{
		return this.IsAudioChannelAvailable;
	}

	public void setIsAudioChannelAvailable(Boolean value)
	{
		this.IsAudioChannelAvailable = value;
	}

	public Boolean getIsChatChannelAvailable()
	{
		return this.IsChatChannelAvailable;
	}

	public void setIsChatChannelAvailable(Boolean value)
	{
		this.IsChatChannelAvailable = value;
	}

	public Boolean getIsChatMessageReceivedSoundEnabled()
	{
		return this.IsChatMessageReceivedSoundEnabled;
	}

	public void setIsChatMessageReceivedSoundEnabled(Boolean value)
	{
		this.IsChatMessageReceivedSoundEnabled = value;
	}

	public Boolean getIsClientChatHidden()
	{
		return this.IsClientChatHidden;
	}

	public void setIsClientChatHidden(Boolean value)
	{
		this.IsClientChatHidden = value;
	}

	public Boolean getIsClientFileManagerHidden()
	{
		return this.IsClientFileManagerHidden;
	}

	public void setIsClientFileManagerHidden(Boolean value)
	{
		this.IsClientFileManagerHidden = value;
	}

	public Boolean getIsContinuousChatEnabled()
	{
		return this.IsContinuousChatEnabled;
	}

	public void setIsContinuousChatEnabled(Boolean value)
	{
		this.IsContinuousChatEnabled = value;
	}

	public Boolean getIsConversationUpgradeBlocked()
	{
		return this.IsConversationUpgradeBlocked;
	}

	public void setIsConversationUpgradeBlocked(Boolean value)
	{
		this.IsConversationUpgradeBlocked = value;
	}

	public Boolean getIsHyperLinkWithImageEnabled()
	{
		return this.IsHyperLinkWithImageEnabled;
	}

	public void setIsHyperLinkWithImageEnabled(Boolean value)
	{
		this.IsHyperLinkWithImageEnabled = value;
	}

	public Boolean getIsLowQualityConnectionInformationEnabled()
	{
		return this.IsLowQualityConnectionInformationEnabled;
	}

	public void setIsLowQualityConnectionInformationEnabled(Boolean value)
	{
		this.IsLowQualityConnectionInformationEnabled = value;
	}

	public Boolean getIsMessageBeforeOutOfWorkingHours()
	{
		return this.IsMessageBeforeOutOfWorkingHours;
	}

	public void setIsMessageBeforeOutOfWorkingHours(Boolean value)
	{
		this.IsMessageBeforeOutOfWorkingHours = value;
	}

	public Boolean getIsPictureInPictureAvailable()
	{
		return this.IsPictureInPictureAvailable;
	}

	public void setIsPictureInPictureAvailable(Boolean value)
	{
		this.IsPictureInPictureAvailable = value;
	}

	/**
	 * IsSurveyEnabled and the two other Survey Boolean fields are read separately; this getter
	 * does not combine them.
	 */
	public Boolean getIsSurveyEnabled()
	{
		return this.IsSurveyEnabled;
	}

	public void setIsSurveyEnabled(Boolean value)
	{
		this.IsSurveyEnabled = value;
	}

	public Boolean getIsVideoChannelAvailable()
	{
		return this.IsVideoChannelAvailable;
	}

	public void setIsVideoChannelAvailable(Boolean value)
	{
		this.IsVideoChannelAvailable = value;
	}

	public Boolean getMarketingPanelOnAudioEnabled()
	{
		return this.MarketingPanelOnAudioEnabled;
	}

	public void setMarketingPanelOnAudioEnabled(Boolean value)
	{
		this.MarketingPanelOnAudioEnabled = value;
	}

	public Boolean getMarketingPanelOnChatEnabled()
	{
		return this.MarketingPanelOnChatEnabled;
	}

	public void setMarketingPanelOnChatEnabled(Boolean value)
	{
		this.MarketingPanelOnChatEnabled = value;
	}

	public Boolean getMarketingPanelOnVideoEnabled()
	{
		return this.MarketingPanelOnVideoEnabled;
	}

	public void setMarketingPanelOnVideoEnabled(Boolean value)
	{
		this.MarketingPanelOnVideoEnabled = value;
	}

	public Boolean getMobileAndroidIsVp8BatPreviewBlackListed()
	{
		return this.MobileAndroidIsVp8BatPreviewBlackListed;
	}

	public void setMobileAndroidIsVp8BatPreviewBlackListed(Boolean value)
	{
		this.MobileAndroidIsVp8BatPreviewBlackListed = value;
	}

	public Boolean getMobileAndroidIsWebrtcBlackListedOpenSLES()
	{
		return this.MobileAndroidIsWebrtcBlackListedOpenSLES;
	}

	public void setMobileAndroidIsWebrtcBlackListedOpenSLES(Boolean value)
	{
		this.MobileAndroidIsWebrtcBlackListedOpenSLES = value;
	}

	public Boolean getMobileEnableHorizontalPresentation()
	{
		return this.MobileEnableHorizontalPresentation;
	}

	public void setMobileEnableHorizontalPresentation(Boolean value)
	{
		this.MobileEnableHorizontalPresentation = value;
	}

	public Boolean getOmitTcpConnectivityTest()
	{
		return this.OmitTcpConnectivityTest;
	}

	public void setOmitTcpConnectivityTest(Boolean value)
	{
		this.OmitTcpConnectivityTest = value;
	}

	public Boolean getOmitTechnicalSetupDiag()
	{
		return this.OmitTechnicalSetupDiag;
	}

	public void setOmitTechnicalSetupDiag(Boolean value)
	{
		this.OmitTechnicalSetupDiag = value;
	}

	public Boolean getPermissionToDownloadFile()
	{
		return this.PermissionToDownloadFile;
	}

	public void setPermissionToDownloadFile(Boolean value)
	{
		this.PermissionToDownloadFile = value;
	}

	/**
	 * Returns the stored wrapper; nothing in this class acts on the value or changes any other
	 * field when it is set.
	 */
	public Boolean getSecureTransmission()
	{
		return this.SecureTransmission;
	}

	public void setSecureTransmission(Boolean value)
	{
		this.SecureTransmission = value;
	}

	public Boolean getSendingLogsEnabled()
	{
		return this.SendingLogsEnabled;
	}

	public void setSendingLogsEnabled(Boolean value)
	{
		this.SendingLogsEnabled = value;
	}

	public Boolean getShowAdCampaign()
	{
		return this.ShowAdCampaign;
	}

	public void setShowAdCampaign(Boolean value)
	{
		this.ShowAdCampaign = value;
	}

	public Boolean getShowDisclaimerMessage()
	{
		return this.ShowDisclaimerMessage;
	}

	public void setShowDisclaimerMessage(Boolean value)
	{
		this.ShowDisclaimerMessage = value;
	}

	public Boolean getShowOptionReturnToBanking()
	{
		return this.ShowOptionReturnToBanking;
	}

	public void setShowOptionReturnToBanking(Boolean value)
	{
		this.ShowOptionReturnToBanking = value;
	}

	public Boolean getShowStaticImageAd()
	{
		return this.ShowStaticImageAd;
	}

	public void setShowStaticImageAd(Boolean value)
	{
		this.ShowStaticImageAd = value;
	}

	public Boolean getSsHideChatInputAndDisclaimerDuringInvValid()
	{
		return this.SsHideChatInputAndDisclaimerDuringInvValid;
	}

	public void setSsHideChatInputAndDisclaimerDuringInvValid(Boolean value)
	{
		this.SsHideChatInputAndDisclaimerDuringInvValid = value;
	}

	/**
	 * Not derived from getIsSurveyEnabled; the two can disagree, for example this true while that
	 * one is false.
	 */
	public Boolean getSurveyIsEnabledForDisconnectedTechnical()
	{
		return this.SurveyIsEnabledForDisconnectedTechnical;
	}

	public void setSurveyIsEnabledForDisconnectedTechnical(Boolean value)
	{
		this.SurveyIsEnabledForDisconnectedTechnical = value;
	}

	public Boolean getSurveyWaitForCallbackEnabled()
	{
		return this.SurveyWaitForCallbackEnabled;
	}

	public void setSurveyWaitForCallbackEnabled(Boolean value)
	{
		this.SurveyWaitForCallbackEnabled = value;
	}

	/**
	 * Independent of getWebRtcTurnUrls; the array can be set or null whatever this flag holds.
	 */
	public Boolean getTryToUseWebRtc()
	{
		return this.TryToUseWebRtc;
	}

	public void setTryToUseWebRtc(Boolean value)
	{
		this.TryToUseWebRtc = value;
	}

	public Boolean getUpgradeEnableProbingToRaiseVideo()
	{
		return this.UpgradeEnableProbingToRaiseVideo;
	}

	public void setUpgradeEnableProbingToRaiseVideo(Boolean value)
	{
		this.UpgradeEnableProbingToRaiseVideo = value;
	}

	/**
	 * Returns an Integer, so comparing two settings with == compares references. Integer.valueOf
	 * caches only -128 to 127, so two fields each holding 1000 may fail == even though equals
	 * returns true.
	 */
	public Integer getAdditionalBufferingTimeMilliseconds()
	{
		return this.AdditionalBufferingTimeMilliseconds;
	}

	/**
	 * An int argument is autoboxed, so setAdditionalBufferingTimeMilliseconds(500) stores
	 * Integer.valueOf(500); negative values are kept as well.
	 */
	public void setAdditionalBufferingTimeMilliseconds(Integer value)
	{
		this.AdditionalBufferingTimeMilliseconds = value;
	}

	public Integer getAvStreamMonitorConsecutiveCutoffTimeOutMs()
	{
		return this.AvStreamMonitorConsecutiveCutoffTimeOutMs;
	}

	public void setAvStreamMonitorConsecutiveCutoffTimeOutMs(Integer value)
	{
		this.AvStreamMonitorConsecutiveCutoffTimeOutMs = value;
	}

	/**
	 * A caller writing int p = getAvStreamMonitorCutoffThresholdPercentAudio() gets a
	 * NullPointerException if the value was never set, so check for null first.
	 */
	public Integer getAvStreamMonitorCutoffThresholdPercentAudio()
	{
		return this.AvStreamMonitorCutoffThresholdPercentAudio;
	}

	public void setAvStreamMonitorCutoffThresholdPercentAudio(Integer value)
	{
		this.AvStreamMonitorCutoffThresholdPercentAudio = value;
	}

	public Integer getAvStreamMonitorCutoffThresholdPercentVideo()
	{
		return this.AvStreamMonitorCutoffThresholdPercentVideo;
	}

	public void setAvStreamMonitorCutoffThresholdPercentVideo(Integer value)
	{
		this.AvStreamMonitorCutoffThresholdPercentVideo = value;
	}

	public Integer getAvStreamMonitorWindowSizeMilliseconds()
	{
		return this.AvStreamMonitorWindowSizeMilliseconds;
	}

	public void setAvStreamMonitorWindowSizeMilliseconds(Integer value)
	{
		this.AvStreamMonitorWindowSizeMilliseconds = value;
	}

	/**
	 * The number is returned with no unit conversion, since none is defined in this class.
	 */
	public Integer getBandwidthApproximationWindowSize()
	{
		return this.BandwidthApproximationWindowSize;
	}

	public void setBandwidthApproximationWindowSize(Integer value)
	{
		this.BandwidthApproximationWindowSize = value;
	}

	public Integer getBandwidthDowngradeReservePercent()
	{
		return this.BandwidthDowngradeReservePercent;
	}

	public void setBandwidthDowngradeReservePercent(Integer value)
	{
		this.BandwidthDowngradeReservePercent = value;
	}

	public Integer getBandwidthStableChangeRateMarginKbps()
	{
		return this.BandwidthStableChangeRateMarginKbps;
	}

	public void setBandwidthStableChangeRateMarginKbps(Integer value)
	{
		this.BandwidthStableChangeRateMarginKbps = value;
	}

	public Integer getChangeConnectionPreferenceTimeout()
	{
		return this.ChangeConnectionPreferenceTimeout;
	}

	public void setChangeConnectionPreferenceTimeout(Integer value)
	{
		this.ChangeConnectionPreferenceTimeout = value;
	}

	public Integer getClientVideoStreamDowngradeTimeWindowMs()
	{
		return this.ClientVideoStreamDowngradeTimeWindowMs;
	}

	public void setClientVideoStreamDowngradeTimeWindowMs(Integer value)
	{
		this.ClientVideoStreamDowngradeTimeWindowMs = value;
	}

	public Integer getClientVideoStreamFpsCutoffPercentage()
	{
		return this.ClientVideoStreamFpsCutoffPercentage;
	}

	public void setClientVideoStreamFpsCutoffPercentage(Integer value)
	{
		this.ClientVideoStreamFpsCutoffPercentage = value;
	}

	/**
	 * Returns the stored wrapper unchanged; a value of 0 and an unset null are distinct here and
	 * must be handled apart by the caller.
	 */
	public Integer getConsecutiveDowngradeTimeOutMs()
	{
		return this.ConsecutiveDowngradeTimeOutMs;
	}

	public void setConsecutiveDowngradeTimeOutMs(Integer value)
	{
		this.ConsecutiveDowngradeTimeOutMs = value;
	}

	public Integer getDowngradeDecisionMaximumWaitMs()
	{
		return this.DowngradeDecisionMaximumWaitMs;
	}

	public void setDowngradeDecisionMaximumWaitMs(Integer value)
	{
		this.DowngradeDecisionMaximumWaitMs = value;
	}

	public Integer getFileTransmissionChunkSizeReductionThrottleTimeMs()
	{
		return this.FileTransmissionChunkSizeReductionThrottleTimeMs;
	}

	public void setFileTransmissionChunkSizeReductionThrottleTimeMs(Integer value)
	{
		this.FileTransmissionChunkSizeReductionThrottleTimeMs = value;
	}

	public Integer getFileTransmissionErrorThreshold()
	{
		return this.FileTransmissionErrorThreshold;
	}

	public void setFileTransmissionErrorThreshold(Integer value)
	{
		this.FileTransmissionErrorThreshold = value;
	}

	public Integer getFileTransmissionMinimumIntervalMs()
	{
		return this.FileTransmissionMinimumIntervalMs;
	}

	public void setFileTransmissionMinimumIntervalMs(Integer value)
	{
		this.FileTransmissionMinimumIntervalMs = value;
	}

	/**
	 * The doubled Get comes from prefixing the field name GetPendingCallbacksIntervalInSeconds;
	 * the getter reads only that one field.
	 */
	public Integer getGetPendingCallbacksIntervalInSeconds()
	{
		return this.GetPendingCallbacksIntervalInSeconds;
	}

	public void setGetPendingCallbacksIntervalInSeconds(Integer value)
	{
		this.GetPendingCallbacksIntervalInSeconds = value;
	}

	/**
	 * Not linked to GetPendingCallbacksIntervalInSeconds in this class; either may be null while
	 * the other is set.
	 */
	public Integer getGetPendingCallbacksStopAfterInteractionCreatedInSeconds()
	{
		return this.GetPendingCallbacksStopAfterInteractionCreatedInSeconds;
	}

	public void setGetPendingCallbacksStopAfterInteractionCreatedInSeconds(Integer value)
	{
		this.GetPendingCallbacksStopAfterInteractionCreatedInSeconds = value;
	}

	public Integer getHintDisplayerHintDurationInSeconds()
	{
		return this.HintDisplayerHintDurationInSeconds;
	}

	public void setHintDisplayerHintDurationInSeconds(Integer value)
	{
		this.HintDisplayerHintDurationInSeconds = value;
	}

	public Integer getHistReceivedBandwidthFrequencyInSecond()
	{
		return this.HistReceivedBandwidthFrequencyInSecond;
	}

	public void setHistReceivedBandwidthFrequencyInSecond(Integer value)
	{
		this.HistReceivedBandwidthFrequencyInSecond = value;
	}

	public Integer getHistReceivedFpsFrequencyInSecond()
	{
		return this.HistReceivedFpsFrequencyInSecond;
	}

	public void setHistReceivedFpsFrequencyInSecond(Integer value)
	{
		this.HistReceivedFpsFrequencyInSecond = value;
	}

	public Integer getHistSentBandwidthFrequencyInSecond()
	{
		return this.HistSentBandwidthFrequencyInSecond;
	}

	public void setHistSentBandwidthFrequencyInSecond(Integer value)
	{
		this.HistSentBandwidthFrequencyInSecond = value;
	}

	public Integer getHistSentFpsFrequencyInSecond()
	{
		return this.HistSentFpsFrequencyInSecond;
	}

	public void setHistSentFpsFrequencyInSecond(Integer value)
	{
		this.HistSentFpsFrequencyInSecond = value;
	}

	public Integer getHistSentToServerFrequencyInSecond()
	{
		return this.HistSentToServerFrequencyInSecond;
	}

	public void setHistSentToServerFrequencyInSecond(Integer value)
	{
		this.HistSentToServerFrequencyInSecond = value;
	}

	public Integer getHttpAudioPlayerBuffersCount()
	{
		return this.HttpAudioPlayerBuffersCount;
	}

	public void setHttpAudioPlayerBuffersCount(Integer value)
	{
		this.HttpAudioPlayerBuffersCount = value;
	}

	public Integer getInactivityDisconnectionForNoAuthenticateCustomer()
	{
		return this.InactivityDisconnectionForNoAuthenticateCustomer;
	}

	public void setInactivityDisconnectionForNoAuthenticateCustomer(Integer value)
	{
		this.InactivityDisconnectionForNoAuthenticateCustomer = value;
	}

	public Integer getInactivityWarningForNoAuthenticateCustomer()
	{
		return this.InactivityWarningForNoAuthenticateCustomer;
	}

	public void setInactivityWarningForNoAuthenticateCustomer(Integer value)
	{
		this.InactivityWarningForNoAuthenticateCustomer = value;
	}

	/**
	 * Only returns the stored limit; no chat message is measured or cut in this class.
	 */
	public Integer getMaxChatMessageLength()
	{
		return this.MaxChatMessageLength;
	}

	public void setMaxChatMessageLength(Integer value)
	{
		this.MaxChatMessageLength = value;
	}

	public Integer getMaxRemoteErrorLogCount()
	{
		return this.MaxRemoteErrorLogCount;
	}

	public void setMaxRemoteErrorLogCount(Integer value)
	{
		this.MaxRemoteErrorLogCount = value;
	}

	/**
	 * To compare against a long file length, check for null and then call longValue(); with a
	 * limit of 1,048,576 a file of 2,000,000 bytes is over it.
	 */
	public Integer getMaxUploadedFileSizeInBytes()
	{
		return this.MaxUploadedFileSizeInBytes;
	}

	/**
	 * Negative numbers are accepted and stored as given; Integer cannot hold a limit above
	 * 2,147,483,647.
	 */
	public void setMaxUploadedFileSizeInBytes(Integer value)
	{
		this.MaxUploadedFileSizeInBytes = value;
	}

	public Integer getMediaBuffersLengthHttpMilliseconds()
	{
		return this.MediaBuffersLengthHttpMilliseconds;
	}

	public void setMediaBuffersLengthHttpMilliseconds(Integer value)
	{
		this.MediaBuffersLengthHttpMilliseconds = value;
	}

	public Integer getMediaBuffersLengthTcpMilliseconds()
	{
		return this.MediaBuffersLengthTcpMilliseconds;
	}

	public void setMediaBuffersLengthTcpMilliseconds(Integer value)
	{
		this.MediaBuffersLengthTcpMilliseconds = value;
	}

	public Integer getMessageCountDownloadOnStartup()
	{
		return this.MessageCountDownloadOnStartup;
	}

	public void setMessageCountDownloadOnStartup(Integer value)
	{
		this.MessageCountDownloadOnStartup = value;
	}

	/**
	 * The offset comes back as stored, for example 450 stays 450; any modulo 360 must be applied
	 * by the caller.
	 */
	public Integer getMobileAndroidVp8RotationDegreeOffset()
	{
		return this.MobileAndroidVp8RotationDegreeOffset;
	}

	public void setMobileAndroidVp8RotationDegreeOffset(Integer value)
	{
		this.MobileAndroidVp8RotationDegreeOffset = value;
	}

	/**
	 * Read separately from getMobileInactivityWarningInSeconds; the pair is not checked for order
	 * here.
	 */
	public Integer getMobileInactivityDisconnectInSeconds()
	{
		return this.MobileInactivityDisconnectInSeconds;
	}

	public void setMobileInactivityDisconnectInSeconds(Integer value)
	{
		this.MobileInactivityDisconnectInSeconds = value;
	}

	public Integer getMobileInactivityWarningInSeconds()
	{
		return this.MobileInactivityWarningInSeconds;
	}

	public void setMobileInactivityWarningInSeconds(Integer value)
	{
		this.MobileInactivityWarningInSeconds = value;
	}

	public Integer getMouseInactivityDelay()
	{
		return this.MouseInactivityDelay;
	}

	public void setMouseInactivityDelay(Integer value)
	{
		this.MouseInactivityDelay = value;
	}

	public Integer getMovingTimeAverageWindowMs()
	{
		return this.MovingTimeAverageWindowMs;
	}

	public void setMovingTimeAverageWindowMs(Integer value)
	{
		this.MovingTimeAverageWindowMs = value;
	}

	public Integer getNetworkSpeedRequiredAudioOnlyKbps()
	{
		return this.NetworkSpeedRequiredAudioOnlyKbps;
	}

	public void setNetworkSpeedRequiredAudioOnlyKbps(Integer value)
	{
		this.NetworkSpeedRequiredAudioOnlyKbps = value;
	}

	public Integer getNetworkSpeedRequiredAudioVideoKbps()
	{
		return this.NetworkSpeedRequiredAudioVideoKbps;
	}

	public void setNetworkSpeedRequiredAudioVideoKbps(Integer value)
	{
		this.NetworkSpeedRequiredAudioVideoKbps = value;
	}

	public Integer getNetworkSpeedTestDurationMilis()
	{
		return this.NetworkSpeedTestDurationMilis;
	}

	public void setNetworkSpeedTestDurationMilis(Integer value)
	{
		this.NetworkSpeedTestDurationMilis = value;
	}

	/**
	 * Returns the first delay only; any growth toward ReconnectMaxTimeBetweenReconnectsMs happens
	 * outside this class.
	 */
	public Integer getReconnectInitialDelayMs()
	{
		return this.ReconnectInitialDelayMs;
	}

	public void setReconnectInitialDelayMs(Integer value)
	{
		this.ReconnectInitialDelayMs = value;
	}

	public Integer getReconnectMaxTimeBetweenReconnectsMs()
	{
		return this.ReconnectMaxTimeBetweenReconnectsMs;
	}

	public void setReconnectMaxTimeBetweenReconnectsMs(Integer value)
	{
		this.ReconnectMaxTimeBetweenReconnectsMs = value;
	}

	public Integer getReconnectMaxTriesCount()
	{
		return this.ReconnectMaxTriesCount;
	}

	public void setReconnectMaxTriesCount(Integer value)
	{
		this.ReconnectMaxTriesCount = value;
	}

	/**
	 * This value ends in Sec while its neighbours end in Ms; a timeout of 30 here corresponds to
	 * 30,000 in a millisecond field.
	 */
	public Integer getReconnectTimeoutSec()
	{
		return this.ReconnectTimeoutSec;
	}

	public void setReconnectTimeoutSec(Integer value)
	{
		this.ReconnectTimeoutSec = value;
	}

	public Integer getSurveyConsentConfirmationTimeoutMillis()
	{
		return this.SurveyConsentConfirmationTimeoutMillis;
	}

	public void setSurveyConsentConfirmationTimeoutMillis(Integer value)
	{
		this.SurveyConsentConfirmationTimeoutMillis = value;
	}

	public Integer getTcpAudioPlayerBuffersCount()
	{
		return this.TcpAudioPlayerBuffersCount;
	}

	public void setTcpAudioPlayerBuffersCount(Integer value)
	{
		this.TcpAudioPlayerBuffersCount = value;
	}

	public Integer getTcpConnectivityTestMaxDurationMilis()
	{
		return this.TcpConnectivityTestMaxDurationMilis;
	}

	public void setTcpConnectivityTestMaxDurationMilis(Integer value)
	{
		this.TcpConnectivityTestMaxDurationMilis = value;
	}

	public Integer getTimeForSingleImageInSeconds()
	{
		return this.TimeForSingleImageInSeconds;
	}

	public void setTimeForSingleImageInSeconds(Integer value)
	{
		this.TimeForSingleImageInSeconds = value;
	}

	public Integer getTimeToDisplayAgentOccupancyInformation()
	{
		return this.TimeToDisplayAgentOccupancyInformation;
	}

	public void setTimeToDisplayAgentOccupancyInformation(Integer value)
	{
		this.TimeToDisplayAgentOccupancyInformation = value;
	}

	public Integer getTimeToDisplayMessageBeforeOutOfWorkingHours()
	{
		return this.TimeToDisplayMessageBeforeOutOfWorkingHours;
	}

	public void setTimeToDisplayMessageBeforeOutOfWorkingHours(Integer value)
	{
		this.TimeToDisplayMessageBeforeOutOfWorkingHours = value;
	}

	/**
	 * Returned as stored; whether it exceeds getUpgradeUpperLimitKbps is not checked here.
	 */
	public Integer getUpgradeInitialStepKbps()
	{
		return this.UpgradeInitialStepKbps;
	}

	public void setUpgradeInitialStepKbps(Integer value)
	{
		this.UpgradeInitialStepKbps = value;
	}

	public Integer getUpgradeProbingAcceptabilityLevelPercent()
	{
		return this.UpgradeProbingAcceptabilityLevelPercent;
	}

	public void setUpgradeProbingAcceptabilityLevelPercent(Integer value)
	{
		this.UpgradeProbingAcceptabilityLevelPercent = value;
	}

	public Integer getUpgradeProbingBwEpsilonKbps()
	{
		return this.UpgradeProbingBwEpsilonKbps;
	}

	public void setUpgradeProbingBwEpsilonKbps(Integer value)
	{
		this.UpgradeProbingBwEpsilonKbps = value;
	}

	public Integer getUpgradeProbingCoolDownTimeMs()
	{
		return this.UpgradeProbingCoolDownTimeMs;
	}

	public void setUpgradeProbingCoolDownTimeMs(Integer value)
	{
		this.UpgradeProbingCoolDownTimeMs = value;
	}

	public Integer getUpgradeProbingInitialBandwidthStepKbps()
	{
		return this.UpgradeProbingInitialBandwidthStepKbps;
	}

	public void setUpgradeProbingInitialBandwidthStepKbps(Integer value)
	{
		this.UpgradeProbingInitialBandwidthStepKbps = value;
	}

	public Integer getUpgradeProbingMinStableBwKbps()
	{
		return this.UpgradeProbingMinStableBwKbps;
	}

	public void setUpgradeProbingMinStableBwKbps(Integer value)
	{
		this.UpgradeProbingMinStableBwKbps = value;
	}

	public Integer getUpgradeProbingShyPeriodLengthMs()
	{
		return this.UpgradeProbingShyPeriodLengthMs;
	}

	public void setUpgradeProbingShyPeriodLengthMs(Integer value)
	{
		this.UpgradeProbingShyPeriodLengthMs = value;
	}

	public Integer getUpgradeProbingSleepingTimeBeforeProbingMs()
	{
		return this.UpgradeProbingSleepingTimeBeforeProbingMs;
	}

	public void setUpgradeProbingSleepingTimeBeforeProbingMs(Integer value)
	{
		this.UpgradeProbingSleepingTimeBeforeProbingMs = value;
	}

	public Integer getUpgradeProbingStabilizingPeriodLengthMs()
	{
		return this.UpgradeProbingStabilizingPeriodLengthMs;
	}

	public void setUpgradeProbingStabilizingPeriodLengthMs(Integer value)
	{
		this.UpgradeProbingStabilizingPeriodLengthMs = value;
	}

	public Integer getUpgradeProbingStepFactorPercent()
	{
		return this.UpgradeProbingStepFactorPercent;
	}

	public void setUpgradeProbingStepFactorPercent(Integer value)
	{
		this.UpgradeProbingStepFactorPercent = value;
	}

	/**
	 * A count of attempts, returned unchanged; zero and null are both possible.
	 */
	public Integer getUpgradeProbingVerificationAttemptsToPass()
	{
		return this.UpgradeProbingVerificationAttemptsToPass;
	}

	public void setUpgradeProbingVerificationAttemptsToPass(Integer value)
	{
		this.UpgradeProbingVerificationAttemptsToPass = value;
	}

	public Integer getUpgradeProbingVerifyingPeriodLengthMs()
	{
		return this.UpgradeProbingVerifyingPeriodLengthMs;
	}

	public void setUpgradeProbingVerifyingPeriodLengthMs(Integer value)
	{
		this.UpgradeProbingVerifyingPeriodLengthMs = value;
	}

	public Integer getUpgradeStartTimeSinceLastCongestionMs()
	{
		return this.UpgradeStartTimeSinceLastCongestionMs;
	}

	public void setUpgradeStartTimeSinceLastCongestionMs(Integer value)
	{
		this.UpgradeStartTimeSinceLastCongestionMs = value;
	}

	public Integer getUpgradeStepSizeFactorPercent()
	{
		return this.UpgradeStepSizeFactorPercent;
	}

	public void setUpgradeStepSizeFactorPercent(Integer value)
	{
		this.UpgradeStepSizeFactorPercent = value;
	}

	public Integer getUpgradeStepTimeDeltaMs()
	{
		return this.UpgradeStepTimeDeltaMs;
	}

	public void setUpgradeStepTimeDeltaMs(Integer value)
	{
		this.UpgradeStepTimeDeltaMs = value;
	}

	/**
	 * No ordering against the other Upgrade fields is enforced, so a caller must handle an upper
	 * limit below the initial step.
	 */
	public Integer getUpgradeUpperLimitKbps()
	{
		return this.UpgradeUpperLimitKbps;
	}

	public void setUpgradeUpperLimitKbps(Integer value)
	{
		this.UpgradeUpperLimitKbps = value;
	}

	public Integer getWcagMobileWaitingForConnectionTimeFrameForHint()
	{
		return this.WcagMobileWaitingForConnectionTimeFrameForHint;
	}

	public void setWcagMobileWaitingForConnectionTimeFrameForHint(Integer value)
	{
		this.WcagMobileWaitingForConnectionTimeFrameForHint = value;
	}

	/**
	 * Strings cannot be changed, so unlike the array getters, no caller can alter the stored value
	 * through the returned reference.
	 */
	public String getAnnotationArrowSvg()
	{
		return this.AnnotationArrowSvg;
	}

	/**
	 * Null and an empty string are stored as two different states; toString prints the first as
	 * null and the second as nothing at all.
	 */
	public void setAnnotationArrowSvg(String value)
	{
		this.AnnotationArrowSvg = value;
	}

	public String getAnnotationHighlighterPenConfig()
	{
		return this.AnnotationHighlighterPenConfig;
	}

	public void setAnnotationHighlighterPenConfig(String value)
	{
		this.AnnotationHighlighterPenConfig = value;
	}

	/**
	 * Returns the raw text; parsing, if any, happens in the caller.
	 */
	public String getDeploymentSpecificSettings()
	{
		return this.DeploymentSpecificSettings;
	}

	public void setDeploymentSpecificSettings(String value)
	{
		this.DeploymentSpecificSettings = value;
	}

	public String getHistChannelReconnectActiveFor()
	{
		return this.HistChannelReconnectActiveFor;
	}

	public void setHistChannelReconnectActiveFor(String value)
	{
		this.HistChannelReconnectActiveFor = value;
	}

	public String getHistReceivedBandwidthActiveFor()
	{
		return this.HistReceivedBandwidthActiveFor;
	}

	public void setHistReceivedBandwidthActiveFor(String value)
	{
		this.HistReceivedBandwidthActiveFor = value;
	}

	public String getHistReceivedFpsActiveFor()
	{
		return this.HistReceivedFpsActiveFor;
	}

	public void setHistReceivedFpsActiveFor(String value)
	{
		this.HistReceivedFpsActiveFor = value;
	}

	public String getHistSentBandwidthActiveFor()
	{
		return this.HistSentBandwidthActiveFor;
	}

	public void setHistSentBandwidthActiveFor(String value)
	{
		this.HistSentBandwidthActiveFor = value;
	}

	public String getHistSentFpsActiveFor()
	{
		return this.HistSentFpsActiveFor;
	}

	public void setHistSentFpsActiveFor(String value)
	{
		this.HistSentFpsActiveFor = value;
	}

	public String getMobileVideoEncodingConfig()
	{
		return this.MobileVideoEncodingConfig;
	}

	public void setMobileVideoEncodingConfig(String value)
	{
		this.MobileVideoEncodingConfig = value;
	}

	/**
	 * Returns text, not a parsed address; constructing a URI from it may throw in the caller if
	 * the text is malformed.
	 */
	public String getNetworkSpeedURLAudioOnly()
	{
		return this.NetworkSpeedURLAudioOnly;
	}

	public void setNetworkSpeedURLAudioOnly(String value)
	{
		this.NetworkSpeedURLAudioOnly = value;
	}

	public String getNetworkSpeedURLAudioVideo()
	{
		return this.NetworkSpeedURLAudioVideo;
	}

	public void setNetworkSpeedURLAudioVideo(String value)
	{
		this.NetworkSpeedURLAudioVideo = value;
	}

	/**
	 * Returned as text, so a value such as a leading-zero number keeps its zero.
	 */
	public String getNumberOfPhoneSupport()
	{
		return this.NumberOfPhoneSupport;
	}

	public void setNumberOfPhoneSupport(String value)
	{
		this.NumberOfPhoneSupport = value;
	}

	public String getPdfSigningLicenseInfo()
	{
		return this.PdfSigningLicenseInfo;
	}

	public void setPdfSigningLicenseInfo(String value)
	{
		this.PdfSigningLicenseInfo = value;
	}

	public String getSmoothStreamingAdUri()
	{
		return this.SmoothStreamingAdUri;
	}

	public void setSmoothStreamingAdUri(String value)
	{
		this.SmoothStreamingAdUri = value;
	}

	/**
	 * The address is handed back exactly as stored; scheme and port are not validated here.
	 */
	public String getWebsocketAddress()
	{
		return this.WebsocketAddress;
	}

	public void setWebsocketAddress(String value)
	{
		this.WebsocketAddress = value;
	}

	/**
	 * The method name, the field name and the type name can all read LoggerLevel because Java
	 * keeps methods, fields and types in separate namespaces.
	 */
	public LoggerLevel getLoggerLevel()
	{
		return this.LoggerLevel;
	}

	public void setLoggerLevel(LoggerLevel value)
	{
		this.LoggerLevel = value;
	}

	/**
	 * Reads a separate field from getLoggerLevel, so the two levels can differ.
	 */
	public LoggerLevel getRemoteLoggerLevel()
	{
		return this.RemoteLoggerLevel;
	}

	public void setRemoteLoggerLevel(LoggerLevel value)
	{
		this.RemoteLoggerLevel = value;
	}

	/**
	 * Returns the field named ImageAdType, whose type has the same name.
	 */
	public ImageAdType getImageAdType()
	{
		return this.ImageAdType;
	}

	public void setImageAdType(ImageAdType value)
	{
		this.ImageAdType = value;
	}

	/**
	 * Returns the value stored by setDisableProcessingAV, or null if it was never set.
	 */
	public DisableProcessingOption getDisableProcessingAV()
	{
		return this.DisableProcessingAV;
	}

	public void setDisableProcessingAV(DisableProcessingOption value)
	{
		this.DisableProcessingAV = value;
	}

	/**
	 * Returns the stored array itself, not a copy, so writing to an element of the result changes
	 * what this object holds and what toString prints next.
	 */
	public TurnUrl[] getWebRtcTurnUrls()
	{
		return this.WebRtcTurnUrls;
	}

	/**
	 * Keeps the caller's array reference; later edits to that array by the caller show through
	 * this object's getter and toString.
	 */
	public void setWebRtcTurnUrls(TurnUrl[] value)
	{
		this.WebRtcTurnUrls = value;
	}

	/**
	 * Entries are returned exactly as stored; nothing here lowercases, trims or adds a dot to
	 * them, so matching rules belong to the caller.
	 */
	public String[] getClientFileTransmissionAllowedExtensions()
	{
		return this.ClientFileTransmissionAllowedExtensions;
	}

	public void setClientFileTransmissionAllowedExtensions(String[] value)
	{
		this.ClientFileTransmissionAllowedExtensions = value;
	}

	/**
	 * The returned array is the stored one, so any change a caller makes to it is seen by every
	 * other reader.
	 */
	public String[] getClientBusinessFeatures()
	{
		return this.ClientBusinessFeatures;
	}

	public void setClientBusinessFeatures(String[] value)
	{
		this.ClientBusinessFeatures = value;
	}

	/**
	 * The stored int array is shared with the caller; after getFileTransmissionChunkSizes()[0] =
	 * 1, toString shows 1 as the first entry.
	 */
	public int[] getFileTransmissionChunkSizes()
	{
		return this.FileTransmissionChunkSizes;
	}

	/**
	 * Stores the given array without copying or sorting it, so entry order is whatever the caller
	 * supplied.
	 */
	public void setFileTransmissionChunkSizes(int[] value)
	{
		this.FileTransmissionChunkSizes = value;
	}

	/**
	 * Shared array reference; elements may be null, and Arrays.toString then prints null in their
	 * place.
	 */
	public HolidayParameterItem[] getHolidayList()
	{
		return this.HolidayList;
	}

	public void setHolidayList(HolidayParameterItem[] value)
	{
		this.HolidayList = value;
	}

	/**
	 * Returns the stored object, not a copy; any mutable state it holds is shared with the caller.
	 */
	public RecordAudioVideoInteraction getRecordAudioVideoInteraction()
	{
		return this.RecordAudioVideoInteraction;
	}

	/**
	 * Replaces the field with the given object, or with null to clear it.
	 */
	public void setRecordAudioVideoInteraction(RecordAudioVideoInteraction value)
	{
		this.RecordAudioVideoInteraction = value;
	}

	public String toString()
	{
		// The string is written out by hand in declaration order, so a field added to the class
		// appears here only if it is also added to this expression. Arrays go through
		// Arrays.toString, because concatenating an array directly would print its type and hash
		// code instead of its entries.
		return "ClientAppSettingsDTO: [AgentJoinedInteractionMessageEnabled: " + this.AgentJoinedInteractionMessageEnabled + ", AgentLeftInteractionMessageEnabled: " + this.AgentLeftInteractionMessageEnabled + ", AgentTransferMessageEnabled: " + this.AgentTransferMessageEnabled + ", AllowDisplayDebugOptions: " + this.AllowDisplayDebugOptions + ", AllowDisplayErrorMessages: " + this.AllowDisplayErrorMessages + ", AllowDisplayLogs: " + this.AllowDisplayLogs + ", AskForPendingCallbacks: " + this.AskForPendingCallbacks + ", BlockSendingMessagesOWH: " + this.BlockSendingMessagesOWH + ", BlockVp8Interaction: " + this.BlockVp8Interaction + ", ClientBackgroundChoose: " + this.ClientBackgroundChoose + ", DisableAVSynchronization: " + this.DisableAVSynchronization + ", DisplayingHyperlinkDisclaimer: " + this.DisplayingHyperlinkDisclaimer + ", EnableAudioVideoStreamMonitoring: " + this.EnableAudioVideoStreamMonitoring + ", EnableBandwidthDowngrade: " + this.EnableBandwidthDowngrade + ", EnableBandwidthUpgrade: " + this.EnableBandwidthUpgrade + ", EnableHttpVideoBandwidthAdaptation: " + this.EnableHttpVideoBandwidthAdaptation + ", ForceHttpTunneling: " + this.ForceHttpTunneling + ", HistLoggingIsEnabled: " + this.HistLoggingIsEnabled + ", IsAgentOccupancyInformation: " + this.IsAgentOccupancyInformation + ", IsAudioChannelAvailable: " + this.IsAudioChannelAvailable + ", IsChatChannelAvailable: " + this.IsChatChannelAvailable + ", IsChatMessageReceivedSoundEnabled: " + this.IsChatMessageReceivedSoundEnabled + ", IsClientChatHidden: " + this.IsClientChatHidden + ", IsClientFileManagerHidden: " + this.IsClientFileManagerHidden + ", IsContinuousChatEnabled: " + this.IsContinuousChatEnabled + ", IsConversationUpgradeBlocked: " + this.IsConversationUpgradeBlocked + ", IsHyperLinkWithImageEnabled: " + this.IsHyperLinkWithImageEnabled + ", IsLowQualityConnectionInformationEnabled: " + this.IsLowQualityConnectionInformationEnabled + ", IsMessageBeforeOutOfWorkingHours: " + this.IsMessageBeforeOutOfWorkingHours + ", IsPictureInPictureAvailable: " + this.IsPictureInPictureAvailable + ", IsSurveyEnabled: " + this.IsSurveyEnabled + ", IsVideoChannelAvailable: " + this.IsVideoChannelAvailable + ", MarketingPanelOnAudioEnabled: " + this.MarketingPanelOnAudioEnabled + ", MarketingPanelOnChatEnabled: " + this.MarketingPanelOnChatEnabled + ", MarketingPanelOnVideoEnabled: " + this.MarketingPanelOnVideoEnabled + ", MobileAndroidIsVp8BatPreviewBlackListed: " + this.MobileAndroidIsVp8BatPreviewBlackListed + ", MobileAndroidIsWebrtcBlackListedOpenSLES: " + this.MobileAndroidIsWebrtcBlackListedOpenSLES + ", MobileEnableHorizontalPresentation: " + this.MobileEnableHorizontalPresentation + ", OmitTcpConnectivityTest: " + this.OmitTcpConnectivityTest + ", OmitTechnicalSetupDiag: " + this.OmitTechnicalSetupDiag + ", PermissionToDownloadFile: " + this.PermissionToDownloadFile + ", SecureTransmission: " + this.SecureTransmission + ", SendingLogsEnabled: " + this.SendingLogsEnabled + ", ShowAdCampaign: " + this.ShowAdCampaign + ", ShowDisclaimerMessage: " + this.ShowDisclaimerMessage + ", ShowOptionReturnToBanking: " + this.ShowOptionReturnToBanking + ", ShowStaticImageAd: " + this.ShowStaticImageAd + ", SsHideChatInputAndDisclaimerDuringInvValid: " + this.SsHideChatInputAndDisclaimerDuringInvValid + ", SurveyIsEnabledForDisconnectedTechnical: " + this.SurveyIsEnabledForDisconnectedTechnical + ", SurveyWaitForCallbackEnabled: " + this.SurveyWaitForCallbackEnabled + ", TryToUseWebRtc: " + this.TryToUseWebRtc + ", UpgradeEnableProbingToRaiseVideo: " + this.UpgradeEnableProbingToRaiseVideo + ", AdditionalBufferingTimeMilliseconds: " + this.AdditionalBufferingTimeMilliseconds + ", AvStreamMonitorConsecutiveCutoffTimeOutMs: " + this.AvStreamMonitorConsecutiveCutoffTimeOutMs + ", AvStreamMonitorCutoffThresholdPercentAudio: " + this.AvStreamMonitorCutoffThresholdPercentAudio + ", AvStreamMonitorCutoffThresholdPercentVideo: " + this.AvStreamMonitorCutoffThresholdPercentVideo + ", AvStreamMonitorWindowSizeMilliseconds: " + this.AvStreamMonitorWindowSizeMilliseconds + ", BandwidthApproximationWindowSize: " + this.BandwidthApproximationWindowSize + ", BandwidthDowngradeReservePercent: " + this.BandwidthDowngradeReservePercent + ", BandwidthStableChangeRateMarginKbps: " + this.BandwidthStableChangeRateMarginKbps + ", ChangeConnectionPreferenceTimeout: " + this.ChangeConnectionPreferenceTimeout + ", ClientVideoStreamDowngradeTimeWindowMs: " + this.ClientVideoStreamDowngradeTimeWindowMs + ", ClientVideoStreamFpsCutoffPercentage: " + this.ClientVideoStreamFpsCutoffPercentage + ", ConsecutiveDowngradeTimeOutMs: " + this.ConsecutiveDowngradeTimeOutMs + ", DowngradeDecisionMaximumWaitMs: " + this.DowngradeDecisionMaximumWaitMs + ", FileTransmissionChunkSizeReductionThrottleTimeMs: " + this.FileTransmissionChunkSizeReductionThrottleTimeMs + ", FileTransmissionErrorThreshold: " + this.FileTransmissionErrorThreshold + ", FileTransmissionMinimumIntervalMs: " + this.FileTransmissionMinimumIntervalMs + ", GetPendingCallbacksIntervalInSeconds: " + this.GetPendingCallbacksIntervalInSeconds + ", GetPendingCallbacksStopAfterInteractionCreatedInSeconds: " + this.GetPendingCallbacksStopAfterInteractionCreatedInSeconds + ", HintDisplayerHintDurationInSeconds: " + this.HintDisplayerHintDurationInSeconds + ", HistReceivedBandwidthFrequencyInSecond: " + this.HistReceivedBandwidthFrequencyInSecond + ", HistReceivedFpsFrequencyInSecond: " + this.HistReceivedFpsFrequencyInSecond + ", HistSentBandwidthFrequencyInSecond: " + this.HistSentBandwidthFrequencyInSecond + ", HistSentFpsFrequencyInSecond: " + this.HistSentFpsFrequencyInSecond + ", HistSentToServerFrequencyInSecond: " + this.HistSentToServerFrequencyInSecond + ", HttpAudioPlayerBuffersCount: " + this.HttpAudioPlayerBuffersCount + ", InactivityDisconnectionForNoAuthenticateCustomer: " + this.InactivityDisconnectionForNoAuthenticateCustomer + ", InactivityWarningForNoAuthenticateCustomer: " + this.InactivityWarningForNoAuthenticateCustomer + ", MaxChatMessageLength: " + this.MaxChatMessageLength + ", MaxRemoteErrorLogCount: " + this.MaxRemoteErrorLogCount + ", MaxUploadedFileSizeInBytes: " + this.MaxUploadedFileSizeInBytes + ", MediaBuffersLengthHttpMilliseconds: " + this.MediaBuffersLengthHttpMilliseconds + ", MediaBuffersLengthTcpMilliseconds: " + this.MediaBuffersLengthTcpMilliseconds + ", MessageCountDownloadOnStartup: " + this.MessageCountDownloadOnStartup + ", MobileAndroidVp8RotationDegreeOffset: " + this.MobileAndroidVp8RotationDegreeOffset + ", MobileInactivityDisconnectInSeconds: " + this.MobileInactivityDisconnectInSeconds + ", MobileInactivityWarningInSeconds: " + this.MobileInactivityWarningInSeconds + ", MouseInactivityDelay: " + this.MouseInactivityDelay + ", MovingTimeAverageWindowMs: " + this.MovingTimeAverageWindowMs + ", NetworkSpeedRequiredAudioOnlyKbps: " + this.NetworkSpeedRequiredAudioOnlyKbps + ", NetworkSpeedRequiredAudioVideoKbps: " + this.NetworkSpeedRequiredAudioVideoKbps + ", NetworkSpeedTestDurationMilis: " + this.NetworkSpeedTestDurationMilis + ", ReconnectInitialDelayMs: " + this.ReconnectInitialDelayMs + ", ReconnectMaxTimeBetweenReconnectsMs: " + this.ReconnectMaxTimeBetweenReconnectsMs + ", ReconnectMaxTriesCount: " + this.ReconnectMaxTriesCount + ", ReconnectTimeoutSec: " + this.ReconnectTimeoutSec + ", SurveyConsentConfirmationTimeoutMillis: " + this.SurveyConsentConfirmationTimeoutMillis + ", TcpAudioPlayerBuffersCount: " + this.TcpAudioPlayerBuffersCount + ", TcpConnectivityTestMaxDurationMilis: " + this.TcpConnectivityTestMaxDurationMilis + ", TimeForSingleImageInSeconds: " + this.TimeForSingleImageInSeconds + ", TimeToDisplayAgentOccupancyInformation: " + this.TimeToDisplayAgentOccupancyInformation + ", TimeToDisplayMessageBeforeOutOfWorkingHours: " + this.TimeToDisplayMessageBeforeOutOfWorkingHours + ", UpgradeInitialStepKbps: " + this.UpgradeInitialStepKbps + ", UpgradeProbingAcceptabilityLevelPercent: " + this.UpgradeProbingAcceptabilityLevelPercent + ", UpgradeProbingBwEpsilonKbps: " + this.UpgradeProbingBwEpsilonKbps + ", UpgradeProbingCoolDownTimeMs: " + this.UpgradeProbingCoolDownTimeMs + ", UpgradeProbingInitialBandwidthStepKbps: " + this.UpgradeProbingInitialBandwidthStepKbps + ", UpgradeProbingMinStableBwKbps: " + this.UpgradeProbingMinStableBwKbps + ", UpgradeProbingShyPeriodLengthMs: " + this.UpgradeProbingShyPeriodLengthMs + ", UpgradeProbingSleepingTimeBeforeProbingMs: " + this.UpgradeProbingSleepingTimeBeforeProbingMs + ", UpgradeProbingStabilizingPeriodLengthMs: " + this.UpgradeProbingStabilizingPeriodLengthMs + ", UpgradeProbingStepFactorPercent: " + this.UpgradeProbingStepFactorPercent + ", UpgradeProbingVerificationAttemptsToPass: " + this.UpgradeProbingVerificationAttemptsToPass + ", UpgradeProbingVerifyingPeriodLengthMs: " + this.UpgradeProbingVerifyingPeriodLengthMs + ", UpgradeStartTimeSinceLastCongestionMs: " + this.UpgradeStartTimeSinceLastCongestionMs + ", UpgradeStepSizeFactorPercent: " + this.UpgradeStepSizeFactorPercent + ", UpgradeStepTimeDeltaMs: " + this.UpgradeStepTimeDeltaMs + ", UpgradeUpperLimitKbps: " + this.UpgradeUpperLimitKbps + ", WcagMobileWaitingForConnectionTimeFrameForHint: " + this.WcagMobileWaitingForConnectionTimeFrameForHint + ", AnnotationArrowSvg: " + this.AnnotationArrowSvg + ", AnnotationHighlighterPenConfig: " + this.AnnotationHighlighterPenConfig + ", DeploymentSpecificSettings: " + this.DeploymentSpecificSettings + ", HistChannelReconnectActiveFor: " + this.HistChannelReconnectActiveFor + ", HistReceivedBandwidthActiveFor: " + this.HistReceivedBandwidthActiveFor + ", HistReceivedFpsActiveFor: " + this.HistReceivedFpsActiveFor + ", HistSentBandwidthActiveFor: " + this.HistSentBandwidthActiveFor + ", HistSentFpsActiveFor: " + this.HistSentFpsActiveFor + ", MobileVideoEncodingConfig: " + this.MobileVideoEncodingConfig + ", NetworkSpeedURLAudioOnly: " + this.NetworkSpeedURLAudioOnly + ", NetworkSpeedURLAudioVideo: " + this.NetworkSpeedURLAudioVideo + ", NumberOfPhoneSupport: " + this.NumberOfPhoneSupport + ", PdfSigningLicenseInfo: " + this.PdfSigningLicenseInfo + ", SmoothStreamingAdUri: " + this.SmoothStreamingAdUri + ", WebsocketAddress: " + this.WebsocketAddress + ", LoggerLevel: " + this.LoggerLevel + ", RemoteLoggerLevel: " + this.RemoteLoggerLevel + ", ImageAdType: " + this.ImageAdType + ", DisableProcessingAV: " + this.DisableProcessingAV + ", WebRtcTurnUrls: " + java.util.Arrays.toString(this.WebRtcTurnUrls) + ", ClientFileTransmissionAllowedExtensions: " + java.util.Arrays.toString(this.ClientFileTransmissionAllowedExtensions) + ", ClientBusinessFeatures: " + java.util.Arrays.toString(this.ClientBusinessFeatures) + ", FileTransmissionChunkSizes: " + java.util.Arrays.toString(this.FileTransmissionChunkSizes) + ", HolidayList: " + java.util.Arrays.toString(this.HolidayList) + ", RecordAudioVideoInteraction: " + this.RecordAudioVideoInteraction + "]";
	}

} //ClientAppSettingsDTO
