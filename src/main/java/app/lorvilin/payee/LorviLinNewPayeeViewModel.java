/*
 * Backs the new-payee screen: it loads the "payments" content into a section map used for label
 * lookups, and reads the rule config for payment type 19 to get hints, titles, input rules and the
 * proxy type. The constructor starts the content load, so labels fall back to their defaults until
 * contentLoaded fires. Source accounts and saved payees are fetched through repositories on
 * background threads, and their results are posted to LiveEvents on the main thread.
 * buildPayeeBundle turns a source-account response into the bundle the next screen reads. Other
 * one-shot flags are posted only through the notify methods.
 */
package app.lorvilin.payee;

import app.payment.qr.PaymentUtils;

import app.bridge.StorageSession;

import common.LiveEvent;

import app.content.ContentApi;

import app.logging2.Logger2;

import common.SchedulerProvider;

import rules.RulesManager;

import paynow.ContactRepository;

import constants.PaymentConstants;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;
import com.renvetro.mobile.payment.lorvilin.data.manager.ILorviLinRepository;
import com.renvetro.mobile.payment.lorvilin.data.response.SourceAccountListResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.SourceAccounts;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbCountryListResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import payment.inject.PaymentRecyclerItem;

import transfer.model.PayeeInfo;

import app.transfer.request2.PayeeListRequest2;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * View model for the LorviLin new-payee screen. It reads rule config for payment type 19 and
 * looks up labels in the "LorviLin_NewPayee_300" content section.
 */
public class LorviLinNewPayeeViewModel extends PayViewModel {
    /**
     * Maps each content section to its key-to-text map; every label getter reads the
     * "LorviLin_NewPayee_300" entry and returns its fallback while this is empty.
     */
    private ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
    /**
     * Exposed as getContentLoaded and posted with true after each non-null content emission has
     * been merged.
     */
    private LiveEvent<Boolean> contentLoaded2 = new LiveEvent<>();
    /**
     * This flag and the no-source-account, country-error and duplicate-error flags are set to true
     * only by their notify methods.
     */
    private LiveEvent<Boolean> showNewPayeeFlag = new LiveEvent<>();
    private LiveEvent<Boolean> noSourceAccountFlag = new LiveEvent<>();
    /**
     * Receives a response on success and null on any failure, so observers must treat null as "no
     * accounts available".
     */
    private LiveEvent<SourceAccountListResponse> sourceAccountsResult = new LiveEvent<>();
    private LiveEvent<Boolean> countryErrorFlag = new LiveEvent<>();
    private LiveEvent<Boolean> duplicateErrorFlag = new LiveEvent<>();
    /**
     * Receives the payee list from the repository, or an empty list when refreshPayees is called
     * with false.
     */
    protected LiveEvent<ArrayList<PayeeInfo>> payees = new LiveEvent<>();
    protected ContactRepository payeeRepository;
    /**
     * Set by injection and also assigned in the constructor, so whichever assignment runs last
     * decides the instance used.
     */
    @Inject
    public ILorviLinRepository lorviLinRepository;

    /**
     * loadPaymentContent runs as the last step of the constructor, once the superclass has stored
     * the content provider it needs.
     */
    public LorviLinNewPayeeViewModel(Gson gson, RulesManager rulesManager, StorageSession storageSession, ContentApi contentApi, ContactRepository payeeRepository, ILorviLinRepository lorviLinRepository) {
        super(storageSession, contentApi, rulesManager, gson);
        this.payeeRepository = payeeRepository;
        this.lorviLinRepository = lorviLinRepository;
        loadPaymentContent();
    }

    /**
     * Rebuilds the config for payment type 19 from ruleConfig on every call rather than caching
     * it.
     */
    private PaymentsRuleConfig getRuleConfig() {
        return PaymentUtils.loadPaymentRuleConfig(19, true, ruleConfig, gson);
    }

    /**
     * Linear search that returns the config of the first entry whose field name equals target, or
     * null when the group, its list or a match is missing.
     */
    private PaymentsRuleConfig.FieldValidationConfig findRuleItem(String target, PaymentsRuleConfig.DisplayValuesConfig group) {
        if (group == null || group.getFieldList() == null) return null;
        for (PaymentsRuleConfig.FieldEntry it : group.getFieldList()) {
            if (it.getFieldName().equals(target)) {
                return it.getFieldConfig();
            }
        }
        return null;
    }

    /**
     * Returns an empty string instead of null when the config, the LorviLin section or its hint is
     * missing.
     */
    public String getInputHint() {
        PaymentsRuleConfig cfg = getRuleConfig();
        if (cfg != null && cfg.getLorviLinConfig() != null && cfg.getLorviLinConfig().getInputHint() != null) {
            return cfg.getLorviLinConfig().getInputHint();
        } else {
            return "";
        }
    }

