/*
 * Holds the settings that one interaction runs with, copied field by field from a
 * LivebankConfiguration when the object is built. Most values are stored as given, but a few are
 * derived in the constructor. The REST service base address and the WebSocket address are composed
 * from the configured server addresses plus fixed paths, and the toolbar override flag is set from
 * whether an override text exists. Getters expose the stored values; getUserHash adds a fallback
 * at read time. setWebSocketAddress is the one method in the class that changes a field after
 * construction.
 */
package com.zennotor.vcc.android.interaction.model;

import com.zennotor.util.StringUtils;
import com.zennotor.vcc.android.helpers.DeviceInfoHelper;
import com.zennotor.vcc.android.launcher.LivebankConfiguration;
import com.zennotor.vcc.android.launcher.NotificationConfiguration;
import com.zennotor.vcc.android.rest.InteractionType;

import java.util.HashMap;

/**
 * Several fields use the wrapper types Boolean and Long, so they hold null if the configuration
 * returns null. Callers that unbox such a value, for example in an if condition, then get a
 * NullPointerException. Fields typed boolean cannot be null.
 */
public class InteractionConfig {
    /**
     * All fields except webSocketAddress and webRtcDisabledManually are final and assigned exactly
     * once in the constructor.
     */
    private final String version;
    private final InteractionType interactionType;
    private final String serverAddress;
    private final String serverWssAddress;
    private final String serviceBaseAddress;
    private String webSocketAddress;
    private final Boolean enableNoWaitingChat;
    private final Boolean enableContinuousChat;
    private final String externalInteractionToken;
    private final String entryType;
    private final String subjectId;
    private final String initParams;
    private final HashMap<String, String> cookieHashMap;
    private final String userHash;
    private final Boolean allowNotification;
    private final NotificationConfiguration notificationConfiguration;
    private final String webId;
    private final Boolean isAllowTrustAllCerts;
    private final Boolean isForceTls12;
    private final Boolean isSslPinningEnabled;
    private final Boolean isInternalNotificationEnabled;
    private final Boolean useContinousChatModel;
    private final Long estimatedWaitingTime;
    private Boolean webRtcDisabledManually;
    private final Boolean aliveSessionServiceActive;
    private final boolean protectedBroadcasts;
    private final boolean overrideServerLogFlag;
    private final boolean logTraceEnabledFlag;
    private final boolean isBackButtonVisible;
    private final boolean overrideToolbarText;
    private final String overrideToolbarTextValue;
    private final boolean pdfSigningEnabled;
    private final boolean askMicrophonePermissionDuringVerification;
    private final boolean askCameraPermissionDuringVerification;
    private final boolean disableFlavorVerification;
    private final boolean invitationTokenEnabled;

