package wealth;

import android.text.TextUtils;

import app.logging2.Logger2;

import com.google.gson.Gson;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import org.json.JSONObject;

import rules.RulesManager;

/**
 * The wealth insight link comes from the dashboard rules' wealth dashboard entry: the English URL
 * when the selected language is English (or none is stored), otherwise the locale URL.
 */
public final class WealthInsightHelper {

    private WealthInsightHelper() {
    }

    /**
     * Returns null when the rules, their inner "dashboard" object or the wealth dashboard entry is
     * missing.
     */
    public static String getWealthInsightUrl(RulesManager rulesManager, IKeyValueStore keyValueStore, Gson gson) {
        try {
            JSONObject rules = rulesManager.getRule("dashboard");
            DashboardRules dashboardRules = gson.fromJson(rules.getJSONObject("dashboard").toString(), DashboardRules.class);
            if (dashboardRules == null || dashboardRules.getWealthDashboard() == null) {
                return null;
            }
            String language = keyValueStore.retrieveString("islanguageSelected", "").blockingGet();
            String key = !TextUtils.isEmpty(language) ? gson.fromJson(language, LanguageSelection.SupportedLanguages.class).getKey() : "en";
            return "en".equalsIgnoreCase(key)
                    ? dashboardRules.getWealthDashboard().getLinkWealthInsightsExploreENURL()
                    : dashboardRules.getWealthDashboard().getLinkWealthInsightsExploreLocaleURL();
        } catch (Exception e) {
            Logger2.error(e.getMessage());
            return null;
        }
    }
}
