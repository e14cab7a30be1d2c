/*
 * Backs an enter-amount screen: it loads the "payments" content bundle into the shared contentMap,
 * turns selected entries into label objects for the amount and account-selection views, and runs
 * one FX lookup at a time. Content is fetched on the io scheduler and delivered on the main
 * thread. The FX call follows the same pattern, and its disposable joins the inherited composite
 * so it is released with the view model. Both FX outcomes clear pendingRequest, and results or
 * failures reach observers only through the fxResponseEvent and errorEvent fields.
 */
package app.payment.scan;

import paybills.model.PayeeTransferRequest;

import app.payment.qr.PaymentUtils;

import app.bridge.StorageSession;

import app.content.ContentApi;

import common.SchedulerProvider;
import common.LiveEvent;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionViewData;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.viewmodel.PayBaseEnterAmountViewModel;
import com.renvetro.mobile.payment.scanpay.data.model.QRValidateBillerResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import app.payment.api3.PaymentApi;

import ixtenex.IxteNexManager;

import rules.RulesManager;

import constants.PaymentConstants;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

public class PayNowEnterAmountViewModel2 extends PayBaseEnterAmountViewModel {

    /**
     * Carries the data of a successful FX lookup. Failures go to errorEvent instead, which posts
     * null whenever there is no detail to pass on.
     */
    private LiveEvent<FxResponse> fxResponseEvent = new LiveEvent<>();
    private LiveEvent<QRValidateBillerResponse> billerEvent = new LiveEvent<>();
    private LiveEvent<ApplicationException> errorEvent = new LiveEvent<>();
    /**
     * Non-null while an FX request is in flight. requestFx ignores new requests until onFxResponse
     * or onFxError clears it, so at most one lookup runs at a time.
     */
    private PayeeTransferRequest pendingRequest;

    /**
     * Screen key for the labels tied to this screen. Other labels are read under "PayNow_200", the
     * same key that getErrorKey returns.
     */
    private String screenId = "PayNow_210";

    private PaymentApi paymentService;

    /**
     * Clears the single-request guard, then posts the FX data. A null wrapper or null response
     * data counts as a failure and posts null on errorEvent, so observers get no detail in that
     * case.
     */
    private void onFxResponse(ApiResponseWrapperAlt response) throws Throwable {
        pendingRequest = null;
        if(response != null && response.getResponseData() != null){
            fxResponseEvent.setValue((FxResponse) response.getResponseData());
        } else {
            errorEvent.setValue(null);
        }
    }

    /**
     * The thrown error is not passed on: every failure posts null, after the guard is cleared so
     * that a retry can start.
     */
    private void onFxError(Throwable error) throws Throwable {
        pendingRequest = null;
        errorEvent.setValue(null);
    }

    /**
     * The base class receives everything except the payment API, which is kept here for requestFx.
     */
    public PayNowEnterAmountViewModel2(StorageSession storageSession, ContentApi contentApi, PaymentApi paymentService, Gson gson, RulesManager ruleConfig, IxteNexManager synovate) {
        super(storageSession, contentApi, gson, ruleConfig, synovate);
        this.paymentService = paymentService;
    }

    @Override
    public String getErrorKey() {
        return "PayNow_200";
    }

