/*
 * Loads the shared "payments" content bundle and turns its A2A_200 and A2A_210 sections into the
 * enter-amount screen data and its accessibility texts, posted through amountViewData. It also
 * builds a proxy transfer preprocess request from the chosen source and destination accounts and
 * sends it through fpsManager. On success the response data is posted to preprocessResult; on
 * failure preprocessResult and error are updated instead. Content is merged into the inherited
 * content map, which getAccountSelection later reads, so the wallet label there comes from the
 * bundle only once loadPaymentContent has delivered it.
 */
package app.payment.a2a;

import static app.payment.qr.PaymentUtils.getMapValueOrDefault;

import ixtenex.IxteNexManager;

import app.bridge.StorageSession;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;

import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionViewData;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersPreprocessResponse;
import com.renvetro.mobile.payment.scanpay.fps.data.manager.FPSManager;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import core.ApiConfig;

import org.json.JSONException;
import org.json.JSONObject;

import paynow.viewmodel.PayNow200ViewModel;

import app.transfer.request2.PayeeTransferRequest;

import app.logging2.Logger2;

import rules.RulesManager;

import constants.PaymentConstants;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * Screen logic for the account-to-account amount step, reusing the content, error and disposable
 * plumbing of its PayNow200ViewModel parent.
 */
public class A2aTransferPresenter extends PayNow200ViewModel
{
    /**
     * Carries the preprocess response data on success and null when the response is unusable;
     * callers observe it through getPreprocessResult.
     */
    private LiveEvent<AccountProxyTransfersPreprocessResponse> preprocessResult = new LiveEvent<>();
    private FPSManager fpsManager;

    /**
     * Hands the shared dependencies to the parent constructor and keeps fpsManager, which is
     * needed only for the preprocess call.
     */
    public A2aTransferPresenter(PayNow200ViewModel payNow200ViewModel, StorageSession storageSession, ContentApi contentApi, ApiConfig apiConfig, Gson gson, RulesManager rulesManager,IxteNexManager ixteNexManager, FPSManager fpsManager) {
        super(storageSession, contentApi, apiConfig, gson, rulesManager,ixteNexManager);
        this.fpsManager = fpsManager;
    }

    /**
     * Top-level keys of the content map that group each screen's strings; loadPaymentContent
     * builds view data only when both keys are present.
     */
    private String prefix200 = "A2A_200";private String prefix210 = "A2A_210";


    /** The transfer type goes into the request as given, as ProxyTransferViewModel does. */
    private String getTransferType(String transferType) {
        return transferType;
    }

