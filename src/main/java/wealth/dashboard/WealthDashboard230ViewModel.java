/*
 * Supplies text for the 230 and 360 dashboard sections from the content map that the parent fills
 * when constructed. A missing key or empty value gives an empty string for 230 but the
 * missing-content constant for 360. A missing section makes the chained get throw, and the catch
 * turns that into the same fallback.
 */
package wealth.dashboard;

import app.bridge.StorageSession;

import app.content.ContentApi;

import rules.RulesManager;

import android.text.TextUtils;

import com.renvetro.mobile.pt3.starter.common.Constants;
import com.google.gson.Gson;

public class WealthDashboard230ViewModel extends WealthDashboardViewModel2 {

    public WealthDashboard230ViewModel(StorageSession store, ContentApi contentRepository, RulesManager preferences, Gson gson) {
        super(store, contentRepository, preferences, gson);
    }

    public String getDashboardText230(String key) {
        try {
            String value = contentMap.get("WealthDashboard_230").get(key);

            return TextUtils.isEmpty(value) ? "" : value;
        } catch (Exception exception) {
            return "";
        }
    }

    public String getDashboardText360(String key) {
        try {
            String value = contentMap.get("WealthDashboard_360").get(key);
            return TextUtils.isEmpty(value) ? Constants.UiStringConstants.missingContent : value;
        } catch (Exception exception) {
            return Constants.UiStringConstants.missingContent;
        }
    }
}
