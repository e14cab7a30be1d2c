/*
 * Drives a cross-border transfer screen: it fetches FX quotes for saved-payee and ad hoc requests,
 * submits the confirmed payment, cancels a transaction through the ad hoc API, and exposes each
 * outcome to the view as a LiveEvent stream. Static text comes from a content payload that
 * loadPaymentContent stores in the inherited contentMap and in contentJson, and nearly every
 * getter then reads it by page code and key. Rule checks decode the inherited ruleConfig through
 * PaymentUtils on every call. The instantPrefix string is shared state: each successful FX quote
 * rebuilds it from route, currency and amount, and a later payment success appends the reference
 * before republishing it.
 */
package crb.viewmodel;

import io.reactivex.rxjava3.functions.Consumer;

import rules.RulesManager;

import app.bridge.StorageSession;

import common.LiveEvent;

import common.SchedulerProvider;

import app.payment.viewmodel.PaymentViewModel2;

import android.text.TextUtils;

import app.billpay.messages.FourTextHolder;

import app.content.ContentApi;

import app.logging2.Logger2;

import app.payment.qr.PaymentUtils;

import app.payment.request3.PayeeAlertRequest;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.transfer.crb.data.request.CRBFxResponse;
import com.renvetro.mobile.payment.transfer.crb.data.request.PaymentRequestDetails;
import com.renvetro.mobile.payment.transfer.crb.data.request.PaymentType;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.AdhocPaymentRequest;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import androidx.databinding.ObservableMap;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import core.ApiConfig;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import paymentapi.TransferService;

import transfer.crbadhoc.api.CrbAdhocApi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static constants.PaymentConstants.Defaults.EMPTY;
import static constants.PaymentConstants.Defaults.NONE;

/**
 * Extends PaymentViewModel2, whose inherited members (contentMap, ruleConfig, gson,
 * contentProvider, confirmFlag, timerStarted, paymentData, setIsLoading, setProcessing and
 * getCompositeDisposable) hold the shared state that these methods read and post to.
 */
public class CrbTransferViewModel extends PaymentViewModel2 {
    /**
     * Receives saved-payee FX quotes that are not pending, with the quote's pending flag set from
     * isPartTwo; a failure of submitTransfer that is not an ApplicationException posts null here,
     * so observers must accept a null value as a failed quote.
     */
    public LiveEvent<CRBFxResponse> fxResponse = new LiveEvent<>();
    private TransferService crbRepository;
    private CrbAdhocApi crbAdhocRepository;
    /**
     * When true, submitTransfer also shows and hides processingLoader around its request; it
     * changes only through setProcessing2.
     */
    private boolean processing2;
    private LiveEvent<Boolean> processingLoader = new LiveEvent<>();
    /**
     * Posts true when a pending-mode FX request fails, from either onSubmitError or
     * onConfirmError, in addition to any ApplicationException posted on applicationError.
     */
    private LiveEvent<Boolean> pendingError = new LiveEvent<>();
    /**
     * Set true by onConfirmComplete once the background payment call signals completion.
     */
    private LiveEvent<Boolean> paymentCompleted = new LiveEvent<>();
    /**
     * Carries the raw confirmation wrapper from onConfirmSuccess, which may be null or hold no
     * response data.
     */
    private LiveEvent<ApiResponseWrapperAlt<PaymentConfirmationResponse>> paymentConfirmation = new LiveEvent<>();
    /**
     * Page code returned by getPageCode; it matches the CRB_600 page that the label lookups below
     * read.
     */
    private final String pageCode = "CRB_600";
    /**
     * Read only by getToolTipContent, where for flow 14 it switches the tooltip to the
     * route-specific instant text before any tip flag is considered.
     */
    private boolean instantTransfer = false;
    /**
     * Receives non-pending ad hoc FX quotes from submitAdhocTransfer, kept apart from fxResponse,
     * which carries the saved-payee quotes.
     */
    private LiveEvent<CRBFxResponse> fxResponseInstant = new LiveEvent<>();
    private LiveEvent<ApplicationException> applicationError = new LiveEvent<>();
    /**
     * Publishes instantPrefix each time an FX quote rebuilds it and again when a payment
     * confirmation extends it.
     */
    private LiveEvent<String> instantMessage = new LiveEvent<>();
    /**
     * Summary text shared by the FX success handlers and onConfirmSuccess; for example "PT5 |
     * SWIFT | EUR 100 | X" after a SWIFT quote with clearing code X, and "PT5 | SWIFT | EUR 100 |
     * X | R1" once payment reference R1 is appended.
     */
    private String instantPrefix = "";
    /**
     * Unwrapped content payload set by loadPaymentContent; it stays null until the first payload
     * arrives, and while null getToolTipContent returns an empty holder.
     */
    private JSONObject contentJson;
    /**
     * Returned by isUnsupported and set only through setShowDisclaimer.
     */
    private boolean showDisclaimer;
    /**
     * Receives ApplicationException failures of submitPayment, separate from applicationError,
     * which the FX requests use.
     */
    private LiveEvent<ApplicationException> secondaryError = new LiveEvent<>();
    /**
     * Receives the FX quotes of both request kinds when isPending is true, posted as received
     * without touching their pending flag.
     */
    private LiveEvent<CRBFxResponse> fxResponseAlt = new LiveEvent<>();
    /**
     * Replaced rather than updated in place by loadVoCodeMap; it stays empty when the content
     * holds no parseable VO code list.
     */
    private HashMap<String, String> voCodeMap = new HashMap<>();
    /**
     * Content page code for the VO code screen, read by loadVoCodeMap and by the getVo* label
     * getters.
     */
    private String voPurposeCode = "CRB_VOPurposeCode_620";

    /**
     * Passes the shared dependencies to PaymentViewModel2 and keeps the two transfer APIs:
     * transferService serves saved-payee quotes and payment submission, crbAdhocApi serves ad hoc
     * quotes and cancellation.
     */
    public CrbTransferViewModel(StorageSession storage, Gson gson, RulesManager manager, ContentApi api, ApiConfig apiConfig, TransferService transferService, CrbAdhocApi crbAdhocApi) {
        super(storage, gson, manager, api, apiConfig);
        crbRepository = transferService;
        crbAdhocRepository = crbAdhocApi;
    }

    /**
     * doOnSubscribe hook for onResultReceived; the Disposable argument only fits the callback
     * shape, and the throws clause matches RxJava 3 functional interfaces, whose methods may throw
     * Throwable.
     */
    private void showLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    /**
     * doFinally hook paired with showLoading, so the loading state clears after success, error or
     * disposal alike.
     */
    private void onLoadingDone() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Set this before calling submitTransfer: onSubmitStart and onSubmitEnd each read the flag at
     * their own time, so a change between them makes the show and hide posts on processingLoader
     * unbalanced.
     */
    public void setProcessing2(boolean isProcessing) {
        this.processing2 = isProcessing;
    }

    /**
     * Runs when submitTransfer subscribes: processingLoader is shown only if processing2 is set,
     * and the inherited confirmFlag is raised only for pending requests; onSubmitEnd undoes
     * exactly these two posts under the same conditions.
     */
    private void onSubmitStart(boolean pending, Disposable disposable) throws Throwable {
        if (isProcessing2()) {
            processingLoader.post(true);
        }

        if (pending) {
            confirmFlag.post(true);
        }
    }

    /**
     * on submit end callback
     *
     * @throws Throwable
     */
    private void onSubmitEnd(boolean isPending) throws Throwable {
        // Runs from doFinally after success, error or disposal, so whatever onSubmitStart raised
        // is lowered on every exit path.
        if (isProcessing2()) {
            processingLoader.post(false);
        }

        if (isPending) {
            confirmFlag.post(false);
        }
    }

    /**
     * An ApplicationException goes to applicationError; any other failure posts null on
     * fxResponse, even for pending requests whose successes go to fxResponseAlt. Pending requests
     * also get pendingError true, so a pending ApplicationException yields two posts.
     */
    private void onSubmitError(boolean isPending, Throwable t) throws Throwable {
        if (t instanceof ApplicationException) {
            applicationError.post((ApplicationException) t);
        } else {
            fxResponse.post(null);
        }
        if (isPending) {
            pendingError.post(true);
        }
    }

    /**
     * Empty subscribe callbacks for onResultReceived; supplying an error consumer means a failed
     * cancellation is absorbed here instead of reaching RxJava's global error handler as an
     * OnErrorNotImplementedException.
     */
    private static void ignoreResult(ApiResponseWrapperAlt<?> response) throws Throwable {
    }

    /**
     * No event is posted for a cancellation error; callers cannot observe it.
     */
    private static void ignoreError(Throwable error) throws Throwable {
    }

