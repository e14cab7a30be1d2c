/*
 * Loads the "payments" content on background threads and handles only its first emission. That
 * emission's "content" object, or the whole response when it has none, is stored for later error
 * lookups, merged into the inherited content map, and turned into a PaymentDataState whose labels
 * all come from the "LorviLin_Confirm_700" section. getPaymentLimitState reads the stored JSON, so
 * it returns null until a non-null emission has been handled. A separate LiveEvent reports card
 * refreshes and is posted only through markCardsRefreshed.
 */
package app.lorvilin.payee;

import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import app.payment.qr.PaymentUtils;

import app.bridge.StorageSession;

import common.LiveEvent;

import app.content.ContentApi;

import app.payment.viewmodel.PaymentConfirmViewModel;

import constants.PaymentConstants;

import app.billpay.messages.BillPayStatus;

import app.logging2.Logger2;

import common.SchedulerProvider;

import rules.RulesManager;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.payment.pay.data.model.PaymentDataState;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View model for the LorviLin confirmation screen. It loads the "payments" content, keeps the raw
 * JSON for error lookups, and publishes the screen's labels as one PaymentDataState.
 */
public class LorviLinConfirmViewModel extends PaymentConfirmViewModel {

    /**
     * Returned by getCardsRefreshed and posted with true only by markCardsRefreshed; content
     * loading in this class never touches it.
     */
    private LiveEvent<Boolean> contentDone = new LiveEvent<>();
    /**
     * The same Gson instance handed to the superclass, kept here so getPaymentLimitState can
     * deserialize error objects.
     */
    private Gson gson40;
    /**
     * Stays null until the first non-null content emission is handled, and getPaymentLimitState
     * returns null while it is null.
     */
    private JSONObject confirmContent;

    public LorviLinConfirmViewModel(StorageSession shade, ContentApi content, RulesManager rules, Gson gson) {
        super(shade, content, rules, gson);
        this.gson40 = gson;
    }

    /**
     * With isGlobal set, reads "lorviLinAdhoc", then "adhocSavePayeeError" if isDomestic or
     * "adhocError" if not. Otherwise reads "lorviLin" then "registerError", and isDomestic has no
     * effect. Returns null when the container is missing.
     */
    private JSONObject findErrorObject(boolean isGlobal, JSONObject errorObject, boolean isDomestic) {
        JSONObject errorContainer = errorObject.optJSONObject(isGlobal ? "lorviLinAdhoc" : "lorviLin");
        if (errorContainer == null) return null;
        return isGlobal
                ? errorContainer.optJSONObject(isDomestic ? "adhocSavePayeeError" : "adhocError")
                : errorContainer.optJSONObject("registerError");
    }
    /**
     * Walks confirmContent, then "LorviLin_Confirm_700", then the container chosen by
     * findErrorObject, and returns null at the first missing level; errorType is not read. For
     * example, isGlobal true and isDomestic false read
     * LorviLin_Confirm_700.lorviLinAdhoc.adhocError and map that object onto BillPayStatus.
     */
    @Override
    public BillPayStatus getPaymentLimitState(boolean isGlobal, boolean isDomestic, int errorType) {
        if (confirmContent == null) return null;
        JSONObject errorObject = confirmContent.optJSONObject("LorviLin_Confirm_700");
        if (errorObject == null) return null;
        JSONObject errorContainer = findErrorObject(isGlobal,errorObject,isDomestic);
        if (errorContainer == null) {
            return null;
        }
        // Gson cannot read an org.json object directly, so the object is serialized to text and
        // parsed back as a BillPayStatus.
        return gson40.fromJson(errorContainer.toString(), BillPayStatus.class);
    }

