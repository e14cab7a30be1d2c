/*
 * Drives the start of a person-to-person transfer. It loads payments content for labels and
 * decides from feature rules and the stored login profile which options apply. It also works out
 * whether the user has eligible source accounts, either by calling the account service or by
 * reusing a flag kept in the session store under "IS_OWN_AACOUNT", and publishes the answer
 * through eligibilityResult. The flag is written back after each successful call, so later checks
 * skip the request, and the last response is kept for getSourceAccountCount. The constructor does
 * not load content, so callers must call loadContent before reading labels.
 */
package app.payment.viewmodel;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.qr.PaymentUtils;

import common.LiveEvent;
import common.SchedulerProvider;

import constants.PaymentConstants;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMRsSourceAccountCheck;
import com.renvetro.mobile.payment.transfer.tboa.data.request.PaymentRequest;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import rules.RulesManager;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

import payment.tboa.api.TboaTransferApi;

import app.logging2.Logger2;

public class P2pTransferViewModel extends CommonBaseViewModel {

    /**
     * Null until the first account check returns a response; getSourceAccountCount returns 0 until
     * then.
     */
    private CMRsSourceAccountCheck sourceAccountCheck;
    private StorageSession session;
    private ContentApi contentClient;
    private RulesManager featureRules;
    private TboaTransferApi accountService;
    private Gson gson;
    private LiveEvent<Boolean> destinationReady = new LiveEvent<>();
    public ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<>();
    private LiveEvent<Boolean> contentLoaded = new LiveEvent<>();
    /**
     * Carries the answer from the stored session flag or from the account check, and false when
     * that check fails.
     */
    private LiveEvent<Boolean> eligibilityResult = new LiveEvent<>();

    public P2pTransferViewModel(StorageSession session, ContentApi contentClient, TboaTransferApi accountService, RulesManager featureRules, Gson gson) {
        this.session = session;
        this.contentClient = contentClient;
        this.accountService = accountService;
        this.featureRules = featureRules;
        this.gson = gson;
    }

    /**
     * Returns null when no "ProfileData" entry is stored or when the entry is not a LoginResponse.
     */
    private LoginResponse getProfile() {
        final Object profileResponse = session.getStore().get("ProfileData");
        return profileResponse instanceof LoginResponse ? (LoginResponse) profileResponse : null;
    }

    private void onAccountCheckError(Throwable throwable) throws Throwable {
        eligibilityResult.publish(false);
        Logger2.error(throwable.getMessage());
    }

    /**
     * True when either the source account list or the drawee source account list is non-empty.
     */
    private boolean hasSourceAccounts(CMRsSourceAccountCheck sourceAccountCheck) {
        return (sourceAccountCheck!=null && sourceAccountCheck.getSourceAccounts() != null && sourceAccountCheck.getSourceAccounts().size() > 0) ||
                (sourceAccountCheck!=null && sourceAccountCheck.getSourceAccounts() != null && sourceAccountCheck.getSourceAccounts().size() > 0 )||
                sourceAccountCheck.getDraweeSourceAccounts()!=null && sourceAccountCheck.getDraweeSourceAccounts().size()>0;
    }

    /**
     * True only while no flag is stored; a stored false still counts as checked, so this returns
     * false after a check found no accounts.
     */
    public boolean isNotOwnAccount(){
        return session.getStore().get("IS_OWN_AACOUNT") == null;
    }

    public String getButtonAriaLabel() {
        return PaymentUtils.getMapValueOrDefault("P2P_100", "A11y_P2P100_Button",
                content, PaymentConstants.DefaultStrings.DEFAULT);
    }

    public LiveEvent<Boolean> getContentLoaded() {
        return contentLoaded;
    }

    public String getCloseAriaLabel() {
        return PaymentUtils.getMapValueOrDefault("P2P_100", "A11y_P2P100_Close",
                content,PaymentConstants.DefaultStrings.DEFAULT);
    }

    public LiveEvent<Boolean> getDestinationReady() {
        return destinationReady;
    }

