/*
 * Runs the source-of-funds and amount step of a transfer. It loads the screen's text from the
 * content service into view data, checks a customer's eligibility, fetches an FX quote through a
 * preprocess call, and builds the confirmation data for the next step. Network calls run on the io
 * scheduler and report on the ui scheduler through LiveEvent fields that the screen observes.
 * While a quote is being fetched, the request is kept in a field, so only one preprocess call runs
 * at a time. Subclasses can change the request, the confirmation data and the UI text through
 * protected hook methods, which here only log or do nothing.
 */
package app.payments.tboa;

import app.payment.qr.PaymentUtils;

import app.bridge.StorageSession;

import common.LiveEvent;

import common.SchedulerProvider;

import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionViewData;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.viewmodel.PayBaseEnterAmountViewModel;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMTboaGBAEligibilityResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.TransferRequest;
import com.renvetro.mobile.payment.transfer.tboa.data.request.ProductRequest;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import app.content.ContentApi;

import app.logging2.Logger2;

import payment.tboa.api.TboaTransferApi;

import ixtenex.IxteNexManager;

import rules.RulesManager;

import constants.PaymentConstants;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds transfer-specific network calls and content keys to the shared enter-amount view model.
 * Labels come from the "TBOA_SOF_Amount_200" and "TBOA_SOF_Selection_210" content sections.
 */
public class TboaSourceOfFundsViewModel extends PayBaseEnterAmountViewModel {
    private TboaTransferApi paymentService;
    /**
     * Receives the FxResponse payload of each successful preprocess call. It is public, so the
     * screen observes this field directly and not through a getter.
     */
    public LiveEvent<FxResponse> fxResponse = new LiveEvent<>();
    /**
     * Holds the eligibility payload when one arrives. It is set to null when the response is empty
     * and also when the call fails with anything other than an ApplicationException.
     */
    private LiveEvent<CMTboaGBAEligibilityResponse> gbaEligibility = new LiveEvent<>();
    /**
     * Receives only ApplicationException failures of the eligibility check. These are kept apart
     * from the inherited error event that the preprocess call uses.
     */
    private LiveEvent<ApplicationException> applicationErrorResult = new LiveEvent<>();

    /**
     * Non-null exactly while a preprocess call is outstanding. submitPreprocessTransfer returns
     * early while it is set, and both preprocess callbacks reset it to null so that the next quote
     * can be requested.
     */
    private TransferRequest preprocessRequest;
    /**
     * The subscription of the latest preprocess call. It is kept so the next call can take it out
     * of the composite before adding its own.
     */
    private Disposable preprocessDisposable;

    public TboaSourceOfFundsViewModel(final StorageSession storageSession, ContentApi mContentApi,
                                      final TboaTransferApi paymentService, final Gson gson,
                                      final RulesManager rulesManager, final IxteNexManager ixteNexManager) {
        super(storageSession, mContentApi, gson, rulesManager, ixteNexManager);
        this.paymentService = paymentService;
    }

    /**
     * The disposable is accepted only to fit the doOnSubscribe lambda. Only the loading flag is
     * changed.
     */
    private void showLoading(Disposable disposable) {
        setIsLoading(true);
    }

    private void hideLoading() {
        setIsLoading(false);
    }

    /**
     * The screen receives null when the wrapper or its payload is missing. Observers must treat
     * null as "no eligibility data", not as a failed call.
     */
    private void onEligibilitySuccess(final ApiResponseWrapperAlt<CMTboaGBAEligibilityResponse> response) {
        if (response != null && response.getResponseData() != null) {
            gbaEligibility.setValue(response.getResponseData());
        } else {
            gbaEligibility.setValue(null);
        }
    }

    /**
     * Every failure is logged. ApplicationException goes to applicationErrorResult so the screen
     * can show the server error. Any other throwable is reported the same way as an empty
     * response, as null on gbaEligibility.
     */
    private void onEligibilityError(Throwable errorResponse) {
        Logger2.error(errorResponse.toString());
        if (errorResponse instanceof ApplicationException) {
            applicationErrorResult.setValue((ApplicationException) errorResponse);
        } else {
            gbaEligibility.setValue(null);
        }
    }

