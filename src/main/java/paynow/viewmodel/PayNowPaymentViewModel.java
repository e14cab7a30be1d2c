/*
 * Runs the payment review and submit screen. It loads this screen's labels from the "payments"
 * content into paymentData and submits the payment. When the rules and the user's choice allow it,
 * it registers the payee as a favourite before publishing the payment result. Results and errors
 * reach the screen through LiveEvent fields. The Rx chains do their work on the io scheduler and
 * deliver on the main thread, and those built with subscribe() go into the composite disposable.
 * registerFavouritePayee reads its country code from the contentMap that loadPaymentContent fills,
 * so without loaded content it falls back to the default text.
 */
package paynow.viewmodel;

import app.payment.qr.PaymentUtils;

import rules.RulesManager;

import common.LiveEvent;
import common.SchedulerProvider;

import app.payment.viewmodel.PaymentViewModel2;

import constants.PaymentConstants;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.paynow.data.model.DoPayment.MakePaymentResponse;
import com.renvetro.mobile.payment.paynow.data.response.RegisterPayNowFavouritePayeeResponse;
import com.renvetro.mobile.payment.sylaVo.model.CustomerEventRequest;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.MelmeVelUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import core.ApiConfig;

import app.transfer.model2.TransferResponse;

import app.payment.model3.AccountDetails2;
import app.payment.model3.PaymentDetails;

import app.payment.model4.AccountUpdateRequest;
import app.payment.model4.PaymentRequest;

import app.payment.api2.PayNowApi;

import app.content.ContentApi;

import app.bridge.StorageSession;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ruleConfig, gson, contentMap, contentProvider, paymentData and timerStarted members used
 * below are inherited from PaymentViewModel2 or its parents.
 */
public class PayNowPaymentViewModel extends PaymentViewModel2 {
    /**
     * A second reference to the service that is also passed to super, used here for submit,
     * confirmAmount and updateAccount.
     */
    private final ApiConfig paymentService;
    private final LiveEvent<MakePaymentResponse> makePaymentResult = new LiveEvent<>();
    protected final LiveEvent<ApplicationException> paymentError = new LiveEvent<>();
    private final LiveEvent<TransferResponse> pendingPayment = new LiveEvent<>();
    private final LiveEvent<ApplicationException> favouriteError = new LiveEvent<>();
    private final LiveEvent<RegisterPayNowFavouritePayeeResponse> favouriteResult = new LiveEvent<>();
    /**
     * Set only when favourite registration fails with an ApplicationException, holding the code
     * from extractErrorCode.
     */
    private final LiveEvent<String> errorCode = new LiveEvent<>();
    /**
     * Key of the contentMap section that holds this screen's labels; registerFavouritePayee also
     * reads the country code from it.
     */
    private final String contentSection = "PayNow_600";
    /**
     * Holds the success flag from updateAccount, or null when that call fails, so observers can
     * tell a failure from false.
     */
    private final LiveEvent<Boolean> featureEnabled = new LiveEvent<>();
    private final PayNowApi favouriteService;
    /**
     * Maps account uuid to its enrolment status string, filled lazily by isWalletTransferEnabled
     * and not refreshed while it holds any entry.
     */
    private final Map<String, String> accountStatuses = new HashMap<>();

    public PayNowPaymentViewModel(StorageSession dataStore, Gson gson, RulesManager rules, ContentApi contentService, ApiConfig paymentService, PayNowApi favouriteService) {
        super(dataStore, gson, rules, contentService, paymentService);
        this.paymentService = paymentService;
        this.favouriteService = favouriteService;
    }

    private static void noOp() throws Throwable {
    }

    /**
     * The payee result is published only when the response has data. It is emitted before the
     * payment result and the timer, which are always published.
     */
    private void onFavouriteRegistered(MakePaymentResponse paymentResponse, ApiResponseWrapperAlt result) throws Throwable {
        if (result != null && result.getResponseData() != null) {
            this.favouriteResult.setValue((RegisterPayNowFavouritePayeeResponse) result.getResponseData());
        }
        this.makePaymentResult.setValue(paymentResponse);
        this.timerStarted.setValue(Boolean.TRUE);
    }

