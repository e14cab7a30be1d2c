/*
 * Loads the card-payment source accounts, narrows them to those a chosen card may be paid from,
 * and packs the result for the next screen. fetchSourceAccounts runs the request on the io
 * scheduler and delivers on the ui scheduler; a usable response has its product names rewritten
 * and goes to sourceAccounts, otherwise loadError fires. The screen then passes that response to
 * buildAccountList, and the returned list to createPayeeBundle, which returns null for an empty
 * list. fetchPayeeDetails reports only success or failure through payeeDetailsLoaded. Both
 * requests toggle the shared loading flag and register their subscription with the composite
 * disposable, while the getters below read feature rules from ruleConfig.
 */
package app.payments.viewmodel;

import app.payment.qr.PaymentUtils;

import common.LiveEvent;

import app.content.ContentApi;

import android.os.Bundle;
import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.data.model.RecipientDetails;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardPaymentRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardSourceAccountResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.request.OtherCardsSrcAccResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.request.SimpleRequest;
import com.renvetro.mobile.payment.pay.dradelin.view.DradeLinFragment;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.model.payment.LoanBannerUpdateData;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import constants.PaymentConstants;
import io.reactivex.rxjava3.functions.Consumer;
import common.SchedulerProvider;
import app.logging2.Logger2;
import rules.RulesManager;
import app.bridge.StorageSession;
import app.payments.api.PaymentsApi;

import io.reactivex.rxjava3.disposables.Disposable;

public class DradeLinContactsViewModel extends PayViewModel {

    private PaymentsApi paymentApi;

    private LiveEvent<CardSourceAccountResponse> sourceAccounts = new LiveEvent<>();
    private LiveEvent<PaymentConfirmationResponse> paymentConfirmation = new LiveEvent<>();
    private LiveEvent<ApplicationException> loadError = new LiveEvent<>();
    private LiveEvent<Boolean> payeeDetailsLoaded = new LiveEvent<>();

    private LiveEvent<ArrayList<CardSourceAccountResponse.CardDetails>> bankSourceAccounts = new LiveEvent<>();

    /**
     * Set once in the constructor to the same content section that onContentLoaded reads by a
     * literal string.
     */
    public final String pageSection;

    public DradeLinContactsViewModel(StorageSession storageSession, ContentApi contentApi, PaymentsApi paymentsApi, RulesManager rulesManager, Gson gson) {
        super(storageSession, contentApi, rulesManager, gson);
        pageSection = "PayCard_Contacts_140";
        paymentApi = paymentsApi;

    }

    /**
     * Takes the Disposable only to fit the doOnSubscribe callback; it raises the loading flag that
     * hideLoading clears when the request terminates.
     */
    private void showLoading(Disposable d) { setIsLoading(true);
    }

    private void hideLoading() { setIsLoading(false); }


    /**
     * Rewrites each product name by passing the account id and current product name to
     * getAccountIdOrDefault, for card details and personal source accounts only, then publishes
     * the whole response. Null lists are skipped, but a null response or a missing eligibility
     * response sends null to loadError instead, so observers of that event must accept a null
     * exception.
     */
    private void handleSourceAccounts(CardSourceAccountResponse response) {
        if(response != null && response.getEligibilityResponse()!=null ) {
            if(response.getEligibilityResponse().getCardDetails() != null) {
                for (CardSourceAccountResponse.CardDetails item : response.getEligibilityResponse().getCardDetails()) {
                    item.setProductName(getAccountIdOrDefault(item.getAccountId(), item.getProductName()));
                }
            }

            if(response.getEligibilityResponse().getPersonalSourceAccounts() != null){
                for(CardSourceAccountResponse.PersonalSourceAccount item : response.getEligibilityResponse().getPersonalSourceAccounts()) {
                    item.setProductName(getAccountIdOrDefault(item.getAccountId(), item.getProductName()));
                }
            }

            sourceAccounts.setValue(response);
        } else {
            loadError.setValue(null);
        }
    }

    /**
     * Only an ApplicationException reaches loadError; any other failure is just logged and leaves
     * the screen's events untouched, apart from the loading flag cleared by doOnTerminate.
     */
    private void handleSourceAccountsError(Throwable error) {
        if (error instanceof ApplicationException) {
            ApplicationException exp = (ApplicationException)error;
            loadError.setValue(exp);
        }

        Logger2.error(error.getMessage());
    }

