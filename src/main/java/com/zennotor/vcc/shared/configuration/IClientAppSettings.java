/*
 * Declares read-only accessors for the client application settings. There are no setters, so
 * callers only read values and the implementation decides where they come from. Time values mix
 * units: several names say seconds, while getTimeToDisplayAgentOccupancyInformation returns a
 * long, and getMouseInactivityDelay and getHideUiDelay name no unit.
 */
package com.zennotor.vcc.shared.configuration;

import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig;
import com.zennotor.vcc.android.rest.ImageAdType;
import com.zennotor.vcc.android.rest.LoggerLevel;

/**
 * The client application's own settings: chat, channels, inactivity, ads, surveys and logging.
 */
public interface IClientAppSettings {
    boolean isNoWaitingChatEnabled();

    boolean isContinuousChatBusinessFeatureOnServerEnabled();

    boolean isContinuousChatEnabled();

    FastCustomizationConfig getFastCustomizationConfig();

    boolean isLowQualityConnectionInformationEnabled();

    int getMaxUploadedFileSizeInBytes();

    String getAnnotationHighlighterPenConfig();

    String getAnnotationArrowSvg();

    boolean isStartedFromExternalCommunicator();

    ImageAdType getStaticImageAdType();

    boolean hasStaticImageAd();

    int getTimeForSingleImageInSeconds();

    /**
     * The inactivity timeouts come in two pairs, warning and disconnect, one with ForNoWaiting in
     * the name and one without, and each value is read separately.
     */
    int getInactivityDisconnectInSeconds();

    int getInactivityWarningInSeconds();

    int getInactivityWarningForNoWaitingInSeconds();

    int getInactivityDisconnectForNoWaitingInSeconds();

    LoggerLevel getCustomerLoggerLevel();

    LoggerLevel getRemoteLoggerLevel();

    boolean isHyperLinkWithImageEnabled();

    int getMaxMessageLength();

    boolean hasVideoAd();

    boolean getMarketingPanelOnVideoEnabled();

    boolean getMarketingPanelOnChatEnabled();

    boolean getMarketingPanelOnAudioEnabled();

    String getSmoothStreamingAdUri();

    String getStreamingAdUri();

    boolean isSendingLogsEnabled();

    String getDeploymentSpecificSettings();

    boolean isAgentOccupancyInformation();

    long getTimeToDisplayAgentOccupancyInformation();

    int getMouseInactivityDelay();

    /**
     * The accessor is spelled geHint, without the t, and callers must use it exactly as written.
     */
    int geHintDisplayerHintDurationInSeconds();

    boolean getIsSurveyEnabled();

    boolean getSurveyIsEnabledForDisconnectedTechnical();

    String getPdfLicenceInfo();

    String getNumberOfPhoneSupport();

    boolean isChatChannelAvailable();

    boolean isAudioChannelAvailable();

    boolean isVideoChannelAvailable();

    String[] getClientFileTransmissionAllowedExtension();

    boolean getClientBackgroundChoose();

    int getHideUiDelay();

    boolean isConversationUpgradeBlocked();

    boolean isMessageBeforeOutOfWorkingHours();

    /**
     * This name has no get or is prefix, so Kotlin callers must call it as a method, not as a
     * property.
     */
    int timeToDisplayMessageBeforeOutOfWorkingHours();

    /**
     * This name also lacks an is prefix, so Kotlin sees askForPendingCallbacks() as a method call.
     */
    boolean askForPendingCallbacks();

    int getPendingCallbacksIntervalInSeconds();

    int getPendingCallbacksStopAfterInteractionCreatedInSeconds();

    boolean getIsChatMessageReceivedSoundEnabled();
}