    /**
     * Fills a preprocess request from the two accounts. The currency code always comes from the
     * destination account, and isSourceCurrency only decides which side that amount is fixed to.
     * The merchantType argument becomes the transfer type, while the merchant type field itself is
     * copied from toAccount.
     */
    private PayeeTransferRequest buildPreprocessRequest(AccountData fromAccount, PayEnterAmountDestinationAccountData toAccount, double amount, boolean isSourceCurrency, String merchantType){
        PayeeTransferRequest request = new PayeeTransferRequest(
                "qrpayment",
                "accountProxyTransfersPreprocess", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/preprocess" );
        request.setSourceAccountId(fromAccount.getAccountId());
        request.setProxyPaymentType("PROXY_QR_P2M");
        // String.valueOf on a double keeps Java's decimal form, so 12.5 is sent as "12.5" and 100
        // as "100.0".
        request.setTransactionAmount(String.valueOf(amount));
        request.setTransactionCurrencyCode(toAccount.getCurrencyCode());
        // true selects "SOURCE_ACCOUNT_CURRENCY", false selects "DESTINATION_ACCOUNT_CURRENCY".
        request.setTransferCurrencyIndicator(isSourceCurrency ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY" );
        request.setProxyAccountId(toAccount.getProxyAccountId());
        request.setProxyAccountIdType(toAccount.getProxyAccountIdType());
        request.setMerchantType(toAccount.getMerchantType());
        request.setTransferType(getTransferType(merchantType));
        request.setChargeBearer("SHARED");
        // falls back to the alternate reference when no bill reference is set
        request.setBillReferenceNumber(!TextUtils.isEmpty(toAccount.getBillReference()) ? toAccount.getBillReference() : toAccount.getAlternateBillReference() );
        return request;
    }

    /**
     * Treats the call as successful only when the wrapper, its status object and its data are all
     * non-null and the status reports success. Any other case clears preprocessResult and raises
     * error with no exception attached.
     */
    private void handlePreprocessResponse(ApiResponseWrapperAlt<AccountProxyTransfersPreprocessResponse> response)  throws Throwable {
        if(response != null && response.getResponse() != null && response.getResponse().isSuccess() && response.getResponseData() != null){
            preprocessResult.postValue(response.getResponseData());
        }else{
            // setValue is called here, not postValue, because the subscription in
            // requestReviewConfirmPreProcess delivers results on the main thread.
            preprocessResult.setValue(null);
            error.postValue(null);
        }
    }
    /**
     * Only ApplicationException is forwarded to error; any other throwable is dropped, so
     * observers of preprocessResult and error receive nothing for it.
     */
    private void handlePreprocessError(Throwable throwable) throws Throwable{
        if(throwable instanceof ApplicationException){
            ApplicationException exception  = (ApplicationException) throwable;
            error.postValue(exception);
        }
    }
    @Override
    public void loadPaymentContent() {
        try {
            // Content is fetched on the io scheduler and handled on the main thread, where the
            // view data is built and posted.
            contentProvider.getContent("payments").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject contentObj) {
                    if (contentObj != null)
                    {
                        try {
                            // Unwraps a nested "content" object when the payload has one,
                            // otherwise uses the whole payload. putAll merges into the existing
                            // map, so keys from this bundle replace any earlier values with the
                            // same key.
                            content.putAll(CommonBaseViewModel.toNestedMap(contentObj.has("content") ? contentObj.getJSONObject("content") : contentObj));
                            // When either screen section is missing, no view data is posted, but
                            // the observer is still disposed below.
                            if (((content.get(prefix200)) != null) && ((content.get(prefix210)) != null)) {
                                PayBaseEnterAmountViewData vd = new PayBaseEnterAmountViewData();

                                vd.setFromAccountLabel(getMapValueOrDefault(prefix200, "Lbl_A2A_200_FromAccount",content,PaymentConstants.DefaultStrings.DEFAULT));
                                vd.setFromAccountAvailableBalance(getMapValueOrDefault(prefix200, "Lbl_A2A_200_From_Account_AvblBalance",content,PaymentConstants.DefaultStrings.DEFAULT));
                                vd.setInsufficientFundsError(getMapValueOrDefault(prefix200, "Err_Msg_insufficientFund",content,PaymentConstants.DefaultStrings.DEFAULT));
                                vd.setAmountReceiveLabel(getMapValueOrDefault(prefix200, "Lbl_A2A_200_AmtReceive",content,PaymentConstants.DefaultStrings.DEFAULT));
                                vd.setAmountSendLabel(getMapValueOrDefault(prefix200, "Lbl_A2A_200_AmtSend",content,PaymentConstants.DefaultStrings.DEFAULT));
                                vd.setFromMaskedSymbol(getMapValueOrDefault(prefix200, "Txt_A2A_200_From_MaskedSymbol",content,PaymentConstants.DefaultStrings.DEFAULT));
                                vd.setMinAmountError(getMapValueOrDefault(prefix200, "Err_A2A_200_minAmtValidation",content,PaymentConstants.DefaultStrings.DEFAULT));
                                vd.setMaxAmountError(getMapValueOrDefault(prefix200, "Err_PayNow_maxAmtValidation",content,PaymentConstants.DefaultStrings.DEFAULT));
                                vd.setFxRateRetryLink(getMapValueOrDefault(prefix200, "Link_A2A_200_FxRateConversionRetry",content,PaymentConstants.DefaultStrings.DEFAULT));
                                // This key and the three accessibility texts that close the method
                                // pass the ALTERNATE default instead of DEFAULT.
                                vd.setErrorRetrievingRates(getMapValueOrDefault(prefix200, "Txt_A2A_200_ErrorRetrievingRates",content, PaymentConstants.DefaultStrings.ALTERNATE));
                                vd.setOverDailyLimitError(getMapValueOrDefault(prefix200, "Err_A2A_200_OverDailyLimit",content, PaymentConstants.DefaultStrings.DEFAULT));
                                vd.setOverDailyLimitMessage(getMapValueOrDefault(prefix200, "Msg_A2A_200_OverDailyLimit",content, PaymentConstants.DefaultStrings.DEFAULT));
                                vd.setOverDailyLimitCloseLabel(getMapValueOrDefault(prefix200, "Lbl_A2A_200_OverDailyLimitClose",content, PaymentConstants.DefaultStrings.DEFAULT));
                                vd.setFromAccountImage(getMapValueOrDefault(prefix200, "Img_A2A_200_FromAccount",content, PaymentConstants.DefaultStrings.DEFAULT));
                                vd.setRecipientCountryFlag(getMapValueOrDefault(prefix200, "Img_Recipient_Country_Flag",content, PaymentConstants.DefaultStrings.DEFAULT));
                                vd.setSendCountryFlag(getMapValueOrDefault(prefix200, "Img_Send_Country_Flag",content,PaymentConstants.DefaultStrings.DEFAULT));
                                vd.setRecipientCurrencySelectionImage(getMapValueOrDefault(prefix200, "Img_A2A_200_RecipientCurrencySelection",content,PaymentConstants.DefaultStrings.DEFAULT));
                                vd.setFxRateRefreshLoadingIcon(getMapValueOrDefault(prefix200, "Img_A2A_200_FxRateRefreshLoadingIcon",content,PaymentConstants.DefaultStrings.DEFAULT));
                                vd.setCancelTransactionHeader(getMapValueOrDefault(prefix200, "Txt_A2A_200_CancelTransacHdr",content,PaymentConstants.DefaultStrings.DEFAULT));
                                vd.setCancelTransactionContent(getMapValueOrDefault(prefix200, "Txt_A2A_200_CancelTransacContent",content,PaymentConstants.DefaultStrings.DEFAULT));
                                vd.setCancelButtonLabel(getMapValueOrDefault(prefix200, "Btn_A2A_200_TransacCancel",content,PaymentConstants.DefaultStrings.DEFAULT));
                                vd.setConfirmButtonLabel(getMapValueOrDefault(prefix200, "Btn_A2A_200_TransacConfirm",content,PaymentConstants.DefaultStrings.DEFAULT));

                                // The W2A cancel text is read from the A2A_200 section, not from a
                                // separate prefix.
                                vd.setW2aCancelTransactionContent(getMapValueOrDefault(prefix200, "Txt_W2A_200_CancelTransacContent",content,PaymentConstants.DefaultStrings.DEFAULT));

                                vd.setTransferFromLabel(getMapValueOrDefault(prefix210, "Lbl_A2A_210_TransferFrom",content,PaymentConstants.DefaultStrings.DEFAULT));
                                vd.setCancelLabel(getMapValueOrDefault(prefix210, "Lbl_A2A_210_Cancel",content,PaymentConstants.DefaultStrings.DEFAULT));
                                vd.setAvailableBalanceLabel(getMapValueOrDefault(prefix210, "Lbl_A2A_210_AvblBal",content,PaymentConstants.DefaultStrings.DEFAULT));
                                // Same key that getAccountSelection uses for the wallet label.
                                vd.setMelmeVelLabel(getMapValueOrDefault(prefix210, "Lbl_A2A_210_CitiMelmeVel",content,PaymentConstants.DefaultStrings.DEFAULT));

                                // Selection-sheet texts come from the A2A_210 section and the main
                                // screen texts from A2A_200.
                                PayBaseEnterAmountViewData.AccessibilityContents ac = new PayBaseEnterAmountViewData.AccessibilityContents();

                                ac.setSelectionIsText(getMapValueOrDefault(prefix210, "A11y_A2A_210_Is",content,PaymentConstants.DefaultStrings.DEFAULT));
                                ac.setSelectionButtonText(getMapValueOrDefault(prefix210, "A11y_A2A_210_Button",content,PaymentConstants.DefaultStrings.DEFAULT));
                                ac.setSelectionAccountNumberEndsWith(getMapValueOrDefault(prefix210, "A11y_A2A_210_Account_Number_Ends_With",content,PaymentConstants.DefaultStrings.DEFAULT));

                                ac.setIsText(getMapValueOrDefault(prefix200, "A11y_A2A_200_Is",content,PaymentConstants.DefaultStrings.DEFAULT));
                                ac.setButtonText(getMapValueOrDefault(prefix200, "A11y_A2A_200_Button",content,PaymentConstants.DefaultStrings.DEFAULT));
                                ac.setBackText(getMapValueOrDefault(prefix200, "A11y_A2A_200_Back",content,PaymentConstants.DefaultStrings.DEFAULT));
                                ac.setNextArrowText(getMapValueOrDefault(prefix200, "A11y_A2A_200_NextArrow",content,PaymentConstants.DefaultStrings.DEFAULT));
                                ac.setErrorText(getMapValueOrDefault(prefix200, "A11y_A2A_200_Error",content,PaymentConstants.DefaultStrings.DEFAULT));
                                ac.setAccountNumberFormat(getMapValueOrDefault(prefix200, "A11y_A2A_200_Account_Number_Format",content,PaymentConstants.DefaultStrings.DEFAULT));
                                ac.setExchangeRateArrowText(getMapValueOrDefault(prefix200, "A11y_A2A_200_ExchangeRateArrow",content, PaymentConstants.DefaultStrings.ALTERNATE));
                                ac.setCloseText(getMapValueOrDefault(prefix200, "A11y_A2A_200_Close",content, PaymentConstants.DefaultStrings.ALTERNATE));
                                ac.setWarningText(getMapValueOrDefault(prefix200, "A11y_A2A_200_Warning",content, PaymentConstants.DefaultStrings.ALTERNATE));
                                vd.setAccessibilityContents(ac);
                                // postValue is used even though this runs on the main thread.
                                amountViewData.postValue(vd);
                            }
                            // Stops listening after the first non-null payload is handled. A null
                            // payload or a JSONException skips this, leaving disposal to onError
                            // or onComplete.
                            dispose();
                        }catch (JSONException e)
                        {
                            // A malformed payload is only logged; no view data or error is posted.
                            Logger2.error(e.getClass().getName(),e.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }
            });
        } catch (JSONException | CitiContentException jsonException) {
            // Catches the checked exceptions that getContent can throw while setting up the
            // stream; they are logged, and no subscription is made.
            Logger2.error(jsonException.getClass().getName(),jsonException.getMessage());
        }
    }

    /**
     * Exposes the preprocess result for the view to observe.
     */
    public LiveEvent<AccountProxyTransfersPreprocessResponse> getPreprocessResult() {
        return preprocessResult;
    }

    @Override
    public PaymentAccountSelectionViewData getAccountSelection() {
        // Builds the selection data with only the wallet label set; before content is loaded the
        // value depends entirely on the default passed to getMapValueOrDefault.
        PaymentAccountSelectionViewData pd = new PaymentAccountSelectionViewData();
        pd.setWalletLabel(getMapValueOrDefault(prefix210, "Lbl_A2A_210_CitiMelmeVel",content,PaymentConstants.DefaultStrings.DEFAULT));
        return pd;
    }
    /**
     * Returns 0.0 when the response has no credit details, so callers need not check for null.
     */
    public Double getCreditAmount(AccountProxyTransfersPreprocessResponse.CreditDetails details){
        return details != null ? details.getTransactionCreditAmount(): Double.valueOf(0.0);
    }
    /**
     * Same rule as getCreditAmount: missing debit details give 0.0.
     */
    public Double getDebitAmount(AccountProxyTransfersPreprocessResponse.DebitDetails details){
        return details != null ? details.getTransactionDebitAmount(): Double.valueOf(0.0);
    }
    /**
     * Starts the preprocess call; the outcome arrives through preprocessResult or error, not
     * through a return value.
     */
    public void requestReviewConfirmPreProcess(AccountData fromAccount, PayEnterAmountDestinationAccountData toAccount, double amount, boolean isSourceCurrency, String merchantType) {
        // The upstream subscription runs on io regardless of where subscribeOn sits in the chain,
        // and observeOn delivers both handlers on the main thread.
        Disposable disposable = fpsManager.reviewConfirmPreProcess(buildPreprocessRequest(fromAccount,toAccount,amount,isSourceCurrency,merchantType))
                .observeOn(SchedulerProvider.mainThread())
                .subscribeOn(SchedulerProvider.io())
                .subscribe(this::handlePreprocessResponse, this::handlePreprocessError);
        // Registers the subscription with the parent's composite so it is disposed together with
        // the other subscriptions of this view model.
        getCompositeDisposable().add(disposable);
    }
}
