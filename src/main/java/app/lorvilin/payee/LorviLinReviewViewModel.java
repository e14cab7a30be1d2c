/*
 * Drives a proxy transfer's review step: preprocess() turns pre-confirmation data and a chosen
 * schedule into a PayeeTransferRequest, sends it through the repository on the IO scheduler and
 * posts the outcome on the main thread. confirm() later sends a ControlFlowRequest with a control
 * flow id supplied by the caller. The proxy id type saved during the last preprocess is shared
 * state that picks the operation for both calls, so preprocess must come first. loadPaymentContent
 * stores the screen text that buildRequest reads for tooltips, and it posts that text as an
 * AccountDetails2. Rule config lookups decide proxy id prefixes and whether a payee may be saved.
 */
package app.lorvilin.payee;

import app.billpay.messages.FourTextHolder;

import app.payment.qr.PaymentUtils;

import app.payment.viewmodel.PaymentViewModel2;

import app.transfer.request2.ControlFlowRequest;
import app.transfer.request2.PayeeTransferRequest;

import rules.RulesManager;

import app.bridge.StorageSession;

import common.LiveEvent;
import common.SchedulerProvider;

import constants.PaymentConstants;

import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.lorvilin.data.manager.ILorviLinRepository;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersConfirmationResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersPreprocessResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.FutureDatedTransaction;
import com.renvetro.mobile.payment.transfer.p2p.data.request.StandingInstruction;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import app.content.ContentApi;

import app.logging2.Logger2;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.core.Observable;

/**
 * This is the view model for the LorviLin review screen. It builds and sends the preprocess
 * request, then the confirmation, and it loads the screen's text. Results and errors are posted
 * through LiveEvents, and an error may be null.
 */
public class LorviLinReviewViewModel extends PaymentViewModel2 {
    /**
     * Each preprocess call ends in one post to either this event or preprocessError, and in both
     * cases timerStarted is then posted true.
     */
    private LiveEvent<AccountProxyTransfersPreprocessResponse> preprocessResult = new LiveEvent();
    private LiveEvent<ApplicationException> preprocessError = new LiveEvent();
    /**
     * Confirmation outcomes follow the preprocess pair: each confirm call ends in one post to this
     * event or to confirmationError, with no timer post.
     */
    private LiveEvent<AccountProxyTransfersConfirmationResponse> confirmationResult = new LiveEvent();
    private LiveEvent<ApplicationException> confirmationError = new LiveEvent();
    private String proxyAccountType;
    /**
     * Kept alongside the instance passed to super so that the preprocess and confirmation calls
     * here can reach the repository directly.
     */
    private ILorviLinRepository lorviLinRepository2;
    /**
     * In the shown code gson41 and ruleSource are used only by loadPaymentsConfig to read the
     * payments rule config.
     */
    private Gson gson41;
    private RulesManager ruleSource;
    /**
     * Stays null until loadPaymentContent's onNext runs. getContent returns it as it is, so a
     * buildRequest call made before loading ends in that method's catch block.
     */
    private JSONObject content5;
    protected StorageSession delegate;

    public JSONObject getContent() {
        return content5;
    }

    public String getContentKey() {
        // The same literal is the section key for every label lookup in loadPaymentContent and the
        // object that buildRequest reads from content5.
        return "LorviLin_Review_600";
    }

    public LorviLinReviewViewModel(StorageSession delegate, Gson gson, RulesManager ruleSource, ContentApi contentApi, ILorviLinRepository lorviLinRepository) {
        super(delegate, gson, ruleSource, contentApi, lorviLinRepository);
        // Passes every dependency to the superclass and also keeps its own references to the
        // storage session, Gson, rules source and repository; the content API is handed only to
        // the superclass.
        this.delegate = delegate;
        gson41 = gson;
        this.ruleSource = ruleSource;
        lorviLinRepository2 = lorviLinRepository;
    }

