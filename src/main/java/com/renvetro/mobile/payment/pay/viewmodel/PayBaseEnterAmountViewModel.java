/*
 * A base view model for payment amount entry. Many of its queries reload the payment rule config
 * for a payment type number and domestic flag through PaymentUtils.loadPaymentRuleConfig, then
 * read one switch, limit, currency entry or decimal count from it, with a fallback when the config
 * or the entry is missing. The amount checks are built from these queries: isAmountInRange uses
 * getMinimumAmount and getLimitValue, and isAmountValid adds caller-supplied caps when the
 * currency's limit check is supported. Account lists are grouped by synchronous RxJava pipelines
 * into header-keyed maps and published through the LiveEvent fields, which selectDefaultAccount
 * can then use. A one-second ticker and a transfer-limit request run as subscriptions registered
 * in the inherited composite disposable, while FX timer flags live in the shared data store cache.
 * Subclasses supply getErrorKey and can override the error key prefix and the fallback text hook.
 */
package com.renvetro.mobile.payment.pay.viewmodel;

import app.payment.qr.ErrorDialogHandler;
import app.payment.qr.PaymentUtils;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.payment.request3.AdhocPaymentRequest;

import rules.RulesManager;

import ixtenex.IxteNexManager;

import io.reactivex.rxjava3.observables.GroupedObservable;

import common.LiveEvent;

import common.SchedulerProvider;

import constants.PaymentConstants;

import app.logging2.Logger2;

import paymentapi.TransferService;



import io.reactivex.rxjava3.functions.BiConsumer;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.functions.Function;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.network.model.ErrorResponse;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionViewData;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.TransactionDetails;
import com.renvetro.mobile.payment.pay.data.response.DailyTransferLimitResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Single;

public abstract class PayBaseEnterAmountViewModel extends PayViewModel {

    public LiveEvent<PayBaseEnterAmountViewData> amountViewData = new LiveEvent<>();
    public LiveEvent<AccountData> selectedAccount = new LiveEvent<>();
    /**
     * accountGroups and savingsAccountGroups receive the header-keyed maps built by
     * groupAndSortAccounts and groupAccounts; selectedAccount receives the pick made by
     * selectDefaultAccount.
     */
    public LiveEvent<Map<String, List<AccountData>>> accountGroups = new LiveEvent<>();
    public LiveEvent<Map<String, List<AccountData>>> savingsAccountGroups = new LiveEvent<>();
    public LiveEvent<ApplicationException> error = new LiveEvent<>();
    protected Gson gson;
    protected RulesManager rulesManager;
    private LiveEvent<PaymentAccountSelectionViewData> accountSelectionData = new LiveEvent<>();
    private IxteNexManager remoteConfig;
    /**
     * timerRunning, timerFinished and timerEndTime are fed by the ticker in startTimer;
     * timerEndTime carries the tick count from zero, not a time stamp.
     */
    public LiveEvent<Boolean> timerRunning = new LiveEvent<>();
    public LiveEvent<Boolean> timerFinished = new LiveEvent<>();
    public LiveEvent<Long> timerEndTime = new LiveEvent<>();
    /**
     * The current ticker subscription. startTimer replaces it, and deactivateTimer and
     * activateTimer remove it from the composite; it stays null until the first startTimer.
     */
    private Disposable disposable;
    /**
     * Holds the latest limit response from fetchCustomerTransactionLimit and is exposed through
     * getTransferLimitLiveData.
     */
    private LiveEvent<DailyTransferLimitResponse> transferLimitResponse = new LiveEvent<>();
    /**
     * Only the six-argument constructor sets this; while it is null, fetchCustomerTransactionLimit
     * does nothing.
     */
    private TransferService limitService;

    /**
     * Seeds one group's accumulator: an immutable single-entry map whose only value is a fresh
     * mutable list, keyed by the group's key. addToHeaderGroup can still append to that list even
     * though the map itself cannot change.
     */
    private static Map newHeaderGroupMap(GroupedObservable streamFactory) throws Throwable {
        return Collections.singletonMap(streamFactory.getKey(), new ArrayList<>());
    }

    /**
     * The map holds no key other than the group's own, so this lookup always finds the seeded
     * list.
     */
    private static void addToHeaderGroup(GroupedObservable streamFactory, Map map, AccountData accountData) throws Throwable {
        ((ArrayList) map.get(streamFactory.getKey())).add(accountData);
    }

    /**
     * Turns one header-type group into a Single that emits {key → all its accounts} once the
     * source list is exhausted; that map is what the Observer in groupAccounts gets in onNext.
     */
    private static Single collectHeaderGroup(GroupedObservable streamFactory) throws Throwable {
        return streamFactory.collect(() -> newHeaderGroupMap(streamFactory),
                (BiConsumer<Map, AccountData>) (map, accountData) -> addToHeaderGroup(streamFactory, map, accountData));
    }

    /**
     * Same accumulator pattern as newHeaderGroupMap, used here for the LISTTYPE groups of
     * groupAndSortAccounts.
     */
    private static Map newListTypeGroupMap(GroupedObservable streamFactory) throws Throwable {
        return Collections.singletonMap(streamFactory.getKey(), new ArrayList<>());
    }

    private static void addToListTypeGroup(GroupedObservable streamFactory, Map map, AccountData accountData) throws Throwable {
        ((ArrayList) map.get(streamFactory.getKey())).add(accountData);
    }

    /**
     * Emits a single {LISTTYPE → accounts} map per group once the source is exhausted.
     */
    private static Single collectListTypeGroup(GroupedObservable streamFactory) throws Throwable {
        return streamFactory.collect(() -> newListTypeGroupMap(streamFactory),
                (BiConsumer<Map, AccountData>) (map, accountData) -> addToListTypeGroup(streamFactory, map, accountData));
    }

    /**
     * Returns the value of the first field config keyed "APIReqKey", which names the entry of the
     * caller's value map that holds this field's input; returns null when the group has no such
     * entry.
     */
    private String findApiReqKey(ArrayList<PaymentsRuleConfig.FieldConfig> arrayList) {
        for (PaymentsRuleConfig.FieldConfig fieldConfig : arrayList) {
            if (TextUtils.equals(fieldConfig.getKey(), "APIReqKey")) {
                return fieldConfig.getValue();
            }
        }
        return null;
    }

    /**
     * Orders limits by available amount ascending, then by limit class when the amounts compare
     * equal; e.g. (300, "B") comes before (300, "C"), which comes before (500, "A").
     */
    private static int compareLimitEntries(DailyTransferLimitResponse.AvailableLimit availableLimit, DailyTransferLimitResponse.AvailableLimit availableLimit2) {
        int compareTo = availableLimit.getAvailableLimitAmount().compareTo(availableLimit2.getAvailableLimitAmount());
        return compareTo == 0 ? availableLimit.getLimitClass().compareTo(availableLimit2.getLimitClass()) : compareTo;
    }

    /**
     * Returns the first config keyed "DisplayOnlyIf", or null. A non-null result makes
     * hasMissingRequiredField treat the field as conditional.
     */
    private PaymentsRuleConfig.FieldConfig findDisplayOnlyIfField(ArrayList<PaymentsRuleConfig.FieldConfig> arrayList) {
        for (PaymentsRuleConfig.FieldConfig fieldConfig : arrayList) {
            if (TextUtils.equals(fieldConfig.getKey(), "DisplayOnlyIf")) {
                return fieldConfig;
            }
        }
        return null;
    }

    /**
     * Sorts the group's own listing in place, so the response object keeps the new order after
     * getFirstLimitValue returns.
     */
    private void sortLimitEntries(DailyTransferLimitResponse.PaymentLimitGroup paymentLimitGroup) {
        Collections.sort(paymentLimitGroup.getPaymentLimitListing(),
                (DailyTransferLimitResponse.AvailableLimit availableLimit, DailyTransferLimitResponse.AvailableLimit availableLimit2) -> compareLimitEntries(availableLimit, availableLimit2));
    }

    /**
     * Default content section for the lookup in getAlertMessage. A subclass can return another
     * section, and an empty string makes getAlertMessage return the default text.
     */
    protected String getErrorKeyPrefix() {
        return "Error_100";
    }

    /**
     * This form leaves limitService null, so limit fetching is off for view models built this way.
     */
    public PayBaseEnterAmountViewModel(StorageSession storageSession, ContentApi contentApi, Gson gson, RulesManager rulesManager, IxteNexManager ixteNexManager) {
        super(storageSession, contentApi, rulesManager, gson);
        this.gson = gson;
        this.rulesManager = rulesManager;
        this.remoteConfig = ixteNexManager;
    }

    /**
     * Only this form sets limitService, which enables fetchCustomerTransactionLimit.
     */
    public PayBaseEnterAmountViewModel(StorageSession storageSession, ContentApi contentApi, Gson gson, RulesManager rulesManager, IxteNexManager ixteNexManager, TransferService transferService) {
        super(storageSession, contentApi, rulesManager, gson);
        this.gson = gson;
        this.rulesManager = rulesManager;
        this.remoteConfig = ixteNexManager;
        this.limitService = transferService;
    }

    public PaymentAccountSelectionViewData getAccountSelection() {
        return null;
    }

