/*
 * View model for the PayID enter-amount screen. It loads labels from the payments content and
 * sends the preprocess request that turns an entered amount into a pre-confirmation. loadContent
 * merges the fetched content into the inherited contentMap and posts a built view-data object on
 * amountViewData. getAccountSelection reads its drawer headers from that same map, so it reflects
 * whatever content has been merged by the time it is called. submitTransfer builds a
 * TransferRequest, sends it through the repository on the IO scheduler, and delivers the outcome
 * on the main scheduler to preConfirmationResult or the inherited error event, with a flag shared
 * with its callbacks allowing one request at a time.
 */
package payid;

import app.payment.qr.PaymentUtils;

import ixtenex.IxteNexManager;

import app.bridge.StorageSession;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;

import rules.RulesManager;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionViewData;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentPreConfirmationResponse;
import com.renvetro.mobile.payment.pay.viewmodel.PayBaseEnterAmountViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import app.payment.request.TransferRequest;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

import payid.network.PayIdRepository;

import constants.PaymentConstants;

public class PayIdEnterAmountViewModel extends PayBaseEnterAmountViewModel {

    private PayIdRepository paymentService;
    private LiveEvent<PaymentPreConfirmationResponse> preConfirmationResult = new LiveEvent<>();
    /**
     * Set when a preprocess request starts and cleared only by its response or error callback.
     * While it is true, further submitTransfer calls are ignored.
     */
    private boolean requestInProgress;
    private final String contentKey = "PayID_210";

    public PayIdEnterAmountViewModel(StorageSession view,
                                     ContentApi repository,
                                     PayIdRepository paymentService,
                                     Gson gson, RulesManager repository2,
                                     IxteNexManager ixteNexManager) {
        super(view, repository, gson, repository2, ixteNexManager);
        this.paymentService = paymentService;
    }

