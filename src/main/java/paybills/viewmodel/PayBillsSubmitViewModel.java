/*
 * Prepares and submits bill payments: builds a BillPaymentRequest for one-off bills or a
 * BillPaymentRequest2 for recurring ones and sends it through BillPaymentService. The showProgress
 * and useOnBackground flags decide where results go. showProgress drives confirmFlag and posts
 * successes to taldaVanPrimary. Background mode drives the loading state. With neither flag,
 * successes go to taldaVanFallback. requestPreConfirmation sends a ControlFlowRequest whose
 * callbacks set timerStarted and post confirmationResult or confirmError. loadPaymentContent fills
 * values, paymentData and taldaVanJson, and getDefaultValue and buildRequest read them, so content
 * must load first. Content keys are the StringIndexer strings, named by their index.
 */
package paybills.viewmodel;

import paybills.api.BillPaymentService;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import app.payment.qr.PaymentUtils;

import rules.RulesManager;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import common.LiveEvent;
import common.SchedulerProvider;

import app.payment.viewmodel.PaymentViewModel2;

import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentRequest2;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentPreConfirmationResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.FutureDatedTransaction;
import com.renvetro.mobile.payment.transfer.p2p.data.request.StandingInstruction;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import core.ApiConfig;

import app.content.ContentApi;

import app.billpay.messages.FourTextHolder;

import app.logging2.Logger2;

import app.bridge.StorageSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kdkj.strings.StringIndexer;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.disposables.Disposable;

public class PayBillsSubmitViewModel extends PaymentViewModel2 {
    /**
     * Source of every network call here: fetchPreConfirmation, fetchPreConfirmationDetails and
     * submitPayment.
     */
    private BillPaymentService paymentRepository5;
    /**
     * Section key, then field key, then text. populatePaymentData fills it, and getDefaultValue
     * reads section 1148 from it.
     */
    private ObservableMap<String, ObservableMap<String, String>> values = new ObservableArrayMap<>();

    // ===== Live events =====
    private LiveEvent<ApiResponseWrapperAlt<PaymentConfirmationResponse>> confirmationResult = new LiveEvent<>();

    /**
     * Background-mode success of submitRecurringPayment.
     */
    private LiveEvent<PaymentPreConfirmationResponse> taldaVanSuccess = new LiveEvent<>();
    /**
     * Success from either submission method when neither showProgress nor useOnBackground is set.
     */
    private LiveEvent<PaymentPreConfirmationResponse> taldaVanFallback = new LiveEvent<>();
    /**
     * Success from either submission method when showProgress is set. showProgress takes priority
     * over useOnBackground.
     */
    private LiveEvent<PaymentPreConfirmationResponse> taldaVanPrimary = new LiveEvent<>();
    /**
     * Background-mode success of submitBillPayment.
     */
    private LiveEvent<PaymentPreConfirmationResponse> taldaVanSecondary = new LiveEvent<>();

    /**
     * Raised for every failure. The loading state is cleared only when useOnBackground is true.
     */
    private LiveEvent<Throwable> errorEvent = new LiveEvent<>();
    private LiveEvent<ApplicationException> paymentError = new LiveEvent<>();
    /**
     * Set by onConfirmationError, and only for an ApplicationException.
     */
    private LiveEvent<ApplicationException> confirmError = new LiveEvent<>();
    private LiveEvent<ApplicationException> cancelError = new LiveEvent<>();
    private LiveEvent<FxResponse> fxResult = new LiveEvent<>();

    /**
     * Raw content from the last load, before section unwrapping. buildRequest reads its 1169
     * section. Null until a load succeeds.
     */
    private JSONObject taldaVanJson;

    /** Whether the review screen submits as soon as it opens (no setter is called yet: off). */
    private boolean directSubmit;

    public boolean isDirectSubmit() {
        return directSubmit;
    }

    public PayBillsSubmitViewModel(StorageSession storageSession,
                                   Gson mapper,
                                   RulesManager rulesManager,
                                   ContentApi contentLoader,
                                   ApiConfig apiConfig,
                                   BillPaymentService repository) {
        super(storageSession, mapper, rulesManager, contentLoader, apiConfig);
        this.paymentRepository5 = repository;
    }

