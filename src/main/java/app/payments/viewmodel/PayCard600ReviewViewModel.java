/*
 * Drives a card-payment review screen. It loads the "payments" content bundle into the inherited
 * content map and posts a filled AccountDetails2 of screen texts to paymentData. It also runs the
 * network steps of the payment and reports each outcome through its own LiveEvent. The two
 * pre-confirmation calls, submitPayment and requestPreConfirmation, post their data to a recurring
 * or a one-off event chosen by their isRecurring flag, and show progress through confirmFlag for
 * recurring calls or the loading state for one-off calls. confirmPayment sends the final
 * confirmation and posts to confirmationResult or confirmError, while onResultReceived sends a
 * cancel request that only toggles loading. buildRequest reads the raw JSON that
 * loadPaymentContent stores in paymentsJson, so it only yields tooltip content once that content
 * has arrived.
 */
package app.payments.viewmodel;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.payment.qr.PaymentUtils;

import app.payment.viewmodel.PaymentViewModel2;

import app.billpay.messages.FourTextHolder;

import app.payments.api.PaymentsApi;

import app.logging2.Logger2;

import app.payment.request3.PayeeAlertRequest;

import rules.RulesManager;

import core.ApiConfig;

import common.LiveEvent;

import common.SchedulerProvider;

import constants.PaymentConstants.DefaultStrings;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.disposables.Disposable;

import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentPreConfirmationResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.request.CardConfirmationRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.CardPaymentPreprocessRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.TransferRequest;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on PaymentViewModel2 and uses its inherited content map, contentProvider, paymentData,
 * confirmFlag, timerStarted and the loading and processing setters; the fields below add the
 * repository, the rule context and one event per outcome.
 */
public class PayCard600ReviewViewModel extends PaymentViewModel2 {

    /**
     * Repository behind every network call here: card pre-processing, transfer pre-confirmation,
     * the final confirmation and the cancel request.
     */
    private PaymentsApi paymentRepository2;
    private Gson gson10;
    /**
     * The same RulesManager and Gson instances handed to the superclass, kept here for
     * isFeatureEnabled and the two feature-rule checks at the end of the class.
     */
    private RulesManager ruleContext;
    /**
     * Receives the final confirmation wrapper from onConfirmSuccess; observers reach it through
     * getConfirmationResult.
     */
    private LiveEvent<ApiResponseWrapperAlt<PaymentConfirmationResponse>> confirmationResult = new LiveEvent<>();
    private LiveEvent<ApiResponseWrapperAlt<PaymentConfirmationResponse>> confirmationResultCopy = new LiveEvent<>();
    /**
     * Raw content JSON saved by loadPaymentContent. It stays null until the first content
     * emission, and getPayCardJson reads it to find tooltip sections.
     */
    private JSONObject paymentsJson;
    /**
     * One-off and recurring pre-confirmation results go to separate events so that each screen
     * flow observes only its own; both submitPayment and requestPreConfirmation post to this pair.
     */
    private LiveEvent<PaymentPreConfirmationResponse> preConfirmationResult = new LiveEvent<>();
    private LiveEvent<PaymentPreConfirmationResponse> preConfirmationRecurringResult = new LiveEvent<>();
    /**
     * Failures from either pre-confirmation call are posted here, but only when they are
     * ApplicationException; any other throwable posts nothing.
     */
    private LiveEvent<ApplicationException> preConfirmationError = new LiveEvent<>();
    /**
     * Receives ApplicationException failures from confirmPayment only, kept apart from
     * pre-confirmation errors.
     */
    private LiveEvent<ApplicationException> confirmError = new LiveEvent<>();
    /**
     * Holds the latest requestPreConfirmation subscription, so the next call can remove it from
     * the composite container before storing its replacement.
     */
    private Disposable taldaVanDisposable;


    /**
     * Passes the shared dependencies up to PaymentViewModel2 and keeps its own references to the
     * repository, the rules manager and Gson for the calls below.
     */
    public PayCard600ReviewViewModel(StorageSession storageSession, Gson gson, RulesManager rulesManager, ContentApi contentLoader10, ApiConfig apiConfig, PaymentsApi paymentRepository) {
        super(storageSession, gson, rulesManager, contentLoader10, apiConfig);
        paymentRepository2 = paymentRepository;
        ruleContext = rulesManager;
        gson10 = gson;
    }


