/*
 * View model behind an add-payee screen. On construction it fetches the "payments" content JSON
 * off the main thread and merges it into the nested strings map, which the many label getters read
 * with a default fallback, and then posts loading4. Rule-driven getters consult RulesManager and
 * the PaymentsRuleConfig loaded per payment type. savePayee maps a SaveAdhocPayeeNameModel onto
 * one of several PayeeRequest payee shapes, chosen by getPaymentLimit, and passes it to
 * submitSavePayee. The callbacks of submitSavePayee publish the outcome through the
 * savePayeeResult and error events and clear the loading flag.
 */
package app.payee;

import app.bridge.StorageSession;
import common.LiveEvent;
import common.SchedulerProvider;
import constants.PaymentConstants;
import app.content.ContentApi;
import app.payment.qr.PaymentUtils;
import app.payment.request3.PayeeAlertRequest;
import rules.RulesManager;
import transfer.crbadhoc.api.CrbAdhocApi;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.data.model.WorldLinkData;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.AdhocPaymentRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.PayeeRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SaveAdhocPayeeNameModel;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SavePayeeResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the collaborators given to the constructor. loadStrings and fetchPayeeDetails both
 * subscribe on the io scheduler and observe on the main thread.
 */
public class AddPayeeViewModel extends CommonBaseViewModel {

    private StorageSession session;
    private ContentApi contentApi;
    private RulesManager rules;
    private Gson gson;
    /**
     * Repository used both for saving payees and by fetchPayeeDetails.
     */
    private CrbAdhocApi payeeRepository;
    /**
     * Content strings keyed first by section and then by string id, for example
     * strings.get("P2P_Paybills_Overseas_AddPayee_400").get("Lbl_Bank"). It is an ObservableMap,
     * so data-binding observers are notified when loadStrings merges entries in.
     */
    public ObservableMap<String, ObservableMap<String, String>> strings = new ObservableArrayMap<>();
    /**
     * Carries TRUE only after content strings have been merged; exposed through getLoadingState.
     */
    private LiveEvent<Boolean> loading4 = new LiveEvent<>();


    /**
     * The fields must be assigned before loadStrings runs, because that call reads contentApi and
     * writes into strings.
     */
    public AddPayeeViewModel(StorageSession sessionStorage, ContentApi contentApi, RulesManager rules, Gson gson, CrbAdhocApi payeeRepository) {
        this.session = sessionStorage;
        this.contentApi = contentApi;
        this.rules = rules;
        this.gson = gson;
        this.payeeRepository = payeeRepository;
        loadStrings();
    }



    // Only one to three lines are applied; more lines leave the address unchanged.
    private AdhocPaymentRequest.PayeeAddress fillAddressLines(ArrayList<String> addressLines, AdhocPaymentRequest.PayeeAddress payeeAddress) {
        if (!addressLines.isEmpty()) {
            switch (addressLines.size()) {
                case 3:
                    if (!TextUtils.isEmpty(addressLines.get(2))) {
                        payeeAddress.setAddressLine3(addressLines.get(2));
                    }
                case 2:
                    if (!TextUtils.isEmpty(addressLines.get(1))) {
                        payeeAddress.setAddressLine2(addressLines.get(1));
                    }
                case 1:
                    if (!TextUtils.isEmpty(addressLines.get(0))) {
                        payeeAddress.setAddressLine1(addressLines.get(0));
                    }
            }
        }
        return payeeAddress;
    }
    /**
     * Gate used by getPayeeDisplayName; it is false when no RulesManager was supplied.
     */
    private boolean isAdhocP2PEnabled() {
        return rules != null && rules.isRuleEnabled("enableCoreAdhocP2PPayments");
    }

    /**
     * Passed into the POT display lookup in getRuleConfigForType.
     */
    private boolean isCountryBasedPotEnabled() {
        return rules != null && RuleUtils.isFeatureRuleEnable("countryBasedPOTForCRB", rules);
    }

    /**
     * Chooses the operation name used by savePayee.
     */
    private boolean isScreenNameModifiedForTransmit() {
        return rules != null && rules.isRuleEnabled("isModifyScreenNameForTransferWithTransmit");
    }

    /**
     * False when there is no config for the type (getPaymentRuleConfig returns null when rules is
     * null) or when the address config is absent.
     */
    private boolean isAddressFieldEnabled(int payeeType) {
        PaymentsRuleConfig config = getPaymentRuleConfig(payeeType);
        return config != null
                && config.getPayeeAddressConfig() != null
                && config.getPayeeAddressConfig().isEnabled();
    }

    /**
     * Feeds hasPayeeNameLength.
     */
    private boolean isPayeeNameMaxLengthOverridden() {
        return RuleUtils.isFeatureRuleEnable("overridePayeeNameMaxLength", rules);
    }

    /**
     * Its signature matches an RxJava Consumer<Disposable>, so it can be passed to doOnSubscribe;
     * the disposable argument is ignored.
     */
    private void showLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    /**
     * Matches an RxJava Action for doOnTerminate, which runs after both success and error.
     */
    private void hideLoading() throws Throwable {
        setIsLoading(false);
    }