    public boolean isProcessing2() {
        return this.processing2;
    }

    /**
     * True only when rule J is on for this flow and the code is one of the two daily-limit codes;
     * calling equals on the literals makes a null ruleCode give false. Example: rule J on with
     * "customerSpecifiedDailyLimitReached" gives true, any other code gives false.
     */
    @Override
    public boolean isAdditionalCheckRequired(int flowType, boolean isAdhoc, String ruleCode) {
        return isRuleJEnabled(flowType, isAdhoc) &&
                ("dailyTransactionAmountLimitReached".equals(ruleCode) ||
                        "customerSpecifiedDailyLimitReached".equals(ruleCode));
    }

    public LiveEvent<ApplicationException> getApplicationErrorLive() {
        return applicationError;
    }

    public LiveEvent<CRBFxResponse> getFxResponseInstantLiveValue() {
        return fxResponseInstant;
    }

    /**
     * Reads the string list stored under key destinationEEACountries on the CRB_600 page, parsed
     * by PaymentUtils with gson.
     */
    @Override
    public List<String> getCurrencyCodes() {
        return PaymentUtils.getStringListFromContent("CRB_600", "destinationEEACountries", contentMap, gson);
    }

    /**
     * getTextByKey, getLabel with one argument, getLabelFromCrbPage and getPlaceholder all run
     * this same CRB_600 lookup and return EMPTY for a missing key; the two-argument getLabel lets
     * the caller choose the default instead.
     */
    public String getTextByKey(String key) {
        return PaymentUtils.getMapValueOrDefault("CRB_600", key, contentMap, EMPTY);
    }

    public String getLabel(String labelKey) {
        return PaymentUtils.getMapValueOrDefault("CRB_600", labelKey, contentMap, EMPTY);
    }

    /**
     * Fetches an FX quote for a saved-payee request on the io scheduler and handles it on the main
     * thread. doOnSubscribe and doFinally bracket the call with onSubmitStart and onSubmitEnd, and
     * the subscription joins the inherited composite disposable so it can be disposed with the
     * others. isPending routes the result to fxResponseAlt; otherwise isPartTwo becomes the
     * quote's pending flag and the quote goes to fxResponse.
     */
    public void submitTransfer(PaymentRequestDetails paymentRequest, boolean isPending, boolean isPartTwo) {
        Disposable disposable = crbRepository.fetchCrbFxRate(paymentRequest)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(d -> onSubmitStart(isPending, d))
                .doFinally(() -> onSubmitEnd(isPending))
                .subscribe(new Consumer<ApiResponseWrapperAlt<CRBFxResponse>>() {

                    @Override
                    public void accept(ApiResponseWrapperAlt<CRBFxResponse> paymentResponse) throws Exception {
                        // The request's reqParam must be a PaymentType; any other type makes this
                        // cast throw ClassCastException inside the success handler.
                        PaymentType requestParam = (PaymentType) paymentRequest.getReqParam();
                        // Reset before choosing the route so the previous quote's text never
                        // carries over; a payment type that matches no route leaves the prefix
                        // empty before currency and amount are added.
                        instantPrefix = "";
                        setPrefixForRoute(requestParam);
                        // Example: SWIFT route, currency EUR and amount 100 give "PT5 | SWIFT |
                        // EUR 100".
                        instantPrefix = instantPrefix + paymentRequest.getTransactionCurrencyCode() + " " + paymentRequest.getTransactionAmount();
                        // The clearing code is appended only when non-null; an empty code still
                        // adds the " | " separator.
                        if ((paymentRequest.getClearingSystemCode() != null)) {
                            instantPrefix = instantPrefix + " | " + paymentRequest.getClearingSystemCode();
                        }
                        instantMessage.post(instantPrefix);

                        if (isPending) {
                            fxResponseAlt.post(paymentResponse.getResponseData());
                        } else {
                            // Only this non-pending path marks the quote with isPartTwo; the null
                            // check lets a response without data still be posted as null instead
                            // of throwing.
                            CRBFxResponse content = paymentResponse.getResponseData();
                            if (content != null){
                                content.setPendingFlag(isPartTwo);
                            }
                            fxResponse.post(content);
                        }
                    }
                }, t -> onSubmitError(isPending, t));
        getCompositeDisposable().add(disposable);
    }

