/*
 * Loads the text for a transfer review screen, builds and sends a pre-confirmation request, then
 * submits the final confirmation. Each outcome is reported through LiveEvent fields that observers
 * watch. loadPaymentContent keeps the raw content JSON in responseJson and the flattened form in
 * the inherited contentMap, then posts a filled AccountDetails2 on paymentData.
 * buildPreprocessRequest turns the user's selections into a ScheduledTransferRequest, which
 * runTaldaVan sends, routing the answer by its isTopUp argument. submitTransfer or executeTransfer
 * confirms and posts to confirmResult. buildRequest reads tooltip text from responseJson, so
 * content must have arrived before it is called.
 */
package app.payments.tboa;

import com.renvetro.mobile.payment.PaymentsRuleConfig;
import app.payment.qr.PaymentUtils;

import rules.RulesManager;

import app.bridge.StorageSession;

import common.SchedulerProvider;

import common.LiveEvent;

import app.content.ContentApi;

import app.payment.viewmodel.PaymentViewModel2;

import app.billpay.messages.FourTextHolder;

import app.logging2.Logger2;

import constants.PaymentConstants;

import core.ApiConfig;

import payment.tboa.api.TboaTransferApi;

import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.transfer.p2p.data.request.FutureDatedTransaction;
import com.renvetro.mobile.payment.transfer.p2p.data.request.StandingInstruction;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMTboaConfirmationResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMTboaPreConfirmationResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.transfer.tboa.data.request.ScheduledTransferRequest;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;
import com.ralvirio.mobile.domain_common.common.utils.MelmeVelUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on PaymentViewModel2, which supplies contentProvider, contentMap, dataStore, ruleConfig,
 * gson, the paymentData, timerStarted, eFlag and confirmFlag events, the busy-flag setters and the
 * transfer-type checks used below. Subclasses can adjust the outgoing request and the review model
 * through the two customize hooks without touching the flow.
 */
public class TboaConfirmReviewViewModel extends PaymentViewModel2 {

    /**
     * Receives the pre-confirmation response when runTaldaVan is called with isTopUp false. Top-up
     * responses have their own event, so an observer of one never sees the other's result.
     */
    private LiveEvent<ApiResponseWrapperAlt<CMTboaPreConfirmationResponse>> taldaVanResult = new LiveEvent<>();
    private LiveEvent<ApiResponseWrapperAlt<CMTboaPreConfirmationResponse>> taldaVanTopUpResult = new LiveEvent<>();
    /**
     * Filled by onTaldaVanSuccess after executeTransfer succeeds; buildConfirmationSummary takes a
     * value from this event as its first argument.
     */
    private LiveEvent<ApiResponseWrapperAlt<CMTboaConfirmationResponse>> confirmResult = new LiveEvent<>();
    /**
     * Its only writer is onConfirmError, so every runTaldaVan failure that is an
     * ApplicationException arrives here whatever isTopUp was.
     */
    private LiveEvent<ApplicationException> topUpTaldaVanError = new LiveEvent<>();
    /**
     * Its only writer is onTaldaVanError, so it carries failures of the final confirmation sent by
     * executeTransfer, not of the pre-confirmation.
     */
    private LiveEvent<ApplicationException> taldaVanError = new LiveEvent<>();
    private LiveEvent<ApplicationException> genericError = new LiveEvent<>();
    /**
     * Carries both calls: getPreConfirmation returns a stream that runTaldaVan subscribes to,
     * while submitTransferConfirmation takes success, error and completion callbacks in
     * executeTransfer.
     */
    private TboaTransferApi tboaService;

    /**
     * The same RulesManager handed to the superclass. This class reads it for the wallet currency
     * list and the isCOSAccountsLinkageSupported rule; the other feature rules go through the
     * inherited ruleConfig.
     */
    protected RulesManager configProvider;
    /**
     * Read inside loadPaymentContent's onNext when content arrives, not when the load starts, to
     * pick the primary button text. setTopUp must run before that emission for the choice to take
     * effect.
     */
    private boolean topUp;
    /**
     * The Gson passed to the constructor, kept under this name for the MelmeVelUtils call.
     * isFastPaymentPreConfirmationValid uses the inherited gson instead.
     */
    protected Gson gson43;
    /**
     * Raw content JSON from the latest emission. It is stored before any parsing, so buildRequest
     * can read it even when building the review model throws. It stays null until the first
     * emission.
     */
    private JSONObject responseJson;

    /**
     * Passes the shared collaborators up and keeps api, configProvider and gson for this class's
     * own calls. Nothing is fetched here, so loadPaymentContent has to run before contentMap or
     * responseJson hold anything.
     */
    public TboaConfirmReviewViewModel(StorageSession dataStore, Gson gson, RulesManager configProvider, ContentApi contentApi,ApiConfig apiConfig, TboaTransferApi api) {
        super(dataStore, gson, configProvider, contentApi, apiConfig);

        tboaService = api;
        this.configProvider = configProvider;
        this.gson43 = gson;
    }

    /**
     * A null selection counts as not recurring. Its only caller passes the result as the last
     * argument of isFastPaymentPreConfirmationValid in buildPreprocessRequest.
     */
    private boolean isRecurring(PaymentRecurringSelectionData payRecurring) {
        if (payRecurring != null) {
            return payRecurring.isEnabled();
        }
        return false;
    }

    /**
     * Compares only year, month and day of month, so the time of day is ignored. A date later
     * today still counts as today, and the same day in another year does not. Each Calendar is
     * read in its own time zone, with today in the default zone. A null date throws
     * NullPointerException.
     */
    private boolean isToday(Calendar date) {
        Calendar today = Calendar.getInstance();
        return date.get(Calendar.YEAR) == today.get(Calendar.YEAR) && date.get(Calendar.MONTH) == today.get(Calendar.MONTH) && date.get(Calendar.DATE) == today.get(Calendar.DATE);
    }