    private static void onSaveResponse(ApiResponseWrapperAlt<?> response) throws Throwable {
    }

    private static void onSaveError(Throwable throwable) throws Throwable {
    }

    /**
     * Receives the SavePayeeResponse on success. It receives null when the call returned no usable
     * data or failed with something other than an ApplicationException, so observers must treat
     * null as failure.
     */
    private LiveEvent<SavePayeeResponse> savePayeeResult = new LiveEvent<>();
    /**
     * Receives only ApplicationException failures; any other throwable is reported through
     * savePayeeResult as null.
     */
    private LiveEvent<ApplicationException> error = new LiveEvent<>();

    public LiveEvent<SavePayeeResponse> getSavePayeeResult() {
        return savePayeeResult;
    }

    public LiveEvent<ApplicationException> getErrorEvent() {
        return error;
    }

    /**
     * Success needs three things: a non-null wrapper, a response whose isSuccess is true, and
     * non-null response data. Anything else posts null.
     */
    private void handleSaveResponse(ApiResponseWrapperAlt<SavePayeeResponse> response) throws Throwable {
        if (response != null && response.getResponse().isSuccess() && response.getResponseData() != null) {
            savePayeeResult.post(response.getResponseData());
        } else {
            savePayeeResult.post(null);
        }
    }