    /**
     * Like most rule checks below, this reloads the type's config on each call and answers false
     * when no config exists for the type and domestic flag.
     */
    public boolean isSplitAllowed(int i, boolean z) {
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, z, this.rulesManager, this.gson);
        return loadPaymentRuleConfig != null && loadPaymentRuleConfig.isSplitPaymentAllowed();
    }

    /**
     * Answers from the retry config, exactly as isTimerEnabled does.
     */
    public boolean isDomesticTransferAllowed(int i, boolean z) {
        return isTimerEnabled(i, z);
    }

    public boolean isConfirmationRequired(int i, boolean z) {
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, z, this.rulesManager, this.gson);
        boolean z2 = loadPaymentRuleConfig != null;
        return z2 && loadPaymentRuleConfig.isConfirmationRequired();
    }

    public boolean isCurrencyConversionAllowed(int i, boolean z) {
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, z, this.rulesManager, this.gson);
        return loadPaymentRuleConfig != null && loadPaymentRuleConfig.isCurrencyConversionEnabled();
    }

    public boolean isRecipientRequired(int i, boolean z) {
        PaymentsRuleConfig config = getConfig(i, z);
        return config != null && config.isRecipientFieldRequired();
    }

    /**
     * Unlike the neighbouring checks, a missing config counts as support, so every payee type
     * passes when no rule config exists.
     */
    public boolean isPayeeSupported(int i, boolean z, String str) {
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, z, this.rulesManager, this.gson);
        return loadPaymentRuleConfig == null || loadPaymentRuleConfig.isPayeeTypeSupported(str);
    }

    /**
     * Returns the additional-field group whose field name equals str. Returns null when the
     * config, its additional fields or its field list is missing, or when no name matches.
     */
    public PaymentsRuleConfig.FieldListConfig findFieldGroup(String str, int i, boolean z) {
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, z, this.rulesManager, this.gson);
        if (loadPaymentRuleConfig != null && loadPaymentRuleConfig.getAdditionalFields() != null && loadPaymentRuleConfig.getAdditionalFields().getFieldList() != null) {
            for (PaymentsRuleConfig.FieldListConfig fieldListConfig : loadPaymentRuleConfig.getAdditionalFields().getFieldList()) {
                if (TextUtils.equals(fieldListConfig.getFieldName(), str)) {
                    return fieldListConfig;
                }
            }
        }
        return null;
    }

    /**
     * Walks the field names and returns true at the first required value missing from map; a null
     * map always gives false. An unconditional field is missing when its "APIReqKey" entry is
     * absent or not a non-empty String. A field with a "DisplayOnlyIf" entry is required only when
     * a criterion field's current value is among that criterion's values. E.g. a criterion whose
     * field reads "beneficiaryResidentFlag", values ["RESIDENT"], map flag "Y" and an empty own
     * value gives true.
     */
    public boolean hasMissingRequiredField(PaymentPreConfirmationData paymentPreConfirmationData, ArrayList<String> arrayList, Map<String, Object> map) {
        if (map != null) {
            Iterator<String> it = arrayList.iterator();
            while (it.hasNext()) {
                String next = it.next();
                PaymentsRuleConfig.FieldListConfig findFieldGroup = findFieldGroup(next, paymentPreConfirmationData.getPaymentType(), paymentPreConfirmationData.isDomesticTransfer());
                ArrayList<PaymentsRuleConfig.FieldConfig> arrayList2 = new ArrayList<>(findFieldGroup.getFieldConfig());
                String findApiReqKey = findApiReqKey(arrayList2);
                // Non-String values, a missing key included, count as empty here.
                String str2 = map.get(findApiReqKey) instanceof String ? (String) map.get(findApiReqKey) : "";
                PaymentsRuleConfig.FieldConfig findDisplayOnlyIfField = findDisplayOnlyIfField(arrayList2);
                if (findDisplayOnlyIfField != null) {
                    if (findDisplayOnlyIfField.getCriteria() != null && findDisplayOnlyIfField.getCriteria().size() > 0) {
                        for (PaymentsRuleConfig.CriteriaConfig criteriaConfig : findDisplayOnlyIfField.getCriteria()) {
                            String str = "";
                            // Looks up the criterion's own field group to learn which map key
                            // holds its current value; if there are several "APIReqKey" entries,
                            // the last one wins.
                            ArrayList<PaymentsRuleConfig.FieldConfig> arrayList3 = new ArrayList<>(findFieldGroup(criteriaConfig.getKey(), paymentPreConfirmationData.getPaymentType(), paymentPreConfirmationData.isDomesticTransfer()).getFieldConfig());
                            for (PaymentsRuleConfig.FieldConfig fieldConfig : arrayList3) {
                                if (TextUtils.equals(fieldConfig.getKey(), "APIReqKey")) {
                                    str = (String) map.get(fieldConfig.getValue());
                                    // The resident flag is stored as "Y" or "N" while criteria
                                    // list the words, so the flag is mapped before matching; any
                                    // other value is compared as it is.
                                    if (TextUtils.equals(fieldConfig.getValue(), "beneficiaryResidentFlag")) {
                                        if (TextUtils.equals(str, "Y")) {
                                            str = "RESIDENT";
                                        } else if (TextUtils.equals(str, "N")) {
                                            str = "NONRESIDENT";
                                        }
                                    }
                                }
                            }
                            for (String str3 : criteriaConfig.getValues()) {
                                // Only a criterion match paired with an empty own value counts as
                                // missing; a match with a filled value moves on to the next
                                // criterion.
                                if (TextUtils.equals(str3, str) && TextUtils.isEmpty(str2)) {
                                    return true;
                                }
                            }
                        }
                    }
                } else {
                    String findApiReqKey2 = findApiReqKey(arrayList2);
                    String str4 = map.get(findApiReqKey2) instanceof String ? (String) map.get(findApiReqKey2) : str2;
                    if (TextUtils.isEmpty(str4)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads the non-domestic config; an empty or missing symbol falls back to the default text, as
     * getSecondaryTitleText does for its title.
     */
    public String getTitleText(int i) {
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, false, this.rulesManager, this.gson);
        String billerCurrencySymbol = loadPaymentRuleConfig != null ? loadPaymentRuleConfig.getBillerCurrencySymbol() : null;
        return TextUtils.isEmpty(billerCurrencySymbol) ? PaymentConstants.DefaultStrings.DEFAULT_TEXT : billerCurrencySymbol;
    }

    public String getSecondaryTitleText(int i) {
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, false, this.rulesManager, this.gson);
        String secondaryTitle = loadPaymentRuleConfig != null ? loadPaymentRuleConfig.getSecondaryTitle() : null;
        return TextUtils.isEmpty(secondaryTitle) ? PaymentConstants.DefaultStrings.DEFAULT_TEXT : secondaryTitle;
    }

    /**
     * Returns the first exotic currency entry whose code equals str. A null str never matches, so
     * the result is then null.
     */
    public PaymentsRuleConfig.CurrencyList getCurrencyListFor(int i, boolean z, String str) {
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, z, this.rulesManager, this.gson);
        if (loadPaymentRuleConfig != null) {
            List<PaymentsRuleConfig.CurrencyList> exoticCurrencyList = loadPaymentRuleConfig.getExoticCurrencyList();
            if (exoticCurrencyList != null) {
                for (PaymentsRuleConfig.CurrencyList currencyList : exoticCurrencyList) {
                    if (str != null && str.equals(currencyList.getCurrencyCode())) {
                        return currencyList;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the config's list when it has entries and a new empty list otherwise, so callers can
     * iterate without a null check.
     */
    public List<PaymentsRuleConfig.CurrencyList> getCurrencyList(int i, boolean z) {
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, z, this.rulesManager, this.gson);
        ArrayList arrayList = new ArrayList();
        return (loadPaymentRuleConfig == null || loadPaymentRuleConfig.getCurrencyList() == null || loadPaymentRuleConfig.getCurrencyList().isEmpty()) ? arrayList : loadPaymentRuleConfig.getCurrencyList();
    }

    public String getEmptyString() {
        return PaymentConstants.DefaultStrings.DEFAULT_TEXT;
    }

    public String getBlankText() {
        return PaymentConstants.DefaultStrings.DEFAULT_TEXT;
    }

    public String getPlaceholderValue() {
        return PaymentConstants.DefaultStrings.DEFAULT_TEXT;
    }

    public String getFallbackText(String str) {
        return getFallbackValue(str);
    }

    public String getNullText() {
        return PaymentConstants.DefaultStrings.DEFAULT_TEXT;
    }

    public String getEmptyLabel() {
        return PaymentConstants.DefaultStrings.DEFAULT_TEXT;
    }

    /**
     * getFallbackText, getHintText, getLabelText, getSubtitleText, getMinimumCurrencyLabel and
     * getTimerFxBookedText all route through this hook, so a subclass that overrides it changes
     * all of them at once; here the key is ignored.
     */
    public String getFallbackValue(String str) {
        return PaymentConstants.DefaultStrings.DEFAULT_TEXT;
    }

    public String getDefaultLabel() {
        return PaymentConstants.DefaultStrings.DEFAULT_TEXT;
    }

    public String getHintText(String str) {
        return getFallbackValue(str);
    }

    public String getLabelText(String str) {
        return getFallbackValue(str);
    }

    public String getSubtitleText(String str) {
        return getFallbackValue(str);
    }

    /**
     * The domestic flag z is part of the lookup here, while isPromptEnabled always reads the
     * non-domestic config.
     */
    public boolean hasPromptConfigFlag(int i, boolean z) {
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, z, this.rulesManager, this.gson);
        return loadPaymentRuleConfig != null && loadPaymentRuleConfig.isPromptConfigured();
    }

    public boolean isPromptEnabled(int i) {
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, false, this.rulesManager, this.gson);
        return loadPaymentRuleConfig != null && loadPaymentRuleConfig.isPromptEnabled();
    }

    public String getDefaultDescription() {
        return PaymentConstants.DefaultStrings.DEFAULT_TEXT;
    }

    /**
     * Returns the allowed-decimals string from the config, or the default value when there is no
     * config or no entry; getDecimalPlaces parses the result.
     */
    public String getDisplayText(int i, boolean z) {
        PaymentsRuleConfig config = getConfig(i, z);
        return (config == null || config.getAllowedDecimalInAmountEntry() == null) ? PaymentConstants.DefaultStrings.DEFAULT_VALUE : config.getAllowedDecimalInAmountEntry();
    }

    public Boolean getDisplayFlag(int i, boolean z) {
        return PaymentUtils.loadPaymentRuleConfig(i, z, this.rulesManager, this.gson).isDisplayEnabled();
    }

    public boolean hasFieldList(int i) {
        return getConfig(i, false).getFieldRequirements() != null;
    }

    public boolean isAmountOptionEnabled(int i, boolean z) {
        PaymentsRuleConfig config = getConfig(i, z);
        return config != null && config.isAmountOptionEnabled();
    }

    public boolean isSpecialRateApplied(int i, boolean z) {
        PaymentsRuleConfig config = getConfig(i, z);
        return config != null && config.isSpecialRateApplicable();
    }

    public PaymentsRuleConfig getConfig(int i, boolean z) {
        return PaymentUtils.loadPaymentRuleConfig(i, z, this.rulesManager, this.gson);
    }

    /**
     * Chooses the account to preselect, in this order. With an account id, it takes the first
     * account in list carrying that id, and sets nothing if none matches. With no id and no
     * groups, it builds a blank account that carries only the default currency code. Next comes
     * the first account under "SAVINGS_HEADER", and failing that the first account of the map's
     * first key. E.g. {"A": [x, y], "B": [z]} picks x when the map keeps insertion order, as the
     * LinkedHashMap from groupAccounts does.
     */
    public void selectDefaultAccount(Map<String, List<AccountData>> map, List<AccountData> list, String str) {
        if (str != null) {
            for (AccountData accountData : list) {
                if (TextUtils.equals(str, accountData.getAccountId())) {
                    this.selectedAccount.setValue(accountData);
                    return;
                }
            }
        } else if (map == null || map.isEmpty()) {
            AccountData accountData2 = new AccountData();
            accountData2.setCurrencyCode(PaymentConstants.AccountCurrencyStrings.DEFAULT_CODE);
            this.selectedAccount.setValue(accountData2);
        } else if (map.containsKey("SAVINGS_HEADER")) {
            // A savings group that is present but empty sets nothing; it does not fall through to
            // the other groups.
            if (map.get("SAVINGS_HEADER") != null && map.get("SAVINGS_HEADER").size() > 0) {
                this.selectedAccount.setValue(map.get("SAVINGS_HEADER").get(0));
            }
        } else {
            Iterator<String> it = map.keySet().iterator();
            if (it.hasNext()) {
                String next = it.next();
                if (map.get(next) != null && map.get(next).size() > 0) {
                    this.selectedAccount.setValue(map.get(next).get(0));
                }
            }
        }
    }

    /**
     * True while tick < j/1000 − j2/1000, each division truncating toward zero before the
     * subtraction; e.g. j = 65 999 and j2 = 5 000 give 65 − 5 = 60, so ticks 0 through 59 pass.
     */
    private static boolean isTimerExpired(long j, long j2, Long l) throws Throwable {
        return l.longValue() < (j / 1000) - (j2 / 1000);
    }

    /**
     * Starts a one-second ticker, observed on the main thread, that runs until the tick reaches
     * j2/1000 − j/1000. E.g. startTimer(5 000, 65 000) publishes ticks 0 to 60, completes on tick
     * 60 and then marks timerFinished. A bound of zero or less ends the stream on the first tick,
     * about one second after the call. The previous ticker is taken out of the composite first, so
     * a restart replaces it.
     */
    public void startTimer(final long j, final long j2) {
        Disposable disposable = this.disposable;
        if (disposable != null) {
            getCompositeDisposable().remove(this.disposable);
        }
        // doOnNext comes before takeWhile, so every tick, including the one that fails the test,
        // is published to timerEndTime first. The ticks count up from zero, and the stream
        // continues only while the tick is below the whole-second bound. Note that startTimer
        // passes its arguments to isTimerExpired in swapped order.
        this.disposable = Observable.interval(1L, TimeUnit.SECONDS).observeOn(SchedulerProvider.mainThread())
                .doOnNext(tick -> onTimerTick(tick))
                .takeWhile(tick -> isTimerExpired(j2, j, tick))
                .doOnComplete(() -> onTimerFinished())
                .subscribe();
        // Keeping the ticker in the same composite lets deactivateTimer and activateTimer remove
        // it later.
        getCompositeDisposable().add(this.disposable);
    }

    /**
     * Runs for every tick, before the bound test decides whether the stream goes on.
     */
    private void onTimerTick(Long l) throws Throwable {
        this.timerRunning.setValue(Boolean.TRUE);
        this.timerEndTime.setValue(l);
    }

    private void onTimerFinished() throws Throwable {
        this.timerRunning.setValue(Boolean.TRUE);
        this.timerFinished.setValue(Boolean.TRUE);
    }

    /**
     * Removes the ticker from the composite and reports timerRunning false. timerFinished is not
     * published, so observers can tell a stop from an expiry.
     */
    public void deactivateTimer() {
        Disposable disposable = this.disposable;
        if (disposable != null) {
            getCompositeDisposable().remove(this.disposable);
        }
        this.timerRunning.setValue(Boolean.FALSE);
    }

    /**
     * Removes the current ticker as deactivateTimer does, but reports timerRunning true; no new
     * ticker starts until startTimer is called again.
     */
    public void activateTimer() {
        Disposable disposable = this.disposable;
        if (disposable != null) {
            getCompositeDisposable().remove(this.disposable);
        }
        this.timerRunning.setValue(Boolean.TRUE);
    }

    /**
     * Reads the data store cache held by the parent class; the FX timer keys below are stored
     * there.
     */
    private Object getCachedItem(String key) {
        return dataStore.getCache().getItem(key);
    }

    /**
     * True only when the enabled flag is stored as true and a positive end time is stored. Each
     * null check comes before its cast, so a missing key yields false instead of an unboxing
     * failure.
     */
    public boolean isFxTimerRunning() {
        return getCachedItem("IS_TIMER_FX_ENABLED") != null && (Boolean) getCachedItem("IS_TIMER_FX_ENABLED")
                && getCachedItem("TIMER_END_TIME") != null && (Long) getCachedItem("TIMER_END_TIME") > 0L;
    }

    /**
     * Removes all four FX timer keys, the two reset flags included, so isFxTimerRunning reports
     * false afterwards.
     */
    public void clearFxTimerData() {
        dataStore.getCache().deleteItem("IS_TIMER_FX_ENABLED");
        dataStore.getCache().deleteItem("IS_TIMER_RESET_FROM_PREPROCESS");
        dataStore.getCache().deleteItem("IS_TIMER_RESET_REQUIRED");
        dataStore.getCache().deleteItem("TIMER_END_TIME");
    }

    /**
     * Requests the customer's transfer limit for a payment type string and an adhoc-payee flag.
     * The call runs on the I/O scheduler and results come back on the main thread. The loading
     * flag goes on at subscription and off in doFinally, whether the call succeeds, fails or is
     * disposed. A successful response is published to transferLimitResponse, and the subscription
     * joins the composite with the others.
     */
    public void fetchCustomerTransactionLimit(String str, boolean z) {
        if (this.limitService != null) {
            AdhocPaymentRequest adhocPaymentRequest = new AdhocPaymentRequest("payments", "getCustomerTransactionLimit",
                    "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/payees/transactions/limits/retrieve");
            AdhocPaymentRequest.AdhocPaymentFlags params = new AdhocPaymentRequest.AdhocPaymentFlags();
            params.setPaymentType(str);
            params.setPayeeAdhocFlag(z);
            adhocPaymentRequest.setReqParam(params);
            Disposable limitDisposable = this.limitService.fetchDailyTransferLimit(adhocPaymentRequest)
                    .doOnSubscribe(subscription -> onLimitRequestSubscribed(subscription))
                    .doFinally(() -> onLimitRequestFinished())
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(response -> onTransferLimitReceived(response), new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            // Failures leave the current limit untouched.
                        }
                    });
            getCompositeDisposable().add(limitDisposable);
        }
    }

    private void onLimitRequestSubscribed(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onLimitRequestFinished() throws Throwable {
        setIsLoading(false);
    }

    private void onTransferLimitReceived(ApiResponseWrapperAlt apiResponseWrapperAlt) throws Throwable {
        DailyTransferLimitResponse dailyTransferLimitResponse = (DailyTransferLimitResponse) apiResponseWrapperAlt.getResponseData();
        this.transferLimitResponse.setValue(dailyTransferLimitResponse);
    }

    public LiveEvent<DailyTransferLimitResponse> getTransferLimitLiveData() {
        return this.transferLimitResponse;
    }

    /**
     * Copies the entered reference, currency, date, status, amount and code into a new
     * TransactionDetails; description and remarks come from the two string arguments, in that
     * order.
     */
    public TransactionDetails buildPaymentRequest(PayBaseEnterAmountViewData payBaseEnterAmountViewData, String str, String str2) {
        TransactionDetails transactionDetails = new TransactionDetails();
        transactionDetails.setReferenceNumber(payBaseEnterAmountViewData.getReferenceNumber());
        transactionDetails.setCurrency(payBaseEnterAmountViewData.getCurrency());
        transactionDetails.setDate(payBaseEnterAmountViewData.getDate());
        transactionDetails.setStatus(payBaseEnterAmountViewData.getStatus());
        transactionDetails.setAmount(payBaseEnterAmountViewData.getAmount());
        transactionDetails.setDescription(str);
        transactionDetails.setRemarks(str2);
        transactionDetails.setCode(payBaseEnterAmountViewData.getCode());
        return transactionDetails;
    }

    /** The optional rate fields of the type; the payee kind and currency pick no other list. */
    public List<String> getOptionalFieldNames(int i, boolean z, String currencyCode) {
        return getOptionalFieldNames(i);
    }

    private List<String> getOptionalFieldNames(int i) {
        PaymentsRuleConfig config = getConfig(i, false);
        return (config == null || config.getFieldRequirements() == null) ? new ArrayList<>() : config.getFieldRequirements().getOptionalFields();
    }

    /**
     * Both requirement lists come from the non-domestic config, with a new empty list when the
     * config or its requirement block is missing. groupAndSortAccounts uses the required list as a
     * currency order and the optional list as a sub-account group order.
     */
    private List<String> getRequiredFieldNames(int i) {
        PaymentsRuleConfig config = getConfig(i, false);
        return (config == null || config.getFieldRequirements() == null) ? new ArrayList<>() : config.getFieldRequirements().getRequiredFields();
    }

    // Accounts whose currency appears in the ordering list form the sequence group.
    private static Object getListType(List list, AccountData accountData) throws Throwable {
        if (list.contains(accountData.getCurrencyCode())) {
            return LISTTYPE.SEQUENCELIST;
        }
        return LISTTYPE.OTHERLIST;
    }

    /**
     * Splits the accounts into those whose currency code is in the type's required-field list and
     * all others, then orders each part. When both field lists have entries, the first part sorts
     * by the currency's position in that list, then by sub-account group position in the optional
     * list. The rest sorts by currency code. E.g. required ["SGD", "USD"] turns USD, EUR, SGD, AUD
     * into SGD, USD, AUD, EUR. No scheduler is involved, so everything finishes inside this call.
     */
    public void groupAndSortAccounts(List<AccountData> list, final boolean z, int i, final String str) {
        final List<String> requiredFieldNames = getRequiredFieldNames(i);
        final List<String> optionalFieldNames = getOptionalFieldNames(i);
        final List<AccountData> arrayList2 = new ArrayList<>();
        final List<AccountData> arrayList = new ArrayList<>();
        Function<AccountData, Object> listTypeSelector = accountData -> getListType(requiredFieldNames, accountData);
        Observable.fromIterable(list).groupBy(listTypeSelector).flatMapSingle(streamFactory -> collectListTypeGroup(streamFactory)).subscribe(new Observer<Map<Object, ArrayList<AccountData>>>() {
            // Compares balances the other way round, so the larger balance sorts first.
            private int compareByBalanceDesc(AccountData accountData, AccountData accountData2) {
                return Double.compare(accountData2.getBalance(), accountData.getBalance());
            }

            private Integer indexOfCurrency(List list2, Object obj) {
                return list2.indexOf(((AccountData) obj).getCurrencyCode());
            }

            // Orders by each sub-account group's position in list2: a listed group goes before an
            // unlisted one, and two unlisted groups tie. E.g. with list2 ["P", "Q"], comparing Q
            // with P gives 1 − 0 = 1, so P sorts first.
            private int compareSubAccountGroup(List list2, Object obj, Object obj2) {
                AccountData accountData = (AccountData) obj;
                AccountData accountData2 = (AccountData) obj2;
                if (list2.contains(accountData.getSubAccountGroup()) && list2.contains(accountData2.getSubAccountGroup())) {
                    return list2.indexOf(accountData.getSubAccountGroup()) - list2.indexOf(accountData2.getSubAccountGroup());
                }
                if (list2.contains(accountData.getSubAccountGroup())) {
                    return -1;
                }
                return list2.contains(accountData2.getSubAccountGroup()) ? 1 : 0;
            }

            private int compareCurrencyCode(AccountData accountData, AccountData accountData2) {
                return accountData.getCurrencyCode().compareTo(accountData2.getCurrencyCode());
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Map<Object, ArrayList<AccountData>> map) {
                // Each map holds one LISTTYPE key. Sequence accounts go to arrayList and the rest
                // to arrayList2, and each list is re-sorted after every addition, so the order
                // holds whichever group arrives first.
                for (Object obj : map.keySet()) {
                    if (obj instanceof LISTTYPE && obj.equals(LISTTYPE.SEQUENCELIST)) {
                        ArrayList<AccountData> arrayList3 = map.get(obj) != null ? map.get(obj) : new ArrayList<>();
                        arrayList.addAll(arrayList3);
                        // With either list empty, the sequence accounts keep their input order.
                        if (!requiredFieldNames.isEmpty() && !optionalFieldNames.isEmpty()) {
                            Comparator<Object> comparator = Comparator.comparing((Object obj2) -> indexOfCurrency(requiredFieldNames, obj2))
                                    .thenComparing((obj2, obj3) -> compareSubAccountGroup(optionalFieldNames, obj2, obj3));
                            arrayList.sort(comparator);
                        }
                        continue;
                    }
                    ArrayList<AccountData> arrayList4 = map.get(obj) != null ? map.get(obj) : new ArrayList<>();
                    if (arrayList4 != null) {
                        arrayList2.addAll(arrayList4);
                        arrayList2.sort((accountData, accountData2) -> compareCurrencyCode(accountData, accountData2));
                    }
                }
            }

            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onComplete() {
                // Sequence accounts come first, followed by all other accounts, in one list.
                arrayList.addAll(arrayList2);
                Map<String, List<AccountData>> hashMap = new HashMap<>();
                // With z, the combined list is published under "SAVINGS_HEADER". Otherwise a
                // balance-descending copy of the original input is grouped by currency through
                // groupAccountsByCurrency with str, and that is published instead.
                if (z) {
                    hashMap.put("SAVINGS_HEADER", arrayList);
                    PayBaseEnterAmountViewModel.this.savingsAccountGroups.setValue(hashMap);
                } else {
                    List<AccountData> arrayList3 = new ArrayList<>(list);
                    arrayList3.sort((accountData, accountData2) -> compareByBalanceDesc(accountData, accountData2));
                    hashMap.put("SAVINGS_HEADER", PayBaseEnterAmountViewModel.this.groupAccountsByCurrency(arrayList3, str, null));
                    PayBaseEnterAmountViewModel.this.accountGroups.setValue(hashMap);
                }
            }
        });
    }

    /**
     * Groups by header type with no currency hints and no product types to leave out.
     */
    public void sortAccounts(List<AccountData> list, boolean z) {
        groupAccounts(list, z, null, null, null);
    }

    /**
     * Same grouping, with list2 as the product types to leave out when the default-source
     * exception is on.
     */
    public void groupAccountsByFilter(List<AccountData> list, boolean z, List<String> list2) {
        groupAccounts(list, z, null, null, list2);
    }

    /**
     * Groups accounts by header type into an insertion-ordered map. Without z, accounts whose
     * product type is in list2 are left out when isDefaultSofExceptionEnabled holds. The rest is
     * pre-sorted by the inherited sortAccounts, and each header group is then reshaped by
     * groupAccountsByCurrency with str and str2 before accountGroups is set. With z, no account is
     * dropped; only the "SAVINGS_HEADER" group is re-sorted before savingsAccountGroups is set.
     */
    public void groupAccounts(List<AccountData> list, final boolean z, final String str, final String str2, final List<String> list2) {
        final List<AccountData> arrayList2 = new ArrayList<>();
        final List<AccountData> arrayList = new ArrayList<>();
        arrayList2.addAll(list);
        if (!z) {
            if (isDefaultSofExceptionEnabled()) {
                for (AccountData accountData : list) {
                    // The break stops at the first product type an account matches, so each
                    // account is added to the left-out list at most once.
                    for (String productType : list2) {
                        if (accountData.getProductType() != null && accountData.getProductType().equals(productType)) {
                            arrayList.add(accountData);
                            break;
                        }
                    }
                }
                // The left-out accounts are removed from the list to group, so they appear in no
                // header group.
                arrayList2.removeAll(arrayList);
            }
            sortAccounts(arrayList2);
        }
        final Map<String, List<AccountData>> linkedHashMap = new LinkedHashMap<>();
        Observable.fromIterable(arrayList2).groupBy(AccountData::getHeaderType).flatMapSingle(streamFactory -> collectHeaderGroup(streamFactory)).subscribe(new Observer<Map<Object, ArrayList<AccountData>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onNext(Map<Object, ArrayList<AccountData>> map) {
                // The first map for a header key is stored as it is; a later map for a key already
                // present adds only its first account.
                for (Object obj : map.keySet()) {
                    if (linkedHashMap.containsKey(obj)) {
                        if (map.get(obj) != null && map.get(obj).size() > 0) {
                            linkedHashMap.get(obj).add(map.get(obj).get(0));
                        }
                    } else {
                        linkedHashMap.put((String) obj, map.get(obj));
                    }
                }
            }

            @Override
            public void onComplete() {
                if (!z) {
                    // Replacing the value of a key already in the map leaves the map's key order
                    // unchanged.
                    for (String key : linkedHashMap.keySet()) {
                        List<AccountData> list3 = linkedHashMap.get(key);
                        List<AccountData> list4 = PayBaseEnterAmountViewModel.this.groupAccountsByCurrency(list3, str, str2);
                        linkedHashMap.put(key, list4);
                    }
                    PayBaseEnterAmountViewModel.this.accountGroups.setValue(linkedHashMap);
                    return;
                }
                if (linkedHashMap.containsKey("SAVINGS_HEADER")) {
                    // Higher account type codes come first; e.g. codes 1, 3, 2 sort to 3, 2, 1,
                    // and equal codes keep their order because Collections.sort is stable.
                    Collections.sort(linkedHashMap.get("SAVINGS_HEADER"), new Comparator<AccountData>() {
                        @Override
                        public int compare(AccountData accountData, AccountData accountData2) {
                            if (accountData.getAccountTypeCode() < accountData2.getAccountTypeCode()) {
                                return 1;
                            }
                            if (accountData.getAccountTypeCode() > accountData2.getAccountTypeCode()) {
                                return -1;
                            }
                            return 0;
                        }
                    });
                }
                PayBaseEnterAmountViewModel.this.savingsAccountGroups.setValue(linkedHashMap);
            }
        });
    }

    /**
     * Returns the maximum input amount of the first currency entry matching str, parsed as a
     * double. Gives 0 when there is no config, no match, a null str or an empty maximum, and the
     * range checks read 0 as no upper limit. A non-numeric maximum throws NumberFormatException to
     * the caller.
     */
    public double getLimitValue(int i, boolean z, String str) {
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, z, this.rulesManager, this.gson);
        double d = 0.0d;
        if (loadPaymentRuleConfig != null && loadPaymentRuleConfig.getCurrencyConfig() != null) {
            for (PaymentsRuleConfig.CurrencyConfig2 currencyConfig22 : loadPaymentRuleConfig.getCurrencyConfig()) {
                if (str != null && str.equals(currencyConfig22.getCurrencyCode())) {
                    if (currencyConfig22.getMaximumInputAmount() != null && !TextUtils.isEmpty(currencyConfig22.getMaximumInputAmount())) {
                        d = Double.parseDouble(currencyConfig22.getMaximumInputAmount());
                    }
                    return d;
                }
            }
        }
        return d;
    }

    /**
     * Returns the first matching currency's minimum, or 0.01 when the config, its currency entries
     * or a match is missing.
     */
    public double getMinimumAmount(int i, boolean z, String str) {
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, z, this.rulesManager, this.gson);
        if (loadPaymentRuleConfig == null || loadPaymentRuleConfig.getCurrencyConfig() == null) {
            return 0.01d;
        }
        for (PaymentsRuleConfig.CurrencyConfig2 currencyConfig22 : loadPaymentRuleConfig.getCurrencyConfig()) {
            if (str != null && str.equals(currencyConfig22.getCurrencyCode())) {
                return currencyConfig22.getMinimumInputAmount();
            }
        }
        return 0.01d;
    }

    /**
     * Formats the matching currency's maximum with that currency's decimal count from
     * getMaxAmountForType; gives "0" when nothing matches or the maximum is empty.
     */
    public String getFormattedLimit(int i, boolean z, String str) {
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, z, this.rulesManager, this.gson);
        String formatted = "0";
        if (loadPaymentRuleConfig != null && loadPaymentRuleConfig.getCurrencyConfig() != null) {
            for (PaymentsRuleConfig.CurrencyConfig2 currencyConfig2 : loadPaymentRuleConfig.getCurrencyConfig()) {
                if (str != null && str.equals(currencyConfig2.getCurrencyCode())) {
                    if (currencyConfig2.getMaximumInputAmount() != null && !TextUtils.isEmpty(currencyConfig2.getMaximumInputAmount())) {
                        formatted = PaymentUtils.formatAmountForDisplay(Double.parseDouble(currencyConfig2.getMaximumInputAmount()), getMaxAmountForType(i, z, str));
                    }
                    return formatted;
                }
            }
        }
        return formatted;
    }

    /**
     * Formats the matching minimum with the currency's decimal count. For bill payments the
     * currency code and a space go in front, e.g. str "HKD" gives "HKD " followed by the formatted
     * minimum. Without a match the plain string "0.01" comes back, with no prefix.
     */
    public String getFormattedMinimum(int i, boolean z, String str) {
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, z, this.rulesManager, this.gson);
        if (loadPaymentRuleConfig != null && loadPaymentRuleConfig.getCurrencyConfig() != null) {
            for (PaymentsRuleConfig.CurrencyConfig2 currencyConfig2 : loadPaymentRuleConfig.getCurrencyConfig()) {
                if (str != null && str.equals(currencyConfig2.getCurrencyCode())) {
                    return isBillPayment() ? new StringBuffer().append(str).append(" ").append(PaymentUtils.formatAmountForDisplay(currencyConfig2.getMinimumInputAmount(), getMaxAmountForType(i, z, str))).toString() : PaymentUtils.formatAmountForDisplay(currencyConfig2.getMinimumInputAmount(), getMaxAmountForType(i, z, str));
                }
            }
        }
        return "0.01";
    }

    /**
     * A non-empty allowed-decimals entry wins and is parsed as an int; otherwise the per-currency
     * display decimal count is used.
     */
    public int getDecimalPlaces(int i, boolean z, String str) {
        String displayText = getDisplayText(i, z);
        return !TextUtils.isEmpty(displayText) ? Integer.parseInt(displayText) : getMaxAmountForType(i, z, str);
    }

    /**
     * Returns the displayDecimalCount of the first currency entry matching str, parsed as an int.
     * Gives 2 when str, the config or a match is missing, or when the count is empty.
     */
    @Override
    public int getMaxAmountForType(int i, boolean z, String str) {
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, z, this.rulesManager, this.gson);
        int i2 = 2;
        if (str != null && loadPaymentRuleConfig != null && loadPaymentRuleConfig.getCurrencyConfig() != null) {
            for (PaymentsRuleConfig.CurrencyConfig2 currencyConfig2 : loadPaymentRuleConfig.getCurrencyConfig()) {
                if (str.equals(currencyConfig2.getCurrencyCode())) {
                    if (currencyConfig2.getDisplayDecimalCount() != null && !TextUtils.isEmpty(currencyConfig2.getDisplayDecimalCount())) {
                        i2 = Integer.parseInt(currencyConfig2.getDisplayDecimalCount());
                    }
                    return i2;
                }
            }
        }
        return 2;
    }

    /**
     * Returns the limit class with the smallest available amount, after sorting the listing in
     * place; an empty or null listing gives "". E.g. (500, "A") and (200, "B") give "B".
     */
    public String getFirstLimitValue(DailyTransferLimitResponse.PaymentLimitGroup paymentLimitGroup) {
        if (paymentLimitGroup.getPaymentLimitListing() == null || paymentLimitGroup.getPaymentLimitListing().size() <= 0) {
            return "";
        }
        sortLimitEntries(paymentLimitGroup);
        return ((DailyTransferLimitResponse.AvailableLimit) paymentLimitGroup.getPaymentLimitListing().get(0)).getLimitClass();
    }

    private static void dismissSheet(CitiBottomSheet citiBottomSheet, View view) {
        citiBottomSheet.dismiss();
    }

    /**
     * With no context, nothing is shown and null is returned. The sheet uses the fixed layout name
     * and the error icon, with str and str2 passed before the icon and str3 and str4 after it; its
     * secondary button only dismisses it.
     */
    public CitiBottomSheet showBottomSheet(Context context, String str, String str2, String str3, String str4) {
        CitiBottomSheet citiBottomSheet;
        if (context != null) {
            citiBottomSheet = new CitiBottomSheet(context);
            citiBottomSheet.createBottomSheet("SCROLLABLESPANNABLEPRIMARYSECONDARYEXPANDABABLEBTN", str, str2, R.drawable.ic_error_blue, str3, str4);
            // The lambda needs an effectively final variable, and citiBottomSheet is assigned on
            // two branches, so this copy is captured instead.
            CitiBottomSheet citiBottomSheet2 = citiBottomSheet;
            citiBottomSheet.setSecondaryButtonClickListener(view -> dismissSheet(citiBottomSheet2, view));
            citiBottomSheet.show();
        } else {
            citiBottomSheet = null;
        }
        return citiBottomSheet;
    }

    /**
     * True only when the amount entry screen config exists and asks for the adhoc transfer limit
     * message.
     */
    public boolean isAmountCheckEnabled(int i, boolean z) {
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, z, this.rulesManager, this.gson);
        return (loadPaymentRuleConfig == null || loadPaymentRuleConfig.getAmountEntryScreenConfig() == null || !loadPaymentRuleConfig.getAmountEntryScreenConfig().isDisplayAdhocTransferLimitMessage()) ? false : true;
    }

    /**
     * True when the currency's maximum is positive and d is strictly above it. E.g. a maximum of 1
     * 000 gives false for 1 000 and true for 1 000.01, and a maximum of 0 always gives false.
     */
    public boolean isAmountAboveMinimum(double d, int i, boolean z, String str) {
        return getLimitValue(i, z, str) > 0.0d && d > getLimitValue(i, z, str);
    }

    /**
     * Applies only when the amount disclaimer is on for the type and its threshold is positive; an
     * amount equal to the threshold already counts.
     */
    public boolean isAmountAtOrAboveLimit(int i, double d) {
        return isDisclaimerApplicable(i) && d >= getAmountLimit(i);
    }

    /**
     * Compares against getMinimumAmount, so without a matching currency the floor is 0.01.
     */
    public boolean isBelowThreshold(double d, int i, boolean z, String str) {
        return d < getMinimumAmount(i, z, str);
    }

    public boolean isBelowLimit(double d, double d2) {
        return d < d2;
    }

    /**
     * A limit of 0 or less means no limit, so any amount then gives false.
     */
    public boolean isExceedingLimit(double d, double d2) {
        return d2 > 0.0d && d > d2;
    }

    public boolean isBillerAlertEnabled() {
        return this.rulesManager != null && RuleUtils.isFeatureRuleEnable("showAmountBasedBillerAlert", this.rulesManager);
    }

    /**
     * Both the global feature rule and the type's non-domestic config must enable the alert.
     */
    public boolean isBillerAlertShown(int i) {
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, false, this.rulesManager, this.gson);
        boolean isBillerAlertConfigured = loadPaymentRuleConfig != null ? loadPaymentRuleConfig.isShowAmountBasedBillerAlert() : false;
        return isBillerAlertEnabled() && isBillerAlertConfigured;
    }

    public boolean isAmountAllowed(int i, boolean z, String str, double d, boolean z2) {
        return false;
    }

    /**
     * Always requires isAmountInRange. When the currency's limit check is supported, i2 picks
     * extra caps: 0 applies both d2 and d3, 1 only d3, 2 only d2, and any other value none. E.g.
     * with a range of 0.01 to 10 000, d2 = 5 000 and d3 = 8 000, an amount of 6 000 passes with i2
     * = 1 but fails with i2 = 0 or 2.
     */
    public boolean isAmountValid(double d, int i, boolean z, String str, int i2, double d2, double d3, String str2) {
        if (!isFieldAlertEnabled(i, z, str2)) {
            return isAmountInRange(d, i, z, str);
        }
        if (i2 == 0) {
            return isAmountInRange(d, i, z, str) && d <= d2 && d <= d3;
        } else if (1 == i2) {
            return isAmountInRange(d, i, z, str) && d <= d3;
        } else if (2 == i2) {
            return isAmountInRange(d, i, z, str) && d <= d2;
        } else {
            return isAmountInRange(d, i, z, str);
        }
    }

    /**
     * Looks up the currency's max-limit error key in errorContent under the prefix section. The
     * default text comes back when the check is unsupported, the prefix is empty or no entry
     * exists.
     */
    public String getAlertMessage(int i, boolean z, String str) {
        if (isFieldAlertEnabled(i, z, str) && !TextUtils.isEmpty(getErrorKeyPrefix())) {
            PaymentsRuleConfig.LimitExceedCheck findCurrencyLimitConfig = findCurrencyLimitConfig(i, z, str);
            if (findCurrencyLimitConfig != null) {
                return PaymentUtils.getMapValueOrDefault(getErrorKeyPrefix(), findCurrencyLimitConfig.getMaxLimitExceedErrKey(), this.errorContent, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
            }
        }
        return PaymentConstants.DefaultStrings.DEFAULT_TEXT;
    }

    /**
     * Reads the threshold text from content, under getErrorKey's section and the currency's check
     * key; an empty text falls back to the config's default check value. Unparsable text is logged
     * and gives 0, as do an unsupported check and an empty error key.
     */
    public double getLimitThreshold(int i, boolean z, String str) {
        if (isFieldAlertEnabled(i, z, str) && !TextUtils.isEmpty(getErrorKey())) {
            try {
                PaymentsRuleConfig.LimitExceedCheck limitExceedCheck = findCurrencyLimitConfig(i, z, str);
                if (limitExceedCheck != null) {
                    String limitText = PaymentUtils.getMapValueOrDefault(getErrorKey(), limitExceedCheck.getAmtValuecheckKey(), this.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
                    return Double.parseDouble(TextUtils.isEmpty(limitText) ? limitExceedCheck.getDefaultCheckValue() : limitText);
                }
            } catch (NumberFormatException e) {
                Logger2.error(e.getMessage());
            }
        }
        return 0.0d;
    }

    /**
     * Parses the type's fraud warning threshold. An empty or missing threshold gives 0, which
     * isDisclaimerApplicable and isFraudCheckApplicable treat as off.
     */
    public Double getAmountLimit(int i) {
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, false, this.rulesManager, this.gson);
        String fraudWarningThreshold = loadPaymentRuleConfig != null ? loadPaymentRuleConfig.getFraudWarningThreshold() : null;
        return TextUtils.isEmpty(fraudWarningThreshold) ? 0.0d : Double.valueOf(fraudWarningThreshold).doubleValue();
    }

    public String getInfoText(int i, boolean z) {
        PaymentsRuleConfig config = getConfig(i, z);
        return (config == null || config.getFxRateCustomStyle() == null) ? PaymentConstants.DefaultStrings.DEFAULT_VALUE : config.getFxRateCustomStyle();
    }

    /**
     * Needs both the global and the per-type fraud alert switches, plus a positive threshold.
     */
    public boolean isFraudCheckApplicable(int i) {
        return isFraudAlertShown(i) && getAmountLimit(i) > 0.0d;
    }

    /**
     * Any failure to read the global option as a number, a missing option included, falls back to
     * 50 000.
     */
    public double getFastAmountThreshold() {
        String globalOptString = PaymentUtils.getGlobalOptString(this.rulesManager, "amountCheckForExternalDomesticFAST");
        try {
            return Double.valueOf(globalOptString);
        } catch (Exception unused) {
            return 50000.0d;
        }
    }

    public boolean isAmountDisclaimerEnabled() {
        return RuleUtils.isFeatureRuleEnable("showAmountBasedDisclaimer", this.rulesManager);
    }

    public boolean isAmountDisclaimerShown(int i) {
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, false, this.rulesManager, this.gson);
        boolean isAmountBasedEnabled = loadPaymentRuleConfig != null ? loadPaymentRuleConfig.isShowDisclaimerInAmountForCCY() : false;
        return isAmountDisclaimerEnabled() && isAmountBasedEnabled;
    }

    public boolean isDisclaimerApplicable(int i) {
        return isAmountDisclaimerShown(i) && getAmountLimit(i) > 0.0d;
    }

    public boolean isFraudAlertEnabled() {
        return RuleUtils.isFeatureRuleEnable("showAmountBasedFraudAlert", this.rulesManager);
    }

    public boolean isFraudAlertShown(int i) {
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, false, this.rulesManager, this.gson);
        boolean isAmountBasedEnabled = loadPaymentRuleConfig != null ? loadPaymentRuleConfig.isShowAmountBasedFraudAlert() : false;
        return isFraudAlertEnabled() && isAmountBasedEnabled;
    }

    /**
     * True only when the currency combination for str carries a limit check marked as supported.
     */
    public boolean isFieldAlertEnabled(int i, boolean z, String str) {
        PaymentsRuleConfig.LimitExceedCheck findCurrencyLimitConfig = findCurrencyLimitConfig(i, z, str);
        if (findCurrencyLimitConfig != null) {
            return findCurrencyLimitConfig.isSupported();
        }
        return false;
    }

    /**
     * Returns null when the config, the combination list or the combination for str is missing; an
     * empty list counts as missing.
     */
    private PaymentsRuleConfig.LimitExceedCheck findCurrencyLimitConfig(int i, boolean z, String str) {
        PaymentsRuleConfig config = getConfig(i, z);
        if (config == null || config.getCurrencyCombinationList() == null || config.getCurrencyCombinationList().isEmpty() || config.getCurrencyCombination(str) == null) {
            return null;
        }
        return config.getCurrencyCombination(str).getLimitExceedCheckConfig();
    }

    public boolean isAmountDefaultToZero() {
        return RuleUtils.isFeatureRuleEnable("isAmtDefaultToZeroWithoutDecimal", this.rulesManager);
    }

    /**
     * Needs the destination and the whole payee detail chain down to a country code. It is then
     * true for a domestic destination, or for any payee country other than "CN".
     */
    public boolean isNonResidentAccount(PayEnterAmountDestinationAccountData payEnterAmountDestinationAccountData, InternalPayeeDomesticPayeeAccountDetailsResponse internalPayeeDomesticPayeeAccountDetailsResponse) {
        return hasPayeeAccountDetails(payEnterAmountDestinationAccountData, internalPayeeDomesticPayeeAccountDetailsResponse) && (payEnterAmountDestinationAccountData.isDomesticAccount() || !internalPayeeDomesticPayeeAccountDetailsResponse.getPayeeDetailsResponse().getCitiGlobalTransferPayee().getPayeeCountryCode().equals("CN"));
    }

    /**
     * False only for a domestic destination whose currency is exactly "CNY"; any missing data
     * answers true.
     */
    public boolean isNotCnyDomesticAccount(PayEnterAmountDestinationAccountData payEnterAmountDestinationAccountData) {
        return payEnterAmountDestinationAccountData == null || payEnterAmountDestinationAccountData.getCurrency() == null || !payEnterAmountDestinationAccountData.isDomesticAccount() || !payEnterAmountDestinationAccountData.getCurrency().equals("CNY");
    }

    private boolean hasPayeeAccountDetails(PayEnterAmountDestinationAccountData payEnterAmountDestinationAccountData, InternalPayeeDomesticPayeeAccountDetailsResponse internalPayeeDomesticPayeeAccountDetailsResponse) {
        return (payEnterAmountDestinationAccountData == null || internalPayeeDomesticPayeeAccountDetailsResponse == null || internalPayeeDomesticPayeeAccountDetailsResponse.getPayeeDetailsResponse() == null || internalPayeeDomesticPayeeAccountDetailsResponse.getPayeeDetailsResponse().getCitiGlobalTransferPayee() == null || internalPayeeDomesticPayeeAccountDetailsResponse.getPayeeDetailsResponse().getCitiGlobalTransferPayee().getPayeeCountryCode() == null) ? false : true;
    }

    /**
     * Looks up the exotic currency entry twice: once to test for null and once to read its code.
     */
    public boolean hasExoticCurrencyCode(PayEnterAmountDestinationAccountData payEnterAmountDestinationAccountData) {
        return payEnterAmountDestinationAccountData != null
                && getCurrencyListFor(payEnterAmountDestinationAccountData.getPaymentType(), payEnterAmountDestinationAccountData.isDomesticAccount(), payEnterAmountDestinationAccountData.getAccountCurrency()) != null
                && getCurrencyListFor(payEnterAmountDestinationAccountData.getPaymentType(), payEnterAmountDestinationAccountData.isDomesticAccount(), payEnterAmountDestinationAccountData.getAccountCurrency()).getCurrencyCode() != null;
    }

    /**
     * Matches str against the exotic list only. A null str, a missing config or a missing list
     * gives false.
     */
    public boolean isCurrencySupported(int i, boolean z, String str) {
        List<PaymentsRuleConfig.CurrencyList> list;
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, z, this.rulesManager, this.gson);
        if (loadPaymentRuleConfig == null || (list = loadPaymentRuleConfig.getExoticCurrencyList()) == null) {
            return false;
        }
        for (PaymentsRuleConfig.CurrencyList currencyList : list) {
            if (str != null && currencyList.getCurrencyCode().equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A maximum of 0 means only the minimum applies. E.g. with minimum 0.01 and maximum 5 000, 5
     * 000 passes while 5 000.01 and 0.005 fail.
     */
    public boolean isAmountInRange(double d, int i, boolean z, String str) {
        return d >= getMinimumAmount(i, z, str) && (getLimitValue(i, z, str) == 0.0d || d <= getLimitValue(i, z, str));
    }

    /**
     * Only an entry whose flag is exactly TRUE locks the field; a null flag, no match or no config
     * leaves it editable.
     */
    public boolean isCurrencyLocked(int i, boolean z, String str) {
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, z, this.rulesManager, this.gson);
        if (loadPaymentRuleConfig != null && loadPaymentRuleConfig.getCurrencyConfig() != null) {
            for (PaymentsRuleConfig.CurrencyConfig2 currencyConfig2 : loadPaymentRuleConfig.getCurrencyConfig()) {
                if (currencyConfig2 != null && TextUtils.equals(str, currencyConfig2.getCurrencyCode())) {
                    return Boolean.TRUE.equals(currencyConfig2.getDisableSrcAmountEntryField());
                }
            }
        }
        return false;
    }

    /**
     * Reads "code" from the proxy error JSON as a string; a missing exception, JSON or code gives
     * the default value.
     */
    public String getErrorCode(ApplicationException applicationException) {
        return (applicationException == null || applicationException.getProxyErrorJson() == null || applicationException.getProxyErrorJson().get("code") == null) ? PaymentConstants.DefaultStrings.DEFAULT_VALUE : applicationException.getProxyErrorJson().get("code").getAsString();
    }

    public boolean isTransferAllowed(int i, boolean z, String str, double d) {
        return false;
    }

    public List<String> getFieldValues(int i, boolean z, String str) {
        return PaymentUtils.loadPaymentRuleConfig(i, z, this.rulesManager, this.gson).getFieldValuesFor(str);
    }

    /**
     * Returns the detail text of the first provider error in the parsed "moreInfo" object. Gives a
     * single space when the exception, the JSON or "moreInfo" is missing or JSON null. The two
     * limit error dialogs put this text where their message says "[Amount]".
     */
    private String getMoreInfoDetail(ApplicationException applicationException) {
        if (applicationException != null && applicationException.getProxyErrorJson() != null && !applicationException.getProxyErrorJson().isJsonNull() && applicationException.getProxyErrorJson().get("moreInfo") != null && !applicationException.getProxyErrorJson().get("moreInfo").isJsonNull()) {
            JsonElement jsonElement = applicationException.getProxyErrorJson().get("moreInfo");
            if (!(jsonElement instanceof JsonNull) && parseNetworkModel(jsonElement) != null) {
                return ((ErrorResponse.ErrorMoreInfo.ProviderError) parseNetworkModel(jsonElement).getProviderError().get(0)).mDetail;
            }
        }
        return " ";
    }

    public boolean isLcyPopupEnabled() {
        return this.rulesManager != null && RuleUtils.isFeatureRuleEnable("isShowLCYpopupforCRB", this.rulesManager);
    }

    public boolean isFundTransferLimitHandlingEnabled() {
        RulesManager rulesManager = this.rulesManager;
        if (rulesManager != null) {
            return RuleUtils.isFeatureRuleEnable("isFundTransferLimitHandlingEnabled", rulesManager);
        }
        return false;
    }

    private boolean isCustomerTransferLimitEnabled() {
        RulesManager rulesManager = this.rulesManager;
        return rulesManager != null && rulesManager.isFeatureEnabled("isGetCustomerTransferLimitEnabled");
    }

    private boolean hasCustomerTransferLimit(int i, boolean z) {
        PaymentsRuleConfig config = getConfig(i, z);
        return config != null && config.isGetCustomerTransferLimitSupported();
    }

    /**
     * Needs both the global feature switch and the type's support flag.
     */
    public boolean isCustomerTransferLimitApplicable(int i, boolean z) {
        return isCustomerTransferLimitEnabled() && hasCustomerTransferLimit(i, z);
    }

    /**
     * True when either non-domestic config, for payment types 11 or 12, has the product flag on.
     */
    public boolean hasTransferProductFlag() {
        return PaymentUtils.loadPaymentRuleConfig(11, false, this.rulesManager, this.gson).isProductFlagEnabled()
                || PaymentUtils.loadPaymentRuleConfig(12, false, this.rulesManager, this.gson).isProductFlagEnabled();
    }

    /**
     * Builds the title, message and button text from the "Error_100" section of errorContent,
     * which is fixed here and not taken from getErrorKeyPrefix, then shows a one-button dialog
     * with no listener; nothing happens without a context. E.g. the message "Limit exceeded:
     * [Amount]" with detail "5,000" shows "Limit exceeded: 5,000".
     */
    public void showUpperLimitError(Context context, ApplicationException applicationException, ErrorDialogHandler errorDialogHandler, PayBaseEnterAmountViewData payBaseEnterAmountViewData) {
        if (context != null) {
            String moreInfoDetail = getMoreInfoDetail(applicationException);
            String mapValueOrDefault = PaymentUtils.getMapValueOrDefault("Error_100", "Msg_upperLimitAmountExceeded", this.errorContent, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
            String mapValueOrDefault2 = PaymentUtils.getMapValueOrDefault("Error_100", "Title_upperLimitAmountExceeded", this.errorContent, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
            String mapValueOrDefault3 = PaymentUtils.getMapValueOrDefault("Error_100", "Txtok_upperLimitAmountExceeded", this.errorContent, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
            errorDialogHandler.showSingleButtonErrorMessage(context, mapValueOrDefault2, mapValueOrDefault.replace("[Amount]", moreInfoDetail), mapValueOrDefault3, null, false);
        }
    }

    /**
     * Works like showUpperLimitError, using the straight-through-process keys.
     */
    public void showStraightThroughLimitError(Context context, ApplicationException applicationException, ErrorDialogHandler errorDialogHandler) {
        if (context != null) {
            String moreInfoDetail = getMoreInfoDetail(applicationException);
            String mapValueOrDefault = PaymentUtils.getMapValueOrDefault("Error_100", "Msg_straightThroughProcessLimitAmountExceeded", this.errorContent, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
            String mapValueOrDefault2 = PaymentUtils.getMapValueOrDefault("Error_100", "Title_straightThroughProcessLimitAmountExceeded", this.errorContent, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
            String mapValueOrDefault3 = PaymentUtils.getMapValueOrDefault("Error_100", "Txtok_straightThroughProcessLimitAmountExceeded", this.errorContent, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
            errorDialogHandler.showSingleButtonErrorMessage(context, mapValueOrDefault2, mapValueOrDefault.replace("[Amount]", moreInfoDetail), mapValueOrDefault3, null, false);
        }
    }

    /**
     * True only when the config has a retry config that is enabled.
     */
    public boolean isTimerEnabled(int i, boolean z) {
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, z, this.rulesManager, this.gson);
        return (loadPaymentRuleConfig == null || loadPaymentRuleConfig.getRetryConfig() == null || !loadPaymentRuleConfig.getRetryConfig().isEnabled()) ? false : true;
    }

    /**
     * Returns the retry days from the retry config, or 30 when the config or its retry config is
     * missing.
     */
    public int getRetryIntervalDays(int i, boolean z) {
        PaymentsRuleConfig loadPaymentRuleConfig = PaymentUtils.loadPaymentRuleConfig(i, z, this.rulesManager, this.gson);
        return (loadPaymentRuleConfig == null || loadPaymentRuleConfig.getRetryConfig() == null) ? 30 : loadPaymentRuleConfig.getRetryConfig().getRetryDays();
    }

    public boolean isPayeeResolutionInvoked() {
        return this.rulesManager.isRuleEnabled("payLorviLin", "invokePayeeResolutionInAmountScreen");
    }

    public boolean isFieldEnabled(int i, boolean z, String str) {
        return false;
    }

    /**
     * Returns the profile stored in the shared cache under "ProfileData", cast as it is; gives
     * null when the key is absent.
     */
    public LoginResponse getLoginResponse() {
        return (LoginResponse) dataStore.getCache().getItem("ProfileData");
    }

    @Override
    public boolean isBillPayment() {
        return RuleUtils.isFeatureRuleEnable("isBillPayment", this.rulesManager);
    }

    public abstract String getErrorKey();

    /**
     * Group keys used only inside groupAndSortAccounts, whose onNext tells the groups apart by
     * equality with SEQUENCELIST.
     */
    private enum LISTTYPE {
        SEQUENCELIST,
        OTHERLIST
    }

    // Read by the amount entry screens (PayBaseEnterAmountFragment). Per-type switches come from
    // the type's rule config, the others are global feature rules of the same name.
    public boolean isTimerPausable() {
        return RuleUtils.isFeatureRuleEnable("isFxTimerPausable", this.rulesManager);
    }

    /** Seconds an FX quote holds for the type; 0 without a timeout config. */
    public int getTimerDuration(int i, boolean z) {
        // Multiplies the timeout minutes by 60; e.g. 2 minutes gives 120.
        PaymentsRuleConfig config = getConfig(i, z);
        return config != null && config.getTimeoutConfig() != null ? config.getTimeoutConfig().getTimeoutMinutes() * 60 : 0;
    }

    public boolean shouldAutoRefreshRate(int i, boolean z) {
        PaymentsRuleConfig config = getConfig(i, z);
        return config != null && config.getTimeoutConfig() != null && config.getTimeoutConfig().isEnabled();
    }

    public boolean isBalanceCheckEnabled() {
        return RuleUtils.isFeatureRuleEnable("isBalanceCheckEnabled", this.rulesManager);
    }

    public boolean isBalanceCheckSkipped(int i, boolean z) {
        PaymentsRuleConfig config = getConfig(i, z);
        return config != null && config.isCheckBalanceWithOverDraftLimit();
    }

    public boolean isCurrencyRefreshEnabled() {
        return RuleUtils.isFeatureRuleEnable("isCurrencyRefreshEnabled", this.rulesManager);
    }

    public boolean isDestinationCurrencyRequired() {
        return RuleUtils.isFeatureRuleEnable("isDestinationCurrencyRequired", this.rulesManager);
    }

    public boolean isDomesticOrFastEnabled() {
        return RuleUtils.isFeatureRuleEnable("isDomesticOrFastEnabled", this.rulesManager);
    }

    public boolean isCutOffDisclaimerEnabled(int i, boolean z) {
        PaymentsRuleConfig config = getConfig(i, z);
        return config != null && config.isShowDisclaimer();
    }

    public boolean isDestinationCurrencyLimit(int i, boolean z) {
        PaymentsRuleConfig config = getConfig(i, z);
        return config != null && config.isAllowDestinationCurrencySelection();
    }

    /**
     * Needs a config for the type and the inherited loader-text switch.
     */
    public boolean isLoaderRetained(int i, boolean z) {
        return getConfig(i, z) != null && isFpsLoaderTextEnabled();
    }

    public boolean isPreprocessRequired(int i, boolean z) {
        PaymentsRuleConfig config = getConfig(i, z);
        return config != null && config.isPreprocessApiCallRequiredForSameCurrency();
    }

    public boolean isRateCheckRequired(int i, boolean z) {
        PaymentsRuleConfig config = getConfig(i, z);
        return config != null && config.isFXCallNeededForSameCurrency();
    }

    public boolean isWorldLinkFlow(int i, boolean z) {
        PaymentsRuleConfig config = getConfig(i, z);
        return config != null && config.isWorldLinkSupported();
    }

    public boolean isSourceLimitRequest(int i) {
        PaymentsRuleConfig config = getConfig(i, false);
        return config != null && config.isCurrencyBasedAccountSelection();
    }

    public boolean shouldPickDefaultAccount(int i) {
        PaymentsRuleConfig config = getConfig(i, false);
        return config != null && config.isSourceOfFundAsDefaultSupported();
    }

    /**
     * An empty account number turns the limit rule off, whatever the switches say.
     */
    public boolean isLimitRuleApplicable(int i, boolean z, String accountNumber) {
        return !TextUtils.isEmpty(accountNumber) && isCustomerTransferLimitApplicable(i, z);
    }

    /** Error codes listed in the type's rules are retried without a message. */
    public boolean isRetryableError(int i, boolean z, String errorCode) {
        // The error code is matched exactly against the rules list; a missing config or list gives
        // false.
        PaymentsRuleConfig config = getConfig(i, z);
        return config != null && config.getRules() != null && config.getRules().contains(errorCode);
    }

    /** A biller limit applies when the biller alert is on for the type and the amount is positive. */
    public boolean isBillerLimitApplicable(int i, boolean z, String billerCode, double amount) {
        return !TextUtils.isEmpty(billerCode) && amount > 0 && isBillerAlertShown(i);
    }

    public boolean isBillerLimitExceeded(int i, boolean z, String billerCode, double amount, boolean hasFxError) {
        return !hasFxError && isExceedingLimit(amount, getLimitValue(i, z, null));
    }

    /** Payees of the listed categories may be paid beyond the balance (cheque accounts). */
    public boolean isCheckAccountFlow(int i, boolean z, String payeeCategory) {
        // A null payee category never matches, whatever the list holds.
        List<String> categories = getFieldValues(i, z, "checkAccountCategories");
        return payeeCategory != null && categories != null && categories.contains(payeeCategory);
    }

    /**
     * With a null currency no entry matches, so getMinimumAmount returns 0.01 in every case and
     * this yields "0.01".
     */
    public String getMinimumAmountText(int i) {
        return String.valueOf(getMinimumAmount(i, false, null));
    }

    public String getMinimumCurrencyLabel(int i) {
        return getFallbackValue("Lbl_MinimumAmountCurrency");
    }

    /**
     * Uses the retry-config switch of isTimerEnabled to choose between the fallback text and the
     * default text.
     */
    public String getTimerFxBookedText(int i, boolean z) {
        return isTimerEnabled(i, z) ? getFallbackValue("Txt_TimerFxBooked") : PaymentConstants.DefaultStrings.DEFAULT_TEXT;
    }

    /** The default source-of-funds currency of the type, for the account grouping. */
    public String getLimitRequest(int i, boolean z) {
        PaymentsRuleConfig config = getConfig(i, z);
        return config != null ? config.getDefaultSOFCurrency() : null;
    }

    /** Product types that may not be the default source of funds for the type. */
    public List<String> getLimitHeaders(int i, boolean z) {
        PaymentsRuleConfig config = getConfig(i, z);
        return config != null ? config.getNotAllowedDefaultSOFProductType() : null;
    }

    /** Greater Bay Area accounts are the product codes the rule "gbaProductCodes" lists (comma-separated). */
    public boolean isGbaAccount(String productCode) {
        // The rule string is split on commas without trimming, so "A1,B2" matches "B2" but "A1,
        // B2" does not.
        String codes = this.rulesManager != null ? this.rulesManager.getStringRule("gbaProductCodes") : null;
        return !TextUtils.isEmpty(productCode) && codes != null && java.util.Arrays.asList(codes.split(",")).contains(productCode);
    }

    /** A payee that arrives with an amount and its currency opens in pre-populated mode. */
    public boolean hasPrefilledAmount(double amount, String currencyCode) {
        // Needs both a positive amount and a non-empty currency code; an amount of 0 counts as no
        // amount.
        return amount > 0.0d && !TextUtils.isEmpty(currencyCode);
    }

    /** The type's rules let the payee currency be picked from its currency list. */
    public boolean isCurrencySelectable(int i) {
        PaymentsRuleConfig config = getConfig(i, false);
        return config != null && config.isAllowDestinationCurrencySelection();
    }

    /** A GIRO payment goes as CHATS when the feature rule of that name is on. */
    public boolean isChatsAllowed() {
        return RuleUtils.isFeatureRuleEnable("isChatsAllowed", this.rulesManager);
    }

    /** The payee name is asked from the preprocess when the type's payee-name rule is supported. */
    public boolean isPayeeNameInquiryEnabled(int i) {
        PaymentsRuleConfig config = getConfig(i, false);
        return config != null && config.isPayeeNameSupported();
    }

    public boolean isFullAccountNumberShown(int i, boolean z) {
        PaymentsRuleConfig config = getConfig(i, z);
        return config != null && config.isAccountNumberDisplayOnScreen();
    }

    public boolean isTransferFlowEnabled() {
        return RuleUtils.isFeatureRuleEnable("isTransferFlowEnabled", this.rulesManager);
    }
}