    /**
     * Ad hoc counterpart of submitTransfer with the same threading and disposal, but bracketed by
     * onConfirmStart and onConfirmEnd and failing through onConfirmError. Non-pending quotes go to
     * fxResponseInstant rather than fxResponse, while pending ones share fxResponseAlt with the
     * saved-payee path.
     */
    public void submitAdhocTransfer(String baseUrl, String path, AdhocPaymentRequest request, boolean isPending, boolean isPartTwo) {
        Disposable disposable = crbAdhocRepository.getFxRate(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(d -> onConfirmStart(isPending, d))
                .doFinally(() -> onConfirmEnd(isPending))
                .subscribe(new Consumer<ApiResponseWrapperAlt<CRBFxResponse>>() {
                    @Override
                    public void accept(ApiResponseWrapperAlt<CRBFxResponse> fxRateResponse) throws Exception {
                        // Same precondition as the saved-payee path: reqParam must be a
                        // PaymentType, and the prefix is reset before the route is chosen.
                        PaymentType requestParam = (PaymentType) request.getReqParam();
                        instantPrefix = "";
                        setPrefixForRoute(requestParam);
                        instantPrefix = instantPrefix + request.getTransactionCurrencyCode() + " " + request.getTransactionAmount();
                        // The suffix here is the payee's first address line, not a clearing code;
                        // each link of the chain is null-checked, so a request without payee
                        // address keeps only the route, currency and amount text.
                        if ((request.getPayeeAccountDetail() != null) && (request.getPayeeAccountDetail().getPayeeAddress() != null) && (request.getPayeeAccountDetail().getPayeeAddress().getAddressLine1() != null)) {
                            instantPrefix = instantPrefix + " | " + request.getPayeeAccountDetail().getPayeeAddress().getAddressLine1();
                        }
                        instantMessage.post(instantPrefix);

                        if (isPending) {
                            fxResponseAlt.post(fxRateResponse.getResponseData());
                        }else{
                            // As in submitTransfer, the pending flag is set only on non-pending
                            // quotes and only when data is present.
                            CRBFxResponse content = fxRateResponse.getResponseData();
                            if (content != null){
                                content.setPendingFlag(isPartTwo);
                            }
                            fxResponseInstant.post(content);
                        }
                    }
                }, t -> onConfirmError(isPending, t));
        getCompositeDisposable().add(disposable);
    }

    /**
     * Pending requests use confirmFlag and leave the loading state alone; non-pending ones do the
     * reverse, so for one request only one indicator is toggled.
     */
    private void onConfirmStart(boolean isPending, Disposable disposable) throws Throwable {
        if (isPending) {
            confirmFlag.post(true);
        }else {
            setIsLoading(true);
        }
    }

    /**
     * Lowers the indicator that onConfirmStart raised for this request.
     */
    private void onConfirmEnd(boolean isPending) throws Throwable {
        if (isPending) {
            confirmFlag.post(false);
        }else {
            setIsLoading(false);
        }
    }

    /**
     * Unlike onSubmitError, a failure that is not an ApplicationException posts nothing on a quote
     * stream; only pendingError reports it, and only for pending requests.
     */
    private void onConfirmError(boolean isPending, Throwable t) throws Throwable {
        if (t instanceof ApplicationException) {
            applicationError.post((ApplicationException) t);
        }
        if (isPending) {
            pendingError.post(true);
        }
    }

    /**
     * Marks the view model as processing and loading, then hands the request to
     * submitPaymentInBackground with separate success, failure and completion callbacks and
     * returns at once. Processing is cleared in onConfirmSuccess and onConfirmComplete; loading is
     * cleared in onConfirmComplete.
     */
    public void submitPayment(ControlFlowRequest requestData) {
        setProcessing(true);
        setIsLoading(true);
        crbRepository.submitPaymentInBackground(
                requestData,
                result -> onConfirmSuccess(result),
                t -> onConfirmFailure(t),
                () -> onConfirmComplete()
        );

    }

    /**
     * Appends the transaction reference to the instantPrefix left by the last successful FX quote,
     * so a quote has to precede the payment for the message to be complete. Example: prefix "PT5 |
     * CBIP | SGD 50" and reference R1 give "PT5 | CBIP | SGD 50 | R1".
     */
    private void onConfirmSuccess(ApiResponseWrapperAlt<PaymentConfirmationResponse> result) throws Throwable{
        if (result != null && result.getResponseData() != null) {
            instantPrefix = instantPrefix + " | " + ((PaymentConfirmationResponse) result.getResponseData()).getTransactionReferenceId();
        }
        // Posted even when the result or its data is null, then carrying the prefix unchanged;
        // timerStarted is posted before paymentConfirmation.
        instantMessage.post(instantPrefix);
        setProcessing(false);
        timerStarted.post(true);
        paymentConfirmation.post(result);
    }

    /**
     * Posts timerStarted in every case but forwards only ApplicationException instances to
     * secondaryError; other throwables produce no error event.
     */
    private void onConfirmFailure(Throwable t) throws Throwable {
        timerStarted.post(true);
        if (t instanceof ApplicationException) {
            secondaryError.post((ApplicationException) t);
        }
    }

    /**
     * Clears processing and loading and posts paymentCompleted; timerStarted is posted here as
     * well as by the success and failure handlers.
     */
    private void onConfirmComplete() throws Throwable {
        timerStarted.post(true);
        paymentCompleted.post(true);
        setProcessing(false);
        setIsLoading(false);
    }

    public LiveEvent<ApiResponseWrapperAlt<PaymentConfirmationResponse>> getPaymentConfirmationLive() {
        return paymentConfirmation;
    }

    //for instant transfer
    public void setInstantTransfer(boolean instantTransfer) {
        this.instantTransfer = instantTransfer;
    }

    public LiveEvent<String> getInstantMessageLiveValue() {
        return instantMessage;
    }

    /**
     * Fills a FourTextHolder from three keys of the given content object plus the route text
     * passed in, which takes the second slot; the third slot holds the title and the fourth the
     * close-button text. Setters run in source order, so a missing key stops the fill there:
     * without the close-button key only the first two slots are set. The JSON error is logged and
     * the partly filled holder returned.
     */
    private FourTextHolder buildToolTipContent(JSONObject instantJson, String contentInstant) {
        FourTextHolder fourtextholder = new FourTextHolder();
        try {
            fourtextholder.setFirst(instantJson.getString("Lbl_CRB_INSTANT_Content"));
            fourtextholder.setSecond(contentInstant);
            fourtextholder.setFourth(instantJson.getString("Lbl_Tooltip_Close_Button_Content"));
            fourtextholder.setThird(instantJson.getString("Lbl_Tooltip_Title_Content"));

        } catch (Exception exception) {
            Logger2.error("ToolTipContent", exception.getMessage());
        }
        return fourtextholder;
    }

    public String getLabelFromCrbPage(String key) {
        return PaymentUtils.getMapValueOrDefault("CRB_600", key, contentMap, EMPTY);
    }

    /**
     * Same key that loadPaymentContent stores as the disclaimer header.
     */
    public String getLabelFromPageHeader() {
        return getLabel("Txt_CRB600_DisclaimerHdr");
    }

    /**
     * Reads from the CRB_Fees_610 page rather than CRB_600 and falls back to the caller's
     * defaultText when the key is missing.
     */
    @Override
    public String getCrbFeeText(String defaultText, String textKey) {
        return PaymentUtils.getMapValueOrDefault("CRB_Fees_610", textKey, contentMap, defaultText);
    }

    /**
     * Cancels a transaction through the ad hoc API with the loading state shown from subscription
     * until the stream ends. Both outcomes are discarded by ignoreResult and ignoreError, so no
     * observer learns whether the cancellation succeeded; the subscription joins the composite
     * disposable.
     */
    @Override
    public void onResultReceived(PayeeAlertRequest request) {
        Disposable disposable = crbAdhocRepository.cancelTransaction(request)
                .doOnSubscribe(disposable1 -> showLoading(disposable1))
                .doFinally(() -> onLoadingDone())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(result -> ignoreResult(result),
                        error -> ignoreError(error));
        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<CRBFxResponse> getFxResponseLive() {
        return fxResponse;
    }

    /**
     * Maps the three route payment types to fixed prefixes that the callers extend with currency
     * and amount; any other value matches no case and leaves instantPrefix as the caller reset it.
     * getPaymentType must not return null, since switching on a null String throws
     * NullPointerException.
     */
    private void setPrefixForRoute(PaymentType requestParam) {
        switch (requestParam.getPaymentType()) {
            case "EXTERNAL_INTERNATIONAL_SWIFT":
                instantPrefix = "PT5 | SWIFT | ";
                break;
            case "EXTERNAL_INTERNATIONAL_INSTANT":
                instantPrefix = "PT5 | CBIP | ";
                break;
            case "EXTERNAL_INTERNATIONAL_WORLDLINK":
                instantPrefix = "PT5 | WL | ";
                break;
        }
    }

    /**
     * Reports the disclaimer flag set through setShowDisclaimer as the base class's unsupported
     * state.
     */
    @Override
    public boolean isUnsupported() {
        return showDisclaimer;
    }

    public void setShowDisclaimer(boolean showDisclaimer) {
        this.showDisclaimer = showDisclaimer;
    }

    protected int getPaymentFlowType() {
        return 2;
    }

    public JSONObject getContentJson() {
        return contentJson;
    }

    public LiveEvent<ApplicationException> getSecondaryErrorLive() {
        return secondaryError;
    }

    public LiveEvent<CRBFxResponse> getFxResponseAltLiveValue() {
        return fxResponseAlt;
    }

    public String getCgtHeader() {
        return PaymentUtils.getMapValueOrDefault("CRB_600", "Hdr_CGT", contentMap, EMPTY);
    }

    /**
     * The four CGT content getters feed buildDisclaimerText; each returns EMPTY for a missing key,
     * which makes that paragraph drop out.
     */
    private String getCgtContent1() {
        return PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CGT_Content1", contentMap, EMPTY);
    }

    private String getCgtContent2() {
        return PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CGT_Content2", contentMap, EMPTY);
    }

    private String getCgtContent3() {
        return PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CGT_Content3", contentMap, EMPTY);
    }

    private String getCgtContent4() {
        return PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CGT_Content4", contentMap, EMPTY);
    }

    /**
     * Joins up to four CGT paragraphs, skipping any that are null or empty: the first two are each
     * followed by two system line separators, forming a blank line, the third by one, the fourth
     * by none. Example: only parts A and D present gives A, two separators, then D; none present
     * gives an empty string. Each getter runs twice, once for the check and once to append.
     */
    public String buildDisclaimerText() {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(getCgtContent1())) {
            text.append(getCgtContent1());
            text.append(System.getProperty("line.separator"));
            text.append(System.getProperty("line.separator"));
        }
        if (!TextUtils.isEmpty(getCgtContent2())) {
            text.append(getCgtContent2());
            text.append(System.getProperty("line.separator"));
            text.append(System.getProperty("line.separator"));
        }
        if (!TextUtils.isEmpty(getCgtContent3())) {
            text.append(getCgtContent3());
            text.append(System.getProperty("line.separator"));
        }
        if (!TextUtils.isEmpty(getCgtContent4())) {
            text.append(getCgtContent4());
        }
        return text.toString();
    }

    public String getCgtCancelLabel() {
        return PaymentUtils.getMapValueOrDefault("CRB_600", "Btn_CGT_Cancel", contentMap, EMPTY);
    }

    public String getCgtProceedLabel() {
        return PaymentUtils.getMapValueOrDefault("CRB_600", "Btn_CGT_Proceed", contentMap, EMPTY);
    }

    public String getAttentionHeader() {
        return getLabel("Lbl_CRB600_Attention_Hdr");
    }

    public String getAttentionContent() {
        return getLabel("Lbl_CRB600_Attention_Cnt");
    }

    public String getAttentionKnowPayeeLabel() {
        return getLabel("Btn_CRB600_Attention_KnowPayee");
    }

    public String getAttentionCancelLabel() {
        return getLabel("Btn_CRB600_Attention_Cancel");
    }

    /**
     * Falls back to NONE rather than EMPTY, unlike the neighbouring label getters.
     */
    public String getFinalRates() {
        return PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_FinalRates", contentMap, NONE);
    }

    public String getDisclaimerWebsite() {
        return getLabel("Txt_CRB600_DisclaimerWebsite");
    }

    /**
     * Goes through getLabel, so a missing key yields EMPTY here, while loadPaymentContent stores
     * the same key with NONE as fallback.
     */
    public String getTncPdfLink() {
        return getLabel("Link_CRB600_TNC_PDF");
    }

    public String getSavePayeeExitLabel() {
        return getLabel("Btn_CRB600_SavePayeeExit");
    }

    public String getLimitExceededHeader() {
        return getLabel("Hdr_CRB600_LimitExcd");
    }

    public String getLimitExceededContent() {
        return getLabel("Txt_CRB600_LimitExcdContent");
    }

    public String getCancelLabel() {
        return getLabel("Btn_CRB600_Cancel");
    }

    public String getPageCode() {
        return pageCode;
    }

    /**
     * Returns the Transfer Type
     *
     * @param paymentDate     Payment Date
     * @param recurringSelection Set Recurring details
     * @return Transfer Type
     */
    public String resolveTransferType(Calendar paymentDate, PaymentRecurringSelectionData recurringSelection) {
        // A recurring selection wins regardless of date. Otherwise paymentDate, which must be
        // non-null on this path, is compared with the current date by year, month and day of month
        // only, so the time of day is ignored. Example: with no recurrence, today at 23:59 gives
        // IMMEDIATE and tomorrow at 00:01 gives FUTURE_DATE.
        String transferType;
        Calendar today = Calendar.getInstance();
        if (recurringSelection != null) {
            transferType = "FUTURE_DATE_RECURRING";
        } else {
            // Current date
            if ((paymentDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)) &&
                    (paymentDate.get(Calendar.MONTH) == today.get(Calendar.MONTH)) &&
                    (paymentDate.get(Calendar.DATE) == today.get(Calendar.DATE))) {
                transferType = "IMMEDIATE";
            } else {
                // Future date
                transferType = "FUTURE_DATE";
            }
        }
        return transferType;
    }

