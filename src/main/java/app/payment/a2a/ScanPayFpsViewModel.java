/*
 * Drives the FPS scan-and-pay screens. It looks up the merchant proxy behind a scanned QR code,
 * loads the eligible source accounts, preprocesses the transfer, and turns server error codes into
 * text taken from loaded content. Each network call goes through fpsManager: the work is
 * subscribed on the io scheduler and observed on the main thread, the result is posted to a
 * LiveEvent, and the disposable joins the composite disposable so it is released with the
 * ViewModel. The details, source-account and proxy-check calls also set the loading flag while
 * they run. loadPaymentContent must deliver its content before any error-text lookup, because
 * those lookups read the errorViewData that it builds.
 */
package app.payment.a2a;

import rules.RulesManager;

import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import app.analytics2.AnalyticsTracker;
import core.ApiConfig;
import paynow.ContactRepository;


import app.bridge.StorageSession;

import app.content.ContentApi;

import app.logging2.Logger2;

import app.payment.api2.PayNowApi;

import app.payment.api3.PaymentApi;

import app.payment.qr.PaymentUtils;

import app.payment.scan.ScanQrViewModel;

import app.transfer.request2.PayeeListRequest2;
import app.transfer.request2.PayeeTransferRequest;
import app.transfer.request2.TransferRequest;

import constants.PaymentConstants;

import paybills.model.QrPaymentData;

import paynow.viewmodel.PayNow200ViewModel;

import app.payment.request3.PayeeAlertRequest;

import transfer.crbadhoc.api.CrbAdhocApi;

import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyDetailsInquiryResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersPreprocessResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.SourceAccountListResponse;
import com.renvetro.mobile.payment.scanpay.fps.data.manager.FPSManager;
import com.renvetro.mobile.payment.scanpay.fps.data.model.FPSErrorViewData;
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A ScanQrViewModel specialised for FPS merchant payments. It overrides the content, service,
 * QR-config and application-error hooks and adds the FPS request and error-mapping methods.
 */
public class ScanPayFpsViewModel extends ScanQrViewModel {


    /**
     * Every FPS network request in this class goes through this manager: proxy check, details
     * inquiry, source accounts and preprocess.
     */
    private FPSManager fpsManager;
    /**
     * Returned by getScanPayService and also handed to the superclass.
     */
    private PayNow200ViewModel repository;
    /**
     * Stored from the constructor and never passed to the superclass.
     */
    private A2aTransferPresenter apiConfig;
    /**
     * Receives the inquiry payload, or null when the inquiry fails or reports no success.
     * Observers must treat null as failure.
     */
    private LiveEvent<AccountProxyDetailsInquiryResponse> proxyDetailsLiveData = new LiveEvent<>();
    /**
     * Receives the source account list, or null when the response or its data is missing.
     */
    private LiveEvent<SourceAccountListResponse> sourceAccountsLiveData = new LiveEvent<>();
    /**
     * Written by setProxyId.
     */
    private LiveEvent<String> proxyIdLiveData = new LiveEvent<>();
    /**
     * Written by setProxyIdType. getProxyType reads from it, and checkProxyDetails sends that
     * value as the customer name.
     */
    private LiveEvent<String> proxyIdTypeLiveData = new LiveEvent<>();
    /**
     * Becomes true the first time getErrorMessage falls to its default branch. No method in this
     * class sets it back to false.
     */
    private boolean hasUnmappedError = false;
    /**
     * Receives the errorViewData built in loadPaymentContent once content has arrived.
     */
    public LiveEvent<FPSErrorViewData> errorViewDataLiveData = new LiveEvent<>();
    /**
     * Null until loadPaymentContent has processed a content object. getErrorHeader,
     * getErrorMessage and getErrorTitle dereference it, so they need content to be loaded first.
     */
    private FPSErrorViewData errorViewData ;
    /**
     * Receives ApplicationException failures from the preprocess call. getApplicationError exposes
     * it to the base class contract.
     */
    public LiveEvent<ApplicationException> applicationExceptionLiveData = new LiveEvent<>();
    /**
     * Passed as the prefix to every content lookup made through PaymentUtils.getMapValueOrDefault
     * in this class.
     */
    private String errorPrefix = "A2A_900";

