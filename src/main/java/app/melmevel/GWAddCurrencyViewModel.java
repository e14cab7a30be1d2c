/*
 * Drives the wallet add-currency flow. It loads the "gwallet" content sections, checks
 * eligibility, enrolls accounts with or without a chosen currency, and reports each outcome
 * through its own one-shot live event. Every service call subscribes on the IO scheduler, delivers
 * on the UI scheduler, sets the shared loading flag when subscribed, clears it in doFinally, and
 * is held in the composite disposable. A remote rule on multiple debit card support chooses
 * between the multi-currency and the plain eligibility call, and the same rule is passed to both
 * enroll calls. Session store keys carry navigation flags, refresh requests and newly opened
 * account numbers, while account labels are read lazily from the login profile.
 */
package app.melmevel;

import deeplink.DeepDropManager;
import rules.RulesManager;
import common.LiveEvent;
import common.SchedulerProvider;

import app.account.AccountCurrency;
import app.account.AccountListRequest;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;
import app.payments.tboa.TboaContactsViewModel;
import app.gwallet.GWOpenAccountSession;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWEligibilityResponse;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWEnrollmentResponse;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWEnrollmentWithCurrencyResponse;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWMultiCurrencyAccountEligibilityResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;
import com.ralvirio.mobile.domain_common.common.utils.MelmeVelUtils;
import com.google.gson.Gson;

import walletapi.GlobalWalletService;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import payment.tboa.api.TboaTransferApi;

public class GWAddCurrencyViewModel extends BaseViewModel {


    private StorageSession sessionStore;
    private GlobalWalletService gwService;
    /**
     * Eligibility results. The multi-currency event is used when the debit-card rule is on;
     * otherwise the plain one is used.
     */
    private LiveEvent<GWEligibilityResponse> eligibilityLiveData= new LiveEvent<>();
    private LiveEvent<GWMultiCurrencyAccountEligibilityResponse> multiCurrencyEligibility = new LiveEvent<>();
    private LiveEvent<GWEnrollmentResponse> enrollmentResult = new LiveEvent<>();
    private LiveEvent<GWEnrollmentWithCurrencyResponse> enrollmentWithCurrencyResult = new LiveEvent<>();
    /**
     * Receives ApplicationExceptions from both eligibility calls. Plain enrollment errors go to
     * enrollmentResponseError, and currency enrollment errors go to enrollmentCurrencyError.
     */
    private LiveEvent<ApplicationException> enrollmentError = new LiveEvent<>();
    private LiveEvent<ApplicationException> enrollmentResponseError = new LiveEvent<>();
    private LiveEvent<ApplicationException> enrollmentCurrencyError = new LiveEvent<>();
    /**
     * Set to true by buildPayeeBundle when no destination account matches the requested id.
     */
    private LiveEvent<Boolean> noPayeeFound = new LiveEvent<>();
    /**
     * Receives false when the "gwallet" content fetch fails and true when a non-null payload
     * arrives.
     */
    private LiveEvent<Boolean> dashboardContentFailed = new LiveEvent<>();
    private ContentApi contentService;
    private RulesManager remoteConfig;
    private Gson gson;
    /**
     * Maps each content section name to its key/text map, taken from the payload's "content"
     * object when present.
     */
    public ObservableMap<String, ObservableMap<String, String>> gwContent = new ObservableArrayMap<>();
    /**
     * These three maps are keyed by cloaked account number and are filled together by
     * loadAccountLabels.
     */
    private Map<String,String> accountNames = new HashMap<>();
    private Map<String,String> accountTypes = new HashMap<>();
    private Map<String,String> accountCurrencies = new HashMap<>();
    private DeepDropManager dataStore;
    /**
     * Built by initPaymentAccountList from this view model's session, content service, wallet
     * repository, dataStore, rules and Gson.
     */
    private TboaContactsViewModel paymentAccountList;
    private TboaTransferApi walletRepository;

    public GWAddCurrencyViewModel(StorageSession sessionStore, GlobalWalletService gwService, ContentApi contentService,
                                  DeepDropManager dataStore, TboaTransferApi walletRepository,
                                  RulesManager remoteConfig, Gson gson) {
        this.sessionStore = sessionStore;
        this.gwService = gwService;
        this.contentService = contentService;
        this.remoteConfig = remoteConfig;
        this.gson = gson;
        this.walletRepository = walletRepository;
        this.dataStore = dataStore;
        // Both calls run in the constructor, so the content fetch has started and
        // paymentAccountList is set before any other method runs.
        loadContent();
        initPaymentAccountList();
    }