    /**
     * The observer runs on the main thread and disposes itself after the first onNext, onError or
     * onComplete, so later emissions from getContent are ignored.
     */
    @Override
    public void loadPaymentContent(){
        try {
            contentProvider.getContent("payments")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread()).subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject object) {
                            if (object != null) {
                                try {
                                    // The same choice is made again on the next line, so the
                                    // stored JSON and the merged map always come from the same
                                    // object.
                                    confirmContent = object.has("content") ? object.getJSONObject("content") : object;
                                    // putAll replaces entries with matching keys and keeps any
                                    // others that an earlier load left in content.
                                    content.putAll(CommonBaseViewModel.toNestedMap(object.has("content") ? object.getJSONObject("content") : object));
                                    PaymentDataState state = new PaymentDataState();
                                    // Every label comes from the "LorviLin_Confirm_700" section
                                    // and falls back to DEFAULT_TEXT when its key is missing.
                                    state.setDoneLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Btn_LorviLin_Confirm_700_Done", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setRecipientDetailsLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Txt_PropmtPay_Confirm_700_RecpntDtls", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setTransferDateLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Txt_LorviLin_Confirm_700_TransferDate", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setFromLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Lbl_LorviLin_Confirm_700_From", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setShareLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Btn_LorviLin_Confirm_700_share", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setTransactionIdLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Txt_LorviLin_Confirm_700_TrxId", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setMaskedSymbol(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Txt_LorviLin700_Confirm_From_MaskedSymbol", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setSavedToPayeeLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Txt_LorviLin_Confirm_700_SavedToPayee", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setDayLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Lbl_LorviLin_Confirm_700_Day", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setBillerServiceNameLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Txt_LorviLin_Confirm_700_confirmBillerServiceName", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setBillerAccountNameLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Txt_LorviLin_Confirm_700_confirmBillerAccountName", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setSenderNameLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Lbl_LorviLin_Confirm_700_SenderName", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setBeneficiaryNameInBankLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Lbl_LorviLin_Confirm_700_BenNameInBank", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setBeneficiaryNameLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Lbl_LorviLin_Confirm_700_BenName", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setTransferSubmittedLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Txt_LorviLin_Confirm_700_TrnsfrSbmt", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setWillReachLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Txt_LorviLin_Confirm_700_WillReach", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setShortlyLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Txt_LorviLin_Confirm_700_shortly", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setOnTheDateLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Txt_LorviLin_Confirm_700_onthedate", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setRepeatsLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Txt_LorviLin_Confirm_700_Repeats", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setRepeatsFromLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Txt_LorviLin_Confirm_700_RepeatsFrom", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setRepeatsUntilLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Lbl_LorviLin_Confirm_700_RepeatsUntil", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setUntilCancelledLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Txt_LorviLin_Confirm_700_UntilCancelled", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setDayDisplayFastLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Lbl_LorviLin_Confirm_700_DaydisplayFast", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setUnableAddPayeeLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Lbl_LorviLin_Confirm_700_UnableAddPayee", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setUnableAddPayeeDuplicateLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Lbl_LorviLin_Confirm_700_UnableAddPayeeDuplicate", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setUnableAddPayeeReviewLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Lbl_LorviLin_Confirm_700_UnableAddPayeeReview", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setUnableAddPayeeGenericLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Lbl_LorviLin_Confirm_700_UnableAddPayee", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setUnableAddPayeeFullLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Lbl_LorviLin_Confirm_700_UnableAddPayeeFull", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setTransferFailureDoneLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Btn_LorviLin_Confirm_700_LorviLinTransferFailureDone", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    state.setTransferFailLabel(PaymentUtils.getMapValueOrDefault("LorviLin_Confirm_700", "Txt_LorviLin_Confirm_700_LorviLinTransferFail", content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    // Only reached when every lookup succeeds, so the screen
                                    // receives either a complete state or none at all.
                                    paymentDataState.post(state);
                                } catch (Exception e) {
                                    // A failure while reading the JSON or building labels is only
                                    // logged; nothing is posted, but confirmContent may already
                                    // hold the new object.
                                    Logger2.errorWithCause(e,e.getMessage());
                                }
                            }
                            // Disposing after the first value, even a null one, ends the
                            // subscription, so one call to loadPaymentContent yields at most one
                            // state.
                            this.dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The error is dropped without logging or posting, so observers of
                            // paymentDataState get nothing from this load.
                            this.dispose();
                        }

                        @Override
                        public void onComplete() {
                            this.dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public LiveEvent<Boolean> getCardsRefreshed(){
        return contentDone;
    }
    @Override
    public void markCardsRefreshed(){
        contentDone.post(true);
    }

    /**
     * Reads the "isRefreshEnabled" feature rule from the inherited rule config on every call, with
     * no caching.
     */
    public boolean isRefreshEnabled() {
        return RuleUtils.isFeatureRuleEnable("isRefreshEnabled", ruleConfig);
    }
}
