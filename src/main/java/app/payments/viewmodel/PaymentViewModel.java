/*
 * Backs a screen for paying to a card: it loads screen text, checks card numbers with the server,
 * and fetches merchant lists and source accounts for ad hoc payments. Each remote call runs on the
 * io scheduler, delivers on the ui scheduler and posts its outcome to a LiveEvent that the screen
 * observes. The loading flag is turned on at subscribe and off at termination for the validation,
 * ad hoc account and merchant requests. Account data from the payments service is joined with the
 * login profile held in the session store before it is offered as a payment source. Limits,
 * blocked card prefixes and tooltip switches come from the payments rule config for payment type
 * 15.
 */
package app.payments.viewmodel;

import app.payment.qr.PaymentUtils;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;

import app.payments.api.PaymentsApi;
import app.bridge.StorageSession;
import app.logging2.Logger2;

import io.reactivex.rxjava3.functions.Consumer;

import rules.RulesManager;

import constants.PaymentConstants;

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
import com.renvetro.mobile.payment.pay.dradelin.data.request.AdhocSrcAccResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.request.BillPaymentRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.MerchantPaymentRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.MerchantResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.response.ValidateCardAccountResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentViewModel extends CommonBaseViewModel {

    /**
     * Session holder used for its key/value store: the login profile under "ProfileData" and the
     * serialized bank list under "BANK_LIST".
     */
    private StorageSession sessionProvider;
    private LiveEvent<Boolean> cardSavedFlag = new LiveEvent<>();
    private LiveEvent<MerchantResponse> merchantLiveData = new LiveEvent<>();
    private LiveEvent<AdhocSrcAccResponse> adhocAccountLiveData = new LiveEvent<>();
    private LiveEvent<ValidateCardAccountResponse> validateCardLiveData= new LiveEvent<>();
    /**
     * Receives a server error code when card validation fails with anything other than ERROR_200
     * or ERROR_204.
     */
    private LiveEvent<String> errorCodeLiveData = new LiveEvent<>();
    private Gson gson;
    private RulesManager ruleContext;
    private ContentApi restClient;
    private LiveEvent<Boolean> payToCardToolTipLiveData = new LiveEvent<>();
    private LiveEvent<Boolean> ownCardToolTipLiveData = new LiveEvent<>();
    private LiveEvent<Boolean> loadingLiveData = new LiveEvent<>();
    private LiveEvent<Bundle> payeeBundleLiveData = new LiveEvent<>();
    /**
     * Posts true once screen content has been merged into contentMap, and false whenever the
     * content fetch fails.
     */
    private LiveEvent<Boolean> bankRequestStatus = new LiveEvent<>();
    private PaymentsApi paymentRepository;

    /**
     * Public so the layout can bind to it; it maps a screen key to that screen's text entries and
     * stays empty until loadPaymentContent has merged a response.
     */
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();

    public PaymentViewModel(RulesManager ruleManager, Gson gson, StorageSession sessionProvider,
                            ContentApi contentRestClient, PaymentsApi paymentRepository) {

        super();
        this.sessionProvider = sessionProvider;
        this.restClient = contentRestClient;
        this.paymentRepository = paymentRepository;
        this.gson = gson;
        this.ruleContext = ruleManager;

        // The content fetch starts as soon as the object is built, so restClient must already be
        // assigned above, or this call would fail.
        loadPaymentContent();
    }

    private void loadPaymentContent() {
        try {
            // The catch below handles the checked exceptions that can come out of building the
            // request; failures after subscription go to onError instead.
            restClient
                    .fetchJson("payments")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.ui())
                    .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            dispose();
                            getBankRequestStatus().post(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            dispose();
                            getBankRequestStatus().post(false);
                        }

                        @Override
                        public void onNext(JSONObject responseJSON) {

                            try {
                                // When the payload has a "content" object, only that object is
                                // merged; otherwise the whole response is treated as the content
                                // map.
                                if (responseJSON != null) {

                                    contentMap.putAll(toNestedMap(responseJSON.has("content") ? responseJSON.getJSONObject("content") : responseJSON));

                                    getBankRequestStatus().post(true);
                                }

                            } catch (Exception e) {
                                getBankRequestStatus().post(false);
                            }
                            // The observer disposes itself once the first payload has been
                            // handled, so only one content payload is used.
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException jsonException) {
            jsonException.printStackTrace();
            getBankRequestStatus().post(false);
        }
    }

    /**
     * Sends the entered number as the merchant reference, with PAYMENT_TO_CARD as both the payment
     * type and the merchant name; the outcome arrives through validateCardLiveData or
     * errorCodeLiveData.
     */
    public void validateCardAccount(String accountNo) {

        MerchantPaymentRequest merchantPaymentRequest = new MerchantPaymentRequest("payments", "validateCardAccount",
                "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/merchant/validations");

        merchantPaymentRequest.setCustomerMerchantReferenceId(accountNo);
        merchantPaymentRequest.setMerchantPaymentType("PAYMENT_TO_CARD");
        merchantPaymentRequest.setMerchantName("PAYMENT_TO_CARD");

        // doOnTerminate fires on success and on error alike, so the loading flag is cleared in
        // both cases.
        Disposable bankData = paymentRepository.validateCardAccount(merchantPaymentRequest)
                .doOnSubscribe(this::onValidateSubscribe)
                .doOnTerminate(this::onValidateFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(this::onValidateSuccess, this::onValidateCardError);

        // Registering the subscription with the base class's composite disposable ties its
        // lifetime to the one that composite manages.
        getCompositeDisposable().add(bankData);
    }

    /**
     * Splits failures into three outcomes: the codes ERROR_200 and ERROR_204 and any
     * non-application error post a null validation result. Other application errors post an error
     * code. When the proxy error JSON has no "code" entry, nothing is posted at all.
     */
    private void onValidateCardError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            ApplicationException exception = (ApplicationException) throwable;

            if (TextUtils.equals(exception.getCode(), "ERROR_200") || TextUtils.equals(exception.getCode(), "ERROR_204")) {
                validateCardLiveData.post(null);
            } else {
                // Prefers the code inside the proxy error JSON; for example, an empty "code" value
                // falls back to the exception's own code.
                if (exception.getProxyErrorJson() != null && exception.getProxyErrorJson().has("code")) {
                    String errorCode = exception.getProxyErrorJson().get("code").getAsString();

                    if (!TextUtils.isEmpty(errorCode)) {
                        errorCodeLiveData.post(errorCode);
                    } else {
                        errorCodeLiveData.post(exception.getCode());
                    }
                }
            }
        } else {
            validateCardLiveData.post(null);
        }

        // The error is logged in every branch, after the matching event has been posted.
        if (throwable != null) {
            Logger2.error(throwable.getMessage());
        }
    }

    private void onValidateSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onValidateFinally() throws Throwable {
        setIsLoading(false);
    }

    private void onValidateSuccess(ValidateCardAccountResponse billRequest) throws Throwable {
        validateCardLiveData.post(billRequest);
    }

    /**
     * Lets the screen signal that a card was saved; observers of getSaveCardFlag receive true.
     */
    public void markCardAdded() {
        cardSavedFlag.post(true);
    }

    /**
     * Stores the merchants as a JSON string, which is the form getBankList expects when it reads
     * the list back.
     */
    public void saveBankList(List<MerchantResponse.Merchant> merchant) {
        sessionProvider.getStore().put("BANK_LIST", gson.toJson(merchant));
    }

    /**
     * Builds the bundle for the amount entry step. It holds the eligible source accounts, an ad
     * hoc destination built from the payee arguments and the prefilled amount. A null response
     * posts null, and so does one that yields no eligible accounts. The isExternal and
     * sourceAccountId arguments are not read here.
     */
    public void prepareAdhocPayment(AdhocSrcAccResponse accounts, double transferAmount,
                                    final String externalBank, final String payeeType,
                                    final String deviceId, final String accountName,
                                    final String payeeId, final String payeeNickName, boolean isExternal, String sourceAccountId) {
        Bundle sourceBundle = new Bundle();
        if (accounts != null) {
            ArrayList<AccountData> accountDataList = toAccountList(accounts);
            // An empty list means no returned account matched the login profile and no drawee
            // accounts were present, so no payment can be set up.
            if (accountDataList.isEmpty()) {
                payeeBundleLiveData.post(null);
                return;
            }
            sourceBundle.putParcelableArrayList("payeeSourceAccountList", accountDataList);

            PayEnterAmountDestinationAccountData payeeDescAccItem = new PayEnterAmountDestinationAccountData();
            payeeDescAccItem.setPayeeName(accountName);
            payeeDescAccItem.setPayeeDisplayName(accountName);
            payeeDescAccItem.setPayeeId(payeeId);
            payeeDescAccItem.setNickName(payeeNickName);
            payeeDescAccItem.setPayeeNickName(payeeNickName);
            payeeDescAccItem.setAdhoc(true);
            // Payment type 15 is the same value used for every source account in toAccountList and
            // in the rule config lookup.
            payeeDescAccItem.setPaymentType(15);

            PayEnterAmountDestinationAccountData.AdHocDetails s2aDetails = new PayEnterAmountDestinationAccountData.AdHocDetails(externalBank, payeeType);
            PayEnterAmountDestinationAccountData.DeviceDetails s2aDevice = new PayEnterAmountDestinationAccountData.DeviceDetails();
            s2aDevice.setDeviceId(deviceId);
            s2aDevice.setPayeeId(payeeId);

            payeeDescAccItem.setDeviceDetails(s2aDevice);
            payeeDescAccItem.setAdHocDetails(s2aDetails);

            sourceBundle.putParcelable("payeeDescAccItem", payeeDescAccItem);
            sourceBundle.putDouble("preFillAmount", transferAmount);

            payeeBundleLiveData.post(sourceBundle);
        }else {
            payeeBundleLiveData.post(null);
        }
    }

    /**
     * Turns the ad hoc source account response into AccountData items in two passes. Source
     * accounts that match the login profile come first, then every drawee account. A null response
     * gives an empty list. The profile lookups are built first so each source account can be
     * enriched with category, product and logo fields.
     */
    public ArrayList<AccountData> toAccountList(AdhocSrcAccResponse adhocSrcAccResponse) {

        ArrayList<AccountData> accountDataArrayList = new ArrayList<>();

        if (adhocSrcAccResponse != null) {

            LoginResponse loginResponse = getProfileData();

            // The category map is keyed by account number, while the other four maps are keyed by
            // the cloaked account number; the lookups below read them with the display number and
            // the account id respectively.
            Map<String, String> categoryCodesMap = new HashMap<>();
            Map<String, String> productTypeMap = new HashMap<>();
            Map<String, String> productNameMap = new HashMap<>();
            Map<String, String> orgCodeMap = new HashMap<>();
            Map<String, String> cardLogoMap = new HashMap<>();

            // When two profile entries share a key, the later entry overwrites the earlier one in
            // these maps.
            for (AccountCluster accountCluster : loginResponse.getAccountClusters()) {
                for(ObjAccountInfoTab objAccountInfoTab : accountCluster.getObjAccountInfoTab()) {
                    categoryCodesMap.put(objAccountInfoTab.getAccountNumber(), objAccountInfoTab.getCategoryCode());
                    productTypeMap.put(objAccountInfoTab.getCloakedAccountNo(), objAccountInfoTab.getProductType());
                    productNameMap.put(objAccountInfoTab.getCloakedAccountNo(), objAccountInfoTab.getAccountName());
                    orgCodeMap.put(objAccountInfoTab.getCloakedAccountNo(), objAccountInfoTab.getOrgCode());
                    cardLogoMap.put(objAccountInfoTab.getCloakedAccountNo(), objAccountInfoTab.getCardlogo());
                }
            }

            for (AdhocSrcAccResponse.SourceAccount2 sourceAccount : adhocSrcAccResponse.getSourceAccounts()) {
                AccountData accountData = new AccountData();
                accountData.setAccountHeader(sourceAccount.getAccountGroup());
                accountData.setAccountDisplayNumber(sourceAccount.getDisplaySourceAccountNumber());
                accountData.setAccountId(sourceAccount.getSourceAccountId());
                // For a credit group, available credit is used when it is positive; for example,
                // credit 0 with balance 250 gives a balance of 250, while credit 1200 gives 1200.
                if (isCreditProductType(sourceAccount.getAccountGroup())) {
                    if (sourceAccount.getAvailableCredit() > 0) {
                        accountData.setBalance(sourceAccount.getAvailableCredit());
                    } else {
                        accountData.setBalance(sourceAccount.getAvailableBalance());
                    }
                } else {
                    accountData.setBalance(sourceAccount.getAvailableBalance());
                }
                accountData.setCurrencyCode(sourceAccount.getSourceAccountCurrencyCode());
                accountData.setUuid(sourceAccount.getSourceAccountId());
                accountData.setPaymentType(15);
                // An empty sub group leaves the field unset rather than storing an empty string.
                if(!TextUtils.isEmpty(sourceAccount.getSubAccountGroup()))
                    accountData.setSubAccountGroup(sourceAccount.getSubAccountGroup());

                // Only accounts known from the login profile are offered as sources
                if (categoryCodesMap.containsKey(accountData.getAccountDisplayNumber())) {
                    accountData.setAccountCategory(categoryCodesMap.get(accountData.getAccountDisplayNumber()));
                    accountData.setProductType(productTypeMap.get(accountData.getAccountId()));
                    accountData.setProductName(productNameMap.get(accountData.getAccountId()));
                    accountData.setAccountName(productNameMap.get(accountData.getAccountId()));
                    accountData.setCardLogo(cardLogoMap.get(accountData.getAccountId()));
                    accountData.setOrgCode(orgCodeMap.get(accountData.getAccountId()));
                    accountDataArrayList.add(accountData);
                }
            }

            // Drawee accounts are appended after the source accounts
            if (adhocSrcAccResponse.getDraweeSourceAccounts() != null && !adhocSrcAccResponse.getDraweeSourceAccounts().isEmpty()) {
                for (AdhocSrcAccResponse.DraweeAccount draweeAccount : adhocSrcAccResponse.getDraweeSourceAccounts()) {
                    AccountData accountData = new AccountData();
                    accountData.setAccountDisplayNumber(draweeAccount.getDisplayAccountNumber());
                    accountData.setAccountId(draweeAccount.getDraweeId());
                    // Falls back to the payee's name when the drawee has no nickname, so every
                    // drawee row gets a display name.
                    accountData.setAccountName(TextUtils.isEmpty(draweeAccount.getAccountNickName()) ? draweeAccount.getPayee().getName() : draweeAccount.getAccountNickName());
                    accountData.setAccountNickName(draweeAccount.getAccountNickName());
                    accountData.setCurrencyCode(draweeAccount.getCurrencyCode());
                    accountData.setUuid(draweeAccount.getDraweeId());
                    accountData.setPaymentType(15);
                    // Drawee rows carry no balance or profile data and are marked by the fixed
                    // header and category "DRAWEE".
                    accountData.setAccountHeader("DRAWEE");
                    accountData.setAccountCategory("DRAWEE");
                    accountDataArrayList.add(accountData);
                }
            }
        }

        return accountDataArrayList;
    }

    /**
     * Fetches the source accounts for an ad hoc payment and posts the unwrapped response data; a
     * null wrapper or an error posts null instead.
     */
    public void loadAdhocSourceAccounts() {

        Disposable bankData = paymentRepository.getAdhocSourceAccounts()
                .doOnSubscribe(this::onAdhocSourceSubscribe)
                .doOnTerminate(this::onAdhocSourceFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(new Consumer<ApiResponseWrapperAlt<AdhocSrcAccResponse>>() {
                    @Override
                    public void accept(ApiResponseWrapperAlt<AdhocSrcAccResponse> adhocSrcAccResponse) throws Exception {
                        if (adhocSrcAccResponse != null) {
                            adhocAccountLiveData.post(adhocSrcAccResponse.getResponseData());
                        } else {
                            adhocAccountLiveData.post(null);
                        }
                    }
                }, this::onAdhocSourceError);
        getCompositeDisposable().add(bankData);
    }

    private void onAdhocSourceSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onAdhocSourceFinally() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Posting null on error lets observers treat a failure and an empty result the same way.
     */
    private void onAdhocSourceError(Throwable throwable) throws Throwable {
        adhocAccountLiveData.post(null);
       Logger2.error(throwable.getMessage());
    }

    public LiveEvent<AdhocSrcAccResponse> getAdhocAccountLiveData() {
        return adhocAccountLiveData;
    }

    public LiveEvent<Bundle> getPayeeBundleLiveData() {
        return payeeBundleLiveData;
    }

    public LiveEvent<Boolean> getPayToCardToolTipLiveData() {
        return payToCardToolTipLiveData;
    }

    public LiveEvent<Boolean> getBankRequestStatus() {
        return bankRequestStatus;
    }

    public LiveEvent<Boolean> getOwnCardToolTipLiveData() {
        return ownCardToolTipLiveData;
    }

    /**
     * Returns whatever is stored under "ProfileData", cast to LoginResponse; toAccountList relies
     * on it to match source accounts.
     */
    public LoginResponse getProfileData() {
        return (LoginResponse) sessionProvider.getStore().get("ProfileData");
    }

    /**
     * Reads from contentMap, so the text depends on whether loadPaymentContent has already merged
     * content; the default constant is passed for when no entry is found.
     */
    public String getMakeTransferButtonText() {
        return PaymentUtils.getMapValueOrDefault("PayCard_NewCard_300", "Btn_PayCardNewCard300_MakeTransfer", contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
    }

    /**
     * Requests the merchants in the EXTERNAL_CREDIT_CARDS biller category; the request id and the
     * operation name are both "merchantList".
     */
    public void loadBillPayMerchants() {
        String requestId = "merchantList";

        BillPaymentRequest.BillerCategory billerCategory = new BillPaymentRequest.BillerCategory();
        billerCategory.setBillerCategoryCode("EXTERNAL_CREDIT_CARDS");
        BillPaymentRequest billPaymentRequest = new BillPaymentRequest(requestId, "merchantList",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/merchants", billerCategory
        );

        Disposable bankData = paymentRepository.getMerchants(billPaymentRequest)
                .doOnSubscribe(this::onMerchantSubscribe)
                .doOnTerminate(this::onMerchantFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(new Consumer<ApiResponseWrapperAlt<MerchantResponse>>() {
                    @Override
                    public void accept(ApiResponseWrapperAlt<MerchantResponse> merchantResponse) throws Exception {
                        // A null wrapper posts nothing here, unlike loadAdhocSourceAccounts; only
                        // the error path posts null.
                        if (merchantResponse != null) {
                            merchantLiveData.post(merchantResponse.getResponseData());
                        }
                    }
                }, this::onMerchantError);

        getCompositeDisposable().add(bankData);
    }

    /**
     * Reads back the list written by saveBankList; a missing or non-string value gives a new empty
     * list.
     */
    public List<MerchantResponse.Merchant> getBankList() {
        Object object = getSessionValue("BANK_LIST");
        if (object instanceof String) {
            return gson.fromJson((String) object, new TypeToken<List<MerchantResponse.Merchant>>() {
            }.getType());
        }
        return new ArrayList<>();
    }

    private void onMerchantSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onMerchantFinally() throws Throwable {
        setIsLoading(false);
    }

    private void onMerchantError(Throwable throwable) throws Throwable {
        throwable.printStackTrace();
        merchantLiveData.post(null);
        Logger2.error(throwable.getMessage());
    }

    public LiveEvent<MerchantResponse> getMerchantLiveData() {
        return merchantLiveData;
    }

    public LiveEvent<Boolean> getSaveCardFlag() {
        return cardSavedFlag;
    }

    /**
     * Loads the rule config for payment type 15 on each call; every limit, prefix and tooltip
     * check below goes through it.
     */
    public PaymentsRuleConfig getPaymentsRuleConfig() {
        return PaymentUtils.loadPaymentRuleConfig(15, true, ruleContext, gson);
    }

    public String getSaveAndExitButtonText() {
        return PaymentUtils.getMapValueOrDefault("PayCard_NewCard_300", "Btn_PayCardNewCard300_SaveAndExit", contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
    }

    public LiveEvent<String> getErrorCodeLiveData() {
        return errorCodeLiveData;
    }

    public LiveEvent<ValidateCardAccountResponse> getValidateCardLiveData() {
        return validateCardLiveData;
    }

    public Object getSessionValue(String key) {
        return sessionProvider.getStore().get(key);
    }

    /**
     * Shows the pay-to-card tooltip only when the config marks it both enabled and visible; a
     * missing config posts false.
     */
    public void updatePayToCardToolTip() {

        PaymentsRuleConfig config = getPaymentsRuleConfig();

        if (config != null) {
            if (config.isPayToCardToolTipEnabled() && config.isPayToCardToolTipVisible()) {

                payToCardToolTipLiveData.post(true);
            } else {
                payToCardToolTipLiveData.post(false);
            }
        } else  {
            payToCardToolTipLiveData.post(false);
        }

    }

    /**
     * Reads a feature rule straight from the rules manager instead of the payments rule config
     * that updatePayToCardToolTip uses.
     */
    public boolean isPayToCardToolTipEnabled() {

        return RuleUtils.isFeatureRuleEnable("isPayToCitiCardToolTipEnabled", ruleContext);
    }

    /**
     * Same rule as the pay-to-card tooltip: true only when the config marks the tooltip both
     * enabled and visible, false otherwise or when the config is missing.
     */
    public void updateOwnCardToolTip() {
        PaymentsRuleConfig config = getPaymentsRuleConfig();

        if (config != null) {
            if (config.isOwnCardToolTipEnabled() && config.isOwnCardToolTipVisible()) {
                ownCardToolTipLiveData.post(true);
            } else {
                ownCardToolTipLiveData.post(false);
            }
        } else {
            ownCardToolTipLiveData.post(false);
        }
    }


    /**
     * Returns false when no rules manager was supplied, without consulting the rule.
     */
    public boolean isSaveCardPayeeWithoutTransferEnabled() {

        return ruleContext != null && RuleUtils.isFeatureRuleEnable("isSaveCardPayeeWithoutTransferEnabled", ruleContext);
    }

    /**
     * The maximum is inclusive and the minimum exclusive: with min 0 and max 500, an amount of 500
     * passes and 0 fails.
     */
    public boolean isAmountWithinLimit(int amount) {
        PaymentsRuleConfig config = getPaymentsRuleConfig();

        if (config != null && config.getAmountLimit() != null) {
            return config.getAmountLimit().getMax() >= amount && amount > config.getAmountLimit().getMin();
        }

        return amount == 20;
    }

    /**
     * Applies the same bounds rule as isAmountWithinLimit, using the credit limit range: with min
     * 100 and max 5000, 100 fails and 5000 passes.
     */
    public boolean isCreditLimitValid(int creditLimit) {
        PaymentsRuleConfig config = getPaymentsRuleConfig();

        if (config != null && config.getCreditLimit() != null) {
            return config.getCreditLimit().getMax() >= creditLimit && creditLimit > config.getCreditLimit().getMin();
        }

        return creditLimit == 16;
    }

    // A card number is rejected when it starts with one of the configured prefixes
    public boolean isCardNumberAllowed(String accountNo) {
        // The prefixes are checked only for numbers of at least six characters, so shorter or null
        // numbers are allowed; for example, with prefix "411111", the number "4111111234" is
        // rejected.
        PaymentsRuleConfig config = getPaymentsRuleConfig();

        if (config != null) {
            List<String> disallowedCodes = config.getBlockedCardPrefixes();

            if (!com.google.android.gms.common.util.CollectionUtils.isEmpty(disallowedCodes) && accountNo != null && (accountNo.length() >= 6)) {
                for (String code : disallowedCodes) {
                    // Empty prefixes are skipped, since every string starts with an empty string
                    // and would block all numbers.
                    if (!TextUtils.isEmpty(code) && accountNo.startsWith(code)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean isCreditProductType(String productGroupCode) {
        return productGroupCode.equals("LOANS") || productGroupCode.equals("READY_CREDIT") || productGroupCode.equals("CREDIT_CARD");
    }
}
