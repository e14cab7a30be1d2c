/*
 * Decides whether a URL's scheme and host match an entry in a host allow-list read from the
 * dashboard rules config. Every check reloads and reparses that config through the rules manager,
 * so a config change takes effect on the next call. A missing config, a parse error or a malformed
 * URL yields false.
 */
package app.login4;

import app.logging2.Logger2;
import rules.RulesManager;
import kdkj.strings.StringIndexer;

import android.text.TextUtils;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.google.gson.Gson;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllowedUrlChecker extends BaseViewModel {
    private Gson gson;
    private RulesManager configStore;

    public AllowedUrlChecker(Gson gson, RulesManager configStore) {
        this.gson = gson;
        this.configStore = configStore;
    }

    /**
     * Returns null when the outer config is missing, when the rules or their wealth dashboard
     * section is absent, or when the nested key is missing. In the last case org.json's
     * getJSONObject throws instead of returning null, so that path ends in the catch block.
     */
    private List<String> loadDashboardRuleUrls() {
        String ruleConfigName = StringIndexer._getString("5884");
        try {
            JSONObject regionConfig = (JSONObject) configStore.getConfig(ruleConfigName);

            // Use Gson to parse the config and check for null
            if (regionConfig != null && regionConfig.getJSONObject(ruleConfigName) != null ) {
                DashboardRules rules = gson.fromJson(regionConfig.getJSONObject(ruleConfigName).toString(), DashboardRules.class);

                // Check for null before returning the rules
                if (rules != null && rules.getWealthDashboard() != null) {
                    return rules.getWealthDashboard().getWealthDashboardWhiteListHostURL();
                }
            }
        } catch (JSONException e) {
            Logger2.error(StringIndexer._getString("5885"), e.getMessage());
        }
        return null;
    }

    public boolean isUrlAllowed(String url) {
        boolean isAllowed = false;
        try {
            URL urlObj = new URL(url);
            if (!TextUtils.isEmpty(urlObj.getProtocol()) && !TextUtils.isEmpty(urlObj.getHost())) {
                // Only the scheme and host form the origin, so port, path and query are ignored. A
                // URL that differs from an entry only by port or path still matches.
                String urlOrigin = urlObj.getProtocol() + StringIndexer._getString("5886") + urlObj.getHost();
                List<String> dashboardRules = loadDashboardRuleUrls();

                if (dashboardRules != null && !dashboardRules.isEmpty()) {
                    for (String allowedUrl : dashboardRules) {
                        // The whole origin must equal an entry, compared without regard to case; a
                        // partial or prefix match does not count.
                        if (!TextUtils.isEmpty(urlOrigin) && urlOrigin.equalsIgnoreCase(allowedUrl)) {
                            isAllowed = true;
                        }
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return isAllowed;
    }

}
