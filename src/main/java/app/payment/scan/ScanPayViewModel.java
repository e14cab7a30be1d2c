/*
 * Drives the scan-and-pay screens. It loads payment settings and account details through
 * PaymentApi, exposes the results as LiveEvents, and groups the user's accounts for display. The
 * constructor subscribes to the event bus, so a bus event with code 898 triggers requestScanPay on
 * the main thread. Every subscription goes into the composite disposable that onCleared clears.
 * loadGroupedAccounts sorts a copy of the accounts, splits it by header type with an Rx groupBy,
 * then either orders each group by currency or sorts the savings group by account type code before
 * publishing. Other members read rule and settings values, parse elvaVel config with Gson, and map
 * QR types to transaction types.
 */
package app.payment.scan;

import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;
import app.payment.api3.PaymentApi;

import paybills.model.AccountDetailsRequest;
import paybills.model.CasRegistrationResponse;
import paybills.model.SourceAccountsResponse;

import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import io.reactivex.rxjava3.observables.GroupedObservable;

import io.reactivex.rxjava3.functions.BiConsumer;

import rules.RulesManager;

import constants.PaymentConstants;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Single;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionViewData;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import io.reactivex.rxjava3.disposables.Disposable;

public class ScanPayViewModel extends CommonBaseViewModel {
    protected StorageSession configManager;
    protected ContentApi contentProvider;
    /**
     * Gets every account-details response, successful or not; getPaymentResult returns it.
     */
    private LiveEvent<CasRegistrationResponse> paymentResult = new LiveEvent<>();
    protected PaymentApi paymentRepository;
    private SecurityManager securityManager;
    private EventBus eventBus;
    private AnalyticsTracker featureRules;
    protected RulesManager ruleConfig;
    /**
     * Gets the payment-settings response, or null after an error, so observers must treat null as
     * failure.
     */
    private LiveEvent<SourceAccountsResponse> scanPayResult = new LiveEvent<>();
   protected Gson gson;
    /**
     * Each loadGroupedAccounts call publishes on at most one event. groupedAccounts takes the
     * non-loan grouping and sortedGroupedAccounts the loan-card grouping.
     */
    public LiveEvent<Map<String, List<AccountData>>> groupedAccounts = new LiveEvent<>();

    public LiveEvent<Map<String, List<AccountData>>> sortedGroupedAccounts = new LiveEvent<>();
    public ScanPayViewModel(StorageSession configManager, ContentApi contentProvider, PaymentApi paymentRepository, SecurityManager securityManager, EventBus eventBus, AnalyticsTracker featureRules, RulesManager ruleConfig, Gson gson) {
        this.configManager = configManager;
        this.contentProvider = contentProvider;
        this.paymentRepository = paymentRepository;
        this.securityManager = securityManager;
        this.eventBus = eventBus;
        this.featureRules = featureRules;
        this.ruleConfig = ruleConfig;
        this.gson = gson;
        // Called last, so every field is set before any bus event can reach onTargetEvent.
        subscribeToEvents();
    }

    // Groups the accounts by currency code, putting the local currency group first.
    private List<AccountData> groupAccountsByType(List<AccountData> accounts) {
        // LinkedHashMap keeps currencies in first-seen order. Example: accounts A(USD), B(local),
        // C(EUR), D(USD) give USD:[A,D], local:[B], EUR:[C], and the loop below builds [A,D], then
        // [B,A,D], then [B,A,D,C].
        Map<String, List<AccountData>> accountTypeMap = new LinkedHashMap<>();
        List<AccountData> newList = new ArrayList<>();
        for (AccountData acc : accounts) {
            List<AccountData> mylist = new ArrayList<AccountData>();
            if (accountTypeMap.containsKey(acc.getCurrencyCode()))
                mylist = accountTypeMap.get(acc.getCurrencyCode());
            mylist.add(acc);
            accountTypeMap.put(acc.getCurrencyCode(), mylist);
        }

        Set<String> keys = accountTypeMap.keySet();
        for (String type : keys) {
            List<AccountData> grouped = accountTypeMap.get(type);
            if (grouped != null) {
                if (grouped.size() > 0) {
                    // A group goes to the front only when its currency equals LOCAL_CURRENCY. Each
                    // currency forms exactly one group, so only one group can be placed first.
                    if (PaymentConstants.AccountCurrencyStrings.LOCAL_CURRENCY.equals(grouped.get(0).getCurrencyCode())) {
                        newList.addAll(0, grouped);
                    } else {
                        newList.addAll(grouped);
                    }
                }
            }
        }
        return newList;
    }

