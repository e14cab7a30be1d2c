/*
 * Amount-entry view model for international adhoc transfers, built on CrbAmountViewModel. It
 * splits the configured cross-border currencies into popular and other lists and reads an
 * amount-check switch from the payment rule config. It also reroutes indicative-rate and
 * preprocess calls. Calls with isStandard or preloader set go to the parent; the others go to
 * fetchBulkIndicativeRates, together with the useSourceCurrency flag set from outside.
 */
package app.transfer.crbadhoc;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.qr.PaymentUtils;
import ixtenex.IxteNexManager;
import rules.RulesManager;
import constants.PaymentConstants;
import crb.viewmodel.CrbAmountViewModel;
import paymentapi.TransferService;
import transfer.crbadhoc.api.CrbAdhocApi;

import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.AdhocPaymentRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InternationalAdhocViewModel extends CrbAmountViewModel {
    /**
     * Default false; read only on the two paths that call fetchBulkIndicativeRates.
     */
    private boolean useSourceCurrency = false;

    public InternationalAdhocViewModel(StorageSession storageSession, ContentApi contentApi, TransferService transferService, Gson gson, RulesManager rulesManager, CrbAdhocApi crbAdhocApi, IxteNexManager ixteNexManager) {
        super(storageSession, contentApi, transferService, gson, rulesManager, crbAdhocApi, ixteNexManager);
    }

    /**
     * Same fixed mode value 2 as the other view models in this package.
     */
    @Override
    protected int getCurrencyBasedMode() {
        return 2;
    }

    /**
     * Each currency lands in exactly one list, in source order; "ALL_CURRENCY_LIST" holds only the
     * non-popular ones, so a caller that wants every currency must join both lists.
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

    @Override
    public boolean isAmountCheckEnabled(int configIndex, boolean minimumLimitCheckEnabled) {
        // True only when a rule config loads for these arguments and has an amount-check section
        // that is enabled; a missing config or section gives false.
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(configIndex, minimumLimitCheckEnabled, rulesManager, gson);
        if (config != null && config.getAmountCheckConfig() != null) {
            return config.getAmountCheckConfig().isEnabled();
        }
        return false;
    }

    public String getTransferLimitText() {
        // Looked up on the page named by getErrorKey(), falling back to the primary default
        // string.
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), "Txt_CRB200_TransferLimit", content, PaymentConstants.DefaultStrings.primaryDefaults);
    }

    public void setUseSourceCurrency(boolean useSourceCurrency) {
        this.useSourceCurrency = useSourceCurrency;
    }

    @Override
    protected void fetchIndicativeRate(String requestUuid, String endpoint, AdhocPaymentRequest request, String accountId, boolean isStandard) {

        // isStandard true defers to the parent. Otherwise the request's transfer currency
        // indicator must be non-null, and only "SOURCE_ACCOUNT_CURRENCY" makes isSourceCurrency
        // true. That flag is passed with the useSourceCurrency field and the request's transaction
        // currency and amount.
        if (isStandard) {
            super.fetchIndicativeRate(requestUuid, endpoint, request, accountId, isStandard);
        } else {
            String currencyIndicator = request.getTransferCurrencyIndicator();
            boolean isSourceCurrency = false;
            if (currencyIndicator.equals("SOURCE_ACCOUNT_CURRENCY")) {
                isSourceCurrency = true;
            }
            fetchBulkIndicativeRates(request.getTransactionCurrencyCode(), useSourceCurrency, isSourceCurrency, request.getTransactionAmount(), accountId);
        }
    }

    /**
     * When preloader is set, the parent handles the call. Otherwise only fetchBulkIndicativeRates runs,
     * using this view model's useSourceCurrency flag, and no preprocess call is made.
     */
    @Override
    protected void preprocessInternationalTransfer(String requestUuid, String endpoint, String accountId, String amount, double balance, boolean isSourceCurrency, String currencyCode, String exchangeRate, String conversionRate, String note, InternalPayeeDomesticPayeeAccountDetailsResponse.PayeeAddress address, int currency, String sourceCurrency, boolean preloader) {

        if (preloader) {
            super.preprocessInternationalTransfer(requestUuid, endpoint, accountId, amount, balance, isSourceCurrency, currencyCode, exchangeRate, conversionRate, note, address, currency, sourceCurrency, preloader);
        } else {
            fetchBulkIndicativeRates(note, useSourceCurrency, isSourceCurrency, balance, sourceCurrency);
        }
    }
}
