package app.payee;

import app.bridge.StorageSession;
import app.content.ContentApi;
import constants.PaymentConstants;
import app.payment.qr.PaymentUtils;
import app.payment.request3.PayeeAlertRequest;
import rules.RulesManager;
import io.reactivex.rxjava3.functions.Consumer;
import common.LiveEvent;
import common.SchedulerProvider;
import app.logging2.Logger2;

import transfer.crbadhoc.api.CrbAdhocApi;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BankCodeRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BeneficiaryRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BeneBankStatusResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMAdhocFieldData;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbBankListResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbCountryListResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbSourceAccountResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.COPValidationResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CurrencyRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.IbanAccountRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.AccountLookupRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.NextStartIndexRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.PayeeAccountRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.PayeeSearchRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SimpleObjectDataItem;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SuspiciousAccountResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.ValidateAccountResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.ValidateIbanAccountResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.model.payment.FlashUserIdReg;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrbAdhocViewModel extends PayViewModel {

    /**
     * Next-page marker used by the country list paging in handleCountryListPage. 0 means no
     * multi-page load is in progress, so the next page carrying a marker is treated as a first
     * page. buildCountryItems restarts loading from this value when it finds no list.
     */
    protected int countryStartIndex = 0;

    /**
     * Country list merged across pages. It is written to the data store under "p2pCountryList"
     * once paging ends, and loadCountryList reads that cache back instead of calling the network.
     * addDomesticCountryItem inserts into this same object before the write, so the inserted entry
     * is cached too.
     */
    protected CMCrbCountryListResponse countryList;
    private LiveEvent<Bundle> payeeBundleEvent = new LiveEvent<>();
    /**
     * selectedCountry is the committed choice read by buildFieldData, the address-field check and
     * the routing rule lookup. pendingCountry is a tentative choice that buildCountryItems marks
     * as checked when called with fromBottom set.
     */
    protected CMCrbCountryListResponse.PaymentCountryItem selectedCountry, pendingCountry;

    /**
     * Bank code item chosen in selectBeneficiaryBank by matching its code value. It supplies the
     * routing code and routing method to buildFieldData and isRoutingRuleMatched; the getters fall
     * back to empty strings while it is null.
     */
    private CMCrbBankListResponse.BeneficiaryBankCodesItem selectedBankCode;

    /**
     * Copy of the closed label taken from the P2P_Adhoc_300 section when content loads. It stays
     * null until loadPaymentContent gets that far without error.
     */
    private String closedLabel;

    /**
     * Set to true by selectCountry when a country is chosen explicitly. Default selection in
     * applyCountrySelection and selectDefaultCountry leaves it untouched.
     */
    private boolean countryOverridden;

    public LiveEvent<CMCrbCountryListResponse.PaymentCountryItem> getCountryLiveData() {
        return countryLiveData;
    }

    protected LiveEvent<CMCrbCountryListResponse.PaymentCountryItem> countryLiveData = new LiveEvent<>();

    public LiveEvent<PaymentsRuleConfig.CurrencyList> getCurrencyList() {
        return currencyListLiveData;
    }

    protected LiveEvent<PaymentsRuleConfig.CurrencyList> currencyListLiveData = new LiveEvent<>();
    private LiveEvent<CMCrbBankListResponse.BeneficiaryBankDetailsItem> beneficiaryBankDetailsLiveData = new LiveEvent<>();


    public LiveEvent<ApplicationException> getBeneficiaryBankError() {
        return beneficiaryBankError;
    }

    private LiveEvent<ApplicationException> beneficiaryBankError = new LiveEvent<>();
    private LiveEvent<ApplicationException> beneficiaryBankStatusError = new LiveEvent<>();
    private LiveEvent<ApiResponseWrapperAlt<CMCrbBankListResponse>> beneficiaryBankResult = new LiveEvent<>();
    private LiveEvent<BeneBankStatusResponse> beneficiaryBankStatusResult = new LiveEvent<>();

    protected LiveEvent<List<CitiRecyclerItem>> recyclerItemsLiveData = new LiveEvent<List<CitiRecyclerItem>>();
    private CrbAdhocApi paymentRepository;

    private LiveEvent<ApplicationException> countryListError = new LiveEvent<>();

    public LiveEvent<ApplicationException> getSourceAccountError() {
        return sourceAccountError;
    }

    public LiveEvent<ApplicationException> getBeneficiaryBankStatusError() {
        return beneficiaryBankStatusError;
    }

    private LiveEvent<ApiResponseWrapperAlt<CMCrbSourceAccountResponse>> sourceAccountResult = new LiveEvent<>();
    private LiveEvent<ApplicationException> sourceAccountError = new LiveEvent<>();

    public LiveEvent<ValidateAccountResponse> getAccountValidationResult() {
        return accountValidationResult;
    }

    private LiveEvent<ValidateAccountResponse> accountValidationResult = new LiveEvent<>();
    private LiveEvent<ApplicationException> accountValidationError = new LiveEvent<>();

    public LiveEvent<ApplicationException> getAccountValidationError() {
        return accountValidationError;
    }

    private CMCrbBankListResponse.BeneficiaryBankDetailsItem selectedBankDetails;

    /**
     * Loads the rule config for a category number with the new-save flag fixed to true. The rule
     * helpers further down that take isNewSave let the caller choose it instead. Category numbers
     * come from resolveRuleCategory or directly from a payee type.
     */
    public PaymentsRuleConfig getRuleConfig(int field) {
        return PaymentUtils.loadPaymentRuleConfig(field, true, configStore, gson32);
    }

    public boolean isOnlyInternalDomesticTransferAllowed() {
        return configStore.getBoolean("isOnlyInternalDomesticTransferAllowed");
    }

    public boolean isCountryOverridden() {
        return countryOverridden;
    }

    private LiveEvent<Boolean> countrySelectedEvent = new LiveEvent<>();
    private LiveEvent<Boolean> moduleLoadedEvent = new LiveEvent<>();

    /**
     * Backing list reused by collectBankCodes. Each call clears it and then returns the same
     * instance, so a list a caller got from an earlier call changes when collectBankCodes runs
     * again.
     */
    private ArrayList<String> bankCodes = new ArrayList<>();

    public String getAddressLine1Label() {
        return PaymentUtils.getMapValueOrDefault("CRB_Adhoc_300", "Txt_CRBAdhoc300_AddressLine1", content, PaymentConstants.DefaultStrings.FALLBACK);
    }

    public String getAddressLine2Label() {
        return PaymentUtils.getMapValueOrDefault("CRB_Adhoc_300", "Txt_CRBAdhoc300_AddressLine2", content, PaymentConstants.DefaultStrings.FALLBACK);
    }

    public String getAddressLine3Label() {
        return PaymentUtils.getMapValueOrDefault("CRB_Adhoc_300", "Txt_CRBAdhoc300_AddressLine3", content, PaymentConstants.DefaultStrings.FALLBACK);
    }

    public String getAccountTypeTitle() {
        return PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", "Txt_P2PAdhoc300_AcctType", content, PaymentConstants.DefaultStrings.FALLBACK);
    }

    public String getAccountNumberIbanLabel() {
        return getP2pLabel("Lbl_P2PAdhoc300_AccountNumber_IBAN_CreditCard");
    }
    public String getLabel(String module, String key) {
        return PaymentUtils.getMapValueOrDefault(module, key, content, PaymentConstants.DefaultStrings.FALLBACK);
    }

    public String getAccountNumberLabel() {
        return getP2pLabel("Lbl_P2PAdhoc300_AccountNumber");
    }
    public String getNameDisclaimer() {
        return PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", "Lbl_P2PAdhoc300_NameDisclaimer", content, PaymentConstants.DefaultStrings.FALLBACK);
    }

    public String getBeneficiaryNameLabel() {
        return getP2pLabel("Lbl_P2PAdhoc300_BeneName");
    }

    public String getAccountNumberDisclaimer() {
        return PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", "Lbl_P2PAdhoc300_AccountNumeberDisclaimer", content, PaymentConstants.DefaultStrings.FALLBACK);
    }

    public LiveEvent<ApiResponseWrapperAlt<CMCrbSourceAccountResponse>> getSourceAccountResult() {
        return sourceAccountResult;
    }

    private LiveEvent<Boolean> noSourceAccountsEvent = new LiveEvent<>();

    private Gson gson32;
    private LiveEvent<Boolean> countryChangedEvent = new LiveEvent<>();
    private LiveEvent<COPValidationResponse> copValidationResult = new LiveEvent<>();
    private LiveEvent<Throwable> copValidationError = new LiveEvent<>();
    public LiveEvent<ApplicationException> getCountryListError() {
        return countryListError;
    }

    public LiveEvent<Boolean> getNoSourceAccountsEvent() {
        return noSourceAccountsEvent;
    }

    public LiveEvent<ApiResponseWrapperAlt<CMCrbBankListResponse>> getBeneficiaryBankResult() {
        return beneficiaryBankResult;
    }

    /**
     * Fills the extra account fields by key through getFieldValue, which reads the routing rule
     * stored by isRoutingRuleMatched. Without a stored rule, every lookup returns an empty string
     * and the info is marked as not required.
     */
    public PayEnterAmountDestinationAccountData.AdditionalInfo buildAdditionalInfo(String tempAccNumber) {
        PayEnterAmountDestinationAccountData.AdditionalInfo ads = new PayEnterAmountDestinationAccountData.AdditionalInfo();
        ads.setPrefix(getFieldValue("Prefix"));
        ads.setSuffix(getFieldValue("Suffix"));
        ads.setAccountNumber(tempAccNumber);
        ads.setApiRequestKey(getFieldValue("APIRequestKey"));
        // Only the exact text "true" marks the info as required; "TRUE", "yes" or an empty value
        // all give false.
        ads.setInfoRequired(getFieldValue("Required").equals("true"));
        return ads;
    }

    /**
     * Country treated as domestic throughout this class: the configured value, or "SG" when the
     * setting comes back null or empty. Payee type assignment, payment type choice and country row
     * ordering all compare against it.
     */
    public String getDefaultCountryCode() {
        String string = PaymentUtils.getGlobalOptString(configStore, "defaultCountryCodeForAdhocP2P");
        return TextUtils.isEmpty(string) ? "SG" : string;
    }

    @Override
    public String getDefaultCurrency() {
        return configStore.getString("defaultCurrency");
    }

    private RulesManager configStore;

    /**
     * Returns true when either the account flag or the IBAN flag is exactly "N". Because && binds
     * tighter than ||, each flag is tested on its own. Example: account flag "Y" with IBAN flag
     * "N" gives true, and a null item gives false.
     */
    public boolean isNumericAccount(CMAdhocFieldData item) {
        return item != null && (!TextUtils.isEmpty(item.getNumericAccountFlag()) && item.getNumericAccountFlag().equals("N") || (!TextUtils.isEmpty(item.getNumericIbanFlag()) && item.getNumericIbanFlag().equals("N")));
    }

    public CrbAdhocViewModel(StorageSession storageSession, ContentApi contentApi, CrbAdhocApi paymentRepository, Gson gson32, RulesManager configStore) {
        super(storageSession, contentApi, configStore, gson32);
        this.paymentRepository = paymentRepository;
        this.gson32 = gson32;
        this.configStore = configStore;
    }

    /**
     * True only when the core ad hoc P2P switch is on, the item's payee type is 11 and the
     * validation response carries a non-empty account number list. The primary and secondary
     * account fields play no part in this check.
     */
    public boolean hasValidCitiAccount(CMAdhocFieldData item, ValidateAccountResponse validateAccountResponse) {
        if(isCoreAdhocP2pEnabled() && item.getPayeeType() == 11){
            if(validateAccountResponse != null && validateAccountResponse.getCitiAccountsValidationResponse() != null){
                ValidateAccountResponse.CitiAccountsValidationResponse response = validateAccountResponse.getCitiAccountsValidationResponse();
                if(response.getAccountNumbers() != null && response.getAccountNumbers().size() > 0) {
                   return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the account choices offered after validation, behind the same switch and
     * payee-type-11 gate as the method above. A filled primary and secondary pair takes precedence
     * and is listed primary first; otherwise the whole account number list is copied. If any gate
     * fails the result is an empty list, not null.
     */
    public ArrayList<String> getValidatedAccountChoices(CMAdhocFieldData item, ValidateAccountResponse validateAccountResponse) {
        ArrayList<String> accountList = new ArrayList<>();
        if(isCoreAdhocP2pEnabled() && item.getPayeeType() == 11){
            if(validateAccountResponse != null && validateAccountResponse.getCitiAccountsValidationResponse() != null){
                ValidateAccountResponse.CitiAccountsValidationResponse response = validateAccountResponse.getCitiAccountsValidationResponse();
                // Both accounts must be non-empty. With only one of them filled, the code uses the
                // account number list instead.
                if (!TextUtils.isEmpty(response.getSecondaryAccount()) && !TextUtils.isEmpty(response.getPrimaryAccount())) {
                    accountList.add(response.getPrimaryAccount());
                    accountList.add(response.getSecondaryAccount());
                }else if(response.getAccountNumbers() != null && response.getAccountNumbers().size() > 0) {
                    accountList.addAll(response.getAccountNumbers());
                }
            }
        }
        return accountList;

    }



    /**
     * Returns the holder name from the validation response, or an empty string when the response,
     * its holder or the name is missing.
     */
    public String getAccountHolderName(ValidateAccountResponse.CitiAccountsValidationResponse citiAccountsValidationResponse) {
        if(citiAccountsValidationResponse != null && citiAccountsValidationResponse.getAccountHolder() != null && !TextUtils.isEmpty(citiAccountsValidationResponse.getAccountHolder().getName())){
            return  citiAccountsValidationResponse.getAccountHolder().getName();
        }else{
            return "";
        }
    }

    /**
     * Fetches the "payments" content bundle and merges it into the shared content map that every
     * label getter here reads. The observer disposes itself after the first item, on completion
     * and on error, so only the first emission is used. An error adds nothing to the map and posts
     * no event.
     */
    @Override
    public void loadPaymentContent() {
        try {
            contentProvider.getContent("payments").subscribeOn(SchedulerProvider.background()).observeOn(SchedulerProvider.main())
                    .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                try {
                                    Logger2.debug("CRBAdhocViewModel", "Module :" + jsonObject.toString());
                                    JSONObject jsonObject1 = null;
                                    // The payload may wrap its sections under a "content" key or
                                    // carry them at the top level; both shapes are accepted.
                                    if (jsonObject.has("content")) {
                                        jsonObject1 = jsonObject.getJSONObject("content");
                                    } else {
                                        jsonObject1 = jsonObject;
                                    }
                                    // Sections are merged with putAll, so a section loaded here
                                    // replaces an earlier one with the same name while other
                                    // sections stay.
                                    content.putAll(CommonBaseViewModel.toNestedMap(jsonObject1));
                                    // If the P2P_Adhoc_300 section is missing, get returns null
                                    // and the chained call throws. The empty catch below swallows
                                    // that, which leaves the merged content in place but skips the
                                    // hook and moduleLoadedEvent.
                                    closedLabel = content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_closed");
                                    onTranslationsChanged(content);
                                    // Observers use this event to learn the labels are ready. It
                                    // is posted only after the merge and the hook have run without
                                    // an exception.
                                    moduleLoadedEvent.post(true);
                                } catch (Exception e) {

                                }
                            }
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            // Handles the checked exceptions that building the content request can throw before
            // subscription; in this case too no event is posted.
            e.printStackTrace();
        }
    }

    /**
     * Runs the same test as isNameMatchRequired. The config for the resolved category must exist,
     * pass the inherited type-eleven requirement check and have beneficiary validation enabled.
     * The category depends on the selected bank, so the answer can change after
     * selectBeneficiaryBank.
     */
    public boolean isPayeeTypeValid(String type){
        PaymentsRuleConfig config = getRuleConfig(resolveRuleCategory(type));
        return config != null && (isCopRequiredForTypeEleven(config, resolveRuleCategory(type))) && config.getBeneficiaryValidation() != null && config.getBeneficiaryValidation().isEnabled();
    }

    /**
     * Maps the flow and the selected bank to a rule category number. For "p2p-flow": 11 with no
     * bank, or when the upper-cased bank name contains the keyword tested below; otherwise 12. Any
     * other flow with no bank gives 13. With payments refresh on, the first bank code's routing
     * method picks 13 or 14, and 0 if there are no codes. With refresh off, the name check picks
     * 13 or 14. Example: crb flow, refresh off, bank named "ACME" gives 14.
     */
    public int resolveRuleCategory(String flowType) {
        if(flowType.equals("p2p-flow")){
            if (getSelectedBankDetails() == null) {
                return 11;
            }
            // Upper-casing makes this match case-insensitive. The non-p2p name check further down
            // compares the name exactly as stored.
            if(getSelectedBankDetails().getBeneficiaryBankName().toUpperCase().contains("CITI")){
                return 11;
            }
            return 12;
        }
        if (getSelectedBankDetails() == null) {
            return 13;
        }
        if (PaymentUtils.isPaymentsRefreshEnabled(configStore, gson32)) {
            if (getSelectedBankDetails().getBeneficiaryBankCodes() != null) {
                // only the first bank code decides the category
                Iterator<CMCrbBankListResponse.BeneficiaryBankCodesItem> iterator = getSelectedBankDetails().getBeneficiaryBankCodes().iterator();
                if (iterator.hasNext()) {
                    if ("INSTANT_CITI".equals(iterator.next().getBeneficiaryBankRoutingMethod())) {
                        return 13;
                    }
                    return 14;
                }
            }
            // Reached when the code list is null or empty. 0 is returned as the category, so rule
            // lookups then load the config for 0 rather than for 13 or 14.
            return 0;
        }
        // A null bank name falls through to 14 here instead of throwing.
        if(getSelectedBankDetails() != null && (getSelectedBankDetails().getBeneficiaryBankName() != null) && (getSelectedBankDetails().getBeneficiaryBankName().contains("CITI"))){
            return 13;
        }
        return 14;
    }

    /**
     * Builds selectable rows from the rule 12 transfer-type field list for the chosen payment
     * type. It returns null when that list is null or empty. It returns an empty list when entries
     * exist but none is enabled or has values, so callers must tell the two cases apart.
     */
    public List<CitiRecyclerItem> buildPaymentTypeItems(String selectedPaymentType, String paymentMsg) {
        List<CitiRecyclerItem> itemList = new ArrayList<CitiRecyclerItem>();
        List<PaymentsRuleConfig.FieldConfigEntry> list = getRuleConfig(12).getTransferTypeFieldList(selectedPaymentType);
        if(list != null && !list.isEmpty()){
            for(PaymentsRuleConfig.FieldConfigEntry fieldConfigEntry: list){
                if(fieldConfigEntry != null && fieldConfigEntry.getOptions() != null && fieldConfigEntry.getOptions().isEnabled()){
                    List<PaymentsRuleConfig.DisplayValues> displayValuesList = fieldConfigEntry.getOptions().getDisplayValues();
                    if(displayValuesList != null && !displayValuesList.isEmpty()){
                        for(PaymentsRuleConfig.DisplayValues item : displayValuesList){
                            if(item != null && item.getValue() != null){
                                FlashUserIdReg flashUserIdReg = new FlashUserIdReg(item.getKey(), item.getLabel(), item.getValue(), " ");
                                String compareTxt = getMapValueOrDefault("P2P_Adhoc_300", item.getValue());
                                // Row type 48 shows the localized text for the option's value key.
                                // The row starts selected when that text equals the localized text
                                // for paymentMsg, so the comparison is by displayed label, not by
                                // raw value.
                                CitiRecyclerItem citiRecyclerItem = new SimpleObjectDataItem(48, compareTxt, " ", " ", " ", " ", -1, -1, TextUtils.equals(compareTxt, getMapValueOrDefault("P2P_Adhoc_300", paymentMsg)), false, flashUserIdReg);
                                citiRecyclerItem.setRightIconType("Y");
                                itemList.add(citiRecyclerItem);
                            }
                        }
                    }
                }
            }
        }else{
            return null;
        }
        return itemList;
    }

    private String getMapValueOrDefault(String section, String key) {
        return PaymentUtils.getMapValueOrDefault(section, key, content, PaymentConstants.DefaultStrings.FALLBACK);
    }

    /**
     * Builds the same row shape as buildPaymentTypeItems, but from the displayValues array in the
     * JSON payload of the inherited ruleConfig. It returns null on a JSON error and an empty list
     * when the payload or the array is absent.
     */
    public List<CitiRecyclerItem> buildDisplayValueItems(String paymentMsg) {
        List<CitiRecyclerItem> itemList = new ArrayList<CitiRecyclerItem>();
        JSONArray displayValue = null;
        JSONObject buildConfigPayloadJson = PaymentUtils.getBuildConfigPayload(ruleConfig);
        try {
            if (buildConfigPayloadJson != null && buildConfigPayloadJson.has("displayValues"))
                displayValue = buildConfigPayloadJson.getJSONArray("displayValues");
            if(displayValue != null && displayValue.length() > 0){
                for (int j = 0; j < displayValue.length(); j++) {
                    JSONObject jsonObject = displayValue.getJSONObject(j);
                    if (jsonObject != null) {

                        // A missing key, label or value becomes a single space, so the row is
                        // still built, and the single-space value is then passed on as the content
                        // key for the lookup.
                        String key = jsonObject.has("key") ? jsonObject.optString("key") : " ";
                        String label = jsonObject.has("label") ? jsonObject.optString("label") : " ";
                        String value = jsonObject.has("value") ? jsonObject.optString("value") : " ";

                        FlashUserIdReg flashUserIdReg = new FlashUserIdReg(key, label, value, " ");
                        String compareTxt = getMapValueOrDefault("P2P_Adhoc_300", value);

                        CitiRecyclerItem citiRecyclerItem = new SimpleObjectDataItem(48, compareTxt, " ", " ", " ", " ", -1, -1, TextUtils.equals(compareTxt, getMapValueOrDefault("P2P_Adhoc_300", paymentMsg)), false, flashUserIdReg);
                        citiRecyclerItem.setRightIconType("Y");
                        itemList.add(citiRecyclerItem);
                    }
                }
            }
        }catch (JSONException e) {
            Logger2.error(e.getMessage());
            // Returning null on a parse error discards any rows already built in this call.
            return null;
        }
        return itemList;
    }

    /**
     * Maps each display value key to its text from P2P_Adhoc_300, passing the entry's own label as
     * the default. When two entries share a key, the later one replaces the earlier. The result is
     * an empty map when the config, its display config or its display values are missing.
     */
    public Map<String, String> getDisplayValuesMap(String selectedPaymentType) {
        PaymentsRuleConfig paymentsRuleConfig = getRuleConfig(resolveRuleCategory(selectedPaymentType));
        Map<String, String> displayMap = new HashMap<>();
        if(paymentsRuleConfig != null && paymentsRuleConfig.getDisplayConfig() != null && paymentsRuleConfig.getDisplayConfig().getDisplayValues() != null){
            for(PaymentsRuleConfig.DisplayValues values : paymentsRuleConfig.getDisplayConfig().getDisplayValues()){
                displayMap.put(values.getKey(), PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", values.getValue(), content, values.getLabel()));
            }
        }
        return displayMap;
    }

    /**
     * Enabled when the resolved category's config passes either inherited requirement check, type
     * twelve or type eleven, and has beneficiary validation turned on.
     */
    public boolean isBeneficiaryValidationEnabled(String selectedPaymentType) {
        PaymentsRuleConfig config = getRuleConfig(resolveRuleCategory(selectedPaymentType));
        return config != null && (isCopRequiredForTypeTwelve(config, resolveRuleCategory(selectedPaymentType)) || isCopRequiredForTypeEleven(config, resolveRuleCategory(selectedPaymentType)))  && config.getBeneficiaryValidation() != null && config.getBeneficiaryValidation().isEnabled();
    }

    /**
     * Uses the same gate as isBeneficiaryValidationEnabled, but the final switch is the display
     * config's check flag instead of beneficiary validation.
     */
    public boolean isCountryCheckEnabled(String selectedPaymentType) {
        PaymentsRuleConfig config = getRuleConfig(resolveRuleCategory(selectedPaymentType));
        return config != null && (isCopRequiredForTypeTwelve(config, resolveRuleCategory(selectedPaymentType)) || isCopRequiredForTypeEleven(config, resolveRuleCategory(selectedPaymentType)))  && config.getDisplayConfig() != null && config.getDisplayConfig().isCheckEnabled();
    }

    public boolean isNameMatchRequired(String selectedPaymentType) {
        PaymentsRuleConfig config = getRuleConfig(resolveRuleCategory(selectedPaymentType));
        return config != null && (isCopRequiredForTypeEleven(config, resolveRuleCategory(selectedPaymentType))) && config.getBeneficiaryValidation() != null && config.getBeneficiaryValidation().isEnabled();
    }

    /**
     * Returns the code of the committed country, or the EMPTY constant when no country is selected
     * or its code is blank.
     */
    private String getCurrentCountryCodeOrDefault() {
        if (getSelectedCountry() != null && !TextUtils.isEmpty(getSelectedCountry().getCountryCode())) {
            return getSelectedCountry().getCountryCode();
        } else {
            return PaymentConstants.DefaultStrings.EMPTY;
        }
    }

    /**
     * Despite the parameter name, the only caller here passes the selected country code. True when
     * the rule's list of countries that show additional address fields contains that code exactly.
     */
    private boolean isAllowedBankCode(int ruleCode, String bankCode) {
        PaymentsRuleConfig cfg = getRuleConfig(ruleCode);
        return cfg != null && cfg.getShowAdditionalAddressFieldsForCountries() != null && !cfg.getShowAdditionalAddressFieldsForCountries().isEmpty() && listContains(cfg.getShowAdditionalAddressFieldsForCountries(), bankCode);
    }

    /**
     * Needs three things: the global feature rule, a non-blank selected country code, and that
     * code listed in the config for ruleCode. With no country chosen it returns false.
     */
    public boolean isAdditionalAddressFieldsEnabled(int ruleCode) {
        return configStore != null && RuleUtils.isFeatureRuleEnable("showAdditionalAddressFieldsInNewPayeeScreen", configStore)
                && !TextUtils.isEmpty(getCurrentCountryCodeOrDefault()) && isAllowedBankCode(ruleCode, getCurrentCountryCodeOrDefault());
    }

    /**
     * Hook run after new content is merged in loadPaymentContent. It is empty here, so subclasses
     * can override it to react to new labels.
     */
    protected void onTranslationsChanged(ObservableMap<String, ObservableMap<String, String>> content) {

    }

    /**
     * No-op consumers for the cancellation call in subscribeToPaymentRequest, so neither its
     * response nor its errors reach the screen.
     */
    private static void ignoreResponse(ApiResponseWrapperAlt t) throws Throwable {
    }

    private static void ignoreError(Throwable e) throws Throwable {
    }


    /**
     * Shorter entry point. It passes null routing and refresh fields, false name flags, isRequest
     * false and empty flash, mobile, VPA and RU texts. Because isRequest is false, the
     * request-specific block in buildPayeeBundleDetailed never runs from here.
     */
    public Bundle buildPayeeBundle(CMCrbSourceAccountResponse mCrbSourceAccountResponse,
                                   String payee, String customerRefId, String customerRefDesc, String swiftCode,
                                   String bankCode, String currency, String email,
                                   String accountNumber, String mobile, String flowType, String bankCodeDesc,
                                   String addr1, String addr2, String addr3, String addr4,
                                   String postalCode, String accountId, int payeeId, String accountType,
                                   String addrLabel, String accountLabel, String defaultCurrency,
                                   int payeeType, String payeeAccountNumber, String payeeAccountName,
                                   ArrayList<String> amounts, boolean isAddressVisible,
                                   boolean hasAdditionalInfo, boolean isCountrySelected,
                                   String accountFormat, String amountFormat) {


        return buildPayeeBundleDetailed(mCrbSourceAccountResponse, payee, customerRefId, customerRefDesc, swiftCode, bankCode, currency, email, accountNumber, mobile, flowType, bankCodeDesc, addr1, addr2, addr3, addr4, postalCode, accountId, payeeId, accountType, addrLabel, accountLabel, defaultCurrency, payeeType, payeeAccountNumber, payeeAccountName, amounts, isAddressVisible, hasAdditionalInfo, isCountrySelected, accountFormat, null, null, null, null, null, null, null, false, false, null, null, amountFormat, null, null, null, false, false, "", "", "", "", "");
    }

    /**
     * Builds the Bundle for the amount entry step. Source accounts are filtered first; if none are
     * left it posts null on payeeBundleEvent and returns null, so callers must handle a null
     * Bundle. The crb flow stores address and routing fields in the CRBAdhoc detail, any other
     * flow stores the refresh fields there, and the outer data then gets the p2p or non-p2p
     * specifics.
     */
    public Bundle buildPayeeBundleDetailed(CMCrbSourceAccountResponse mCrbSourceAccountResponse, String payee, String customerRefId, String customerRefDesc, String swiftCode, String bankCode, String currency, String email, String accountNumber, String mobile, String flowType, String bankCodeDesc, String addr1, String addr2, String addr3, String addr4, String postalCode, String accountId, int payeeId, String accountType, String addrLabel, String accountLabel, String defaultCurrency, int payeeType, String payeeAccountNumber, String payeeAccountName, ArrayList<String> amounts, boolean isAddressVisible, boolean hasAdditionalInfo, boolean isCountrySelected, String accountFormat, String routingField1, String routingField2, String routingField3, String routingField4, String refreshField1, String refreshField2, String refreshField3, boolean isNameEditable, boolean isNameMasked, String nameDisclaimer, String ibanJurisdiction, String amountFormat, String referenceType, String referenceTypeDesc, String referenceNumber, boolean isFamilyBene, boolean isRequest, String flashUserLabel, String flashDisclaimer, String mobileErrMsg, String vpaValue, String ruValue) {
        Bundle args = new Bundle();
        ArrayList<AccountData> accountDataArrayList = buildAccountList(mCrbSourceAccountResponse, payeeType);
        if (accountDataArrayList.isEmpty()) {
            payeeBundleEvent.post(null);
            return null;
        }

        PayEnterAmountDestinationAccountData.CRBAdhoc payeeDetail = new PayEnterAmountDestinationAccountData.CRBAdhoc();
        payeeDetail.setCrbBeneficiaryName(payee);
        payeeDetail.setCrbReferenceId(customerRefId);
        payeeDetail.setCustomerRefDesc(customerRefDesc);
        payeeDetail.setCrbSwift(swiftCode);
        payeeDetail.setCrbBankCode(bankCode);
        payeeDetail.setCrbAccountType(accountType);
        payeeDetail.setCrbCurrency(currency);
        payeeDetail.setEmail(email);
        payeeDetail.setCrbAccountNumber(accountNumber);
        payeeDetail.setMobile(mobile);
        // Only the exact "crb-flow" string takes this branch. Any other flow, including
        // "p2p-flow", records the refresh fields instead.
        if(flowType.equals("crb-flow")) {
            payeeDetail.setBankCodeDesc(bankCodeDesc);
            payeeDetail.setAddress1(addr1);
            payeeDetail.setAddress2(addr2);
            payeeDetail.setAddress3(addr3);
            payeeDetail.setAddress4(addr4);
            payeeDetail.setPostalCode(postalCode);
            payeeDetail.setAccountId(accountId);
            payeeDetail.setPayeeId(payeeId);
            payeeDetail.setRoutingField1(routingField1);
            payeeDetail.setRoutingField2(routingField2);
            payeeDetail.setRoutingField3(routingField3);
            payeeDetail.setRoutingField4(routingField4);
            payeeDetail.setIbanJurisdiction(ibanJurisdiction);
        }else {
            payeeDetail.setRefreshField1(refreshField1);
            payeeDetail.setRefreshField2(refreshField2);
            payeeDetail.setRefreshField3(refreshField3);
        }
        PayEnterAmountDestinationAccountData payeeDetailDetails = new PayEnterAmountDestinationAccountData();
        payeeDetailDetails.setAdhocPayee(true);
        payeeDetailDetails.setAccountType(accountType);
        payeeDetailDetails.setAddressLabel(addrLabel);
        payeeDetailDetails.setAccountLabel(accountLabel);
        payeeDetailDetails.setDefaultCurrency(defaultCurrency);
        payeeDetailDetails.setPayeeType(String.valueOf(payeeType));
        payeeDetailDetails.setCountrySelected(isCountrySelected);
        payeeDetailDetails.setAccountFormat(accountFormat);
        payeeDetailDetails.setNameEditable(isNameEditable);
        payeeDetailDetails.setNameMasked(isNameMasked);
        payeeDetailDetails.setNameDisclaimer(nameDisclaimer);
        payeeDetailDetails.setBankCode(bankCode);
        // For p2p, the account number is stored as given and the category is set to the P2P
        // constant. Refresh data is attached only when the RU payment refresh feature is on.
        if (flowType.equals("p2p-flow")) {
            payeeDetailDetails.setPayeeAccountNumber(payeeAccountNumber);
            payeeDetailDetails.setCategory(PaymentConstants.AccountCurrencyStrings.P2P);
            payeeDetailDetails.setAmountFormat(amountFormat);
            payeeDetailDetails.setAccountId(accountId);
            payeeDetailDetails.setReferenceType(referenceType);
            payeeDetailDetails.setReferenceTypeDesc(referenceTypeDesc);
            payeeDetailDetails.setReferenceNumber(referenceNumber);
            payeeDetailDetails.setFamilyBene(isFamilyBene);
            if (isRuPaymentRefreshEnabled()) {
                PayEnterAmountDestinationAccountData.PaymentRefreshData refreshData = new PayEnterAmountDestinationAccountData.PaymentRefreshData();
                refreshData.setRefreshField1(refreshField1);
                refreshData.setRefreshField2(refreshField2);
                refreshData.setRefreshField3(refreshField3);
                payeeDetailDetails.setPaymentRefreshData(refreshData);
            }
        } else {
            // Request fields are copied only when hybrid address is allowed for the resolved
            // category and the caller marked this as a request. resolveRuleCategory here reads the
            // currently selected bank.
            if (isHybridAddressAllowed(resolveRuleCategory(flowType), true) && isRequest) {
                payeeDetailDetails.setRequest(isRequest);
                payeeDetailDetails.setFlashUserLabel(flashUserLabel);
                payeeDetailDetails.setFlashDisclaimer(flashDisclaimer);
                payeeDetailDetails.setMobileErrorMessage(mobileErrMsg);
                payeeDetailDetails.setVpaValue(vpaValue);
                payeeDetailDetails.setRuValue(ruValue);
            }
            // The raw number is stored only when the payee type's rule prefers it and both the
            // IBAN jurisdiction and the number are non-empty. Otherwise payeeAccountName goes into
            // the account number field. Example: an empty jurisdiction gives payeeAccountName.
            if (getRuleConfig(payeeType).isPayeeAccountNumberPreferred() && !TextUtils.isEmpty(ibanJurisdiction) && !TextUtils.isEmpty(payeeAccountNumber)) {
                payeeDetailDetails.setPayeeAccountNumber(payeeAccountNumber);
            }else {
                payeeDetailDetails.setPayeeAccountNumber(payeeAccountName);
            }
            payeeDetailDetails.setCategory("");
        }
        payeeDetailDetails.setCrbAdhoc(payeeDetail);

        // The additional info is read from routingRule, so isRoutingRuleMatched must have run for
        // the same country and bank for it to hold real values.
        if (isAddressVisible && hasAdditionalInfo) {
            payeeDetailDetails.setAdditionalInfo(buildAdditionalInfo(accountNumber));
        }

        // Bundle keys read by the next screen: the source account list, the payee details, a
        // pre-filled amount of zero and the amounts list.
        args.putParcelableArrayList("payeeSourceAccountList", accountDataArrayList);
        args.putParcelable("payeeDescAccItem", payeeDetailDetails);
        args.putDouble("preFillAmount", 0);
        args.putStringArrayList("p2pPaymentDetails", amounts);
        return args;
    }

    /**
     * Despite its name, returns the rule's flag for excluding SWIFT source accounts, or false when
     * no config exists. buildAccountList skips SWIFT-type accounts when it is true.
     */
    private boolean isTransferModeAllowed(int ruleCode) {
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(ruleCode, true, configStore, gson32);
        if (config != null) {
            return config.isSwiftSourceAccountExcluded();
        }
        return false;
    }

    /**
     * Turns the eligible source accounts into AccountData, enriched from the stored login profile.
     * It returns an empty list when the response is null or has no accounts. It reads
     * getProfileData, so the profile must already be in the data store.
     */
    public ArrayList<AccountData> buildAccountList(CMCrbSourceAccountResponse mCrbSourceAccountResponse, int payeeType) {

        final ArrayList<AccountData> accountDataArrayList = new ArrayList<>();

        if (mCrbSourceAccountResponse != null && !CollectionUtils.isEmpty(mCrbSourceAccountResponse.getSourceAccounts())) {
            LoginResponse mCitiApiUserProfile = getProfileData();
            // Lookups built from every profile account. The name map is keyed by account code and
            // all the others by account id; a repeated key keeps the last value seen.
            Map<String, String> accountNameList, accountMaskList, accountIdList, productDescription, productDesc, accountCodeList;
            accountNameList = new HashMap<>();
            accountMaskList = new HashMap<>();
            accountIdList = new HashMap<>();
            productDescription = new HashMap<>();
            productDesc = new HashMap<>();
            accountCodeList = new HashMap<>();
            for (AccountCluster cluster : mCitiApiUserProfile.getAccountClusters()) {
                for (ObjAccountInfoTab eachAccList : cluster.getAccounts()) {
                    accountNameList.put(eachAccList.getAccountCode(), eachAccList.getAccountName());
                    accountMaskList.put(eachAccList.getAccountId(), eachAccList.getCloakedAccountNumber());
                    accountIdList.put(eachAccList.getAccountId(), eachAccList.getAccountIdentifier());
                    productDescription.put(eachAccList.getAccountId(), eachAccList.getProductDescription());
                    productDesc.put(eachAccList.getAccountId(), eachAccList.getProductDesc());
                    accountCodeList.put(eachAccList.getAccountId(), eachAccList.getAccountCode());
                }
            }
            for (CMCrbSourceAccountResponse.SourceAccount2 eachAccount : mCrbSourceAccountResponse.getSourceAccounts()) {

                // The exclusion rule is reloaded for each source account. When it holds, accounts
                // whose payment type is the international SWIFT value are dropped.
                if(isTransferModeAllowed(payeeType)){
                    if(TextUtils.equals(eachAccount.getPaymentType(), "EXTERNAL_INTERNATIONAL_SWIFT")){
                        continue;
                    }
                }

                AccountData accountData = new AccountData();
                accountData.setAccountId(eachAccount.getSourceAccountId());
                accountData.setAccountCode(accountCodeList.get(eachAccount.getSourceAccountId()));
                accountData.setProductType(eachAccount.getProductType());
                accountData.setDisplayName(eachAccount.getDisplayName());
                accountData.setAccountFullNumber(eachAccount.getDisplaySourceAccountNumber());
                // Credit products show the available credit when it is above zero, otherwise the
                // available balance. Example: a credit card with credit 0 and balance 150 shows
                // 150. A non-credit account always shows its available balance.
                if (isCreditProductType(eachAccount.getProductType())) {
                    if (eachAccount.getAvailableCredit() > 0) {
                        accountData.setBalance(eachAccount.getAvailableCredit());
                    } else {
                        accountData.setBalance(eachAccount.getAvailableBalance());
                    }
                } else {
                    accountData.setBalance(eachAccount.getAvailableBalance());
                }
                accountData.setCurrencyCode(eachAccount.getSourceAccountCurrencyCode());
                accountData.setAccountDisplayNumber(eachAccount.getDisplaySourceAccountNumber());
                accountData.setAccountCategory(eachAccount.getAccountGroup());

                if (!TextUtils.isEmpty(eachAccount.getNickname())) {
                    accountData.setAccountNickName(eachAccount.getNickname());
                }

                // Only accounts whose id also appears in the login profile are kept; others are
                // dropped without notice. That can leave the list empty and make
                // buildPayeeBundleDetailed return null. The name lookup uses the account code set
                // above from the id map.
                if (accountIdList.containsKey(accountData.getAccountId())) {
                    accountData.setAccountName(accountNameList.get(accountData.getAccountCode()));
                    accountData.setCloakedAccountNo(accountMaskList.get(accountData.getAccountId()));
                    accountData.setAccountIdentifier(accountIdList.get(accountData.getAccountId()));
                    accountData.setAccountIdentifier(accountIdList.get(accountData.getAccountId()));
                    accountData.setProductDesc(productDesc.get(accountData.getAccountId()));
                    accountData.setProductDescription(productDescription.get(accountData.getAccountId()));
                    accountData.setPayeeType(payeeType);
                    accountDataArrayList.add(accountData);
                }
            }
        }
        return accountDataArrayList;
    }

    public String getCancelLabel() {
        return PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", "Button_P2PAdhoc300_Cancel", content, PaymentConstants.DefaultStrings.FALLBACK);
    }

    public String getProceedLabel() {
        return PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", "Button_P2PAdhoc300_Proceed", content, PaymentConstants.DefaultStrings.FALLBACK);
    }

    /**
     * Supported when the payment mode is REALTIME, ALL or BATCH and both the relationship status
     * and the bank status code equal "Y". Any other mode, or a blank status, gives false.
     */
    public boolean isBankStatusSupported(BeneBankStatusResponse bankStatusResponse) {
        return (bankStatusResponse.getPaymentMode().equals("REALTIME") || bankStatusResponse.getPaymentMode().equals("ALL") || bankStatusResponse.getPaymentMode().equals("BATCH")) && (!TextUtils.isEmpty(bankStatusResponse.getRelationshipStatus()) && bankStatusResponse.getRelationshipStatus().equals("Y")) && (!TextUtils.isEmpty(bankStatusResponse.getBeneficiaryBankStatusCode()) && bankStatusResponse.getBeneficiaryBankStatusCode().equals("Y"));
    }

    /**
     * Inserts a synthetic entry at index 0 for the domestic country. It is coded with the default
     * country code and labelled from content, with an empty fallback.
     */
    private void addDomesticCountryItem() {
        if ((countryList != null) && (countryList.getPaymentCountry() != null)) {
            CMCrbCountryListResponse.PaymentCountryItem mPaymentCountryItem = new CMCrbCountryListResponse.PaymentCountryItem();
            mPaymentCountryItem.setCategory(PaymentConstants.AccountCurrencyStrings.DOMESTIC);
            mPaymentCountryItem.setCountryCode(getDefaultCountryCode());
            mPaymentCountryItem.setCountryName(PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", "Lbl_P2PAdhoc300_DomesticCountry", content, PaymentConstants.DefaultStrings.EMPTY));
            countryList.getPaymentCountry().add(0, mPaymentCountryItem);
        }
    }

    /**
     * Serves the country list from the data store cache when present and applies only the default
     * selection. Otherwise it requests the page starting at startIndex. This class writes the
     * cache only when paging ends or on a cache hit, so the recursive calls made while paging go
     * to the network.
     */
    public void loadCountryList(int startIndex, boolean isDefaultSelect) {
        if (dataStore.getStore().getItem("p2pCountryList") != null) {
            countryList = (CMCrbCountryListResponse) dataStore.getStore().getItem("p2pCountryList");
            selectDefaultCountry(startIndex, isDefaultSelect);
            dataStore.getStore().putItem("p2pCountryList", countryList);
        } else {
            NextStartIndexRequest.NextStartIndexHolder holderInstance = new NextStartIndexRequest.NextStartIndexHolder();
            // The first page is requested with an empty marker. Later pages send the marker as
            // text, so 20 becomes "20".
            holderInstance.setNextStartIndex(startIndex > 0 ? String.valueOf(startIndex) : "");

            NextStartIndexRequest nextStartIndexRequest = new NextStartIndexRequest("payments", "DestinationCountryList", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/destinationCountries", holderInstance);
            // Loading is shown on subscribe and hidden on termination. Success goes to
            // onCountryListLoaded, which continues paging, and failure goes to
            // onCountryListFailed. The disposable is tracked in the composite disposable.
            Disposable disposable = paymentRepository.getCountryList(nextStartIndexRequest)
                    .subscribeOn(SchedulerProvider.background()).observeOn(SchedulerProvider.main())
                    .doOnSubscribe(this::showCountryListLoading)
                    .doOnTerminate(this::hideCountryListLoading)
                    .subscribe(t -> onCountryListLoaded(isDefaultSelect, t),
                            t -> onCountryListFailed(isDefaultSelect, t));
            getCompositeDisposable().add(disposable);
        }
    }

    /**
     * Sends the cancellation request for the given payee alert. Only the loading flag reflects it,
     * because success and error both go to the no-op handlers.
     */
    public void subscribeToPaymentRequest(PayeeAlertRequest payeeAlertRequest) {
        Disposable disposable = paymentRepository.cancelTransaction(payeeAlertRequest)
                .doOnSubscribe(this::showPayeeLoading)
                .doOnTerminate(this::hidePayeeLoading)
                .subscribeOn(SchedulerProvider.background()).observeOn(SchedulerProvider.main())
                .subscribe(CrbAdhocViewModel::ignoreResponse, CrbAdhocViewModel::ignoreError);
        getCompositeDisposable().add(disposable);
    }

    /**
     * One show/hide pair exists per request type, and all of them call setIsLoading. With two
     * requests in flight, the first to end calls setIsLoading(false) while the other is still
     * running.
     */
    private void showCountryListLoading(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void hideCountryListLoading() throws Throwable {
        setIsLoading(false);
    }

    private void showBankStatusLoading(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void hideBankStatusLoading() throws Throwable {
        setIsLoading(false);
    }

    private void showBeneficiaryBankLoading(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void hideBeneficiaryBankLoading() throws Throwable {
        setIsLoading(false);
    }

    private void showSourceAccountLoading(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void hideSourceAccountLoading() throws Throwable {
        setIsLoading(false);
    }

    private void showAccountValidationLoading(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void hideAccountValidationLoading() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Only ApplicationException failures are posted and logged. Other throwables produce no event,
     * so the screen sees neither a result nor an error.
     */
    private void onAccountValidationFailed(Throwable t) throws Throwable {
        if (t instanceof ApplicationException) {
            accountValidationError.post((ApplicationException) t);
            Logger2.error(t.getMessage());
        }
    }

    private void showIbanValidationLoading(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void hideIbanValidationLoading() throws Throwable {
        setIsLoading(false);
    }

    private void onIbanValidationFailed(Throwable t) throws Throwable {
        if (t instanceof ApplicationException) {
            ibanValidationError.post((ApplicationException) t);
            Logger2.error(t.getMessage());
        }
    }

    /**
     * A null wrapper is ignored. Otherwise its data is cast to the country list type and handed to
     * the paging logic.
     */
    private void onCountryListLoaded(boolean isDefaultSelect, ApiResponseWrapperAlt response) throws Throwable {
        if (response != null) {
            CMCrbCountryListResponse listResponse = (CMCrbCountryListResponse) response.getResponseData();
            handleCountryListPage(listResponse, isDefaultSelect);
        }
    }

    /**
     * Pages through the destination country list. A null or -1 nextStartIndex marks the last page: the
     * index is reset, the page is merged, the selection is applied and the list is cached. With a
     * marker present, a first page (countryStartIndex still 0) replaces any earlier list and
     * fetches the next page. Later pages are appended only while the marker grows. For example,
     * markers "20", "40", then null give loads at 20 and 40 and a final merge.
     */
    private void handleCountryListPage(CMCrbCountryListResponse listResponse, boolean isDefaultSelect) {
        // A null marker means this is the last page.
        if (listResponse.getNextStartIndex() == null) {
            countryStartIndex = 0;

            if (countryList == null) {
                countryList = listResponse;
            } else {
                countryList.getPaymentCountry().addAll(listResponse.getPaymentCountry());
            }

            applyCountrySelection(isDefaultSelect);
            dataStore.getStore().putItem("p2pCountryList", countryList);
        } else {

            // A non-numeric marker makes parseInt throw, and RxJava then passes the exception from
            // the success consumer to onCountryListFailed.
            int nextIndex = Integer.parseInt(listResponse.getNextStartIndex());

            if (countryStartIndex == 0 && nextIndex != -1) {

                countryList = listResponse;
                countryStartIndex = nextIndex;

                // The next request starts while the list is held only in memory; the cache is not
                // written until the last page.
                loadCountryList(nextIndex, isDefaultSelect);

            } else if (nextIndex != -1 && nextIndex > countryStartIndex) {

                // A marker that neither grows nor equals -1 matches no branch, so that page is
                // dropped with no selection and no caching. A repeated marker therefore does not
                // trigger another load.
                countryStartIndex = nextIndex;

                if (countryList == null) {
                    countryList = listResponse;
                } else {
                    countryList.getPaymentCountry().addAll(listResponse.getPaymentCountry());
                }

                countryList.setNextStartIndex(listResponse.getNextStartIndex());
                loadCountryList(countryStartIndex, isDefaultSelect);
            } else if (nextIndex == -1) {
                // A -1 marker on a first page, or with no list yet, replaces the list; after
                // earlier pages, it appends.
                if (countryList == null || countryStartIndex == 0) {
                    countryList = listResponse;
                } else {
                    countryList.getPaymentCountry().addAll(listResponse.getPaymentCountry());
                }
                countryStartIndex = 0;
                applyCountrySelection(isDefaultSelect);
                dataStore.getStore().putItem("p2pCountryList", countryList);
            }
        }
    }

    /**
     * Hook for subclasses (CrbCountryViewModel) after a country list page has loaded.
     */
    protected void onCountryListLoaded(int startIndex, boolean isAdhoc) {
    }

    /**
     * Optionally adds the domestic entry first, then selects the first item whose code equals the
     * default country when isDefaultSelect is set. With isDefaultSelect false, nothing is selected
     * and nothing is posted.
     */
    protected void applyCountrySelection(boolean isDefaultSelect) {
        if (configStore.getBoolean("addDefaultCountryInCountryList")) {
            addDomesticCountryItem();
        }
        for (CMCrbCountryListResponse.PaymentCountryItem item : countryList.getPaymentCountry()) {
            if (item.getCountryCode().equals(getDefaultCountryCode()) && isDefaultSelect) {
                selectedCountry = item;
                countryLiveData.post(selectedCountry);
                break;
            }
        }
    }

    /**
     * On failure, a list gathered from earlier pages still goes through the selection step, so a
     * partial list is used and the error is not reported. With no list, an ApplicationException is
     * posted and other throwables are dropped.
     */
    private void onCountryListFailed(boolean isDefaultSelect, Throwable t) throws Throwable {
        if (countryList != null) {
            applyCountrySelection(isDefaultSelect);
        } else if (t instanceof ApplicationException) {
            countryListError.post((ApplicationException) t);
        }
    }

    /**
     * Posts the whole response wrapper, not just its data. A null wrapper posts nothing.
     */
    private void onBeneficiaryBankLoaded(ApiResponseWrapperAlt response) throws Throwable {
        if (response != null) {
            beneficiaryBankResult.post(response);
        }
    }

    private void onBeneficiaryBankFailed(Throwable t) throws Throwable {
        if (t instanceof ApplicationException) {
            beneficiaryBankError.post((ApplicationException) t);
        }
    }

    private void showPayeeValidationLoading(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void hidePayeeValidationLoading() throws Throwable {
        setIsLoading(false);
    }

    private void showSuspiciousCheckLoading(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void hideSuspiciousCheckLoading() throws Throwable {
        setIsLoading(false);
    }

    private void showPayeeLoading(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void hidePayeeLoading() throws Throwable {
        setIsLoading(false);
    }

    public LiveEvent<COPValidationResponse> getCopValidationResult() {
        return copValidationResult;
    }

    public LiveEvent<Throwable> getCopValidationError() {
        return copValidationError;
    }

    public LiveEvent<ApplicationException> getSuspiciousAccountError() {
        return suspiciousAccountError;
    }

    public void setCountryOverridden(boolean countryOverridden) {
        this.countryOverridden = countryOverridden;
    }

    private LiveEvent<SuspiciousAccountResponse> suspiciousAccountResult = new LiveEvent<>();
    private LiveEvent<ApplicationException> suspiciousAccountError = new LiveEvent<>();

    public LiveEvent<SuspiciousAccountResponse> getSuspiciousAccountResult() {
        return suspiciousAccountResult;
    }

    /**
     * Used on the cache path. It applies the same default-country match as applyCountrySelection
     * but does not insert the domestic entry, which the cached list already holds if it was added
     * before caching.
     */
    protected void selectDefaultCountry(int countryStartIndex, boolean isDefaultSelect) {
        for (CMCrbCountryListResponse.PaymentCountryItem item : countryList.getPaymentCountry()) {
            if (item.getCountryCode().equals(getDefaultCountryCode()) && isDefaultSelect) {
                selectedCountry = item;
                countryLiveData.post(selectedCountry);
                break;
            }
        }
    }

    public LiveEvent<Boolean> getModuleLoadedEvent() {
        return moduleLoadedEvent;
    }

    public LiveEvent<Boolean> getCountrySelectedEvent() {
        return countrySelectedEvent;
    }

    public LiveEvent<Boolean> getCountryChangedEvent() {
        return countryChangedEvent;
    }

    public LiveEvent<List<CitiRecyclerItem>> getRecyclerItems() {
        return recyclerItemsLiveData;
    }

    public LiveEvent<CMCrbBankListResponse.BeneficiaryBankDetailsItem> getBeneficiaryBankDetailsLiveData() {
        return beneficiaryBankDetailsLiveData;
    }

    private boolean listContains(List<String> list, String value) {
        return list.contains(value);
    }

    /**
     * Builds country rows of type 5 with the country code as the extra value. A row is checked
     * against the pending country when fromBottom is set, and against the selected country
     * otherwise. With no list loaded, it starts a load from countryStartIndex instead; that load
     * posts no rows, so rows appear only on a later call.
     */
    protected void buildCountryItems(boolean isDefaultSelect, boolean fromBottom) {
        List<CitiRecyclerItem> citiRecyclerItems = new ArrayList<>();

        if (countryList != null && countryList.getPaymentCountry() != null && countryList.getPaymentCountry().size() > 0) {
            for (CMCrbCountryListResponse.PaymentCountryItem item : countryList.getPaymentCountry()) {
                SimpleObjectDataItem object = new SimpleObjectDataItem(5, item.getCountryName(), "", "", "", item.getCountryCode(), -1, -1, fromBottom ? pendingCountry != null && pendingCountry.getCountryCode() != null && pendingCountry.getCountryCode().equals(item.getCountryCode()) : selectedCountry != null && selectedCountry.getCountryCode() != null && selectedCountry.getCountryCode().equals(item.getCountryCode()), false, item);
                // add(0) puts the default country first; if two items share that code, the later
                // one ends up on top. Example: [FR, SG, DE] with default SG gives [SG, FR, DE].
                if (item.getCountryCode().equals(getDefaultCountryCode()))
                    citiRecyclerItems.add(0, object);
                else
                    citiRecyclerItems.add(object);
            }
            recyclerItemsLiveData.post(citiRecyclerItems);
        } else {
            int startIndex = countryStartIndex;
            loadCountryList(startIndex, isDefaultSelect);
        }
    }

    public void refreshCountries(boolean isDefaultSelect, boolean fromBottom) {
        buildCountryItems(isDefaultSelect, fromBottom);
    }

    /**
     * Requests the interbank relationship status of one bank code, typed as BIC. Results arrive
     * through onBankStatusLoaded and onBankStatusFailed.
     */
    public void requestBankStatus(String bankCode) {
        BankCodeRequest.BankCodes bankCodes = new BankCodeRequest.BankCodes();
        bankCodes.setBankTypeCode("BIC");
        bankCodes.setBeneficiaryBankCode(bankCode);
        BankCodeRequest request = new BankCodeRequest("payments", "beneficiaryBankNPSSRelationshipStatus", "/GMP/REST/globalMobile/api/uris.jws/v1/interbankRelationshipManagement/beneficiaryBank/status", bankCodes);
        Disposable disposable = paymentRepository.getBeneBankStatus(request)
                .doOnSubscribe(this::showBankStatusLoading)
                .doOnTerminate(this::hideBankStatusLoading)
                .subscribeOn(SchedulerProvider.background()).observeOn(SchedulerProvider.main())
                .subscribe(t -> onBankStatusLoaded(t),
                        t -> onBankStatusFailed(t));
        getCompositeDisposable().add(disposable);
    }

    /**
     * Requests beneficiary bank details with a fixed routing filter and no other criteria. The raw
     * wrapper is posted to beneficiaryBankResult.
     */
    public void requestBeneficiaryBankDetails() {
        BeneficiaryRequest.BeneficiaryDetails filter = new BeneficiaryRequest.BeneficiaryDetails("DOMESTIC_NPSS_CITI", null, null, null, null);
        BeneficiaryRequest request = new BeneficiaryRequest("payments", "BeneficiaryBankDetails", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/beneficiaryBankDetails", filter);
        Disposable disposable = paymentRepository.getBankList(request)
                .subscribeOn(SchedulerProvider.background()).observeOn(SchedulerProvider.main())
                .doOnSubscribe(this::showBeneficiaryBankLoading)
                .doOnTerminate(this::hideBeneficiaryBankLoading)
                .subscribe(t -> onBeneficiaryBankLoaded(t),
                        t -> onBeneficiaryBankFailed(t));
        getCompositeDisposable().add(disposable);
    }



    /**
     * Posts the status only when both the wrapper and its data are present; otherwise no event is
     * sent.
     */
    private void onBankStatusLoaded(ApiResponseWrapperAlt t) throws Throwable {
        if (t != null) {
            if (t.getResponseData() != null) {
                beneficiaryBankStatusResult.post((BeneBankStatusResponse) t.getResponseData());
            }
        }
    }

    private void onBankStatusFailed(Throwable t) throws Throwable {
        if (t instanceof ApplicationException) {
            beneficiaryBankStatusError.post((ApplicationException) t);
        }
    }

    public LiveEvent<BeneBankStatusResponse> getBeneficiaryBankStatusResult() {
        return beneficiaryBankStatusResult;
    }

    /**
     * Unlike getRuleConfig, the caller chooses the new-save flag used to load the rule.
     */
    public Boolean getRuleValue(int key, boolean isNewSave) {
        return PaymentUtils.loadPaymentRuleConfig(key, isNewSave, configStore, gson32).getRuleValue();
    }

    /**
     * This check and the next both load the rule with the caller's new-save flag. Each returns
     * false when the config or the section it reads is missing.
     */
    public boolean isRuleOptionEnabled(int ruleCode, boolean isNewSave) {
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(ruleCode, isNewSave, configStore, gson32);
        return config != null && config.getRuleOption() != null && config.getRuleOption().isEnabled();
    }

    public boolean isRuleSettingEnabled(int ruleCode, boolean isNewSave) {
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(ruleCode, isNewSave, configStore, gson32);
        return config != null && config.getRuleSetting() != null && config.getRuleSetting().isEnabled();
    }

    public boolean isPaymentRuleEnabled(int ruleCode) {
        return isPaymentConfigSupported(ruleCode);
    }

    public boolean isAccountCheckEnabled(int ruleCode) {
        PaymentsRuleConfig config = getRuleConfig(ruleCode);
        return config != null && config.isAccountCheckEnabled();
    }

    /**
     * Returns the value of the first entry whose key equals key, skipping blank keys. It returns
     * null when the config, its key list or a match is missing.
     */
    public String getKeyValue(int ruleCode, String key) {
        PaymentsRuleConfig config = getRuleConfig(ruleCode);
        if (config != null && config.getKeyValues() != null && !config.getKeyValues().isEmpty()) {
            for (PaymentsRuleConfig.KeyValue keyValue : config.getKeyValues()) {
                if (!TextUtils.isEmpty(keyValue.getKey()) && keyValue.getKey().equals(key)) {
                    return keyValue.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Looks up the rule for the list's currency code and checks that value is among that rule's
     * allowed values. Example: a USD rule listing ["A","B"] allows "A" for a USD list and rejects
     * "C". Any missing piece gives false.
     */
    public boolean isCurrencyAllowed(PaymentsRuleConfig.CurrencyRules currencyRules, String value, PaymentsRuleConfig.CurrencyList currencyList) {
        boolean allowed = false;
        if (currencyRules != null && currencyRules.getCurrencies() != null && !currencyRules.getCurrencies().isEmpty() && currencyList != null && !TextUtils.isEmpty(currencyList.getCurrencyCode())) {
            PaymentsRuleConfig.CurrencyRule currencyRule = PaymentsRuleConfig.findCurrencyRule(currencyRules.getCurrencies(), currencyList.getCurrencyCode());
            if (currencyRule != null && currencyRule.getValues() != null && !currencyRule.getValues().isEmpty() && currencyRule.getValues().contains(value)) {
                allowed = true;
            }
        }
        return allowed;
    }

    /**
     * Needs both the rule's reason-of-payment support and the global feature flag.
     */
    public boolean isReasonOfPaymentEnabled(int ruleCode) {
        PaymentsRuleConfig rule = getRuleConfig(ruleCode);
        return (rule != null && (rule.getReasonOfPaymentConfig() != null) && rule.getReasonOfPaymentConfig().isSupported() && RuleUtils.isFeatureRuleEnable("isReasonOfPaymentEnabled", configStore));
    }

    public String getVdaFailedMessage() {
        return PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", "Err_P2PAdhoc300_VDAFailed", content, PaymentConstants.DefaultStrings.FALLBACK);
    }

    public String getP2pLabel(String key) {
        return PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", key, content, PaymentConstants.DefaultStrings.FALLBACK);
    }

    public String getCrbLabel(String key) {
        return PaymentUtils.getMapValueOrDefault("CRB_Adhoc_300", key, content, PaymentConstants.DefaultStrings.FALLBACK);
    }

    public String getCrbMessage(String key) {
        return PaymentUtils.getMapValueOrDefault("CRB_Adhoc_300", key, content, PaymentConstants.DefaultStrings.FALLBACK);
    }

    /**
     * Unlike getP2pLabel, this falls back to the EMPTY constant instead of FALLBACK.
     */
    public String getP2pMessage(String key) {
        return PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", key, content, PaymentConstants.DefaultStrings.EMPTY);
    }

    public void setPendingCountry(CMCrbCountryListResponse.PaymentCountryItem pendingCountry) {
        this.pendingCountry = pendingCountry;
    }

    public boolean isDestinationCountryApiSuppressed() {
        return RuleUtils.isFeatureRuleEnable("suppressDestinationCountryApi", configStore);
    }

    public boolean isTransferTypeSelectionAllowed() {
        return RuleUtils.isFeatureRuleEnable("isTransferTypeSelectionAllowed", configStore);
    }

    public boolean isFraudAlertForNewPayee() {
        return RuleUtils.isFeatureRuleEnable("displayFraudAlertForNewPayee", configStore);
    }

    /**
     * Needs both the global new-payee fraud alert rule and the payee type's own permission. A
     * missing rule config counts as not allowed.
     */
    public boolean isFraudAlertEnabled(int payeeType) {
        PaymentsRuleConfig payeeRule = getRuleConfig(payeeType);
        boolean fraudAlertAllowed = payeeRule != null ? payeeRule.isFraudAlertAllowed() : false;
        return isFraudAlertForNewPayee() && fraudAlertAllowed;
    }

    /**
     * Pads only when three things hold: the text is under 10 characters before spaces are removed,
     * the flow resolves to category 11, and the rule 11 account config asks for leading zeros.
     * Example: "1234 5678" has length 9, trims to "12345678" and becomes "0012345678". Text of 10
     * or more characters comes back unchanged, spaces included.
     */
    public String padAccountNumber(String payeeType, String accountText) {
        if (accountText.length() < 10 && resolveRuleCategory(payeeType) == 11) {
            PaymentsRuleConfig.AccountNumberConfig accountNumberConfig = getRuleConfig(11).getAccountNumberConfig();
            if (accountNumberConfig != null && accountNumberConfig.isPrefixZeroInApiRequest()) {
                // left-pad with zeros to 10 digits
                String trimmed = accountText.replaceAll(" ", PaymentConstants.DefaultStrings.EMPTY);
                int needed = 10 - trimmed.length();
                String padding = "";
                while (needed > 0) {
                    padding += "0";
                    needed--;
                }
                accountText = String.format("%1$s%2$s", padding, trimmed);
            }
        }
        return accountText;
    }

    /**
     * Returns the default display text from the resolved category's display config, or an empty
     * string.
     */
    public String getDisplayLabel(String payeeType) {
        PaymentsRuleConfig config = getRuleConfig(resolveRuleCategory(payeeType));
        return (config != null && (config.getDisplayConfig() != null) && (config.getDisplayConfig().getDefaultText() != null)) ? config.getDisplayConfig().getDefaultText() : "";
    }

    /**
     * Records an explicit user choice: commits the country, marks it overridden and posts it.
     * pendingCountry is left untouched.
     */
    public void selectCountry(CMCrbCountryListResponse.PaymentCountryItem paymentCountryItem) {
        selectedCountry = paymentCountryItem;
        setCountryOverridden(true);
        countryLiveData.post(paymentCountryItem);
    }

    /**
     * This method and markCountryConfirmed post the same event under the same condition. Nothing
     * is posted while no country is selected.
     */
    public void markCountrySelected() {
        if (selectedCountry != null)
            countrySelectedEvent.post(true);
    }

    public void markCountryConfirmed() {
        if (selectedCountry != null)
            countrySelectedEvent.post(true);
    }

    public void markCountryChanged() {
        if (selectedCountry != null)
            countryChangedEvent.post(true);
    }

    private LiveEvent<Boolean> transferTypeClickEvent = new LiveEvent<>();
    private LiveEvent<Boolean> foreignBankClickEvent = new LiveEvent<>();

    public LiveEvent<Boolean> getTransferTypeClickEvent() {
        return transferTypeClickEvent;
    }

    public LiveEvent<Boolean> getForeignBankClickEvent() {
        return foreignBankClickEvent;
    }

    public void onTransferTypeClicked() {
        transferTypeClickEvent.post(true);
    }

    public void onForeignBankClicked() {
        foreignBankClickEvent.post(true);
    }

    public CMCrbCountryListResponse.PaymentCountryItem getSelectedCountry() {
        return selectedCountry;
    }

    public CMCrbCountryListResponse.PaymentCountryItem getPendingCountry() {
        return pendingCountry;
    }

    /**
     * Commits a bank and searches its codes for one whose value equals bankName: beneficiary codes
     * for p2p, routing codes otherwise. The first match wins; with no match, the earlier
     * selectedBankCode stays. A null bank clears both selections and posts nothing. Changing the
     * bank changes what resolveRuleCategory returns.
     */
    public void selectBeneficiaryBank(String selectedPaymentType, CMCrbBankListResponse.BeneficiaryBankDetailsItem bankDetail,
                                      String bankName) {
        if (bankDetail != null) {
            selectedBankDetails = bankDetail;
            List<CMCrbBankListResponse.BeneficiaryBankCodesItem> bankCodes;
            if(selectedPaymentType.equals("p2p-flow")){
                bankCodes = bankDetail.getBeneficiaryBankCodes();
            }else{
                bankCodes = bankDetail.getRoutingBankCodes();
            }
            for (CMCrbBankListResponse.BeneficiaryBankCodesItem bankcode : bankCodes) {
                if(bankcode.getBeneficiaryBankCode() != null && bankcode.getBeneficiaryBankCode().equals(bankName)) {
                    selectedBankCode = bankcode;
                    break;
                }
            }
            beneficiaryBankDetailsLiveData.post(selectedBankDetails);
        }
        else{
            selectedBankDetails = null;
            selectedBankCode = null;
        }
    }

    /**
     * Details count as missing when no bank is selected or the selected bank reports itself
     * incomplete.
     */
    public boolean isBankDetailsMissing() {
        return selectedBankDetails == null || selectedBankDetails.isIncomplete();
    }

    public CMCrbBankListResponse.BeneficiaryBankDetailsItem getSelectedBankDetails() {
        return selectedBankDetails;
    }

    public CMCrbBankListResponse.BeneficiaryBankCodesItem getSelectedBankCodeItem() {
        return selectedBankCode;
    }

    /**
     * This getter and the next return empty strings when no bank code is chosen, so buildFieldData
     * gets "" rather than null.
     */
    public String getSelectedBankCodeValue() {
        return getSelectedBankCodeItem() !=null ? getSelectedBankCodeItem().getBeneficiaryBankCode() : "";
    }

    public String getSelectedBankCodeType() {
        return getSelectedBankCodeItem() !=null && getSelectedBankCodeItem().getBeneficiaryBankRoutingMethod()!=null ? getSelectedBankCodeItem().getBeneficiaryBankRoutingMethod() : "";
    }

    /**
     * Builds the form data for the current flow from the arguments plus the selected country and
     * bank. For p2p, the bank code is the bank's first beneficiary code, so a selected bank must
     * have at least one. The crb flow requires a selected country. A flow matching neither string
     * sets no country and ends with payee type 14.
     */
    public CMAdhocFieldData buildFieldData(String flowType, String beneficiaryName, String accountNumber, String address1,
                                           String address2, String mobileNumber, String email, String nickName) {
        CMAdhocFieldData data = new CMAdhocFieldData();
        if (flowType.equals("p2p-flow")) {
            if (getSelectedCountry() != null) {
                data.setCountryName(getSelectedCountry().getCountryName());
                data.setCountryCode(getSelectedCountry().getCountryCode());
            } else {
                // Without a selected country, p2p data still carries the default country code, so
                // it is classified as domestic below.
                data.setCountryCode(getDefaultCountryCode());
            }
            if (getSelectedBankDetails() != null) {
                data.setBankName(getSelectedBankDetails().getBeneficiaryBankName());
                data.setBankCode(getSelectedBankDetails().getBeneficiaryBankCodes().get(0).getBeneficiaryBankCode());
            }
            data.setAccountNumber(accountNumber);
            data.setBeneficiaryName(beneficiaryName);
            data.setDisplayName(beneficiaryName);
            if (!TextUtils.isEmpty(mobileNumber)) {
                data.setMobileNumber(mobileNumber);
            }
            if (!TextUtils.isEmpty(email)) {
                data.setEmail(email);
            }
            if (!TextUtils.isEmpty(nickName)) {
                data.setNickName(nickName);
            }
        } else if (flowType.equals("crb-flow")) {
            // The crb flow takes routing code, routing method and bank code all from the selected
            // bank code item; without one they are empty strings.
            data.setCountryName(getSelectedCountry().getCountryName());
            data.setCountryCode(getSelectedCountry().getCountryCode());
            if (getSelectedBankDetails() != null) {
                data.setBankName(getSelectedBankDetails().getBeneficiaryBankName());
                if (getSelectedBankDetails().getBeneficiaryBankAddress() != null) {
                    data.setBankCity(getSelectedBankDetails().getBeneficiaryBankAddress().getCity());
                    data.setBankAddress1(getSelectedBankDetails().getBeneficiaryBankAddress().getAddressLine1());
                    data.setBankAddress2(getSelectedBankDetails().getBeneficiaryBankAddress().getAddressLine2());
                    data.setBankAddress3(getSelectedBankDetails().getBeneficiaryBankAddress().getAddressLine3());
                    data.setBankAddress4(getSelectedBankDetails().getBeneficiaryBankAddress().getAddressLine4());
                }
            }
            data.setRoutingCode(getSelectedBankCodeValue());
            data.setRoutingMethod(getSelectedBankCodeType());
            data.setBankCode(getSelectedBankCodeValue());
            data.setAccountNumber(accountNumber);
            data.setBeneficiaryName(beneficiaryName);
            data.setDisplayName(beneficiaryName);
            data.setAddress1(address1);
            data.setAddress2(address2);
        }
        // The payee type comes from two tests: whether the country equals the default, and whether
        // the bank code contains the internal prefix. A domestic country gives 11 with the prefix
        // and 12 without; any other country gives 13 with it and 14 without. Example: default SG
        // and a code without the prefix gives 12.
        if (data.getCountryCode() != null && data.getCountryCode().equals(getDefaultCountryCode())) {
            if (data.getBankCode() != null && data.getBankCode().contains(getInternalBankPrefix())) {
                data.setPayeeType(11);
            } else {
                data.setPayeeType(12);
            }
        } else if (data.getBankCode() != null && data.getBankCode().contains(getInternalBankPrefix())) {
            data.setPayeeType(13);
        } else {
            data.setPayeeType(14);
        }
        return data;
    }

    /** Submits the completed payee form: the source accounts eligible for it are requested. */
    public void submitAdhocFieldData(CMAdhocFieldData valueHolder) {
        requestSourceAccounts(valueHolder);
    }

    /**
     * Picks the payment type for the source account eligibility call. Domestic means the default
     * country and not flagged international; anything else is INTERNATIONAL. For domestic payees
     * with the payments flow allowed, type 11 gives INTERNAL_DOMESTIC, 104 gives
     * EXTERNAL_DOMESTIC_ATMB and any other type EXTERNAL_DOMESTIC. Without that flow, the internal
     * bank prefix in the bank code decides.
     */
    public void requestSourceAccounts(CMAdhocFieldData valueHolder) {
        CurrencyRequest.CurrencyDetails details = new CurrencyRequest.CurrencyDetails();

        if (TextUtils.equals(valueHolder.getCountryCode(), getDefaultCountryCode()) && !valueHolder.isInternational()) {
            if(isPaymentsFlowAllowed()){
                if (11 == valueHolder.getPayeeType()) {
                    details.setPaymentType("INTERNAL_DOMESTIC");
                } else if (104 == valueHolder.getPayeeType()) {
                    details.setPaymentType("EXTERNAL_DOMESTIC_ATMB");
                } else {
                    details.setPaymentType("EXTERNAL_DOMESTIC");
                }
            }else{
                if (valueHolder.getBankCode() != null && valueHolder.getBankCode().contains(getInternalBankPrefix())) {
                    details.setPaymentType("INTERNAL_DOMESTIC");
                } else {
                    details.setPaymentType("EXTERNAL_DOMESTIC");
                }
            }
        } else {
            details.setPaymentType("INTERNATIONAL");
        }

        // Payment method and product code are sent only when the RU refresh feature is on.
        if(isRuPaymentRefreshEnabled()){
            details.setPaymentMethod(valueHolder.getPaymentMethod());
            details.setProductCode(valueHolder.getProductCode());
        }
        CurrencyRequest request = new CurrencyRequest("payments", "allTranserSourceAccountEligibility", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/sourceAccounts", details);
        Disposable disposable = paymentRepository.getSourceAccounts(request)
                .doOnSubscribe(this::showSourceAccountLoading)
                .doOnTerminate(this::hideSourceAccountLoading)
                .subscribeOn(SchedulerProvider.background()).observeOn(SchedulerProvider.main())
                .subscribe(t -> onSourceAccountLoaded(t),
                        t -> onSourceAccountFailed(t));
        getCompositeDisposable().add(disposable);
    }

    /**
     * A null wrapper is treated as meaning there are no eligible accounts.
     */
    private void onSourceAccountLoaded(ApiResponseWrapperAlt response) throws Throwable {
        if (response != null) {
            sourceAccountResult.post(response);
        } else {
            noSourceAccountsEvent.post(true);
        }
    }

    /**
     * ERROR_200 and ERROR_204 are read as "no eligible accounts" rather than as errors. Any other
     * ApplicationException goes to sourceAccountError, and other throwables are dropped.
     */
    private void onSourceAccountFailed(Throwable t) throws Throwable {
        if (t instanceof ApplicationException) {
            ApplicationException error = (ApplicationException) t;
            if (TextUtils.equals(error.getCode(), "ERROR_200") || TextUtils.equals(error.getCode(), "ERROR_204"))
                noSourceAccountsEvent.post(true);
            else
                sourceAccountError.post(error);
        }
    }

    /**
     * Validates the payee account for the given payment type. The response data is posted to
     * accountValidationResult even when it is null.
     */
    public void validateCitiAccount(CMAdhocFieldData valueHolder, String selectedPaymentType) {

        PayeeAccountRequest request = new PayeeAccountRequest("payments", "ValidateCitiAccount", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accounts/validation");
        PayeeAccountRequest.PayeeAccountDetails details = new PayeeAccountRequest.PayeeAccountDetails();
        details.setPayeeName(valueHolder.getBeneficiaryName());
        details.setPayeeAccountNumber(valueHolder.getAccountNumber());
        // For the global internal payment type, with a selected bank that has a global routing
        // code, that code is sent; otherwise the form's routing code is sent.
        if("INTERNAL_INTERNATIONAL_CITI_GLOBAL".equals(selectedPaymentType) && getSelectedBankDetails() != null && !TextUtils.isEmpty(getSelectedBankDetails().getGlobalRoutingCode())){
            details.setPayeeBankCode(getSelectedBankDetails().getGlobalRoutingCode());
        }else{
            details.setPayeeBankCode(valueHolder.getRoutingCode());
        }
        request.setPaymentType(selectedPaymentType);
        request.setPayeeAccountDetails(details);
        Disposable disposable = paymentRepository.validateAccount(request)
                .doOnSubscribe(this::showAccountValidationLoading)
                .doOnTerminate(this::hideAccountValidationLoading)
                .subscribeOn(SchedulerProvider.background()).observeOn(SchedulerProvider.main())
                .subscribe(new Consumer<ApiResponseWrapperAlt<ValidateAccountResponse>>() {
                    @Override
                    public void accept(ApiResponseWrapperAlt<ValidateAccountResponse> t) throws Exception {
                        if (t != null) {
                                accountValidationResult.post(t.getResponseData());
                        }
                    }
                }, t -> onAccountValidationFailed(t));
        getCompositeDisposable().add(disposable);
    }

    public boolean isCustomDisclaimerEnabled() {
        return configStore != null && RuleUtils.isFeatureRuleEnable("showCustomDisclaimerInNewPayeeScreen", configStore);
    }

    /**
     * Sends a payee name check with the account type, bank identification number, account number
     * and country. The response data goes to copValidationResult when present.
     */
    public void submitPayeeValidation(String accountType, String payeeName, String bankCode,
                                      String accountNumber, String countryCode) {
        PayeeSearchRequest request = new PayeeSearchRequest("payments", "transactionPayeeValidation",
                "/GMP/REST/globalMobile/api/uris.jws/v1/emea/paymentInitiation/payee/validation");
        request.setPayeeAccountType(accountType);
        request.setPayeeName(payeeName);
        request.setBankIdentificationNumber(bankCode);
        request.setPayeeAccountNumber(accountNumber);
        request.setCountryCode(countryCode);
        Disposable disposable = paymentRepository.validateCop(request)
                .doOnSubscribe(this::showPayeeValidationLoading)
                .doOnTerminate(this::hidePayeeValidationLoading)
                .subscribeOn(SchedulerProvider.background()).observeOn(SchedulerProvider.main())
                .subscribe(t -> onCopValidated(t),
                        t -> onCopValidationFailed(t));
        getCompositeDisposable().add(disposable);
    }

    private void onCopValidated(ApiResponseWrapperAlt t) throws Throwable {
        if (t != null) {
            if (t.getResponseData() != null) {
                COPValidationResponse response = (COPValidationResponse) t.getResponseData();
                copValidationResult.post(response);
            }
        }
    }

    /**
     * Unlike the other failure handlers, this one posts every throwable, not only
     * ApplicationException.
     */
    private void onCopValidationFailed(Throwable t) throws Throwable {
        copValidationError.post(t);
    }

    /**
     * Checks the name and account number against the fraud detection payee endpoint. Data is
     * posted only when present, and only ApplicationException failures are reported.
     */
    public void checkSuspiciousPayee(String beneficiaryName, String accNumber) {
        AccountLookupRequest request = new AccountLookupRequest("payments", "suspiciousPayeeValidation",
                "/GMP/REST/globalMobile/api/uris.jws/risk/fraudDetection/proxyAlert/v1/payee/validation");
        request.setPayeeName(beneficiaryName);
        request.setPayeeAccountNumber(accNumber);
        Disposable disposable = paymentRepository.validateSuspiciousAccount(request)
                .doOnSubscribe(this::showSuspiciousCheckLoading)
                .doOnTerminate(this::hideSuspiciousCheckLoading)
                .subscribeOn(SchedulerProvider.background()).observeOn(SchedulerProvider.main())
                .subscribe(t -> onSuspiciousAccountLoaded(t),
                        t -> onSuspiciousAccountFailed(t));
        getCompositeDisposable().add(disposable);
    }

    /**
     * Reads the SWIFT requirement straight from the rule config for ruleType.
     */
    public boolean isSwiftRequired(int ruleType) {
        boolean isSwiftRequired = false;
        PaymentsRuleConfig payeeRule = getRuleConfig(ruleType);
        isSwiftRequired = payeeRule.isSwiftRequired();
        return isSwiftRequired;
    }

    public String getParticipantBankSignedOffLabel() {
        return PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", "Txt_P2PAdhoc300_ParticipantBankSignedOff", content, PaymentConstants.DefaultStrings.FALLBACK);
    }

    public String getParticipantBankSignedOffDescription() {
        return PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", "Txt_P2PAdhoc300_ParticipantBankSignedOffDescription", content, PaymentConstants.DefaultStrings.FALLBACK);
    }

    /**
     * Returns the label of the first rule 12 transfer-type field entry for that payment type, or a
     * single space when there is none.
     */
    public String getFirstBankCodeLabel(String selectedPaymentType) {
        List<PaymentsRuleConfig.FieldConfigEntry> list = getRuleConfig(12).getTransferTypeFieldList(selectedPaymentType);
        return (list != null && !list.isEmpty() && (list.get(0).getLabel()!=null)) ? list.get(0).getLabel() : " ";
    }

    public String getMaskedBeneNameMessage() {
        return getP2pLabel("Msg_P2PAdhoc300_NoMaskBeneName");
    }

    public String getInternalBankName() {
        return PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", "Lbl_InternalBankName", content, "Example Trust");
    }

    public String getClosedMessage() {
        return PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", "Lbl_P2PAdhoc300_closed", content, PaymentConstants.DefaultStrings.FALLBACK);
    }

    private void onSuspiciousAccountLoaded(ApiResponseWrapperAlt t) throws Throwable {
        if (t != null) {
            if (t.getResponseData() != null) {
                SuspiciousAccountResponse suspiciousAccountResponse = (SuspiciousAccountResponse) t.getResponseData();
                suspiciousAccountResult.post(suspiciousAccountResponse);
            }
        }
    }

    private void onSuspiciousAccountFailed(Throwable t) throws Throwable {
        if (t instanceof ApplicationException) {
            suspiciousAccountError.post((ApplicationException) t);
        }
    }

    public boolean isMaskedBeneficiaryNameEnabled() {
        return configStore != null && RuleUtils.isFeatureRuleEnable("isShowMaskedBeneficiaryName", configStore);
    }

    /**
     * Finds the additional-fields entry for the selected country and, as a side effect, stores its
     * field list in routingRule for getFieldValue. It returns true only when that list's
     * EnableForRoutingMethods value contains the selected bank code's routing method. Both a
     * selected country and a selected bank code are required.
     */
    public boolean isRoutingRuleMatched(int ruleCode) {
        if (getSelectedCountry() == null || getSelectedBankCodeItem() ==null) {
            return false;
        }
        PaymentsRuleConfig payeeRule = PaymentUtils.loadPaymentRuleConfig(ruleCode, true, configStore, gson32);
        PaymentsRuleConfig.AdditionalFieldsConfig config = payeeRule.getAdditionalFields();
        if (config != null) {
            List<PaymentsRuleConfig.CountryFieldName> countryNames = config.getCountryCodeMap();
            List<PaymentsRuleConfig.FieldListConfig> fieldLists = config.getFieldList();
            if(countryNames != null && fieldLists != null){
                // first entry for the selected country, then its field list, then its routing-method field
                for(PaymentsRuleConfig.CountryFieldName countryFieldName : countryNames){
                    if(countryFieldName.getCountryCode().equals(getSelectedCountry().getCountryCode())) {
                        for(PaymentsRuleConfig.FieldListConfig fl: fieldLists){
                            if(countryFieldName.getFieldName().equals(fl.getFieldName())) {
                                // The rule is stored before the routing method test, so
                                // routingRule stays set even when the result is false. No path in
                                // this class sets it back to null.
                                routingRule = fl;
                                for(PaymentsRuleConfig.FieldConfig fc: fl.getFieldConfig()){
                                    if(TextUtils.equals(fc.getKey(), "EnableForRoutingMethods")) {
                                        // This is a substring test: a value of "FAST,GIRO" matches
                                        // both the FAST and GIRO routing methods.
                                        return fc.getValue().contains(getSelectedBankCodeType());
                                    }
                                }
                                return false;
                            }
                        }
                        return false;
                    }
                }
                return false;
            }
        }
        return false;
    }

    private PaymentsRuleConfig.FieldListConfig routingRule;

    /**
     * Returns the value of the first field config in routingRule with this key. When that entry
     * has default text, its value is used as a CRB_Adhoc_300 content key with the default text as
     * fallback; otherwise the raw value is returned. Empty string when there is no rule or no such
     * key.
     */
    public String getFieldValue(String key) {
        if (routingRule == null) return "";
        for (PaymentsRuleConfig.FieldConfig config : routingRule.getFieldConfig()) {
            if (config.getKey().equals(key)) {
                if (!TextUtils.isEmpty(config.getDefaultText())) {
                    return PaymentUtils.getMapValueOrDefault("CRB_Adhoc_300", config.getValue(), content, config.getDefaultText());
                }
                return config.getValue();
            }
        }
        return "";
    }

    /**
     * Returns the configured internal bank code prefix, or a literal keyword when unset.
     * buildFieldData and requestSourceAccounts test bank codes with contains, so the prefix can
     * match anywhere in a code.
     */
    public String getInternalBankPrefix() {
        String value = PaymentUtils.getGlobalOptString(configStore, "internalDomesticBankCodePrefixKeywordCheck");
        return !TextUtils.isEmpty(value) ? value : "CITI";
    }

    public boolean isKeypadSuggestionDisabled() {
        return configStore.getBoolean("isKeypadSuggestionDisabled");
    }

    /**
     * Null until loadPaymentContent has read the section. getClosedMessage looks the text up on
     * each call instead.
     */
    public String getClosedLabel() {
        return closedLabel;
    }

    /**
     * Returns INTERNAL_DOMESTIC when any supported type has that value, else EXTERNAL_DOMESTIC,
     * including for an empty list. Null entries are skipped.
     */
    public String resolveIbanAccountType(List<ValidateIbanAccountResponse.IbanBankDetails.SupportedPaymentType> supportedPaymentTypes){
        for(ValidateIbanAccountResponse.IbanBankDetails.SupportedPaymentType item : supportedPaymentTypes){
            if(item != null && "INTERNAL_DOMESTIC".equals(item.getPaymentType())){
                return "INTERNAL_DOMESTIC";
            }
        }
        return "EXTERNAL_DOMESTIC";
    }

    /**
     * Validates an IBAN for the payment type. The response data is posted even when null, and only
     * ApplicationException failures go to ibanValidationError.
     */
    public void validateIbanAccount(CMAdhocFieldData valueHolder, String selectedPaymentType) {

        IbanAccountRequest request = new IbanAccountRequest("payments", "ValidateIbanAccount",
                "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/ibanAccount/validations");
        request.setPaymentType(selectedPaymentType);
        request.setIbanAccountNumber(valueHolder.getAccountNumber());
        Disposable disposable = paymentRepository.validateIbanAccount(request)
                .doOnSubscribe(this::showIbanValidationLoading)
                .doOnTerminate(this::hideIbanValidationLoading)
                .subscribeOn(SchedulerProvider.background()).observeOn(SchedulerProvider.main())
                .subscribe(new Consumer<ApiResponseWrapperAlt<ValidateIbanAccountResponse>>() {
                    @Override
                    public void accept(ApiResponseWrapperAlt<ValidateIbanAccountResponse> t) throws Exception {
                        if (t != null) {
                            ibanValidationResult.post(t.getResponseData());
                        }
                    }
                }, t -> onIbanValidationFailed(t));
        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<ValidateIbanAccountResponse> getIbanValidationResult() {
        return ibanValidationResult;
    }

    public LiveEvent<ApplicationException> getIbanValidationError() {
        return ibanValidationError;
    }

    /** Set once the user has closed the IBAN "unable to proceed" overlay. */
    private boolean ibanOverlayAcknowledged;

    public void acknowledgeIbanOverlay() {
        ibanOverlayAcknowledged = true;
    }

    private LiveEvent<ValidateIbanAccountResponse> ibanValidationResult = new LiveEvent<>();
    private LiveEvent<ApplicationException> ibanValidationError = new LiveEvent<>();

    /**
     * Collects routing methods from the bank codes for the flow. The p2p flow renames FAST to
     * FAST_PAYMENT, skips null methods and uses GIRO when nothing is left. Other flows copy
     * non-null methods with no default. Example: p2p with [FAST, null] gives [FAST_PAYMENT], and
     * with [null] gives [GIRO].
     */
    public ArrayList<String> collectBankCodes(String selectedPaymentType, List<CMCrbBankListResponse.BeneficiaryBankCodesItem> beneficiaryBankCodes) {
        bankCodes.clear();
        if(selectedPaymentType.equals("p2p-flow")) {
            for(CMCrbBankListResponse.BeneficiaryBankCodesItem codesItem : beneficiaryBankCodes) {
                if(TextUtils.equals(codesItem.getBeneficiaryBankRoutingMethod(), "FAST")) {
                    bankCodes.add("FAST_PAYMENT");
                    continue;
                }
                if(codesItem.getBeneficiaryBankRoutingMethod() != null) {
                    bankCodes.add(codesItem.getBeneficiaryBankRoutingMethod());
                }
            }
            if(bankCodes.isEmpty()) {
                bankCodes.add("GIRO");
            }
        } else {
            for(CMCrbBankListResponse.BeneficiaryBankCodesItem codesItem : beneficiaryBankCodes) {
                if(TextUtils.equals(codesItem.getBeneficiaryBankRoutingMethod(), "SWIFT"))
                    bankCodes.add("SWIFT");
                else if(codesItem.getBeneficiaryBankRoutingMethod() != null) {
                    bankCodes.add(codesItem.getBeneficiaryBankRoutingMethod());
                }
            }
        }
        return bankCodes;
    }

    /**
     * Builds title, msg and txtok entries for an error dialog. The message is resolved text, while
     * title and ok are content keys left for the caller to resolve. With isMsg false and an
     * unknown code, all three are empty strings.
     */
    public Map<String, String> buildErrorDialogContent(String errorCode, boolean isMsg) {
        String title = "", message = "", okText = "";
        Map<String, String> contentMap = new HashMap<>();
        if(isMsg) {
            message = getLockedAccountMessage(errorCode);
            title = "Lbl_P2PAdhoc300_unableToProceed";
            okText = "Lbl_P2PAdhoc300_closed";
        } else {
            if(errorCode.equals("missingRemitterInformation")){
                message = PaymentUtils.getMapValueOrDefault("P2P_Adhoc_300", "Err_P2PAdhoc300_Msg_MissingRemitterInformation", content, PaymentConstants.DefaultStrings.FALLBACK);
                title = "Err_P2PAdhoc300_Title_MissingRemitterInformation";
                okText = "Err_P2PAdhoc300_Txtok_MissingRemitterInformation";
            }
        }
        contentMap.put("title", title);
        contentMap.put("msg", message);
        contentMap.put("txtok", okText);
        return contentMap;
    }

    /**
     * Reads the login profile from the data store; buildAccountList depends on it being there.
     */
    @Override
    public LoginResponse getProfileData() {
        return (LoginResponse) dataStore.getStore().getItem("ProfileData");
    }

    protected int getModuleType() {
        return 1;
    }

    /**
     * Reads the text directly from the P2P_Adhoc_300 section with no fallback. Any code other than
     * the two locked cases gives the VDA failed text.
     */
    public String getLockedAccountMessage(String payeeAlertCode) {
        if(payeeAlertCode.equals("accountLocked")){
            return content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_accountLocked");
        }else if(payeeAlertCode.equals("accountTemporarilyLocked")) {
            return content.get("P2P_Adhoc_300").get("Lbl_P2PAdhoc300_newCitiPayeeNotAllowed");
        } else {
            return content.get("P2P_Adhoc_300").get("Err_P2PAdhoc300_VDAFailed");
        }
    }


}
