/*
 * Answers feature switches by asking RulesManager through isOn on every call, so nothing is cached
 * and a rules change shows at the next call. The only state read back is the segment theme, which
 * setSegmentTheme or setSegment sets and reset clears. The three segment checks compare it against
 * fixed names. Subclasses such as FeatureConfig add switches through the protected isOn.
 */
package features;

import javax.inject.Inject;

import rules.RulesManager;

/**
 * The app's feature switches. Each isX() is on when the global rule of the same name is on in
 * the server rules; isOdyssey() and getState() give whether the Odyssey experience is on. The
 * segment theme set at login picks the segment checks.
 */
public class FeatureFlags implements services.SegmentEligibility {

    /**
     * May be null; isOn then reports every switch off instead of throwing.
     */
    private final RulesManager rules;
    /**
     * Null until a setter runs and again after reset; all three segment checks are false while it
     * is null.
     */
    private String segmentTheme;

    @Inject
    public FeatureFlags(RulesManager rules) {
        this.rules = rules;
    }

    /**
     * The rule name is passed unchanged, so a switch is on only when a rule with exactly that key
     * is enabled; a misspelt key simply reads as off.
     */
    protected boolean isOn(String rule) {
        return rules != null && rules.isEnabled(rule);
    }

    /**
     * isOdyssey and getState both end at the isOdysseyEnabled rule, while isOdysseyUiEnabled,
     * isOdysseyFlowSupported and isOdysseyFlagOn read rules of their own and can differ from it.
     */
    public boolean isOdyssey() { return isOdysseyEnabled(); }

    /** The Odyssey state handed to the web pages. */
    public boolean getState() { return isOdyssey(); }

    public boolean isOdysseyEnabled() { return isOn("isOdysseyEnabled"); }

    /**
     * isDvp and isDvpEnabled, like the other DVP checks below, read separate rules, so one may be
     * on while another is off.
     */
    public boolean isDvp() { return isOn("isDvp"); }

    public boolean isDvpEnabled() { return isOn("isDvpEnabled"); }

    /**
     * The four biometric checks (available, capable, enrolled, supported) are rule lookups too,
     * not queries of the device.
     */
    public boolean isBiometricAvailable() { return isOn("isBiometricAvailable"); }

    public boolean isCmEnabled() { return isOn("isCmEnabled"); }

    public boolean isOdysseyUiEnabled() { return isOn("isOdysseyUiEnabled"); }

    public boolean isOtaEnabled() { return isOn("isOtaEnabled"); }

    public boolean isGranted() { return isOn("isGranted"); }

    public boolean isBanknoteOrderDisabled() { return isOn("isBanknoteOrderDisabled"); }

    public boolean isBiometricCapable() { return isOn("isBiometricCapable"); }

    public boolean isFeatureThreeEnabled() { return isOn("isFeatureThreeEnabled"); }

    public boolean isFeatureFourEnabled() { return isOn("isFeatureFourEnabled"); }

    public boolean isCoreEnabled() { return isOn("isCoreEnabled"); }

    public boolean isNewNavigationEnabled() { return isOn("isNewNavigationEnabled"); }

    public boolean isEqualPaymentFlagEnabled() { return isOn("isEqualPaymentFlagEnabled"); }

    public boolean isFlagEnabled() { return isOn("isFlagEnabled"); }

    public boolean isFeatureEnabled() { return isOn("isFeatureEnabled"); }

    public boolean isMobileDataEnabled() { return isOn("isMobileDataEnabled"); }

    public boolean isOtaDrawerEnabled() { return isOn("isOtaDrawerEnabled"); }

    public boolean isSandbox() { return isOn("isSandbox"); }

    /**
     * Plain rule lookups like the rest; the rooted and debug alert switches read rules, not the
     * device state.
     */
    public boolean isOnlineObnezaAvailable() { return isOn("isOnlineObnezaAvailable"); }
    public boolean isRootedAlertEnabled() { return isOn("isRootedAlertEnabled"); }
    public boolean isDebugAlertEnabled() { return isOn("isDebugAlertEnabled"); }
    public boolean isDvpChatBotEnabled() { return isOn("isDvpChatBotEnabled"); }

    public boolean isBrandingSupported() { return isOn("isBrandingSupported"); }

    public boolean isOdysseyFlowSupported() { return isOn("isOdysseyFlowSupported"); }

    public boolean isDvpSupported() { return isOn("isDvpSupported"); }

    public boolean isDvpEligible() { return isOn("isDvpEligible"); }

    public boolean isAutoUpdateEnabled() { return isOn("isAutoUpdateEnabled"); }

    public boolean isBackButtonEnabled() { return isOn("isBackButtonEnabled"); }

