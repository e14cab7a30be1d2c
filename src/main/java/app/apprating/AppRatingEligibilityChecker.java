package app.apprating;

import rules.RulesManager;

import app.remote.Readiness;

import features.FeatureFlags;

import org.json.JSONObject;

import constants.AppRatingKeys;

/**
 * Readiness check used by the presenter to decide whether a "LOGOUT" request sends the logoff
 * rating events.
 */
public class AppRatingEligibilityChecker implements Readiness {

    private RulesManager rulesManager;
    private FeatureFlags featureFlags;

    public AppRatingEligibilityChecker(RulesManager rulesManager, FeatureFlags featureFlags) {
        this.rulesManager = rulesManager;
        this.featureFlags = featureFlags;
    }

    /**
     * Eligible only when the feature flags are enabled and the cmv3 app rating flag, the app rating feature flag,
     * the eligibility API flag and NPS support are all set
     *
     * @return true if eligible, false if not
     */
    @Override
    public boolean isReady() {
        boolean isFeatureFlagsEnabled = featureFlags.isEnabled();
        boolean eligibility = false;
        // Every condition must hold: feature flags enabled, a nested "cmv3" object with the app
        // rating key set, and the app rating feature flag, the Boolean eligibility API capability
        // and NPS support all on. A missing config or a non-Boolean capability value gives false.
        // The feature key is checked with hasFlag before getFlag reads it.
        if (isFeatureFlagsEnabled && rulesManager.getConfig("cmv3") instanceof JSONObject) {
            JSONObject appRatingInfo = (JSONObject) rulesManager.getConfig("cmv3");
            if (appRatingInfo.optJSONObject("cmv3") != null
                    && appRatingInfo.optJSONObject("cmv3").optBoolean(AppRatingKeys.appRatingKey)
                    && rulesManager.hasFlag(AppRatingKeys.appRatingFeatureKey)
                    && rulesManager.getFlag(AppRatingKeys.appRatingFeatureKey)
                    && rulesManager.getNestedValue("productCapability", "isAppRatingEligibilityApiEnabled") instanceof Boolean
                    && (Boolean) rulesManager.getNestedValue("productCapability", "isAppRatingEligibilityApiEnabled")
                    && rulesManager.getFlag("isNPSSupported")) {
                eligibility = true;
            }
        }

        return eligibility;
    }

}
