/*
 * Decides whether a given chat or live bank channel should be offered by combining rule values
 * from RulesManager with the login profile kept in the session store. isChatEnable dispatches on a
 * type string to one private check, and those checks read the profile from the store under
 * ProfileData through getLoginResponse. The live bank check also reads an RM status response that
 * must already be in the store. The mass chat check writes its result back to the store, so later
 * calls reuse it.
 */
package com.ralvirio.mobile.domain_common.common.utils;

import rules.RulesManager;

import app.bridge.StorageSession;

import android.text.TextUtils;

import com.ralvirio.mobile.domain_common.common.model.LiveBankRMStatusResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveBankUtils {
    /**
     * Session-store key that caches the mass chat decision; once a Boolean is stored here,
     * isMassChatEnabled returns it without reading rules or the profile again.
     */
    private static final String MASSCHAT_ENABLE = "MASSCHAT_ENABLE";
    /**
     * Name of the services rule entry holding a JSON array of product type strings that qualify a
     * customer for mass chat.
     */
    private static final String MASSCHAT_PRODUCT_TYPES = "massChatProductTypes";

    /**
     * Returns the profile stored under ProfileData, or null when nothing is stored there or the
     * stored object is not a LoginResponse, so every caller must null-check.
     */
    private static LoginResponse getLoginResponse(StorageSession storageSession) {
        LoginResponse loginResponse = null;

        Object valueObj = storageSession.getStore().get("ProfileData");
        if (valueObj instanceof LoginResponse) {
            loginResponse = (LoginResponse) valueObj;
        }

        return loginResponse;
    }


    /**
     * Matching is exact and case-sensitive, so any type not listed, including "LIVEBANK", yields
     * false. VRE uses the live bank check without the account officer step, while livebank
     * requires that step.
     */
    public static boolean isChatEnable(String chatBotType, StorageSession storageSession, RulesManager rulesManager) {
        boolean isChatEnable = false;

        switch (chatBotType) {
            case "INSURANCE":
                isChatEnable = isInsuranceEnabled(rulesManager);
                break;
            case "DVP":
                isChatEnable = isDVPEnabled(storageSession, rulesManager);
                break;
            case "masschat":
                isChatEnable = isMassChatEnabled(storageSession, rulesManager);
                break;
            case "masschat_dvp":
                isChatEnable = isMassChatDvpEnabled(storageSession, rulesManager);
                break;
            case "livebank":
                isChatEnable = isLiveBankEnabled(storageSession, rulesManager);
                break;
            case "VRE":
                isChatEnable = isLiveBankEnabled(storageSession, rulesManager, false);
        }
        return isChatEnable;
    }

    private static boolean isInsuranceEnabled(RulesManager rulesManager) {
        return RuleUtils.isFeatureRuleEnable("isLiveBankInsuranceApplicable", rulesManager);
    }

    private static boolean isDVPEnabled(StorageSession storageSession, RulesManager rulesManager) {
        return isDvpRuleEnabled(rulesManager) && isPrefCustomerCitiDvp(storageSession);
    }

    /**
     * True only when the cmv3 raw rule is a JSON object whose nested cmv3 object has isDVP true
     * and the separate isDVP flag is also set; a missing nested object or a non-JSON raw value
     * gives false.
     */
    private static boolean isDvpRuleEnabled(RulesManager rulesManager) {
        boolean isDvpApplicable = false;
        Object object = rulesManager.getRawValue("cmv3");
        if (object instanceof JSONObject) {
            JSONObject cmv3Json = (JSONObject) object;

            if (cmv3Json.optJSONObject("cmv3") != null &&
                    cmv3Json.optJSONObject("cmv3").optBoolean("isDVP")) {
                isDvpApplicable = rulesManager.getFlag("isDVP");
            }
        }

        return isDvpApplicable;
    }

    /**
     * Compares the profile's customer segment with the DVP segment constant, ignoring case; no
     * profile or no segment gives false.
     */
    private static boolean isPrefCustomerCitiDvp(StorageSession storageSession) {
        boolean isPrefCustDvp = false;

        LoginResponse loginResponse = getLoginResponse(storageSession);
        if (loginResponse != null && loginResponse.getCustomerSegment() != null &&
                "CITI_DVP".equalsIgnoreCase(loginResponse.getCustomerSegment())) {
            isPrefCustDvp = true;
        }

        return isPrefCustDvp;
    }

    private static boolean isLiveBankEnabled(StorageSession storageSession, RulesManager rulesManager) {
        return isLiveBankEnabled(storageSession, rulesManager, true);
    }

    /**
     * Checks run in order: livebank.isLiveBankEnabled must be Boolean true, one of the two
     * services menu flags must be set, and the profile's display RM status link must read "true"
     * in any case. When rmCheckMandatory is false the method returns true at that point; otherwise
     * it goes on to the RM status response stored under LiveBankRMStatus.
     */
    private static boolean isLiveBankEnabled(StorageSession storageSession, RulesManager rulesManager, boolean rmCheckMandatory) {
        boolean isLiveBankEnabled = false;
        Object valueObj = rulesManager.getNestedValue("livebank", "isLiveBankEnabled");

        if (valueObj instanceof Boolean && ((Boolean) valueObj)) {

            if (rulesManager.isNestedFlagSet("services", "isDisplayLiveBankInMenu") ||
                    rulesManager.isNestedFlagSet("services", "isLiveBankSupport")) {

                LoginResponse loginResponse = getLoginResponse(storageSession);
                if (loginResponse != null &&
                        "true".equalsIgnoreCase(loginResponse.getDisplayRMStatusLnk())) {

                    if (!rmCheckMandatory) {
                        return true;
                    }

                    LiveBankRMStatusResponse liveBankRMStatusResponse = null;
                    valueObj = storageSession.getStore().get("LiveBankRMStatus");
                    if (valueObj instanceof LiveBankRMStatusResponse) {
                        liveBankRMStatusResponse = (LiveBankRMStatusResponse) valueObj;
                    }

                    String accofficeId = null;
                    if (liveBankRMStatusResponse != null) {
                        accofficeId = liveBankRMStatusResponse.getAccountofficeruserid();
                    }

                    // Equivalent to: when the RM-mapped menu applies, an account officer id must
                    // be non-empty; when it does not apply, the check passes. Example: mapped menu
                    // on and no stored status response leaves accofficeId null, so the result
                    // stays false.
                    if ((isShowLBrmMappedMenu(rulesManager, loginResponse)
                            && !TextUtils.isEmpty(accofficeId)) || !isShowLBrmMappedMenu(rulesManager, loginResponse)) {
                        isLiveBankEnabled = true;
                    }
                }
            }
        }

        return isLiveBankEnabled;
    }

    /**
     * A Boolean true in the isRMMappedOnly rule forces true for every user; otherwise the
     * profile's showLBrmMappedMenu value decides, matched against "true" ignoring case. A
     * non-Boolean rule value counts as false.
     */
    private static boolean isShowLBrmMappedMenu(RulesManager rulesManager, LoginResponse loginResponse) {
        boolean isAlwaysLiveBank = false;

        Object object = rulesManager.getNestedValue("livebank", "isRMMappedOnly");

        if (object instanceof Boolean) {
            isAlwaysLiveBank = (Boolean) object;
        }

        if(isAlwaysLiveBank){
            return true;
        }

        if ((loginResponse != null && "true".equalsIgnoreCase(loginResponse.getShowLBrmMappedMenu()))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requires the DVP segment on the profile and then returns the DVPMassChatEnable flag; any
     * other segment, or no profile, gives false.
     */
    private static boolean isMassChatDvpEnabled(StorageSession storageSession, RulesManager rulesManager) {
        boolean isMassChatDvpEnabled = false;
        LoginResponse loginResponse = getLoginResponse(storageSession);
        if (loginResponse != null && loginResponse.getCustomerSegment() != null &&
                "CITI_DVP".equalsIgnoreCase(loginResponse.getCustomerSegment())) {
            isMassChatDvpEnabled = rulesManager.isFlagSet("DVPMassChatEnable");
        }
        return isMassChatDvpEnabled;
    }

    private static boolean isMassChatEnabled(StorageSession storageSession, RulesManager rulesManager) {
        boolean masschatEnable = false;

        Object object = storageSession.getStore().get(MASSCHAT_ENABLE);
        if (object instanceof Boolean) {
            masschatEnable = (boolean) object;
        } else {
            LoginResponse loginResponse = getLoginResponse(storageSession);
            // Without a profile the method returns false and caches nothing, so a later call made
            // once a profile is stored evaluates again.
            if (loginResponse == null) {
                return masschatEnable;
            }

            // Needs the global flag and the profile's own applicability, then either the staff
            // flag or a matching product type; because of short-circuiting, the product-type scan
            // runs only when the staff flag is off.
            if (rulesManager.isFlagSet("isMassChatEnable") && loginResponse.isMassChatApplicable() &&
                    (rulesManager.isFlagSet("isMassChatEnableStaff") || isMasschatProductTypeSupport(loginResponse, rulesManager))) {
                masschatEnable = true;
            }

            // Caches the computed result, false included, so later calls return it until the key
            // is replaced or removed.
            storageSession.getStore().put(MASSCHAT_ENABLE, masschatEnable);
        }

        return masschatEnable;
    }

    /**
     * Returns true on the first rule product type that equals, case-sensitively, the product type
     * of any account info entry in any cluster. Example: rule ["SAV", "CHK"] and one account of
     * type CHK matches at index 1. A missing or non-array rule, a null profile or a null cluster
     * list gives false; null clusters and null entries are skipped.
     */
    public static boolean isMasschatProductTypeSupport(LoginResponse storedLoginResponse, RulesManager rulesManager) {
        JSONArray productTypes = null;

        Object massChatPTObj = rulesManager.getValue("services", MASSCHAT_PRODUCT_TYPES);
        if (massChatPTObj instanceof JSONArray) {
            productTypes = (JSONArray) massChatPTObj;
        }

        if (productTypes == null || storedLoginResponse == null || storedLoginResponse.getAccountClusters() == null) {
            return false;
        }

        for (int i = 0; i < productTypes.length(); i++) {
            for (AccountCluster accountCluster : storedLoginResponse.getAccountClusters()) {
                if (accountCluster != null && accountCluster.getObjAccountInfoTab() != null &&
                        !accountCluster.getObjAccountInfoTab().isEmpty()) {
                    for (ObjAccountInfoTab accountInfoTab : accountCluster.getObjAccountInfoTab()) {

                        if (accountInfoTab != null && TextUtils.equals(accountInfoTab.getProductType(), productTypes.optString(i))) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }
}
