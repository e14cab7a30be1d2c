/*
 * Backs the amount-entry step of a bill payment. It loads the "payments" content to build the
 * account-selection headers and the amount-screen labels. It also assembles
 * PaymentPreConfirmationData from the chosen source account, the payee, the amounts and the FX
 * response. PayBillsConfirmReviewViewModel later reads that data to build its preprocess requests,
 * for example to pick the currency from the transfer indicator set here.
 */
package app.payments;

import app.payment.qr.PaymentUtils;

import common.SchedulerProvider;

import app.content.ContentApi;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionViewData;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.viewmodel.PayBaseEnterAmountViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import app.logging2.Logger2;

import io.reactivex.rxjava3.observers.DisposableObserver;

import app.bridge.StorageSession;

import rules.RulesManager;

import ixtenex.IxteNexManager;

import constants.PaymentConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBillsEnterAmountViewModel extends PayBaseEnterAmountViewModel {
    public PayBillsEnterAmountViewModel(StorageSession storageSession, ContentApi contentApi,Gson gson, RulesManager rulesManager, IxteNexManager ixteNexManager) {
        super(storageSession,contentApi, gson,rulesManager, ixteNexManager);
    }

    /**
     * Each header is read from the PayBills_210 section of contentMap, falling back to
     * PaymentConstants' default text, so it gives useful text only after loadPaymentContent has
     * filled the map.
     */
    @Override
    public PaymentAccountSelectionViewData getAccountSelection() {
        PaymentAccountSelectionViewData paymentAccountSelectionViewData = new PaymentAccountSelectionViewData();
        paymentAccountSelectionViewData.setLoansHeader(PaymentUtils.getMapValueOrDefault("PayBills_210", "Lbl_PayBills210_LoansHeader", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
        paymentAccountSelectionViewData.setAccountsHeader(PaymentUtils.getMapValueOrDefault("PayBills_210", "Lbl_PayBills210_AccountsHeader", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
        paymentAccountSelectionViewData.setCardsHeader(PaymentUtils.getMapValueOrDefault("PayBills_210", "Lbl_PayBills210_CardsHeader", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
        paymentAccountSelectionViewData.setDefaultHeader(PaymentUtils.getMapValueOrDefault("", "", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
        paymentAccountSelectionViewData.setMelmeVelHeader(PaymentUtils.getMapValueOrDefault("PayBills_210", "Txt_PayBills_MelmeVel", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
        return paymentAccountSelectionViewData;
    }

    /**
     * The anonymous observer is not added to a composite disposable. It disposes itself after its
     * first onNext, onError or onComplete, so only the first content emission is used.
     */
    @Override
    public void loadPaymentContent() {
        try {
            // The content is fetched on the io scheduler and the labels are built on the main
            // thread.
            contentProvider.getContent("payments").subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread()).subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are only logged. No labels are posted, and amountViewData
                            // keeps its previous value.
                            Logger2.error("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject response) {
                            try {
                                // A JSONException here is only printed. The labels below are then
                                // built from whatever contentMap already holds, if it has both sections.
                                contentMap.putAll(CommonBaseViewModel.toNestedMap(response.has("content")
                                        ? response.getJSONObject("content")
                                        : response));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // When parsing fails, the method stops unless both sections the
                                // labels need are already in contentMap from an earlier load.
                                if (!contentMap.containsKey("PayBills_200") || !contentMap.containsKey("PayBills_210")) {
                                    dispose();
                                    return;
                                }
                            }
                            PayBaseEnterAmountViewData enterAmountViewData = new PayBaseEnterAmountViewData();
                            enterAmountViewData.setFromAccountLabel(contentMap.get("PayBills_200").get("Lbl_Pnt_FromAccount"));
                            enterAmountViewData.setAvailableBalanceLabel(contentMap.get("PayBills_210").get("Lbl_PayBills_From_Account_AvblBalance"));
                            // The insufficient-funds messages come from PayBills_200 here, while
                            // the review screen reads them from PayBills_600.
                            enterAmountViewData.setInsufficientFundsError(contentMap.get("PayBills_200").get("Err_PayBills200_insufficient_funds"));
                            enterAmountViewData.setInsufficientFundsAnotherError(contentMap.get("PayBills_200").get("Err_PayBills200_insufficient_funds_another"));
                            enterAmountViewData.setTransferFromLabel(contentMap.get("PayBills_210").get("Lbl_PayBills210_TransferFrom"));
                            enterAmountViewData.setAvailableCreditLabel(contentMap.get("PayBills_210").get("Available_Credit"));
                            enterAmountViewData.setMaskedSymbol(contentMap.get("PayBills_200").get("Txt_PayBills_From_MaskedSymbol"));
                            enterAmountViewData.setMinAmountError(contentMap.get("PayBills_200").get("Err_PayBills_minAmtValidation"));
                            enterAmountViewData.setMaxAmountError(contentMap.get("PayBills_200").get("Err_PayBills_maxAmtValidation"));
                            // amountViewData is inherited from the base class, and labels are
                            // posted only when it has been created.
                            if (amountViewData != null)
                                amountViewData.postValue(enterAmountViewData);
                            // Disposing after the first response means that later emissions from
                            // the content source are ignored.
                            dispose();
                        }

                    });

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();

        }
    }

    /**
     * Returns the section that the amount and insufficient-funds error strings above are read
     * from.
     */
    @Override
    public String getErrorKey() {
        return "PayBills_200";
    }

    /**
     * currentAccount and payeeData must be non-null, as must the payee's account number. Both
     * source and destination details are copied so that the review screen and the request builders
     * need no other lookup.
     */
    public PaymentPreConfirmationData buildPreConfirmationData(AccountData currentAccount, PayEnterAmountDestinationAccountData payeeData, boolean fromAmount, double destinationAmount, double sourceAmount, double feeAmount, FxResponse fxResponse, boolean fxEnabled, String remarks, boolean isScheduled, String cutoffTimeType) {
        PaymentPreConfirmationData preConfirmationData = new PaymentPreConfirmationData();
        // The transaction amount is destinationAmount. sourceAmount is stored separately, and
        // feeAmount goes through setDestinationAmount further down.
        preConfirmationData.setTransactionAmount(destinationAmount);
        // fromAmount true gives "SOURCE_ACCOUNT_CURRENCY", which buildPaymentRequest resolves to
        // the source currency code. Otherwise the destination code is used.
        preConfirmationData.setTransferCurrencyIndicator(fromAmount ? "SOURCE_ACCOUNT_CURRENCY" : "DESTINATION_ACCOUNT_CURRENCY");
        preConfirmationData.setForexConversionIndicator(fxResponse != null ? fxResponse.getForexConversionIndicator() : "");
        // The rate is -1.0 unless FX is enabled and a response exists. For example, fxEnabled true
        // with a null fxResponse still gives -1.0.
        preConfirmationData.setForeignExchangeRate(fxEnabled && fxResponse != null ? fxResponse.getForeignExchangeRate() : -1.0);
        preConfirmationData.setFxEnabled(fxEnabled);
        preConfirmationData.setSourceAccountId(currentAccount.getAccountId());
        preConfirmationData.setSourceAccountName(currentAccount.getAccountName());
        preConfirmationData.setSourceAccountType(currentAccount.getAccountType());
        preConfirmationData.setSourceAccountNumber(currentAccount.getAccountNumber());
        preConfirmationData.setSourceCurrencyCode(currentAccount.getCurrencyCode());
        preConfirmationData.setSourceAccountCategory(currentAccount.getAccountCategory());
        // When the account has no nickname, the account number is shown instead.
        preConfirmationData.setSourceAccountNickname(currentAccount.getAccountNickname()!=null?currentAccount.getAccountNickname():currentAccount.getAccountNumber());
        preConfirmationData.setSourceProductCode(currentAccount.getProductCode());
        preConfirmationData.setSourceAmount(sourceAmount);
        preConfirmationData.setSourceAvailableBalance(currentAccount.getAvailableBalance());
        preConfirmationData.setScheduled(isScheduled);
        preConfirmationData.setPayeeName(payeeData.getPayeeName());
        preConfirmationData.setPayeeNickname(payeeData.getPayeeNickname());
        // Only the last four digits of the payee account number are kept for display
        preConfirmationData.setMaskedPayeeAccountNumber(payeeData.getAccountNumber().length()>4
                ?payeeData.getAccountNumber().substring(payeeData.getAccountNumber().length()-4)
                :payeeData.getAccountNumber());
        preConfirmationData.setPayeeBankName(payeeData.getBankName());
        preConfirmationData.setPayeeId(payeeData.getPayeeId());
        preConfirmationData.setPayeeAccountNumber(payeeData.getAccountNumber());
        // feeAmount, not destinationAmount, is what this field receives.
        preConfirmationData.setDestinationAmount(feeAmount);
        preConfirmationData.setPayeeType(payeeData.getPayeeType());
        preConfirmationData.setCutoffTimeType(cutoffTimeType);
        preConfirmationData.setAdhocPayee(payeeData.isAdhocPayee());
        preConfirmationData.setBiller(payeeData.getBillerDetail());
        preConfirmationData.setRemarks(remarks);
        preConfirmationData.setSourceAccountStatus(currentAccount.getAccountStatus());
        // For ad hoc payees, biller info is rebuilt from the code and name in getBillerDetails(),
        // which must then be non-null. Saved payees pass their existing BillerInfo through
        // unchanged.
        if (payeeData.isAdhocPayee()) {
            PayEnterAmountDestinationAccountData.BillerInfo location = new PayEnterAmountDestinationAccountData.BillerInfo();
            location.setBillerCode(payeeData.getBillerDetails().getBillerCode());
            location.setBillerName(payeeData.getBillerDetails().getBillerName());
            preConfirmationData.setBillerInfo(location);
        } else {
            preConfirmationData.setBillerInfo(payeeData.getBillerInfo());
        }
        return preConfirmationData;
    }
}
