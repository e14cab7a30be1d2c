/*
 * View model for the PayID review-and-confirm screen, which runs a two-step transfer. The first
 * step is a preprocess call that returns pre-confirmation data; the second is a confirm call keyed
 * by a control-flow id. Each step picks its API name by whether a payee is to be created along
 * with the transfer. Results and failures go out on separate LiveEvents for each step, and each
 * failure carries an ApplicationException when the throwable is one and null otherwise. The
 * inherited loading flag brackets both calls, and each pre-confirmation response or error also
 * posts true on the inherited timerStarted event.
 */
package payid;

import app.payment.qr.PaymentUtils;

import app.bridge.StorageSession;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;

import rules.RulesManager;

import payid.network.PayIdRepository;

import app.payment.viewmodel.PaymentViewModel2;

import app.payment.request.TransferRequest;

import constants.PaymentConstants;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentPreConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.payid.data.response.PaymentConfirmationResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;
import core.ApiConfig;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.core.Observable;

import android.text.TextUtils;

public class PayIdReviewViewModel extends PaymentViewModel2 {

    private PayIdRepository paymentService;
    private RulesManager repository;
    protected StorageSession view;
    private Gson gson31;

    /**
     * Pre-confirmation and confirmation each keep their result and their error on separate events,
     * so a null arriving on an error event still signals failure.
     */
    private LiveEvent<PaymentPreConfirmationResponse> preConfirmationResult = new LiveEvent<>();
    private LiveEvent<ApplicationException> preConfirmationError = new LiveEvent<>();
    private LiveEvent<PaymentConfirmationResponse> confirmationResult = new LiveEvent<>();
    private LiveEvent<ApplicationException> confirmationError = new LiveEvent<>();

    public final String contentKey = "PayID_600";

    public PayIdReviewViewModel(StorageSession view,
                                Gson gson2,
                                RulesManager rulesManager,
                                ContentApi repository2,
                                ApiConfig paymentService) {
        super(view, gson2, rulesManager, repository2, paymentService);
        this.paymentService = paymentService;
        gson31 = gson2;
        this.view = view;
        repository = rulesManager;
    }

    /**
     * Builds the preprocess request and routes it to the repository method that matches
     * createPayee. Both methods return the same response type.
     */
    private Observable<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>>
    createPreConfirmationCall(PaymentPreConfirmationData preConfirmationData,
                              boolean createPayee) {
        TransferRequest request = buildPreprocessRequest(preConfirmationData,
                createPayee);
        if (createPayee) {
            return paymentService.taldaVanPaymentAddPayee(request);
        } else {
            return paymentService.taldaVanPayment(request);
        }
    }


    private TransferRequest buildPreprocessRequest(PaymentPreConfirmationData data,
                                                   boolean createPayee) {
        // The API name and the path are chosen together. For example, createPayee true gives
        // transfersPreprocessWithAddPayee with the adhocWithPayeeCreation path.
        String api = createPayee ? "transfersPreprocessWithAddPayee"
                                 : "accountProxyTransfersPreprocess";

        String path = createPayee
                ? "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/preprocess/adhocWithPayeeCreation"
                : "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/preprocess";

        TransferRequest request = new TransferRequest("payID",
                api,path);

        request.setProxyPaymentType("PAY_ID_NPP");
        request.setSourceAccountId(data.getSourceAccountId());
        request.setTransactionAmount(String.valueOf(data.getTransactionAmount()));
        // A source account of type M is charged in its own currency. Any other type uses the
        // data's currency code.
        request.setTransactionCurrencyCode("M".equals(data.getSourceAccountType()) ? data.getSourceAccountCurrency() : data.getCurrencyCode());
        // Unlike the enter-amount screen, the amount here is always expressed in the destination
        // account's currency.
        request.setTransferCurrencyIndicator("DESTINATION_ACCOUNT_CURRENCY");
        request.setProxyAccountId(data.getProxyAccountId());
        request.setProxyAccountIdType(data.getProxyAccountIdType());

        // TextUtils.isEmpty is true for both null and empty strings, so a blank reference is never
        // set on the request.
        if (!TextUtils.isEmpty(data.getReference())) {
            request.setReference(data.getReference());
        }

        // The nickname and the add-payee flag are set only on the payee-creating path, matching
        // the API chosen above.
        if (createPayee) {
            request.setPayeeNickName(data.getPayeeNickName());
            request.setAddPayee(true);
        }

        // The bill reference is optional here and is read only when present.
        if (data.getBillReferenceData() != null) {
            request.setBillReferenceNumber(data.getBillReferenceData().getBillReferenceNumber());
        }

        if (!TextUtils.isEmpty(data.getRemarks())) {
            request.setRemarks(data.getRemarks());
        }

        return request;
    }