    /**
     * Like the other rule checks, this decodes the rule config afresh through PaymentUtils on each
     * call and treats a missing config as false.
     */
    public boolean isRuleAEnabled(int flow, boolean isAdhoc) {
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(flow, isAdhoc, ruleConfig, gson);
        return config != null && config.isRuleA();
    }

    /**
     * True only when the config and its rule settings both exist and the settings report enabled;
     * isRuleESet reads the same settings object but its set flag.
     */
    public boolean isRuleCEnabled(int flow, boolean isAdhoc) {
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(flow, isAdhoc, ruleConfig, gson);
        return config != null && config.getRuleSettings() != null && config.getRuleSettings().isEnabled();
    }

    /**
     * Takes the ad hoc flag from confirmationData, and a null confirmationData gives false without
     * loading any config; isRuleKEnabled follows the same pattern for rule K.
     */
    public boolean isRuleFEnabled(int flow, PaymentPreConfirmationData confirmationData) {
        PaymentsRuleConfig config = confirmationData != null ?
                PaymentUtils.loadPaymentRuleConfig(flow, confirmationData.isAdhoc(), ruleConfig, gson) :
                null;
        return config != null && config.isRuleF();
    }

    /**
     * Consulted by isAdditionalCheckRequired before it looks at the rule code.
     */
    public boolean isRuleJEnabled(int flow, boolean isAdhoc) {
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(flow, isAdhoc, ruleConfig, gson);
        return config != null && config.isRuleJ();
    }

    public boolean isRuleKEnabled(int flow, PaymentPreConfirmationData confirmationData) {
        PaymentsRuleConfig config = confirmationData != null ?
                PaymentUtils.loadPaymentRuleConfig(flow, confirmationData.isAdhoc(), ruleConfig, gson) :
                null;
        return config != null && config.isRuleK();
    }

    /**
     * Works on a config the caller already holds, so nothing is decoded; a null config or nested
     * block gives false.
     */
    public boolean hasNestedRuleK(PaymentsRuleConfig config) {
        return config != null &&
                config.getNestedRuleK() != null &&
                config.getNestedRuleK().isNested();
    }

    public boolean isRuleESet(int flow, boolean isAdhoc) {
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(flow, isAdhoc, ruleConfig, gson);
        return config != null && config.getRuleSettings() != null && config.getRuleSettings().isSet();
    }

    /**
     * Returns null, not an empty list, when no config exists, so callers must check for null.
     */
    public List<String> getRuleValues(int flow, boolean isAdhoc) {
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(flow, isAdhoc, ruleConfig, gson);
        return config != null ? config.getRuleValues() : null;
    }

    /**
     * A null ruleConfig gives false without consulting the feature rules.
     */
    public boolean isCustomDisclaimerEnabled() {
        return ruleConfig != null && RuleUtils.isFeatureRuleEnable("showCustomDisclaimerInNewPayeeScreen", ruleConfig);
    }

    /**
     * Uses the inherited getConfig rather than PaymentUtils directly. Each custom-disclaimer entry
     * whose non-empty currency code equals crbFeeMode is cleared in place, altering the entry
     * objects held by the returned config; entries with empty codes are skipped. Every path
     * returns null.
     */
    public String applyFeeRuleAction(int flow, String crbFeeMode, boolean isAdhoc) {
        PaymentsRuleConfig config = getConfig(flow, isAdhoc);
        if (config != null && config.getCustomDisclaimerConfig() != null && !config.getCustomDisclaimerConfig().isEmpty()) {
            for (PaymentsRuleConfig.CurrencyDetail detail : config.getCustomDisclaimerConfig()) {
                if (!TextUtils.isEmpty(detail.getCurrencyCode()) &&
                        detail.getCurrencyCode().equals(crbFeeMode)) {
                    detail.clear();
                }
            }
        }
        return null;
    }

    /**
     * Map of instant-transfer settings, or null without a config; each of the lookups below calls
     * this and so decodes the config again.
     */
    public HashMap<String, PaymentsRuleConfig.InstantTransferInfo> getRuleConfigMap(int flow, boolean isAdhoc) {
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(flow, isAdhoc, ruleConfig, gson);
        return config != null ? config.getInstantTransferInfoList() : null;
    }

    /**
     * An entry counts only if it exists under key and its code equals value, and then its required
     * flag decides. value must be non-null whenever the key is present, because equals is called
     * on it. isRuleHSet and isRuleDSet apply the same match to the hidden and enabled flags.
     */
    public boolean isRuleGSet(int flow, String key, String value, boolean isAdhoc) {
        HashMap<String, PaymentsRuleConfig.InstantTransferInfo> ruleMap = getRuleConfigMap(flow, isAdhoc);
        return ruleMap != null &&
                ruleMap.containsKey(key) &&
                (value.equals(ruleMap.get(key).getCode())) && ruleMap.get(key).isRequired();
    }

    public boolean isRuleHSet(int flow, String key, String value, boolean isAdhoc) {
        HashMap<String, PaymentsRuleConfig.InstantTransferInfo> ruleMap = getRuleConfigMap(flow, isAdhoc);
        return ruleMap != null &&
                ruleMap.containsKey(key) &&
                (value.equals(ruleMap.get(key).getCode())) && ruleMap.get(key).isHidden();
    }

    public boolean isRuleDSet(int flow, String key, String value, boolean isAdhoc) {
        HashMap<String, PaymentsRuleConfig.InstantTransferInfo> ruleMap = getRuleConfigMap(flow, isAdhoc);
        return ruleMap != null &&
                ruleMap.containsKey(key) &&
                (value.equals(ruleMap.get(key).getCode())) && ruleMap.get(key).isEnabled();
    }

    /**
     * The conditional binds after the whole && chain, so a missing map, a missing key or a code
     * mismatch all give 0; a match returns the entry's fee rule.
     */
    public int getRuleValue(int flow, String key, String value, boolean isAdhoc) {
        HashMap<String, PaymentsRuleConfig.InstantTransferInfo> ruleMap = getRuleConfigMap(flow, isAdhoc);
        return ruleMap != null &&
                ruleMap.containsKey(key) &&
                (value.equals(ruleMap.get(key).getCode())) ? ruleMap.get(key).getFeeRule() : 0;
    }

    /**
     * Gives an empty string when nothing matches or when the matched entry has no text.
     */
    public String getRuleText(int flow, String key, String value, boolean isAdhoc) {
        HashMap<String, PaymentsRuleConfig.InstantTransferInfo> ruleMap = getRuleConfigMap(flow, isAdhoc);
        return ruleMap != null &&
                ruleMap.containsKey(key) &&
                (value.equals(ruleMap.get(key).getCode())) && ruleMap.get(key).getText() != null ?
                ruleMap.get(key).getText() : "";
    }

    /**
     * Here feeCode is the map key and key is the code compared against the entry, the reverse of
     * the roles in the methods above; an unmatched lookup falls back to 33 rather than 0.
     */
    public int getFeeRuleCount(int flow, String feeCode, String key, boolean isAdhoc) {
        HashMap<String, PaymentsRuleConfig.InstantTransferInfo> ruleMap = getRuleConfigMap(flow, isAdhoc);
        return ruleMap != null &&
                ruleMap.containsKey(feeCode) &&
                (key.equals(ruleMap.get(feeCode).getCode())) ?
                ruleMap.get(feeCode).getFeeRule() : 33;
    }