    private LoginResponse getProfileData() {
        return (LoginResponse) sessionStore.getStore().get("ProfileData");
    }

    /**
     * Stores the name, the getAccountNumber value and the currency of every account in every
     * cluster. A repeated cloaked number keeps the values of the last account seen.
     */
    private void loadAccountLabels() {
        List<AccountCluster> accountClusterList = getProfileData().getAccountClusters();
        for (AccountCluster accCluster : accountClusterList) {
            List<ObjAccountInfoTab> objAccountInfoTabList = accCluster.getObjAccountInfoTab();
            for (ObjAccountInfoTab objAcc : objAccountInfoTabList) {
                accountNames.put(objAcc.getCloakedAccountNo(), objAcc.getAccountName());
                accountTypes.put(objAcc.getCloakedAccountNo(), objAcc.getAccountNumber());
                accountCurrencies.put(objAcc.getCloakedAccountNo(), objAcc.getCurrency());
            }
        }
    }

    /**
     * Each start/stop pair toggles the same single loading flag. With overlapping calls, whichever
     * call finishes first clears the flag for all of them.
     */
    private void startMultiCurrencyLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void stopLoadingMultiCurrency() throws Throwable {
        setIsLoading(false);
    }

    /**
     * A null response is dropped, so the live event keeps its previous state.
     */
    private void handleMultiCurrencyEligibility(GWMultiCurrencyAccountEligibilityResponse response) throws Throwable {
        if (response != null) {
            multiCurrencyEligibility.setValue(response);
        }
    }