    /**
     * Sends the card pre-processing request on the io scheduler and handles the result on the main
     * thread. isRecurring chooses both the progress signal and the event that receives the data:
     * with true, confirmFlag is set to true on subscribe, the data goes to
     * preConfirmationRecurringResult and confirmFlag returns to false when the call ends; with
     * false, the loading state plays that role and the data goes to preConfirmationResult.
     */
    public void submitPayment(CardPaymentPreprocessRequest request, boolean isRecurring) {
        Disposable disposable = paymentRepository2.taldaVanCardPayment(request)
                .subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(d -> onSubmitStart(isRecurring, d))
                .doFinally(() -> onSubmitFinally(isRecurring))
                .subscribe(response -> onTaldaVanSuccess(isRecurring, response),
                        this::onSubmitError);
        // The subscription is tracked in the inherited composite disposable together with the view
        // model's other calls.
        getCompositeDisposable().add(disposable);
    }

    /**
     * Chooses the progress signal at subscribe time: recurring submissions set confirmFlag,
     * one-off submissions set the loading state.
     */
    private void onSubmitStart(boolean isRecurring, Disposable d) throws Throwable {
        if (isRecurring) confirmFlag.post(true);
        else setIsLoading(true);
    }

    /**
     * Resets confirmFlag for recurring submissions and clears the loading state for one-off
     * submissions when the call ends.
     */
    private void onSubmitFinally(boolean isRecurring) throws Throwable {
        if (isRecurring) confirmFlag.post(false);
        else setIsLoading(false);
    }

    /**
     * The response arrives as a raw ApiResponseWrapperAlt, so its payload is cast to
     * PaymentPreConfirmationResponse before posting; isRecurring picks the event exactly as in the
     * start and finally handlers.
     */
    private void onTaldaVanSuccess(boolean isRecurring, ApiResponseWrapperAlt response) throws Throwable {
        if (isRecurring) {
            preConfirmationRecurringResult.post((PaymentPreConfirmationResponse) response.getResponseData());
        } else {
            preConfirmationResult.post((PaymentPreConfirmationResponse) response.getResponseData());
        }
    }

    /**
     * Only ApplicationException is forwarded to preConfirmationError; for other throwables the
     * only visible effect is the progress reset in onSubmitFinally.
     */
    private void onSubmitError(Throwable e) throws Throwable {
        if (e instanceof ApplicationException) {
            ApplicationException error = (ApplicationException) e;
            preConfirmationError.post(error);
        }
    }

    /**
     * Loads the payment rule config with the constant 3 and the recurring flag. A config that
     * could not be loaded counts as disabled, so a null result gives false rather than a
     * dereference.
     */
    public boolean isFeatureEnabled(boolean isRecurring) {
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(3, isRecurring, ruleContext, gson10);
        return config != null ? config.isEnabled() : false;
    }


