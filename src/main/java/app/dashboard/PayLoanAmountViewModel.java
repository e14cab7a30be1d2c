/*
 * Fetches loan-payment eligibility for personal loan accounts and turns it into a Bundle for the
 * amount-entry screen: the source accounts allowed to pay one chosen destination loan, that
 * destination's details and a prefilled amount. fetchPersonalLoanAccounts sends the request and
 * shows loading while it runs. When the response arrives, the destination's combination is picked
 * out and the resulting bundle, or null when no source account qualifies, is handed to the
 * caller's BundleCallback. Failures surface on errorEvent. Fields the response lacks are filled by
 * lookups keyed by account id, and loading state and navigation are exposed to the screen.
 */
package app.dashboard;

import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import app.bridge.StorageSession;
import paymentcallback.BundleCallback;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import common.LiveEvent;
import common.SchedulerProvider;
import rules.RulesManager;
import app.transfer.model.PaymentTypeRequest;

import paybills.api.BillPaymentService;

import payment.tboa.api.TboaTransferApi;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.payloans.data.model.LoanEligibilityResponse;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PayLoanAmountViewModel extends PayViewModel {

    private IxteNexManager navigator;
    private BillPaymentService paymentRepository;
    private TboaTransferApi configRepository;
    private StorageSession session;
    /**
     * Set to the ApplicationException from a failed call, or to null when the response is
     * unsuccessful or carries no combinations.
     */
    private LiveEvent<ApplicationException> errorEvent = new LiveEvent<>();
    private LiveEvent<ApplicationException> secondaryErrorEvent= new LiveEvent<>();
    /**
     * Backs getLoading; in this class it is written only through setLoading.
     */
    private MutableLiveData<Boolean> loading3 = new MutableLiveData<>();

    /**
     * The session goes to the superclass and is also kept here for the elderly-mode setting.
     */
    public PayLoanAmountViewModel(StorageSession session, ContentApi contentService, BillPaymentService paymentRepository, TboaTransferApi configRepository, IxteNexManager navigator, RulesManager rulesConfiguration, Gson gson) {
        super(session, contentService, rulesConfiguration, gson);
        this.paymentRepository = paymentRepository;
        this.configRepository = configRepository;
        this.navigator = navigator;
        this.session = session;
    }

    /**
     * The callback is always called exactly once: with null when the response has no source
     * accounts or none match, otherwise with a bundle holding the account list, the destination
     * item and the amount.
     */
    private void sendPrefillBundle(LoanEligibilityResponse loanEligibilityResponse, LoanEligibilityResponse.DestinationSourceAcctCombinations combinations, double preFillAmount, BundleCallback bundleCallback) {
        if (loanEligibilityResponse == null || loanEligibilityResponse.getSourceAccounts() == null || loanEligibilityResponse.getSourceAccounts().isEmpty()) {
            bundleCallback.onResult(null);
            return;
        }

        ArrayList<AccountData> sourceAccountData = buildSourceAccountList(loanEligibilityResponse, combinations);
        // This check must come before buildDestinationAccountData, which dereferences
        // combinations. A null combination always yields an empty list, so it returns here and
        // never reaches that call.
        if (sourceAccountData.isEmpty()) {
            bundleCallback.onResult(null);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("payeeSourceAccountList", sourceAccountData);
        bundle.putParcelable("payeeDescAccItem", buildDestinationAccountData(combinations));
        bundle.putDouble("preFillAmount", preFillAmount);
        bundleCallback.onResult(bundle);
    }

    /**
     * The product name fills the product, account and display names; the account number comes from
     * getAccountNumber on the destination id, and the type is fixed at 5 and the item is
     * unselected.
     */
    private PayEnterAmountDestinationAccountData buildDestinationAccountData(LoanEligibilityResponse.DestinationSourceAcctCombinations combinations) {
        PayEnterAmountDestinationAccountData destinationAccountData = new PayEnterAmountDestinationAccountData();
        destinationAccountData.setDestinationProductName(combinations.getProductName());
        destinationAccountData.setDestinationAccountId(combinations.getDestinationAccountId());
        destinationAccountData.setDestinationAccountName(combinations.getProductName());
        destinationAccountData.setDestinationDisplayNumber(combinations.getDisplayDestinationAccountNumber());
        destinationAccountData.setDestinationCurrencyCode(combinations.getDestinationAccountCurrencyCode());
        destinationAccountData.setDestinationAccountCurrency(combinations.getDestinationAccountCurrencyCode());
        destinationAccountData.setSelected(false);
        destinationAccountData.setDestinationAccountNumber(getAccountNumber(combinations.getDestinationAccountId()));
        destinationAccountData.setDestinationDisplayName(combinations.getProductName());
        destinationAccountData.setDestinationDisplayNumber(combinations.getDisplayDestinationAccountNumber());
        destinationAccountData.setDestinationType(5);
        return destinationAccountData;
    }

    /**
     * Matches destination account ids ignoring case; the first match wins and null means none.
     * destination must be non-null because equalsIgnoreCase is called on it.
     */
    private LoanEligibilityResponse.DestinationSourceAcctCombinations findCombinationByDestination(String destination, List<LoanEligibilityResponse.DestinationSourceAcctCombinations> destinationSourceAcctCombinations) {
        for(LoanEligibilityResponse.DestinationSourceAcctCombinations sourceAcctCombinations: destinationSourceAcctCombinations) {
            if (destination.equalsIgnoreCase(sourceAcctCombinations.getDestinationAccountId())) {
                return sourceAcctCombinations;
            }
        }
        return null;
    }

    /**
     * Gathers the combination's source account ids and drawee ids into one allow-list, then keeps
     * the response's source accounts whose id is listed, followed by the drawee accounts whose
     * drawee id is listed, each in response order. For example, source ids [A] and drawee ids [D1]
     * against sources A, B and drawees D1, D2 give the list A, D1.
     */
    private ArrayList<AccountData> buildSourceAccountList(LoanEligibilityResponse eligibilityResponse,
                                                          LoanEligibilityResponse.DestinationSourceAcctCombinations combinations) {
        List<LoanEligibilityResponse.SourceAccounts> sourceAccounts = eligibilityResponse.getSourceAccounts();
        ArrayList<AccountData> sourceAccountList = new ArrayList<>();
        if (sourceAccounts.size()>0) {
            List<String> idList = new ArrayList<>();
            // Without a combination the allow-list stays empty, so no account passes and the
            // result is empty.
            if(combinations != null) {

                if(combinations.getSourceAccountIds() != null){
                    for(LoanEligibilityResponse.SourceAccountIds sourceAccountIds : combinations.getSourceAccountIds()) {
                        idList.add(sourceAccountIds.getSourceAccountId());
                    }
                }
                if(combinations.getDraweeIds()!= null){
                    for(LoanEligibilityResponse.DraweeIds draweeIds : combinations.getDraweeIds()) {
                        idList.add(draweeIds.getDraweeId());
                    }
                }
            }
            for (LoanEligibilityResponse.SourceAccounts srcAccounts : sourceAccounts) {
                if (idList.contains(srcAccounts.getSourceAccountId())) {
                    AccountData account = new AccountData();
                    account.setAccountHeader(srcAccounts.getAccountGroup());
                    account.setAccountDisplayNumber(srcAccounts.getDisplaySourceAccountNumber());
                    account.setAccountId(srcAccounts.getSourceAccountId());
                    account.setProductName(srcAccounts.getProductName());
                    account.setBalance(srcAccounts.getAvailableBalance());
                    account.setCurrencyCode(srcAccounts.getSourceAccountCurrencyCode());
                    account.setUuid(srcAccounts.getSourceAccountId());
                    account.setPaymentType(4);

                    // The sub-account group is only set when non-empty; otherwise the field keeps
                    // its default.
                    if (!TextUtils.isEmpty(srcAccounts.getSubAccountGroup()))
                        account.setSubAccountGroup(srcAccounts.getSubAccountGroup());

                    // The remaining fields come from lookups keyed by the account id, so
                    // setAccountId must stay before them.
                    account.setAccountCategory(getAccountType(account.getAccountId()));
                    account.setProductType(getAccountNumber(account.getAccountId()));
                    account.setAccountName(getAccountIdOrDefault(account.getAccountId(), account.getAccountName()));
                    account.setProductName(getAccountIdOrDefault(account.getAccountId(), account.getAccountName()));
                    account.setOrgCode(getAccountDisplayName(account.getAccountId()));
                    account.setProductCode(getProductCode(account.getAccountId()));
                    sourceAccountList.add(account);
                }
            }

            // Drawee accounts are appended after all regular sources; a null or empty drawee list
            // adds nothing.
            if (eligibilityResponse.getDraweeSourceAccounts() != null && !eligibilityResponse.getDraweeSourceAccounts().isEmpty()) {
                for (LoanEligibilityResponse.DraweeSourceAccounts sourceAccounts2 : eligibilityResponse.getDraweeSourceAccounts()) {
                    if(idList.contains(sourceAccounts2.getDraweeId())) {
                        AccountData account = new AccountData();
                        account.setAccountDisplayNumber(sourceAccounts2.getDisplayAccountNumber());
                        account.setAccountId(sourceAccounts2.getDraweeId());
                        // A blank nickname falls back to the bank name in the drawee's bank
                        // details.
                        account.setAccountName(TextUtils.isEmpty(sourceAccounts2.getAccountNickName())?sourceAccounts2.getBankDetails().getBankName():sourceAccounts2.getAccountNickName());
                        account.setAccountNickName(sourceAccounts2.getAccountNickName());
                        account.setCurrencyCode(sourceAccounts2.getCurrencyCode());
                        account.setUuid(sourceAccounts2.getDraweeId());
                        account.setPaymentType(4);
                        // Header and category are both fixed to "DRAWEE"; drawees get no balance,
                        // product name or product code here.
                        account.setAccountHeader("DRAWEE");
                        account.setAccountCategory("DRAWEE");
                        sourceAccountList.add(account);
                    }
                }
            }

        }
        return sourceAccountList;
    }


    private void showLoading(Disposable subscription) throws Throwable {
        setLoading(true);
    }
    private void hideLoading() throws Throwable {
        setLoading(false);
    }
    /**
     * A success flag alone is not enough: the response must also carry combinations. A destination
     * that matches no combination still proceeds and ends with the callback receiving null.
     */
    private void onEligibilityLoaded(String destination, double preFillAmount, BundleCallback bundleCallback, ApiResponseWrapperAlt<LoanEligibilityResponse> eligibilityResponseApiResponseWrapperAlt) throws Throwable {
        if(eligibilityResponseApiResponseWrapperAlt.getResponse().isSuccess() && eligibilityResponseApiResponseWrapperAlt.getResponseData().getDestinationSourceAcctCombinations() != null) {

            LoanEligibilityResponse.DestinationSourceAcctCombinations combinations = findCombinationByDestination(destination, eligibilityResponseApiResponseWrapperAlt.getResponseData().getDestinationSourceAcctCombinations());
            sendPrefillBundle(eligibilityResponseApiResponseWrapperAlt.getResponseData(), combinations, preFillAmount, bundleCallback);
        } else {
            errorEvent.setValue(null);
        }

    }

    /**
     * Errors that are not ApplicationException are dropped: errorEvent is not set and the callback
     * is never called.
     */
    private void onEligibilityError(Throwable error) throws Throwable {
        if (error instanceof ApplicationException) {
            ApplicationException exception = (ApplicationException) error;
            errorEvent.setValue(exception);
        }
    }

    public void resetFlow() {
        navigator.reset();
    }

    public IxteNexManager getNavigator() {
        return navigator;
    }

    public LiveData<Boolean> getLoading() {
        return loading3;
    }

    /**
     * Only the PERSONAL_LOAN_ACCOUNTS payment type, the name and the path are sent. The
     * destination, amount and callback are captured for use when the response arrives.
     */
    public void fetchPersonalLoanAccounts(String destination, double preFillAmount, BundleCallback bundleCallback) {
        String api = "PersonalDomesticSDAccountEligibility";
        String path = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers/destinationAccounts/sourceAccounts";

        PaymentTypeRequest paymentTypeRequest = new PaymentTypeRequest("payments", api, path);
        PaymentTypeRequest.PaymentTypeBody paymentTypeBody = new PaymentTypeRequest.PaymentTypeBody();
        paymentTypeBody.setPaymentType("PERSONAL_LOAN_ACCOUNTS");
        paymentTypeRequest.setReqParam(paymentTypeBody);

        Disposable disposable = paymentRepository.checkLoanEligibility(paymentTypeRequest)
                .subscribeOn(SchedulerProvider.d())
                .observeOn(SchedulerProvider.f())
                .doOnSubscribe(subscription -> showLoading(subscription))
                .doOnTerminate(() -> hideLoading())
                .subscribe(response -> onEligibilityLoaded(destination, preFillAmount, bundleCallback, response), error -> onEligibilityError(error));
        getCompositeDisposable().add(disposable);
    }

    /**
     * Returns true only when the elderlyModeLogin feature rule is on and the stored
     * ElderlyModeClicked setting is a Boolean true. Missing settings or a non-Boolean value give
     * false.
     */
    public boolean isElderlyModeEnabled() {
        if (RuleUtils.isFeatureRuleEnable("elderlyModeLogin", ruleConfig) && session.getSettings() != null && session.getSettings().getValue("ElderlyModeClicked") instanceof Boolean) {
            return (Boolean) session.getSettings().getValue("ElderlyModeClicked");
        }
        return false;
    }

    public void navigateTo(String screen, Bundle extras) {
        navigator.navigate(screen, extras);
    }

    /**
     * postValue rather than setValue lets this be called from any thread. Observers see the value
     * later on the main thread, and if several posts happen before that, only the last is
     * delivered.
     */
    public void setLoading(boolean isLoading) {
        loading3.postValue(isLoading);
    }

    /** The product code of the profile account with this cloaked number, or "" when none has it. */
    private String getProductCode(String key) {
        LoginResponse profile = getProfileData();
        if (profile != null && profile.getAccountClusters() != null) {
            for (AccountCluster cluster : profile.getAccountClusters()) {
                // Null clusters, null tab lists and null tabs are skipped. The search returns the
                // first match across clusters in order, and because TextUtils.equals is null-safe,
                // a null key matches a tab whose cloaked number is also null.
                if (cluster == null || cluster.getAccountInfoTabs() == null) continue;
                for (ObjAccountInfoTab tab : cluster.getAccountInfoTabs()) {
                    if (tab != null && TextUtils.equals(key, tab.getCloakedAccountNumber())) {
                        return tab.getProductCode();
                    }
                }
            }
        }
        return "";
    }
}