    /**
     * Classifies a payment by date and recurrence. Any non-null selection data gives
     * FUTURE_DATE_RECURRING, whatever it holds. Otherwise cal is compared with the current day by
     * year, month and Calendar.DATE, which is the same field as DAY_OF_MONTH. For example, with no
     * recurring data a cal set to today returns IMMEDIATE and one set to tomorrow returns
     * FUTURE_DATE. cal is read only in that non-recurring branch, where it must be non-null.
     */
    public String getTransactionType(Calendar cal, PaymentRecurringSelectionData paymentRecurringSelectionData) {
        Calendar marker = Calendar.getInstance();
        String transactionType;
        if (paymentRecurringSelectionData == null) {
            if (cal.get(Calendar.YEAR) == marker.get(Calendar.YEAR) && cal.get(Calendar.MONTH) == marker.get(Calendar.MONTH) && cal.get(Calendar.DATE) == marker.get(Calendar.DATE)) {
                transactionType = "IMMEDIATE";
            } else {
                transactionType = "FUTURE_DATE";
            }
        } else {
            transactionType = "FUTURE_DATE_RECURRING";
        }
        return transactionType;
    }

    /**
     * These four events are created with the view model and never reassigned, so observers can
     * subscribe once.
     */
    public LiveEvent<AccountProxyTransfersPreprocessResponse> getPreprocessResult() {
        return preprocessResult;
    }

    public LiveEvent<ApplicationException> getPreprocessError() {
        return preprocessError;
    }

    public LiveEvent<AccountProxyTransfersConfirmationResponse> getConfirmationResult() {
        return confirmationResult;
    }

    public LiveEvent<ApplicationException> getConfirmationError() {
        return confirmationError;
    }

    /**
     * The request is built at once on the calling thread, because requestPreprocess calls
     * populateRequest before anything subscribes. The network call then runs on the IO scheduler
     * and callbacks arrive on the main thread. doOnSubscribe turns loading on and doFinally turns
     * it off after either success or error. The subscription is added to the container from
     * getCompositeDisposable() rather than kept in a field.
     */
    public void preprocess(PaymentPreConfirmationData paymentPreConfirmationData, boolean isAddPayee, FutureDatedTransaction futureDatedTransaction, StandingInstruction standingInstruction, PaymentRecurringSelectionData paymentRecurringSelectionData, Calendar selectedDate) {
        Disposable disposable = requestPreprocess(paymentPreConfirmationData, isAddPayee, futureDatedTransaction, standingInstruction, paymentRecurringSelectionData, selectedDate)
                .doOnSubscribe(e -> onPreprocessStart(e))
                .doFinally(() -> onPreprocessComplete())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(response -> onPreprocessSuccess(response), err -> onPreprocessFailure(err));
        getCompositeDisposable().add(disposable);
    }

    /**
     * Picks tooltip text from the LorviLin_Review_600 object in content5 by priority: detail
     * tooltip first, then a passed cut-off time, then a transactionType of FAST_PAYMENT, then an
     * over-daily-limit flag. Only the first true case is used, passing index 1, 2, 3 or 5 to
     * PaymentUtils.buildTooltipContent, and the other parameters do not affect the result. If no
     * case applies, or the content is missing or lacks the key, the holder constructed on the next
     * line is returned and any exception is logged.
     */
    @Override
    public FourTextHolder buildRequest(int transitionType, boolean isTooltip, boolean isDetailTooltip, boolean isCutOffTimePassed, String transactionType, boolean isOverDailyLimit, PaymentPreConfirmationData paymentPreConfirmationData) {
        FourTextHolder fourTextHolder = new FourTextHolder();
        try {
            JSONObject labels = getContent().getJSONObject("LorviLin_Review_600");
            if (isDetailTooltip) {
                fourTextHolder = PaymentUtils.buildTooltipContent(labels, 1);
            } else if (isCutOffTimePassed) {
                fourTextHolder = PaymentUtils.buildTooltipContent(labels, 2);
            } else if (TextUtils.equals(transactionType, "FAST_PAYMENT")) {
                fourTextHolder = PaymentUtils.buildTooltipContent(labels, 3);
            } else if (isOverDailyLimit) {
                fourTextHolder = PaymentUtils.buildTooltipContent(labels, 5);
            }
        } catch (Exception e) {
            Logger2.error("LorviLinReviewAndConfirmViewmodel",e.getMessage());
        }
        return fourTextHolder;
    }

