/*
 * Backs the screen that adds an ad hoc bill payee and hands off to payment. On construction it
 * fetches the "payments" content JSON. It keeps the raw object for merchant disclaimers and merges
 * it into contentMap for the label getters. Feature checks read the rules manager, most through
 * the payment rule config for type 2 that PaymentUtils loads. Eligibility and bill-details
 * requests run on the io scheduler and report on the main thread through LiveEvent fields; the
 * view then passes the eligibility result to prepareAdhocPaymentBundle, which posts the bundle for
 * the payment screen. Each subscription goes into the base class's composite disposable.
 */
package app.billpay2;

import paybills.api.BillPaymentService;

import app.payment.qr.PaymentUtils;

import app.bridge.StorageSession;

import app.content.ContentApi;

import common.LiveEvent;
import common.SchedulerProvider;

import io.reactivex.rxjava3.functions.Consumer;

import rules.RulesManager;

import constants.PaymentConstants;

import app.logging2.Logger2;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.id_payments.id_pay_bills.model.IDPayBillDestDetails;
import com.renvetro.mobile.payment.pay.paybills.data.request.AdhocBillsEligibilityResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentInquiryRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantDetailResponse;
import com.renvetro.mobile.payment.pay.paybills.data.response.BillPaymentInitiationDetailsResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBillPayeeAdhocViewModel extends CommonBaseViewModel {

    private BillPaymentService repository;
    private StorageSession dataStore;
    /**
     * Posted true only by triggerLoaderVisible; the bill-details request drives the base class
     * flag through setIsLoading instead.
     */
    private LiveEvent<Boolean> loadingState = new LiveEvent<>();
    private LiveEvent<Boolean> contentLoaded = new LiveEvent<>();
    private LiveEvent<Boolean> closeTrigger = new LiveEvent<>();
    private LiveEvent<Boolean> submitTrigger = new LiveEvent<>();
    private LiveEvent<Boolean> adhocEnabled = new LiveEvent<>();
    private LiveEvent<String> disclaimerText = new LiveEvent<>();
    private ContentApi contentService;
    /**
     * Section name to key/value map built from the content JSON. It is public so data binding can
     * observe it, and it stays empty until loadContent's subscription delivers.
     */
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
    private LanguageSelection.SupportedLanguages language;
    private RulesManager ruleContext;
    private Gson gson;
    /**
     * Raw content object saved by loadContent; loadMerchantDisclaimer walks the
     * Txt_PayBillMerchCategory array from here rather than from contentMap.
     */
    private JSONObject contentJson;
    private LiveEvent<ApiResponseWrapperAlt<AdhocBillsEligibilityResponse>> eligibilityResult =
            new LiveEvent<>();
    private LiveEvent<ApiResponseWrapperAlt<BillPaymentInitiationDetailsResponse>> billDetailsResult =
            new LiveEvent<>();
    private LiveEvent<ApplicationException> detailsError = new LiveEvent<>();
    private LiveEvent<ApplicationException> eligibilityError = new LiveEvent<>();
    /**
     * Carries either the filled destination bundle or null when no source account matched;
     * protected so subclasses can post to it.
     */
    protected LiveEvent<Bundle> paymentBundle = new LiveEvent<>();
    private Map<String, String> accountLabels = new HashMap<>();

    public AddBillPayeeAdhocViewModel(Gson gson,
                                      RulesManager ruleContext,
                                      StorageSession dataStore,
                                      ContentApi contentService,
                                      BillPaymentService repository) {
        this.repository = repository;
        this.dataStore = dataStore;
        this.contentService = contentService;
        this.ruleContext = ruleContext;
        this.gson = gson;

        // Starting the fetch here means the content request begins as soon as the view model
        // exists. Label getters called before it arrives are answered from an empty contentMap
        // with their fallback argument.
        loadContent();

    }

    /**
     * Called on the main thread from fetchAdhocBillsEligibility. A null result is reported through
     * eligibilityError with a null exception, so observers of that event must accept null.
     */
    private void onEligibilityResult(ApiResponseWrapperAlt<AdhocBillsEligibilityResponse> result) throws Throwable {
        if (result != null) {
            eligibilityResult.post(result);
        } else {
            eligibilityError.post(null);
        }
    }

    /**
     * Only ApplicationException is forwarded; any other throwable ends the subscription without
     * posting to either event.
     */
    private void onEligibilityError(Throwable error) throws Throwable {
        if (error instanceof ApplicationException) {
            ApplicationException e = (ApplicationException) error;
            eligibilityError.post(e);
        }
    }

    public LiveEvent<ApplicationException> getEligibilityError() {
        return eligibilityError;
    }

    public LiveEvent<ApiResponseWrapperAlt<AdhocBillsEligibilityResponse>> getEligibilityResult() {
        return eligibilityResult;
    }

    public LiveEvent<Bundle> getPaymentBundle() {
        return paymentBundle;
    }

    public LiveEvent<Boolean> getContentLoaded() {

        return contentLoaded;
    }

    public LiveEvent<Boolean> getSubmitTrigger() {
        return submitTrigger;
    }

    /**
     * Reads key Txt_PayBills_Cancel in section PayBills_600 of contentMap, passing
     * DefaultStrings.DEFAULT as the fallback; the next two getters read the same section.
     */
    public String getCancelLabel() {
        return PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills_Cancel", contentMap, PaymentConstants.DefaultStrings.DEFAULT);
    }

    public String getDisclaimerLabel() {
        return PaymentUtils.getMapValueOrDefault("PayBills_600", "Lbl_PayBills_Disclaimer", contentMap, PaymentConstants.DefaultStrings.DEFAULT);
    }

    public String getBillTypeLabel() {
        return PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills_BillType", contentMap, PaymentConstants.DefaultStrings.DEFAULT);
    }

    /**
     * Section PayBills_AdhocBill_300; getAdhocLabelDefault and getAdhocLabelOrDefault read the
     * same section with a fixed or caller-chosen fallback.
     */
    public String getAdhocLabel(String key) {
        return PaymentUtils.getMapValueOrDefault("PayBills_AdhocBill_300", key, contentMap, PaymentConstants.DefaultStrings.DEFAULT);
    }

    public String getCategoryLabel(String key, String defaultText) {
        return PaymentUtils.getMapValueOrDefault("PayBills_Adhoc_CategoryList_320", key, contentMap, defaultText);
    }

    public String getAdhocLabelDefault(String key) {
        return getAdhocLabelOrDefault(key, PaymentConstants.DefaultStrings.DEFAULT);
    }

    public String getAdhocLabelOrDefault(String key, String defaultText) {
        return PaymentUtils.getMapValueOrDefault("PayBills_AdhocBill_300", key, contentMap, defaultText);
    }

    /**
     * Looks up the option's code in the category list section and falls back to the option's own
     * default value. A null option gives an empty string. prepareAdhocPaymentBundle stores this
     * text as the ad hoc category.
     */
    public String getDisplayValueText(PaymentsRuleConfig.DisplayValues values) {
        if (values != null) {
            return PaymentUtils.getMapValueOrDefault("PayBills_Adhoc_CategoryList_320", values.getCode(), contentMap, values.getDefaultValue());
        }
        return "";
    }

    /**
     * Each call asks PaymentUtils for the type 2 config again; the getters below call this several
     * times within one expression rather than keep the result.
     */
    public PaymentsRuleConfig getPaymentsRuleConfig() {
        return PaymentUtils.loadPaymentRuleConfig(2, true, ruleContext, gson);
    }

    /**
     * True only when the config exists, has a payment type config and marks it supported;
     * findMerchantBillType applies the same three checks before searching.
     */
    public boolean hasPaymentsRule2() {
        PaymentsRuleConfig rule = PaymentUtils.loadPaymentRuleConfig(2, true, ruleContext, gson);
        return rule != null && rule.getPaymentTypeConfig() != null && rule.getPaymentTypeConfig().isSupported();
    }

    /**
     * The null check on ruleContext returns false before RuleUtils is reached.
     */
    public boolean isCoreBillpaymentsEnabled() {
        return ruleContext != null && RuleUtils.isFeatureRuleEnable("enableCoreBillpayments", ruleContext);
    }

    public boolean isRefreshCardsBillsLoansEnabled() {
        return RuleUtils.isFeatureRuleEnable("isPaymentRefreshCardsBillsLoans", ruleContext);
    }

    public boolean isSavePayeeWithoutTransferEnabled() {
        return ruleContext != null && RuleUtils.isFeatureRuleEnable("isSavePayeeWithoutTransferEnabled", ruleContext);
    }

    // No stored language counts as English
    public boolean isEnglishLanguage() {

        if (language != null) {
            // Compares the stored key with "en" ignoring case, so "EN" also counts as English.
            return "en".equalsIgnoreCase(language.getKey());
        }
        return true;
    }

    public boolean isFraudAlertRuleEnabled() {
        return RuleUtils.isFeatureRuleEnable("displayFraudAlertForNewPayee", ruleContext);
    }

    public boolean isHKDVPPaymentEnabled() {
        return ruleContext != null && RuleUtils.isFeatureRuleEnable("isHKDVPPayment", ruleContext);
    }

    /**
     * Adding is allowed either by the config's own flag or when the new-payee fraud alert applies.
     * For example, payee add off but both fraud alert flags on gives true.
     */
    public boolean canAddPayee() {
        return getPaymentsRuleConfig() != null && (getPaymentsRuleConfig().isPayeeAddAllowed() || isFraudAlertForNewPayee());
    }

    // Both the global rule and the payments rule config have to allow the alert
    public boolean isFraudAlertForNewPayee() {
        boolean fraudAlertConfigEnabled = false;
        PaymentsRuleConfig rule = getPaymentsRuleConfig();
        if (rule != null) {
            fraudAlertConfigEnabled = rule.isDisplayFraudAlertForNewPayee();
        }
        return isFraudAlertRuleEnabled() && fraudAlertConfigEnabled;
    }

    /**
     * Zero when the config or its category display config is missing.
     */
    public int getCategoryCount() {
        return getPaymentsRuleConfig() != null && getPaymentsRuleConfig().getCategoryDisplayConfig() != null ? getPaymentsRuleConfig().getCategoryDisplayConfig().getCount() : 0;
    }

    public boolean isCategoryListEnabled() {
        PaymentsRuleConfig rule = PaymentUtils.loadPaymentRuleConfig(2, true, ruleContext, gson);
        return rule != null && rule.getCategoryDisplayConfig() != null && rule.getCategoryDisplayConfig().isDisplayEnabled();
    }

    public boolean isAccountSelectable() {
        return getPaymentsRuleConfig() != null && getPaymentsRuleConfig().isAccountSelectable();
    }

    public boolean isAmountEditable() {
        return getPaymentsRuleConfig() != null && getPaymentsRuleConfig().isAmountEditable();
    }

    public boolean isMerchantPinEnabled() {
        return getPaymentsRuleConfig() != null && getPaymentsRuleConfig().isMerchantPinEnabled();
    }

    /**
     * Reads isAdhocBillsAllowed, while updateAdhocEnabled combines isAdhocEnabled and
     * isAdhocPayeeAllowed, so the two answers can differ.
     */
    public boolean isAdhocBillsEnabled() {
        return getPaymentsRuleConfig() != null && getPaymentsRuleConfig().isAdhocBillsAllowed();
    }

    public boolean isBillTypeDisplayEnabled() {
        return getPaymentsRuleConfig() != null && getPaymentsRuleConfig().getBillTypeDisplayConfig() != null && getPaymentsRuleConfig().getBillTypeDisplayConfig().isEnabled();
    }

    /**
     * Delegates to PaymentUtils.isFraudAlertEnabled with the same type 2 arguments used for the
     * config.
     */
    public boolean isPaymentRuleEnabled() {
        return PaymentUtils.isFraudAlertEnabled(2, true, ruleContext, gson);
    }

    public void loadContent() {
        try {
            getCompositeDisposable().add(contentService
                    .fetchJson("payments")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new Consumer<JSONObject>() {
                        @Override
                        public void accept(JSONObject jsonObject) throws Exception {

                            // Uses the "content" child when present, otherwise the whole object. A
                            // JSONException from getJSONObject here leaves accept and reaches the
                            // error consumer below, which only logs.
                            if (jsonObject != null) {
                                JSONObject contentJSON =
                                        jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject;
                                contentJson = contentJSON;
                                Map<String, ObservableMap<String, String>> labelNestedMap = toNestedMap(contentJSON);
                                // putAll merges, so a later load replaces sections with the same
                                // name and keeps the rest. contentLoaded fires only after the
                                // merge, so observers can read labels at once.
                                contentMap.putAll(labelNestedMap);

                                contentLoaded.post(true);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Logger2.error("Error in fetching content");
                        }
                    }));
        } catch (JSONException | CitiContentException e) {
            // Only exceptions thrown while setting up the stream land here; failures inside the
            // stream go to the error consumer instead.
            e.printStackTrace();
        }
    }


    public void onLanguageStored(String jsonString) {
        try {
            // For a null string Gson returns null, which isEnglishLanguage treats as English.
            // Malformed JSON is logged and leaves the previous language in place.
            language = gson.fromJson(jsonString, LanguageSelection.SupportedLanguages.class);
        } catch (JsonSyntaxException e) {
            Logger2.error("onLanguageStored", e.toString());
        }
    }

    public void fetchAdhocBillsEligibility(String merchantCoreId, String merchantNumber) {


        // Success goes to onEligibilityResult and failure to onEligibilityError, both on the main
        // thread.
        Disposable subscription = repository.checkAdhocBillsEligibility(merchantCoreId, merchantNumber)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onEligibilityResult, this::onEligibilityError);
        getCompositeDisposable().add(subscription);
    }

    // Only source accounts that also appear in the login profile are returned
    public ArrayList<AccountData> buildSourceAccounts(ApiResponseWrapperAlt<AdhocBillsEligibilityResponse> result) {
        ArrayList<AccountData> sourceAccountList = new ArrayList<>();

        // Expects result.getResponse() to be non-null. An unsuccessful response or missing data
        // returns an empty list.
        if (result.getResponse().isSuccess() && result.getResponseData() != null) {

            // Expects a LoginResponse stored under "ProfileData" with account clusters, since both
            // are dereferenced directly.
            LoginResponse loginResponse = getLoginResponse();

            Map<String, String> categoryCodeMap = new HashMap<>();
            Map<String, String> typeMap = new HashMap<>();
            Map<String, String> nameMap = new HashMap<>();
            Map<String, String> orgCodeMap = new HashMap<>();
            Map<String, String> cardLogoMap = new HashMap<>();

            // Builds five lookups keyed by cloaked account number. If two profile entries share a
            // number, the later one wins in every map.
            for (AccountCluster accountCluster : loginResponse.getAccountClusters()) {
                for (ObjAccountInfoTab objAccountInfoTab : accountCluster.getObjAccountInfoTab()) {
                    categoryCodeMap.put(objAccountInfoTab.getCloakedAccountNo(), objAccountInfoTab.getCategoryCode());
                    typeMap.put(objAccountInfoTab.getCloakedAccountNo(), objAccountInfoTab.getProductType());
                    nameMap.put(objAccountInfoTab.getCloakedAccountNo(), objAccountInfoTab.getAccountName());
                    orgCodeMap.put(objAccountInfoTab.getCloakedAccountNo(), objAccountInfoTab.getOrgCode());
                    cardLogoMap.put(objAccountInfoTab.getCloakedAccountNo(), objAccountInfoTab.getCardlogo());
                }
            }

            for (AdhocBillsEligibilityResponse.SourceAccount2 account : result.getResponseData().getSourceAccounts()) {

                AccountData sourceAccount = new AccountData();

                sourceAccount.setAccountHeader(account.getAccountGroup());
                sourceAccount.setAccountDisplayNumber(account.getDisplaySourceAccountNumber());
                sourceAccount.setAccountId(account.getSourceAccountId());
                sourceAccount.setProductName(account.getAccountGroup());
                // When isCreditProductType accepts the group, available credit is used only when
                // above zero. For example, credit 0 and balance 150 gives 150, while credit 500
                // gives 500 whatever the balance.
                if (isCreditProductType(account.getAccountGroup())) {
                    if (account.getAvailableCredit() > 0) {
                        sourceAccount.setBalance(account.getAvailableCredit());
                    } else {
                        sourceAccount.setBalance(account.getAvailableBalance());
                    }
                } else {
                    sourceAccount.setBalance(account.getAvailableBalance());
                }
                sourceAccount.setCurrencyCode(account.getSourceAccountCurrencyCode());
                sourceAccount.setUuid(account.getSourceAccountId());
                sourceAccount.setPaymentType(2);
                if (!TextUtils.isEmpty(account.getSubAccountGroup())) {
                    sourceAccount.setSubAccountGroup(account.getSubAccountGroup());
                }
                // Matches the response's source account id against the profile's cloaked numbers.
                // Id "A1" found in a cluster is kept and enriched, while "B2" absent from every
                // cluster is dropped. The product name set from the account group above is
                // replaced by the profile's account name.
                if (categoryCodeMap.containsKey(sourceAccount.getAccountId())){
                    sourceAccount.setAccountCategory(categoryCodeMap.get(sourceAccount.getAccountId()));
                    sourceAccount.setProductType(typeMap.get(sourceAccount.getAccountId()));
                    sourceAccount.setAccountName(nameMap.get(sourceAccount.getAccountId()));
                    sourceAccount.setProductName(nameMap.get(sourceAccount.getAccountId()));
                    sourceAccount.setCardLogo(cardLogoMap.get(sourceAccount.getAccountId()));
                    sourceAccount.setOrgCode(orgCodeMap.get(sourceAccount.getAccountId()));
                    sourceAccountList.add(sourceAccount);
                }

            }
        }
        return sourceAccountList;
    }

    public void prepareAdhocPaymentBundle(ApiResponseWrapperAlt<AdhocBillsEligibilityResponse> result,
                                          Bundle destinationBundle,
                                          String payeeId,
                                          String localPayeeId,
                                          PaymentsRuleConfig.DisplayValues categorySelected,
                                          String payeeNickname,
                                          String merchantNumber,
                                          boolean isSavePayee,
                                          String remarkText,
                                          BillPaymentInitiationDetailsResponse billDetailsResult,
                                          MerchantDetailResponse.BillTypeDetailsItem selectedBillTypeItem) {

        // Created before the success checks, so a successful response with no data still puts this
        // empty destination object in the bundle and posts it.
        PayEnterAmountDestinationAccountData payeeDescAccountData = new IDPayBillDestDetails();
        // An unsuccessful response posts nothing, so the view receives neither a bundle nor null.
        if (result.getResponse().isSuccess()) {

            if (result.getResponseData() != null) {

                ArrayList<AccountData> sourceAccountList = buildSourceAccounts(result);

                // Posting null tells the paymentBundle observer that no usable source account
                // exists; the method stops before touching the bundle.
                if (sourceAccountList.isEmpty()) {
                    paymentBundle.post(null);
                    return;
                }

                // A caller's bundle is filled in place. Keys the caller put there, such as
                // merchant_pin, are read below, and everything added here goes out in the same
                // object.
                if (destinationBundle == null) destinationBundle = new Bundle();

                destinationBundle.putParcelableArrayList(
                        "payeeSourceAccountList",
                        sourceAccountList
                );

                payeeDescAccountData.setCurrencyCode(PaymentConstants.AccountCurrencyStrings.DEFAULT_CURRENCY);
                payeeDescAccountData.setPayeeId(payeeId);
                payeeDescAccountData.setPayeeName(payeeNickname);
                payeeDescAccountData.setAdhoc(true);
                payeeDescAccountData.setPaymentType(2);
                PayEnterAmountDestinationAccountData.AdHocDetails details = new PayEnterAmountDestinationAccountData.AdHocDetails();
                details.setAdHocId(merchantNumber);

                if (selectedBillTypeItem != null) {
                    details.setAdHocType(selectedBillTypeItem.getBillTypeCode());
                }
                if (categorySelected != null) {
                    details.setAdHocCategory(getDisplayValueText(categorySelected));
                }
                if (!TextUtils.isEmpty(localPayeeId)) {
                    details.setAdHocReference(localPayeeId);
                }
                // The merchant PIN comes from the incoming bundle, not from a parameter.
                if (destinationBundle.containsKey("merchant_pin")) {
                    details.setMerchantPin(destinationBundle.getString("merchant_pin"));
                }
                // The bank code from the bill details response is attached only when merchant PIN
                // is enabled and the code is non-empty.
                if (isMerchantPinEnabled() && billDetailsResult != null && billDetailsResult.getResponse() != null &&
                        !TextUtils.isEmpty(billDetailsResult.getResponse().getBankCode())) {
                        details.setAdHocBank(billDetailsResult.getResponse().getBankCode());
                }
                payeeDescAccountData.setAdHocDetails(details);
                // The bank knows an ad hoc biller by the code its callers pass here (the merchant's number),
                // which is both its id and its code on the way to the payment.
                PayEnterAmountDestinationAccountData.BillerDetail biller = new PayEnterAmountDestinationAccountData.BillerDetail();
                // Both the biller id and code are set from payeeNickname, the same value used as
                // payee name above; merchantNumber only goes into the ad hoc id.
                biller.setId(payeeNickname);
                biller.setCode(payeeNickname);
                payeeDescAccountData.setBillerDetail(biller);
                payeeDescAccountData.setNewPayee(isSavePayee);
                payeeDescAccountData.setRemarks(remarkText);
            }
            if (destinationBundle == null) destinationBundle = new Bundle();
            // When merchant PIN is enabled and bill details are present, the due amount pre-fills
            // the amount screen; otherwise preFillAmount is 0.00.
            if (isMerchantPinEnabled() && billDetailsResult != null && billDetailsResult.getResponse() != null &&
                                !TextUtils.isEmpty(String.valueOf(billDetailsResult.getResponse().getBillPaymentDueAmount()))) {
                destinationBundle.putDouble("preFillAmount", billDetailsResult.getResponse().getBillPaymentDueAmount());
            } else {
                destinationBundle.putDouble("preFillAmount", 0.00);
            }

            destinationBundle.putParcelable("payeeDescAccItem", payeeDescAccountData);
            paymentBundle.post(destinationBundle);
        }
    }

    public void notifyNavigateToPayment() {
        // Only signals intent to navigate; the bundle itself still comes from
        // prepareAdhocPaymentBundle through paymentBundle.
        submitTrigger.post(true);
    }

    // Posts the merchant's own description, or the default disclaimer when the merchant has none or is not listed
    public void loadMerchantDisclaimer(String merchantID) {
        // Labels are read from the JSON kept by loadContent, not from contentMap. If content
        // has not arrived yet, contentJson is null and the catch below posts the default string.
        try {
            if (contentMap != null) {
                JSONArray merchantDisclaimerList = contentJson.getJSONObject("PayBills_AdhocBill_300").getJSONArray("Txt_PayBillMerchCategory");
                if (merchantDisclaimerList != null) {
                    // Entries {merchantID M1, merchantAccDesc X} and {merchantID M2} work like
                    // this: M1 posts X, M2 posts the default disclaimer, and an unlisted M3 falls
                    // through to the default after the loop. optString gives an empty string for
                    // an entry without merchantID.
                    for (int x = 0; x < merchantDisclaimerList.length(); x++) {
                        // An array element that is not a JSONObject throws ClassCastException,
                        // which the catch turns into the DEFAULT string.
                        if (TextUtils.equals(((JSONObject) merchantDisclaimerList.get(x)).optString("merchantID"), merchantID)) {
                            if (((JSONObject) merchantDisclaimerList.get(x)).has("merchantAccDesc")) {
                                disclaimerText.post(((JSONObject) merchantDisclaimerList.get(x)).getString("merchantAccDesc"));
                                return;
                            } else {
                                disclaimerText.post(contentJson.getJSONObject("PayBills_AdhocBill_300").getString("Txt_Default_Disclaimer"));
                                return;
                            }
                        }
                    }
                    disclaimerText.post(contentJson.getJSONObject("PayBills_AdhocBill_300").getString("Txt_Default_Disclaimer"));
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing section or a missing Txt_Default_Disclaimer key,
            // posts DefaultStrings.DEFAULT so the observer still gets a value.
            disclaimerText.post(PaymentConstants.DefaultStrings.DEFAULT);
            Logger2.error("AddBillPayeeAdhocViewModel", e);
        }
    }

    public LiveEvent<String> getDisclaimerText() {
        return disclaimerText;
    }

    public LiveEvent<Boolean> getAdhocEnabled() {
        return adhocEnabled;
    }

    public void updateAdhocEnabled() {
        PaymentsRuleConfig rule = getPaymentsRuleConfig();
        if (rule != null) {
            // Posts true only when both isAdhocEnabled and isAdhocPayeeAllowed are set; a missing
            // config posts false.
            boolean adhocEnabled = rule.isAdhocEnabled() && rule.isAdhocPayeeAllowed();
            this.adhocEnabled.post(adhocEnabled);
        } else {
            this.adhocEnabled.post(false);
        }
    }

    public void triggerLoaderVisible() {
        loadingState.post(true);
    }

    public LiveEvent<Boolean> getCloseTrigger() {
        return closeTrigger;
    }

    public LiveEvent<Boolean> getLoadingState() {
        return loadingState;
    }

    public void triggerDismiss() {
        closeTrigger.post(true);
    }

    private LiveEvent<Boolean> billerSelectionTrigger = new LiveEvent<>();

    public LiveEvent<Boolean> getBillerSelectionTrigger() {
        return billerSelectionTrigger;
    }

    public void onBillerEditRequested() {
        // Only asks the view to reopen biller selection; no other state changes.
        billerSelectionTrigger.post(true);
    }

    public LoginResponse getLoginResponse() {
        // Casts whatever is stored under "ProfileData"; a value of another type throws
        // ClassCastException here.
        return (LoginResponse) dataStore.getStore().get("ProfileData");
    }

    public LiveEvent<ApiResponseWrapperAlt<BillPaymentInitiationDetailsResponse>> getBillDetailsResult() {
        return billDetailsResult;
    }

    private BillPaymentInquiryRequest buildBillDetailsRequest(String payeeId,
                                                              String billAccountNumber,
                                                              String referenceNumber,
                                                              String merchantPin,
                                                              String paymentMode) {
        // Fixed service name, operation and path for the bill payment details call; only the
        // fields set below change per call.
        BillPaymentInquiryRequest request = new BillPaymentInquiryRequest(
                "payments",
                "retrieveBillMerchantDetails",
                "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/merchants/billPayments/details/retrieve"
        );
        // payeeId is sent as the merchant number.
        request.setMerchantNumber(payeeId);
        request.setBillPaymentAccountNumber(billAccountNumber);
        request.setBillPaymentReferenceNumber(referenceNumber);
        request.setPinNumber(merchantPin);
        request.setBillPaymentMode(paymentMode);
        return request;
    }

    public void submitBillDetailsRequest(String payeeId,
                                         String referenceNumber,
                                         String billAccountNumber,
                                         String merchantPin,
                                         String paymentMode) {

        // submitBillDetailsRequest takes referenceNumber before billAccountNumber and
        // buildBillDetailsRequest the reverse; this call swaps them so each value reaches its own
        // field. doOnSubscribe and doFinally wrap the call in setIsLoading, so loading clears on
        // success, error or disposal.
        Disposable subscription = repository.fetchPaymentInitiationDetails(buildBillDetailsRequest(payeeId, billAccountNumber, referenceNumber, merchantPin, paymentMode))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideLoading)
                .subscribe(this::onBillDetailsResult, this::onBillDetailsError);

        getCompositeDisposable().add(subscription);

    }

    private void showLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoading() throws Throwable {
        setIsLoading(false);
    }

    private void onBillDetailsResult(ApiResponseWrapperAlt<BillPaymentInitiationDetailsResponse> response) throws Throwable {
        // Posts the wrapper as received, including unsuccessful ones. prepareAdhocPaymentBundle
        // later reads the bank code and due amount from the inner response.
        billDetailsResult.post(response);
    }

    private void onBillDetailsError(Throwable throwable) throws Throwable {
        // As with eligibility, only ApplicationException reaches detailsError; other throwables
        // post nothing.
        if (throwable instanceof ApplicationException) {
            ApplicationException e = (ApplicationException) throwable;
            detailsError.post(e);
        }
    }

    public LiveEvent<ApplicationException> getDetailsError() {
        return detailsError;
    }

    public PaymentsRuleConfig.PotFieldConfig findMerchantBillType(String merchantCoreId) {
        // Returns the config of the first payment type whose key equals merchantCoreId. Empty keys
        // are skipped, so an empty id never matches. Null means the payment type is unsupported or
        // the merchant is not found.
        if (getPaymentsRuleConfig() != null && getPaymentsRuleConfig().getPaymentTypeConfig() != null
                && getPaymentsRuleConfig().getPaymentTypeConfig().isSupported()) {
            List<PaymentsRuleConfig.PaymentTypeValue> values = getPaymentsRuleConfig().getPaymentTypeConfig().getPaymentType();
            if (values != null) {
                for (PaymentsRuleConfig.PaymentTypeValue value : values) {
                    if (!TextUtils.isEmpty(value.getKey()) && TextUtils.equals(value.getKey(), merchantCoreId)) {
                        return value.getConfig();
                    }
                }
            }
        }
        return null;
    }

    public int getBillTypeCount() {
        // Zero when the config or its bill type display config is missing, as with
        // getCategoryCount.
        return getPaymentsRuleConfig() != null && getPaymentsRuleConfig().getBillTypeDisplayConfig() != null ? getPaymentsRuleConfig().getBillTypeDisplayConfig().getCount() : 0;
    }

    // "INPUT_NUMBER" maps to 2; "INPUT_TEXT" and anything else map to 1
    public int getInputType(String fieldType) {
        // A null fieldType throws NullPointerException, because a switch on a String calls its
        // hashCode.
        switch (fieldType) {
            case "INPUT_NUMBER":
                return 2;
            case "INPUT_TEXT":
            default:
                return 1;
        }
    }
}
