/*
 * Drives the loan-payment enter-amount screen: it loads the "payments" content into the inherited
 * contentMap, builds the screen's labels from it, and requests an FX rate for the amount entered.
 * loadPaymentContent turns the content JSON into nested maps and publishes a
 * PayBaseEnterAmountViewData through amountViewData. getAccountSelection reads the same
 * contentMap, so its labels come from content only after that load has run. preprocessTransfer
 * builds a TransferRequest and asks LoanService for a rate. The transferRequest field doubles as
 * an in-flight flag that onFxResponse and onFxError clear, and results reach the screen through
 * fxRate or the inherited error event.
 */
package app.payment.loan;

import app.payment.qr.PaymentUtils;

import app.bridge.StorageSession;

import app.transfer.model.TransferRequest;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;
import constants.PaymentConstants.DefaultStrings;
import rules.RulesManager;
import ixtenex.IxteNexManager;
import app.loan.LoanService;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionViewData;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.viewmodel.PayBaseEnterAmountViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class PayLoanEnterAmountViewModel extends PayBaseEnterAmountViewModel {


    /**
     * Source of the FX-rate call made in preprocessTransfer.
     */
    private LoanService transferRepository;
    /**
     * Emits each successful FX response; failures go to the inherited error event instead.
     */
    public LiveEvent<FxResponse> fxRate = new LiveEvent<>();

    /**
     * Non-null only while an FX request is outstanding; preprocessTransfer sets it and both FX
     * callbacks reset it to null, which lets the next request through.
     */
    private TransferRequest transferRequest;
    private CommonErrorHandler errorHandler;
    /**
     * Latest FX subscription, kept so it can be taken out of the composite before a new one
     * replaces it.
     */
    private Disposable requestDisposable;


    public PayLoanEnterAmountViewModel(StorageSession storageSession, ContentApi contentApi, LoanService transferRepository, CommonErrorHandler errorHandler, Gson gson, RulesManager rulesManager, IxteNexManager ixteNexManager) {
        super(storageSession, contentApi, gson, rulesManager, ixteNexManager);
        this.transferRepository = transferRepository;
        this.errorHandler = errorHandler;
    }

    /**
     * Clears the in-flight flag before publishing, so a new preprocessTransfer call is accepted
     * once this response arrives; the wrapper's payload is cast to FxResponse.
     */
    private void onFxResponse(ApiResponseWrapperAlt fxRateResponse) throws Throwable {
        transferRequest = null;

        fxRate.setValue((FxResponse) fxRateResponse.getResponseData());
    }

    /**
     * Clears the in-flight flag on failure as well; only ApplicationException instances are
     * forwarded to the error event, and other throwables produce no UI update.
     */
    private void onFxError(Throwable throwable) throws Throwable {
        transferRequest = null;

        if (throwable instanceof ApplicationException) {
            ApplicationException e = ((ApplicationException) throwable);
            error.setValue(e);
        }
    }

    @Override
    public void loadPaymentContent() {
        try {
            // getContent can throw its checked JSONException or CitiContentException when called,
            // which the outer catches handle; the emitted JSON is processed in onNext.
            contentProvider.getContent("payments")
                    .subscribeOn(SchedulerProvider.d())
                    .observeOn(SchedulerProvider.f())
                    .subscribe(
                            new DisposableObserver<JSONObject>() {
                                @Override
                                public void onComplete() {
                                    // Releases this observer once the stream ends.
                                    dispose();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Failures only release the observer, so amountViewData is not
                                    // set and the screen keeps whatever it had.
                                    dispose();
                                }

                                @Override
                                public void onNext(JSONObject jsonObject) {
                                    try {
                                        // Content may come wrapped under a "content" key or bare;
                                        // both shapes are flattened into nested maps and merged,
                                        // with later keys overwriting earlier ones. The plain get
                                        // calls below assume both screen sections exist, since
                                        // they have no fallback like getMapValueOrDefault.
                                        contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                                        PayBaseEnterAmountViewData uiData = new PayBaseEnterAmountViewData();
                                        uiData.setFromAccountLabel(contentMap.get("PayLoan_SOF_Amount_200").get("Lbl_PayLoan_FromAccount"));
                                        uiData.setAvailableBalanceLabel((contentMap.get("PayLoan_SOF_Selection_210").get("Lbl_PayLoan_AvblBal")));
                                        uiData.setInsufficientFundsError(contentMap.get("PayLoan_SOF_Amount_200").get("Err_PayLoan_insufficient_funds"));
                                        uiData.setAmountReceiveLabel(contentMap.get("PayLoan_SOF_Amount_200").get("Lbl_PayLoan_AmtReceive"));
                                        uiData.setTransferFromLabel(contentMap.get("PayLoan_SOF_Selection_210").get("Lbl_PayLoan_TfrFrom"));
                                        uiData.setCancelLabel(contentMap.get("PayLoan_SOF_Selection_210").get("Lbl_PayLoan_Cancel"));
                                        uiData.setAmountSendLabel(contentMap.get("PayLoan_SOF_Amount_200").get("Lbl_PayLoan_AmtSend"));
                                        uiData.setMaskedSymbol(contentMap.get("PayLoan_SOF_Amount_200").get("Txt_MaskedSymbol"));
                                        uiData.setMinAmountError(contentMap.get("PayLoan_SOF_Amount_200").get("Err_PayLoan_minAmtValidation"));
                                        uiData.setMaxAmountError(contentMap.get("PayLoan_SOF_Amount_200").get("Err_PayLoan_maxAmtValidation"));
                                        uiData.setTapToRetryLabel(contentMap.get("PayLoan_SOF_Amount_200").get("Lbl_Tap_To_Retry"));
                                        uiData.setAvailableCreditLabel(contentMap.get("PayLoan_SOF_Selection_210").get("Lbl_Available_Credit"));

                                        // From here on, lookups go through getMapValueOrDefault
                                        // with a default string, mostly DefaultStrings.STANDARD
                                        // and ERROR_DEFAULT_TEXT for the FX error.
                                        uiData.setAmountText(PaymentUtils.getMapValueOrDefault("PayLoan_SOF_Amount_200", "Txt_PayLoan_Amt", contentMap, DefaultStrings.STANDARD));
                                        uiData.setErrorRetrieveFXRate(PaymentUtils.getMapValueOrDefault("PayLoan_SOF_Amount_200", "Err_PayLoan_RetrieveFXRate", contentMap, DefaultStrings.ERROR_DEFAULT_TEXT));
                                        uiData.setMakePaymentHeader(PaymentUtils.getMapValueOrDefault("PayLoan_SOF_Amount_200", "Hrd_PayLoan_MakePnt", contentMap, DefaultStrings.STANDARD));
                                        uiData.setTimerTextA(PaymentUtils.getMapValueOrDefault("PayLoan_SOF_Amount_200", "Txt_PayLoan_TimerA", contentMap, DefaultStrings.STANDARD));
                                        uiData.setTimerTextB(PaymentUtils.getMapValueOrDefault("PayLoan_SOF_Amount_200", "Txt_PayLoan_TimerB", contentMap, DefaultStrings.STANDARD));
                                        // Sets the insufficient-funds message a second time; this
                                        // defaulted lookup replaces the value set from the plain
                                        // get above, because the later setter call wins.
                                        uiData.setInsufficientFundsError(PaymentUtils.getMapValueOrDefault("PayLoan_SOF_Amount_200", "Err_PayLoan_insufficient_funds", contentMap, DefaultStrings.STANDARD));
                                        uiData.setInsufficientFundsAnotherError(PaymentUtils.getMapValueOrDefault("PayLoan_SOF_Amount_200", "Err_PayLoan_insufficient_funds_another", contentMap, DefaultStrings.STANDARD));
                                        uiData.setMinAmtValidationFCY(PaymentUtils.getMapValueOrDefault("PayLoan_SOF_Amount_200", "Err_PayLoan_minAmtValidationFCY", contentMap, DefaultStrings.STANDARD));

                                        //A11Y
                                        PayBaseEnterAmountViewData.AccessibilityContents accessibilityContents =  new PayBaseEnterAmountViewData.AccessibilityContents();
                                        // Accessibility strings from the selection section use
                                        // plain gets, while those from the amount section below
                                        // use defaults.
                                        accessibilityContents.setSelectionIsText(contentMap.get("PayLoan_SOF_Selection_210").get("A11y_PayLoan_210_Is"));
                                        accessibilityContents.setSelectionButtonText(contentMap.get("PayLoan_SOF_Selection_210").get("A11y_PayLoan_210_Button"));
                                        accessibilityContents.setAccountNumberEndsWith(contentMap.get("PayLoan_SOF_Selection_210").get("A11y_PayLoan_210_Account_Number_Ends_With"));
                                        accessibilityContents.setIsText(PaymentUtils.getMapValueOrDefault("PayLoan_SOF_Amount_200","A11y_PayLoan200_Is", contentMap, DefaultStrings.STANDARD));
                                        accessibilityContents.setButtonText(PaymentUtils.getMapValueOrDefault("PayLoan_SOF_Amount_200","A11y_PayLoan200_Button", contentMap, DefaultStrings.STANDARD));
                                        accessibilityContents.setBackText(PaymentUtils.getMapValueOrDefault("PayLoan_SOF_Amount_200","A11y_PayLoan200_Back", contentMap, DefaultStrings.STANDARD));
                                        accessibilityContents.setNextArrowText(PaymentUtils.getMapValueOrDefault("PayLoan_SOF_Amount_200","A11y_PayLoan200_NextArrow", contentMap, DefaultStrings.STANDARD));
                                        accessibilityContents.setErrorText(PaymentUtils.getMapValueOrDefault("PayLoan_SOF_Amount_200","A11y_PayLoan200_Error", contentMap, DefaultStrings.STANDARD));
                                        accessibilityContents.setAccountNumberFormat(PaymentUtils.getMapValueOrDefault("PayLoan_SOF_Amount_200","A11y_PayLoan200_Account_Number_Format", contentMap, DefaultStrings.STANDARD));
                                        accessibilityContents.setExchangeRateArrowText(PaymentUtils.getMapValueOrDefault("PayLoan_SOF_Amount_200","A11y_PayLoan200_ExchangeRateArrow", contentMap, DefaultStrings.ERROR_DEFAULT_TEXT));
                                        uiData.setAccessibilityContents(accessibilityContents);
                                        // Published only after every field is filled, so observers
                                        // never see a partly built object.
                                        amountViewData.setValue(uiData);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Disposing after the first onNext means only the first
                                    // content emission is ever applied.
                                    dispose();
                                }
                            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    // Requests the FX rate for the transfer; ignored while a request is still pending.
    public synchronized void preprocessTransfer(String sessionToken,
                                                String clientId,
                                                String transferTo,
                                                String transferFrom,
                                                double sendAmount,
                                                boolean isSourceCurrency,
                                                String payloanDraweeIndicator) {

        // The method is synchronized and checks the flag, so two overlapping calls cannot both
        // start a request; the flag stays set until a callback clears it.
        if(transferRequest == null) {
            transferRequest = new TransferRequest(sessionToken, clientId,
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers/preprocess");
            transferRequest.setDestinationAccountId(transferTo);
            // payloanDraweeIndicator must be non-null, since equals is called on it. For "DRAWEE",
            // transferFrom is sent as a drawee id with payment method "GIRO"; any other value
            // sends it as the source account id.
            if(payloanDraweeIndicator.equals("DRAWEE")){
                transferRequest.setDraweeId(transferFrom);
                transferRequest.setPaymentMethod("GIRO");
            } else{
                transferRequest.setSourceAccountId(transferFrom);
            }

            transferRequest.setRemarks("test");
            transferRequest.setPaymentScheduleType("IMMEDIATE");

            // isSourceCurrency decides two fields together: true gives charge bearer "SOURCE" and
            // indicator "SOURCE_ACCOUNT_CURRENCY", while false gives "SHARED" and
            // "DESTINATION_ACCOUNT_CURRENCY".
            if (isSourceCurrency) {
                transferRequest.setChargeBearer("SOURCE");
            } else {
                transferRequest.setChargeBearer("SHARED");
            }

            transferRequest.setTransactionAmount(sendAmount);
            transferRequest.setTransferCurrencyIndicator(isSourceCurrency ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");

            // CompositeDisposable.remove also disposes the removed subscription, so an earlier FX
            // call can no longer deliver into the callbacks.
            if (requestDisposable != null) {
                getCompositeDisposable().remove(requestDisposable);
            }

            requestDisposable = transferRepository
                    .getFxRate(transferRequest)
                    .subscribeOn(SchedulerProvider.d())
                    .observeOn(SchedulerProvider.f())
                    .subscribe(
                        fxRateResponse -> { onFxResponse(fxRateResponse); },
                        throwable -> { onFxError(throwable); });

            // Registering it with the view model's composite ties its lifetime to the view model's
            // disposal.
            getCompositeDisposable().add(requestDisposable);
        }
    }

    @Override
    public PaymentAccountSelectionViewData getAccountSelection() {

        // Builds the account-selection labels from the selection section, each through a
        // defaulting lookup, so the method can be called before content loads without a
        // missing-key lookup on contentMap.
        PaymentAccountSelectionViewData accsn = new PaymentAccountSelectionViewData();
        accsn.setCreditLineLabel(PaymentUtils.getMapValueOrDefault("PayLoan_SOF_Selection_210", "Lbl_PayLoan_CreditLine", contentMap, DefaultStrings.STANDARD));
        accsn.setAccountsLabel(PaymentUtils.getMapValueOrDefault("PayLoan_SOF_Selection_210", "Lbl_PayLoan_Accounts", contentMap, DefaultStrings.STANDARD));
        accsn.setCardsLabel(PaymentUtils.getMapValueOrDefault("PayLoan_SOF_Selection_210", "Lbl_PayLoan_Cards", contentMap, DefaultStrings.STANDARD));
        accsn.setDraweeLabel(PaymentUtils.getMapValueOrDefault("PayLoan_SOF_Selection_210", "Lbl_PayLoan_Drawee", contentMap, DefaultStrings.STANDARD));
        accsn.setMelmeVelLabel(PaymentUtils.getMapValueOrDefault("PayLoan_SOF_Selection_210", "Txt_PayLoan_MelmeVel", contentMap, DefaultStrings.STANDARD));

        return accsn;
    }


    @Override
    public String getErrorKey(){
        // Names the content section used for this screen's error lookups, the same section most
        // amount-screen strings above are read from.
        return "PayLoan_SOF_Amount_200";
    }
}
