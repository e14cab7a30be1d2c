/*
 * Extends the TBOA confirm-review view model with FX handling. While preprocessing a scheduled
 * transfer request, it copies the purpose code, transaction type and FX details from the
 * pre-confirmation data. It fills the FX and balance labels on the review model from contentMap.
 * The pre-confirmation message and remark reach the screen through two LiveEvent streams:
 * postMessage and postRemark publish, and the matching getters expose the streams for observing.
 */
package taldavan;

import app.payment.qr.PaymentUtils;

import rules.RulesManager;

import app.bridge.StorageSession;

import android.text.TextUtils;

import app.content.ContentApi;

import app.payments.tboa.TboaConfirmReviewViewModel;

import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.transfer.tboa.data.request.ScheduledTransferRequest;
import com.google.gson.Gson;

import core.ApiConfig;

import payment.tboa.api.TboaTransferApi;

import common.LiveEvent;

import constants.PaymentConstants;

public class PreConfirmationViewModel extends TboaConfirmReviewViewModel {

    /**
     * Private streams that are posted only by postMessage and postRemark and read through
     * getMessageEvent and getRemarkEvent.
     */
    private LiveEvent<String> messageEvent = new LiveEvent<>();
    private LiveEvent<String> remarkEvent = new LiveEvent<>();

    public PreConfirmationViewModel(StorageSession storageSession, Gson gson, RulesManager rulesManager, ContentApi contentApi, ApiConfig apiConfig, TboaTransferApi tboaTransferApi) {
        super(storageSession, gson, rulesManager, contentApi, apiConfig, tboaTransferApi);
    }

    // Posts the message alone when there is no detail, otherwise both formatted with msgFormat.
    public void postMessage(PaymentPreConfirmationData preConfirmationData, String msgFormat) {
        // Nothing is posted for null data or when both message and detail are empty.
        if (preConfirmationData != null && (!TextUtils.isEmpty(preConfirmationData.getMessageDetail()) || !TextUtils.isEmpty(preConfirmationData.getMessage()))) {
            // With no detail, the raw message is posted. Otherwise message and detail fill
            // msgFormat in that order; for example "%s (%s)" with "Limit exceeded" and "Max 500"
            // gives "Limit exceeded (Max 500)".
            messageEvent.post(TextUtils.isEmpty(preConfirmationData.getMessageDetail()) ? preConfirmationData.getMessage() : String.format(msgFormat, preConfirmationData.getMessage(), preConfirmationData.getMessageDetail()));
        }
    }

    @Override
    protected void customizePreprocess(ScheduledTransferRequest scheduledTransferRequest, PaymentPreConfirmationData data) {
        // The base preprocessing runs first, so the FX values set below overwrite anything it
        // wrote to the same fields.
        super.customizePreprocess(scheduledTransferRequest, data);
        // Non-FX transfers and null data leave the request as the base class prepared it.
        if (data != null && data.isFxTransfer()) {
            scheduledTransferRequest.setPurposeCode(data.getPurposeCode());
            scheduledTransferRequest.setTransactionType(data.getTransactionType());
            scheduledTransferRequest.setFxDetails(data.getFxDetails());
        }
    }

    @Override
    protected void customizeReviewModel(AccountDetails2 confirmReviewModel, String finalSubText) {
        // Each label is looked up with finalSubText in contentMap, and
        // PaymentConstants.DefaultStrings.defaultValue is passed as the fallback.
        confirmReviewModel.setNatureOfFxLabel(PaymentUtils.getMapValueOrDefault(finalSubText, "Lbl_Tboa_NatureOfFX", contentMap, PaymentConstants.DefaultStrings.defaultValue));
        confirmReviewModel.setTransactionTypeLabel(PaymentUtils.getMapValueOrDefault(finalSubText, "Lbl_Tboa_TransactionType", contentMap, PaymentConstants.DefaultStrings.defaultValue));
        confirmReviewModel.setTradingRateLabel(PaymentUtils.getMapValueOrDefault(finalSubText, "Lbl_Tboa_TradingRate", contentMap, PaymentConstants.DefaultStrings.defaultValue));
        confirmReviewModel.setAvailableBalanceLabel(PaymentUtils.getMapValueOrDefault(finalSubText, "Lbl_Tboa_AvblBal", contentMap, PaymentConstants.DefaultStrings.defaultValue));
    }

    /** The type's one-way rate; null without a rule config. */
    public String getUniDirectionalRate(PaymentsRuleConfig config) {
        // A null config gives null instead of an exception.
        return config != null ? config.getUniDirectionalRate() : null;
    }

    public LiveEvent<String> getRemarkEvent() {
        return remarkEvent;
    }

    public LiveEvent<String> getMessageEvent() {
        return messageEvent;
    }

    public void postRemark(PaymentPreConfirmationData preConfirmationData) {
        // Null data or an empty remark posts nothing, so observers get only non-empty remarks.
        if (preConfirmationData != null && !TextUtils.isEmpty(preConfirmationData.getRemark()))
            remarkEvent.post(preConfirmationData.getRemark());
    }
}
