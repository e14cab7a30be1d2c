/*
 * Drives the CRB adhoc country picker for a chosen currency and packs the chosen country and bank
 * into the payee parcel for the next screen. Setting a currency through setSelectedCurrency
 * reselects a default country. buildCountryItems turns the loaded country list into picker rows,
 * filtered by the currency's country codes or by the rule config at ruleIndex. When no list is
 * loaded it calls loadCountryList instead, and onCountryListLoaded then selects the default
 * country. Selections are published through countryLiveData and countryStateLiveData.
 * buildAdhocBundle gathers country, bank and field data for fillPayeeBundle, which writes the
 * "payeeDescAccItem" parcel into the caller's Bundle.
 */
package app.transfer.crbadhoc;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.billpay.messages.PaymentCountrySelection;
import app.payment.qr.PaymentUtils;
import app.payee.CrbAdhocViewModel;
import common.LiveEvent;
import rules.RulesManager;
import constants.PaymentConstants;
import transfer.crbadhoc.api.CrbAdhocApi;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMAdhocFieldData;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbBankListResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbCountryListResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SimpleObjectDataItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CrbCountryViewModel extends CrbAdhocViewModel {

    /**
     * Posted with TRUE by requestSourceAccounts; no other code here posts to it.
     */
    private LiveEvent<Boolean> refreshSignal = new LiveEvent<>();
    /**
     * Posted only by setCurrencyAndNotify.
     */
    private LiveEvent<PaymentsRuleConfig.CurrencyList> currencyLiveData = new LiveEvent<>();
    /**
     * Must be set, through setSelectedCurrency or setCurrencyAndNotify, before buildCountryItems,
     * selectDefaultCountry or updateCountryState run, since each of them dereferences it.
     */
    private PaymentsRuleConfig.CurrencyList selectedCurrency;
    /**
     * Carries the chosen country with a selected flag. selectCountry and selectDefaultCountry
     * always post false; only updateCountryState may post true.
     */
    private LiveEvent<PaymentCountrySelection> countryStateLiveData = new LiveEvent<>();

    /**
     * Index passed to getRuleConfig for the country rule and the country list config; 0 until
     * setRuleIndex is called.
     */
    private int ruleIndex;
    /**
     * Null until translations arrive; hasRecipientDetail treats null and empty alike.
     */
    private String recipientDetailLabel;

    public CrbCountryViewModel(StorageSession storageSession, ContentApi contentApi, CrbAdhocApi crbAdhocApi, Gson gson, RulesManager rulesManager) {
        super(storageSession, contentApi, crbAdhocApi, gson, rulesManager);

    }

    @Override
    protected void onTranslationsChanged(ObservableMap<String, ObservableMap<String, String>> translations) {
        // Expects the "P2P_Adhoc_300" page to be in the translations, since its map is read
        // without a null check.
        ObservableMap<String, String> p2p = translations.get("P2P_Adhoc_300");
        recipientDetailLabel = p2p.get("Lbl_CRB300_RecipientDetail");
    }

    /**
     * Returns the selected country's local currency code, or "" with no selection;
     * buildAdhocBundle uses it as the default destination currency.
     */
    private String getDestinationName() {
        return getSelectedCountry() != null ? getSelectedCountry().getLocalCurrencyCode() : "";
    }


    @Override
    protected void buildCountryItems(boolean isAdhoc, boolean hasSelectedCurrency) {
        List<CitiRecyclerItem> items = new ArrayList<>();
        boolean isItemSelected;

        // Multi-country currency: rows follow the order of the currency's own country codes, each
        // matched case-insensitively against the list. The default country never appears, and a
        // code listed twice yields two rows.
        if (selectedCurrency.isMultiCountry()) {
            if (countryList != null && countryList.getPaymentCountry() != null && countryList.getPaymentCountry().size() > 0) {

                for (String allowedCurrency : selectedCurrency.getCountryCode()) {
                    for (CMCrbCountryListResponse.PaymentCountryItem country : countryList.getPaymentCountry()) {
                        if (hasSelectedCurrency) {
                            isItemSelected = pendingCountry != null && pendingCountry.getCountryCode() != null && pendingCountry.getCountryCode().equals(country.getCountryCode());
                        } else {
                            isItemSelected = selectedCountry != null && selectedCountry.getCountryCode() != null && selectedCountry.getCountryCode().equals(country.getCountryCode());
                        }
                        SimpleObjectDataItem dataItem = new SimpleObjectDataItem(5, country.getCountryName(), "", "", "", country.getCountryCode(), -1, -1, isItemSelected, false, country);
                        if (!isDefaultCountry(country) && allowedCurrency.equalsIgnoreCase(country.getCountryCode())) {
                            if (country.getCountryCode().equals(getDefaultCountryCode())) {
                                items.add(0, dataItem);
                            } else {
                                items.add(dataItem);
                            }
                        }
                    }
                }
                recyclerItemsLiveData.setValue(items);

            } else {
                loadCountryList(countryStartIndex, isAdhoc);
            }
        } else {
            // Single-currency path: countries that the rule config removes for this currency are
            // dropped first.
            if (countryList != null && countryList.getPaymentCountry() != null && countryList.getPaymentCountry().size() > 0) {
                for (CMCrbCountryListResponse.PaymentCountryItem country : countryList.getPaymentCountry()) {
                    if (!isCountryExcluded(getRuleTalleVik(), country.getCountryCode(), selectedCurrency)) {
                        if (hasSelectedCurrency) {
                            isItemSelected = pendingCountry != null && pendingCountry.getCountryCode() != null && pendingCountry.getCountryCode().equals(country.getCountryCode());
                        } else {
                            isItemSelected = selectedCountry != null && selectedCountry.getCountryCode() != null && selectedCountry.getCountryCode().equals(country.getCountryCode());
                        }
                        SimpleObjectDataItem dataItem = new SimpleObjectDataItem(5, country.getCountryName(), "", "", "", country.getCountryCode(), -1, -1, isItemSelected, false, country);

                        // With the country rule on, the default country is hidden only when the
                        // currency is missing, has no code list or lists the default country code;
                        // every other country falls through to the add below. Example: default
                        // code "GB" with a currency listing ["GB","IE"] hides GB, while a currency
                        // listing ["IE"] shows it.
                        if (isCountryRuleEnabled()) {

                            if (isDefaultCountry(country) && (selectedCurrency == null || selectedCurrency.getCountryCode() == null || selectedCurrency.getCountryCode().contains(getDefaultCountryCode()))) {
                                continue;
                            }
                        } else {

                            // With the rule off, the default country is never shown and other
                            // countries are appended; the continue keeps them from being added a
                            // second time at the end of the loop.
                            if (!isDefaultCountry(country)) {
                                if (country.getCountryCode().equals(getDefaultCountryCode())) {
                                    items.add(0, dataItem);
                                } else {
                                    items.add(dataItem);
                                }
                            }
                            continue;
                        }
                        items.add(dataItem);
                    }
                }

                recyclerItemsLiveData.setValue(items);
            } else {
                loadCountryList(countryStartIndex, isAdhoc);
            }

        }
    }

    /**
     * True when the rule config removes this country for the currency (its removal entry keyed by
     * the currency code lists the country).
     */
    private boolean isCountryExcluded(PaymentsRuleConfig.CountryListConfig config, String countryCode, PaymentsRuleConfig.CurrencyList currency) {
        // A missing config, removal list or currency means nothing is excluded.
        if (config == null || config.getRemoveCountriesForCurrencies() == null || currency == null) {
            return false;
        }
        for (PaymentsRuleConfig.CountryRemoval removal : config.getRemoveCountriesForCurrencies()) {
            // The removal key matches the currency code case-insensitively, and the country is
            // looked up with contains on the removal's country code value; the first matching
            // removal ends the search.
            if (removal.getKey() != null && removal.getKey().equalsIgnoreCase(currency.getCurrencyCode())
                    && removal.getCountryCode() != null && removal.getCountryCode().contains(countryCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The selected bank's global routing (SWIFT) code, or "" without one.
     */
    private String getSwiftCode() {
        return getSelectedBankDetails() != null && getSelectedBankDetails().getGlobalRoutingCode() != null ? getSelectedBankDetails().getGlobalRoutingCode() : "";
    }

    /**
     * The selected routing code, as buildFieldData uses it for the crb flow.
     */
    private String getRoutingCode() {
        return getSelectedBankCodeValue();
    }

    /**
     * An edit coming from the payment refresh flow with the refresh feature on.
     */
    private boolean isRefreshFlowEnabled(boolean isEditFlow) {
        return isEditFlow && isRuPaymentRefreshEnabled();
    }

    /**
     * Case-sensitive comparison against getDefaultCountryCode(); the item's country code must be
     * non-null.
     */
    private boolean isDefaultCountry(CMCrbCountryListResponse.PaymentCountryItem country) {
        return country.getCountryCode().equals(getDefaultCountryCode());
    }

    /**
     * Both this hook and applyCountrySelection ignore their arguments and reselect the default
     * country for the current currency.
     */
    @Override
    protected void onCountryListLoaded(int startIndex, boolean isAdhoc) {
        selectDefaultCountry();
    }

    @Override
    protected void applyCountrySelection(boolean isAdhoc) {
        selectDefaultCountry();
    }


    /**
     * Requires args and a selected bank, since both are read before any null check;
     * "isFromPaymentRefreshFlow" defaults to false. The destination currency comes from the
     * refresh parcel only when the refresh feature is on and that parcel exists. The returned
     * Bundle is args itself, with the payee parcel written into it.
     */
    public Bundle buildAdhocBundle(String referenceId, boolean shouldShowRefresh, CMAdhocFieldData data, String bankCodeKey, String bankCodeLabel, String currencyCode, boolean isCrbFlow, boolean isInternationalAdhoc, Bundle args) {
        List<CMCrbBankListResponse.BeneficiaryBankCodesItem> bankCodes = getSelectedBankDetails().getBeneficiaryBankCodes();
        boolean isEditFlow = args.getBoolean("isFromPaymentRefreshFlow", false);
        PayEnterAmountDestinationAccountData destinationData = args.getParcelable("payeeDescAccItem");
        String bankCode = getSelectedBankCodeValue();
        // Most bank and country values fall back to "" when nothing is selected. The beneficiary
        // country prefers the bank branch's country code, then the selected country's. refreshFlag
        // is 1 when shouldShowRefresh is false and 0 otherwise. The bank name fills the local,
        // display and short names, and the payee is passed as new with no reference.
        return fillPayeeBundle(
                getSelectedCountry() != null ? getSelectedCountry().getCountryName() : "",
                getSelectedCountry() != null ? getSelectedCountry().getCountryCode() : "",
                getSelectedBankDetails() != null ? getSelectedBankDetails().getPrimaryBankCode() : "",
                getSelectedBankDetails() != null ? getSelectedBankDetails().getBeneficiaryBankName() : "",
                data.getAccountType(),
                data.getFieldValue(),
                data.getBankCode(),
                data.getFieldLabel(),
                data.getBankName(),
                referenceId,
                getSelectedBankDetails() != null && getSelectedBankDetails().getBankBranch() != null ? getSelectedBankDetails().getBankBranch().getCountryCode() : getSelectedCountry() != null ? getSelectedCountry().getCountryCode() : "",
                bankCodeKey,
                bankCodeLabel,
                getSelectedBankDetails() != null && getSelectedBankDetails().getBankBranch() != null ? getSelectedBankDetails().getBankBranch().getBranchCode() : "",
                getSelectedBankDetails() != null && getSelectedBankDetails().getBankBranch() != null ? getSelectedBankDetails().getBankBranch().getBranchName() : "",
                getSwiftCode(),
                getRoutingCode(),
                !shouldShowRefresh ? 1 : 0,
                data.getFieldName(),
                data.getBankName(),
                data.getBankName(),
                data.getBankName(),
                data.getMaxLength(),
                currencyCode,
                isRefreshFlowEnabled(isEditFlow) && destinationData != null ? destinationData.getDestinationCurrency() : getDestinationName(),
                collectBankCodes(referenceId, bankCodes),
                isCrbFlow,
                isInternationalAdhoc,
                false, null,
                data.getSwiftCode(),
                data.getIbanNumber(),
                data.getCountryCode(),
                data.getStateCode(),
                data.getPostalCode(),
                data.getCityName(),
                data.isVerified(), data.isSelected(),
                data.getDescription(),
                bankCode, getSelectedBankDetails() != null ? getSelectedBankDetails().getBankCountry() : "", args

        );
    }

    /**
     * Picks and publishes a default country for selectedCurrency from the loaded list; with no
     * loaded countries it does nothing.
     */
    public void selectDefaultCountry() {
        // Multi-country: candidates follow the currency's country code order, skipping the default
        // country, and the first one is selected. The state event is posted even with no match,
        // and then carries the previous selectedCountry.
        if (selectedCurrency.isMultiCountry()) {
            if (countryList != null && countryList.getPaymentCountry() != null && countryList.getPaymentCountry().size() > 0) {
                List<CMCrbCountryListResponse.PaymentCountryItem> matches = new ArrayList<>();
                for (String currency : selectedCurrency.getCountryCode()) {
                    for (CMCrbCountryListResponse.PaymentCountryItem item : countryList.getPaymentCountry()) {
                        if (!isDefaultCountry(item) && currency.equalsIgnoreCase(item.getCountryCode())) {
                            matches.add(item);
                        }
                    }
                }

                if (!matches.isEmpty()) {
                    selectedCountry = matches.get(0);
                    countryLiveData.setValue(selectedCountry);
                }

                PaymentCountrySelection selection = new PaymentCountrySelection();
                selection.setSelected(false);
                selection.setSelectedCountry(selectedCountry);
                countryStateLiveData.setValue(selection);
            }
        } else {
            // Single-currency: only the first of the currency's country codes is considered, and
            // its code list must be non-null.
            if (countryList != null && countryList.getPaymentCountry() != null && countryList.getPaymentCountry().size() > 0) {
                PaymentsRuleConfig.CurrencyList currencies = selectedCurrency;
                List<String> countryCodes = currencies.getCountryCode();
                List<CMCrbCountryListResponse.PaymentCountryItem> matches = new ArrayList<>();

                if (!countryCodes.isEmpty()) {
                    String currency = countryCodes.get(0);
                    for (CMCrbCountryListResponse.PaymentCountryItem item : countryList.getPaymentCountry()) {
                        if (!isDefaultCountry(item) && currency.equalsIgnoreCase(item.getCountryCode())) {
                            matches.add(item);
                        }
                    }
                }
                // Prefer a matching country whose local currency is the selected currency
                if (currencies != null && currencies.getCurrencyCode() != null && !matches.isEmpty()) {
                    for (CMCrbCountryListResponse.PaymentCountryItem item : matches) {
                        // Example: currency EUR whose first code is "DE", with DE's local currency
                        // EUR, selects DE; if DE's local currency differed, the fallback below
                        // runs.
                        if (item != null && selectedCurrency.getCurrencyCode().equalsIgnoreCase(item.getLocalCurrencyCode())) {

                            this.selectCountry(item);
                            return;
                        }
                    }
                }

                // The fallback scans the whole list, default country included, for any country
                // whose local currency is the selected currency; if none is found the selection is
                // left unchanged. Example: currency EUR whose first code matches no country
                // selects the first listed country with local currency EUR.
                for (CMCrbCountryListResponse.PaymentCountryItem item : countryList.getPaymentCountry()) {
                    if (item != null && selectedCurrency.getCurrencyCode().equalsIgnoreCase(item.getLocalCurrencyCode())) {

                        this.selectCountry(item);
                        return;
                    }
                }

            }
        }

    }

    /**
     * Shared with selectDefaultCountry's single-currency path; posts countryLiveData first, then
     * the selection with selected false.
     */
    public void selectCountry(CMCrbCountryListResponse.PaymentCountryItem item) {
        selectedCountry = item;
        countryLiveData.setValue(selectedCountry);

        PaymentCountrySelection selection = new PaymentCountrySelection();
        selection.setSelected(false);
        selection.setSelectedCountry(selectedCountry);
        countryStateLiveData.setValue(selection);
    }


    /**
     * Builds the CRBAdhoc details and the destination parcel and writes them into bundle; with a
     * null bundle everything built is dropped and null is returned.
     */
    public Bundle fillPayeeBundle(String countryName,
                                  String countryCode,
                                  String bankCode,
                                  String bankName,
                                  String accountType,
                                  String fieldValue,
                                  String fieldBankCode,
                                  String fieldLabel,
                                  String fieldBankName,
                                  String refId,
                                  String beneficiaryCountry,
                                  String bankCodeKey,
                                  String bankCodeLabel,
                                  String branchCode,
                                  String branchName,
                                  String swiftCode,
                                  String routingCode,
                                  int refreshFlag,
                                  String fieldName,
                                  String localName,
                                  String displayName,
                                  String shortName,
                                  int maxLength,
                                  String currencyCode,
                                  String defaultCurrencyCode,
                                  ArrayList<String> bankCodes,
                                  boolean isCrbFlow,
                                  boolean isInternationalAdhoc,
                                  boolean isExistingPayee,
                                  String payeeReference,
                                  String fieldSwiftCode,
                                  String fieldIbanNumber,
                                  String fieldCountryCode,
                                  String stateCode,
                                  String postalCode,
                                  String cityName,
                                  boolean isVerified,
                                  boolean isSelected,
                                  String description,
                                  String selectedBankCode,
                                  String bankCountry,
                                  Bundle bundle) {

        PayEnterAmountDestinationAccountData.CRBAdhoc crbAdhoc = new PayEnterAmountDestinationAccountData.CRBAdhoc();

        crbAdhoc.setCountryName(countryName);
        crbAdhoc.setCountryCode(countryCode);
        crbAdhoc.setBankCode(bankCode);
        crbAdhoc.setBankName(bankName);
        crbAdhoc.setAccountType(accountType);
        crbAdhoc.setFieldName(fieldName);
        crbAdhoc.setFieldValue(fieldValue);
        crbAdhoc.setFieldBankCode(fieldBankCode);
        crbAdhoc.setFieldLabel(fieldLabel);
        crbAdhoc.setFieldBankName(fieldBankName);

        // Fields split on refId, which must be non-null. Exactly "crb-flow" gets the bank routing,
        // SWIFT, IBAN and refresh fields; any other value gets state, postal code and city
        // instead.
        if (refId.equals("crb-flow")) {
            crbAdhoc.setBeneficiaryCountry(beneficiaryCountry);
            crbAdhoc.setBankCodeKey(bankCodeKey);
            crbAdhoc.setBankCodeLabel(bankCodeLabel);
            crbAdhoc.setBranchCode(branchCode);
            crbAdhoc.setBranchName(branchName);
            crbAdhoc.setSwiftCode(swiftCode);
            crbAdhoc.setRoutingCode(routingCode);
            crbAdhoc.setRefreshFlag(refreshFlag);
            crbAdhoc.setFieldSwiftCode(fieldSwiftCode);
            crbAdhoc.setFieldIbanNumber(fieldIbanNumber);
            crbAdhoc.setFieldCountryCode(fieldCountryCode);
            crbAdhoc.setSelectedBankCode(selectedBankCode);
        } else {
            crbAdhoc.setStateCode(stateCode);
            crbAdhoc.setPostalCode(postalCode);
            crbAdhoc.setCityName(cityName);
        }

        // An existing "payeeDescAccItem" parcel is updated rather than replaced, so fields not set
        // here keep their earlier values; otherwise a fresh object is used.
        PayEnterAmountDestinationAccountData destinationData = null;
        if (bundle != null) {
            destinationData = bundle.getParcelable("payeeDescAccItem");
        }
        if (destinationData == null) {
            destinationData = new PayEnterAmountDestinationAccountData();
        }

        destinationData.setAdhoc(true);
        destinationData.setAccountNumber(fieldName);
        destinationData.setLocalName(localName);
        destinationData.setDisplayName(displayName);
        destinationData.setShortName(shortName);
        destinationData.setMaxLength(maxLength);
        destinationData.setExistingPayee(isExistingPayee);
        destinationData.setPayeeReference(payeeReference);
        destinationData.setVerified(isVerified);
        destinationData.setSelected(isSelected);
        destinationData.setDescription(description);
        destinationData.setAccountType(accountType);

        // currencyCode is used only when both it and selectedBankCode are non-empty; otherwise
        // defaultCurrencyCode is stored. Example: currencyCode "USD" with an empty
        // selectedBankCode stores defaultCurrencyCode.
        if (!TextUtils.isEmpty(selectedBankCode) && !TextUtils.isEmpty(currencyCode)) {
            destinationData.setCurrencyCode(currencyCode);
        } else {
            destinationData.setCurrencyCode(defaultCurrencyCode);
        }

        destinationData.setCurrencyName("");

        destinationData.setCrbAdhoc(crbAdhoc);

        // Additional info is attached only when both flags are true. "Required" becomes true only
        // for the exact string "true", and getFieldValue("Required") must be non-null.
        if (isCrbFlow && isInternationalAdhoc) {
            PayEnterAmountDestinationAccountData.AdditionalInfo additionalInfo = new PayEnterAmountDestinationAccountData.AdditionalInfo();
            additionalInfo.setPrefix(getFieldValue("Prefix"));
            additionalInfo.setSuffix(getFieldValue("Suffix"));
            additionalInfo.setLabel(fieldLabel);
            additionalInfo.setApiRequestKey(getFieldValue("APIRequestKey"));
            additionalInfo.setRequired(getFieldValue("Required").equals("true"));
            destinationData.setAdditionalInfo(additionalInfo);
        }

        // Besides the parcel, the amount is reset to 0.0 under "preFillAmount" and the bank code
        // list is stored under "p2pPaymentDetails".
        if (bundle != null) {
            bundle.putParcelable("payeeDescAccItem", destinationData);
            bundle.putDouble("preFillAmount", 0.0d);
            bundle.putStringArrayList("p2pPaymentDetails", bankCodes);
        }
        return bundle;
    }

    /**
     * getCrbAdhocLabel and getCrbMessage give the same result: the key's value on the
     * "CRB_Adhoc_300" page, or the primary default string.
     */
    public String getCrbAdhocLabel(String key) {
        return PaymentUtils.getMapValueOrDefault("CRB_Adhoc_300", key, content, PaymentConstants.DefaultStrings.primaryDefaults);
    }

    /**
     * Country list config from the rule config at ruleIndex, or null when no rule config exists
     * for that index.
     */
    public PaymentsRuleConfig.CountryListConfig getRuleTalleVik() {
        PaymentsRuleConfig config = getRuleConfig(ruleIndex);
        return config != null ? config.getCountryListConfig() : null;
    }

    /**
     * Unlike the other labels here, falls back to the secondary default string.
     */
    public String getIbanTooltip() {
        return PaymentUtils.getMapValueOrDefault("CRB_Adhoc_300",
                getIbanTooltipKey(), content,
                PaymentConstants.DefaultStrings.secondaryDefaults);
    }

    public String getIbanTooltipKey() {
        return "Lbl_CRBAdhoc300_IBAN_ToolTip";
    }

    public LiveEvent<PaymentCountrySelection> getCountryState() {
        return countryStateLiveData;
    }

    /**
     * Ignores data and only posts TRUE to refreshSignal.
     */
    @Override
    public void requestSourceAccounts(CMAdhocFieldData data) {
        refreshSignal.setValue(Boolean.TRUE);
    }

    public String getRecipientDetailLabel() {
        return recipientDetailLabel;
    }

    public boolean hasRecipientDetail() {
        return !android.text.TextUtils.isEmpty(recipientDetailLabel);
    }

    public LiveEvent<Boolean> getRefreshSignal() {
        return refreshSignal;
    }

    /**
     * False when no rule config exists for ruleIndex.
     */
    public boolean isCountryRuleEnabled() {
        PaymentsRuleConfig config = getRuleConfig(ruleIndex);
        return config != null ? config.isDefaultCountryRuleEnabled() : false;
    }

    /**
     * Also reselects the default country at once; if countryList is not loaded yet, no selection
     * happens until onCountryListLoaded runs.
     */
    public void setSelectedCurrency(PaymentsRuleConfig.CurrencyList selectedCurrency) {
        this.selectedCurrency = selectedCurrency;
        selectDefaultCountry();
    }

    public void setRuleIndex(int ruleIndex) {
        this.ruleIndex = ruleIndex;
    }

    @Override
    public String getCrbMessage(String key) {
        return PaymentUtils.getMapValueOrDefault("CRB_Adhoc_300", key, content,
                PaymentConstants.DefaultStrings.primaryDefaults);
    }

    /**
     * Unlike setSelectedCurrency, posts the currency to currencyLiveData and does not reselect a
     * country.
     */
    public void setCurrencyAndNotify(PaymentsRuleConfig.CurrencyList item) {
        this.selectedCurrency = item;
        currencyLiveData.setValue(item);
    }

    /**
     * Same fixed mode value 2 as the amount view models in this package.
     */
    @Override
    protected int getCurrencyBasedMode() {
        return 2;
    }

    /**
     * A multi-country currency posts selected false. Otherwise selected is set true only for a
     * non-null country whose local currency differs, case-insensitively, from the currency code;
     * in the remaining cases it is left at the PaymentCountrySelection default. Example: currency
     * EUR and a country with local currency USD posts true.
     */
    public void updateCountryState(CMCrbCountryListResponse.PaymentCountryItem selightedCountry) {
        PaymentCountrySelection selection = new PaymentCountrySelection();
        selection.setSelectedCountry(selightedCountry);
        if (selectedCurrency.isMultiCountry()) {
            selection.setSelected(false);
        } else if (selightedCountry != null && !selectedCurrency.getCurrencyCode().equalsIgnoreCase(selightedCountry.getLocalCurrencyCode())) {
            selection.setSelected(true);
        }
        countryStateLiveData.setValue(selection);
    }

}