    /**
     * Clears the in-flight guard before publishing, so an observer that reacts by asking for a new
     * quote is not turned away by submitPreprocessTransfer.
     */
    private void onPreprocessSuccess(ApiResponseWrapperAlt<FxResponse> response) {
        this.preprocessRequest = null;
        fxResponse.setValue(response.getResponseData());
    }

    /**
     * The guard is cleared on every failure. Only an ApplicationException is passed to the
     * inherited error event; other throwables publish nothing.
     */
    private void onPreprocessError(Throwable errorResponse) {
        this.preprocessRequest = null;
        if (errorResponse instanceof ApplicationException) {
            error.setValue((ApplicationException) errorResponse);
        }
    }

    @Override
    public String getErrorKey() {
        return "TBOA_SOF_Amount_200";
    }

    @Override
    public void loadPaymentContent() {
        // The outer catch handles the checked exceptions that getContent itself can throw.
        // Failures inside the stream arrive in onError or in the inner catch.
        try {
            contentProvider.getContent("payments")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.ui())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        // The observer disposes itself on completion, on error and after the first
                        // successful onNext, so it does not stay subscribed to later content
                        // emissions.
                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed content load is dropped silently: amountViewData is not
                            // updated, so the screen keeps whatever view data it had.
                            dispose();
                        }

