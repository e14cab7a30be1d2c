/*
 * Backs the amount-entry screen of the CRB transfer flow. It fetches exchange rates, runs the
 * international-transfer preprocess call, answers currency, routing and field questions from the
 * payment rule configuration, and assembles the pre-confirmation data. Rate requests run on the
 * background scheduler and deliver on the main scheduler, posting results to fxResponseLiveData
 * and errors to the inherited error event. fetchIndicativeRate and preprocessInternationalTransfer
 * share rateDisposable, so starting one cancels whichever is still pending. Both store their
 * response in fxResponse, which isWorldLinkFx reads while publishPreConfirmation builds its
 * result. Content strings come from contentMap, which loadPaymentContent fills and most getters
 * read.
 */
package crb.viewmodel;

import app.bridge.StorageSession;

import common.LiveEvent;
import common.SchedulerProvider;

import constants.PaymentConstants.DefaultStrings;

import app.content.ContentApi;

import transfer.crbadhoc.api.CrbAdhocApi;

import ixtenex.IxteNexManager;

import io.reactivex.rxjava3.functions.Consumer;

import android.text.TextUtils;

import app.payment.qr.PaymentUtils;

import rules.RulesManager;

import paymentapi.TransferService;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionViewData;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.viewmodel.PayBaseEnterAmountViewModel;
import com.renvetro.mobile.payment.transfer.crb.data.request.CRBFxResponse;
import com.renvetro.mobile.payment.transfer.crb.data.request.CrbFxDetailsBase;
import com.renvetro.mobile.payment.transfer.crb.data.request.PaymentRequestDetails;
import com.renvetro.mobile.payment.transfer.crb.data.request.CrbTransactionDetails;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CRBIndicativeResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CurrencyExchangeRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.AdhocPaymentRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the shared enter-amount view model, which supplies contentMap, rulesManager, gson,
 * contentProvider, the error and amountViewData events, the composite disposable and the loading
 * state used throughout this class.
 */
public class CrbAmountViewModel extends PayBaseEnterAmountViewModel {

    /**
     * Service used for the preprocess call; the same instance is also handed to the superclass in
     * the constructor.
     */
    private TransferService transferRepository;

    /**
     * Source of both the ad hoc FX rate and the bulk indicative rates.
     */
    private CrbAdhocApi rateRepository;

    /**
     * Receives every rate result: the ad hoc rate, the preprocess response and the response
     * synthesized from a bulk indicative rate.
     */
    public LiveEvent<CRBFxResponse> fxResponseLiveData = new LiveEvent<>();
    /**
     * Holds the last response from getFxRate or the preprocess call; bulk indicative results are
     * never stored here, so isWorldLinkFx keeps reflecting the earlier response.
     */
    private CRBFxResponse fxResponse;
    /**
     * Handle of the pending rate or preprocess request, removed from the composite (which also
     * disposes it) before a replacement request starts.
     */
    private Disposable rateDisposable;

    /**
     * Carries the assembled pre-confirmation data from publishPreConfirmation;
     * getPreConfirmationLiveData returns this same event.
     */
    public LiveEvent<PaymentPreConfirmationData> preConfirmationLiveData = new LiveEvent<>();

    private LiveEvent<List<PaymentsRuleConfig.FieldConfig>> fieldConfigLiveData = new LiveEvent<>();

    private LiveEvent<PaymentPreConfirmationData> preConfirmationState = new LiveEvent<>();

    /**
     * Posts whether the route passed to onSwiftRouteSelected is SWIFT.
     */
    private LiveEvent<Boolean> swiftLiveData = new LiveEvent<>();

    /**
     * Posts the outcome of updateCurrencyMatch, one value per call.
     */
    private LiveEvent<Boolean> currencyMatchLiveData = new LiveEvent<>();

    public CrbAmountViewModel(StorageSession storageSession, ContentApi contentApi, TransferService transferService, Gson gson, RulesManager rulesManager, CrbAdhocApi rateRepository, IxteNexManager ixteNexManager) {
        // The transfer service reaches the superclass and is also kept locally for the preprocess
        // call.
        super(storageSession, contentApi, gson, rulesManager, ixteNexManager, transferService);
        this.transferRepository = transferService;
        this.rateRepository = rateRepository;
    }

