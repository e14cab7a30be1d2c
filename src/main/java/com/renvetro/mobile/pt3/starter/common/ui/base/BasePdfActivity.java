/*
 * Activity base that decides at creation whether to set or clear the secure window flag. The
 * decision is skipped when isScreenshotProtectionEnabled reports that screenshot warning or
 * restriction is active for the environment. Otherwise the flag is set when the class's simple
 * name is listed and enabled in the secureScreens rule, and removed in every other case.
 */
package com.renvetro.mobile.pt3.starter.common.ui.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.logging2.Logger2;

import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import rules.RulesManager;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BasePdfActivity extends AppCompatActivity {

    @Inject
    RulesManager rulesManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When protection is on, the flag is left as it is here, neither set nor removed.
        if (!isScreenshotProtectionEnabled())
            applySecureFlag();
    }

    private void applySecureFlag() {
        if (isSecureFlagEnabled()) {
            GMPAppUtils.setSecureFlag(this);
        } else {
            GMPAppUtils.removeSecureFlag(this);
        }
    }

    // True when this screen's class name is listed and enabled in the "secureScreens" rule
    private boolean isSecureFlagEnabled() {
        try {
            if (isSecureScreenEnabled()) {
                final Object secureScreenRuleObj = rulesManager.getRuleValue("secureflag", "secureScreens");
                if (secureScreenRuleObj instanceof JSONArray) {
                    final JSONArray secureScreens = (JSONArray) secureScreenRuleObj;
                    // Stops at the first matching enabled entry; a malformed entry ends the scan
                    // with false through the catch.
                    for (int index = 0; index < secureScreens.length(); index++) {
                        final JSONObject jsonObject = secureScreens.getJSONObject(index);
                        if (TextUtils.equals(getClass().getSimpleName(), jsonObject.getString("name"))
                                && jsonObject.getBoolean("enabled")) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception exception) {
            Logger2.error("Error while isSecureFlagEnabled" + exception);
        }
        return false;
    }

    private boolean isSecureScreenEnabled() {
        return RuleUtils.isFeatureRuleEnable("isSecureScreens", rulesManager);
    }

    /**
     * Combines two feature switches with their environment values. parseBoolean returns true only
     * for "true" in any letter case, so null or any other text counts as false. Example: warning
     * on with env "true" and restriction on with env "false" gives true through the first clause;
     * restriction on with env "TRUE" gives true whatever the warning settings are.
     */
    public boolean isScreenshotProtectionEnabled() {
        final boolean enableScreenshotWarning = RuleUtils.isFeatureRuleEnable("enableScreenshotWarning", rulesManager);
        final boolean enableScreenshotRestriction = RuleUtils.isFeatureRuleEnable("enableScreenshotRestriction", rulesManager);
        final String enableScreenshotRestrictionEnvValue = UIUtils.getEnviornmentRuleValue(rulesManager, "enableScreenshotRestrictionEnv");
        final String enableScreenshotWarningEnvValue = UIUtils.getEnviornmentRuleValue(rulesManager, "enableScreenshotWarningEnv");
        boolean isEnableScreenshotRestrictionEnv = Boolean.parseBoolean(enableScreenshotRestrictionEnvValue);
        boolean isEnableScreenshotWarningEnv = Boolean.parseBoolean(enableScreenshotWarningEnvValue);
        return (enableScreenshotWarning && isEnableScreenshotWarningEnv && (!enableScreenshotRestriction || !isEnableScreenshotRestrictionEnv))
                || (enableScreenshotRestriction && isEnableScreenshotRestrictionEnv);

    }
}