    /**
     * Signals the inherited timerStarted event and then publishes the confirmation response on
     * confirmResult. The loading flag is left for onTaldaVanComplete.
     */
    private void onTaldaVanSuccess(ApiResponseWrapperAlt<CMTboaConfirmationResponse> confirmResult) throws Throwable {
        setProcessing(false);
        timerStarted.post(true);
        this.confirmResult.post(confirmResult);
    }

    /**
     * Only an ApplicationException reaches taldaVanError; any other throwable ends here with no
     * event at all.
     */
    private void onTaldaVanError(Throwable throwable) throws Throwable {
        if(throwable instanceof ApplicationException) {
            this.taldaVanError.post((ApplicationException) throwable);
        }
    }

    /**
     * Besides lowering both busy flags, posts true on the inherited eFlag. It runs only when the
     * service invokes the completion callback given in executeTransfer.
     */
    private void onTaldaVanComplete() throws Throwable {
        eFlag.post(true);
        setProcessing(false);
        setIsLoading(false);
    }

    /**
     * Runs when runTaldaVan subscribes. A top-up call shows progress through the inherited
     * confirmFlag, a normal call through the loading flag, so the two flows drive different
     * indicators.
     */
    private void onConfirmStart(boolean isTopUp, Disposable disposable) throws Throwable {
        if(isTopUp){
            confirmFlag.post(true);
        } else {
            setIsLoading(true);
        }
    }

    /**
     * Lowers exactly the flag that onConfirmStart raised for the same isTopUp value. As a
     * doFinally action it runs after success, after error and on disposal, so the indicator does
     * not stay up.
     */
    private void onConfirmFinally(boolean isTopUp) throws Throwable {
        if(isTopUp){
            confirmFlag.post(false);
        } else {
            setIsLoading(false);
        }
    }

    /**
     * Routes by the isTopUp value captured when runTaldaVan was called, not by the topUp field set
     * through setTopUp.
     */
    private void onConfirmSuccess(boolean isTopUp, ApiResponseWrapperAlt<CMTboaPreConfirmationResponse> response) throws Throwable {
        if(isTopUp){
            this.taldaVanTopUpResult.post(response);
        } else {
            this.taldaVanResult.post(response);
        }
    }

    /**
     * Errors from both the top-up and the normal pre-confirmation go to topUpTaldaVanError. A
     * Throwable that is not an ApplicationException produces no event.
     */
    private void onConfirmError(Throwable throwable) throws Throwable {
        if(throwable instanceof ApplicationException) {
            this.topUpTaldaVanError.post((ApplicationException) throwable);
        }
    }