    /**
     * Only ApplicationException failures reach the error event; any other throwable ends the
     * request without any signal to the screen, and the loading state is not touched here.
     */
    private void onFxRateError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            this.error.post((ApplicationException) throwable);
        }
    }

    /**
     * Same filtering as onFxRateError, used as the error handler of the preprocess request.
     */
    private void onTransferError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            this.error.post((ApplicationException) throwable);
        }
    }

    /**
     * The Disposable parameter only matches the doOnSubscribe callback shape and is ignored.
     */
    private void showLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoading() throws Throwable {
        setIsLoading(false);
    }

    /**
     * The response data is cast to CRBIndicativeResponse before conversion; isBlankAmount is
     * captured when the request is built, so the synthesized amounts follow what the amount field
     * held at that time.
     */
    private void onIndicativeRateLoaded(boolean isBlankAmount, ApiResponseWrapperAlt<CRBIndicativeResponse> response) throws Throwable {

        this.fxResponseLiveData.post(buildFxResponse((CRBIndicativeResponse) response.getResponseData(), isBlankAmount));
    }

    /**
     * Same ApplicationException filtering as the other error handlers, used for bulk indicative
     * rate requests.
     */
    private void onIndicativeRateError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            this.error.post((ApplicationException) throwable);
        }
    }

    // Maps the first bulk indicative rate onto a preprocess-style FX response; amounts are zeroed when the amount field is blank.
    private CRBFxResponse buildFxResponse(CRBIndicativeResponse crbIndicativeResponse, boolean isBlankAmount) {

        // Only the first bulk rate is used, which fits the single exchange-detail entry that
        // fetchBulkIndicativeRates sends; an empty rate list makes get(0) throw
        // IndexOutOfBoundsException.
        CRBIndicativeResponse.BulkFxRate bulkFxRate=crbIndicativeResponse.getBulkFxRate().get(0);
        CRBFxResponse crbFxResponse=new CRBFxResponse();
        CRBFxResponse.DebitDetails debitDetails=new CRBFxResponse.DebitDetails();
        debitDetails.setCurrencyCode(bulkFxRate.getFromCurrency());
        // Amounts arrive as strings: "150.25" parses to 150.25, while a blank amount screen yields
        // 0.0 whatever the service returned; non-numeric text throws NumberFormatException. The
        // one debit value fills the local, total and plain debit amounts alike.
        double fromAmount=isBlankAmount?0.0d:Double.parseDouble(bulkFxRate.getFromAmount());
        debitDetails.setLocalCurrencyTransactionDebitAmount(fromAmount);
        debitDetails.setTotalTransactionDebitAmount(fromAmount);
        debitDetails.setTransactionDebitAmount(fromAmount);

        CRBFxResponse.CreditDetails creditDetails=new CRBFxResponse.CreditDetails();
        creditDetails.setCurrencyCode(bulkFxRate.getToCurrency());
        // The credit side mirrors the debit side: one parsed value fills both the local and the
        // transaction credit amount, and a blank amount screen again gives 0.0.
        double toAmount=isBlankAmount?0.0d:Double.parseDouble(bulkFxRate.getToAmount());
        creditDetails.setLocalCurrencyTransactionCreditAmount(toAmount);
        creditDetails.setTransactionCreditAmount(toAmount);

        CRBFxResponse.ForeignExchangeRateDetails foreignExchangeRateDetails=new CRBFxResponse.ForeignExchangeRateDetails();
        // The rate is parsed even when the amount is blank, so the rate string must be numeric in
        // every response or NumberFormatException is thrown.
        foreignExchangeRateDetails.setForeignExchangeRate(Double.parseDouble(bulkFxRate.getForeignExchangeRate()));
        foreignExchangeRateDetails.setForexConversionIndicator(bulkFxRate.getForeignConversionIndicator());
        foreignExchangeRateDetails.setForexType("COUNTER_RATE");

        // Fee details are attached without any of their values being set.
        CRBFxResponse.FeeDetails feeDetails=new CRBFxResponse.FeeDetails();

        // Wrapped as a cross-border preprocess response, this result takes the instanceof branch
        // in publishPreConfirmation when it is passed there.
        CRBFxResponse.CrossBorderPreprocessResponse crossBorderPreprocessResponse=new CRBFxResponse.CrossBorderPreprocessResponse();
        crossBorderPreprocessResponse.setCreditDetails(creditDetails);
        crossBorderPreprocessResponse.setDebitDetails(debitDetails);
        crossBorderPreprocessResponse.setForeignExchangeRateDetails(foreignExchangeRateDetails);
        crossBorderPreprocessResponse.setTransactionFeeDetails(feeDetails);

        crbFxResponse.setCrossBorderPreprocessResponse(crossBorderPreprocessResponse);

        return crbFxResponse;

    }

    /**
     * Every label comes from the CRB_SOF_Selection_210 content section through
     * getMapValueOrDefault, with the default text as fallback.
     */
    @Override
    public PaymentAccountSelectionViewData getAccountSelection() {
        PaymentAccountSelectionViewData viewData = new PaymentAccountSelectionViewData();
        viewData.setCreditLineLabel(PaymentUtils.getMapValueOrDefault("CRB_SOF_Selection_210", "Lbl_CRB210_CreditLine", contentMap, DefaultStrings.DEFAULT_TEXT));
        viewData.setAccountsLabel(PaymentUtils.getMapValueOrDefault("CRB_SOF_Selection_210", "Lbl_CRB210_Accounts", contentMap, DefaultStrings.DEFAULT_TEXT));
        viewData.setCardsLabel(PaymentUtils.getMapValueOrDefault("CRB_SOF_Selection_210", "Lbl_CRB210_Cards", contentMap, DefaultStrings.DEFAULT_TEXT));
        viewData.setDraweeAccountsHeader(PaymentUtils.getMapValueOrDefault("CRB_SOF_Selection_210", "Txt_CRB210_DraweeAccountsHeader", contentMap, DefaultStrings.DEFAULT_TEXT));
        viewData.setMelmeVelLabel(PaymentUtils.getMapValueOrDefault("CRB_SOF_Selection_210", "Txt_CRB_MelmeVel", contentMap, DefaultStrings.DEFAULT_TEXT));
        return viewData;
    }

    /**
     * selectedCurrency is matched against each map's country code and defaultCurrency against its
     * currency code. Returns a new list copied from the currencies of the last map matching both.
     * Returns null when the config, its additional fields or the map list is missing, or when
     * nothing matches. Example: maps [(SG, SGD, [USD, EUR])] with inputs SG and SGD give [USD,
     * EUR].
     */
    public ArrayList<String> getAllowedCurrencyCodes(String selectedCurrency, String defaultCurrency, int paymentType, boolean isSecondary) {
        PaymentsRuleConfig ruleConfig = PaymentUtils.loadPaymentRuleConfig(paymentType, isSecondary, this.rulesManager, this.gson);
        List<PaymentsRuleConfig.CountryCurrencyMap> countryCurrencyMaps = null;
        if (!(ruleConfig == null || ruleConfig.getAdditionalFields() == null)) {
            countryCurrencyMaps = ruleConfig.getAdditionalFields().getCountryCurrencyCodeMaps();
        }
        ArrayList allowedCurrencies = null;
        if (countryCurrencyMaps != null) {
            for (PaymentsRuleConfig.CountryCurrencyMap countryCurrencyMap : countryCurrencyMaps) {
                // Null map entries fall into this empty branch and are skipped.
                if (countryCurrencyMap == null) {
                }
                else if (TextUtils.equals(selectedCurrency, countryCurrencyMap.getCountryCode())) {
                    if (TextUtils.equals(defaultCurrency, countryCurrencyMap.getCurrencyCode())) {
                        if (countryCurrencyMap.getCurrencies() != null) {
                            // A later match replaces an earlier one, while a match whose currency
                            // list is null leaves the previous result in place.
                            allowedCurrencies = new ArrayList(countryCurrencyMap.getCurrencies());
                        }
                    }
                }
            }
        }
        return allowedCurrencies;
    }

    @Override
    public String getDefaultCurrency() {
        // Read from the global options of the rules manager; unlike getDefaultCountryCode, no
        // fallback is applied here.
        return PaymentUtils.getGlobalOptString(this.rulesManager, "defaultCurrency");
    }

    public String getDefaultCountryCode() {
        String globalOptString = PaymentUtils.getGlobalOptString(this.rulesManager, "defaultCountryCodeForAdhocP2P");
        // A null or empty option falls back to "SG".
        return TextUtils.isEmpty(globalOptString) ? "SG" : globalOptString;
    }


    /**
     * Returns the remaining-transfer-limit header text from the section named by getErrorKey.
     */
    @Override
    public String getEmptyString() {
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), "Hdr_CRB200_RemainingTransferLimit", contentMap, DefaultStrings.DEFAULT_TEXT);
    }

    /**
     * Although named as an error key, this value is the content section key that getEmptyString,
     * getNullText, getPlaceholderValue, getDefaultDescription, getFallbackValue and
     * loadPaymentContent use for the amount screen.
     */
    @Override
    public String getErrorKey() {
        return "CRB_SOF_Amount_200";
    }


    @Override
    public String getNullText() {
        // Base-class hook filled from this section's content; the content key, not the hook name,
        // decides which text is returned.
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), "Txt_CRB200_OverallCitiAccount", this.contentMap, DefaultStrings.DEFAULT_TEXT);
    }

    @Override
    public String getPlaceholderValue() {
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), "Txt_CRB200_OverallNonCitiAccount", this.contentMap, DefaultStrings.DEFAULT_TEXT);
    }

    @Override
    public String getDefaultDescription() {
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), "Txt_CRB200_EditLimit", this.contentMap, DefaultStrings.DEFAULT_TEXT);
    }

    /**
     * Public entry point that delegates unchanged to the protected fetchIndicativeRate, so a
     * subclass override also applies here.
     */
    public void requestIndicativeRate(String sourceAccountId, String destinationAccountId, AdhocPaymentRequest adhocPaymentRequest, String swiftCode, boolean isExoticCurrency) {
        fetchIndicativeRate(sourceAccountId, destinationAccountId, adhocPaymentRequest, swiftCode, isExoticCurrency);
    }

    /**
     * The request sent to getFxRate is built solely from adhocPaymentRequest.
     */
    protected void fetchIndicativeRate(String sourceAccountId, String destinationAccountId, AdhocPaymentRequest adhocPaymentRequest, String swiftCode, boolean isExoticCurrency) {
        Disposable disposable = this.rateDisposable;
        if (disposable != null) {
            // CompositeDisposable.remove also disposes the removed item, so an in-flight rate or
            // preprocess request is cancelled and its late result cannot overwrite a newer one.
            getCompositeDisposable().remove(disposable);
        }
        // Work runs on the background scheduler and the consumer runs on the main scheduler, so
        // fxResponse and the posted event are both updated there.
        this.rateDisposable = this.rateRepository.getFxRate(adhocPaymentRequest).subscribeOn(SchedulerProvider.backgroundScheduler()).observeOn(SchedulerProvider.mainScheduler()).subscribe(new Consumer<ApiResponseWrapperAlt<CRBFxResponse>>() {
            @Override
            public void accept(ApiResponseWrapperAlt<CRBFxResponse> crbFxResponseApiResponseWrapperAlt) throws Exception {
                // Stored before posting, so an observer reacting to the event already sees this
                // response through isWorldLinkFx.
                CrbAmountViewModel.this.fxResponse = crbFxResponseApiResponseWrapperAlt.getResponseData();
                CrbAmountViewModel.this.fxResponseLiveData.post(crbFxResponseApiResponseWrapperAlt.getResponseData());
            }
        }, e -> this.onFxRateError(e));
        // Tracking the handle in the composite is what lets the next call's remove cancel it.
        getCompositeDisposable().add(this.rateDisposable);
    }

    /**
     * Builds a one-entry bulk-rate request. The amount goes to the from side when isFromAmount is
     * true and to the to side otherwise, with the other side left at 0.0. Example: isFromAmount
     * false and amount 200 give fromAmount 0.0 and toAmount 200. An amount of 0 also sets the
     * blank flag, which later zeroes both amounts in buildFxResponse.
     */
    public void fetchBulkIndicativeRates(String toCurrencyCode, boolean isWorldLinkCurrency, boolean isFromAmount, double amount, String fromCurrencyCode) {
        CurrencyExchangeRequest currencyExchangeRequest = new CurrencyExchangeRequest("payments", "AdhocInternationalTransfersIndicativeRates", "/GMP/REST/globalMobile/api/uris.jws/v1/currencyExchange/bulkRates/retrieve");
        CurrencyExchangeRequest.CurrencyExchangeDetails currencyExchangeDetails = new CurrencyExchangeRequest.CurrencyExchangeDetails();
        // Both sides start at zero so that the side not chosen below is sent as 0.0.
        currencyExchangeDetails.setFromAmount(0.0d);
        currencyExchangeDetails.setToAmount(0.0d);

        if (isFromAmount) {
            currencyExchangeDetails.setFromAmount(amount);
        } else {
            currencyExchangeDetails.setToAmount(amount);
        }
        currencyExchangeDetails.setFromCurrencyCode(fromCurrencyCode);
        currencyExchangeDetails.setToCurrencyCode(toCurrencyCode);
        // Exact comparison with 0.0: any nonzero amount, however small, counts as entered, and the
        // same flag is captured by the success lambda below.
        boolean isBlankAmount = amount == 0.0d;
        currencyExchangeDetails.setAmountScreenBlankFlag(isBlankAmount);
        currencyExchangeDetails.setWorldLinkCurrencyFlag(isWorldLinkCurrency);
        ArrayList exchangeDetailsList = new ArrayList();
        exchangeDetailsList.add(currencyExchangeDetails);
        currencyExchangeRequest.setCurrencyExchangesDetails(exchangeDetailsList);
        // Not stored in rateDisposable, so overlapping bulk requests are not cancelled and each
        // result is posted as it arrives. doOnSubscribe and doOnTerminate sit upstream of
        // subscribeOn and observeOn, so showLoading and hideLoading are not moved to the main
        // scheduler. doOnTerminate fires on success and on error but not on disposal.
        getCompositeDisposable().add(this.rateRepository.getIndicativeRate(currencyExchangeRequest).doOnSubscribe(disposable -> showLoading(disposable)).doOnTerminate(() -> hideLoading()).subscribeOn(SchedulerProvider.backgroundScheduler()).observeOn(SchedulerProvider.mainScheduler()).subscribe(response -> onIndicativeRateLoaded(isBlankAmount, response), throwable -> onIndicativeRateError(throwable)));
    }


    /**
     * Loads the payments content, merges it into contentMap and posts a fully built
     * PayBaseEnterAmountViewData to amountViewData.
     */
    @Override
    public void loadPaymentContent() {
        try {
            // The observer is not added to the composite; it disposes itself after the first fully
            // handled emission, on completion or on error.
            contentProvider.getContent("payments").subscribeOn(SchedulerProvider.backgroundScheduler()).observeOn(SchedulerProvider.mainScheduler()).subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject jSONObject) {
                    // A null emission posts nothing and leaves the subscription open for the next
                    // value.
                    if (jSONObject != null) {
                        try {
                            // Content nested under a "content" key is unwrapped, otherwise the
                            // whole object is used. putAll replaces any existing section with the
                            // same key rather than merging its entries.
                            contentMap.putAll(CommonBaseViewModel.toNestedMap(jSONObject.has("content") ? jSONObject.getJSONObject("content") : jSONObject));
                            PayBaseEnterAmountViewData payBaseEnterAmountViewData = new PayBaseEnterAmountViewData();

                            // These direct lookups have no fallback. Both CRB_SOF_Amount_200 and
                            // CRB_SOF_Selection_210 must be present after the merge, and a missing
                            // key leaves null in the view data.
                            payBaseEnterAmountViewData.setFromAccountHeader(contentMap.get("CRB_SOF_Amount_200").get("Hdr_Pnt_FromAccount"));
                            payBaseEnterAmountViewData.setAvailableBalanceLabel(contentMap.get("CRB_SOF_Selection_210").get("Lbl_CRB210_AvlBal"));
                            payBaseEnterAmountViewData.setInsufficientFundsError(contentMap.get("CRB_SOF_Amount_200").get("Err_CRB_insufficient_funds"));

                            payBaseEnterAmountViewData.setAmountReceiveText(contentMap.get("CRB_SOF_Amount_200").get("Txt_CRB200_AmtReceive"));
                            payBaseEnterAmountViewData.setAmountSendText(contentMap.get("CRB_SOF_Amount_200").get("Txt_CRB200_AmtSend"));
                            payBaseEnterAmountViewData.setTransferFromHeader(contentMap.get("CRB_SOF_Selection_210").get("Hdr_Pnt_TransferFrom"));
                            payBaseEnterAmountViewData.setCancelLink(contentMap.get("CRB_SOF_Selection_210").get("Link_CRB10_Cancel"));
                            payBaseEnterAmountViewData.setFromMaskedSymbol(contentMap.get("CRB_SOF_Amount_200").get("Txt_CRB200_From_MaskedSymbol"));
                            payBaseEnterAmountViewData.setMinAmountError(contentMap.get("CRB_SOF_Amount_200").get("Err_CRB200_minAmtValidation"));
                            payBaseEnterAmountViewData.setMaxAmountError(contentMap.get("CRB_SOF_Amount_200").get("Err_CRB200_maXAmtValidation"));
                            payBaseEnterAmountViewData.setTapToRetryLabel(contentMap.get("CRB_SOF_Amount_200").get("Lbl_Tap_To_Retry"));

                            payBaseEnterAmountViewData.setAvailableCreditLabel(contentMap.get("CRB_SOF_Selection_210").get("Lbl_Available_Credit"));


                            PayBaseEnterAmountViewData.AccessibilityContents accessibilityContents = new PayBaseEnterAmountViewData.AccessibilityContents();
                            accessibilityContents.setSelectionIsText(contentMap.get("CRB_SOF_Selection_210").get("A11y_CRB_210_Is"));
                            accessibilityContents.setSelectionButtonText(contentMap.get("CRB_SOF_Selection_210").get("A11y_CRB_210_Button"));
                            accessibilityContents.setSelectionAccountNumberEndsWithText(contentMap.get("CRB_SOF_Selection_210").get("A11y_CRB_210_Account_Number_Ends_With"));
                            // From here on getMapValueOrDefault is used, so a missing key yields a
                            // DefaultStrings value instead of null.
                            accessibilityContents.setIsText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "A11y_CRB200_Is", contentMap, DefaultStrings.DEFAULT_TEXT));
                            accessibilityContents.setButtonText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "A11y_CRB200_Button", contentMap, DefaultStrings.DEFAULT_TEXT));
                            accessibilityContents.setBackText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "A11y_CRB200_Back", contentMap, DefaultStrings.DEFAULT_TEXT));
                            accessibilityContents.setNextArrowText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "A11y_CRB200_NextArrow", contentMap, DefaultStrings.DEFAULT_TEXT));
                            accessibilityContents.setErrorText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "A11y_CRB200_Error", contentMap, DefaultStrings.DEFAULT_TEXT));
                            accessibilityContents.setAccountNumberFormatText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "A11y_CRB200_Account_Number_Format", contentMap, DefaultStrings.DEFAULT_TEXT));
                            // This and a few later labels fall back to
                            // DefaultStrings.ALTERNATE_TEXT rather than DEFAULT_TEXT.
                            accessibilityContents.setExchangeRateArrowText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "A11y_CRB200_ExchangeRateArrow", contentMap, DefaultStrings.ALTERNATE_TEXT));
                            accessibilityContents.setIndicativeRateTooltipButtonText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "A11y_CRB200_IndicativeRate_Tooltip_Button", contentMap, DefaultStrings.DEFAULT_TEXT));
                            accessibilityContents.setRecipientCurrencySelectionButtonText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "A11y_CRB200_DownArrow_Recipient_Currency_Selection_Button", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setAccessibilityContents(accessibilityContents);

                            // These two popup texts fall back to literal English sentences instead
                            // of a DefaultStrings constant.
                            payBaseEnterAmountViewData.setWorldLinkCurrencyPopupText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Txt_CRB200_WorldLink_Currency_Popup", contentMap, "Does your recipient have a [Currency] account?"));
                            payBaseEnterAmountViewData.setWorldLinkCurrencyBodyText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Txt_CRB200_WorldLink_Currency_Body", contentMap, "If your recepient doesn't have one, the receiving bank may apply a second currency conversion rate."));
                            payBaseEnterAmountViewData.setSwitchToLocalCurrencyHeader(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Txt_CRB_SwitchToLCY_Header", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setSwitchToLocalCurrencyContentA(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Txt_CRB_SwitchToLCY_ContentA", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setSwitchToLocalCurrencyContentB(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Txt_CRB_SwitchToLCY_ContentB", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setSwitchToLocalCurrencyYesLabel(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Lbl_CRB_SwitchToLCY_Yes", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setSwitchToLocalCurrencyNoLabel(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Lbl_CRB_SwitchToLCY_No", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setMakeTransferHeader(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Hdr_CRB200_MakeTransfer", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setTimerTextA(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Txt_CRB200_TimerA", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setTimerTextB(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Txt_CRB200_TimerB", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setSwitchCurrencyHeader(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Hdr_CRB200_SwitchCurrency", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setLocalCurrencyAvailableText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Txt_CRB200_LocalCCYAvailable", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setSwitchToLocalCurrencyLabel(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Lbl_CRB200_SwitchToLocalCCY", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setKeepNewCurrencyLabel(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Lbl_CRB200_KeepNewCCY", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setInsufficientAmountErrorB(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Err_CRB200_insAmtValidationB", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setDisclaimerText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Txt_CRB200_Disclaimer", contentMap, DefaultStrings.ALTERNATE_TEXT));
                            // The section comes from getErrorKey, which returns the same
                            // CRB_SOF_Amount_200 name used as a literal around it.
                            payBaseEnterAmountViewData.setReferenceRateLabel(PaymentUtils.getMapValueOrDefault(getErrorKey(), "Lbl_CRB_ReferenceRate", contentMap, DefaultStrings.ALTERNATE_TEXT));
                            payBaseEnterAmountViewData.setTooltipText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Txt_CRB200_Tooltip", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setIndicativeRateText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Txt_CRB200_IndicativeRate", contentMap, DefaultStrings.DEFAULT_TEXT));

                            payBaseEnterAmountViewData.setWordLinkCurrencyPopupText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Txt_CRB200_WordLink_Currency_Popup", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setWordLinkCurrencyBodyText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Txt_CRB200_WordLink_Currency_Body", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setAreYouSureText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Txt_CRB200_AreYouSure", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setWealthManagementInfoText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Txt_CRB200_WealthMgmtInfo", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setAdditionalConversionRateText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Txt_CRB200_AdditionalConversionRate", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setContinueButtonText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Btn_CRB200_Continue", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setCancelButtonText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Btn_CRB200_Cancel", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setTooltipLabel(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Lbl_CRB200_Tooltip", contentMap, DefaultStrings.ALTERNATE_TEXT));
                            payBaseEnterAmountViewData.setSwiftCurrencyContent1(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Txt_SwiftCurencyContent1", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setChooseCurrencyLabel(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Lbl_ChooseCurrency", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setProceedButtonText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Btn_Proceed", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setSwiftCancelButtonText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Btn_Cancel", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setSwiftCurrencyContent2(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Txt_SwiftCurencyContent2", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setToAccessibilityText(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "A11y_CRB200_To", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setUpperLimitExceededMessage(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Msg_upperLimitAmountExceeded", contentMap, DefaultStrings.DEFAULT_TEXT));
                            payBaseEnterAmountViewData.setUpperLimitExceededTitle(PaymentUtils.getMapValueOrDefault("CRB_SOF_Amount_200", "Title_upperLimitAmountExceeded", contentMap, DefaultStrings.DEFAULT_TEXT));
                            // Posted only after every field is set, so observers receive one
                            // complete object.
                            amountViewData.post(payBaseEnterAmountViewData);


                            // Disposing here stops further emissions, so only the first non-null
                            // content that converts without error is applied.
                            dispose();

                        } catch (JSONException e) {
                            // If toNestedMap throws JSONException, the stack trace is printed,
                            // nothing is posted and the subscription stays open.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onComplete() {
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    // On error nothing is posted, neither view data nor an error event.
                    dispose();
                }
            });
        } catch (JSONException | CitiContentException e) {
            // Catches the checked exceptions that getContent declares; the stack trace is printed
            // and nothing is posted.
            e.printStackTrace();
        }
    }


    /**
     * Builds a preprocess request with transaction type INTERNATIONAL, schedule type IMMEDIATE and
     * the payee, purpose, remarks and address fields, then sends it through fetchCrbFxRate. The
     * response is handled like the ad hoc rate result.
     */
    protected void preprocessInternationalTransfer(String moduleName, String operationName, String payeeId, String sourceAccountId, double amount, boolean isSourceCurrency, String chargeBearer, String purposeCode, String remarks, String transactionCurrencyCode, InternalPayeeDomesticPayeeAccountDetailsResponse.PayeeAddress payeeAddress, int paymentType, String routingMethod, boolean isSecondary) {
        CrbTransactionDetails transactionDetails = new CrbTransactionDetails();
        transactionDetails.setTransactionType("INTERNATIONAL");
        PaymentRequestDetails preprocessRequest = new PaymentRequestDetails(moduleName, operationName, "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/internationalTransfers/preprocess", transactionDetails);
        preprocessRequest.setSourceAccountId(sourceAccountId);
        preprocessRequest.setTransactionAmount(amount);
        // true marks the amount as being in the source account currency and false as being in the
        // destination currency. publishPreConfirmation derives the same indicator from
        // isAmountInDestinationCurrency, with the opposite truth value.
        preprocessRequest.setTransferCurrencyIndicator(isSourceCurrency ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
        preprocessRequest.setPayeeId(payeeId);
        preprocessRequest.setChargeBearer(chargeBearer);
        preprocessRequest.setTransactionCurrencyCode(transactionCurrencyCode);
        preprocessRequest.setPaymentScheduleType("IMMEDIATE");
        preprocessRequest.setTransferPurpose(purposeCode);
        preprocessRequest.setRemarks(remarks);
        preprocessRequest.setPayeeAddress(payeeAddress);
        // Shares rateDisposable with fetchIndicativeRate, so a preprocess call cancels a pending
        // ad hoc rate request and vice versa.
        Disposable disposable = this.rateDisposable;
        if (disposable != null) {
            getCompositeDisposable().remove(disposable);
        }
        // Result handling matches fetchIndicativeRate: fxResponse is stored first, then the same
        // data is posted; failures go to onTransferError.
        this.rateDisposable = this.transferRepository.fetchCrbFxRate(preprocessRequest).subscribeOn(SchedulerProvider.backgroundScheduler()).observeOn(SchedulerProvider.mainScheduler()).subscribe(new Consumer<ApiResponseWrapperAlt<CRBFxResponse>>() {
            @Override
            public void accept(ApiResponseWrapperAlt<CRBFxResponse> crbFxResponseApiResponseWrapperAlt) throws Exception {
                CrbAmountViewModel.this.fxResponse = crbFxResponseApiResponseWrapperAlt.getResponseData();
                CrbAmountViewModel.this.fxResponseLiveData.post(crbFxResponseApiResponseWrapperAlt.getResponseData());
            }
        }, e -> this.onTransferError(e));
        getCompositeDisposable().add(this.rateDisposable);
    }

    /**
     * Public entry point delegating to the protected preprocessInternationalTransfer with
     * identical arguments.
     */
    public void preprocessTransfer(String moduleName, String operationName, String payeeId, String sourceAccountId, double amount, boolean isSourceCurrency, String chargeBearer, String purposeCode, String remarks, String transactionCurrencyCode, InternalPayeeDomesticPayeeAccountDetailsResponse.PayeeAddress payeeAddress, int paymentType, String routingMethod, boolean isSecondary) {
        preprocessInternationalTransfer(moduleName, operationName, payeeId, sourceAccountId, amount, isSourceCurrency, chargeBearer, purposeCode, remarks, transactionCurrencyCode, payeeAddress, paymentType, routingMethod, isSecondary);
    }

    /**
     * Looks up any key in this screen's content section, with the default text as fallback.
     */
    @Override
    public String getFallbackValue(String key) {
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), key, this.contentMap, DefaultStrings.DEFAULT_TEXT);
    }


    protected int getFlowType() {
        return 2;
    }

    /**
     * Builds PaymentPreConfirmationData from the two accounts, the amounts and the FX details,
     * then posts it. originAccountData and payeeAccountData must be non-null. The FX branch is
     * chosen by the runtime type of crbFxDetailsBase; every other value, null included, takes the
     * second branch.
     */
    public void publishPreConfirmation(AccountData originAccountData, PayEnterAmountDestinationAccountData payeeAccountData, boolean isAmountInDestinationCurrency, double transferAmount, double chargeAmount, double receivingAmount, String purpose, boolean isRateVisible, CrbFxDetailsBase crbFxDetailsBase) {
        PaymentPreConfirmationData paymentPreConfirmationData = new PaymentPreConfirmationData();
        paymentPreConfirmationData.setTransferAmount(transferAmount);

        // In the cross-border branch the foreign exchange rate details are dereferenced without a
        // check, so they must be non-null.
        if (crbFxDetailsBase instanceof CRBFxResponse.CrossBorderPreprocessResponse) {
            CRBFxResponse.CrossBorderPreprocessResponse crossBorderPreprocessResponse = (CRBFxResponse.CrossBorderPreprocessResponse) crbFxDetailsBase;
            paymentPreConfirmationData.setForexConversionIndicator(crossBorderPreprocessResponse.getForeignExchangeRateDetails().getForexConversionIndicator());
            // With isRateVisible false the rate is set to -1.0 instead of the response rate, so
            // 1.35 becomes -1.0; setRateVisible below records the same flag.
            paymentPreConfirmationData.setForeignExchangeRate(isRateVisible ? crossBorderPreprocessResponse.getForeignExchangeRateDetails().getForeignExchangeRate() : -1.0d);

            // Only the EXTERNAL_INTERNATIONAL_WORLDLINK transfer type gets its own channel; every
            // other type, null included, is labelled SWIFT.
            if (TextUtils.equals(crossBorderPreprocessResponse.getCrossBorderTransferType(), "EXTERNAL_INTERNATIONAL_WORLDLINK")) {
                paymentPreConfirmationData.setTransferChannel("WORLDLINK");
            } else {
                paymentPreConfirmationData.setTransferChannel("SWIFT");
            }

            paymentPreConfirmationData.setTransferCurrencyIndicator(isAmountInDestinationCurrency ? "DESTINATION_ACCOUNT_CURRENCY" : "SOURCE_ACCOUNT_CURRENCY");

            // The local-currency amount follows the conversion direction. DESTINATION_TO_SOURCE
            // reads the credit side, and any other indicator, null included, reads the debit side.
            // A missing side leaves the amount unset.
            if (crossBorderPreprocessResponse.getForeignExchangeRateDetails().getForexConversionIndicator() != null &&
                    crossBorderPreprocessResponse.getForeignExchangeRateDetails().getForexConversionIndicator().equals("DESTINATION_TO_SOURCE")) {
                if (crossBorderPreprocessResponse.getCreditDetails() != null) {
                    paymentPreConfirmationData.setLocalCurrencyAmount(crossBorderPreprocessResponse.getCreditDetails().getLocalCurrencyTransactionCreditAmount());
                }
            } else {
                if (crossBorderPreprocessResponse.getDebitDetails() != null) {
                    paymentPreConfirmationData.setLocalCurrencyAmount(crossBorderPreprocessResponse.getDebitDetails().getLocalCurrencyTransactionDebitAmount());
                }
            }
        } else {
            // For a null crbFxDetailsBase this branch gives an empty indicator, a rate of -1.0 and
            // no local amount. A non-null value of any type other than the two handled ones fails
            // this cast with ClassCastException.
            CRBFxResponse.CitiGlobalPreprocessResponse crCitiGlobalPreprocessResponse = (CRBFxResponse.CitiGlobalPreprocessResponse) crbFxDetailsBase;
            paymentPreConfirmationData.setForexConversionIndicator(crbFxDetailsBase != null ? crCitiGlobalPreprocessResponse.getForeignExchangeRateDetails().getForexConversionIndicator() : "");
            paymentPreConfirmationData.setForeignExchangeRate((!isRateVisible || crCitiGlobalPreprocessResponse == null) ? -1.0d : crCitiGlobalPreprocessResponse.getForeignExchangeRateDetails().getForeignExchangeRate());
            // This branch always reports the same fixed channel constant, whatever the response
            // holds.
            paymentPreConfirmationData.setTransferChannel("CITI_GLOBAL");
            paymentPreConfirmationData.setTransferCurrencyIndicator(isAmountInDestinationCurrency ? "DESTINATION_ACCOUNT_CURRENCY" : "SOURCE_ACCOUNT_CURRENCY");

            // Same direction rule as the cross-border branch, with extra null checks because the
            // response may be null here.
            if (crCitiGlobalPreprocessResponse != null && crCitiGlobalPreprocessResponse.getForeignExchangeRateDetails().getForexConversionIndicator() != null &&
                    crCitiGlobalPreprocessResponse.getForeignExchangeRateDetails().getForexConversionIndicator().equals("DESTINATION_TO_SOURCE")) {
                if (crCitiGlobalPreprocessResponse.getCreditDetails() != null) {
                    paymentPreConfirmationData.setLocalCurrencyAmount(crCitiGlobalPreprocessResponse.getCreditDetails().getLocalCurrencyTransactionCreditAmount());
                }
            } else {
                if (crCitiGlobalPreprocessResponse != null && crCitiGlobalPreprocessResponse.getDebitDetails() != null) {
                    paymentPreConfirmationData.setLocalCurrencyAmount(crCitiGlobalPreprocessResponse.getDebitDetails().getLocalCurrencyTransactionDebitAmount());
                }
            }
        }

        paymentPreConfirmationData.setRateVisible(isRateVisible);
        // Taken from fxResponse, the last ad hoc or preprocess response, not from
        // crbFxDetailsBase, so it depends on which request completed last.
        paymentPreConfirmationData.setWorldLinkTransfer(isWorldLinkFx());

        paymentPreConfirmationData.setSourceAccountName(originAccountData.getAccountName());
        paymentPreConfirmationData.setSourceAccountNickname(originAccountData.getAccountName());
        paymentPreConfirmationData.setSourceAccountDisplayNumber(originAccountData.getAccountDisplayNumber());
        paymentPreConfirmationData.setSourceCurrencyCode(originAccountData.getCurrencyCode());
        paymentPreConfirmationData.setSourceAccountId(originAccountData.getAccountId());
        // Falls back to the display number when no full number is known.
        paymentPreConfirmationData.setSourceAccountFullNumber(originAccountData.getAccountFullNumber() != null ? originAccountData.getAccountFullNumber() : originAccountData.getAccountDisplayNumber());
        paymentPreConfirmationData.setSourceAccountHeader(originAccountData.getAccountHeader());

        // chargeAmount, not transferAmount, becomes the source amount; transferAmount was stored
        // separately at the start.
        paymentPreConfirmationData.setSourceAmount(chargeAmount);
        paymentPreConfirmationData.setSourceProductName(originAccountData.getProductName());

        paymentPreConfirmationData.setPayeeName(payeeAccountData.getPayeeName());
        paymentPreConfirmationData.setPayeeNickname(payeeAccountData.getPayeeNickname());

        // When isSpecialRateApplied holds for the payee's payment type and secondary flag, the
        // whole number is shown; otherwise only its tail.
        if (isSpecialRateApplied(payeeAccountData.getPaymentType(), payeeAccountData.isSecondaryPayment())) {
            paymentPreConfirmationData.setPayeeAccountNumber(payeeAccountData.getAccountNumber());
        } else {
            if (payeeAccountData.getAccountNumber() != null) {
                // Only the last four digits are shown
                String accountNumber = payeeAccountData.getAccountNumber();
                // Numbers of four characters or fewer are kept whole: "123456789" becomes "6789",
                // while "987" stays "987".
                if (accountNumber.length() > 4) {
                    accountNumber = accountNumber.substring(accountNumber.length() - 4);
                }
                paymentPreConfirmationData.setPayeeAccountNumber(accountNumber);
            }
        }

        paymentPreConfirmationData.setPayeeCurrencyCode(payeeAccountData.getCurrencyCode());
        paymentPreConfirmationData.setPayeeBankName(payeeAccountData.getBankName());
        // The full account number is always kept here, whatever was chosen for display above.
        paymentPreConfirmationData.setPayeeFullAccountNumber(payeeAccountData.getAccountNumber());

        paymentPreConfirmationData.setReceivingAmount(receivingAmount);
        paymentPreConfirmationData.setPaymentType(payeeAccountData.getPaymentType());
        // Drawee status holds only when the account category equals "DRAWEE" exactly.
        paymentPreConfirmationData.setDraweeAccount(TextUtils.equals(originAccountData.getAccountCategory(), "DRAWEE"));

        paymentPreConfirmationData.setSecondaryPayment(payeeAccountData.isSecondaryPayment());

        paymentPreConfirmationData.setPayeeAddressText(payeeAccountData.getPayeeAddress());
        paymentPreConfirmationData.setPurpose(purpose);
        paymentPreConfirmationData.setCountryCode(payeeAccountData.getCountryCode());
        paymentPreConfirmationData.setSwiftCode(payeeAccountData.getSwiftCode());
        paymentPreConfirmationData.setCountryName(payeeAccountData.getCountryName());

        paymentPreConfirmationData.setSourceAccountBalance(originAccountData.getBalance());

        paymentPreConfirmationData.setRoutingMethod(payeeAccountData.getRoutingMethod());
        paymentPreConfirmationData.setPayeeId(payeeAccountData.getPayeeId());
        paymentPreConfirmationData.setRoutingCode(payeeAccountData.getRoutingCode());
        paymentPreConfirmationData.setBankAddressLine1(payeeAccountData.getBankAddressLine1());
        paymentPreConfirmationData.setBankPostalCode(payeeAccountData.getBankPostalCode());
        paymentPreConfirmationData.setBankAddressLine3(payeeAccountData.getBankAddressLine3());
        paymentPreConfirmationData.setBankCity(payeeAccountData.getBankCity());
        paymentPreConfirmationData.setBankAddressLine2(payeeAccountData.getBankAddressLine2());

        // Posted last, after every field has been set.
        preConfirmationLiveData.post(paymentPreConfirmationData);
    }

    public LiveEvent<PaymentPreConfirmationData> getPreConfirmationLiveData() {
        return preConfirmationLiveData;
    }

    /**
     * Assumes a rule config exists for this payment type; a null config makes this call throw
     * NullPointerException.
     */
    public List<String> getRoutingMethods(int paymentType, boolean isSecondary) {
        return PaymentUtils.loadPaymentRuleConfig(paymentType, isSecondary, this.rulesManager, this.gson).getRoutingMethods();
    }

    // Profile-specific currency list first, otherwise the exotic currency list of the rule.
    private List<PaymentsRuleConfig.CurrencyList> resolveCurrencyList(int paymentType, boolean isSecondary) {
        PaymentsRuleConfig ruleConfig = PaymentUtils.loadPaymentRuleConfig(paymentType, isSecondary, this.rulesManager, this.gson);

        if (ruleConfig != null) {
            List<PaymentsRuleConfig.CurrencyList> currencyListForRouting = getCurrencyListForRouting(ruleConfig);
            if (!CollectionUtils.isEmpty(currencyListForRouting)) {
                return currencyListForRouting;
            }
            // The plain exotic list is returned as is and may be null, which the callers check
            // before iterating.
            return ruleConfig.getExoticCurrencyList();
        }
        // Without a rule config an empty list is returned, so callers iterate over nothing.
        return new ArrayList<>();
    }

    /**
     * Same fallback pattern as resolveCurrencyList but over the non-exotic lists. It returns the
     * profile-prefixed list when non-empty, otherwise the general currency list, and an empty list
     * when there is no config.
     */
    public List<PaymentsRuleConfig.CurrencyList> getRoutingCurrencyList(int paymentType, boolean isSecondary) {
        PaymentsRuleConfig ruleConfig = PaymentUtils.loadPaymentRuleConfig(paymentType, isSecondary, rulesManager, gson);
        if (ruleConfig != null) {
            List<PaymentsRuleConfig.CurrencyList> currencyList = ruleConfig.getRpgBasedCurrencyList(this.getProfileCurrencyPrefix());
            if (!CollectionUtils.isEmpty(currencyList)) {
                return currencyList;
            } else {
                return ruleConfig.getCurrencyList();
            }

        }
        return new ArrayList<>();
    }

    /**
     * Scans every entry, and break leaves only the inner loop, so when several entries list the
     * same country the last one wins. Returns null when nothing matches. Example: entries (USD:
     * [US, EC]) and (EUR: [EC]) give EUR for EC. Each entry's country list must be non-null here.
     */
    public String getCurrencyCodeFor(int paymentType, boolean isSecondary, String country) {
        List<PaymentsRuleConfig.CurrencyList> currencyList = resolveCurrencyList(paymentType, isSecondary);
        String currencyCode = null;
        if (currencyList != null) {
            for (PaymentsRuleConfig.CurrencyList entry : currencyList) {
                for (String entryCountry : entry.getCountryCode()) {
                    if (TextUtils.equals(country, entryCountry)) {
                        currencyCode = entry.getCurrencyCode();
                        break;
                    }
                }
            }
        }
        return currencyCode;
    }

    /**
     * Returns the first entry listing the country, or null for a null country, a null list or no
     * match. Null entries and entries without countries are skipped. markSelected sets the
     * selected flag on that returned entry object itself.
     */
    public PaymentsRuleConfig.CurrencyList findCurrencyList(int paymentType, boolean isSecondary, String country, boolean markSelected) {
        List<PaymentsRuleConfig.CurrencyList> currencyList = resolveCurrencyList(paymentType, isSecondary);
        if (currencyList != null && country != null) {
            for (PaymentsRuleConfig.CurrencyList entry : currencyList) {
                if (!(entry == null || entry.getCountryCode() == null)) {
                    for (String entryCountry : entry.getCountryCode()) {
                        if (TextUtils.equals(entryCountry, country)) {
                            if (markSelected) {
                                entry.setSelected(true);
                            }
                            return entry;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Clearing map keyed by country code; null without a rule config, which
     * isValidDestinationAccount treats as invalid.
     */
    private HashMap<String, PaymentsRuleConfig.InstantCurrencyClearing> getRuleFieldMap(int paymentType, boolean isSecondary) {
        PaymentsRuleConfig ruleConfig = PaymentUtils.loadPaymentRuleConfig(paymentType, isSecondary, this.rulesManager, this.gson);
        if (ruleConfig != null) {
            return ruleConfig.getInstantTransferDestination();
        }
        return null;
    }

    /**
     * Country-to-currency map for instant transfers, or null when there is no rule config.
     */
    public HashMap<String, PaymentsRuleConfig.InstantCurrencyInfo> getRuleCurrencyMap(int paymentType, boolean isSecondary) {
        PaymentsRuleConfig ruleConfig = PaymentUtils.loadPaymentRuleConfig(paymentType, isSecondary, rulesManager, gson);
        if (ruleConfig != null) {
            return ruleConfig.getInstantSupportedCountryCurrencyList();
        }
        return null;
    }

    /**
     * The exotic list without the profile prefix, used by getAvailableCurrencies.
     */
    private List<PaymentsRuleConfig.CurrencyList> getCurrencyListFromConfig(PaymentsRuleConfig paymentsRuleConfig) {
        return paymentsRuleConfig.getExoticCurrencyList();
    }

    /**
     * Exotic list selected by the profile currency prefix from the base class, used by
     * resolveCurrencyList and getOtherAvailableCurrencies.
     */
    private List<PaymentsRuleConfig.CurrencyList> getCurrencyListForRouting(PaymentsRuleConfig paymentsRuleConfig) {
        return paymentsRuleConfig.getRpgBasedExoticCurrencyList(getProfileCurrencyPrefix());
    }

    public LiveEvent<Boolean> getSwiftLiveData() {
        return this.swiftLiveData;
    }

    public LiveEvent<Boolean> getCurrencyMatchLiveData() {
        return this.currencyMatchLiveData;
    }

    /**
     * Filters the plain exotic list, keeping enabled entries that are not excluded for the
     * country. When markSelected is true, each kept entry is marked selected. Example: a
     * SWIFT-only entry listing SG is dropped for country SG but kept for MY. Returns an empty list
     * when there is no config.
     */
    public List<PaymentsRuleConfig.CurrencyList> getAvailableCurrencies(int paymentType, boolean isSecondary, String country, boolean markSelected) {
        ArrayList currencies = new ArrayList();
        PaymentsRuleConfig ruleConfig = PaymentUtils.loadPaymentRuleConfig(paymentType, isSecondary, this.rulesManager, this.gson);
        if (ruleConfig != null) {
            List<PaymentsRuleConfig.CurrencyList> currencyListFromConfig = getCurrencyListFromConfig(ruleConfig);
            if (currencyListFromConfig != null) {
                for (PaymentsRuleConfig.CurrencyList entry : currencyListFromConfig) {
                    if (entry != null && entry.isEnabled() && !isCurrencyExcluded(country, entry)) {
                        if (markSelected) {
                            entry.setSelected(true);
                        }
                        currencies.add(entry);
                    }
                }
            }
        }
        return currencies;
    }

    /**
     * Same filter as getAvailableCurrencies, applied to the profile-prefixed exotic list instead
     * of the plain one.
     */
    public List<PaymentsRuleConfig.CurrencyList> getOtherAvailableCurrencies(int paymentType, boolean isSecondary, String country, boolean markSelected) {
        ArrayList currencies = new ArrayList();
        PaymentsRuleConfig ruleConfig = PaymentUtils.loadPaymentRuleConfig(paymentType, isSecondary, this.rulesManager, this.gson);
        if (ruleConfig != null) {
            List<PaymentsRuleConfig.CurrencyList> currencyListForRouting = getCurrencyListForRouting(ruleConfig);
            if (currencyListForRouting != null) {
                for (PaymentsRuleConfig.CurrencyList entry : currencyListForRouting) {
                    if (entry != null && entry.isEnabled() && !isCurrencyExcluded(country, entry)) {
                        if (markSelected) {
                            entry.setSelected(true);
                        }
                        currencies.add(entry);
                    }
                }
            }
        }
        return currencies;
    }

    /**
     * Makes two passes over the additional fields. First, the country-code map gives the
     * field-list name for the country and sets found. Second, each field list with that name is
     * scanned for an EnableForRoutingMethods entry, and on a match the whole list becomes the
     * result. With a null routingMethod no entry qualifies, so the result stays null even for a
     * known country.
     */
    public List<PaymentsRuleConfig.FieldConfig> getFieldConfigs(String country, String routingMethod, int paymentType, boolean isSecondary) {
        PaymentsRuleConfig ruleConfig = PaymentUtils.loadPaymentRuleConfig(paymentType, isSecondary, this.rulesManager, this.gson);
        List<PaymentsRuleConfig.FieldConfig> fieldConfigs = null;
        if (ruleConfig != null && ruleConfig.getAdditionalFields() != null) {
            boolean found = false;
            String fieldListName = null;
            List<PaymentsRuleConfig.CountryFieldName> countryFieldNames = ruleConfig.getAdditionalFields().getCountryCodeMap();
            if (countryFieldNames != null) {
                for (PaymentsRuleConfig.CountryFieldName countryFieldName : countryFieldNames) {
                    // No break here: a later entry for the same country overrides fieldListName.
                    if (TextUtils.equals(countryFieldName.getCountryCode(), country)) {
                        fieldListName = countryFieldName.getFieldName();
                        found = true;
                    }
                }
            }
            List<PaymentsRuleConfig.FieldListConfig> fieldListConfigs = ruleConfig.getAdditionalFields().getFieldList();
            if (fieldListConfigs != null) {
                for (PaymentsRuleConfig.FieldListConfig fieldListConfig : fieldListConfigs) {
                    // When the country was not found, fieldListName is null, and TextUtils.equals
                    // then matches only field lists whose own name is null.
                    if (TextUtils.equals(fieldListConfig.getFieldName(), fieldListName) && fieldListConfig.getFieldConfig() != null) {
                        for (PaymentsRuleConfig.FieldConfig fieldConfig : fieldListConfig.getFieldConfig()) {
                            // The field list applies only when the routing method is enabled for it
                            if (routingMethod != null && TextUtils.equals(fieldConfig.getKey(), "EnableForRoutingMethods")) {
                                // Example: values [SWIFT, LOCAL] with routingMethod LOCAL keep
                                // found true and select this list, while values [SWIFT] make found
                                // false and return null at once. An unknown country also returns
                                // null on reaching this entry.
                                found = found && fieldConfig.getValues() != null && fieldConfig.getValues().contains(routingMethod);
                                if (!found) {
                                    return null;
                                }
                                fieldConfigs = fieldListConfig.getFieldConfig();
                            }
                        }
                    }
                }
            }
            // A found country with no qualifying EnableForRoutingMethods entry returns
            // fieldConfigs, which is still null.
            if (found) {
                return fieldConfigs;
            }
        }
        return null;
    }

    /**
     * True only when all of these hold: the country code is non-empty,
     * isCrbInstantTransferForCurrency accepts it, and the clearing map exists and contains it. The
     * payee currency must also equal the mapped currency. Example: country IN mapped to INR with
     * payee currency INR gives true, while payee currency USD gives false.
     */
    public boolean isValidDestinationAccount(PayEnterAmountDestinationAccountData payEnterAmountDestinationAccountData) {
        HashMap<String, PaymentsRuleConfig.InstantCurrencyClearing> ruleFieldMap = getRuleFieldMap(payEnterAmountDestinationAccountData.getPaymentType(), payEnterAmountDestinationAccountData.isSecondaryPayment());
        return (TextUtils.isEmpty(payEnterAmountDestinationAccountData.getCountryCode()) || !isCrbInstantTransferForCurrency(payEnterAmountDestinationAccountData.getCountryCode()) || ruleFieldMap == null || !ruleFieldMap.containsKey(payEnterAmountDestinationAccountData.getCountryCode()) || !payEnterAmountDestinationAccountData.getCurrencyCode().equals(ruleFieldMap.get(payEnterAmountDestinationAccountData.getCountryCode()).getCurrencyCode())) ? false : true;
    }


    /**
     * The posted value depends only on routingMethod: it is true exactly when routingMethod equals
     * SWIFT.
     */
    public void onSwiftRouteSelected(int paymentType, boolean isSecondary, String currency, String country, String routingMethod) {
        resolveCurrencyList(paymentType, isSecondary);
        this.swiftLiveData.post(TextUtils.equals("SWIFT", routingMethod));
    }

    /**
     * Posts exactly one value per call. It posts TRUE on the first entry that lists the country
     * with the given currency code, and FALSE otherwise, including when the list is null or empty.
     */
    public void updateCurrencyMatch(int paymentType, boolean isSecondary, String currency, String country) {
        List<PaymentsRuleConfig.CurrencyList> currencyList = resolveCurrencyList(paymentType, isSecondary);
        if (currencyList != null) {
            for (PaymentsRuleConfig.CurrencyList entry : currencyList) {
                for (String entryCountry : entry.getCountryCode()) {
                    if (TextUtils.equals(country, entryCountry) && TextUtils.equals(entry.getCurrencyCode(), currency)) {
                        this.currencyMatchLiveData.post(Boolean.TRUE);
                        return;
                    }
                }
            }
        }
        this.currencyMatchLiveData.post(Boolean.FALSE);
    }

    /**
     * An entry is excluded for a country only when it is SWIFT-only and its country list contains
     * that country; entries without a country list are never excluded.
     */
    private boolean isCurrencyExcluded(String country, PaymentsRuleConfig.CurrencyList currencyList) {
        return currencyList.isSwiftOnly() && currencyList.getCountryCode() != null && currencyList.getCountryCode().contains(country);
    }

    /**
     * True when some entry listing the country is SWIFT-only and routingMethod equals SWIFT;
     * currency and isSelected do not change the result. Example: an entry (SWIFT-only, [KE]) makes
     * KE eligible under SWIFT but under no other routing method.
     */
    public boolean isSwiftEligible(int paymentType, boolean isSecondary, String country, String currency, boolean isSelected, String routingMethod) {
        List<PaymentsRuleConfig.CurrencyList> currencyList = resolveCurrencyList(paymentType, isSecondary);
        boolean eligible = false;
        if (currencyList != null) {
            boolean found = false;
            for (PaymentsRuleConfig.CurrencyList entry : currencyList) {
                Iterator<String> iterator = entry.getCountryCode().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    } else if (TextUtils.equals(country, iterator.next()) && entry.isSwiftOnly()) {
                        found = true;
                        // The break only stops scanning this entry's countries; the outer loop
                        // continues, but found can no longer turn false.
                        break;
                    }
                }
            }
            eligible = found;
        }
        return eligible && TextUtils.equals("SWIFT", routingMethod);
    }

    /**
     * False when there is no rule config for this payment type.
     */
    public boolean isSecondaryFlagEnabled(int paymentType, boolean isSecondary) {
        PaymentsRuleConfig ruleConfig = PaymentUtils.loadPaymentRuleConfig(paymentType, isSecondary, this.rulesManager, this.gson);
        if (ruleConfig != null) {
            return ruleConfig.isSecondaryFlagEnabled();
        }
        return false;
    }

    /**
     * True only when a rule config exists and it reports the feature as allowed.
     */
    public boolean isFeatureEnabled(int paymentType, boolean isSecondary) {
        PaymentsRuleConfig ruleConfig = PaymentUtils.loadPaymentRuleConfig(paymentType, isSecondary, this.rulesManager, this.gson);
        return ruleConfig != null && ruleConfig.isFeatureAllowed();
    }

    /**
     * True only when the stored fxResponse has both preprocess sections non-null and the
     * cross-border section's transfer type equals EXTERNAL_INTERNATIONAL_WORLDLINK. Responses
     * built from bulk indicative rates are never stored in fxResponse, so they do not affect this
     * result.
     */
    protected boolean isWorldLinkFx() {
        CRBFxResponse crbFxResponse = this.fxResponse;
        return crbFxResponse != null && crbFxResponse.getCitiGlobalPreprocessResponse() != null && this.fxResponse.getCrossBorderPreprocessResponse() != null && TextUtils.equals(this.fxResponse.getCrossBorderPreprocessResponse().getCrossBorderTransferType(), String.valueOf("EXTERNAL_INTERNATIONAL_WORLDLINK"));
    }


}