    /**
     * Chains three lookups: the transfer-type group from the rule config, the display value whose
     * key equals group, then the field named target; a null at any step gives null.
     */
    public PaymentsRuleConfig.FieldValidationConfig findPayeeRuleItem(String target, String group) {
        return findRuleItem(target, findRuleGroupItem(group, getRuleGroup()));
    }

    public String getNewPayeeTitle() {
        return translateLabel(PaymentConstants.DefaultStrings.DEFAULT_TEXT, "Txt_LorviLin_NewPayee_300_NewPayee");

    }

    /**
     * Reads the payee title straight from the type-19 config without consulting content.
     */
    public String getPayeeTitleText() {
        return getRuleConfig().getPayeeTitle();
    }

    public String getCloseLabel() {
        return PaymentUtils.getMapValueOrDefault("LorviLin_NewPayee_300", "Lbl_LorviLin_NewPayee_300_Close", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
    }

    public String getNoSourceAccountLabel() {
        return PaymentUtils.getMapValueOrDefault("LorviLin_NewPayee_300", "Lbl_LorviLin_NewPayee_300_NoSourceAccnt", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
    }

    /**
     * The hint text serves both as the content key and as its own fallback, so it is replaced only
     * when "LorviLin_NewPayee_300" holds a key spelled exactly like that text.
     */
    public String getPayeeHint() {
        PaymentsRuleConfig cfg = getRuleConfig();
        if (cfg != null && cfg.getNewPayee() != null && cfg.getNewPayee().getTransferTypeConfig() != null) {
            return translateLabel(cfg.getNewPayee().getTransferTypeConfig().getHintText(), cfg.getNewPayee().getTransferTypeConfig().getHintText());
        } else return "";
    }

    /**
     * Searches display values only when the group has a non-null label, and returns the first one
     * whose key equals target.
     */
    public PaymentsRuleConfig.DisplayValuesConfig findRuleGroupItem(String target, PaymentsRuleConfig.TransferTypeConfig group) {
        if (group != null && group.getLabel() != null) {
            for (PaymentsRuleConfig.DisplayValuesConfig it : group.getDisplayValues()) {
                if (it.getKey().equals(target)) {
                    return it;
                }
            }
        }
        return null;
    }

    public PaymentsRuleConfig.TransferTypeConfig getRuleGroup() {
        PaymentsRuleConfig cfg = getRuleConfig();
        if (cfg != null && cfg.getNewPayee().getTransferTypeConfig() != null) {
            return cfg.getNewPayee().getTransferTypeConfig();
        }
        return null;
    }

    /**
     * Uses countryLabelKey as the content key and countryLabel as the fallback; DEFAULT_TEXT is
     * returned only when the config chain is missing.
     */
    public String getCountryLabel() {
        PaymentsRuleConfig cfg = getRuleConfig();
        if (cfg != null && cfg.getNewPayee() != null && cfg.getNewPayee().getTransferTypeConfig() != null) {
            return translateLabel(cfg.getNewPayee().getTransferTypeConfig().getCountryLabel(), cfg.getNewPayee().getTransferTypeConfig().getCountryLabelKey());
        }
        return PaymentConstants.DefaultStrings.DEFAULT_TEXT;
    }

    /**
     * LinkedHashMap keeps the list's order, and a repeated key overwrites the earlier text while
     * keeping its first position. Each entry's value is the content key and its label the
     * fallback, so an entry with label "Mobile" whose key is absent from the section maps to
     * "Mobile".
     */
    public Map<String, String> buildPayeeMap(List<PaymentsRuleConfig.DisplayValuesConfig> list) {
        Map<String, String> out = new LinkedHashMap<>();
        for (PaymentsRuleConfig.DisplayValuesConfig it : list) {
            out.put(it.getKey(), translateLabel(it.getLabel(), it.getValue()));
        }
        return out;
    }

    public LiveEvent<Boolean> getNoSourceAccountFlag() {
        return noSourceAccountFlag;
    }

    public LiveEvent<Boolean> getCountryErrorFlag() {
        return countryErrorFlag;
    }

    public LiveEvent<Boolean> getShowNewPayeeFlag() {
        return showNewPayeeFlag;
    }

    public LiveEvent<ArrayList<PayeeInfo>> getPayees() {
        return payees;
    }

    public LiveEvent<Boolean> getContentLoaded() {
        return contentLoaded2;
    }

    public LiveEvent<Boolean> getDuplicateErrorFlag() {
        return duplicateErrorFlag;
    }

    /**
     * Returns the configured proxy type, or an empty string when any part of the chain is missing.
     */
    public String getDestinationHint() {
        PaymentsRuleConfig cfg = getRuleConfig();
        if (cfg != null && (cfg.getLorviLinConfig() != null) && cfg.getLorviLinConfig().getProxyType() != null) {
            return cfg.getLorviLinConfig().getProxyType();
        } else {
            return "";
        }
    }

    /**
     * Any type other than "INPUT_NUMBER" maps to plain text, and a null type throws
     * NullPointerException, as switch on a String does.
     */
    public int getInputType(String type) {
        switch (type) {
            case "INPUT_TEXT":
                return InputType.TYPE_CLASS_TEXT;
            case "INPUT_NUMBER":
                return InputType.TYPE_CLASS_NUMBER;
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }

    /**
     * Returns defaultVal when the key is missing from the "LorviLin_NewPayee_300" section.
     */
    public String translateLabel(String defaultVal, String key) {
        // Reads contentMap, so every call returns defaultVal until content has loaded.
        return PaymentUtils.getMapValueOrDefault("LorviLin_NewPayee_300", key, contentMap, defaultVal);
    }

    public LiveEvent<SourceAccountListResponse> getSourceAccountsResult() {
        return sourceAccountsResult;
    }

    /**
     * These notify methods are the only writers of their flags and always post true.
     */
    public void notifyCountryError() {
        countryErrorFlag.post(true);
    }

    public void notifyNoSourceAccounts() {
        noSourceAccountFlag.post(true);
    }

    public void notifyNewPayeeShown() {
        showNewPayeeFlag.post(true);
    }

    public void notifyDuplicateError() {
        duplicateErrorFlag.post(true);
    }

    /**
     * The subscription is added to the composite disposable so clearing the view model cancels it.
     * An exception thrown while reading "content" inside the lambda goes to the error consumer,
     * which only logs a fixed message.
     */
    @Override
    public void loadPaymentContent() {
        try {
            getCompositeDisposable().add(contentProvider.getContent("payments")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread()).subscribe(jsonItem -> {
                        if (jsonItem != null) {
                            // Merging with putAll leaves keys from earlier loads in place unless
                            // the new content replaces them.
                            contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonItem.has("content") ? jsonItem.getJSONObject("content") : jsonItem));
                            contentLoaded2.post(true);
                        }
                    }, e -> Logger2.error("Error in fetching content")));
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    public void fetchSourceAccounts(String proxyType) {
        // The service names and endpoint path are fixed; only the proxy type varies between calls.
        PayeeListRequest2 request = new PayeeListRequest2("proxypay", "sourceAccountList", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/sourceAccounts");
        request.setReqParam(new PayeeListRequest2.ProxyTypeHolder(proxyType));
        // The loading flag is raised on subscribe and cleared in doFinally, which runs on success,
        // on error and on disposal.
        Disposable disp = lorviLinRepository.fetchSourceAccounts(request)
                .doOnSubscribe(fetchDisposable -> setIsLoading(true))
                .doFinally(() -> setIsLoading(false))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread()).subscribe(
                        result -> {
                            if (result != null && result.getResponseData() != null) {
                                // The cast assumes the response data for this request is always a
                                // SourceAccountListResponse.
                                sourceAccountsResult.post((SourceAccountListResponse) result.getResponseData());
                            } else {
                                sourceAccountsResult.post(null);
                            }
                        },
                        err -> {
                            // Errors are posted as null, like an empty response, so observers
                            // cannot tell a failed call from an empty result.
                            sourceAccountsResult.post(null);
                        }
                );
        getCompositeDisposable().add(disp);

    }

    /**
     * Only the country code is set, from the rule config or the fallback below.
     */
    public CMCrbCountryListResponse.PaymentCountryItem createCountryItem() {
        CMCrbCountryListResponse.PaymentCountryItem item = new CMCrbCountryListResponse.PaymentCountryItem();
        item.setCountryCode(getDefaultCountryCode());
        return item;
    }

    /**
     * Uses the global rule "defaultCountryCodeForAdhocP2P" when it is non-empty; a null or empty
     * value gives "SG".
     */
    private String getDefaultCountryCode() {
        String defCountry = PaymentUtils.getGlobalOptString(ruleConfig, "defaultCountryCodeForAdhocP2P");
        if (!TextUtils.isEmpty(defCountry)) {
            return defCountry;
        }
        return "SG";
    }

    /**
     * Returns null when the response or its account list is null, or when the list converts to no
     * accounts. Otherwise each source account becomes an AccountData of payment type 19, and the
     * bundle carries that list, the destination model and the isFromHome flag.
     */
    public Bundle buildPayeeBundle(SourceAccountListResponse source,  String proxyType, boolean isFromHome, PayEnterAmountDestinationAccountData.LorviLinAdhoc adhoc) {
        if (source == null || source.getSourceAccounts() == null) return null;
        Bundle out = new Bundle();
        ArrayList<AccountData> fromList = new ArrayList<>();
        for (SourceAccounts it : source.getSourceAccounts()) {
            AccountData account = new AccountData();
            account.setAccountHeader(it.getAccountGroup());
            account.setAccountDisplayNumber(it.getDisplaySourceAccountNumber());
            account.setAccountId(it.getSourceAccountId());
            account.setAccountName(it.getProductName());
            // An empty balance becomes 0.0 and "125.50" becomes 125.5; a non-numeric string throws
            // NumberFormatException out of this method.
            account.setBalance(!TextUtils.isEmpty(it.getAvailableBalance()) ? Double.valueOf(it.getAvailableBalance()) : 0.0);
            account.setCurrencyCode(it.getSourceAccountCurrencyCode());
            account.setPaymentType(19);
            // The fields below are derived from the account id through inherited lookups, so they
            // depend on setAccountId having run first.
            account.setAccountCategory(getAccountType(account.getAccountId()));
            account.setProductType(getAccountNumber(account.getAccountId()));
            account.setProductName(getAccountIdOrDefault(account.getAccountId(), account.getProductName()));
            // Reads the product name that the previous line just replaced, and also replaces the
            // account name set from the raw product name earlier.
            account.setAccountName(getAccountIdOrDefault(account.getAccountId(), account.getProductName()));
            account.setUuid(account.getAccountId());
            account.setOrgCode(getAccountDisplayName(account.getAccountId()));
            account.setAccountBranch(getAccountBranch(account.getAccountId()));
            // Copied only when non-empty, so an empty value never overwrites the field's default.
            if (!TextUtils.isEmpty(it.getSubAccountGroup())) {
                account.setSubAccountGroup(it.getSubAccountGroup());
            }
            fromList.add(account);
        }
        PayEnterAmountDestinationAccountData.DeviceDetails deviceDetails = new PayEnterAmountDestinationAccountData.DeviceDetails();
        PayEnterAmountDestinationAccountData model = new PayEnterAmountDestinationAccountData();
        model.setSourceLabel(PaymentConstants.AccountCurrencyStrings.SOURCE_LABEL);
        model.setDestinationLabel(PaymentConstants.AccountCurrencyStrings.DESTINATION_LABEL);
        model.setPaymentType(19);
        // The proxy type is stored in the account-id field of the destination model.
        model.setAccountId(proxyType);
        model.setDeviceDetails(deviceDetails);
        model.setLorviLinAdhoc(adhoc);
        model.setFixedSourceAccount(true);

        // Checked after the model is built, so an empty conversion discards that model and returns
        // null.
        if (fromList.isEmpty()) return null;

        // The next screen reads these three keys, so renaming them breaks it.
        out.putParcelableArrayList("payeeSourceAccountList", fromList);
        out.putParcelable("payeeDescAccItem", model);
        out.putBoolean("isFromPaymentRefreshFlow", isFromHome);
        return out;
    }

    /**
     * Keeps the list's order and wraps each PayeeInfo with its name, bank code and initials; the
     * PayeeInfo itself is attached as the item's payload.
     */
    public List<CitiRecyclerItem> toRecyclerItems(ArrayList<PayeeInfo> list) {
        List<CitiRecyclerItem> out = new ArrayList<>();
        for (PayeeInfo info : list) {
            out.add(new PaymentRecyclerItem(43, info.getName(), info.getBankCode(), null, null, info.getInitials(), -1, -1, false, false, info));
        }
        return out;
    }

    /**
     * The page mode is passed through to the repository unchanged.
     */
    private Observable<ArrayList<PayeeInfo>> loadPayees(String pageMode) {
        return payeeRepository.getLorviLinContacts(pageMode);
    }

    /**
     * With isNew false no request is made and an empty list is posted.
     */
    public void refreshPayees(boolean isNew) {
        // The LorviLin proxy type is passed to getPayees as the page mode.
        String proxyType = getRuleConfig().getLorviLinConfig().getProxyType();
        fetchPayeeList(isNew, proxyType);
    }

    /**
     * The load is delayed by 1000 ms before results reach the main thread, and the loading flag
     * covers the whole wait.
     */
    private void fetchPayeeList(boolean showLoading, String proxyId) {
        if (showLoading)
            getCompositeDisposable().add(loadPayees(proxyId)
                    .delay(1000, TimeUnit.MILLISECONDS)
                    .doOnSubscribe(fetchDisposable -> setIsLoading(true))
                    .doFinally(() -> setIsLoading(false))
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread()).subscribe(con ->
                            postPayees(con), err -> ignoreError(err)
                    ));
        else
            payees.post(new ArrayList<>());
    }

    private void postPayees(ArrayList<PayeeInfo> con) {
        payees.post(con);
    }

    /**
     * Discards the throwable, so a failed payee load produces no event and no log.
     */
    private static void ignoreError(Throwable t) {
    }
}
