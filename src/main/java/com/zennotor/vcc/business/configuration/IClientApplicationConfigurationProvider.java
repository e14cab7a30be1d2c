/*
 * Declares the full configuration contract the client reads at run time. It merges five narrower
 * configuration interfaces and adds getters for display, logging, reconnect, file, chat, survey,
 * media and network-speed settings. Besides plain getters it has a remote-settings path:
 * setRemoteSettings takes a ClientAppSettingsDTO and reports completion through an RxJava
 * Completable. The two Action1 callback methods let callers react to settings, and the interface
 * itself is passed back to each callback.
 */
package com.zennotor.vcc.business.configuration;

import com.zennotor.util.Action1;
import com.zennotor.vcc.android.feature.statscollection.InteractionStatsConfiguration;
import com.zennotor.vcc.android.rest.ClientAppSettingsDTO;
import com.zennotor.vcc.android.rest.HolidayParameterItem;
import com.zennotor.vcc.android.rest.RecordAudioVideoInteraction;
import com.zennotor.vcc.shared.business.file.IFileTransmissionConfiguration;
import com.zennotor.vcc.shared.configuration.IAdaptationConfiguration;
import com.zennotor.vcc.shared.configuration.IClientAppSettings;
import com.zennotor.vcc.shared.configuration.ICommunicationConfiguration;
import com.zennotor.vcc.shared.configuration.IMediaBufferingConfiguration;
import com.zennotor.vcc.shared.configuration.IMediaConfiguration;

import javax.inject.Singleton;

import io.reactivex.Completable;

/**
 * Marked with the javax.inject Singleton scope annotation and injected by type, for example
 * through a Provider in the customer file manager's factory.
 */
@Singleton
public interface IClientApplicationConfigurationProvider extends ICommunicationConfiguration, IClientAppSettings, IMediaBufferingConfiguration, IAdaptationConfiguration, IMediaConfiguration {
    boolean getCustomerAllowDisplayDebugOptions();

    boolean getCustomerAllowDisplayErrorMessages();

    boolean getCustomerAllowDisplayLogs();

    String getVersionText();

    String getInitParams();

    boolean isDisplayingHyperlinkDisclaimer();

    boolean mobileEnableHorizontalPresentation();

    int getWcagTimeInSecondsForAnnouncingApplicationState();

    String getBroadcastPermission();

    boolean isPermissionToDownloadFile();

    String getLogConfigText();

    boolean isLogsOverridden();

    /**
     * The timeout is named in seconds, while the reconnect values after it are named in
     * milliseconds or as a count, so convert units before comparing them.
     */
    int getReconnectTimeoutSec();

    int getReconnectInitialDelayMs();

    int getReconnectMaxTimeBetweenReconnectsMs();

    int getReconnectMaxTriesCount();

    boolean getShowOptionReturnToBanking();

    boolean isClientScreenSharingEnabled();

    boolean isConversationExportEnabled();

    IFileTransmissionConfiguration getFileTransmissionConfiguration();

    boolean isClientFileManagerHidden();

    boolean isClientChatHidden();

    String getMobileVideoEncodingConfig();

    boolean getPictureInPictureAvailability();

    boolean isSShideChatInputAndDisclaimerDuringInvitationValid();

    boolean isBlockSendingMessagesOWH();

    boolean getSurveyWaitForCallbackEnabled();

    int getSurveyConsentConfirmationTimeoutMillis();

    InteractionStatsConfiguration getInteractionStatsConfiguration();

    boolean isConferenceEnabled();

    void invokeWhenRemoteSettingsAvailable(Action1<IClientApplicationConfigurationProvider> action);

    Completable setRemoteSettings(ClientAppSettingsDTO remoteSettings);

    void subscribeToSettingsChanges(Action1<IClientApplicationConfigurationProvider> action);

    RecordAudioVideoInteraction getRecordAudioVideoInteractionMode();

    void setInteractionSocketAddressFromDTO();

    boolean blockVp8();

    void changeInitParamsMediumType(String mediumType);

    int getMessageCountDownloadOnStartup();

    boolean showDisclaimerMessage();

    HolidayParameterItem[] getHolidayList();

    /**
     * Both network-speed getters return a boxed Integer rather than int, so the type admits null
     * and callers should check before unboxing.
     */
    Integer getNetworkSpeedRequiredAudioVideoKbps();

    Integer getNetworkSpeedRequiredAudioOnlyKbps();

    int getCustomerMaxRemoteErrorLogCount();
}