    /**
     * Requests the "payments" content on io and handles it on the main thread. The handler stores
     * the raw JSON, merges its nested map into content, builds AccountDetails2 from the
     * PayCard_600 section and posts it to paymentData. The observer disposes itself after the
     * first emission, an error or completion, so only one content emission is ever applied.
     */
    @Override
    public void loadPaymentContent() {
        try {
            contentProvider.getContent("payments").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject jsonObject) {
                    try {
                        // Saved before any parsing, so getPayCardJson can read the JSON even if
                        // building the labels fails further down.
                        PayCard600ReviewViewModel.this.paymentsJson = jsonObject;
                        // The bundle may wrap its sections in a top-level "content" object or
                        // place them at the root; both shapes are accepted, and getPayCardJson
                        // applies the same rule.
                        JSONObject content = jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject;
                        // putAll merges into the existing map: keys from this bundle replace equal
                        // keys already present, and other keys stay.
                        PayCard600ReviewViewModel.this.content.putAll(CommonBaseViewModel.toNestedMap(content));
                        AccountDetails2 accountDetails2 = new AccountDetails2();
                        // These first lookups call get on the PayCard_600 section directly; if
                        // content has no such section the chained call throws, the catch below
                        // drops the exception and nothing reaches paymentData.
                        accountDetails2.setReviewConfirmLabel(PayCard600ReviewViewModel.this.content.get("PayCard_600").get("Lbl_Pnt_PayCard_ReviewConfirm"));
                        accountDetails2.setToLabel(PayCard600ReviewViewModel.this.content.get("PayCard_600").get("Lbl_PayCard600_To"));
                        // Null or empty values for these three labels are replaced with
                        // DefaultStrings.EMPTY; the other direct lookups in this group pass on
                        // whatever value the map holds.
                        accountDetails2.setRemainingBalance((TextUtils.isEmpty(PayCard600ReviewViewModel.this.content.get("PayCard_600").get("Lbl_PayCard_RemainingBalance"))) ? DefaultStrings.EMPTY : PayCard600ReviewViewModel.this.content.get("PayCard_600").get("Lbl_PayCard_RemainingBalance"));
                        accountDetails2.setMinimumAmount((TextUtils.isEmpty(PayCard600ReviewViewModel.this.content.get("PayCard_600").get("Lbl_PayCard_MinimumAmount"))) ? DefaultStrings.EMPTY : PayCard600ReviewViewModel.this.content.get("PayCard_600").get("Lbl_PayCard_MinimumAmount"));
                        accountDetails2.setDueOn((TextUtils.isEmpty(PayCard600ReviewViewModel.this.content.get("PayCard_600").get("Lbl_PayCard_DueOn"))) ? DefaultStrings.EMPTY : PayCard600ReviewViewModel.this.content.get("PayCard_600").get("Lbl_PayCard_DueOn"));
                        accountDetails2.setFromLabel(PayCard600ReviewViewModel.this.content.get("PayCard_600").get("Lbl_PayCard600_From"));
                        accountDetails2.setFromMaskedSymbol(PayCard600ReviewViewModel.this.content.get("PayCard_600").get("Txt_PayCard_From_MaskedSymbol"));
                        accountDetails2.setSaveToPayee(PayCard600ReviewViewModel.this.content.get("PayCard_600").get("Txt_PayCard600_SaveToPayee"));
                        accountDetails2.setNickName(PayCard600ReviewViewModel.this.content.get("PayCard_600").get("Lbl_PayCard_NickName"));
                        accountDetails2.setOptionalText(PayCard600ReviewViewModel.this.content.get("PayCard_600").get("Txt_Optional"));
                        accountDetails2.setNickNameLabel(PayCard600ReviewViewModel.this.content.get("PayCard_600").get("Lbl_PayCard_NickName"));
                        accountDetails2.setTransDate(PayCard600ReviewViewModel.this.content.get("PayCard_600").get("Lbl_PayCard600_TransDate"));
                        accountDetails2.setDaysToTrans(PayCard600ReviewViewModel.this.content.get("PayCard_600").get("Lbl_PayCard600_DaysToTrans"));
                        accountDetails2.setRecurringRepeat(PayCard600ReviewViewModel.this.content.get("PayCard_600").get("Lbl_SetRecurringRepeat"));
                        accountDetails2.setPotText(PayCard600ReviewViewModel.this.content.get("PayCard_600").get("Txt_PayCard_POT"));
                        accountDetails2.setRecurringLabel(PayCard600ReviewViewModel.this.content.get("PayCard_600").get("Lbl_PayCard600_SetRecurring"));
                        accountDetails2.setMessage(PayCard600ReviewViewModel.this.content.get("PayCard_600").get("Txt_Message"));
                        accountDetails2.setPayLabel(PayCard600ReviewViewModel.this.content.get("PayCard_600").get("Lbl_PayCard600_Pay"));
                        // From here on each lookup goes through getMapValueOrDefault with an
                        // explicit default, mostly DefaultStrings.EMPTY and
                        // DefaultStrings.FALLBACK for the page-close texts and the disclaimer PDF
                        // and link fields.
                        accountDetails2.setMelmeVel(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard_MelmeVel", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setFxScheduleRateTitle(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard_FXScheduleRateTitle", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setFxScheduleRateDesc(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard_FXScheduleRateDesc", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setFxScheduleRateProceed(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard_FXScheduleRateProceed", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setFxScheduleRateCancel(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard_FXScheduleRateCancel", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setChange(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard_Change", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setDisclaimerText(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard_DisclaimerContentA", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setBeneficiaryCardNumber(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard_BeneficiaryCardNumber", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setFee(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard_Fee", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setTnCCheckbox(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard_TnCCheckbox", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setTransAmount(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_Trans_Amt", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setTransDateLabel(PaymentUtils.getMapValueOrDefault("PayCard_600", "Lbl_PayCard600_TransDate", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setCancelMsgHeader(PaymentUtils.getMapValueOrDefault("PayCard_600", "Hdr_PayCard600_CancelMsgHdr", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setCancelMsgContent(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_CancelMsgContent", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setNoThanks(PaymentUtils.getMapValueOrDefault("PayCard_600", "Btn_PayCard600_NoThanks", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setProceed(PaymentUtils.getMapValueOrDefault("PayCard_600", "Btn_PayCard600_Proceed", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setOverDailyLimitError(PaymentUtils.getMapValueOrDefault("PayCard_600", "Err_PayCard600_OverDailyLimit", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setOverDailyLimitA(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_OverDailyLimitA", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setOverDailyLimitB(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_OverDailyLimitB", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setOverDailyLimitC(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_OverDailyLimitC", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setOverDailyLimitD(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_OverDailyLimitD", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setLocalCitiPhone(PaymentUtils.getMapValueOrDefault("PayCard_600", "Link_PayCard600_LocalCitiPhone", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setPhoneNumber1(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_PhoneNumber1", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setPhoneNumber2(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_PhoneNumber2", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setOverDailyLimitClose(PaymentUtils.getMapValueOrDefault("PayCard_600", "Lbl_PayCard600_OverDailyLimitClose", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setBankNumberLink(PaymentUtils.getMapValueOrDefault("PayCard_600", "Lbl_BankNumberLink", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setBankNameLink(PaymentUtils.getMapValueOrDefault("PayCard_600", "Lbl_BankNameLink", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setPageCloseHeader(PaymentUtils.getMapValueOrDefault("PayCard_600", "Lbl_PayCard600_PageCloseHdr", PayCard600ReviewViewModel.this.content, DefaultStrings.FALLBACK));
                        accountDetails2.setPageCloseDesc(PaymentUtils.getMapValueOrDefault("PayCard_600", "Lbl_PayCard600_PageCloseDesc", PayCard600ReviewViewModel.this.content, DefaultStrings.FALLBACK));
                        accountDetails2.setAmtSend(PaymentUtils.getMapValueOrDefault("PayCard_600", "Lbl_PayCard600_AmtSend", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setAmtReceive(PaymentUtils.getMapValueOrDefault("PayCard_600", "Lbl_PayCard600_AmtReceive", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setTypeMsgHere(PaymentUtils.getMapValueOrDefault("PayCard_600", "Lbl_TypeMsgHere", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setRepeats(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_Repeats", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setRepeatsFrom(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_RepeatsFrom", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setRepeatsUntil(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_RepeatsUntil", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setUntilCancelled(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_UntilCancelled", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setDisclaimerHeading(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_DisclaimerHeading", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        // This second setDisclaimerText call replaces the value set earlier from
                        // Txt_PayCard_DisclaimerContentA, so the posted object carries the text of
                        // Txt_PayCard600_Disclaimer1.
                        accountDetails2.setDisclaimerText(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_Disclaimer1", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setDisclaimerPdfImage(PaymentUtils.getMapValueOrDefault("PayCard_600", "Img_PayCard600_DisclaimerPDF", PayCard600ReviewViewModel.this.content, DefaultStrings.FALLBACK));
                        // Both terms-and-conditions setters read the same content key, so the two
                        // fields always hold the same text.
                        accountDetails2.setTermsAndConditions1(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_DisclaimerTermsAndConditions1", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setTermsAndConditionsText(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_DisclaimerTermsAndConditions1", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setTermsAndConditionsLinkout(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_DisclaimerTermsAndConditions_Linkout1", PayCard600ReviewViewModel.this.content, DefaultStrings.FALLBACK));
                        accountDetails2.setDisclaimer2(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_Disclaimer2", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setDisclaimerPdfLabel(PaymentUtils.getMapValueOrDefault("PayCard_600", "Lbl_PayCard600_DisclaimerPDF1", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setDisclaimerPdfName(PaymentUtils.getMapValueOrDefault("PayCard_600", "Lbl_PayCard600_DisclaimerPDFName1", PayCard600ReviewViewModel.this.content, DefaultStrings.FALLBACK));
                        accountDetails2.setTimerA(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_TimerA", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setTimerB(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_TimerB", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setFxRateRefreshed(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_FXRateHasRefreshed", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setRefreshFxRateHeader(PaymentUtils.getMapValueOrDefault("PayCard_600", "Err_PayCard600_RefreshFXRateHdr", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setRefreshFxRateContent(PaymentUtils.getMapValueOrDefault("PayCard_600", "Err_PayCard600_RefreshFXRateCon", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setPreviousRate(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_PreviousRate", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setNewRate(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_NewRate", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setStillProceed(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_StillProceed", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setMsgOverLimit(PaymentUtils.getMapValueOrDefault("PayCard_600", "Err_PayCard600_MsgOverLimit", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setCharOverLimitError(PaymentUtils.getMapValueOrDefault("PayCard_600", "Err_PayCard600_CharOverLimit", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setCharOverLimit(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_CharOverLimit", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setPotSelect(PaymentUtils.getMapValueOrDefault("PayCard_600", "Btn_PayCard_600_POT_Select", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setPotLabel(PaymentUtils.getMapValueOrDefault("PayCard_600", "Lbl_PayCard_600_POT", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        // The cut-off dialog is assembled from a title, a message joined from two
                        // content parts and the two button labels, then attached to the account
                        // details.
                        AccountDetails2.CutOffDialog cutOffDialog = new AccountDetails2.CutOffDialog();
                        cutOffDialog.setTitle(PaymentUtils.getMapValueOrDefault("PayCard_600", "Err_PayCard600_CutOffTime", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        // Append the date placeholder only when the first part does not already contain it
                        String dateKey = PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_CutOffTimeA", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY).contains("[Date]") ? DefaultStrings.FALLBACK : "[Date]";
                        // Example: part A "Cut-off passed. " without the placeholder and part B "
                        // Continue?" give "Cut-off passed. [Date] Continue?"; when part A already
                        // contains "[Date]", DefaultStrings.FALLBACK is placed between the two
                        // parts instead.
                        cutOffDialog.setMessage(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_CutOffTimeA", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY).concat(dateKey).concat(PaymentUtils.getMapValueOrDefault("PayCard_600", "Txt_PayCard600_CutOffTimeB", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY)));
                        cutOffDialog.setPositiveButton(PaymentUtils.getMapValueOrDefault("PayCard_600", "Lbl_PayCard600_Proceed", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        cutOffDialog.setNegativeButton(PaymentUtils.getMapValueOrDefault("PayCard_600", "Lbl_PayCard600_NoThanks", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setCutOffDialog(cutOffDialog);
                        // Load accessibility labels
                        AccountDetails2.AccessibilityLabels accessibilityLabels = new AccountDetails2.AccessibilityLabels();
                        // Every accessibility label defaults to DefaultStrings.EMPTY when its key
                        // is absent.
                        accessibilityLabels.setBack(PaymentUtils.getMapValueOrDefault("PayCard_600", "A11y_PayCard600_Back", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accessibilityLabels.setButton(PaymentUtils.getMapValueOrDefault("PayCard_600", "A11y_PayCard600_Button", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accessibilityLabels.setChange(PaymentUtils.getMapValueOrDefault("PayCard_600", "A11y_PayCard600_Change", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accessibilityLabels.setClose(PaymentUtils.getMapValueOrDefault("PayCard_600", "A11y_PayCard600_Close", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accessibilityLabels.setDateDisplayToolTip(PaymentUtils.getMapValueOrDefault("PayCard_600", "A11y_PayCard600_DateDisplayToolTip", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accessibilityLabels.setAccountNumberEndsWith(PaymentUtils.getMapValueOrDefault("PayCard_600", "A11y_PayCard600_Account_Number_Ends_With", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accessibilityLabels.setExchangeRateArrow(PaymentUtils.getMapValueOrDefault("PayCard_600", "A11y_PayCard600_ExchangeRateArrow", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accessibilityLabels.setPageTitlePrefix(PaymentUtils.getMapValueOrDefault("PayCard_600", "A11y_PayCard600_PageTitlePrefix", PayCard600ReviewViewModel.this.content, DefaultStrings.EMPTY));
                        accountDetails2.setAccessibilityLabels(accessibilityLabels);
                        // Reached only when every lookup above succeeded; any exception inside the
                        // block skips this post, and the catch does nothing with it.
                        paymentData.post(accountDetails2);
                    } catch (Exception e) {
                    }
                    // Disposing after the first emission stops later updates from the content
                    // stream from touching this view model.
                    dispose();
                }

                @Override
                public void onError(Throwable throwable) {
                    // An error ends the observer without posting anything to paymentData, so the
                    // screen keeps whatever it showed before.
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }
            });
        } catch (JSONException | CitiContentException e) {
            // Only the two checked exceptions raised while requesting the content stream are
            // caught here; they are printed and no content is loaded.
            e.printStackTrace();
        }
    }

    /**
     * Fills a holder with the POT drawer header, label and button texts from the PayCard_600
     * section, each defaulting to DefaultStrings.EMPTY; the first slot is left unset.
     */
    @Override
    public FourTextHolder getRepository() {
        FourTextHolder holdermodel = new FourTextHolder();
        holdermodel.setThird(PaymentUtils.getMapValueOrDefault(getPayCardKey(), "Hdr_PayCard_600_POT_Drawer", content, DefaultStrings.EMPTY));
        holdermodel.setSecond(PaymentUtils.getMapValueOrDefault(getPayCardKey(), "Lbl_PayCard_600_POT_Drawer", content, DefaultStrings.EMPTY));
        holdermodel.setFourth(PaymentUtils.getMapValueOrDefault(getPayCardKey(), "Btn_PayCard_600_POT_Drawer", content, DefaultStrings.EMPTY));
        return holdermodel;
    }

    /**
     * Looks up the key passed as first in the PnT_PoT_310 section and falls back to the value
     * passed as fourth; the default comes first in the parameter list and the key second.
     */
    @Override
    public String getDefaultValue(String fourth, String first) {
        return PaymentUtils.getMapValueOrDefault("PnT_PoT_310", first, content, fourth);
    }

    /**
     * Same progress and result routing as submitPayment, but for a TransferRequest sent through
     * taldaVanPayment; the response is typed, so no cast is needed before posting.
     */
    public void requestPreConfirmation(TransferRequest transferRequest, boolean isRecurring) {

        // The earlier pre-confirmation subscription is dropped from the container first. Repeated
        // calls therefore keep only the latest one tracked in taldaVanDisposable.
        if (taldaVanDisposable != null) {
            getCompositeDisposable().remove(taldaVanDisposable);
        }

        taldaVanDisposable = paymentRepository2
                .taldaVanPayment(transferRequest)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(d -> onTaldaVanStart(isRecurring, d))
                .doFinally(() -> onTaldaVanFinally(isRecurring))
                .subscribe(
                        new Consumer<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>>() {
                            @Override
                            public void accept(
                                    ApiResponseWrapperAlt<PaymentPreConfirmationResponse> responseWrapper)
                                    throws Exception {
                                // isRecurring is captured per call, so each response goes to the
                                // event that matches the request that produced it.
                                if (isRecurring) {
                                    preConfirmationRecurringResult.post(responseWrapper.getResponseData());
                                } else {
                                    preConfirmationResult.post(responseWrapper.getResponseData());
                                }
                            }
                        },
                        this::onTaldaVanError
                );
        // The new subscription is both tracked in the composite container and kept in
        // taldaVanDisposable for removal by the next call.
        getCompositeDisposable().add(taldaVanDisposable);
    }

    /**
     * These have the same progress handling as onSubmitStart and onSubmitFinally. Recurring calls
     * toggle confirmFlag; one-off calls set loading and clear it when the call ends.
     */
    private void onTaldaVanStart(boolean isRecurring, Disposable d) throws Throwable {
        if (isRecurring) confirmFlag.post(true);
        else setIsLoading(true);
    }

    private void onTaldaVanFinally(boolean isRecurring) throws Throwable {
        if (isRecurring) confirmFlag.post(false);
        else setIsLoading(false);
    }

    /**
     * Same rule as onSubmitError: only ApplicationException reaches preConfirmationError, and
     * other throwables post no error event.
     */
    private void onTaldaVanError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            ApplicationException error = (ApplicationException) throwable;
            preConfirmationError.post(error);
        }
    }

    /**
     * Unlike the reactive calls, confirmation hands three callbacks to the repository. Processing
     * and loading are set here before the request goes out, and onConfirmFinally clears them;
     * nothing is added to the composite disposable in this method.
     */
    public void confirmPayment(CardConfirmationRequest cardConfirmationRequest) {
        setProcessing(true);
        setIsLoading(true);

        paymentRepository2.confirmPayment(
                cardConfirmationRequest,
                this::onConfirmSuccess,
                this::onConfirmError,
                this::onConfirmFinally
        );
    }

    /**
     * Clears processing, signals timerStarted, and then posts the wrapper for observers of
     * getConfirmationResult.
     */
    private void onConfirmSuccess(ApiResponseWrapperAlt<PaymentConfirmationResponse> responseWrapper) throws Throwable {
        setProcessing(false);
        timerStarted.post(true);
        confirmationResult.post(responseWrapper);
    }

    /**
     * Only ApplicationException is posted to confirmError; other throwables produce no error event
     * for the confirmation step.
     */
    private void onConfirmError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            ApplicationException error = (ApplicationException) throwable;
            confirmError.post(error);
        }
    }

    /**
     * Clears both flags that confirmPayment set before sending the request.
     */
    private void onConfirmFinally() throws Throwable {
        setProcessing(false);
        setIsLoading(false);
    }

    /**
     * Sends the cancel request for the given alert payload. Only the loading state changes during
     * the call; no result or error event is posted for it.
     */
    @Override
    public void onResultReceived(PayeeAlertRequest payeeAlertRequest) {
        Disposable disposable = paymentRepository2.cancelTransaction(payeeAlertRequest)
                .doOnSubscribe(d -> onRefreshStart(d))
                .doFinally(() -> onRefreshFinally())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                        response -> onRefreshSuccess(response),
                        error -> onRefreshError(error)
                );
        getCompositeDisposable().add(disposable);
    }

    private void onRefreshStart(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void onRefreshFinally() throws Throwable {
        setIsLoading(false);
    }

    private static void onRefreshSuccess(ApiResponseWrapperAlt response) throws Throwable {
    }

    private static void onRefreshError(Throwable error) throws Throwable {
    }


    public LiveEvent<ApiResponseWrapperAlt<PaymentConfirmationResponse>> getConfirmationResult() {
        return confirmationResult;
    }

    /**
     * Returns null until loadPaymentContent has received its first emission.
     */
    public JSONObject getPaymentsJson() {
        return paymentsJson;
    }

    /**
     * Applies the same "content" wrapper rule as loadPaymentContent to the stored JSON and returns
     * its PayCard_600 object. It throws JSONException when that object is missing, and fails with
     * a null dereference before any content has loaded; buildRequest catches both.
     */
    private JSONObject getPayCardJson() throws JSONException {
        JSONObject json = getPaymentsJson();
        JSONObject root = json.has("content") ? json.getJSONObject("content") : json;
        return root.getJSONObject("PayCard_600");
    }

    public LiveEvent<PaymentPreConfirmationResponse> getPreConfirmationResult() {
        return preConfirmationResult;
    }

    /**
     * Exposes preConfirmationRecurringResult, the event fed by recurring pre-confirmation calls.
     */
    public LiveEvent<PaymentPreConfirmationResponse> getTaldaVanRecurringResult() {
        return preConfirmationRecurringResult;
    }

    /**
     * Exposes preConfirmationError, shared by both pre-confirmation calls.
     */
    public LiveEvent<ApplicationException> getTaldaVanErrorResult() {
        return preConfirmationError;
    }

    public LiveEvent<ApplicationException> getConfirmErrorResult() {
        return confirmError;
    }

    public LiveEvent<ApiResponseWrapperAlt<PaymentConfirmationResponse>> getConfirmationResultCopy() {
        return confirmationResultCopy;
    }

    /**
     * Section key used by getPayCardContent and getRepository; loadPaymentContent and
     * getPayCardJson spell out the same literal themselves.
     */
    public String getPayCardKey() {
        return "PayCard_600";
    }

    /**
     * Reads one key from the PayCard_600 section, with DefaultStrings.EMPTY as the default.
     */
    public String getPayCardContent(String key) {
        return PaymentUtils.getMapValueOrDefault(getPayCardKey(), key, content, DefaultStrings.EMPTY);
    }

    /**
     * Returns tooltip content from the stored JSON for payment types 3 and 15 only; any other type
     * gets an empty holder. Within a type the first true test wins, in this order: isFirstOption,
     * isSecondOption, FAST_PAYMENT mode, GIRO mode and isStartTimeSlot, mapped to indexes 1 to 5.
     * For example, type 15 with isMoneyTransfer true, both option flags false and mode GIRO reads
     * payExternalBankCCAdhoc and returns index 4. If nothing matches, or a lookup throws and is
     * logged, the empty holder is returned.
     */
    @Override
    public FourTextHolder buildRequest(
            int paymentType, boolean isFirstOption, boolean isSecondOption,
            boolean isMoneyTransfer, String paymentMode, boolean
                    isStartTimeSlot, PaymentPreConfirmationData confirmData) {
        FourTextHolder holder = new FourTextHolder();

        if (paymentType == 3) {
            try {
                // Throws JSONException when payOwnCards is absent; the catch logs the message, the
                // type-15 check is skipped and the empty holder is returned.
                JSONObject json = getPayCardJson()
                        .
                                getJSONObject("payOwnCards");

                if (isFirstOption) {
                    return PaymentUtils.buildTooltipContent(json, 1);
                }
                if (isSecondOption) {
                    return PaymentUtils.buildTooltipContent(json, 2);
                }
                // TextUtils.equals accepts null, so a null paymentMode fails both mode checks and
                // control moves on to isStartTimeSlot.
                if (TextUtils.equals(paymentMode, "FAST_PAYMENT")) {
                    return PaymentUtils.buildTooltipContent(json, 3);
                }
                if (TextUtils.equals(paymentMode, "GIRO")) {
                    return PaymentUtils.buildTooltipContent(json, 4);
                }
                if (isStartTimeSlot) {
                    return PaymentUtils.buildTooltipContent(json, 5);
                }
            } catch (Exception e) {
                Logger2.error("PayLoansReviewAndConfirmViewmodel",
                        e.getMessage());
            }
        }

        if (paymentType == 15) {
            try {
                // isMoneyTransfer picks the payExternalBankCCAdhoc section, otherwise
                // payExternalBankCC; either missing section throws into the catch below.
                JSONObject json = isMoneyTransfer
                        ? getPayCardJson().
                        getJSONObject("payExternalBankCCAdhoc")
                        : getPayCardJson()
                        .
                                getJSONObject("payExternalBankCC");

                if (isFirstOption) {
                    return PaymentUtils.buildTooltipContent(json, 1);
                }
                if (isSecondOption) {
                    return PaymentUtils.buildTooltipContent(json, 2);
                }
                if (TextUtils.equals(paymentMode, "FAST_PAYMENT")) {
                    return PaymentUtils.buildTooltipContent(json, 3);
                }
                if (TextUtils.equals(paymentMode, "GIRO")) {
                    return PaymentUtils.buildTooltipContent(json, 4);
                }
                if (isStartTimeSlot) {
                    return PaymentUtils.buildTooltipContent(json, 5);
                }
            } catch (Exception e) {
                Logger2.error("PayLoansReviewAndConfirmViewmodel",
                        e.getMessage());
            }
        }

        return holder;
    }

    /**
     * A null rule context gives false without calling RuleUtils; the same guard applies in
     * isSaveCardPayeeEnabled.
     */
    public boolean isCupCardCurrencyEnabled() {
        return ruleContext != null && RuleUtils.isFeatureRuleEnable("isCUPCardCurrencyEnabled",
                ruleContext);
    }

    public boolean isSaveCardPayeeEnabled() {
        return ruleContext != null && RuleUtils.isFeatureRuleEnable("isSaveCardPayeeWithoutTransferEnabled",
                ruleContext);
    }

    /**
     * A non-null recurring selection returns FUTURE_DATE_RECURRING whatever the date. Otherwise
     * the selected date is compared with the current date by year, month and day of month only, so
     * the time of day is ignored: today at any hour gives IMMEDIATE, and any other day, earlier
     * days included, gives FUTURE_DATE.
     */
    public String getPaymentTiming(Calendar selectedDate, PaymentRecurringSelectionData recurringSelectionData) {
        Calendar currentDate = Calendar.getInstance();
        //Check if payment is recurring, else whether it is immediate or future dated
        if (recurringSelectionData != null) {
            return "FUTURE_DATE_RECURRING";
        } else {
            // One differing field is enough; for example, the same day and month in another year
            // still gives FUTURE_DATE.
            boolean isArrangementDateLater = selectedDate.get(Calendar.YEAR) != currentDate.get(Calendar.YEAR) ||
                    selectedDate.get(Calendar.MONTH) != currentDate.get(Calendar.MONTH) ||
                    selectedDate.get(Calendar.DATE) != currentDate.get(Calendar.DATE);


            return isArrangementDateLater ? "FUTURE_DATE"
                    : "IMMEDIATE";
        }
    }

}
