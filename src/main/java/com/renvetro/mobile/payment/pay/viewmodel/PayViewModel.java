/*
 * View model behind the payment screens. It loads "payments" and "error" content into observable
 * maps, answers feature questions from rule data, caches account details from the stored profile
 * and orders account lists for selection. Construction starts both content requests at once, and
 * they fill content and errorContent whenever the provider emits, so text getters fall back to
 * their defaults until then. Most yes/no checks combine a global feature flag from the
 * RulesManager with a per-payment-type PaymentsRuleConfig built by
 * PaymentUtils.loadPaymentRuleConfig from the payment type and the isSellerBank flag. The account
 * getters fill every account map together from the "ProfileData" store item the first time one of
 * them is needed.
 */
package com.renvetro.mobile.payment.pay.viewmodel;

import app.payment.qr.PaymentUtils;

import app.bridge.StorageSession;

import common.LiveEvent;

import app.content.ContentApi;

import constants.PaymentConstants;

import app.billpay.messages.PaymentDashboardResponse;

import app.logging2.Logger2;

import app.mivedex.MiveDexUtils;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.model.ErrorResponse;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringViewData;
import com.renvetro.mobile.payment.pay.data.model.RecipientDetails;
import com.renvetro.mobile.payment.scanpay.data.model.FPSViewData;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.MelmeVelUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import rules.RulesManager;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses extend this through the onContentLoaded hook, the getCurrencyBasedMode override and
 * the protected account maps and rule helpers. The base class supplies the profile, store and rule
 * plumbing they share.
 */
public class PayViewModel extends CommonBaseViewModel {

    /**
     * Section name to key/value text map for the "payments" content, merged in by
     * loadPaymentContent. Every text getter here reads from it.
     */
    public ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<>();

    /**
     * The same nested shape as content, but filled from the "error" content by loadErrorContent.
     */
    public ObservableMap<String, ObservableMap<String, String>> errorContent = new ObservableArrayMap<>();

    public LiveEvent<RecipientDetails> recurringState = new LiveEvent<>();


    public ObservableMap<String, ObservableMap<String, String>> extraContent = new ObservableArrayMap<>();

    protected StorageSession dataStore;

    protected ContentApi contentProvider;

    protected Gson gson;

    protected RulesManager ruleConfig;

    /**
     * Cloaked account number to the tab's type. getAccountType returns "1" for a number that is
     * not here.
     */
    private Map<String, String> accountTypes = new HashMap<>();

    /**
     * Cloaked account number to the tab's product type, not to a number. getAccountNumber returns
     * it, or "" for an unknown key.
     */
    private Map<String, String> accountNumbers = new HashMap<>();

    /**
     * Cloaked account number to the tab's uuid. accountKeysByAlias holds the reverse mapping.
     */
    protected Map<String, String> accountIds = new HashMap<>();

    protected Map<String, String> accountDisplayNames = new HashMap<>();

    /**
     * Cloaked account number to the tab's card logo. getCardImageResource pairs it with the
     * display name.
     */
    protected Map<String, String> accountLabels = new HashMap<>();

    private Map<String, String> accountBranches = new HashMap<>();

    /**
     * Cloaked account number to the tab's isDualCurrency string. isWalletTransferEnabled accepts
     * only the exact value "true".
     */
    protected Map<String, String> accountTypeCodes = new HashMap<>();

    /**
     * Uuid to cloaked account number, filled in the same pass as the other maps.
     */
    protected Map<String, String> accountKeysByAlias = new HashMap<>();

    /**
     * Posts true once payments content has been handled and false on a load error, so observers
     * can leave their loading state either way.
     */
    public LiveEvent<Boolean> contentLoaded = new LiveEvent<>();

    private LiveEvent<Boolean> isLoading = new LiveEvent<>();

    public PayViewModel(StorageSession dataStore, ContentApi contentProvider, RulesManager ruleConfig, Gson gson) {
        this.dataStore = dataStore;
        this.contentProvider = contentProvider;
        this.ruleConfig = ruleConfig;
        this.gson = gson;
        // Both requests start here, so a subclass's onContentLoaded can run as soon as the
        // provider emits. Any getter called before that returns its default text.
        loadPaymentContent();
        loadErrorContent();
    }

    private boolean isCopValidationEnabled(RulesManager ruleConfig) {
        // The null check comes first, so a missing rule manager reads as disabled rather than
        // reaching RuleUtils.
        return ruleConfig != null && RuleUtils.isFeatureRuleEnable("isCOPValidationEnabled", ruleConfig);
    }

    /**
     * A non-empty configured default source-of-funds currency wins outright. For example, a
     * configured "SGD" matches only the "SGD" group, even if that group is also the constant
     * default currency. Only when no default is configured is the PaymentConstants default
     * compared.
     */
    private boolean matchesDefaultSource(String currencyKey, String defaultSofCurrency) {
        if (!TextUtils.isEmpty(defaultSofCurrency)) {
            return defaultSofCurrency.equals(currencyKey);
        }
        return PaymentConstants.AccountCurrencyStrings.DEFAULT_CURRENCY.equals(currencyKey);
    }

    private static int compareByBalance(AccountData first, AccountData second) {
        // The arguments are swapped relative to a natural comparison, so larger balances sort
        // first. For example, balances 10, 200 and 50 come out as 200, 50, 10.
        return Double.compare(second.getBalance(), first.getBalance());
    }

    // Moves the preferred currency's accounts to the front of the flattened list.
    private List<AccountData> sortAccountsByPreference(Map<String, List<AccountData>> accountMap, String sourceOfFundsCurrencyType, String defaultSofCurrency) {
        // Each group goes to the back of the list, except the single preferred group, which is
        // inserted at index 0. It therefore lands in front even when the LinkedHashMap yields it
        // later.
        List<AccountData> sortedAccountList = new ArrayList<>();
        // The requested currency only takes priority when its first account, in input order, has a
        // positive balance. Otherwise the default currency is used instead. For example, with
        // groups USD[a1,a2], EUR[e1], SGD[s1], sourceOfFunds "EUR" and e1 balance 50, the result
        // is [e1,a1,a2,s1]. If e1's balance is 0 and the configured default is "SGD", the result
        // is [s1,a1,a2,e1].
        boolean isSourceOfFundCurrencyTypeSelectable = !TextUtils.isEmpty(sourceOfFundsCurrencyType) &&
                accountMap.containsKey(sourceOfFundsCurrencyType) &&
                !CollectionUtils.isEmpty(accountMap.get(sourceOfFundsCurrencyType)) &&
                accountMap.get(sourceOfFundsCurrencyType).get(0).getBalance() > 0;

        for (Map.Entry<String, List<AccountData>> set : accountMap.entrySet()) {
            // Empty groups add nothing, and skipping them keeps the loop from moving them.
            if (CollectionUtils.isEmpty(set.getValue())) continue;

            String currency = set.getKey();
            if (isSourceOfFundCurrencyTypeSelectable) {
                if (sourceOfFundsCurrencyType.equals(currency)) {
                    sortedAccountList.addAll(0, set.getValue());
                } else {
                    sortedAccountList.addAll(set.getValue());
                }
            } else if (matchesDefaultSource(currency, defaultSofCurrency)) {
                sortedAccountList.addAll(0, set.getValue());
            } else {
                sortedAccountList.addAll(set.getValue());
            }
        }
        return sortedAccountList;
    }