    /**
     * Values are read from livebankConfiguration once, so a later change to one of its settings
     * does not reach this object. Mutable objects it hands over, such as the cookie map, are kept
     * by reference and are not copied here. A null argument fails with a NullPointerException on
     * the first read.
     */
    public InteractionConfig(LivebankConfiguration livebankConfiguration) {
        this.version = livebankConfiguration.getLibVersion();

        interactionType = livebankConfiguration.getInteractionType();

        this.serverAddress = livebankConfiguration.getServerAddress();

        this.serverWssAddress = livebankConfiguration.getServerWebSocketAddress();

        // Built once by passing the server address, the fixed REST path and "/" to
        // StringUtils.combine. The field is final, so it keeps this value even after the WebSocket
        // address is replaced.
        this.serviceBaseAddress = StringUtils.combine(livebankConfiguration.getServerAddress(),"Services/RestApiService.svc/execute/","/");

        // Uses the same handler path and separator as setWebSocketAddress, so the address has the
        // same shape whether it comes from the configuration or from a later call to that setter.
        this.webSocketAddress = StringUtils.combine(livebankConfiguration.getServerWebSocketAddress(),"WebSockets/VccWebSocketHandler.ashx", "/");

        this.enableNoWaitingChat = livebankConfiguration.getEnableNoWaitingChat();

        this.enableContinuousChat =livebankConfiguration.getEnableContinuousChat();

        this.externalInteractionToken = livebankConfiguration.getExternalInteractionToken();

        this.entryType = livebankConfiguration.getEntryType();

        this.subjectId = livebankConfiguration.getSubjectId();

        this.initParams = livebankConfiguration.getInitParams();

        this.cookieHashMap = livebankConfiguration.getCookieHashMap();

        this.userHash = livebankConfiguration.getUserHash();

        this.allowNotification = livebankConfiguration.getAllowNotification();

        this.notificationConfiguration = livebankConfiguration.getNotificationConfiguration();

        this.webId = livebankConfiguration.getWebId();

        this.isAllowTrustAllCerts = livebankConfiguration.isAllowTrustAllCerts();

        this.isForceTls12 = livebankConfiguration.isForceTls12();

        this.isSslPinningEnabled = livebankConfiguration.isSslPinningEnabled();

        this.isInternalNotificationEnabled = livebankConfiguration.isInternalNotificationEnabled();

        this.useContinousChatModel = livebankConfiguration.getUseContinuousChatModel();

        this.estimatedWaitingTime = livebankConfiguration.getEstimatedWaitingTime();

        this.webRtcDisabledManually = livebankConfiguration.getWebRtcDisabledManually();

        this.aliveSessionServiceActive = livebankConfiguration.getAliveSessionServiceActive();

        this.protectedBroadcasts = livebankConfiguration.getProtectedBroadcasts();

        this.overrideServerLogFlag = livebankConfiguration.getOverrideServerLogFlag();

        this.logTraceEnabledFlag = livebankConfiguration.getLogTraceEnabledFlag();

        this.isBackButtonVisible = livebankConfiguration.isBackButtonVisible();

        // The flag is derived from the text value rather than read as a separate setting: only a
        // null override text leaves it false.
        this.overrideToolbarText = livebankConfiguration.getOverrideToolbarTextValue() != null;
        this.overrideToolbarTextValue = livebankConfiguration.getOverrideToolbarTextValue();

        this.pdfSigningEnabled = livebankConfiguration.getOverridePdfSigningEnabled();

        this.askMicrophonePermissionDuringVerification = livebankConfiguration.getAskMicrophonePermissionDuringVerification();
        this.askCameraPermissionDuringVerification = livebankConfiguration.getAskCameraPermissionDuringVerification();
        this.disableFlavorVerification = livebankConfiguration.getDisableFlavorVerification();
        this.invitationTokenEnabled = livebankConfiguration.getInvitationTokenEnabled();
    }

    /**
     * True when either verification permission flag is set. For example, microphone false and
     * camera true gives true; only both false gives false.
     */
    public boolean askDevicesPermissionDuringVerification() {
        return this.askMicrophonePermissionDuringVerification || this.askCameraPermissionDuringVerification;
    }

    public Boolean getAliveSessionServiceActive() {
        return aliveSessionServiceActive;
    }

    public Boolean getAllowNotification() {
        return allowNotification;
    }

    public boolean getAskCameraPermissionDuringVerification() {
        return askCameraPermissionDuringVerification;
    }

    public boolean getAskMicrophonePermissionDuringVerification() {
        return askMicrophonePermissionDuringVerification;
    }

    /**
     * Returns the stored map itself, not a copy, so changes made through it show up in later calls
     * and in toString.
     */
    public HashMap<String, String> getCookieHashMap() {
        return cookieHashMap;
    }

    /**
     * The stored value is a primitive boolean, so the Boolean returned here is autoboxed and never
     * null, unlike getEnableContinuousChat and the other wrapper-typed getters.
     */
    public Boolean getDisableFlavorVerification() {
        return disableFlavorVerification;
    }

    public Boolean getEnableContinuousChat() {
        return enableContinuousChat;
    }

    public Boolean getEnableNoWaitingChat() {
        return enableNoWaitingChat;
    }

    public String getEntryType() {
        return entryType;
    }

    public Long getEstimatedWaitingTime() {
        return estimatedWaitingTime;
    }

    public String getExternalInteractionToken() {
        return externalInteractionToken;
    }

    public String getInitParams() {
        return initParams;
    }

    public InteractionType getInteractionType() {
        return interactionType;
    }

    public boolean getLogTraceEnabledFlag() {
        return logTraceEnabledFlag;
    }

    public NotificationConfiguration getNotificationConfiguration() {
        return notificationConfiguration;
    }

    public boolean getOverrideServerLogFlag() {
        return overrideServerLogFlag;
    }

    public String getOverrideToolbarTextValue() {
        return overrideToolbarTextValue;
    }

    public boolean getProtectedBroadcasts() {
        return protectedBroadcasts;
    }

    public String getServerAddress()
    {
        return serverAddress;
    }

    public String getServerWssAddress()
    {
        return serverWssAddress;
    }

