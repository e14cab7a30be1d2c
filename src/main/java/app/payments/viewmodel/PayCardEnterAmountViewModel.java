/*
 * Drives the card-payment enter-amount screen in two parts. It loads the "payments" content into
 * contentMap and posts view data built from the PayCard_200 and PayCard_210 sections. It also
 * sends either a card preprocess request or an ad hoc card request with payee creation to the
 * payments API, and both post their FX response to fxResponse. Each request type keeps its
 * in-flight request object in a field that blocks duplicate sends and is cleared on success or
 * error so a retry can go through. Both request types share one disposable slot in the composite
 * disposable.
 */
package app.payments.viewmodel;

import app.payment.qr.PaymentUtils;

import common.LiveEvent;
import common.SchedulerProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionViewData;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.request.CardPreprocessRequest;
import com.renvetro.mobile.payment.pay.viewmodel.PayBaseEnterAmountViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import constants.PaymentConstants;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import io.reactivex.rxjava3.functions.Consumer;
import app.logging2.Logger2;
import app.payments.api.PaymentsApi;
import rules.RulesManager;
import app.bridge.StorageSession;
import paymentapi.TransferService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pay card view model
 */
public class PayCardEnterAmountViewModel extends PayBaseEnterAmountViewModel {

    /**
     * The Fx response.
     */
    public LiveEvent<FxResponse> fxResponse = new LiveEvent<>();
    /**
     * The Payment repository.
     */
    private PaymentsApi paymentRepository;
    /**
     * Non-null while a preprocess call is in flight; requestCardPreprocess does nothing while it
     * is set, and both the success consumer and onPreprocessError set it back to null.
     */
    private CardPreprocessRequest preprocessRequest;
    /**
     * Subscription of the latest FX call from either request method; each new call removes the
     * previous one from the composite disposable before storing its own here.
     */
    private io.reactivex.rxjava3.disposables.Disposable requestDisposable;
    /**
     * In-flight guard for the ad hoc request, working like preprocessRequest; cleared by the
     * success consumer and by onAdhocError.
     */
    private com.renvetro.mobile.payment.pay.dradelin.data.request.TransferRequest adhocRequest;


    /**
     * Instantiates a new Pay card enter amount view model.
     * @param session the active session
     * @param contentRepository the content repository
     * @param paymentRepository the payment repository
     * @param gson the Gson object
     * @param manager the rules manager
     * @param ixteNexManager the deep drop manager
     * @param transferService the transfer service
     */
    public PayCardEnterAmountViewModel(StorageSession session, ContentApi contentRepository, PaymentsApi paymentRepository, Gson gson, RulesManager manager, IxteNexManager ixteNexManager, TransferService transferService) {
        // Everything but the payments API goes to the base class; the payments API is kept here
        // only for the two FX request methods.
        super(session, contentRepository, gson,manager,ixteNexManager,transferService);
        this.paymentRepository = paymentRepository;
    }

    /**
     * Error path of requestCardPreprocess: the guard is cleared for every error, but only an
     * ApplicationException is posted to the error event.
     */
    private void onPreprocessError(Throwable error) throws Throwable {
        //Nullify preprocess request in case of error so that retry works
        preprocessRequest = null;
        if (error instanceof ApplicationException) {
            ApplicationException ae = (ApplicationException) error;
            this.error.postValue(ae);
        }
    }

    /**
     * Error path of requestAdhocCardPayment: clearing adhocRequest lets the next call build and
     * send a new request, and only an ApplicationException reaches the error event.
     */
    private void onAdhocError(Throwable error) throws Throwable {
        adhocRequest =null;
        if (error instanceof ApplicationException) {
            ApplicationException ae = (ApplicationException) error;
            this.error.postValue(ae);
        }
    }