    /**
     * All four conditions must hold: the data is present, the data's own add-payee flag is set,
     * the caller's isCanAddPayee is true, and a save-payee rule exists for the proxy id type. For
     * example, add-payee data whose type has no matching rule entry returns false even when
     * isCanAddPayee is true.
     */
    public boolean isRecurringAllowed(PaymentPreConfirmationData paymentPreConfirmationData, boolean isCanAddPayee) {
        return paymentPreConfirmationData != null && paymentPreConfirmationData.isAddPayee() && isCanAddPayee && isPayeeRuleEnabled(paymentPreConfirmationData.getProxyIdType());
    }

    /**
     * The mobile branch always calls the with-add-payee preprocess, whatever either add-payee flag
     * says. The other branch lets the data's isAddPayee decide.
     */
    private Observable<ApiResponseWrapperAlt<AccountProxyTransfersPreprocessResponse>> requestPreprocess(PaymentPreConfirmationData paymentPreConfirmationData, boolean isAddPayee, FutureDatedTransaction futureDatedTransaction, StandingInstruction standingInstruction, PaymentRecurringSelectionData paymentRecurringSelectionData, Calendar selectedDate) {
        PayeeTransferRequest request = populateRequest(paymentPreConfirmationData, isAddPayee, futureDatedTransaction, standingInstruction, paymentRecurringSelectionData, selectedDate);
        Observable<ApiResponseWrapperAlt<AccountProxyTransfersPreprocessResponse>> responseObservable;
        if (isLorviLinMobile()) {
            responseObservable = lorviLinRepository2.accountProxyTransfersPreprocessWithAddPayee(request);
        } else {
            responseObservable = callPreprocessService(paymentPreConfirmationData, request);
        }
        return responseObservable;
    }

    /**
     * Uses paymentPreConfirmationData.isAddPayee(), not the isAddPayee argument given to
     * preprocess, so the endpoint follows the data even if the two disagree; the argument only
     * controls the nickname and enrollment flag in populateRequest.
     */
    private Observable<ApiResponseWrapperAlt<AccountProxyTransfersPreprocessResponse>> callPreprocessService(PaymentPreConfirmationData paymentPreConfirmationData, PayeeTransferRequest request) {
        Observable<ApiResponseWrapperAlt<AccountProxyTransfersPreprocessResponse>> responseObservable;
        if (paymentPreConfirmationData.isAddPayee()) {
            responseObservable = lorviLinRepository2.accountProxyTransfersPreprocessWithAddPayee(request);
        } else {
            responseObservable = lorviLinRepository2.accountProxyTransfersPreprocess(request);
        }
        return responseObservable;
    }

