/*
 * Answers dashboard questions about the signed-in session through static helpers: it maps service
 * identifiers to controller names and reads feature rules and the stored login profile. The rule
 * checks go through RulesManager and RuleUtils. The profile checks read the "ProfileData" entry of
 * the StorageSession store and treat anything that is not a LoginResponse as absent. The class
 * keeps no state, so its methods can be called in any order.
 */
package app.dashboard.ui;

import rules.RulesManager;

import android.text.TextUtils;

import app.bridge.StorageSession;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

public class BaseSessionViewModel {
    // Maps a lower-cased service key to its canonical controller name.
    public static String normalizeServiceKey(String service) {
        // This default survives only for the "gm:otd" case, because every other case, including
        // the default, assigns its own value.
        String controllerName = "gm:otd";
        String key = service.toLowerCase();
        // The match ignores case: "GM:EFX" becomes "gm:WIDGET_EFX", while an unknown "Foo" falls
        // through and comes back as "foo".
        switch (key) {
            case "gm:efx":
                controllerName = "gm:WIDGET_EFX";
                break;
            case "gm:otd":
                break;
            case "angular:dvpmutualfundsearch":
                controllerName = "angular:DVPMUTUALFUNDSEARCH";
                break;
            case "angular:dvp-mutual-fund-portfolio":
                controllerName = "angular:DVP-MUTUAL-FUND-PORTFOLIO";
                break;
            case "angular:ebrktradenow":
                controllerName = "angular:EBRK_TradeNow";
                break;
            case "gm:ebrktradenow":
                controllerName = "gm:EBRK_TradeNow";
                break;
            default:
                controllerName = service.toLowerCase();
                break;
        }
        return controllerName;
    }

    public static boolean isDashboardFlag(RulesManager rulesManager, String flagValue) {
        // The instanceof test turns a missing or non-Boolean rule value into false instead of
        // failing on the cast.
        return (rulesManager.getValue("dashboard", flagValue) instanceof Boolean) && ((Boolean) rulesManager.getValue("dashboard", flagValue)).booleanValue();
    }

    public static boolean isDormeVikEnabled(RulesManager rulesManager) {
        // Both must hold: the global flag and a Boolean true under the dashboard rule
        // "isDormeVikSupported".
        return rulesManager.getFlag("isNewDormeVikEnabled") && (rulesManager.getValue("dashboard", "isDormeVikSupported") instanceof Boolean) && ((Boolean) rulesManager.getValue("dashboard", "isDormeVikSupported")).booleanValue();
    }

    public static boolean isRetailGba(StorageSession storageSession, RulesManager rulesManager) {
        // When the eMF2 rule is on, only "GBA_ONLY" counts, so a "RETAIL_GBA" customer yields
        // false here but true on the path below.
        if (isEmf2FlowRetailGba(rulesManager)) {
            return isGbaOnly(storageSession);
        }
        if (!(storageSession.getStore().get("ProfileData") instanceof LoginResponse)) {
            return false;
        }
        LoginResponse loginResponse = (LoginResponse) storageSession.getStore().get("ProfileData");
        // Both type codes are compared ignoring case, and an empty or null customer type gives
        // false.
        return !TextUtils.isEmpty(loginResponse.getCustomerType()) && (loginResponse.getCustomerType().equalsIgnoreCase("RETAIL_GBA") || loginResponse.getCustomerType().equalsIgnoreCase("GBA_ONLY"));
    }

    private static boolean isGbaOnly(StorageSession storageSession) {
        if (!(storageSession.getStore().get("ProfileData") instanceof LoginResponse)) {
            return false;
        }
        LoginResponse loginResponse = (LoginResponse) storageSession.getStore().get("ProfileData");
        return !TextUtils.isEmpty(loginResponse.getCustomerType()) && loginResponse.getCustomerType().equalsIgnoreCase("GBA_ONLY");
    }