    /**
     * A failed favourite registration still publishes the already-made payment result and starts
     * the timer. Errors that are not ApplicationException leave errorCode untouched.
     */
    private void onFavouriteRegisterError(MakePaymentResponse paymentResponse, Throwable error) throws Throwable {
        if (error instanceof ApplicationException) {
            ApplicationException exception = (ApplicationException) error;
            this.errorCode.setValue(extractErrorCode(exception));
        }
        this.makePaymentResult.setValue(paymentResponse);
        this.timerStarted.setValue(Boolean.TRUE);
    }

    /**
     * sendPaymentAlert passes the same callback to both runOnSuccess and runOnError, so the caller
     * continues whether or not the alert was sent; the result and error are ignored.
     */
    private static void runOnSuccess(Runnable callback, ApiResponseWrapperAlt result) throws Throwable {
        callback.run();
    }

    private static void runOnError(Runnable callback, Throwable error) throws Throwable {
        callback.run();
    }

    /**
     * The loading toggles take the Disposable only to fit the Consumer that doOnSubscribe expects.
     */
    private void showAlertLoading(Disposable subscription) throws Throwable {
        setIsLoading(true);
    }

    private void hideAlertLoading() throws Throwable {
        setIsLoading(false);
    }

    private void showRemarkLoading(Disposable subscription) throws Throwable {
        setIsLoading(true);
    }

    private void hideRemarkLoading() throws Throwable {
        setIsLoading(false);
    }

    private void onRemarkLoaded(ApiResponseWrapperAlt result) throws Throwable {
        // Publishes the success flag carried in the updateAccount response.
        this.featureEnabled.setValue(result.getResponse().getSuccess());
    }

    private void onRemarkError(Throwable error) throws Throwable {
        this.featureEnabled.setValue(null);
    }

    private void showStatusLoading(Disposable subscription) throws Throwable {
        setIsLoading(true);
    }

    private static void noOpAction() throws Throwable {
    }

    private void storePendingPayment(TransferResponse result) throws Throwable {
        this.pendingPayment.setValue(result);
    }

    /**
     * Errors that are not ApplicationException are published as null, so the observer is still
     * notified of the failure.
     */
    private void storePaymentError(Throwable error) throws Throwable {
        if (error instanceof ApplicationException) {
            this.paymentError.setValue((ApplicationException) error);
        } else {
            this.paymentError.setValue(null);
        }
    }

    private void showFavouriteLoading(Disposable subscription) throws Throwable {
        setIsLoading(true);
    }

    @Override
    public boolean isWalletTransferEnabled(String accountUuid, String currency) {
        // With an empty map, the map is rebuilt from the profile's account clusters on every call;
        // once filled, later profile changes are not seen.
        if (this.accountStatuses.isEmpty()) {
            Iterator<AccountCluster> it = getProfileData().getAccountClusters().iterator();
            while (it.hasNext()) {
                AccountCluster cluster = it.next();
                for (ObjAccountInfoTab accountInfo : cluster.getObjAccountInfoTab()) {
                    // If the same uuid appears in more than one cluster, the later entry
                    // overwrites the earlier one.
                    this.accountStatuses.put(accountInfo.getUuid(), accountInfo.getGwenrollstatus());
                }
            }
        }
        // All four must hold: the uuid is known, its status is exactly "true", the currency
        // differs from the rules' primary currency, and the wallet rule is on. For example,
        // {"a1":"true"} with primary "AAA", currency "BBB" and wallet enabled gives true; currency
        // "AAA" gives false.
        return this.accountStatuses.containsKey(accountUuid) && TextUtils.equals(this.accountStatuses.get(accountUuid), "true") && !TextUtils.equals(MelmeVelUtils.getRulesPrimaryCurrencyCode(this.ruleConfig, this.gson), currency) && MelmeVelUtils.getGlobalRulesIsWalletEnabled(this.ruleConfig, this.gson);
    }