    /**
     * Fills the request in three stages: common fields copied from the data, payee fields when a
     * payee is being added, then the schedule decided by selectedDate and the recurring selection.
     */
    private PayeeTransferRequest populateRequest(PaymentPreConfirmationData paymentPreConfirmationData, boolean isAddPayee, FutureDatedTransaction futureDatedTransaction, StandingInstruction standingInstruction, PaymentRecurringSelectionData paymentRecurringSelectionData, Calendar selectedDate) {
        // This field decides isLorviLinMobile(), which picks the request path here and the
        // operation in confirm(). It must be set before buildPreprocessRequest on the next line.
        // It keeps the type of the last preprocess, so confirm() follows that call, and before any
        // preprocess it is null and the non-mobile branch is used.
        proxyAccountType = paymentPreConfirmationData.getProxyIdType();
        // The constructor arguments chosen inside buildPreprocessRequest depend on the
        // proxyAccountType set just above; the setters below fill in the body.
        PayeeTransferRequest request = buildPreprocessRequest(paymentPreConfirmationData);
        request.setProxyPaymentType(paymentPreConfirmationData.getProxyPaymentType());
        request.setSourceAccountId(paymentPreConfirmationData.getSourceAccountId());
        request.setTransactionAmount(String.valueOf(paymentPreConfirmationData.getTransactionAmount()));
        // A currency indicator of exactly "M" selects the local currency code, and any other
        // value, including null, selects the foreign code. Calling equals on the literal keeps a
        // null indicator from throwing.
        request.setTransactionCurrencyCode("M".equals(paymentPreConfirmationData.getCurrencyIndicator()) ? paymentPreConfirmationData.getLocalCurrencyCode() : paymentPreConfirmationData.getForeignCurrencyCode());
        request.setTransferCurrencyIndicator("SOURCE_ACCOUNT_CURRENCY");
        // This is the default schedule type. The block further down always overwrites it.
        request.setPaymentScheduleType("IMMEDIATE");
        // getProxyIdType() is dereferenced here, so it must be non-null. Only PROMPT_PAY_MOBILE
        // ids are normalised and re-prefixed, using the payment type as the rule code; any other
        // type sends the id unchanged.
        if (paymentPreConfirmationData.getProxyIdType().equals("PROMPT_PAY_MOBILE")) {
            String proxyId = normalizeProxyId(paymentPreConfirmationData.getPaymentType(), paymentPreConfirmationData.isAddPayee(), paymentPreConfirmationData.getProxyId());
            request.setProxyAccountId(buildProxyAccountId(paymentPreConfirmationData.getPaymentType(), paymentPreConfirmationData.isAddPayee(), proxyId));
        } else {
            request.setProxyAccountId(paymentPreConfirmationData.getProxyId());
        }
        // The type is sent as received, while the id set above may have been normalised and
        // prefixed.
        request.setProxyAccountIdType(paymentPreConfirmationData.getProxyIdType());
        request.setRemarks(paymentPreConfirmationData.getRemarks());
        request.setChargeBearer(paymentPreConfirmationData.getChargeBearer());
        request.setBillReferenceNumber(paymentPreConfirmationData.getBillReferenceNumber());
        request.setAdditionalBillReferenceNumber(paymentPreConfirmationData.getAdditionalBillReferenceNumber());
        request.setPayeeId(paymentPreConfirmationData.getPayeeId());
        // The bank name is set only when present; otherwise the request's field is left untouched.
        if (paymentPreConfirmationData.getBankName() != null)
            request.setBankName(paymentPreConfirmationData.getBankName());
        if (futureDatedTransaction != null) {
            request.setFutureDatedTransaction(futureDatedTransaction);
        }
        // The isAddPayee argument, not the data's flag, decides whether the nickname and the
        // enrollment flag are sent.
        if (isAddPayee) {
            request.setPayeeNickName(paymentPreConfirmationData.getPayeeNickName());
            request.setPayeeEnrollmentFlag(true);
        }
        // Schedule choice, traced case by case. A selectedDate of today gives IMMEDIATE and keeps
        // any futureDatedTransaction set above. A later or null date with no recurring selection
        // gives FUTURE_DATE and sets futureDatedTransaction again, to null if the argument was
        // null. A later or null date with recurring selected gives FUTURE_DATE_RECURRING. isToday
        // treats a null selectedDate as not today.
        if (isToday(selectedDate)) {
            request.setPaymentScheduleType("IMMEDIATE");
        } else if (paymentRecurringSelectionData == null || !paymentRecurringSelectionData.isRecurring()) {
            request.setPaymentScheduleType("FUTURE_DATE");
            request.setFutureDatedTransaction(futureDatedTransaction);
        } else if (paymentRecurringSelectionData.isRecurring()) {
            request.setPaymentScheduleType("FUTURE_DATE_RECURRING");
            // The recurring case replaces any passed futureDatedTransaction with a new instance
            // carrying only a blank schedule date. It adds the standing instruction only when one
            // was given.
            FutureDatedTransaction ferchancha = new FutureDatedTransaction();
            ferchancha.setScheduleDate("");
            request.setFutureDatedTransaction(ferchancha);
            if (standingInstruction != null)
                request.setStandingInstruction(standingInstruction);
        }
        return request;
    }

