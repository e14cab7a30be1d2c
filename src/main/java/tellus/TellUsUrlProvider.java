/*
 * Reads the TellUs survey URL from configuration, choosing the SF or the plain marketing key by a
 * redirect rule. It appends the user's language as the query when the URL has none.
 */
package tellus;

import rules.RulesManager;

import app.context.SessionPrefs;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;

public class TellUsUrlProvider extends BaseViewModel {

    private RulesManager config;

    public TellUsUrlProvider(RulesManager config) {
        this.config = config;
    }

    /**
     * Returns "" when the lookup or cast throws. If the config value is null, contains throws
     * after the assignment, so null is returned. A URL with no "?" gets "?language=" plus the
     * session language, and a URL that already has a query is returned without a language.
     */
    public String buildTellUsUrl(SessionPrefs userData) {
        String buildTellUSURL = "";
        boolean isSFRedirect = isSFRedirectEnabled();
        try {
            // Call the rule for the TellUSURL
            buildTellUSURL = (String) config.getConfigValue("TellUs",
                    isSFRedirect ? "TellusSFMarketing_PROD" : "TellusMarketing_PROD");

            if (!buildTellUSURL.contains("?")) {
                buildTellUSURL = buildTellUSURL + "?language=" + userData.getLanguage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildTellUSURL;
    }

    public boolean isCertPinningNeeded() {
        return config.isRuleEnabled("isTellUSCertPinningNeeded");
    }

    public boolean isSFRedirectEnabled() {
        return config.isRuleEnabled("enabledTellUsRedirectToSF");
    }
}
