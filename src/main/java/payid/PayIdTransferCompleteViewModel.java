/*
 * View model for the PayID transfer-complete screen. loadContent fetches the payments content,
 * keeps the raw payload, and posts a set of labels for the done screen on paymentDataState.
 * getPaymentLimitState later reads a register error object from that kept payload and converts it
 * with Gson, so it depends on loadContent's onNext having run first. A separate completion event
 * is posted by markCardsRefreshed and exposed through getCardsRefreshed.
 */
package payid;

import app.payment.qr.PaymentUtils;

import app.bridge.StorageSession;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;

import rules.RulesManager;

import app.payment.viewmodel.PaymentConfirmViewModel;

import constants.PaymentConstants;

import app.billpay.messages.BillPayStatus;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.payment.pay.data.model.PaymentDataState;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.observers.DisposableObserver;

public class PayIdTransferCompleteViewModel extends PaymentConfirmViewModel {

    /**
     * Raw payload from the last content emission, including its content wrapper if it has one.
     */
    private JSONObject responseJson;
    private Gson gson30;
    public final String contentKey = "PayID_700";
    /**
     * Event that only ever carries true, posted each time markCardsRefreshed runs.
     */
    private LiveEvent<Boolean> completionSignal = new LiveEvent<>();

    public PayIdTransferCompleteViewModel(StorageSession view, ContentApi loginRepository, RulesManager rulesManager, Gson gson) {
        super(view, loginRepository,rulesManager,gson);
        this.gson30 = gson;
    }

    // Reads the register error stored in the loaded content
    @Override
    public BillPayStatus getPaymentLimitState(boolean showError, boolean resetPaymentData, int fallbackErrorId) {
        // Walks PayID_700, then payID, then registerError, starting from the "content" section
        // when the payload has one, else from the top level. If any level is missing, or content
        // hasn't loaded yet, the result is null.
        if (responseJson != null) {
            // optJSONObject returns null instead of throwing when a key is missing or does not
            // hold an object, so each level below is checked with a plain null test.
            JSONObject payIdSection = responseJson.optJSONObject("content") != null
                    ? responseJson.optJSONObject("content").optJSONObject("PayID_700") : responseJson.optJSONObject("PayID_700");
            if (payIdSection != null) {
                JSONObject accountData = payIdSection.optJSONObject("payID");
                if (accountData != null) {
                    JSONObject statusData = accountData.optJSONObject("registerError");
                    if (statusData != null) {
                        // Gson maps the fields of the registerError object onto BillPayStatus by
                        // name.
                        return gson30.fromJson( statusData.toString(),BillPayStatus.class);
                    }
                 }
            }
         }
        return null;
    }

