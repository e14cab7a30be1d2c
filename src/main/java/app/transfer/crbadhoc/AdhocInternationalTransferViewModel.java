/*
 * Builds and submits the cross-border adhoc payment request that also creates the payee, and sends
 * indicative-rate and preprocess calls either to the parent CrbAmountViewModel or to its bulk rate
 * lookup. buildAndSubmitRequest reads the payee from the extras parcel or from the given
 * destination. It copies the payee's account, address and bank fields into an AdhocPaymentRequest
 * and hands it to submitAddPayee. submitAddPayee calls fetchIndicativeRate with isStandard true,
 * so the parent path runs. The useSourceCurrency flag is set from outside and read only on the two
 * paths that call fetchBulkIndicativeRates. splitCurrencyLists separately splits the configured
 * cross-border currencies for the picker.
 */
package app.transfer.crbadhoc;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.qr.PaymentUtils;
import ixtenex.IxteNexManager;
import rules.RulesManager;
import crb.viewmodel.CrbAmountViewModel;
import paymentapi.TransferService;
import transfer.crbadhoc.api.CrbAdhocApi;

import android.os.Bundle;
import android.text.TextUtils;

import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.transfer.crb.data.request.PaymentType;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.AdhocPaymentRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdhocInternationalTransferViewModel extends CrbAmountViewModel {


    /**
     * Default false; set by setUseSourceCurrency and read only where fetchBulkIndicativeRates is
     * called, passed alongside the per-request source-currency flag rather than replacing it.
     */
    boolean useSourceCurrency = false;

    public AdhocInternationalTransferViewModel(StorageSession storageSession, ContentApi contentApi, TransferService transferService, Gson gson, RulesManager rulesManager, CrbAdhocApi crbAdhocApi, IxteNexManager ixteNexManager) {
        super(storageSession, contentApi, transferService, gson, rulesManager, crbAdhocApi, ixteNexManager);

    }

    /**
     * Fixed mode value 2 handed to the parent; the other view models in this package return the
     * same value.
     */
    @Override
    protected int getCurrencyBasedMode() {
        return 2;
    }

    /**
     * Always sends the add-payee preprocess endpoint name with isStandard true, so the overridden
     * fetchIndicativeRate below defers to the parent rather than to the bulk rate lookup.
     */
    public void submitAddPayee(String refId, String url, AdhocPaymentRequest request, String countryCode) {
        fetchIndicativeRate(refId, "AdhocInternationalTransfersPreprocessWithAddPayee", request, countryCode, true);
    }

    public void buildAndSubmitRequest(boolean accountType, HashMap<String, String> payeeMap, Bundle extras, PayEnterAmountDestinationAccountData destination, String refId, AccountData account, String amount, boolean isEdit) {
        // The parcel under "payeeDescAccItem" wins whenever extras is non-null, even over a passed
        // destination; the result must be non-null because it is written to on the next lines.
        PayEnterAmountDestinationAccountData payeeData = extras != null ? (PayEnterAmountDestinationAccountData) extras.getParcelable("payeeDescAccItem") : destination;
        // These write into payeeData itself from the map's "account_number", "local_name" and
        // "bank_name" entries; a missing key sets null.
        payeeData.setAccountNumber(payeeMap.get("account_number"));
        payeeData.setLocalName(payeeMap.get("local_name"));
        payeeData.setBankName(payeeMap.get("bank_name"));
        PaymentType paymentType = new PaymentType();
        paymentType.setPaymentType("INTERNATIONAL");

        AdhocPaymentRequest request = new AdhocPaymentRequest(
                refId,
                "AdhocInternationalTransfersPreprocessWithAddPayee",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/internationalTransfers/preprocess/adhocWithPayeeCreation",
                paymentType
        );
        request.setSourceAccountId(account.getAccountId());
        request.setTransactionAmount(Double.parseDouble(amount));
        request.setPaymentScheduleType("IMMEDIATE");
        request.setTransactionCurrencyCode(payeeData.getCurrencyCode());
        // Example: accountType true gives "SOURCE_ACCOUNT_CURRENCY", which fetchIndicativeRate
        // later reads back to set isSourceCurrency on the bulk path.
        request.setTransferCurrencyIndicator(accountType ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
        request.setChargeBearer("SHARED");

        AdhocPaymentRequest.PayeeAccountDetails payeeAccountDetails = new AdhocPaymentRequest.PayeeAccountDetails();
        payeeAccountDetails.setPayeeAccountNumber(payeeData.getPayeeAccountNumber());
        payeeAccountDetails.setPayeeName(payeeData.getPayeeName());

        if (payeeData.getCrbAdhoc() != null) {
            payeeAccountDetails.setAccountIbanFlag(payeeData.getCrbAdhoc().getIbanFlag() == 1);
        }

        AdhocPaymentRequest.PayeeAddress payeeAddress = new AdhocPaymentRequest.PayeeAddress();
        if (payeeData.getCrbAdhoc() != null) {
            payeeAddress.setAddressLine1(payeeData.getCrbAdhoc().getAddressLine1());
        }

        if (isEdit && payeeData.getCrbAdhoc() != null) {
            payeeAddress.setAddressLine2(payeeData.getCrbAdhoc().getAddressLine2());
            payeeAddress.setAddressLine3(payeeData.getCrbAdhoc().getAddressLine3());
            payeeAddress.setAddressLine4(payeeData.getCrbAdhoc().getAddressLine4());
            payeeAddress.setAddressLine5(payeeData.getCrbAdhoc().getAddressLine5());
        }

        // The hybrid address and the plain payeeAddress are mutually exclusive. The hybrid one is
        // sent, with its flag, only when the payee type allows it and the payee is marked hybrid;
        // otherwise the structured address built above is attached.
        if (isHybridAddressSupported(payeeData.getPayeeType(), payeeData.getPayeeCountry()) && payeeData.isHybridAddress()) {
            InternalPayeeDomesticPayeeAccountDetailsResponse.HybridAddress hybridAddress = new InternalPayeeDomesticPayeeAccountDetailsResponse.HybridAddress();
            List<String> addressList = new ArrayList<>();
            // The hybrid form carries a single address line from the payee, plus town and post
            // code.
            addressList.add(payeeData.getHybridAddressLine());
            hybridAddress.setAddressLine(addressList);
            hybridAddress.setTown(payeeData.getHybridTownName());
            hybridAddress.setPostCode(payeeData.getHybridPostCode());
            payeeAccountDetails.setHybridAddress(hybridAddress);

            payeeAccountDetails.setHybridAddressFlag(payeeData.isHybridAddress());
        } else {
            payeeAccountDetails.setPayeeAddress(payeeAddress);
        }

        AdhocPaymentRequest.PayeeBankDetails payeeBankDetails = new AdhocPaymentRequest.PayeeBankDetails();
        if (payeeData.getCrbAdhoc() != null) {
            payeeBankDetails.setPayeeBankName(payeeData.getCrbAdhoc().getPayeeBankName());
            payeeBankDetails.setGlobalBankCode(payeeData.getCrbAdhoc().getGlobalBankCode());

            // Citi bank code order of choice: payee type "13" marked as a Citi payee reuses the
            // global bank code; otherwise the stored Citi code is used if non-empty; otherwise an
            // empty string, so the field is always set when crbAdhoc exists.
            if ("13".equals(payeeData.getPayeeType()) && payeeData.isCitiBankPayee()) {
                payeeBankDetails.setCitiBankCode(payeeData.getCrbAdhoc().getGlobalBankCode());
            } else if (!TextUtils.isEmpty(payeeData.getCrbAdhoc().getCitiBankCode())) {
                payeeBankDetails.setCitiBankCode(payeeData.getCrbAdhoc().getCitiBankCode());
            } else {
                payeeBankDetails.setCitiBankCode("");
            }

            payeeBankDetails.setBankRoutingMethod(payeeData.getCrbAdhoc().getBankRoutingMethod());

            // Order matters: the clearing code from the clearing details is set first and is then
            // overwritten by the global bank code when the isClearingCodeFromGlobalBank rule is
            // on.
            if (payeeData.getClearingDetails() != null) {
                payeeBankDetails.setClearingCode(payeeData.getClearingDetails().getClearingCode());
            }

            if (isClearingCodeFromGlobalBank(payeeData)) {
                payeeBankDetails.setClearingCode(payeeData.getCrbAdhoc().getGlobalBankCode());
            }
        }

        // Runs even without crbAdhoc; the branch identifier is sent only when its type is present.
        if (payeeData.getClearingDetails() != null && payeeData.getClearingDetails().getBranchIdentifierType() != null) {
            payeeBankDetails.setCountryBankBranchIdentifier(payeeData.getClearingDetails().getBranchIdentifier());
        }
        AdhocPaymentRequest.PayeeBankAddress bankAddress = new AdhocPaymentRequest.PayeeBankAddress();
        if (payeeData.getCrbAdhoc() != null && payeeData.getCrbAdhoc().getBankAddressLine1() != null) {
            bankAddress.setAddressLine1(payeeData.getCrbAdhoc().getBankAddressLine1());
        }
        if (isEdit && payeeData.getCrbAdhoc() != null && payeeData.getCrbAdhoc().getBankAddressLine2() != null) {
            bankAddress.setAddressLine2(payeeData.getCrbAdhoc().getBankAddressLine2());
        }
        // Bank country falls back to the payee's country when crbAdhoc has none; with neither, the
        // country code stays unset.
        if (payeeData.getCrbAdhoc() != null && payeeData.getCrbAdhoc().getBankCountryCode() != null) {
            bankAddress.setCountryCode(payeeData.getCrbAdhoc().getBankCountryCode());
        } else if (payeeData.getPayeeCountry() != null) {
            bankAddress.setCountryCode(payeeData.getPayeeCountry());
        }

        // Nesting is assembled from the inside out: bank address into bank details, bank details
        // into account details, account details into the request.
        payeeBankDetails.setPayeeBankAddress(bankAddress);
        payeeAccountDetails.setPayeeBankDetails(payeeBankDetails);
        request.setPayeeAccountDetail(payeeAccountDetails);

        submitAddPayee(refId, "AdhocInternationalTransfersPreprocessWithAddPayee", request, account.getCurrencyCode());
    }

    /**
     * Splits the cross-border currency list by isPopular, keeping source order. Each currency
     * lands in exactly one list, so "ALL_CURRENCY_LIST" holds only the non-popular ones. Example:
     * [USD popular, EUR, GBP popular] gives POPULAR [USD, GBP] and ALL [EUR].
     */
    public Map<String, List<PaymentsRuleConfig.CurrencyList>> splitCurrencyLists() {
        Map<String, List<PaymentsRuleConfig.CurrencyList>> currencyMap = new HashMap<>();
        List<PaymentsRuleConfig.CurrencyList> popular = new ArrayList<>();
        List<PaymentsRuleConfig.CurrencyList> allCurrencies = new ArrayList<>();
        List<PaymentsRuleConfig.CurrencyList> currencyList = PaymentUtils.getCrossBorderCurrencyList(rulesManager, gson);
        for (int i = 0; i < currencyList.size(); i++) {
            if (!currencyList.get(i).isPopular()) {
                allCurrencies.add(currencyList.get(i));
            } else {
                popular.add(currencyList.get(i));
            }
        }
        currencyMap.put("ALL_CURRENCY_LIST", allCurrencies);
        currencyMap.put("POPULAR_CURRENCY_LIST", popular);

        return currencyMap;
    }

    /**
     * Always false, whatever the arguments.
     */
    @Override
    public boolean isDomesticTransferAllowed(int i, boolean enabled) {
        return false;
    }


    /**
     * The hybrid (ISO) address follows the payee type's rule; the payee bank is not the seller bank.
     */
    private boolean isHybridAddressSupported(String payeeType, String payeeCountry) {
        // An empty or null payee type means unsupported; a non-empty type must be numeric for
        // Integer.parseInt.
        return !TextUtils.isEmpty(payeeType) && isHybridAddressAllowed(Integer.parseInt(payeeType), false);
    }

    /**
     * Feature rule: the payee bank's global bank code is also sent as its clearing code.
     */
    private boolean isClearingCodeFromGlobalBank(PayEnterAmountDestinationAccountData payeeData) {
        // Boolean.TRUE.equals treats a null rule value as false.
        return Boolean.TRUE.equals(rulesManager.getBoolean("isClearingCodeFromGlobalBank"));
    }

    public void setUseSourceCurrency(boolean useSourceCurrency) {
        this.useSourceCurrency = useSourceCurrency;
    }

    @Override
    protected void fetchIndicativeRate(String requestUuid, String endpoint, AdhocPaymentRequest request, String accountId, boolean isStandard) {

        // isStandard true defers entirely to the parent.
        if (isStandard) {
            super.fetchIndicativeRate(requestUuid, endpoint, request, accountId, isStandard);
        } else {
            // The indicator must be non-null here, and only the exact string
            // "SOURCE_ACCOUNT_CURRENCY" sets isSourceCurrency. Both that per-request flag and the
            // useSourceCurrency field go to fetchBulkIndicativeRates, along with the request's
            // transaction currency and amount.
            String currencyIndicator = request.getTransferCurrencyIndicator();
            boolean isSourceCurrency = false;
            if (currencyIndicator.equals("SOURCE_ACCOUNT_CURRENCY")) {
                isSourceCurrency = true;
            }
            fetchBulkIndicativeRates(request.getTransactionCurrencyCode(), useSourceCurrency, isSourceCurrency, request.getTransactionAmount(), accountId);
        }


    }

    @Override
    protected void preprocessInternationalTransfer(String requestUuid, String endpoint, String accountId, String amount, double balance, boolean isSourceCurrency, String currencyCode, String exchangeRate, String conversionRate, String note, InternalPayeeDomesticPayeeAccountDetailsResponse.PayeeAddress address, int currency, String sourceCurrency, boolean preloader) {

        // With preloader false no parent preprocess runs. Only note, the useSourceCurrency field,
        // isSourceCurrency, balance and sourceCurrency reach fetchBulkIndicativeRates, in that
        // order.
        if (preloader) {
            super.preprocessInternationalTransfer(requestUuid, endpoint, accountId, amount, balance, isSourceCurrency, currencyCode, exchangeRate, conversionRate, note, address, currency, sourceCurrency, preloader);
        } else {
            fetchBulkIndicativeRates(note, useSourceCurrency, isSourceCurrency, balance, sourceCurrency);
        }


    }
}
