/*
 * Loads the "payments" content page and turns its PayBills_700 entries into the labels and
 * messages used on the bill payment confirmation screens. loadPaymentContent fetches the page on
 * the io scheduler and hands it to populateContent on the main thread. populateContent keeps the
 * raw JSON in contentJson and merges a nested copy into the inherited contentMap. It then fills a
 * new PaymentDataState and publishes it through the inherited paymentDataState event.
 * getPaymentLimitState reads contentJson again later and converts parts of it to BillPayStatus
 * with Gson, so it only has data after a load has delivered. isOverrideAllowed answers from the
 * inherited rule configuration.
 */
package app.billpay2;

import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import app.payment.qr.PaymentUtils;

import app.bridge.StorageSession;

import app.content.ContentApi;

import rules.RulesManager;

import constants.PaymentConstants;

import app.billpay.messages.BillPayStatus;

import app.payment.viewmodel.PaymentConfirmViewModel;

import app.logging2.Logger2;

import common.SchedulerProvider;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.payment.pay.data.model.PaymentDataState;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class BillPayContentViewModel extends PaymentConfirmViewModel {

    /**
     * The same Gson instance passed to the parent constructor, kept under its own name so
     * getPaymentLimitState can deserialize content into BillPayStatus.
     */
    private Gson gson3;

    public BillPayContentViewModel(StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
        super(storageSession, contentApi, rulesManager, gson);
        this.gson3 = gson;
    }

    /**
     * "payments" content, unwrapped from its "content" object when it has one. It stays null
     * until populateContent has run.
     */
    private JSONObject contentJson;

    /**
     * Replaces the parent's content load. The subscription goes into the composite disposable, so
     * it ends when that container is cleared. Fetch errors reach logContentError and publish
     * nothing.
     */
    @Override
    public void loadPaymentContent() {
        try {
            // subscribeOn moves the fetch to the io scheduler. observeOn delivers populateContent
            // on the main thread, so the state is published from there.
            Disposable disposable = contentProvider.getContent("payments").subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread()).subscribe(
                            json -> populateContent(json),
                            e -> logContentError(e)
                    );
            // This runs only if building the chain did not throw. The catch blocks below handle
            // the checked exceptions declared by getContent; they print the trace and leave
            // contentJson and the published state unchanged.
            getCompositeDisposable().add(disposable);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * contentJson and contentMap both take the "content" object when present.
     * Keys read with contentMap.get(...).get(...) expect the PayBills_700 page to exist. Keys read
     * through getContentValue fall back to a default string instead.
     */
    private void populateContent(JSONObject json) throws Throwable {
        // Both shapes give the same contentJson. For example, {"content":{"PayBills_700":{...}}}
        // and {"PayBills_700":{...}} each leave PayBills_700 at its top level.
        this.contentJson = json.has("content") ? json.getJSONObject("content") : json;
        // putAll merges into what contentMap already holds. A page key from this load replaces any
        // earlier entry with that name, and other entries stay.
        this.contentMap.putAll(CommonBaseViewModel.toNestedMap(json.has("content") ? json.getJSONObject("content") : json));
        // A fresh object is filled completely and published once at the end, so observers never
        // see a half-filled state.
        PaymentDataState paymentDataState = new PaymentDataState();
        // If PayBills_700 is missing, get returns null and this line throws NullPointerException.
        // RxJava routes an exception thrown in the success consumer to the error consumer, so
        // logContentError runs and no state is published.
        paymentDataState.setDoneLabel(contentMap.get("PayBills_700").get("Lbl_Done"));
        paymentDataState.setFromLabel(contentMap.get("PayBills_700").get("Lbl_PaybILLS700_From"));
        paymentDataState.setRecipientDetailsLabel(contentMap.get("PayBills_700").get("Lbl_PayBills_RecipientDetails"));
        paymentDataState.setTransactionDateLabel(contentMap.get("PayBills_700").get("Lbl_PayBills700_TransDate"));
        paymentDataState.setShareTransactionLabel(contentMap.get("PayBills_700").get("Lbl_PayBills700_MiveDex"));
        paymentDataState.setTransferCompleteMessage(contentMap.get("PayBills_700").get("Lbl_Pnt_TransferCompleteMessagePayBills"));
        paymentDataState.setTransactionIdLabel(contentMap.get("PayBills_700").get("Lbl_PayBills700_TransID"));
        paymentDataState.setToLabel(contentMap.get("PayBills_700").get("Lbl_PayBills_to"));
        paymentDataState.setMaskedSymbol(contentMap.get("PayBills_700").get("Txt_PayBills_From_MaskedSymbol"));
        paymentDataState.setSavedToPayeeListLabel(contentMap.get("PayBills_700").get("Lbl_PayBills700_SavedToPayeeListAs"));
        paymentDataState.setDuplicatePayeeError("Unable to add your payee now because account number is duplicate");
        paymentDataState.setAddPayeeError(contentMap.get("PayBills_700").get("Err_PayBills700PmtFailWithAddPayee"));
        paymentDataState.setMelmeVelText(contentMap.get("PayBills_700").get("Txt_PayBills_MelmeVel"));
        paymentDataState.setDisplayDateText(contentMap.get("PayBills_700").get("Txt_PayBills_Display_Date"));
        paymentDataState.setBillTypeText(contentMap.get("PayBills_700").get("Txt_PayBills_BillType"));
        // Unlike the direct map reads, getContentValue takes the page, key, map and a default. A
        // missing key here therefore does not stop the rest of the state from being built.
        paymentDataState.setFxScheduleRateDescription(PaymentUtils.getContentValue("PayBills_700", "Txt_PayBills_FxScheduleRateDesc", this.contentMap, PaymentConstants.DefaultStrings.STANDARD));
        paymentDataState.setPaymentTypeMessage(contentMap.get("PayBills_700").get("Lbl_PayBills700_PaymentTypeMessage"));
        paymentDataState.setMessageText(contentMap.get("PayBills_700").get("Txt_PayBills700_Message"));
        paymentDataState.setDuplicatePayeeError(contentMap.get("PayBills_700").get("Lbl_PayBills700_UnableAddPayeeDuplicate"));
        paymentDataState.setAddPayeeError(contentMap.get("PayBills_700").get("Err_PayBills700PmtFailWithAddPayee"));
        paymentDataState.setAddPayeeError(contentMap.get("PayBills_700").get("Err_PayBills700_UnableAddPayee"));
        paymentDataState.setPayeeListFullError(contentMap.get("PayBills_700").get("Err_PayBills700_ErrPayeeListFull"));
        paymentDataState.setRecipientDetailsHeader(contentMap.get("PayBills_700").get("Lbl_PayBills_RecipientDetails"));
        paymentDataState.setTransferSubmittedHeader(contentMap.get("PayBills_700").get("Hdr_PayBills700_TransferSubmitted"));
        paymentDataState.setTransactionPendingHeader(contentMap.get("PayBills_700").get("Hdr_PayBills700_PaymentPending"));
        paymentDataState.setTransferReceivedHeader(contentMap.get("PayBills_700").get("Hdr_PayBills700_TransfeReceived"));
        paymentDataState.setTransferUnsuccessfulHeader(contentMap.get("PayBills_700").get("Hdr_PayBills700_TransferUnsuccess"));
        paymentDataState.setTransmitDeniedError(contentMap.get("PayBills_700").get("Err_PayBills700_TrasnmitDeny"));
        paymentDataState.setTransmitDelayTextA(contentMap.get("PayBills_700").get("Txt_PayBills700_TransmitDelayA"));
        paymentDataState.setTransmitDelayTextB(contentMap.get("PayBills_700").get("Txt_PayBills700_TransmitDelayB"));
        paymentDataState.setTransmitDelayTimeout(contentMap.get("PayBills_700").get("Txt_PayBills700_TransmitDelayTO"));
        paymentDataState.setTransferAmountDetailsA(contentMap.get("PayBills_700").get("Txt_PayBills700_TransAmtDetailsA"));
        paymentDataState.setTransferAmountDetailsB(contentMap.get("PayBills_700").get("Txt_PayBills700_TransAmtDetailsB"));
        paymentDataState.setTransferAmountDetailsC(contentMap.get("PayBills_700").get("Txt_PayBills700_TransAmtDetailsC"));
        paymentDataState.setTransferAmountDetailsD(contentMap.get("PayBills_700").get("Txt_PayBills700_TransAmtDetailsD"));
        paymentDataState.setTransferAmountDetailsE(contentMap.get("PayBills_700").get("Txt_PayBills700_TransAmtDetailsE"));
        paymentDataState.setTransferAmountDetailsF(contentMap.get("PayBills_700").get("Txt_PayBills700_TransAmtDetailsF"));
        paymentDataState.setTransferAmountDetailsG(contentMap.get("PayBills_700").get("Txt_PayBills700_TransAmtDetailsG"));
        paymentDataState.setTransferAmountDetailsH(contentMap.get("PayBills_700").get("Txt_PayBills700_TransAmtDetailsH"));
        paymentDataState.setSummaryDetailsA(contentMap.get("PayBills_700").get("Txt_PayBills700_TransAmtDetailsA"));
        paymentDataState.setSummaryDetailsB(contentMap.get("PayBills_700").get("Txt_PayBills700_TransAmtDetailsB"));
        paymentDataState.setSummaryDetailsF(contentMap.get("PayBills_700").get("Txt_PayBills700_TransAmtDetailsF"));
        paymentDataState.setDisplayDateText(contentMap.get("PayBills_700").get("Txt_PayBills_Display_Date"));
        paymentDataState.setMessageText(contentMap.get("PayBills_700").get("Txt_PayBills700_Message"));
        paymentDataState.setBillReferenceNumberLabel(PaymentUtils.getContentValue("PayBills_700", "Bill_Reference_Number", this.contentMap, PaymentConstants.DefaultStrings.STANDARD));
        paymentDataState.setBillerDetailsLabel(PaymentUtils.getContentValue("PayBills_700", "Lbl_PayBills700_Billerdetails", this.contentMap, PaymentConstants.DefaultStrings.STANDARD));
        paymentDataState.setBillerCodeLabel(PaymentUtils.getContentValue("PayBills_700", "Lbl_PayBills700_Billercode", this.contentMap, PaymentConstants.DefaultStrings.STANDARD));
        paymentDataState.setServiceLabel(PaymentUtils.getContentValue("PayBills_700", "Txt_PayBills700_Service", this.contentMap, PaymentConstants.DefaultStrings.STANDARD));
        paymentDataState.setRepeatsLabel(PaymentUtils.getContentValue("PayBills_700", "Txt_PayBills700_Repeats", this.contentMap, PaymentConstants.DefaultStrings.STANDARD));
        paymentDataState.setRepeatsFromLabel(PaymentUtils.getContentValue("PayBills_700", "Txt_PayBills700_RepeatsFrom", this.contentMap, PaymentConstants.DefaultStrings.STANDARD));
        paymentDataState.setRepeatsUntilLabel(PaymentUtils.getContentValue("PayBills_700", "Txt_PayBills700_RepeatsUntil", this.contentMap, PaymentConstants.DefaultStrings.STANDARD));
        paymentDataState.setUntilCancelledLabel(PaymentUtils.getContentValue("PayBills_700", "Txt_PayBills700_UntilCancelled", this.contentMap, PaymentConstants.DefaultStrings.STANDARD));
        paymentDataState.setReasonOfPaymentLabel(PaymentUtils.getContentValue("PayBills_700", "Txt_PayBills700_ReasonOfPay", this.contentMap, PaymentConstants.DefaultStrings.STANDARD));
        paymentDataState.setPinNumberLabel(PaymentUtils.getContentValue("PayBills_700", "Lbl_PayBills700_PinNumber", this.contentMap, PaymentConstants.DefaultStrings.STANDARD));
        paymentDataState.setPaymentTypeLabel(PaymentUtils.getContentValue("PayBills_700", "Lbl_PayBills700_PaymentType", this.contentMap, PaymentConstants.DefaultStrings.STANDARD));
        paymentDataState.setPotLabel(PaymentUtils.getContentValue("PayBills_700", "Lbl_PayBills700_POT", this.contentMap, PaymentConstants.DefaultStrings.STANDARD));
        paymentDataState.setDeactivatedPayeeError(PaymentUtils.getContentValue("PayBills_700", "Lbl_PayBills700_UnableAddPayeeDeactivated", this.contentMap, PaymentConstants.DefaultStrings.STANDARD));
        // Accessibility texts go into their own nested object, which is attached to the state
        // before it is published.
        PaymentDataState.AccessibilityLabels af = new PaymentDataState.AccessibilityLabels();
        af.setAccountNumberEndsWith(PaymentUtils.getContentValue("PayBills_700", "A11y_PayBills700_Account_Number_Ends_With", this.contentMap, PaymentConstants.DefaultStrings.STANDARD));
        af.setButton(PaymentUtils.getContentValue("PayBills_700", "A11y_PayBills700_Button", this.contentMap, PaymentConstants.DefaultStrings.STANDARD));
        af.setPaymentSuccessHeader(PaymentUtils.getContentValue("PayBills_700", "A11y_PayBills700_PaymentSuccessHeader", this.contentMap, PaymentConstants.DefaultStrings.STANDARD));
        af.setPaymentUnsuccessfulHeader(PaymentUtils.getContentValue("PayBills_700", "A11y_PayBills700_PaymentUnsuccessfulHeader", this.contentMap, PaymentConstants.DefaultStrings.STANDARD));
        af.setPaymentPendingHeader(PaymentUtils.getContentValue("PayBills_700", "A11y_PayBills700_PaymentPendingHeader", this.contentMap, PaymentConstants.DefaultStrings.STANDARD));
        // These two use the ALTERNATE default rather than STANDARD, so a missing key here falls
        // back to a different string than the entries above.
        af.setTradingRate(PaymentUtils.getContentValue("PayBills_700", "A11y_PayBills700_TradingRate", this.contentMap, PaymentConstants.DefaultStrings.ALTERNATE));
        af.setWarning(PaymentUtils.getContentValue("PayBills_700", "A11y_PayBills700_Warning", this.contentMap, PaymentConstants.DefaultStrings.ALTERNATE));
        paymentDataState.setAccessibilityLabels(af);
        // The new state goes to the inherited event. Observers get the object built in this call,
        // not a merge with any earlier one.
        this.paymentDataState.publish(paymentDataState);
    }

    /**
     * Logs a fixed message. Nothing is published, so observers keep whatever state they last
     * received.
     */
    private static void logContentError(Throwable error) throws Throwable {
        Logger2.error("Error in fetching content");
    }

    /**
     * Reads limit messages from PayBills_700 inside the "content" object when the JSON has one,
     * else at its root. Ad hoc payments use payBillsAdhoc, taking adhocSavePayeeError or adhocError
     * depending on isSavePayee. Other payments use payBills.registerError. Any failure returns
     * null, including a missing key or content that has not loaded yet.
     */
    @Override
    public BillPayStatus getPaymentLimitState(boolean isAdhoc, boolean isSavePayee, int errorType) {
        BillPayStatus billPayStatus = null;
        if (isAdhoc) {
            try {
                // Path: PayBills_700, then payBillsAdhoc, then one of the two error objects.
                // getJSONObject throws JSONException when a step is missing or is not an object,
                // and the catch below turns that into a null result.
                JSONObject jsonObject = this.contentJson.getJSONObject("PayBills_700").getJSONObject("payBillsAdhoc");
                if (isSavePayee) {
                    jsonObject = jsonObject.getJSONObject("adhocSavePayeeError");
                } else {
                    jsonObject = jsonObject.getJSONObject("adhocError");
                }
                // The JSONObject is turned back into text so Gson can map its fields onto
                // BillPayStatus by name. Any field absent from the content stays at its default in
                // the result.
                billPayStatus = (BillPayStatus) this.gson3.fromJson(jsonObject.toString(), BillPayStatus.class);
                return billPayStatus;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            try {
                JSONObject jsonObject2 = this.contentJson.getJSONObject("PayBills_700").getJSONObject("payBills");
                // The registered-payee path is PayBills_700, then payBills, then registerError. It
                // is deserialized the same way as the ad hoc branch.
                return (BillPayStatus) this.gson3.fromJson(jsonObject2.getJSONObject("registerError").toString(), BillPayStatus.class);
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Reads the "isOverrideAllowed" feature rule from the inherited ruleConfig through RuleUtils.
     */
    public boolean isOverrideAllowed(String accountKey, String currencyCode) {
        return RuleUtils.isFeatureRuleEnable("isOverrideAllowed", ruleConfig);
    }
}