    /**
     * Looks the key up in the section returned by getErrorKey, passing DEFAULT_TEXT as the
     * fallback argument.
     */
    @Override
    public String getFallbackValue(String key) {
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), key, contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
    }

    /**
     * Fetches the payments content on the io scheduler and handles it on the main thread. Checked
     * exceptions thrown while setting up the fetch are printed and nothing is posted; an error
     * emitted later only disposes the observer, so amountViewData is left unchanged in both cases.
     */
    @Override
    public void loadPaymentContent() {
        try {
            contentProvider.getContent("payments").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
                    .subscribeWith(new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
                        // The observer disposes itself on completion and on error, so the
                        // subscription does not outlive the stream.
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
                            try {

                                Logger2.debug("PaymentsPayNow", "Module :" + jsonObject.toString());
                                // Uses the nested "content" object when the payload has one,
                                // otherwise the whole payload; for example
                                // {"content":{"PayCard_200":{...}}} adds a PayCard_200 section.
                                // putAll merges, so sections from an earlier load stay unless the
                                // new payload carries the same section key.
                                contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                                PayBaseEnterAmountViewData enterAmountViewData = new PayBaseEnterAmountViewData();

                                // These lookups go straight to a section and key with no fallback
                                // value, unlike the getMapValueOrDefault calls below, which pass a
                                // default string as their last argument.
                                enterAmountViewData.setFromAccountLabel(contentMap.get("PayCard_200").get("Lbl_Pnt_FromAccount"));
                                enterAmountViewData.setFromAccountAvailableBalanceLabel(contentMap.get("PayCard_210").get("Lbl_DradeLin210_From_Account_AvblBalance"));
                                enterAmountViewData.setInsufficientFundsError(contentMap.get("PayCard_200").get("Err_PayCard200_insufficient_fund"));
                                enterAmountViewData.setAmountReceiveLabel(contentMap.get("PayCard_200").get("Lbl_PayCard200_AmtReceive"));
                                enterAmountViewData.setTransferFromLabel(contentMap.get("PayCard_210").get("Lbl_PayCard210_TransferFrom"));
                                enterAmountViewData.setCancelLabel(contentMap.get("PayCard_210").get("Lbl_PayCard210_Cancel"));
                                enterAmountViewData.setAmountSendLabel(contentMap.get("PayCard_200").get("Lbl_PayCard200_AmtSend"));
                                enterAmountViewData.setFromMaskedSymbol(contentMap.get("PayCard_200").get("Txt_DradeLin_From_MaskedSymbol"));
                                enterAmountViewData.setMinAmountError(contentMap.get("PayCard_200").get("Err_PayCard200_minAmtValidation"));
                                enterAmountViewData.setMaxAmountError(contentMap.get("PayCard_200").get("Err_PayCard_maxAmtValidation"));
                                enterAmountViewData.setTapToRetryLabel(contentMap.get("PayCard_200").get("Lbl_Tap_To_Retry"));
                                enterAmountViewData.setAvailableCreditLabel(contentMap.get("PayCard_210").get("Lbl_Available_Credit"));
                                // From here each label passes a section, key and fallback string;
                                // the transfer-limit disclaimer, the FX-rate error and the
                                // exchange-rate arrow text use ALTERNATE_TEXT, all the others
                                // DEFAULT_TEXT.
                                enterAmountViewData.setAmountText(PaymentUtils.getMapValueOrDefault("PayCard_200", "Txt_PayCard200_Trans_Amount", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                enterAmountViewData.setTransLimitDisclaimer(PaymentUtils.getMapValueOrDefault("PayCard_200", "Txt_PayCard200_TransLimitDisclaimer", contentMap, PaymentConstants.DefaultStrings.ALTERNATE_TEXT));
                                enterAmountViewData.setErrorRetrieveFXRate(PaymentUtils.getMapValueOrDefault("PayCard_200", "Err_PayCard200_RetrieveFXRate", contentMap, PaymentConstants.DefaultStrings.ALTERNATE_TEXT));
                                enterAmountViewData.setMakePaymentHeader(PaymentUtils.getMapValueOrDefault("PayCard_200", "Hrd_PayCard200_MakePnt", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                enterAmountViewData.setTimerTextA(PaymentUtils.getMapValueOrDefault("PayCard_200", "Txt_PayCard200_TimerA", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                enterAmountViewData.setTimerTextB(PaymentUtils.getMapValueOrDefault("PayCard_200", "Txt_PayCard200_TimerB", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                enterAmountViewData.setInsufficientFundsError(PaymentUtils.getMapValueOrDefault("PayCard_200", "Err_PayCard200_insufficient_fund", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                enterAmountViewData.setInsufficientFundsAnotherError(PaymentUtils.getMapValueOrDefault("PayCard_200", "Err_PayCard200_insufficient_funds_another", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));

                                // Accessibility strings mix direct PayCard_210 lookups with
                                // PayCard_200 lookups that carry a fallback; the finished object
                                // is attached to the view data before it is posted.
                                PayBaseEnterAmountViewData.AccessibilityContents payCard200AccessibilityContents = new PayBaseEnterAmountViewData.AccessibilityContents();
                                payCard200AccessibilityContents.setSelectionIsText(contentMap.get("PayCard_210").get("A11y_PayCard_210_Is"));
                                payCard200AccessibilityContents.setSelectionButtonText(contentMap.get("PayCard_210").get("A11y_PayCard_210_Button"));
                                payCard200AccessibilityContents.setAccountNumberEndsWith(contentMap.get("PayCard_210").get("A11y_PayCard_210_Account_Number_Ends_With"));

                                payCard200AccessibilityContents.setIs(PaymentUtils.getMapValueOrDefault("PayCard_200", "A11y_PayCard200_Is", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                payCard200AccessibilityContents.setButton(PaymentUtils.getMapValueOrDefault("PayCard_200", "A11y_PayCard200_Button", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                payCard200AccessibilityContents.setBackText(PaymentUtils.getMapValueOrDefault("PayCard_200", "A11y_PayCard200_Back", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                payCard200AccessibilityContents.setNextArrowText(PaymentUtils.getMapValueOrDefault("PayCard_200", "A11y_PayCard200_NextArrow", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                payCard200AccessibilityContents.setErrorText(PaymentUtils.getMapValueOrDefault("PayCard_200", "A11y_PayCard200_Error", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                payCard200AccessibilityContents.setAccountNumberFormat(PaymentUtils.getMapValueOrDefault("PayCard_200", "A11y_PayCard200_Account_Number_Format", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                payCard200AccessibilityContents.setExchangeRateArrowText(PaymentUtils.getMapValueOrDefault("PayCard_200", "A11y_PayCard200_ExchangeRateArrow", contentMap, PaymentConstants.DefaultStrings.ALTERNATE_TEXT));

                                enterAmountViewData.setAccessibilityContents(payCard200AccessibilityContents);

                                // After posting, the observer disposes itself, so only the first
                                // emission that parses without error is used.
                                amountViewData.postValue(enterAmountViewData);

                                dispose();
                            } catch (JSONException e) {
                                // A JSONException from a nested lookup skips both the post and the
                                // dispose call, leaving the subscription open until the stream
                                // completes or fails.
                                e.printStackTrace();
                            }

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getBlankText() {
        // Reads the remaining-transfer-limit string from the section named by getErrorKey.
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), "Txt_PayCard200_RemainingTransferLimit", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
    }

    /**
     * Section key shared by getFallbackValue, getBlankText and getDefaultDescription; changing it
     * moves all three lookups to another content section.
     */
    @Override
    public String getErrorKey() {
        return "PayCard_200";
    }

    @Override
    public String getDefaultDescription() {
        return PaymentUtils.getMapValueOrDefault(getErrorKey(), "Txt_PayCard200_EditLimit", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
    }

    /**
     * Builds a card preprocess request for an FX quote, sends it and posts the result to
     * fxResponse. The null check, under synchronized, lets only one request be built at a time,
     * and calls made while preprocessRequest is set are ignored, not queued.
     */
    public synchronized void requestCardPreprocess(String targetScenarioName, String targetServiceVersion, String destinationAccountId, String sourceAccountId, String amount, boolean inSourceAmount, String beneficiaryChargeBy,
                                                   boolean isDestinationAccount, boolean isDrawee,String beneficiaryCurrencyCode) {
        if (preprocessRequest == null) {
            preprocessRequest = new CardPreprocessRequest(targetScenarioName, targetServiceVersion, "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cardPayments/preprocess");
            CardPreprocessRequest.CardPreprocessDetails cardPreprocessDetails = new CardPreprocessRequest.CardPreprocessDetails();
            // destinationAccountId fills one field only: the drawee id when isDrawee is true,
            // whatever isDestinationAccount is; otherwise the destination account id when
            // isDestinationAccount is true, else the payee id. For example, isDrawee=false with
            // isDestinationAccount=false sends it as the payee id.
            if (isDrawee) {
                cardPreprocessDetails.setDraweeId(destinationAccountId);
            } else {
                if (isDestinationAccount)
                    cardPreprocessDetails.setDestinationAccountId(destinationAccountId);
                else
                    cardPreprocessDetails.setPayeeId(destinationAccountId);
            }
            // The beneficiary currency is sent only when a code is given and isCupCurrencyEnabled
            // returns true; otherwise the field is left unset.
            if(beneficiaryCurrencyCode!=null && isCupCurrencyEnabled()) {
                cardPreprocessDetails.setBeneficiaryAccountCurrencyCode(beneficiaryCurrencyCode);
            }
            // Payment source, schedule type and payment method are fixed values; ids, amount,
            // charge bearer and currency indicator come from the caller.
            cardPreprocessDetails.setSourceAccountId(sourceAccountId);
            cardPreprocessDetails.setPaymentSource("INTERNAL");
            cardPreprocessDetails.setRemarks("test"); // Dummy remark
            cardPreprocessDetails.setTransactionAmount(amount);
            cardPreprocessDetails.setPaymentScheduleType("IMMEDIATE");
            cardPreprocessDetails.setChargeBearer(beneficiaryChargeBy);
            cardPreprocessDetails.setPaymentMethod("GIRO");
            // inSourceAmount=true marks the amount as being in the source account currency, false
            // as being in the destination account currency.
            cardPreprocessDetails.setTransferCurrencyIndicator(inSourceAmount ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
            preprocessRequest.setCardPaymentPreprocessRequest(cardPreprocessDetails);
            // Removes the previously stored FX subscription, from either request method, from the
            // composite before the new one replaces it.
            if(requestDisposable != null){
                getCompositeDisposable().remove(requestDisposable);
            }
            requestDisposable = paymentRepository.getFxRateQuote(preprocessRequest)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new Consumer<ApiResponseWrapperAlt<FxResponse>>() {
                            @Override
                            public void accept(ApiResponseWrapperAlt<FxResponse> response) throws Exception {
                                // Clearing the guard first lets the next call send a fresh
                                // request; because of observeOn this consumer runs on the main
                                // thread.
                                preprocessRequest = null;
                                fxResponse.postValue(response.getResponseData());
                            }
                    }, error -> onPreprocessError(error));
            getCompositeDisposable().add(requestDisposable);
        }
    }

    /**
     * Reads the field into a local once; a null rules manager gives false, so the beneficiary
     * currency code is then never sent.
     */
    public boolean isCupCurrencyEnabled() {
        RulesManager rulesManager = this.rulesManager;
        return rulesManager != null && RuleUtils.isFeatureRuleEnable("isCUPCardCurrencyEnabled",rulesManager);
    }

    /**
     * Ad hoc request with payee creation, built from card and bank details the caller supplies. It
     * uses the same one-at-a-time guard through adhocRequest and posts to the same fxResponse as
     * requestCardPreprocess, but the method is not synchronized.
     */
    public void requestAdhocCardPayment(String targetScenarioName, String targetServiceVersion, String sourceAccountId, String amount, boolean inSourceAmount, String beneficiaryChargeBy,
                                        String creditCardEndingNumber, String payeeName, String bankName, String bankCode, String countryCode) {
        if (adhocRequest == null) {
            adhocRequest = new com.renvetro.mobile.payment.pay.dradelin.data.request.TransferRequest(targetScenarioName, targetServiceVersion, "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cardpayments/preprocess/adhocWithPayeeCreation");
            com.renvetro.mobile.payment.pay.dradelin.data.request.TransferRequest.PayeeAccountDetails transferPayeeDetails = new com.renvetro.mobile.payment.pay.dradelin.data.request.TransferRequest.PayeeAccountDetails();
            // Spaces are stripped from the card number, so "1234 5678" is sent as "12345678"; the
            // argument must be non-null for replaceAll to run.
            transferPayeeDetails.setPayeeAccountNumber(creditCardEndingNumber.replaceAll(" ", ""));
            transferPayeeDetails.setPayeeName(payeeName);
            com.renvetro.mobile.payment.pay.dradelin.data.request.TransferRequest.BankDetails2 bankDetails = new com.renvetro.mobile.payment.pay.dradelin.data.request.TransferRequest.BankDetails2();
            bankDetails.setPayeeBankName(bankName);
            bankDetails.setBankCode(bankCode);
            bankDetails.setBankCountryName(countryCode);
            transferPayeeDetails.setBankDetails(bankDetails);
            adhocRequest.setPayeeAccountDetails(transferPayeeDetails);
            adhocRequest.setSourceAccountId(sourceAccountId);
            adhocRequest.setPaymentScheduleType("IMMEDIATE");
            adhocRequest.setTransactionAmount(amount);
            adhocRequest.setChargeBearer(beneficiaryChargeBy);
            // Same mapping as the preprocess request: true means the amount is in the source
            // account currency.
            adhocRequest.setTransferCurrencyIndicator(inSourceAmount ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
            // Shares requestDisposable with requestCardPreprocess, so starting this call removes
            // whichever FX subscription was stored last.
            if(requestDisposable != null){
                getCompositeDisposable().remove(requestDisposable);
            }
            requestDisposable = paymentRepository.getFxRate(adhocRequest)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new Consumer<ApiResponseWrapperAlt<FxResponse>>() {
                            @Override
                            public void accept(ApiResponseWrapperAlt<FxResponse> response) throws Exception {
                                // Clears the guard before posting, so a retry after a success
                                // builds a new request.
                                adhocRequest = null;
                                fxResponse.postValue(response.getResponseData());
                            }
                    }, error -> onAdhocError(error));
            getCompositeDisposable().add(requestDisposable);
        }
    }



    /**
     * Builds a new object on each call from the PayCard_210 section, so it reflects whatever
     * content loadPaymentContent has merged into contentMap by then; each label falls back to
     * DEFAULT_TEXT.
     */
    @Override
    public PaymentAccountSelectionViewData getAccountSelection() {
        PaymentAccountSelectionViewData paymentAccountSelectionViewData = new PaymentAccountSelectionViewData();
        // Initialize paymentAccountSelectionViewData's variables using content
        paymentAccountSelectionViewData.setCreditLineLabel(PaymentUtils.getMapValueOrDefault("PayCard_210", "Lbl_PayCard210_CreditLine", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
        paymentAccountSelectionViewData.setAccountsLabel(PaymentUtils.getMapValueOrDefault("PayCard_210", "Lbl_PayCard210_Accounts", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
        paymentAccountSelectionViewData.setCardsLabel(PaymentUtils.getMapValueOrDefault("PayCard_210", "Lbl_PayCard210_Cards", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
        paymentAccountSelectionViewData.setDraweeHeader(PaymentUtils.getMapValueOrDefault("PayCard_210", "Lbl_PayCard210_DraweeHeader", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
        paymentAccountSelectionViewData.setMelmeVelText(PaymentUtils.getMapValueOrDefault("PayCard_210", "Txt_PayCard_MelmeVel", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
        return paymentAccountSelectionViewData;
    }



}