    public String getServiceBaseAddress()
    {
        return serviceBaseAddress;
    }

    public String getSubjectId() {
        return subjectId;
    }

    /**
     * The fallback is computed on every call and never stored, so userHash stays null in this
     * object and toString prints null in that case. A configured hash is returned unchanged.
     */
    public String getUserHash() {
        return userHash != null ? userHash : DeviceInfoHelper.getFileProviderAuthorities();
    }

    public String getVersion()
    {
        return version;
    }

    public String getWebId() { return webId; }

    public Boolean getWebRtcDisabledManually() {
        return webRtcDisabledManually;
    }

    /**
     * Returns the address built in the constructor or by the most recent setWebSocketAddress call,
     * whichever came last.
     */
    public String getWebSocketAddress()
    {
        return webSocketAddress;
    }

    public Boolean isAllowTrustAllCerts() {
        return isAllowTrustAllCerts;
    }

    public boolean isBackButtonVisible() {
        return isBackButtonVisible;
    }

    public Boolean isForceTls12() {
        return isForceTls12;
    }

    public Boolean isInternalNotificationEnabled() {
        return isInternalNotificationEnabled;
    }

    public boolean isInvitationTokenEnabled() {
        return invitationTokenEnabled;
    }

    public boolean isOverrideToolbarText() {
        return overrideToolbarText;
    }

    public boolean isPdfSigningEnabled() {
        return pdfSigningEnabled;
    }

    public Boolean isSslPinningEnabled() {
        return isSslPinningEnabled;
    }

    /**
     * Appends the same handler path as the constructor to the new base, so callers pass only the
     * base address. Only webSocketAddress changes; serverWssAddress keeps the originally
     * configured value, so the two can differ afterwards.
     */
    public void setWebSocketAddress(String newWebSocketAddress){
        this.webSocketAddress = StringUtils.combine(newWebSocketAddress,"WebSockets/VccWebSocketHandler.ashx", "/");
    }

    /**
     * Prints raw field values, so userHash appears without the getUserHash fallback.
     * enableNoWaitingChat, enableContinuousChat, externalInteractionToken and
     * disableFlavorVerification are not part of the output.
     */
    @Override
    public String toString() {
        return "InteractionConfig{" +
                "serverAddress='" + serverAddress + '\'' +
                ", serverWssAddress='" + serverWssAddress + '\'' +
                ", serviceBaseAddress='" + serviceBaseAddress + '\'' +
                ", webSocketAddress='" + webSocketAddress + '\'' +
                ", version='" + version + '\'' +
                ", interactionType=" + interactionType +
                ", entryType='" + entryType + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", initParams='" + initParams + '\'' +
                ", cookieHashMap=" + cookieHashMap +
                ", userHash='" + userHash + '\'' +
                ", allowNotification=" + allowNotification +
                ", notificationConfiguration=" + notificationConfiguration +
                ", webId='" + webId + '\'' +
                ", isAllowTrustAllCerts=" + isAllowTrustAllCerts +
                ", isForceTls12=" + isForceTls12 +
                ", isSslPinningEnabled=" + isSslPinningEnabled +
                ", isInternalNotificationEnabled=" + isInternalNotificationEnabled +
                ", useContinousChatModel=" + useContinousChatModel +
                ", estimatedWaitingTime=" + estimatedWaitingTime +
                ", webRtcDisabledManually=" + webRtcDisabledManually +
                ", aliveSessionServiceActive=" + aliveSessionServiceActive +
                ", protectedBroadcasts=" + protectedBroadcasts +
                ", overrideServerLogFlag=" + overrideServerLogFlag +
                ", isBackButtonVisible=" + isBackButtonVisible +
                ", logTraceEnabledFlag=" + logTraceEnabledFlag +
                ", overrideToolbarText=" + overrideToolbarText +
                ", overrideToolbarTextValue='" + overrideToolbarTextValue + '\'' +
                ", pdfSigningEnabled=" + pdfSigningEnabled +
                ", askMicrophonePermissionDuringVerification=" + askMicrophonePermissionDuringVerification +
                ", askCameraPermissionDuringVerification=" + askCameraPermissionDuringVerification +
                ", invitationTokenEnabled=" + invitationTokenEnabled +
                '}';
    }

    /**
     * Returns the wrapper value unchanged, which is null if the configuration supplied null.
     */
    public Boolean useContinousChatModel() {
        return useContinousChatModel;
    }
}
