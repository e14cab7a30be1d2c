/*
 * Helpers for the global wallet screens: text and number formatting, checks on content maps, and
 * typed reads of the remote rules. The rule readers take the RulesManager and a Gson instance and
 * parse the relevant rule JSON into model classes on every call. The gwallet rule goes through
 * getGWRuleConfig, and getters built on it fall back to false or an empty string when that rule is
 * absent. Market currencies also read the stored login profile from the session store, and no
 * state is kept between calls.
 */
package com.ralvirio.mobile.domain_common.common.utils;

import rules.RulesManager;

import app.bridge.StorageSession;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.databinding.ObservableMap;

import com.ralvirio.mobile.domain_common.common.model.MelmeVelRuleConfig;
import com.ralvirio.mobile.domain_common.common.model.TboaRuleConfig;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MelmeVelUtils {
    /**
     * Groups integer digits by thousands and always shows at least one integer digit;
     * getDecimalFormatPattern adds any fraction part.
     */
    private static final String decimalFormatPattern = "###,###,###,###,##0";

    /**
     * Empty or null input becomes four bullet characters, so the masked slot never renders blank;
     * any other value is returned untouched.
     */
    public static String generateValidMaskedSymbol(String cardNumber) {
        return TextUtils.isEmpty(cardNumber) ? "\u2022\u2022\u2022\u2022" : cardNumber;
    }

    /**
     * Replaces only the first occurrence of fullStr, editing the given builder in place and
     * returning that same builder. If fullStr is absent, or anything throws (a null fullStr, for
     * one), the builder comes back unchanged. Example: "Pay {amt} now" with fullStr "{amt}" and
     * newStr "10" becomes "Pay 10 now".
     */
    public static SpannableStringBuilder replaceSpanBuild(SpannableStringBuilder spannableStringBuilder, String fullStr, String newStr) {
        try {
            if (spannableStringBuilder.toString().contains(fullStr)) {
                int start = spannableStringBuilder.toString().indexOf(fullStr, 0);
                return spannableStringBuilder.replace(start, start + fullStr.length(), newStr);
            }
        } catch (Exception e) {

        }
        return spannableStringBuilder;
    }

    /**
     * Wraps the plain text in a new builder first, so the result is always a new builder.
     */
    public static SpannableStringBuilder replaceSpanBuild(String text, String fullStr, String newStr) {
        return replaceSpanBuild(new SpannableStringBuilder(text), fullStr, newStr);
    }

    /**
     * True only when the section named jsonObjectType exists and every key maps to a non-empty
     * string there. A missing section or a null map throws inside the loop, and the exception
     * becomes false. With no keys the loop never runs, so the result is true even for a null map.
     */
    public static boolean checkDataInContentJSON(ObservableMap<String, ObservableMap<String, String>> json, String jsonObjectType, String... keys) {
        try {
            for (String key : keys) {
                if (TextUtils.isEmpty(json.get(jsonObjectType).get(key))) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Appends a decimal point and one zero per requested digit; zero or a negative value keeps the
     * integer-only pattern. Example: 2 gives "###,###,###,###,##0.00".
     */
    private static String getDecimalFormatPattern(int value) {
        StringBuilder stringBuilder = new StringBuilder(decimalFormatPattern);

        if (value > 0) {
            stringBuilder.append(".");
            for (int i = 0; i < value; i++) {
                stringBuilder.append("0");
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Formats with the default locale's symbols and DecimalFormat's default half-even rounding.
     * Example: 1234.567 with position 2 gives "1,234.57" in an English locale, and 1234.5 with
     * position 0 gives "1,234".
     */
    public static String getFormattedAmountValue(double value, int position) {
        DecimalFormat decimalFormat = new DecimalFormat(getDecimalFormatPattern(position));
        return decimalFormat.format(value);
    }

    /**
     * Starts from 2 and takes the displayDecimalCount of the first currency config whose code
     * equals currencyCode exactly. The loop stops at that first match even when its count is
     * blank, which leaves 2. A non-numeric count makes parseInt throw NumberFormatException.
     */
    public static int getDisplayDecimalCount(String currencyCode, RulesManager rulesManager, Gson gson) {
        JSONObject tboaObj = (JSONObject) rulesManager.getValue("tboa", null);
        TboaRuleConfig tboaRuleConfig = gson.fromJson(tboaObj.toString(), TboaRuleConfig.class);
        int value = 2;
        if (tboaRuleConfig != null) {
            for (TboaRuleConfig.CurrencyConfig currencyConfig : tboaRuleConfig.getCurrencyConfig()) {
                if (currencyCode.equals(currencyConfig.getCurrencyCode())) {
                    if (currencyConfig.getDisplayDecimalCount() != null && !TextUtils.isEmpty(currencyConfig.getDisplayDecimalCount())) {
                        value = Integer.parseInt(currencyConfig.getDisplayDecimalCount());
                    }
                    break;
                }
            }
        }

        return value;
    }

    /**
     * Parses the gwallet rule again on every call and returns null when the rule value is null,
     * which the callers below turn into their defaults.
     */
    private static MelmeVelRuleConfig getGWRuleConfig(RulesManager rulesManager, Gson gson) {
        JSONObject gwRuleJson = (JSONObject) rulesManager.getValue("gwallet", null);
        MelmeVelRuleConfig melmeVelRuleConfig = null;
        if (gwRuleJson != null) {
            melmeVelRuleConfig = gson.fromJson(gwRuleJson.toString(), MelmeVelRuleConfig.class);
        }
        return melmeVelRuleConfig;
    }

    public static boolean getGWRulesIsWalletAccOpenSuppressed(RulesManager rulesManager, Gson gson) {
        MelmeVelRuleConfig melmeVelRuleConfig = getGWRuleConfig(rulesManager, gson);
        if (melmeVelRuleConfig != null) {
            return melmeVelRuleConfig.isWalletAccOpenSuppressed();
        }
        return false;
    }

    public static boolean getGWRulesIsNewCurrencyOpenSuppressed(RulesManager rulesManager, Gson gson) {
        MelmeVelRuleConfig melmeVelRuleConfig = getGWRuleConfig(rulesManager, gson);
        if (melmeVelRuleConfig != null) {
            return melmeVelRuleConfig.isNewCurrencyOpeningSuppressed();
        }
        return false;
    }

    public static boolean getGWRulesIsWalletTopUpSuppressed(RulesManager rulesManager, Gson gson) {
        MelmeVelRuleConfig melmeVelRuleConfig = getGWRuleConfig(rulesManager, gson);
        boolean supress = false;
        if (melmeVelRuleConfig != null) {
            supress = melmeVelRuleConfig.isWalletTopUpSuppressed();
        }
        return supress;
    }

    /**
     * Returns the key of the primary default currency, or an empty string when there is no gwallet
     * rule.
     */
    public static String getRulesPrimaryCurrencyCode(RulesManager rulesManager, Gson gson) {
        String primaryCurrencyCode = "";
        MelmeVelRuleConfig melmeVelRuleConfig = getGWRuleConfig(rulesManager, gson);
        if (melmeVelRuleConfig != null) {
            primaryCurrencyCode = melmeVelRuleConfig.getPrimaryDefaultCurrency().getKey();
        }
        return primaryCurrencyCode;
    }

    public static boolean getGWRulesIsUmbrellaAccountId(RulesManager rulesManager, Gson gson) {
        MelmeVelRuleConfig melmeVelRuleConfig = getGWRuleConfig(rulesManager, gson);
        if (melmeVelRuleConfig != null) {
            return melmeVelRuleConfig.isUmbrellaAccountId();
        }
        return false;
    }

    /**
     * Builds a key-to-label currency map from one of three sources. With segmented restriction on,
     * the stored profile's relationship pricing group picks a segment list; otherwise the gwallet
     * currency list is used, or the dashboard rule's list when the gwallet list is null or empty.
     * A later entry with the same key overwrites an earlier one.
     */
    public static HashMap<String, String> getRulesMarketCurrencies(RulesManager rulesManager, Gson gson, StorageSession storageSession) {
        HashMap<String, String> marketCurrency = new HashMap<>();
        MelmeVelRuleConfig melmeVelRuleConfig = getGWRuleConfig(rulesManager, gson);
        if (melmeVelRuleConfig != null) {
            try {
                if (melmeVelRuleConfig.isSegmentedCurrencyRestrictionEnabled()) {
                    LoginResponse profileResponse = (LoginResponse) storageSession.getStore().get("ProfileData");
                    // An empty pricing group leaves the map empty, and this branch never tries the
                    // dashboard fallback.
                    if (!TextUtils.isEmpty(profileResponse.getRelationshipPricingGroup())) {
                        String cSegment = null;
                        JSONObject segmentedCurrencyJson = ((JSONObject) rulesManager.getValue("gwallet", null)).getJSONObject("segmentedCurrencyList");
                        Iterator<String> iterator = segmentedCurrencyJson.keys();
                        // Takes the first segment key, compared in lower case, that the pricing
                        // group contains. Example: group "Gold Plus" matches key "gold". When
                        // several keys match, the JSONObject's key order decides which one wins.
                        while (iterator.hasNext() && cSegment == null) {
                            String segment = iterator.next();
                            if (profileResponse.getRelationshipPricingGroup().toLowerCase().contains(segment.toLowerCase())) {
                                cSegment = segment;
                            }
                        }

                        if (cSegment != null) {
                            MelmeVelRuleConfig.Currency[] currencies = gson.fromJson(segmentedCurrencyJson.get(cSegment).toString(),
                                    MelmeVelRuleConfig.Currency[].class);
                            List<MelmeVelRuleConfig.Currency> currencyList = Arrays.asList(currencies);
                            if (!currencyList.isEmpty()) {
                                for (MelmeVelRuleConfig.Currency currency : currencyList) {
                                    marketCurrency.put(currency.getKey(), currency.getLabel());
                                }
                            }
                        }
                    }
                } else if (melmeVelRuleConfig.getCurrencyList() == null || melmeVelRuleConfig.getCurrencyList().isEmpty()) {
                    JSONObject dashboardObj = (JSONObject) rulesManager.getRawValue("dashboard");
                    DashboardRules dashboardRules = gson.fromJson(dashboardObj.getJSONObject("dashboard").toString(), DashboardRules.class);
                    List<DashboardRules.CurrencyEntry> currencyEntries = dashboardRules.getCurrencyList();
                    if (currencyEntries != null && !currencyEntries.isEmpty()) {
                        for (DashboardRules.CurrencyEntry entry : currencyEntries) {
                            marketCurrency.put(entry.getKey(), entry.getLabel());
                        }
                    }
                } else {
                    for (MelmeVelRuleConfig.Currency currency : melmeVelRuleConfig.getCurrencyList()) {
                        marketCurrency.put(currency.getKey(), currency.getLabel());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return marketCurrency;
    }

    /**
     * Either wallet flag alone enables the wallet, and the dashboard's walletSupported value is a
     * third way to enable it. If the raw value has no nested dashboard object, the parse failure
     * is printed and only the two flags decide.
     */
    public static boolean getGlobalRulesIsWalletEnabled(RulesManager rulesManager, Gson gson) {
        JSONObject dashboardObj = (JSONObject) rulesManager.getRawValue("dashboard");
        DashboardRules dashboardRules = null;
        try {
            dashboardRules = gson.fromJson(dashboardObj.getJSONObject("dashboard").toString(), DashboardRules.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        boolean isWalletEnabled = rulesManager.getFlag("isWalletEnabled") ||
                rulesManager.getFlag("isWalletTurnOnEnabled") ||
                (dashboardRules != null && dashboardRules.isWalletSupported());

        return isWalletEnabled;
    }

    /**
     * A null flag value counts as false, so an unset rule turns EFX navigation off.
     */
    public static boolean getGlobalRulesSupportEFXNavigation(RulesManager rulesManager) {
        Boolean supportEFXNavigation = rulesManager.getFlag("supportEFXNavigation");

        if (supportEFXNavigation == null) {
            return false;
        }
        return supportEFXNavigation;
    }

    /**
     * Handles a null flag the same way as the EFX check above.
     */
    public static boolean getGlobalRulesSupportPaymentNavigation(RulesManager rulesManager) {
        Boolean supportPaymentNavigation = rulesManager.getFlag("supportPaymentNavigation");

        if (supportPaymentNavigation == null) {
            return false;
        }
        return supportPaymentNavigation;
    }

    /**
     * Returns the icon display label from the gwallet rule, or an empty string when the rule or
     * its icon display is missing.
     */
    public static String getDisplayLabel(RulesManager rulesManager, Gson gson) {
        String display = "";
        MelmeVelRuleConfig melmeVelRuleConfig = getGWRuleConfig(rulesManager, gson);
        if (melmeVelRuleConfig != null && melmeVelRuleConfig.getIconDisplay() != null) {
            display = melmeVelRuleConfig.getIconDisplay().getLabel();
        }

        return display;
    }
}