    private boolean containsEligibleTab(List<ObjAccountInfoTab> accountInfoTabs) {
        // A missing rule value leaves the list empty, and the method then returns false without
        // scanning any tabs.
        List<String> eligibleProductTypes = new ArrayList<>();
        Object propertyValue = getLoanProductEligibleValue();
        if (propertyValue != null) {
            // The rule value is read through its string form as a JSON array of product-type
            // strings, such as a list containing "LOAN_A". The match below is an exact,
            // case-sensitive string compare.
            eligibleProductTypes = new Gson().fromJson(propertyValue.toString(),
                    new TypeToken<ArrayList<String>>() {
            }.getType());
        }
        if (!CollectionUtils.isEmpty(accountInfoTabs) && !CollectionUtils.isEmpty(eligibleProductTypes)) {
            for (ObjAccountInfoTab accountInfoTab : accountInfoTabs) {
                if (accountInfoTab.getProductType() != null && eligibleProductTypes.contains(accountInfoTab.getProductType())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isPaymentFeatureEnabled() {
        return PaymentUtils.isPaymentsRefreshEnabled(ruleConfig, gson);
    }

    /** CRB fee text from the "CRB_Fees_610" content (as PaymentConfirmViewModel reads it); FeesPaidByController uses it. */
    public String getCrbFeeText(String style, String feeAmount) {
        // Reads the fee text from the "CRB_Fees_610" section of the payments content, with the
        // style argument passed as the fallback.
        return PaymentUtils.getMapValueOrDefault("CRB_Fees_610", feeAmount, this.content, style);
    }

    public boolean isPayeeNameLengthOverridden() {
        return RuleUtils.isFeatureRuleEnable("overridePayeeNameMaxLength", ruleConfig);
    }

    public boolean isFastPaymentSupported(String fastPaymentPriorityCode) {
        // True in one of two ways. The code "FAST_NPSS" passes on its own, whatever the flags say.
        // Otherwise the FPS loader-text flag must be on, and the code must be "PRIORITY_ONE_FAST",
        // or "PRIORITY_TWO_FAST" while phase 2 is not supported. For example, "PRIORITY_TWO_FAST"
        // with phase 2 enabled returns false.
        return (isFpsLoaderTextEnabled() && !TextUtils.isEmpty(fastPaymentPriorityCode) && (TextUtils.equals(fastPaymentPriorityCode, "PRIORITY_ONE_FAST") || isPriorityTwoFastAllowed(fastPaymentPriorityCode))) || (!TextUtils.isEmpty(fastPaymentPriorityCode) && fastPaymentPriorityCode.equals("FAST_NPSS"));
    }

    public boolean isIpjAccount() {
        LoginResponse loginResponse = getProfileData();
        if (loginResponse == null || loginResponse.getRelationshipPricingGroup() == null) {
            return false;
        }
        // The prefix check is case-sensitive, so a group starting with "ipj" does not count. A
        // missing profile or missing group returns false.
        return loginResponse.getRelationshipPricingGroup().startsWith("IPJ");
    }

    public boolean hasOverriddenMaxLength(PaymentsRuleConfig config) {
        // The override applies only when the rule flag is on and the configured length is
        // positive, so 0 or a negative override keeps the normal max length.
        return config != null && isPayeeNameLengthOverridden() && config.getOverridePayeeNameMaxLength() > 0;
    }

    public boolean hasAccountKey(String key) {
        // Every account map is filled in one pass, so an empty accountIds means nothing has been
        // loaded yet. While no profile is stored, each call tries again.
        if (accountIds.isEmpty()) {
            populateAccountMaps();
        }
        if (accountIds.containsKey(key)) {
            return true;
        }
        return false;
    }

    public boolean isInstantTransferAllowed(int paymentType, boolean isSellerBank) {
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(paymentType, isSellerBank, ruleConfig, gson);
        // Requires three things: a config for this payment type, the global payments-refresh check
        // and the config's instant-transfer flag.
        return config != null && isPaymentsFlowAllowed() && config.isInstantTransferAllowed();
    }

    public void removeStoredItem(String key) {
        dataStore.getStore().deleteItem(key);
    }

    public boolean isCrbInstantTransferSupported(String selectedValue) {
        // The flag name is built from the argument, so "USD" looks up
        // "isCRBInstantTransferSupported_USD". The rule manager must not be null here.
        return ruleConfig.isFeatureEnabled("isCRBInstantTransferSupported_" + selectedValue);
    }

    public boolean isBillPaymentEnabled() {
        return RuleUtils.isFeatureRuleEnable("isBillPaymentEnable", ruleConfig);
    }

    public boolean isCoreBillpaymentsEnabled() {
        if (ruleConfig != null) {
            return RuleUtils.isFeatureRuleEnable("enableCoreBillpayments", ruleConfig);
        }
        return false;
    }

    public boolean isCrbInstantTransferForCurrency(String selectedValue) {
        // Needs both the general CRB instant-transfer flag and the per-value flag. The null check
        // covers both, because the second call only runs when the first part is true.
        return (ruleConfig != null && ruleConfig.isFeatureEnabled("isCRBInstantTransferSupported")) && isCrbInstantTransferSupported(selectedValue);
    }

    public boolean isRefreshCardsBillsLoansEnabled() {
        return RuleUtils.isFeatureRuleEnable("isPaymentRefreshCardsBillsLoans", ruleConfig);
    }

    public boolean isWalletTransferEnabled(String accountCloakedNumber, String currencyCode) {
        if (accountTypeCodes.isEmpty()) {
            populateAccountMaps();
        }
        // True only when four things hold. The account is dual-currency, with exactly "true". The
        // currency differs from the rules' primary currency. The global wallet rule is on. An
        // unknown account number returns false before any rule is read.
        return accountTypeCodes.containsKey(accountCloakedNumber) && TextUtils.equals(accountTypeCodes.get(accountCloakedNumber), "true") && !TextUtils.equals(MelmeVelUtils.getRulesPrimaryCurrencyCode(ruleConfig, gson), currencyCode) && MelmeVelUtils.getGlobalRulesIsWalletEnabled(ruleConfig, gson);
    }

    public boolean isChangeBearerForChatsEnabled() {
        if (ruleConfig != null) {
            return RuleUtils.isFeatureRuleEnable("isChangeBearerForChatsEnabled", ruleConfig);
        }
        return false;
    }

    public boolean isPaymentsFlowAllowed() {
        return PaymentUtils.isPaymentsRefreshEnabled(ruleConfig, gson);
    }

    public int getAmountMaxLength() {
        Integer maxLength = ruleConfig.getIntValue("AMOUNT_maxLength");
        // A missing, zero or negative rule value falls back to 15 characters.
        return maxLength != null && maxLength > 0 ? maxLength : 15;
    }

    public boolean isCopValidationRequiredAny(PaymentsRuleConfig config, int paymentType) {
        // Type 12 uses the general COP flag and type 11 uses the internal-transfer COP flag. Every
        // other type returns false, as do IPJ accounts.
        return isCopRequiredForTypeTwelve(config, paymentType) || isCopRequiredForTypeEleven(config, paymentType);
    }

    public boolean isQrisLogoEnabled() {
        return RuleUtils.isFeatureRuleEnable("isQRISCodeImageLogoShowEnable", ruleConfig);
    }

    public int getCardImageResource(String accountCloakedNo, Context context) {
        // Both lookups return "" for an unknown account, and that empty text is passed on to
        // UIUtils.
        String cardName = getAccountDisplayName(accountCloakedNo);
        String cardLogo = getAccountLabel(accountCloakedNo);
        return UIUtils.getCardViewImage(cardName, cardLogo, false, "payments", context);
    }

    public boolean isFpsSelectionAllowed(int paymentType, boolean isSellerBank) {
        // The check is gated on correspondent-fee display, meaning both the global flag and the
        // config flag. If that gate is closed, the segment list is never read.
        boolean isDefaultSourceOfFundConfigEnabled =
                isCorrespondentFeeEnabledForConfig(paymentType, isSellerBank);
        if (!isDefaultSourceOfFundConfigEnabled) return false;

        List<String> config =
                getPaymentOptions(paymentType, isSellerBank);
        // Reads the segment from the session store through MiveDexUtils, not from the profile as
        // isCpcCustomer does, so the two checks can disagree.
        String customerSegment = MiveDexUtils.getCustomerSegment(dataStore);
        return config != null &&
                !TextUtils.isEmpty(customerSegment) &&
                        config.contains(customerSegment);
    }

    public boolean isRuPaymentRefreshEnabled() {
        return RuleUtils.isFeatureRuleEnable("isRUPaymentRefresh", ruleConfig);
    }

    public void loadPaymentContent() {
        try {
            contentProvider
                    .getContent("payments")
                    .subscribe(
                            new DisposableObserver<JSONObject>() {
                                @Override
                                public void onNext(JSONObject contentResponse) {
                                    try {
                                        // Some responses wrap the sections under a "content" key
                                        // and some do not, and both shapes are accepted. putAll
                                        // replaces matching sections and keeps the rest.
                                        content.putAll(
                                                toNestedMap(
                                                        contentResponse.has("content")
                                                                ? contentResponse.getJSONObject("content")
                                                                : contentResponse));
                                        onContentLoaded();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // This post sits outside the try, so observers get true even
                                    // when the JSON conversion failed and content stayed
                                    // unchanged.
                                    if (contentLoaded != null) contentLoaded.post(true);
                                    // Disposing after the first emission means only one response
                                    // is ever merged per call.
                                    dispose();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Logger2.error("Error in fetching content");
                                    // A failed request reports false, so waiting screens are not
                                    // left hanging.
                                    contentLoaded.post(false);
                                    dispose();
                                }

                                @Override
                                public void onComplete() {
                                    dispose();
                                }
                            });
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (CitiContentException ex) {
            ex.printStackTrace();
        }
    }

    public boolean isCorrespondentFeeDisplayEnabled() {
        return RuleUtils.isFeatureRuleEnable("enableCorrespondentFeeDisplay", ruleConfig);
    }

    public boolean isSameCurrencyThirdPartyTransferEnabled() {
        if (ruleConfig != null) {
            return RuleUtils.isFeatureRuleEnable("isSameCurrencyThirdPartyTransferEnabled", ruleConfig);
        }
        return false;
    }

    public String getPaymentText(String key, String defaultValue) {
        return PaymentUtils.getMapValueOrDefault(
                key, defaultValue, content, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
    }

    public boolean isCorrespondentFeeEnabledForConfig(int paymentType, boolean isSellerBank) {
        PaymentsRuleConfig config =
                PaymentUtils.loadPaymentRuleConfig(paymentType, isSellerBank, ruleConfig, gson);
        return isCorrespondentFeeDisplayEnabled() && config != null && config.isCorrespondentFeeApplicable();
    }

    public boolean isSavePayeeWithoutTransferEnabled() {
        return ruleConfig != null ? RuleUtils.isFeatureRuleEnable("isSavePayeeWithoutTransferEnabled", ruleConfig) : false;
    }

    public void loadErrorContent() {
        try {
            contentProvider
                    .getContent("error")
                    .subscribe(
                            new DisposableObserver<JSONObject>() {
                                @Override
                                public void onNext(JSONObject contentResponse) {
                                    try {
                                        // Unlike payment content, error content neither calls the
                                        // onContentLoaded hook nor posts to contentLoaded.
                                        errorContent.putAll(
                                                toNestedMap(
                                                        contentResponse.has("content")
                                                                ? contentResponse.getJSONObject("content")
                                                                : contentResponse));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    dispose();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Logger2.error("Error in fetching content");
                                    dispose();
                                }

                                @Override
                                public void onComplete() {
                                    dispose();
                                }
                            });
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (CitiContentException ex) {
            ex.printStackTrace();
        }
    }

    public boolean isCreditCardType(String productType) {
        if (productType == null) {
            return false;
        }
        // Accepts both the numeric category "4" and the two named spellings. A null product type
        // returns false before the switch, which would throw on null.
        switch (productType) {
            case "4":
            case "CREDIT_CARD":
            case "CREDIT_CARDS":
                return true;
            default:
                return false;
        }
    }

    public boolean isTransferModeAllowed() {
        return PaymentUtils.isScanQrPayNowEnabled(ruleConfig, gson);
    }

    public List<String> getPaymentOptions(int paymentType, boolean isSellerBank) {
        PaymentsRuleConfig config =
                PaymentUtils.loadPaymentRuleConfig(paymentType, isSellerBank, ruleConfig, gson);
        // Returns null, not an empty list, when no config exists. Callers here check for null
        // before calling contains.
        return config != null ? config.getCorrespondentFeeForCPCSegments() : null;
    }

    /**
     * True when the customer's segment is one of the rule's correspondent-fee CPC segments.
     */
    public boolean isCpcCustomer(int paymentType, boolean isSellerBank) {
        List<String> segments = getPaymentOptions(paymentType, isSellerBank);
        LoginResponse profile = getProfileData();
        // A missing segment list or missing profile gives false. Otherwise the profile segment is
        // matched exactly against the list.
        return segments != null && profile != null && segments.contains(profile.getCustomerSegment());
    }

    public boolean hasCreditCardCluster() {
        LoginResponse loginResponse = (LoginResponse) dataStore.getStore().getItem("ProfileData");
        if (loginResponse != null) {
            List<AccountCluster> clusters = loginResponse.getAccountClusters();
            for (AccountCluster cluster : clusters) {
                // Category code "4" marks a credit-card cluster in this check, the same code
                // isCreditCardType accepts.
                if (cluster.getCatagoryCode().equals("4")) return true;
            }
        }
        return false;
    }

    public Boolean isBillTransferEnabled(int paymentType, boolean isSellerBank) {
        PaymentsRuleConfig config =
                PaymentUtils.loadPaymentRuleConfig(paymentType, isSellerBank, ruleConfig, gson);
        // A missing config counts as disabled. The Boolean return is always non-null here.
        return config != null && config.isBillTransferEnabled();
    }

    public String getAccountIdOrDefault(String key, String defaultValue) {
        if (accountIds.isEmpty()) {
            populateAccountMaps();
        }
        if (accountIds.containsKey(key)) {
            // A key that is present returns its stored uuid, even if that uuid is null. The
            // default is only used for keys that are missing.
            return accountIds.get(key);
        }
        return defaultValue;
    }

    public boolean isCrbCurrencyBasedForTypeTwo(boolean isCrbValid) {
        // In this class getCurrencyBasedMode returns -1, so this and the type-one check return
        // false unless a subclass overrides the mode.
        return !isCrbValid && ruleConfig.isFeatureEnabled("isCurrencyBasedCRB") && getCurrencyBasedMode() == 2;
    }

    public boolean isSourceOfFundDefault(int paymentType) {
        PaymentsRuleConfig config =
                PaymentUtils.loadPaymentRuleConfig(paymentType, true, ruleConfig, gson);
        return config != null && config.isSourceOfFundAsDefaultSupported() && ruleConfig != null
                && RuleUtils.isFeatureRuleEnable("isSourceOfFundAsDefaultEnabled", ruleConfig);
    }

    public String getAccountLabel(String key) {
        if (accountLabels.isEmpty()) populateAccountMaps();
        if (accountLabels.containsKey(key)) return accountLabels.get(key);
        else return "";
    }

    public boolean isCrbCurrencyBasedForTypeOne(boolean isCrbValid) {
        return !isCrbValid && ruleConfig.isFeatureEnabled("isCurrencyBasedCRB") && getCurrencyBasedMode() == 1;
    }

    public boolean isPayeeAccountValid(PaymentsRuleConfig paymentRuleConfig, InternalPayeeDomesticPayeeAccountDetailsResponse response) {
        return true;
    }

    public String getAccountType(String key) {
        if (accountTypes.isEmpty()) {
            populateAccountMaps();
        }
        if (accountTypes.containsKey(key)) {
            return accountTypes.get(key);
        } else {
            // Unknown accounts default to type "1" rather than an empty string.
            return "1";
        }
    }

    public boolean isExternalPayeeAllowed(int paymentType, boolean isSellerBank) {
        PaymentsRuleConfig config =
                PaymentUtils.loadPaymentRuleConfig(paymentType, isSellerBank, ruleConfig, gson);
        return config != null && config.isExternalPayeeAllowed();
    }

    public String getAccountDisplayName(String key) {
        if (accountDisplayNames.isEmpty()) populateAccountMaps();
        if (accountDisplayNames.containsKey(key)) return accountDisplayNames.get(key);
        else return "";
    }

    public boolean isSchedulePaymentAllowed() {
        return PaymentUtils.isDvpTransactionsEnabled(ruleConfig, gson);
    }

    public boolean isPayeeSuspiciousAlertEnabledForP2p(PaymentsRuleConfig config) {
        return ruleConfig != null && ruleConfig.isFeatureEnabled("isPayeeSuspiciousAlertEnabledForP2P") && config != null && config.isPayeeSuspiciousAlertSupported();
    }

    public String getAccountNumber(String key) {
        if (accountNumbers.isEmpty()) {
            populateAccountMaps();
        }
        if (accountNumbers.containsKey(key)) {
            return accountNumbers.get(key);
        } else return "";
    }

    public String getPaymentSubtitle(int paymentType, boolean isSellerBank) {
        PaymentsRuleConfig config =
                PaymentUtils.loadPaymentRuleConfig(paymentType, isSellerBank, ruleConfig, gson);
        // Returns the config's default source-of-funds currency, or a single space when no config
        // exists.
        return config != null ? config.getDefaultSOFCurrency() : " ";
    }

    public boolean isSuspiciousAlertTimerEnabled(PaymentsRuleConfig config) {
        // Needs the global timer flag and a positive timer duration, so a duration of 0 disables
        // the timer even when the flag is on.
        return ruleConfig != null && (ruleConfig.isFeatureEnabled("isTimerEnabledInSuspiciousPayeeAlert") && config != null && config.getTimerDurationForSuspiciousPayeeAlert() > 0);
    }

    public String getPaymentTextOrDefault(String key, String defaultValue) {
        // Makes the same lookup as getPaymentText.
        return PaymentUtils.getMapValueOrDefault(
                key, defaultValue, content, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
    }

    public boolean isDefaultSofExceptionEnabled() {
        return RuleUtils.isFeatureRuleEnable("enableDefaultSOFException", ruleConfig);
    }

    public boolean isPaymentTypeEnabled(int paymentType, boolean isSellerBank) {
        PaymentsRuleConfig config =
                PaymentUtils.loadPaymentRuleConfig(paymentType, isSellerBank, ruleConfig, gson);
        return config != null && config.isPaymentTypeEnabled();
    }

    public String getDefaultCurrency() {
        return ruleConfig.getStringValue("defaultCurrency");
    }

    public boolean hasStoredProfile() {
        return PaymentUtils.isADIdMatched(dataStore);
    }

    public boolean isTranPdfMfaEligible() {
        return RuleUtils.isFeatureRuleEnable("tranPdfMfaEligible", ruleConfig);
    }

    public int getMaxAmountForType(int paymentType, boolean isSellerBank, String amountType) {
        return PaymentUtils.getPaymentPriority(paymentType, isSellerBank, amountType, ruleConfig, gson);
    }

    public int getCurrencyDecimalPlaces(int paymentType, String accountCurrency, String currencyCode) {
        // Uses isSellerBank true and prefers the explicit currency code. For example, an empty
        // currencyCode sends accountCurrency to getPaymentPriority as the amount type.
        return getMaxAmountForType(paymentType, true, TextUtils.isEmpty(currencyCode) ? accountCurrency : currencyCode);
    }

    public boolean isProfileAvailable() {
        return PaymentUtils.isADIdMissMatched(dataStore);
    }

    public boolean isNewPayeeForSomeoneSupported() {
        JSONObject transferTypeConfig = getNewPayeeTransferConfig();
        // A missing config, a missing "isSupported" key or a JSON null value all give false.
        // Otherwise optBoolean reads the stored value.
        return transferTypeConfig != null && !transferTypeConfig.isNull("isSupported")
                ? transferTypeConfig.optBoolean("isSupported")
                : false;
    }

    public String getFpsTransferType(FPSViewData fpsViewData) {
        // Returns the bank name when it is non-empty. A null view-data object or an empty name
        // gives "APP_TO_APP".
        return (fpsViewData != null && !TextUtils.isEmpty(fpsViewData.getBankName()))
                ? fpsViewData.getBankName()
                : "APP_TO_APP";
    }

    public boolean displayFlagImageForLocalCurrency() {
        return ruleConfig.getBooleanValue("displayFlagImageForLocalCurrency");
    }

    public boolean isTransmitScreenNameRequired() {
        return ruleConfig != null && ruleConfig.isFeatureEnabled("isTransmitNewScreenNameRequired");
    }

    public String getPaymentScreenName(int paymentType) {
        // Payment types 1, 2, 3, 4, 15 and 17 share the bill/card/loan screen name. Every other
        // type, including unknown ones, is reported as "payTransfer".
        switch (paymentType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 15:
            case 17:
                return "payBillCardLoans";

            default:
                return "payTransfer";
        }
    }

    public boolean isFpsCreditStatusEnabled(int paymentType, boolean isSellerBank) {
        return PaymentUtils.isFraudAlertEnabled(paymentType, isSellerBank, ruleConfig, gson);
    }

    public boolean isEcnyDisclaimerEnabled() {
        return ruleConfig != null && RuleUtils.isFeatureRuleEnable("isECNYDisclaimerEnabled", ruleConfig);
    }

    public String getDisplayLabel() {
        return MelmeVelUtils.getDisplayLabel(ruleConfig, gson);
    }

    public boolean isDashboardPaymentEnabled(int paymentType, boolean isSellerBank) {
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(paymentType, isSellerBank, ruleConfig, gson);
        boolean isDashboardEnabled = false;
        try {
            // Any failure gives false: a missing or non-JSONObject rule, a parse error or a null
            // config. The catch below swallows every exception.
            JSONObject dashboardRulesObject = (JSONObject) ruleConfig.getRuleObject("paymentDashboard");
            final PaymentDashboardResponse dashboardResponse = this.gson.fromJson(dashboardRulesObject.toString(), PaymentDashboardResponse.class);
            if (dashboardResponse.getPaymentDashboard().isEnabled() && config.isDashboardPaymentEnabled()) {
                isDashboardEnabled = true;
            }
        } catch (Exception ignored) {
        }
        return isDashboardEnabled;
    }

    public boolean isEnhanceMisTransferOfFundEnabled() {
        return ruleConfig != null && ruleConfig.isFeatureEnabled("isEnhanceMisTransferOfFundEnabled");
    }

    public boolean isPayLoanToggleDisplayed() {
        return ruleConfig.getBooleanValue("displayPayLoanToggle");
    }

    public void showLoading() {
        isLoading.post(true);
    }

    public Object getLoanProductEligibleValue() {
        return ruleConfig.getValue("loanProductEligible");
    }

    public boolean isFpsCreditStatusEnabledForConfig(int paymentType, boolean isSellerBank) {
        PaymentsRuleConfig config =
                PaymentUtils.loadPaymentRuleConfig(paymentType, isSellerBank, ruleConfig, gson);
        // Needs the global handleFPSCreditStatus flag plus the config's own flag. A missing config
        // returns false first.
        return config != null && isFpsCreditStatusHandled() && config.isHandleFPSCreditStatus();
    }

    public void storeItem(String key, Object value) {
        dataStore.getStore().putItem(key, value);
    }

    public LoginResponse getProfileData() {
        // The stored item is cast to LoginResponse, so anything else stored under "ProfileData"
        // would throw ClassCastException.
        return (LoginResponse) dataStore.getStore().getItem("ProfileData");
    }

    public String getRelationshipPricingGroup() {
        LoginResponse loginResponse = getProfileData();
        return loginResponse != null ? loginResponse.getRelationshipPricingGroup() : null;
    }

    public boolean isFpsLoaderTextEnabled() {
        return ruleConfig != null && ruleConfig.isFeatureEnabled("isFPSLoaderTxtEnabled");
    }

    /**
     * Empty hook that loadPaymentContent calls after payments content is merged and before
     * contentLoaded is posted.
     */
    protected void onContentLoaded() {}

    public double getConfigDoubleValue(int paymentType, boolean isSellerBank) {
        PaymentsRuleConfig config =
                PaymentUtils.loadPaymentRuleConfig(paymentType, isSellerBank, ruleConfig, gson);
        return config != null ? config.getDoubleValue() : 0.0;
    }

    protected int getCurrencyBasedMode() {
        // -1 matches neither mode 1 nor mode 2, which keeps both currency-based CRB checks false
        // in this class.
        return -1;
    }

    public boolean isFpsPhase2Supported() {
        if (ruleConfig != null) return ruleConfig.isFeatureEnabled("isFPSPhase2Supported");
        return false;
    }

    public void sortAccounts(List<AccountData> accounts) {
        // Sorts the caller's list in place, highest balance first. List.sort is stable, so
        // accounts with equal balances keep their relative order.
        accounts.sort(PayViewModel::compareByBalance);
    }

    public boolean isBillPayment() {
        return RuleUtils.isFeatureRuleEnable("isBillPayment", ruleConfig);
    }

    public ErrorResponse.ErrorMoreInfo parseNetworkModel(JsonElement jsonElement) {
        return gson.fromJson(jsonElement, ErrorResponse.ErrorMoreInfo.class);
    }

    public boolean isPriorityTwoFastAllowed(String fastPaymentPriorityCode) {
        // Priority-two fast payments count only while phase 2 is not supported. Once phase 2 is
        // on, this returns false for every code.
        return !isFpsPhase2Supported() && TextUtils.equals(fastPaymentPriorityCode, "PRIORITY_TWO_FAST");
    }

    public List<String> getConfigStringList(int paymentType, boolean isSellerBank) {
        PaymentsRuleConfig config =
                PaymentUtils.loadPaymentRuleConfig(paymentType, isSellerBank, ruleConfig, gson);
        // Returns an empty list instead of null when no config exists.
        return config != null ? config.getNotAllowedDefaultSOFProductType() : new ArrayList<>();
    }

    public boolean isFpsSystemFixSupported() {
        if (ruleConfig != null) return ruleConfig.isFeatureEnabled("isFPSSystemFixSupported");
        return false;
    }

    public int getConfigMaxValue(int paymentType, boolean isSellerBank) {
        PaymentsRuleConfig config =
                PaymentUtils.loadPaymentRuleConfig(paymentType, isSellerBank, ruleConfig, gson);

        if (config != null) {
            PaymentsRuleConfig.PayeeNameConfig nameConfig = config.getPayeeNameConfig();
            // With hybrid addressing, only the hybrid name config's length counts, and the
            // payee-name override is ignored there. A missing hybrid config gives 0.
            if (isHybridAddressAllowed(paymentType, isSellerBank)) {
                PaymentsRuleConfig.PayeeNameConfig hybridConfig =
                        config.getHybridAddressConfig() != null ? config.getHybridAddressConfig().getNameConfig() : null;
                return hybridConfig != null ? hybridConfig.getMaxLength() : 0;
            }
            // Outside hybrid mode, the payee name config must be present. For example, an override
            // of 70 with a normal max of 35 returns 70 while the override rule is on.
            return hasOverriddenMaxLength(config)
                    ? config.getOverridePayeeNameMaxLength()
                    : nameConfig.getMaxLength();
        }
        return 0;
    }

    public boolean isVerticalListSupportedForFp() {
        return RuleUtils.isFeatureRuleEnable("isVerticalListSupportedForFP", ruleConfig);
    }

    public String getHybridAddressFormat(int paymentType, boolean isSellerBank) {
        PaymentsRuleConfig config =
                PaymentUtils.loadPaymentRuleConfig(paymentType, isSellerBank, ruleConfig, gson);

        if (config != null) {
            PaymentsRuleConfig.PayeeNameConfig hybridConfig =
                    config.getHybridAddressConfig() != null ? config.getHybridAddressConfig().getNameConfig() : null;
            // A missing config or missing hybrid name config falls back to the PaymentConstants
            // default value rather than null.
            return hybridConfig != null
                    ? hybridConfig.getFormat()
                    : PaymentConstants.DefaultStrings.DEFAULT_VALUE;
        }
        return PaymentConstants.DefaultStrings.DEFAULT_VALUE;
    }

    public boolean hasConfigTag(int paymentType, boolean isSellerBank) {
        PaymentsRuleConfig config =
                PaymentUtils.loadPaymentRuleConfig(paymentType, isSellerBank, ruleConfig, gson);
        return config != null && config.getConfigTag() != null && config.getConfigTag().isEnabled();
    }

    public boolean isHybridAddressAllowed(int paymentType, boolean isSellerBank) {
        PaymentsRuleConfig config =
                PaymentUtils.loadPaymentRuleConfig(paymentType, isSellerBank, ruleConfig, gson);
        // Needs both the global ISO hybrid-address flag and the config's hybrid address and
        // beneficiary-name support.
        return config != null && isIsoHybridAddressEnabled() && config.isISOHybridAddressAndBeneNameSupported();
    }

    public boolean isNameTooltipEnabled(String ruleIndex, boolean isSellerBank) {
        PaymentsRuleConfig config =
                PaymentUtils.loadPaymentRuleConfig(Integer.parseInt(ruleIndex), isSellerBank, ruleConfig, gson);
        return config != null && config.getPayeeNameConfig() != null && config.getPayeeNameConfig().isDisplayTooltip();
    }

    public boolean isAddressTooltipEnabled(String ruleIndex, boolean isSellerBank) {
        PaymentsRuleConfig config =
                PaymentUtils.loadPaymentRuleConfig(Integer.parseInt(ruleIndex), isSellerBank, ruleConfig, gson);
        return config != null && config.getAddressField1Config() != null && config.getAddressField1Config().isDisplayTooltip();
    }

    public String getConfigTypeString(int paymentType, boolean isSellerBank) {
        PaymentsRuleConfig config =
                PaymentUtils.loadPaymentRuleConfig(paymentType, isSellerBank, ruleConfig, gson);

        if (config != null) {
            PaymentsRuleConfig.PayeeNameConfig nameConfig = config.getPayeeNameConfig();
            // Follows the same hybrid-or-normal choice as getConfigMaxValue, but returns the
            // regex. The non-hybrid path needs a payee name config.
            if (isHybridAddressAllowed(paymentType, isSellerBank)) {
                PaymentsRuleConfig.PayeeNameConfig hybridConfig =
                        config.getHybridAddressConfig() != null ? config.getHybridAddressConfig().getNameConfig() : null;
                return hybridConfig != null
                        ? hybridConfig.getRegex()
                        : PaymentConstants.DefaultStrings.DEFAULT_VALUE;
            }
            return nameConfig.getRegex();
        }
        return PaymentConstants.DefaultStrings.DEFAULT_VALUE;
    }

    public boolean isRuleEnabled(String ruleName) {
        return ruleConfig.getBooleanValue(ruleName);
    }

    public boolean isGbaAndFlagEnabled(boolean enabledFlag){
        return isGbaAccountLinkageSupported() && enabledFlag;
    }

    public PaymentRecurringViewData buildRecurringViewData(){
        PaymentRecurringViewData paymentRecurringViewData = new PaymentRecurringViewData();
        // getRecurringText looks up each key in the "PnT_Recurring_330" section, falling back to
        // the default text.
        paymentRecurringViewData.setHeader(getRecurringText("Pnt_Recurring330_SetRecurring"));
        paymentRecurringViewData.setCancelAction(getRecurringText("Pnt_Recurring330_Cancel"));
        // The calendar actions use getRecurringTextAlt, whose fallback is a single space instead
        // of the default text.
        paymentRecurringViewData.setCalenderCancelAction(getRecurringTextAlt("Pnt_Recurring330_Cancel"));
        paymentRecurringViewData.setDoneAction(getRecurringText("Pnt_Recurring330_Done"));
        paymentRecurringViewData.setCalenderDoneAction(getRecurringTextAlt("Pnt_Recurring330_Calendar_Done"));
        paymentRecurringViewData.setFrequencyHeader(getRecurringText("Pnt_Recurring330_Frequency"));
        paymentRecurringViewData.setEndOnText(getRecurringText("Pnt_Recurring330_EndON"));
        paymentRecurringViewData.setUntilText(getRecurringText("Pnt_Recurring330_Until"));
        paymentRecurringViewData.setEndOnUntilText(getRecurringText("Pnt_Recurring330_EndUntilCancelled"));
        paymentRecurringViewData.setSelectDateText(getRecurringText("Pnt_Recurring330_EndSelectDate"));
        paymentRecurringViewData.setStartDate(getRecurringText("Txt_Recurring330_StartDate"));
        paymentRecurringViewData.setEarliestDateText(getRecurringText("Txt_Recurring330_EarliestDate"));
        paymentRecurringViewData.setTransferDisclaimerText(getRecurringText("Pnt_Recurring330_Disclaimer"));
        paymentRecurringViewData.setA11yButton(getRecurringText("A11y_Pnt_Recurring330_Button"));
        paymentRecurringViewData.setA11ySelected(getRecurringText("A11y_Pnt_Recurring330_Selected"));
        // The six frequency labels are added in a fixed order, weekly through annually, and the
        // view data receives the list in that order.
        List<String> recurringFrequency = new ArrayList<>();
        recurringFrequency.add(getRecurringText("lbl_Pnt_weekly"));
        recurringFrequency.add(getRecurringText("lbl_Pnt_everyOtherWeeks"));
        recurringFrequency.add(getRecurringText("lbl_Pnt_monthly"));
        recurringFrequency.add(getRecurringText("lbl_Pnt_quarterly"));
        recurringFrequency.add(getRecurringText("lbl_Pnt_semiAnually"));
        recurringFrequency.add(getRecurringText("lbl_Pnt_anually"));
        paymentRecurringViewData.setButtonTexts(recurringFrequency);
        return paymentRecurringViewData;
    }

    public String getAppChannel(String transmitType){
        // Only the exact "WEB_TO_APP" maps to "WEB2APP". Null, empty and any other value give
        // "APP2APP".
        return !TextUtils.isEmpty(transmitType) && transmitType.equals("WEB_TO_APP") ? "WEB2APP" : "APP2APP";
    }

    public boolean isHkdvpPayment() {
        return RuleUtils.isFeatureRuleEnable("isHKDVPPayment", ruleConfig);
    }

    public String getRecurringText(String key) {
        return PaymentUtils.getMapValueOrDefault("PnT_Recurring_330", key, content, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
    }
    protected boolean isLoanTypeAllowed(String paymentType) {
        // Needs the HK DVP flag, and the product type must be exactly "LOANS".
        return isHkdvpPayment() && "LOANS".equals(paymentType);
    }

    public String getRecurringTextAlt(String key) {
        return PaymentUtils.getMapValueOrDefault("PnT_Recurring_330", key, content, " ");
    }

    public boolean isFpsCreditStatusHandled() {
        return RuleUtils.isFeatureRuleEnable("handleFPSCreditStatus", ruleConfig);
    }

    public String getProfileCurrencyPrefix() {
        LoginResponse loginResponse = getProfileData();
        // Returns null for a missing profile or a group shorter than three characters. Otherwise
        // it returns the first three characters, so "IPJ123" gives "IPJ".
        if (loginResponse == null ||
                TextUtils.isEmpty(loginResponse.getRelationshipPricingGroup()) ||
                loginResponse.getRelationshipPricingGroup().length() < 3) {
            return null;
        }
        String prefix = loginResponse
                .getRelationshipPricingGroup()
                .substring(0, 3);
        return prefix;
    }

    protected boolean isPaymentEnabledForType(int paymentType) {
        PaymentsRuleConfig config =
                PaymentUtils.loadPaymentRuleConfig(paymentType, true, ruleConfig, gson);
        return config != null ? config.isPaymentEnabled() : false;
    }

    public boolean isIsoHybridAddressEnabled() {
        if (ruleConfig != null) {
            return RuleUtils.isFeatureRuleEnable("enableISOHybridAddressForTransfers", ruleConfig);
        }
        return false;
    }

    public String getAccountBranch(String key) {
        if (accountBranches.isEmpty()) {
            populateAccountMaps();
        }
        if (accountBranches.containsKey(key)) {
            return accountBranches.get(key);
        } else return "";
    }

    public int getConfigIntValue(PaymentsRuleConfig config) {
        // A null config gives 0, which callers can treat as no timer.
        if (config == null) return 0;
        return config.getTimerDurationForSuspiciousPayeeAlert();
    }

    protected JSONObject getNewPayeeTransferConfig() {
        // The nested value is looked up twice and only returned when it is a JSONObject. Any other
        // type, or a missing value, gives null.
        if (ruleConfig != null &&
                ruleConfig.getNestedValue(
                        "newPayeeForSomeone",
                        "transferType")
                        instanceof JSONObject) {
            return (JSONObject)
                    ruleConfig.getNestedValue(
                            "newPayeeForSomeone",
                            "transferType");
        }
        return null;
    }

    @Override
    public boolean isCreditProductType(String productType) {
        // Covers named credit products plus the numeric codes "3", "4", "15", "17", "18" and "21".
        // Matching is exact and null-safe.
        return productType != null && (productType.equals("LOANS")
                || productType.equals("READY_CREDIT")
                || productType.equals("CREDIT_CARD")
                || productType.equals("CREDIT_CARDS")
                || productType.equals("3")
                || productType.equals("15")
                || productType.equals("17")
                || productType.equals("18")
                || productType.equals("21")
                || productType.equals("4"));
    }

    public Object getStoredItem(String key) {
        return dataStore.getStore().getItem(key);
    }

    public boolean isNpssOnlyTransferModeEnabled() {
        return ruleConfig != null && RuleUtils.isFeatureRuleEnable("isNpssOnlyTransferModeEnabled", ruleConfig);
    }

    public boolean isDashboardRuleEnabled() {
        if (ruleConfig != null){
            // The rule object holds another object under "dashboard". If that inner object is
            // missing, the JSONException is caught and the method returns false.
            JSONObject dashboardRulesObject = (JSONObject) ruleConfig.getRuleObject("dashboard");
            try {
                final DashboardRules dashboardRule = gson.fromJson(dashboardRulesObject.getJSONObject("dashboard").toString(), DashboardRules.class);
                if (dashboardRule != null && dashboardRule.isLcyEquivalentValueSupported()) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // Groups accounts by currency, keeping first-seen order, before ordering them by preference.
    protected List<AccountData> groupAccountsByCurrency(List<AccountData> accounts, String sourceOfFundsCurrencyType, String defaultSofCurrency) {
        // A LinkedHashMap keeps currency groups in the order each currency first appears. Accounts
        // with a null currency share one null-keyed group, which never matches a preferred
        // currency.
        Map<String, List<AccountData>> accountMap = new LinkedHashMap<>();
        for (AccountData account : accounts) {
            List<AccountData> currencyAccounts;
            if (accountMap.containsKey(account.getCurrencyCode())) {
                currencyAccounts = accountMap.get(account.getCurrencyCode());
            } else {
                currencyAccounts = new ArrayList<>();
            }
            currencyAccounts.add(account);
            // Putting the list back is harmless for an existing group and needed for a new one.
            accountMap.put(account.getCurrencyCode(), currencyAccounts);
        }
        return sortAccountsByPreference(accountMap, sourceOfFundsCurrencyType, defaultSofCurrency);
    }

    public boolean hasEligibleLoanAccount() {
        // Only category "3" clusters are checked, and a cluster counts once any of its tabs has an
        // eligible loan product type.
        if (dataStore.getStore() != null && getProfileData() != null) {
            List<AccountCluster> clusters = getProfileData().getAccountClusters();
            if (!CollectionUtils.isEmpty(clusters)) {
                for (AccountCluster cluster : clusters) {
                    if ("3".equals(cluster.getCatagoryCode()) && containsEligibleTab(cluster.getAccountInfoTabs())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Caches account attributes keyed by cloaked account number from the profile data.
    protected void populateAccountMaps() {
        // All maps are filled in the same pass and keyed by cloaked account number. A later tab
        // with the same cloaked number overwrites an earlier one, and a repeated alias maps to the
        // last account seen. The maps are never cleared, so a profile stored after the first fill
        // is not reflected. The cluster list must be non-null here; a cluster without tabs is skipped.
        if (getProfileData() != null) {
            for (AccountCluster cluster : getProfileData().getAccountClusters()) {
                if (cluster.getAccountInfoTabs() == null) continue;
                for (ObjAccountInfoTab tab : cluster.getAccountInfoTabs()) {
                    accountTypes.put(tab.getCloakedAccountNumber(), tab.getType());
                    accountNumbers.put(tab.getCloakedAccountNumber(), tab.getProductType());
                    accountIds.put(tab.getCloakedAccountNumber(), tab.getUuid());
                    accountDisplayNames.put(tab.getCloakedAccountNumber(), tab.getCardTitle());
                    accountLabels.put(tab.getCloakedAccountNumber(), tab.getCardlogo());
                    accountBranches.put(tab.getCloakedAccountNumber(), tab.getOrgCode());
                    accountTypeCodes.put(tab.getCloakedAccountNumber(), tab.getIsDualCurrency());
                    // This reverse map is keyed by uuid, so tabs without a uuid all share the null
                    // key.
                    accountKeysByAlias.put(tab.getUuid(), tab.getCloakedAccountNumber());
                }
            }
        }
    }

    public boolean isFastPaymentEligible(int paymentType,
            boolean isSellerBank,
            String paymentMode,
            PaymentPreConfirmationData preConfirmationData,
            boolean isRecurring,
            boolean isFutureDated) {
        // All conditions must hold. The mode must be exactly "FAST_PAYMENT", and the payment must
        // be neither recurring nor future-dated. The amount may equal the limit: 500 against a
        // limit of 500 passes, 500.01 does not. The transfer must also be internal-to-external.
        return paymentMode != null && preConfirmationData != null
                && preConfirmationData.getTransferMode() != null
                && preConfirmationData.getTransferAmount() <= preConfirmationData.getTransferLimit()
                && isInternalToExternalTransfer(paymentType, isSellerBank, preConfirmationData.getTransferMode())
                && paymentMode.equals("FAST_PAYMENT") && !isRecurring && !isFutureDated;
    }

    public boolean isAdditionalInfoScreenForSavePayeeEnabled() {
        return RuleUtils.isFeatureRuleEnable("enableAdditionalInfoScreenForSavePayee", ruleConfig);
    }

    public boolean isModifyScreenNameForTransferWithTransmit() {
        return ruleConfig != null && ruleConfig.isFeatureEnabled("isModifyScreenNameForTransferWithTransmit");
    }

    public boolean isOdysseySchedulePaymentsEnabled() {
        return RuleUtils.isFeatureRuleEnable("enableOdysseySchedulePayments", ruleConfig);
    }

    public boolean isCoreAdhocP2pEnabled() {
        return ruleConfig != null && ruleConfig.isFeatureEnabled("enableCoreAdhocP2PPayments");
    }

    public boolean isCopRequiredForTypeTwelve(PaymentsRuleConfig config, int paymentType) {
        // Payment type 12 only. IPJ accounts never need confirmation-of-payee here, even when the
        // flag and config support it.
        return (paymentType == 12) &&
                isCopValidationEnabled(ruleConfig) &&
                config != null &&
                config.isCOPValidationSupported() &&
                !isIpjAccount();
    }

    public boolean isAdhocDomesticOnly() {
        return RuleUtils.isFeatureRuleEnable("isOnlyAdhocDomesticTransferAllowed", ruleConfig);
    }

    public boolean isCopValidationForInternalEnabled(RulesManager ruleConfig) {
        // Uses the rule manager passed in, not the field. Callers in this class pass the field.
        return ruleConfig != null && RuleUtils.isFeatureRuleEnable("isCOPValidationEnabledForInternalTransfer", ruleConfig);
    }

    public boolean isDomesticOnly() {
        return RuleUtils.isFeatureRuleEnable("isOnlyDomesticTransferAllowed", ruleConfig);
    }

    public boolean isCopRequiredForTypeEleven(PaymentsRuleConfig config, int paymentType) {
        // Mirrors the type-12 check for payment type 11, but with the internal-transfer COP flag.
        return (paymentType == 11) &&
                isCopValidationForInternalEnabled(ruleConfig) &&
                config != null &&
                config.isCOPValidationSupported() &&
                !isIpjAccount();
    }

    public boolean isNpssCreditCardFlowEnabled() {
        return ruleConfig != null && RuleUtils.isFeatureRuleEnable("isNpssCreditCardFlowEnabled", ruleConfig);
    }

    public boolean isInternalToExternalTransfer(int paymentType,
            boolean isSellerBank,
            String transferMode) {
        // GBA account linkage on its own is enough, even when instant transfer is not allowed. The
        // mode must still be exactly "INTERNAL_TO_EXTERNAL".
        return (isInstantTransferAllowed(paymentType, isSellerBank) || isGbaAccountLinkageSupported())
                && "INTERNAL_TO_EXTERNAL".equals(transferMode);
    }

    public boolean isGbaAccountLinkageSupported() {
        return RuleUtils.isFeatureRuleEnable("isGbaAccountLinkageSupported", ruleConfig);
    }

    public boolean isExternalToInternalTransfer(int paymentType,
            boolean isSellerBank,
            String transferMode) {
        // Unlike the internal-to-external check, GBA linkage does not help here, so instant
        // transfer must be allowed.
        return isInstantTransferAllowed(paymentType, isSellerBank) &&
                "EXTERNAL_TO_INTERNAL".equals(transferMode);
    }

    public boolean isPaymentConfigSupported(int paymentType) {
        PaymentsRuleConfig config =
                PaymentUtils.loadPaymentRuleConfig(paymentType, true, ruleConfig, gson);
        return config != null && config.isSupported();
    }

    public boolean isNpssIbanFlowEnabled() {
        return ruleConfig != null && RuleUtils.isFeatureRuleEnable("isNpssIbanFlowEnabled", ruleConfig);
    }


}