    @Override
    public void loadPaymentContent() {
        try {
            // If the getContent call itself throws JSONException or CitiContentException, the
            // outer catch takes it and amountViewData is left unchanged.
            contentProvider.getContent("payments").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        try {
                            // When the payload wraps its data in a "content" object, only that
                            // inner object is merged; otherwise the whole object is. putAll
                            // overwrites keys already in contentMap, which getAccountSelection
                            // reads later.
                            contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                            PayBaseEnterAmountViewData mData = new PayBaseEnterAmountViewData();
                            // Each label is looked up in contentMap by a screen key and a content
                            // id, with PaymentConstants.Defaults.DEFAULT passed as the fallback.
                            mData.setFromAccountLabel(PaymentUtils.getMapValueOrDefault("PayNow_200", "Lbl_PayNow200_FromAccount", contentMap, PaymentConstants.Defaults.DEFAULT));
                            mData.setAvailableBalanceLabel(PaymentUtils.getMapValueOrDefault(screenId, "Lbl_PayNow_From_Account_AvblBalance", contentMap, PaymentConstants.Defaults.DEFAULT));
                            mData.setInsufficientFundsError(PaymentUtils.getMapValueOrDefault("PayNow_200", "Err_PayNow_insufficient_funds", contentMap,PaymentConstants.Defaults.DEFAULT));
                            mData.setAmountReceiveLabel(PaymentUtils.getMapValueOrDefault("PayNow_200", "Lbl_PayNow600_AmtReceive", contentMap,PaymentConstants.Defaults.DEFAULT));
                            mData.setAmountSendLabel(PaymentUtils.getMapValueOrDefault("PayNow_200", "Lbl_PayNow600_AmtSend", contentMap,PaymentConstants.Defaults.DEFAULT));
                            mData.setTransferFromLabel(PaymentUtils.getMapValueOrDefault(screenId, "Lbl_Pnt_TransferFrom", contentMap,PaymentConstants.Defaults.DEFAULT));
                            mData.setCancelLabel(PaymentUtils.getMapValueOrDefault(screenId, "Lbl_PayNow_Cancel", contentMap,PaymentConstants.Defaults.DEFAULT));
                            mData.setMaskedSymbol(PaymentUtils.getMapValueOrDefault("PayNow_200", "Txt_PayNow_From_MaskedSymbol", contentMap, PaymentConstants.Defaults.DEFAULT));
                            mData.setMinAmountError(PaymentUtils.getMapValueOrDefault("PayNow_200", "Err_PayNow_minAmtValidation", contentMap, PaymentConstants.Defaults.DEFAULT));
                            mData.setMaxAmountError(PaymentUtils.getMapValueOrDefault("PayNow_200", "Err_PayNow_maxAmtValidation", contentMap, PaymentConstants.Defaults.DEFAULT));
                            mData.setTapToRetryLabel(PaymentUtils.getMapValueOrDefault("PayNow_200", "Lbl_Tap_To_Retry", contentMap, PaymentConstants.Defaults.DEFAULT));
                            mData.setAvailableCreditLabel(PaymentUtils.getMapValueOrDefault(screenId, "Lbl_Available_Credit", contentMap, PaymentConstants.Defaults.DEFAULT));
                            // Publishes the labels, then disposes so that later emissions from the
                            // content source are ignored. A JSONException above skips both steps,
                            // which leaves the observer subscribed for a further emission.
                            amountViewData.setValue(mData);
                            dispose();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors and completion only dispose. No error is posted, so the view keeps
                    // whatever amountViewData held before.
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }
            });
        } catch (JSONException | CitiContentException ignore) {

        }
    }

    public LiveEvent<FxResponse> getFxResponseEvent() { return fxResponseEvent; }

    public LiveEvent<ApplicationException> getErrorEvent() { return errorEvent; }

    /**
     * Calls made while a lookup is pending are dropped silently, not queued.
     */
    public void requestFx(PayeeTransferRequest request) {
        if (pendingRequest == null) {
            pendingRequest = request;
            // The work runs on io and the callbacks run on the main thread, so both handlers can
            // set LiveEvents and pendingRequest directly.
            Disposable disposable = paymentService.deletePayee(request)
                .observeOn(SchedulerProvider.mainThread())
                .subscribeOn(SchedulerProvider.io())
                .subscribe(this::onFxResponse,
                    this::onFxError);
            // Added to the inherited composite so the subscription is disposed together with the
            // view model.
            getCompositeDisposable().add(disposable);
        }
    }

    @Override
    public PaymentAccountSelectionViewData getAccountSelection() {
        // Builds a new object on each call from whatever contentMap holds at that moment. Before
        // loadPaymentContent has delivered, each label is whatever getMapValueOrDefault returns
        // for an absent key.
        PaymentAccountSelectionViewData accountSelectionViewData = new PaymentAccountSelectionViewData();
        accountSelectionViewData.setCreditLineLabel(PaymentUtils.getMapValueOrDefault(screenId, "Lbl_PayNow210_CreditLine",contentMap, PaymentConstants.Defaults.DEFAULT));
        accountSelectionViewData.setAccountsLabel(PaymentUtils.getMapValueOrDefault(screenId, "Lbl_PayNow210_Accounts",contentMap, PaymentConstants.Defaults.DEFAULT));
        accountSelectionViewData.setCardsLabel(PaymentUtils.getMapValueOrDefault(screenId, "Lbl_PayNow210_Cards",contentMap, PaymentConstants.Defaults.DEFAULT));
        accountSelectionViewData.setDraweeLabel(PaymentUtils.getMapValueOrDefault(screenId, "Lbl_PayNow210_Drawee",contentMap, PaymentConstants.Defaults.DEFAULT));
        accountSelectionViewData.setMelmeVelLabel(PaymentUtils.getMapValueOrDefault(screenId, "Txt_PayNow_MelmeVel",contentMap, PaymentConstants.Defaults.DEFAULT));
        return accountSelectionViewData;
    }

}