    private TransferRequest buildPreprocessRequest(AccountData sourceAccount,
                                                   PayEnterAmountDestinationAccountData destinationAccount,
                                                   double transactionAmount,
                                                   boolean isSourceAccountSelected) {
        // Pairs the payID feature with the preprocess API name and REST path. The review screen
        // uses these same three values for its path that creates no payee.
        TransferRequest request = new TransferRequest("payID",
                "accountProxyTransfersPreprocess",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/preprocess");

        request.setProxyPaymentType("PAY_ID_NPP");
        request.setSourceAccountId(sourceAccount.getAccountId());
        // String.valueOf on a double keeps the decimal form, so 25.5 becomes "25.5" and 100
        // becomes "100.0".
        request.setTransactionAmount(String.valueOf(transactionAmount));
        // The currency code always comes from the source account, whichever side the amount was
        // entered against.
        request.setTransactionCurrencyCode(sourceAccount.getCurrencyCode());
        // The flag picks which account's currency the amount is expressed in: true selects the
        // source account, false the destination.
        request.setTransferCurrencyIndicator(isSourceAccountSelected ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
        request.setProxyAccountId(destinationAccount.getProxyAccountId());
        request.setProxyAccountIdType(destinationAccount.getProxyAccountIdType());
        // The destination must carry bill reference data, since it is read here without a null
        // check.
        request.setBillReferenceNumber(destinationAccount.getBillReferenceData().getReferenceNumber());
        return request;
    }

    private void onPreConfirmationError(Throwable throwable) throws Throwable {
        requestInProgress = false;
        // Posts null on the inherited error event, so observers learn only that the call failed.
        // The throwable is not passed on.
        error.postValue(null);
    }

    private void onPreConfirmationResponse(ApiResponseWrapperAlt<PaymentPreConfirmationResponse> response) throws Throwable {
        requestInProgress = false;
        // A null wrapper and an unsuccessful status both post null, so observers of
        // preConfirmationResult must treat null as failure. Only a successful response delivers
        // its data.
        if (response == null || !response.getResponse().isSuccess()) {
            preConfirmationResult.postValue(null);
        } else {
            preConfirmationResult.postValue(response.getResponseData());
        }
    }

    public void loadContent() {
        try {
            // The content is fetched on the IO scheduler and observed on the main scheduler, so
            // the callbacks below run on the main thread.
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
                    // A failed fetch is replayed as an empty object. It has no content key and
                    // adds nothing to contentMap, so the labels are still built from the existing
                    // map and the defaults, and the screen still receives view data.
                    onNext(new JSONObject());
                    this.dispose();
                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        JSONObject contentSection = null;
                        try {
                            // Content may arrive wrapped in a content object or unwrapped.
                            // getJSONObject throws JSONException if the content key exists but
                            // does not hold an object.
                            contentSection = jsonObject.has("content")
                                    ? jsonObject.getJSONObject("content")
                                    : jsonObject;

                            // putAll merges into the shared map, so keys from earlier loads stay
                            // unless they are overwritten.
                            contentMap.putAll(CommonBaseViewModel.toNestedMap(contentSection));
                            PayBaseEnterAmountViewData paymentData = new PayBaseEnterAmountViewData();
                            // Most labels come from the PayID_200 section and the last few from
                            // PayID_210. Each lookup is given the shared defaults table.
                            paymentData.setFromAccountLabel(PaymentUtils.getMapValueOrDefault("PayID_200","Lbl_PayID200_From_Account",contentMap,PaymentConstants.DefaultStrings.defaults));
                            paymentData.setInsufficientFundsError(PaymentUtils.getMapValueOrDefault("PayID_200","Err_PayID200_insufficient_funds",contentMap,PaymentConstants.DefaultStrings.defaults));
                            paymentData.setAmountReceiveLabel(PaymentUtils.getMapValueOrDefault("PayID_200","Lbl_PayID200_AmtReceive",contentMap,PaymentConstants.DefaultStrings.defaults));
                            paymentData.setAmountSendLabel(PaymentUtils.getMapValueOrDefault("PayID_200","Lbl_PayID200_AmtSend",contentMap,PaymentConstants.DefaultStrings.defaults));
                            paymentData.setMaskedSymbol(PaymentUtils.getMapValueOrDefault("PayID_200","Txt_PayID200_From_MaskedSymbol",contentMap,PaymentConstants.DefaultStrings.defaults));
                            paymentData.setMinAmountError(PaymentUtils.getMapValueOrDefault("PayID_200","Err_PayID200_minAmtValidation",contentMap,PaymentConstants.DefaultStrings.defaults));
                            paymentData.setErrorNPPOverLimit(PaymentUtils.getMapValueOrDefault("PayID_200","Err_PayID200_PayIDTransactionLimitExeed",contentMap,PaymentConstants.DefaultStrings.defaults));
                            paymentData.setAvailableBalanceLabel(PaymentUtils.getMapValueOrDefault("PayID_210","Lbl_PayID210_From_Account_AvblBalance",contentMap,PaymentConstants.DefaultStrings.defaults));

                            paymentData.setTransferFrom(PaymentUtils.getMapValueOrDefault("PayID_210","Hdr_PayID210_TransferFrom",contentMap,PaymentConstants.DefaultStrings.defaults));
                            paymentData.setCancelLabel(PaymentUtils.getMapValueOrDefault("PayID_210","Lbl_PayID210_Cancel",contentMap,PaymentConstants.DefaultStrings.defaults));
                            // After posting, the observer disposes itself, so any later emissions
                            // are ignored.
                            amountViewData.postValue(paymentData);
                            this.dispose();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    public LiveEvent<PaymentPreConfirmationResponse> getPreConfirmationResult() {
        return this.preConfirmationResult;
    }

    /**
     * Returns the credit side's amount, or 0.0 when the response carried no credit details.
     */
    public Double extractPrimaryAmount(PaymentPreConfirmationResponse.CreditDetails paymentCreditDetails) {
        return paymentCreditDetails != null
                ? paymentCreditDetails.getTransactionCreditAmount()
                : Double.valueOf(0.0d);
    }
    /**
     * Mirrors extractPrimaryAmount for the debit side, and also gives 0.0 when the details are
     * absent.
     */
    public Double extractSecondaryAmount(PaymentPreConfirmationResponse.DebitDetails paymentDebitDetails) {
        return paymentDebitDetails != null
                ? paymentDebitDetails.getTransactionDebitAmount()
                : Double.valueOf(0.0d);
    }

    public void submitTransfer(AccountData sourceAccount, PayEnterAmountDestinationAccountData destAccount, double transactionAmount, boolean isSourceAccountSelected) {
        // Only one preprocess request may run at a time
        if (!requestInProgress) {
            // Set before subscribing, so a second tap during the call is rejected even before any
            // response arrives.
            requestInProgress = true;

            // subscribeOn runs the network call on the IO scheduler wherever it sits in the chain.
            // observeOn delivers both callbacks on the main scheduler, which is where
            // requestInProgress is reset.
            Disposable d = paymentService.taldaVanPayment(buildPreprocessRequest(sourceAccount,
                            destAccount,transactionAmount,isSourceAccountSelected))
                    .observeOn(SchedulerProvider.mainScheduler())
                    .subscribeOn(SchedulerProvider.ioScheduler())
                    .subscribe(
                            this::onPreConfirmationResponse,
                            this::onPreConfirmationError
                    );

            // Kept in the inherited composite so it can be disposed together with the view model's
            // other subscriptions.
            getCompositeDisposable().add(d);
        }
    }

    @Override
    public PaymentAccountSelectionViewData getAccountSelection() {
        PaymentAccountSelectionViewData data = new PaymentAccountSelectionViewData();
        // Built on demand from contentMap, so the headers reflect whatever content loadContent has
        // merged by the time this is called.
        data.setLoansHeader(PaymentUtils.getMapValueOrDefault("PayID_210", "Lbl_PayID210_LoansHeader", contentMap, PaymentConstants.DefaultStrings.defaults));
        data.setAccountsHeader(PaymentUtils.getMapValueOrDefault("PayID_210", "Lbl_PayID210_AccountsHeader", contentMap,PaymentConstants.DefaultStrings.defaults));
        data.setCardsHeader(PaymentUtils.getMapValueOrDefault("PayID_210", "Lbl_PayID210_CardsHeader", contentMap,PaymentConstants.DefaultStrings.defaults));
        data.setDrawerHeader(PaymentUtils.getMapValueOrDefault("PayID_210", "Lbl_PayID210_DrawerHeader", contentMap,PaymentConstants.DefaultStrings.defaults));
        return data;
    }

    @Override
    public String getErrorKey() {
        // The error section is PayID_200, not the PayID_210 section that the drawer headers above
        // are read from.
        return "PayID_200";
    }
}
