/*
 * Drives the review-and-confirm step of a bill payment. It loads page texts, builds preprocess
 * requests, runs them, submits the final payment and publishes each outcome through LiveEvent
 * fields that the screen observes. fetchContent feeds populateContent, which fills the inherited
 * content map and pageContent and publishes one AccountDetails2 of labels. Until that content
 * arrives, the text getters return defaults and buildRequest returns an empty holder. The two
 * build methods return the request types that submitCoreBillPayment and submitAdhocBillPayment
 * take, and submitPaymentRequest sends the final ControlFlowRequest. Rule checks read the
 * inherited ruleConfig, either as named feature flags or as a PaymentsRuleConfig loaded per
 * payment method.
 */
package app.billpay2;

import android.text.TextUtils;

import app.bridge.StorageSession;

import app.billpay.messages.FourTextHolder;

import core.ApiConfig;

import app.content.ContentApi;

import app.logging2.Logger2;

import constants.PaymentConstants;

import app.payment.qr.PaymentUtils;

import app.payment.request3.PayeeAlertRequest;

import app.payment.viewmodel.PaymentViewModel2;

import rules.RulesManager;

import common.LiveEvent;

import common.SchedulerProvider;

import paybills.api.BillPaymentService;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentRequest2;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentPreConfirmationResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.FutureDatedTransaction;
import com.renvetro.mobile.payment.transfer.p2p.data.request.StandingInstruction;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the parent hooks fetchContent, onResultReceived, isAdditionalCheckRequired,
 * getPotContent, getRepository and buildRequest. Several members used here are inherited rather
 * than declared in this class: the state it sets (confirmFlag, timerStarted, paymentData and the
 * loading and processing flags), and the content map, contentProvider, ruleConfig and gson that it
 * reads.
 */
public class PayBillsConfirmReviewViewModel extends PaymentViewModel2 {

    /**
     * Injected through the constructor and used for both preprocess calls, the final submission
     * and the cancellation in onResultReceived.
     */
    private BillPaymentService paymentService;
    /**
     * The three pre-confirmation events split results by caller: primary calls use
     * primaryTaldaVanResponse, non-primary core calls use taldaVanResponse, and non-primary
     * adhoc calls use altTaldaVanResponse.
     */
    private LiveEvent<ApiResponseWrapperAlt<PaymentConfirmationResponse>> confirmationResult = new LiveEvent<>();
    private LiveEvent<PaymentPreConfirmationResponse> taldaVanResponse = new LiveEvent<>();
    private LiveEvent<PaymentPreConfirmationResponse> primaryTaldaVanResponse = new LiveEvent<>();
    private LiveEvent<PaymentPreConfirmationResponse> altTaldaVanResponse = new LiveEvent<>();
    /**
     * Receives every error from both preprocess paths, plus any failure of the final submission
     * that is not an ApplicationException.
     */
    private LiveEvent<Throwable> errorEvent = new LiveEvent<>();
    /**
     * Receives only ApplicationException failures from submitPaymentRequest; preprocess errors
     * never arrive here.
     */
    private LiveEvent<ApplicationException> appErrorEvent = new LiveEvent<>();
    private LiveEvent<ApplicationException> appErrorEventAlt = new LiveEvent<>();
    private LiveEvent<FxResponse> fxRateEvent = new LiveEvent<>();
    /**
     * Set by populateContent and still null before the first content load succeeds. A buildRequest
     * call made before then fails inside its try block and returns an empty holder.
     */
    private JSONObject pageContent;

    /**
     * The five shared dependencies go to the parent; only the bill payment service is kept in this
     * class.
     */
    public PayBillsConfirmReviewViewModel(StorageSession storageSession, Gson gson, RulesManager rulesManager, ContentApi contentApi, ApiConfig apiConfig, BillPaymentService paymentService) {
        super(storageSession, gson, rulesManager, contentApi, apiConfig);
        this.paymentService = paymentService;
    }