    /**
     * Marks the screen as processing and loading, then hands the service three callbacks for
     * success, error and completion along with the details.
     */
    public void submitPayment(PaymentDetails details, final boolean saveAsFavourite, final PaymentPreConfirmationData preData, final String nickname) {
        setProcessing(true);
        setIsLoading(true);
        this.paymentService.submit(new Consumer<MakePaymentResponse>() {
            @Override
            public void accept(MakePaymentResponse response) throws Exception {
                // Every condition must hold: the favourite rule is on, the user asked to save, the
                // status is "success", and a transfer reference number exists. In that case,
                // publishing the payment result and starting the timer move into the registration
                // callbacks.
                if (PaymentUtils.isSaveFavouritePayeeEnabled(PayNowPaymentViewModel.this.ruleConfig) && saveAsFavourite && response != null && TextUtils.equals(response.getStatus(), "success") && response.getCastransferdto() != null && response.getCastransferdto().getTransactionreferencenumber() != null) {
                    PayNowPaymentViewModel.this.registerFavouritePayee(response, preData, nickname);
                } else {
                    PayNowPaymentViewModel.this.makePaymentResult.setValue(response);
                    PayNowPaymentViewModel.this.timerStarted.setValue(Boolean.TRUE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Submission errors go to favouriteError, not paymentError; errors that are not
                // ApplicationException publish null.
                if (throwable instanceof ApplicationException) {
                    PayNowPaymentViewModel.this.favouriteError.setValue((ApplicationException) throwable);
                } else {
                    PayNowPaymentViewModel.this.favouriteError.setValue(null);
                }
                PayNowPaymentViewModel.this.timerStarted.setValue(Boolean.TRUE);
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                // The completion action publishes a null error and starts the timer.
                PayNowPaymentViewModel.this.favouriteError.setValue(null);
                PayNowPaymentViewModel.this.timerStarted.setValue(Boolean.TRUE);
            }
        }, details);
    }

    @Override
    public void loadPaymentContent() {
        try {
            // The observer disposes itself after its first emission, an error or completion, so
            // only the first content object is used.
            this.contentProvider.getContent("payments").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribeWith(new DisposableObserver<JSONObject>() {
                @Override // io.reactivex.rxjava3.core.Observer
                public void onNext(JSONObject values) {
                    try {
                        // Accepts content with or without a wrapping "content" object. putAll
                        // overwrites keys already in contentMap with the new values.
                        PayNowPaymentViewModel.this.contentMap.putAll(CommonBaseViewModel.toNestedMap(values.has("content") ? values.getJSONObject("content") : values));
                        com.renvetro.mobile.payment.pay.data.model.AccountDetails2 paymentData = new com.renvetro.mobile.payment.pay.data.model.AccountDetails2();
                        // These labels use plain get and come back null when the key is absent.
                        // The getMapValueOrDefault calls below fall back to the default strings
                        // instead.
                        paymentData.setReviewConfirmTitle(PayNowPaymentViewModel.this.contentMap.get(PayNowPaymentViewModel.this.contentSection).get("Lbl_Pnt_PayNow_ReviewConfirm"));
                        paymentData.setToLabel(PayNowPaymentViewModel.this.contentMap.get(PayNowPaymentViewModel.this.contentSection).get("Lbl_PayNow600_To"));
                        paymentData.setFromLabel(PayNowPaymentViewModel.this.contentMap.get(PayNowPaymentViewModel.this.contentSection).get("Lbl_PayNow_From"));
                        paymentData.setMessage(PayNowPaymentViewModel.this.contentMap.get(PayNowPaymentViewModel.this.contentSection).get("Txt_Message"));
                        paymentData.setOptionalLabel(PayNowPaymentViewModel.this.contentMap.get(PayNowPaymentViewModel.this.contentSection).get("Lbl_PayNow_Optional"));
                        paymentData.setPayLabel(PayNowPaymentViewModel.this.contentMap.get(PayNowPaymentViewModel.this.contentSection).get("Lbl_PayNow_Pay"));
                        paymentData.setMelmeVelText(PaymentUtils.getMapValueOrDefault(PayNowPaymentViewModel.this.contentSection, "Txt_PayNow_MelmeVel", PayNowPaymentViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                        paymentData.setAngbaoPayLabel(PaymentUtils.getMapValueOrDefault(PayNowPaymentViewModel.this.contentSection, "Lbl_PayNow_Pay_Angbao", PayNowPaymentViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                        paymentData.setAngbaoMessage(PaymentUtils.getMapValueOrDefault(PayNowPaymentViewModel.this.contentSection, "Lbl_Angbao_message", PayNowPaymentViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_MESSAGE));
                        paymentData.setSaveToFavouritesLabel(PaymentUtils.getMapValueOrDefault(PayNowPaymentViewModel.this.contentSection, "Lbl_PayNow_Review_600_saveToFavourites", PayNowPaymentViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                        paymentData.setNicknameLabel(PaymentUtils.getMapValueOrDefault(PayNowPaymentViewModel.this.contentSection, "Lbl_PayNow_Review_600_nickname", PayNowPaymentViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                        paymentData.setNicknameValue(PaymentUtils.getMapValueOrDefault(PayNowPaymentViewModel.this.contentSection, "Txt_PayNow_Review_600_nicknameValue", PayNowPaymentViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                        paymentData.setBillRefLabel(PaymentUtils.getMapValueOrDefault(PayNowPaymentViewModel.this.contentSection, "Lbl_payNow_billRef", PayNowPaymentViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                        paymentData.setFromMaskedSymbol(PaymentUtils.getMapValueOrDefault(PayNowPaymentViewModel.this.contentSection, "Txt_PayNow_From_MaskedSymbol", PayNowPaymentViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                        paymentData.setDefaultMessage(PaymentUtils.getMapValueOrDefault(PayNowPaymentViewModel.this.contentSection, "Txt_MessageDefault_Reveiw_600", PayNowPaymentViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                        paymentData.setSelectLabel(PaymentUtils.getMapValueOrDefault(PayNowPaymentViewModel.this.contentSection, "Lbl_PayNow_Review_600_Select", PayNowPaymentViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                        paymentData.setOthersLabel(PaymentUtils.getMapValueOrDefault(PayNowPaymentViewModel.this.contentSection, "Lbl_PayNow_Review_600_Others", PayNowPaymentViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                        paymentData.setProvideDetailLabel(PaymentUtils.getMapValueOrDefault(PayNowPaymentViewModel.this.contentSection, "Lbl_PayNow_Review_600_ProvideDetail", PayNowPaymentViewModel.this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                        // Publishes the assembled labels only after every field above is set.
                        PayNowPaymentViewModel.this.paymentData.setValue(paymentData);
                    } catch (Exception exception) {
                    }
                    dispose();
                }

                @Override // io.reactivex.rxjava3.core.Observer
                public void onError(Throwable throwable) {
                    dispose();
                }

                @Override // io.reactivex.rxjava3.core.Observer
                public void onComplete() {
                    dispose();
                }
            });
        } catch (JSONException | CitiContentException e) {
            // These checked exceptions are raised by the getContent call itself, not by the
            // stream, which reports through onError.
            e.printStackTrace();
        }
    }

    public void checkPaymentStatus(AccountDetails2 details) {
        final PayNowPaymentViewModel viewModel = this;
        // observeOn is placed before subscribeOn here, but confirmAmount still subscribes on io
        // and the result is still delivered on the main thread. Success goes to pendingPayment and
        // failure to paymentError.
        Disposable disposable = viewModel.paymentService.confirmAmount(details).doOnSubscribe(subscription -> viewModel.showStatusLoading(subscription)).doFinally(() -> noOpAction()).observeOn(SchedulerProvider.mainThread()).subscribeOn(SchedulerProvider.io()).subscribe(result -> viewModel.storePendingPayment(result), error -> viewModel.storePaymentError(error));
        getCompositeDisposable().add(disposable);
    }

    /**
     * When data is null, the request is sent with only the route fields from the constructor,
     * without a payment type or destination account.
     */
    public void registerFavouritePayee(MakePaymentResponse response, PaymentPreConfirmationData data, String nickName) {
        final MakePaymentResponse paymentResponse = response;
        PaymentRequest request = new PaymentRequest("payments", "registerFavoritePayees", "/GMP/REST/globalMobile/api/uris.jws/v1/customerReferenceDataManagement/associations/payees/favorite");
        if (data != null) {
            request.setPaymentType("PAYNOW");
            // The amount is narrowed to float for the request.
            request.setLastTransactionAmount((float) data.getAmount());
            PaymentRequest.DestinationAccount account = new PaymentRequest.DestinationAccount();
            account.setPayeeName(data.getPayeeName());
            account.setCurrencyCode(data.getCurrency());
            account.setPayeeNickName(nickName);
            String countryCode = PaymentUtils.getMapValueOrDefault(this.contentSection, "Txt_PayNow600_CountryPhCode", this.contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
            // Mobile proxies have "+" removed and are prefixed with the content country code. The
            // prefix is skipped when the id already starts with that code. The startsWith test
            // runs on the id after "+" is removed.
            if (TextUtils.equals(data.getProxyAccountIdType(), "MOBILE")) {
                String mobileNumber = data.getProxyAccountId();
                if (data.getProxyAccountId().contains(PaymentConstants.DefaultStrings.PLUS_SIGN)) {
                    mobileNumber = data.getProxyAccountId().replace(PaymentConstants.DefaultStrings.PLUS_SIGN, "");
                }
                // Example with country code "12": the id "+123456" becomes "123456" and is kept as
                // it is; the id "3456" becomes "123456".
                if (mobileNumber != null && mobileNumber.startsWith(countryCode)) {
                    account.setProxyAccountId(mobileNumber);
                } else {
                    account.setProxyAccountId(String.format("%1$s%2$s", countryCode, mobileNumber));
                }
            } else {
                account.setProxyAccountId(data.getProxyAccountId());
            }
            account.setProxyAccountIdType(data.getProxyAccountIdType());
            account.setBillReferenceNumber(data.getBillReferenceNumber());
            account.setDisplayAccountNumber(data.getDisplayAccountNumber());
            request.setDestinationAccountDetails(account);
        }
        final PayNowPaymentViewModel viewModel = this;
        // paymentResponse is captured so that both the success and the error path can publish the
        // original payment result after registration.
        Disposable disposable = this.favouriteService.registerFavourite(request).doOnSubscribe(subscription -> viewModel.showFavouriteLoading(subscription)).doFinally(() -> noOp()).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(result -> viewModel.onFavouriteRegistered(paymentResponse, result), error -> viewModel.onFavouriteRegisterError(paymentResponse, error));
        getCompositeDisposable().add(disposable);
    }

    /**
     * data must not be null, since buildPaymentAlert reads its fields directly. Loading is shown
     * on subscribe and hidden in doFinally.
     */
    public void sendPaymentAlert(PaymentPreConfirmationData data, final Runnable onSuccess) {
        CustomerEventRequest request = buildPaymentAlert(data);
        final PayNowPaymentViewModel viewModel = this;
        Disposable disposable = this.favouriteService.sendCustomerEvent(request).doOnSubscribe(subscription -> viewModel.showAlertLoading(subscription)).doFinally(() -> viewModel.hideAlertLoading()).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(result -> runOnSuccess(onSuccess, result), error -> runOnError(onSuccess, error));
        getCompositeDisposable().add(disposable);
    }

    public void checkRemarkSelectable(AccountUpdateRequest request) {
        final PayNowPaymentViewModel viewModel = this;
        // Loading is cleared in doFinally whichever callback runs; the outcome lands in
        // featureEnabled.
        Disposable disposable = viewModel.paymentService.updateAccount(request).doOnSubscribe(subscription -> viewModel.showRemarkLoading(subscription)).doFinally(() -> viewModel.hideRemarkLoading()).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(result -> viewModel.onRemarkLoaded(result), error -> viewModel.onRemarkError(error));
        getCompositeDisposable().add(disposable);
    }

    @Override
    public String getDefaultValue(String defaultValue, String key) {
        // Reads from the "PnT_PoT_310" section, not contentSection, and returns defaultValue when
        // the key is absent. Note that the parameter order is default first, then key.
        return PaymentUtils.getMapValueOrDefault("PnT_PoT_310", key, this.contentMap, defaultValue);
    }

    public boolean isRemarkSelectable() {
        // Requires a remarks drop-down config that reports itself supported, plus the
        // "enhancePayNowRemarkAsSelectable" feature rule. The config is parsed again on each of
        // the two calls.
        return getPaymentRuleConfig() != null && getPaymentRuleConfig().isSupported() && RuleUtils.isFeatureRuleEnable("enhancePayNowRemarkAsSelectable", this.ruleConfig);
    }

    /**
     * Returns "invalidRequest" when there is no exception, no proxy error JSON or no code in it.
     */
    public String extractErrorCode(ApplicationException exception) {
        String code = "invalidRequest";
        if (exception != null && exception.getProxyErrorJson() != null && exception.getProxyErrorJson().get("code") != null) {
            // The code element is read through getAsString.
            code = exception.getProxyErrorJson().get("code").getAsString();
        }
        return code;
    }

    public String getContentSection() {
        return this.contentSection;
    }

    public LiveEvent<MakePaymentResponse> getMakePaymentResult() {
        return this.makePaymentResult;
    }

    public String getPaymentTimingType(Calendar selectedDate, PaymentRecurringSelectionData recurringSelection) {
        final Calendar today = Calendar.getInstance();
        String paymentTimingType = null;
        if (recurringSelection == null) {
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the time of day is
            // ignored. A selection of today at any hour gives "IMMEDIATE"; any other date, earlier
            // or later, gives "FUTURE_DATE".
            boolean isToday = selectedDate.get(1) == today.get(1) && selectedDate.get(2) == today.get(2) && selectedDate.get(5) == today.get(5);
            paymentTimingType = isToday ? "IMMEDIATE" : "FUTURE_DATE";
        } else {
            // A recurring selection gives "FUTURE_DATE_RECURRING" whatever date is chosen.
            paymentTimingType = "FUTURE_DATE_RECURRING";
        }
        return paymentTimingType;
    }

    public LiveEvent<TransferResponse> getPendingPayment() {
        return this.pendingPayment;
    }

    public LiveEvent<String> getErrorCode() {
        return this.errorCode;
    }

    public LiveEvent<RegisterPayNowFavouritePayeeResponse> getFavouriteResult() {
        return this.favouriteResult;
    }

    public String getSecondaryContentText(String defaultValue, String key) {
        // Same lookup as getDefaultValue, but against the "PayNow_610" section.
        return PaymentUtils.getMapValueOrDefault("PayNow_610", key, this.contentMap, defaultValue);
    }

    public PaymentsRuleConfig.RemarksDropDownConfig getPaymentRuleConfig() {
        // Parsed from ruleConfig on every call, with no caching; a null config gives null here,
        // and the two getters below pass that null on.
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(1, true, this.ruleConfig, this.gson);
        if (config != null) {
            return config.getRemarksDropDownConfig();
        }
        return null;
    }

    public String getRuleConfigValue() {
        PaymentsRuleConfig.RemarksDropDownConfig config = getPaymentRuleConfig();
        if (config != null) {
            return config.getDefaultValue();
        }
        return null;
    }

    public List<PaymentsRuleConfig.DisplayValues> getRuleDisplayValues() {
        PaymentsRuleConfig.RemarksDropDownConfig config = getPaymentRuleConfig();
        if (config != null) {
            return config.getDisplayValues();
        }
        return null;
    }

    public LiveEvent<Boolean> getFeatureEnabled() {
        return this.featureEnabled;
    }

    public LiveEvent<ApplicationException> getFavouriteError() {
        return this.favouriteError;
    }

    public LiveEvent<ApplicationException> getPaymentError() {
        return this.paymentError;
    }

    /**
     * Builds one past-payment entry from data's payee, source account and currency indicator, and
     * attaches it with the alert fields.
     */
    private CustomerEventRequest buildPaymentAlert(PaymentPreConfirmationData data) {
        CustomerEventRequest request = new CustomerEventRequest("alop", "customerEventTriggering", "/GMP/REST/globalMobile/api/uris.jws/v1/communications/events");
        CustomerEventRequest.PastPayment pastPayment = new CustomerEventRequest.PastPayment();
        pastPayment.setPayeeId(data.getPayeeId());
        pastPayment.setSourceAccountId(data.getSourceAccountId());
        pastPayment.setTransferCurrencyIndicator(data.getTransferCurrencyIndicator());
        List<CustomerEventRequest.PastPayment> payments = new ArrayList<>();
        payments.add(pastPayment);
        request.setAlertSubType("");
        request.setAlertCategory("InterestedinAlert");
        request.setEventCode("M63");
        request.setSource("ESB");
        request.setEventName("PaymentStatusUpdate");
        request.setAlertType("InterestedinAlert");
        request.setEventCode("MBK");
        request.setAlertCategory("DeletedAlert");
        request.setAlertType("DeletedAlert");
        request.setAlertSubType("DeletedAlert");
        // Double.toString turns 12.5 into "12.5" and 10 into "10.0".
        request.setAmount(Double.toString(data.getAmount()));
        request.setPastPayments(payments);
        return request;
    }
}
