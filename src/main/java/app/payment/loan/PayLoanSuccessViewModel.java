/*
 * Builds the state for the loan-payment success screen. loadPaymentContent fetches the "payments"
 * content, merges it into contentMap, fills a PaymentDataState from the "PayLoan_700" section and
 * publishes it through paymentDataState. It also keeps the raw JSON, so getPaymentLimitState can
 * later turn the nested "registerError" block into a BillPayStatus with Gson. getPaymentLimitState
 * therefore needs a completed content load and returns null without one.
 */
package app.payment.loan;

import app.payment.qr.PaymentUtils;

import app.bridge.StorageSession;

import app.payment.viewmodel.PaymentConfirmViewModel;

import constants.PaymentConstants;

import app.billpay.messages.BillPayStatus;

import common.SchedulerProvider;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.payment.pay.data.model.PaymentDataState;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import app.content.ContentApi;

import rules.RulesManager;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class PayLoanSuccessViewModel extends PaymentConfirmViewModel {
    /**
     * Raw content payload from the latest onNext; it stays null until content has loaded, and
     * getPaymentLimitState reads it.
     */
    private JSONObject responseJson;
    /**
     * The same Gson instance handed to the base class, kept here for deserializing the status
     * block.
     */
    private Gson gson12;

    public PayLoanSuccessViewModel(StorageSession appComponent, ContentApi contentApi, RulesManager ruleManger, Gson gson11) {
        super(appComponent, contentApi, ruleManger, gson11);
        gson12 = gson11;
    }

    @Override
    public void loadPaymentContent() {
        try {
            // Fetched on the io scheduler and delivered on the main thread, where onNext publishes
            // paymentDataState.
            contentProvider.getContent("payments")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            try {
                                // Stored before the label lookups, so getPaymentLimitState can
                                // still use it if a lookup below throws.
                                responseJson = jsonObject;
                                // Unwraps "content" when present, as the review screen does;
                                // matching keys already in contentMap are overwritten.
                                contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ?
                                        jsonObject.getJSONObject("content") : jsonObject));
                                PaymentDataState paymentDataState1 = new PaymentDataState();

                                paymentDataState1.setDoneLabel(contentMap.get("PayLoan_700").get("Lbl_PayLoan_Done"));
                                paymentDataState1.setFromLabel(contentMap.get("PayLoan_700").get("Lbl_PayLoan_From"));
                                paymentDataState1.setTransactionTypeText("");
                                paymentDataState1.setTransferDateLabel(contentMap.get("PayLoan_700").get("Lbl_PayLoan_TransferDate"));
                                paymentDataState1.setShareTransactionLabel(contentMap.get("PayLoan_700").get("Lbl_PayLoan_SharetTxn"));
                                paymentDataState1.setTransferCompleteMessage(contentMap.get("PayLoan_700").get("Lbl_Pnt_TransferCompleteMessagePayLoan"));
                                paymentDataState1.setTransactionIdLabel(contentMap.get("PayLoan_700").get("Lbl_PayLoan_TxnID"));
                                paymentDataState1.setMaskedSymbol(contentMap.get("PayLoan_700").get("Txt_MaskedSymbol"));
                                paymentDataState1.setToLabel(contentMap.get("PayLoan_700").get("Lbl_PayLoan_to"));
                                paymentDataState1.setAmountText("");
                                paymentDataState1.setMelmeVelText(contentMap.get("PayLoan_700").get("Txt_PayLoan_MelmeVel"));
                                paymentDataState1.setDisplayDate(contentMap.get("PayLoan_700").get("Txt_PayLoan_Display_Date"));
                                paymentDataState1.setFxRateDescription(PaymentUtils.getMapValueOrDefault("PayLoan_700", "Txt_PayLoan_FxScheduleRateDesc", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                paymentDataState1.setMessage(PaymentUtils.getMapValueOrDefault("PayLoan_700", "Lbl_PayLoan_Message", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                paymentDataState1.setTransferSubmittedHeader(PaymentUtils.getMapValueOrDefault("PayLoan_700", "Hdr_PayLoan700_TransferSubmitted", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                paymentDataState1.setWillReachText(PaymentUtils.getMapValueOrDefault("PayLoan_700", "Txt_PayLoan700_WillReach", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                paymentDataState1.setShortlyText(PaymentUtils.getMapValueOrDefault("PayLoan_700", "Txt_PayLoan700_Shortly", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                paymentDataState1.setCmAmtDenyText(PaymentUtils.getMapValueOrDefault("PayLoan_700", "Txt_PayLoan700_CMAMTDeny", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                paymentDataState1.setRepeatsText((PaymentUtils.getMapValueOrDefault("PayLoan_700", "Txt_PayLoan700_Repeats", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT)));
                                paymentDataState1.setRepeatsFromText(PaymentUtils.getMapValueOrDefault("PayLoan_700", "Txt_PayLoan700_RepeatsFrom", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                paymentDataState1.setRepeatsUntilText(PaymentUtils.getMapValueOrDefault("PayLoan_700", "Txt_PayLoan700_RepeatsUntil", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                paymentDataState1.setUntilCancelledText(PaymentUtils.getMapValueOrDefault("PayLoan_700", "Txt_PayLoan700_UntilCancelled", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                paymentDataState1.setAvailableNowText(PaymentUtils.getMapValueOrDefault("PayLoan_700", "Txt_PayLoan700_Availablenow", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));

                                // The eight transaction-amount fragments A to H are stored
                                // separately; B and F fall back to DEFAULT_DATE_TEXT and the rest
                                // to DEFAULT_TEXT.
                                paymentDataState1.setTransAmtDetailsA(PaymentUtils.getMapValueOrDefault("PayLoan_700", "Txt_PayLoan700_TransAmtDetailsA", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                paymentDataState1.setTransAmtDetailsB(PaymentUtils.getMapValueOrDefault("PayLoan_700", "Txt_PayLoan700_TransAmtDetailsB", contentMap, PaymentConstants.DefaultStrings.DEFAULT_DATE_TEXT));
                                paymentDataState1.setTransAmtDetailsC(PaymentUtils.getMapValueOrDefault("PayLoan_700", "Txt_PayLoan700_TransAmtDetailsC", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                paymentDataState1.setTransAmtDetailsD(PaymentUtils.getMapValueOrDefault("PayLoan_700", "Txt_PayLoan700_TransAmtDetailsD", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                paymentDataState1.setTransAmtDetailsE(PaymentUtils.getMapValueOrDefault("PayLoan_700", "Txt_PayLoan700_TransAmtDetailsE", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                paymentDataState1.setTransAmtDetailsF(PaymentUtils.getMapValueOrDefault("PayLoan_700", "Txt_PayLoan700_TransAmtDetailsF", contentMap, PaymentConstants.DefaultStrings.DEFAULT_DATE_TEXT));
                                paymentDataState1.setTransAmtDetailsG(PaymentUtils.getMapValueOrDefault("PayLoan_700", "Txt_PayLoan700_TransAmtDetailsG", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                paymentDataState1.setTransAmtDetailsH(PaymentUtils.getMapValueOrDefault("PayLoan_700", "Txt_PayLoan700_TransAmtDetailsH", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));


                                // Screen-reader labels are gathered in their own holder and
                                // attached before the state is published.
                                PaymentDataState.AccessibilityLabels accessibilityLabels = new PaymentDataState.AccessibilityLabels();
                                accessibilityLabels.setAccountNumberEndsWith(PaymentUtils.getMapValueOrDefault("PayLoan_700", "A11y_PayLoan700_Account_Number_Ends_With", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accessibilityLabels.setButtonLabel(PaymentUtils.getMapValueOrDefault("PayLoan_700", "A11y_PayLoan700_Button", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accessibilityLabels.setPaymentSuccessHeader(PaymentUtils.getMapValueOrDefault("PayLoan_700", "A11y_PayLoan700_PaymentSuccessHeader", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accessibilityLabels.setPaymentUnsuccessfulHeader(PaymentUtils.getMapValueOrDefault("PayLoan_700", "A11y_PayLoan700_PaymentUnsuccessfulHeader", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accessibilityLabels.setPaymentPendingHeader(PaymentUtils.getMapValueOrDefault("PayLoan_700", "A11y_PayLoan700_PaymentPendingHeader", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accessibilityLabels.setTradingRateLabel(PaymentUtils.getMapValueOrDefault("PayLoan_700", "A11y_PayLoan700_TradingRate", contentMap, PaymentConstants.DefaultStrings.DEFAULT_DATE_TEXT));
                                accessibilityLabels.setWarningLabel(PaymentUtils.getMapValueOrDefault("PayLoan_700", "A11y_PayLoan700_Warning", contentMap, PaymentConstants.DefaultStrings.DEFAULT_DATE_TEXT));
                                paymentDataState1.setAccessibilityLabels(accessibilityLabels);
                                // Reached only if every lookup succeeded; an exception skips
                                // publishing, and paymentDataState keeps its earlier value.
                                paymentDataState.setValue(paymentDataState1);
                            } catch (Exception e) {
                            }
                            // Disposing after the first emission makes this a one-shot load that
                            // ignores later emissions.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed fetch publishes nothing, and responseJson stays as it was.
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });
        } catch (JSONException e) {
            // Thrown by the getContent call itself; no subscription is made in that case.
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public BillPayStatus getPaymentLimitState(boolean isPayment, boolean setupRecurring, int rampCode) {

        try {
            JSONObject container = (responseJson.has("content") ?
                    responseJson.getJSONObject("content") : responseJson).getJSONObject("PayLoan_700");
            JSONObject payloadObject = container.getJSONObject("payLoans");
            JSONObject error = payloadObject.getJSONObject("registerError");
            // The JSON object is turned into text and parsed by Gson, which fills BillPayStatus
            // fields whose names match the JSON keys.
            BillPayStatus status = gson12.fromJson(error.toString(), BillPayStatus.class);
            return status;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Reached only after an exception, so callers must handle a null status.
        return null;
    }
}