    /**
     * Picks a content sub-object of the CRB_600 block: flow 13 and flow 14 each choose one of two
     * objects by isAdhoc, and any other flow returns the empty holder at once. Before content
     * loads, contentJson is null and the empty holder is returned too.
     */
    public FourTextHolder getToolTipContent(int flow, boolean isAdhoc, boolean useFirstTip, boolean useSecondTip,
                                            String paymentMethod, boolean useFifthTip,
                                            PaymentPreConfirmationData confirmationData) {
        FourTextHolder holder = new FourTextHolder();
        if (getContentJson() != null) {
            try {
                JSONObject jsonObject;
                if (flow == 13) {
                    if (isAdhoc) {
                        jsonObject = getContentJson().getJSONObject("CRB_600").getJSONObject("payAdhocCitiGlobal");
                    } else {
                        jsonObject = getContentJson().getJSONObject("CRB_600").getJSONObject("payCitiGlobal");
                    }
                } else if (flow == 14) {
                    if (isAdhoc) {
                        jsonObject = getContentJson().getJSONObject("CRB_600").getJSONObject("payAdhocCrossBorder");
                    } else {
                        jsonObject = getContentJson().getJSONObject("CRB_600").getJSONObject("payCrossBorder");
                    }
                    // For flow 14 with instantTransfer set, the route-specific instant text
                    // overrides every tip flag; the key suffix comes from resolveRouteCode, and a
                    // missing key throws JSONException, which the catch below turns into the empty
                    // holder.
                    if (instantTransfer) {
                        return buildToolTipContent(jsonObject, jsonObject.getString("Lbl_CRB_INSTANT_Tooltip_Content_" + resolveRouteCode(confirmationData)));
                    }
                } else {
                    return holder;
                }
                // pick the tooltip variant by flag or payment method
                if (useFirstTip) {
                    // The first match wins in this order: first tip, second tip, FAST_PAYMENT,
                    // GIRO, fifth tip; TextUtils.equals tolerates a null paymentMethod. Example:
                    // flow 14, not instant, useSecondTip true and paymentMethod GIRO give variant
                    // 2. When nothing matches, control falls through to the empty holder.
                    return PaymentUtils.buildTooltipContent(jsonObject, 1);
                }
                if (useSecondTip) {
                    return PaymentUtils.buildTooltipContent(jsonObject, 2);
                }
                if (TextUtils.equals(paymentMethod, "FAST_PAYMENT")) {
                    return PaymentUtils.buildTooltipContent(jsonObject, 3);
                }
                if (TextUtils.equals(paymentMethod, "GIRO")) {
                    return PaymentUtils.buildTooltipContent(jsonObject, 4);
                }
                if (useFifthTip) {
                    return PaymentUtils.buildTooltipContent(jsonObject, 5);
                }
            } catch (Exception e) {
                // Any missing block or key ends here; the error is logged and the empty holder is
                // returned.
                Logger2.error("PayLoansReviewAndConfirmViewmodel", e.getMessage());
            }
        }
        return holder;
    }

