/*
 * Reads page-specific dashboard text from the nested content map that the parent view model fills
 * when it is constructed. Each getter looks up one content section, then a key inside it. An empty
 * or absent value gives a fallback, and so does a missing section, whose null lookup throws and is
 * caught. The fallback is the shared missing-content constant for every section except 230, which
 * returns an empty string.
 */
package wealth.dashboard;

import app.bridge.StorageSession;

import app.content.ContentApi;

import rules.RulesManager;

import android.text.TextUtils;

import com.renvetro.mobile.pt3.starter.common.Constants;
import com.google.gson.Gson;

public class WealthDashboard200ViewModel extends WealthDashboardViewModel2 {

    public WealthDashboard200ViewModel(StorageSession store, ContentApi contentRepository, RulesManager preferences, Gson gson) {
        super(store, contentRepository, preferences, gson);
    }

    public String getDashboardText200(String key) {
        try {
            // Until the parent's content fetch has delivered, the section is absent, so calls made
            // too early get the fallback rather than real text.
            String value = contentMap.get("WealthDashboard_200").get(key);
            return TextUtils.isEmpty(value) ? Constants.UiStringConstants.missingContent : value;
        } catch (Exception exception) {
            return Constants.UiStringConstants.missingContent;
        }
    }

    public String getDashboardText230(String key) {
        try {
            String value = contentMap.get("WealthDashboard_230").get(key);
            // Unlike the other sections, 230 falls back to an empty string, so the caller sees no
            // placeholder text.
            return TextUtils.isEmpty(value) ? "" : value;
        } catch (Exception exception) {
            return "";
        }
    }

    public String getDashboardText260(String key) {
        try {
            String value = contentMap.get("WealthDashboard_260").get(key);
            return TextUtils.isEmpty(value) ? Constants.UiStringConstants.missingContent : value;
        } catch (Exception exception) {
            return Constants.UiStringConstants.missingContent;
        }
    }

    public String getDashboardText330(String key) {
        try {
            String value = contentMap.get("WealthDashboard_330").get(key);
            return TextUtils.isEmpty(value) ? Constants.UiStringConstants.missingContent : value;
        } catch (Exception exception) {
            return Constants.UiStringConstants.missingContent;
        }
    }

}
