/*
 * Drives the bill payment screens. It loads merchant initiation details, payee details and
 * eligible source accounts from BillPaymentService and exposes each result and each
 * ApplicationException as a LiveEvent. Every loader runs its call off the main thread and sets the
 * shared loading flag while the call is active. Its subscription goes into the composite
 * disposable. Helpers then turn a source-account response into AccountData lists and a destination
 * record, and pack them into a Bundle for the next screen. Other helpers read PaymentsRuleConfig
 * through PaymentUtils and look up texts on the PayBills_120 page. loadPaymentContent adds an
 * "mfa" content fetch on top of the parent's content load.
 */
package app.billpay2;

import paybills.api.BillPaymentService;

import app.payment.qr.PaymentUtils;

import app.bridge.StorageSession;

import app.content.ContentApi;

import rules.RulesManager;

import constants.PaymentConstants;

import io.reactivex.rxjava3.functions.Consumer;

import common.LiveEvent;

import common.SchedulerProvider;

import app.logging2.Logger2;

import android.os.Bundle;
import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.paybills.data.billPayee.PayeeSourceAccountResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentInquiryRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentPayeeDetailResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PayeeListRequest2;
import com.renvetro.mobile.payment.pay.paybills.data.request.SimpleBillRequest;
import com.renvetro.mobile.payment.pay.paybills.data.response.BillPaymentInitiationDetailsResponse;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BillPayViewModel extends PayViewModel {

    /**
     * The page id used by getPageId and by the translate helpers for every content lookup in this
     * class.
     */
    private final String pageId = "PayBills_120";
    private BillPaymentService billPaymentService;
    /**
     * Each loader has a pair of events, one for the response and one for the ApplicationException.
     * Only one of the pair is published per call.
     */
    private LiveEvent<ApiResponseWrapperAlt<BillPaymentInitiationDetailsResponse>> initiationDetails = new LiveEvent<>();
    private LiveEvent<ApplicationException> initiationError = new LiveEvent<>();

    /**
     * Public, with no getter. Observers read this field directly, unlike the other events.
     */
    public LiveEvent<ApiResponseWrapperAlt<BillPaymentPayeeDetailResponse>> payeeDetails = new LiveEvent<>();
    private LiveEvent<ApplicationException> payeeDetailError = new LiveEvent<>();
    private LiveEvent<PayeeSourceAccountResponse> sourceAccounts = new LiveEvent<>();
    private LiveEvent<ApplicationException> sourceAccountError = new LiveEvent<>();
    /**
     * A flat key-to-text map filled from the "mfa" content in loadPaymentContent. It stays empty
     * until that fetch delivers.
     */
    private final java.util.Map<String, String> mfaContentMap = new java.util.HashMap<>();

    /**
     * billPaymentService performs all three network loads. The other arguments go to PayViewModel.
     */
    public BillPayViewModel(StorageSession storageSession, ContentApi contentApi, BillPaymentService billPaymentService, RulesManager rulesManager, Gson gson) {
        super(storageSession, contentApi, rulesManager, gson);
        this.billPaymentService = billPaymentService;
    }

    /**
     * Builds the request with a fixed service name, operation and path. merchantId is stored as
     * the merchant number, and the other four values go to their matching fields.
     */
    private BillPaymentInquiryRequest buildBillMerchantRequest(String merchantId, String payeeId, String billerCode, String billReference, String customerReference) {
        BillPaymentInquiryRequest billPaymentInquiryRequest = new BillPaymentInquiryRequest("payments", "retrieveBillMerchantDetails", "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/merchants/billPayments/details/retrieve");
        billPaymentInquiryRequest.setMerchantNumber(merchantId);
        billPaymentInquiryRequest.setBillerCode(billerCode);
        billPaymentInquiryRequest.setPayeeId(payeeId);
        billPaymentInquiryRequest.setBillPaymentReferenceNumber(billReference);
        billPaymentInquiryRequest.setCustomerReference(customerReference);
        return billPaymentInquiryRequest;
    }

    /**
     * doOnSubscribe sets loading before the call starts. doOnTerminate clears it when the call
     * succeeds or fails, but not when the subscription is disposed first. Because it sits after
     * observeOn, that clear runs on the main thread.
     */
    public void loadInitiationDetails(String merchantId, String payeeId, String billerCode, String billReference, String customerReference) {

        Disposable disposable = billPaymentService.fetchPaymentInitiationDetails(buildBillMerchantRequest(merchantId, payeeId, billerCode, billReference, customerReference))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(d -> showLoadingForInitiation(d))
                .doOnTerminate(() -> hideLoadingForInitiation())
                .subscribe(r -> publishInitiationDetails(r), e -> handleInitiationError(e));
        getCompositeDisposable().add(disposable);
    }

    private void showLoadingForInitiation(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingForInitiation() throws Throwable {
        setIsLoading(false);
    }

    private void publishInitiationDetails(ApiResponseWrapperAlt response) throws Throwable {
        initiationDetails.publish(response);
    }

    /**
     * Errors of any other type are dropped, so observers receive neither event for them.
     */
    private void handleInitiationError(Throwable error) throws Throwable {
        if (error instanceof ApplicationException) {
            initiationError.publish((ApplicationException) error);
        }
    }

    public LiveEvent<ApiResponseWrapperAlt<BillPaymentInitiationDetailsResponse>> getInitiationDetails() {
        return initiationDetails;
    }

    public LiveEvent<ApplicationException> getInitiationError() {
        return initiationError;
    }

    public String getPageId() {
        return pageId;
    }

    public void loadPayeeDetails(String payeeId) {
        // The payee id is put into the path and also passed separately. For example, "P1" gives
        // ".../moneyMovement/payees/P1/details".
        SimpleBillRequest simpleBillRequest = new SimpleBillRequest("payeeDetails", "payeeIdDetails", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees/" + payeeId + "/details");
        Disposable disposable = billPaymentService.fetchPayeeDetail(simpleBillRequest, payeeId)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(d -> showLoadingForPayeeDetails(d))
                .doOnTerminate(() -> hideLoadingForPayeeDetails())
                .subscribe(r -> publishPayeeDetails(r), e -> handlePayeeDetailError(e));
        getCompositeDisposable().add(disposable);
    }

    /**
     * All three loaders share the one isLoading flag. When two loads overlap, the first to finish
     * sets it false while the other is still running.
     */
    private void showLoadingForPayeeDetails(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingForPayeeDetails() throws Throwable {
        setIsLoading(false);
    }

    private void publishPayeeDetails(ApiResponseWrapperAlt apiResponseWrapperAlt) throws Throwable {
        payeeDetails.publish(apiResponseWrapperAlt);
    }

    private void handlePayeeDetailError(Throwable error) throws Throwable {
        if (error instanceof ApplicationException) {
            payeeDetailError.publish((ApplicationException) error);
        }
    }

    public LiveEvent<ApplicationException> getPayeeDetailError() {
        return payeeDetailError;
    }

    public void loadSourceAccounts(String payeeId) {
        // Asks only for ACTIVE payees with this id. The BILL_PAYMENT payment type filter is added
        // only when the inherited isBillPaymentEnabled check is true.
        PayeeListRequest2.PayeeListFilter payeeListFilter = new PayeeListRequest2.PayeeListFilter();
        payeeListFilter.setPayeeStatus("ACTIVE");
        payeeListFilter.setPayeeId(payeeId);
        if (isBillPaymentEnabled()) {
            payeeListFilter.setPaymentType("BILL_PAYMENT");
        }
        PayeeListRequest2 payeeListRequest2 = new PayeeListRequest2("payments", "getEligibleSourceForBillPayment", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/payees/sourceAccounts", payeeListFilter);
        // Here the loading hooks sit above subscribeOn and observeOn. Both setIsLoading calls
        // therefore run on the io thread, not the main thread as in the other two loaders.
        Disposable disposable = billPaymentService.fetchPayeeSourceAccount(payeeListRequest2)
                .doOnSubscribe(d -> showLoadingForSourceAccounts(d))
                .doOnTerminate(() -> hideLoadingForSourceAccounts())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new Consumer<PayeeSourceAccountResponse>() {
                    @Override
                    public void accept(PayeeSourceAccountResponse payeeSourceAccountResponse) throws Exception {
                        // Each source account gets its profile display name before publishing. The
                        // entries are changed in place inside the response object that observers
                        // receive.
                        if (payeeSourceAccountResponse != null) {
                            for (PayeeSourceAccountResponse.SourceAccounts sourceAccounts : payeeSourceAccountResponse.getSourceAccounts()) {
                                sourceAccounts.setDisplayName(BillPayViewModel.this.getAccountDisplayName(sourceAccounts.getSourceAccountId()));
                            }
                            BillPayViewModel.this.sourceAccounts.publish(payeeSourceAccountResponse);
                        }
                    }
                }, e -> handleSourceAccountError(e));
        getCompositeDisposable().add(disposable);
    }

    private void showLoadingForSourceAccounts(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingForSourceAccounts() throws Throwable {
        setIsLoading(false);
    }

    private void handleSourceAccountError(Throwable error) throws Throwable {
        if (error instanceof ApplicationException) {
            sourceAccountError.publish((ApplicationException) error);
        }
        // Logs the message for every error, including ones that are not published.
        Logger2.error(error.getMessage());
    }


    public LiveEvent<ApplicationException> getSourceAccountError() {
        return sourceAccountError;
    }

    public LiveEvent<PayeeSourceAccountResponse> getSourceAccounts() {
        return sourceAccounts;
    }


    public boolean isRuleEnabled() {
        // Always reads the domestic configuration, so this gives the same result as
        // getPaymentsRuleConfig(true).isEnabled(), with null counting as disabled.
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(2, true, this.ruleConfig, this.gson);
        boolean enabled = config != null && config.isEnabled();
        return enabled;
    }

    /** The adhoc (new payee) flow is on when the domestic rule config allows it. */
    public boolean isAdhocFlowEnabled() {
        PaymentsRuleConfig config = getPaymentsRuleConfig(true);
        return config != null && config.isAdhocEnabled();
    }

    /**
     * Every rule check in this class goes through here. Each call reloads the configuration from
     * ruleConfig with gson rather than caching it.
     */
    public PaymentsRuleConfig getPaymentsRuleConfig(boolean isDomesticPayment) {
        return PaymentUtils.loadPaymentRuleConfig(2, isDomesticPayment, this.ruleConfig, this.gson);
    }

    // Sorts by nickname; entries without one keep their relative order
    public List<PayeeSourceAccountResponse.PayeeSourceAccountCombinations> sortCombinations(List<PayeeSourceAccountResponse.PayeeSourceAccountCombinations> objects){
        // Sorts the caller's list in place and returns that same list. Nicknames compare with
        // String.compareTo, which is case-sensitive: "Zed" sorts before "abc" because 'Z' has a
        // lower code than 'a'.
        Collections.sort(objects, new Comparator<PayeeSourceAccountResponse.PayeeSourceAccountCombinations>() {
            @Override
            public int compare(PayeeSourceAccountResponse.PayeeSourceAccountCombinations o1, PayeeSourceAccountResponse.PayeeSourceAccountCombinations o2) {
                if (o1.getPayeeNickName() != null && o2.getPayeeNickName() != null)
                    return o1.getPayeeNickName().compareTo(o2.getPayeeNickName());
                else return 0;
            }
        });
        return objects;
    }

    /**
     * Walks the response's source accounts in their own order and keeps those whose id appears in
     * the combination. The result follows the response order. For example, response [A, B, C] with
     * combination ids [C, A] gives [A, C], if both are profile accounts.
     */
    public ArrayList<AccountData> buildSourceAccounts(PayeeSourceAccountResponse.PayeeSourceAccountCombinations payeeSourceAccountCombinations,
                                                      PayeeSourceAccountResponse payeeSourceAccountResponse) {
        ArrayList<AccountData> arrayList = new ArrayList<>();
        for (PayeeSourceAccountResponse.SourceAccounts sourceAccounts : payeeSourceAccountResponse.getSourceAccounts()) {
            Iterator<PayeeSourceAccountResponse.SourceAccountIds> it = payeeSourceAccountCombinations.getSourceAccountIds().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                PayeeSourceAccountResponse.SourceAccountIds next = it.next();
                if (next.getSourceAccountId().equals(sourceAccounts.getSourceAccountId())) {
                    AccountData accountData = new AccountData();
                    accountData.setAccountType(sourceAccounts.getAccountType());
                    accountData.setAccountName(sourceAccounts.getAccountName());
                    accountData.setAccountId(sourceAccounts.getSourceAccountId());
                    // Balance choice: a READY_CREDIT account (any letter case) whose product type
                    // is exactly "STANDBY CREDIT" uses balance. A credit card uses
                    // availableBalance when it is above zero, otherwise balance. For example,
                    // available 0.0 and balance 250.0 give 250.0. All other accounts use balance.
                    if (isCreditLineAccount(sourceAccounts.getAccountType())&& "STANDBY CREDIT".equals(sourceAccounts.getProductType())) {
                        accountData.setBalance(sourceAccounts.getBalance());
                    } else if (isCreditCardType(sourceAccounts.getAccountType())) {
                        if (sourceAccounts.getAvailableBalance() > 0.0) {
                            accountData.setBalance(sourceAccounts.getAvailableBalance());
                        } else {
                            accountData.setBalance(sourceAccounts.getBalance());
                        }
                    } else {
                        accountData.setBalance(sourceAccounts.getBalance());
                    }
                    // The reference id repeats the source account id, so later code can match the
                    // account by either field.
                    accountData.setCurrencyCode(sourceAccounts.getSourceAccountCurrencyCode());
                    accountData.setReferenceId(sourceAccounts.getSourceAccountId());
                    accountData.setSourceType(2);
                    // An empty or null nickname leaves the AccountData default in place rather
                    // than setting an empty string.
                    if (!TextUtils.isEmpty(sourceAccounts.getNickname())) {
                        accountData.setNickname(sourceAccounts.getNickname());
                    }
                    // Category, labels, display name, group and icon are set only when the account
                    // id is a profile account. Otherwise those fields keep their defaults.
                    if (getAccountCategory(accountData.getAccountId()) != null) {
                        accountData.setAccountCategory(getAccountCategory(accountData.getAccountId()));
                        accountData.setProductLabel(getAccountLabel(accountData.getAccountId()));
                        accountData.setDisplayName(getAccountDisplayName(accountData.getAccountId()));
                        accountData.setAccessibilityName(getAccountDisplayName(accountData.getAccountId()));
                        accountData.setProductGroup(getAccountNumber(accountData.getAccountId()));
                        accountData.setProductIcon(getAccountLabel(accountData.getAccountId()));
                    }
                    // Accounts missing from the profile are dropped after being built, so the
                    // result can be shorter than the number of matches.
                    if (hasAccountKey(accountData.getAccountId())) {
                        arrayList.add(accountData);
                    }
                    // Stops at the first matching id, so each source account is built at most once
                    // even if the combination lists its id twice.
                    break;
                }
            }
        }
        return arrayList;
    }



    /**
     * Returns at most one entry: the first display value, across all payment types, whose id
     * equals code. Its key maps to its label translated on PayBills_120, with its value as the
     * fallback. For example, code "B" and a display value {id "B", key "k", label "L", value "V"}
     * give {"k": translate("L", "V")}. The map is empty when the config is missing, unsupported or
     * has no match.
     */
    public LinkedHashMap<String, String> buildRuleDisplayMap(boolean isDomesticPayment, String code) {
        LinkedHashMap<String, String> linkedHashMap=new LinkedHashMap<>();
        if (getPaymentsRuleConfig(isDomesticPayment) != null && getPaymentsRuleConfig(isDomesticPayment).getPaymentTypeConfig() != null && getPaymentsRuleConfig(isDomesticPayment).getPaymentTypeConfig().isSupported()) {
            List<PaymentsRuleConfig.PaymentTypeValue> paymentTypeValues = getPaymentsRuleConfig(isDomesticPayment).getPaymentTypeConfig().getPaymentType();
            if (paymentTypeValues != null) {
                Iterator<PaymentsRuleConfig.PaymentTypeValue> it = paymentTypeValues.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    PaymentsRuleConfig.PotEntry potEntryBillPayments3Dot2 = (PaymentsRuleConfig.PaymentTypeValue) it.next();
                    if (potEntryBillPayments3Dot2.getConfig() != null && potEntryBillPayments3Dot2.getConfig().getDisplayValues() != null && potEntryBillPayments3Dot2.getConfig().getDisplayValues().size() > 0) {
                        Iterator<PaymentsRuleConfig.DisplayValues> it2 = potEntryBillPayments3Dot2.getConfig().getDisplayValues().iterator();
                        while (true) {
                            if (it2.hasNext()) {
                                PaymentsRuleConfig.DisplayValues displayValuesBillPayments3Dot2 = it2.next();
                                // A null or empty id never matches, even when code itself is
                                // empty.
                                if (!TextUtils.isEmpty(displayValuesBillPayments3Dot2.getId()) && displayValuesBillPayments3Dot2.getId().equals(code)) {
                                    linkedHashMap.put(displayValuesBillPayments3Dot2.getKey(), translate(displayValuesBillPayments3Dot2.getLabel(), displayValuesBillPayments3Dot2.getValue()));
                                    return linkedHashMap;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                }
            }
        }
        return linkedHashMap;
    }

    @Override
    public void loadPaymentContent() {
        // The parent's content load starts first, then the "mfa" page is fetched. That
        // subscription is not added to the composite disposable; the observer disposes itself on
        // its first event.
        super.loadPaymentContent();
        try {
            contentProvider.getContent("mfa").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    dispose();
                }

                @Override
                public void onError(Throwable error) {
                    dispose();
                }

                @Override
                public void onNext(JSONObject json) {
                    try {
                        // Uses the "MFA_content" object when present, else the whole JSON,
                        // flattened to strings. Because onNext disposes the observer, only the
                        // first emitted JSON is merged.
                        BillPayViewModel.this.mfaContentMap.putAll(CommonBaseViewModel.toStringMap(json.has("MFA_content") ? json.getJSONObject("MFA_content") : json));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dispose();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e2) {
            e2.printStackTrace();
        }
    }


    /**
     * False when no configuration loads for the chosen domestic or international setting.
     */
    public boolean hasPaymentRules(boolean isDomesticPayment) {
        return getPaymentsRuleConfig(isDomesticPayment) != null && getPaymentsRuleConfig(isDomesticPayment).isPaymentRulesEnabled();
    }

    /**
     * Looks up key on PayBills_120 with the STANDARD default.
     */
    public String translateKey(String key) {
        return PaymentUtils.getContentValue(getPageId(), key, this.contentMap, PaymentConstants.DefaultStrings.STANDARD);
    }

    /**
     * Performs exactly the same lookup as translateKey.
     */
    public String translateKeyDefault(String key) {
        return PaymentUtils.getContentValue(getPageId(), key, this.contentMap, PaymentConstants.DefaultStrings.STANDARD);
    }

    /**
     * Like translateKey, but the caller supplies the fallback text used when the key has no
     * content.
     */
    public String translate(String key, String defaultValue) {
        return PaymentUtils.getContentValue(getPageId(), key, this.contentMap, defaultValue);
    }

    /**
     * Maps one combination to the destination record. The merchant number fills both billerCode
     * and billReference, while the biller info's code comes from billerId. newPayee is always
     * false. The display name prefers the nickname: a null nickname with payee name "Payee A"
     * gives "Payee A".
     */
    public PayEnterAmountDestinationAccountData buildDestinationAccount(PayeeSourceAccountResponse.PayeeSourceAccountCombinations payeeSourceAccountCombinations, boolean registeredPayee) {
        PayEnterAmountDestinationAccountData payEnterAmountDestinationAccountData = new PayEnterAmountDestinationAccountData();
        payEnterAmountDestinationAccountData.setNickname(payeeSourceAccountCombinations.getPayeeNickName());
        payEnterAmountDestinationAccountData.setPayeeId(payeeSourceAccountCombinations.getPayeeId());
        payEnterAmountDestinationAccountData.setPayeeName(payeeSourceAccountCombinations.getPayeeName());
        payEnterAmountDestinationAccountData.setAccountNumber(payeeSourceAccountCombinations.getDisplayPayeeAccountNumber());
        payEnterAmountDestinationAccountData.setDisplayAccountNumber(payeeSourceAccountCombinations.getDisplayPayeeAccountNumber());
        payEnterAmountDestinationAccountData.setBillerCode(payeeSourceAccountCombinations.getMerchantNumber());
        payEnterAmountDestinationAccountData.setNewPayee(false);
        payEnterAmountDestinationAccountData.setCurrency(payeeSourceAccountCombinations.getPayeeAccountCurrencyCode());
        payEnterAmountDestinationAccountData.setPaymentType(2);
        payEnterAmountDestinationAccountData.setRegisteredPayee(registeredPayee);
        PayEnterAmountDestinationAccountData.BillerInfo billerInfo = new PayEnterAmountDestinationAccountData.BillerInfo();
        billerInfo.setBillerName(payeeSourceAccountCombinations.getBillerName());
        billerInfo.setBillerCode(payeeSourceAccountCombinations.getBillerId());
        payEnterAmountDestinationAccountData.setBillerInfo(billerInfo);
        payEnterAmountDestinationAccountData.setDisplayName(payeeSourceAccountCombinations.getPayeeNickName() != null ? payeeSourceAccountCombinations.getPayeeNickName() : payeeSourceAccountCombinations.getPayeeName());
        payEnterAmountDestinationAccountData.setBillReference(payeeSourceAccountCombinations.getMerchantNumber());
        return payEnterAmountDestinationAccountData;
    }

    /**
     * Appends one DRAWEE entry per drawee account to the caller's list, changing that list in
     * place. It returns null when the combined list is empty; otherwise the Bundle holds the list,
     * the destination and a zero pre-fill amount under the keys the next screen reads.
     */
    public Bundle buildBundle(ArrayList<AccountData> arrayList, List<PayeeSourceAccountResponse.DraweeSourceAccounts> list, PayEnterAmountDestinationAccountData payEnterAmountDestinationAccountData) {
        if (!(list == null || list.isEmpty())) {
            for (PayeeSourceAccountResponse.DraweeSourceAccounts draweeSourceAccounts : list) {
                AccountData accountData = new AccountData();
                accountData.setAccountName(draweeSourceAccounts.getAccountNickname());
                accountData.setAccountId(draweeSourceAccounts.getDraweeId());
                accountData.setDisplayName(draweeSourceAccounts.getBankDetails().getBankName());
                accountData.setCurrencyCode(draweeSourceAccounts.getCurrencyCode());
                accountData.setReferenceId(draweeSourceAccounts.getDraweeId());
                accountData.setSourceType(2);
                accountData.setDisplayName(getAccountDisplayName(accountData.getAccountCode()));
                accountData.setAccountType("DRAWEE");
                accountData.setAccountCategory("DRAWEE");
                arrayList.add(accountData);
            }
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("payeeSourceAccountList", arrayList);
        bundle.putParcelable("payeeDescAccItem", payEnterAmountDestinationAccountData);
        bundle.putDouble("preFillAmount", 0.0d);
        return bundle;
    }



    /**
     * Matches "READY_CREDIT" ignoring case, so "ready_credit" also counts.
     */
    private boolean isCreditLineAccount(String accountType) {
        return "READY_CREDIT".equalsIgnoreCase(accountType);
    }

    /** The account's type from the profile (PayViewModel's account maps), or null when the key is not a profile account. */
    private String getAccountCategory(String key) {
        return hasAccountKey(key) ? getAccountType(key) : null;
    }
}