    /**
     * Normalises a mobile proxy id in two steps. First, leading zeros are removed, but the
     * lookahead (?!$) keeps one digit, so "0081" becomes "81" and "000" becomes "0". Second, only
     * when the contacts config exists and both prefixes are non-empty, a leading secondary prefix
     * is stripped, or else a leading primary prefix. The secondary prefix is tested first, so it
     * wins when both match. Null or empty ids pass through unchanged.
     */
    private String normalizeProxyId(int ruleProxyTypeCode, boolean isAddPayee, String proxyId) {
        PaymentsRuleConfig.ContactsConfig contacts = getConfigForProxy(ruleProxyTypeCode, isAddPayee);
        if (!TextUtils.isEmpty(proxyId)) {
            proxyId = proxyId.replaceFirst("^0+(?!$)", PaymentConstants.DefaultStrings.emptyText);
        }
        if (contacts != null && !TextUtils.isEmpty(proxyId) && !TextUtils.isEmpty(contacts.getPrimaryPrefix()) && !TextUtils.isEmpty(contacts.getSecondaryPrefix())) {
            if (proxyId.startsWith(contacts.getSecondaryPrefix())) {
                // Take a secondary prefix of "99" as an example. "99812345678" strips to
                // "812345678", which has nine digits and is used. "991234" strips to "1234", and
                // because the whole id has only six characters the stripped value is kept even
                // with the check on. "9981234567890" strips to eleven digits, so with the check on
                // it becomes the last nine, "234567890".
                String strippedId = proxyId.substring(contacts.getSecondaryPrefix().length());
                // with the digit check on, a stripped number that is not nine digits long falls back to the last nine digits when the id has at least nine
                if (RuleUtils.isFeatureRuleEnable("lorviLinDigitCheck", ruleConfig) && strippedId.length() != 9 && proxyId.length() >= 9) {
                    proxyId = proxyId.substring(proxyId.length() - 9);
                } else {
                    proxyId = strippedId;
                }
            } else if (proxyId.startsWith(contacts.getPrimaryPrefix())) {
                proxyId = proxyId.substring(contacts.getPrimaryPrefix().length());
            }
        }

        return proxyId;
    }

    /**
     * Builds the final account id from the default prefix. With prefix "99" and id "812345678" the
     * result is "99812345678" in both modes, and with no prefix the id is returned unchanged. When
     * a payee is being added and the id is null or empty, the result is the prefix alone, or the
     * empty-text constant if there is no prefix either.
     */
    private String buildProxyAccountId(int ruleProxyTypeCode, boolean isAddPayee, String proxyId) {
        String prefix = getProxyPrefix(ruleProxyTypeCode, isAddPayee);
        if (isAddPayee) {
            if (!TextUtils.isEmpty(proxyId)) {
                if (!TextUtils.isEmpty(prefix)) {
                    return prefix + proxyId;
                } else {
                    return proxyId;
                }
            } else {
                return TextUtils.isEmpty(prefix) ? PaymentConstants.DefaultStrings.emptyText : prefix;
            }
        } else {
            if (!TextUtils.isEmpty(prefix)) {
                return prefix + proxyId;
            } else {
                return proxyId;
            }
        }
    }

    /**
     * Must follow a preprocess, because the operation in the request depends on the
     * proxyAccountType left by the last populateRequest. Loading is turned on here, and the
     * success, failure and complete callbacks each turn it off.
     */
    public void confirm(String controlFlowId, boolean isAddPayee) {
        ControlFlowRequest request = buildTransferRequest(isAddPayee);
        request.setControlFlowId(controlFlowId);
        setIsLoading(true);
        lorviLinRepository2.accountProxyTransfersConfirmationAsync(request, response -> onConfirmSuccess(response), err -> onConfirmFailure(err), () -> onConfirmComplete());
    }