    /**
     * Determines whether the given scheduled date falls on today's date.
     *
     * @param scheduledDate the date to check
     */
    private boolean isToday(Calendar scheduledDate) {
        // Compares the year, month and day fields, so the time of day is ignored. For example,
        // 00:01 and 23:59 on the current date both match. Each Calendar reads its fields in its
        // own time zone.
        Calendar today = Calendar.getInstance();
        return scheduledDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && scheduledDate.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && scheduledDate.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);
    }

    // ===== PAYMENT CONFIRMATION FLOW =====

    private void onConfirmationSuccess(ApiResponseWrapperAlt<PaymentConfirmationResponse> response) throws Throwable {
        // Order matters: timerStarted is set and loading is cleared before confirmationResult is
        // posted, so observers of the result see both already changed.
        timerStarted.setValue(true);
        setIsLoading(false);
        confirmationResult.setValue(response);
    }

    private void onConfirmationError(Throwable error) throws Throwable {
        setIsLoading(false);
        // Loading is cleared for any error, but only an ApplicationException reaches confirmError.
        // Any other throwable produces no event.
        if (error instanceof ApplicationException) {
            ApplicationException ex = (ApplicationException) error;
            confirmError.setValue(ex);
        }
    }

    private void onConfirmationComplete()  throws Throwable {
        // Clears loading on completion as well, matching the success and error callbacks.
        setIsLoading(false);
    }

    // ===== PAYMENT DATA POPULATION =====

    private void populatePaymentData(JSONObject jsonData)  throws Throwable {
        // Stored first, so buildRequest has the raw object even if a later lookup throws.
        taldaVanJson = jsonData;
        // Unwraps key 1130 when present and otherwise uses the top level. For example, {k1130:
        // {k1131: {...}}} yields the inner object.
        JSONObject paymentSection = jsonData.has(StringIndexer._getString("1130")) ? jsonData.getJSONObject(StringIndexer._getString("1130")) : jsonData;

        // Merges into values: sections with the same key are overwritten, and other sections from
        // earlier loads are kept.
        values.putAll(CommonBaseViewModel.toNestedMap(paymentSection));

        // All fields come from section 1131. If that section is missing, the chained get throws
        // before paymentData is set.
        AccountDetails2 accountDetails = new AccountDetails2();
        accountDetails.setText1132(values.get(StringIndexer._getString("1131")).get(StringIndexer._getString("1132")));
        accountDetails.setText1133(values.get(StringIndexer._getString("1131")).get(StringIndexer._getString("1133")));
        accountDetails.setText1134(values.get(StringIndexer._getString("1131")).get(StringIndexer._getString("1134")));
        accountDetails.setText1135(values.get(StringIndexer._getString("1131")).get(StringIndexer._getString("1135")));
        accountDetails.setText1136(values.get(StringIndexer._getString("1131")).get(StringIndexer._getString("1136")));
        accountDetails.setText1137(values.get(StringIndexer._getString("1131")).get(StringIndexer._getString("1137")));
        accountDetails.setText1138(values.get(StringIndexer._getString("1131")).get(StringIndexer._getString("1138")));
        accountDetails.setText1139(values.get(StringIndexer._getString("1131")).get(StringIndexer._getString("1139")));
        accountDetails.setText1140(values.get(StringIndexer._getString("1131")).get(StringIndexer._getString("1140")));
        accountDetails.setText1141(values.get(StringIndexer._getString("1131")).get(StringIndexer._getString("1141")));
        // Field 1138 is read a second time here, so setText1138 and setAltText1138 receive the
        // same text.
        accountDetails.setAltText1138(values.get(StringIndexer._getString("1131")).get(StringIndexer._getString("1138")));
        accountDetails.setText1142(values.get(StringIndexer._getString("1131")).get(StringIndexer._getString("1142")));
        accountDetails.setText1143(values.get(StringIndexer._getString("1131")).get(StringIndexer._getString("1143")));
        accountDetails.setText1144(values.get(StringIndexer._getString("1131")).get(StringIndexer._getString("1144")));
        accountDetails.setText1145(values.get(StringIndexer._getString("1131")).get(StringIndexer._getString("1145")));

        // Published once, after every field is filled, so observers never see a partly filled
        // AccountDetails2.
        paymentData.setValue(accountDetails);
    }

    // ===== ERROR LOGGING =====
    private static void logError(Throwable error) throws Throwable {
        Logger2.error(StringIndexer._getString("1146"));
    }

    // ===== PRE-CONFIRMATION FLOW =====

    private void onTaldaVanStart(boolean showProgress,
                                   boolean useOnBackground,
                                   Disposable disposable)  throws Throwable {
        // showProgress wins: with both flags true, only confirmFlag is set and the loading state
        // is left alone. With both false, nothing changes.
        if (showProgress) {
            confirmFlag.setValue(true);
        } else if (useOnBackground){
            setIsLoading(true);
        }
    }

    private void onTaldaVanFinally(boolean showProgress) throws Throwable {
        // Runs from doOnTerminate, so confirmFlag is reset after both success and error. The
        // background-mode loading flag is instead cleared inside the success and error handlers.
        if (showProgress) {
            confirmFlag.setValue(false);
        }
    }

    private void onTaldaVanSuccess(boolean showProgress, boolean useOnBackground,
                                     ApiResponseWrapperAlt<PaymentPreConfirmationResponse> response) throws Throwable {
        // Traced by flags (showProgress, useOnBackground): (true, any) posts to taldaVanPrimary
        // with no loading change. (false, true) clears loading, then posts to taldaVanSuccess.
        // (false, false) posts to taldaVanFallback. Each branch posts getResponseData(), not the
        // wrapper.
        if (showProgress) {
            taldaVanPrimary.setValue(response.getResponseData());
        } else if (useOnBackground){
            setIsLoading(false);
            taldaVanSuccess.setValue(response.getResponseData());
        } else {
            taldaVanFallback.setValue(response.getResponseData());
        }
    }

    private void onTaldaVanError(boolean useOnBackground, Throwable error) throws Throwable {
        // Errors are always reported. Only background mode clears the loading state.
        if (useOnBackground) {
            setIsLoading(false);
        }
        // Posted after loading is cleared, so in background mode an errorEvent observer already
        // sees loading off.
        errorEvent.setValue(error);
    }

    // ===== BILL SUBMISSION FLOW =====

    private void onBillStart(boolean showProgress, boolean useOnBackground,
                             Disposable disposable) throws Throwable {
        // Mirrors the pre-confirmation handlers, except that a background-mode success goes to
        // taldaVanSecondary. This lets observers tell a bill submission from a recurring one.
        if (showProgress) {
            confirmFlag.setValue(true);
        } else if (useOnBackground){
            setIsLoading(true);
        }
    }

    private void onBillFinally(boolean showProgress) throws Throwable {
        if (showProgress) {
            // Reset happens in doOnTerminate, which runs before the success or error handler, so
            // confirmFlag is already false when the result event is posted.
            confirmFlag.setValue(false);
        }
    }

    private void onBillSuccess(boolean showProgress, boolean useOnBackground,
                               ApiResponseWrapperAlt<PaymentPreConfirmationResponse> response) throws Throwable {
        if (showProgress) {
            taldaVanPrimary.setValue(response.getResponseData());
        } else if (useOnBackground){
            setIsLoading(false);
            taldaVanSecondary.setValue(response.getResponseData());
        } else {
            taldaVanFallback.setValue(response.getResponseData());
        }
    }

    private void onBillError(boolean useOnBackground, Throwable error) throws Throwable {
        if (useOnBackground) {
            setIsLoading(false);
        }
        // Shares errorEvent with the recurring flow, so an observer cannot tell from the event
        // alone which submission failed.
        errorEvent.setValue(error);
    }

    // ===== PUBLIC API METHODS =====

    public void submitBillPayment(BillPaymentRequest request, boolean showProgress, boolean useOnBackground) {
        // doOnSubscribe runs when subscribed, before any result arrives. The subscription is added
        // to the composite disposable, so disposing it cancels a pending call and none of the
        // handlers run afterwards.
        getCompositeDisposable().add(
                paymentRepository5.fetchPreConfirmation(request).subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.ui())
                        .doOnSubscribe(disposable -> onBillStart(showProgress, useOnBackground, disposable))
                        .doOnTerminate(() -> onBillFinally(showProgress))
                        .subscribe(
                                responseWrapper -> onBillSuccess(showProgress, useOnBackground, responseWrapper),
                                error -> onBillError(useOnBackground, error)
                        )
        );
    }

    /**
     * Fetches payment content from the content loader.
     */
    @Override
    public void loadPaymentContent() {
        // The try covers only building the subscription and catches the synchronous JSONException
        // or CitiContentException from getContent. Stream errors go to logError instead, and in
        // both cases values and paymentData are left as they were.
        try {
            getCompositeDisposable().add(
                    contentProvider.getContent(StringIndexer._getString("1147")).subscribeOn(SchedulerProvider.io())
                            .observeOn(SchedulerProvider.ui())
                            .subscribe(
                                    jsonData -> populatePaymentData(jsonData),
                                    error -> logError(error)
                            )
            );
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getDefaultValue(String defaultVal, String key) {
        // Looks up key in section 1148 through PaymentUtils.getMapValueOrDefault, with defaultVal
        // as the fallback argument. The section is present only after loadPaymentContent has
        // succeeded.
        return PaymentUtils.getMapValueOrDefault(StringIndexer._getString("1148"), key, values, defaultVal);
    }

    /**
     * Submits the final payment confirmation request (e.g., user confirms payment).
     * Sets loading state and observes success or error callbacks.
     */
    public void requestPreConfirmation(ControlFlowRequest request) {
        // Loading is set before the call. submitPayment then reports through
        // onConfirmationSuccess, onConfirmationError and onConfirmationComplete, each of which
        // clears loading.
        setIsLoading(true);
        paymentRepository5.submitPayment(request, this::onConfirmationSuccess, this::onConfirmationError, this::onConfirmationComplete);
    }

    /**
     * Builds the BillPaymentRequest object based on payee details,
     * recurring selection, remarks, and enrollment status.
     */
    public BillPaymentRequest buildPaybillRequest(PaymentPreConfirmationData paymentPrecofirmationData,
                                                  PaymentRecurringSelectionData recurringinfo,
                                                  Calendar sceduledDate, String remarks,
                                                  String payeeNickName, boolean isPayeeEnro,
                                                  FutureDatedTransaction futureDatedTransaction,
                                                  StandingInstruction standingInstruction) {
        BillPaymentRequest billPaymentRequest = new BillPaymentRequest(StringIndexer._getString("1151"), StringIndexer._getString("1149"), StringIndexer._getString("1150"));
        billPaymentRequest.setMerchantName(paymentPrecofirmationData.getMerchantName());
        // getInvoiceIdentifier() must be non-null, since its value is read unconditionally.
        billPaymentRequest.setCustomerMerchantReferenceId(paymentPrecofirmationData.getInvoiceIdentifier().getIdentifierValue());
        billPaymentRequest.setSourceAccountId(paymentPrecofirmationData.getSourceAccountId());
        billPaymentRequest.setMerchantNumber(paymentPrecofirmationData.getMerchantNumber());
        billPaymentRequest.setTransactionAmount(paymentPrecofirmationData.getTransactionAmount());
        // The currency sent depends on the indicator: when it equals string 1152 the transfer
        // currency code is used, otherwise the ordinary currency code. The indicator must be
        // non-null, because equals is called on it.
        billPaymentRequest.setTransactionCurrencyCode(paymentPrecofirmationData.getTransferCurrencyIndicator().equals(StringIndexer._getString("1152")) ? paymentPrecofirmationData.getTransferCurrencyCode() : paymentPrecofirmationData.getCurrencyCode());
        billPaymentRequest.setRemarks(remarks);

        //Merchant Invoice details handling
        BillPaymentRequest.InvoiceDetails futureDateInvoiceDetails = new BillPaymentRequest.InvoiceDetails();
        // When the type matches 1153 or 1154, ignoring case, the flat type and value fields are
        // used. Any other type, including null, takes both values from getInvoiceIdentifier(),
        // because equalsIgnoreCase(null) is false.
        if (StringIndexer._getString("1153").equalsIgnoreCase(paymentPrecofirmationData.getInvoiceIdentifierType()) || StringIndexer._getString("1154").equalsIgnoreCase(paymentPrecofirmationData.getInvoiceIdentifierType())) {
            futureDateInvoiceDetails.setInvoiceIdentifierType(paymentPrecofirmationData.getInvoiceIdentifierType());
            futureDateInvoiceDetails.setInvoiceIdentifierValue(paymentPrecofirmationData.getInvoiceIdentifierValue());
        } else {
            futureDateInvoiceDetails.setInvoiceIdentifierType(paymentPrecofirmationData.getInvoiceIdentifier().getIdentifierType());
            futureDateInvoiceDetails.setInvoiceIdentifierValue(paymentPrecofirmationData.getInvoiceIdentifier().getIdentifierValue());
        }
        List<BillPaymentRequest.InvoiceDetails> manyMerchentDetailsList = new ArrayList<>();
        manyMerchentDetailsList.add(futureDateInvoiceDetails);
        // The built one-element list is only a fallback: a non-empty merchant invoice list from
        // the input is sent as is. A null or empty one sends the single built entry.
        if(paymentPrecofirmationData.getMerchantInvoiceDetails() != null&&paymentPrecofirmationData.getMerchantInvoiceDetails().size()>0){
            billPaymentRequest.setMerchantInvoiceDetails(paymentPrecofirmationData.getMerchantInvoiceDetails());
        }else {
            billPaymentRequest.setMerchantInvoiceDetails(manyMerchentDetailsList);
        }
        // The same day gives schedule type 1155 with no future-dated block. Any other day gives
        // type 1156 and attaches the caller's futureDatedTransaction.
        if (isToday(sceduledDate)) {
            billPaymentRequest.setPaymentScheduleType(StringIndexer._getString("1155"));
        } else {
            billPaymentRequest.setPaymentScheduleType(StringIndexer._getString("1156"));
            billPaymentRequest.setFutureDatedTransaction(futureDatedTransaction);
        }
        String nickName = StringIndexer._getString("1157");
        // An enrolled payee carries the caller's nickname. Otherwise the flag is false and the
        // nickname is the fixed string 1157.
        if (isPayeeEnro) {
            BillPaymentRequest.PayeeDetails payeeDetails = new BillPaymentRequest.PayeeDetails();
            payeeDetails.setPayeeEnrollmentFlag(true);
            payeeDetails.setPayeeNickName(payeeNickName);
            billPaymentRequest.setBillPaymentPayee(payeeDetails);
        } else {
            BillPaymentRequest.PayeeDetails payeeDetails = new BillPaymentRequest.PayeeDetails();
            payeeDetails.setPayeeEnrollmentFlag(false);
            payeeDetails.setPayeeNickName(nickName);
            billPaymentRequest.setBillPaymentPayee(payeeDetails);
        }

        // Runs last, so a recurring selection overrides the type set above with 1158. It also
        // replaces any future-dated block with a new one whose schedule date is the string in
        // nickName, and attaches standingInstruction. For example, a recurring payment dated today
        // still ends as 1158. A null recurringinfo, or isRecurring() false, keeps the earlier
        // choice.
        if (recurringinfo != null && recurringinfo.isRecurring()) {
            billPaymentRequest.setPaymentScheduleType(StringIndexer._getString("1158"));
            FutureDatedTransaction futureDatedPaybills = new FutureDatedTransaction();
            futureDatedPaybills.setScheduleDate(nickName);
            billPaymentRequest.setFutureDatedTransaction(futureDatedPaybills);
            billPaymentRequest.setStandingInstruction(standingInstruction);
        }
        return billPaymentRequest;
    }

    // ===== LIVE EVENT GETTERS =====

    public LiveEvent<ApiResponseWrapperAlt<PaymentConfirmationResponse>> getConfirmationResult() {
        return confirmationResult;
    }

    public JSONObject getTaldaVanJson() {
        return taldaVanJson;
    }

    public LiveEvent<PaymentPreConfirmationResponse> getTaldaVanPrimary() {
        return taldaVanPrimary;
    }

    public boolean isOverrideAllowed(String accountKey, String currencyCode) {
        // The answer comes from the isOverrideAllowed feature rule in ruleConfig, read through
        // RuleUtils.isFeatureRuleEnable.
        return RuleUtils.isFeatureRuleEnable("isOverrideAllowed", ruleConfig);
    }

    public String getPaymentTypeCode() {
        return StringIndexer._getString("1159");
    }

    public LiveEvent<ApplicationException> getPaymentError() {
        return paymentError;
    }

    public String getScheduleLabel(Calendar sceduledDate, PaymentRecurringSelectionData recurringinfo) {
        Calendar today = Calendar.getInstance();
        String scheduleDate = null;
        // Any non-null recurringinfo gives 1162, even when isRecurring() is false, whereas the
        // request builders also check isRecurring(). Without a selection, the same-day test that
        // isToday uses picks 1160, and any other day picks 1161.
        if (recurringinfo == null) {
            if (sceduledDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && sceduledDate.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                    && sceduledDate.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)) {
                scheduleDate = StringIndexer._getString("1160");
            } else {
                scheduleDate = StringIndexer._getString("1161");
            }
        } else {
            scheduleDate = StringIndexer._getString("1162");
        }
        return scheduleDate;
    }

    public LiveEvent<ApplicationException> getConfirmError() {
        return confirmError;
    }

    public BillPaymentRequest2 buildRecurringRequest(PaymentPreConfirmationData paymentPrecofirmationData,
                                                     PaymentRecurringSelectionData recurringinfo,
                                                     Calendar sceduledDate, String remarks,
                                                     FutureDatedTransaction futureDatedTransaction,
                                                     StandingInstruction standingInstruction) {
        BillPaymentRequest2 billPaymentRequest2 = new BillPaymentRequest2(StringIndexer._getString("1165"), StringIndexer._getString("1163"), StringIndexer._getString("1164"));

        billPaymentRequest2.setSourceAccountId(paymentPrecofirmationData.getSourceAccountId());
        // Copied as is: here the indicator is not used to pick a currency code as in
        // buildPaybillRequest.
        billPaymentRequest2.setTransferCurrencyIndicator(paymentPrecofirmationData.getTransferCurrencyIndicator());
        billPaymentRequest2.setRemarks(remarks);
        billPaymentRequest2.setPayeeId(paymentPrecofirmationData.getPayeeId());
        billPaymentRequest2.setTransactionAmount(paymentPrecofirmationData.getTransactionAmount());

        //Merchant Invoice details handling
        List<BillPaymentRequest2.InvoiceDetail> manyMerchentDetailsList = new ArrayList<>();
        BillPaymentRequest2.InvoiceDetail invoiceDetails = new BillPaymentRequest2.InvoiceDetail();
        // Null or empty strings are stored as null, so "" and null produce the same entry.
        invoiceDetails.setInvoiceIdentifierValue(TextUtils.isEmpty(paymentPrecofirmationData.getInvoiceIdentifierValue()) ? null : paymentPrecofirmationData.getInvoiceIdentifierValue());
        invoiceDetails.setInvoiceIdentifierType(TextUtils.isEmpty(paymentPrecofirmationData.getInvoiceIdentifierType()) ? null : paymentPrecofirmationData.getInvoiceIdentifierType());
        manyMerchentDetailsList.add(invoiceDetails);
        // A non-empty payee invoice list from the input takes priority. A null or empty list sends
        // the one-element fallback built above.
        if(paymentPrecofirmationData.getPayeeInvoiceDetails() != null&&paymentPrecofirmationData.getPayeeInvoiceDetails().size()>0){
            billPaymentRequest2.setMerchantInvoiceDetails(paymentPrecofirmationData.getPayeeInvoiceDetails());
        }else {
            billPaymentRequest2.setMerchantInvoiceDetails(manyMerchentDetailsList);
        }

        // The same day gives type 1166. Any other day gives type 1167 and attaches
        // futureDatedTransaction.
        if (isToday(sceduledDate)) {
            billPaymentRequest2.setPaymentScheduleType(StringIndexer._getString("1166"));
        } else {
            billPaymentRequest2.setPaymentScheduleType(StringIndexer._getString("1167"));
            billPaymentRequest2.setFutureDatedTransaction(futureDatedTransaction);
        }
        // Recurring overrides the type with 1168. Unlike buildPaybillRequest, it keeps any
        // future-dated block set just above.
        if (recurringinfo != null && recurringinfo.isRecurring()) {
            billPaymentRequest2.setPaymentScheduleType(StringIndexer._getString("1168"));
            billPaymentRequest2.setStandingInstruction(standingInstruction);
        }
        return billPaymentRequest2;
    }

    // ===== ADDITIONAL LIVE EVENT GETTERS =====
    public LiveEvent<Throwable> getErrorEvent() {
        return errorEvent;
    }

    public LiveEvent<PaymentPreConfirmationResponse> getTaldaVanFallback() {
        return taldaVanFallback;
    }

    public LiveEvent<PaymentPreConfirmationResponse> getTaldaVanSuccess() {
        return taldaVanSuccess;
    }

    public LiveEvent<PaymentPreConfirmationResponse> getTaldaVanSecondary() {
        return taldaVanSecondary;
    }

    @Override
    public FourTextHolder buildRequest(int selectedPaytype, boolean isAdhoc, boolean selectedPrimary, boolean selectedSecondary, String selTransType, boolean isOtherTrxnType, PaymentPreConfirmationData preData) {
        FourTextHolder mutableObservableMap = new FourTextHolder();
        // Only pay type 102 produces tooltip content. Any other value returns the empty holder.
        if (selectedPaytype == 102) {
            try {
                // isAdhoc picks the payBillsAdhoc section over payBills. Before content loads,
                // taldaVanJson is null and the catch below turns the failure into the empty
                // holder.
                JSONObject value = isAdhoc ? getTaldaVanJson().getJSONObject(StringIndexer._getString("1169")).getJSONObject("payBillsAdhoc") : getTaldaVanJson().getJSONObject(StringIndexer._getString("1169")).getJSONObject("payBills");
                // The first true check wins: selectedPrimary gives variant 1, selectedSecondary 2,
                // FAST_PAYMENT 3, GIRO 4 and isOtherTrxnType 5. For example, both selections false
                // with selTransType "GIRO" gives 4. TextUtils.equals tolerates a null
                // selTransType, and no match falls through to the empty holder.
                if (selectedPrimary)
                    return PaymentUtils.buildTooltipContent(value,1);
                else if (selectedSecondary)
                    return PaymentUtils.buildTooltipContent(value,2);
                else if (TextUtils.equals(selTransType, "FAST_PAYMENT"))
                    return PaymentUtils.buildTooltipContent(value,3);
                else if (TextUtils.equals(selTransType, "GIRO"))
                    return PaymentUtils.buildTooltipContent(value,4);
                else if (isOtherTrxnType)
                    return PaymentUtils.buildTooltipContent(value,5);
            } catch (Exception e) {
                // Catches Exception broadly, so a JSONException from a missing key and any failure
                // inside buildTooltipContent both end in the empty holder after being logged under
                // tag 1170.
                Logger2.error(StringIndexer._getString("1170"), e.getMessage());
            }
        }
        return mutableObservableMap;
    }

    /**
     * Same flag handling as submitBillPayment, but a BillPaymentRequest2 goes through
     * fetchPreConfirmationDetails.
     */
    public void submitRecurringPayment(BillPaymentRequest2 request, boolean showProgress, boolean useOnBackground) {
        // Recurring submissions use the pre-confirmation handlers, so a background-mode success is
        // posted to taldaVanSuccess rather than taldaVanSecondary.
        getCompositeDisposable().add(
                paymentRepository5.fetchPreConfirmationDetails(request).subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.ui())
                        .doOnSubscribe(disposable -> onTaldaVanStart(showProgress, useOnBackground, disposable))
                        .doOnTerminate(() -> onTaldaVanFinally(showProgress))
                        .subscribe(
                                responseWrapper -> onTaldaVanSuccess(showProgress, useOnBackground, responseWrapper),
                                error -> onTaldaVanError(useOnBackground, error)
                        )
        );
    }
}