    /**
     * Requests the payments content on the io scheduler and processes it on the main thread. The
     * observer disposes itself in each terminal callback and after its first onNext, so only the
     * first payload is processed. Stream errors are dropped; the outer catch covers the checked
     * exceptions that getContent declares.
     */
    @Override
    public void loadPaymentContent() {
        try {
            contentProvider.getContent("payments")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            // contentJson is stored before parsing, unwrapped from any "content"
                            // object, so getToolTipContent can read it even when the mapping below
                            // fails.
                            contentJson = jsonObject.optJSONObject("content") != null ? jsonObject.optJSONObject("content") : jsonObject;
                            try {
                                // Same unwrapping as for contentJson, but has() is also true for a
                                // content value that is not an object, in which case getJSONObject
                                // throws JSONException and the mapping is skipped although
                                // contentJson is already set.
                                JSONObject contentObj = jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject;
                                ObservableMap<String, ObservableMap<String, String>> fullContent = CommonBaseViewModel.toNestedMap(contentObj);
                                // putAll merges into the inherited map: pages in the new payload
                                // replace same-named ones, and pages absent from it keep their
                                // earlier values.
                                contentMap.putAll(fullContent);
                                AccountDetails2 accountDetailsPaymentData = new AccountDetails2();
                                AccountDetails2.CutOffDialog cutOffDialog = new AccountDetails2.CutOffDialog();
                                // The direct contentMap.get("CRB_600").get(...) calls need the
                                // CRB_600 page to be present and give null for a missing key,
                                // whereas getMapValueOrDefault gives the stated EMPTY or NONE
                                // default.
                                accountDetailsPaymentData.setReviewConfirmHeader(contentMap.get("CRB_600").get("Hdr_CRB600_ReviewConfirm"));
                                accountDetailsPaymentData.setFromAccountLabel(contentMap.get("CRB_600").get("Txt_CRB600_From_Account"));
                                accountDetailsPaymentData.setToLabel(contentMap.get("CRB_600").get("Txt_CRB600_To"));
                                accountDetailsPaymentData.setSaveToPayeeLabel(contentMap.get("CRB_600").get("Txt_CRB600_SaveToPayee"));
                                accountDetailsPaymentData.setSaveExoticDetailsLabel(contentMap.get("CRB_600").get("Txt_CRB600_SaveExoticDetails"));
                                accountDetailsPaymentData.setPayeeNickname(contentMap.get("CRB_600").get("Txt_CRB600_PayeeNickname"));
                                // The nickname and its hint are filled from the same key.
                                accountDetailsPaymentData.setPayeeNicknameHint(contentMap.get("CRB_600").get("Txt_CRB600_PayeeNickname"));
                                accountDetailsPaymentData.setTransDateLabel(contentMap.get("CRB_600").get("Lbl_CRB600_TransDate"));
                                accountDetailsPaymentData.setMessageText(contentMap.get("CRB_600").get("Txt_Message"));
                                accountDetailsPaymentData.setPayButtonLabel(contentMap.get("CRB_600").get("Btn_CRB600_Pay"));
                                accountDetailsPaymentData.setPotLabel(contentMap.get("CRB_600").get("Txt_CRB600_POT"));
                                accountDetailsPaymentData.setReasonOfPayment(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_ReasonofPymt", contentMap, EMPTY));
                                accountDetailsPaymentData.setReasonOfPaymentLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_ReasonofPymtLabel", contentMap, EMPTY));
                                accountDetailsPaymentData.setReasonOfPaymentTooltipTitle(PaymentUtils.getMapValueOrDefault("CRB_600", "Hdr_ReasonOfPaytooltip_600_ReasonOfPay", contentMap, EMPTY));
                                accountDetailsPaymentData.setReasonOfPaymentTooltipDesc(PaymentUtils.getMapValueOrDefault("CRB_600", "Hdr_ReasonOfPaytooltip_600_ReasonDesc", contentMap, EMPTY));
                                accountDetailsPaymentData.setSelectLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_Select", contentMap, EMPTY));
                                accountDetailsPaymentData.setChangeLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_ChangeBtn", contentMap, EMPTY));
                                accountDetailsPaymentData.setFeesLabel(contentMap.get("CRB_600").get("Txt_CRB600_FEES"));
                                accountDetailsPaymentData.setCgtMessageDisplay(contentMap.get("CRB_600").get("Txt_CRB600_CGTMessageDisplay"));
                                accountDetailsPaymentData.setSwiftMessageDisplay(contentMap.get("CRB_600").get("Txt_CRB600_SwiftMessageDisplay"));
                                accountDetailsPaymentData.setRecurringRepeatLabel(contentMap.get("CRB_600").get("Lbl_SetRecurringRepeat"));
                                accountDetailsPaymentData.setOptionalLabel(contentMap.get("CRB_600").get("Lbl_Optional"));
                                accountDetailsPaymentData.setFeesDisplayText1(contentMap.get("CRB_600").get("Lbl_CRB600_FeesdisplayText1"));
                                accountDetailsPaymentData.setFeesDisplayText2(contentMap.get("CRB_600").get("Lbl_CRB600_FeesdisplayText2"));
                                accountDetailsPaymentData.setFeesDisplayText3(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_FeesdisplayText3", contentMap, EMPTY));
                                accountDetailsPaymentData.setFxContractRefLabel(contentMap.get("CRB_600").get("Lbl_CRB600_FXContractRef"));
                                accountDetailsPaymentData.setFxContractRefFooter(contentMap.get("CRB_600").get("Txt_CRB600_FXContractRefFooter"));
                                accountDetailsPaymentData.setMelmeVelLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB_MelmeVel", contentMap, EMPTY));
                                accountDetailsPaymentData.setFeesTooltipShared(contentMap.get("CRB_600").get("lbl_CRB600_FeesdisplayToolTip_SHARED"));
                                accountDetailsPaymentData.setFeesTooltipSource(contentMap.get("CRB_600").get("lbl_CRB600_FeesdisplayToolTip_SOURCE"));
                                accountDetailsPaymentData.setFeesTooltipBeneficiary(contentMap.get("CRB_600").get("lbl_CRB600_FeesdisplayToolTip_BENEFICIARY"));
                                accountDetailsPaymentData.setSelectOptionLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_Select", contentMap, EMPTY));
                                accountDetailsPaymentData.setSelectCodeLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_SelectCode", contentMap, EMPTY));
                                accountDetailsPaymentData.setAmountSendLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_AmtSend", contentMap, EMPTY));
                                accountDetailsPaymentData.setAmountReceiveLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_AmtReceive", contentMap, EMPTY));
                                accountDetailsPaymentData.setNicknameErrorLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_NicknameError", contentMap, EMPTY));
                                accountDetailsPaymentData.setChangeButtonLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_ChangeBtn", contentMap, EMPTY));
                                accountDetailsPaymentData.setTransDateHeader(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_TransDate", contentMap, EMPTY));
                                accountDetailsPaymentData.setTypeMessageHint(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_TypeMsgHere", contentMap, EMPTY));
                                accountDetailsPaymentData.setSelectPotLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_SelectPOT", contentMap, EMPTY));
                                accountDetailsPaymentData.setTimerAText(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_TimerA", contentMap, EMPTY));
                                accountDetailsPaymentData.setTimerBText(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_TimerB", contentMap, EMPTY));
                                accountDetailsPaymentData.setFxRateRefreshedText(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_FXRateHasRefreshed", contentMap, EMPTY));
                                accountDetailsPaymentData.setDisclaimerHeader(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_DisclaimerHdr", contentMap, EMPTY));
                                accountDetailsPaymentData.setDisclaimerContentA(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_DisclaimerContentA", contentMap, EMPTY));
                                accountDetailsPaymentData.setDisclaimerTncLink(PaymentUtils.getMapValueOrDefault("CRB_600", "Link_CRB600_DisclaimerTC", contentMap, EMPTY));
                                accountDetailsPaymentData.setDisclaimerContentB(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_DisclaimerContentB", contentMap, EMPTY));
                                accountDetailsPaymentData.setDisclaimerWebsiteText(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_DisclaimerWebsite", contentMap, EMPTY));
                                accountDetailsPaymentData.setTncHeader(PaymentUtils.getMapValueOrDefault("CRB_600", "Hdr_CRB600_TNC", contentMap, EMPTY));
                                // Link, phone and several limit texts in this block fall back to
                                // NONE instead of EMPTY; callers comparing against one default
                                // must allow for the other.
                                accountDetailsPaymentData.setTncPdfLink(PaymentUtils.getMapValueOrDefault("CRB_600", "Link_CRB600_TNC_PDF", contentMap, NONE));
                                accountDetailsPaymentData.setRefreshRateErrorHeader(PaymentUtils.getMapValueOrDefault("CRB_600", "Err_CRB600_RefreshFXRateHdr", contentMap, EMPTY));
                                accountDetailsPaymentData.setRefreshRateErrorContent(PaymentUtils.getMapValueOrDefault("CRB_600", "Err_CRB600_RefreshFXRateCon", contentMap, EMPTY));
                                accountDetailsPaymentData.setPreviousRate(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_PreviousRate", contentMap, EMPTY));
                                accountDetailsPaymentData.setNewRate(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_NewRate", contentMap, EMPTY));
                                accountDetailsPaymentData.setStillProceedText(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_StillProceed", contentMap, EMPTY));
                                accountDetailsPaymentData.setNoThanksLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_NoThanks", contentMap, EMPTY));
                                accountDetailsPaymentData.setProceedLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_Proceed", contentMap, EMPTY));
                                accountDetailsPaymentData.setTransferModeSwift(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_TransferMode_SWIFT", contentMap, EMPTY));
                                accountDetailsPaymentData.setTransferModeCgt(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_TransferMode_CGT", contentMap, NONE));
                                accountDetailsPaymentData.setTotalDebitLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_TotalDebitAmount", contentMap, EMPTY));
                                accountDetailsPaymentData.setTotalCreditLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_TotalCreditAmount", contentMap, EMPTY));
                                accountDetailsPaymentData.setRemarkNoFeeText(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_RemarkNoFee", contentMap, EMPTY));
                                accountDetailsPaymentData.setAvailableBalanceLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_From_Account_AvblBalance", contentMap, EMPTY));
                                accountDetailsPaymentData.setFeesTitle(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_Fees", contentMap, EMPTY));
                                accountDetailsPaymentData.setWillBeDeductedText(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_WillBeDeducted", contentMap, EMPTY));
                                accountDetailsPaymentData.setBorneByMeLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_BorneByMe", contentMap, EMPTY));
                                accountDetailsPaymentData.setOverDailyLimitError(PaymentUtils.getMapValueOrDefault("CRB_600", "Err_CRB600_OverDailyLimit", contentMap, EMPTY));
                                accountDetailsPaymentData.setOverDailyLimitTextA(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_OverDailyLimitA", contentMap, NONE));
                                accountDetailsPaymentData.setOverDailyLimitTextB(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_OverDailyLimitB", contentMap, NONE));
                                accountDetailsPaymentData.setOverDailyLimitTextC(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_OverDailyLimitC", contentMap, NONE));
                                accountDetailsPaymentData.setOverDailyLimitTextD(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_OverDailyLimitD", contentMap, NONE));
                                accountDetailsPaymentData.setLocalCitiPhoneLink(PaymentUtils.getMapValueOrDefault("CRB_600", "Link_CRB600_LocalCitiPhone", contentMap, NONE));
                                accountDetailsPaymentData.setPhoneNumber1(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_PhoneNumber1", contentMap, NONE));
                                accountDetailsPaymentData.setPhoneNumber2(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_PhoneNumber2", contentMap, NONE));
                                accountDetailsPaymentData.setOverDailyLimitCloseLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_OverDailyLimitClose", contentMap, EMPTY));
                                accountDetailsPaymentData.setBankNumberLink(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_BankNumberLink", contentMap, EMPTY));
                                accountDetailsPaymentData.setBankNameLink(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_BankNameLink", contentMap, EMPTY));
                                accountDetailsPaymentData.setDisclaimerWebsiteLink(PaymentUtils.getMapValueOrDefault("CRB_600", "Link_CRB600_DisclaimerWebsite", contentMap, NONE));
                                accountDetailsPaymentData.setSubPotLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_SubPOT", contentMap, EMPTY));
                                accountDetailsPaymentData.setSelectSubPotLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_SelectSubPOT", contentMap, EMPTY));
                                accountDetailsPaymentData.setSetRecurringLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "lbl_CRB600_SetRecurring", contentMap, EMPTY));
                                accountDetailsPaymentData.setFxScheduleRateError(PaymentUtils.getMapValueOrDefault("CRB_600", "Err_CRB600_FXTransactionScheRate", contentMap, EMPTY));
                                accountDetailsPaymentData.setFxRateNote(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_FXRateNote", contentMap, EMPTY));
                                accountDetailsPaymentData.setCancelLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_Cancel", contentMap, EMPTY));
                                accountDetailsPaymentData.setRepeatsText(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_Repeats", contentMap, EMPTY));
                                accountDetailsPaymentData.setRepeatsFromText(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_RepeatsFrom", contentMap, EMPTY));
                                accountDetailsPaymentData.setUntilText(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_Until", contentMap, EMPTY));
                                accountDetailsPaymentData.setUntilCancelledText(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_UntilCancelled", contentMap, EMPTY));
                                accountDetailsPaymentData.setResidencyStatusLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_YourResidencyStatus", contentMap, EMPTY));
                                accountDetailsPaymentData.setResidencyStatusTooltip(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_YourResidencyStatusToolTip", contentMap, EMPTY));
                                accountDetailsPaymentData.setResidentLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_Resident", contentMap, EMPTY));
                                accountDetailsPaymentData.setNonResidentLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_NonResident", contentMap, EMPTY));
                                accountDetailsPaymentData.setRecipientResidencyLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_RecipientResidencyStatus", contentMap, EMPTY));
                                accountDetailsPaymentData.setRecipientResidencyTooltip(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_RecipientResidencyStatusToolTip", contentMap, EMPTY));
                                accountDetailsPaymentData.setSelectRecipientResidencyLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_SelectRecipientResidency", contentMap, EMPTY));
                                accountDetailsPaymentData.setTradingRateLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB_TradingRate", contentMap, EMPTY));
                                accountDetailsPaymentData.setMonthlyLimitError(PaymentUtils.getMapValueOrDefault("CRB_600", "Err_CRB600_MonthlyLimit", contentMap, EMPTY));
                                accountDetailsPaymentData.setMonthlyLimitTextA(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_MonthlyLimitA", contentMap, EMPTY));
                                accountDetailsPaymentData.setMonthlyLimitTextB(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_MonthlyLimitB", contentMap, NONE));
                                accountDetailsPaymentData.setMonthlyLimitTextC(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_MonthlyLimitC", contentMap, NONE));
                                accountDetailsPaymentData.setMonthlyLimitTextD(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_MonthlyLimitD", contentMap, EMPTY));
                                accountDetailsPaymentData.setMonthlyLimitCloseLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_MonthlyLimitClose", contentMap, EMPTY));
                                // The cut-off dialog texts are collected on their own object and
                                // attached to the payment data before the accessibility labels are
                                // built.
                                cutOffDialog.setTitle(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_CutOffTimeExceededTitle", contentMap, EMPTY));
                                cutOffDialog.setDescription(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_CutOffTimeExceededDesc", contentMap, EMPTY));
                                cutOffDialog.setCloseLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_CloseButtonProceed", contentMap, EMPTY));
                                cutOffDialog.setCancelLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_CutOffTimeCancel", contentMap, EMPTY));
                                accountDetailsPaymentData.setCutOffDialog(cutOffDialog);
                                // Accessibility strings get a separate nested holder attached to
                                // the same payment data object.
                                AccountDetails2.AccessibilityLabels accessibilityLabels = new AccountDetails2.AccessibilityLabels();
                                accessibilityLabels.setBackLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "A11y_CRB600_Back", contentMap, EMPTY));
                                accessibilityLabels.setButtonLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "A11y_CRB600_Button", contentMap, EMPTY));
                                accessibilityLabels.setChangeLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "A11y_CRB600_Change", contentMap, EMPTY));
                                accessibilityLabels.setCloseLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "A11y_CRB600_Close", contentMap, EMPTY));
                                accessibilityLabels.setDateToolTipLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "A11y_CRB600_DateDisplayToolTip", contentMap, EMPTY));
                                accessibilityLabels.setAccountEndsWithLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "A11y_CRB600_Account_Number_Ends_With", contentMap, EMPTY));
                                accessibilityLabels.setExchangeRateArrowLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "A11y_CRB600_ExchangeRateArrow", contentMap, EMPTY));
                                accessibilityLabels.setPageTitlePrefix(PaymentUtils.getMapValueOrDefault("CRB_600", "A11y_CRB600_PageTitlePrefix", contentMap, EMPTY));
                                accessibilityLabels.setToggleOnLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "A11y_CRB600_ToggleOnTxt", contentMap, EMPTY));
                                accessibilityLabels.setToggleOffLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "A11y_CRB600_ToggleOffTxt", contentMap, EMPTY));
                                accountDetailsPaymentData.setAccessibilityLabels(accessibilityLabels);

                                accountDetailsPaymentData.setDailyLimitHeader(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_Dailylimitexceeded_Header", contentMap, EMPTY));
                                accountDetailsPaymentData.setDailyLimitBody(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_Dailylimitexceeded_Body", contentMap, EMPTY));
                                // The proceed and cancel labels are stored twice from the same
                                // keys, here and again through setProceedButtonText and
                                // setCancelButtonText further down.
                                accountDetailsPaymentData.setProceedButtonLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Btn_CRB600_Proceed", contentMap, EMPTY));
                                accountDetailsPaymentData.setCancelButtonLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Btn_CRB600_Cancel", contentMap, EMPTY));
                                accountDetailsPaymentData.setInternationalFeesLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_InternationalFees", contentMap, EMPTY));
                                accountDetailsPaymentData.setFeeAmountText(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_FeeAmount", contentMap, EMPTY));
                                accountDetailsPaymentData.setFeeAmountSourceText1(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_FeeAmountDisplayTextSource1", contentMap, EMPTY));
                                accountDetailsPaymentData.setFeeAmountSourceText2(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_FeeAmountDisplayTextSource2", contentMap, EMPTY));
                                accountDetailsPaymentData.setFeeAmountBeneficiaryText1(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_FeeAmountDisplayTextBeneficiary1", contentMap, EMPTY));
                                accountDetailsPaymentData.setFeeAmountBeneficiaryText2(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_FeeAmountDisplayTextBeneficiary2", contentMap, EMPTY));
                                accountDetailsPaymentData.setFeeAmountSharedText1(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_FeeAmountDisplayTextShared1", contentMap, EMPTY));
                                accountDetailsPaymentData.setFeeAmountSharedText2(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_FeeAmountDisplayTextShared2", contentMap, EMPTY));
                                accountDetailsPaymentData.setInternationalFeesTooltipHeader(PaymentUtils.getMapValueOrDefault("CRB_600", "Hdr_CRB600_InternationalFeesToolTip", contentMap, EMPTY));
                                accountDetailsPaymentData.setInternationalFeesTooltipText(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_InternationalFeesToolTip", contentMap, EMPTY));
                                accountDetailsPaymentData.setExchangeRateRefreshText(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_ExchangeRateRefresh", contentMap, EMPTY));
                                accountDetailsPaymentData.setYouAreSendingLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_YouAreSending", contentMap, EMPTY));
                                accountDetailsPaymentData.setRecipientGetsLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_RecepientGets", contentMap, EMPTY));
                                accountDetailsPaymentData.setPreviousAmount(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_PreviousAmount", contentMap, EMPTY));
                                accountDetailsPaymentData.setNewAmount(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_NewAmount", contentMap, EMPTY));
                                accountDetailsPaymentData.setProceedButtonText(PaymentUtils.getMapValueOrDefault("CRB_600", "Btn_CRB600_Proceed", contentMap, EMPTY));
                                accountDetailsPaymentData.setCancelButtonText(PaymentUtils.getMapValueOrDefault("CRB_600", "Btn_CRB600_Cancel", contentMap, EMPTY));

                                // esms content
                                accountDetailsPaymentData.setLimitSmsError(PaymentUtils.getMapValueOrDefault("CRB_600", "Err_CRB600_LimiteSMS", contentMap, EMPTY));
                                accountDetailsPaymentData.setEsmsContentA(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_eSMSContentA", contentMap, EMPTY));
                                accountDetailsPaymentData.setEsmsContentB(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_eSMSContentB", contentMap, EMPTY));
                                accountDetailsPaymentData.setEsmsContentC(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_eSMSContentC", contentMap, EMPTY));
                                accountDetailsPaymentData.setEsmsContentD1(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_eSMSContentD1", contentMap, EMPTY));
                                accountDetailsPaymentData.setEsmsContentD2(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_eSMSContentD2", contentMap, EMPTY));
                                accountDetailsPaymentData.setEsmsPhoneLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_PhoneNumber", contentMap, EMPTY));
                                accountDetailsPaymentData.setEsmsCancelLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_eSMSCancel", contentMap, EMPTY));
                                accountDetailsPaymentData.setEsmsContinueLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_eSMSContinue", contentMap, EMPTY));
                                accountDetailsPaymentData.setEsmsContent(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_eSMSContent", contentMap, EMPTY));
                                accountDetailsPaymentData.setHybridAddressLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_HybridAddress", contentMap, EMPTY));

                                // chargeOption/Fee labels
                                accountDetailsPaymentData.setTtFeeOurNonCpc(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_TT_FEE_OUR_NonCPC", contentMap, EMPTY));
                                accountDetailsPaymentData.setTtFeeOurCpc(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_TT_FEE_OUR_CPC", contentMap, EMPTY));
                                accountDetailsPaymentData.setTtFeeBeneficiaryCpc(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_TT_FEE_BENEFICIARY_CPC", contentMap, EMPTY));
                                accountDetailsPaymentData.setTtFeeSharedCpc(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_TT_FEE_SHARED_CPC", contentMap, EMPTY));
                                accountDetailsPaymentData.setTtFeeBeneficiaryNonCpc(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_TT_FEE_BENEFICIARY_NonCPC", contentMap, EMPTY));
                                accountDetailsPaymentData.setTtFeeSharedNonCpc(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_TT_FEE_SHARED_NonCPC", contentMap, EMPTY));

                                // Correspondent fee labels use the same OUR, BENEFICIARY and
                                // SHARED suffixes with CPC and NonCPC variants as the TT fee
                                // labels above; only the two default fee texts fall back to NONE.
                                accountDetailsPaymentData.setCorresFeeBeneficiaryNonCpc(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_Corres_Fee_BENEFICIARY_NonCPC", contentMap, EMPTY));
                                accountDetailsPaymentData.setCorresFeeSharedNonCpc(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_Corres_Fee_SHARED_NonCPC", contentMap, EMPTY));
                                accountDetailsPaymentData.setCorresFeeBeneficiaryCpc(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_Corres_Fee_BENEFICIARY_CPC", contentMap, EMPTY));
                                accountDetailsPaymentData.setCorresFeeSharedCpc(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_Corres_Fee_SHARED_CPC", contentMap, EMPTY));
                                accountDetailsPaymentData.setCorresFee(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_Corres_Fee", contentMap, EMPTY));
                                accountDetailsPaymentData.setCorresFeeOurNonCpc(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_Corres_Fee_OUR_NonCPC", contentMap, EMPTY));
                                accountDetailsPaymentData.setCorresFeeOurCpc(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_Corres_Fee_OUR_CPC", contentMap, EMPTY));
                                accountDetailsPaymentData.setDefaultCorrespondentFee(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_Default_Correspondent_Fee", contentMap, NONE));
                                accountDetailsPaymentData.setDefaultTtFee(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_Default_TT_Fee", contentMap, NONE));
                                accountDetailsPaymentData.setCorresFeeBenShaValue(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_Corres_Fee_BEN_SHA_Value", contentMap, EMPTY));
                                accountDetailsPaymentData.setFeesCorresFee(PaymentUtils.getMapValueOrDefault("CRB_600", "Txt_CRB600_FEES_Corres_Fee", contentMap, EMPTY));
                                accountDetailsPaymentData.setWaivedLabel(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_Waived", contentMap, EMPTY));
                                // Runs after putAll because it reads the VO page from contentMap,
                                // and before paymentData is posted so the map is ready when
                                // observers react.
                                loadVoCodeMap();
                                // Posted only after every field is set; a JSONException earlier in
                                // the block skips this post entirely.
                                paymentData.post(accountDetailsPaymentData);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Disposing after the first payload stops any further emissions from
                            // reaching this observer.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Stream errors are absorbed; contentJson and contentMap keep whatever
                            // they held before.
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });

        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads from the PnT_PoT_310 page, not CRB_600, with the caller's fallback.
     */
    @Override
    public String getDefaultValue(String defaultValue, String key) {
        return PaymentUtils.getMapValueOrDefault("PnT_PoT_310", key, contentMap, defaultValue);
    }

    /**
     * Takes the default first and the key second; the one-argument getLabel takes only the key and
     * defaults to EMPTY.
     */
    @Override
    public String getLabel(String defaultResult, String key) {
        return PaymentUtils.getMapValueOrDefault("CRB_600", key, contentMap, defaultResult);
    }

    /**
     * Packs the POT drawer texts into a FourTextHolder: header in the third slot, body label in
     * the second, button in the fourth, with the first slot left unset.
     */
    @Override
    public FourTextHolder getRepository() {
        FourTextHolder holder = new FourTextHolder();
        holder.setThird(PaymentUtils.getMapValueOrDefault("CRB_600", "Hdr_CRB600_POT_Drawer", contentMap, EMPTY));
        holder.setSecond(PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_POT_Drawer", contentMap, EMPTY));
        holder.setFourth(PaymentUtils.getMapValueOrDefault("CRB_600", "Btn_CRB600_POT_Drawer", contentMap, EMPTY));
        return holder;
    }

    @Override
    public String getPlaceholder(String key) {
        return PaymentUtils.getMapValueOrDefault("CRB_600", key, contentMap, EMPTY);
    }

    /**
     * Returns the current map object itself; because loadVoCodeMap assigns a new map, a reference
     * taken earlier keeps the old entries.
     */
    public Map<String,String> getVoCodeMap() {
        return voCodeMap;
    }

    /**
     * These VO labels read the page named by voPurposeCode rather than CRB_600.
     */
    public String getVoSearchLabel() {
        return PaymentUtils.getMapValueOrDefault(voPurposeCode, "Txt_CBWL620_SearchVOCode", contentMap, EMPTY);
    }

    public String getVoCodeHeader() {
        return PaymentUtils.getMapValueOrDefault(voPurposeCode, "Hdr_CRB620_VOCode", contentMap, EMPTY);
    }

    public String getVoCancelLabel() {
        return PaymentUtils.getMapValueOrDefault(voPurposeCode, "Link_CRB620_Cancel", contentMap, EMPTY);
    }
    public String getInstantTransferMessage() { return PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_InstantTransferMessage", contentMap, EMPTY);
    }
    /**
     * Builds the key by appending the route code, so route R1 reads Lbl_CRB600_RouteCode_R1; a
     * missing key yields EMPTY.
     */
    public String getRouteCodeLabel(String routeCode) {
        return PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_RouteCode_" + routeCode, contentMap, EMPTY);
    }
    /**
     * Looks for a route-specific message first, with the route from resolveRouteCode; when that
     * lookup gives a non-empty string, every [maxCount] placeholder is replaced by characterCount.
     * Otherwise the generic Lbl_CRB600_MessageContentCustom text is used with the same
     * substitution. Example: route text "Max [maxCount] chars" and a count of 140 give "Max 140
     * chars".
     */
    public String buildCustomMessage(int characterCount, PaymentPreConfirmationData preconfirmationData) {
        String desc = PaymentUtils.getMapValueOrDefault("CRB_600", "Lbl_CRB600_MessageContentCustom_" + resolveRouteCode(preconfirmationData), this.contentMap, NONE);
        if(!desc.isEmpty()){
            return desc.contains("[maxCount]")?desc.replace("[maxCount]",String.valueOf(characterCount)):desc;
        }else{
            return getLabelFromCrbPage("Lbl_CRB600_MessageContentCustom").replace("[maxCount]",String.valueOf(characterCount));
        }
    }

    /**
     * Ad hoc requests with route details use that route's code; saved-payee requests, and ad hoc
     * ones without route details, use the default route code; null data yields NONE.
     */
    private String resolveRouteCode(PaymentPreConfirmationData preconfirmationData) {
        String remittanceRoute;
        if (preconfirmationData != null) {
            if (preconfirmationData.isAdhoc() && preconfirmationData.getRouteDetail() != null) {
                remittanceRoute = preconfirmationData.getRouteDetail().getRouteCode();
            } else {
                remittanceRoute = preconfirmationData.getDefaultRouteCode();
            }
        } else {
            remittanceRoute = NONE;
        }
        return remittanceRoute;
    }

    private AdhocPaymentRequest.PayeeAddress fillRouteLines(ArrayList<String> addressLines,AdhocPaymentRequest.PayeeAddress payeeAddress) {
        if(!addressLines.isEmpty()){
            switch (addressLines.size()){
                case 3:
                    if(!TextUtils.isEmpty(addressLines.get(2))){
                        payeeAddress.setAddressLine3(addressLines.get(2));
                    }
                case 2:
                    if(!TextUtils.isEmpty(addressLines.get(1))){
                        payeeAddress.setAddressLine2(addressLines.get(1));
                    }
                case 1:
                    if(!TextUtils.isEmpty(addressLines.get(0))){
                        payeeAddress.setAddressLine1(addressLines.get(0));
                    }
                    break;
                default:
                    return payeeAddress;
            }
        }
        return payeeAddress;
    }

    public AdhocPaymentRequest.PayeeAddress splitIntoLines(String input, AdhocPaymentRequest.PayeeAddress payeeAddress) {
        ArrayList<String> lines = new ArrayList<>();
        int length = PaymentUtils.getAddressFieldMaxLength(ruleConfig);
        int fromIndex = 0;
        while (fromIndex < input.length()) {
            int endIndex = Math.min(fromIndex + length, input.length());
            String line = input.substring(fromIndex, endIndex).trim();
            lines.add(line);
            fromIndex += length;
        }
        return fillRouteLines(lines,payeeAddress);
    }

    /**
     * Parses the CRB_VOCODE_List entry of the VO page as a JSON object of string to string, so
     * {"A":"Alpha"} gives one entry mapping A to Alpha. A missing or empty entry leaves the
     * current map, and malformed JSON is logged with the map unchanged, since the field is
     * assigned only after fromJson returns.
     */
    private void loadVoCodeMap() {
        String voCodeContent = PaymentUtils.getMapValueOrDefault(voPurposeCode, "CRB_VOCODE_List", contentMap, null);
        if (!TextUtils.isEmpty(voCodeContent)) {
            try {
                voCodeMap = gson.fromJson(voCodeContent, new TypeToken<HashMap<String, String>>(){}.getType());
            } catch (JsonSyntaxException e) {
                Logger2.error("VOCodeMapFromContent", e.getMessage());
            }
        }
    }
}
