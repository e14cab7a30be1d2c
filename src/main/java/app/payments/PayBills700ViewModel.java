/*
 * Supplies the text for the bill-payment result screen from remotely loaded content.
 * loadPaymentContent requests the "payments" content asynchronously. onContentLoaded flattens the
 * response into the inherited contentMap and posts a PaymentDataState filled with labels from the
 * "PayBills_700" section. getPaymentLimitState reads the same section to build failure and pending
 * message groups, so it depends on content having been merged first. Load errors are only logged,
 * and then no state is posted.
 */
package app.payments;

import common.SchedulerProvider;

import app.billpay.messages.BillPayStatus;
import app.content.ContentApi;
import app.logging2.Logger2;
import app.payment.viewmodel.PaymentConfirmViewModel;
import rules.RulesManager;
import app.bridge.StorageSession;

import android.text.TextUtils;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.payment.pay.data.model.PaymentDataState;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBills700ViewModel extends PaymentConfirmViewModel {
    /**
     * Holds the most recently loaded raw content object, replaced on each successful load.
     */
    private JSONObject contentJson;
    private Gson gson;

    /**
     * Gson goes to the base class and is also kept in a field of this class.
     */
    public PayBills700ViewModel(StorageSession contextProvider, ContentApi errorHandler, RulesManager rulesManager, Gson gson) {
        super(contextProvider, errorHandler, rulesManager, gson);
        this.gson = gson;
    }

    /**
     * Runs on the observe scheduler for each emitted content object. Every label below is read
     * from the "PayBills_700" section, so that section must exist after the merge, or the chained
     * get throws.
     */
    private void onContentLoaded(JSONObject jSONObject) throws Throwable {
        contentJson = jSONObject;
        // Uses the nested "content" object when the response wraps one, otherwise the whole
        // response. putAll overwrites top-level sections with the same name from earlier loads and
        // keeps the others.
        contentMap.putAll(CommonBaseViewModel.toNestedMap(jSONObject.has("content") ? jSONObject.getJSONObject("content") : jSONObject));

        // A fresh state object per load, so nothing from a previous load survives in it.
        PaymentDataState paymentData = new PaymentDataState();
        paymentData.setDoneLabel(contentMap.get("PayBills_700").get("Lbl_Done"));
        paymentData.setFromLabel(contentMap.get("PayBills_700").get("Lbl_PaybILLS700_From"));
        paymentData.setRecipientDetailsLabel(contentMap.get("PayBills_700").get("Lbl_PayBills_RecipientDetails"));
        paymentData.setTransferDateLabel(contentMap.get("PayBills_700").get("Lbl_PayBills700_TransDate"));
        paymentData.setMiveDexLabel(contentMap.get("PayBills_700").get("Lbl_PayBills700_MiveDex"));
        paymentData.setTransferCompleteMessage(contentMap.get("PayBills_700").get("Lbl_Pnt_TransferCompleteMessagePayBills"));
        paymentData.setTransIdLabel(contentMap.get("PayBills_700").get("Lbl_PayBills700_TransID"));
        // Falls back to the PayBills700 key when the generic "to" label is empty
        paymentData.setToLabel(TextUtils.isEmpty(contentMap.get("PayBills_700").get("Lbl_PayBills_to")) ? contentMap.get("PayBills_700").get("Lbl_PayBills700_to") : contentMap.get("PayBills_700").get("Lbl_PayBills_to"));
        paymentData.setMaskedSymbol(contentMap.get("PayBills_700").get("Txt_PayBills_From_MaskedSymbol"));
        paymentData.setSavedToPayeeListAsLabel(contentMap.get("PayBills_700").get("Lbl_PayBills700_SavedToPayeeListAs"));
        paymentData.setErrDesc7(contentMap.get("PayBills_700").get("Txt_PayBills700_ErrDesc7"));
        paymentData.setErrDesc6(contentMap.get("PayBills_700").get("Txt_PayBills700_ErrDesc6"));
        paymentData.setErrDesc8(contentMap.get("PayBills_700").get("Txt_PayBills700_ErrDesc8"));
        paymentData.setRefNumForBilling(contentMap.get("PayBills_700").get("Txt_Bills700_RefNumForBilling"));
        paymentData.setInfoLabel(contentMap.get("PayBills_700").get("Lbl_Information"));
        paymentData.setInstitutionLabel(contentMap.get("PayBills_700").get("Lbl_Bills700_InstBankName"));
        paymentData.setInstitutionName(contentMap.get("PayBills_700").get("Txt_Bills700_CitibankNa"));
        paymentData.setTerminalLocationLabel(contentMap.get("PayBills_700").get("Lbl_Bills700_TerminalLocation"));
        paymentData.setOnMobileLabel(contentMap.get("PayBills_700").get("Txt_Bills700_CitiMobile"));
        paymentData.setInstallmentNumberLabel(contentMap.get("PayBills_700").get("Txt_Bills700_InstallmentNumber"));
        paymentData.setRecipientDetailLabel(contentMap.get("PayBills_700").get("Lbl_PayBills_RecipientDetails"));
        paymentData.setCustomerNumberLabel(contentMap.get("PayBills_700").get("Txt_Bills700_CustNO"));
        paymentData.setApprovalCodeLabel(contentMap.get("PayBills_700").get("Txt_Bills700_ApprovalCode"));
        paymentData.setBillRefLabel(contentMap.get("PayBills_700").get("Txt_Bills700_BillRef"));
        paymentData.setBillAmountLabel(contentMap.get("PayBills_700").get("Lbl_PayBills700_BillAmount"));
        // The fee setter receives the fee label text from content, not an amount.
        paymentData.setFee(contentMap.get("PayBills_700").get("Lbl_PayBills700_Fee"));
        paymentData.setRefNoForBillingText(contentMap.get("PayBills_700").get("Txt_Bills700_RefNoForBilling"));
        paymentData.setAccountOrPhoneLabel(contentMap.get("PayBills_700").get("Txt_Bills700_PhoneAccountNumber"));
        paymentData.setPaymentRefNumberText(contentMap.get("PayBills_700").get("Txt_Bills700_ReffPaymentNumber"));
        paymentData.setCardholderNumberLabel(contentMap.get("PayBills_700").get("Txt_Bills700_CardholderNumber"));

        // Posted only after every label is set, so observers receive one complete state per load.
        paymentDataState.post(paymentData);
    }

    /**
     * Logs a fixed message and discards the throwable's details. No state is posted, so observers
     * keep whatever they last received.
     */
    private static void onContentError(Throwable th) throws Throwable {
        Logger2.error("Error in fetching content");
    }

    /**
     * None of the three parameters affects the result. Both message groups are always built from
     * the same content section, which must already be in contentMap, so call this only after
     * content has loaded.
     */
    @Override
    public BillPayStatus getPaymentLimitState(boolean primaryFlag, boolean secondaryFlag, int code) {
        BillPayStatus statuses = new BillPayStatus();
        BillPayStatus.FailureMessages failureMessages = new BillPayStatus.FailureMessages();
        failureMessages.setTxtPayBills700PayUnsuccessful(contentMap.get("PayBills_700").get("Txt_PayBills700_PayUnsuccessful"));
        failureMessages.setTxtPayBills700Unablepaytext(contentMap.get("PayBills_700").get("Txt_PayBills700_Unablepaytext"));
        failureMessages.setErrPayBills700ForAssistance(contentMap.get("PayBills_700").get("Err_PayBills700_ForAssistance"));
        failureMessages.setErrPayBills700CitiPhoneBanking(contentMap.get("PayBills_700").get("Err_PayBills700_CitiPhoneBanking"));
        failureMessages.setErrPayBills700OrDail(contentMap.get("PayBills_700").get("Err_PayBills700_OrDail"));
        failureMessages.setErrPayBills700PhoneNo1(contentMap.get("PayBills_700").get("Err_PayBills700_PhoneNo1"));
        failureMessages.setErrPayBills700Or(contentMap.get("PayBills_700").get("Err_PayBills700_Or"));
        failureMessages.setErrPayBills700PhoneNo2(contentMap.get("PayBills_700").get("Err_PayBills700_PhoneNo2"));
        failureMessages.setTxtPayBills700PhoneCallDetails(contentMap.get("PayBills_700").get("Txt_PayBills700_PhoneCallDetails"));
        failureMessages.setTxtPayBills700PhoneAssitanceCallDetails(contentMap.get("PayBills_700").get("Txt_PayBills700_PhoneAssitanceCallDetails"));
        failureMessages.setTxtPayBills700ErrDesc15(contentMap.get("PayBills_700").get("Txt_PayBills700_ErrDesc15"));
        failureMessages.setTxtPayBills700ErrDesc12(contentMap.get("PayBills_700").get("Txt_PayBills700_ErrDesc12"));
        failureMessages.setTxtPayBills700ErrDesc16(contentMap.get("PayBills_700").get("Txt_PayBills700_ErrDesc16"));
        failureMessages.setTxtPayBills700ErrDesc13(contentMap.get("PayBills_700").get("Txt_PayBills700_ErrDesc13"));
        failureMessages.setTxtPayBills700ErrDesc9(contentMap.get("PayBills_700").get("Txt_PayBills700_ErrDesc9"));
        failureMessages.setTxtPayBills700ErrDesc11(contentMap.get("PayBills_700").get("Txt_PayBills700_ErrDesc11"));
        failureMessages.setTxtPayBills700ErrDesc10(contentMap.get("PayBills_700").get("Txt_PayBills700_ErrDesc10"));
        failureMessages.setTxtPayBills700ErrDesc17(contentMap.get("PayBills_700").get("Txt_PayBills700_ErrDesc17"));
        // The "Txt_PayBills700_ErrDesc14" text is stored through the 24-hours setter.
        failureMessages.setTxtPayBills700ErrDesc14_24Hours(contentMap.get("PayBills_700").get("Txt_PayBills700_ErrDesc14"));
        failureMessages.setTxtPayBills700DeclinedForPaid(contentMap.get("PayBills_700").get("Txt_PayBills700_DeclinedForPaid"));
        failureMessages.setTxtPayBills700DifferentNameOnBills(contentMap.get("PayBills_700").get("Txt_PayBills700_DifferentNameOnBills"));
        failureMessages.setTxtPayBills700ErrDesc6(contentMap.get("PayBills_700").get("Txt_PayBills700_ErrDesc6"));
        failureMessages.setTxtPayBills700ErrDesc7(contentMap.get("PayBills_700").get("Txt_PayBills700_ErrDesc7"));
        failureMessages.setTxtPayBills700ErrDesc8(contentMap.get("PayBills_700").get("Txt_PayBills700_ErrDesc8"));
        // The pending group repeats the assistance and phone-number texts from the failure group,
        // so each group is complete on its own.
        BillPayStatus.PendingMessages pendingMessages = new BillPayStatus.PendingMessages();
        pendingMessages.setTxtPayBills700PaymentPending(contentMap.get("PayBills_700").get("Txt_PayBills700_PaymentPending"));
        pendingMessages.setTxtPayBills700PaymentPending(contentMap.get("PayBills_700").get("Txt_PayBills700_PaymentPending"));
        pendingMessages.setTxtPayBills700PayUnderReview(contentMap.get("PayBills_700").get("Txt_PayBills700_PayUnderReview"));
        pendingMessages.setTxtPayBills700UnabletoAddPayee(contentMap.get("PayBills_700").get("Txt_PayBills700_UnabletoAddPayee"));
        pendingMessages.setTxtPayBills700ProcessingPayment(contentMap.get("PayBills_700").get("Txt_PayBills700_ProcessingPayment"));
        pendingMessages.setTxtPayBills700CheckTransHistory(contentMap.get("PayBills_700").get("Txt_PayBills700_CheckTransHistory"));
        pendingMessages.setErrPayBills700ForAssistance(contentMap.get("PayBills_700").get("Err_PayBills700_ForAssistance"));
        // Uses the literal "Call" when the content value is missing or empty.
        pendingMessages.setErrPayBills700Call(TextUtils.isEmpty(contentMap.get("PayBills_700").get("Err_PayBills700_Call")) ? "Call" : contentMap.get("PayBills_700").get("Err_PayBills700_Call"));
        pendingMessages.setErrPayBills700CitiPhoneBanking(contentMap.get("PayBills_700").get("Err_PayBills700_CitiPhoneBanking"));
        pendingMessages.setErrPayBills700OrDail(contentMap.get("PayBills_700").get("Err_PayBills700_OrDail"));
        pendingMessages.setErrPayBills700PhoneNo1(contentMap.get("PayBills_700").get("Err_PayBills700_PhoneNo1"));
        pendingMessages.setErrPayBills700Or(contentMap.get("PayBills_700").get("Err_PayBills700_Or"));
        pendingMessages.setErrPayBills700PhoneNo2(contentMap.get("PayBills_700").get("Err_PayBills700_PhoneNo2"));
        pendingMessages.setTxtPayBills700PhoneCallDetails(contentMap.get("PayBills_700").get("Txt_PayBills700_PhoneCallDetails"));
        pendingMessages.setTxtPayBills700PhoneAssitanceCallDetails(contentMap.get("PayBills_700").get("Txt_PayBills700_PhoneAssitanceCallDetails"));
        // Each call returns a new status object built from the current content.
        statuses.setFailure(failureMessages);
        statuses.setPending(pendingMessages);
        return statuses;
    }

    /**
     * The subscription is added to the inherited composite disposable, so its lifetime is tied to
     * that container. Work runs on the subscribe scheduler and results arrive on the observe
     * scheduler.
     */
    @Override
    public void loadPaymentContent() {
        try {
            getCompositeDisposable().add(contentProvider.getContent("payments")
                    .subscribeOn(SchedulerProvider.subscribeScheduler())
                    .observeOn(SchedulerProvider.observeScheduler())
                    .subscribe(object -> onContentLoaded(object),
                            e -> onContentError(e)));
        } catch (JSONException e) {
            // Checked exceptions raised while setting up the request are only printed. In that
            // case no content is merged and no state is posted.
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }
}