    /**
     * Passed as the third callback to confirmPayment. Like the response and error handlers, it
     * clears the loading flag.
     */
    private void hideLoading() throws Throwable {
        setIsLoading(false);
    }

    private void onConfirmationResponse(ApiResponseWrapperAlt<PaymentConfirmationResponse> response) throws Throwable {
        setIsLoading(false);
        // Also guards against a null inner response before reading its success status. Any failure
        // posts null on confirmationError.
        if (response == null || response.getResponse() == null || !response.getResponse().isSuccess()) {
            confirmationError.postValue(null);
        } else {
            confirmationResult.postValue(response.getResponseData());
        }
    }

    private void onConfirmationError(Throwable throwable) throws Throwable {
        setIsLoading(false);
        // Only an ApplicationException is forwarded as it is. Any other throwable becomes null, so
        // observers see a failure without detail.
        if (throwable instanceof ApplicationException) {
            confirmationError.postValue((ApplicationException) throwable);
        } else {
            confirmationError.postValue(null);
        }
    }

    /**
     * Takes the Disposable only to fit the consumer that doOnSubscribe expects. It turns the
     * loading flag on when the call is subscribed.
     */
    private void showLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    /**
     * Runs from doFinally, which RxJava calls after success or error and also on disposal, so
     * loading is cleared even if the call is disposed mid-flight.
     */
    private void hideLoadingOnFinish() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Clearing the loading flag is left to doFinally; this method only routes the data, or null,
     * to the matching event.
     */
    private void onPreConfirmationResponse(ApiResponseWrapperAlt<PaymentPreConfirmationResponse> response) throws Throwable {
        if (response == null || !response.getResponse().isSuccess()) {
            preConfirmationError.postValue(null);
        } else {
            preConfirmationResult.postValue(response.getResponseData());
        }
        // Posted after either outcome, so the timer starts whether or not pre-confirmation
        // succeeded.
        timerStarted.postValue(true);
    }