    /**
     * The adhoc preprocess call. A primary call toggles confirmFlag for its whole lifetime and
     * publishes to primaryTaldaVanResponse. Any other call only raises the loading flag in these
     * handlers and publishes to altTaldaVanResponse. Errors from both go to errorEvent.
     */
    public void submitAdhocBillPayment(BillPaymentRequest request, boolean isPrimary) {
        // The network call runs on the io scheduler, and the result, error and doFinally handlers
        // run on the main thread, where the LiveEvent values are set. isPrimary is captured by
        // each lambda, so a primary call and a non-primary call in flight together publish to
        // their own events.
        Disposable disposable = this.paymentService.fetchPreConfirmation(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe((disposable2) -> onRecurringSubscribe(isPrimary, disposable2))
                .doFinally(() -> onRecurringFinally(isPrimary))
                .subscribe(
                        (result) -> onRecurringResult(isPrimary, result),
                        (error) -> onRecurringError(error)
                );

        // Adding the subscription to the parent's composite disposable lets it be disposed
        // together with the view model's other subscriptions.
        getCompositeDisposable().add(disposable);
    }

    /**
     * The core preprocess call. A primary call publishes to primaryTaldaVanResponse; any other
     * call publishes to taldaVanResponse, not the alternate event used by the adhoc path.
     * Loading is raised but not lowered by these handlers.
     */
    public void submitCoreBillPayment(BillPaymentRequest2 request, boolean isPrimary) {
        // The primary flag picks both the UI state that is raised (confirmFlag or the loading
        // flag) and the event that receives result.getResponseData(). Because doFinally also runs
        // on error, a primary call always lowers confirmFlag again.
        Disposable disposable = this.paymentService.fetchPreConfirmationDetails(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe((disposable2) -> onTaldaVanSubscribe(isPrimary, disposable2))
                .doFinally(() -> onTaldaVanFinally(isPrimary))
                .subscribe(
                        (result) -> onTaldaVanResult(isPrimary, result),
                        (error) -> onTaldaVanError(error)
                );

        // Kept with the parent's other subscriptions so that disposing them also stops this call.
        getCompositeDisposable().add(disposable);
    }

    /**
     * Both flags are raised before the call. onConfirmComplete and onConfirmError lower both
     * flags.
     */
    public void submitPaymentRequest(ControlFlowRequest paymentRequest) {
        // The success path clears only the processing flag. Loading is cleared by error and by
        // completion, so after a successful submission the loader stays up until the service
        // signals completion.
        setProcessing(true);
        setIsLoading(true);

        // The service takes the three callbacks directly and returns nothing here, so no
        // disposable is added to the composite container for this call.
        this.paymentService.submitPayment(
                paymentRequest,
                this::onConfirmSuccess,
                this::onConfirmError,
                this::onConfirmComplete
        );
    }

    /**
     * Clears processing, then sets timerStarted before publishing the wrapped confirmation result,
     * so the timer flag is already set when the result event is emitted.
     */
    private void onConfirmSuccess(final ApiResponseWrapperAlt<PaymentConfirmationResponse> result) throws Throwable {
        setProcessing(false);
        timerStarted.setValue(true);
        confirmationResult.setValue(result);
    }

    private void onConfirmError(final Throwable throwable) throws Throwable {
        // Only ApplicationException reaches appErrorEvent; any other throwable goes to errorEvent.
        setProcessing(false);
        setIsLoading(false);
        if (throwable instanceof ApplicationException) {
            ApplicationException applicationException = (ApplicationException) throwable;
            appErrorEvent.setValue(applicationException);
        } else {
            errorEvent.setValue(throwable);
        }
    }

    /**
     * On the success path, this is the only step that lowers loading; processing is cleared a
     * second time here after onConfirmSuccess already cleared it.
     */
    private void onConfirmComplete() throws Throwable {
        setProcessing(false);
        setIsLoading(false);
    }

    /**
     * Serves as the error handler of fetchContent and logs a fixed message. RxJava also routes to
     * this handler any exception thrown inside populateContent, so if the content object is
     * malformed, paymentData is never set.
     */
    private static void logContentError(final Throwable throwable) throws Throwable {
        Logger2.error("Error in fetching content");
    }

    /**
     * Used only by onResultReceived, to raise loading while the cancellation call runs.
     */
    private void onLoadingSubscribe(final Disposable d) throws Throwable {
        setIsLoading(true);
    }

    /**
     * doFinally runs on success, error and disposal alike, so loading is lowered however the
     * cancellation ends.
     */
    private void onLoadingFinally() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Runs on the main thread with the "payments" content JSON. putAll merges into the existing
     * map, so keys from an earlier load stay unless the new content replaces them. Every lookup
     * below needs the "PayBills_600" page in the map; the direct get calls on that page throw
     * without it, and the exception reaches logContentError.
     */
    private void populateContent(final JSONObject contentJson) throws Throwable {

        pageContent = contentJson.has("content") ? contentJson.getJSONObject("content") : contentJson;
        // Page texts are read from the "content" child when present, otherwise from the whole
        // object. pageContent keeps the same object for buildRequest.
        this.content.putAll(CommonBaseViewModel.toNestedMap(contentJson.has("content") ? contentJson.getJSONObject("content") : contentJson));
        // One AccountDetails2 collects every label the screen shows. It is published only once, at
        // the end, so observers never receive a partly filled object.
        AccountDetails2 accountDetails2 = new AccountDetails2();

        // These direct map lookups have no fallback: a missing key passes on whatever the map
        // returns for an absent key, unlike the getMapValueOrDefault calls further down.
        accountDetails2.setReviewConfirmLabel(this.content.get("PayBills_600").get("Lbl_Pnt_ReviewConfirm"));
        accountDetails2.setToLabel(this.content.get("PayBills_600").get("Lbl_PayBills600_To"));
        accountDetails2.setFromLabel(this.content.get("PayBills_600").get("Lbl_PayBills600_From"));
        accountDetails2.setMaskedSymbol(this.content.get("PayBills_600").get("Txt_MaskedSymbol"));
        accountDetails2.setSaveAsPayeeToggleLabel(this.content.get("PayBills_600").get("Lbl_PayBills600_SaveAsPayeeToggle"));
        accountDetails2.setSaveAsPayeeLabel(this.content.get("PayBills_600").get("Lbl_PayBills600_SaveAsPayee"));
        accountDetails2.setOptionalText(this.content.get("PayBills_600").get("Txt_optional"));
        accountDetails2.setPayeeNicknameText(this.content.get("PayBills_600").get("Txt_P2P600_PayeeNickname"));
        accountDetails2.setTransDateLabel(this.content.get("PayBills_600").get("Lbl_PayBills600_TransDate"));
        accountDetails2.setDateDisplayToolTip(this.content.get("PayBills_600").get("Lbl_DradeLin600_DatedisplayToolTip"));
        accountDetails2.setDayDisplayLabel(this.content.get("PayBills_600").get("Lbl_PayBills600_Daydisplay"));
        accountDetails2.setRecurringRepeatLabel(this.content.get("PayBills_600").get("Lbl_SetRecurringRepeat"));
        accountDetails2.setSetRecurringLabel(this.content.get("PayBills_600").get("Lbl_PayBills600_SetRecurring"));
        accountDetails2.setMessageText(this.content.get("PayBills_600").get("Txt_Message"));
        accountDetails2.setPayLabel(this.content.get("PayBills_600").get("Lbl_PayBills600_Pay"));
        accountDetails2.setMaskedSymbol(this.content.get("PayBills_600").get("Txt_MaskedSymbol"));
        accountDetails2.setMessageLabel(this.content.get("PayBills_600").get("Txt_Message"));
        accountDetails2.setAmountText(this.content.get("PayBills_600").get("Txt_Amount"));
        accountDetails2.setMessageBackgroundText(this.content.get("PayBills_600").get("Txt_PayBills600_MessageBackground"));
        accountDetails2.setChangeDateButton(this.content.get("PayBills_600").get("Btn_PayBills600_ChangeDate"));
        accountDetails2.setImmediateFastContent(this.content.get("PayBills_600").get("Lbl_Immediate_FAST_Content"));
        accountDetails2.setOneTimeFutureContent(this.content.get("PayBills_600").get("Lbl_OneTimeFuture_Content"));
        accountDetails2.setMaxPerTransferError(this.content.get("PayBills_600").get("Err_PayBills600_MaxPerTransfer"));
        accountDetails2.setDisclaimerLabel(this.content.get("PayBills_600").get("Lbl_PayBills600_Disclaimer"));
        accountDetails2.setChangeDateLabel(this.content.get("PayBills_600").get("Btn_PayBills600_ChangeDate"));
        accountDetails2.setTransactionDateLabel(this.content.get("PayBills_600").get("Lbl_PayBills600_TransDate"));
        accountDetails2.setMessageBackgroundHint(this.content.get("PayBills_600").get("Txt_PayBills600_MessageBackground"));
        // From here on most texts go through getMapValueOrDefault, which returns the given default
        // when the key is absent, so missing content does not stop population.
        accountDetails2.setReasonOfPaymentText(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_ReasonofPymt", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setReasonOfPaymentLabel(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_ReasonofPymtLabel", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setReasonOfPaymentTooltipHeader(PaymentUtils.getMapValueOrDefault("PayBills_600", "Hdr_ReasonOfPaytooltip_600_ReasonOfPay", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setReasonOfPaymentTooltipDesc(PaymentUtils.getMapValueOrDefault("PayBills_600", "Hdr_ReasonOfPaytooltip_600_ReasonDesc", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setSelectText(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_Select", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setChangeText(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_Change", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));

        // The close-dialog texts and several disclaimer, limit and phone texts fall back to
        // ALTERNATE_STRING rather than DEFAULT_STRING, so which constant a label shows on missing
        // content depends on the default passed here.
        accountDetails2.setCloseButton(PaymentUtils.getMapValueOrDefault("PayBills_600", "Btn_PayBills600_Close", content, PaymentConstants.DefaultStrings.ALTERNATE_STRING));
        accountDetails2.setCloseDialogHeader(PaymentUtils.getMapValueOrDefault("PayBills_600", "Lbl_PayBills600_PageCloseHdr", content, PaymentConstants.DefaultStrings.ALTERNATE_STRING));
        accountDetails2.setCloseDialogDesc(PaymentUtils.getMapValueOrDefault("PayBills_600", "Lbl_PayBills600_PageCloseDesc", content, PaymentConstants.DefaultStrings.ALTERNATE_STRING));
        accountDetails2.setAmountSendLabel(PaymentUtils.getMapValueOrDefault("PayBills_600", "Lbl_PayBills600_AmtSend", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setAmountReceiveLabel(PaymentUtils.getMapValueOrDefault("PayBills_600", "Lbl_PayBills600_AmtReceive", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));


        accountDetails2.setRepeatsText(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_Repeats", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setRepeatsFromText(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_RepeatsFrom", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setRepeatsUntilText(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_RepeatsUntil", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setUntilCancelledText(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_UntilCancelled", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));

        accountDetails2.setDisclaimerHeader(PaymentUtils.getMapValueOrDefault("PayBills_600", "Lbl_PayBills600_Disclaimer_hdr", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setDisclaimerContentA(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_DisclaimerContentA", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setTncHeader(PaymentUtils.getMapValueOrDefault("PayBills_600", "Hdr_PayBills600_TNC", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setDisclaimerTermsAndConditions(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_DisclaimerTermsAndConditions1", content, PaymentConstants.DefaultStrings.ALTERNATE_STRING));
        accountDetails2.setDisclaimerPdfImage(PaymentUtils.getMapValueOrDefault("PayBills_600", "Img_PayBills600_DisclaimerPDF", content, PaymentConstants.DefaultStrings.ALTERNATE_STRING));
        accountDetails2.setDisclaimerWebsite(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_DisclaimerWebsite", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setDisclaimerContentB(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_DisclaimerContentB", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setDisclaimerTcLink(PaymentUtils.getMapValueOrDefault("PayBills_600", "Link_PayBills600_DisclaimerTC", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setTermsAndConditionsLinkout(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_DisclaimerTermsAndConditions_Linkout1", content, PaymentConstants.DefaultStrings.ALTERNATE_STRING));
        accountDetails2.setTimerTextA(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_TimerA", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setTimerTextB(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_TimerB", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));

        accountDetails2.setFxRateRefreshedText(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_FXRateHasRefreshed", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setRefreshFxRateHeader(PaymentUtils.getMapValueOrDefault("PayBills_600", "Err_PayBills600_RefreshFXRateHdr", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setRefreshFxRateContent(PaymentUtils.getMapValueOrDefault("PayBills_600", "Err_PayBills600_RefreshFXRateCon", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setPreviousRateText(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_PreviousRate", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setNewRateText(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_NewRate", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setStillProceedText(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_StillProceed", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setMessageOverLimitError(PaymentUtils.getMapValueOrDefault("PayBills_600", "Err_PayBills600_MsgOverLimit", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setCharOverLimitError(PaymentUtils.getMapValueOrDefault("PayBills_600", "Err_PayBills600_CharOverLimit", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setCharOverLimitText(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_CharOverLimit", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));


        // The page-close header and description are read again here with DEFAULT_STRING as the
        // fallback, separately from the close-dialog fields above, which fall back to
        // ALTERNATE_STRING.
        accountDetails2.setPageCloseHeader(PaymentUtils.getMapValueOrDefault("PayBills_600", "Lbl_PayBills600_PageCloseHdr", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setPageCloseDesc(PaymentUtils.getMapValueOrDefault("PayBills_600", "Lbl_PayBills600_PageCloseDesc", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setNoThanksButton(PaymentUtils.getMapValueOrDefault("PayBills_600", "Btn_PayBills600_NoThanks", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setProceedButton(PaymentUtils.getMapValueOrDefault("PayBills_600", "Btn_PayBills600_Proceed", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));

        accountDetails2.setAboveDailyLimitError(PaymentUtils.getMapValueOrDefault("PayBills_600", "Err_PayBills600_Abovedailylimit", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setAboveDailyLimitTextA(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_AbovedailylimitA", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setLocalPhoneLink(PaymentUtils.getMapValueOrDefault("PayBills_600", "Link_PayBills600_LocalCitiPhone", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setAboveDailyLimitTextB(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_AbovedailylimitB", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setAboveDailyLimitTextC(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_AbovedailylimitC", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setAboveDailyLimitTextD(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_AbovedailyLimitD", content, PaymentConstants.DefaultStrings.ALTERNATE_STRING));
        accountDetails2.setPhoneNumber2(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_PhoneNumber2", content, PaymentConstants.DefaultStrings.ALTERNATE_STRING));
        accountDetails2.setPhoneNumber(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_PhoneNumber", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setDoneButton(PaymentUtils.getMapValueOrDefault("PayBills_600", "Btn_PayBills600_Done", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setBankLocalPhoneNumber(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_BankLocalPhoneNumber", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setLocalPhoneLinkText(PaymentUtils.getMapValueOrDefault("PayBills_600", "Link_PayBills600_LocalCitiPhone", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setDoneButton(PaymentUtils.getMapValueOrDefault("PayBills_600", "Btn_PayBills600_Done", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setPotSelectButton(PaymentUtils.getMapValueOrDefault("PayBills_600", "Btn_PayBills600_POT_Select", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setPotLabel(PaymentUtils.getMapValueOrDefault("PayBills_600", "Lbl_PayBills600_POT", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));


        // The cut-off dialog is built as its own object and attached before publishing. Its
        // message joins two content texts end to end with no separator, so any spacing between
        // them must come from the content itself.
        AccountDetails2.CutOffDialog cutOffDialog = new AccountDetails2.CutOffDialog();
        cutOffDialog.setTitle(PaymentUtils.getMapValueOrDefault("PayBills_600", "Err_PayBills600_CutOffTime", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        cutOffDialog.setMessage(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_CutOffTimeA", content, PaymentConstants.DefaultStrings.DEFAULT_STRING)
                .concat(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills600_CutOffTimeB", content, PaymentConstants.DefaultStrings.DEFAULT_STRING)));
        cutOffDialog.setProceedButton(PaymentUtils.getMapValueOrDefault("PayBills_600", "Btn_PayBills600_Proceed", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        cutOffDialog.setNoThanksButton(PaymentUtils.getMapValueOrDefault("PayBills_600", "Btn_PayBills600_NoThanks", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));

        accountDetails2.setCutOffDialog(cutOffDialog);
        // Direct lookups again: these keys must be present on the page, or the setter receives the
        // map's value for an absent key.
        accountDetails2.setMelmeVelText(this.content.get("PayBills_600").get("Txt_PayBills_MelmeVel"));
        accountDetails2.setBillRefNumberLabel(PaymentUtils.getMapValueOrDefault("PayBills_600", "Lbl_PayBills600_BillRefNumer", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setBillerCodeLabel(PaymentUtils.getMapValueOrDefault("PayBills_600", "Lbl_PayBills600_Billercode", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setBillTypeText(this.content.get("PayBills_600").get("Txt_PayBills_BillType"));
        accountDetails2.setCancelText(this.content.get("PayBills_600").get("Txt_PayBills_Cancel"));
        accountDetails2.setAvailableBalanceLabel(PaymentUtils.getMapValueOrDefault("PayBills_600", "Lbl_PayBills600_From_Account_AvblBalance", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setFxScheduleRateTitle(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills_FXScheduleRateTitle", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setFxScheduleRateDesc(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills_FXScheduleRateDesc", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setFxScheduleRateProceed(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills_FXScheduleRateProceed", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setFxScheduleRateCancel(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_PayBills_FXScheduleRateCancel", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setPinNumberLabel(PaymentUtils.getMapValueOrDefault("PayBills_600", "Lbl_PayBills600_PinNumber", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setPaymentTypeLabel(PaymentUtils.getMapValueOrDefault("PayBills_600", "Lbl_PayBills600_PaymentType", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setBillsDisclaimerLabel(PaymentUtils.getMapValueOrDefault("PayBills_600", "Lbl_PayBills_Disclaimer", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));

        // The accessibility texts are grouped in their own object, each falling back to
        // DEFAULT_STRING, and attached as one unit.
        AccountDetails2.AccessibilityLabels accessibilityLabels = new AccountDetails2.AccessibilityLabels();
        accessibilityLabels.setBack(PaymentUtils.getMapValueOrDefault("PayBills_600", "A11y_PayBills600_Back", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accessibilityLabels.setButton(PaymentUtils.getMapValueOrDefault("PayBills_600", "A11y_PayBills600_Button", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accessibilityLabels.setChange(PaymentUtils.getMapValueOrDefault("PayBills_600", "A11y_PayBills600_Change", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accessibilityLabels.setClose(PaymentUtils.getMapValueOrDefault("PayBills_600", "A11y_PayBills600_Close", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accessibilityLabels.setDateDisplayToolTip(PaymentUtils.getMapValueOrDefault("PayBills_600", "A11y_PayBills600_DateDisplayToolTip", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accessibilityLabels.setAccountNumberEndsWith(PaymentUtils.getMapValueOrDefault("PayBills_600", "A11y_PayBills600_Account_Number_Ends_With", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accessibilityLabels.setExchangeRateArrow(PaymentUtils.getMapValueOrDefault("PayBills_600", "A11y_PayBills600_ExchangeRateArrow", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accessibilityLabels.setPageTitlePrefix(PaymentUtils.getMapValueOrDefault("PayBills_600", "A11y_PayBills600_PageTitlePrefix", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accessibilityLabels.setToggleOffText(PaymentUtils.getMapValueOrDefault("PayBills_600", "A11y_PayBills600_ToggleOffTxt", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accessibilityLabels.setToggleOnText(PaymentUtils.getMapValueOrDefault("PayBills_600", "A11y_PayBills600_ToggleOnTxt", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        accountDetails2.setAccessibilityLabels(accessibilityLabels);

        // Publishing last means paymentData observers receive only the fully populated object. If
        // any earlier line throws, nothing is published for this load.
        paymentData.setValue(accountDetails2);
    }

    /**
     * A primary call drives confirmFlag and a non-primary call drives the loading flag. Only the
     * primary flag is undone in onTaldaVanFinally, so after a non-primary call something else has
     * to lower loading.
     */
    private void onTaldaVanSubscribe(final boolean forPrimary, final Disposable disposable) throws Throwable {
        if (forPrimary) {
            confirmFlag.setValue(true);
        } else {
            setIsLoading(true);
        }
    }

    /**
     * doFinally also runs when the subscription is disposed mid-flight, so confirmFlag is lowered
     * even for an abandoned primary call.
     */
    private void onTaldaVanFinally(final boolean forPrimary) throws Throwable {
        if (forPrimary) {
            confirmFlag.setValue(false);
        }
    }

    /**
     * Only the response data is published; the wrapper is dropped. Primary results are read
     * through getPrimaryTaldaVanResult and the others through getTaldaVanResult, so the screen
     * must observe the getter that matches how it made the call.
     */
    private void onTaldaVanResult(final boolean forPrimary, final ApiResponseWrapperAlt<PaymentPreConfirmationResponse> result) throws Throwable {

        if (forPrimary) {
            primaryTaldaVanResponse.setValue(result.getResponseData());
        } else {
            taldaVanResponse.setValue(result.getResponseData());
        }
    }

    /**
     * Errors are not split by the primary flag, so a single errorEvent observer handles failures
     * of both kinds of core call.
     */
    private void onTaldaVanError(final Throwable throwable) throws Throwable {
        errorEvent.setValue(throwable);
    }

    /**
     * Same flag handling as onTaldaVanSubscribe, applied to the adhoc path.
     */
    private void onRecurringSubscribe(final boolean forPrimary, final Disposable disposable) throws Throwable {
        if (forPrimary) {
            confirmFlag.setValue(true);
        } else {
            setIsLoading(true);
        }
    }

    /**
     * Like onTaldaVanFinally, this lowers only the primary flag and leaves a non-primary loading
     * flag raised.
     */
    private void onRecurringFinally(final boolean forPrimary) throws Throwable {
        if (forPrimary) {
            confirmFlag.setValue(false);
        }
    }

    /**
     * Non-primary adhoc results go to altTaldaVanResponse, read through getAltTaldaVanResult, so
     * the screen can tell them apart from non-primary core results, which go to taldaVanResponse.
     */
    private void onRecurringResult(final boolean forPrimary, final ApiResponseWrapperAlt<PaymentPreConfirmationResponse> result) throws Throwable {
        if (forPrimary) {
            primaryTaldaVanResponse.setValue(result.getResponseData());
        } else {
            altTaldaVanResponse.setValue(result.getResponseData());
        }
    }

    /**
     * ApplicationException is not separated here, unlike in onConfirmError, so a preprocess
     * failure of any type lands in errorEvent.
     */
    private void onRecurringError(final Throwable throwable) throws Throwable {
        errorEvent.setValue(throwable);
    }

    /**
     * Result handler for onResultReceived; the cancellation response is discarded.
     */
    private static void ignoreResponse(final ApiResponseWrapperAlt response) throws Throwable {
    }

    /**
     * Error handler for onResultReceived; consuming the error here keeps RxJava from treating it
     * as undeliverable.
     */
    private static void ignoreError(final Throwable throwable) throws Throwable {
    }

    private void applySlaTooltip(String enableKey, String tooltipEnableKey, FourTextHolder fourTextHolder, JSONObject content) {

        // org.json's getString throws JSONException when a key is missing, so if either key is
        // absent the condition throws before any setter runs, and the holder keeps the texts that
        // buildTooltipContent put there. When both keys exist, their texts replace the holder's
        // first and second texts.
        try {
            if (content.getString(enableKey) != null && content.getString(tooltipEnableKey) != null) {
                fourTextHolder.setFirst(content.getString(enableKey));
                fourTextHolder.setSecond(content.getString(tooltipEnableKey));
            }
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }

    }

    /**
     * Loads the "payments" content on the io scheduler and hands it to populateContent on the main
     * thread. A failure in loading or in populateContent goes to logContentError. The two
     * exceptions caught here can only come from setting up the call, and they are only printed.
     */
    @Override
    public void fetchContent() {
        try {
            getCompositeDisposable().add(contentProvider.fetchJson("payments")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(this::populateContent, PayBillsConfirmReviewViewModel::logContentError));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the cancellation for payeeAlertRequest. Both the response and any error are ignored,
     * so apart from the loading flag toggling, the screen gets no signal about how the
     * cancellation went.
     */
    @Override
    public void onResultReceived(final PayeeAlertRequest payeeAlertRequest) {
        Disposable disposable = this.paymentService.cancelTransaction(payeeAlertRequest)
                .doOnSubscribe(this::onLoadingSubscribe)
                .doFinally(this::onLoadingFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(PayBillsConfirmReviewViewModel::ignoreResponse, PayBillsConfirmReviewViewModel::ignoreError);

        getCompositeDisposable().add(disposable);
    }

    /**
     * Builds the request that submitCoreBillPayment takes. Later steps override earlier ones: the
     * date first sets IMMEDIATE or FUTURE_DATE, then a selected recurrence replaces that with
     * FUTURE_DATE_RECURRING, while any future-dated object already attached stays.
     * preConfirmationData and calendarDate must be non-null, because both are read without checks.
     */
    public BillPaymentRequest2 buildCoreBillPaymentRequest(PaymentPreConfirmationData preConfirmationData, PaymentRecurringSelectionData recurringSelectionData, Calendar calendarDate, String remark, FutureDatedTransaction futureDateObj, StandingInstruction recurringRequest, String billTypeCode, String transferPurpose) {
        BillPaymentRequest2 billPaymentRequest = new BillPaymentRequest2("payments", "coreBillPaymentPreprocess", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/preprocess");
        billPaymentRequest.setSourceAccountId(preConfirmationData.getSourceAccountId());
        billPaymentRequest.setTransferCurrencyIndicator(preConfirmationData.getTransferCurrencyIndicator());
        billPaymentRequest.setRemarks(remark);
        billPaymentRequest.setPayeeId(preConfirmationData.getPayeeId());
        billPaymentRequest.setTransactionAmount(preConfirmationData.getTransferAmount());
        // The bill reference field is sent only when the isBillReferenceEnabled feature rule is
        // on; the separate billReferenceNumber field further down is set either way.
        if (isBillReferenceEnabled()) {
            billPaymentRequest.setBillReference(preConfirmationData.getBillReferenceNumber());
        }
        // Only the calendar day matters: a date later today gives IMMEDIATE with no future-dated
        // object, while tomorrow gives FUTURE_DATE with futureDateObj attached.
        if (isToday(calendarDate)) {
            billPaymentRequest.setPaymentScheduleType("IMMEDIATE");
        } else {
            billPaymentRequest.setPaymentScheduleType("FUTURE_DATE");
            billPaymentRequest.setFutureDatedTransaction(futureDateObj);
        }
        // Only a true alias flag is copied, so without an alias the request field keeps the value
        // it was constructed with.
        if (preConfirmationData.hasPayeeAlias()) {
            billPaymentRequest.setHasPayeeAlias(preConfirmationData.hasPayeeAlias());
        }
        // Recurrence wins over the date-based type. A null selection, or one whose
        // isRecurringSelected is false, keeps IMMEDIATE or FUTURE_DATE.
        if (recurringSelectionData != null && recurringSelectionData.isRecurringSelected()) {
            billPaymentRequest.setPaymentScheduleType("FUTURE_DATE_RECURRING");
            billPaymentRequest.setStandingInstruction(recurringRequest);
        }
        if (!TextUtils.isEmpty(billTypeCode)) {
            billPaymentRequest.setBillTypeCode(billTypeCode);
        }
        // The original reference is set first and replaced by the updated one when that is
        // non-empty. For example, original "A" with updated "B" sends "B"; an empty or null
        // updated value sends "A".
        billPaymentRequest.setBillReferenceNumber(preConfirmationData.getBillReferenceNumber());
        if (!TextUtils.isEmpty(preConfirmationData.getUpdatedBillReferenceNumber())) {
            billPaymentRequest.setBillReferenceNumber(preConfirmationData.getUpdatedBillReferenceNumber());
        }
        if (!TextUtils.isEmpty(preConfirmationData.getSecondaryReference())) {
            billPaymentRequest.setSecondaryReference(preConfirmationData.getSecondaryReference());
        }
        // The purpose is sent only when the caller supplied one and isTransferPurposeApplicable
        // accepts the payee's country and type; otherwise it is left out without any error.
        if (!TextUtils.isEmpty(transferPurpose)) {
            if (isTransferPurposeApplicable(preConfirmationData.getPayeeCountry(), preConfirmationData.getPayeeType())) {
                billPaymentRequest.setTransferPurpose(transferPurpose);
            }
        }

        return billPaymentRequest;
    }

    /**
     * Builds the request that submitAdhocBillPayment takes, with payee details that can enrol the
     * payee as part of the payment. getBiller() and getTransferCurrencyIndicator() are
     * dereferenced directly, so both must be non-null.
     */
    public BillPaymentRequest buildAdhocPaymentRequest(PaymentPreConfirmationData preConfirmationData, PaymentRecurringSelectionData recurringSelectionData, Calendar calendarDate, String remark, String payeeNickNameCop, String billReferenceNumber, boolean newPayeeToggleChecked, FutureDatedTransaction futureDateObj, StandingInstruction recurringRequest, String reasonPay, String billTypeCode, String transferPurpose) {
        BillPaymentRequest billPaymentRequest = new BillPaymentRequest("payments", "adhocBillpaymentPreprocessWithAddPayee", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/preprocess/adhocWithPayeeCreation");
        billPaymentRequest.setMerchantName(preConfirmationData.getMerchantName());
        billPaymentRequest.setBillerId(preConfirmationData.getBiller().getId());
        billPaymentRequest.setSourceAccountId(preConfirmationData.getSourceAccountId());
        billPaymentRequest.setMerchantId(preConfirmationData.getMerchantId());
        billPaymentRequest.setTransferCurrencyIndicator(preConfirmationData.getTransferCurrencyIndicator());
        billPaymentRequest.setTransactionAmount(preConfirmationData.getTransferAmount());
        // An indicator of "SOURCE_ACCOUNT_CURRENCY" takes the source account's currency code; any
        // other indicator value takes the merchant's currency code.
        billPaymentRequest.setTransactionCurrencyCode(preConfirmationData.getTransferCurrencyIndicator().equals("SOURCE_ACCOUNT_CURRENCY") ? preConfirmationData.getSourceCurrencyCode() : preConfirmationData.getMerchantCurrencyCode());
        billPaymentRequest.setRemarks(remark);
        if (!TextUtils.isEmpty(billTypeCode)) {
            billPaymentRequest.setBillTypeCode(billTypeCode);
        }
        // payeeBillReference comes from the caller's billReferenceNumber argument. It is separate
        // from the request's billReferenceNumber, which comes from preConfirmationData and may be
        // replaced by its updated value.
        if (!TextUtils.isEmpty(billReferenceNumber)) {
            billPaymentRequest.setPayeeBillReference(billReferenceNumber);
        }
        billPaymentRequest.setBillReferenceNumber(preConfirmationData.getBillReferenceNumber());
        if (!TextUtils.isEmpty(preConfirmationData.getUpdatedBillReferenceNumber())) {
            billPaymentRequest.setBillReferenceNumber(preConfirmationData.getUpdatedBillReferenceNumber());
        }
        if (!TextUtils.isEmpty(preConfirmationData.getSecondaryReference())) {
            billPaymentRequest.setSecondaryReference(preConfirmationData.getSecondaryReference());
        }
        // The reason of payment is added only when non-empty; unlike the transfer purpose below,
        // no rule is checked.
        if (!TextUtils.isEmpty(reasonPay)) {
            billPaymentRequest.setReasonOfPayment(reasonPay);
        }
        if (!TextUtils.isEmpty(transferPurpose)) {
            if (isTransferPurposeApplicable(preConfirmationData.getPayeeCountry(), preConfirmationData.getPayeeType())) {
                billPaymentRequest.setTransferPurpose(transferPurpose);
            }
        }
        // The same day rule as the core builder decides between IMMEDIATE and FUTURE_DATE.
        if (isToday(calendarDate)) {
            billPaymentRequest.setPaymentScheduleType("IMMEDIATE");
        } else {
            billPaymentRequest.setPaymentScheduleType("FUTURE_DATE");
            billPaymentRequest.setFutureDatedTransaction(futureDateObj);
        }
        // Payee details are always attached. The toggle decides only the enrollment flag and
        // whether the nickname is the caller's value or an empty string. In both branches, the
        // alias is copied when the payee has one and it is non-empty.
        if (newPayeeToggleChecked) {
            BillPaymentRequest.PayeeDetails payeeDetails = new BillPaymentRequest.PayeeDetails();
            payeeDetails.setPayeeEnrollmentFlag(true);
            payeeDetails.setPayeeNickName(payeeNickNameCop);
            if (preConfirmationData.hasPayeeAlias()) {
                if (!TextUtils.isEmpty(preConfirmationData.getPayeeAlias())) {
                    payeeDetails.setPayeeAlias(preConfirmationData.getPayeeAlias());
                }
            }
            billPaymentRequest.setBillPaymentPayee(payeeDetails);
        } else {
            BillPaymentRequest.PayeeDetails payeeDetails = new BillPaymentRequest.PayeeDetails();
            payeeDetails.setPayeeEnrollmentFlag(false);
            payeeDetails.setPayeeNickName("");
            if (preConfirmationData.hasPayeeAlias()) {
                if (!TextUtils.isEmpty(preConfirmationData.getPayeeAlias())) {
                    payeeDetails.setPayeeAlias(preConfirmationData.getPayeeAlias());
                }
            }
            billPaymentRequest.setBillPaymentPayee(payeeDetails);
        }
        // A selected recurrence replaces both the schedule type and the future-dated object: any
        // futureDateObj set above is swapped for a new one with a blank schedule date, and the
        // standing instruction is attached.
        if (recurringSelectionData != null && recurringSelectionData.isRecurringSelected()) {
            billPaymentRequest.setPaymentScheduleType("FUTURE_DATE_RECURRING");

            FutureDatedTransaction futureDateTransactionRequest = new FutureDatedTransaction();
            futureDateTransactionRequest.setScheduleDate("");
            billPaymentRequest.setFutureDatedTransaction(futureDateTransactionRequest);

            billPaymentRequest.setStandingInstruction(recurringRequest);
        }
        return billPaymentRequest;
    }

    /**
     * Checks billReferenceId, not the bill reference number, and treats null and empty alike.
     * buildRequest uses this result to gate the SLA tooltip texts.
     */
    public boolean isBillRefEmpty(PaymentPreConfirmationData paymentPreConfirmationData){
        return TextUtils.isEmpty(paymentPreConfirmationData.getBillReferenceId());
    }

    /**
     * Each preprocess result event has its own getter; the screen has to observe the one that
     * matches the call it made and its primary flag.
     */
    public LiveEvent<PaymentPreConfirmationResponse> getPrimaryTaldaVanResult() {
        return primaryTaldaVanResponse;
    }

    public LiveEvent<PaymentPreConfirmationResponse> getAltTaldaVanResult() {
        return altTaldaVanResponse;
    }

    public LiveEvent<PaymentPreConfirmationResponse> getTaldaVanResult() {
        return taldaVanResponse;
    }

    public LiveEvent<ApplicationException> getAppErrorEvent() {
        return this.appErrorEvent;
    }

    /**
     * Observers receive preprocess failures of every type and non-ApplicationException
     * confirmation failures.
     */
    public LiveEvent<Throwable> getErrorEvent() {
        return this.errorEvent;
    }

    /**
     * Emits the full wrapped response of a successful final submission, set right after
     * timerStarted.
     */
    public LiveEvent<ApiResponseWrapperAlt<PaymentConfirmationResponse>> getConfirmationResult() {
        return confirmationResult;
    }

    /**
     * These text getters read keys from the "PayBills_600" page through getContentText, so they
     * return DEFAULT_STRING before content loads or when a key is missing.
     */
    public String getInvalidBillRefTitle(){
        return getContentText("Error_PayBills600_InvalidBillRefTitle");
    }

    public String getInvalidBillRefDesc(){
        return getContentText("Error_PayBills600_InvalidBillRefDesc");
    }

    public String getInvalidBillRefOk(){
        return getContentText("Error_PayBills600_InvalidBillRefOk");
    }

    /**
     * A feature flag read from ruleConfig. buildRequest uses it to replace tooltip texts with the
     * one-time-future and immediate FAST contents.
     */
    public boolean isBillPaymentEnabled2(){
        return RuleUtils.isFeatureRuleEnable("isBillPaymentEnable", ruleConfig);
    }

    public String getLimitExceededTitle() {
        return getContentText("Hdr_Paybills600_LimitExcd");
    }

    public String getLimitExceededContent() {
        return getContentText("Txt_Paybills600_LimitExcdContent");
    }

    public String getSaveRecipientLabel() {
        return getContentText("Btn_Paybills600_SaveRecipient");
    }

    public String getAttentionHeaderText() {
        return getContentText("Lbl_Paybills600_Attention_Hdr");
    }

    public String getAttentionContentText() {
        return getContentText("Lbl_Paybills600_Attention_Cnt");
    }

    public String getAttentionKnowPayeeText() {
        return getContentText("Btn_Paybills600_Attention_KnowPayee");
    }

    public String getAttentionCancelText() {
        return getContentText("Btn_Paybills600_Attention_Cancel");
    }

    public String getAttentionDismissText() {
        return getContentText("Btn_Paybills600_Attention_Cancel");
    }

    /**
     * Compares only year, month and day of month with a fresh Calendar.getInstance(), so the time
     * of day in selectedDate is ignored. Each Calendar reports its fields in its own time zone.
     * selectedDate must be non-null.
     */
    public boolean isToday(Calendar selectedDate) {
        Calendar today = Calendar.getInstance();
        return selectedDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                &&
                selectedDate.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                &&
                selectedDate.get(Calendar.DATE) == today.get(Calendar.DATE);
    }

    /**
     * Any non-null recurringSelectionData gives FUTURE_DATE_RECURRING, whether or not its
     * isRecurringSelected is true, while the build methods also check that flag. With a null
     * selection, the same day test as isToday picks IMMEDIATE or FUTURE_DATE.
     */
    public String resolvePaymentScheduleType(Calendar calendarDate, PaymentRecurringSelectionData recurringSelectionData) {
        Calendar today = Calendar.getInstance();
        if (recurringSelectionData == null) {
            if (calendarDate.get(Calendar.YEAR) == today.get(Calendar.YEAR) && calendarDate.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                    && calendarDate.get(Calendar.DATE) == today.get(Calendar.DATE)) {
                return "IMMEDIATE";
            } else {
                return "FUTURE_DATE";
            }
        } else {
            return "FUTURE_DATE_RECURRING";
        }

    }

    /**
     * paymentMethod and isAdhoc pick which PaymentsRuleConfig is loaded from ruleConfig. The
     * result is false when that config or its immediate FAST section is absent.
     */
    public boolean isImmediateFastEnabled(int paymentMethod, boolean isAdhoc) {

        PaymentsRuleConfig paymentsRuleConfig = PaymentUtils.loadPaymentRuleConfig(paymentMethod, isAdhoc, ruleConfig, gson);

        if (paymentsRuleConfig != null && paymentsRuleConfig.getImmediateFastConfig() != null) {
            return paymentsRuleConfig.getImmediateFastConfig().isEnabled();
        } else {
            return false;
        }
    }

    /**
     * Returns the payment-option setting of the config chosen by method and adhoc flag, or false
     * when no config is found.
     */
    public boolean isPaymentOptionEnabled(int paymentMethod, boolean isAdhoc) {
        PaymentsRuleConfig paymentsRuleConfig = PaymentUtils.loadPaymentRuleConfig(paymentMethod, isAdhoc, ruleConfig, gson);
        if (paymentsRuleConfig != null) {
            return paymentsRuleConfig.isPaymentOptionEnabled();
        } else {
            return false;
        }
    }

    /**
     * Returns the daily-limit-check setting of the chosen config, or false when none is found;
     * isAdditionalCheckRequired builds on this.
     */
    public boolean isPaymentRuleEnabled(int paymentMethod, boolean isAdhoc) {

        PaymentsRuleConfig paymentsRuleConfig = PaymentUtils.loadPaymentRuleConfig(paymentMethod, isAdhoc, ruleConfig, gson);
        if (paymentsRuleConfig != null) {
            return paymentsRuleConfig.isDailyLimitCheckEnabled();
        } else {
            return false;
        }
    }

    /**
     * The second argument is passed on as the isAdhoc flag of isPaymentRuleEnabled. The result is
     * true only when the daily-limit check is on and code is one of the two daily-limit codes. For
     * example, with the check on, "customerSpecifiedDailyLimitReached" gives true, while any other
     * code, or null, gives false.
     */
    @Override
    public boolean isAdditionalCheckRequired(int paymentMethod, boolean isAdditionalCheckRequired, String code) {
        return isPaymentRuleEnabled(paymentMethod, isAdditionalCheckRequired) && ("dailyTransactionAmountLimitReached".equals(code) || "customerSpecifiedDailyLimitReached".equals(code));
    }

    /**
     * Returns the JSON object kept by populateContent, which is null before the first successful
     * load.
     */
    public JSONObject getPageContent() {
        return pageContent;
    }

    /**
     * The page key that getContentText, getRepository and the content getters look up in the
     * content map.
     */
    public String getPageName() {
        return "PayBills_600";
    }

    /**
     * Every page text lookup in this class funnels through here, with DEFAULT_STRING as the
     * fallback.
     */
    public String getContentText(String key) {
        return PaymentUtils.getMapValueOrDefault(getPageName(), key, content, PaymentConstants.DefaultStrings.DEFAULT_STRING);
    }

    /**
     * Reads from the "PnT_PoT_310" page rather than getPageName(), and falls back to the default
     * the caller supplies.
     */
    @Override
    public String getPotContent(String defaultValue, String key) {
        return PaymentUtils.getMapValueOrDefault("PnT_PoT_310", key, content, defaultValue);
    }

    /**
     * Fills the third, second and fourth texts of a new holder from the drawer keys; the first
     * text is left as the new holder has it.
     */
    @Override
    public FourTextHolder getRepository() {
        FourTextHolder fourTextHolder = new FourTextHolder();
        fourTextHolder.setThird(PaymentUtils.getMapValueOrDefault(getPageName(), "Hdr_PayBills600_POT_Drawer", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        fourTextHolder.setSecond(PaymentUtils.getMapValueOrDefault(getPageName(), "Lbl_PayBills600_POT_Drawer", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        fourTextHolder.setFourth(PaymentUtils.getMapValueOrDefault(getPageName(), "Btn_PayBills600_POT_Drawer", content, PaymentConstants.DefaultStrings.DEFAULT_STRING));
        return fourTextHolder;
    }

    /**
     * Picks tooltip texts for the review screen. Only paymentMethod 2 produces content; any other
     * method gets an empty holder. The order of the checks picks the variant passed to
     * buildTooltipContent: recurring gives 1, otherwise an empty bill reference gives 2, otherwise
     * giroRefCode "FAST_PAYMENT" gives 3, "GIRO" gives 4, and immediate gives 5. A non-recurring,
     * non-immediate payment with a bill reference and no matching code returns an empty holder.
     */
    @Override
    public FourTextHolder buildRequest(int paymentMethod, boolean isAdhoc, boolean isRecurring, boolean isBillRefEmpty, String giroRefCode, boolean isImmediate, PaymentPreConfirmationData preConfirmationData) {
        FourTextHolder fourTextHolder = new FourTextHolder();

        if (paymentMethod == 2) {
            try {
                JSONObject content;
                if (isAdhoc) {
                    // This reads the JSON kept by populateContent (its "content" child when it
                    // has one), not the flattened content map. If "PayBills_600" is missing, this
                    // lookup throws and the catch below returns an empty holder.
                    content = getPageContent().getJSONObject("PayBills_600").getJSONObject("payBillsAdhoc");
                } else {
                    content = getPageContent().getJSONObject("PayBills_600").getJSONObject("payBills");
                }
                // SLA texts need three checks to pass: dynamic SLA enabled, cross-border enabled
                // for this method, and a non-empty billReferenceId in preConfirmationData. That
                // last check reads preConfirmationData, not the isBillRefEmpty argument, so the
                // two can differ.
                if (isRecurring) {
                    fourTextHolder = PaymentUtils.buildTooltipContent(content, 1);
                    if(isDynamicSlaEnabled()){
                        if(isCrossBorderEnabled(paymentMethod, isAdhoc)){
                            if(!isBillRefEmpty(preConfirmationData)) {
                                applySlaTooltip("Lbl_Recurring_Content_SLA", "Lbl_Recurring_Tooltip_Content_SLA", fourTextHolder, content);
                            }
                        }
                    }
                } else if (isBillRefEmpty) {
                    fourTextHolder = PaymentUtils.buildTooltipContent(content, 2);
                    if(isDynamicSlaEnabled()){
                        if(isCrossBorderEnabled(paymentMethod, isAdhoc)){
                            if(!isBillRefEmpty(preConfirmationData)) {
                                applySlaTooltip("Lbl_OneTimeFuture_Content_SLA", "Lbl_OneTimeFuture_Tooltip_Content_SLA", fourTextHolder, content);
                            }
                        }
                    }
                    // This runs after any SLA text has been applied, so when the feature is on,
                    // the one-time-future content replaces the SLA tooltip's second text.
                    if (isBillPaymentEnabled2()) {
                        fourTextHolder.setSecond(content.getString("Lbl_OneTimeFuture_Content"));
                    }
                } else {
                    // TextUtils.equals accepts null, so a null giroRefCode falls through to the
                    // isImmediate check.
                    if (TextUtils.equals(giroRefCode, "FAST_PAYMENT")) {
                        fourTextHolder = PaymentUtils.buildTooltipContent(content, 3);
                    } else if (TextUtils.equals(giroRefCode, "GIRO")) {
                        fourTextHolder = PaymentUtils.buildTooltipContent(content, 4);
                    } else if (isImmediate) {
                        fourTextHolder = PaymentUtils.buildTooltipContent(content, 5);
                        if(isDynamicSlaEnabled()){
                            if(isCrossBorderEnabled(paymentMethod, isAdhoc)){
                                if(!isBillRefEmpty(preConfirmationData)) {
                                    applySlaTooltip("Lbl_Immediate_Content_SLA", "Lbl_Immediate_Tooltip_Content_SLA", fourTextHolder, content);
                                }
                            }
                        }
                        // As in the bill-reference branch, this replaces the first text even when
                        // an SLA text was applied just before.
                        if (isBillPaymentEnabled2()) {
                            fourTextHolder.setFirst(content.getString("Lbl_Immediate_FAST_Content"));
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a missing key or a pageContent that is still null, is
                // logged, and the holder built so far is returned. If buildTooltipContent
                // succeeded but a later getString throws, the caller gets the tooltip texts
                // without the override.
                Logger2.error("PayBillsConfirmReviewViewModel", e.getMessage());
            }

        }
        return fourTextHolder;
    }

    /**
     * The result depends only on the isOverrideAllowed feature rule in ruleConfig.
     */
    public boolean isOverrideAllowed(String accountKey, String currencyCode) {
        return RuleUtils.isFeatureRuleEnable("isOverrideAllowed", ruleConfig);
    }

    public boolean isRefreshEnabled() {
        return RuleUtils.isFeatureRuleEnable("isRefreshEnabled", ruleConfig);
    }

    public boolean isBillReferenceEnabled() {
        return RuleUtils.isFeatureRuleEnable("isBillReferenceEnabled", ruleConfig);
    }

    /** The purpose-of-transfer rule of the payee type's config; the payee country must be known. */
    public boolean isTransferPurposeApplicable(String payeeCountry, int payeeType) {
        // Loads the config for payeeType with the adhoc flag fixed to false. A missing config or a
        // missing purpose-of-transfer section gives false, as does an empty or null country.
        PaymentsRuleConfig paymentsRuleConfig = PaymentUtils.loadPaymentRuleConfig(payeeType, false, ruleConfig, gson);
        return !TextUtils.isEmpty(payeeCountry) && paymentsRuleConfig != null && paymentsRuleConfig.getPurposeOfTransferConfig() != null
                && paymentsRuleConfig.getPurposeOfTransferConfig().isEnabled();
    }

    public boolean isModifyScreenNameEnabled() {
        return RuleUtils.isFeatureRuleEnable("isModifyScreenNameEnabled", ruleConfig);
    }

    public boolean isAcceptedSummaryEnabled() {
        return RuleUtils.isFeatureRuleEnable("isAcceptedSummaryEnabled", ruleConfig);
    }

    /**
     * A payee that is not new gets false without the rule being read.
     */
    public boolean isImportantNoticeEnabled(boolean isNewPayee) {
        return isNewPayee && RuleUtils.isFeatureRuleEnable("isImportantNoticeEnabled", ruleConfig);
    }
}