    /**
     * The Disposable is ignored; the parameter is there only to fit the doOnSubscribe consumer.
     */
    private void showProgress(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideProgress() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Logs the response text, then publishes the response to scanPayResult.
     */
    private void onScanPayDone(SourceAccountsResponse response) throws Throwable {
        if (response != null) {
            Logger2.debug("ScanPay done" + response.toString());
            scanPayResult.publish(response);
        } else {
            scanPayResult.publish(null);
        }
    }

    /**
     * The throwable is not forwarded; observers see only a null on scanPayResult.
     */
    private void onScanPayError(Throwable throwable) throws Throwable {
        Logger2.debug("ScanPay ERror");
        scanPayResult.publish(null);
    }

    /**
     * Sets the same loading flag as showProgress. The spinner pair serves requestScanPay and the
     * progress pair serves fetchScanPayData.
     */
    private void showSpinner(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideSpinner() throws Throwable {
        setIsLoading(false);
    }

    private void onPaymentResult(CasRegistrationResponse response) throws Throwable {
        Logger2.debug("ScanPay done" + response.toString());
        // Both branches publish the same response, so observers must check getStatus themselves.
        // Only the failure log differs.
        if (response.getStatus().equals("success")) {
            paymentResult.publish(response);
        } else {
            paymentResult.publish(response);
            Logger2.debug("ScanPay Failure");
        }
    }

    /**
     * Only logs, so paymentResult gets no event for a failed request.
     */
    private void onPaymentError(Throwable throwable) throws Throwable {
        Logger2.debug("ScanPay ERror");
    }

    private boolean isTargetEvent(BusEvent event)
            throws Throwable {
        // Only bus events whose code is 898 pass the filter in subscribeToEvents.
        return event.getCode() == 898;
    }

    private void onTargetEvent(BusEvent event)
            throws Throwable {
        requestScanPay();

    }


    private Map createGroupMap(GroupedObservable scannedStream)
            throws Throwable {
        // Each group starts as an immutable single-key map whose only value is a mutable list. The
        // map cannot take new keys, but its list can grow in addToGroup.
        Map groupMap = Collections.singletonMap(
                scannedStream.getKey(),
                new ArrayList());
        return groupMap;
    }

    /**
     * Appends to the list under the group's own key. The cast matches the ArrayList created in
     * createGroupMap.
     */
    private void addToGroup(GroupedObservable scannedStream,
                            Map groupMap, AccountData upstreamData)
            throws Throwable {
        ((ArrayList) groupMap.get(scannedStream.getKey())).add(upstreamData);
    }

    /**
     * Reduces one groupBy substream to a single map from its key to all of its accounts, emitted
     * when the substream completes. Example: three SAVINGS_HEADER accounts give one map
     * {SAVINGS_HEADER=[a,b,c]}.
     */
    private Single collectGroups(GroupedObservable scannedStream)
            throws Throwable {
        return scannedStream.collect(() -> {
            return createGroupMap(scannedStream);
        }, (BiConsumer<Map, AccountData>) (groupMap, upstreamData) -> {
            addToGroup(scannedStream, groupMap, upstreamData);
        });
    }


    private void subscribeToEvents() {
        // Subscription happens on the computation scheduler and onTargetEvent runs on the main
        // thread. Adding the subscription to the composite lets onCleared end it.
        getCompositeDisposable().add(eventBus.observe(BusEvent.class).filter((event) -> ScanPayViewModel.this.isTargetEvent(event)).subscribeOn(SchedulerProvider.computation()).observeOn(SchedulerProvider.mainThread()).subscribe((event) -> {
            ScanPayViewModel.this.onTargetEvent(event);

        }));
    }

    public String decryptText(String text) {
        return securityManager.decrypt(text);
    }

    public void fetchScanPayData() {
        // Loading is shown on subscribe and hidden in doFinally, which runs after success, error
        // or disposal. Results reach onScanPayDone or onScanPayError on the main thread.
        Disposable disposable = paymentRepository.fetchPaymentSettings().doOnSubscribe(payment -> showProgress(payment)).doFinally(() -> hideProgress())
                .subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(response -> onScanPayDone(response),
                        throwable -> onScanPayError(throwable));
        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<SourceAccountsResponse> getScanPayResult() {
        return scanPayResult;
    }


    public String getDefaultCountryCode() {

        // Returns an empty string instead of null when the rule is missing; the rule is read
        // twice.
        if (ruleConfig.getRuleString("defaultCountryCode") != null)
            return ruleConfig.getRuleString("defaultCountryCode");

        return "";
    }

    /**
     * Example: qrType 15 gives "payBillCardLoans", while qrType 5 falls to default and keeps
     * "payTransfer".
     */
    public String resolveTransactionType(int qrType) {
        String transactionType = "payTransfer";

        switch (qrType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 15:
            case 17:
                transactionType = "payBillCardLoans";

                break;

            default:
                break;
        }

        return transactionType;
    }

    public PaymentAccountSelectionViewData buildAccountSelectionData(JSONObject contentJson) {

        PaymentAccountSelectionViewData data = new PaymentAccountSelectionViewData();
        // optString gives an empty string for a missing key, so none of these headers is null.
        data.setLoanHeader(contentJson.optString("Txt_SnP_ScanQR_210_LoanHeader"));
        data.setAccountsHeader(contentJson.optString("Txt_SnP_ScanQR_210_AccountsHeader"));
        data.setCardsHeader(contentJson.optString("Txt_SnP_ScanQR_210_CardsHeader"));
        return data;

    }

    /**
     * Returns null when the elvaVel rule is not a JSONObject or has no myQRConfig. Callers must
     * handle null.
     */
    public PaymentsRuleConfig.MyQRConfig getMyQrConfig() {

        PaymentsRuleConfig.MyQRConfig myQRConfig = null;
        Object object = ruleConfig.getRuleValue("elvaVel", null);
        if (object instanceof JSONObject) {
            JSONObject snPJson = (JSONObject) object;
            JSONObject jsonObject = snPJson.optJSONObject("myQRConfig");
            if(jsonObject != null) {
                myQRConfig = gson.fromJson(jsonObject.toString(), PaymentsRuleConfig.MyQRConfig.class);
            }
        }
        return myQRConfig;
    }

    public String getQuaviTroCategory() {
        return configManager.getSettings().getValue("ElvaVelQuaviTroCategory") != null ? (String) configManager.getSettings().getValue("ElvaVelQuaviTroCategory") : null;
    }

    /**
     * Same lookup as getMyQrConfig, but for scanQRConfig, and it returns null in the matching
     * cases.
     */
    public PaymentsRuleConfig.ScanQRConfig getScanQrConfig() {
        Object object = ruleConfig.getRuleValue("elvaVel", null);
        PaymentsRuleConfig.ScanQRConfig scanQRConfig = null;
        if (object instanceof JSONObject) {


            JSONObject jsonObject = ((JSONObject)object).optJSONObject("scanQRConfig");

            if(jsonObject != null){
                scanQRConfig = gson.fromJson(jsonObject.toString(), PaymentsRuleConfig.ScanQRConfig.class);

            }

        }
        return scanQRConfig;
    }

    public long getAutoResyncTime(){
        Object autoresync = configManager.getSessionStore().getValue("AutoResync");
        Calendar cal = Calendar.getInstance();
        long millis = cal.getTimeInMillis();
        // Returns the stored AutoResync value when it is a String, otherwise the current time in
        // millis. A non-numeric string makes Long.valueOf throw NumberFormatException.
        return autoresync instanceof String ? Long.valueOf((String) autoresync) : millis;
    }

    public boolean isAmountEntryFromLeft() {
        return RuleUtils.isFeatureRuleEnable("isAmountEntryInputFromLeft", ruleConfig);
    }

    /** Whether tapping the My QR amount field selects its text (feature rule, MyQRFragment). */
    public boolean isSelectionOnClickEnabled() {
        return RuleUtils.isFeatureRuleEnable("isSelectionOnClickEnabled", ruleConfig);
    }

    public boolean isProxyOdyRedesignEnabled() {
        // Checks ruleConfig for null before the lookup, so a missing RulesManager gives false.
        return ruleConfig != null && RuleUtils.isFeatureRuleEnable("enableManageProxyODYRedesign", ruleConfig);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clears the composite after super.onCleared, ending the bus, settings and account-details
        // subscriptions.
        getCompositeDisposable().clear();
    }

    public void requestScanPay() {
        AccountDetailsRequest request = new AccountDetailsRequest();
        // Sends a new, unfilled AccountDetailsRequest. The spinner pair brackets the call the same
        // way the progress pair does in fetchScanPayData.
        Disposable disposable = paymentRepository.fetchAccountDetails(request).doOnSubscribe(payment -> showSpinner(payment)).doFinally(() -> hideSpinner())
                .subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(response -> onPaymentResult(response),
                        throwable -> onPaymentError(throwable));

        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<CasRegistrationResponse> getPaymentResult() {
        return paymentResult;
    }

    public void loadGroupedAccounts(List<AccountData> accountList, boolean isLoanCard) {
        // Works on a copy, so sorting never reorders the caller's list.
        List<AccountData> accounts = new ArrayList<>();
        accounts.addAll(accountList);

        if (!isLoanCard) {
            // Non-loan lists are sorted by balance, highest first: balances 50, 200, 10 become
            // 200, 50, 10. Collections.sort is stable, so equal balances keep their input order.
            Collections.sort(accounts, new Comparator<AccountData>() {
                @Override
                public int compare(AccountData obj1, AccountData obj2) {
                    if (obj1.getBalance() < (obj2.getBalance())) {
                        return 1;
                    } else if (obj1.getBalance() > obj2.getBalance()) {
                        return -1;
                    }
                    return 0;
                }
            });
        }

        // Groups the accounts by header type into one map.
        Map<String, List<AccountData>> grouped = new LinkedHashMap<>();
        // No schedulers are used, so the whole chain runs synchronously and grouped is filled and
        // published before this method returns.
        Observable.fromIterable(accounts)
                .groupBy((AccountData accountData) -> accountData.getHeaderType())
                .flatMapSingle(scannedStream ->
                        collectGroups(scannedStream)
                ).subscribe(new Observer<Map<Object, ArrayList<AccountData>>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Map<Object, ArrayList<AccountData>> accountDetailsList) {
                        // Merges each collected single-key map into grouped, casting its key to
                        // String.
                        for (Object key : accountDetailsList.keySet()) {
                            if (grouped.containsKey(key))
                                grouped.get(key).add(accountDetailsList.get(key).get(0));
                            else
                                grouped.put((String) key, accountDetailsList.get(key));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                        // Non-loan: each header group is reordered by currency through
                        // groupAccountsByType, which keeps the balance order within a currency.
                        // Replacing values of existing keys during the loop is allowed for a
                        // LinkedHashMap.
                        if (!isLoanCard) {
                            for (String key : grouped.keySet()) {
                                List<AccountData> list = grouped.get(key);
                                list = groupAccountsByType(list);
                                grouped.put(key, list);
                            }
                            groupedAccounts.publish(grouped);
                        }else{
                            // Loan-card: only SAVINGS_HEADER is resorted, by account type code in
                            // descending order (codes 1, 5, 3 become 5, 3, 1). Every other group
                            // keeps its input order.
                            if(grouped.containsKey("SAVINGS_HEADER")) {

                                Collections.sort(grouped.get("SAVINGS_HEADER"), new Comparator<AccountData>() {
                                    @Override
                                    public int compare(AccountData obj1, AccountData obj2) {
                                        if (obj1.getAccountTypeCode() < (obj2.getAccountTypeCode())) {
                                            return 1;
                                        } else if (obj1.getAccountTypeCode() > obj2.getAccountTypeCode()) {
                                            return -1;
                                        }
                                        return 0;
                                    }
                                });
                            }

                            sortedGroupedAccounts.publish(grouped);

                        }

                    }
                });
    }

}
