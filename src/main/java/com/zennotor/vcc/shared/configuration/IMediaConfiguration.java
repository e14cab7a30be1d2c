/*
 * Declares read-only media engine settings; callers read them and cannot change them through this
 * interface.
 */
package com.zennotor.vcc.shared.configuration;

import com.zennotor.vcc.android.rest.DisableProcessingOption;
import com.zennotor.vcc.android.rest.TurnUrl;

/**
 * Settings of the media engines: stream monitoring, processing, WebRTC and device quirks.
 */
public interface IMediaConfiguration {
    /**
     * Despite the is prefix, this returns an option object, not a boolean, so it cannot be used as
     * a condition directly.
     */
    DisableProcessingOption isAvProcessingDisabled();

    boolean isEnabledAudioVideoStreamMonitoring();

    int getAVStreamMonitorWindowSizeMilliseconds();

    int getAVStreamMonitorCutoffThresholdPercentAudio();

    int getAVStreamMonitorCutoffThresholdPercentVideo();

    int getAVStreamMonitorConsecutiveCutoffTimeOutMs();

    int getMobileAndroidVp8RotationDegreeOffset();

    boolean isMobileAndroidIsWebrtcBlackListedOpenSLES();

    boolean isMobileAndroidIsVp8BatPreviewBlackListed();

    /**
     * The boxed Boolean type allows null, and unboxing a null value throws NullPointerException.
     */
    Boolean getTryToUseWebRtc();

    TurnUrl[] getWebRtcTurnUrls();
}