    private static boolean isEmf2FlowRetailGba(RulesManager rulesManager) {
        return RuleUtils.isFeatureRuleEnable("eMF2FlowRetailGBA", rulesManager);
    }

    public static boolean isDvpCustomer(StorageSession storageSession) {
        if (storageSession.getStore().get("ProfileData") instanceof LoginResponse) {
            LoginResponse loginResponse = (LoginResponse) storageSession.getStore().get("ProfileData");
            // Only a segment equal to "CITI_DVP", ignoring case, gives true.
            return (loginResponse == null || loginResponse.getCustomerSegment() == null || !loginResponse.getCustomerSegment().equalsIgnoreCase("CITI_DVP")) ? false : true;
        }
        return false;
    }

    public static boolean hasClusterType4(LoginResponse loginResponse) {
        if (loginResponse == null) {
            return false;
        }
        for (AccountCluster accountCluster : loginResponse.getAccountClusters()) {
            // Null clusters are skipped, and TextUtils.equals also tolerates a null cluster type.
            if ((accountCluster != null) && TextUtils.equals(accountCluster.getClusterType(), "4")) {
                return true;
            }
        }
        return false;
    }

    public static String findAccountTabValue(LoginResponse loginResponse) {
        if (loginResponse == null) {
            return "";
        }
        for (AccountCluster accountCluster : loginResponse.getAccountClusters()) {
            // Only clusters of type "1" with a non-empty tab list are searched.
            if ((accountCluster != null) && TextUtils.equals(accountCluster.getClusterType(), "1") && (accountCluster.getAccountInfoTabs() != null) && (!accountCluster.getAccountInfoTabs().isEmpty())) {
                for (ObjAccountInfoTab objAccountInfoTab : accountCluster.getAccountInfoTabs()) {
                    if (objAccountInfoTab != null && TextUtils.equals(objAccountInfoTab.getTabCode(), "461")) {
                        // Returns the first matching tab's value even if that value is null; ""
                        // means no match was found.
                        return objAccountInfoTab.getTabValue();
                    }
                }
            }
        }
        return "";
    }

    public static String mapServiceName(RulesManager rulesManager, String serviceName) {
        // Each family accepts two spellings, and any other name is returned exactly as passed,
        // without the lower-casing done in normalizeServiceKey.
        switch (serviceName) {
            case "EBRKWatchlist":
            case "gm:EBRK_Watchlist":
                // The stock-services V2 rule outranks the Angular choice, so both aliases map to
                // "ODY_STOCKSERVICES" whenever it is enabled.
                if (com.ralvirio.mobile.domain_common.common.utils.RuleUtils.isFeatureRuleEnable("isStockServicesEnabledV2", rulesManager)) {
                    return "ODY_STOCKSERVICES";
                }
                // Angular is chosen only when the dashboard rule value and the global flag of the
                // same name are both true; otherwise the gm controller is used.
                return (isDashboardFlag(rulesManager, "isEBRKWatchlist_Angular") && isFlagEnabled(rulesManager, "isEBRKWatchlist_Angular")) ? "angular:EBRK_Watchlist" : "gm:EBRK_Watchlist";
            case "gm:EBRK_TradeNow":
            case "EBRKTradeNow":
                if (com.ralvirio.mobile.domain_common.common.utils.RuleUtils.isFeatureRuleEnable("isStockServicesEnabledV2", rulesManager)) {
                    return "ODY_STOCKSERVICES";
                }
                return (isDashboardFlag(rulesManager, "isEBRKTradeNow_Angular") && isFlagEnabled(rulesManager, "isEBRKTradeNow_Angular")) ? "angular:EBRK_TradeNow" : "gm:EBRK_TradeNow";
            default:
                return serviceName;
        }
    }

    private static boolean isFlagEnabled(RulesManager rulesManager, String flagKey) {
        // A null flag counts as disabled, so the value is unboxed only after the null check.
        return rulesManager.getFlag(flagKey) != null && rulesManager.getFlag(flagKey);
    }
}