    /**
     * Hands the shared dependencies to ScanQrViewModel and keeps the FPS-specific ones. The common
     * error handler parameter is not stored.
     */
    public ScanPayFpsViewModel(PayNow200ViewModel repository,
                               A2aTransferPresenter apiConfig,
                               ContentApi content,
                               ContactRepository contactsRepository,
                               StorageSession sessionStorage,
                               app.payment.repository.AnalyticsTracker analyticsTracker,
                               Gson gson,
                               ApiConfig apiConfigProvider,
                               PayNowApi payNowApi2,
                               CrbAdhocApi crbAdhocApiManager,
                               PaymentApi payNowApiManager, RulesManager rulesManager, final AnalyticsTracker appAnalyticsTracker, EventBus eventBus, final CommonErrorHandler commonErrorHandler,
                               FPSManager fpsManager) {
        super(repository, content, contactsRepository, sessionStorage, analyticsTracker, gson, apiConfigProvider, payNowApi2, crbAdhocApiManager, payNowApiManager, rulesManager, appAnalyticsTracker, eventBus);
        // ruleConfig is inherited. It is read by the suspicious-alert feature checks,
        // getScanQrConfig and getPaymentsRuleConfig.
        this.ruleConfig = rulesManager;
        this.fpsManager = fpsManager;
        this.repository = repository;
        this.apiConfig = apiConfig;
    }

    /**
     * Receives the throwable when the proxy details inquiry fails. proxyDetailsLiveData also gets
     * null at that point.
     */
    private LiveEvent<Throwable> detailsErrorLiveData = new LiveEvent<>();
    /**
     * Receives the throwable when the source account request fails.
     */
    private LiveEvent<Throwable> sourceAccountErrorLiveData = new LiveEvent<>();

    /**
     * Runs through doOnSubscribe, so the loading flag is set before the details request starts.
     */
    private void onDetailsSubscribe(io.reactivex.rxjava3.disposables.Disposable d) throws Throwable {
        setIsLoading(true);
    }

    /**
     * Runs through doFinally, so loading is cleared after success, after error and on disposal.
     */
    private void onDetailsFinally() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Publishes the payload only when data is present and the wrapped response reports success.
     * Otherwise it publishes null, so observers always get exactly one value per inquiry.
     */
    private void onDetailsSuccess(ApiResponseWrapperAlt<AccountProxyDetailsInquiryResponse> response) throws Throwable {
        if (response.getResponseData() != null && response.getResponse().isSuccess()) {
            proxyDetailsLiveData.setValue(response.getResponseData());
        } else {
            proxyDetailsLiveData.setValue(null);
        }
    }

    /**
     * Posts null first, so a screen watching only proxyDetailsLiveData still sees the failure. The
     * throwable then goes to the separate error stream.
     */
    private void onDetailsError(Throwable throwable) throws Throwable {
        proxyDetailsLiveData.setValue(null);
        detailsErrorLiveData.setValue(throwable);
    }

    private void onSourceSubscribe(io.reactivex.rxjava3.disposables.Disposable d) throws Throwable {
        setIsLoading(true);
    }

    /**
     * Runs through doFinally for fetchSourceAccounts, clearing loading on every outcome.
     */
    private void onSourceFinally() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Unlike onDetailsSuccess, this handler does not check the response's success flag. Any
     * non-null data is published.
     */
    private void onSourceAccountsSuccess(ApiResponseWrapperAlt<SourceAccountListResponse> response) throws Throwable {
        if (response != null && response.getResponseData() != null) {
            sourceAccountsLiveData.setValue(response.getResponseData());
        } else {
            sourceAccountsLiveData.setValue(null);
        }
    }

    /**
     * Clears loading at once, before the throwable is posted. doFinally clears it again
     * afterwards.
     */
    private void onSourceAccountsError2(Throwable throwable) throws Throwable {
        setIsLoading(false);
        sourceAccountErrorLiveData.setValue(throwable);
    }