    /**
     * Both branches use the same proxypay service and path; only the operation name differs. The
     * mobile type always uses the with-add-payee operation, and otherwise isAddPayee chooses it.
     */
    private ControlFlowRequest buildTransferRequest(boolean isAddPayee) {
        ControlFlowRequest request;
        if (isLorviLinMobile()) {
            request = new ControlFlowRequest("proxypay", "accountProxyTransferWithAddPayee", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers");
        } else {
            request = new ControlFlowRequest("proxypay", getTransferOperation(isAddPayee), "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers");
        }
        return request;
    }

    private String getTransferOperation(boolean isAddPayee) {
        return isAddPayee ? "accountProxyTransferWithAddPayee" : "accountProxyTransfer";
    }

    /**
     * Returns the contacts default prefix, or null when the config, its contacts or the prefix is
     * missing. buildProxyAccountId treats null like an empty prefix through TextUtils.isEmpty.
     */
    private String getProxyPrefix(int ruleProxyTypeCode, boolean isAddPayee) {
        PaymentsRuleConfig.ContactsConfig contacts = getConfigForProxy(ruleProxyTypeCode, isAddPayee);
        if (contacts != null && contacts.getDefaultPrefix() != null) {
            return contacts.getDefaultPrefix();
        } else {
            return null;
        }
    }

    /**
     * A null config from getConfig yields null contacts, and both callers check for that.
     */
    private PaymentsRuleConfig.ContactsConfig getConfigForProxy(int ruleProxyTypeCode, boolean isAddPayee) {
        PaymentsRuleConfig.ContactsConfig contacts = null;
        final PaymentsRuleConfig config = getConfig(ruleProxyTypeCode, isAddPayee);
        if (config != null) {
            contacts = config.getContacts();
        }
        return contacts;
    }

    /**
     * The mobile type always gets the with-add-payee preprocess operation and path. Other types
     * pick both from the data's isAddPayee through getPreprocessOperation and getPreprocessPath,
     * so the operation and path always describe the same case.
     */
    private PayeeTransferRequest buildPreprocessRequest(PaymentPreConfirmationData paymentPreConfirmationData) {
        PayeeTransferRequest request;
        if (isLorviLinMobile()) {
            request = new PayeeTransferRequest("proxypay", "accountProxyTransfersPreprocessWithAddPayee", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/preprocess/adhocWithPayeeCreation");
        } else {
            request = new PayeeTransferRequest("proxypay", getPreprocessOperation(paymentPreConfirmationData), getPreprocessPath(paymentPreConfirmationData));
        }
        return request;
    }

    private boolean isLorviLinMobile() {
        return proxyAccountType != null && proxyAccountType.equals("PROMPT_PAY_MOBILE");
    }

    private String getPreprocessPath(PaymentPreConfirmationData paymentPreConfirmationData) {
        return paymentPreConfirmationData.isAddPayee() ? "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/preprocess/adhocWithPayeeCreation" : "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/preprocess";
    }

    private String getPreprocessOperation(PaymentPreConfirmationData paymentPreConfirmationData) {
        return paymentPreConfirmationData.isAddPayee() ? "accountProxyTransfersPreprocessWithAddPayee" : "accountProxyTransfersPreprocess";
    }

    private void onPreprocessStart(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    /**
     * A null wrapper, or one whose inner response reports failure, posts a null error instead of
     * data. timerStarted is posted here and in onPreprocessFailure, so it fires after every
     * preprocess result or failure.
     */
    private void onPreprocessSuccess(ApiResponseWrapperAlt response) throws Throwable {
        if (response != null && response.getResponse().isSuccess()) {
            preprocessResult.post((AccountProxyTransfersPreprocessResponse) response.getResponseData());
        } else {
            preprocessError.post(null);
        }
        timerStarted.post(true);
    }

    /**
     * Only ApplicationException instances reach observers; any other throwable becomes a null
     * error.
     */
    private void onPreprocessFailure(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            preprocessError.post((ApplicationException) throwable);
        } else {
            preprocessError.post(null);
        }
        timerStarted.post(true);
    }

    private void onPreprocessComplete() throws Throwable {
        setIsLoading(false);
    }

    /**
     * A null wrapper, a null inner response or an unsuccessful one posts a null error. Loading is
     * turned off before either post.
     */
    private void onConfirmSuccess(ApiResponseWrapperAlt response) throws Throwable {
        setIsLoading(false);
        if (response != null && response.getResponse() != null && response.getResponse().isSuccess()) {
            confirmationResult.post((AccountProxyTransfersConfirmationResponse) response.getResponseData());
        } else {
            confirmationError.post(null);
        }
    }

    /**
     * Works like onPreprocessFailure without the timer post: an ApplicationException is passed on
     * and anything else becomes null.
     */
    private void onConfirmFailure(Throwable throwable) throws Throwable {
        setIsLoading(false);
        if (throwable instanceof ApplicationException) {
            confirmationError.post((ApplicationException) throwable);
        } else {
            confirmationError.post(null);
        }
    }

    /**
     * Loading may already be off from the success or failure handler; turning it off again leaves
     * it off.
     */
    private void onConfirmComplete() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Looks up the transfer code in the new-payee display values and returns that entry's
     * save-payee flag. A missing config, table or entry gives false.
     */
    private boolean isPayeeRuleEnabled(String transferCode) {
        PaymentsRuleConfig.TransferTypeConfig transferTypeConfig = getRuleTable();
        PaymentsRuleConfig.DisplayValuesConfig findRule = findRuleEntry(transferCode, transferTypeConfig);
        if (findRule != null) {
            return findRule.isSavePayeeSupported();
        }
        return false;
    }

    private PaymentsRuleConfig.TransferTypeConfig getRuleTable() {
        PaymentsRuleConfig rule = loadPaymentsConfig();
        if ((rule != null) && (rule.getNewPayee() != null) && (rule.getNewPayee().getTransferTypeConfig() != null)) {
            return rule.getNewPayee().getTransferTypeConfig();
        }
        return null;
    }

    /**
     * Loads the rule config again on every call rather than caching it, passing 19 and true
     * through to PaymentUtils unchanged.
     */
    private PaymentsRuleConfig loadPaymentsConfig() {
        return PaymentUtils.loadPaymentRuleConfig(19, true, ruleSource, gson41);
    }

    /**
     * Returns the first entry whose key equals the code ignoring case, so "prompt_pay_mobile"
     * matches a "PROMPT_PAY_MOBILE" key. A null table, null display list or null code gives null.
     * Each key reached must be non-null, because equalsIgnoreCase is called on it.
     */
    private PaymentsRuleConfig.DisplayValuesConfig findRuleEntry(String transferCode, PaymentsRuleConfig.TransferTypeConfig transferTypeConfig) {
        if ((transferTypeConfig != null) && (transferTypeConfig.getDisplayValues() != null) && (transferCode != null)) {
            for (PaymentsRuleConfig.DisplayValuesConfig displayEntry : transferTypeConfig.getDisplayValues()) {
                if (displayEntry.getKey().equalsIgnoreCase(transferCode)) {
                    return displayEntry;
                }
            }
        }
        return null;
    }

    /**
     * Compares year, month and day of month with the current time from Calendar.getInstance, in
     * the default time zone. Time of day is ignored, so 23:59 today still counts as today. A null
     * date is never today, which sends populateRequest to its future-dated branches.
     */
    private boolean isToday(Calendar Selecteddate) {
        Calendar cal = Calendar.getInstance();
        if (Selecteddate != null)
            return Selecteddate.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && Selecteddate.get(Calendar.MONTH) == cal.get(Calendar.MONTH) && Selecteddate.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH);
        else
            return false;
    }

    /**
     * Fetches the payments content on the IO scheduler and handles it on the main thread. The
     * observer disposes itself after the first onNext, onError or onComplete, so only the first
     * emission is used. The catch covers checked exceptions thrown while the chain is built;
     * failures after subscription arrive in onError.
     */
    @Override
    public void loadPaymentContent() {
        try {
            contentProvider.getContent("payments").observeOn(SchedulerProvider.mainThread()).subscribeOn(SchedulerProvider.io()).subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject response) {
                    try {
                        // Nested lookups take the object under "content" when it is present.
                        // content5 keeps that object too, and buildRequest reads from it.
                        JSONObject map = response.has("content") ? response.getJSONObject("content") : response;
                        // The content map is merged into, not replaced, so keys from earlier loads
                        // stay unless they are overwritten. Every label below is read from this
                        // merged map rather than from content5.
                        content.putAll(CommonBaseViewModel.toNestedMap(map));
                        content5 = map;

                        // Each label is looked up under the LorviLin_Review_600 section with the
                        // default-text constant as fallback, so a missing key gives that constant,
                        // not null. The terms PDF link falls back to the empty-text constant
                        // instead.
                        AccountDetails2 accountListing = new AccountDetails2();
                        AccountDetails2.CutOffDialog cutOffDialog5 = new AccountDetails2.CutOffDialog();


                        accountListing.setReviewAndConfirmLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Lbl_PromtPay_Review_600_ReviewNConfirm", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setAmountHeader(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Hdr_PromtPay_Review_600_Amount", content, PaymentConstants.DefaultStrings.defaultText));

                        accountListing.setReviewToText(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_LorviLin_Review_600_reviewTo", content, PaymentConstants.DefaultStrings.defaultText));

                        accountListing.setFromLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Lbl_LorviLin_Review_600_From", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setMaskedSymbol(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_MaskedSymbol", content, PaymentConstants.DefaultStrings.defaultText));

                        accountListing.setNicknameLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_LorviLin_Review_600_nickname", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setNicknameValue(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_LorviLin_Review_600_nickname", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setBillerServiceName(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_LorviLin_Review_600_BillerServiceName", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setBillerAccountName(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_LorviLin_Review_600_BillerAccountName", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setBeneficiaryName(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_LorviLin_Review_600_beneficiaryName", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setBeneficiaryBankName(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_LorviLin_Review_600_beneficiaryBankName", content, PaymentConstants.DefaultStrings.defaultText));

                        accountListing.setRecurringLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Lbl_LorviLin_Review_600_SetRecurring", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setWhenLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_LorviLin_Review_600_When", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setWhenValue(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_LorviLin_Review_600_When", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setRepeatsFromLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_LorviLin_Review_600_RepeatsFrom", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setRepeatsLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_LorviLin_Review_600_Repeats", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setRepeatsUntilLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_LorviLin_Review_600_RepeatsUntil", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setUntilCancelledLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_LorviLin_Review_600_UntilCancelled", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setDisclaimer(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_LorviLin_Review_600_Disclaimer", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setDisclaimerTnc(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Lbl_LorviLin_Review_600_DisclaimerTNC", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setTncPdfLink(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Link_LorviLin600_TNC_PDF", content, PaymentConstants.DefaultStrings.emptyText));
                        accountListing.setChangeDateImage(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Img_LorviLin_Review_600_ChangeDate", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setRepeatsValue(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_LorviLin_Review_600_Repeats", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setDisclaimerTncLink(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Lbl_LorviLin_Review_600_DisclaimerTNC", content, PaymentConstants.DefaultStrings.defaultText));

                        cutOffDialog5.setCutOffTitle(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Err_LorviLin_Review_600_CutOffTime", content, PaymentConstants.DefaultStrings.defaultText));
                        // The message joins part A, a space and part B; a missing part still
                        // contributes its fallback constant.
                        cutOffDialog5.setCutOffMessage(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_LorviLin_Review_600_CutOffTimeA", content, PaymentConstants.DefaultStrings.defaultText).concat(" " + PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_LorviLin_Review_600_CutOffTimeB", content, PaymentConstants.DefaultStrings.defaultText)));
                        cutOffDialog5.setCloseButtonLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Lbl_LorviLin_Review_600_CloseButtonProceed", content, PaymentConstants.DefaultStrings.defaultText));
                        cutOffDialog5.setCancelButtonLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Lbl_LorviLin_Review_600_CutOffTimeCancel", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setCutOffDialog(cutOffDialog5);
                        accountListing.setOverDailyLimit(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Err_LorviLin_Review_600_OverDailyLimit", content, PaymentConstants.DefaultStrings.defaultText));

                        accountListing.setTransferLimitContent(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_LorviLin_Review_600_TransferLimitContent", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setOverDailyLimitB(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_LorviLin_Review_600_OverDailyLimitB", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setOverDailyLimitC(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_LorviLin_Review_600_OverDailyLimitC", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setOverDailyLimitD(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_LorviLin_Review_600_OverDailyLimitD", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setLocalCitiPhoneLink(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Link_LorviLin_Review_600_LocalCitiPhone", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setPhoneNumber1(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_LorviLin_Review_600_PhoneNumber1", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setPhoneNumber2(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_LorviLin_Review_600_PhoneNumber2", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setTransferLimitClose(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Lbl_LorviLin_Review_600_TransferLimitClose", content, PaymentConstants.DefaultStrings.defaultText));

                        accountListing.setPayLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Lbl_LorviLin_Review_600_Pay", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setPayeeListLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Lbl_LorviLin_Review_600_payeeList", content, PaymentConstants.DefaultStrings.defaultText));
                        accountListing.setImmediateFastTooltip(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Lbl_Immediate_FAST_Tooltip_Content", content, PaymentConstants.DefaultStrings.defaultText));

                        // paymentData receives the finished object only if every lookup above
                        // succeeded; an exception skips the post and is only logged.
                        paymentData.post(accountListing);
                    } catch (Exception e) {
                        Logger2.error("Error in fetching lorvilin content",e.getMessage());
                    }
                    // Disposing here stops the observer after one content payload, even if the
                    // source would emit more.
                    dispose();
                }
                @Override
                public void onError(Throwable e) {
                    Logger2.error("Error in fetching lorvilin content",e.getMessage());
                    dispose();
                }
                @Override
                public void onComplete() {
                    // Completion is logged through the error logger and then disposes, the same as
                    // onError.
                    Logger2.error("Error in fetching lorvilin content");
                    dispose();
                }
            });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }
}