                        @Override
                        public void onNext(final JSONObject result) {
                            try {
                                // Accepts both shapes of response. A JSON object with a "content"
                                // member is unwrapped; any other object is used as the content
                                // itself.
                                JSONObject contentJson = result.has("content") ? result.getJSONObject("content") : result;
                                // Merges the content into the inherited contentMap without
                                // clearing it, so keys loaded earlier stay unless the new content
                                // replaces them. The getters further down read from this map.
                                contentMap.putAll(CommonBaseViewModel.toNestedMap(contentJson));
                                // Every text below is looked up by a content section key and an
                                // element key, with a PaymentConstants default as the last
                                // argument. The section key decides which screen's content a label
                                // comes from.
                                PayBaseEnterAmountViewData payBaseEnterAmountViewData = new PayBaseEnterAmountViewData();
                                // Attaches an empty refresh sub-object, so code that reads the
                                // refresh data from this view data finds an object rather than
                                // null.
                                payBaseEnterAmountViewData.setRefreshViewData(payBaseEnterAmountViewData.new PayBaseEnterAmountRefreshViewData());
                                payBaseEnterAmountViewData.setFromAccountLabel(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Lbl_Tboa_FromAccount", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                payBaseEnterAmountViewData.setAvailableBalanceLabel(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Selection_210", "Lbl_Tboa_AvblBal", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                payBaseEnterAmountViewData.setInsufficientFundMessage(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Lbl_Tboa_InsufficientBalance", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                payBaseEnterAmountViewData.setAmountReceiveLabel(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Lbl_Tboa_AmtReceive", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                payBaseEnterAmountViewData.setAmountSendLabel(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Lbl_Tboa_AmtSend", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                payBaseEnterAmountViewData.setTransferFromLabel(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Selection_210", "Lbl_Tboa_TfrFrom", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                payBaseEnterAmountViewData.setCancelImage(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Selection_210", "Img_Cancel", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                payBaseEnterAmountViewData.setMaskedSymbol(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Txt_MaskedSymbol", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                payBaseEnterAmountViewData.setMinimumBalanceLabel(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Lbl_Tboa_MinimumBalance", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                payBaseEnterAmountViewData.setMaximumBalanceLabel(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Lbl_Tboa_MaximumBalance", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                payBaseEnterAmountViewData.setTapToRetryLabel(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Lbl_Tap_To_Retry", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                payBaseEnterAmountViewData.setAvailableCreditLabel(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Selection_210", "Lbl_Available_Credit", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                //accessibility strings
                                PayBaseEnterAmountViewData.AccessibilityContents accessibilityContents = new PayBaseEnterAmountViewData.AccessibilityContents();
                                //A11Y
                                accessibilityContents.setSelectionIsText(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Selection_210", "A11y_TBOA_210_is", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                accessibilityContents.setSelectionButtonText(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Selection_210", "A11y_TBOA_210_Button", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                accessibilityContents.setSelectionAccountNumberEndsWith(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Selection_210", "A11y_TBOA_210_Account_Number_Ends_With", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                accessibilityContents.setIsText(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "A11y_TBOA200_Is", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                accessibilityContents.setButtonText(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "A11y_TBOA200_Button", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                accessibilityContents.setBackText(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "A11y_TBOA200_Back", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                accessibilityContents.setNextArrowText(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "A11y_TBOA200_NextArrow", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                accessibilityContents.setErrorText(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "A11y_TBOA200_Error", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                accessibilityContents.setAccountNumberFormat(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "A11y_TBOA200_Account_Number_Format", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                // This string and some of the disclaimer and link strings below
                                // pass the SECONDARY default instead of PRIMARY.
                                accessibilityContents.setExchangeRateArrowText(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "A11y_TBOA200_ExchangeRateArrow", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.SECONDARY));
                                payBaseEnterAmountViewData.setAccessibilityContents(accessibilityContents);

                                payBaseEnterAmountViewData.setAmountText(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Txt_Tboa_Amt", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                payBaseEnterAmountViewData.setMakeTransferHdr(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Hdr_Tboa_MakeTransfer", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                payBaseEnterAmountViewData.setTimerTextA(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Txt_Tboa_TimerA", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                payBaseEnterAmountViewData.setTimerTextB(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Txt_Tboa_TimerB", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                payBaseEnterAmountViewData.setInsufficientAmountErrorB(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Err_Tboa_insAmtValidationB", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                payBaseEnterAmountViewData.setDisclaimerText(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Txt_Tboa_Disclaimer", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.SECONDARY));
                                // getCreditCardSourceData is expected to return an existing
                                // sub-object, because its fields are set in place rather than by
                                // assigning a new object.
                                payBaseEnterAmountViewData.getCreditCardSourceData().setTitle(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Selection_210", "Lbl_Tboa_CCasSOF", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                payBaseEnterAmountViewData.getCreditCardSourceData().setDescription(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Selection_210", "Lbl_Tboa_CCasSOF_DescA", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                payBaseEnterAmountViewData.getCreditCardSourceData().setNoThanksButton(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Selection_210", "Btn_Tboa_Nothanks", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                payBaseEnterAmountViewData.getCreditCardSourceData().setProceedButton(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Selection_210", "Btn_Tboa_Proceed", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                payBaseEnterAmountViewData.getCreditCardSourceData().setLink(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Selection_210", "Lbl_Tboa_CCasSOF_link", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                payBaseEnterAmountViewData.setRefreshTxtOnlineSaverExtLinkedAcc(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Txt_Tboa_ExtLinkedAcc", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                payBaseEnterAmountViewData.setTransLimitDisclaimer(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Txt_Tboa_TransLimitDisclaimer", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.SECONDARY));
                                // Hook for subclasses to add multi-transaction text under the same
                                // section key. It runs before the disclaimer fields below are set,
                                // so an override that writes those same fields has its values
                                // replaced.
                                TboaSourceOfFundsViewModel.this.setMultiTransactionUi(payBaseEnterAmountViewData, "TBOA_SOF_Amount_200");
                                payBaseEnterAmountViewData.setDisclaimerHdr(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Txt_Tboa_FXRemittanceDisclaimerHdr", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.SECONDARY));
                                payBaseEnterAmountViewData.setDisclaimerContentA(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Txt_Tboa_FXRemittanceDisclaimerContentA", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.PRIMARY));
                                payBaseEnterAmountViewData.setDisclaimerLinkTC(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Link_Tboa_FXRemittanceDisclaimerTC", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.SECONDARY));
                                payBaseEnterAmountViewData.setDisclaimerContentB(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Txt_Tboa_FXRemittanceDisclaimerContentB", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.SECONDARY));
                                payBaseEnterAmountViewData.setDisclaimerWebsite(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Txt_Tboa_FXRemittanceDisclaimerWebsite", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.SECONDARY));
                                payBaseEnterAmountViewData.setFxRemittanceTncHeader(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Hdr_Tboa_FXRemittanceTNC", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.SECONDARY));
                                payBaseEnterAmountViewData.setFxRemittanceDisclaimerWebsiteLink(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Link_Tboa_FXRemittanceDisclaimerWebsite", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.SECONDARY));
                                payBaseEnterAmountViewData.setTermsAndConditionsPDFLink(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Amount_200", "Link_Tboa_FXRemittanceTNC_PDF", TboaSourceOfFundsViewModel.this.contentMap, PaymentConstants.DefaultStrings.SECONDARY));

                                // Publishes only after every field is filled. A JSONException
                                // thrown earlier skips both this line and the dispose below, so
                                // the observer is then released only when the stream terminates.
                                amountViewData.setValue(payBaseEnterAmountViewData);
                                dispose();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook called as the last step of buildPreConfirmationData. Subclasses can add fields to the
     * data before it is returned. Here it only logs.
     */
    protected void addMultiTransactionData(PaymentPreConfirmationData preconfirmationData) {
        Logger2.info("Pass addition data for -  multiTransaction type UI");
    }

    /**
     * Hook called after the preprocess request is fully built and before it is sent. Overrides can
     * change or add request fields; here it does nothing.
     */
    protected void configurePreprocessRequest(TransferRequest preprocessRequest) {
    }

    /**
     * Sends a vulnerable-assessment eligibility check for the customer. The result arrives through
     * getGbaEligibilityResult, and ApplicationException failures through
     * getApplicationErrorResult.
     */
    public void checkVulnerableEligibility(String customerId) {
        ProductRequest productRequest = new ProductRequest(customerId, "customerEligibityAssessment", "/GMP/REST/globalMobile/api/uris.jws/v1/customerProductServiceEligibility/check/vulnerableAssessment/eligibility");
        productRequest.setServiceType("PAYMENT_AND_TRANSFER");
        // The loading flag is set when the call is subscribed and cleared when it terminates. The
        // subscription is added to the composite disposable, so it is disposed together with the
        // view model's other calls.
        getCompositeDisposable().add((Disposable) paymentService.checkGbaEligibility(productRequest)
                .doOnSubscribe(disposable -> showLoading(disposable))
                .doOnTerminate(() -> hideLoading())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(this::onEligibilitySuccess, this::onEligibilityError));

    }

    /**
     * synchronized, together with the preprocessRequest check, stops two overlapping calls from
     * both building and sending a request. A call made while one is outstanding, or made with no
     * destination, is ignored rather than queued.
     */
    public synchronized void submitPreprocessTransfer(String customerId, String deviceId, PayEnterAmountDestinationAccountData destinationAccountData, String sourceAccountId, String sendAmount, boolean isSourceCurrency, String payType) {
        if (preprocessRequest != null || destinationAccountData == null) {
            return;
        }
        final double transactionAmount = Double.parseDouble(sendAmount);
        // payType is compared case-sensitively, so only exactly "DRAWEE" takes the drawee branch.
        final boolean isDrawee = payType.equals("DRAWEE");
        // Assigning the field here is what arms the in-flight guard. Every exit after this point
        // must go through a preprocess callback, or later calls stay blocked.
        preprocessRequest = new TransferRequest(customerId, deviceId, "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers/preprocess");
        // Both conditions must hold for the external route. For example, type "external" with mode
        // "INTERNAL_TO_EXTERNAL" sets externalAccountId and the transfer type, while type
        // "EXTERNAL" with any other mode falls through to destinationAccountId.
        if (isExternalDestination(destinationAccountData.getDestinationType()) && TextUtils.equals("INTERNAL_TO_EXTERNAL", destinationAccountData.getTransferMode())) {
            this.preprocessRequest.setExternalAccountId(destinationAccountData.getAccountId());
            this.preprocessRequest.setTransferType(destinationAccountData.getTransferMode());
        } else {
            this.preprocessRequest.setDestinationAccountId(destinationAccountData.getAccountId());
        }

        // For a drawee, the selected source id goes into draweeId with the "FAST_PAYMENT" method,
        // and sourceAccountId is left unset. Otherwise the id is sent as the source account.
        if (isDrawee) {
            preprocessRequest.setDraweeId(sourceAccountId);
            preprocessRequest.setPaymentMethod("FAST_PAYMENT");
        } else {
            preprocessRequest.setSourceAccountId(sourceAccountId);
        }
        // sendAmount must be a plain decimal string, for example "1250.50" becomes 1250.5. A
        // grouped value such as "1,250.50" or a null makes Double.parseDouble throw, and that
        // happens before preprocessRequest has been assigned.
        preprocessRequest.setTransactionAmount(transactionAmount);
        // The currency flag decides two fields. true gives "SOURCE_ACCOUNT_CURRENCY" with charge
        // bearer "SOURCE"; false gives "DESTINATION_ACCOUNT_CURRENCY" with "SHARED".
        preprocessRequest.setTransferCurrencyIndicator(isSourceCurrency ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
        this.preprocessRequest.setPaymentScheduleType("IMMEDIATE");
        this.preprocessRequest.setRemarks("test");
        if (isSourceCurrency) {
            preprocessRequest.setChargeBearer("SOURCE");
        } else {
            preprocessRequest.setChargeBearer("SHARED");
        }
        // The bank code is sent only for external payees. For other payees the field is left as
        // the request constructor set it.
        if (destinationAccountData.isExternalPayee()) {
            preprocessRequest.setBankCode(destinationAccountData.getBankCode());
        }
        configurePreprocessRequest(preprocessRequest);
        // CompositeDisposable.remove also disposes what it removes. Taking out the previous
        // subscription, which has normally finished by now, stops the composite from growing with
        // one entry per quote.
        if (preprocessDisposable != null) {
            getCompositeDisposable().remove(preprocessDisposable);
        }
        // The quote response is handled by onPreprocessSuccess or onPreprocessError on the ui
        // scheduler. Both clear preprocessRequest.
        preprocessDisposable = paymentService.getFxRate(preprocessRequest)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(this::onPreprocessSuccess, this::onPreprocessError);

        getCompositeDisposable().add(preprocessDisposable);
    }

    /**
     * Case-insensitive, so "External" and "EXTERNAL" both count as external. A null type gives
     * false.
     */
    private boolean isExternalDestination(String destinationType) {
        return "EXTERNAL".equalsIgnoreCase(destinationType);
    }

    /**
     * Copies the source account, destination account and quote into a new
     * PaymentPreConfirmationData for the confirmation step. amount1 becomes the amount and amount2
     * the source amount, so the caller decides which is which. The reference is stored as passed.
     */
    public PaymentPreConfirmationData buildPreConfirmationData(AccountData sourceAccountData, PayEnterAmountDestinationAccountData destinationAccount, boolean isSourceCurrency, double amount1, double amount2, double fee, String otp, FxResponse fxResponse, boolean isFxRateNeeded, String referance, boolean isFxRateError) {
        PaymentPreConfirmationData preconfirmationData = new PaymentPreConfirmationData();
        //source
        preconfirmationData.setAmount(amount1);
        preconfirmationData.setTransferCurrencyIndicator(isSourceCurrency ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
        preconfirmationData.setOtp(otp);
        // -1 stands for "no rate": it is used when no rate is needed or no quote was received. The
        // fxRateNeeded flag is stored beside it so readers can tell the two cases apart.
        preconfirmationData.setExchangeRate(!isFxRateNeeded || fxResponse == null ? -1 : fxResponse.getForeignExchangeRate());
        preconfirmationData.setFxRateNeeded(isFxRateNeeded);
        // The rate reference is copied whenever a quote exists, even when isFxRateNeeded is false.
        if (fxResponse != null) {
            preconfirmationData.setFxRateReference(fxResponse.getFxRateReference());
        }
        // Case type 5 is the same pay type that is passed to checkPaymentRule further down.
        preconfirmationData.setTransferCaseType(5);
        preconfirmationData.setSourceAccountName(sourceAccountData.getAccountName());
        preconfirmationData.setSourceAccountNickname(sourceAccountData.getAccountName());
        preconfirmationData.setSourceAccountId(sourceAccountData.getAccountId());
        preconfirmationData.setSourceAccountType(sourceAccountData.getAccountType());
        preconfirmationData.setSourceCurrency(sourceAccountData.getCurrency());
        preconfirmationData.setSourceProductCode(sourceAccountData.getProductCode());
        // Falls back to the raw account id when no display number exists, so the field is filled
        // whenever the account id is set.
        preconfirmationData.setSourceAccountNumber(sourceAccountData.getDisplayAccountNumber() != null ? sourceAccountData.getDisplayAccountNumber() : (sourceAccountData.getAccountId()));
        preconfirmationData.setSourceAvailableBalance(sourceAccountData.getAvailableBalance());
        preconfirmationData.setSourceAmount(amount2);
        preconfirmationData.setSourceAccountCategory(sourceAccountData.getAccountCategory());
        preconfirmationData.setSourceProductName(sourceAccountData.getProductName());
        preconfirmationData.setFxRateError(isFxRateError);
        //destination
        preconfirmationData.setDestinationName(destinationAccount.getPayeeName());
        preconfirmationData.setDestinationNickname(destinationAccount.getPayeeNickname());
        // Keeps only the last four characters of longer numbers: "123456789" becomes "6789", while
        // "1234" or "123" is used whole.
        preconfirmationData.setDestinationLastFourDigits(destinationAccount.getAccountNumber().length() > 4 ? destinationAccount.getAccountNumber().substring(destinationAccount.getAccountNumber().length() - 4) : destinationAccount.getAccountNumber());
        preconfirmationData.setDestinationBankCode(destinationAccount.getBankCode());
        preconfirmationData.setDestinationAccountId(destinationAccount.getAccountId());
        preconfirmationData.setDestinationAccountNumber(destinationAccount.getAccountNumber());
        preconfirmationData.setFee(fee);
        if (destinationAccount.getServiceCharge() != null) {
            // The service charge text must parse as a plain decimal, for example "2.50" becomes
            // 2.5. A missing value leaves the field as PaymentPreConfirmationData has it.
            preconfirmationData.setServiceCharge(Double.parseDouble(destinationAccount.getServiceCharge()));
        }
        // Runs after the parse, so for an external payee this rule, when enabled, replaces any
        // parsed service charge with 0.0.
        if (destinationAccount.isExternalPayee() && checkPaymentRule(5, false)) {
            preconfirmationData.setServiceCharge(0.0);
        }
        preconfirmationData.setExternalPayee(destinationAccount.isExternalPayee());
        preconfirmationData.setDestinationBankName(destinationAccount.getBankName());
        preconfirmationData.setPayeeId(destinationAccount.getPayeeId());
        //Other data
        preconfirmationData.setReference(referance);
        preconfirmationData.setTransferType(destinationAccount.getTransferType());
        preconfirmationData.setPaymentPurpose(destinationAccount.getPaymentPurpose());
        preconfirmationData.setDestinationCurrency(destinationAccount.getCurrency());
        preconfirmationData.setSourceAccountSubType(sourceAccountData.getAccountSubType());
        preconfirmationData.setDestinationType(destinationAccount.getDestinationType());
        // Runs last, so a subclass override sees every field set above and can overwrite any of
        // them.
        addMultiTransactionData(preconfirmationData);
        return preconfirmationData;
    }

    /**
     * Return account type
     */
    public String getAccountType() {
        String accountType = "";
        // Reads the login profile stored in the session under "ProfileData". The method returns an
        // empty string when no profile is stored.
        final LoginResponse profileData = (LoginResponse) dataStore.getSession().getValue("ProfileData");
        if (profileData != null) {
            accountType = AdobeUtils.getAccountType(profileData);
        }
        return accountType;
    }

    public LiveEvent<CMTboaGBAEligibilityResponse> getGbaEligibilityResult() {
        return gbaEligibility;
    }

    @Override
    public PaymentAccountSelectionViewData getAccountSelection() {
        final PaymentAccountSelectionViewData data = new PaymentAccountSelectionViewData();
        data.setCreditLineLabel(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Selection_210", "Lbl_Tboa_CreditLine", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
        data.setAccountsLabel(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Selection_210", "Lbl_Tboa_Accounts", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
        data.setCardsLabel(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Selection_210", "Lbl_Tboa_Cards", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
        data.setDraweeLabel(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Selection_210", "Lbl_Tboa_Drawee", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
        data.setMelmeVelLabel(PaymentUtils.getMapValueOrDefault("TBOA_SOF_Selection_210", "Txt_Tboa_MelmeVel", contentMap, PaymentConstants.DefaultStrings.PRIMARY));
        return data;
    }

    public LiveEvent<ApplicationException> getApplicationErrorResult() {
        return applicationErrorResult;
    }

    /**
     * The three TWA popup getters read from the section named by getErrorKey, so changing that key
     * moves all three together.
     */
    public String getTwaPopupButtonText() {
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), "Btn_TWA_Popup_Action", contentMap, PaymentConstants.DefaultStrings.PRIMARY);
    }

    public String getTwaPopupDescription() {
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), "Txt_TWA_Popup_Desc", contentMap, PaymentConstants.DefaultStrings.PRIMARY);
    }

    public String getTwaPopupHeader() {
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), "Lbl_TWA_Popup_Header", contentMap, PaymentConstants.DefaultStrings.PRIMARY);
    }

    public boolean isAllCurrencyActive() {
        boolean isAllCurrencyActive = false;
        // The session flag is read twice: a null check first, then an unboxing cast. A missing
        // value gives false. A stored value that is not a Boolean makes the cast throw.
        if (dataStore.getSession().getValue("GWIsAllCurrencyActive") != null) {
            isAllCurrencyActive = (boolean) dataStore.getSession().getValue("GWIsAllCurrencyActive");
        }
        return isAllCurrencyActive;
    }

    /**
     * Return boolean true if rule is defined at content and enabled.
     */
    public boolean checkPaymentRule(int payType, boolean isIntl) {
        // A rule counts only when a config is found for this pay type and international flag and
        // that config is enabled. A missing config gives false.
        final PaymentsRuleConfig paymentsRuleConfig = PaymentUtils.loadPaymentRuleConfig(payType, isIntl, ruleConfig, gson);
        return paymentsRuleConfig != null && paymentsRuleConfig.isEnabled();
    }

    public boolean isScaPopupEnabledForGba() {
        // Gives false when no rules manager was injected, rather than failing.
        return rulesManager != null && RuleUtils.isFeatureRuleEnable("showSCAPopupForGBACustomer", rulesManager);
    }

    /**
     * Hook called from loadPaymentContent with the section key. Subclasses fill multi-transaction
     * text into the view data; here it only logs.
     */
    protected void setMultiTransactionUi(PayBaseEnterAmountViewData viewData, String key) {
        Logger2.info("Set multiTransaction type UI contents");
    }
}