    private void showPayeeLoading(Disposable d) { setIsLoading(true); }

    private void hidePayeeLoading() {
        setIsLoading(false);
    }

    /**
     * Every failure, of any type, reports false, so observers cannot tell error kinds apart here;
     * the message goes to the log.
     */
    private void handlePayeeError(Throwable error) {
        payeeDetailsLoaded.setValue(false);

        Logger2.error(error.getMessage());
    }

    public boolean shouldHideExternalBankCards() {
        return ruleConfig.isEnabled("isHideExternalBankCards");
    }

    public boolean shouldShowPayToCitiCardToolTip(){
        return RuleUtils.isFeatureRuleEnable("isPayToCitiCardToolTipEnabled", ruleConfig);
    }



    /**
     * After base content handling, fills a RecipientDetails from keys of the PayCard_Contacts_140
     * section, each falling back to DEFAULT when absent, and publishes it through recurringState.
     * The pairing of key to field is fixed only by these lines, e.g. the key Btn_PayCard_Close
     * feeds the payee country, so change key and setter together.
     */
    @Override
    protected void onContentLoaded() {
        super.onContentLoaded();

        RecipientDetails rec = new RecipientDetails();
        rec.setRecipientName(PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Link_PayCard_LocalCitiPhone", content, PaymentConstants.DefaultStrings.DEFAULT));
        rec.setRecipientEmail(PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Txt_BankLocalPhoneNumber", content, PaymentConstants.DefaultStrings.DEFAULT));
        rec.setRecipientPhone(PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Txt_PayCard_PhoneNumber", content, PaymentConstants.DefaultStrings.DEFAULT));
        rec.setPurposeCode(PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Err_PayCard_NoEligibleSOF", content, PaymentConstants.DefaultStrings.DEFAULT));
        rec.setPayeeCity(PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Text_PayCard_NoEligibleSOF", content, PaymentConstants.DefaultStrings.DEFAULT));
        rec.setPayeeType(PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Txt_PayCard_TxnUnsuccessfulA", content, PaymentConstants.DefaultStrings.DEFAULT));
        rec.setPayeeStatus(PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Txt_PayCard_TxnUnsuccessfulB", content, PaymentConstants.DefaultStrings.DEFAULT));
        rec.setPayeeCategory(PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Txt_PayCard_TxnUnsuccessfulC", content, PaymentConstants.DefaultStrings.DEFAULT));
        rec.setPayeeCountry(PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Btn_PayCard_Close", content, PaymentConstants.DefaultStrings.DEFAULT));
        recurringState.setValue(rec);
    }

    /**
     * The request names the OWN_AND_EXTERNAL_CREDIT_CARDS payment type and the source-accounts
     * path. doOnSubscribe and doOnTerminate bracket the call with the loading flag, and results
     * land on the ui scheduler so the LiveEvent setters run there.
     */
    public void fetchSourceAccounts() {
        CardPaymentRequest.PaymentTypeBody paymentTypeBody = new CardPaymentRequest.PaymentTypeBody();
        paymentTypeBody.setPaymentType("OWN_AND_EXTERNAL_CREDIT_CARDS");
        CardPaymentRequest payRequest = new CardPaymentRequest("payments",
                "getCardPaymentSourceAccounts",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cards/sourceAccounts", paymentTypeBody);
        Disposable disp = paymentApi.getCardSourceAccount(payRequest)
                .doOnSubscribe((d) -> showLoading(d))
                .doOnTerminate(() -> hideLoading())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(rsp -> handleSourceAccounts(rsp),
                        e -> handleSourceAccountsError(e));

        // Registered so the subscription is disposed together with the view model's composite
        // disposable.
        getCompositeDisposable().add(disp);
    }

    public LiveEvent<CardSourceAccountResponse> getSourceAccounts () {return sourceAccounts;}

    /**
     * Returns null for an empty list, so callers must check before navigating; a null accList
     * would throw. When intentBundle is given it is filled in place and returned, so the caller's
     * own bundle gains the keys payeeSourceAccountList, payeeDescAccItem and preFillAmount.
     */
    public Bundle createPayeeBundle(ArrayList<AccountData> accList, DradeLinFragment.SourceSelection sourceSelection, double preFillPayeeBillCardAmount, int product, Bundle intentBundle, boolean setupRecur) {

        if (accList.isEmpty()) {
            return null;
        }

        Bundle bundle = intentBundle;
        if (intentBundle == null) {
            bundle = new Bundle();
        }
        bundle.putParcelableArrayList("payeeSourceAccountList", accList);
        PayEnterAmountDestinationAccountData.DeviceDetails payee = new PayEnterAmountDestinationAccountData.DeviceDetails();
        final PayEnterAmountDestinationAccountData pay = new PayEnterAmountDestinationAccountData();

        // The selection's card type fills both the card type and the product type, and its account
        // id below fills both the displayed account number and the account id.
        pay.setCardType(sourceSelection.getCardType());
        pay.setCardName(sourceSelection.getCardName());
        pay.setProductType(sourceSelection.getCardType());

        payee.setName(sourceSelection.getSourceLabel());
        payee.setDisplayAccountNumber(sourceSelection.getAccountId());
        pay.setDeviceDetails(payee);
        pay.setAccountId(sourceSelection.getAccountId());
        pay.setBankName(sourceSelection.getBankName());
        pay.setBankDisplayName(sourceSelection.getBankName());
        pay.setPaymentType(product);
        // The destination cannot be edited in this flow; setupRecur alone decides whether the
        // payment is marked recurring.
        pay.setEditable(false);
        pay.setRecurring(setupRecur);
        pay.setStatusText(sourceSelection.getStatusText());
        pay.setAmountValue(sourceSelection.getAmountValue());
        pay.setExtraInfo(sourceSelection.getExtraInfo());
        bundle.putParcelable("payeeDescAccItem", pay);
        bundle.putDouble("preFillAmount", preFillPayeeBillCardAmount);
        return bundle;
    }

    /**
     * Returns presentable loan banner update, or null
     */
    public LoanBannerUpdateData parseLoanBannerUpdate(JSONObject json, String productName, String productAlias) {
        // A null json yields null without touching Gson; otherwise the object is round-tripped
        // through its string form and kept only when isValid accepts the product name and alias.
        LoanBannerUpdateData pojo = null;
        if (json != null) {
            pojo = gson.fromJson(json.toString(), LoanBannerUpdateData.class);
        }
        return pojo != null && pojo.isValid(productName, productAlias) ? pojo : null;
    }

    public LiveEvent<PaymentConfirmationResponse> getPaymentConfirmation() {
        return paymentConfirmation;
    }

    public LiveEvent<Boolean> getPayeeDetailsLoaded() { return payeeDetailsLoaded; }

    /**
     * The payee id goes both into the request path and as the first argument to the API call.
     * Success publishes true whatever the response holds, since the response body is not read.
     */
    public void fetchPayeeDetails(String paymentId) {
        SimpleRequest req = new SimpleRequest("payeeDetails",
                "payeeIdDetails",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees/" + paymentId + "/details");
        Disposable disp = paymentApi.getOtherCardSourceAccounts(paymentId, req)
                .doOnSubscribe((d) -> showPayeeLoading(d))
                .doOnTerminate(() -> hidePayeeLoading())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(new Consumer<ApiResponseWrapperAlt<OtherCardsSrcAccResponse>>() {
                    @Override
                    public void accept(ApiResponseWrapperAlt<OtherCardsSrcAccResponse> arg0) throws Exception {
                        payeeDetailsLoaded.setValue(true);
                    }
                },
                this::handlePayeeError);

        getCompositeDisposable().add(disp);
    }

    /**
     * Precondition: response and its eligibility response are non-null, and the card list searched
     * for prod is non-null, or this throws. The first pass collects the ids the selected card
     * permits; the second keeps only personal and drawee accounts whose ids are in that set. If no
     * card matches, the set stays empty and an empty list comes back, which createPayeeBundle
     * turns into null.
     */
    public ArrayList<AccountData> buildAccountList(CardSourceAccountResponse response, DradeLinFragment.SourceSelection sourceSelection, int prod) {
        List<String> allowedIds = new ArrayList<>();

        // product 15 takes its allowed source accounts from the external bank cards
        if (prod == 15) {
            List<CardSourceAccountResponse.ExternalBankCardDetails> extCards = response.getEligibilityResponse().getExternalBankCardDetails();
            for (CardSourceAccountResponse.ExternalBankCardDetails cardItem : extCards) {
                // The selection's card name is compared with the payee id here and with the card
                // account id in the other branch; only the first matching card counts because of
                // the break.
                if (cardItem.getPayeeId().equals(sourceSelection.getCardName())) {
                    if (cardItem.getPersonalSourceAccountIds() != null) {
                        List<CardSourceAccountResponse.PersonalSourceAccountId> idList = cardItem.getPersonalSourceAccountIds();
                        for (CardSourceAccountResponse.PersonalSourceAccountId id : idList) {
                            allowedIds.add(id.getAccountId());
                        }
                    }
                    break;
                }
            }
        } else {
            List<CardSourceAccountResponse.CardDetails> cardData = response.getEligibilityResponse().getCardDetails();
            for (CardSourceAccountResponse.CardDetails cardItem : cardData) {
                if (cardItem.getAccountId().equals(sourceSelection.getCardName())) {
                    if (cardItem.getPersonalSourceAccountIds() != null) {
                        List<CardSourceAccountResponse.PersonalSourceAccountId> idList = cardItem.getPersonalSourceAccountIds();
                        for (CardSourceAccountResponse.PersonalSourceAccountId id : idList) {
                            allowedIds.add(id.getAccountId());
                        }
                    }
                    // Drawee ids are collected only in this branch, so product 15 never admits
                    // drawee accounts.
                    if (cardItem.getDraweeSourceAccountIds() != null) {
                        List<CardSourceAccountResponse.DraweeSourceAccountId> idList = cardItem.getDraweeSourceAccountIds();
                        for (CardSourceAccountResponse.DraweeSourceAccountId id : idList) {
                            allowedIds.add(id.getDraweeId());
                        }
                    }
                    break;
                }
            }
        }

        ArrayList<AccountData> accList = new ArrayList<>();

        //add personal source accounts
        if(response.getEligibilityResponse().getPersonalSourceAccounts() != null){
            for (CardSourceAccountResponse.PersonalSourceAccount account : response.getEligibilityResponse().getPersonalSourceAccounts()) {
                //include only accounts allowed for the selected card
                if(allowedIds.contains(account.getAccountId())) {
                    AccountData data = new AccountData();
                    data.setProductCode(account.getAccountGroup());
                    data.setAccountName(account.getDisplayAccountNumber());
                    data.setAccountNumber(account.getAccountId());
                    data.setProductName(account.getProductName());
                    // Balance choice, in order: a READY_CREDIT group named STANDBY CREDIT uses
                    // available balance; a group isCreditCardType accepts uses available credit
                    // when above zero, e.g. credit 250.0 with balance -40.0 gives 250.0, while
                    // credit 0.0 falls back to -40.0; all others use available balance.
                    if (isCreditLineProduct(account.getAccountGroup()) && "STANDBY CREDIT".equals(account.getProductName())) {
                        data.setBalance(account.getAvailableBalance());
                    } else if (isCreditCardType(account.getAccountGroup())) {
                        if (account.getAvailableCredit() > 0) {
                            data.setBalance(account.getAvailableCredit());
                        } else {
                            data.setBalance(account.getAvailableBalance());
                        }
                    } else {
                        data.setBalance(account.getAvailableBalance());
                    }
                    data.setCurrencyCode(account.getCurrencyCode());
                    data.setAccountId(account.getAccountId());
                    data.setPaymentType(prod);
                    // getAccountSubType and getAccountGroup take the product code as the key into
                    // the profile's cloaked account numbers and give null when nothing matches.
                    data.setAccountCategory(getAccountType(data.getProductCode()));
                    data.setAccountSubType(getAccountSubType(data.getProductCode()));
                    data.setDisplayName(getAccountIdOrDefault(data.getProductCode(), account.getProductName()));
                    data.setAccountGroup(getAccountGroup(data.getProductCode()));
                    data.setProductType(getAccountNumber(data.getProductCode()));
                    if (!TextUtils.isEmpty(account.getAccountNickName())) {
                        data.setNickname(account.getAccountNickName());
                    }
                    // The configured eligibility list is checked last and only for personal
                    // accounts; drawee accounts below are added without it.
                    if (isEligibleSourceAccount(data.getProductCode())) {
                        accList.add(data);
                    }
                }
            }
        }

        if(response.getEligibilityResponse().getDraweeSourceAccounts() != null && !response.getEligibilityResponse().getDraweeSourceAccounts().isEmpty()) {
            //add drawee accounts
            for(CardSourceAccountResponse.DraweeSourceAccount account : response.getEligibilityResponse().getDraweeSourceAccounts()){
                //include only accounts allowed for the selected card
                if(allowedIds.contains(account.getDraweeId())) {
                    AccountData data = new AccountData();
                    // Drawee entries need bank details present; the display name prefers the
                    // nickname and falls back to the bank name when the nickname is null or empty.
                    // Product code and category are both the literal DRAWEE.
                    data.setAccountName(account.getBankDetails().getBankName());
                    data.setAccountNumber(account.getDraweeId());
                    data.setDisplayName(TextUtils.isEmpty(account.getAccountNickName()) ? account.getBankDetails().getBankName() : account.getAccountNickName());
                    data.setAccountNickName(account.getAccountNickName());
                    data.setCurrencyCode(account.getCurrencyCode());
                    data.setAccountId(account.getDraweeId());
                    data.setPaymentType(prod);
                    data.setProductCode("DRAWEE");
                    data.setAccountCategory("DRAWEE");
                    accList.add(data);
                }
            }
        }

        return accList;
    }

    /** Credit-line accounts, as TboaContactsViewModel tells them apart. */
    private boolean isCreditLineProduct(String accountGroup) {
        return "READY_CREDIT".equalsIgnoreCase(accountGroup);
    }

    /**
     * Returns the first tab, scanning clusters in order, whose cloaked account number equals key;
     * TextUtils.equals treats two nulls as equal, so a null key matches a tab with a null number.
     * A null profile or cluster list gives null, and clusters without tabs are skipped.
     */
    private ObjAccountInfoTab findAccountTab(String key) {
        if (getProfileData() != null && getProfileData().getAccountClusters() != null) {
            for (AccountCluster cluster : getProfileData().getAccountClusters()) {
                if (cluster.getAccountInfoTabs() == null) continue;
                for (ObjAccountInfoTab tab : cluster.getAccountInfoTabs()) {
                    if (TextUtils.equals(key, tab.getCloakedAccountNumber())) {
                        return tab;
                    }
                }
            }
        }
        return null;
    }

    /** The profile cluster type of the account, or null when the profile does not hold it. */
    private String getAccountGroup(String key) {
        ObjAccountInfoTab tab = findAccountTab(key);
        if (tab != null) {
            for (AccountCluster cluster : getProfileData().getAccountClusters()) {
                if (cluster.getAccountInfoTabs() != null && cluster.getAccountInfoTabs().contains(tab)) {
                    return cluster.getClusterType();
                }
            }
        }
        return null;
    }

    private String getAccountSubType(String key) {
        ObjAccountInfoTab tab = findAccountTab(key);
        return tab != null ? tab.getCategoryCode() : null;
    }

    /**
     * Without a configured "eligibleSourceAccounts" list every product is eligible; with one, only
     * the listed products are.
     */
    private boolean isEligibleSourceAccount(String productCode) {
        // Example: a configured list [A, B] admits product code A and rejects C; a missing or
        // empty list admits both.
        List<String> eligible = PaymentUtils.getListFromConfig(ruleConfig, gson, "eligibleSourceAccounts");
        return CollectionUtils.isEmpty(eligible) || eligible.contains(productCode);
    }

    public LiveEvent<ApplicationException> getLoadError () {
        return loadError;
    }


    public boolean isBlockedCardPaymentsEnabled(){
        return RuleUtils.isFeatureRuleEnable("enableBlockedCardPayments", ruleConfig);
    }

    /**
     * False when the rule is off or the code is null or empty; otherwise true only if the
     * configured highestBlockCode list is non-empty and contains the code. Unlike
     * isEligibleSourceAccount, an empty list here means nothing counts as blocked.
     */
    public boolean isBlockedCode(String response){
        if(isBlockedCardPaymentsEnabled() && !TextUtils.isEmpty(response)) {
            List<String> highestBlockCode = PaymentUtils.getListFromConfig(ruleConfig, gson,
                    "highestBlockCode");
            return !CollectionUtils.isEmpty(highestBlockCode) && highestBlockCode.contains(response);
        }
        return false;
    }

    /**
     * Returns false when ruleConfig is null, before the rule itself is consulted.
     */
    public boolean shouldShowEppBanner() {
        return ruleConfig != null && RuleUtils.isFeatureRuleEnable("isEppBannerSupported", ruleConfig);
    }

}