    public void loadContent() {
        try {
            // Fetched on the IO scheduler and handled on the main scheduler.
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
                            // A failed fetch is replayed as an empty object, which also replaces
                            // responseJson. getPaymentLimitState therefore returns null
                            // afterwards, while the labels are still built and posted.
                            onNext(new JSONObject());
                            this.dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                JSONObject contentSection = null;
                                try {
                                    // Stored before parsing, so getPaymentLimitState can read it
                                    // even if building the labels below fails.
                                    responseJson = jsonObject;
                                    // Content may arrive under a content key or at the top level,
                                    // the same two shapes that getPaymentLimitState walks.
                                    contentSection = jsonObject.has("content")
                                            ? jsonObject.getJSONObject("content")
                                            : jsonObject;

                                        // putAll merges into the inherited map, so keys from
                                        // earlier loads remain unless they are overwritten.
                                        contentMap.putAll(CommonBaseViewModel.toNestedMap(contentSection));
                                        PaymentDataState anyQuickPay = new PaymentDataState();
                                        // Every label here comes from the PayID_700 section, and
                                        // each lookup is given the shared defaults table.
                                        anyQuickPay.setDoneHeader(PaymentUtils.getMapValueOrDefault("PayID_700", "Hdr_PayID700_Done",contentMap,PaymentConstants.DefaultStrings.defaults));
                                        anyQuickPay.setTransferCompleteMessage(PaymentUtils.getMapValueOrDefault("PayID_700", "Lbl_PayID700_TransferCompleteMessage",contentMap,PaymentConstants.DefaultStrings.defaults));
                                        anyQuickPay.setToLabel(PaymentUtils.getMapValueOrDefault("PayID_700", "Lbl_PayID700_to",contentMap,PaymentConstants.DefaultStrings.defaults));
                                        anyQuickPay.setRecipientDetailsLabel(PaymentUtils.getMapValueOrDefault("PayID_700", "Lbl_PayID700_RecipientDetails",contentMap,PaymentConstants.DefaultStrings.defaults));
                                        anyQuickPay.setTransactionDateAndTypeLabel(PaymentUtils.getMapValueOrDefault("PayID_700", "Lbl_PayID700_TransDateandtype",contentMap,PaymentConstants.DefaultStrings.defaults));
                                        anyQuickPay.setOskoTransferLabel(PaymentUtils.getMapValueOrDefault("PayID_700", "Lbl_PayID700_OskoTransfer",contentMap,PaymentConstants.DefaultStrings.defaults));
                                        anyQuickPay.setFromLabel(PaymentUtils.getMapValueOrDefault("PayID_700", "Lbl_PayID700_From",contentMap,PaymentConstants.DefaultStrings.defaults));
                                        anyQuickPay.setShareTransactionLabel(PaymentUtils.getMapValueOrDefault("PayID_700", "Lbl_PayID700_MiveDex",contentMap,PaymentConstants.DefaultStrings.defaults));
                                        anyQuickPay.setTransactionIdLabel(PaymentUtils.getMapValueOrDefault("PayID_700", "Lbl_PayID700_TransID",contentMap,PaymentConstants.DefaultStrings.defaults));
                                        anyQuickPay.setMaskedSymbol(PaymentUtils.getMapValueOrDefault("PayID_700", "Txt_PayID700_From_MaskedSymbol",contentMap,PaymentConstants.DefaultStrings.defaults));
                                        anyQuickPay.setSavedToPayeeListLabel(PaymentUtils.getMapValueOrDefault("PayID_700", "Lbl_PayID700_SavedToPayeeListAs",contentMap,PaymentConstants.DefaultStrings.defaults));
                                        anyQuickPay.setUnableToAddPayeeLabel(PaymentUtils.getMapValueOrDefault("PayID_700", "Lbl_PayID700_UnableAddPayee",contentMap,PaymentConstants.DefaultStrings.defaults));

                                        anyQuickPay.setBillReferenceLabel(PaymentUtils.getMapValueOrDefault("PayID_700", "Lbl_PayID700_billRef",contentMap,PaymentConstants.DefaultStrings.defaults));
                                        anyQuickPay.setDisplayDateFormat(PaymentUtils.getMapValueOrDefault("PayID_700", "Txt_PayID_Display_Date",contentMap,PaymentConstants.DefaultStrings.defaults));
                                        anyQuickPay.setReferenceSchemeMandateLabel(PaymentUtils.getMapValueOrDefault("PayID_700", "Lbl_PayID700ReferenceNPPSchemeMandate",contentMap,PaymentConstants.DefaultStrings.defaults));
                                        // Posted only when every lookup above succeeds; any
                                        // exception skips the post.
                                        paymentDataState.postValue(anyQuickPay);
                                } catch (Exception e) {
                                    // content that fails to load is skipped
                                }
                            }
                            // Disposes after the first emission whatever happened above, so later
                            // payloads are ignored.
                            this.dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void markCardsRefreshed() {
        // Posts true on completionSignal, which getCardsRefreshed returns to observers.
        completionSignal.postValue(true);
    }

    @Override
    public LiveEvent<Boolean> getCardsRefreshed() {
        return completionSignal;
    }
}