    /**
     * Only an ApplicationException reaches the UI; any other throwable is ignored here.
     */
    private void handleMultiCurrencyError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            ApplicationException ex = (ApplicationException) throwable;
            enrollmentError.setValue(ex);
        }
    }

    private void startLoadingEligibility(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void stopLoadingEligibility() throws Throwable {
        setIsLoading(false);
    }

    private void handleEligibility(GWEligibilityResponse response) throws Throwable {
        if (response != null) {
            eligibilityLiveData.setValue(response);
        }
    }

    private void handleEligibilityError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            ApplicationException ex = (ApplicationException) throwable;
            enrollmentError.setValue(ex);
        }
    }

    /**
     * Runs when a plain enrollment completes. It re-runs fetchEligibility, which picks its call
     * from the rule as it stands at that moment.
     */
    private void refreshAfterEnrollment() throws Throwable {
        fetchEligibility();
    }

    /**
     * Loading is cleared as soon as a non-null result is posted, and doFinally clears it again
     * afterward.
     */
    private void handleEnrollment(GWEnrollmentResponse response) throws Throwable  {
        if (response != null) {
            enrollmentResult.setValue(response);
            setIsLoading(false);
        }
    }

    private void handleEnrollmentError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            ApplicationException ex = (ApplicationException) throwable;
            enrollmentResponseError.setValue(ex);
        }
    }

    private void startLoadingEnrollment(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void stopLoadingEnrollment() throws Throwable {
        setIsLoading(false);
    }

    private void startLoadingEnrollmentWithCurrency(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void stopLoadingEnrollmentWithCurrency() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Posts the response first, even when it is null. An opened account is recorded only when the
     * enrollment and new-account flags are both true and a display number is present.
     */
    private void handleEnrollmentWithCurrency(AccountCurrency accountCurrency, GWEnrollmentWithCurrencyResponse response) throws Throwable {
        enrollmentWithCurrencyResult.setValue(response);
        if (response != null && response.getAccountDetails() != null && response.getAccountDetails().isEnrollmentStatusFlag()
                && response.getAccountDetails().isNewAccountOpenedFlag()
                && response.getAccountDetails().getDisplayAccountNumber() != null) {

            // Reuses the session's open-account record so that earlier currencies are kept. For
            // example, after EUR and then GBP openings the map holds both codes with their display
            // numbers.
            GWOpenAccountSession gwOpenAccountSession = (GWOpenAccountSession) sessionStore.getStore().get("GWOpenAccountSessionStore");
            if (gwOpenAccountSession == null) {
                gwOpenAccountSession = new GWOpenAccountSession();
            }
            gwOpenAccountSession.getAccountMap()
                    .put(accountCurrency.getCurrencyCode(), response.getAccountDetails().getDisplayAccountNumber());

            // Storing the record back is needed when it was just created. The second key marks for
            // later readers that a new account was opened.
            sessionStore.getStore().put("GWOpenAccountSessionStore", gwOpenAccountSession);
            sessionStore.getStore().put("GWIsNewOpenAccountSession", true);

        }
    }


    private void handleEnrollmentWithCurrencyError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            ApplicationException ex = (ApplicationException) throwable;
            enrollmentCurrencyError.setValue(ex);
        }
    }



    public LiveEvent<Boolean> getDashboardFailedLiveData() {
        return dashboardContentFailed;
    }

    /**
     * Stores a JSON object with accountRefreshAPI set to the string "true" under
     * "refresh_session_data". A JSONException is only logged, and the object is stored either way.
     */
    public void refreshAccountData() {
        JSONObject gwAPIRefreshParams = new JSONObject();
        try {
            gwAPIRefreshParams.put("accountRefreshAPI", "true");
        } catch (JSONException e) {
            Logger2.error("Error when inserting json value");
        }
        sessionStore.getStore().put("refresh_session_data", gwAPIRefreshParams);
    }

    /**
     * Returns the account's currency as its label for a cloaked id, or defaultAccLabel when the id
     * is unknown. The currency map is loaded from the profile when it is empty.
     */
    public String getAccountLabel(String accountId, String defaultAccLabel) {

        if (accountCurrencies.isEmpty()) {
            loadAccountLabels();
        }
        if (accountCurrencies.containsKey(accountId)) {
            return accountCurrencies.get(accountId);
        }
        return defaultAccLabel;
    }

    public void setNavigateBackDashboard(boolean navigateBackDashboard) {
        sessionStore.getStore().put("gwnavigateBackDashboard", navigateBackDashboard);
    }

    public String getAccountName(String accountId, String defaultAccName) {
        if (accountNames.isEmpty()) {
            loadAccountLabels();
        }
        if (accountNames.containsKey(accountId)) {
            return accountNames.get(accountId);
        }
        return defaultAccName;
    }

    public void setAllCurrencyActive() {
        sessionStore.getStore().put("GWIsAllCurrencyActive", true);
    }

    /**
     * An unknown id gives an empty string, not the missing-content placeholder.
     */
    public String getAccountType(String accountId) {
        if (accountTypes.isEmpty()) {
            loadAccountLabels();
        }
        if (accountTypes.containsKey(accountId)) {
            return accountTypes.get(accountId);
        }
        return "";
    }

    public LiveEvent<ApplicationException> getEnrollmentErrorValue() {
        return this.enrollmentError;
    }

    public LiveEvent<GWEligibilityResponse> getEligibilityLiveData() {
        return eligibilityLiveData;
    }

    public LiveEvent<ApplicationException> getEnrollmentErrorLiveData() {
        return enrollmentResponseError;
    }

    public LiveEvent<GWEnrollmentResponse> getEnrollmentLiveData() {
        return enrollmentResult;
    }

    public LiveEvent<ApplicationException> getEnrollmentCurrencyErrorLiveData() {
        return enrollmentCurrencyError;
    }

    public LiveEvent<GWEnrollmentWithCurrencyResponse> getEnrollmentWithCurrencyLiveData() {
        return enrollmentWithCurrencyResult;
    }

    public String getDefaultLabel(Context context) {
        return context.getString(2131952095);
    }

    /**
     * This getter and the two below return "" when either the section or the key is missing.
     */
    public String getEnrollment100Text(String key) {
        if (gwContent.containsKey("GWEnrollment_100")) {
            if (gwContent.get("GWEnrollment_100").containsKey(key)) {
                return gwContent.get("GWEnrollment_100").get(key);
            }
        }
        return "";
    }

    public String getEnrollment210Text(String key) {
        if (gwContent.containsKey("GWEnrollment_210")) {
            if (gwContent.get("GWEnrollment_210").containsKey(key)) {
                return gwContent.get("GWEnrollment_210").get(key);
            }
        }
        return "";
    }

    public String getTopUp200Text(String key) {
        if (gwContent.containsKey("GWTopUp_200")) {
            if (gwContent.get("GWTopUp_200").containsKey(key)) {
                return gwContent.get("GWTopUp_200").get(key);
            }
        }
        return "";
    }

    /**
     * The first "gwallet" content section holding the key gives the text; empty when none has it.
     */
    public String getStaticText(String key) {
        for (ObservableMap<String, String> section : gwContent.values()) {
            // Null sections are skipped instead of failing the lookup.
            if (section != null && section.containsKey(key)) {
                return section.get(key);
            }
        }
        return "";
    }

    /**
     * A content text named "Txt_GWAccountDesc_" plus the key comes first. For example, key "EUR"
     * checks "Txt_GWAccountDesc_EUR" in GWTopUp_200, then the market currency rule map, and
     * finally falls back to defaultDesc.
     */
    public String getAccountDescription(String key, String defaultDesc) {
        if (gwContent.containsKey("GWTopUp_200") && gwContent.get("GWTopUp_200").containsKey("Txt_GWAccountDesc_" + key)) {
            return gwContent.get("GWTopUp_200").get("Txt_GWAccountDesc_" + key);
        } else if (MelmeVelUtils.getRulesMarketCurrencies(remoteConfig, gson, sessionStore).containsKey(key)) {
            return MelmeVelUtils.getRulesMarketCurrencies(remoteConfig, gson, sessionStore).get(key);
        }
        return defaultDesc;
    }

    public boolean isEfxNavigationSupported() {
        return MelmeVelUtils.getGlobalRulesSupportEFXNavigation(remoteConfig);
    }

    public boolean isPaymentNavigationSupported() {
        return MelmeVelUtils.getGlobalRulesSupportPaymentNavigation(remoteConfig);
    }

    public boolean isWalletAccOpenSuppressed() {
        return MelmeVelUtils.getGWRulesIsWalletAccOpenSuppressed(remoteConfig, gson);
    }

    public boolean isUmbrellaAccountId() {
        return MelmeVelUtils.getGWRulesIsUmbrellaAccountId(remoteConfig, gson);
    }

    public boolean isWalletTopUpSuppressed() {
        return MelmeVelUtils.getGWRulesIsWalletTopUpSuppressed(remoteConfig, gson);
    }

    public LiveEvent<GWMultiCurrencyAccountEligibilityResponse> getMultiCurrencyEligibilityLiveData() {
        return multiCurrencyEligibility;
    }

    public LiveEvent<Boolean> getNoPayeeFoundLiveData() {
        return noPayeeFound;
    }

    /**
     * The list is a fresh copy, in the key order of the map the utility returns.
     */
    public ArrayList<String> getMarketCurrencies() {
        return new ArrayList<>(MelmeVelUtils.getRulesMarketCurrencies(remoteConfig, gson, sessionStore).keySet());
    }

    public Boolean isNavigateBackDashboard() {
        // Anything other than a stored Boolean, including a missing value, reads as false.
        return sessionStore.getStore().get("gwnavigateBackDashboard") instanceof Boolean ? (boolean) sessionStore.getStore().get("gwnavigateBackDashboard") : false;
    }

    public TboaContactsViewModel getPaymentAccountList() {
        return paymentAccountList;
    }

    /**
     * True gives "v2". False gives "v1" here and "" in getVersionPrefixOrEmpty.
     */
    public String getVersionPrefix(boolean isPTAPI) {
        return isPTAPI ? "v2" : "v1";
    }

    public String getVersionPrefixOrEmpty(boolean isPTAPI) {
        return isPTAPI ? "v2" : "";
    }

    /**
     * Replaces any earlier list with a new TboaContactsViewModel built from this view model's
     * dependencies.
     */
    public void initPaymentAccountList() {
        paymentAccountList = new TboaContactsViewModel(sessionStore, contentService, walletRepository, dataStore,
                remoteConfig, gson);
    }

    public boolean isHyperLinkSupported() {
        // Reads the dashboard module rule; a missing or non-Boolean value counts as false.
        return remoteConfig.getModuleRule("dashboard", "isGWHyperLinkSupported") instanceof Boolean ? (Boolean) remoteConfig.getModuleRule("dashboard", "isGWHyperLinkSupported") : false;
    }

    public boolean isMultipleDebitCardSupported() {
        // True only when the global rule is enabled and the dashboard module rule is a Boolean
        // true. fetchEligibility repeats the same test inline.
        return (remoteConfig.isRuleEnabled("gwMultipleDebitCardSupported"))
                && remoteConfig.getModuleRule("dashboard", "gwMultipleDebitCardSupported") instanceof java.lang.Boolean
                && (boolean) remoteConfig.getModuleRule("dashboard", "gwMultipleDebitCardSupported");
    }

    /**
     * Source accounts and destinations are matched by index. The first destination whose id equals
     * descAccId supplies the source list at the same index, its own data and a zero pre-fill
     * amount.
     */
    public Bundle buildPayeeBundle(String descAccId) {
        Bundle accBundle = new Bundle();
        for (int j = 0; j < paymentAccountList.getDestinationAccounts().size(); j++) {
            if (TextUtils.equals(descAccId, paymentAccountList.getDestinationAccounts().get(j).getDestinationAccountId())) {
                accBundle.putParcelableArrayList("payeeSourceAccountList", paymentAccountList.getSourceAccountsAt(j));
                accBundle.putParcelable("payeeDescAccItem", paymentAccountList.getDestinationAccountDataAt(j));
                accBundle.putDouble("preFillAmount", 0);
                break;
            }
        }
        // An empty bundle means no destination matched, so noPayeeFound fires and the empty bundle
        // is still returned.
        if (accBundle.isEmpty()) {
            noPayeeFound.setValue(true);
        }
        return accBundle;
    }


    /**
     * The flag both selects the call and is passed to it. The multi-currency call therefore always
     * receives true, and the plain call always receives false.
     */
    public void fetchEligibility() {
        boolean isMultipleDebitCardSupported = remoteConfig.isRuleEnabled("gwMultipleDebitCardSupported")
                && remoteConfig.getModuleRule("dashboard", "gwMultipleDebitCardSupported") instanceof java.lang.Boolean
                && (boolean) remoteConfig.getModuleRule("dashboard", "gwMultipleDebitCardSupported");
        if (isMultipleDebitCardSupported) {
            Disposable disposable = gwService.getMultiCurrencyEligibility(isMultipleDebitCardSupported)
                    .doOnSubscribe(this::startMultiCurrencyLoading)
                    .doFinally(this::stopLoadingMultiCurrency)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.ui())
                    .subscribe(this::handleMultiCurrencyEligibility, this::handleMultiCurrencyError);
            getCompositeDisposable().add(disposable);
        } else {
            Disposable disposable = gwService.getEligibility(isMultipleDebitCardSupported)
                    .doOnSubscribe(this::startLoadingEligibility)
                    .doFinally(this::stopLoadingEligibility)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.ui())
                    .subscribe(this::handleEligibility, this::handleEligibilityError);
            getCompositeDisposable().add(disposable);
        }
    }

    /**
     * Returns an empty string when no profile is stored.
     */
    public String getProfileAccountType() {
        LoginResponse response = (LoginResponse) sessionStore.getStore().get("ProfileData");
        return response != null ? AdobeUtils.getAccountType(response) : "";
    }


    /**
     * refreshAfterEnrollment runs only when the stream completes. An error goes to
     * handleEnrollmentError and no refresh happens.
     */
    public void enrollAccounts(AccountListRequest request, String profileLabel) {
        Disposable disposable = gwService.enrollAccount(request, profileLabel, isMultipleDebitCardSupported())
                .doOnSubscribe(this::startLoadingEnrollment)
                .doFinally(this::stopLoadingEnrollment)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .doOnComplete(this::refreshAfterEnrollment)
                .subscribe(this::handleEnrollment, this::handleEnrollmentError);
        getCompositeDisposable().add(disposable);
    }

    /**
     * This observer is not held in the composite disposable. It disposes itself after the first
     * non-null payload, on error, or on completion.
     */
    public void loadContent() {
        try {
            contentService.fetchJson("gwallet")
                    .subscribeWith(new DisposableObserver<JSONObject>() {

                        @Override
                        public void onComplete() {
                            dispose();
                        }


                        @Override
                        public void onError(Throwable throwable) {
                            Logger2.error("Error in fetching content");
                            getDashboardFailedLiveData().setValue(false);
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            // A null payload is skipped without disposing, so the observer keeps
                            // waiting for a later emission.
                            if (jsonObject != null) {
                                try {
                                    // A payload without a "content" object is mapped whole. A
                                    // parse failure is only printed, and true is still posted
                                    // afterward.
                                    gwContent.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                                    Logger2.debug("GWAddCurrencyViewModel", "Module :" + jsonObject.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (getDashboardFailedLiveData() != null) {
                                    getDashboardFailedLiveData().setValue(true);
                                }
                                dispose();
                            }
                        }
                    });

        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * The chosen currency travels with the response into handleEnrollmentWithCurrency, so the new
     * display number is stored under that currency code.
     */
    public void enrollAccountWithCurrency(AccountCurrency account, String profileLabel) {
        Disposable disposable = gwService.enrollAccountWithCurrency(account, profileLabel, isMultipleDebitCardSupported())
                .doOnSubscribe(this::startLoadingEnrollmentWithCurrency)
                .doFinally(this::stopLoadingEnrollmentWithCurrency)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(response -> handleEnrollmentWithCurrency(account, response), this::handleEnrollmentWithCurrencyError);
        getCompositeDisposable().add(disposable);
    }
}
