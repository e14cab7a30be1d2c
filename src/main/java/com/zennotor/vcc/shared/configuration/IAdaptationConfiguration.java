/*
 * Declares read-only getters for the bandwidth adaptation settings. Most return ints, and their
 * names end in the unit (Ms, Kbps, Percent). A caller that must wait for the server's values
 * registers an action through invokeWhenRemoteSettingsAvailable instead of reading the getters at
 * once.
 */
package com.zennotor.vcc.shared.configuration;

import com.zennotor.util.Action1;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;

/**
 * Settings of the video bandwidth adaptation (downgrade on congestion, probing upgrade), read from
 * the server's client settings.
 */
public interface IAdaptationConfiguration {
    /**
     * The action receives the configuration provider as its only argument, so it can read the
     * values from that provider when it runs.
     */
    void invokeWhenRemoteSettingsAvailable(Action1<IClientApplicationConfigurationProvider> action);

    boolean isEnabledHttpVideoBandwidthAdaptation();

    boolean isEnabledBandwidthUpgrade();

    boolean isEnabledBandwidthDowngrade();

    int getDowngradeDecisionMaximumWaitMs();

    int getBandwidthDowngradeReservePercent();

    int getBandwidthStableChangeRateMarginKbps();

    int getUpgradeProbingAcceptabilityLevelPercent();

    int getUpgradeProbingBwEpsilonKbps();

    int getUpgradeProbingCoolDownTimeMs();

    int getUpgradeProbingInitialBandwidthStepKbps();

    int getUpgradeProbingMinStableBwKbps();

    int getUpgradeProbingSleepingTimeBeforeProbingMs();

    int getUpgradeProbingShyPeriodLengthMs();

    int getUpgradeStepSizeFactorPercent();

    int getUpgradeUpperLimitKbps();

    int getUpgradeProbingStabilizingPeriodLengthMs();

    int getUpgradeProbingVerifyingPeriodLengthMs();

    int getUpgradeProbingVerificationAttemptsToPass();

    int getUpgradeProbingStepFactorPercent();

    int getUpgradeInitialStepKbps();

    /**
     * This is the only boolean here with a get prefix, while the other flags start with is. Kotlin
     * callers therefore see it as upgradeEnableProbingToRaiseVideo.
     */
    boolean getUpgradeEnableProbingToRaiseVideo();

    int getUpgradeStepTimeDeltaMs();

    int getUpgradeStartTimeSinceLastCongestionMs();

    int getMovingTimeAverageWindowMs();

    int getConsecutiveDowngradeTimeOutMs();

    /**
     * Unlike its neighbours, this name carries no unit suffix.
     */
    int getBandwidthApproximationWindowSize();

    int getClientVideoStreamFpsCutoffPercentage();

    int getClientVideoStreamDowngradeTimeWindowMs();
}