    /**
     * Sets loading while the proxy check in checkProxy runs.
     */
    private void onCheckSubscribe(io.reactivex.rxjava3.disposables.Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    /**
     * Called through doOnTerminate, which RxJava runs on success or error.
     */
    private void onCheckFinally() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Leaves the response of the proxy check unused. Only the loading flag visibly changes.
     */
    private static void onValidateSuccess(ApiResponseWrapperAlt<?> apiResponse) throws Throwable {
    }

    /**
     * Leaves proxy-check failures unreported; nothing is posted to any LiveEvent.
     */
    private static void onValidateError(Throwable throwable) throws Throwable {

    }

    /**
     * Receives the preprocess payload, or null when the wrapper, its response, success or data is
     * missing.
     */
    private LiveEvent<AccountProxyTransfersPreprocessResponse> preprocessLiveData = new LiveEvent<>();

    /**
     * All four conditions must hold, in order, before data is posted. Checking the wrapper and
     * response first keeps the later calls from running on null.
     */
    private void onPreprocessSuccess(ApiResponseWrapperAlt<AccountProxyTransfersPreprocessResponse> response) throws Throwable {
        if (response != null && response.getResponse() != null && response.getResponse().isSuccess() && response.getResponseData() != null) {
            preprocessLiveData.setValue(response.getResponseData());
        } else {
            preprocessLiveData.setValue(null);
        }

    }

    /**
     * Only ApplicationException is forwarded, to applicationExceptionLiveData. Any other throwable
     * type produces no event. No loading flag is set or cleared for this call.
     */
    private void onPreprocessError(Throwable throwable) throws Throwable {
        if(throwable instanceof ApplicationException){
            ApplicationException applicationException = (ApplicationException) throwable;
            applicationExceptionLiveData.setValue(applicationException);
        }
    }

    /**
     * Builds the request and starts preprocessing. The outcome arrives only through
     * preprocessLiveData or applicationExceptionLiveData.
     */
    private void preprocessAccountTransfer(AccountData model, PayEnterAmountDestinationAccountData destinationAccountData, double val, boolean flag, String transferType) {
        io.reactivex.rxjava3.disposables.Disposable disposable = fpsManager.reviewConfirmPreProcess(buildPreprocessRequest(model,destinationAccountData, val,flag,transferType))
                .observeOn(SchedulerProvider.mainThread())
                .subscribeOn(SchedulerProvider.io())
                .subscribe(response -> onPreprocessSuccess(response),
                        error -> onPreprocessError(error));
        // Registering the disposable ties the request's lifetime to the ViewModel's composite
        // disposable.
        getCompositeDisposable().add(disposable);
    }

    /**
     * The three constructor arguments name the module, the operation and the REST path of the
     * preprocess call.
     */
    private PayeeTransferRequest buildPreprocessRequest(AccountData accountData, PayEnterAmountDestinationAccountData destinationAccountData, double transferAmount, boolean isSourceCurrency, String transferType) {
        PayeeTransferRequest request = new PayeeTransferRequest("qrpayment", "accountProxyTransfersPreprocess",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/preprocess");

        request.setSourceAccountId(accountData.getAccountId());
        request.setProxyPaymentType("PROXY_QR_P2M");
        // String.valueOf renders the double as is, so an amount of 100 goes out as "100.0".
        request.setTransactionAmount(String.valueOf(transferAmount));
        // The currency follows the flag. With isSourceCurrency true and a source account in HKD,
        // the code and the indicator on the next line are HKD and SOURCE_ACCOUNT_CURRENCY. With
        // false, both come from the destination account.
        request.setTransactionCurrencyCode(isSourceCurrency ? accountData.getCurrencyCode() : destinationAccountData.getCurrencyCode());
        request.setTransferCurrencyIndicator(isSourceCurrency ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
        request.setProxyAccountId(destinationAccountData.getProxyAccountId());
        request.setProxyAccountIdType(destinationAccountData.getProxyAccountIdType());
        request.setMerchantType(destinationAccountData.getMerchantType());
        // The value passes through toTransferType unchanged.
        request.setTransferType(toTransferType(transferType));
        request.setChargeBearer("SHARED");
        // Prefers the bill reference number. When it is null or empty, the plain reference number
        // is sent instead.
        request.setBillReferenceNumber(!TextUtils.isEmpty(destinationAccountData.getBillReferenceNumber()) ? destinationAccountData.getBillReferenceNumber() : destinationAccountData.getReferenceNumber());
        return request;
    }

    /**
     * False when no rules manager is set; otherwise the answer comes from the named feature flag.
     */
    public boolean isPayeeSuspiciousAlertEnabled() {
        return ruleConfig != null && ruleConfig.isFeatureEnabled("isPayeeSuspiciousAlertEnabledForP2P");
    }

    /**
     * Loads the "payments" content bundle, merges it into the inherited content map, and builds
     * errorViewData from it for the error lookups below.
     */
    @Override
    public void loadPaymentContent() {
        // getContent can throw its checked exceptions while the call is set up. The catch at the
        // end logs them, and then no content or error text is loaded.
        try {
            contentProvider.getContent("payments")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            // The observer disposes itself when the stream ends, whether or not
                            // content has arrived.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors from the content stream are dropped. contentLoaded and
                            // errorViewDataLiveData are then never set.
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            // A null emission is ignored and leaves the subscription open.
                            if(jsonObject != null) {
                                try {
                                    // Uses the nested "content" object when the JSON has one, and
                                    // the whole object otherwise. The result is flattened to a
                                    // nested map and merged into content.
                                    ScanPayFpsViewModel.this.content.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                                    // A fresh object is built for each content load. The setters
                                    // store texts that getErrorTitle, getErrorHeader and
                                    // getErrorMessage read back. Setter names do not describe the
                                    // text: Hdr_invalidRequest, for example, is stored through
                                    // setAccountNumber and returned by getErrorTitle for
                                    // "invalidRequest".
                                    errorViewData = new FPSErrorViewData();
                                    // Each lookup combines errorPrefix with the key. When the map
                                    // has no entry, the PRIMARY default string is used.
                                    errorViewData.setErrorType(PaymentUtils.getMapValueOrDefault(errorPrefix, "Hdr_NoValidAccount", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setReferenceNumber(PaymentUtils.getMapValueOrDefault(errorPrefix, "Msg_NoValidAccount", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setTransactionId(PaymentUtils.getMapValueOrDefault(errorPrefix, "Btn_NoValidAccount", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setAccountNumber(PaymentUtils.getMapValueOrDefault(errorPrefix, "Hdr_invalidRequest", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setAccountName(PaymentUtils.getMapValueOrDefault(errorPrefix, "Msg_invalidRequest", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setBankName(PaymentUtils.getMapValueOrDefault(errorPrefix, "Btn_invalidRequest", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setCurrency(PaymentUtils.getMapValueOrDefault(errorPrefix, "Msg_MerchantFPSNotRegistered", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setStatus(PaymentUtils.getMapValueOrDefault(errorPrefix, "Btn_MerchantFPSNotRegistered", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setBankCode(PaymentUtils.getMapValueOrDefault(errorPrefix, "Hdr_InvalidMerchantDetails", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setCaption(PaymentUtils.getMapValueOrDefault(errorPrefix, "Hdr_transactionAmountBelowLimit", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setHelpText(PaymentUtils.getMapValueOrDefault(errorPrefix, "Msg_transactionAmountBelowLimit", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setSupportPhone(PaymentUtils.getMapValueOrDefault(errorPrefix, "Btn_transactionAmountBelowLimit", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setSupportEmail(PaymentUtils.getMapValueOrDefault(errorPrefix, "Hdr_transactionAmountExceedsMaximum", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setFooterText(PaymentUtils.getMapValueOrDefault(errorPrefix, "Msg_transactionAmountExceedsMaximum", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setActionLabel(PaymentUtils.getMapValueOrDefault(errorPrefix, "Btn_transactionAmountExceedsMaximum", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setCancelLabel(PaymentUtils.getMapValueOrDefault(errorPrefix, "Txt_A2A_900_UnableToProceedHdr", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setTitle(PaymentUtils.getMapValueOrDefault(errorPrefix, "Hdr_serverUnavailable", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setSubtitle(PaymentUtils.getMapValueOrDefault(errorPrefix, "Msg_serverUnavailable", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setErrorCode(PaymentUtils.getMapValueOrDefault(errorPrefix, "Btn_SeverUnavailable", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    // Reads the same key as setCancelLabel above, so both fields
                                    // get the same text.
                                    errorViewData.setRetryLabel(PaymentUtils.getMapValueOrDefault(errorPrefix, "Txt_A2A_900_UnableToProceedHdr", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setOkLabel(PaymentUtils.getMapValueOrDefault(errorPrefix, "Txt_A2A_900_UnableToProceedDetailsA", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setDialogTitle(PaymentUtils.getMapValueOrDefault(errorPrefix, "Txt_A2A_900_UnableToProceedDetailsB", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setExtra13(PaymentUtils.getMapValueOrDefault(errorPrefix, "Txt_W2A_900_UnableToProceedDetailsB", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setIconUrl(PaymentUtils.getMapValueOrDefault(errorPrefix, "Txt_A2A_900_UnableToProceedDetailsC", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setMerchantId(PaymentUtils.getMapValueOrDefault(errorPrefix, "Txt_A2A_900_ForAssistance", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setPayeeName(PaymentUtils.getMapValueOrDefault(errorPrefix, "Txt_A2A_900_CitiPhoneBanking", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setPayeeAccount(PaymentUtils.getMapValueOrDefault(errorPrefix, "Txt_A2A_900_Dial", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setAmount(PaymentUtils.getMapValueOrDefault(errorPrefix, "Txt_A2A_900_PhoneNumber1", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setFee(PaymentUtils.getMapValueOrDefault(errorPrefix, "Txt_A2A_900_Or", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setDetailLine1(PaymentUtils.getMapValueOrDefault(errorPrefix, "Txt_A2A_900_PhoneNumber2", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setMerchantName(PaymentUtils.getMapValueOrDefault(errorPrefix, "Txt_A2A_900_Done", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setDetailLine3(PaymentUtils.getMapValueOrDefault(errorPrefix, "Hdr_invalidSourceAccount", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setDetailLine4(PaymentUtils.getMapValueOrDefault(errorPrefix, "Msg_invalidSourceAccount", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setNoteText(PaymentUtils.getMapValueOrDefault(errorPrefix, "Btn_InvalidSourceAccount", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setPromptText(PaymentUtils.getMapValueOrDefault(errorPrefix, "Msg_invalidTransactionAmount", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setLinkText(PaymentUtils.getMapValueOrDefault(errorPrefix, "Hdr_InvalidQRString", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setLinkUrl(PaymentUtils.getMapValueOrDefault(errorPrefix, "Msg_InvalidQRString", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setExtra12(PaymentUtils.getMapValueOrDefault(errorPrefix, "Msg_W2A_InvalidQRString", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setImageUrl(PaymentUtils.getMapValueOrDefault(errorPrefix, "Btn_InvalidQRString", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setHeadline(PaymentUtils.getMapValueOrDefault(errorPrefix, "Hdr_UnableToLoadSOF", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setCaption2(PaymentUtils.getMapValueOrDefault(errorPrefix, "Btn_UnableToLoadSOF", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setExtra1(PaymentUtils.getMapValueOrDefault(errorPrefix, "Hdr_transactionDenied", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setExtra2(PaymentUtils.getMapValueOrDefault(errorPrefix, "Msg_transactionDenied", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setExtra3(PaymentUtils.getMapValueOrDefault(errorPrefix, "Btn_BillNumberMissing", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setExtra4(PaymentUtils.getMapValueOrDefault(errorPrefix, "Msg_BillNumberMissing", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    // The two accessibility strings are kept in a nested detail
                                    // object rather than in flat fields.
                                    FPSErrorViewData.ErrorDetail errorMessage = new FPSErrorViewData.ErrorDetail();
                                    errorMessage.setCode(PaymentUtils.getMapValueOrDefault(errorPrefix, "A11y_A2A_900_Button", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorMessage.setMessage(PaymentUtils.getMapValueOrDefault(errorPrefix, "A11y_A2A_900_Warning", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setErrorDetail(errorMessage);
                                    errorViewData.setExtra5(PaymentUtils.getMapValueOrDefault(errorPrefix, "Hdr_invalidCurrency", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setExtra6(PaymentUtils.getMapValueOrDefault(errorPrefix, "Msg_invalidCurrency", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setExtra14(PaymentUtils.getMapValueOrDefault(errorPrefix, "Msg_W2A_invalidCurrency", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setExtra7(PaymentUtils.getMapValueOrDefault(errorPrefix, "Btn_invalidCurrency", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setExtra8(PaymentUtils.getMapValueOrDefault(errorPrefix, "Hdr_invalidProxyAccountIdType", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setExtra9(PaymentUtils.getMapValueOrDefault(errorPrefix, "Msg_invalidProxyAccountIdType", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setExtra10(PaymentUtils.getMapValueOrDefault(errorPrefix, "Btn_invalidProxyAccountIdType", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    errorViewData.setExtra11(PaymentUtils.getMapValueOrDefault(errorPrefix, "Msg_dailyTransactionAmountLimitReached", ScanPayFpsViewModel.this.content, PaymentConstants.DefaultStrings.PRIMARY));
                                    // Publishes only after every field has been filled, so
                                    // observers never see a half-built object.
                                    errorViewDataLiveData.setValue(errorViewData);
                                    // contentLoaded is inherited. Setting it here tells the base
                                    // flow that text is now available.
                                    contentLoaded.setValue(true);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Disposes after the first non-null content object, so later
                                // emissions are not processed.
                                dispose();
                            }
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            Logger2.error(e.getClass().getName(), e.getMessage());

        }
    }

    /**
     * Sends the alert request through fpsManager.cancelTransaction while the loading flag is
     * shown. The empty handlers discard both result and error.
     */
    public void checkProxy(PayeeAlertRequest request) {
        io.reactivex.rxjava3.disposables.Disposable disposable = fpsManager.cancelTransaction(request)
                .doOnSubscribe(disposable1 -> onCheckSubscribe(disposable1))
                .doOnTerminate(() -> onCheckFinally()).subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(apiResponse -> onValidateSuccess(apiResponse),
                        e -> onValidateError(e));
        getCompositeDisposable().add(disposable);

    }
    /**
     * Returns the PayNow200ViewModel that the constructor received.
     */
    @Override
    public PayNow200ViewModel getScanPayService() {
        return repository;
    }

    public void setProxyIdType(String value) {
        proxyIdTypeLiveData.setValue(value);
    }

    public void setProxyId(String value) {
        proxyIdLiveData.setValue(value);
    }

    /**
     * Upper-cases the type and rewrites it in place. EMAIL and MOBILE keep their names, and any
     * other value becomes FPS_IDENTIFIER, so "Email" becomes "EMAIL" and "abc" becomes
     * "FPS_IDENTIFIER". A null data object or a null type is returned unchanged.
     */
    public QrPaymentData normalizeProxyType(QrPaymentData data) {
        if (data != null && data.getProxyAccountIDType() != null) {
            String type = data.getProxyAccountIDType().toUpperCase();
            switch (type) {
                case "EMAIL":
                    data.setProxyAccountIDType("EMAIL");
                    break;

                case "MOBILE":
                    data.setProxyAccountIDType("MOBILE");
                    break;

                // The switch value is upper-case, so lower-case input reaches the default branch,
                // which gives the same result.
                case "fps":
                    data.setProxyAccountIDType("FPS_IDENTIFIER");
                    break;

                default:
                    data.setProxyAccountIDType("FPS_IDENTIFIER");
                    break;
            }
        }
        return data;
    }



    /**
     * Reads the "fps" rule config. When it is a JSON object holding "scanQRConfig", that part is
     * deserialised with Gson; in every other case the method returns null.
     */
    @Override
    public PaymentsRuleConfig.ScanQRConfig getScanQrConfig() {
        Object data = ruleConfig.getConfig("fps", null);
        if (data instanceof JSONObject) {
            JSONObject json = ((JSONObject) data).optJSONObject("scanQRConfig");
            if (json != null) {
                return gson.fromJson(json.toString(), PaymentsRuleConfig.ScanQRConfig.class);
            }
        }
        return null;
    }

    /**
     * Lets the base flow observe the ApplicationException events that onPreprocessError posts.
     */
    @Override
    public LiveEvent<ApplicationException> getApplicationError() {
        return this.applicationExceptionLiveData;
    }


    /**
     * Public entry point for preprocessing. The flag picks source-account currency when true and
     * destination currency when false.
     */
    public void requestPreprocess(AccountData model, PayEnterAmountDestinationAccountData destinationAccountData, double val, boolean flag, String transferType) {
        preprocessAccountTransfer(model,destinationAccountData, val,flag,transferType);
    }

    public LiveEvent<AccountProxyDetailsInquiryResponse> getProxyDetailsLiveData() {
        return proxyDetailsLiveData;
    }
    /**
     * Looks up a content string for the key, falling back to the PRIMARY default.
     */
    public String getString(String key) {
        return PaymentUtils.getMapValueOrDefault(errorPrefix, key, content, PaymentConstants.DefaultStrings.PRIMARY);
    }

    /**
     * Same lookup as getString, but the fallback is the SECONDARY default.
     */
    public String getAltString(String key) {
        return PaymentUtils.getMapValueOrDefault(errorPrefix, key, content, PaymentConstants.DefaultStrings.SECONDARY);
    }

    /**
     * checkProxyDetails uses this value as the customer full name.
     */
    public String getProxyType() {
        return proxyIdTypeLiveData.f();
    }

    /**
     * Replaces every literal "[PROXY_ID]" in value. "Pay [PROXY_ID] now" with id "123" gives "Pay
     * 123 now". value must not be null.
     */
    public String replaceProxyId(String value, String id) {
        return value.replace("[PROXY_ID]", id);
    }

    /**
     * Maps an error code to button-style text stored in errorViewData. Any code not listed,
     * including null-free unknown strings, falls to the default. For example, "204" returns the
     * Btn_NoValidAccount text kept in transactionId.
     */
    public String getErrorHeader(String code) {
        String value;
        switch (code) {
            case "beneBankNotAvailableOnFast":
                value = errorViewData.getExtra17();
                break;
            case "invalidProxyAccountIdType":
                value = errorViewData.getExtra10();
                break;
            case "FPSNotAvailable":
                value = errorViewData.getExtra20();
                break;
            case "MerchantFPSNotRegistered":
                value = errorViewData.getStatus();
                break;
            case "invalidRequest":
                value = errorViewData.getBankName();
                break;
            case "002":
                value = errorViewData.getImageUrl();
                break;
            case "serverUnavailable":
                value = errorViewData.getErrorCode();
                break;
            case "013":
                value = errorViewData.getExtra7();
                break;
            case "invalidSourceAccount":
                value = errorViewData.getNoteText();
                break;
            case "204":
                value = errorViewData.getTransactionId();
                break;
            // Unknown codes get the text stored in merchantName, which loadPaymentContent fills
            // from Txt_A2A_900_Done.
            default:
                value = errorViewData.getMerchantName();
        }
        return value;
    }

    /**
     * Prefers the "code" entry of the proxy error JSON, then the exception's own code, and uses
     * "invalidRequest" when there is no exception. So getErrorCode(null) gives "invalidRequest",
     * and getErrorTitle maps that to the Hdr_invalidRequest text.
     */
    public String getErrorCode(ApplicationException exception) {
        return exception != null?
                exception.getProxyErrorJson() != null
                        ? exception.getProxyErrorJson().get("code").getAsString()
                        : exception.getCode()
                : "invalidRequest";
    }

    /** The transfer type goes into the request as given, as ProxyTransferViewModel does. */
    private String toTransferType(String transferType) {
        return transferType;
    }

    /**
     * The mobile argument chooses between app-to-app and web-to-app wording for codes "002" and
     * "013". Every other code ignores it.
     */
    public String getErrorMessage(String code, String mobile) {
        switch (code) {

            case "beneBankNotAvailableOnFast":
                return errorViewData.getExtra16();
            case "invalidProxyAccountIdType":
                return errorViewData.getExtra9();
            case "FPSNotAvailable":
                return errorViewData.getExtra19();
            case "MerchantFPSNotRegistered":
                return errorViewData.getCurrency();
            case "invalidRequest":
                return errorViewData.getAccountName();
            case "002":
                // "002" with APP_TO_APP gives the Msg_InvalidQRString text, and with WEB_TO_APP
                // the Msg_W2A_InvalidQRString text. Any other value, null or empty falls through.
                if (!TextUtils.isEmpty(mobile)) {
                    if (mobile.equals("APP_TO_APP")) {
                        return errorViewData.getLinkUrl();
                    } else if (mobile.equals("WEB_TO_APP")){
                        return errorViewData.getExtra12();
                    }
                }
                // Falling out of the switch returns the single-space string at the end rather than
                // null.
                break;
            case "serverUnavailable":
                return errorViewData.getSubtitle();
            case "013":
                // "013" follows the same pattern. APP_TO_APP reads extra6 (Msg_invalidCurrency),
                // and WEB_TO_APP reads extra13.
                if (!TextUtils.isEmpty(mobile)) {
                    if (mobile.equals("APP_TO_APP")) {
                        return errorViewData.getExtra6();
                    } else if (mobile.equals("WEB_TO_APP")){
                        return errorViewData.getExtra13();
                    }
                }
                break;
            case "invalidSourceAccount":
                return errorViewData.getDetailLine4();
            case "invalidTransactionAmount":
                return errorViewData.getPromptText();

            case "204":
                return errorViewData.getReferenceNumber();
            case "dailyTransactionAmountLimitReached":
                return errorViewData.getExtra11();
            // An unknown code is recorded in hasUnmappedError before the generic message is
            // returned. Callers can check hasUnmappedErrorFlag afterwards.
            default:
                hasUnmappedError = true;
                return errorViewData.getOkLabel();
        }
        // Reached only by "002" or "013" when mobile is empty or matches neither mode.
        return " ";
    }
    /**
     * Maps an error code to a heading stored in errorViewData. It uses the same code set as
     * getErrorHeader. A null code throws from the switch.
     */
    public String getErrorTitle(String code) {

        switch (code) {
            case "beneBankNotAvailableOnFast":
                return errorViewData.getExtra15();
            case "invalidProxyAccountIdType":
                return errorViewData.getExtra8();
            case "FPSNotAvailable":
                return errorViewData.getExtra18();
            case "MerchantFPSNotRegistered":
                return errorViewData.getBankCode();
            case "invalidRequest":
                return errorViewData.getAccountNumber();
            case "serverUnavailable":
                return errorViewData.getTitle();
            case "013":
                return errorViewData.getExtra5();
            case "invalidSourceAccount":
                return errorViewData.getDetailLine3();
            case "002":
                return errorViewData.getLinkText();
            case "204":
                return errorViewData.getErrorType();
            // Unknown codes get the Hdr_transactionDenied heading stored in extra1.
            default:
                 return errorViewData.getExtra1();
        }

    }

    public LiveEvent<AccountProxyTransfersPreprocessResponse> getPreprocessLiveData() {
        return preprocessLiveData;
    }

    /**
     * Builds a details inquiry for the scanned proxy and sends it. The outcome arrives through
     * proxyDetailsLiveData and detailsErrorLiveData.
     */
    public void checkProxyDetails(QrPaymentData paymentData, String transferType) {
        TransferRequest request = new TransferRequest("qrpayment", "accountProxyDetailsInq",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/accountProxies/details/search");

        request.setProxyAccountId(paymentData.getProxyFPSAccountID());
        request.setProxyAccountIdType(paymentData.getProxyAccountIDType());
        request.setProxyPaymentType("PROXY_QR_P2M");
        // Commas are removed before parsing, so "1,234.50" becomes 1234.5, and a null or empty
        // amount becomes 0. Any other non-numeric text makes Double.parseDouble throw before a
        // request is sent.
        request.setTransferAmount(Double.parseDouble(!TextUtils.isEmpty(paymentData.getTransactionAmount()) ? paymentData.getTransactionAmount().replace(",", "") : "0"));
        TransferRequest.CustomerInfo customerInfo = new TransferRequest.CustomerInfo();
        // The proxy type read from proxyIdTypeLiveData is sent as the customer full name.
        customerInfo.setFullName(getProxyType());
        request.setCustomerName(customerInfo);
        request.setTransferType(toTransferType(transferType));
        // A bank code is attached only when the type is not FPS_IDENTIFIER, the value that
        // normalizeProxyType gives every type other than EMAIL and MOBILE.
        if(!TextUtils.equals(paymentData.getProxyAccountIDType(), "FPS_IDENTIFIER")){
            request.setBankCode(paymentData.getBankCode());
        }

        // doOnSubscribe and doFinally wrap the request with the loading flag. The success handler
        // posts data or null, and the error handler posts null plus the throwable.
        io.reactivex.rxjava3.disposables.Disposable disposable = fpsManager.validateDetailsForMerchantPay(request)
                .doOnSubscribe(disposable1 -> onDetailsSubscribe(disposable1))
                .doFinally(() -> onDetailsFinally())
                .observeOn(SchedulerProvider.mainThread())
                .subscribeOn(SchedulerProvider.io())
                .subscribe(apiResponse -> onDetailsSuccess(apiResponse),
                        e -> onDetailsError(e));
        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<Throwable> getDetailsErrorLiveData() {
        return detailsErrorLiveData;
    }

    /**
     * Delegates to PaymentUtils with the given id, the flag true, the rules manager and Gson.
     */
    public PaymentsRuleConfig getPaymentsRuleConfig(int id) {
        return PaymentUtils.loadPaymentRuleConfig(id, true, ruleConfig, gson);
    }

    /**
     * The type string is wrapped in a ProxyTypeHolder and sent as the request parameter of the
     * source-eligibility call.
     */
    public void fetchSourceAccounts(String type) {
        PayeeListRequest2 request2 = new PayeeListRequest2("qrpayment", "accountProxyTransfersSourceEligibility",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/sourceAccounts");

        PayeeListRequest2.ProxyTypeHolder proxyTypeHolder = new PayeeListRequest2.ProxyTypeHolder(type);
        request2.setReqParam(proxyTypeHolder);

        // Results go to sourceAccountsLiveData and errors to sourceAccountErrorLiveData, with
        // loading shown while the call runs.
        io.reactivex.rxjava3.disposables.Disposable disposable = fpsManager.fetchSourceAccountList(request2)
                .doOnSubscribe(disposable1 -> onSourceSubscribe(disposable1))
                .doFinally(() -> onSourceFinally())
                .observeOn(SchedulerProvider.mainThread())
                .subscribeOn(SchedulerProvider.io())
                .subscribe(apiResponse -> onSourceAccountsSuccess(apiResponse),
                        e -> onSourceAccountsError2(e));

        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<Throwable> getSourceAccountErrorLiveData() {
        return sourceAccountErrorLiveData;
    }

    public LiveEvent<SourceAccountListResponse> getSourceAccountsLiveData() {
        return sourceAccountsLiveData;
    }

    /**
     * The header, description, proceed label and cancel label come from content keys through
     * getString. Every other constructor argument is null, or false for the boolean.
     */
    public ErrorData getSuspiciousAlertData(){
       return new ErrorData(getString("Txt_A2A_SuspiciousAlertLeaveNowHdr"),
                getString("Txt_A2A_SuspiciousAlertLeaveNowDescription"),
               null,
               getString("Btn_A2A_SuspiciousAlertLeaveNowProceed"),
                getString("Btn_A2A_SuspiciousAlertLeaveCancel"),
               null,
               null,
               null,
               false,
               null,
               null);
    }

    /**
     * A null debitDetails gives 0.0. Otherwise the transaction debit amount is returned as stored.
     */
    public Double getDebitAmount(AccountProxyTransfersPreprocessResponse.DebitDetails debitDetails) {
        if (debitDetails != null) {
            return debitDetails.getTransactionDebitAmount();
        }
        return 0.0;
    }

    /**
     * Stays true once any getErrorMessage call has hit an unmapped code.
     */
    public boolean hasUnmappedErrorFlag() {
        return this.hasUnmappedError;
    }

    /**
     * Like isPayeeSuspiciousAlertEnabled, this returns false without a rules manager; otherwise it
     * reads its own feature flag.
     */
    public boolean isProxySuspiciousAlertEnabled() {
        return ruleConfig != null && ruleConfig.isFeatureEnabled("isProxySuspiciousAlertEnabled");
    }
}