    public boolean isReadyToUseEnabled() { return isOn("isReadyToUseEnabled"); }

    public boolean isCoprEnabled() { return isOn("isCoprEnabled"); }

    public boolean isNgaEnabled() { return isOn("isNgaEnabled"); }

    public boolean isCoreMode() { return isOn("isCoreMode"); }

    public boolean isObnezaEnabled() { return isOn("isObnezaEnabled"); }

    public boolean isDisabled() { return isOn("isDisabled"); }

    public boolean isBiometricEnrolled() { return isOn("isBiometricEnrolled"); }

    public boolean isBiometricSupported() { return isOn("isBiometricSupported"); }

    public boolean isFlashEnabled() { return isOn("isFlashEnabled"); }

    public boolean isSeasonalThemeEnabled() { return isOn("isSeasonalThemeEnabled"); }

    public boolean isStatusBarTintSupported() { return isOn("isStatusBarTintSupported"); }

    public boolean isCustomWebViewEnabled() { return isOn("isCustomWebViewEnabled"); }

    public boolean isThemeEnabled() { return isOn("isThemeEnabled"); }

    public boolean isSpinnerColorEnabled() { return isOn("isSpinnerColorEnabled"); }

    /**
     * These two are rule switches, whereas the segment checks below read the theme set at login.
     */
    public boolean isCitiPlusFlagEnabled() { return isOn("isCitiPlusFlagEnabled"); }

    public boolean isHnwFlagEnabled() { return isOn("isHnwFlagEnabled"); }

    public boolean isPaymentBlocked() { return isOn("isPaymentBlocked"); }

    public boolean isTabMenuRefreshEnabled() { return isOn("isTabMenuRefreshEnabled"); }

    public boolean isDvpCtaEnabled() { return isOn("isDvpCtaEnabled"); }

    public boolean isThemedStatusBarEnabled() { return isOn("isThemedStatusBarEnabled"); }

    public boolean isAppUpdateEnabled() { return isOn("isAppUpdateEnabled"); }

    public boolean isLiveBankEnabled() { return isOn("isLiveBankEnabled"); }

    public boolean isMfaBypassed() { return isOn("isMfaBypassed"); }

    public boolean isOdysseyFlagOn() { return isOn("isOdysseyFlagOn"); }

    public boolean isMelmeVelEnabled() { return isOn("isMelmeVelEnabled"); }

    public boolean isTransmitEnabled() { return isOn("isTransmitEnabled"); }

    /**
     * isEnabled and isAvailable look up the rules literally named "isEnabled" and "isAvailable".
     */
    public boolean isEnabled() { return isOn("isEnabled"); }

    public boolean isEppEnabled() { return isOn("isEppEnabled"); }

    public boolean isAvailable() { return isOn("isAvailable"); }

    public void setSegmentTheme(String segmentTheme) { this.segmentTheme = segmentTheme; }

    /**
     * The same setter under another name.
     */
    public void setSegment(String segment) { setSegmentTheme(segment); }

    /**
     * equalsIgnoreCase is called on the literal, so a null theme gives false, and a theme of
     * "citi_hnw" still makes this true.
     */
    public boolean isHnwSegment() { return "CITI_HNW".equalsIgnoreCase(segmentTheme); }

    public boolean isCitiplusSegment() { return "CITI_PLUS".equalsIgnoreCase(segmentTheme); }

    public boolean isDvpSegment() { return "CITI_DVP".equalsIgnoreCase(segmentTheme); }

    public boolean isOtaIntroSkipped() { return isOn("isOtaIntroSkipped"); }

    /** Whether the customer's segment gets the offer backgrounds (the isEligible rule). */
    @Override
    public boolean isEligible() { return isOn("isEligible"); }

    /** Forgets the segment, as at logout. */
    public void reset() {
        // Only the segment theme is cleared; the switches come from the rules and are not
        // affected.
        segmentTheme = null;
    }

    /** The flags are read from the rules on each call, so there is nothing to load or refresh. */
    public void initialize() {
    }

    /**
     * Does nothing, since isOdyssey asks the rules on each call.
     */
    public void updateOdysseyState() {
    }

    /** Set when a pending FCO application starts its flow. */
    private boolean fcoFlowStarted;

    public void startFcoFlow() { fcoFlowStarted = true; }

    public boolean isFcoEnabled() { return isOn("isFcoEnabled"); }

    public boolean isRedesignEnabled() { return isOn("isRedesignEnabled"); }

    /**
     * A rule lookup like the rest, not a record this class keeps.
     */
    public boolean hasCompletedOta() { return isOn("hasCompletedOta"); }

    public boolean isSupported() { return isOn("isSupported"); }

    public boolean hasAppBranding() { return isOn("hasAppBranding"); }
}
