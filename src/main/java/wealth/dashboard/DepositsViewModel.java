/*
 * Backs a deposits dashboard screen: it requests a deposits balance summary and a balance history
 * through the repository on the io scheduler, then publishes results, errors and loading flags
 * through LiveEvent and LiveData fields that the UI observes. The UI passes a summary response to
 * buildRows, which turns it into a flat list of card items grouped by account type. Labels come
 * from getText and getAccountTypeTitle, and account names and codes come from the login profile in
 * the session store, cached in two maps on first lookup. buildBarChartBeans turns history entries
 * into bar heights scaled against the largest balance. Every subscription is added to the base
 * class's composite disposable, and the latest summary subscription is also kept so it can be
 * cancelled on its own.
 */
package wealth.dashboard;

import navigation.DashboardNavigator;

import app.bridge.StorageSession;

import app.ui.cards.CardItem;

import common.LiveEvent;

import common.SchedulerProvider;

import app.content.ContentApi;

import rules.RulesManager;

import app.dormevik.DormeVikService2;

import accessibility.AccessibilityManager2;

import app.network.request2.ProcessDateRequest;

import app.network.request2.RelationshipUpdateRequest;

import app.common.format.FormatUtils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.barchart.BarChartBean;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.BalancesSummaryResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.BalancesWithGraphHistoryResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DepositsViewModel extends WealthDashboardViewModel2 {

    private DashboardNavigator navigator;
    /**
     * Holds only the most recent summary subscription, so cancelSummaryRequest can stop it; graph
     * subscriptions are kept only in the composite disposable.
     */
    private Disposable disposable;
    private LiveEvent<BalancesWithGraphHistoryResponse> graphHistoryState = new LiveEvent<>();
    private LiveEvent<ApplicationException> graphErrorState = new LiveEvent<>();
    private LiveEvent<BalancesSummaryResponse> summaryState = new LiveEvent<>();
    private LiveEvent<ApplicationException> summaryErrorState = new LiveEvent<>();
    private LiveEvent<List<CardItem>> rowsState = new LiveEvent<>();
    /**
     * Set to true when loadGraphHistory starts and back to false when the graph stream ends;
     * written with postValue, so it can be called from any thread.
     */
    private MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    /** Shimmer states of the screen's header summary and of its rows (observed by WTDepositCurrenciesFragment). */
    private MutableLiveData<Boolean> headerLoading = new MutableLiveData<>();
    private MutableLiveData<Boolean> itemsLoading = new MutableLiveData<>();
    private DormeVikService2 repository;
    private List<CardItem> rows;
    /**
     * Both maps are keyed by the profile's account id and are filled together by buildAccountMaps
     * the first time either lookup finds its map empty.
     */
    private Map<String, String> accountCodes = new HashMap<>();
    private Map<String, String> accountNames = new HashMap<>();
    private AccessibilityManager2 featureRules;



    /**
     * The accessibility manager is kept as featureRules, and its isEnabled() result becomes the
     * bold flag on every card built here.
     */
    public DepositsViewModel(StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, DashboardNavigator navigator, DormeVikService2 repository, Gson gson, AccessibilityManager2 accessibilityManager) {
        super(storageSession, contentApi, rulesManager, gson);
        this.navigator = navigator;
        this.repository = repository;
        this.featureRules = accessibilityManager;
        rows = new ArrayList<>();
    }


    /**
     * Reads a named feature rule from the preferenceStore that the base class provides.
     */
    public boolean isHnwSupported() {
        return RuleUtils.isFeatureRuleEnable("isCitiHNWSupported",preferenceStore);
    }


    /**
     * Runs from doFinally, so navigation is disabled once the summary stream succeeds, fails or is
     * disposed, not when it starts.
     */
    private void onSummaryStart() throws Throwable {
        setNavigationEnabled(false);
    }

    /**
     * Publishes the response on the ui scheduler.
     */
    private void onSummarySuccess(BalancesSummaryResponse response) throws Throwable {
        if(response != null){
            summaryState.setValue(response);
        }

    }

    /**
     * Only ApplicationException failures reach summaryErrorState; any other throwable is dropped
     * without an event.
     */
    private void onSummaryError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            ApplicationException exception = (ApplicationException) throwable;

            summaryErrorState.setValue(exception);
        }
    }


    /**
     * Runs from doFinally, so the graph loading flag set in loadGraphHistory is cleared on
     * success, error or disposal.
     */
    private void onGraphStart() throws Throwable {
        setLoading(false);
    }

    private void onGraphSuccess(BalancesWithGraphHistoryResponse response) throws Throwable {
        if(response != null){
            graphHistoryState.setValue(response);

        }

    }

    /**
     * As with the summary, errors other than ApplicationException produce no event.
     */
    private void onGraphError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            ApplicationException exception = (ApplicationException) throwable;

            graphErrorState.setValue(exception);
        }
    }

    /**
     * Boxing to Double and using compareTo gives a total order, so Collections.max can use this
     * comparator; NaN ranks above every number.
     */
    private static int compareBalances(BalancesWithGraphHistoryResponse.DepositEntry first, BalancesWithGraphHistoryResponse.DepositEntry second) {
        return Double.valueOf(first.getDepositAmount()).compareTo(Double.valueOf(second.getDepositAmount()));
    }

    /**
     * Both click handlers open the same disclaimer screen with the same tag and argument.
     */
    private void onLearnMoreClicked(View view) {
        navigator.showDataDisclaimer("dataDisclaimerFragmentTag", 4);
    }

    private void onDisclaimerClicked(View view) {
        navigator.showDataDisclaimer("dataDisclaimerFragmentTag", 4);
    }

    public void setLoading(boolean loading) {
        loadingState.postValue(loading);
    }

    /**
     * Builds one account card (view type 9010). The name and code come from the profile maps keyed
     * by account id, and each falls back to the holding's product name or display number when that
     * id is absent.
     */
    public CardItem buildAccountRow(BalancesSummaryResponse.DepositHolding holding, boolean allExpanded, String currencyLocal, boolean expanded) {
        String accountName = lookupAccountName(holding.getAccountId(), holding.getProductName());
        String accountType = holding.getAccountType();

        String productCode = lookupAccountCode(holding.getAccountId(), holding.getDisplayAccountNumber());
        String productCodeTitle = getAccountTypeTitle(accountType, false, true, false);
        String productCodeRow = FormatUtils.formatAccountLabel(productCodeTitle, "", productCode);


        // Both amounts are formatted to two decimals: the first in the product currency, the
        // second in the response's local currency passed in by buildRows.
        String currencyForeign = FormatUtils.formatCurrencyWithDecimals(holding.getProductCurrencyCode(), holding.getProductCurrencyCurrentValue(), 2);
        String currencyLocalRow = FormatUtils.formatCurrencyWithDecimals(currencyLocal, holding.getLocalCurrencyCurrentValue(), 2);

        String accountDate;
        String accountDateFormatted = FormatUtils.formatDateWithMonthName(holding.getMaturityDate());
        // With no maturity date, all title flags are false. For a known type this gives an empty
        // label, so the details row is just a separator space; for an unknown type it gives the
        // savings as-of text.
        if (TextUtils.isEmpty(accountDateFormatted)) {
            accountDate = getAccountTypeTitle(accountType, false, false, false);
        } else {
            accountDate = getAccountTypeTitle(accountType, false, false, true);
        }
        String detailsRow = String.format("%s %s", accountDate, FormatUtils.formatDateWithMonthName(holding.getMaturityDate()));
        boolean isBold;
        isBold = featureRules.isEnabled();

        // Accessibility text built from the group title, the localized ending-with text and the
        // same account code shown in the row.
        String aTC = FormatUtils.formatMaskedAccount(getAccountTypeTitle(accountType, false, true, false), getText("Txt_EndingWith"), lookupAccountCode(holding.getAccountId(), holding.getDisplayAccountNumber()));

        return new CardItem(9010, accountName, productCodeRow, null, currencyForeign, currencyLocalRow, -1.0, -1.0, false, detailsRow, allExpanded, expanded, isBold, "", aTC);
    }


    /**
     * Disposes only the subscription from the latest loadSummary call; an earlier one that was
     * overwritten is still held by the composite disposable.
     */
    public void cancelSummaryRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
    /**
     * Empty or null paging values are left out of the criteria instead of being sent as empty
     * strings.
     */
    public void loadSummary(String cookie, String nextId, String prevId) {
        ProcessDateRequest.ProcessDateCriteria criteria = new ProcessDateRequest.ProcessDateCriteria();
        if (!TextUtils.isEmpty(cookie)) {
            criteria.setCookie(cookie);
        }
        if (!TextUtils.isEmpty(nextId)) {
            criteria.setNextId(nextId);
        }
        if (!TextUtils.isEmpty(prevId)) {
            criteria.setPrevId(prevId);
        }
        ProcessDateRequest request = new ProcessDateRequest(
                "wealthDashboard",
                "depositsBalanceSummary",
                "/GMP/REST/globalMobile/api/uris.jws/v1/deposits/balances/summary",
                criteria);
        // Work runs on the io scheduler and results arrive on the ui scheduler, so the success and
        // error callbacks update state on the main thread. Each call replaces the disposable
        // field.
        disposable = repository.getBalancesSummary(request)
                .doFinally(() -> onSummaryStart())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(
                        data -> onSummarySuccess(data),
                        throwable -> onSummaryError(throwable)
                );
        getCompositeDisposable().add(disposable);
    }

    /**
     * Sets loading before building the request so observers can show progress right away; the flag
     * is cleared again in onGraphStart via doFinally.
     */
    public void loadGraphHistory(String productCode) {
        setLoading(true);
        RelationshipUpdateRequest.RelationshipUpdateCriteria criteria = new RelationshipUpdateRequest.RelationshipUpdateCriteria();
        if (!TextUtils.isEmpty(productCode)) {
            criteria.setProductCode(productCode);
        }

        RelationshipUpdateRequest request = new RelationshipUpdateRequest(
                "wealthDashboard",
                "depositsGraphHistory",
                "/GMP/REST/globalMobile/api/uris.jws/v1/deposits/balances/withGraphHistory",
                criteria);
        // The subscription is kept only in a local and the composite disposable, so
        // cancelSummaryRequest does not stop it.
        Disposable disposable2 = repository.getBalancesWithGraphHistory(request)
                .doFinally(() -> onGraphStart())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(
                        data -> onGraphSuccess(data),
                        throwable -> onGraphError(throwable)
                );
        getCompositeDisposable().add(disposable2);
    }

    /**
     * Flags are checked in priority order: cardTitle, then groupTitle, then dateTitle. For a known
     * type with all flags false the result is an empty string, and a null accountType throws on
     * equals. Example: TIME_DEPOSIT with groupTitle true returns the Txt_TimeDeposit_Account text.
     */
    public String getAccountTypeTitle(String accountType, boolean cardTitle, boolean groupTitle, boolean dateTitle) {

        String title = "";
        if (accountType.equals("SAVINGS_ACCOUNT")) {
            if (cardTitle) {
                title = getText("Txt_DepositDetails_SavingAccount");

            } else if (groupTitle) {
                title = getText("Txt_SavingAccount_Account");
            } else if (dateTitle) {
                title = getText("Txt_SavingAccount_AsOf");
            }
        } else if (accountType.equals("FOREIGN_CURRENCY_MARGIN_ACCOUNT")) {
            if (cardTitle) {
                title = getText("Txt_DepositDetails_FxCurrMarginAccount");

            } else if (groupTitle) {
                title = getText("Txt_FXCurrMarginAccount_Account");
            } else if (dateTitle) {

                title = getText("Txt_FXCurrMarginAccount_AsOf");
            }
        } else if (accountType.equals("GOLD_ACCOUNT")) {
            if (cardTitle) {
                title = getText("Txt_DepositDetails_GoldAccount");

            } else if (groupTitle) {
                title = getText("Txt_GoldAccount_Account");
            } else if (dateTitle) {

                title = getText("Txt_GoldAccount_AsOf");
            }
        } else if (accountType.equals("MARKET_LINKED_ACCOUNT")) {
            if (cardTitle) {
                title = getText("Txt_DepositDetails_MarketLinkedAccount");

            } else if (groupTitle) {
                title = getText("Txt_MarketLinkedAccount_Account");
            } else if (dateTitle) {

                title = getText("Txt_MarketLinkedAccount_MaturedDate");
            }
        } else if (accountType.equals("EQUITY_LINKED_ACCOUNT")) {
            if (cardTitle) {
                title = getText("Txt_DepositDetails_EquityLinkedAccount");

            } else if (groupTitle) {
                title = getText("Txt_EquityLinkedAccount_Account");
            } else if (dateTitle) {

                title = getText("Txt_EquityLinkedAccount_AsOf");
            }
        } else if (accountType.equals("CALL_DEPOSIT")) {
            // CALL_DEPOSIT has no group branch, so a group-title request returns an empty string
            // unless dateTitle is also set.
            if (cardTitle) {
                title = getText("Txt_DepositDetails_CallDeposit");

            } else if (dateTitle) {

                title = getText("Txt_CallDeposit_AsOf");
            }
        } else if (accountType.equals("TIME_DEPOSIT")) {
            if (cardTitle) {
                title = getText("Txt_DepositDetails_TimeDeposit");

            } else if (groupTitle) {
                title = getText("Txt_TimeDeposit_Account");
            } else if (dateTitle) {

                title = getText("Txt_TimeDeposit_MaturedDate");
            }
        } else if (accountType.equals("PREMIUM_ACCOUNT")) {
            if (cardTitle) {
                title = getText("Txt_DepositDetails_PremiumAccount");

            } else if (groupTitle) {
                title = getText("Txt_PremiumAccount_Account");
            } else if (dateTitle) {

                title = getText("Txt_PremiumAccount_MaturedDate");
            }
        } else if (accountType.equals("CHECKINGS_ACCOUNT")) {
            if (cardTitle) {
                title = getText("Txt_DepositDetails_CheckingAccount");

            } else if (groupTitle) {
                title = getText("Txt_CheckingAccount_Account");
            } else if (dateTitle) {

                title = getText("Txt_CheckingAccount_AsOf");
            }
        } else if (accountType.equals("ENHANCED_YIELD_ACCOUNT")) {
            if (cardTitle) {
                title = getText("Txt_DepositDetails_EnhancedYieldAccount");

            } else if (groupTitle) {
                title = getText("Txt_EnhancedYieldAccount_Account");
            } else if (dateTitle) {

                title = getText("Txt_EnhancedYieldAccount_MaturedDate");
            }
        } else {
            // Unknown types fall back to the raw type or the savings account texts
            if (cardTitle) {
                title = accountType;
            } else if (groupTitle) {
                title = getText("Txt_SavingAccount_Account");
            } else {
                title = getText("Txt_SavingAccount_AsOf");
            }
        }
        return title;
    }


    public LiveEvent<ApplicationException> getSummaryErrorState() {
        return summaryErrorState;
    }

    public LiveEvent<BalancesSummaryResponse> getSummaryState() {
        return summaryState;
    }

    public LiveEvent<ApplicationException> getGraphErrorState() {
        return graphErrorState;
    }

    public LiveEvent<BalancesWithGraphHistoryResponse> getGraphHistoryState() {
        return graphHistoryState;
    }


    /**
     * Each bar height is a percentage of the largest amount. Example: amounts 200, 50 and 1 with
     * max 200 give 100, 25 and 0.5, and 0.5 is below 1 so it is divided again to 0.005. If the
     * maximum is zero or negative, every value stays 0.
     */
    public ArrayList<BarChartBean> buildBarChartBeans(List<BalancesWithGraphHistoryResponse.DepositEntry> entries) {
        ArrayList<BarChartBean> beans = new ArrayList<>();
        if (entries.isEmpty()) return beans;

        BalancesWithGraphHistoryResponse.DepositEntry maxEntry = Collections.max(entries, (a, b) -> compareBalances(a, b));

        double maxAmount = maxEntry.getDepositAmount();
        String MM = "";
        String YY = "";
        for (BalancesWithGraphHistoryResponse.DepositEntry entry : entries) {
            float value = 0.0f;
            if (maxAmount > 0.0) {
                value = (float) ((entry.getDepositAmount() / maxAmount) * 100);
                // Heights under one percent are shrunk by a further factor of 100.
                if(value < 1.0) value /= 100.0;
            }
            final String detailedDate = entry.getProcessDate();


            // Expects dates in yyyy-MM-dd form. If parsing fails, the stack trace is printed and
            // the bar reuses the previous entry's month and year labels, or empty labels for the
            // first entry.
            try {
                Date startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(detailedDate);
                // Month label as an abbreviated name and year as two digits, formatted in the
                // device's default locale.
                MM = (String) DateFormat.format("MMM", startDate);
                YY = (String) DateFormat.format("yy", startDate);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            beans.add(new BarChartBean(value, MM, YY));
        }

        return beans;
    }

    public LiveEvent<List<CardItem>> getRowsState() {
        return rowsState;
    }

    /**
     * Placeholder list shown before data arrives: a shimmer row (view type 9014) built with a
     * ShimmerAdapter, then a learn-more card whose first flag is the negation of
     * isGoldOrHigherSegment() from the base class.
     */
    public List<CardItem> buildShimmerRows(Context context) {
        List<CardItem> list = new ArrayList<>();

        list.add(new CardItem(9014, new ShimmerAdapter(context, 6, 6)));

        list.add(new CardItem(9003, null, getText("Link_LearnMore"),
                view -> onLearnMoreClicked(view), !isGoldOrHigherSegment(), false, featureRules.isEnabled(), getText("Txt_Button")));

        return list;
    }

    /**
     * The stored ProfileData object is cast without a check, so a value of another type throws
     * ClassCastException, and a missing value makes buildAccountMaps fail on the null profile.
     */
    private LoginResponse loadProfile() {
        Object cObject = sessionStore.getStore().get("ProfileData");
        return (LoginResponse) cObject;
    }

    /**
     * The argument is matched against account ids from the profile. A key mapped to null returns
     * null rather than the default.
     */
    public String lookupAccountName(String productCode, String defaultValue) {
        // An empty map triggers a rebuild, so a profile with no accounts is re-read on every call.
        if (accountNames.isEmpty()) {
            buildAccountMaps();
        }
        if (accountNames.containsKey(productCode)) {
            return accountNames.get(productCode);
        }
        return defaultValue;
    }

    public String lookupAccountCode(String productCode, String defaultValue) {
        if (accountCodes.isEmpty()) {
            buildAccountMaps();
        }
        if (accountCodes.containsKey(productCode)) {
            return accountCodes.get(productCode);
        }
        return defaultValue;
    }

    /**
     * When an account id appears in more than one tab or cluster, the later tab's name and code
     * overwrite the earlier ones.
     */
    private void buildAccountMaps() {
        LoginResponse profile = loadProfile();
        List<AccountCluster> clusters = profile.getAccountClusters();
        for (AccountCluster accountCluster : clusters) {
            List<ObjAccountInfoTab> accountInfoTabs = accountCluster.getAccountInfoTabs();
            for (ObjAccountInfoTab tab : accountInfoTabs) {
                accountNames.put(tab.getAccountId(), tab.getAccountName());
                accountCodes.put(tab.getAccountId(), tab.getAccountCode());
            }

        }
    }

    /**
     * Groups holdings by account type in the order each type first appears. For each group it adds
     * a separator (9001), a header (9009) and one row per holding, then optionally a dated
     * disclaimer. A null response still publishes an empty list.
     */
    public void buildRows(BalancesSummaryResponse response, boolean allExpanded, boolean isDisclaimerVisible) {
        List<CardItem> listType = new ArrayList<>();
        if (response != null) {
            // LinkedHashMap keeps groups in first-appearance order. Example: types TIME, SAVINGS,
            // TIME give a TIME group of two rows followed by a SAVINGS group of one.
            Map<String, ArrayList<BalancesSummaryResponse.DepositHolding>> accountTypes = new LinkedHashMap<>();

            for (BalancesSummaryResponse.DepositHolding deposit : response.getDepositHoldingList()) {
                if (!accountTypes.containsKey(deposit.getAccountType())) {
                    accountTypes.put(deposit.getAccountType(), new ArrayList<>());

                }
                accountTypes.get(deposit.getAccountType()).add(deposit);
            }

            for (String accountType : accountTypes.keySet()) {

                listType.add(new CardItem(9001));

                String title = getAccountTypeTitle(accountType, true, false, false);
                boolean isBold;
                isBold = featureRules.isEnabled();

                // The %S conversions upper-case the title, heading and level texts in the header's
                // content description.
                String contentDescription = String.format("%S %S %S", getAccountTypeTitle(accountType, true, false, false),
                        getText("Txt_Heading"), getText("Txt_Level_Two"));

                listType.add(new CardItem(9009, title, isBold, contentDescription));
                // The first row of each group is built with expanded false and every later row
                // with true. In the TIME example above, the two rows get false and true.
                boolean expanded = false;
                for (BalancesSummaryResponse.DepositHolding type : accountTypes.get(accountType)) {


                    listType.add(buildAccountRow(type, allExpanded, response.getLocalCurrencyCode(), expanded));

                    expanded = true;
                }
            }

            // The disclaimer needs both the caller's flag and a non-empty process date, which is
            // formatted with a month name after the disclaimer text.
            if (isDisclaimerVisible && !TextUtils.isEmpty(response.getProcessDate())) {

                listType.add(new CardItem(9001));

                final String txtDisclaimer = String.format("%s %s.", getText("Txt_Disclaimer"),
                        FormatUtils.formatDateWithMonthName(response.getProcessDate()));
                listType.add(new CardItem(9003,
                        txtDisclaimer,
                        getText("Link_LearnMore"),
                        view -> onDisclaimerClicked(view), true, true, featureRules.isEnabled(), getText("Txt_Button")));
            }
        }

        rowsState.setValue(listType);
    }

    /**
     * Looks keys up in the WealthDashboard_260 section of the base class's contentMap. A missing,
     * null or empty value returns an empty string, and so does any exception such as a missing
     * section.
     */
    public String getText(String key) {
        String value;
        try {
            value = contentMap.get("WealthDashboard_260").get(key);
            return TextUtils.isEmpty(value) ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    public MutableLiveData<Boolean> getHeaderLoading() {
        return headerLoading;
    }

    public MutableLiveData<Boolean> getItemsLoading() {
        return itemsLoading;
    }

    public MutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

}