    /**
     * Fetches the payments content and turns its TBOA_600 section into an AccountDetails2 that is
     * posted on paymentData. The fetch runs on the io scheduler and the observer runs on the main
     * thread, so contentMap, responseJson and the posted model are all written on the main thread.
     */
    @Override
    public void loadPaymentContent() {
        String categoryName = "payments";

        try {
            // getContent can throw the checked exceptions caught at the bottom while the stream is
            // being created; failures after subscription reach onError instead.
            contentProvider.getContent(categoryName)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new DisposableObserver<JSONObject>() {

                    @Override
                    public void onComplete() {
                        dispose();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed fetch is not forwarded, so no error event is raised and
                        // paymentData is not posted for this load.
                        dispose();
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        try {

                            // Set before parsing starts, so a later exception in this block still
                            // leaves the raw JSON available to buildRequest.
                            responseJson = jsonObject;

                            // Sections may sit under a top-level content object or directly at the
                            // top; either shape is flattened into contentMap. putAll merges, so
                            // keys from an earlier load stay unless this one replaces them.
                            contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));

                            // Three fresh objects per emission. cutOffDialog and
                            // accessibilityLabels are filled separately and attached to
                            // paymentData2 only once each is complete.
                            AccountDetails2 paymentData2 = new AccountDetails2();
                            AccountDetails2.CutOffDialog cutOffDialog = new AccountDetails2.CutOffDialog();
                            AccountDetails2.AccessibilityLabels accessibilityLabels = new AccountDetails2.AccessibilityLabels();

                            // These direct get calls on the TBOA_600 entry have no fallback. If
                            // contentMap has no TBOA_600 entry, get returns null and the chained
                            // get throws NullPointerException, which the catch below swallows, so
                            // paymentData is not posted.
                            paymentData2.setReviewAndConfirmTitle(contentMap.get("TBOA_600").get("Lbl_Tboa_ReviewNConfirm"));
                            paymentData2.setToLabel(contentMap.get("TBOA_600").get("Lbl_Tboa_To"));
                            paymentData2.setFromLabel(contentMap.get("TBOA_600").get("Lbl_Tboa_From"));
                            paymentData2.setMaskedSymbol(contentMap.get("TBOA_600").get("Txt_MaskedSymbol"));
                            // These three values are fixed strings in the code, not content
                            // lookups, so changing the content has no effect on them.
                            paymentData2.setSaveAsPayeeText("SAVE AS PAYEE");
                            paymentData2.setNicknameKey("NICKNAME");
                            paymentData2.setNicknameHint("Nickname");
                            paymentData2.setDateLabel(contentMap.get("TBOA_600").get("Lbl_Tboa_Date"));
                            paymentData2.setDatePlaceholder("");
                            paymentData2.setRecurringRepeatLabel(contentMap.get("TBOA_600").get("Lbl_SetRecurringRepeat"));
                            paymentData2.setRecurringPlaceholder("");
                            paymentData2.setRecurringLabel(contentMap.get("TBOA_600").get("Lbl_SetRecurring"));
                            paymentData2.setMessageLabel(contentMap.get("TBOA_600").get("Lbl_Tboa_Message"));
                            paymentData2.setOptionalLabel(contentMap.get("TBOA_600").get("Lbl_Optional"));

                            // Unlike the direct get calls above, each getMapValueOrDefault call
                            // passes the section, the key, the map and a fallback value as its
                            // last argument. Most texts from here on use
                            // PaymentConstants.DefaultStrings.PRIMARY as that fallback.
                            paymentData2.setPurposeOfTransferText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_POT",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setSubPurposeLabel(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_SubPOT",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setSelectPurposeText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_SelectPOT",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setSelectSubPurposeText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_SelectSubPOT",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setFastAmountCheckText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "amountCheckForExternalDomesticFAST",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            // This direct get still throws when TBOA_600 is missing. Its result is
                            // replaced at once by the next call, whose fallback is the literal
                            // Global Wallet text.
                            paymentData2.setMelmeVelText(contentMap.get("TBOA_600").get("Txt_Tboa_MelmeVel"));
                            paymentData2.setMelmeVelText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_MelmeVel",
                                    contentMap,
                                    "Global Wallet"
                            ));

                            // Currency map taken from the rules through configProvider, gson43 and
                            // the session. Its keys drive the description loop below and its
                            // values serve as the fallbacks.
                            final HashMap<String, ?> walletCurrency = MelmeVelUtils.getRulesMarketCurrencies(
                                configProvider, gson43, dataStore
                            );

                            Map<String, String> mCurrencyDescriptions = new HashMap<>();

                            // Each key is prefixed with Txt_GWAccountDesc_ to form the content
                            // key. For key USD, the lookup is Txt_GWAccountDesc_USD in TBOA_600,
                            // falling back to walletCurrency's value for USD. That value is cast
                            // to String, so a non-String value throws and the catch drops the
                            // whole model. An empty map yields empty descriptions.
                            for (String key : walletCurrency.keySet()) {
                            String descriptionKey = "Txt_GWAccountDesc_" + key;
                                String description = PaymentUtils.getMapValueOrDefault(
                                        "TBOA_600",
                                        descriptionKey,
                                        contentMap,
                                        (String) walletCurrency.get(key)
                                );
                                mCurrencyDescriptions.put(key, description);
                            }

                            paymentData2.setCurrencyDescriptions(mCurrencyDescriptions);

                            // Top-up screens read Btn_Tboa_TopUp with a Top Up fallback; otherwise
                            // Lbl_Tboa_Pay is read with a direct get and no fallback.
                            if (topUp) {
                                paymentData2.setPrimaryButtonText(PaymentUtils.getMapValueOrDefault(
                                        "TBOA_600",
                                        "Btn_Tboa_TopUp",
                                        contentMap,
                                        "Top Up"
                                ));
                            } else {
                                paymentData2.setPrimaryButtonText(contentMap.get("TBOA_600").get("Lbl_Tboa_Pay"));
                            }

                            // FX schedule rate
                            paymentData2.setFxScheduleRateTitle(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_FXScheduleRateTitle",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setFxScheduleRateDesc(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_FXScheduleRateDesc",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setFxScheduleRateProceed(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_FXScheduleRateProceed",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setFxScheduleRateCancel(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_FXScheduleRateCancel",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setAmountSendLabel(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_AmtSend",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setAmountReceiveLabel(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_AmtReceive",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setNicknameErrorText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_NicknameError",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setChangeDateImage(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Img_Tboa_ChangeDate",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setWhenText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_When",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setAmountHeader(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Hdr_Tboa_Amount",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setTypeMessageHint(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_TypeMsgHere",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setTimerTextA(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_TimerA",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setTimerTextB(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_TimerB",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setFxRateRefreshedText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_FXRateHasRefreshed",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            // Disclaimer
                            paymentData2.setDisclaimerHeader(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_DisclaimerHdr",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setDisclaimerContentA(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_DisclaimerContentA",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setDisclaimerTcLink(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Link_Tboa_DisclaimerTC",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setDisclaimerContentB(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_DisclaimerContentB",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setDisclaimerWebsite(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_DisclaimerWebsite",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setTncHeader(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Hdr_Tboa_TNC",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            // This link, like the disclaimer website link, parts B and C of the
                            // daily and monthly limit texts and the second phone number, falls
                            // back to PaymentConstants.DefaultStrings.SECONDARY rather than
                            // PRIMARY.
                            paymentData2.setTncPdfLink(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Link_Tboa_TNC_PDF",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.SECONDARY
                            ));

                            paymentData2.setRefreshFxRateError(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Err_Tboa_RefreshFXRateHdr",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setRefreshFxRateContent(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Err_Tboa_RefreshFXRateCon",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            // ------------------ Fx rate refreshed popup ------------------ //
                            paymentData2.setPreviousRateText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_PreviousRate",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setNewRateText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_NewRate",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setStillProceedText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_StillProceed",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setNoThanksText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_NoThanks",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setProceedText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_Proceed",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setAvailableBalanceText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_From_Account_AvblBalance",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            // ------------------ Recuring ------------------ //
                            paymentData2.setRepeatsText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_Repeats",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setRepeatsFromText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_RepeatsFrom",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setUntilText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_Until",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setUntilCancelledText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_UntilCancelled",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            // ------------------ Pop-up ------------------ //
                            paymentData2.setPageCloseHeader(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_PageCloseHdr",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setPageCloseDesc(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_PageCloseDesc",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setFeesLabel(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_Fees",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setBorneByMeLabel(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_BorneByMe",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setWillBeDeductedText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_WillBeDeducted",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setTotalDebitText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_TotalDebitAmount",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setRemarkNoFeeText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_RemarkNoFee",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            // ------------------ Cut-off Dialog ------------------ //
                            cutOffDialog.setFeePercentageText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_FeePercentage",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            // The cut-off texts are set on the separate cutOffDialog object, which
                            // paymentData2 receives only after all five are filled.
                            cutOffDialog.setTitle(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_CutOffTimeExceededTitle",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            cutOffDialog.setMessage(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_CutOffTimeExceededDesc",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            cutOffDialog.setPositiveButton(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_CloseButtonProceed",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            cutOffDialog.setNegativeButton(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_CutOffTimeCancel",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            // Attaches the filled dialog texts as one object, so the review model
                            // carries them together rather than as separate fields.
                            paymentData2.setCutOffDialog(cutOffDialog);

                            paymentData2.setFeeText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_Fee",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setExtLinkedAccountText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_ExtLinkedAcc",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setDisclaimerWebsiteLink(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Link_Tboa_DisclaimerWebsite",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.SECONDARY
                            ));

                            // Over daily limit error dialog
                            paymentData2.setOverDailyLimitError(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Err_Tboa_OverDailyLimit",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            // The over-daily-limit message comes in parts A to D plus a header and
                            // a close label. Parts B and C use the SECONDARY fallback while A and
                            // D use PRIMARY.
                            paymentData2.setOverDailyLimitA(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_OverDailyLimitA",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            paymentData2.setOverDailyLimitB(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_OverDailyLimitB",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.SECONDARY
                            ));
                            paymentData2.setOverDailyLimitC(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_OverDailyLimitC",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.SECONDARY
                            ));
                            paymentData2.setOverDailyLimitD(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_OverDailyLimitD",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setLocalBankPhoneLink(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Link_Tboa_LocalCitiPhone",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            paymentData2.setPhoneNumber1(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_PhoneNumber1",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            paymentData2.setPhoneNumber2(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_PhoneNumber2",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.SECONDARY
                            ));

                            paymentData2.setOverDailyLimitClose(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_OverDailyLimitClose",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setBankNumberLink(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_BankNumberLink",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            paymentData2.setBankNameLink(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_BankNameLink",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            paymentData2.setSelectLabel(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Select",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setFxTransactionScheduleError(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Err_Tboa_FXTransactionScheRate",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            paymentData2.setFxRateNote(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_FXRateNote",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            paymentData2.setCancelLabel(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_Cancel",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setCumulativeFastLimitHeader(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Err_Tboa_CumulativeFastLimitExceededHdr",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            paymentData2.setCumulativeFastLimitContent(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Err_Tboa_CumulativeFastLimitExceededCon",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            paymentData2.setCumulativeFastLimitNoThanks(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_CumulativeFastLimitExceededNoThanks",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            paymentData2.setCumulativeFastLimitProceed( PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_CumulativeFastLimitExceededProceed",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setMsgOverLimitError(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Err_Tboa_MsgOverLimit",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setCharOverLimitError(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Err_Tboa_CharOverLimit",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setCharOverLimitText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_CharOverLimit",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setCloseLabel(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_Close",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setNppReferenceLabel(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_ReferenceNPPSchemaMandate",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            paymentData2.setNppToolTipHeader(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Hdr_Tboa_ToolTipHdr_NPPSchemeMandate",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            paymentData2.setNppToolTipContent(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_ToolTipContentNPPSchemeMandate",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setMonthlyLimitError(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Err_Tboa_MonthlyLimit",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            // The monthly-limit texts mirror the daily-limit layout, with parts B
                            // and C again falling back to SECONDARY.
                            paymentData2.setMonthlyLimitA(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_MonthlyLimitA",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            paymentData2.setMonthlyLimitB(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_MonthlyLimitB",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.SECONDARY
                            ));
                            paymentData2.setMonthlyLimitC(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_MonthlyLimitC",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.SECONDARY
                            ));
                            paymentData2.setMonthlyLimitD(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_Tboa_MonthlyLimitD",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            paymentData2.setMonthlyLimitClose(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_MonthlyLimitClose",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            // setFeesText is called twice in a row; the Lbl_Tboa_Fees lookup made
                            // by the second call is the value the model keeps.
                            paymentData2.setFeesText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_TBOA600_FEES",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setFeesText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_Tboa_Fees",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setFeesDisplayText1(PaymentUtils.getMapValueOrDefault(
                                "TBOA_600",
                                "Lbl_TBOA600_FeesdisplayText1",
                                contentMap,
                                PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            paymentData2.setFeesDisplayText2(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_TBOA600_FeesdisplayText2",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            paymentData2.setFeesDisplayText3(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_TBOA600_FeesdisplayText3",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            // The tooltip keys end in SHARED, SOURCE and BENEFICIARY; the first
                            // two match the charge bearer values buildPreprocessRequest can send.
                            paymentData2.setFeesTooltipShared(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "lbl_TBOA600_FeesdisplayToolTip_SHARED",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            paymentData2.setFeesTooltipSource(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "lbl_TBOA600_FeesdisplayToolTip_SOURCE",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            paymentData2.setFeesTooltipBeneficiary(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "lbl_TBOA600_FeesdisplayToolTip_BENEFICIARY",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            // GBA variants of the fee texts, read from their own keys with the
                            // same PRIMARY fallback as the plain variants above.
                            paymentData2.setFeeBeneficiaryGbaText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_TBOA600_TT_FEE_BENEFICIARY_GBA",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            paymentData2.setFeeSourceGbaText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_TBOA600_TT_FEE_SOURCE_GBA",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            paymentData2.setFeeSharedGbaText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Lbl_TBOA600_TT_FEE_SHARED_GBA",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setFeesTooltipBeneficiaryGba(PaymentUtils.getMapValueOrDefault(
                                "TBOA_600",
                                "lbl_TBOA600_FeesdisplayToolTip_BENEFICIARY_GBA",
                                contentMap,
                                PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            paymentData2.setFeesTooltipSourceGba(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "lbl_TBOA600_FeesdisplayToolTip_SOURCE_GBA",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));
                            paymentData2.setFeesTooltipSharedGba(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "lbl_TBOA600_FeesdisplayToolTip_SHARED_GBA",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setFeeGbaText(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "Txt_TBOA600_TT_FEE_GBA",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            // Accessibility
                            accessibilityLabels.setBack(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "A11y_TBOA600_Back",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            // Accessibility texts go on the separate accessibilityLabels object,
                            // which is attached to paymentData2 after all eight are set.
                            accessibilityLabels.setButton(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "A11y_TBOA600_Button",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            accessibilityLabels.setChange(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "A11y_TBOA600_Change",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            accessibilityLabels.setClose(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "A11y_TBOA600_Close",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            accessibilityLabels.setDateDisplayToolTip(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "A11y_TBOA600_DateDisplayToolTip",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            accessibilityLabels.setAccountNumberEndsWith(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "A11y_TBOA600_Account_Number_Ends_With",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            accessibilityLabels.setExchangeRateArrow(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "A11y_TBOA600_ExchangeRateArrow",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            accessibilityLabels.setPageTitlePrefix(PaymentUtils.getMapValueOrDefault(
                                    "TBOA_600",
                                    "A11y_TBOA600_PageTitlePrefix",
                                    contentMap,
                                    PaymentConstants.DefaultStrings.PRIMARY
                            ));

                            paymentData2.setAccessibilityLabels(accessibilityLabels);

                            // Runs after every default is set, so an override's changes win. It
                            // runs before the post, so observers see the changed model. An
                            // exception thrown by an override is swallowed with the rest of the
                            // parse.
                            customizeReviewModel(paymentData2, "TBOA_600");

                            // Reached only when every step above succeeded; any exception skips
                            // the post and leaves paymentData without a new value for this load.
                            paymentData.post(paymentData2);

                        } catch (Exception e) {
                            // content parsing errors are ignored
                        }
                        // Disposes after the first emission whether or not parsing succeeded, so a
                        // later emission from the content stream is not handled.
                        dispose();
                    }
                });

        } catch (JSONException e) {
            // Setup failures are only printed; no event is posted, so observers get nothing for
            // this load.
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the lookups above, reads the PnT_PoT_310 section of contentMap, with defaultValue as
     * the fallback. Note the argument order: the fallback comes first, then the key.
     */
    @Override
    public String getDefaultValue(String defaultValue, String contentKey) {
        return PaymentUtils.getMapValueOrDefault(
                "PnT_PoT_310",
                contentKey,
                this.contentMap,
                defaultValue
        );
    }

    /**
     * Hook called as the last step of buildPreprocessRequest, so an override sees every field
     * already set on the request and can change any of them. The base version leaves the request
     * as built.
     */
    protected void customizePreprocess(ScheduledTransferRequest request, PaymentPreConfirmationData preConfirmationData) {
        // Do nothing
    }

    /**
     * Hook called with the fully filled review model and the TBOA_600 key, on the main thread
     * inside the content observer, just before the model is posted. The base version leaves the
     * model as built.
     */
    protected void customizeReviewModel(AccountDetails2 review, String flowKey) {
        // Do nothing
    }

    /**
     * Wraps a control flow id in a ControlFlowRequest with fixed category, operation name and
     * endpoint path, then sends it through executeTransfer with the same busy-flag handling.
     */
    public void submitTransfer(String controlFlowId) {
        ControlFlowRequest controlFlowRequest = new ControlFlowRequest("payments", "PersonalDomesticTransfer", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers");
        controlFlowRequest.setControlFlowId(controlFlowId);

        executeTransfer(controlFlowRequest);
    }

    /**
     * perform service call to end point to confirm transfer
     *
     * @param controlFlowRequest
     */
    public void executeTransfer(ControlFlowRequest controlFlowRequest) {
        // Both flags go up before the call. onTaldaVanComplete clears both, onTaldaVanSuccess
        // clears only processing, and onTaldaVanError clears neither.
        setProcessing(true);
        setIsLoading(true);

        // The three lambdas are the service's success, error and completion callbacks. The lambda
        // parameter named taldaVanResult is the confirmation response, not the field of the same
        // name.
        tboaService.submitTransferConfirmation(controlFlowRequest,
                taldaVanResult -> onTaldaVanSuccess(taldaVanResult),
                throwable -> onTaldaVanError(throwable),
                () -> onTaldaVanComplete());
    }

    /**
     * Builds the request that runTaldaVan sends. Later steps overwrite earlier ones, so their
     * order matters: the schedule type, then recurring, then the charge bearer override, then the
     * FAST_PAYMENT check, then the subclass hook.
     */
    public ScheduledTransferRequest buildPreprocessRequest(PaymentPreConfirmationData paymentData,
                                                           String memo,
                                                           Calendar trxDate,
                                                           PaymentRecurringSelectionData payRecurring,
                                                           FutureDatedTransaction futureDatedTransaction,
                                                           StandingInstruction standingInstruction,
                                                           String purposeOfTransfer,
                                                           String transferSubPurpose) {

        // Fixed category, operation name and endpoint path identify the pre-confirmation call; the
        // transfer details are added below.
        ScheduledTransferRequest request = new ScheduledTransferRequest(
                "payments",
                "personalDomesticPreprocess",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers/preprocess"
        );

        request.setTransferCurrencyIndicator(paymentData.getTransferCurrencyIndicator());
        request.setRemarks(memo);

        // Internal-to-external transfers send the destination in the linked destination field;
        // every other case sends it as the plain destination id. The two are never both set.
        if (isInternalToExternalTransfer(paymentData.getPaymentType(), paymentData.isDomesticFlag(), paymentData.getLinkageType())) {
            request.setLinkedDestinationAccountId(paymentData.getDestinationAccountId());
        } else {
            request.setDestinationAccountId(paymentData.getDestinationAccountId());
        }

        request.setTransactionAmount(paymentData.getAmount());

        // A DRAWEE role is checked before the transfer-type branches. Its source id goes out as
        // the drawee id, except for HKDVP payments, where no source id of any kind is sent. Only
        // the purpose is set, with no sub-purpose, and the method is fixed to FAST_PAYMENT.
        if ("DRAWEE".equals(paymentData.getPaymentRole())) {
            if (!isHkdvpPayment()) {
                request.setDraweeId(paymentData.getSourceAccountId());
            }
            request.setPurposeOfTransfer(purposeOfTransfer);
            request.setPaymentMethod("FAST_PAYMENT");
        } else if (isExternalToInternalTransfer(paymentData.getPaymentType(), paymentData.isDomesticFlag(),
                paymentData.getLinkageType())) {
            // The linked source field is used when the isCOSAccountsLinkageSupported rule is off
            // or the account is linked. Only a non-linked account with the rule on sends a plain
            // source id. For example, rule on and isLinkedAccount false gives setSourceAccountId.
            // No purpose fields are set on this path.
            if (!RuleUtils.isFeatureRuleEnable("isCOSAccountsLinkageSupported",
                    configProvider) || paymentData.isLinkedAccount()) {
                request.setLinkedSourceAccountId(paymentData.getSourceAccountId());
            } else {
                request.setSourceAccountId(paymentData.getSourceAccountId());
            }
        } else {
            // All remaining cases send a plain source id together with both the purpose and the
            // sub-purpose.
            request.setSourceAccountId(paymentData.getSourceAccountId());
            request.setPurposeOfTransfer(purposeOfTransfer);
            request.setTransferSubPurpose(transferSubPurpose);
        }

        // HKDVP payments get no charge bearer here. Otherwise SOURCE_ACCOUNT_CURRENCY maps to
        // SOURCE, and any other indicator, including null, maps to SHARED. The override step
        // further down can still replace it.
        if (!isHkdvpPayment()) {
            if (TextUtils.equals(paymentData.getTransferCurrencyIndicator(), "SOURCE_ACCOUNT_CURRENCY")) {
                request.setChargeBearer("SOURCE");
            } else {
                request.setChargeBearer("SHARED");
            }
        }

        // payment schedule (today vs future date)
        if (isToday(trxDate)) {
            // Today sends IMMEDIATE with no future-dated transaction. Any other day, past or
            // future, sends FUTURE_DATE with the futureDatedTransaction argument.
            request.setPaymentScheduleType("IMMEDIATE");
        } else {
            request.setPaymentScheduleType("FUTURE_DATE");
            request.setFutureDatedTransaction(futureDatedTransaction);
        }

        // The destination currency code is sent only when the ready-to-use flag is set; otherwise
        // the field is left unset.
        if (paymentData.isReadyToUseCurrency()) {
            request.setReadyToUseDestinationCurrencyCode(paymentData.getDestinationCurrencyCode());
        }

        // An enabled recurring selection overrides the branch above. The schedule type becomes
        // FUTURE_DATE_RECURRING, a fresh FutureDatedTransaction replaces the argument, and the
        // standing instruction is attached. A null or disabled selection leaves the date branch's
        // choice.
        if (payRecurring != null && payRecurring.isEnabled()) {
            request.setPaymentScheduleType("FUTURE_DATE_RECURRING");
            FutureDatedTransaction futureDatedRecurring = new FutureDatedTransaction();
            futureDatedRecurring.setScheduleDate("");
            request.setFutureDatedTransaction(futureDatedRecurring);
            request.setStandingInstruction(standingInstruction);
        }

        // With a non-empty fee config and the isOverrideEnabled rule on, paymentData's charge
        // bearer replaces the SOURCE or SHARED choice, also for HKDVP payments that had none, and
        // linkageType is sent as well.
        if (isOverrideEnabled(paymentData.getFeeConfig())) {
            request.setChargeBearer(paymentData.getChargeBearer());
            request.setLinkageType(paymentData.getLinkageType());
        }

        // The channel fills the payment-method slot, !isToday(trxDate) the future flag, and
        // isRecurring the eligibility flag. A today transfer whose channel is FAST_PAYMENT passes
        // when the rule config allows fast payment, and any other day fails. A false result never
        // clears FAST_PAYMENT, so the DRAWEE setting survives.
        if (isFastPaymentPreConfirmationValid(
                paymentData.getPaymentType(),
                paymentData.isDomesticFlag(),
                paymentData.getChannel(),
                paymentData,
                !isToday(trxDate),
                isRecurring(payRecurring))) {

            request.setPaymentMethod("FAST_PAYMENT");

        }

        customizePreprocess(request, paymentData);

        return request;
    }

    /**
     * The summary's memo field holds the transaction reference id from the response, not the memo
     * argument, and the payment type is fixed at 1. The memo argument is written into
     * taldaVanData's message, which changes the caller's object. A response without data throws
     * NullPointerException.
     */
    public PayBaseSummaryValueData buildConfirmationSummary(ApiResponseWrapperAlt<CMTboaConfirmationResponse> confirmResult,
                                                            PaymentPreConfirmationData taldaVanData,
                                                            Calendar trxDate,
                                                            String memo) {
        PayBaseSummaryValueData summaryData = new PayBaseSummaryValueData();
        summaryData.setMemo(confirmResult.getResponseData().getTransactionReferenceId());
        summaryData.setPaymentType(1);
        taldaVanData.setMessage(memo);
        summaryData.setPreConfirmation(taldaVanData);
        return summaryData;
    }

    public String getAccountType() {
        // A ProfileData entry of any other type throws ClassCastException here; when the entry is
        // absent, an empty string is returned and the helper is not called.
        LoginResponse profileData = (LoginResponse) dataStore.getSession().get("ProfileData");
        if (profileData != null) {
            return AdobeUtils.getAccountType(profileData);
        }
        return "";
    }

    /**
     * Only the null-ness of recurringData is checked here, unlike buildPreprocessRequest, which
     * also checks isEnabled. So a non-null selection with isEnabled false still yields
     * FUTURE_DATE_RECURRING, while null falls back to the same day comparison as isToday.
     */
    public String getScheduleType(Calendar trxDate, PaymentRecurringSelectionData recurringData) {
        if (recurringData == null) {
            Calendar today = Calendar.getInstance();
            return trxDate.get(Calendar.YEAR) == today.get(Calendar.YEAR) && trxDate.get(Calendar.MONTH) == today.get(Calendar.MONTH) && trxDate.get(Calendar.DATE) == today.get(Calendar.DATE) ? "IMMEDIATE" : "FUTURE_DATE";
        } else {
            return "FUTURE_DATE_RECURRING";
        }

    }

    // The fee switches of the GBA review, feature rules of the same names (as TboaTransferPage).
    public boolean isFeeDisplayEnabled() {
        // Read from the inherited ruleConfig, as are the other two switches below, not from
        // configProvider.
        return RuleUtils.isFeatureRuleEnable("isFeeDisplayEnabled", ruleConfig);
    }

    public boolean isFeeVisibilityEnabled() {
        return RuleUtils.isFeatureRuleEnable("isFeeVisibilityEnabled", ruleConfig);
    }

    public boolean isPayerTypeEnabled(String payerType) {
        return RuleUtils.isFeatureRuleEnable("isPayerTypeEnabled", ruleConfig);
    }

    public boolean isAllCurrencyActive() {
        // A missing entry gives false. A present value is unboxed to boolean, so a non-Boolean
        // value throws ClassCastException. The session is read twice, once for the check and once
        // for the value.
        if (dataStore.getSession().get("GWIsAllCurrencyActive") != null) {
            return (boolean) dataStore.getSession().get("GWIsAllCurrencyActive");
        }
        return false;
    }


    /**
     * Sends a request from buildPreprocessRequest on the io scheduler and delivers the outcome on
     * the main thread. onConfirmStart and onConfirmFinally bracket the call with the indicator
     * chosen by isTopUp. Because an error consumer is supplied, RxJava does not pass failures to
     * its global error handler.
     */
    public void runTaldaVan(ScheduledTransferRequest preProcessRequest, boolean isTopUp) {
        Disposable disposable = this.tboaService.getPreConfirmation(preProcessRequest)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(disposable1 -> onConfirmStart(isTopUp, disposable1))
                .doFinally(() -> onConfirmFinally(isTopUp))
                .subscribe(
                        (ApiResponseWrapperAlt<CMTboaPreConfirmationResponse> response) -> onConfirmSuccess(isTopUp, response),
                        throwable -> onConfirmError(throwable)
                );

        // Registering the disposable with the inherited composite ties the call's lifetime to the
        // view model's other work. Disposing it still triggers doFinally, so the indicator is
        // cleared.
        getCompositeDisposable().add(disposable);
    }

    //======================GETTERS/SETTERS =================================
    public LiveEvent<ApiResponseWrapperAlt<CMTboaPreConfirmationResponse>> getTaldaVanResult() {
        // Normal-flow pre-confirmation responses only; top-up responses go to
        // getTaldaVanTopUpResult, while errors from both flows go to getTopUpTaldaVanError.
        return taldaVanResult;
    }

    public LiveEvent<ApplicationException> getTopUpTaldaVanError() {
        // Failures of runTaldaVan for both isTopUp values, limited to ApplicationException.
        return topUpTaldaVanError;
    }

    public LiveEvent<ApiResponseWrapperAlt<CMTboaPreConfirmationResponse>> getTaldaVanTopUpResult() {
        return taldaVanTopUpResult;
    }

    public LiveEvent<ApplicationException> getGenericError() {
        return genericError;
    }

    public LiveEvent<ApplicationException> getTaldaVanError() {
        // Failures of the final confirmation sent by executeTransfer, limited to
        // ApplicationException.
        return taldaVanError;
    }

    public void setTopUp(boolean topUp) {
        // Affects only the button text picked when content arrives in loadPaymentContent;
        // runTaldaVan takes its own isTopUp argument.
        this.topUp = topUp;
    }

    public LiveEvent<ApiResponseWrapperAlt<CMTboaConfirmationResponse>> getConfirmResult() {
        // Confirmation responses, posted after timerStarted; the value observed here is what
        // buildConfirmationSummary expects.
        return confirmResult;
    }

    public String getFlowKey() {
        // The same section key used by the content lookups and passed to customizeReviewModel.
        return "TBOA_600";
    }

    /**
     * Picks tooltip text from the tboa object inside TBOA_600 of the raw JSON. Only paymentType 5
     * is handled; any other type returns an empty FourTextHolder without touching the JSON. The
     * branches are tested in order, and the first match picks the number given to
     * buildTooltipContent. If none match, the holder stays empty.
     */
    @Override
    public FourTextHolder buildRequest(int paymentType, boolean isDomesticFlag, boolean isFastPaymentEligible,
                                       boolean isFutureDateOrRecurring, String paymentMethod, boolean isRecurring,
                                       PaymentPreConfirmationData preConfirmationData) {
        FourTextHolder content = new FourTextHolder();
        if (paymentType == 5) {
            try {
                // The raw response is read here, not contentMap. TBOA_600 is read from the
                // "content" object when the response wraps its sections in one, else from the top
                // level. If loadContent has not delivered yet, responseJson is
                // null. The exception is then logged below and an empty FourTextHolder is
                // returned.
                JSONObject json = (getResponseJson().has("content") ? getResponseJson().getJSONObject("content") : getResponseJson())
                        .getJSONObject("TBOA_600").getJSONObject("tboa");
                // Fast-payment validity wins over every other branch. For example, paymentType 5,
                // not future-dated, a rule config allowing fast payment and isFastPaymentEligible
                // true gives 3, even for a cross transfer.
                if (isFastPaymentPreConfirmationValid(paymentType, isDomesticFlag, paymentMethod, preConfirmationData, isFutureDateOrRecurring, isFastPaymentEligible)) {
                    content = PaymentUtils.buildTooltipContent(json, 3);
                }
                else if ((isFastPaymentEligible || isFutureDateOrRecurring) && (isExternalToInternalTransfer(paymentType, isDomesticFlag, preConfirmationData.getLinkageType()) || isInternalToExternalTransfer(paymentType, isDomesticFlag, preConfirmationData.getLinkageType()))) {
                    // Cross transfers, external-to-internal or internal-to-external, that are
                    // fast-eligible or future/recurring get 4. preConfirmationData is dereferenced
                    // here, so a null value throws once the first condition holds, and the catch
                    // returns the empty holder.
                    content = PaymentUtils.buildTooltipContent(json, 4);
                }
                // if it is cross internal transfer.
                else if (isRecurring && (isExternalToInternalTransfer(paymentType, isDomesticFlag, preConfirmationData.getLinkageType()) || isInternalToExternalTransfer(paymentType, isDomesticFlag, preConfirmationData.getLinkageType()))) {
                    // A cross transfer reaching this branch has both earlier flags false, so only
                    // isRecurring can select it, again giving 4.
                    content = PaymentUtils.buildTooltipContent(json, 4);
                } else if (isFastPaymentEligible) {
                    // For non-cross transfers, eligibility gives 1 ahead of a future date or
                    // recurrence giving 2. For example, an eligible, future-dated domestic
                    // transfer fails the fast check and lands here with 1.
                    content = PaymentUtils.buildTooltipContent(json, 1);
                } else if (isFutureDateOrRecurring) {
                    content = PaymentUtils.buildTooltipContent(json, 2);
                } else if (TextUtils.equals(paymentMethod, "FAST_PAYMENT")) {
                    // A FAST_PAYMENT method reaches this branch only when the fast check above
                    // failed, such as when the rule config does not allow fast payment; it gives
                    // 3, and GIRO gives 4.
                    content = PaymentUtils.buildTooltipContent(json, 3);
                } else if (TextUtils.equals(paymentMethod, "GIRO")) {
                    content = PaymentUtils.buildTooltipContent(json, 4);
                } else if (isRecurring) {
                    // Recurrence alone is the last option and gives 5.
                    content = PaymentUtils.buildTooltipContent(json, 5);
                }
            } catch (Exception e) {
                // Any failure ends here, such as a missing TBOA_600 or tboa object or a null
                // preConfirmationData. content is assigned only after buildTooltipContent returns,
                // so the empty holder is returned.
                Logger2.error("CmTboaConfirmReviewViewModel", e.getMessage());
            }
        }
        return content;
    }

    private boolean isOverrideEnabled(String feeConfig) {
        // A null or empty fee config short-circuits to false before the isOverrideEnabled rule is
        // read.
        return !TextUtils.isEmpty(feeConfig) && RuleUtils.isFeatureRuleEnable("isOverrideEnabled", ruleConfig);
    }

    private boolean isFastPaymentPreConfirmationValid(int paymentType, boolean isDomesticFlag, String paymentMethod,
                                                      PaymentPreConfirmationData data, boolean isFutureDateOrRecurring,
                                                      boolean isFastPaymentEligible) {
        // The rule config is loaded for this payment type and domestic flag before data is
        // checked, so the load runs even when data is null.
        PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(paymentType, isDomesticFlag, ruleConfig, gson);
        // All parts must hold: data present, not future-dated or recurring, a loaded config that
        // allows fast payment, and either eligibility or a FAST_PAYMENT method. For example,
        // eligibility false with method GIRO fails even when everything else holds.
        return data != null && !isFutureDateOrRecurring && config != null && config.isFastPaymentAllowed()
                && (isFastPaymentEligible || TextUtils.equals(paymentMethod, "FAST_PAYMENT"));
    }

    public JSONObject getResponseJson() {
        // Null until the first content emission; buildRequest reads the JSON through this getter,
        // so an override changes what it sees.
        return responseJson;
    }
}