    /**
     * Publishes true after any emission, even when reading the JSON failed and content was left
     * unchanged; a failed fetch only disposes and publishes nothing.
     */
    public void loadContent(){
        try {
            contentClient.fetchJson("payments")
                    .subscribeOn(SchedulerProvider.background())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {

                        @Override
                        public void onError(Throwable e) {
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }


                        @Override
                        public void onNext(JSONObject jsonObject) {
                            try {
                                content.putAll(toNestedMap(jsonObject.has("content")?jsonObject.getJSONObject("content"):jsonObject));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            contentLoaded.publish(true);
                            dispose();
                        }

                    });

        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing profile and an empty customer type both give null.
     */
    public String getProfileType() {
        final LoginResponse profile = getProfile();
        return profile != null && !TextUtils.isEmpty(profile.getCustomerType()) ? profile.getCustomerType() : null;
    }

    public LiveEvent<Boolean> getEligibilityResult() {
        return eligibilityResult;
    }

    /**
     * Total of source and drawee accounts, plus destination/source combinations when that rule is on.
     */
    public int getSourceAccountCount() {
        // For example, 2 source accounts, 1 drawee account and 3 combinations give 6 with
        // isShowDestinationSourceAcctCombinations on, and 3 with it off.
        int accountCount = 0;
        if (sourceAccountCheck != null) {
            if (sourceAccountCheck.getSourceAccounts() != null) {
                accountCount = accountCount + sourceAccountCheck.getSourceAccounts().size();
            }
            if (sourceAccountCheck.getDraweeSourceAccounts() != null) {
                accountCount = accountCount + sourceAccountCheck.getDraweeSourceAccounts().size();
            }
            if (featureRules.isEnabled("isShowDestinationSourceAcctCombinations") && sourceAccountCheck.getDestinationSourceAcctCombinations() != null) {
                accountCount = accountCount + sourceAccountCheck.getDestinationSourceAcctCombinations().size();
            }
        }
        return accountCount;
    }


    /**
     * Calls the service when personalDomestic is true or no flag is stored yet; otherwise it
     * publishes the stored flag directly. With personalDomestic false, nothing stored and
     * suppressDestinationAccountsApi on, the request is skipped and the still-absent flag yields
     * false.
     */
    public void checkEligibility(boolean personalDomestic) {

        if(isNotOwnAccount() || personalDomestic){
            final PaymentRequest.PaymentTypeRequest paymentType = new PaymentRequest.PaymentTypeRequest(personalDomestic ? "PERSONAL_DOMESTIC" : "PERSONAL_EXCEPT_LOANS_AND_CREDIT_CARDS");
            if(isDestinationApiSuppressed() && paymentType.getPaymentType().equalsIgnoreCase("PERSONAL_EXCEPT_LOANS_AND_CREDIT_CARDS")){
                eligibilityResult.publish(isOwnAccountFlagSet());
                return;
            }
            final PaymentRequest paymentRequest = new PaymentRequest("payments",
                    "PersonalDomesticSDAccountEligibility",
                    "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers/destinationAccounts/sourceAccounts",
                    paymentType);

            final Disposable checkSourceAccountSub = accountService.checkSourceAccount(paymentRequest)
                    .subscribeOn(SchedulerProvider.background())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new Consumer<ApiResponseWrapperAlt<CMRsSourceAccountCheck>>() {
                        @Override
                        public void accept(ApiResponseWrapperAlt<CMRsSourceAccountCheck> response) throws Exception {
                            if (response != null) {
                                sourceAccountCheck = response.getResponseData();
                                // Storing the result makes isNotOwnAccount false, so later
                                // non-domestic checks reuse it instead of calling the service. A
                                // null response stores and publishes nothing.
                                session.getStore().put("IS_OWN_AACOUNT",hasSourceAccounts(response.getResponseData()));
                                eligibilityResult.publish(hasSourceAccounts(response.getResponseData()));
                            }
                        }
                    }, P2pTransferViewModel.this::onAccountCheckError);
            // Registered with the inherited composite disposable instead of being disposed here,
            // so that container controls the subscription's lifetime.
            getCompositeDisposable().add(checkSourceAccountSub);
        }else{
            eligibilityResult.publish(isOwnAccountFlagSet());
        }
    }

    public boolean isTboaDisabled() {
        // A null rules manager is treated as the rule being off.
        return  featureRules != null ? RuleUtils.isFeatureRuleEnable("disableTBOA", featureRules) : false;
    }

    public boolean isGbaOnly() {
        // Requires GBA linkage support and a profile type of GBA_ONLY or RETAIL_GBA, compared
        // without regard to case; a missing profile gives false.
        return isGbaLinkageSupported() && ("GBA_ONLY".equalsIgnoreCase(getProfileType())||"RETAIL_GBA".equalsIgnoreCase(getProfileType()));
    }

    public boolean isGbaLinkageSupported() {
        return RuleUtils.isFeatureRuleEnable("isGbaAccountLinkageSupported", featureRules);
    }

    public boolean isMultiTransactionType() {
        return RuleUtils.isFeatureRuleEnable("isMultiTransactionType", featureRules);
    }

    public boolean isOnlyOwnAccountAllowedForGba() {
        return featureRules.getFlag("onlyOwnAccountAllowedForGBA");
    }

    public boolean isGbaRestricted() {
        // Narrower than isGbaOnly: only GBA_ONLY qualifies, payment rule config 5 must load, and
        // the onlyOwnAccountAllowedForGBA flag must be set.
        return PaymentUtils.loadPaymentRuleConfig(5, false, featureRules, gson) != null && isOnlyOwnAccountAllowedForGba()
                && isGbaLinkageSupported() && "GBA_ONLY".equalsIgnoreCase(getProfileType());
    }
    public boolean isPaymentEnabled() {
        return PaymentUtils.isPaymentsRefreshEnabled(featureRules,gson);
    }


    public boolean isDestinationApiSuppressed() {
        return RuleUtils.isFeatureRuleEnable("suppressDestinationAccountsApi", featureRules);
    }

    public void markReady() {
        destinationReady.publish(true);
    }
    public boolean isOwnAccountFlagSet(){
        // Reads the same session key that account checks write and unboxes it as a boolean; an
        // absent key gives false.
        return session.getStore().get("IS_OWN_AACOUNT")!=null ? (boolean) session.getStore().get("IS_OWN_AACOUNT") : false;
    }

}