    /**
     * ApplicationException values go to the error event, where getErrorCode can read their code.
     * Any other throwable is reported as a null save result.
     */
    private void handleSaveFailure(Throwable t) throws Throwable {
        if (t instanceof ApplicationException) {
            ApplicationException e = (ApplicationException) t;
            error.post(e);
        } else {
            savePayeeResult.post(null);
        }
    }
    /**
     * Completion callback passed by submitSavePayee.
     */
    private void hideLoadingAfterSave() throws Throwable {
        setIsLoading(false);
    }
    /**
     * Reads the rule value as a JSONArray and converts its string form into AlternateCurrency
     * objects with Gson. A missing rule casts to null and then fails on toString, and a value that
     * is not a JSONArray fails the cast. Either failure is printed and yields null.
     */
    private PaymentsRuleConfig.AlternateCurrency[] loadCurrencyMappings() {
        try {
            JSONArray mappingsArray = (JSONArray) rules.getRuleValue("savePayeeCurrencyMappingforWL");
            return gson.fromJson(mappingsArray.toString(), PaymentsRuleConfig.AlternateCurrency[].class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String resolveRuleText(String key) {
        return PaymentUtils.resolveRopCurrencyValue(rules,gson,key);
    }
    /**
     * instanceof is false for null, so a missing profile entry returns "" instead of throwing.
     */
    public String getCustomerName() {
        if (session.getStore().get("ProfileData") instanceof LoginResponse) {
            LoginResponse loginResponse = (LoginResponse) session.getStore().get("ProfileData");
            if (loginResponse != null && loginResponse.getCustomerName() != null) {
                return loginResponse.getCustomerName();
            }
        }
        return "";
    }

    /**
     * Always requests the logged-in variant (true). Returns null when rules is null.
     */
    public PaymentsRuleConfig getPaymentRuleConfig(int paymentType) {
        if (rules != null) {
            return PaymentUtils.loadPaymentRuleConfig(paymentType, true, rules, gson);
        }
        return null;
    }

    /**
     * True only when the address field is enabled for the type and its display field order yields
     * at least one id.
     */
    public boolean hasAddressOptions(int paymentType) {
        if (isAddressFieldEnabled(paymentType)) {
            List<String> options = getAddressOptions(paymentType);
            return options != null && !options.isEmpty();
        }
        return false;
    }

    /**
     * Looks up a string id in the add-payee section of strings and falls back to the shared
     * default text. The other label getters below follow the same pattern with different ids.
     */
    public String getSaveButtonText() {
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400", "Btn_Nickname_Save", strings, PaymentConstants.DefaultStrings.defaultValue);
    }

    public String getCityLabel() {
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400", "Lbl_HybridAddress_City_Town", strings, PaymentConstants.DefaultStrings.defaultValue);
    }

    /**
     * Null when there is no config for the type. The config is loaded twice, once for the check
     * and once for the read.
     */
    public PaymentsRuleConfig.TransmitConfig getPayeeTypeConfig(int paymentType) {
        return getPaymentRuleConfig(paymentType) != null ? getPaymentRuleConfig(paymentType).getTransmitConfig() : null;
    }

    /**
     * Only payeeType is put when payeeModel is null. The keys do not match the getters by name:
     * payeeName takes payeeId, beneficiaryAccountId takes getPayeeAddressLine,
     * transactionCurrencyCode takes getBeneficiaryCode, and requestDateTime takes requestId.
     * transmitConfig must be non-null.
     */
    public Map<String, Object> buildSavePayeeParams(PaymentsRuleConfig.TransmitConfig transmitConfig, SaveAdhocPayeeNameModel payeeModel, String payeeId, String requestId) {
        Map<String, Object> params = new HashMap<>();
        params.put("payeeType", transmitConfig.getPayeeType());
        if (payeeModel != null) {
            params.put("payeeName", payeeId);
            params.put("beneficiaryAccountId", payeeModel.getPayeeAddressLine());
            params.put("transactionCurrencyCode", payeeModel.getBeneficiaryCode());
            params.put("requestDateTime", requestId);
        }
        return params;
    }

    /**
     * Removes every match of the invalid-character pattern, then keeps at most the first 15
     * characters. Null or empty input gives the empty-string constant. Example: a 20-character
     * name with no invalid characters comes back as its first 15 characters.
     */
    public String truncatePayeeName(String name) {
        String result = PaymentConstants.DefaultStrings.emptyString;
        if (!TextUtils.isEmpty(name)) {
            result = name.replaceAll(PaymentConstants.DefaultStrings.invalidCharPattern, PaymentConstants.DefaultStrings.emptyString);
            if (result.length() > 15) {
                result = result.substring(0, 15);
            }
        }
        return result;
    }
    /**
     * When enabled, getMappedCurrency returns its currency argument unchanged.
     */
    public boolean isAdditionalInfoScreenEnabled() {
        return RuleUtils.isFeatureRuleEnable("enableAdditionalInfoScreenForSavePayee", rules);
    }
    /**
     * getPaymentLimit selects the payee kind. A value of 2 builds a bill-payment payee, 11 to 15
     * build the transfer shapes below, and any other value builds nothing and sends no request.
     * Model getters do not match fields by name; for example, the beneficiary name comes from
     * getPayeeAddress and the account number from getPayeeAddressLine, so keep these pairings when
     * editing. requestDateTime is set only when currentDate is non-empty.
     */
    public void savePayee(SaveAdhocPayeeNameModel adhocPayeeNameModel, String payeeName, String currentDate, WorldLinkData worldLinkData) {
        // The rule changes only the operation name; the section and path stay the same.
        String operationName = isScreenNameModifiedForTransmit() ? "savePayeeWithTransmit" : "savePayee";
        PayeeRequest payeeRequest = new PayeeRequest("payments", operationName, "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees");
        int payeeLimit = adhocPayeeNameModel.getPaymentLimit();
        if (payeeLimit != 2) {
            switch (payeeLimit) {
                case 11:
                    // Case 11 sends no bank code, bank name or country.
                    PayeeRequest.InternalDomesticPayee internalDomesticPayee = new PayeeRequest.InternalDomesticPayee();
                    internalDomesticPayee.setPayeeType("DOMESTIC_INTER_CITI");
                    internalDomesticPayee.setBeneficiaryName(adhocPayeeNameModel.getPayeeAddress());
                    internalDomesticPayee.setCurrencyCode(adhocPayeeNameModel.getBeneficiaryCode());
                    internalDomesticPayee.setPayeeName(payeeName);
                    internalDomesticPayee.setAccountNumber(adhocPayeeNameModel.getPayeeAddressLine());
                    if (!TextUtils.isEmpty(currentDate)) {
                        internalDomesticPayee.setRequestDateTime(currentDate);
                    }
                    payeeRequest.setInternalDomesticPayee(internalDomesticPayee);
                    submitSavePayee(payeeRequest);
                    break;
                case 12:
                    // Case 12 adds a bank code, taken from getPayeeType, and a bank name, taken
                    // from getPayeeNote.
                    PayeeRequest.ExternalDomesticPayee externalDomesticPayee = new PayeeRequest.ExternalDomesticPayee();
                    externalDomesticPayee.setPayeeType("DOMESTIC_NON_CITI");
                    externalDomesticPayee.setBeneficiaryName(adhocPayeeNameModel.getPayeeAddress());
                    externalDomesticPayee.setCurrencyCode(adhocPayeeNameModel.getBeneficiaryCode());
                    externalDomesticPayee.setPayeeName(payeeName);
                    externalDomesticPayee.setAccountNumber(adhocPayeeNameModel.getPayeeAddressLine());
                    externalDomesticPayee.setBeneficiaryBankCode(adhocPayeeNameModel.getPayeeType());
                    externalDomesticPayee.setBeneficiaryBankName(adhocPayeeNameModel.getPayeeNote());
                    if (!TextUtils.isEmpty(currentDate)) {
                        externalDomesticPayee.setRequestDateTime(currentDate);
                    }
                    payeeRequest.setExternalDomesticPayee(externalDomesticPayee);
                    submitSavePayee(payeeRequest);
                    break;
                case 13:
                    // Case 13 also adds the payee country code.
                    PayeeRequest.CitiGlobalTransferPayee citiGlobalTransferPayee = new PayeeRequest.CitiGlobalTransferPayee();
                    citiGlobalTransferPayee.setPayeeType("INTERNATIONAL_CITI");
                    citiGlobalTransferPayee.setBeneficiaryName(adhocPayeeNameModel.getPayeeAddress());
                    citiGlobalTransferPayee.setCurrencyCode(adhocPayeeNameModel.getBeneficiaryCode());
                    citiGlobalTransferPayee.setPayeeName(payeeName);
                    citiGlobalTransferPayee.setAccountNumber(adhocPayeeNameModel.getPayeeAddressLine());
                    citiGlobalTransferPayee.setBeneficiaryBankCode(adhocPayeeNameModel.getPayeeType());
                    citiGlobalTransferPayee.setBeneficiaryBankName(adhocPayeeNameModel.getPayeeNote());
                    citiGlobalTransferPayee.setPayeeCountryCode(adhocPayeeNameModel.getPayeeCountry());
                    if (!TextUtils.isEmpty(currentDate)) {
                        citiGlobalTransferPayee.setRequestDateTime(currentDate);
                    }
                    payeeRequest.setCitiGlobalTransferPayee(citiGlobalTransferPayee);
                    submitSavePayee(payeeRequest);
                    break;
                case 14:
                    // Case 14 is the only branch that can carry a region, a payee address, a
                    // hybrid address and the extra beneficiary fields.
                    PayeeRequest.CrossBorderWirePayee crossBorderWirePayee = new PayeeRequest.CrossBorderWirePayee();
                    crossBorderWirePayee.setPayeeType("INTERNATIONAL_NON_CITI");
                    crossBorderWirePayee.setBeneficiaryName(adhocPayeeNameModel.getPayeeAddress());
                    crossBorderWirePayee.setCurrencyCode(adhocPayeeNameModel.getBeneficiaryCode());
                    crossBorderWirePayee.setPayeeName(payeeName);
                    crossBorderWirePayee.setAccountNumber(adhocPayeeNameModel.getPayeeAddressLine());
                    crossBorderWirePayee.setBeneficiaryBankCode(adhocPayeeNameModel.getPayeeType());
                    crossBorderWirePayee.setBeneficiaryBankName(adhocPayeeNameModel.getPayeeNote());
                    crossBorderWirePayee.setPayeeCountryCode(adhocPayeeNameModel.getPayeeCountry());
                    if (!TextUtils.isEmpty(adhocPayeeNameModel.getPayeeRegion())) {
                        crossBorderWirePayee.setRegion(adhocPayeeNameModel.getPayeeRegion());
                    }
                    AdhocPaymentRequest.PayeeAddress payeeAddress = new AdhocPaymentRequest.PayeeAddress();
                    if (!PaymentUtils.isAddressLimitApplicable(14, true, this.rules, this.gson) || TextUtils.isEmpty(adhocPayeeNameModel.getPayeeMobile())) {
                        payeeAddress.setAddressLine1(adhocPayeeNameModel.getPayeeMobile());

                    } else {
                        payeeAddress = splitIntoAddressLines(adhocPayeeNameModel.getPayeeMobile(), payeeAddress);
                    }
                    if (!TextUtils.isEmpty(currentDate)) {
                        crossBorderWirePayee.setRequestDateTime(currentDate);
                    }
                    // A trusted model sends a hybrid address instead: one SWIFT code, an IBAN and
                    // a holder id, with the flag set to true. The address built above is then not
                    // attached to the request.
                    if (adhocPayeeNameModel.isTrusted()) {
                        InternalPayeeDomesticPayeeAccountDetailsResponse.HybridAddress hybridAddress = new InternalPayeeDomesticPayeeAccountDetailsResponse.HybridAddress();
                        List<String> swiftCode = new ArrayList<>();
                        swiftCode.add(adhocPayeeNameModel.getPayeeSwiftCode());
                        hybridAddress.setSwiftCodes(swiftCode);
                        hybridAddress.setIban(adhocPayeeNameModel.getPayeeIban());
                        hybridAddress.setHolderId(adhocPayeeNameModel.getPayeeHolderId());
                        crossBorderWirePayee.setHybridAddress(hybridAddress);
                        crossBorderWirePayee.setHybridAddressFlag(adhocPayeeNameModel.isTrusted());
                    } else {
                        crossBorderWirePayee.setPayeeAddress(payeeAddress);
                    }
                    // These fields are copied only when worldLinkData is non-null; without it the
                    // payee carries none of them.
                    if (worldLinkData != null) {
                        crossBorderWirePayee.setBeneficiaryPhoneNumber(worldLinkData.getBeneficiaryPhoneNumber());
                        crossBorderWirePayee.setBeneficiaryType(worldLinkData.getBeneficiaryType());
                        crossBorderWirePayee.setTransactionCategory(worldLinkData.getTransactionCategory());
                        crossBorderWirePayee.setBeneficiaryVoCode(worldLinkData.getBeneficiaryVoCode());
                        crossBorderWirePayee.setBeneficiaryTaxId(worldLinkData.getBeneficiaryTaxId());
                        crossBorderWirePayee.setLegalTaxId(worldLinkData.getLegalTaxId());
                        crossBorderWirePayee.setBeneficiaryNationalIdNumber(worldLinkData.getBeneficiaryNationalIdNumber());
                        crossBorderWirePayee.setBeneficiaryNationalIdType(worldLinkData.getBeneficiaryNationalIdType());
                        crossBorderWirePayee.setBeneficiaryNationality(worldLinkData.getBeneficiaryNationality());
                        crossBorderWirePayee.setBeneficiaryDateOfBirth(worldLinkData.getBeneficiaryDateOfBirth());
                        // The resident flag is true for any non-null value other than the
                        // negative-flag constant, compared ignoring case. A null value gives
                        // false.
                        crossBorderWirePayee.setBeneficiaryResidentFlag(worldLinkData.getBeneficiaryResidentFlag() != null && !PaymentConstants.DefaultStrings.negativeFlag.equalsIgnoreCase(worldLinkData.getBeneficiaryResidentFlag()));
                        AdhocPaymentRequest.PayeeBankAddress payeeBankAddress = new AdhocPaymentRequest.PayeeBankAddress();
                        // The bank address is sent as a single line.
                        payeeBankAddress.setAddressLine1(worldLinkData.getBankAddress());
                        crossBorderWirePayee.setPayeeBankAddress(payeeBankAddress);
                        crossBorderWirePayee.setPurposeCode(worldLinkData.getPurposeCode());
                        crossBorderWirePayee.setWorldLinkBeneficiaryBankCode(worldLinkData.getWorldLinkBeneficiaryBankCode());
                        crossBorderWirePayee.setTransferPurposeCode(worldLinkData.getTransferPurposeCode());
                        crossBorderWirePayee.setFiscalCode(worldLinkData.getFiscalCode());
                        crossBorderWirePayee.setBeneficiaryAccountType(worldLinkData.getBeneficiaryAccountType());
                    }
                    payeeRequest.setCrossBorderWireTransferPayee(crossBorderWirePayee);
                    submitSavePayee(payeeRequest);
                    break;
                case 15:
                    // Case 15 builds the same object type as case 12, but with a card-payment
                    // payee type. Both cases go through setExternalDomesticPayee.
                    PayeeRequest.ExternalDomesticPayee externalDomesticPayee15 = new PayeeRequest.ExternalDomesticPayee();
                    externalDomesticPayee15.setPayeeType("DOMESTIC_NON_CITI_CARD_PAYMENT");
                    externalDomesticPayee15.setBeneficiaryName(adhocPayeeNameModel.getPayeeAddress());
                    externalDomesticPayee15.setCurrencyCode(adhocPayeeNameModel.getBeneficiaryCode());
                    externalDomesticPayee15.setPayeeName(payeeName);
                    externalDomesticPayee15.setAccountNumber(adhocPayeeNameModel.getPayeeAddressLine());
                    externalDomesticPayee15.setBeneficiaryBankCode(adhocPayeeNameModel.getPayeeType());
                    externalDomesticPayee15.setBeneficiaryBankName(adhocPayeeNameModel.getPayeeNote());
                    if (!TextUtils.isEmpty(currentDate)) {
                        externalDomesticPayee15.setRequestDateTime(currentDate);
                    }
                    payeeRequest.setExternalDomesticPayee(externalDomesticPayee15);
                    submitSavePayee(payeeRequest);
                    break;
            }
        } else {
            // Bill payment takes the merchant name from getPayeeNickname and the merchant number
            // from getPayeeAddressLine. The bill type code and the local merchant name are set
            // only when non-empty.
            PayeeRequest.BillPaymentPayee billPaymentPayee = new PayeeRequest.BillPaymentPayee();
            billPaymentPayee.setPayeeType("DOMESTIC_BILL_PAYMENT");
            billPaymentPayee.setBeneficiaryName(adhocPayeeNameModel.getPayeeAddress());
            billPaymentPayee.setPayeeName(payeeName);
            billPaymentPayee.setMerchantName(adhocPayeeNameModel.getPayeeNickname());
            billPaymentPayee.setCurrencyCode(adhocPayeeNameModel.getBeneficiaryCode());
            billPaymentPayee.setMerchantNumber(adhocPayeeNameModel.getPayeeAddressLine());
            if (!TextUtils.isEmpty(adhocPayeeNameModel.getPayeeBranch())) {
                billPaymentPayee.setBillTypeCode(adhocPayeeNameModel.getPayeeBranch());
            }
            if (!TextUtils.isEmpty(adhocPayeeNameModel.getPayeeBankAddress())) {
                billPaymentPayee.setMerchantNameLocal(adhocPayeeNameModel.getPayeeBankAddress());
            }
            // The bill reference list always holds exactly one entry, taken from
            // getAccountHolderName, even when that value is empty.
            List<PayeeRequest.BillReference> billReferenceList = new ArrayList<>();
            PayeeRequest.BillReference billReference = new PayeeRequest.BillReference();
            billReference.setBillReferenceNumber(adhocPayeeNameModel.getAccountHolderName());
            billReferenceList.add(billReference);
            billPaymentPayee.setMerchantInformation(billReferenceList);
            if (!TextUtils.isEmpty(currentDate)) {
                billPaymentPayee.setRequestDateTime(currentDate);
            }
            payeeRequest.setBillPaymentPayee(billPaymentPayee);
            submitSavePayee(payeeRequest);
        }
    }
    public String getAccountNumberLabel() {
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400", "Lbl_AccountNumber", strings, PaymentConstants.DefaultStrings.defaultValue);
    }

    /**
     * Returns the last four characters. For type 2 the raw string is used, so it must be non-null;
     * for other types, null or empty input first becomes "". Example: "1234567890" gives "7890",
     * and "123" comes back unchanged.
     */
    public String lastFourDigits(String str,int type) {
        String trimmed = TextUtils.isEmpty(str) ? "" : str;
        if (type==2){
            if (str.length() > 4) {
                str = str.substring(str.length() - 4);
            }
        }
        else {
            if (trimmed != null && trimmed.length() > 4) {
                str = trimmed.substring(trimmed.length() - 4);
            } else {
                str = trimmed;
            }
        }

        return str;
    }
    /**
     * Uses isSupported, whereas isAddressFieldEnabled uses isEnabled on the same address config.
     */
    public boolean isPayeeFieldVisible(int paymentType) {
        PaymentsRuleConfig config = getPaymentRuleConfig(paymentType);
        return config != null && config.getPayeeAddressConfig() != null && config.getPayeeAddressConfig().isSupported();
    }

    public String getAddressLabel() {
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400", "Lbl_Address", strings, PaymentConstants.DefaultStrings.defaultValue);
    }

    /**
     * Looks up the fraud-alert setting for the type in the logged-in config. getRuleConfigForType
     * passes it on as its last flag.
     */
    public boolean isAdhocFlagEnabled(int payeeType) {
        return PaymentUtils.isFraudAlertEnabled(payeeType, true, rules, gson);
    }

    public String getAddressLineLabel() {
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400", "Lbl_HybridAddress_AddressLine", strings, PaymentConstants.DefaultStrings.defaultValue);
    }

    public boolean isIsoHybridAddressEnabled() {
        return  (rules != null) && RuleUtils.isFeatureRuleEnable("enableISOHybridAddressForTransfers", rules);
    }

    /**
     * When the additional-info rule is on, the currency comes back unchanged. Otherwise the first
     * mapping whose code equals currency exactly and whose alternate code is non-empty replaces
     * it. Example: with a mapping from code X to code Y, "X" returns "Y" and an unmapped code
     * returns itself. The mappings are reloaded on every call.
     */
    public String getMappedCurrency(int payeeType,String currency) {
        PaymentsRuleConfig.AlternateCurrency[] mappings = loadCurrencyMappings();

        if (isAdditionalInfoScreenEnabled()) {

        } else if (mappings != null && mappings.length > 0) {
            for (PaymentsRuleConfig.AlternateCurrency altCurrency : mappings) {
                if (!TextUtils.isEmpty(altCurrency.getCurrencyCode()) && altCurrency.getCurrencyCode().equals(currency) && !TextUtils.isEmpty(altCurrency.getAlternateCurrencyCode())) {
                    currency = altCurrency.getAlternateCurrencyCode();
                    break;
                }
            }
        }


        return currency;
    }
    /**
     * Requires both the ISO hybrid address rule and the hybrid flag of this config.
     */
    public boolean isHybridAddressSupported(PaymentsRuleConfig config) {
        return config != null && isIsoHybridAddressEnabled() && config.isHybridAddressEnabled();
    }


    public String getBackLabel() {
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400", "A11y_Pnt400_Back", strings, PaymentConstants.DefaultStrings.defaultValue);
    }

    public String getBankLabel() {
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400", "Lbl_Bank", strings, PaymentConstants.DefaultStrings.defaultValue);
    }

    public String getCountryRegionLabel() {
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400", "Lbl_HybridAddress_Country_Region", strings, PaymentConstants.DefaultStrings.defaultValue);
    }

    /**
     * True only when the override rule is on and the config has a positive override length.
     */
    public boolean hasPayeeNameLength(PaymentsRuleConfig config) {
        return config != null
                && isPayeeNameMaxLengthOverridden()
                && config.getOverridePayeeNameMaxLength() > 0;
    }

    public String getBeneficiaryNameLabel() {
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400", "Lbl_BeneficiaryName", strings, PaymentConstants.DefaultStrings.defaultValue);
    }

    public boolean isPayeeTypeEnabled(PaymentsRuleConfig.TransmitConfig transmitConfig) {
        return transmitConfig != null && transmitConfig.isSupported();
    }

    public String getBillOrgLabel() {
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400", "Lbl_BillOrg", strings, PaymentConstants.DefaultStrings.defaultValue);
    }

    public boolean isTncEnabled() {
        return rules != null && rules.isRuleEnabled("isUserTNCenabled");
    }



    public String getBillRefLabel() {
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400", "Lbl_BillRef", strings, PaymentConstants.DefaultStrings.defaultValue);
    }



    public String getBillTypeLabel() {
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400", "Lbl_BillType", strings, PaymentConstants.DefaultStrings.defaultValue);
    }

    public String getCategoryLabel() {
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400", "Lbl_Category", strings, PaymentConstants.DefaultStrings.defaultValue);
    }
    /**
     * Fetches the "payments" content asynchronously: the fetch runs on the io scheduler and onNext
     * runs on the main thread. The catch handles fetchJson throwing while the stream is being
     * built. Errors during the stream reach onError, which only disposes, so strings stays empty
     * and loading4 is never posted.
     */
    public void loadStrings() {
        try {
            contentApi.fetchJson("payments")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>( ) {
                        @Override
                        public void onNext(JSONObject rootContent) {
                            if (rootContent != null) {
                                try {
                                    // Uses the nested "content" object when present; otherwise the
                                    // whole payload is treated as the strings tree.
                                    JSONObject stringsObject = rootContent.has("content") ? rootContent.getJSONObject("content") : rootContent;

                                    // putAll merges into existing entries, so a repeated call
                                    // overwrites matching keys without clearing the others.
                                    strings.putAll(CommonBaseViewModel.toNestedMap(stringsObject));

                                    // Posted only after a successful merge; a parse failure is
                                    // swallowed and leaves loading4 unposted.
                                    loading4.post(Boolean.TRUE);
                                } catch (Exception e) {

                                }
                            }
                            // Disposing after the first item means any later emission is ignored.
                            this.dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            this.dispose();
                        }
                        @Override
                        public void onComplete() {
                            this.dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    public LiveEvent<Boolean> getLoadingState() {
        return loading4;
    }

    public String getLabel(String content) {
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400", content, strings, PaymentConstants.DefaultStrings.defaultValue);
    }

    public String getCountryLabel() {
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400", "Lbl_Country", strings, PaymentConstants.DefaultStrings.defaultValue);
    }

    /**
     * The caller chooses the logged-in variant here. A missing config or a missing list gives an
     * empty list, never null.
     */
    public List<PaymentsRuleConfig.CurrencyList> getCurrencyList(int payeeType, boolean isLoggedIn) {
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(payeeType, isLoggedIn, rules, gson);
        if (config != null && config.getCurrencyList() != null) {
            return config.getCurrencyList();
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * Calls the repository's cancelTransaction with the request. doOnSubscribe raises the loading
     * flag and doOnTerminate clears it. The Disposable is kept in the composite disposable from
     * the base class.
     */
    public void fetchPayeeDetails(PayeeAlertRequest payeeAlertRequest) {

        Disposable disposable =
                payeeRepository
                        .cancelTransaction(payeeAlertRequest)
                        .doOnSubscribe(this::showLoading)
                        .doOnTerminate(this::hideLoading)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(
                                AddPayeeViewModel::onSaveResponse,
                                AddPayeeViewModel::onSaveError
                        );
        getCompositeDisposable().add(disposable);
    }
    public String getCurrencyLabel() {
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400", "Lbl_Currency", strings, PaymentConstants.DefaultStrings.defaultValue);
    }
    /**
     * Passes the request to the repository together with three callbacks: response, failure and
     * completion. This method does not raise the loading flag itself.
     */
    public void submitSavePayee(PayeeRequest payeeRequest) {
        payeeRepository.savePayee(payeeRequest,
                response -> handleSaveResponse(response),
                throwable -> handleSaveFailure(throwable),
                () -> hideLoadingAfterSave());
    }
    public String getDefaultCurrency() {
        return rules != null ? rules.getStringValue("defaultCurrency") : "";
    }

    /**
     * True when the nickname config for the type is supported.
     */
    public boolean isOptionEnabled(int payeeType) {
        PaymentsRuleConfig config = getPaymentRuleConfig(payeeType);
        return config != null
                && config.getPayeeNickNameConfig() != null
                && config.getPayeeNickNameConfig().isSupported();
    }

    public String getDisclaimerHeader() {
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400", "Txt_DisclaimerHdr", strings, PaymentConstants.DefaultStrings.defaultValue);
    }

     public AdhocPaymentRequest.PayeeAddress splitIntoAddressLines(String address, AdhocPaymentRequest.PayeeAddress payeeAddress) {
        ArrayList<String> addressLines = new ArrayList<>();
        int addressFieldMaxLength = PaymentUtils.getAddressFieldMaxLength(this.rules);

        for (int i = 0; i < address.length(); i += addressFieldMaxLength) {
            addressLines.add(address.substring(i, Math.min(i + addressFieldMaxLength, address.length())).trim());
        }
        return fillAddressLines(addressLines, payeeAddress);

    }
    public String getPdfUrl(){
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400", "Txt_PdfUrl", strings, PaymentConstants.DefaultStrings.defaultValue);
    }

    public String getNameCheckingText() {
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400", "Txt_NameChecking", strings, PaymentConstants.DefaultStrings.defaultValue);
    }

    public String getDisclaimerWebsite(){
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400", "Txt_DisclaimerWebsite", strings, PaymentConstants.DefaultStrings.emptyString);
    }
    /**
     * Collects the ids in the configured display order. Returns an empty list, not null, when any
     * level of the config is missing.
     */
    public List<String> getAddressOptions(int type) {
        ArrayList<String> options = new ArrayList<>();
        PaymentsRuleConfig config = getPaymentRuleConfig(type);
        if (config != null && config.getPayeeAddressConfig() != null && config.getPayeeAddressConfig().getDisplayFieldOrder() != null) {
            for (PaymentsRuleConfig.DisplayFieldId mode : config.getPayeeAddressConfig().getDisplayFieldOrder()) {
                options.add(mode.getId());
            }
        }
        return options;
    }

    /**
     * Reads "code" from the proxy error JSON. A null exception, missing JSON, an absent code or a
     * JSON-null code all give "invalidRequest".
     */
    public String getErrorCode(ApplicationException throwable) {
        if (throwable != null && throwable.getProxyErrorJson() != null &&
                throwable.getProxyErrorJson().get("code") != null &&
                !throwable.getProxyErrorJson().get("code").isJsonNull()) {
            return throwable.getProxyErrorJson().get("code").getAsString();
        }
        return "invalidRequest";
    }

    public String getIbanLabel() {
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400", "Lbl_Iban", strings, PaymentConstants.DefaultStrings.defaultValue);
    }

    /**
     * Unlike the other label getters, this one reads the map directly, with no default.
     */
    public String getPayeeNameLabel() {
        return strings.get("P2P_Paybills_Overseas_AddPayee_400").get("Lbl_P2P_Paybill_Overseas_Name");
    }

    /**
     * Passes fixed false and null values for the middle options and fills the last two from
     * isCountryBasedPotEnabled and isAdhocFlagEnabled. A config must exist for the type, because
     * the result of getPaymentRuleConfig is used without a null check.
     */
    public PaymentsRuleConfig.PotDisplayConfig getRuleConfigForType(int type,String contentValue,String currentMode,boolean isAddProxy) {
        return getPaymentRuleConfig(type).getPotDisplayConfig(
                contentValue,
                currentMode,
                false,
                null,
                false,
                null,
                false,
                null,
                false,
                isAddProxy,
                isCountryBasedPotEnabled(),
                isAdhocFlagEnabled(type)
        );
    }

    /**
     * Reads from the PnT_PoT_310 section and falls back to transferType itself, not to the shared
     * default.
     */
    public String getPnTLabel(String transferType,String key) {
        return PaymentUtils.getMapValueOrDefault("PnT_PoT_310",key,strings,transferType);
    }

    public String getPotLabel() {
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400","Lbl_P2P_Paybill_Overseas_POT", strings, PaymentConstants.DefaultStrings.defaultValue);
    }

    public String getPotSelectButtonText() {
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400","Btn_P2P_Paybill_Overseas_POT_Select",strings,PaymentConstants.DefaultStrings.defaultValue);
    }

    public String getNicknameLabel() {
        return PaymentUtils.getMapValueOrDefault("P2P_Paybills_Overseas_AddPayee_400","Lbl_Acct_Nickname",strings,PaymentConstants.DefaultStrings.defaultValue);
    }

    /**
     * With the adhoc P2P rule on and a limit of 11, it shows getTransactionDate with each '*'
     * turned into a bullet, so "**1234" becomes "••1234". Otherwise it shows getPayeeAddress. Null
     * or empty values give "".
     */
    public String getPayeeDisplayName(SaveAdhocPayeeNameModel adhocPayeeNameModel) {
        String displayName = "";
        if (adhocPayeeNameModel != null) {
            if (isAdhocP2PEnabled() && adhocPayeeNameModel.getPaymentLimit() == 11) {
                displayName = !TextUtils.isEmpty(adhocPayeeNameModel.getTransactionDate())
                        ? adhocPayeeNameModel.getTransactionDate().replace('*', '\u2022')
                        : "";
            } else {
                displayName = !TextUtils.isEmpty(adhocPayeeNameModel.getPayeeAddress())
                        ? adhocPayeeNameModel.getPayeeAddress()
                        : "";
            }
        }
        return displayName;
    }
    /**
     * Returns the beneficiary hint from the name config only when hybrid address is supported for
     * this config; otherwise it returns the empty constant.
     */
    public String getBeneficiaryHint(PaymentsRuleConfig config) {
        String hint = PaymentConstants.DefaultStrings.emptyString;

        if (config != null) {
            config.getPayeeNickNameConfig();
            boolean isHybridEnabled = isHybridAddressSupported(config);

            if (isHybridEnabled) {
                PaymentsRuleConfig.PayeeNameConfig payeeNameConfig = null;
                if (config.getHybridAddressConfig() != null) {
                    payeeNameConfig = config.getHybridAddressConfig().getNameConfig();
                }
                hint = payeeNameConfig != null ? payeeNameConfig.getBeneficiaryHint() : PaymentConstants.DefaultStrings.emptyString;
            }
        }
        return hint;
    }
    /**
     * Falls back to the nickname config's hint when hybrid address is not supported, so that
     * config must then be non-null.
     */
    public String getPayeeDisplayHint(PaymentsRuleConfig config) {
        String hint = PaymentConstants.DefaultStrings.emptyString;

        if (config != null) {
            PaymentsRuleConfig.PayeeNickNameConfig nickNameConfig = config.getPayeeNickNameConfig();
            boolean isHybridEnabled = isHybridAddressSupported(config);

            if (isHybridEnabled) {
                PaymentsRuleConfig.PayeeNameConfig payeeNameConfig = null;
                if (config.getHybridAddressConfig() != null) {
                    payeeNameConfig = config.getHybridAddressConfig().getNameConfig();
                }
                hint = payeeNameConfig != null ? payeeNameConfig.getDisplayHint() : PaymentConstants.DefaultStrings.emptyString;
            } else {
                hint = nickNameConfig.getHint();
            }
        }
        return hint;
    }

}