    private void onPreConfirmationError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            preConfirmationError.postValue((ApplicationException) throwable);
        } else {
            preConfirmationError.postValue(null);
        }
        timerStarted.postValue(true);
    }

    @Override
    public void loadPaymentContent() {
        try {
            // Uses the same fetch pattern as the enter-amount screen, except that a failed fetch
            // just disposes without posting. paymentData therefore receives nothing on error.
            contentProvider.getContent("payments")
                    .subscribeOn(SchedulerProvider.ioScheduler())
                    .observeOn(SchedulerProvider.mainScheduler())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            this.dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            this.dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            // Any exception inside the try is caught below and no labels are
                            // posted. An example is a content key that does not hold an object.
                            JSONObject contentSection = null;
                            try {
                                contentSection = jsonObject.has("content")
                                        ? jsonObject.getJSONObject("content")
                                        : jsonObject;

                                contentMap.putAll(CommonBaseViewModel.toNestedMap(contentSection));
                                AccountDetails2 accountDetails = new AccountDetails2();
                                accountDetails.setReviewConfirmHeader(PaymentUtils.getMapValueOrDefault("PayID_600", "Hdr_PayID600_ReviewConfirm", contentMap, PaymentConstants.DefaultStrings.defaults));
                                accountDetails.setToLabel(PaymentUtils.getMapValueOrDefault("PayID_600", "Lbl_PayID600_To", contentMap, PaymentConstants.DefaultStrings.defaults));
                                accountDetails.setFromLabel(PaymentUtils.getMapValueOrDefault("PayID_600", "Lbl_PayID600_From", contentMap, PaymentConstants.DefaultStrings.defaults));
                                accountDetails.setMessageLabel(PaymentUtils.getMapValueOrDefault("PayID_600", "Txt_PayID600_Message", contentMap, PaymentConstants.DefaultStrings.defaults));
                                accountDetails.setOptionalLabel(PaymentUtils.getMapValueOrDefault("PayID_600", "Lbl_PayID600_Optional", contentMap, PaymentConstants.DefaultStrings.defaults));
                                accountDetails.setPayLabel(PaymentUtils.getMapValueOrDefault("PayID_600", "Lbl_PayID600_Pay", contentMap, PaymentConstants.DefaultStrings.defaults));
                                // These two labels are upper-cased with the default locale before
                                // they are stored.
                                accountDetails.setSavePayeeListLabel(PaymentUtils.getMapValueOrDefault("PayID_600", "Lbl_PayID600_SavePayeeList", contentMap, PaymentConstants.DefaultStrings.defaults).toUpperCase());
                                accountDetails.setPayeeNicknameLabel(PaymentUtils.getMapValueOrDefault("PayID_600", "Lbl_PayID600_PayeeNickname", contentMap, PaymentConstants.DefaultStrings.defaults).toUpperCase());
                                accountDetails.setReferenceSchemeMandateLabel(PaymentUtils.getMapValueOrDefault("PayID_600", "Lbl_PayID600ReferenceNPPSchemeMandate", contentMap, PaymentConstants.DefaultStrings.defaults));
                                accountDetails.setReferenceTooltipTitle(PaymentUtils.getMapValueOrDefault("PayID_600", "Lbl_PayID600ToolTipRefNPPSchemeMandate", contentMap, PaymentConstants.DefaultStrings.defaults));
                                accountDetails.setReferenceTooltipContent(PaymentUtils.getMapValueOrDefault("PayID_600", "Lbl_PayID600ToolTipContentNPPSchemeMandate", contentMap, PaymentConstants.DefaultStrings.defaults));
                                accountDetails.setReferenceTooltipClose(PaymentUtils.getMapValueOrDefault("PayID_600", "Lbl_PayID600ToolTipCloseNPPSchemeMandate", contentMap, PaymentConstants.DefaultStrings.defaults));
                                paymentData.postValue(accountDetails);
                            } catch (Exception e) {
                                // content that fails to load is skipped
                            }
                            // Disposes after the first payload whether or not parsing succeeded,
                            // so later emissions are ignored.
                            this.dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    public LiveEvent<ApplicationException> getConfirmationErrorResult() {
        return confirmationError;
    }

    public LiveEvent<PaymentConfirmationResponse> getConfirmationResult() {
        return confirmationResult;
    }

    public LiveEvent<ApplicationException> getPreConfirmationError() {
        return preConfirmationError;
    }

    @Override
    public String getDefaultValue(String message, String name) {
        // Looks the name up in the PnT_PoT_310 section. It passes the caller's message where the
        // other lookups pass the shared defaults table.
        return PaymentUtils.getMapValueOrDefault("PnT_PoT_310", name,contentMap,message);
    }

    // A non-recurring transfer dated today is immediate
    public String resolveTransferType(Calendar selectedCalendar,
                                       PaymentRecurringSelectionData recurringSelection) {
        Calendar today = Calendar.getInstance();
        // Example: with no recurring selection, a date with today's year, month and day gives
        // IMMEDIATE, and any other day gives FUTURE_DATE. Any recurring selection gives
        // FUTURE_DATE_RECURRING without looking at the date. Fields are compared in each
        // calendar's own time zone, and today's calendar uses the device default.
        return recurringSelection == null
                ? (selectedCalendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                   && selectedCalendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                   && selectedCalendar.get(Calendar.DATE) == today.get(Calendar.DATE)
                   ? "IMMEDIATE"
                   : "FUTURE_DATE")
                : "FUTURE_DATE_RECURRING";
    }

    public LiveEvent<PaymentPreConfirmationResponse> getPreConfirmationResult() {
        return preConfirmationResult;
    }

    public void submitTransfer(String str,
                               boolean createPayee) {
        // Confirms the transfer identified by a control-flow id. createPayee selects the API name,
        // while the path stays the same for both.
        ControlFlowRequest request = new ControlFlowRequest("payID",
                createPayee
                        ? "accountProxyTransferWithAddPayee"
                        : "accountProxyTransfer",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers");
        request.setControlFlowId(str);
        // Loading is set before the call and cleared in each of the three callbacks passed below.
        setIsLoading(true);


        // Unlike submitPreConfirmation, no Disposable is held here, so subscription handling is
        // left to confirmPayment.
        paymentService.confirmPayment(request, this::onConfirmationResponse,
                this::onConfirmationError, this::hideLoading);
    }

    public void submitPreConfirmation(PaymentPreConfirmationData preConfirmationData,
                                      boolean createPayee) {
        // Repeated calls each start their own request.
        Disposable d = createPreConfirmationCall(preConfirmationData,
                createPayee)
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideLoadingOnFinish)
                .observeOn(SchedulerProvider.mainScheduler())
                .subscribeOn(SchedulerProvider.ioScheduler())
                .subscribe(
                        response -> onPreConfirmationResponse(response),
                        error -> onPreConfirmationError(error)
                );

        // Held in the inherited composite so it can be disposed with the view model's other
        // subscriptions. Disposing it also triggers doFinally.
        getCompositeDisposable().add(d);
    }
}
